/*
 * Runs the hotel booking confirmation screen through one load cycle. onCreate binds the views,
 * shows the spinner, takes the order part of the extra_url deep link and starts a
 * HotelVoucherDetail fetch with that value decoded into the ourl parameter. A response with at
 * least one line item reveals the content, fills the views from the first item and tries to add
 * the stay to the calendar. An empty response or an error shows the error text instead. The
 * bookingDetails, lineItem, permission and calendarHandler fields carry state from that response
 * into the later click and permission callbacks, so those callbacks depend on the response having
 * been handled first.
 */
package in.redbus.android.hotel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.model.voucherdetail.BookingDetails;
import in.redbus.android.hotel.model.voucherdetail.HotelBookingDTO;
import in.redbus.android.hotel.model.voucherdetail.HotelVoucherDetail;
import in.redbus.android.hotel.model.voucherdetail.LineItem;
import in.redbus.android.hotel.model.voucherdetail.VendorFare;
import in.redbus.android.network.GenericFetchOperation;
import in.redbus.android.network.networklayer.VolleyNetworkCallback;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.CalendarEventHandler;
import in.redbus.android.util.Constants;
import in.redbus.android.util.L;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen shown after a hotel booking. It fetches the voucher for the order named in the launching
 * deep link, fills the booking, guest, fare and policy views, and adds the stay to the calendar.
 * Every method first asks EvdezoCrashReporter for a patch. When one exists, the patch runs instead
 * of the method body, and methods with a return value return the patch result.
 */
@EvdezoInclude
public class HotelBookingConfirmationActivity extends TransactionalActivity implements MPermissionListener {
    /**
     * Each bound field is assigned by the companion view binder during ButterKnife.bind in
     * onCreate and is null before that. The fields cannot be private, because the binder in the
     * same package writes them directly.
     */
    @BindView(R.id.text_hotel_name)
    TextView hotelName;
    @BindView(R.id.text_hotel_address)
    TextView hotelAddress;
    @BindView(R.id.text_phone_no)
    TextView phoneNo;
    @BindView(R.id.text_check_in_day)
    TextView checkInDay;
    @BindView(R.id.text_check_in_month)
    TextView checkInMonth;
    @BindView(R.id.text_check_in_year)
    TextView checkInYear;
    @BindView(R.id.text_check_out_day)
    TextView checkOutDay;
    @BindView(R.id.text_check_out_month)
    TextView checkOutMonth;
    @BindView(R.id.text_check_out_year)
    TextView checkOutYear;
    @BindView(R.id.text_adult_children_count)
    TextView adultChildrenCount;
    @BindView(R.id.text_customer_name)
    TextView customerName;
    @BindView(R.id.text_customer_detail)
    TextView customerDetail;
    @BindView(R.id.text_hotel_fare)
    TextView hotelFare;
    @BindView(R.id.text_service_charge)
    TextView serviceCharge;
    @BindView(R.id.text_offer_applied)
    TextView offerApplied;
    @BindView(R.id.text_total_fare)
    TextView totalFare;
    @BindView(R.id.text_hotel_policy)
    TextView hotelPolicy;
    @BindView(R.id.collasped_toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.text_error)
    TextView errorText;
    @BindView(R.id.tool_title)
    TextView toolbarTitle;
    @BindView(R.id.subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.layout_expanded_toolbar)
    FrameLayout expandedToolbar;
    @BindView(R.id.appbar_container)
    AppBarLayout appBarLayout;
    @BindView(R.id.title_one)
    TextView titleOne;
    @BindView(R.id.title_two)
    TextView titleTwo;
    @BindView(R.id.title_three)
    TextView titleThree;

    /**
     * Kept so onDestroy can cancel the request by its tag.
     */
    private GenericFetchOperation fetchOperation;
    private HotelVoucherDetail voucherDetail;
    /**
     * Set by populateFromVoucher and read by onCallHotelClicked. It stays null until a voucher
     * with booking details arrives, so the call-hotel button does nothing before then.
     */
    private BookingDetails bookingDetails;
    /**
     * First line item of the voucher. onGranted reads its booking data, so it must be set before
     * addBookingToCalendar raises a permission prompt.
     */
    private LineItem lineItem;
    /**
     * Holds the raw order part of the deep link after parseOrderId, then its URL-decoded form once
     * createFetchOperation overwrites it. It stays null when the link has no order key.
     */
    private String orderUrl;
    private MPermission permission;
    /**
     * Created in addBookingToCalendar before any permission request, so it exists by the time
     * onGranted uses it.
     */
    private CalendarEventHandler calendarHandler;

    /**
     * These are constant variables, final with constant initializers, which lets extractDatePart
     * use them as switch case labels; plain fields would not be accepted there.
     */
    private final int valueOne = 1;
    private final int valueTwo = 2;
    private final int valueThree = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Evdezo hot-patch hook: a downloaded patch, if present, runs instead of this method's body
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "onCreate", Bundle.class);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                    .toPatchJoinPoint());
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_booking_confirmation);

        // setContentView must come before ButterKnife.bind, because binding looks the ids up in
        // the inflated layout. bind must come before showProgress, which touches progressBar and
        // layoutContent.
        ButterKnife.bind(this);
        showProgress();
        // parseOrderId has to run before startFetch, because createFetchOperation decodes orderUrl
        // into the request parameters.
        parseOrderId();
        startFetch();

        appBarLayout.addOnOffsetChangedListener(offsetListener);
        // addBookingToCalendar uses permission from the response callback, so it must be assigned
        // before that callback runs.
        permission = new MPermission(this);

        // Each tracking call passes only this screen's simple class name.
        HotelAnalytics.trackHotelName(this.getClass().getSimpleName());
        HotelAnalytics.trackStayDates(this.getClass().getSimpleName());
        HotelAnalytics.trackNumberOfNights(this.getClass().getSimpleName());
        HotelAnalytics.trackSuperGraphicName(this.getClass().getSimpleName());
    }

    /**
     * Assigned when the activity is constructed, so it exists before onCreate registers it on
     * appBarLayout.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Keyed on the anonymous listener class, so the patch receives the listener as its
            // target.
            Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onOffsetChanged", AppBarLayout.class, int.class);
            if(patch!=null)
            {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{appBarLayout, verticalOffset}).toPatchJoinPoint());
                return;
            }
            // verticalOffset runs from 0 with the bar fully expanded down to minus the total
            // scroll range when it is collapsed. The formula reduces to (verticalOffset +
            // scrollRange) / scrollRange - 0.5, which gives 0.5 when expanded and -0.5 when
            // collapsed.
            float scrollRange = appBarLayout.getTotalScrollRange();
            float alpha = (verticalOffset + scrollRange) * 100f / scrollRange / 100f - 0.5f;
            expandedToolbar.setAlpha(alpha);
            // Example with a range of 200: offset -80 gives 0.6 - 0.5 = 0.1, the switch point, so
            // from 80 pixels of collapse onward the expanded header is hidden and the compact
            // title and subtitle show. At offset -40 the value is 0.3, which is above the
            // threshold, so the else branch runs.
            if (expandedToolbar.getAlpha() <= 0.1f) {
                expandedToolbar.setVisibility(View.INVISIBLE);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarSubtitle.setVisibility(View.VISIBLE);
            } else {
                // Overriding the computed alpha with 1 means the expanded header never fades
                // gradually; it is either fully opaque or invisible.
                expandedToolbar.setAlpha(1f);
                expandedToolbar.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.INVISIBLE);
                toolbarSubtitle.setVisibility(View.INVISIBLE);
            }
        }
    };

    private void bindHeader(BookingDetails bookingDetails) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "a", BookingDetails.class);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{bookingDetails})
                    .toPatchJoinPoint());
            return;
        }
        setSupportActionBar(toolbar);
        // The compact title and subtitle repeat the greeting and booking id of the expanded title
        // lines, so either header the offset listener shows carries both. Only the expanded header
        // adds the middle line. This needs customer details to be present, because
        // populateFromVoucher checks only that bookingDetails is non-null.
        toolbarTitle.setText("Congratulations " + bookingDetails.getCustomerDetails().getFirstname());
        toolbarSubtitle.setText("Booking Id : " + bookingDetails.getBookingid());
        titleOne.setText("Congratulations "+bookingDetails.getCustomerDetails().getFirstname());
        titleTwo.setText("Pack your bags");
        titleThree.setText("Booking Id : "+bookingDetails.getBookingid());
    }

    private void parseOrderId() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "d", null);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Requires an extra_url string extra in the launching intent.
        String deepLinkUrl = getIntent().getStringExtra("extra_url");
        // String.split treats the text_order_id_key resource as a regular expression. Element 1 is
        // the text between the first occurrence of the key and any second one, so for a link of
        // the form prefix KEY value, orderUrl becomes value. Without the key, or with the key at
        // the very end (split drops trailing empty strings), the array has one element and
        // orderUrl stays null.
        String[] urlSplit = deepLinkUrl.split(getString(R.string.text_order_id_key));
        if (urlSplit != null && urlSplit.length > 1) {
            orderUrl = urlSplit[1];
        }
    }

    private void startFetch() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "e", null);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // The operation is stored so onDestroy can cancel its request.
        fetchOperation = createFetchOperation();
        fetchOperation.execute(false, new VolleyNetworkCallback() {
            @Override
            public void onResponse(Object response) {
                Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onResponse", Object.class);
                if(patch!=null)
                {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{response})
                            .toPatchJoinPoint());
                    return;
                }
                // Only the first line item is used. A null response, a null item list and an empty
                // list all end in the error state with no views filled.
                if (response != null) {
                    voucherDetail = (HotelVoucherDetail) response;
                    if (voucherDetail != null && voucherDetail.getLineItems() != null && voucherDetail.getLineItems().size() > 0) {
                        lineItem = voucherDetail.getLineItems().get(0);
                        // showContent comes first so the layout is visible while it fills.
                        // addBookingToCalendar runs last, after populateFromVoucher has set
                        // bookingDetails, and lineItem is already set for a later onGranted.
                        showContent(true);
                        populateFromVoucher();
                        addBookingToCalendar(lineItem.getData().getHotelBookingDTO());

                    } else {
                        showContent(false);
                    }
                } else {
                    showContent(false);
                }
            }

            @Override
            public void onError(int status) {
                Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onError", int.class);
                if(patch!=null)
                {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{status})
                            .toPatchJoinPoint());
                    return;
                }
                // Every failure status is handled the same way; the value itself is not read.
                showContent(false);
            }

            @Override
            public void onProgress() {
                // Without a patch this callback does nothing, and the spinner shown in onCreate
                // stays until showContent hides it.
                Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onProgress", null);
                if(patch!=null)
                {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                            .toPatchJoinPoint());
                }
            }
        });
    }

    private void populateFromVoucher() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "f", null);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // The chain assumes data, the hotel booking DTO and the confirm booking data are present
        // once a line item exists. Only the final booking details and the vendor fare are checked
        // for null.
        this.bookingDetails = this.lineItem.getData().getHotelBookingDTO().getConfirmBookingData().getBookingDetails();
        if (bookingDetails != null) {
            bindHotelInfo(bookingDetails);
            bindGuestInfo(bookingDetails);
            bindHotelPolicy(bookingDetails);
            bindHeader(bookingDetails);
            HotelAnalytics.trackAmountPaid();
        }
        // The fare is filled independently of the booking details, so a voucher that has a fare
        // but no booking details still shows prices while the other text stays empty.
        VendorFare vendorFare = this.lineItem.getData().getHotelBookingDTO().getVendorFare();
        if (vendorFare != null) {
            bindFare(vendorFare);
        }
    }

    private void bindHotelPolicy(BookingDetails bookingDetails) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "b", BookingDetails.class);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{bookingDetails})
                    .toPatchJoinPoint());
            return;
        }
        // Every policy is followed by a newline, so the list ["No pets", "No smoking"] becomes "No
        // pets\nNo smoking\n" with a trailing break. An empty list leaves the view blank.
        List<String> hotelPolicies = bookingDetails.getCpdata().getHotelPolicy();
        StringBuffer hotelPolicyText = new StringBuffer();
        for (String policy : hotelPolicies) {
            hotelPolicyText.append(policy);
            hotelPolicyText.append("\n");
        }
        hotelPolicy.setText(hotelPolicyText.toString());
    }

    private void bindFare(VendorFare vendorFare) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "a", VendorFare.class);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{vendorFare})
                    .toPatchJoinPoint());
            return;
        }
        // Each amount is shown as the app currency symbol, a space and the value as VendorFare
        // returns it, so a basic fare of 1200 appears as the symbol followed by " 1200". No number
        // formatting is applied here.
        hotelFare.setText(App.getAppCurrencyUnicode() + " " + vendorFare.getBasicFare());
        serviceCharge.setText(App.getAppCurrencyUnicode() + " " + vendorFare.getTaxes());
        offerApplied.setText(App.getAppCurrencyUnicode() + " " + vendorFare.getTotalDiscount());
        totalFare.setText(App.getAppCurrencyUnicode() + " " + vendorFare.getTotalCharges());
    }

    private void bindHotelInfo(BookingDetails bookingDetails) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "c", BookingDetails.class);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{bookingDetails})
                    .toPatchJoinPoint());
            return;
        }
        hotelName.setText(bookingDetails.getHotelName());
        hotelAddress.setText(bookingDetails.getHotelAddress());
        // The "Phone : " prefix is for display only; onCallHotelClicked reads the raw number from
        // bookingDetails again.
        phoneNo.setText("Phone : "+bookingDetails.getPhone());

        // Check-in and check-out strings are expected as yyyy-MM-dd. formatDisplayDate turns them
        // into year, short month name and day joined by hyphens, and parts 1, 2 and 3 then pick
        // day, month and year. If parsing fails, the formatted string is empty and all three views
        // get empty text.
        String checkInDate = formatDisplayDate(bookingDetails.getCi());
        checkInDay.setText(extractDatePart(checkInDate, 1));
        checkInMonth.setText(extractDatePart(checkInDate, 2));
        checkInYear.setText(extractDatePart(checkInDate, 3));

        String checkOutDate = formatDisplayDate(bookingDetails.getCo());
        checkOutDay.setText(extractDatePart(checkOutDate, 1));
        checkOutMonth.setText(extractDatePart(checkOutDate, 2));
        checkOutYear.setText(extractDatePart(checkOutDate, 3));
    }

    private void bindGuestInfo(BookingDetails bookingdetails) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "d", BookingDetails.class);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{bookingdetails})
                    .toPatchJoinPoint());
            return;
        }
        // The plural word follows the exact count: 1 gives the singular and any other count,
        // including 0, gives the plural. So 2 adults and 1 child read "2 Adults, 1 Child", and 1
        // adult with 0 children reads "1 Adult, 0 Children".
        int adults = bookingdetails.getNoofAdults();
        int children = bookingdetails.getNoofChildren();
        String adultStr = adults == 1 ? "Adult" : "Adults";
        String childStr = children == 1 ? "Child" : "Children";
        adultChildrenCount.setText(adults + " " + adultStr + ", " + children + " " + childStr);
        // Title, first name and last name are joined with single spaces; string concatenation
        // prints a null part as "null".
        customerName.setText(bookingdetails.getCustomerDetails().getTitle() + " " + bookingdetails.getCustomerDetails().getFirstname() + " " + bookingdetails.getCustomerDetails().getLastname());
        customerDetail.setText(bookingdetails.getCustomerDetails().getEmail() + ", " + bookingdetails.getCustomerDetails().getMobile());
    }

    /**
     * The view binder attaches this to the backButton view. It skips the default back handling and
     * goes straight to the home screen.
     */
    @OnClick
    void onBackClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "a", null);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        goToHomeScreen();
    }

    @Override
    public void onBackPressed() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "onBackPressed", null);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Default back handling runs first and then goToHomeScreen, so leaving with the system
        // back key still ends on HomeScreen rather than on whatever activity was below this one.
        super.onBackPressed();
        goToHomeScreen();
    }

    private void goToHomeScreen() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "g", null);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        Intent intent = new Intent(this, HomeScreen.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing HomeScreen in the task
        // and brings that instance forward. finish then closes this screen too, so it is not left
        // in the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private String extractDatePart(String button, int valuePart) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "a", String.class, int.class);
        if(patch!=null)
        {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{button, valuePart}).toPatchJoinPoint());
        }
        String datePart = "";
        // Null or empty input, and any part number other than 1, 2 or 3, give an empty string. The
        // input is split on hyphens and read back to front, so part 1 is the last field and part 3
        // the first.
        if (button != null && !button.isEmpty()) {
            String[] dates = button.split("-");
            switch (valuePart) {
                case valueOne:
                    datePart = dates[2];
                    break;
                case valueTwo:
                    datePart = dates[1];
                    break;
                case valueThree:
                    datePart = dates[0];
                    break;
            }
        }
        return datePart;
    }

    private String formatDisplayDate(String inputDate) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "a", String.class);
        if(patch!=null)
        {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{inputDate}).toPatchJoinPoint());
        }
        String returnDate = "";
        try {
            // Input is parsed with English rules, while the output pattern yyyy-MMM-dd uses the
            // device's default locale, so the month abbreviation follows the device language.
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MMM-dd");
            Date newDate = inputFormat.parse(inputDate);
            returnDate = outputFormat.format(newDate);
        } catch (ParseException e) {
            // A string that does not match yyyy-MM-dd is logged and gives an empty result instead
            // of an exception.
            e.printStackTrace();
        }
        return returnDate;
    }

    private void dialNumber(String number) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "b", String.class);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{number})
                    .toPatchJoinPoint());
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. The argument must already be a tel: URI, which both callers build.
        // FLAG_ACTIVITY_REORDER_TO_FRONT asks for an existing instance of the target activity to
        // be moved forward instead of a new one being started.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
        dialIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(dialIntent);
    }

    private void showError() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "h", null);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Only the message is shown. layoutContent stays GONE from showProgress, so the error
        // takes the place of the whole screen body.
        errorText.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "i", null);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.GONE);
    }

    private void showContent(boolean showContent) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "a", boolean.class);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{showContent})
                    .toPatchJoinPoint());
            return;
        }
        // The spinner is hidden in both outcomes, and false leads to showError.
        progressBar.setVisibility(View.GONE);
        if (showContent) {
            layoutContent.setVisibility(View.VISIBLE);
        } else {
            showError();
        }
    }

    private GenericFetchOperation createFetchOperation() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "j", null);
        if(patch!=null)
        {
            return (GenericFetchOperation) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
        }
        Map<String, String> params = new HashMap<>();
        try {
            // The decoded value replaces orderUrl and is sent under the key ourl; for example %2F
            // in the link becomes / and + becomes a space. If decoding throws, the exception is
            // logged and the map stays empty, so the request is still created without ourl.
            orderUrl = URLDecoder.decode(orderUrl, "UTF-8");
            params.put("ourl", orderUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GenericFetchOperation genericFetchOperation = new GenericFetchOperation<>(Constants.FETCH_ORDER_DETAIL,
                0, null, null, HotelVoucherDetail.class, params);
        return genericFetchOperation;
    }

    @Override
    protected void onDestroy() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "onDestroy", null);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onDestroy();
        // A pending request is cancelled by its tag only when a non-empty tag exists, so that its
        // response is not handled by a screen that is being torn down.
        if (fetchOperation != null && fetchOperation.getRequestTag() != null && fetchOperation.getRequestTag().length() > 0) {
            GenericFetchOperation.cancelRequest(fetchOperation.getRequestTag());
        }
    }

    @OnClick
    void onCallHotelClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "b", null);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // bookingDetails is null until a voucher with booking details has loaded. Before that, or
        // when the hotel phone is empty, the click does nothing.
        if (bookingDetails != null) {
            String number = bookingDetails.getPhone();
            if (number != null && !number.isEmpty()) {
                dialNumber("tel:" + number);
            }
        }
    }

    @OnClick
    void onCallCustomerCareClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "c", null);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Dials a fixed customer-care number and works even when the voucher failed to load.
        dialNumber("tel:08000000000");
    }

    @Override
    public void onGranted(MPermission.Permission permission) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "onGranted", MPermission.Permission.class);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{permission})
                    .toPatchJoinPoint());
            return;
        }
        L.d("permission granted in booking confirmation screen" + " " + permission);
        // The permission passed in is only logged. The event is added only when both calendar and
        // contacts are granted at this point.
        if (this.permission.isGranted(MPermission.Permission.CALENDAR) && this.permission.isGranted(MPermission.Permission.CONTACTS)) {
            try {
                // lineItem and calendarHandler were set in the response path before the permission
                // request. Any exception from the long getter chain or from the insert is caught
                // and logged. The arguments match those in addBookingToCalendar.
                if (lineItem.getData().getHotelBookingDTO() != null) {
                    calendarHandler.insertEvent(lineItem.getData().getHotelBookingDTO().getCtNm(),
                            lineItem.getData().getHotelBookingDTO().getConfirmBookingData().getBookingDetails().getHotelName(),
                            lineItem.getData().getHotelBookingDTO().getConfirmBookingData().getBookingDetails().getHotelAddress(),
                            lineItem.getData().getHotelBookingDTO().getConfirmBookingData().getBookingDetails().getCi(),
                            lineItem.getData().getHotelBookingDTO().getConfirmBookingData().getBookingDetails().getCo(),
                            2);
                }
            } catch (Exception e) {
                L.d("Unable to insert event in calendar" + e);
            }
        }
    }

    @Override
    public void onDenied(MPermission.Permission permission) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "onDenied", MPermission.Permission.class);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{permission})
                    .toPatchJoinPoint());
            return;
        }
        // A denial only logs; the stay is not added to the calendar and no new request is made
        // here.
        L.d("permission denied in hotel confirmation screen" + " " + permission);
    }

    /**
     * Adds the stay to the calendar when calendar and contacts permissions are available;
     * otherwise {@link #onGranted} adds it once they are granted.
     */
    public void addBookingToCalendar(HotelBookingDTO hotelBookingDTO) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity.class, "a", HotelBookingDTO.class);
        if(patch!=null)
        {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{hotelBookingDTO})
                    .toPatchJoinPoint());
            return;
        }
        try {
            // The handler is created before the permission check so that onGranted can use it when
            // a grant arrives later.
            calendarHandler = new CalendarEventHandler();
            if (permission.checkMultipleAndRequestPermission(new MPermission.Permission[]{MPermission.Permission.CALENDAR, MPermission.Permission.CONTACTS})) {
                // This branch runs only when the check reports both permissions already granted.
                // Any exception from the getter chain or from the insert is caught below, so a
                // failed calendar entry does not change the booking views already filled.
                calendarHandler.insertEvent(hotelBookingDTO.getCtNm(),
                        hotelBookingDTO.getConfirmBookingData().getBookingDetails().getHotelName(),
                        hotelBookingDTO.getConfirmBookingData().getBookingDetails().getHotelAddress(),
                        hotelBookingDTO.getConfirmBookingData().getBookingDetails().getCi(),
                        hotelBookingDTO.getConfirmBookingData().getBookingDetails().getCo(),
                        2);
            }
        } catch (Exception e) {
            L.d("Unable to insert event in calendar " + e);
        }
    }

}
