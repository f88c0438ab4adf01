/*
 * Runs the hotel booking-details screen: it shows the chosen hotel and room, collects the guest's
 * name, gender, email and phone, lets the user apply or remove an offer code, pick add-ons, and
 * then builds the booking and order requests before opening payment. Screen data comes from the
 * HotelDataStore singleton, and remote work goes through the presenter, which calls back into the
 * View and OfferCodeScreen methods here. The shown price depends on shared state: whether an offer
 * is applied or pre-applied, which of two wallet amounts applies, and the running add-on total. A
 * tap on proceed may first apply a typed offer code, and payment continues from the success
 * callback once that finishes.
 */
package in.redbus.android.hotel.custinfo;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.data.objects.hotel.HotelCustomerMeta;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.events.Events;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.WalletOfferInfo;
import in.redbus.android.hotel.adapter.HotelOffersAdapter;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.di.HotelSubModule;
import in.redbus.android.hotel.fragment.PromotionDialog;
import in.redbus.android.hotel.model.AddOnData;
import in.redbus.android.hotel.model.CustomerDetailModel;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.hotel.model.personalization.ResumeHotelReqBody;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.auth.login.LoginAsDialog;
import in.redbus.android.offers.OffersDetailFragment;
import in.redbus.android.offers.OffersSliderFragment;
import in.redbus.android.payment.common.HotelPaymentActivity;
import com.lorralin.core.entities.payment.reqres.KeyValue;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;
import in.redbus.android.payment.common.OfferCode.presenter.OfferData;
import in.redbus.android.payment.common.OfferCode.view.OfferCodeScreen;
import in.redbus.android.payment.hotel.dto.CustData;
import in.redbus.android.payment.hotel.dto.HBR;
import in.redbus.android.payment.hotel.dto.OrderRequest;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.root.Model;
import in.redbus.android.root.TermAndCondActivity;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.tutorial.SpaceItemDecoration;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.HorizontalDottedProgress;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.util.animations.RBAnimationUtils;
import in.redbus.android.view.CustomCheckEditText;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@EvdezoInclude
public class CustomerInformationActivity extends TransactionalActivity implements View.OnClickListener, HotelOffersAdapter.HotelOffersCallBack, HotelCustomerInfoViewPresenter.View, OfferCodeScreen {

    /**
     * Extra keys passed to the payment screen in openPaymentScreen.
     */
    public static final String CUST_INFO_ORIGIN = "CUST_INFO_ORIGIN";
    public static final String OFFER_CODE_KEY_VALUE = "OFFER_CODE_KEY_VALUE";
    public static final String PREVIOUS_AMOUNT = "PREVIOUS_AMOUNT";
    /**
     * Request code for the login dialog; onActivityResult retries the offer once login returns
     * with it.
     */
    private final int requestCodeLogin = 102;
    /**
     * Gender titles. onCreate stores them as the radio buttons' tags, and the saved title is read
     * back from the checked button's tag, so index 0 belongs to the male button and index 1 to the
     * female button.
     */
    private final String[] titles = {"MR", "MS"};
    @BindView(R.id.img_hotel)
    ImageView imgHotelImage;
    @BindView(R.id.txt_room_address)
    TextView tvHotelLocation;
    @BindView(R.id.txt_rooms_number)
    TextView tvRoomsCount;
    @BindView(R.id.txt_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.room_hotel_rating)
    TextView tvHotelRating;
    @BindView(R.id.txt_adult_count)
    TextView tvAdultCount;
    @BindView(R.id.txt_child_count)
    TextView tvChildCount;
    @BindView(R.id.txt_checkin_time)
    TextView tvCheckInTime;

    @BindView(R.id.txt_wallet_price)
    TextView walletPrice;
    @BindView(R.id.wallet_layout_wrapper)
    LinearLayout walletWrapper;

    @BindView(R.id.txt_checkout_time)
    TextView tvCheckOutTime;
    @BindView(R.id.customer_mobile_number)
    CustomCheckEditText mobileNumber;
    @BindView(R.id.customer_email)
    CustomCheckEditText email;
    @BindView(R.id.customer_last_name)
    CustomCheckEditText lastName;
    @BindView(R.id.customer_first_name)
    CustomCheckEditText firstName;
    @BindView(R.id.radioMale)
    AppCompatRadioButton radioMale;
    @BindView(R.id.radioFemale)
    AppCompatRadioButton radioFemale;
    @BindView(R.id.customer_info_txt_terms)
    TextView termsAndConditions;
    @BindView(R.id.customer_info_txt_to_proceed)
    TextView txtToProceed;
    @BindView(R.id.promo_avail_label)
    TextView preAppliedOfferLabel;
    @BindView(R.id.offer_code_layout)
    View view_offer_code_divider;
    @BindView(R.id.calculated_price)
    TextView calculatedPrice;
    @BindView(R.id.per_night_label)
    TextView perNightLabel;
    @BindView(R.id.hotel_text_gender)
    TextView textGender;
    @BindView(R.id.hotel_text_room_price)
    TextView textRoomOriginalPrice;
    @BindView(R.id.text_total_price)
    TextView totalPrice;
    @BindView(R.id.room_price_after_discount)
    TextView textRoomPrice;
    @BindView(R.id.hotel_tax_price)
    TextView taxPrice;
    @BindView(R.id.hotel_discount)
    TextView tvDiscountPrice;
    @BindView(R.id.scrollCustInfo)
    NestedScrollView scrollCustInfo;
    @BindView(R.id.offer_edittext)
    EditText offerCodeEditText;
    @BindView(R.id.offer_action)
    Button offerActionButton;
    @BindView(R.id.offer_progress_bar)
    ProgressBar offerProgressBar;
    @BindView(R.id.hotel_offers_list)
    RecyclerView rvHotelOffers;
    @BindView(R.id.tv_avaioffer)
    TextView avail_offers_label;
    @BindView(R.id.tv_per_night)
    TextView tv_per_night;
    @BindView(R.id.tv_plan_price)
    TextView tvPlanPrice;
    @BindView(R.id.tv_plan_Add)
    TextView tvAddPlan;
    @BindView(R.id.tv_addUnit)
    TextView tvAddOnUnits;
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.tv_plan_description)
    TextView tvPlanDescription;
    @BindView(R.id.radio_group_genders)
    RadioGroup radioGroupGenders;
    /**
     * Found by id in onCreate rather than bound, so it stays null until that lookup runs.
     */
    HorizontalDottedProgress offersProgress;
    @BindView(R.id.layoutAddOnPrices)
    LinearLayout llAddOnPriceSplit;
    @BindView(R.id.layoutAddUnits)
    LinearLayout llAddUnits;
    @BindView(R.id.layoutAdditionalProgress)
    LinearLayout layoutAdditionalProgress;
    @BindView(R.id.layoutAddonContainer)
    LinearLayout layoutAddonContainer;
    @BindView(R.id.tv_minusAddon)
    TextView tvMinusAddOn;
    @BindView(R.id.tv_plusAddon)
    TextView tvPlusAddOn;
    @BindView(R.id.layout_6am_checkin)
    LinearLayout layout_6am_check_in;
    @BindView(R.id.img_info)
    ImageView img_info;
    @BindView(R.id.tv_viewAllAddon)
    TextView tvViewAllAddOn;
    @BindView(R.id.tv_RedHotel)
    LinearLayout llThisIsRedHotelView;
    /**
     * Exact phone length for the default country code, set in setupViews. The input filter caps
     * typing at this length and validateForm requires exactly this many characters. It is static,
     * so every instance shares the last value written.
     */
    private static int phoneMaxLength;
    private CustomerDetailModel customerDetail;
    private HotelOffersAdapter offersAdapter;
    private HotelCustomerInfoViewPresenter.Presenter presenter;
    private Rpd selectedRoom;
    /**
     * Wallet deduction used while an offer is applied or active; the success callback for an offer
     * code replaces it.
     */
    private float walletAmount;
    /**
     * Wallet deduction used when no offer is in effect; the offer responses can replace it.
     */
    private float walletAmountWithoutOffer;
    /**
     * Offer that buildHotelBookingRequest copies into the order request; removeOffer sets it back
     * to null.
     */
    private OfferData appliedOffer;
    /**
     * Offer label and amount handed to the payment screen; it is null when no offer is in effect.
     */
    private KeyValue offerKeyValue;
    /**
     * True after the server confirms an offer code. offerActive marks a pre-applied offer taken
     * from the intent. Price formulas treat either flag as "offer in effect".
     */
    private boolean offerApplied = false;
    /**
     * Set while an offer request is outstanding, so further apply, remove or offer-card taps are
     * ignored until a callback clears it.
     */
    private boolean pendingOfferApply = false;
    private boolean offerActive = false;
    private boolean fromNordalia = false;
    /**
     * Extras of the latest intent handled by onNewIntent; applyPrefilledOffer reads the pre-offer
     * keys from here on the flagged path.
     */
    private Bundle intentExtras;
    /**
     * Records that the user tapped proceed, so a successful offer response continues straight to
     * payment.
     */
    private boolean proceedRequested = false;
    private boolean fromCrossSellPush;
    /**
     * Code currently shown as applied. onOfferClicked skips a card whose code equals it, and the
     * offer list highlights it.
     */
    private String appliedOfferCode = "";
    /**
     * Sum of the selected add-on charges, rebuilt by updateAddOnPrices and added into every price
     * formula.
     */
    private float addOnTotal = 0f;
    /**
     * Add-on list. The price logic and the add/remove taps use only index 0, and the list is
     * replaced by the presenter callback or by the add-on list screen's result.
     */
    private ArrayList<AddOnData> addOns = null;
    /**
     * Posts the delayed login launch on the main thread; onDestroy removes its callbacks so the
     * login screen does not open after the activity is gone.
     */
    private final Handler loginHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog loginProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_information);
        // Views must be bound before anything below touches them, including the radio tags set a
        // few lines down.
        ButterKnife.bind(this);
        App.getAppComponent().plus(new HotelSubModule()).inject(this);
        HotelAnalytics.d(this.getClass().getSimpleName());
        offersProgress = ((HorizontalDottedProgress) findViewById(R.id.horz_p_bar));
        // Tagging the buttons lets saving code turn the checked radio id straight into a title
        // string.
        radioMale.setTag(titles[0]);
        radioFemale.setTag(titles[1]);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromNordalia = extras.getBoolean("__nordalia", false);
            // On this flagged path, set-up is handed to onNewIntent, which stores the extras and
            // builds the presenter before loading the screen, and the early return skips
            // resumeBooking.
            if (fromNordalia) {
                onNewIntent(getIntent());
                return;
            }
        }

        // The presenter has to exist before loadScreenData, because setupViews calls fetchAddOns
        // on it.
        presenter = new HotelCustomerInfoPresenterImpl(this);
        loadScreenData();
        resumeBooking();

    }

    /**
     * Order matters: wallet amounts and selectedRoom are loaded first because setupViews computes
     * prices from them, and setupViews also applies any pre-filled offer before the customer
     * fields and hotel details are bound.
     */
    private void loadScreenData() {
        loadWalletAmounts();
        setupViews();
        populateCustomerFields();
        bindHotelDetails();
        if (HotelDataStore.getInstance().getHotelInputData() != null && HotelDataStore.getInstance().getSelectedRoomDetail() != null) {
            // When the selected room has no add-on of its own, a progress row is shown and the
            // presenter is asked for the hotel's add-ons, which come back through showAddons or
            // showAddOnError. Otherwise the room's single add-on is wrapped in a one-item list and
            // shown at once.
            if (HotelDataStore.getInstance().getSelectedRoomDetail().getAddOnData() == null) {
                layoutAdditionalProgress.setVisibility(View.VISIBLE);
                presenter.loadHotelInput(HotelDataStore.getInstance().getHotelInputData(), HotelDataStore.getInstance().getSelectedRoomDetail());
            } else {
                AddOnData addOnData = HotelDataStore.getInstance().getSelectedRoomDetail().getAddOnData();
                ArrayList<AddOnData> tempAddOnLsit = new ArrayList<>();
                tempAddOnLsit.add(addOnData);
                this.addOns = tempAddOnLsit;
                updateAddOnsView(tempAddOnLsit);
            }
        }
    }

    /**
     * Signed-in users get a resume request sent through the presenter, but only when HotelUtils
     * can build a request body. Guests instead have the current hotel, fare, room and search data
     * saved locally through SnappyDbHelper.
     */
    private void resumeBooking() {
        SharedPreferenceManager.setRefreshHotelHomeScreen(true);
        if (AuthUtils.isUserSignedIn()) {
            ResumeHotelReqBody resumeHotelReqBody = HotelUtils.getResumeHotelReqBody();
            if (resumeHotelReqBody != null) {
                presenter.resumeHotelBooking(resumeHotelReqBody);
            }
        } else {
            SnappyDbHelper.getSnappyDbHelper().saveResumeHotelData(this,
                    HotelDataStore.getInstance().getHotelDetailNewModel(),
                    HotelDataStore.getInstance().getHotelFareDetailModel(),
                    HotelDataStore.getInstance().getSelectedRoomDetail(),
                    HotelDataStore.getInstance().getHotelInputData());
        }
    }

    private void bindHotelDetails() {

        HotelInputData hotelInputData = HotelDataStore.getInstance().getHotelInputData();
        int noOfRooms = hotelInputData.getNoOfRooms();
        // getQuantityString takes the count twice: once to pick the plural form and once as the
        // format argument.
        tvRoomsCount.setText(getResources().getQuantityString(R.plurals.rooms_number_with_value_down_plural, noOfRooms, noOfRooms));

        tvAdultCount.setText(getResources().getQuantityString(R.plurals.adult_number_with_value_down_plural, hotelInputData.getNoOfAdults(), hotelInputData.getNoOfAdults()));
        tvChildCount.setText(getResources().getQuantityString(R.plurals.child_number_with_value_down_plural, hotelInputData.getNoOfChildren(), hotelInputData.getNoOfChildren()));

        if (HotelDataStore.getInstance().getHotelDetailModel().getData() != null) {
            tvHotelName.setText(HotelDataStore.getInstance().getHotelDetailModel().getData().getHtn());
            String location = HotelDataStore.getInstance().getHotelDetailModel().getData().getLoc() + ", " + HotelDataStore.getInstance().getHotelDetailModel().getData().getCty();
            tvHotelLocation.setText(location);
            List<List<String>> gal = HotelDataStore.getInstance().getHotelDetailModel().getData().getGal();
            if (!gal.isEmpty()) {
                // Index 1 of the first gallery entry is loaded as the image URL. If the hotel also
                // has a non-empty hrl value, the second Picasso load below targets the same
                // ImageView and replaces this request.
                String hotelImageUrl = gal.get(0).get(1);
                Picasso.with(this).load(hotelImageUrl)
                        .error(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder))
                        .into(imgHotelImage, new com.squareup.picasso.Callback.EmptyCallback() {
                        });
            }
            String string = HotelDataStore.getInstance().getHotelDetailModel().getData().getHrl();
            if (!TextUtils.isEmpty(string)) {
                Picasso.with(this)
                        .load(string)
                        .error(R.drawable.ic_no_hotel_image_placeholder)
                        .into(imgHotelImage);
            }
        }

        // Although this checks the new detail model, the rating is read from the older detail
        // model. The rating badge is hidden when the value is 0 or less.
        if (HotelDataStore.getInstance().getHotelDetailNewModel() != null) {
            int ratingBar = HotelDataStore.getInstance().getHotelDetailModel().getData().getHsr();
            tvHotelRating.setVisibility(ratingBar > 0 ? View.VISIBLE : View.GONE);
            tvHotelRating.setText(String.valueOf(ratingBar));
            String checkInTime = HotelUtils.getFormattedTime(HotelDataStore.getInstance().getHotelDetailNewModel().getData().getCit());
            String checkOutTime = HotelUtils.getFormattedTime(HotelDataStore.getInstance().getHotelDetailNewModel().getData().getCot());
            tvCheckInTime.setText(getString(R.string.check_in_camel_with_value_down, checkInTime));
            tvCheckOutTime.setText(getString(R.string.check_out_camel_with_value_down, checkOutTime));
        }
    }

    /**
     * Must run before any price method, since they all read selectedRoom and these two wallet
     * figures.
     */
    private void loadWalletAmounts() {
        selectedRoom = HotelDataStore.getInstance().getSelectedRoomDetail();
        walletAmount = selectedRoom.getWalletAmount();
        walletAmountWithoutOffer = selectedRoom.getWalletAmountWithoutOffer();
    }

    @Override
    public void onBackPressed() {
        // The first add-on's units go back to zero before leaving. That object can be the one held
        // by the selected room in HotelDataStore, so a chosen add-on would otherwise still be
        // selected when the screen is opened again.
        if (addOns != null && addOns.size() > 0) {
            addOns.get(0).setUnits(0);
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than cancelled is handled per request code. A cancelled result from
        // either request only resets the offer flags.
        if (resultCode != RESULT_CANCELED) {
            L.log(this.getClass().getSimpleName(), "Login result for " + requestCode);
            switch (requestCode) {
                case requestCodeLogin:
                    // The wallet row is shown only when the user is now signed in and both wallet
                    // features are enabled for the country. Either way the offer attempt that
                    // asked for login runs again below.
                    if (AuthUtils.isUserSignedIn() && App.getCountryFeatures().isRBWalletEnabled() && App.getCountryFeatures().isRBHotelWalletEnabled()) {
                        walletWrapper.setVisibility(View.VISIBLE);
                        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendLoginSuccessEvent();
                    } else {
                        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendLoginFailedEvent("credentials failed");
                    }
                    // Passing true, false means a blank code shows the blank-code message and an
                    // applied offer is not removed.
                    applyOrRemoveOffer(true, false);
                    break;
                case 1001:
                    if ((data != null)) {
                        // The add-on list screen returns the full selection. The first add-on is
                        // rebound, and the prices are rebuilt over every returned add-on.
                        addOns = data.getParcelableArrayListExtra("bundle_selected_addon_list");
                        bindAddOnPlan(addOns.get(0));
                        updateAddOnPrices(true);
                    }
                    break;
            }
        } else {
            if (resultCode == RESULT_CANCELED) {
                // Clearing the pending flag lets the user try an offer again after dismissing
                // login.
                offerApplied = false;
                offerActive = false;
                setOfferInProgress(false);
            }
        }
    }

    private void setupViews() {
        updateRedHotelView();
        img_info.setVisibility(View.GONE);
        // Reads the phone rules for the default country code from the in-memory cache; it needs an
        // entry for that code.
        phoneMaxLength = MemCache.getPhoneCodes().get(App.getDefaultCountryPhoneCode()).getMaxLength();
        mobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(phoneMaxLength)});
        offerActionButton.setOnClickListener(this);
        txtToProceed.setText(R.string.proceed_payment);
        setupTermsText();
        setTitle(getString(R.string.text_booking_details));
        // updatePriceLabels runs before applyPrefilledOffer, so a pre-applied offer overwrites the
        // total and discount texts it writes.
        updatePriceLabels();
        presenter.fetchAddOns();
        applyPrefilledOffer();
        textRoomOriginalPrice.setVisibility(View.GONE);
        tv_per_night.setText(R.string.payable_amount);
        textRoomPrice.setTextSize(Utils.dp2px(6));
        // The adapter is created last; showExistingOfferCodes and the offer-removal path use it
        // later.
        offersAdapter = new HotelOffersAdapter(this);
    }

    private void updateRedHotelView() {
        HotelDetailModel hotelDetailModel = HotelDataStore.getInstance().getHotelDetailNewModel();
        if (hotelDetailModel != null && hotelDetailModel.getData() != null) {
            if (hotelDetailModel.getData().isRedHotel()) {
                llThisIsRedHotelView.setVisibility(View.VISIBLE);
            } else {
                llThisIsRedHotelView.setVisibility(View.GONE);
            }
        } else {
            llThisIsRedHotelView.setVisibility(View.GONE);
        }
    }

    private void applyPrefilledOffer() {
        String preOfferCode = "";
        float preOfferAmt = 0f;
        // The flagged path reads the offer amount from the stored extras as a string and parses
        // it, and a non-numeric value makes parseFloat throw. The normal path reads a float extra
        // that defaults to 0. Both keys must be present for either path.
        if (fromNordalia && intentExtras.containsKey("pre_offer_code") && intentExtras.containsKey("pre_offer_amt")) {
            preOfferCode = intentExtras.getString("pre_offer_code");
            preOfferAmt = Float.parseFloat(intentExtras.getString("pre_offer_amt"));
        } else if (getIntent().hasExtra("pre_offer_code") && getIntent().hasExtra("pre_offer_amt")) {
            preOfferCode = getIntent().getStringExtra("pre_offer_code");
            preOfferAmt = getIntent().getFloatExtra("pre_offer_amt", 0);
        }
        fromCrossSellPush = getIntent().getBooleanExtra("is_from_cross_sell_push", false);

        // Example: code "X" with amount 100 sets offerActive, so computeRoomPriceAfterOffer(100)
        // gives tpAlltax + addOnTotal − 100 − walletAmount, and the code is shown as applied. A
        // missing code or an amount of 0 or less shows the field as empty instead.
        if (preOfferCode != null && !preOfferCode.isEmpty() && preOfferAmt > 0) {
            offerActive = true;
            RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendOfferCodeEvent(preOfferCode);
            String congratsText = getString(R.string.congratulations, App.getAppCurrencyUnicode() + preOfferAmt, preOfferCode);
            appliedOffer = new OfferData(preOfferCode, congratsText, preOfferAmt, false, false);
            offerKeyValue = new KeyValue(getString(R.string.offer), preOfferAmt);
            showPreAppliedOffer(congratsText, true);
            showOfferApplied(preOfferCode);
            tvDiscountPrice.setText(preOfferAmt + "");
            totalPrice.setText(String.valueOf(computeRoomPriceAfterOffer(preOfferAmt)));
            textRoomPrice.setText(String.valueOf(computeRoomPriceAfterOffer(preOfferAmt)));
        } else {
            showOfferNotApplied(false);
        }

    }

    private void updatePriceLabels() {
        // The night count comes from Utils and picks both the number and the plural word of the
        // label.
        int numberOfNights = Utils.getNumberNights();
        perNightLabel.setText(numberOfNights + " " + getResources().getQuantityString(R.plurals.nights_plural, numberOfNights));
        // The room price is cut to an int before formatting, so 1234.7 shows as "1234.00".
        calculatedPrice.setText(App.getAppCurrencyUnicode() + " " + String.format("%.2f", (float) selectedRoom.getTp().intValue()));
        taxPrice.setText(App.getAppCurrencyUnicode() + " " + String.format("%.2f", selectedRoom.getTtc()));
        // The discount shows rb_disc only while an offer is applied or active, and 0 otherwise.
        tvDiscountPrice.setText(App.getAppCurrencyUnicode() + " " + (offerApplied || offerActive ? selectedRoom.getRb_disc() : 0));
        // The wallet row appears only when both wallet features are on and the room carries a
        // positive wallet amount; this line never hides it.
        if (App.getCountryFeatures().isRBWalletEnabled() && App.getCountryFeatures().isRBHotelWalletEnabled() && selectedRoom.getWalletAmount() > 0)
            walletWrapper.setVisibility(View.VISIBLE);
        totalPrice.setText(App.getAppCurrencyUnicode() + " " + String.format("%.2f", computeTotalPrice()));
        // The same total is shown twice: with two decimals in the summary and rounded to a whole
        // number in the headline price.
        textRoomPrice.setText(App.getAppCurrencyUnicode() + " " + String.format("%.0f", computeTotalPrice()));
    }

    /**
     * Total = add-ons + room price + taxes − discount − wallet, where the discount and wallet
     * choice follow the offer flags. Example: tp 1000, ttc 180, add-ons 50, rb_disc 100,
     * walletAmount 30 with an offer in effect gives 50 + 1180 − 100 − 30 = 1100. With no offer the
     * discount is 0 and walletAmountWithoutOffer is subtracted.
     */
    private Float computeTotalPrice() {
        return addOnTotal + (selectedRoom.getTp() + selectedRoom.getTtc()) - (offerApplied || offerActive ? selectedRoom.getRb_disc() : 0) - (offerApplied || offerActive ? walletAmount : walletAmountWithoutOffer);
    }

    /**
     * Unlike computeTotalPrice, this starts from the all-tax room price and takes the discount as
     * an argument instead of rb_disc, so it can show a price for an amount the server has just
     * returned.
     */
    private float computeRoomPriceAfterOffer(float offerPrice) {
        return selectedRoom.getTpAlltax().floatValue() + addOnTotal - offerPrice - (offerApplied || offerActive ? walletAmount : walletAmountWithoutOffer);
    }

    /**
     * Rebuilds the add-on rows from scratch and recomputes addOnTotal. Passing true sums every
     * add-on in the list, which is used after the list screen returns. Passing false uses only the
     * first add-on, which is used by the plus, minus and add buttons.
     */
    private void updateAddOnPrices(boolean showCalculation) {
        llAddOnPriceSplit.removeAllViews();
        addOnTotal = 0;
        if (showCalculation) {
            for (AddOnData addOnData : addOns) {
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = layoutInflater.inflate(R.layout.layout_pricing_key_value, null);
                TextView tvDescription = (TextView) child.findViewById(R.id.tv_price_description);
                TextView tvValue = (TextView) child.findViewById(R.id.tv_price);
                tvDescription.setText(addOnData.getHeaderText());
                // Each row's own charge is found by adding the add-on to a running total of 0,
                // while the line below adds it to the real running total.
                tvValue.setText(getString(R.string.rupee_with_value, HotelUtils.addAddOnCharges(0, addOnData, true)));
                llAddOnPriceSplit.addView(child);
                addOnTotal = HotelUtils.addAddOnCharges(addOnTotal, addOnData, true);
            }
        } else {
            AddOnData addOnData = addOns.get(0);
            LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View child = layoutInflater.inflate(R.layout.layout_pricing_key_value, null);
            TextView tvDescription = (TextView) child.findViewById(R.id.tv_price_description);
            TextView tvValue = (TextView) child.findViewById(R.id.tv_price);
            tvDescription.setText(addOnData.getHeaderText());
            tvValue.setText(getString(R.string.rupee_with_value, HotelUtils.addAddOnCharges(0, addOnData, true)));
            llAddOnPriceSplit.addView(child);
            addOnTotal = HotelUtils.addAddOnCharges(addOnTotal, addOnData, true);
        }
        totalPrice.setText(String.format(Locale.getDefault(), "%s %.2f", App.getAppCurrencyUnicode(), computeTotalPrice()));
        textRoomPrice.setText(String.format(Locale.getDefault(), "%s %.0f", App.getAppCurrencyUnicode(), computeTotalPrice()));
        // The local variable shadows the field, so the wallet label follows the offer flags.
        float walletAmount = (offerApplied || offerActive ? this.walletAmount : walletAmountWithoutOffer);
        walletPrice.setText(App.getAppCurrencyUnicode() + " " + String.format("%.2f", walletAmount));
        // The split section shows only when some add-on adds a charge above zero.
        llAddOnPriceSplit.setVisibility(addOnTotal > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showExistingOfferCodes(List<Offer> offers) {
        rvHotelOffers.setAdapter(offersAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvHotelOffers.setLayoutManager(mLayoutManager);
        rvHotelOffers.addItemDecoration(new SpaceItemDecoration(10));
        List<Offer> modifiedOffers = new ArrayList<Offer>();
        // For a cross-sell push, any offer whose code is the fixed placeholder string gets the
        // applied code and is moved to the front. Each match is inserted at index 0, so several
        // matches end up in reverse order. Other offers keep their order.
        if (fromCrossSellPush) {
            for (Offer offer : offers) {
                if (offer.getOfferCode().equalsIgnoreCase("BUS TIN BASED OFFER")) {
                    offer.setOfferCode(appliedOfferCode);
                    modifiedOffers.add(0, offer);
                } else {
                    modifiedOffers.add(offer);
                }
            }
        } else {
            modifiedOffers.addAll(offers);
        }

        rvHotelOffers.setVisibility(View.VISIBLE);
        offersProgress.setVisibility(View.GONE);
        offersAdapter.addOffers(modifiedOffers);

        // The applied code is highlighted only after the list has been filled.
        if (!TextUtils.isEmpty(appliedOfferCode) && !modifiedOffers.isEmpty()) {
            offersAdapter.selectOfferByCode(appliedOfferCode);
        }
    }

    @Override
    public void showOrHideOfferProgressBar(boolean show) {
        offersProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showError(NetworkErrorType networkErrorType) {

    }

    public void showError(int messageCode) {

    }

    /**
     * Resets the offer field to the editable look with a proceed label, and shows the wallet
     * amount used when no offer is in effect. Passing true keeps the typed text.
     */
    private void showOfferNotApplied(boolean defaultOffer) {
        offerCodeEditText.setBackground(ContextCompat.getDrawable(this, R.drawable.hotel_offer_not_applied_background));
        if (!defaultOffer) {
            offerCodeEditText.setText("");
        }
        offerCodeEditText.setEnabled(true);
        offerActionButton.setText(getString(R.string.proceed));
        offerActionButton.setBackgroundColor(ContextCompat.getColor(this, R.color.brand_color));

        walletPrice.setText(App.getAppCurrencyUnicode() + " " + String.format("%.2f", walletAmountWithoutOffer));
    }

    /**
     * The remove label set here is what onClick compares against to choose removal over applying.
     * The disabled field keeps the code from being edited while applied.
     */
    private void showOfferApplied(String offerCode) {
        appliedOfferCode = offerCode;
        offerCodeEditText.setBackground(ContextCompat.getDrawable(this, R.drawable.hotel_offer_applied_background));
        offerCodeEditText.setText(offerCode);
        offerCodeEditText.setEnabled(false);
        offerActionButton.setText(getString(R.string.remove));
        offerActionButton.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_text));

        walletPrice.setText(App.getAppCurrencyUnicode() + " " + String.format("%.2f", walletAmount));
    }

    private void setupTermsText() {
        termsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString ss = new SpannableString(getString(R.string.by_clicking_agree_to_terms_condition));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // On click of terms and conds
                Intent intent = new Intent(CustomerInformationActivity.this, TermAndCondActivity.class);
                intent.putExtra("URL", "https://m.booking-portal.example/hotels/termsandconditions");
                intent.putExtra("title", getString(R.string.terms_and_conds));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        };
        // The link and brand colour cover the string from index 40 to its end, so the clickable
        // part depends on the wording of that resource in each locale.
        ss.setSpan(clickableSpan, 40, getString(R.string.by_clicking_agree_to_terms_condition).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_color)), 40, getString(R.string.by_clicking_agree_to_terms_condition).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsAndConditions.setText(ss);

    }

    /**
     * Counts the text from start to end over one second through a linear Double evaluator.
     * Example: from 500 to 400, at fraction 0.25 it shows 500 + (400 − 500) × 0.25 = 475.00. The
     * double arguments are boxed to Double, which is the type the evaluator casts to.
     */
    private void animatePrice(final TextView textView, double startValue, double endValue) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(startValue, endValue);
        valueAnimator.setEvaluator(new TypeEvaluator<Double>() {
            @Override
            public Double evaluate(float fraction, Double startValue, Double endValue) {
                return interpolate(fraction, startValue, endValue);
            }

            public Double interpolate(float fraction, Double start, Double end) {
                Double interpolatedValue = start + (end - start) * fraction;
                return interpolatedValue;
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(App.getAppCurrencyUnicode() + " " + String.format("%.2f", animation.getAnimatedValue()));
            }
        });
        valueAnimator.start();
    }


    /**
     * Undoes any offer. The discount counts down to 0, and the total runs from the discounted
     * all-tax price to all-tax + add-ons − the no-offer wallet amount. The offer and promotion are
     * cleared on any stored order request, all offer state is reset, and the list highlight is
     * removed.
     */
    private void removeOffer() {
        animatePrice(tvDiscountPrice, selectedRoom.getRb_disc(), 0);
        animatePrice(totalPrice, selectedRoom.getTpAlltax().floatValue() - selectedRoom.getRb_disc(), selectedRoom.getTpAlltax().floatValue() + addOnTotal - getWalletOfferInfo().getWalletAmountWithoutOffer());
        textRoomPrice.setText(String.format("%s %s", App.getAppCurrencyUnicode(), String.valueOf(selectedRoom.getTpAlltax().floatValue() + addOnTotal - getWalletOfferInfo().getWalletAmountWithoutOffer())));
        if (HotelDataStore.getInstance().getOrderRequest() != null) {
            HotelDataStore.getInstance().getOrderRequest().setOfferCodeResponse(null);
            HotelDataStore.getInstance().getOrderRequest().setRBPromotion("");
        }
        appliedOffer = null;
        offerKeyValue = null;
        preAppliedOfferLabel.setVisibility(View.GONE);
        view_offer_code_divider.setVisibility(View.GONE);
        offerApplied = false;
        offerActive = false;
        showOfferNotApplied(false);
        appliedOfferCode = "";
        offersAdapter.clearSelection();
    }

    /**
     * Every field is checked even after one fails, so all errors show at once. A name must be
     * non-empty and pass the field's own check. The email must pass Utils.checkEmailValidity. The
     * phone must have exactly phoneMaxLength characters with no dot.
     */
    private boolean validateForm() {
        boolean isValid = true;

        // With no gender chosen the checked id is −1, findViewById returns null, and this branch
        // flags the error.
        if (findViewById(radioGroupGenders.getCheckedRadioButtonId()) == null) {
            isValid = false;
            textGender.setError(getString(R.string.text_error_gender));
        } else {
            textGender.setError(null);
        }

        if (firstName.getText().toString() == null || firstName.getText().toString().length() == 0 || !firstName.isValid()) {
            isValid = false;
            firstName.setError(getString(R.string.enter_name_error));
        } else {
            firstName.setError(null);
        }
        if (lastName.getText().toString() == null || lastName.getText().toString().length() == 0 || !lastName.isValid()) {
            isValid = false;
            lastName.setError(getString(R.string.enter_last_name_error));
        } else {
            lastName.setError(null);
        }
        if (email.getText().toString() == null || email.getText().toString().length() == 0) {
            isValid = false;
            email.setError(getString(R.string.enter_email_error));
        } else if (!Utils.checkEmailValidity(email.getText().toString())) {
            isValid = false;
            email.setError(getString(R.string.enter_valid_email_error));
        } else {
            email.setError(null);
        }
        if (mobileNumber.getText().toString() == null || mobileNumber.getText().toString().length() == 0 || mobileNumber.getText().toString().length() != phoneMaxLength || mobileNumber.getText().toString().contains(".")) {
            isValid = false;
            mobileNumber.setError(getString(R.string.enter_phone_error));
        } else {
            mobileNumber.setError(null);
        }

        // On failure the form scrolls to the top so the first errors come into view.
        if (!isValid) {
            scrollCustInfo.smoothScrollTo(0, 0);
        }
        return isValid;
    }

    private void applyOfferCode(String offerCode) {
        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendOfferCodeEvent(offerCode);
        presenter.applyOfferCode(offerCode);
        // Marks the request as pending so further offer actions are ignored until a presenter
        // callback clears the flag.
        setOfferInProgress(true);
    }

    @Override
    public void onOfferCodeAppliedSuccessfully(OfferCodeResponse offerCodeResponse, boolean fromExistingOffer) {
        offerApplied = true;
        setOfferInProgress(false);
        String congrats;
        // The server description is preferred. Without one, a congratulations text is built from
        // the promotion value and the code.
        if (offerCodeResponse != null && offerCodeResponse.getDescription() != null && !offerCodeResponse.getDescription().isEmpty()) {
            congrats = offerCodeResponse.getDescription();
        } else {
            congrats = getString(R.string.congratulations, App.getAppCurrencyUnicode() + offerCodeResponse.getPromValue(), offerCodeResponse.getOfferCode());
        }

        // The server's wallet figures replace the ones loaded from the room, so later totals and
        // the payment screen use them.
        walletAmount = offerCodeResponse.getWalletAmount();
        walletAmountWithoutOffer = offerCodeResponse.getWalletAmountWithoutOffer();

        showPreAppliedOffer(congrats, true);
        showOfferApplied(offerCodeResponse.getOfferCode());
        animatePrice(tvDiscountPrice, 0, offerCodeResponse.getPromValue());
        // The total counts down from the full all-tax price to the price after this offer, using
        // the new wallet amount because offerApplied is already true.
        animatePrice(totalPrice, selectedRoom.getTpAlltax().floatValue(), computeRoomPriceAfterOffer(offerCodeResponse.getPromValue()));
        textRoomPrice.setText(App.getAppCurrencyUnicode() + computeRoomPriceAfterOffer(offerCodeResponse.getPromValue()));

        appliedOffer = new OfferData(offerCodeResponse.getOfferCode(), offerCodeResponse.getDescription(), offerCodeResponse.getPromValue(), false, fromExistingOffer);
        offerKeyValue = new KeyValue(getString(R.string.offer), offerCodeResponse.getPromValue());

        // A negative wallet amount from the server hides the wallet row.
        if (offerCodeResponse.getWalletAmount() < 0) {
            walletWrapper.setVisibility(View.GONE);
        }

        // When the offer was applied as part of a proceed tap, payment continues from here.
        if (isProceedRequested()) {
            proceedToPayment();
        }
    }

    @Override
    public void launchLoginDialog(String message) {
        setOfferInProgress(false);
        launchLoginAfterDelay(requestCodeLogin);

        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendLoginPromptEvent();
    }

    /**
     * Shows a message for 3 seconds and then opens the login dialog for a result. Nothing happens
     * if the activity is finishing or destroyed, and onDestroy removes the pending launch and
     * dismisses the dialog.
     */
    private void launchLoginAfterDelay(final int reqCode) {
        if (!isFinishing() && !isDestroyed()) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            loginProgressDialog = progressDialog;
            progressDialog.setMessage(getString(R.string.payment_login_for_offer_hotel));
            progressDialog.show();
            loginHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Intent loginDialog = new Intent(CustomerInformationActivity.this, LoginAsDialog.class);
                    loginDialog.putExtra("login_type", "hotel");
                    startActivityForResult(loginDialog, reqCode);
                }
            }, 3000);
        }
    }

    /**
     * Prefills the guest fields. Saved details take priority. A signed-in user with no saved
     * details gets values from the primary passenger, with the display name split on spaces so the
     * first two words become first and last name. A guest with nothing saved only gets the
     * keyboard.
     */
    private void populateCustomerFields() {
        customerDetail = SharedPreferenceManager.getCustomerDetailModel();

        trackAddToCart();

        if (customerDetail == null && !AuthUtils.isUserSignedIn()) {
            Utils.showKeyBoard(this);
        } else if (customerDetail != null) {
            firstName.setText(customerDetail.firstName);
            lastName.setText(customerDetail.lastName);
            mobileNumber.setText(customerDetail.phone);
            email.setText(customerDetail.email);
            // A missing title, or one matching the male title text, selects the male button; any
            // other title selects the female button.
            if (customerDetail.title == null || customerDetail.title.equalsIgnoreCase(getString(R.string.text_mr))) {
                int selectedGender = 0;
                selectGender(selectedGender);
            } else {
                int selectedGender = 1;
                selectGender(selectedGender);
            }
        } else {
            // A fresh model is needed because selectGender writes the title into customerDetail.
            customerDetail = new CustomerDetailModel();
            RBLoginResponse rbLoginResponse = Model.getPrimaryPassengerData();
            if (rbLoginResponse != null) {
                String fname = "";
                String lname = "";
                if (rbLoginResponse.getDisplayName() != null) {
                    if (rbLoginResponse.getDisplayName().split(" ") != null && rbLoginResponse.getDisplayName().split(" ").length > 1) {
                        fname = "" + rbLoginResponse.getDisplayName().split(" ")[0];
                        lname = "" + rbLoginResponse.getDisplayName().split(" ")[1];
                    } else {
                        fname = "" + rbLoginResponse.getDisplayName();
                    }
                }
                firstName.setText(fname);
                lastName.setText(lname);
                mobileNumber.setText(rbLoginResponse.getPrimaryMobile() == null ? "" : rbLoginResponse.getPrimaryMobile());
                email.setText(rbLoginResponse.getPrimaryEmail() == null ? "" : rbLoginResponse.getPrimaryEmail());
                selectGender(rbLoginResponse.getGender());
            }
        }

    }

    /**
     * Sends an add-to-cart analytics event for the selected room. If reading the store throws, the
     * error is printed and the list, already created but still empty, is sent in finally.
     */
    private void trackAddToCart() {
        List<HashMap<String, String>> hotelLists = null;

        try {
            HotelDataStore hotelDataStore = HotelDataStore.getInstance();
            HashMap<String, String> hotels = new HashMap<>();
            hotelLists = new ArrayList<>();

            hotels.put("name", hotelDataStore.getHotelDetailNewModel().getData().getHtn() + " - " + hotelDataStore.getHotelDetailNewModel().getData().getCty());
            hotels.put("id", hotelDataStore.getHotelDetailNewModel().getData().getHtc());
            // Price is the room's mnp value minus the rounded discount when an offer is in effect.
            // This runs after setupViews, so a pre-applied offer already counts here.
            hotels.put("price", String.valueOf(hotelDataStore.getSelectedRoomDetail().getMnp() - ((offerApplied || offerActive) ? Math.round(hotelDataStore.getSelectedRoomDetail().getRb_disc()) : 0)));
            boolean htType = HotelDataStore.getInstance().getHotelDetailNewModel().getData().isRedHotel();
            hotels.put("variant", hotelDataStore.getSelectedRoomDetail().getRtn());
            hotels.put("brand", htType ? "redHotel" : "NONE");
            hotels.put("category", "HOTELS");
            Events.getInstance().pushDataLayerValue("dimension38", hotelDataStore.getHotelInputData().getNoOfRooms() + " - " + hotelDataStore.getHotelInputData().getNoOfAdults() + " - " + hotelDataStore.getHotelInputData().getNoOfChildren());
            hotels.put("quantity", String.valueOf(hotelDataStore.getHotelInputData().getNoOfRooms()));

            hotelLists.add(hotels);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (hotelLists != null) {
                Events.getInstance().trackAddToCart("addToCart", hotelLists);
            }
        }
    }

    /**
     * Position 0 selects the male title and every other value selects the female title, so a login
     * gender outside 0 and 1 falls to the female title.
     */
    private void selectGender(int position) {
        if (position == 0) {
            customerDetail.title = titles[0];
            radioMale.setChecked(true);
        } else {
            customerDetail.title = titles[1];
            radioFemale.setChecked(true);
        }
    }

    /**
     * Copies the form into the data store for this booking. The title comes from the checked
     * button's tag, so a gender must be chosen first; every call site shown runs validateForm
     * before this.
     */
    private void saveCustDataToStore() {
        CustData custData = new CustData();
        custData.setUsrFirstName(firstName.getText().toString());
        custData.setUsrLastName(lastName.getText().toString());
        custData.setUsrEml(email.getText().toString());
        custData.setUsrPh(mobileNumber.getText().toString());
        custData.setTitle(String.valueOf(findViewById(radioGroupGenders.getCheckedRadioButtonId()).getTag()));
        custData.setCountryPhoneCode(App.getAppCountryISDCode());
        HotelDataStore.getInstance().setCustData(custData);
    }


    /**
     * Saves the form to shared preferences so populateCustomerFields can prefill it next time.
     * Like saveCustDataToStore, it needs a checked gender button.
     */
    private void saveCustomerDetails() {
        customerDetail = new CustomerDetailModel();
        customerDetail.firstName = firstName.getText().toString();
        customerDetail.lastName = lastName.getText().toString();
        customerDetail.email = email.getText().toString();
        customerDetail.phone = mobileNumber.getText().toString();
        String title = String.valueOf(findViewById(radioGroupGenders.getCheckedRadioButtonId()).getTag());
        customerDetail.title = title;
        SharedPreferenceManager.setCustomerDetailModel(customerDetail);
    }


    private void setOfferInProgress(boolean inProgress) {
        this.pendingOfferApply = inProgress;
    }

    private boolean isOfferInProgress() {
        return pendingOfferApply;
    }


    /**
     * Builds the hotel booking request from the search input, the hotel detail and the form,
     * stores it, and then builds the order request. Both are built again on each offer attempt and
     * on proceed, so they reflect the latest form and add-ons.
     */
    private void buildHotelBookingRequest() {
        HotelInputData hotelInputData = HotelDataStore.getInstance().getHotelInputData();
        HotelDetailModel hotelDetailModel = HotelDataStore.getInstance().getHotelDetailModel();
        HBR hbr = new HBR();
        List<List<String>> gal = hotelDetailModel.getData().getGal();
        if (gal != null) {
            // Index 2 of the first gallery entry is used when that entry has more than two items.
            // Otherwise the hrl value is used when it is non-empty.
            if (gal.size() > 0 && gal.get(0) != null && gal.get(0).size() > 2) {
                hbr.setHtImage(gal.get(0).get(2));
            } else if (hotelDetailModel.getData().getHrl() != null && !hotelDetailModel.getData().getHrl().isEmpty())
                hbr.setHtImage(hotelDetailModel.getData().getHrl());
        } else {
            if (hotelDetailModel.getData().getHrl() != null && !hotelDetailModel.getData().getHrl().isEmpty())
                hbr.setHtImage(hotelDetailModel.getData().getHrl());
        }
        hbr.setCtId(hotelInputData.getCityId());
        hbr.setCtNm(hotelInputData.getCityName());
        DateOfJourneyData dateOfJourneyData = hotelInputData.getDateOfJourneyData();
        hbr.setAdNum(hotelInputData.getSrNum());
        hbr.setChNum(hotelInputData.getChNum());
        // Dates are joined as year-month-day strings and then normalised by DateUtils.
        hbr.setCkOut(DateUtils.getInYYYY_MM_DDformat(dateOfJourneyData.getCheckOut_Year() + "-" + dateOfJourneyData.getCheckOut_Month() + "-" + dateOfJourneyData.getCheckOut_DayofMonth()));
        hbr.setCkIn(DateUtils.getInYYYY_MM_DDformat(dateOfJourneyData.getCheckIn_Year() + "-" + dateOfJourneyData.getCheckIn_Month() + "-" + dateOfJourneyData.getCheckIn_DayofMonth()));
        hbr.setHotelName(hotelDetailModel.getData().getHtn());
        hbr.setCost(selectedRoom.getTpAlltax());
        hbr.setChAge(hotelInputData.getChAge());
        hbr.setCountryPhoneCode(App.getAppCountryISDCode());
        hbr.setRoomCode(selectedRoom.getRtc());
        hbr.setRtPlCode(selectedRoom.getRpc());
        hbr.setNR(hotelInputData.getNoOfRooms());
        hbr.setFirstName(firstName.getText().toString());
        hbr.setLastName(lastName.getText().toString());
        hbr.setHtCode(hotelDetailModel.getData().getHtc());
        hbr.setIbp(selectedRoom.getIbp());
        hbr.setHotelAddress(hotelDetailModel.getData().getAdd());
        hbr.setHotelAddress(hotelDetailModel.getData().getAdd());
        hbr.setFwdp(new Gson().toJson(selectedRoom.getFwdp()));

        HotelCustomerMeta hotelCustomMetaForPost = new HotelCustomerMeta();
        hotelCustomMetaForPost.setAppsInstalled(Utils.getMapOfInstalledAppsFlag(App.getContext(), true));
        hbr.setHotelCustomMetaForPost(hotelCustomMetaForPost);

        // The flag is "1" when the hotel's tag collection contains that literal, and "0"
        // otherwise.
        if (hotelDetailModel.getData().getTgh().contains("gostays")) {
            hbr.setGostay("1");
        } else {
            hbr.setGostay("0");
        }

        hbr.setHtRating(String.valueOf(hotelDetailModel.getData().getHsr()));
        HotelDataStore.getInstance().setHbr(hbr);
        ArrayList<AddOnData> requestAddOns = new ArrayList<>();
        if (addOns != null) {
            for (AddOnData addOnData : addOns) {
                // Only add-ons with units go into the request, and each is set to one unit per
                // room. Example: with 3 rooms, an add-on at 1 unit is sent as 3. This changes the
                // shared add-on objects themselves.
                if (addOnData.getUnits() > 0) {
                    addOnData.setUnits(hotelInputData.getNoOfRooms());
                    requestAddOns.add(addOnData);
                }
            }
        }

        buildOrderRequest(selectedRoom, hotelDetailModel, hbr, requestAddOns);

        // On the pre-offer path, the pre-applied code fills the order request only when it has no
        // offer response yet. Otherwise any applied offer always overwrites the response with a
        // new one carrying just the code.
        if (fromNordalia && intentExtras.containsKey("pre_offer_code") && intentExtras.containsKey("pre_offer_amt")
                || getIntent().hasExtra("pre_offer_code") && getIntent().hasExtra("pre_offer_amt")) {
            if ((HotelDataStore.getInstance().getOrderRequest() != null && HotelDataStore.getInstance().getOrderRequest().getOfferCodeResponse() == null) && appliedOffer != null) {
                OfferCodeResponse offerCodeResponse = new OfferCodeResponse();
                offerCodeResponse.setOfferCode(appliedOffer.getOfferCode());
                HotelDataStore.getInstance().getOrderRequest().setOfferCodeResponse(offerCodeResponse);
            }
        } else if (appliedOffer != null) {
            OfferCodeResponse offerCodeResponse = new OfferCodeResponse();
            offerCodeResponse.setOfferCode(appliedOffer.getOfferCode());
            HotelDataStore.getInstance().getOrderRequest().setOfferCodeResponse(offerCodeResponse);
        }
    }

    private void openPaymentScreen() {
        Intent intent = new Intent(this, HotelPaymentActivity.class);
        Bundle bundle = new Bundle();
        if (offerKeyValue != null) {
            bundle.putParcelable(OFFER_CODE_KEY_VALUE, offerKeyValue);
        }

        // The booking's all-tax cost, the add-on total and the wallet snapshot go to payment so it
        // can rebuild the amount.
        bundle.putDouble(PREVIOUS_AMOUNT, HotelDataStore.getInstance().getHbr().getCost());
        bundle.putFloat("BUNDLE_ADD_ON_COST", addOnTotal);
        bundle.putBoolean(CUST_INFO_ORIGIN, true);
        intent.putExtras(bundle);

        intent.putExtra("wallet_offer_info", getWalletOfferInfo());

        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void buildOrderRequest(Rpd selectedRoom, HotelDetailModel hotelDetailModel, HBR hbr, ArrayList<AddOnData> addOns) {
        OrderRequest orderRequest = new OrderRequest();
        // Starts from the hotel's own check-in time. Any selected early check-in add-on replaces
        // it with "0600".
        String checkInTime = hotelDetailModel.getData().getCit();
        // Early check-in add-on moves the check-in time to 6 AM
        for (AddOnData addOnData : addOns) {
            if (addOnData.getAddOnType() == AddOnData.AddonType.SIX_AM_CHECKIN) {
                checkInTime = "0600";
                break;
            }
        }
        orderRequest.setCheckInTime(checkInTime);
        orderRequest.setCheckOutTime(hotelDetailModel.getData().getCot());
        orderRequest.setRBPromotion(hotelDetailModel.getData().getPromo());
        // The vendor discount is sent as its string form.
        orderRequest.setVendorOfferCode((String.valueOf(selectedRoom.getVendorDiscount())));
        hbr.setAdc(hotelDetailModel.getData().getAdc());
        orderRequest.setArrivalTime("");
        orderRequest.setChannel("MOBILEAPP");
        orderRequest.setSpecialRequest("");
        orderRequest.setAddOnList(addOns);
        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendTravellerDetailsEvent();

        hbr.setContractType(selectedRoom.getContracttype());
        HotelDataStore.getInstance().setOrderRequest(orderRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.offer_action:
                // A tap on the offer button is not a proceed, so an offer success after it does
                // not open payment.
                clearProceedRequested();
                if (offerActionButton.getText().toString().equals(getString(R.string.remove))) {
                    removeOffer();
                } else {
                    applyOrRemoveOffer(true, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Payment opens only when the form is valid. The details are saved to preferences and the
     * store, the requests are rebuilt, and the name and title are logged for analytics first.
     */
    private void proceedToPayment() {
        if (validateForm()) {
            saveCustomerDetails();
            saveCustDataToStore();
            buildHotelBookingRequest();
            Map<String, String> params = new HashMap<>();
            params.put("customerName", firstName.getText().toString());
            params.put("customerTitle", String.valueOf(findViewById(radioGroupGenders.getCheckedRadioButtonId()).getTag()));
            HotelAnalytics.c(params);
            openPaymentScreen();
        }
    }

    /**
     * noOfferValid true means a blank code is an error to show. checkPrevOff true means an offer
     * already applied is removed instead of sent again. Nothing runs offline, on an invalid form,
     * or while an offer request is pending.
     */
    private void applyOrRemoveOffer(boolean noOfferValid, boolean checkPrevOff) {
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        } else {
            if (validateForm() && !isOfferInProgress()) {
                if (checkPrevOff && offerApplied) {
                    offerApplied = offerApplied ? false : true;
                    offerActive = false;
                    removeOffer();
                } else if (!noOfferValid || (offerCodeEditText.getText().toString() != null && offerCodeEditText.getText().toString().trim().length() != 0) || !noOfferValid) {
                    offerCodeEditText.setError(null);
                    // Both offer backgrounds are expected to be layer drawables holding a
                    // solid_color_layout shape.
                    LayerDrawable layerDrawable = (LayerDrawable) offerCodeEditText.getBackground();
                    if (layerDrawable != null) {
                        GradientDrawable shape = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.solid_color_layout);
                        if (shape != null) {
                            shape.setStroke(3, ContextCompat.getColor(this, R.color.caldroid_gray));
                        }
                    }
                    saveCustDataToStore();
                    buildHotelBookingRequest();
                    if (offerCodeEditText.getText().toString() != null && !offerCodeEditText.getText().toString().isEmpty()) {
                        applyOfferCode(offerCodeEditText.getText().toString());
                    } else if (isProceedRequested()) {
                        proceedToPayment();
                    }
                } else if (noOfferValid) {
                    showPreAppliedOffer(getString(R.string.blank_offer_code), false);
                    LayerDrawable layerDrawable = (LayerDrawable) offerCodeEditText.getBackground();
                    GradientDrawable shape = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.solid_color_layout);
                    shape.setStroke(3, Color.RED);
                }

            }
        }
    }

    @Override
    public void onValidOfferCodeApplied(String offerCode) {
        setOfferInProgress(false);
    }

    /**
     * A rejected code clears all offer state, then shows the code text, or a generic invalid
     * message when the code is null.
     */
    @Override
    public void onInvalidOfferCodeApplied(String offerCode, int responseCode) {
        setOfferInProgress(false);
        removeOffer();
        L.logMessage("TAG OFFER:" + offerCode);
        showPreAppliedOffer(offerCode == null ? getString(R.string.invalid_offer) : offerCode, false);
    }

    @Override
    public void onInvalidOfferCodeApplied(OfferCodeResponse offerCodeResponse, int responseCode) {
        setOfferInProgress(false);
        // The new no-offer wallet figure must be stored before removeOffer, because its closing
        // total animation reads that field.
        walletAmountWithoutOffer = offerCodeResponse.getWalletAmountWithoutOffer();
        removeOffer();
        L.logMessage("TAG OFFER:" + offerCodeResponse.getMessage());
        showPreAppliedOffer(offerCodeResponse.getDescription() == null ? getString(R.string.invalid_offer) : offerCodeResponse.getDescription(), false);
    }

    @Override
    public void showProgress() {
        offerProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        offerProgressBar.setVisibility(View.GONE);
    }

    /**
     * Offline, during a pending request or with an invalid form, the card highlight is cleared
     * instead. Tapping the card already applied does nothing. Any other card clears the stored
     * offer and promotion, fills the field, rebuilds the requests and sends the code.
     */
    @Override
    public void onOfferClicked(String offerCode) {
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            offersAdapter.clearSelection();
        } else if (!isOfferInProgress() && validateForm()) {
            if (!appliedOfferCode.equals(offerCode)) {
                if (HotelDataStore.getInstance().getOrderRequest() != null) {
                    HotelDataStore.getInstance().getOrderRequest().setOfferCodeResponse(null);
                    HotelDataStore.getInstance().getOrderRequest().setRBPromotion("");
                }
                offerCodeEditText.setText(offerCode);
                offerCodeEditText.setError(null);
                saveCustDataToStore();
                buildHotelBookingRequest();
                applyOfferCode(offerCode);
            }
        } else {
            offersAdapter.clearSelection();
        }
    }

    /**
     * Shows the offer message above the field, green for success and in the brand colour for
     * errors or prompts.
     */
    private void showPreAppliedOffer(String congratsText, boolean appliedSuccessfully) {
        preAppliedOfferLabel.setVisibility(View.VISIBLE);
        view_offer_code_divider.setVisibility(View.VISIBLE);
        preAppliedOfferLabel.setText(congratsText);
        if (appliedSuccessfully) {
            preAppliedOfferLabel.setTextColor(ContextCompat.getColor(this, R.color.success_green));
        } else {
            preAppliedOfferLabel.setTextColor(ContextCompat.getColor(this, R.color.brand_color));
        }
    }

    /**
     * Opens the offer detail slider for one code in the hotel context. The dialog closes when its
     * book button is tapped.
     */
    public void showOfferDetailsDialog(String offerCode) {

        OffersSliderFragment detailFragment = new OffersSliderFragment();
        Bundle args = new Bundle();
        args.putString("OFFER_CODE", offerCode);
        args.putBoolean(OffersDetailFragment.EXTRA_DISMISS_DIALOG_ON_BOOK_CLICK, true);
        args.putString("businessunit", "HOTEL");
        detailFragment.setArguments(args);
        detailFragment.show(getSupportFragmentManager(), "Dialog Fragment");
    }

    /**
     * A new intent reloads the whole screen with its extras, which are also handed to HotelUtils
     * as deep-link data. The presenter is created only if it does not exist yet.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intentExtras = intent.getExtras();
        HotelUtils.getInstance().setDeepLinkData(intentExtras);
        if (presenter == null) {
            presenter = new HotelCustomerInfoPresenterImpl(this);
        }
        loadScreenData();
    }

    @OnClick
    void onLowestPrinceLayoutClicked() {
        PromotionDialog.newInstance(1).show(getSupportFragmentManager(), "promotional_dialog");
    }

    /**
     * Builds a new snapshot of both wallet figures on each call, so later changes to the fields
     * are not reflected in one already passed on.
     */
    private WalletOfferInfo getWalletOfferInfo() {
        WalletOfferInfo walletOfferInfo = new WalletOfferInfo(walletAmount, walletAmountWithoutOffer);
        return walletOfferInfo;
    }

    /**
     * Set by the proceed tap and cleared by the offer button, so only a proceed-started offer
     * leads on to payment after success.
     */
    private void markProceedRequested() {
        this.proceedRequested = true;
    }

    private void clearProceedRequested() {
        this.proceedRequested = false;
    }

    private boolean isProceedRequested() {
        return this.proceedRequested;
    }

    /**
     * Stops the delayed login launch and its dialog, then cancels presenter work before teardown.
     */
    @Override
    protected void onDestroy() {
        loginHandler.removeCallbacksAndMessages(null);
        if (loginProgressDialog != null && loginProgressDialog.isShowing()) {
            loginProgressDialog.dismiss();
        }
        presenter.cancelRequest();
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick
    public void onPriceAndProceedClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_plan_Add:
                // The add button toggles on its label. Adding shows the 6:00 AM check-in, and
                // removing restores the hotel's formatted check-in time.
                if (tvAddPlan.getText().toString().equalsIgnoreCase(getString(R.string.add))) {
                    changeAddOnUnits(addOns.get(0), true);
                    tvCheckInTime.setText(getString(R.string.check_in_camel_with_value_down, "6:00 AM"));

                } else {
                    changeAddOnUnits(addOns.get(0), false);
                    String checkInTime = HotelUtils.getFormattedTime(HotelDataStore.getInstance().getHotelDetailNewModel().getData().getCit());
                    tvCheckInTime.setText(getString(R.string.check_in_camel_with_value_down, checkInTime));
                }
                break;
            case R.id.txt_to_proceed:
                markProceedRequested();
                // With no code typed, payment opens at once. Otherwise the code is applied first
                // (blank codes allowed, no removal), and payment follows from the success
                // callback.
                if (TextUtils.isEmpty(offerCodeEditText.getText().toString())) {
                    proceedToPayment();
                } else {
                    applyOrRemoveOffer(false, false);
                }
                break;
            case R.id.tv_minusAddon:
                changeAddOnUnits(addOns.get(0), false);
                break;
            case R.id.tv_plusAddon:
                changeAddOnUnits(addOns.get(0), true);
                break;
            case R.id.tv_view_all_addon:
                Intent intent = new Intent(this, HotelAddonListActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("bundle_hotel_addon_data", bundle);
                // The payable passed to the list screen leaves out add-ons and always subtracts
                // the room's own wallet amount, whatever the current wallet figure is.
                float originalPrice = ((selectedRoom.getTp()) + selectedRoom.getTtc()) - (offerApplied || offerActive ? selectedRoom.getRb_disc() : 0) - selectedRoom.getWalletAmount();
                bundle.putFloat("bundle_total_payable", originalPrice);
                bundle.putParcelableArrayList("bundle_addon_list", addOns);
                // The result comes back with request code 1001 in onActivityResult.
                startActivityForResult(intent, 1001);
                break;
        }
    }

    /**
     * Adds or removes one unit on the first add-on and rebuilds its price row. User-controlled
     * add-ons show a unit counter in place of the add button once units are above zero. Others
     * just switch the button between add and remove.
     */
    private void changeAddOnUnits(AddOnData addOnData, boolean isAdd) {
        if (isAdd) {
            addOnData.setUnits(addOnData.getUnits() + 1);
            addOns.set(0, addOnData);
        } else {
            addOnData.setUnits((addOnData.getUnits() - 1));
            addOns.set(0, addOnData);
        }
        updateAddOnPrices(false);
        if (addOnData.isIsUserControlled()) {
            tvAddOnUnits.setText(String.valueOf(addOnData.getUnits()));
            llAddUnits.setVisibility(addOnData.getUnits() > 0 ? View.VISIBLE : View.GONE);
            tvAddPlan.setVisibility(addOnData.getUnits() > 0 ? View.GONE : View.VISIBLE);
        } else {
            tvAddPlan.setText(addOnData.getUnits() > 0 ? getString(R.string.remove) : getString(R.string.add));
        }
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showSnackMessage(String message) {

    }

    @Override
    public void showSnackMessage(int messageId) {

    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void stopInteraction(boolean enable) {

    }

    @Override
    public void showAddons(@NotNull ArrayList<AddOnData> addOnList) {
        this.addOns = addOnList;
        updateAddOnsView(addOnList);
    }

    /**
     * Hides the loading row and binds the first add-on. The view-all link is hidden when there are
     * fewer than two. An empty or null list leaves the add-on section as it was.
     */
    public void updateAddOnsView(ArrayList<AddOnData> addOnList) {
        RBAnimationUtils.collapse(layoutAdditionalProgress);
        if (addOnList != null && !addOnList.isEmpty()) {
            if (addOnList.size() < 2) {
                tvViewAllAddOn.setVisibility(View.GONE);
            }
            layoutAddonContainer.setVisibility(View.VISIBLE);
            bindAddOnPlan(addOnList.get(0));
        }
    }

    /**
     * Fills the add-on card. Early check-in uses its own layout instead of the plan name, and a
     * charge below 1 shows "Free". Unit controls change only when units are already above zero.
     */
    private void bindAddOnPlan(@NotNull AddOnData addOnData) {
        if (addOnData.getAddOnType() == AddOnData.AddonType.SIX_AM_CHECKIN) {
            tvPlanName.setVisibility(View.GONE);
            layout_6am_check_in.setVisibility(View.VISIBLE);
        } else {
            tvPlanName.setVisibility(View.VISIBLE);
            layout_6am_check_in.setVisibility(View.GONE);
        }
        tvPlanName.setText(addOnData.getHeaderText());
        tvPlanDescription.setText(addOnData.getText());
        float charges = addOnData.getTotalChargesWithTax();
        tvPlanPrice.setText(charges < 1 ? "Free" : getString(R.string.rupee_with_value, charges));
        if (addOnData.getUnits() > 0) {
            if (addOnData.isIsUserControlled()) {
                llAddUnits.setVisibility(addOnData.getUnits() > 0 ?
                        View.VISIBLE : View.GONE);
                tvAddPlan.setVisibility(addOnData.getUnits() > 0 ?
                        View.GONE : View.VISIBLE);
                tvAddOnUnits.setText(String.valueOf(addOnData.getUnits()));
            } else {
                llAddUnits.setVisibility(addOnData.getUnits() > 0 ? View.GONE : View.VISIBLE);
                tvAddPlan.setVisibility(addOnData.getUnits() > 0 ? View.VISIBLE : View.GONE);
                tvAddPlan.setText(addOnData.getUnits() > 0 ? getString(R.string.remove) : getString(R.string.add));
            }
        }
        // When the selected room's own add-on is marked selected, a tap on the add button is
        // simulated, so it goes through the same path as a user tap.
        if (HotelDataStore.getInstance().getSelectedRoomDetail().getAddOnData() != null && HotelDataStore.getInstance().getSelectedRoomDetail().getAddOnData().isSelected()) {
            tvAddPlan.performClick();
        }
    }

    /**
     * On failure only the loading row is hidden, leaving the add-on section hidden.
     */
    @Override
    public void showAddOnError() {
        layoutAdditionalProgress.setVisibility(View.GONE);
    }
}
