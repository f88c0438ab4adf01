package in.redbus.android.busBooking.custInfo;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.core.entities.common.custinfo.AddOnsData;
import com.lorralin.core.entities.common.custinfo.AddonDetailsFareBreakUp;
import com.lorralin.core.entities.common.custinfo.AddonsResponse;
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko;
import com.lorralin.core.utils.BusinessUnit;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;
import in.redbus.android.R;
import in.redbus.android.addon.AddOnTermsListner;
import in.redbus.android.addon.AddOnView;
import in.redbus.android.addonsVariantB.AddonsBottomSheet;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.busBooking.custInfo.model.OfferResponse;
import in.redbus.android.busBooking.custInfo.template.MpaxCollectionView;
import in.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber;
import in.redbus.android.busBooking.custInfo.template.MpaxView;
import in.redbus.android.busBooking.searchv3.view.WebViewBottomSheet;
import in.redbus.android.buspass.data.BusPassPoko;
import in.redbus.android.buspass.views.BusPassBottomSheet;
import in.redbus.android.buspass.views.ConfirmRedemptionBottomSheet;
import in.redbus.android.buspass.views.PassCustInfoView;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.CustInfoData;
import in.redbus.android.data.objects.InsuranceData;
import in.redbus.android.data.objects.MPaxResponse;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.generalsubscription.GenericTextBoxCheckBoxView;
import in.redbus.android.insurance.InsuranceV2View;
import in.redbus.android.insurance.InsuranceV3View;
import in.redbus.android.insurance.InsuranceView;
import in.redbus.android.insurance.InsuranceViewIntegratorListener;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Constants;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;
import in.redbus.android.util.animations.RBAnimationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Customer info screen. It collects passenger and contact details and runs the proceed checks in a
 * fixed order. It then hands a CustInfoData to the pass redemption sheet, to the addons sheet, or
 * to busBookingFlow.onCustInfoDone.
 */
public class CustInfoView extends TransactionalActivity implements CustomerInfoScreenInterface.View, View.OnClickListener, InsuranceViewIntegratorListener, TermsAndConditionsView.TextSpanClickListener, PassengersView.SavedPassengerSelectionListener, CoPassengerSelectionView.CoPassengerSelectionListener, MpaxPhoneNumber.PhoneNumberChangeListner, AddOnTermsListner, GenderErrorBottomSheetLayout.BottomSheetListener, AdditionalServicesView.AddonsCallback, CustInfoFareBreakup.FarebreakupCallback, PassCustInfoView.PassCustInfoEventListener, BusPassBottomSheet.PassSelectionCallBack, ConfirmRedemptionBottomSheet.ConfirmRedeemCallBack, AdditionalServicesDetailView.DetailsCallback {

    /**
     * This field, not the local list inside onClick, decides whether the single-passenger gender
     * check runs. It also sizes the insurance fare in the breakup.
     */
    public ArrayList passengers;
    public BusData busData;
    public CoPassengerSelectionView coPassengerSelectionView;
    public MpaxCollectionView mpaxCollectionView;
    public AddonsResponse addonsResponse;
    public CardView activeTncCard;
    public ContactsView contactsView;
    public HashMap addOnsMap;
    public PassengersView passengersView;
    @Inject
    CustomerInfoScreenInterface.Presenter presenter;
    public BusPassPoko.Pass busPass;
    public String travelsName;
    public CustInfoData redemptionCustInfoData;
    public MPaxResponse paxResponse;
    public GenericTextBoxCheckBoxView genericTextBoxCheckBoxView, genericTextBoxCheckBoxViewSecondary, genericTextBoxCheckBoxViewThird;
    @BindView(R.id.addon)
    AddOnView addOnView;
    public boolean isFromDetailResumeCard;
    @BindView(R.id.cust_info_scroll)
    ScrollView custInfoScroll;
    /**
     * Two sections split at the first "@". The part before it is used when the primary passenger
     * has key "23", the part after it otherwise. Each part is a comma-separated list of seat
     * numbers. Example: "A1,A2@B1" allows A1 and A2 for a "23" passenger, and B1 for any other.
     */
    public String forcedSeatsByGender;
    public int flowType;
    public String allowedForcedSeats;
    public List genderSeatValues;
    @BindView(R.id.insuranceV2View)
    InsuranceV2View insuranceV2View;
    @BindView(R.id.insuranceV3View)
    InsuranceV3View insuranceV3View;
    @BindView(R.id.insuranceview)
    InsuranceView insuranceview;
    public Runnable runnable;
    public TextView additionalInfoText;
    public CustInfoFareBreakup fareBreakup;
    @BindView(R.id.otg_banner)
    ConstraintLayout mConstraintLayout;
    public ConstraintLayout constraintLayout;
    public ConstraintLayout amountDetailsContainer;
    public ImageView fareBreakupState;
    public TextView secondaryText;
    @BindView(R.id.refundGuarantee_inputCheckBox)
    AppCompatCheckBox refundGuarantee_inputCheckBox;
    public TextView tertiaryText;
    public ConstraintLayout additionalLayout;
    @BindView(R.id.text_offer_code)
    TextView textOfferCode;
    @BindView(R.id.tnc_checkbox)
    CheckBox tncCheckbox;
    public TermsAndConditionsView termsAndConditionsView;
    public RelativeLayout progressLayout;
    public ScrollView scrollView;
    public CountDownTimer countDownTimer = null;
    /**
     * Must be non-null before proceed is tapped, because onClick unboxes it directly.
     */
    public Boolean insuranceConsent;
    /**
     * Must be non-null before proceed is tapped, because onClick unboxes it directly.
     */
    public Boolean isLoginRequired;
    /**
     * Must be non-null before proceed is tapped, because onClick unboxes it directly.
     */
    public Boolean dismissedFlag;
    /**
     * Set once the addons sheet has been shown. Any later proceed skips the sheet and goes
     * straight to onCustInfoDone.
     */
    public boolean addonsSheetShown;
    public boolean insuranceSelected2;
    public boolean addOnSelected;
    public boolean travelProtectionSelected;
    public boolean coverGeniusSelected;
    public Boolean addonInsuranceShown;
    /**
     * Must be non-null before proceed is tapped, because onClick unboxes it directly.
     */
    public Boolean insuranceV3Available;
    /**
     * A null value is reported to analytics as false.
     */
    public Boolean isRefundGuaranteeSelected;

    /**
     * On proceed, the checks run in this order: unique ids, contact merge, passenger validation,
     * unique names, login, gender seat, acceptance checkbox, mandatory T&C, mandatory insurance,
     * insurance ages. Any failing check returns or breaks before the hand-off.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continueButton:
            case R.id.proceed_to_payment: {
                Utils.hideKeyboard(this);
                final BookingDataStore bookingDataStore = BookingDataStore.getInstance();
                // The first repeated non-blank unique id fails the check. Blank values are added
                // to the list but can never fail it. Values are compared untrimmed, so " X" and
                // "X" count as different. Example: "X", "", "X" fails at the third entry, while
                // "", "" passes.
                ArrayList<String> uniqueIdCodes = new ArrayList<>();
                boolean uniqueIdcodeSuccess = true;
                for (MpaxCollectionView mpaxCollectionView : passengersView.getMpaxCollectionViews()) {
                    if (mpaxCollectionView.getUniqueIdValue() != null && !mpaxCollectionView.getUniqueIdValue().trim().isEmpty() && uniqueIdCodes.contains(mpaxCollectionView.getUniqueIdValue())) {
                        uniqueIdcodeSuccess = false;
                        break;
                    } else {
                        if (mpaxCollectionView.getUniqueIdValue() != null)
                            uniqueIdCodes.add(mpaxCollectionView.getUniqueIdValue());
                    }
                }
                // Every collection view shows the error, not only the duplicate ones. The return
                // happens before any contact or passenger data is read.
                if (!uniqueIdcodeSuccess) {
                    for (MpaxCollectionView mpaxCollectionView : passengersView.getMpaxCollectionViews()) {
                        mpaxCollectionView.showUniqueIdError();
                    }
                    return;
                }
                HashMap<String, String> contactDetails = contactsView.getData(true);
                ArrayList<BusCreteOrderRequest.Passenger> passengers = passengersView.getPassengerData(true);
                // Only the first passenger is marked primary. The contact details are merged into
                // that passenger alone.
                if (passengers != null && !passengers.isEmpty()) {
                    passengers.get(0).setIsPrimaryPassenger(true);
                }
                if (passengers != null && contactDetails != null) {
                    for (BusCreteOrderRequest.Passenger passenger : passengers) {
                        if (passenger.isPrimaryPassenger()) {
                            passenger.addToPaxList(contactDetails);
                            break;
                        }
                    }
                }
                boolean emailSubscribeChecked = false;
                if (genericTextBoxCheckBoxView != null) {
                    emailSubscribeChecked = genericTextBoxCheckBoxView.getSubscriptionState();
                    if (emailSubscribeChecked) {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoCheckedEvent("promotions");
                    } else {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoCheckedEvent("promotions");
                    }
                }
                boolean refundInsuranceSelected = false;
                if (genericTextBoxCheckBoxViewSecondary != null) {
                    refundInsuranceSelected = genericTextBoxCheckBoxViewSecondary.getSubscriptionState();
                }

                // saving email id
                if (contactsView.getIfSaveEmailEnabled()){
                    HashMap<String, String> data = contactsView.getData(true);
                    if (data != null){
                        String email = data.get(String.valueOf(5));
                        String prevEmail = data.get("1000");
                        final Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                presenter.updateProfileEmailId(email, prevEmail);
                            }
                        });
                        thread.start();
                    }
                }

                RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendContinueBookingEvent(contactsView.getIfSaveEmailIsVisible(),contactsView.getIsSaveEmailUpdated());

                // The email and phone are stored in AuthUtils even when passenger validation then
                // fails.
                HashMap<String, String> contactData = contactsView.getData(true);
                if (contactData != null) {
                    String email = contactData.get(String.valueOf(5));
                    String phone = contactData.get(String.valueOf(6));
                    AuthUtils.setCustInfoEmail(email);
                    AuthUtils.setCustInfoPhoneNumber(phone);
                }

                if (validatePassengers(passengers)) {
                    // The name uniqueness check runs only when the feature flag is on and at least
                    // one MpaxView has a mapx id. It uses the same first-repeat rule as the unique
                    // id check.
                    if (MemCache.getFeatureConfig().isNameUniqueCheckEnabled()) {
                        boolean mapxId = false;
                        for (int i = 0; i < passengersView.getMpaxCollectionViews().size(); i++) {
                            List<MpaxView> mpaxViews = passengersView.getMpaxCollectionViews().get(i).getMpaxViews();
                            ArrayList<MpaxView> mpaxView = new ArrayList<>(mpaxViews);
                            for (MpaxView e : mpaxView) {
                                if (e.getMapxId() != null)
                                    mapxId = true;
                            }
                        }
                        if (mapxId) {
                            Boolean uniqueNameCheck = true;
                            ArrayList<String> uniqueNameIdCodes = new ArrayList<>();
                            for (MpaxCollectionView mpaxCollectionView : passengersView.getMpaxCollectionViews()) {
                                if (mpaxCollectionView.getUniqueNameValue() != null && !mpaxCollectionView.getUniqueNameValue().trim().isEmpty() && uniqueNameIdCodes.contains(mpaxCollectionView.getUniqueNameValue())) {
                                    uniqueNameCheck = false;
                                    break;
                                } else {
                                    if (mpaxCollectionView.getUniqueNameValue() != null)
                                        uniqueNameIdCodes.add(mpaxCollectionView.getUniqueNameValue());
                                }
                            }
                            if (!uniqueNameCheck) {
                                for (MpaxCollectionView mpaxCollectionView : passengersView.getMpaxCollectionViews()) {
                                    mpaxCollectionView.showUniqueNameError();
                                }
                                RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendDuplicateNameEvent(BookingDataStore.getInstance().getSelectedBus().getTravelsName());
                                return;
                            }
                        }
                    }

                    if(insuranceV3Available)
                        addonInsuranceShown = true;

                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRGDisplayedOnProceed(insuranceV3Available);

                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRGSelectedOnProceed(isRefundGuaranteeSelected != null ? isRefundGuaranteeSelected : false);

                    // A break here leaves the switch, so a signed-out user in this case saves
                    // nothing and gets no hand-off.
                    if (isLoginRequired && insuranceConsent && !AuthUtils.isUserSignedIn()) {
                        openLoginDialog();
                        break;
                    }

                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoCoPassengerEditEvent("Save");

                    CustInfoData custInfoData = new CustInfoData(passengers);
                    custInfoData.setEmailOptin(emailSubscribeChecked);
                    custInfoData.setOptInForWhatsApp(isConsentChecked());
                    custInfoData.setAddonSelected(addOnView.isAddOnSelected());
                    custInfoData.setRefundInsuranceSelected(refundInsuranceSelected);
                    custInfoData.setGenericPromotion(getGenericPromotion());
                    custInfoData.setAddonInFunnel(true);
                    custInfoData.setRAPShown(addonInsuranceShown);
                    Boolean consentStatus = isConsentChecked();
                    RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendWhatsappStatusOnContinueBooking(consentStatus);
                    // getExtras() is dereferenced directly, so the launching intent must carry
                    // extras.
                    if (getIntent().getExtras().containsKey("noSeatLayoutSeatPref")) {
                        String seatPref = getIntent().getStringExtra("noSeatLayoutSeatPref");
                        if (seatPref != null)
                            custInfoData.setNoSeatLayoutSeatPreference(seatPref);
                    }
                    InsuranceData insuranceData;
                    // The insurance data source is chosen in this order: the V2 flag first, then
                    // the V3 flag, and otherwise the legacy view.
                    if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
                        insuranceData = insuranceV2View.getInsuranceData();
                    } else if (MemCache.getFeatureConfig().isInsuranceV3Enabled()) {
                        insuranceData = insuranceV3View.getInsuranceData();
                    } else {
                        insuranceData = insuranceview.getInsuranceData();
                    }

                    if (dismissedFlag) {
                        RBAnalyticsEventDispatcher.getInstance().getBusPassGaEvents()
                                .sendBusPassNewCustInfoOptinEvent(ActivityDetailsUtils.getSourceCityName(), BookingDataStore.getInstance().getDestCity().getName());
                    }

                    /* BUS PASS ANALYTICS EVENT */

                    if (insuranceConsent) {
                        RBAnalyticsEventDispatcher.getInstance().getBusPassGaEvents()
                                .sendBusPassEventOnNavigatingToPaymentScreen(busPass, travelsName, ActivityDetailsUtils.getSourceCityName(), BookingDataStore.getInstance().getDestCity().getName());
                        custInfoData.setBusPassInFunnel(true);
                        custInfoData.setBusPassPackage(busPass);
                        custInfoData.setTravelsName(travelsName);
                        custInfoData.setAddonTravelProtectionPlanSelected(false);
                        custInfoData.setAddonCoverGeniusPlanSelected(false);
                        custInfoData.setBPDPCoupon(paxResponse.isBpDpCoupon);
                        custInfoData.setBpIdentifier(paxResponse.bpIdentifier);
                        custInfoData.setDpIdentifier(paxResponse.dpIdentifier);
                        custInfoData.setBpIdentifierName(paxResponse.bpIdentifierName);
                        custInfoData.setDpIdentifierName(paxResponse.dpIdentifierName);
                    }

                    HashMap<String, String> userProfileData = new HashMap<>();
                    String email, phoneno;
                    HashMap<String, String> data = contactsView.getData(true);
                    email = data.get(String.valueOf(5));
                    phoneno = data.get(String.valueOf(6));
                    // Indexes the first passenger, so this step needs a non-empty list.
                    userProfileData.put("name", passengers.get(0).getPaxList().get("4"));
                    userProfileData.put("email", email);
                    userProfileData.put("phone", phoneno);
                    userProfileData.put("BCPInsuranceSelected", "" + (insuranceData != null && !insuranceData.isAckoInsurance() && isInsuranceSelected()));
                    Map<String, String> map;
                    String gender = "";
                    if (forcedSeatsByGender != null) {
                        map = passengers.get(0).getPaxList();
                        if (map.containsKey("23")) {
                            allowedForcedSeats = forcedSeatsByGender.split("@", 2)[0];
                            gender = map.get("23");
                        } else {
                            allowedForcedSeats = forcedSeatsByGender.split("@", 2)[1];
                            gender = map.get("22");
                        }
                    }

                    // The gender and seat check runs only when exactly one passenger is on the
                    // field list. A mismatch means the seat is not in the allowed list and that
                    // list is not empty. It opens the gender bottom sheet and leaves the switch
                    // with nothing saved.
                    if (this.passengers.size() == 1 && forcedSeatsByGender != null) {
                        String seatNumber = passengers.get(0).getSeatNumber();
                        boolean isGenderAndSeatNumberMismatch = false;
                        genderSeatValues = Arrays.asList(allowedForcedSeats.split(","));
                        if (passengers.get(0).getPaxList().containsKey("23")) {
                            isGenderAndSeatNumberMismatch = (!genderSeatValues.contains(seatNumber) && !allowedForcedSeats.equals("") && allowedForcedSeats != null);
                        } else {
                            isGenderAndSeatNumberMismatch = (!genderSeatValues.contains(seatNumber) && !allowedForcedSeats.equals("") && allowedForcedSeats != null);
                        }
                        if (isGenderAndSeatNumberMismatch) {
                            GenderErrorBottomSheetLayout genderErrorBottomSheetLayout = new GenderErrorBottomSheetLayout(allowedForcedSeats, gender, false, false);
                            genderErrorBottomSheetLayout.show(getSupportFragmentManager(), "GenderBottomSheet");
                            break;
                        }
                    }

                    // Signed-out users get their unvalidated entries saved first, so the entries
                    // are kept even if a later check stops the flow. This is skipped while the
                    // progress layout is showing.
                    if (!AuthUtils.isUserSignedIn() && progressLayout != null && !progressLayout.isShown()) {
                        if (contactsView != null && passengersView != null) {
                            HashMap<String, String> unvalidatedContactData = contactsView.getData(false);
                            ArrayList<BusCreteOrderRequest.Passenger> unvalidatedPassengers = passengersView.getPassengerData(false);
                            if ((unvalidatedPassengers != null) && (!unvalidatedPassengers.isEmpty())) {
                                unvalidatedPassengers.get(0).setIsPrimaryPassenger(true);
                            }
                            if ((unvalidatedPassengers != null) && (unvalidatedContactData != null)) {
                                for (BusCreteOrderRequest.Passenger passenger : unvalidatedPassengers) {
                                    if (passenger.isPrimaryPassenger()) {
                                        passenger.addToPaxList(unvalidatedContactData);
                                        break;
                                    }
                                }
                            }
                            if (presenter != null) {
                                presenter.savePassengerData(unvalidatedPassengers, passengersView.getIdTypeValues());
                            }
                        }
                    }

                    // When the third checkbox view exists, it must be ticked before the flow can
                    // go on.
                    if ((genericTextBoxCheckBoxViewThird != null) && (!genericTextBoxCheckBoxViewThird.getSubscriptionState())) {
                        Toast.makeText(this, getString(R.string.tnc_acceptance_message), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The T&C is mandatory here. The screen scrolls to the card and outlines it in
                    // red. A toast shows the server error text, or the fallback string when that
                    // text is empty.
                    if (activeTncCard != null && paxResponse.covidTnC.getIsCovidTnCMandatory() && !tncCheckbox.isChecked()) {
                        if (paxResponse != null) {
                            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendInsuranceDetailsErrorEvent(paxResponse.getSource(), paxResponse.getDestination());
                        }
                        View currentFocus = this.getCurrentFocus();
                        if (currentFocus != null) {
                            currentFocus.clearFocus();
                        }
                        custInfoScroll.setFocusable(true);
                        custInfoScroll.setFocusableInTouchMode(true);
                        custInfoScroll.post(() -> custInfoScroll.smoothScrollTo(0, activeTncCard.getTop()));
                        constraintLayout.setBackgroundResource(R.drawable.red_border);
                        String errorMessage = paxResponse.covidTnC.getErrorText();
                        if (errorMessage != null && !errorMessage.isEmpty()) {
                            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(this, getString(R.string.tnc_acceptance_message_2), Toast.LENGTH_LONG).show();
                        }
                        return;
                    }

                    // The guideline opt-in is only recorded when the T&C card exists. Otherwise it
                    // is false.
                    if (activeTncCard != null) {
                        custInfoData.setCustInfoGuideLinesOptIn(tncCheckbox.isChecked());
                    } else {
                        custInfoData.setCustInfoGuideLinesOptIn(false);
                    }

                    // An exception in this block is only logged, and proceeding continues.
                    try {
                        if (insuranceview.getInsuranceData() != null && insuranceview.getInsuranceData().isInsuranceSelectionMandatory()) {
                            if (insuranceview.isShowSelectInsuranceOptionError()) {
                                int top = insuranceview.getTop();
                                custInfoScroll.post(() -> custInfoScroll.smoothScrollTo(0, top));
                                insuranceview.showInsuranceSelectionError(true);
                                return;
                            }
                        }
                        for (int i = 0; i < this.passengers.size(); i++) {
                            int age = Integer.parseInt(passengers.get(i).getPaxList().get("1"));
                            if (age > 70) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        String emsg = e.getMessage();
                        Log.w("insurance exception", emsg + "");
                    }
                    boolean isInsuranceV2InteractionMissing = false;

                    // Interaction with V2 insurance is mandatory only when all of these hold: the
                    // Pokus variant is "V2", the user has not interacted (null), the flow is not
                    // nitro, and no passenger is older than 70. An age of 71 exempts the booking,
                    // an age of 70 does not.
                    String insuranceV2Type = Pokus.INSTANCE.getInsuranceScreenVariant("MANDATORY_INSURANCE_AB_V2");
                    if ((insuranceV2Type != null && insuranceV2Type.equals("V2")) && insuranceV2View != null) {
                        if (insuranceV2View.isInsuranceInteracted() == null && !BookingDataStore.getInstance().isNitroFlow()) {
                            boolean noPassengerAbove70 = true;
                            for (BusCreteOrderRequest.Passenger passenger : passengers) {
                                if (passenger.getPaxList() != null && passenger.getPaxList().get("1") != null) {
                                    // The age must be numeric, because this parse sits outside the
                                    // try block above.
                                    int age = Integer.parseInt(passenger.getPaxList().get("1"));
                                    if (age > 70) {
                                        noPassengerAbove70 = false;
                                        break;
                                    }
                                }
                            }
                            if (noPassengerAbove70) {
                                isInsuranceV2InteractionMissing = true;
                            }
                        }
                    }

                    // The error is shown only while the V2 view is visible. The positive nudge
                    // text comes from the first insurance entry, when it has one.
                    if (isInsuranceV2InteractionMissing && insuranceV2View != null && insuranceV2View.getVisibility() == View.VISIBLE) {
                        View currentFocus = this.getCurrentFocus();
                        if (currentFocus != null) {
                            currentFocus.clearFocus();
                        }
                        custInfoScroll.setFocusable(true);
                        custInfoScroll.setFocusableInTouchMode(true);
                        custInfoScroll.post(() -> custInfoScroll.smoothScrollTo(0, insuranceV2View.getTop()));
                        insuranceV2View.setInsuranceSelectionErrorDisplayed(true);
                        if (paxResponse != null && paxResponse.insurance != null && paxResponse.insurance.insuranceData != null && !paxResponse.insurance.insuranceData.isEmpty() && paxResponse.insurance.insuranceData.get(0).getInsurancePositiveNudgeText() != null) {
                            insuranceV2View.enableInsuranceNudgeView(true, paxResponse.insurance.insuranceData.get(0).getInsurancePositiveNudgeText());
                        }
                        return;
                    }

                    // Every passenger's age must lie within the inclusive range from minAge to
                    // maxAge. A missing age is worked out from key "8" in dd-MM-yyyy format.
                    // Example: with min 18 and max 60, ages 18 and 60 pass and 17 fails.
                    if (isInsuranceSelected() && insuranceData != null && insuranceData.isAckoInsurance()) {
                        InsuranceDataPoko mIns = paxResponse.insurance.insuranceData.get(0);
                        int minAge = Integer.valueOf(mIns.getMinAge());
                        int maxAge = Integer.valueOf(mIns.getMaxAge());
                        boolean allAgesMatch = true;
                        for (BusCreteOrderRequest.Passenger passenger : passengers) {
                            Map<String, String> paxList = passenger.getPaxList();
                            String age = paxList.get("1");
                            if (age == null) {
                                String ageGroup = paxList.get("8");
                                age = DateUtils.getAgeFromDOB(ageGroup, "dd-MM-yyyy");
                            }
                            int age1 = Integer.valueOf(age);
                            if (age1 < minAge || age1 > maxAge) {
                                allAgesMatch = false;
                                break;
                            }
                        }
                        if (allAgesMatch) {
                            custInfoData.setInsuranceId(mIns.getId());
                            custInfoData.setAddonTravelProtectionPlanSelected(travelProtectionSelected);
                            custInfoData.setAddonCoverGeniusPlanSelected(coverGeniusSelected);
                            // In pass redemption, custInfoData is kept so the confirmation
                            // callback can use it, and no addons sheet is shown.
                            if (bookingDataStore.isPassRedemption()) {
                                redemptionCustInfoData = custInfoData;
                                ConfirmRedemptionBottomSheet confirmRedemptionBottomSheet = new ConfirmRedemptionBottomSheet(this);
                                confirmRedemptionBottomSheet.show(getSupportFragmentManager(), "RedeemConfirmationBottomSheet");
                            } else {
                                List<AddOnsData> addonList = presenter.getGenericAddonsIfAvailable(addonsResponse);
                                RBAnalyticsEventDispatcher.getInstance().getAddonsBottomSheetABEvents().custInfoProceedClicked(String.valueOf(!addonList.isEmpty()), BusinessUnit.BUS);
                                // The addons sheet is shown at most once, never in the bus pass
                                // flow, and only when addons exist. Otherwise the booking flow
                                // continues directly.
                                if (!addonsSheetShown && !insuranceConsent && !addonList.isEmpty()) {
                                    AddonsBottomSheet addonsBottomSheet = AddonsBottomSheet.newInstance(addonsResponse.getMetaInfo(), addonList, null, custInfoData, null, 0, null, 0.0, true, getAddOnInfoList(), null);
                                    addonsBottomSheet.show(getSupportFragmentManager(), "AddonsBottomSheet");
                                    addonsSheetShown = true;
                                } else
                                    busBookingFlow.onCustInfoDone(this, custInfoData, busData.getPackageInfo(), flowType, getAddOnInfoList(), null);
                            }
                            // Opened from the resume card, the activity finishes right after the
                            // hand-off or after the sheet is shown.
                            if (isFromDetailResumeCard) {
                                finish();
                            }
                        } else {
                            // On an age mismatch, the V2 selection is cleared if the V2 flag is
                            // on, and the legacy view's selection otherwise. A snackbar then shows
                            // the allowed range, and there is no hand-off.
                            if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
                                insuranceV2View.clearSelection();
                            } else {
                                insuranceview.clearSelection();
                            }
                            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoUncheckedEvent("Insurance");
                            showSnackMessage(getString(R.string.insurance_age_limit) + " " + mIns.getMinAge() + " " + getString(R.string.to_lower_case) + " " + mIns.getMaxAge() + " " + getString(R.string.years_of_age));
                        }
                    } else {
                        // In this branch, the addon insurance flag always comes from the legacy
                        // insurance view.
                        custInfoData.setAddonInsuranceSelected(insuranceview.isInsuranceSelected());
                        custInfoData.setAddonTravelProtectionPlanSelected(travelProtectionSelected);
                        custInfoData.setAddonCoverGeniusPlanSelected(coverGeniusSelected);
                        if (bookingDataStore.isPassRedemption()) {
                            redemptionCustInfoData = custInfoData;
                            ConfirmRedemptionBottomSheet confirmRedemptionBottomSheet = new ConfirmRedemptionBottomSheet(this);
                            confirmRedemptionBottomSheet.show(getSupportFragmentManager(), "RedeemConfirmationBottomSheet");
                        } else {
                            List<AddOnsData> addonList = presenter.getGenericAddonsIfAvailable(addonsResponse);
                            RBAnalyticsEventDispatcher.getInstance().getAddonsBottomSheetABEvents().custInfoProceedClicked(String.valueOf(!addonList.isEmpty()), BusinessUnit.BUS);
                            if (!addonsSheetShown && !insuranceConsent && !addonList.isEmpty()) {
                                AddonsBottomSheet addonsBottomSheet = AddonsBottomSheet.newInstance(addonsResponse.getMetaInfo(), addonList, null, custInfoData, null, 0, null, 0.0, true, getAddOnInfoList(), null);
                                addonsBottomSheet.show(getSupportFragmentManager(), "AddonsBottomSheet");
                                addonsSheetShown = true;
                            } else
                                busBookingFlow.onCustInfoDone(this, custInfoData, busData.getPackageInfo(), flowType, getAddOnInfoList(), null);
                        }
                        if (isFromDetailResumeCard) {
                            finish();
                        }
                    }
                    if (refundGuarantee_inputCheckBox.isChecked()) {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRGClicked();
                    }
                    // Runs after every path through the age branches, including an age mismatch.
                    presenter.savePassengerData(passengers, passengersView.getIdTypeValues());
                } else {
                    Toast.makeText(CustInfoView.this, R.string.please_enter_valid_data, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.text_condition_apply:
                // The dialog opens only when the first offer has non-empty T&C text.
                if (presenter.getAvailableOfferDetails() != null &&
                        presenter.getAvailableOfferDetails().getOffer() != null &&
                        !presenter.getAvailableOfferDetails().getOffer().isEmpty()
                        && ((OfferResponse.Offer) presenter.getAvailableOfferDetails().getOffer().get(0)).getTC() != null
                        && !((OfferResponse.Offer) presenter.getAvailableOfferDetails().getOffer().get(0)).getTC().isEmpty()) {
                    TermsAndConditionsDialog dialog = new TermsAndConditionsDialog(((OfferResponse.Offer) presenter.getAvailableOfferDetails().getOffer().get(0)).getTC());
                    dialog.show(getSupportFragmentManager(), "BOTTOM_TERMS_COND_VIEW");
                }
                break;
            case R.id.img_close: {
                // Shrinks the banner over 800 ms with no delay.
                RBAnimationUtils.hideViewWithShrinkAnim(mConstraintLayout, 800, 0);
                break;
            }
            case R.id.btn_login: {
                if (!AuthUtils.isUserSignedIn()) {
                    // Request code 333 comes back through the activity result. REORDER_TO_FRONT
                    // reuses an existing login activity instead of stacking a new one.
                    Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginAsDialogIntent(this);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra(Constants.DIRECT_TO_PHONE_FRAGMENT, true);
                    if (MemCache.getFeatureConfig().isLoginBottomSheetEnabled()) {
                        intent.putExtra("featureId", 12);
                    }
                    startActivityForResult(intent, 333);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("uxEventType", "OnClick");
                    map.put("page", "CustInfo");
                    AnalyticsEngine.Companion.getInstance().pushEvent("custinfo_offer_login_tapped", map);
                }
                break;
            }
            case R.id.new_user_card:
                Utils.copyToClipboard(this, BookingDataStore.getInstance().getInterstitialCardNewOffer().getOfferCode());
                break;
            case R.id.image_copy: {
                Utils.copyToClipboard(this, String.valueOf(textOfferCode.getText()));
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("uxEventType", "OnApiSuccess");
                map.put("page", "CustInfo");
                AnalyticsEngine.Companion.getInstance().pushEvent("custinfo_offer_copied", map);
                break;
            }
            case R.id.amount_details_container: {
                // The tag holds the expanded state as a Boolean. It must be set before the first
                // tap, or unboxing throws. Each tap flips it.
                boolean isExpanded = (boolean) amountDetailsContainer.getTag();
                if (isExpanded) {
                    amountDetailsContainer.setTag(!isExpanded);
                    fareBreakup.dismissFareBreakup();
                    fareBreakupState.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_plus_fare_breakup));
                } else {

                    ArrayList<AddOnsData> addOnsData = null;

                    if (addOnsMap != null) {
                        addOnsData = new ArrayList<>();
                        for (Map.Entry<String,AddOnsData> entry : (Set<Map.Entry<String,AddOnsData>>)addOnsMap.entrySet()){
                            addOnsData.add(entry.getValue());
                        }
                    }

                    amountDetailsContainer.setTag(!isExpanded);
                    fareBreakupState.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_minus_fare_breakup));
                    InsuranceData insuranceData;
                    if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
                        insuranceData = insuranceV2View.getInsuranceData();
                    } else {
                        insuranceData = insuranceview.getInsuranceData();
                    }
                    // The seats are this leg's selected seats, plus the return leg's seats when a
                    // round trip selection is active.
                    ArrayList seats = new ArrayList<>();
                    seats.addAll(BookingDataStore.getInstance().getSelectedSeats());
                    BookingDataStore roundTripDataStore = BookingDataStore.getRoundTripBookingDataStore();
                    if(roundTripDataStore != null && roundTripDataStore.getIsRoundTripFlowEnabled() && roundTripDataStore.getIsRoundTripSelection() && roundTripDataStore.getSelectedSeats() != null) {
                        seats.addAll(roundTripDataStore.getSelectedSeats());
                    }

                    CustInfoFareBreakup custInfoFareBreakup = fareBreakup;
                    ArrayList<AddonDetailsFareBreakUp> addonsList = new ArrayList<>();
                    // Addon rows use type 1 and insurance rows use type 2.
                    if (addOnSelected && paxResponse != null && paxResponse.getAddOnDetails() != null && paxResponse.getAddOnDetails().getDisplayName() != null) {
                        AddonDetailsFareBreakUp addonDetailsFareBreakUp = new AddonDetailsFareBreakUp(1,paxResponse.getAddOnDetails().getAmount(),paxResponse.getAddOnDetails().getDisplayName());
                        addonsList.add(addonDetailsFareBreakUp);
                    }
                    if (insuranceSelected2 && paxResponse != null && paxResponse.insurance.insuranceData.size() > 0 && paxResponse.insurance.insuranceData.get(0).getFare() != null && paxResponse.insurance.insuranceData.get(0).getDisplayName() != null && passengers != null) {
                        // The total is the per-passenger fare times the passenger count. Example:
                        // "150" with 3 passengers gives 450.0, sent as the string "450.0".
                        float insuranceFare = (Float.parseFloat(paxResponse.insurance.insuranceData.get(0).getFare())) * (passengers.size());
                        AddonDetailsFareBreakUp insuranceDetailsFareBreakUp = new AddonDetailsFareBreakUp(2,String.valueOf(insuranceFare),paxResponse.insurance.insuranceData.get(0).getDisplayName());
                        addonsList.add(insuranceDetailsFareBreakUp);
                    }
                    custInfoFareBreakup.initFareBreakup(insuranceData, seats, addOnsData,this,addonsList,getBusPassRedDeal());
                }
                break;
            }
            // The view tag is an index into the T&C details. Any failure, such as a bad index or a
            // missing link, is ignored.
            case R.id.bullet_content: {
                if (paxResponse != null) {
                    try {
                        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendInsuranceDetailsTapEvent(paxResponse.getSource(),paxResponse.getDestination());
                        WebViewBottomSheet webViewBottomSheet = WebViewBottomSheet.newInstance(((MPaxResponse.Detail) paxResponse.covidTnC.getDetails().get((Integer) view.getTag())).getLink());
                        webViewBottomSheet.show(getSupportFragmentManager(), "webviewBottomSheet");
                    } catch (Exception e) {
                        // ignored
                    }
                }
                break;
            }
        }
    }

    /**
     * Hides the picker and pre-fills the current collection view with the chosen co-traveller.
     */
    @Override
    public void onCoTravellerSelected(BusCreteOrderRequest.Passenger passenger) {
        coPassengerSelectionView.setVisibility(View.GONE);
        mpaxCollectionView.preFillWith(passenger);
    }

    /**
     * The stored flag is copied into CustInfoData on proceed.
     */
    @Override
    public void onCoverGeniusAddonSelected(boolean flag) {
        coverGeniusSelected = flag;
    }
}
