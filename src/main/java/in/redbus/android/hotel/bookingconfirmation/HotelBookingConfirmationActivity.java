/*
 * Shows a hotel booking voucher, either right after a purchase or when opened from the trips list,
 * and lets the user call the hotel or start a cancellation. onCreate reads the intent flags, then
 * initContent either parses an order id from a URL extra and asks the presenter for order details,
 * or loads a voucher by id from the presenter or, when offline, from the SnappyDb cache. Both
 * success callbacks store the voucher and hand it to showVoucherDetail, which takes the first line
 * item; bindLineItem then fills the hotel, guest, policy, title and fare views from it. The fields
 * lineItem, hotelBookingDTO, confirmBookingData and bookingDetails are set during that binding and
 * later read by the call, cancel and calendar handlers, so those handlers depend on a voucher
 * having been bound first. For cancelled bookings a separate refund-status request fills a refund
 * tracking card.
 */
package in.redbus.android.hotel.bookingconfirmation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.data.objects.hotel_cancellation.HotelCancellationPolicyResponse;
import in.redbus.android.data.objects.hotel_cancellation.HotelRefundStatus;
import in.redbus.android.data.objects.mytrips.ticketDetails.HotelBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.HotelBookingBuilder;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.error.NetworkError;
import in.redbus.android.events.Events;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.activity.HotelCancellBookingActivity;
import in.redbus.android.hotel.cancellation.HotelRefundStatusModel;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.di.HotelCancellationSubModule;
import in.redbus.android.hotel.fragment.PromotionDialog;
import in.redbus.android.hotel.model.AddOnData;
import in.redbus.android.hotel.model.voucherdetail.BookingDetails;
import in.redbus.android.hotel.model.voucherdetail.ConfirmBookingData;
import in.redbus.android.hotel.model.voucherdetail.Data;
import in.redbus.android.hotel.model.voucherdetail.HotelBookingDTO;
import in.redbus.android.hotel.model.voucherdetail.HotelVoucherDetail;
import in.redbus.android.hotel.model.voucherdetail.LineItem;
import in.redbus.android.hotel.model.voucherdetail.VendorFare;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.myBookings.MyTripsScreen;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.CalendarEventHandler;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.L;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the presenter's view through HotelBookingConfirmationContract.View and receives the
 * calendar and contacts permission results through MPermissionListener.
 */
@EvdezoInclude
public class HotelBookingConfirmationActivity extends TransactionalActivity
        implements HotelBookingConfirmationContract.View, MPermissionListener {


    private final int firstState = 1;
    private final int secondState = 2;
    private final int thirdState = 3;
    /**
     * Turns the app bar's scroll position into a fade of the header image. verticalOffset runs
     * from 0 when expanded to minus the total range when collapsed. Example with range 200: offset
     * -100 gives startPosition 100, state 50, alpha 0.5, and the image alpha becomes 0.0, so the
     * collapsed titles show; offset -50 gives alpha 0.75 and image alpha 0.25, so the image stays.
     * The switch happens once the bar has scrolled at least 40% of its range.
     */
    private final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            float range = appBarLayout.getTotalScrollRange();
            float startPosition = range + verticalOffset;
            float currentState = startPosition * 100 / range;
            float currentAlpha = (currentState / 100);
            // Subtracting 0.5 shifts the fade so the image alpha reaches the 0.1 threshold while
            // the bar is still partly expanded, not only when fully collapsed.
            toolBarImgWrapper.setAlpha(currentAlpha - .5f);

            if (toolBarImgWrapper.getAlpha() <= 0.1f) {
                toolBarImgWrapper.setVisibility(View.INVISIBLE);
                collaspedTitle.setVisibility(View.VISIBLE);
                collaspedSubtitle.setVisibility(View.VISIBLE);
            } else {
                // When the image stays visible its alpha is forced back to 1, so the image is
                // either fully opaque or hidden, with no partial fade in between.
                toolBarImgWrapper.setAlpha(1);
                toolBarImgWrapper.setVisibility(View.VISIBLE);
                collaspedTitle.setVisibility(View.INVISIBLE);
                collaspedSubtitle.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * These view fields are assigned by ButterKnife.bind in onCreate; any code that touches them
     * before that call sees null.
     */
    @BindView(R.id.collasped_title)
    TextView collaspedTitle;
    @BindView(R.id.collaspe_wrapper_img)
    FrameLayout toolBarImgWrapper;
    @BindView(R.id.collaspedSubtitle)
    TextView collaspedSubtitle;
    @BindView(R.id.text_title_one)
    TextView titleOne;
    @BindView(R.id.text_title_two)
    TextView titleTwo;
    @BindView(R.id.text_title_three)
    TextView titleThree;
    @BindView(R.id.text_hotel_name)
    TextView textHotelName;
    @BindView(R.id.text_hotel_address)
    TextView textHotelAddress;
    @BindView(R.id.text_phone_number)
    TextView textPhoneNo;
    @BindView(R.id.text_checkin_day)
    TextView textCheckInDay;
    @BindView(R.id.text_checkin_month)
    TextView textCheckInMonth;
    @BindView(R.id.text_checkin_year)
    TextView textCheckInYear;
    @BindView(R.id.text_checkout_day)
    TextView textCheckOutDay;
    @BindView(R.id.text_checkout_month)
    TextView textCheckOutMonth;
    @BindView(R.id.text_checkout_year)
    TextView textCheckOutYear;
    @BindView(R.id.text_adult_children_count)
    TextView textAdultChildrenCount;
    @BindView(R.id.text_customer_name)
    TextView textCustomerName;
    @BindView(R.id.text_contact_details)
    TextView textContactDetail;
    @BindView(R.id.text_hotel_fare)
    TextView textHotelFare;
    @BindView(R.id.text_service_charge)
    TextView textServiceCharge;
    @BindView(R.id.text_total_fare)
    TextView textTotalFare;
    @BindView(R.id.text_offer_applied)
    TextView textOfferApplied;
    @BindView(R.id.text_checkin_time)
    TextView textCheckInTime;
    @BindView(R.id.text_checkout_time)
    TextView textCheckOutTime;
    @BindView(R.id.text_addon_charge)
    TextView textAddOnCharge;
    @BindView(R.id.text_error)
    TextView textError;
    @BindView(R.id.layout_addon_detail)
    RelativeLayout layoutAddOnDetail;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.layout_six_am_checkin)
    RelativeLayout layoutSixAmCheckIn;
    @BindView(R.id.layout_red_hotel)
    LinearLayout mLayoutRedHotel;
    @BindView(R.id.refund_text)
    TextView refundText;
    @BindView(R.id.text_hotel_policies)
    TextView textHotelPolicies;
    @BindView(R.id.wallet_charge)
    TextView walletCharge;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.no_internet_layout)
    RelativeLayout noInternetLayout;
    @BindView(R.id.refund_details_container)
    RelativeLayout refundDetailsContainer;
    @BindView(R.id.cancel_booking)
    RelativeLayout cancelBooking;
    @BindView(R.id.wallet_wrapper)
    RelativeLayout walletWrapper;
    @BindView(R.id.cancelledLabel)
    TextView cancelledLabel;
    @BindView(R.id.call_red_bus)
    TextView callRedBus;
    @BindView(R.id.textRetry)
    Button tryAgain;
    @BindView(R.id.wallet_refund_amount)
    TextView walletRefundAmount;
    @BindView(R.id.back_to_source_amt)
    TextView backToSourceAmt;
    @BindView(R.id.wallet_refund_text_container)
    RelativeLayout walletRefundContainer;
    @BindView(R.id.back_to_source_text_container)
    RelativeLayout backToSourceContainer;
    @BindView(R.id.refund_progress_bar)
    ProgressBar refundProgressBar;
    @BindView(R.id.wallet_refund_text)
    TextView walletRefundLabel;
    @BindView(R.id.refund_status_cardview)
    CardView refundTrackingCard;
    @BindView(R.id.call_hotel)
    RelativeLayout callHotel;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    /**
     * Provided by the component injection in onCreate, which runs before fetchRefundStatus uses
     * it.
     */
    @Inject
    HotelRefundStatusModel refundStatusModel;
    /**
     * Created in onCreate and used for every order, voucher and cancellation-policy request; the
     * results come back through the contract callbacks below.
     */
    private HotelBookingConfirmationContract.Presenter presenter;
    /**
     * Read from the "isFromMyTrips" extra. It selects the voucher-id load over the order-URL load,
     * the title texts, whether analytics and calendar entry run, and where back navigation goes.
     */
    private boolean fromMyTrips;
    /**
     * Set from the URL extra by parseOrderIdFromUrl and URL-decoded in requestOrderDetail; it
     * stays null when the key is absent.
     */
    private String orderId;
    /**
     * Filled by bindLineItem; callHotel reads the phone number from it.
     */
    private BookingDetails bookingDetails;
    private boolean isCancelled;
    private boolean isCancellationFlow;
    private HotelVoucherDetail voucherDetail;
    private MPermission permission;
    /**
     * Created in addToCalendar and reused by onGranted when the permissions arrive later.
     */
    private CalendarEventHandler calendarEventHandler;
    /**
     * Set by bindLineItem from the first line item; the cancellation request and its callback read
     * the booking id and user email from it.
     */
    private HotelBookingDTO hotelBookingDTO;
    private ConfirmBookingData confirmBookingData;
    private LineItem lineItem;
    /**
     * Key of the bundle passed to HotelCancellBookingActivity; HOTEL_VOUCHER_ID and
     * HOTEL_USER_EMAIL are keys inside that bundle.
     */
    public static final String EXTRA_CANCELLATION = "EXTRA_CANCELLATION";
    public static final String HOTEL_VOUCHER_ID = "VOUCHER_ID";
    public static final String HOTEL_USER_EMAIL = "HOTEL_USER_EMAIL";


    /**
     * Opens the dialer with the hotel's phone number. It relies on bindLineItem having set
     * bookingDetails.
     */
    @OnClick
    public void callHotel() {
        dialNumber("tel:" + bookingDetails.getPhone());
    }

    /**
     * The order matters: setContentView comes before ButterKnife.bind so the views exist,
     * injection comes before fetchRefundStatus so refundStatusModel is set, and showLoading
     * follows bind because it touches bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        presenter = new HotelBookingConfirmationPresenter();
        presenter.setView(this);
        Events.getInstance().trackEvent("HotelBookingConfirmationActivity");
        setContentView(R.layout.activity_hotel_booking_confirmation);
        App.getAppComponent().plus(new HotelCancellationSubModule()).injectBookingConfirmationActivity(this);
        HotelAnalytics.f();
        ButterKnife.bind(this);

        // Hides the content and shows the spinner until a voucher is bound or an error is shown.
        showLoading();
        fromMyTrips = getIntent().getBooleanExtra("isFromMyTrips", false);
        isCancelled = getIntent().getBooleanExtra("IsCancelled", false);
        isCancellationFlow = getIntent().getBooleanExtra("IS_CANCELLATION_FLOW", false);

        // A cancelled booking gets a refund-status request and a visible tracking card; the card
        // is hidden again if the response has no refund mode or the request fails.
        if (isCancelled) {
            fetchRefundStatus(getVoucherIdFromIntent());
            refundTrackingCard.setVisibility(View.VISIBLE);
        }

        // The cancel button replaces the call-hotel button only in the cancellation flow and only
        // for a booking that is not yet cancelled.
        if (isCancellationFlow && !isCancelled) {
            callHotel.setVisibility(View.GONE);
            cancelBooking.setVisibility(View.VISIBLE);
        } else {
            callHotel.setVisibility(View.VISIBLE);
            cancelBooking.setVisibility(View.GONE);
        }

        initContent();
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        permission = new MPermission(this);

        // These analytics calls run only for a booking just made, not when the voucher is reopened
        // from the trips list.
        if (!fromMyTrips) {
            HotelAnalytics.j(getClass().getSimpleName());
            HotelAnalytics.f(getClass().getSimpleName());
            HotelAnalytics.i(getClass().getSimpleName());
            HotelAnalytics.h(getClass().getSimpleName());
        }
    }

    /**
     * Chooses the load path from fromMyTrips. The retry button also calls it, so both paths must
     * be safe to run again.
     */
    private void initContent() {
        if (!fromMyTrips) {
            // The parse must come first because requestOrderDetail reads orderId and shows the
            // error text when it is null.
            parseOrderIdFromUrl();
            requestOrderDetail();
            notifyNewBooking();
        } else {
            loadVoucherDetail(getVoucherIdFromIntent());
        }
    }

    private void notifyNewBooking() {
        SnappyDbHelper.getSnappyDbHelper().onNewHotelBooking(this);
    }

    /**
     * Online, the presenter fetches the voucher and answers through
     * onfetchHotelDetailsByVoucherIdSuccess. Offline, it falls back to the copy stored by
     * saveVoucherToDb; with no cached copy it shows the no-internet layout whose retry button
     * calls onTryAgainButtonClick.
     */
    private void loadVoucherDetail(String voucherId) {

        if (Utils.isNetworkAvailable(this)) {
            presenter.fetchHotelDetailsByVoucherId(voucherId);
        } else {
            HotelVoucherDetail cachedData = SnappyDbHelper.getSnappyDbHelper().getHotelVoucherDetail(this, voucherId);
            if (cachedData == null) {
                noInternetLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                showVoucherDetail(cachedData);
            }
        }
    }

    /**
     * Reloads only when the network is back, then swaps the no-internet layout for the spinner;
     * while still offline it only shows a toast.
     */
    @OnClick
    public void onTryAgainButtonClick() {
        if (Utils.isNetworkAvailable(this)) {
            initContent();
            noInternetLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else
            Toast.makeText(this, R.string.oops_missing_active_internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Caches the voucher before showing it so a later offline open of the same id can use
     * loadVoucherDetail's fallback.
     */
    @Override
    public void onfetchHotelDetailsByVoucherIdSuccess(@NotNull String voucherId, @NotNull HotelVoucherDetail voucherDetail) {
        saveVoucherToDb(voucherId, voucherDetail);
        showVoucherDetail(voucherDetail);
    }

    /**
     * Reads confirmBookingData, which bindLineItem assigns before calling this. From the trips
     * list the header reads as booking details with the hotel name; after a purchase it greets the
     * customer by first name. Both variants show the booking id as the voucher id line.
     */
    private void bindTitles(BookingDetails bookingDetail) {
        setSupportActionBar(toolbar);
        if (fromMyTrips) {
            collaspedTitle.setText(getString(R.string.booking_details));
            collaspedSubtitle.setText(getString(R.string.text_voucher_id) + " : " + confirmBookingData.getRedBusBookingId());
            titleOne.setText(getString(R.string.booking_details));
            titleTwo.setText(bookingDetail.getHotelName());
            titleThree.setText(getString(R.string.text_voucher_id) + " : " + confirmBookingData.getRedBusBookingId());
        } else {
            collaspedTitle.setText(getString(R.string.text_congratulations) + " " + bookingDetail.getCustomerDetails().getFirstname());
            collaspedSubtitle.setText(getString(R.string.text_voucher_id) + " : " + confirmBookingData.getRedBusBookingId());
            titleOne.setText(getString(R.string.text_congratulations) + " " + bookingDetail.getCustomerDetails().getFirstname());
            titleTwo.setText(getString(R.string.text_pack_bags));
            titleThree.setText(getString(R.string.text_voucher_id) + " : " + confirmBookingData.getRedBusBookingId());
        }

    }

    /**
     * Splits the "extra_url" value on the text_order_id_key string, which split treats as a
     * regular expression, and keeps the text after the first match. For a value of the form prefix
     * + key + "ab%2Fc", tokens[1] is "ab%2Fc". When the key does not occur there is only one token
     * and orderId stays null; when it occurs twice only the text between the first and second
     * match is kept.
     */
    private void parseOrderIdFromUrl() {
        String url_key = getIntent().getStringExtra("extra_url");
        String tokens[] = url_key.split(getString(R.string.text_order_id_key));

        if (tokens != null && tokens.length > 1) {
            orderId = tokens[1];
        }
    }

    /**
     * Used by both the voucher load and the refund-status request.
     */
    private String getVoucherIdFromIntent() {
        return getIntent().getStringExtra("extra_voucher_id");
    }

    /**
     * Only the first line item is shown. A null voucher or an empty line-item list leads to the
     * error text through showContent(false).
     */
    private void showVoucherDetail(HotelVoucherDetail voucherDetail) {
        if (voucherDetail != null) {
            if (voucherDetail != null && voucherDetail.getLineItems() != null && voucherDetail.getLineItems().size() > 0) {

                lineItem = voucherDetail.getLineItems().get(0);
                showContent(true);
                bindLineItem();

                // A reopened voucher only gets the cancelled label when flagged; a fresh booking
                // is offered as a calendar entry instead.
                if (fromMyTrips) {
                    if (isCancelled)
                        cancelledLabel.setVisibility(View.VISIBLE);
                } else {
                    addToCalendar(lineItem.getData().getHotelBookingDTO());
                }

            } else
                showContent(false);

        } else
            showContent(false);
    }

    /**
     * Skipped for a booking just cancelled in the cancellation flow, so that response does not
     * replace the cached record. Otherwise it stores a trips-list summary and the full voucher,
     * both from the first line item; a missing field or empty list throws, is caught below, and
     * only skips caching.
     */
    private void saveVoucherToDb(String voucherId, HotelVoucherDetail voucherDetail) {
        if (this.isCancellationFlow && isCancelled)
            return;
        try {
            Data bookingData = voucherDetail.getLineItems().get(0).getData();
            HotelBookingDTO hotelBookingDTO = bookingData.getHotelBookingDTO();

            if (hotelBookingDTO != null) {
                // Each time string is built from the booking's date and its time-of-day field
                // through DateUtils, then turned into a long for the summary's dates.
                String checkInTime = DateUtils.getTimeInStandardFormat(hotelBookingDTO.getCkIn(), hotelBookingDTO.getCheckInTime());
                String checkoutTime = DateUtils.getTimeInStandardFormat(hotelBookingDTO.getCkOut(), hotelBookingDTO.getCheckOutTime());
                String checkInDate = DateUtils.getTimeInStandardFormat(hotelBookingDTO.getCkIn(), checkInTime);
                HotelBooking mHotelBooking = new HotelBookingBuilder()
                        .setDateOfJourney(DateUtils.getDateAsLong(checkInTime))
                        .setCheckInDate(DateUtils.getDateAsLong(checkInTime))
                        .setCheckOutDate(DateUtils.getDateAsLong(checkoutTime))
                        .setBookingType(MyBooking.BOOKING_TYPE.HOTEL)
                        .setIsRated(false)
                        .setId(hotelBookingDTO.getConfirmBookingData().getRedBusBookingId())
                        .setHotelCityName(hotelBookingDTO.getCtNm())
                        .setCountry("IND")
                        .setHotelName(hotelBookingDTO.getConfirmBookingData().getBookingDetails().getHotelName())
                        .setNoOfRooms(String.valueOf(hotelBookingDTO.getNR()))
                        .setStatus(bookingData.getStatus())
                        .build();
                // The summary feeds the trips list; the full voucher, keyed by voucherId, is what
                // loadVoucherDetail reads when offline.
                SnappyDbHelper.getSnappyDbHelper().saveHotelBooking(this, mHotelBooking);
                SnappyDbHelper.getSnappyDbHelper().saveHotelVoucherDetail(this, voucherId, voucherDetail);
            }
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void requestOrderDetail() {
        // Without the order-id key in extra_url there is no order to request, so the error text
        // is shown.
        if (orderId == null) {
            showContent(false);
            return;
        }

        // Decoding turns escapes such as "%2F" into "/" and "+" into a space. If the charset is
        // rejected the error is logged and the raw value is sent.
        try {
            orderId = URLDecoder.decode(orderId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            L.error(e);
        }

        // The answer arrives through onOrderDetailsSuccess.
        presenter.createOrderDetailRequest(orderId);
    }

    /**
     * Fills the refund tracking card from the refund-status response. A mode of "Wallet", in any
     * letter case, shows only the wallet amount. Any other mode shows the amount returned to the
     * source, and the wallet row too when its amount is above zero; for example 500 online and 100
     * wallet shows both rows. A null mode hides the card.
     */
    private void fetchRefundStatus(String voucherId) {
        refundStatusModel.fetchRefundStatus(voucherId, new NetworkCallBack() {
            @Override
            public void onSuccess(Object object) {
                showRefundStatus((HotelRefundStatus) object);
            }

            public void showRefundStatus(HotelRefundStatus data) {
                refundProgressBar.setVisibility(View.GONE);
                // The server message replaces the card's default text only when one is present.
                if (data.getMessage() != null)
                    refundText.setText(data.getMessage());
                if (data.getRefundMode() != null) {
                    if (data.getRefundMode().equalsIgnoreCase("Wallet")) {
                        backToSourceContainer.setVisibility(View.GONE);
                        walletRefundContainer.setVisibility(View.VISIBLE);
                        walletRefundAmount.setText(App.getAppCurrencyUnicode() + data.getWalletRefundAmt());
                    } else {
                        backToSourceContainer.setVisibility(View.VISIBLE);
                        backToSourceAmt.setText(App.getAppCurrencyUnicode()
                                + data.getOnlineRefundAmt());
                        if (data.getWalletRefundAmt() > 0) {
                            walletRefundContainer.setVisibility(View.VISIBLE);
                            walletRefundAmount.setText(App.getAppCurrencyUnicode() + data.getWalletRefundAmt());
                        }
                    }
                }

                else {
                    refundTrackingCard.setVisibility(View.GONE);
                    refundProgressBar.setVisibility(View.GONE);
                }
            }

            // Without a network the card is hidden, not left showing its spinner.
            @Override
            public void onNoInternet() {
                refundTrackingCard.setVisibility(View.GONE);
                refundProgressBar.setVisibility(View.GONE);
            }

            // The error text goes to Crashlytics and the card is hidden, so the user sees no
            // partial refund information.
            @Override
            public void onError(NetworkError error) {
                refundProgressBar.setVisibility(View.GONE);
                Crashlytics.log(error.getErrorMessageOrDeafult(HotelBookingConfirmationActivity.this));
                refundTrackingCard.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Re-enables the cancel button that requestCancellationPolicy disabled. A valid policy opens
     * HotelCancellBookingActivity with the policy, booking id and email in one bundle. Because
     * isPolicyValid requires a null error code, the screen launch and the error toast never both
     * happen for one response.
     */
    @Override
    public void onCancellationPolicyDownLoadComplete(@NotNull HotelCancellationPolicyResponse response) {
        String hotelBookingId = hotelBookingDTO.getConfirmBookingData().getRedBusBookingId();
        String emailId = hotelBookingDTO.getUsrEml();
        cancelBooking.setClickable(true);
        progressBar.setVisibility(View.GONE);
        if (isPolicyValid(response)) {
            Intent intent = new Intent(this, HotelCancellBookingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("HOTEL_CANCELLATION_POLICY", response);
            bundle.putString(HOTEL_VOUCHER_ID, hotelBookingId);
            bundle.putString(HOTEL_USER_EMAIL, emailId);
            intent.putExtra(EXTRA_CANCELLATION, bundle);
            startActivity(intent);
        }

        if (response.errorCode != null) {
            String errorCode = response.errorCode;
            String errorMessage = getString(R.string.something_went_wrong);
            // Codes 920 and 901 show the already-cancelled message, 904 shows the check-in-passed
            // message, and any other code keeps the generic message.
            switch (errorCode) {
                case "920":
                case "901":
                    errorMessage = getString(R.string.already_cancelled_booking);
                    break;
                case "904":
                    errorMessage = getString(R.string.check_in_date_passed);
                    break;
            }
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only restores the button and hides the spinner; no message is shown on failure.
     */
    public void onHotelCancellationPolicyDownLoadError() {
        cancelBooking.setClickable(true);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Disables the cancel button so repeated taps cannot start more requests; one of the two
     * policy callbacks re-enables it. Needs hotelBookingDTO from bindLineItem.
     */
    private void requestCancellationPolicy() {
        cancelBooking.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        progressBar.setClickable(false);
        String hotelBookingId = hotelBookingDTO.getConfirmBookingData().getRedBusBookingId();
        String emailId = hotelBookingDTO.getUsrEml();
        presenter.getHotelCancellationPolicy(hotelBookingId, emailId);
    }

    /**
     * Valid only when Status is true and no error code came back.
     */
    private boolean isPolicyValid(HotelCancellationPolicyResponse policyResponse) {
        return (policyResponse.Status && policyResponse.errorCode == null);

    }

    /**
     * Each level of the line item is checked before use. Hotel, guest, policy and title views are
     * bound only when booking details exist, and fares only when a vendor fare exists, so a
     * partial response fills whatever sections it can.
     */
    private void bindLineItem() {
        List<AddOnData> addOnList = null;
        hotelBookingDTO = lineItem.getData().getHotelBookingDTO();
        if (hotelBookingDTO != null) {
            confirmBookingData = lineItem.getData().getHotelBookingDTO().getConfirmBookingData();
            addOnList = lineItem.getData().getHotelBookingDTO().getRpcAddOnList();
        }

        if (confirmBookingData != null) {
            bookingDetails = confirmBookingData.getBookingDetails();
        }

        if (bookingDetails != null) {
            bindHotelDetails(bookingDetails, addOnList);
            bindGuestDetails(bookingDetails);
            bindHotelPolicies(bookingDetails);
            bindTitles(bookingDetails);

            // Purchase tracking runs only for a booking just made, not for a reopened voucher.
            if (!fromMyTrips) {
                HotelAnalytics.b();
                trackPurchase();
            }

        }

        VendorFare vendorFare = hotelBookingDTO != null ? hotelBookingDTO.getVendorFare() : null;
        if (vendorFare != null)
            bindFareDetails(vendorFare, addOnList);
    }


    /**
     * Builds an e-commerce transaction and one product from the selections held in HotelDataStore.
     * Any exception while filling the maps is printed, and the finally block still sends whatever
     * was filled, possibly with an empty product list.
     */
    private void trackPurchase() {
        HashMap<String, String> transactionMap = new HashMap<>();
        HashMap<String, String> productObject = new HashMap<>();
        List<HashMap<String, String>> productList = new ArrayList<>();

        try {

            transactionMap.put("affiliation", "Mobile App Store");
            transactionMap.put("revenue", HotelDataStore.getInstance().getSelectedRoomDetail().getOrp().toString());
            transactionMap.put("tax", "0");
            transactionMap.put("shipping", "0");
            transactionMap.put("id", confirmBookingData.getRedBusBookingId());
            // The coupon is empty when no offer code response exists.
            transactionMap.put("coupon", HotelDataStore.getInstance().getOrderRequest().getOfferCodeResponse() != null ?
                    HotelDataStore.getInstance().getOrderRequest().getOfferCodeResponse().getOfferCode() : "");

            boolean isRedHotel = HotelDataStore.getInstance().getHotelDetailNewModel().getData().isRedHotel();
            productObject.put("name", HotelDataStore.getInstance().getHotelDetailNewModel().getData().getHtn() + " - " + HotelDataStore.getInstance().getHotelDetailNewModel().getData().getCty());
            productObject.put("id", HotelDataStore.getInstance().getHotelDetailNewModel().getData().getHtc());
            // Price is the vendor-fare total with zero add-on charges.
            productObject.put("price", String.valueOf(computeTotalFare(hotelBookingDTO.getVendorFare(), 0)));
            productObject.put("category", "HOTELS");
            productObject.put("variant", isRedHotel ? "redHotels" : "NONE");
            productObject.put("brand", HotelDataStore.getInstance().getSelectedRoomDetail().getRtn());
            // Reads as rooms, adults and children joined by " - ", for example "1 - 2 - 0".
            productObject.put("dimension38", HotelDataStore.getInstance().getHotelInputData().getNoOfRooms() + " - "
                    + HotelDataStore.getInstance().getHotelInputData().getNoOfAdults() + " - "
                    + HotelDataStore.getInstance().getHotelInputData().getNoOfChildren());
            productObject.put("quantity", String.valueOf(HotelDataStore.getInstance().getHotelInputData().getNoOfRooms()));

            productList.add(productObject);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (productList != null)
                Events.getInstance().trackPurchase(transactionMap, productList);
        }
    }

    /**
     * Joins the policies one per line with a trailing newline; for ["A", "B"] the text is
     * "A\nB\n".
     */
    private void bindHotelPolicies(BookingDetails bookingDetails) {
        List<String> policies = bookingDetails.getCpdata().getHotelPolicy();

        StringBuffer buffer = new StringBuffer();
        for (String policy : policies) {
            buffer.append(policy);
            buffer.append("\n");
        }

        textHotelPolicies.setText(buffer.toString());

    }

    /**
     * Sums each add-on's charges with tax; two add-ons of 150.5 and 49.5 give "200.00". The add-on
     * row is hidden when there are none, the wallet row is shown only for a positive wallet
     * amount, and that add-on sum also goes into the total.
     */
    private void bindFareDetails(VendorFare vendorFare, List<AddOnData> addOnList) {
        double addOnTotalTaxes = 0;
        if (addOnList == null || addOnList.isEmpty()) {
            layoutAddOnDetail.setVisibility(View.GONE);
        } else {
            for (AddOnData addOnData : addOnList) {
                addOnTotalTaxes += addOnData.getTotalChargesWithTax();
            }
            layoutAddOnDetail.setVisibility(View.VISIBLE);
            String text = String.format("%.2f", addOnTotalTaxes);
            textAddOnCharge.setText(App.getAppCurrencyUnicode() + " " + text);
        }
        textHotelFare.setText(App.getAppCurrencyUnicode() + " " + vendorFare.getBasicFare());
        textServiceCharge.setText(App.getAppCurrencyUnicode() + " " + vendorFare.getTaxes());
        textOfferApplied.setText(App.getAppCurrencyUnicode() + " " + vendorFare.getTotalDiscount());
        if (vendorFare.getWalletAmount() > 0) {
            walletWrapper.setVisibility(View.VISIBLE);
            walletCharge.setText(App.getAppCurrencyUnicode() + " " + String.valueOf(vendorFare.getWalletAmount()));
        }
        String text = String.format("%.2f", computeTotalFare(vendorFare, addOnTotalTaxes));
        textTotalFare.setText(App.getAppCurrencyUnicode() + " " + text);

    }

    /**
     * Base fare plus taxes plus add-on charges, minus discount and wallet amount. Example: 2000 +
     * 360 + 200 - 300 - 100 = 2160.
     */
    private double computeTotalFare(VendorFare vendorFare, double addOnTotalTaxes) {
        return (vendorFare.getBasicFare() + vendorFare.getTaxes() + addOnTotalTaxes) - vendorFare.getTotalDiscount() - vendorFare.getWalletAmount();
    }

    /**
     * Reads hotelBookingDTO, which bindLineItem assigns before calling this.
     */
    private void bindHotelDetails(BookingDetails bookingDetails, List<AddOnData> addOnList) {
        textHotelName.setText(bookingDetails.getHotelName());
        textHotelAddress.setText(bookingDetails.getHotelAddress());
        textPhoneNo.setText("Phone : " + bookingDetails.getPhone());

        // Check In Date..
        String strCheckInDate = formatCheckDate(bookingDetails.getCi());
        textCheckInDay.setText(extractDatePart(strCheckInDate, 1));
        textCheckInMonth.setText(extractDatePart(strCheckInDate, 2));
        textCheckInYear.setText(extractDatePart(strCheckInDate, 3));

        // Check Out Date..
        String strCheckOutDate = formatCheckDate(bookingDetails.getCo());
        textCheckOutDay.setText(extractDatePart(strCheckOutDate, 1));
        textCheckOutMonth.setText(extractDatePart(strCheckOutDate, 2));
        textCheckOutYear.setText(extractDatePart(strCheckOutDate, 3));

        // Check-in and check-out times appear only when both are present and non-empty; a six-am
        // check-in add-on, if booked, supplies the check-in time in place of the hotel's own.
        if (hotelBookingDTO.getCheckInTime() != null && hotelBookingDTO.getCheckOutTime() != null) {
            if (!hotelBookingDTO.getCheckInTime().isEmpty() && !hotelBookingDTO.getCheckOutTime().isEmpty()) {
                textCheckInTime.setVisibility(View.VISIBLE);
                textCheckOutTime.setVisibility(View.VISIBLE);
                String updatedCheckInTime = findCheckInTimeFromAddOn(addOnList);
                textCheckInTime.setText(updatedCheckInTime == null ? HotelUtils.getFormattedTime(hotelBookingDTO.getCheckInTime()) : updatedCheckInTime);
                textCheckOutTime.setText(HotelUtils.getFormattedTime(hotelBookingDTO.getCheckOutTime()));
            }
        }

        // The early check-in section is shown when getAdc is positive.
        if (hotelBookingDTO.getAdc() != null && hotelBookingDTO.getAdc() > 0)
            layoutSixAmCheckIn.setVisibility(View.VISIBLE);

        // Inside the red-hotel section, the early check-in text shows whenever the booking has any
        // add-on at all.
        if (hotelBookingDTO.isRedHotel()) {
            mLayoutRedHotel.setVisibility(View.VISIBLE);
            findViewById(R.id.text_6am_checkin)
                    .setVisibility((addOnList != null && !addOnList.isEmpty()) ? View.VISIBLE : View.GONE);
        } else {
            mLayoutRedHotel.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the formatted start time of the first SIX_AM_CHECKIN add-on, or null when there is
     * none so the caller falls back to the hotel's check-in time.
     */
    private String findCheckInTimeFromAddOn(List<AddOnData> addOnList) {
        L.info("UpdatedCheckInTimeFromAddOn method Call");
        if (addOnList != null && !addOnList.isEmpty()) {
            for (AddOnData addOnData : addOnList) {
                if (addOnData.getAddOnType() == AddOnData.AddonType.SIX_AM_CHECKIN) {
                    String updatedTime = DateUtils.getHotelCheckInFormattedTime(addOnData.getStartTime());
                    L.info("found checkIn time from addOn-> ", updatedTime);
                    return updatedTime;
                }
            }
        }
        return null;
    }

    @OnClick
    void onInfoClicked() {
        PromotionDialog.newInstance(0)
                .show(getSupportFragmentManager(), "promotional_dialog");

    }

    /**
     * Picks singular words only for exactly one; 2 adults and 1 child read "2 Adults, 1 Child",
     * and 0 children reads "0 Children".
     */
    private void bindGuestDetails(BookingDetails bookingDetails) {
        int noOfAdults = bookingDetails.getNoofAdults();
        int noOfChildren = bookingDetails.getNoofChildren();

        String adultText = noOfAdults == 1 ? "Adult" : "Adults";
        String childrenText = noOfChildren == 1 ? "Child" : "Children";

        textAdultChildrenCount.setText(noOfAdults + " " + adultText + ", " + noOfChildren + " " + childrenText);
        textCustomerName.setText(bookingDetails.getCustomerDetails().getTitle() + " " +
                bookingDetails.getCustomerDetails().getFirstname() + " " + bookingDetails.getCustomerDetails().getLastname());

        textContactDetail.setText(bookingDetails.getCustomerDetails().getEmail() + ", " +
                bookingDetails.getCustomerDetails().getMobile());
    }

    /**
     * Toolbar back: a fresh booking returns to the hotel home screen, a reopened voucher after a
     * completed cancellation goes to the trips list, and anything else behaves like the system
     * back.
     */
    @OnClick
    void backPressed() {
        if (!fromMyTrips)
            openHome();
        else if (fromMyTrips && isCancellationFlow && isCancelled)
            openMyTrips();
        else
            onBackPressed();
    }

    private void openMyTrips() {
        Intent intent = new Intent(this, MyTripsScreen.class);
        startActivity(intent);
    }

    /**
     * super.onBackPressed finishes this screen first; the pending presenter request is then
     * cancelled, and the same trips or home target as the toolbar back is started.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        presenter.cancelRequest();
        if (fromMyTrips && isCancellationFlow && isCancelled)
            openMyTrips();
        if (!fromMyTrips)
            openHome();
    }

    /**
     * Clears the activities above HomeScreen, asks it to open the hotel section, and finishes this
     * screen.
     */
    private void openHome() {
        Intent intent = new Intent(this, HomeScreen.class);
        intent.putExtra("screen_action", HomeScreen.Screen.HOTEL.ordinal());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Expects the year-month-day text from formatCheckDate: part 1 returns the day, 2 the month
     * and 3 the year, so "YYYY-MMM-DD" gives "DD" for part 1. Null or empty input, or any other
     * part number, returns "".
     */
    private String extractDatePart(String strDate, int part) {

        String value = "";
        if (strDate != null && !strDate.isEmpty()) {
            String[] parts = strDate.split("-");
            switch (part) {
                case 1:
                    value = parts[2];
                    break;
                case 2:
                    value = parts[1];
                    break;
                case 3:
                    value = parts[0];
            }
        }

        return value;

    }

    /**
     * A null input throws inside DateUtils and is caught, giving "" so the date views are left
     * blank.
     */
    private String formatCheckDate(String inputDate) {
        String formatDate = "";
        try {
            formatDate = DateUtils.formatDate(inputDate, DateUtils.SDF_YYYY_MM_DD, DateUtils.SDF_YYYY_MMM_DD);
        } catch (NullPointerException e) {
            L.error(e);
        }

        return formatDate;
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    private void dialNumber(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    private void showErrorText() {
        textError.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.GONE);
    }

    /**
     * The spinner is hidden in both cases. On failure the error text is shown, with an extra toast
     * when the device is offline.
     */
    private void showContent(boolean flag) {
        progressBar.setVisibility(View.GONE);
        if (flag)
            layoutContent.setVisibility(View.VISIBLE);

        else {
            if (!Utils.isNetworkAvailable(this))
                Toast.makeText(this, R.string.internet_error, Toast.LENGTH_LONG).show();

            showErrorText();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @OnClick
    void cancelBooking() {
        requestCancellationPolicy();
    }

    /**
     * Opens the dialer with the fixed customer-care number.
     */
    @OnClick
    void callRedBusCustomerCare() {
        dialNumber("tel:01234567890");
    }

    /**
     * Needs both calendar and contacts permission. When both are already held the event is
     * inserted at once; otherwise the permission request is made and onGranted inserts it once
     * both arrive. Any exception only skips the calendar entry.
     */
    private void addToCalendar(HotelBookingDTO hotelBookingDTO) {
        try {
            calendarEventHandler = new CalendarEventHandler();
            if (permission.checkMultipleAndRequestPermission(new MPermission.Permission[]{MPermission.Permission.CALENDAR, MPermission.Permission.CONTACTS})) {
                calendarEventHandler.insertEvent(hotelBookingDTO.getCtNm(),
                        hotelBookingDTO.getConfirmBookingData().getBookingDetails().getHotelName(),
                        hotelBookingDTO.getConfirmBookingData().getBookingDetails().getHotelAddress(),
                        hotelBookingDTO.getConfirmBookingData().getBookingDetails().getCi(),
                        hotelBookingDTO.getConfirmBookingData().getBookingDetails().getCo(),
                        2);
            }
        } catch (Exception e) {
            L.debug("Unable to insert event in calendar " + e);
        }
    }

    /**
     * Called for each granted permission, so it waits until both are held before inserting. It
     * reads lineItem from showVoucherDetail and the handler created in addToCalendar.
     */
    @Override
    public void onGranted(MPermission.Permission grantedPermission) {
        L.debug("permission granted in booking confirmation screen " + grantedPermission);

        if (permission.isGranted(MPermission.Permission.CALENDAR) && permission.isGranted(MPermission.Permission.CONTACTS)) {
            try {
                if (lineItem.getData().getHotelBookingDTO() != null)
                    calendarEventHandler.insertEvent(lineItem.getData().getHotelBookingDTO().getCtNm()
                            , lineItem.getData().getHotelBookingDTO().getConfirmBookingData().getBookingDetails().getHotelName(),
                            lineItem.getData().getHotelBookingDTO().getConfirmBookingData().getBookingDetails().getHotelAddress(),
                            lineItem.getData().getHotelBookingDTO().getConfirmBookingData().getBookingDetails().getCi(),
                            lineItem.getData().getHotelBookingDTO().getConfirmBookingData().getBookingDetails().getCo(),
                            2);
            } catch (Exception e) {
                L.debug("Unable to insert event in calendar" + e);
            }
        }
    }

    /**
     * A denial is only logged; the booking is not added to the calendar.
     */
    @Override
    public void onDenied(MPermission.Permission deniedPermission) {
        L.debug("permission denied in hotel confirmation screen " + deniedPermission);
    }

    /**
     * Caches the voucher under its booking id only when the first line item carries confirmation
     * data. showVoucherDetail runs either way and shows the error text for an empty response.
     */
    @Override
    public void onOrderDetailsSuccess(@NotNull HotelVoucherDetail voucherDetail) {

        if (voucherDetail.getLineItems() != null) {
            if (voucherDetail.getLineItems().size() > 0) {
                if (voucherDetail.getLineItems().get(0) != null) {
                    lineItem = voucherDetail.getLineItems().get(0);
                    HotelBookingDTO bookingDTO = lineItem.getData().getHotelBookingDTO();
                    if (bookingDTO != null && bookingDTO.getConfirmBookingData() != null)
                        saveVoucherToDb(bookingDTO.getConfirmBookingData().getRedBusBookingId(), voucherDetail);
                }
            }
        }
        showVoucherDetail(voucherDetail);
    }

    /**
     * Presenter hooks that reuse the local loading and content toggles.
     */
    @Override
    public void showProgressBar() {
        showLoading();
    }

    @Override
    public void hideProgressBar() {
        showContent(true);
    }

    /**
     * These contract methods have empty bodies, so calling them has no effect on this screen.
     */
    @Override
    public void showSnackMessage(String message) {

    }

    @Override
    public void showSnackMessage(int resId) {

    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void stopInteraction(boolean enabled) {

    }
}
