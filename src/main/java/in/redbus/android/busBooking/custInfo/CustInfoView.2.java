package in.redbus.android.busBooking.custInfo;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.lorralin.core.entities.common.MPax;
import com.lorralin.core.entities.common.custinfo.AddOnsData;
import com.lorralin.core.entities.common.custinfo.AddonJourneyType;
import com.lorralin.core.entities.common.custinfo.AddonListingRequest;
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.srp.search.RBPCampaignDetails;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.R;
import in.redbus.android.addon.AddOnTermsListner;
import in.redbus.android.addon.AddOnView;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.model.AddonInfo;
import in.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber;
import in.redbus.android.buspass.common.ApiCallback;
import in.redbus.android.buspass.communicator.BusPassHelper;
import in.redbus.android.buspass.data.BusPassPoko;
import in.redbus.android.buspass.views.BusPassBottomSheet;
import in.redbus.android.buspass.views.ConfirmRedemptionBottomSheet;
import in.redbus.android.buspass.views.NewPassFunnelCustInfoView;
import in.redbus.android.buspass.views.PassCustInfoView;
import in.redbus.android.data.objects.AddOnDetails;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.GenericTextBoxCheckBoxModel;
import in.redbus.android.data.objects.MPaxResponse;
import in.redbus.android.data.objects.OptinFeatureDetails;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.generalsubscription.GenericTextBoxCheckBoxView;
import in.redbus.android.insurance.InsuranceV2View;
import in.redbus.android.insurance.InsuranceV3View;
import in.redbus.android.insurance.InsuranceView;
import in.redbus.android.insurance.InsuranceViewIntegratorListener;
import in.redbus.android.payment.KibanaLogger;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustInfoView extends TransactionalActivity implements CustomerInfoScreenInterface.View, View.OnClickListener, InsuranceViewIntegratorListener, TermsAndConditionsView.TextSpanClickListener, PassengersView.SavedPassengerSelectionListener, CoPassengerSelectionView.CoPassengerSelectionListener, MpaxPhoneNumber.PhoneNumberChangeListner, AddOnTermsListner, GenderErrorBottomSheetLayout.BottomSheetListener, AdditionalServicesView.AddonsCallback, CustInfoFareBreakup.FarebreakupCallback, PassCustInfoView.PassCustInfoEventListener, BusPassBottomSheet.PassSelectionCallBack, ConfirmRedemptionBottomSheet.ConfirmRedeemCallBack, AdditionalServicesDetailView.DetailsCallback {

    public String email;
    @BindView(R.ViewIds.insuranceV2View)
    InsuranceV2View insuranceV2View;
    @BindView(R.ViewIds.insuranceV3View)
    InsuranceV3View insuranceV3View;
    @BindView(R.ViewIds.insuranceview)
    InsuranceView insuranceview;
    @BindView(R.ViewIds.addon)
    AddOnView addOnView;
    @BindView(R.ViewIds.terms_and_condition_layout)
    LinearLayout termsAndConditionLayout;
    @BindView(R.ViewIds.refund_promo_layout)
    LinearLayout refundPromoLineraLayout;
    @BindView(R.ViewIds.parentFlexiTicketCard)
    ConstraintLayout parentFlexiTicketCard;
    public PassengersView passengersView;
    public ContactsView contactsView;
    public TermsAndConditionsView termsAndConditionsView;
    public GenericTextBoxCheckBoxView genericTextBoxCheckBoxView, genericTextBoxCheckBoxViewThird;
    public ArrayList passengers;
    public Button continueButton;
    public Button actionButton;
    public RelativeLayout progressLayout;
    public ScrollView contentScroll;
    /**
     * Bound to the looper of the thread that constructs the activity.
     */
    public final Handler handler = new Handler();
    public ConstraintLayout bottomContainer;
    public MPaxResponse paxResponse;
    public MPax primaryPax;
    public Boolean isLoginRequired;
    public boolean allowLadyNextToMale;
    public boolean allowLadiesToBookDoubleSeats;

    /*AddOns*/
    public AdditionalServicesView additionalServicesView;
    public TextView extraChargesText;
    public AdditionalServicesDetailView additionalServicesDetailView;
    public CustInfoFareBreakup fareBreakup;
    public HashMap addOnsMap;
    public ConstraintLayout amountDetailsContainer, constraintLayout;
    public ImageView fareBreakupState;
    public Boolean insuranceV3Available;
    public Boolean isRefundGuaranteeSelected;
    public TextView statusText;
    public TextView infoTextView;
    public boolean isBusPassFlow;
    public NewPassFunnelCustInfoView newPassFunnelCustInfoView;
    /**
     * Read once when the activity is constructed. Later feature config changes are not reflected.
     */
    public boolean bcpEnabled = MemCache.getFeatureConfig().isBcpEnabled();

    public CountDownTimer countDownTimer = null;
    public InsuranceVisibilityData insuranceVisibilityData;
    public Runnable pendingRunnable;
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
