package in.redbus.android.busBooking.custInfo;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.lorralin.core.entities.common.MPax;
import com.lorralin.core.entities.common.custinfo.AddOnsData;
import com.lorralin.core.entities.common.custinfo.AddonsResponse;
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko;
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData;
import com.lorralin.core.entities.seat.CancelPolicyV2;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.LMBNudgeView;
import in.redbus.android.R;
import in.redbus.android.addon.AddOnTermsListner;
import in.redbus.android.addon.AddOnView;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.template.MpaxCollectionView;
import in.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber;
import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.buspass.data.BusPassPoko;
import in.redbus.android.buspass.views.BusPassBottomSheet;
import in.redbus.android.buspass.views.ConfirmRedemptionBottomSheet;
import in.redbus.android.buspass.views.NewPassFunnelCustInfoView;
import in.redbus.android.buspass.views.PassCustInfoView;
import in.redbus.android.buspass.views.PassFunnelCustInfoView;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.CustInfoData;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.MPaxResponse;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.error.NetworkError;
import in.redbus.android.generalsubscription.GenericTextBoxCheckBoxView;
import in.redbus.android.insurance.InsuranceV2View;
import in.redbus.android.insurance.InsuranceV3View;
import in.redbus.android.insurance.InsuranceView;
import in.redbus.android.insurance.InsuranceViewIntegratorListener;
import in.redbus.android.mvp.network.SeatLayoutRequestBuilder;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;
import in.redbus.android.view.RbSnackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import com.lorralin.core.entities.common.custinfo.AddonJourneyType;
import com.lorralin.core.entities.common.custinfo.AddonListingRequest;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.srp.search.RBPCampaignDetails;
import com.lorralin.core.utils.L;
import in.redbus.android.busBooking.custInfo.model.AddonInfo;
import in.redbus.android.buspass.common.ApiCallback;
import in.redbus.android.buspass.communicator.BusPassHelper;
import in.redbus.android.data.objects.AddOnDetails;
import in.redbus.android.data.objects.GenericTextBoxCheckBoxModel;
import in.redbus.android.data.objects.OptinFeatureDetails;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.payment.KibanaLogger;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Customer information screen of the bus booking flow.
public class CustInfoView extends TransactionalActivity implements CustomerInfoScreenInterface.View, View.OnClickListener, InsuranceViewIntegratorListener, TermsAndConditionsView.TextSpanClickListener, PassengersView.SavedPassengerSelectionListener, CoPassengerSelectionView.CoPassengerSelectionListener,
        MpaxPhoneNumber.PhoneNumberChangeListner, AddOnTermsListner, GenderErrorBottomSheetLayout.BottomSheetListener, AdditionalServicesView.AddonsCallback,
        CustInfoFareBreakup.FarebreakupCallback, PassCustInfoView.PassCustInfoEventListener, BusPassBottomSheet.PassSelectionCallBack, ConfirmRedemptionBottomSheet.ConfirmRedeemCallBack,
        AdditionalServicesDetailView.DetailsCallback {
    public static final String NAME;
    public static final String PHONE_CODE = "1000";
    public static final String AGE = "1";
    public static final String IS_FROM_DETAIL_RESUME_CARD_KEY = "IS_FROM_DETAIL_RESUME_CARD";
    public static final int ID_GENDER = 2;
    public static final int MEAL = 69;
    public static final int EMAIL = 5;
    public static final int PHONE = 6;
    public static final int NATIONALITY = 7;
    public ArrayList passengers;
    public BusData busData;
    public InsuranceVisibilityData insuranceVisibilityData;
    public SeatAssuranceView seatAssuranceView;
    public boolean isBusPassFlow;
    public CoPassengerSelectionView coPassengerSelectionView;
    public MpaxCollectionView mpaxCollectionView;
    public AddonsResponse addonsResponse;
    public CardView activeTncCard;
    public ConstraintLayout busPassInFunnelNote;
    public ContactsView contactsView;
    public PassCustInfoView passCustInfoView;
    public HashMap addOnsMap;
    public PassengersView passengersView;
    @Inject
    CustomerInfoScreenInterface.Presenter presenter;
    @Inject
    DetailResumeSession detailResumeSession;
    public PassFunnelCustInfoView passFunnelCustInfoView;
    public BusPassPoko.Pass busPass;
    public String serviceName;
    public CustInfoData custInfoData;
    public NewPassFunnelCustInfoView newPassFunnelCustInfoView;
    public MPaxResponse paxResponse;
    public GenericTextBoxCheckBoxView genericTextBoxCheckBoxView;
    public GenericTextBoxCheckBoxView genericTextBoxCheckBoxViewSecondary;
    public ArrayList pendingItems;
    public GenericTextBoxCheckBoxView genericTextBoxCheckBoxViewThird;
    @BindView(R.id.addon)
    AddOnView addOnView;
    @BindView(R.id.additional_services_txt)
    TextView additionServiceTxt;
    public boolean isBusPass;
    @BindView(R.id.tnc_covid_bottom)
    CardView bottomSheetTncBottom;
    @BindView(R.id.tnc_covid_top)
    CardView bottomSheetTncTop;
    @BindView(R.id.image_copy)
    ImageView btnCopyOffer;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.text_condition_apply)
    TextView btnOfferConditions;
    @BindView(R.id.co_passenger_container)
    LinearLayout coPassengerContainer;
    @BindView(R.id.co_passenger_recycler_view)
    RecyclerView coPassengerRecyclerView;
    @BindView(R.id.switch_consent)
    SwitchCompat consent;
    @BindView(R.id.cust_info_scroll)
    ScrollView custInfoScroll;
    @BindView(R.id.customAppBarLayout)
    AppBarLayout customAppBarLayout;
    public String email;
    public int flowType;
    public boolean fromOhdList;
    public String allowedForcedSeats;
    @BindView(R.id.grp_offer_available)
    Group groupOfferView;
    public MPax primaryPax;
    @BindView(R.id.item_hotdeals_nudge)
    @Nullable
    ConstraintLayout hodDealsNudges;
    public List listItems;
    @BindView(R.id.image_offer)
    ImageView imageOffer;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.insuranceV2View)
    InsuranceV2View insuranceV2View;
    @BindView(R.id.insuranceV3View)
    InsuranceV3View insuranceV3View;
    @BindView(R.id.insuranceview)
    InsuranceView insuranceview;
    public Runnable pendingRunnable;
    public AdditionalServicesView additionalServicesView;
    public TextView errorMessage;
    public AdditionalServicesDetailView additionalServicesDetailView;
    @BindView(R.id.lastMinPromoView)
    ComposeView lastMinPromoView;
    @BindView(R.id.lmbNextBpContainer)
    LMBNudgeView lmbNextBpContainer;
    public TextView extraChargesText;
    public CustInfoFareBreakup fareBreakup;
    @BindView(R.id.otg_banner)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.imageView4)
    ImageView mConstraintLayoutImage;
    @BindView(R.id.tnc_bullet_points_container)
    LinearLayout mLinearLayoutTnc;
    @BindView(R.id.message)
    TextView message;
    public ConstraintLayout bookingPolicyLayout;
    public ConstraintLayout amountDetailsContainer;
    @BindView(R.id.new_switch_consent)
    SwitchCompat newConsent;
    @BindView(R.id.new_message)
    TextView newMessage;
    @BindView(R.id.new_user_card)
    @Nullable
    ConstraintLayout newUserCard;
    @BindView(R.id.newwhatsappconsent)
    RelativeLayout newWhatsAppConsent;
    public Button actionButton;
    public ImageView fareBreakupState;
    @BindView(R.id.offer_banner)
    ConstraintLayout offerBanner;
    @BindView(R.id.offer_callout_banner)
    ConstraintLayout offerCalloutBanner;
    @BindView(R.id.offerImg)
    ImageView offerImg;
    @BindView(R.id.offerTitle)
    TextView offerTitle;
    public Button continueButton;
    @BindView(R.id.parentFlexiTicketCard)
    ConstraintLayout parentFlexiTicketCard;
    @BindView(R.id.progress_container)
    LinearLayout progressContainer;
    public ConstraintLayout bottomContainer;
    public TextView termsAndConditionalTitle;
    @BindView(R.id.refundGuarantee_inputCheckBox)
    AppCompatCheckBox refundGuarantee_inputCheckBox;
    @BindView(R.id.refundGuarantee)
    ConstraintLayout refundGuaranteelayout;
    @BindView(R.id.refund_promo_layout)
    LinearLayout refundPromoLineraLayout;
    @BindView(R.id.refundable_icon)
    AppCompatImageView refundableIcon;
    @BindView(R.id.refundableText)
    AppCompatTextView refundableText;
    @BindView(R.id.reschedulable_icon)
    AppCompatImageView reschedulableIcon;
    @BindView(R.id.reschedulableText)
    AppCompatTextView reschedulableText;
    public TextView termsAndConditionalSubTitle;
    public ArrayList genderSeatValues;
    @BindView(R.id.short_routes_include)
    CardView short_routes_view;
    public ConstraintLayout gftBannerContainer;
    @BindView(R.id.terms_and_condition_layout)
    LinearLayout termsAndConditionLayout;
    @BindView(R.id.text_offer_code)
    TextView textOfferCode;
    @BindView(R.id.text_subtitle)
    TextView textSubTitle;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_bookingPolicyInformation)
    AppCompatTextView text_bookingPolicyInformation;
    @BindView(R.id.text_bookingPolicylink)
    AppCompatTextView text_bookingPolicylink;
    @BindView(R.id.text_eta_timer)
    TextView text_eta_timer;
    @BindView(R.id.textView8)
    TextView text_hero_banner;
    @BindView(R.id.text_refundGuarantee_msg)
    AppCompatTextView text_refundGuarantee_msg;
    @BindView(R.id.view_booking_policy)
    AppCompatTextView text_view_booking_policy;
    @BindView(R.id.tnc_checkbox)
    CheckBox tncCheckbox;
    @BindView(R.id.tnc_content)
    TextView tncContentValue;
    @BindView(R.id.tnc_heading)
    TextView tncHeading;
    public TextView totalFare;
    public ConstraintLayout errorContainer;
    public TermsAndConditionsView termsAndConditionsView;
    @BindView(R.id.whatsappconsent)
    RelativeLayout whatsAppConsent;
    public Menu optionsMenu;
    public RelativeLayout progressLayout;
    public ScrollView contentScroll;
    public int addOnImageDelay = 4000;
    public CountDownTimer countDownTimer = null;
    /**
     * Read once when the activity is constructed; later changes to the feature config are not
     * seen.
     */
    public boolean bcpEnabled = MemCache.getFeatureConfig().isBcpEnabled();
    public final Handler handler = new Handler();
    public Boolean insuranceConsent = false, calloutOfferEnabled = false, isLoginRequired = false, dismissedFlag = false;
    public boolean addonsSheetShown = false;
    public boolean isOfferApplied = false;
    public ArrayList extraItems = null;
    public boolean allowLadyNextToMale = false, fullScreenAddons = false, allowLadiesToBookDoubleSeats = true, insuranceSelected = false, addOnSelected = false, travelProtectionSelected = false, coverGeniusSelected = false;
    public Boolean addonInsuranceShown = false, insuranceV3Available = false;
    /**
     * Boxed so that null can mean no choice has been recorded yet, apart from an explicit false.
     */
    public Boolean isRefundGuaranteeSelected = null;
    public Boolean autoSeatSelected = false;
    public CancelPolicyV2 cancelPolicy = null;
    public final ClickableSpan firstClickableSpan;
    public final ClickableSpan secondClickableSpan;
    public final ClickableSpan thirdClickableSpan;

    static {
        NAME = "4";
    }

    public CustInfoView() {
        new SeatLayoutRequestBuilder();
        // Each span sends a fixed code to onTextSpanClick (8, 1 and 10 for the first, second and
        // third span); the handler chooses the action by that code, so changing a code changes
        // what the linked text opens.
        firstClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                CustInfoView.this.onTextSpanClick(8);
            }
        };
        secondClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                CustInfoView.this.onTextSpanClick(1);
            }
        };
        thirdClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                CustInfoView.this.onTextSpanClick(10);
            }
        };
    }

    /**
     * Smoothly scrolls the screen vertically to the absolute offset `values`; the horizontal
     * position is always 0.
     */
    public static void scrollCustInfoTo(CustInfoView view, int values) {
        view.custInfoScroll.smoothScrollTo(0, values);
    }

    @Override
    public void bottomSheetPassNotSelected() {
        // When no pass is picked, the action button's click is replayed, so the normal flow goes
        // on as if the user had tapped it.
        actionButton.performClick();
    }

    @Override
    public void bottomSheetPassSelectedData(@org.jetbrains.annotations.Nullable BusPassPoko.Pass pass, @NotNull String selectedPosition, int resultCode) {
        // Picking a pass sets insurance consent to true, shows the pass note and records the pass.
        // paxResponse must already be loaded here, or reading the service name throws.
        insuranceConsent = true;
        busPassInFunnelNote.setVisibility(View.VISIBLE);
        busPass = pass;
        serviceName = paxResponse.getServiceName();

        // While a pass is applied, the refund guarantee is cleared and locked, so the user cannot
        // check it again.
        refundGuarantee_inputCheckBox.setClickable(false);
        refundGuarantee_inputCheckBox.setChecked(false);

        // The additional services view may not have been created for this booking, hence the null
        // check.
        if (additionalServicesView != null) {
            additionalServicesView.enableOrDisableTravelProtectionPlanAddon(true);
        }
        // Only one insurance view is active, chosen in this order: V2 when insurance is enabled,
        // V3 only when that flag is off, otherwise the legacy view. This order must match the one
        // that decides which view is shown, or the wrong view's radio buttons get locked.
        if (MemCache.getFeatureConfig().isInsuranceEnabled())
            insuranceV2View.disableOrEnableRadioButtons(false);
        else if (MemCache.getFeatureConfig().isInsuranceV3Enabled())
            insuranceV3View.disableOrEnableRadioButtons(false);
        else
            insuranceview.disableOrEnableRadioButtons(false);

        // dismissedFlag is only ever set to true, and only for RESULT_OK; any other result code
        // leaves it as it was.
        if (resultCode == RESULT_OK) {
            dismissedFlag = true;
        }
    }

    @Override
    public void changeBpDpListener() {
        // A missing "isRefundGuaranteeAvailable" extra is passed on as false.
        busBookingFlow.onChangeBpDp(this,getIntent().getBooleanExtra("isRefundGuaranteeAvailable", false));
    }

    @Override
    public void changeSeatListener() {
        // Auto seat selection is turned off before going back to the seat screen, and this screen
        // is then finished, so the user does not return to stale passenger details.
        RBAnalyticsEventDispatcher.getInstance().getBusPassGaEvents().sendBusPassRedemptionSeatChangeClicked();
        BookingDataStore.getInstance().setAutoSeatSelection(false);
        onSeatChangeClicked(null,false);
        finish();
    }

    public void checkCriteriaForMalayInsuranceDisplay() {
        // Only insurance whose applicable citizenship is exactly "MYS" is kept. The first match is
        // shown; with no match, insurance is hidden.
        List<InsuranceDataPoko> insuranceDataToDISPLAY =
                filterInsuranceByCitizenship("MYS");
        if (insuranceDataToDISPLAY.isEmpty()) {
            hideInsurance();
        } else {
            insuranceview.setInsuranceData(insuranceDataToDISPLAY.get(0), this,  false);
            insuranceview.setVisibility(View.VISIBLE);
        }
    }

    public void checkCriteriaForSgpInsuranceDisplay() {
        // Same rule as the MYS check, for "SGP": the first match is shown, and with none,
        // insurance is hidden.
        List<InsuranceDataPoko> insuranceDataToDISPLAY =
                filterInsuranceByCitizenship("SGP");
        if (insuranceDataToDISPLAY.isEmpty()) {
            hideInsurance();
        } else {
            insuranceview.setInsuranceData(insuranceDataToDISPLAY.get(0), this,  false);
            insuranceview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a new list, never null, in the response's order; entries with no citizenship are
     * skipped. The match is case-sensitive. paxResponse and its insurance data must be non-null.
     */
    public final ArrayList<InsuranceDataPoko> filterInsuranceByCitizenship(String citizenship) {
        ArrayList<InsuranceDataPoko> insuranceContainer = new ArrayList<>();
        for (int i = 0; i < paxResponse.insurance.insuranceData.size(); i++) {
            InsuranceDataPoko insuranceData = paxResponse.insurance.insuranceData.get(i);
            if ((insuranceData.getPolicyApplicableCitizenship() != null) && insuranceData.getPolicyApplicableCitizenship().equals(citizenship)) {
                insuranceContainer.add(insuranceData);
            }
        }
        return insuranceContainer;
    }

    @Override
    public void confirmRedemption() {
        CustInfoData data = custInfoData;
        // The progress overlay is shown before the redemption call and hidden in its callback
        // whether or not it succeeded.
        progressLayout.setVisibility(View.VISIBLE);
        busBookingFlow.onPassRedemptionConfirmation(this,data,busData.getPackageInfo(), flowType,getAddOnInfoList(),isSuccess -> {
            progressLayout.setVisibility(View.GONE);
            return null;
        });
    }

    public void dismiss(View view) {
        coPassengerSelectionView.setVisibility(View.GONE);
    }

    @Override
    public void enableCOtravellers() {
        passengersView.enableCoTravellers();
    }

    @Override
    public void enableTermsLayout(boolean today) {
        // The flag is stored before the branches below, and the third branch also reads it through
        // `today`.
        isBusPassFlow = today;
        termsAndConditionsView.setVisibility(View.VISIBLE);
        getActiveButton().setVisibility(View.VISIBLE);

        //In funnel Addon Enabled
        if (MemCache.getFeatureConfig().isInFunnelAddonEnabled()) {
            bottomContainer.setVisibility(View.VISIBLE);
            updateFareDisplay();
        } else if (fullScreenAddons) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else if (MemCache.getFeatureConfig().isIntAddOnEnabled() && !getIntent().getBooleanExtra("isBusPass", false) && !today) {
            // These fare views are looked up only on this path; on the other paths they stay
            // unassigned.
            fareBreakup = findViewById(R.id.fare_breakup_container);
            amountDetailsContainer = findViewById(R.id.amount_details_container);
            fareBreakupState = findViewById(R.id.fare_breakup_state);
            // The tag starts as false before clicks on this container are sent to this activity's
            // onClick.
            amountDetailsContainer.setTag(false);
            amountDetailsContainer.setOnClickListener(this);
            bottomContainer.setVisibility(View.VISIBLE);
            updateFareDisplay();
        }
        // report the event only when the new user strike price is applied and a discount amount is set
        if (bottomContainer.getVisibility() == View.VISIBLE && BookingDataStore.getInstance().isNewUserStrikePriceApplied() &&
                BookingDataStore.getInstance().getSeatLayoutData() != null && BookingDataStore.getInstance().getSeatLayoutData().getIsrbDisc() &&
                BookingDataStore.getInstance().getSeatLayoutData().getRbDiscAmt()!=0){
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoNewUserStrikeThroughPrice("Yes");
        }
    }

    public void decideInsuranceVisibilityBasedOnIDType(int isVisible, InsuranceVisibilityData insuranceVisibilityData, String visibilityFields) {
        insuranceview.showOrHideInsuranceInfo(insuranceVisibilityData, isVisible, visibilityFields);
    }

    @Override
    public GenericPromotion getGenericPromotion() {
        // Returns null when the intent carries no "genericPromotion" extra.
        return getIntent().getParcelableExtra("genericPromotion");
    }

    @Override
    public void getAddonResponse(@Nullable AddonsResponse response) {
        addonsResponse = response;
    }

    @Override
    public void onMpaxError(NetworkError error) {
        // A network failure always goes back with FALSE and sends a general error event as well as
        // the MPAX error event. The Boolean overload passes its value through and sends only the
        // MPAX event.
        navigateToSrpWithError(Boolean.FALSE);
        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoErrorEvent("mpax error");
        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendMPAXError();
    }

    @Override
    public void onMpaxError(Boolean value) {
        navigateToSrpWithError(value);
        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendMPAXError();
    }

    @Override
    public void showSnackMessage(String message) {
        RbSnackbar.displaySnackBarLong(findViewById(R.id.cus_info_container), message);
    }

    @Override
    public void updatePrice(@NotNull AddOnsData price) {
        // The map is created lazily on the first price update.
        if (this.addOnsMap == null) {
            this.addOnsMap = new HashMap();
        }

        // A unit count of 0 removes the add-on, and any other count stores it. The key joins uuid
        // and journey type, e.g. uuid "u1" with journey type X is stored under "u1_X", so the same
        // add-on can be held separately per journey.
        if (price.getUnitAdded() == 0) {
            this.addOnsMap.remove(price.getUuid() + "_" + price.getJourneyType());
        } else {
            this.addOnsMap.put(price.getUuid() + "_" + price.getJourneyType(), price);
        }

        updateFareDisplay();
    }

    @Override
    public void showSnackMessage(NetworkError error) {
        RbSnackbar.displaySnackBarLong(findViewById(R.id.cus_info_container),error.getErrorMessageOrDeafult(this));
    }

    /**
     * This overload keys by uuid alone, unlike the one above, so an entry added through one
     * overload is not removed through the other. isForRefund is not read.
     */
    @Override
    public void updatePrice(@NotNull AddOnsData price, boolean isForRefund) {
        if (this.addOnsMap == null) {
            this.addOnsMap = new HashMap();
        }

        if (price.getUnitAdded() == 0) {
            this.addOnsMap.remove(price.getUuid());
        } else {
            this.addOnsMap.put(price.getUuid(), price);
        }
        // The add-on list is refreshed before the fare is recomputed, so both show the same
        // selection.
        if(additionalServicesView!=null){
            additionalServicesView.notifyAdapter();
        }
        updateFareDisplay();
    }

    public ConstraintLayout constraintLayout;
    public TextView statusText;
    public TextView infoTextView;
    public final ClickableSpan bookingPolicySpan;
    public final ClickableSpan privacySpan;
    public final ClickableSpan offerSpan;

    public void getSinglePassData() {
        int operatorId = BookingDataStore.getInstance().getSelectedBus().getOperatorId();
        int sourceCityId = (int) BookingDataStore.getInstance().getSourceCity().getCityId();
        int destCityId = (int) BookingDataStore.getInstance().getDestCity().getCityId();
        newPassFunnelCustInfoView.setUpPassInFunnelListener(this);

        // Login is marked as required before the pass request, whatever its outcome.
        isLoginRequired = true;
        BusPassHelper.Companion.getBusPassCommunicatorInstance().getSingleBusPassData(this, sourceCityId, destCityId, operatorId, new ApiCallback<BusPassPoko>() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.Nullable BusPassPoko busPassPoko) {
                // A null response leaves the pass view hidden. Only the first pass in the list is
                // shown.
                if (busPassPoko != null) {
                    newPassFunnelCustInfoView.setVisibility(View.VISIBLE);
                    newPassFunnelCustInfoView.setPassData(busPassPoko.getPasses().get(0), paxResponse.getServiceName(),
                            paxResponse.getSource(), paxResponse.getDestination());
                    RBAnalyticsEventDispatcher eventDispatcher = RBAnalyticsEventDispatcher.getInstance();
                    eventDispatcher.getBusPassGaEvents().
                            sendBusPassNewCustInfoCallOutViewEvent(busPassPoko.getSourceName(),
                                    busPassPoko.getDestinationName());
                }
            }

            @Override
            public void onError(String error) {
                setupPassFunnel(paxResponse);
            }

            @Override
            public void onNetworkError(String error) {
                setupPassFunnel(paxResponse);
            }
        });
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Flattens the selected add-ons into AddonInfo entries. A null or empty map gives an empty
     * list. For add-ons where shouldShowInsuranceCard holds, the unit count becomes the number of
     * selected seats. For example, a display price of 30 with 3 seats totals 90.
     */
    public final ArrayList getAddOnInfoList() {
        ArrayList addOnInfoList = new ArrayList();

        if (addOnsMap != null && !addOnsMap.isEmpty()) {
            Set<Map.Entry<String, AddOnsData>> set = addOnsMap.entrySet();
            for (Map.Entry<String, AddOnsData> entry : set) {
                AddOnsData addOnsData = entry.getValue();
                float displayUnits = addOnsData.getUnitAdded();
                if (shouldShowInsuranceCard(addOnsData))
                    displayUnits = BookingDataStore.getInstance().getSelectedSeats().size();
                float displayPrice = addOnsData.getDisplayPrice();
                float totalPrice = displayPrice * displayUnits;
                AddonInfo addonInfo = new AddonInfo(addOnsData.getUuid()
                        , addOnsData.getCityID()
                        , addOnsData.getType()
                        , addOnsData.getTitle()
                        , shouldShowInsuranceCard(addOnsData) ? BookingDataStore.getInstance().getSelectedSeats().size() : addOnsData.getUnitAdded()
                        , 0L
                        , addOnsData.getDate()
                        , totalPrice
                        , addOnsData.getType()
                        , addOnsData.getExtra() != null ? addOnsData.getExtra().toString() : ""
                        , addOnsData.getConfiguredFor(), addOnsData.getVendorType()
                        , addOnsData.getJourneyType());

                addOnInfoList.add(addonInfo);
            }
        }

        return addOnInfoList;
    }

    @Override
    public void hideAddonInsurance() {
        // A passenger who already holds valid insurance keeps the insurance section visible.
        if (hasValidInsuranceInPassengers())
            return;
        // When both flags are set, the V2 flag takes precedence. This method never hides the V3
        // view.
        if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
            insuranceV2View.setVisibility(View.GONE);
        } else {
            insuranceview.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAddons() {
        addOnView.setVisibility(View.GONE);
    }

    @Override
    public void hideFlexiOperatorCard() {
        parentFlexiTicketCard.setVisibility(View.GONE);
    }

    @Override
    public void hideGenericPromotionMsg() {

        View genericPromotionMsg = findViewById(R.ViewIds.textGenericPromotion);
        genericPromotionMsg.setVisibility(View.GONE);
    }

    @Override
    public void hideInsurance() {
        if (hasValidInsuranceInPassengers())
            return;
        // Flags are checked in order V2, V3, then legacy, and only the first match is hidden.
        if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
            insuranceV2View.setVisibility(View.GONE);
        } else if (MemCache.getFeatureConfig().isInsuranceV3Enabled()) {
            insuranceV3View.setVisibility(View.GONE);
        } else {
            insuranceview.setVisibility(View.GONE);

        }
    }

    @Override
    public void hideProgressBar() {
        // Swaps the loading indicator for the scrollable content.
        this.progressLayout.setVisibility(View.GONE);
        this.contentScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the onward-journey add-on listing request from the current booking state. It returns
     * null when no bus is selected. It also returns null when any step throws, such as a missing
     * journey date or route id, and that error is logged locally and to Kibana. Missing ids,
     * identifiers and times are sent as "0". The boarding and dropping times pass through
     * formatTime, so an absent time is sent as "0.0".
     */
    public final AddonListingRequest getAddonListingRequest() {
        try {
            BookingDataStore bookingDataStore = BookingDataStore.getInstance();
            final BusData busData = bookingDataStore.getSelectedBus();
            if (null == busData) {
                return null;
            }

            // net basic fare
            double totalBf = 0;
            SeatData seatData;
            ArrayList<SeatData> selectedSeats = bookingDataStore.getSelectedSeats();
            if (selectedSeats != null && selectedSeats.size() > 0) {
                for (Iterator<SeatData> it = selectedSeats.iterator(); it.hasNext(); ) {
                    seatData = it.next();
                    if (seatData.getFareBreakUp() != null) {
                        totalBf += seatData.getFareBreakUp().getBasicFare();
                    }
                }
            }
            // The bus's total seat count wins. Otherwise the first RBP campaign entry supplies it.
            // If neither exists, it stays 0 and occupancy is reported as 0.
            Integer seatCount = 0;
            if (busData.getTotalSeatCount() != null)
                seatCount = busData.getTotalSeatCount();
            else if (busData.getRBPCampaign() != null && busData.getRBPCampaign().getCmpgList() != null && busData.getRBPCampaign().getCmpgList().size() > 0 && busData.getRBPCampaign().getCmpgList().get(0) != null) {
                seatCount = ((RBPCampaignDetails) busData.getRBPCampaign().getCmpgList().get(0)).getSeatCount();

            }
            // Occupancy is the share of seats already sold. For 40 seats with 10 still available,
            // this gives (40 - 10) / 40 * 100 = 75.0. With a seat count of 0 the value stays 0
            // instead of becoming NaN or Infinity.
            double occuPercent = 0;
            if (0 != seatCount) {
                occuPercent = (((double) ((seatCount) - busData.getNoOfSeatsAvailable())) / seatCount) * 100d;
            }

            String sourceCityId = "0";
            if (bookingDataStore.getSourceCity() != null) {
                sourceCityId = String.valueOf(bookingDataStore.getSourceCity().getCityId());
            }
            String destCityId = "0";
            if (bookingDataStore.getDestCity() != null) {
                destCityId = String.valueOf(bookingDataStore.getDestCity().getCityId());
            }
            String boardingPointId = "0";
            if (bookingDataStore.getBoardingPoint() != null) {
                boardingPointId = String.valueOf(bookingDataStore.getBoardingPoint().getBoardingPointId());
            }
            String droppingPointId = "0";
            if (bookingDataStore.getDroppingPoint() != null) {
                droppingPointId = String.valueOf(bookingDataStore.getDroppingPoint().getBoardingPointId());
            }
            String boardingPointIdentifier = "0";
            if (bookingDataStore.getBoardingPoint() != null && bookingDataStore.getBoardingPoint().getBpIdentifier() != null) {
                boardingPointIdentifier = bookingDataStore.getBoardingPoint().getBpIdentifier();
            }
            String droppingPointIdentifier = "0";
            if (bookingDataStore.getDroppingPoint() != null && bookingDataStore.getDroppingPoint().getBpIdentifier() != null) {
                droppingPointIdentifier = bookingDataStore.getDroppingPoint().getBpIdentifier();
            }
            String bpTime = "0";
            if (bookingDataStore.getBoardingPoint() != null && bookingDataStore.getBoardingPoint().getTimeInString() != null) {
                bpTime = bookingDataStore.getBoardingPoint().getTimeInString();
            }
            // Format time to service sample like "1.15"
            bpTime = formatTime(bpTime);
            String dpTime = "0";
            if (bookingDataStore.getDroppingPoint() != null && bookingDataStore.getDroppingPoint().getTimeInString() != null) {
                dpTime = bookingDataStore.getDroppingPoint().getTimeInString();
            }
            // Format time to service sample like "1.15"
            dpTime = formatTime(dpTime);

            String noOfSeats = "0";
            if (bookingDataStore.getSelectedSeats() != null) {
                noOfSeats = "" + bookingDataStore.getSelectedSeats().size();
            }
            String buRating = "0";
            if (busData.getBusRating() != null) {
                buRating = String.valueOf(busData.getBusRating().getTotRt());
            }
            String busSvcId = "0";
            if (busData.getServiceId() != null) {
                busSvcId = busData.getServiceId();
            }
            String busOprId = "0";
            if (busData.getOperatorId() != null) {
                busOprId = busData.getOperatorId().toString();
            }
            // Date format: 2018-01-01
            String journeyDate = DateUtils.formatDate(bookingDataStore.getDateOfJourneyData().getCalendar().getTime(), "yyyy-MM-dd");

            double totAmount = Utils.getMaxPriceOfSelectedSeats(bookingDataStore);
            String departureTime;
            if (busData.getFirstBpTime() != null && !busData.getFirstBpTime().isEmpty()) {
                departureTime = busData.getFirstBpTime();
            } else {
                departureTime = busData.getDepartureTime();
            }
            String routeId = busData.getRouteId().toString();

            Double boardingPassAmount = 0.0;
            if (bookingDataStore.getBoardingPoint() != null) {
                boardingPassAmount = bookingDataStore.getBoardingPoint().getBoardingPassAmt();
            }

            AddonListingRequest addonListingRequest = new AddonListingRequest(sourceCityId,
                    destCityId,
                    boardingPointId,
                    droppingPointId,
                    boardingPointIdentifier,
                    droppingPointIdentifier,
                    bpTime,
                    dpTime,
                    noOfSeats,
                    busOprId,
                    busData.getDuration() + "",
                    journeyDate,
                    getArrivalDate(busData),
                    boardingPassAmount,
                    bookingDataStore.getBoardingPoint() != null && bookingDataStore.getBoardingPoint().isBoardingPass(),
                    busOprId,
                    totalBf + "",
                    true,
                    buRating,
                    busData.getCancellationPolicy(),
                    occuPercent + "",
                    busSvcId,
                    totAmount,
                    departureTime,
                    routeId,
                    false,
                    BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled(),
                    AddonJourneyType.ONWARD.name());

            return addonListingRequest;
        } catch (Exception e) {
            L.e("getAddonListingRequest", e.getLocalizedMessage());
            KibanaLogger kibanaLogger = new KibanaLogger();
            kibanaLogger.logToKibana("getAddonListingRequest", e.getLocalizedMessage());
        }
        return null;
    }

    @Override
    public void inflateAddOnDetails(AddOnDetails addOnDetails) {
        addOnView.setAddOnData(addOnDetails, this);
        addOnView.setVisibility(View.VISIBLE);
    }

    @Override
    public void inflateCoPassengersLayout(List<MpaxInfo> MpaxList) {
        // paxResponse must already be set here. Visibility data is replaced only when the response
        // carries it, so an earlier value survives otherwise.
        MPaxResponse.Insurance insurance = this.paxResponse.insurance;
        if (null != insurance && null != insurance.insuranceVisibilityData) {
            insuranceVisibilityData = insurance.insuranceVisibilityData;
        }
        // A single passenger whose email has a non-empty part before "@" may book double seats but
        // not a seat next to a male passenger. With several passengers, only double-seat booking
        // is enabled, and allowLadyNextToMale keeps its current value.
        if (passengers != null && passengers.size() == 1 && email != null && email.split("@", 2)[0] != null && email.split("@", 2)[0].isEmpty() == false) {
            allowLadiesToBookDoubleSeats = true;
            allowLadyNextToMale = false;
        } else if (passengers != null && passengers.size() > 1) {
            allowLadiesToBookDoubleSeats = true;
        }
        // The boolean argument tells the passenger view whether this is a pass redemption.
        if (BookingDataStore.getInstance().isPassRedemption()) {
            passengersView.inflateUi(MpaxList, BookingDataStore.getInstance().getSelectedSeats(), this, primaryPax, allowLadyNextToMale, allowLadiesToBookDoubleSeats, true, insuranceVisibilityData);
        } else {
            passengersView.inflateUi(MpaxList, BookingDataStore.getInstance().getSelectedSeats(), this, primaryPax, allowLadyNextToMale, allowLadiesToBookDoubleSeats, false, insuranceVisibilityData);

        }

    }

    @Override
    public void inflateContactsLayout(List<MpaxInfo> MpaxInfo) {
        if (BookingDataStore.getInstance().isPassRedemption()) {
            contactsView.inflateUi(MpaxInfo, CustInfoView.this, true);
        } else {
            contactsView.inflateUi(MpaxInfo, CustInfoView.this, false);
        }
    }

    @Override
    public void inflatePromoSubscription(OptinFeatureDetails optInFeatureDetails) {
        // Shown only when the feature is enabled and the booking is not a pass redemption.
        if (MemCache.getFeatureConfig().isPromotionSubscriptionEnabled()) {
            if (!BookingDataStore.getInstance().isPassRedemption()) {
                genericTextBoxCheckBoxView = new GenericTextBoxCheckBoxView(CustInfoView.this);
                GenericTextBoxCheckBoxModel genericTextBoxCheckBoxModel = new GenericTextBoxCheckBoxModel();
                genericTextBoxCheckBoxModel.setHeaderRequired(true);
                genericTextBoxCheckBoxModel.setFooterRequired(false);
                genericTextBoxCheckBoxModel.setDesiredBodyFontSize(14);

                genericTextBoxCheckBoxModel.setHeader(getResources().getString(R.string.promo_subscription));
                genericTextBoxCheckBoxModel.setBody(optInFeatureDetails.getShortDetails());
                genericTextBoxCheckBoxModel.setDefaultCheckBoxState(optInFeatureDetails.isOptInFeatureEnabled());
                genericTextBoxCheckBoxView.setUpView(genericTextBoxCheckBoxModel);
                refundPromoLineraLayout.addView(genericTextBoxCheckBoxView);
                refundPromoLineraLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void inflateSaveEmailCheckBox() {
        contactsView.inflateSaveEmailCheckBox();
    }

    @Override
    public void inflateTermsAndConditionLayout(String termsAndCondition, boolean isTCEnabledByDefault) {

        genericTextBoxCheckBoxViewThird = new GenericTextBoxCheckBoxView(CustInfoView.this);
        GenericTextBoxCheckBoxModel genericTextBoxCheckBoxModel = new GenericTextBoxCheckBoxModel();
        genericTextBoxCheckBoxModel.setHeaderRequired(false);
        genericTextBoxCheckBoxModel.setFooterRequired(false);
        genericTextBoxCheckBoxModel.setDesiredBodyFontSize(13);

        String[] descArray = termsAndCondition.split("#");

        SpannableStringBuilder spanTxt = new SpannableStringBuilder();
        for (String string : descArray) {
            if (string.contains("<ts>")) {
                String str = string.replace("<ts>", "");
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(bookingPolicySpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_color)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanTxt.append(spannableString);
            } else if (string.contains("<pp>")) {
                String str = string.replace("<pp>", "");
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(privacySpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_color)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanTxt.append(spannableString);
            } else if (string.contains("<or>")) {
                String str = string.replace("<or>", "");
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(offerSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_color)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanTxt.append(spannableString);
            } else {
                spanTxt.append(string);
            }
        }


        genericTextBoxCheckBoxModel.setBody(spanTxt);
        genericTextBoxCheckBoxModel.setDefaultCheckBoxState(isTCEnabledByDefault);
        genericTextBoxCheckBoxViewThird.setUpView(genericTextBoxCheckBoxModel);
        termsAndConditionLayout.addView(genericTextBoxCheckBoxViewThird);
        termsAndConditionLayout.setVisibility(View.VISIBLE);

        // The generic checkbox view takes the place of the standard terms view, so only one of the
        // two is visible.
        termsAndConditionsView.setVisibility(View.GONE);

    }

    @Override
    public boolean isFlexiOperator() {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        if (bookingDataStore.getSeatLayoutData() != null &&
                bookingDataStore.getSeatLayoutData().getP42() != null &&
                bookingDataStore.getSeatLayoutData().getP42().isFlexiOp() &&
                bookingDataStore.getBoardingPoint() != null &&
                bookingDataStore.getDroppingPoint() != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void isRGSelectedByUser(boolean refundGuaranteeSelected) {
        if (isRefundGuaranteeSelected != null) {
            //for GA purpose only
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRGCheckedOrUnchecked(refundGuaranteeSelected);
        }
        isRefundGuaranteeSelected = refundGuaranteeSelected;
    }

    @Override
    public void isRefundGuaranteeShownToUser() {
        insuranceV3Available = true;
    }


    /**
     * Returns the part of the arrival time before its first space. When there is no space, pos is
     * -1, so substring(0, 0) yields "". An empty arrival time, a null bus or any exception also
     * yields "".
     */
    public final String getArrivalDate(BusData busData) {
        String arrivalDate = "";
        try {
            if (!TextUtils.isEmpty(busData.getArrivalTime())) {

                int pos = busData.getArrivalTime().indexOf(" ");
                arrivalDate = busData.getArrivalTime().substring(0, pos < 0 ? 0 : pos);
            }

        } catch (Exception e) {

        }
        return arrivalDate;
    }

    /**
     * getSerializableExtra returns null when the extra is absent, so callers may receive null. The
     * empty map is returned only if the cast throws.
     */
    public final Map getBusPassRedDeal() {
        Map redDealMap = new HashMap();
        try {
            redDealMap = (Map) getIntent().getSerializableExtra("bpRedDeal");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return redDealMap;
    }

    /**
     * Converts "H:MM" or "HH:MM" to the dotted form, keeping at most two characters after the
     * colon: "13:45" gives "13.45" and "9:05" gives "9.05". A value of three characters or fewer
     * keeps whatever follows the colon, so "1:5" gives "1.5". Empty input, input without a colon,
     * and the caller's default "0" all give "0.0".
     */
    public final String formatTime(String time) {
        String returnValue = "0.0";

        try {
            if (!TextUtils.isEmpty(time) && time.contains(":")) {
                returnValue = time.substring(0, time.indexOf(":")) + "." + (time.length() >= 4 ? time.substring(time.indexOf(":") + 1, time.indexOf(":") + 3) : time.substring(time.indexOf(":") + 1));
            }
        } catch (Exception e) {
            returnValue = "0.0";
        }

        return returnValue;
    }

    /**
     * actionButton is used only when in-funnel add-ons are off and either integrated add-ons are
     * off or this is a bus pass flow, from the intent extra or the field. Every other case uses
     * continueButton.
     */
    public final Button getActiveButton() {
        if (!MemCache.getFeatureConfig().isInFunnelAddonEnabled()) {
            if (!MemCache.getFeatureConfig().isIntAddOnEnabled() || getIntent().getBooleanExtra("isBusPass", false) || isBusPassFlow) {
                return actionButton;
            }
        }
        return continueButton;
    }

    /**
     * Inflates the additional services row below the insurance section and binds the add-on views.
     */
    public final void initAddOnsLayout() {
        // The row is inflated without a parent, so layout attributes on its root are not applied.
        // It is then appended to the container, and the add-on view is looked up within that
        // container.
        LinearLayout addOnsContainerInsurance = (LinearLayout) findViewById(R.ViewIds.addons_after_insurance);
        addOnsContainerInsurance.setVisibility(View.VISIBLE);
        addOnsContainerInsurance.addView(LayoutInflater.from(this).inflate(R.layout.additional_services_row, null));
        additionalServicesView = addOnsContainerInsurance.findViewById(R.ViewIds.addon_id);

        additionalServicesDetailView = findViewById(R.ViewIds.addon_details_view);
        fareBreakup = findViewById(R.ViewIds.fare_breakup_container);

        amountDetailsContainer = findViewById(R.ViewIds.amount_details_container);
        fareBreakupState = findViewById(R.ViewIds.fare_breakup_state);

        // The container's tag starts as false, and clicks on it are routed to this activity's
        // onClick.
        amountDetailsContainer.setTag(false);
        amountDetailsContainer.setOnClickListener(this);
    }
}
