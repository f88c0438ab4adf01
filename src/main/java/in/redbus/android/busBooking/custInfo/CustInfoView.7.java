package in.redbus.android.busBooking.custInfo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.core.entities.common.MPax;
import com.lorralin.core.entities.common.custinfo.AddOnsData;
import com.lorralin.core.entities.custinfo.MealTypeResponse;
import com.lorralin.core.entities.seat.CancelPolicyV2;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.addon.AddOnTermsListner;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.bus.BCPGaEvents;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.busBooking.custInfo.model.OfferResponse;
import in.redbus.android.busBooking.custInfo.template.MpaxCollectionView;
import in.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber;
import in.redbus.android.busBooking.travelProtection.TravelProtectionInfoActivity;
import in.redbus.android.buspass.views.BusPassBottomSheet;
import in.redbus.android.buspass.views.ConfirmRedemptionBottomSheet;
import in.redbus.android.buspass.views.NewPassFunnelCustInfoView;
import in.redbus.android.buspass.views.PassCustInfoView;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.InsuranceData;
import in.redbus.android.data.objects.MPaxResponse;
import in.redbus.android.insurance.InsuranceV2View;
import in.redbus.android.insurance.InsuranceV3View;
import in.redbus.android.insurance.InsuranceView;
import in.redbus.android.insurance.InsuranceViewIntegratorListener;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.PicassoUtils;
import in.redbus.android.util.PriceFormatter;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustInfoView extends TransactionalActivity
        implements CustomerInfoScreenInterface.View,
        View.OnClickListener,
        InsuranceViewIntegratorListener,
        TermsAndConditionsView.TextSpanClickListener,
        PassengersView.SavedPassengerSelectionListener,
        CoPassengerSelectionView.CoPassengerSelectionListener,
        MpaxPhoneNumber.PhoneNumberChangeListner,
        AddOnTermsListner,
        GenderErrorBottomSheetLayout.BottomSheetListener,
        AdditionalServicesView.AddonsCallback,
        CustInfoFareBreakup.FarebreakupCallback,
        PassCustInfoView.PassCustInfoEventListener,
        BusPassBottomSheet.PassSelectionCallBack,
        ConfirmRedemptionBottomSheet.ConfirmRedeemCallBack,
        AdditionalServicesDetailView.DetailsCallback {
    public ArrayList passengers;
    public PassengersView passengersView;
    public ContactsView contactsView;
    public Button continueButton;

    public ArrayList coTravellers;

    public ConstraintLayout infoContainer;
    public TextView infoTitleView;
    public TextView infoMessageView;

    @BindView(in.redbus.android.R.id.insuranceview)
    InsuranceView insuranceview;

    @BindView(in.redbus.android.R.id.insuranceV2View)
    InsuranceV2View insuranceV2View;

    @BindView(in.redbus.android.R.id.insuranceV3View)
    InsuranceV3View insuranceV3View;

    @BindView(in.redbus.android.R.id.switch_consent)
    SwitchCompat consent;

    @BindView(in.redbus.android.R.id.new_switch_consent)
    SwitchCompat newConsent;

    @BindView(in.redbus.android.R.id.cust_info_scroll)
    ScrollView custInfoScroll;

    @BindView(in.redbus.android.R.id.offer_banner)
    ConstraintLayout offerBanner;

    @BindView(in.redbus.android.R.id.offer_callout_banner)
    ConstraintLayout offerCalloutBanner;


    @BindView(in.redbus.android.R.id.whatsappconsent)
    RelativeLayout whatsAppConsent;

    @BindView(in.redbus.android.R.id.newwhatsappconsent)
    RelativeLayout newWhatsAppConsent;

    @BindView(in.redbus.android.R.id.image_offer)
    ImageView imageOffer;

    @BindView(in.redbus.android.R.id.image_copy)
    ImageView btnCopyOffer;

    @BindView(in.redbus.android.R.id.btn_login)
    Button btnLogin;

    @BindView(in.redbus.android.R.id.text_condition_apply)
    TextView btnOfferConditions;

    @BindView(in.redbus.android.R.id.text_offer_code)
    TextView textOfferCode;

    @BindView(in.redbus.android.R.id.text_title)
    TextView textTitle;

    @BindView(in.redbus.android.R.id.text_subtitle)
    TextView textSubTitle;

    @BindView(in.redbus.android.R.id.grp_offer_available)
    Group groupOfferView;

    @BindView(in.redbus.android.R.id.offerImg)
    ImageView offerImg;

    @BindView(in.redbus.android.R.id.offerTitle)
    TextView offerTitle;

    @BindView(in.redbus.android.R.id.parentFlexiTicketCard)
    ConstraintLayout parentFlexiTicketCard;

    @BindView(in.redbus.android.R.id.refundGuarantee_inputCheckBox)
    AppCompatCheckBox refundGuarantee_inputCheckBox;

    public NewPassFunnelCustInfoView newPassFunnelCustInfoView;
    public ConstraintLayout busPassInFunnelNote;

    @BindView(in.redbus.android.R.id.text_bookingPolicyInformation)
    AppCompatTextView text_bookingPolicyInformation;

    @BindView(in.redbus.android.R.id.text_bookingPolicylink)
    AppCompatTextView text_bookingPolicylink;

    public AdditionalServicesView additionalServicesView;

    @BindView(in.redbus.android.R.id.additional_services_txt)
    TextView additionServiceTxt;

    /**
     * Milliseconds between add-on image changes until setAddOnImageDelay overrides it.
     */
    public int addOnImageDelay = 4000;

    public Runnable pendingRunnable;

    /**
     * Read once when the activity is created, so later config changes are not picked up.
     */
    public boolean bcpEnabled = MemCache.getFeatureConfig().isBcpEnabled();

    public boolean travelProtectionSelected;

    public Boolean addonInsuranceShown;

    public final Handler handler = new Handler();

    public Boolean insuranceConsent;

    public Boolean calloutOfferEnabled;
    public Boolean isLoginRequired;

    @Override
    public void onTravelProtectionAddonSelected(boolean isSelected) {
        travelProtectionSelected = isSelected;
    }


    @Override
    public void openLoginDialog() {
        Intent intent =  AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(this);
        intent.putExtra("featureId",7);
        startActivityForResult(intent,1012);

    }

    @Override
    public void openTravelProtectionScreen() {
        RBAnalyticsEventDispatcher.getInstance().getTravelPlanNordaliaScreenEvents().travelPlanViewDetailsClickScreenEvent();
        RBAnalyticsEventDispatcher.getInstance().getTravelProtectionGaEvents().sendTppEventOnViewDetailsViewed("Yes");
        Intent tppIntent = new Intent(CustInfoView.this, TravelProtectionInfoActivity.class);
        tppIntent.putExtra("booknowtpp", 1);
        startActivity(tppIntent);
        // The transition is overridden after startActivity so that it applies to the screen just
        // opened.
        overridePendingTransition(in.redbus.android.R.anim.slide_in_left, in.redbus.android.R.anim.slide_out_right);

    }

    /**
     * Reads the V2 view when insurance is enabled and the legacy view otherwise. It returns false
     * when there is no data, when the data is Acko insurance, or when showAsCard is null or false.
     */
    public final boolean shouldShowInsuranceCard(AddOnsData addOnsData) {
        InsuranceData insuranceData;
        if(MemCache.getFeatureConfig().isInsuranceEnabled()){
            insuranceData = insuranceV2View.getInsuranceData();
        }else {
            insuranceData = insuranceview.getInsuranceData();
        }
        return insuranceData != null && !insuranceData.isAckoInsurance() && addOnsData.getShowAsCard() != null && addOnsData.getShowAsCard();
    }

    public MPax primaryPax;

    @Override
    public void prefilPrimaryPassengerInfo(BusCreteOrderRequest.Passenger primaryPassData) {
        contactsView.prefillPrimaryPassengerInfo(primaryPassData);
    }

    public final boolean hasValidInsuranceInPassengers() {
        // True as soon as one passenger view has valid insurance. False when there are no
        // passenger views.
        for (MpaxCollectionView mpaxCollectionView : passengersView.getMpaxCollectionViews()) {
            if (mpaxCollectionView.isValidInsurancePresent()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The insurance-enabled flag wins over the V3 flag. The legacy view answers when neither flag
     * is set.
     */
    public final boolean isInsuranceSelected(){
        if(MemCache.getFeatureConfig().isInsuranceEnabled()){
            return insuranceV2View.isInsuranceSelected();
        }else if(MemCache.getFeatureConfig().isInsuranceV3Enabled()){
            return insuranceV3View.isInsuranceSelected();
        }
        return insuranceview.isInsuranceSelected();
    }

    @Override
    public void setAddOnImageDelay(int addOnImageDelay) {
        if(additionalServicesView != null && handler != null) {
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
            }
            // The incoming delay is in seconds and is stored in milliseconds, so 5 becomes 5000.
            // Removing the pending runnable first stops two image loops from running at once. When
            // additionalServicesView is null, nothing is rescheduled and the old delay stays.
            this.addOnImageDelay = addOnImageDelay * 1000;
            setHandler();
        }
    }

    // Cycles the add-on image and reschedules itself after each delay.
    public void setHandler() {
        // The runnable posts itself again after every tick, so it runs until removeCallbacks is
        // called. pendingRunnable always holds the latest loop so that it can be cancelled.
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                additionalServicesView.setAddonImageTimer();
                handler.postDelayed(this, addOnImageDelay);
            }
        };
        handler.postDelayed(pendingRunnable, addOnImageDelay);
    }

    @Override
    public void removePass() {
        // Dropping the pass hides its note, clears insuranceConsent and makes the refund checkbox
        // and add-ons selectable again.
        busPassInFunnelNote.setVisibility(View.GONE);
        insuranceConsent = false;
        refundGuarantee_inputCheckBox.setClickable(true);
        if(additionalServicesView != null){
            additionalServicesView.enableOrDisableTravelProtectionPlanAddon(false);
        }

        // The same flag precedence picks which view gets its radio buttons enabled again.
        if(MemCache.getFeatureConfig().isInsuranceEnabled()){
            insuranceV2View.disableOrEnableRadioButtons(true);
        }else if(MemCache.getFeatureConfig().isInsuranceV3Enabled()){
            insuranceV3View.disableOrEnableRadioButtons(true);
        }else {
            insuranceview.disableOrEnableRadioButtons(true);
        }
    }

    public final boolean isConsentChecked() {
        // The single & evaluates both sides. Consent counts only when its switch is checked and
        // its container is visible. The V3 flag decides whether the new or the old pair of views
        // is read.
        return MemCache.getFeatureConfig().isInsuranceV3Enabled()?
                (newWhatsAppConsent.getVisibility() == View.VISIBLE) & newConsent.isChecked():
                (whatsAppConsent.getVisibility() == View.VISIBLE) & consent.isChecked();
    }

    @Override
    public void preFillContactsView(String email, String phNum, String phCode) {
        if (primaryPax != null) {
            String code;
            // An empty code on primaryPax falls back to the default country code. Every "+" is
            // stripped and one is prefixed again, so "+91" and "91" both become "+91". A null code
            // leaves the contacts untouched.
            if (!primaryPax.getPhCode().isEmpty()) {
                code = primaryPax.getPhCode();
            } else {
                code = App.getDefaultCountryPhoneCode();
            }
            if (code != null) {
                if (code.contains("+")) {
                    code = code.replace("+", "");
                }
                String ph = primaryPax.getPhone();
                // Contacts filled from primaryPax are locked. Values passed in by the caller stay
                // editable.
                contactsView.isRTOBooking(true);
                contactsView.preFillContactsView(primaryPax.getEmailId(), ph, "+" + code);
                contactsView.setClickable(false);
            }
        } else {
            contactsView.preFillContactsView(email, phNum, phCode);
            contactsView.setClickable(true);
        }
    }

    @Override
    public void preFillCoTravellers(List<BusCreteOrderRequest.Passenger> coTravellers) {
        String prefillEvent = "No";
        if (MemCache.getFeatureConfig().isPassengerPrefillEnabled()) {
            prefillEvent = "Yes";
        }
        // Stored coTravellers take precedence over the list passed in. The prefill event is sent
        // on both paths and reports "Yes" only when the passenger prefill flag is on.
        if (this.coTravellers != null && !this.coTravellers.isEmpty()) {
            passengersView.preFillCoTravellers(this.coTravellers);
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                    .sendCustInfoPrefillEvent(prefillEvent);
        } else {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                    .sendCustInfoPrefillEvent(prefillEvent);
            passengersView.preFillCoTravellers(coTravellers);
        }
    }

    @Override
    public void setMealPicker(List<MealTypeResponse.MealDetails> mealPickerResponse) {
        if (passengersView != null)
            passengersView.setMealPickerContent(mealPickerResponse);
    }

    @Override
    public void setPassViewToTop() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        custInfoScroll.setFocusable(true);
        custInfoScroll.setFocusableInTouchMode(true);
        // Posting defers the scroll until after layout. Clearing focus first and letting the
        // scroll view take focus keeps a focused field from pulling the scroll back down.
        custInfoScroll.post(() -> custInfoScroll.scrollTo(0, 0));
    }

    @Override
    public void showLoginDialog() {
        // && binds tighter than ||. The dialog opens when the user is signed out, or when deferred
        // OTP is on and wallet activation is required.
        if (!AuthUtils.isUserSignedIn()
                || MemCache.getFeatureConfig().isDeferredOtpEnabled() && App.isWalletActivationRequired()) {
            Intent loginAsDialogIntent = AuthModuleHelper.Companion.getAuthCommunicatorInstance()
                    .getLoginAsDialogIntent(this);
            if (MemCache.getFeatureConfig().isDeferredOtpEnabled()) {
                loginAsDialogIntent.putExtra("labelVerifyMobile", getString(in.redbus.android.R.string.verify_number));
                loginAsDialogIntent.putExtra("title", getString(in.redbus.android.R.string.text_verify));
                loginAsDialogIntent.putExtra("featureName", "addOn");
            }
            loginAsDialogIntent.putExtra("featureId", 2);
            // Results come back under request code 1001. openLoginDialog uses 1012, so the two
            // login paths can be told apart.
            startActivityForResult(loginAsDialogIntent, 1001);
        }
    }



    @Override
    public void showOfferView(OfferResponse offerResponse) {
        // A null or empty offer list hides both banners. Otherwise only the first offer is shown.
        if (offerResponse == null || offerResponse.getOffer() == null || offerResponse.getOffer().isEmpty()) {
            offerCalloutBanner.setVisibility(View.GONE);
            offerBanner.setVisibility(View.GONE);
            return;
        }

        OfferResponse.Offer offer = (OfferResponse.Offer) offerResponse.getOffer().get(0);
        if (offer.getTemplate()==2) {
            // calloutOfferEnabled and isLoginRequired are unboxed here, so both must be set before
            // an offer with template 2 arrives.
            if (calloutOfferEnabled){
                offerCalloutBanner.setVisibility(View.VISIBLE);
                PicassoUtils.loadUrl(offerImg, offer.getImg(), in.redbus.android.R.drawable.ic_placeholder);
                if (offer.getTt() != null)
                    offerTitle.setText(Utils.getDecodedString(offer.getTt()));
            }else {
                if (isLoginRequired){
                    newPassFunnelCustInfoView.getOfferRelatedData(offer.getImg(),offer.getTt());
                }else {
                    offerCalloutBanner.setVisibility(View.GONE);
                    offerBanner.setVisibility(View.GONE);
                }
            }

        }
        else {
            offerCalloutBanner.setVisibility(View.GONE);
            offerBanner.setVisibility(View.VISIBLE);

            PicassoUtils.loadUrl(imageOffer, offer.getImg(), in.redbus.android.R.drawable.ic_placeholder);
            if (offer.getTt() != null)
                textTitle.setText(offer.getTt());

            if (offer.getDT() != null)
                textSubTitle.setText(offer.getDT());

            if (AuthUtils.isUserSignedIn()) {

                // The offer code group appears only for signed-in users with a non-empty code. The
                // conditions link is shown only when terms exist.
                if (offer.getOC() != null && !offer.getOC().isEmpty()) {
                    textOfferCode.setText(offer.getOC());
                    groupOfferView.setVisibility(View.VISIBLE);
                    btnCopyOffer.setOnClickListener(this);
                    if (offer.getTC() != null) {
                        btnOfferConditions.setVisibility(View.VISIBLE);
                        btnOfferConditions.setOnClickListener(this);
                    } else {
                        btnOfferConditions.setVisibility(View.GONE);
                    }
                }
                btnLogin.setVisibility(View.GONE);
            } else {
                btnLogin.setVisibility(View.VISIBLE);
                btnLogin.setOnClickListener(this);
                groupOfferView.setVisibility(View.GONE);

                if (offer.getBtn() != null)
                    btnLogin.setText(offer.getBtn());
            }
            // "NA" stands in for a missing or empty code so the analytics event always carries an
            // offer code.
            String offerCode = offer.getOC();
            if (offer.getOC() == null || offer.getOC().isEmpty()) {
                offerCode = "NA";
            }
            HashMap<String, Object> analyticsEvent = new HashMap<>();
            analyticsEvent.put("custInfoLoginStatus", AuthUtils.getUserLoginStatus());
            analyticsEvent.put("offerCode", offerCode);
            analyticsEvent.put("uxEventType", "OnApiSuccess");
            analyticsEvent.put("page", "CustInfo");
            AnalyticsEngine.Companion.getInstance().pushEvent("custinfo_offer_displayed", analyticsEvent);

        }
    }


    @Override
    public void showAddonInsuranceList(AddOnsData addOnsData) {
        // Returns early only when the legacy card is already showing. passengers must be non-null,
        // because its size sets the insurance count.
        if(insuranceview.getVisibility() == View.VISIBLE)return;
        BCPGaEvents.sendBCPRenderedOnCustInfo();
        if(MemCache.getFeatureConfig().isInsuranceEnabled()){
            insuranceV2View.setAddonInsuranceData(addOnsData,this,this.passengers.size());
            insuranceV2View.setVisibility(View.VISIBLE);
        }else if(MemCache.getFeatureConfig().isInsuranceV3Enabled()){
            insuranceV3View.setAddonInsuranceData(addOnsData,this,this.passengers.size());
            insuranceV3View.setVisibility(View.VISIBLE);
            showAdditionalServicesTxt(true);
        } else{
            insuranceview.setInsuranceData(addOnsData, this);
            insuranceview.setVisibility(View.VISIBLE);
        }
        // Marks that insurance came through the add-on path. showInsuranceList sets it to false.
        addonInsuranceShown = true;
    }

    @Override
    public void showFlexiOperatorCard() {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        parentFlexiTicketCard.setVisibility(View.VISIBLE);
        TextView textViewFlexiSub = parentFlexiTicketCard.findViewById(in.redbus.android.R.id.textFlexiTicket);
        textViewFlexiSub.setText("*"+ getString(in.redbus.android.R.string.flexible_ticket_sub));

        TextView textView = parentFlexiTicketCard.findViewById(in.redbus.android.R.id.textSourceDestination);
        textView.setText(bookingDataStore.getSourceCity().getName() + " - " + bookingDataStore.getDestCity().getName());

        ImageView imgRightArrow = parentFlexiTicketCard.findViewById(in.redbus.android.R.id.imgRightArrow);
        imgRightArrow.setColorFilter(ContextCompat.getColor(this, in.redbus.android.R.color.track_grey_light));
        // The fare is summed per seat. With the red deals flag on, the original price is used.
        // Otherwise the base fare is used when positive, else the fare. For example, seats with
        // base fares 500 and 0 (fare 650) give 1150. A total of 0 leaves the price text unchanged.
        if (bookingDataStore.getSelectedSeats()!=null && !bookingDataStore.getSelectedSeats().isEmpty()){
            float total = 0.0f;
            ArrayList<SeatData> selectedSeats = bookingDataStore.getSelectedSeats();
            for (int i=0; i<selectedSeats.size(); i++)
                total += MemCache.getFeatureConfig().isCapiRedDealsEnabled() ? selectedSeats.get(i).getOriginalPrice() : (selectedSeats.get(i).getBaseFare() > 0 ?selectedSeats.get(i).getBaseFare():selectedSeats.get(i).getFare());
            if (total>0) {
                String price = PriceFormatter.getInstance().getFormattedFare(Double.valueOf(total).doubleValue(), true);
                String priceFormat = App.getAppCurrencyUnicode() + " " + price;
                SpannableString spannableString = new SpannableString(priceFormat);
                // Only the price text is bolded, from its first index to the end of the string.
                // For "<currency> 1,150" that is the "1,150" part.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), priceFormat.indexOf(String.valueOf(price)), priceFormat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView textPriceCurrency = parentFlexiTicketCard.findViewById(in.redbus.android.R.id.textCurrencyPrice);
                textPriceCurrency.setText(spannableString);
            }
        }

        TextView textbpTime = parentFlexiTicketCard.findViewById(in.redbus.android.R.id.textBpTime);
        textbpTime.setText(bookingDataStore.getBoardingPoint()!=null?bookingDataStore.getBoardingPoint().getTimeInString():"");

        TextView textdpTime = parentFlexiTicketCard.findViewById(in.redbus.android.R.id.textDpTime);
        textdpTime.setText(bookingDataStore.getDroppingPoint()!=null?bookingDataStore.getDroppingPoint().getTimeInString():"");

        TextView textdate = parentFlexiTicketCard.findViewById(in.redbus.android.R.id.textDate);
        textdate.setText(bookingDataStore.getDateOfJourneyData()!=null?bookingDataStore.getDateOfJourneyData().getDateOfJourney(4):"");
    }

    @Override
    public void showInsuranceList(MPaxResponse mPaxResponse) {
        // No card is rebuilt if any insurance view is already showing or a pass is being redeemed.
        // Only the first insurance entry is used, so the list must not be empty.
        if(insuranceview.getVisibility() == View.VISIBLE || insuranceV2View.getVisibility() == View.VISIBLE || insuranceV3View.getVisibility() == View.VISIBLE || BookingDataStore.getInstance().isPassRedemption()) return;
        // With BCP on, no card is built here, but the description below is still applied to the
        // legacy view.
        if(!bcpEnabled) {
            addonInsuranceShown = false;
            if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
                insuranceV2View.setMPaxInsurance(mPaxResponse.insurance.insuranceData.get(0), this, this.passengers.size());
                insuranceV2View.setVisibility(View.VISIBLE);
            }else if(MemCache.getFeatureConfig().isInsuranceV3Enabled()){
                insuranceV3View.setMPaxInsurance(mPaxResponse.insurance, this, this.passengers.size());
                insuranceV3View.setVisibility(View.VISIBLE);
                showAdditionalServicesTxt(true);
            }
            else {
                insuranceview.setInsuranceData(mPaxResponse.insurance.insuranceData.get(0), this, mPaxResponse.isInsuranceSet);
                insuranceview.setVisibility(View.VISIBLE);
            }
        }

        String insuranceDescription = mPaxResponse.insurance.insuranceDesc;
        if (insuranceDescription != null) {
            insuranceview.setChooseInsuranceMessage(insuranceDescription);
        }
    }

    @Override
    public void showGenericPromotionMsg(String msgBody) {
        // The promotion view is made visible before its text is set.
        findViewById(in.redbus.android.R.id.textGenericPromotion).setVisibility(View.VISIBLE);
        TextView textView = findViewById(in.redbus.android.R.id.textGenericPromotion);
        textView.setText(Utils.getFormattedGenericPromotionMessage(msgBody));
    }

    @Override
    public void showAdditionalServicesTxt(Boolean isVisible){
        if(isVisible){
            additionServiceTxt.setVisibility(View.VISIBLE);
        }else{
            additionServiceTxt.setVisibility(View.GONE);
        }
    }

    public CancelPolicyV2 cancelPolicy;

    @Override
    public void setCancellationPolicy(CancelPolicyV2 cancelPolicy) {
        this.cancelPolicy = cancelPolicy;
        // A newly set policy refreshes the policy views at once.
        showBookingPolicy();
    }


    @Override
    public void showBookingPolicy() {
        // The policy texts become visible only when the experiment is on and a policy is set.
        // Nothing here hides them again. The click listener is attached in every case and replaced
        // on each call.
        if ((boolean)Pokus.isCusInfoCancelRescheduleEnabled().getFirst() && cancelPolicy != null ){
            text_bookingPolicyInformation.setVisibility(View.VISIBLE);
            text_bookingPolicylink.setVisibility(View.VISIBLE);
        }
        text_bookingPolicylink.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("policyType", "CUSINFO");

            BusBookingPolicyBottomSheet.INSTANCE.getInstance(bundle).show(getSupportFragmentManager(), BusBookingPolicyBottomSheet.class.getSimpleName());


        });
    }


}
