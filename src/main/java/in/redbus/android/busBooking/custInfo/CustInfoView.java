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
}
