package in.redbus.android.busBooking.custInfo;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.MPax;
import com.lorralin.core.entities.common.custinfo.AddOnsData;
import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.srp.search.RBPCampaignDetails;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.LMBNudgeView;
import in.redbus.android.R;
import in.redbus.android.addon.AddOnTermsListner;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.di.CustInfoSubModule;
import in.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber;
import in.redbus.android.busBooking.seatLayoutBottomSheet.BusFeaturesFragment;
import in.redbus.android.busBooking.seatlayout.CheaperThanCounterComponentKt;
import in.redbus.android.busBooking.seatlayout.LastMinutePromoComponentKt;
import in.redbus.android.buspass.views.BusPassBottomSheet;
import in.redbus.android.buspass.views.ConfirmRedemptionBottomSheet;
import in.redbus.android.buspass.views.NewPassFunnelCustInfoView;
import in.redbus.android.buspass.views.PassCustInfoView;
import in.redbus.android.buspass.views.PassFunnelCustInfoView;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.events.BusEvents;
import in.redbus.android.insurance.InsuranceViewIntegratorListener;
import in.redbus.android.kotlinExtensionFunctions.CommonExtensionsKt;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;
import in.redbus.android.util.AccessibilityHelper;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Activity class which implements {@link CustomerInfoScreenInterface.View}
 * And extends {@link TransactionalActivity}.
 * . All the view level changes are done in this class
 */
public class CustInfoView extends TransactionalActivity
implements CustomerInfoScreenInterface.View, View.OnClickListener,
InsuranceViewIntegratorListener, TermsAndConditionsView.TextSpanClickListener,
PassengersView.SavedPassengerSelectionListener, CoPassengerSelectionView.CoPassengerSelectionListener,
MpaxPhoneNumber.PhoneNumberChangeListner, AddOnTermsListner, GenderErrorBottomSheetLayout.BottomSheetListener,
AdditionalServicesView.AddonsCallback, CustInfoFareBreakup.FarebreakupCallback,
PassCustInfoView.PassCustInfoEventListener, BusPassBottomSheet.PassSelectionCallBack, ConfirmRedemptionBottomSheet.ConfirmRedeemCallBack,
AdditionalServicesDetailView.DetailsCallback {
    public BusData busData;
    public ArrayList passengers;
    public TermsAndConditionsView termsAndConditionsView;
    @BindView(R.ViewIds.customAppBarLayout)
    AppBarLayout customAppBarLayout;
    public ContactsView contactsView;
    public PassengersView passengersView;
    public Button continueButton;
    public TextView totalPayableText;
    @Nullable @BindView(R.ViewIds.item_hotdeals_nudge)
    ConstraintLayout hodDealsNudges;
    @Inject
    CustomerInfoScreenInterface.Presenter presenter;
    public SeatAssuranceView seatAssuranceView;
    public Button actionButton;
    public RelativeLayout progressLayout;
    public ScrollView contentScroll;
    public TextView strikeThroughText;
    public TextView extraChargesText;
    public CoPassengerSelectionView coPassengerSelectionView;
    public ArrayList coTravellers;
    public String forcedSeatsGender;
    public boolean isRegionOfferAvailable;
    public boolean allowLadyNextToMale;
    /**
     * This stays null unless a short-route bus arrives in under 10 minutes.
     */
    public CountDownTimer countDownTimer = null;
    @BindView(R.ViewIds.refund_promo_layout)
    LinearLayout refundPromoLineraLayout;
    @BindView(R.ViewIds.additional_services_txt)
    TextView additionServiceTxt;
    @BindView(R.ViewIds.otg_banner)
    ConstraintLayout mConstraintLayout;
    @BindView(R.ViewIds.imageView4)
    ImageView mConstraintLayoutImage;
    @BindView(R.ViewIds.textView8)
    TextView text_hero_banner;
    @BindView(R.ViewIds.img_close)
    ImageView imgClose;
    public ConstraintLayout bottomContainer;
    public boolean fullScreenAddons;
    public CustInfoFareBreakup fareBreakup;
    public ConstraintLayout amountDetailsContainer;
    public ImageView fareBreakupState;
    public TextView infoTextView;
    public TextView gftBanner;

    @BindView(R.ViewIds.lmbNextBpContainer)
    LMBNudgeView lmbNextBpContainer;

    /**Refund and reschedule*/
    public ConstraintLayout bookingPolicy;
    public ConstraintLayout gftRebookBanner;
    @BindView(R.ViewIds.refundable_icon)
    AppCompatImageView refundableIcon;
    @BindView(R.ViewIds.reschedulable_icon)
    AppCompatImageView reschedulableIcon;
    @BindView(R.ViewIds.refundableText)
    AppCompatTextView refundableText;
    @BindView(R.ViewIds.reschedulableText)
    AppCompatTextView reschedulableText;

    /**
     * This is read once, when the activity object is created, so later feature config changes do
     * not affect it.
     */
    public boolean bcpEnabled = MemCache.getFeatureConfig().isBcpEnabled();
    public ArrayList extraItems;
    public boolean allowLadiesToBookDoubleSeats;
    public HashMap addOnsMap;
    public ArrayList selectedAddons;
    public NewPassFunnelCustInfoView newPassFunnelCustInfoView;

    public Runnable pendingRunnable;

    public Boolean hotDealsNudgeShown;

    @BindView(R.ViewIds.cust_info_scroll)
    ScrollView custInfoScroll;
    @BindView(R.ViewIds.short_routes_include)
    CardView short_routes_view;
    public PassCustInfoView passCustInfoView;
    public PassFunnelCustInfoView passFunnelCustInfoView;
    public boolean isFromDetailResumeCard;

    public ConstraintLayout busPassInFunnelNote;
    @BindView(R.ViewIds.switch_consent)
    SwitchCompat consent;
    @BindView(R.ViewIds.new_switch_consent)
    SwitchCompat newConsent;
    public int flowType;
    public MPax primaryPax;

    /**
     * Counts down to the bus's estimated arrival. When it finishes, it opens the next boarding
     * point screen with the last remaining time.
     */
    private class CustInfoTimer extends CountDownTimer {
        private long mTime = 0;
        private boolean check = false;
        public CustInfoTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keep the last remaining time so onFinish can hand it on to the next boarding point
            // screen.
            mTime = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            Fragment f = getSupportFragmentManager().findFragmentByTag(LMBNudgeView.TAG);
            // The check flag makes the next boarding point screen open at most once per timer. It
            // is also skipped while the LMB nudge fragment is already attached.
            if (!check && (f == null)) {
                BusEvents.gaOpenScreen("LMBCustInfoNextBPDialogueScreen");
                check = true;
                // Tell the next boarding point screen whether the journey has already started
                Bundle bundle = new Bundle();
                // alreadyStarted is true only when the latest recorded remaining time is negative.
                // mTime stays 0 if no tick arrived before the timer finished.
                bundle.putBoolean("alreadyStarted", (mTime < 0));
                BookingDataStore.getInstance().setTimeOfNextBP(mTime);
                Intent intent = new Intent(CustInfoView.this, LMBNextBpActivity.class);
                intent.putExtra(LMBNextBpActivity.BUNDLE_KEY, bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Builds the customer info screen from BookingDataStore and the intent extras. The order of
     * steps matters: views are bound first, then injection, then the presenter calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cust_info_view);
        ButterKnife.bind(this);
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        passengers = bookingDataStore.getSelectedSeats();
        busData = BookingDataStore.getInstance().getSelectedBus();
        CityData source = bookingDataStore.getSourceCity();
        CityData destination = bookingDataStore.getDestCity();
        Toolbar toolbarInCustInfo;

         // The step before customer info depends on whether the boarding and dropping points were
         // chosen automatically. The middle toolbar title is always step 4.
         if (getIntent().getBooleanExtra("isBpDpAutoSelected", false))
            toolbarInCustInfo = initialiseToolBar(customAppBarLayout, getString(R.string.screen_choose_seat), String.format("4. %1$s", getString(R.string.screen_customer_info)), getString(R.string.screen_payment));
         else toolbarInCustInfo = initialiseToolBar(customAppBarLayout, getString(R.string.screen_select_bp_dp), String.format("4. %1$s", getString(R.string.screen_customer_info)), getString(R.string.screen_payment));
        TextView title = toolbarInCustInfo.findViewById(R.ViewIds.title);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // The title uses the first source that is available. Short-route flows use boarding and
        // dropping point names. Next come the location names, shown on up to two lines at 16sp,
        // then the bus source and destination, and finally the city names. If none is available,
        // the title keeps its default text.
        if (bookingDataStore.isShortRouteFlow() && bookingDataStore.getBoardingPoint() != null && bookingDataStore.getBoardingPoint().getName() != null
                && bookingDataStore.getDroppingPoint() != null && bookingDataStore.getDroppingPoint().getName() != null) {
            title.setText(bookingDataStore.getBoardingPoint().getName() + " " + getString(R.string.to) + " " + bookingDataStore.getDroppingPoint().getName());
        } else if (bookingDataStore.getBoardingPoint() != null && bookingDataStore.getBoardingPoint().getBpWithCityLocationName() != null
                    && !bookingDataStore.getBoardingPoint().getBpWithCityLocationName().isEmpty()
                    && bookingDataStore.getDroppingPoint() != null && bookingDataStore.getDroppingPoint().getBpWithCityLocationName() != null
                && !bookingDataStore.getDroppingPoint().getBpWithCityLocationName().isEmpty()) {
            title.setTextSize(16);
            title.setMaxLines(2);
            title.setText(bookingDataStore.getBoardingPoint().getBpWithCityLocationName() +
                    " " + getString(R.string.to) +" " + bookingDataStore.getDroppingPoint().getBpWithCityLocationName());
        } else if (busData != null && busData.getSrc() != null && busData.getDst() != null) {
            title.setText(busData.getSrc() + " " + getString(R.string.to) + " " + busData.getDst());
        }
        else if (source != null && source.getName() != null && destination != null && destination.getName() != null) {
            title.setText(source.getName() + " " + getString(R.string.to) + " " + destination.getName());
        }

        // passengers must be non-null here, since its size is read without a check.
        BusEvents.gaPassengerCount(passengers.size());

        toolbarInCustInfo.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        contactsView = findViewById(R.ViewIds.contacts_view);
        passengersView = findViewById(R.ViewIds.passenger_view);
        extraChargesText = findViewById(R.ViewIds.text_extra_charges);
        infoTextView = findViewById(R.ViewIds.text_ot_no_charges);
        actionButton = findViewById(R.ViewIds.continueButton);
        gftRebookBanner = findViewById(R.ViewIds.gft_rebook_banner);
        bookingPolicy = findViewById(R.ViewIds.booking_policy);
        gftBanner = findViewById(R.ViewIds.gft_banner);
        additionServiceTxt = findViewById(R.ViewIds.additional_services_txt);
        if( BookingDataStore.getInstance().isPassRedemption()){
            actionButton.setText(R.string.book_your_seat);
        }
        // A non-empty GFT session string shows the rebook banner and is also the format argument
        // of its message.
        if(!BookingDataStore.getInstance().getIsGftFlowSession().isEmpty()) {
            gftRebookBanner.setVisibility(View.VISIBLE);
            gftBanner.setText(Utils.getDecodedString(getString(R.string.gftFunnelMsg,
                    BookingDataStore.getInstance().getIsGftFlowSession())));
        }
        continueButton = findViewById(R.ViewIds.proceed_to_payment);
        bottomContainer = findViewById(R.ViewIds.proceed_container);
        totalPayableText = findViewById(R.ViewIds.total_payable_amount);
        strikeThroughText = findViewById(R.ViewIds.strike_through_amount);
        TextView subText = findViewById(R.ViewIds.totalPayableSubText);
        busPassInFunnelNote = findViewById(R.ViewIds.bus_pass_infunnel_note);
        progressLayout = findViewById(R.ViewIds.progress_view);
        contentScroll = findViewById(R.ViewIds.cust_info_scroll);
        coPassengerSelectionView = findViewById(R.ViewIds.co_passenger_selection_view);
        termsAndConditionsView = findViewById(R.ViewIds.tv_terms_conditions_view);
        seatAssuranceView = findViewById(R.ViewIds.seatAssuranceView);
        passCustInfoView = findViewById(R.ViewIds.pass_cust_info);
        passFunnelCustInfoView = findViewById(R.ViewIds.pass_funnel_cust_info);
        newPassFunnelCustInfoView = findViewById(R.ViewIds.new_pass_funnel_cust_info);

        // The presenter is null until this injection runs, so it must come before
        // presenter.getMPaxDetails() and the cancellation policy call.
        App.getAppComponent()
                .plus(new CustInfoSubModule(this))
                .inject(this);
        termsAndConditionsView.setSpanClickListener(this);
        actionButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        BookingDataStore.getInstance().getSeatLayoutData();
        // These reads assume the launching intent always carries an extras bundle; getExtras()
        // returning null would throw here.
        fullScreenAddons = getIntent().getExtras().getBoolean("full_screen_addons", false);

        refundPromoLineraLayout = findViewById(R.ViewIds.refund_promo_layout);
        coTravellers = getIntent().getExtras().getParcelableArrayList("PASSENGERS");
        forcedSeatsGender = getIntent().getExtras().getString("forced_seats_gender");
        flowType = getIntent().getExtras().getInt("rgb_program_value", 0);
        allowLadyNextToMale = getIntent().getExtras().getBoolean("allowLadyNextToMale",false);
        allowLadiesToBookDoubleSeats = getIntent().getExtras().getBoolean("allowLadiesToBookDoubleSeats" ,false);
        isRegionOfferAvailable = getIntent().getExtras().getBoolean("isRegionOfferAvailable", false);
        primaryPax = getIntent().getExtras().getParcelable("rto_mpax_pre_data");
        extraItems = getIntent().getExtras().getParcelableArrayList("rsPl");
        String discountText = getIntent().getExtras().getString("DISCOUNT_TEXT", null);
        long lmrdExpiryTs = getIntent().getExtras().getLong("LMRD_EXPIRY_EPOCH", 0);
        if (BookingDataStore.getInstance().isPassRedemption()) {
            OrderDetails orderDetails = BookingDataStore.getInstance().getPassOrderDetails();
            // For pass redemption the primary passenger comes from the first trip's first pax
            // entry. getPaxlist() must therefore be non-empty, and passengers must hold at least
            // one seat.
            if (orderDetails != null && orderDetails.getTrips() != null && orderDetails.getTrips().size() >= 1) {
                OrderDetails.Mpaxlist mpaxlist = orderDetails.getTrips().get(0).getPaxlist().get(0).getMpaxlist();
                // Serialise to JSON and parse back as MPax, which copies the fields between two
                // unrelated types that share JSON names.
                String mpax = new Gson().toJson(mpaxlist, OrderDetails.Mpaxlist.class);
                primaryPax = new Gson().fromJson(mpax, MPax.class);
                ArrayList coTravellersLocal = new ArrayList<BusCreteOrderRequest.Passenger>();
                BusCreteOrderRequest.Passenger passenger = new BusCreteOrderRequest.Passenger();
                // The same JSON is parsed into a plain Map for the passenger's pax list.
                passenger.setPaxList(new Gson().fromJson(mpax, Map.class));
                passenger.setIsPrimaryPassenger(true);
                passenger.setSeatNumber(((SeatData)passengers.get(0)).getId());
                coTravellersLocal.add(passenger);
                // The co-travellers from the intent are replaced by one primary passenger on the
                // first selected seat.
                coTravellers = coTravellersLocal;
            }
        }
        isFromDetailResumeCard = getIntent().getExtras().containsKey("IS_FROM_DETAIL_RESUME_CARD");
        selectedAddons = getIntent().getExtras().getParcelableArrayList("selected_addons");
        // The fare breakup is wired only for full-screen add-ons with at least one selected
        // add-on. Otherwise these fields stay null.
        if (fullScreenAddons && selectedAddons != null && !selectedAddons.isEmpty()) {
            fareBreakup = findViewById(R.ViewIds.fare_breakup_container);
            amountDetailsContainer = findViewById(R.ViewIds.amount_details_container);
            fareBreakupState = findViewById(R.ViewIds.fare_breakup_state);
            // The container starts with a Boolean tag of false, and clicks on it go to this
            // activity.
            amountDetailsContainer.setTag(false);
            amountDetailsContainer.setOnClickListener(this);
            if(addOnsMap == null){
                addOnsMap = new HashMap();
            }
            // Each add-on's extraParams string is parsed into a JsonObject, and a null string
            // becomes an empty object. The string is then cleared so only the parsed form remains.
            for (AddOnsData addOnsData : (ArrayList<AddOnsData>) selectedAddons){
                if (addOnsData.getExtraParams() != null)
                    addOnsData.setExtra((JsonObject) new JsonParser().parse(addOnsData.getExtraParams()));
                else
                    addOnsData.setExtra(new JsonObject());
                addOnsData.setExtraParams(null);
                // Add-ons are keyed by uuid; a duplicate uuid keeps the last one in the list.
                addOnsMap.put(addOnsData.getUuid(), addOnsData);
            }
            // The fare display is refreshed only after every selected add-on is in the map.
            updateFareDisplay();
        }

        presenter.getMPaxDetails();

        if (MemCache.getFeatureConfig().isSeatAssuranceEnabled() && !BookingDataStore.getInstance().isPassRedemption()) {
            seatAssuranceView.setVisibility(View.VISIBLE);
            seatAssuranceView.setVisibilityOfCallToAction(false);
        }

        if (BookingDataStore.getInstance().isShortRouteFlow()) {
            BusEvents.gaOpenScreen("LMBCustInfoScreen");
            // The stored ETA is compared with the current epoch time in milliseconds. A negative
            // result means the estimated arrival has already passed.
            long busEta = SharedPreferenceManager.getBusEstimatedTimeOfArrival() - System.currentTimeMillis();
            // busEta is in milliseconds, so integer division gives whole minutes. For example,
            // 599,999 ms gives 9 minutes and the card shows; 600,000 ms gives 10 and it does not.
            // A past or zero ETA never starts the timer.
            if ((busEta > 0) && ((busEta / 1000) / 60) < 10) {
                short_routes_view.setVisibility(View.VISIBLE);
                // The timer ticks once per second, and countDownTimer stays null unless this
                // branch runs.
                countDownTimer = new CustInfoTimer(busEta, 1000);
                countDownTimer.start();
            }
        }

        // flowType comes from the rgb_program_value extra, and 0 is the default. The value 2 shows
        // the primo banner unless the experiment flag hides it; otherwise the OTG banner rule
        // applies.
        if (flowType == 2 && !Pokus.isPrimoHideABEnabled()) {
            mConstraintLayout.setVisibility(View.VISIBLE);
            mConstraintLayoutImage.setImageResource(R.drawable.ic_primo_logo_blue);
            mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimoBlue));
            text_hero_banner.setText(getString(R.string.primo));
            // The primo text from the seat layout replaces the default title only when every level
            // is non-null.
            if (BookingDataStore.getInstance().getSeatLayoutData() != null
                    && BookingDataStore.getInstance().getSeatLayoutData().getPrimoText() !=null
                    && BookingDataStore.getInstance().getSeatLayoutData().getPrimoText().getText() !=null) {
                text_hero_banner.setText(BookingDataStore.getInstance().getSeatLayoutData().getPrimoText().getText());
            }
            extraChargesText.setVisibility(View.GONE);
            infoTextView.setVisibility(View.VISIBLE);
            if (BookingDataStore.getInstance().getSeatLayoutData() != null
                    && BookingDataStore.getInstance().getSeatLayoutData().getPrimoText() !=null
                    && BookingDataStore.getInstance().getSeatLayoutData().getPrimoText().getSubtext() !=null) {
                    infoTextView.setText(BookingDataStore.getInstance().getSeatLayoutData().getPrimoText().getSubtext());
            }
            // Add 25 px of top padding to the close icon in the primo variant.
            imgClose.setPadding(0,25,0,0);
            imgClose.setOnClickListener(this);

            HashMap<String, String> primoBannerMap = BusFeaturesFragment.Companion.getUserBookingAndPersDetails();
            RBAnalyticsEventDispatcher.getInstance().getPrimoBusesEvents().primoBannerOnCustInfoScreenShownEvent(primoBannerMap);
        } else {
            if(Utils.shouldOTGBannerShow()) {
                mConstraintLayout.setVisibility(View.VISIBLE);
                imgClose.setOnClickListener(this);
            } else {
                mConstraintLayout.setVisibility(View.GONE);
            }
        }
        BookingDataStore bookingDataStoreObj = BookingDataStore.getInstance();
        String date = bookingDataStoreObj.getDateOfJourneyData().getDateOfJourney(3);

        if (bookingDataStoreObj.getSelectedBus() != null) {
            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().init(
                    Integer.toString(bookingDataStoreObj.getSelectedBus().getRouteId()),
                    bookingDataStoreObj.getSelectedBus().getSrc(),
                    bookingDataStoreObj.getSelectedBus().getDst(),
                    date,
                    bookingDataStoreObj.getSelectedBus().getTravelsName(),
                    bookingDataStoreObj.getSelectedBus().getTravelsName()
            );

            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoOpenEvent();
        }
        Boolean isWhatsAppOptedInDefault = App.getCountryFeatures().isWhatsAppOptInEnabled();
        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendDefaultWhatsappStatus(isWhatsAppOptedInDefault);
        // Both consent switches report the same WhatsApp opt-in events, so either layout variant
        // is tracked.
        consent.setOnCheckedChangeListener((buttonView, isChecked) ->
                RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendIsWhatsAppOptedInEvent(
                        isChecked ? AnalyticsKey.Event.GA_EVENT_WHATSAPP_Y : AnalyticsKey.Event.GA_EVENT_WHATSAPP_N));

        newConsent.setOnCheckedChangeListener((buttonView, isChecked) ->
                RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendIsWhatsAppOptedInEvent(
                        isChecked ? AnalyticsKey.Event.GA_EVENT_WHATSAPP_Y : AnalyticsKey.Event.GA_EVENT_WHATSAPP_N));

        BusData selectedBus = BookingDataStore.getInstance().getSelectedBus();
        if (selectedBus != null && selectedBus.getPackageInfo() != null && selectedBus.getPackageInfo().getId() > 0) {
            RBAnalyticsEventDispatcher.getInstance().getPackageEvents().packageCustInfoEvent();
        }

        // Add-ons are initialised when any of these features is on. The international add-on also
        // needs isRefundGuaranteeAvailable in the intent. Pass redemption never initialises
        // add-ons.
        if (MemCache.getFeatureConfig().isBcpEnabled() ||
                MemCache.getFeatureConfig().isBoardingPassEnabled() ||
                MemCache.getFeatureConfig().isTravelProtectionPlanEnabled() ||
                MemCache.getFeatureConfig().isCoverGeniusEnabled() ||
                (MemCache.getFeatureConfig().isIntAddOnEnabled() && getIntent().getBooleanExtra("isRefundGuaranteeAvailable", false))) {
            if (!BookingDataStore.getInstance().isPassRedemption()) initAddons();
        } else {
            // The in-funnel add-on path runs only when add-ons are not shown full screen. Either
            // way an analytics event records whether they were shown.
            if (MemCache.getFeatureConfig().isInFunnelAddonEnabled() && !fullScreenAddons) {
                HashMap<String, String> tempMetaData = new HashMap<>();
                tempMetaData.put("screenName", getClass().getName());
                if (!BookingDataStore.getInstance().isPassRedemption()) initAddons();
                RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent().addonInAbShowingBeforeInsurance();
            } else {
                RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent().addonInAbNotShowing();
            }
        }
        boolean showNewRefunldResch = Pokus.isCusInfoCancelRescheduleEnabled().getFirst();
        if (showNewRefunldResch) {
            bookingPolicy.setVisibility(View.VISIBLE);
            findViewById(R.ViewIds.addons_after_insurance).setVisibility(View.GONE);
            BusData busDataInfo = BookingDataStore.getInstance().getSelectedBus();
            if (busDataInfo != null) {
                // refundable and reschedulable are sent to analytics as "Yes" or "No" and start as
                // "No".
                String refundable = "No";
                // A non-empty cancellation policy marks the bus refundable and triggers the policy
                // fetch through the presenter.
                if (busDataInfo.getCancellationPolicy() != null && !busDataInfo.getCancellationPolicy().isEmpty()) {
                    refundable = "Yes";
                    refundableText.setText(getString(R.string.refund_txt));
                    refundableIcon.setImageResource(R.drawable.refundable_cancel);
                    presenter.getCancellationPolicy();
                }
                else {
                    refundableText.setText(getString(R.string.non_refund_txt));
                    refundableIcon.setImageResource(R.drawable.non_refundable_cancel);
                }
                String reschedulable = "No";
                if (busDataInfo.getP42() == null) {
                    reschedulableText.setText(getString(R.string.non_reschedulable_txt));
                    reschedulableIcon.setImageResource(R.drawable.non_reschedulable_cancel);
                }
                else {
                    // The bus is reschedulable when rIsc is non-empty or the first BoReqParm entry
                    // has a non-empty reschedule policy. The size check runs before get(0).
                    if ((busDataInfo.getP42().getrIsc() != null && !busDataInfo.getP42().getrIsc().isEmpty()) ||
                            (busDataInfo.getP42().getBoReqParm().size() > 0 && busDataInfo.getP42().getBoReqParm().get(0).getReschedulepolicy() != null
                                && !busDataInfo.getP42().getBoReqParm().get(0).getReschedulepolicy().isEmpty())) {
                        reschedulable = "Yes";
                        reschedulableText.setText(getString(R.string.reschedulable_txt));
                        reschedulableIcon.setImageResource(R.drawable.reschedulable_cancel);
                    }
                    else {
                        reschedulableText.setText(getString(R.string.non_reschedulable_txt));
                        reschedulableIcon.setImageResource(R.drawable.non_reschedulable_cancel);
                    }
                }
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRescheduleComponentDisplayed(reschedulable, refundable);
            }
        }
        // The next boarding point container fills itself only in the LMB flow.
        if(lmbNextBpContainer.isLMBFlow()) {
            lmbNextBpContainer.setData();
        }
        if (BookingDataStore.getInstance().isLMBFlow()) {
            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendLMBInCustInfo();
        }
        // set properties map
        HashMap<String, String> tempMetaData = new HashMap<>();

        if (BookingDataStore.getInstance() != null && BookingDataStore.getInstance().getSelectedBus() != null) {
            tempMetaData.put("operatorName", BookingDataStore.getInstance().getSelectedBus().getTravelsName());
            tempMetaData.put("flexiAvailable", BookingDataStore.getInstance().getSelectedBus().isFlexiOp() ? "Yes" : "No");
        }

        // The selected boarding and dropping card needs the feature flag and both points. It is
        // hidden otherwise.
        if (MemCache.getFeatureConfig().isShowSelectedBpDpOnCustInfo() && BookingDataStore.getInstance().getBoardingPoint() != null && BookingDataStore.getInstance().getDroppingPoint() != null) {
            findViewById(R.ViewIds.cardBpDpLayout).setVisibility(View.VISIBLE);
            TextView bpText = findViewById(R.ViewIds.textBp);
            bpText.setText(BookingDataStore.getInstance().getBoardingPoint().getName());
            TextView dpText = findViewById(R.ViewIds.textDp);
            dpText.setText(BookingDataStore.getInstance().getDroppingPoint().getName());
        } else findViewById(R.ViewIds.cardBpDpLayout).setVisibility(View.GONE);

        boolean showLastMinReveal = false;
        boolean redRevealPresent;
        // The promo block needs the feature flag, a selected bus and a valid campaign. Every other
        // case hides both promo views.
        if (MemCache.getFeatureConfig().isShowRdAsPromo() && busData != null && busData.getRBPCampaign() != null
                && busData.getRBPCampaign().isValid()) {
            redRevealPresent = false;
            List<SeatData> selectedSeats = BookingDataStore.getInstance().getSelectedSeats();
            Map seatDataMap = getBusPassRedDeal();
            for (SeatData seat: selectedSeats) {
                // A red deal counts as present when any selected seat has a discount price above
                // 0, or has a non-null entry in the bus pass deal map. The first match ends the
                // scan.
                if (seat.getDiscountPrice() > 0 || (seatDataMap != null && seatDataMap.containsKey(seat.getId()) && seatDataMap.get(seat.getId()) != null)) {
                    redRevealPresent = true;
                    break;
                }
            }
            if (redRevealPresent) {
                findViewById(R.ViewIds.promo_layout).setVisibility(View.VISIBLE);
                ComposeView promoComponent = findViewById(R.ViewIds.cust_info_promo_view);
                ComposeView lastMinPromoView = findViewById(R.ViewIds.lastMinPromoView);
                promoComponent.setVisibility(View.VISIBLE);
                String promoText = getString(R.string.promo_applied_text);
                // The saved amount is appended after a bullet separator, and only when the intent
                // carried DISCOUNT_TEXT.
                if (discountText != null) {
                    promoText += " \u2219 " + getString(R.string.saved_text, discountText);
                }
                CheaperThanCounterComponentKt.setContent(promoComponent, promoText);
                // lmrdExpiryTs arrives in seconds and is scaled to milliseconds before comparing.
                // An expiry 120 s after now leaves 120,000 ms for the countdown. The default of 0
                // never passes, so the last minute view stays hidden.
                if ((lmrdExpiryTs *1000) > System.currentTimeMillis()) {
                    boolean lmrdPresent = false;
                    if (busData != null && busData.getRBPCampaign() != null && busData.getRBPCampaign().getCmpgList() != null) {
                        for (RBPCampaignDetails campaignDetails : busData.getRBPCampaign().getCmpgList()) {
                            // Only the first campaign with type "LASTMIN" is used; the loop breaks
                            // after showing it.
                            if (campaignDetails.getCampaignType() != null && campaignDetails.getCampaignType().equals("LASTMIN")) {
                                lastMinPromoView.setVisibility(View.VISIBLE);
                                LastMinutePromoComponentKt.setContent(lastMinPromoView, true, (lmrdExpiryTs * 1000) - System.currentTimeMillis());
                                showLastMinReveal = true;
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Zero the margins of the boarding and dropping card while the
                                // last minute banner is shown above it.
                                params.setMargins(0, 0, 0, 0);
                                findViewById(R.ViewIds.cardBpDpLayout).setLayoutParams(params);
                                lmrdPresent = true;
                                break;
                            }
                        }
                    }
                    // Hide the last minute view when no LASTMIN campaign was found, even though
                    // the expiry is still in the future.
                    if (!lmrdPresent) {
                        lastMinPromoView.setVisibility(View.GONE);
                    }
                } else {
                    lastMinPromoView.setVisibility(View.GONE);
                }
                RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendRedDealBannerDisplayEvent(showLastMinReveal);
            } else {
                findViewById(R.ViewIds.promo_layout).setVisibility(View.GONE);
                findViewById(R.ViewIds.lastMinPromoView).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.ViewIds.promo_layout).setVisibility(View.GONE);
            findViewById(R.ViewIds.lastMinPromoView).setVisibility(View.GONE);
        }

        // The hot deals nudge needs a signed-in user, a nitro-flow bus with nitro type 1, the
        // nudge view in this layout, and no special campaign.
        if (AuthUtils.isUserSignedIn()&& selectedBus!=null && selectedBus.isNitroFlow() && hodDealsNudges!=null && BookingDataStore.getInstance().getNitroType()== 1 && (!BookingDataStore.getInstance().isSpecialCampaign())) {
            hotDealsNudgeShown = true;
            RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) custInfoScroll.getLayoutParams();
            // Keep the scroll content above the nudge so the nudge does not cover it. The divider
            // moves from the bottom container onto the nudge.
            par.addRule(RelativeLayout.ABOVE, R.ViewIds.item_hotdeals_nudge);
            custInfoScroll.setLayoutParams(par);
            hodDealsNudges.setVisibility(View.VISIBLE);
            hodDealsNudges.setBackground(null);
            hodDealsNudges.setBackgroundColor(getResources().getColor(R.color.white));
            bottomContainer.findViewById(R.ViewIds.proceed_divider).setVisibility(View.GONE);
            hodDealsNudges.findViewById(R.ViewIds.proceed_divider).setVisibility(View.VISIBLE);
            TextView textView = hodDealsNudges.findViewById(R.ViewIds.titleText);
            // The title text must be non-empty, because its first character is read. indexOf
            // returns -1 when the text has no "!".
            textView.setText(Utils.getFormattedText(this, String.valueOf(textView.getText()), String.valueOf(textView.getText().charAt(0)), String.valueOf(textView.getText()).indexOf("!")));
            if (BookingDataStore.getInstance().getNitroType() == 2) {
                hodDealsNudges.findViewById(R.ViewIds.subText).setVisibility(View.GONE);
                hodDealsNudges.findViewById(R.ViewIds.titleText).setVisibility(View.GONE);
                TextView titleTextNoHotdeals = hodDealsNudges.findViewById(R.ViewIds.titleTextNoHotdeals);
                titleTextNoHotdeals.setVisibility(View.VISIBLE);
                titleTextNoHotdeals.setText(Utils.getFormattedText(this, String.valueOf(titleTextNoHotdeals.getText()), String.valueOf(titleTextNoHotdeals.getText().charAt(0)), String.valueOf(titleTextNoHotdeals.getText()).indexOf("!")));
            }
        }

        String mandateInsuranceTypeAbExperiment = Pokus.INSTANCE.getInsuranceScreenVariant("MANDATORY_INSURANCE_AB_V2");
        if (mandateInsuranceTypeAbExperiment != null && !mandateInsuranceTypeAbExperiment.isEmpty() && !BookingDataStore.getInstance().isNitroFlow()) {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoInsuranceABGenericEvents(
                    "Cust info Launched",
                    mandateInsuranceTypeAbExperiment);
        }
        // Enlarge the consent switch's touch target only while touch exploration is on.
        if (AccessibilityHelper.INSTANCE.isTouchExplorationEnabled()) {
            CommonExtensionsKt.accessibleTouchTarget(consent);
        }

        // The scroll runnable runs on its own thread, separate from the main thread running
        // onCreate.
        Thread scrollThread=new Thread(new CustInfoScrollRunnable(this, 1));
        scrollThread.start();
    }

}
