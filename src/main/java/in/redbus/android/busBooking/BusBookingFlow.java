/*
 * Drives the bus booking screens from bus choice through boarding/dropping point (BP/DP)
 * selection, seat selection and passenger details to payment, deciding at each step which activity
 * to launch and with which extras. A single lazily created instance holds injected resume-session
 * helpers plus a snapshot of the last showNextScreen arguments, so a round-trip nudge bottom sheet
 * can be dismissed and the flow replayed with the same values. All booking state lives in two
 * BookingDataStore singletons, the onward store and the round-trip store, and getBookingDataStore
 * returns the round-trip one while its selection flag is set. Each step also records progress for
 * session resume and sends analytics and experiment events. Callers obtain the object through
 * getInstance, which callbacks that use sharedInstance directly rely on.
 */
package in.redbus.android.busBooking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.MPax;
import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.common.PokusResponse;
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData;
import com.lorralin.core.entities.common.postbooking.MPaxData;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutDataV2;
import com.lorralin.core.entities.srp.search.RBPCampaignDetails;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.addons.ui.views.AddonActivity;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.busBooking.bpdpSelection.BpDpSeatSummaryScreen;
import in.redbus.android.busBooking.bpdpSelection.BpDpSelectionActivity;
import in.redbus.android.busBooking.custInfo.CustInfoView;
import in.redbus.android.busBooking.custInfo.model.AddonInfo;
import in.redbus.android.busBooking.otbBooking.summary.OTBRequestParams;
import in.redbus.android.busBooking.otbBooking.summary.OTBSummaryActivity;
import in.redbus.android.busBooking.resume.BusResumeSessionController;
import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.busBooking.roundtrip.RoundTripRedDealNudgeBottomSheet;
import in.redbus.android.busBooking.roundtrip.RoundTripReturnNudgeBottomSheet;
import in.redbus.android.busBooking.search.packages.view.PackageDetailActivity;
import in.redbus.android.buspass.common.ApiCallback;
import in.redbus.android.buspass.data.AutoSeatSelectionResponse;
import in.redbus.android.communicator.SeatSelectCommunicator;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.entities.personalization.CoTraveller;
import in.redbus.android.data.objects.CustInfoData;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.seat.BusDetails;
import in.redbus.android.data.objects.seat.OOFareBreakUpData;
import in.redbus.android.events.BusEvents;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.payment.paymentv3.processor.BusOrderProcessor;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.root.Model;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.ET;
import in.redbus.android.util.Module;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import io.branch.referral.util.BRANCH_STANDARD_EVENT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BusBookingFlow implements BusBookingFlowInterface, ConsentDialogInterface, RoundTripNudgeInterface {

    /**
     * Store the flow is currently writing to. It is reassigned on every getInstance and
     * getBookingDataStore call, so it reflects the round-trip selection flag as of the last such
     * call, not as of the moment it is read.
     */
    public static BookingDataStore currentBookingDataStore;
    /**
     * Created lazily by getInstance; onAutoSeatSelect calls through this field directly, so it
     * must already be set by then.
     */
    public static BusBookingFlow sharedInstance = null;
    /**
     * Filled by the App component in the private constructor. Outside reschedule flows it receives
     * the bus, seat and point selections after each step, and it is cleared when a timed-out
     * payment leaves a bus without seats.
     */
    @Inject
    DetailResumeSession detailResumeSession;
    /**
     * Notified of bus, BP/DP, seat and payment-initiated events; unlike detailResumeSession it is
     * also called in reschedule flows.
     */
    @Inject
    BusResumeSessionController resumeSessionController;
    /**
     * The fields from here to seatLayoutDataV2 snapshot the showNextScreen arguments whenever a
     * round-trip nudge is shown, so onRoundTripNudgeDismissed can call showNextScreen again with
     * the same values. The red-deal map, discount text and expiry are not kept and are replayed as
     * null and 0.
     */
    public String forcedSeatsGender;
    public MPax mpaxPreData;
    public int rbProgram;
    public boolean allowLadyNextToMale, allowLadiesToBookDoubleSeats, isRegionOfferAvailable, isRefundGuaranteeAvailable;
    public SeatLayoutDataV2 seatLayoutDataV2;
    /**
     * Set by the nudge snapshot and also by onSeatSelected and onSeatSelectedNew; a nudge replay
     * launches from whichever activity was stored last.
     */
    public Activity activity;
    /**
     * Experiment ids compared with each entry of the cached experiment response when the single
     * BP/DP experiment is logged.
     */
    public final int experimentIdOne = 27;
    public final int experimentIdTwo = 28;
    /**
     * Set by onSeatSelected and onSeatSelectedNew; showNextScreen reads its rsPl list when the
     * cust-info cancel/reschedule experiment is on.
     */
    public BusDetails busDetails = null;

    /**
     * Private, so the only instance comes from getInstance. Injection here fills
     * detailResumeSession and resumeSessionController before any flow method can use them.
     */
    private BusBookingFlow() {
        App.getAppComponent().inject(this);
    }

    /**
     * A non-null result is what marks a reschedule flow throughout this class. The context must be
     * an Activity, because the data is read from the RESCHEDULEDATA extra of the intent that
     * launched it; when that extra is absent the result is null.
     */
    public static CancellationReschedulableData getReschedulableData(Context context) {
        return (CancellationReschedulableData) ((Activity) context).getIntent().getParcelableExtra("RESCHEDULEDATA");
    }

    /**
     * True when there is exactly one usable point and nothing to choose. Sizes (1,0), (0,1) and
     * (1,1) return true, while (0,0) or (2,1) return false. Both lists must be non-null because
     * size is called on each.
     */
    public static boolean isSingleBoardingOrDroppingOption(List<BoardingPointData> pickupPoints, List<BoardingPointData> dropUpPoints) {
        return (pickupPoints.size() == 1 && dropUpPoints.size() == 0) ||
                (pickupPoints.size() == 0 && dropUpPoints.size() == 1) ||
                (pickupPoints.size() == 1 && dropUpPoints.size() == 1);
    }

    /**
     * Preselects the boarding and dropping point whose identifier, parsed as a long, equals the id
     * of the searched source or destination city, but only when that city has location type AREA.
     * A match is written into the onward BookingDataStore and flagged as selected on the point
     * itself. The returned map holds bpSelected and/or dpSelected set to true only for the sides
     * that matched, and an empty map means neither matched. Example: source city id 1201 of type
     * AREA and a pickup point with identifier "1201" gives {bpSelected=true}.
     */
    public static HashMap<String, Boolean> selectMatchingBoardingPoints(List<BoardingPointData> pickupPoints,
                                                                        List<BoardingPointData> dropupPoints) {
        HashMap<String, Boolean> selectionMap = new HashMap<>();

        try {
            // The source and destination cities must be set in the onward store, since each one's
            // location type is read before any of its points is examined.
            if (pickupPoints != null && !pickupPoints.isEmpty() && BookingDataStore.getInstance().getSourceCity().getLocationType().equals(CityData.LocationType.AREA)) {
                for (BoardingPointData point : pickupPoints) {
                    // The first matching point wins and later points with the same identifier are
                    // left untouched; points without an identifier are skipped.
                    if (point.getBpIdentifier() != null && Long.parseLong(point.getBpIdentifier()) == BookingDataStore.getInstance().getSourceCity().getCityId()) {
                        BookingDataStore.getInstance().setBoardingPoint(point);
                        point.setIsSelected(true);
                        selectionMap.put("bpSelected", true);
                        break;
                    }
                }
            }

            if (dropupPoints != null && !dropupPoints.isEmpty() && BookingDataStore.getInstance().getDestCity().getLocationType().equals(CityData.LocationType.AREA)) {
                for (BoardingPointData point : dropupPoints) {
                    if (point.getBpIdentifier() != null && Long.parseLong(point.getBpIdentifier()) == BookingDataStore.getInstance().getDestCity().getCityId()) {
                        BookingDataStore.getInstance().setDroppingPoint(point);
                        point.setIsSelected(true);
                        selectionMap.put("dpSelected", true);
                        break;
                    }
                }
            }
        } catch (NumberFormatException e) {
            // a non-numeric identifier stops the matching; what was selected so far is returned
        }

        return selectionMap;
    }

    /**
     * Creates the single instance on first use. On every call it also re-points
     * currentBookingDataStore: to the round-trip store while that store's selection flag is set,
     * otherwise to the onward store.
     */
    public static BusBookingFlow getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new BusBookingFlow();
        }

        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            currentBookingDataStore = BookingDataStore.getRoundTripBookingDataStore();
        } else {
            currentBookingDataStore = BookingDataStore.getInstance();
        }

        return sharedInstance;
    }

    /**
     * Collects everything the payment screen needs into a new Bundle of Parcelables and
     * primitives. onCustInfoDone uses it when Rubicon red-pay is off, and
     * onPassRedemptionConfirmation always uses it. Trip data is read mostly from the onward store,
     * with the return leg added under keys ending in _R. The optional bundle supplies return-trip
     * values (economy, return date, route id, time zones, drop time), which are copied only when
     * it is non-null.
     */
    public final Bundle buildPaymentBundle(Context context, CustInfoData custInfoData,
                                           int rbProgram, ArrayList<AddonInfo> addonInfoList, Bundle bundle) {

        Bundle bundlePayment = new Bundle();
        // Payment countdown in milliseconds, as computed by getRemainingTime.
        bundlePayment.putLong("remaining_time", getRemainingTime());
        bundlePayment.putParcelableArrayList(BusCreteOrderRequest.Passenger.class.getName(), custInfoData.getPassengers());
        bundlePayment.putParcelable("genericPromotion", custInfoData.getGenericPromotion());
        bundlePayment.putString("insurance_id", custInfoData.getInsuranceId());
        bundlePayment.putBoolean("isLoyaltyPass", custInfoData.isLoyaltyPass());
        bundlePayment.putBoolean("isSC", custInfoData.isStageCarrier());
        bundlePayment.putBoolean("IsOptIn", custInfoData.isEmailOptin());
        bundlePayment.putBoolean("isRefundGuaranteeSelected", custInfoData.isRefundInsuranceSelected());
        bundlePayment.putBoolean("isWhatsAppConsentSelected", custInfoData.isOptInForWhatsApp());
        bundlePayment.putBoolean("isAddOnSelected", custInfoData.isAddonSelected());
        // The OTB and short-route flags come from the onward store even while a return leg is
        // being selected.
        bundlePayment.putBoolean("isOtbBooking", BookingDataStore.getInstance().isOTBBooking());
        bundlePayment.putBoolean("isShortRoute", BookingDataStore.getInstance().isShortRouteFlow());
        bundlePayment.putString("payment_vertical", "BUS");
        bundlePayment.putBoolean("isMobilePreFilled", custInfoData.isMobilePreFilled());
        bundlePayment.putBoolean("isCityStatePrefilled", custInfoData.isCityStatePrefilled());

        // With a BP/DP coupon and both identifiers non-empty, the onward store's own source and
        // destination CityData objects are overwritten in place with the point identifiers and
        // names, so every later reader of those cities sees the new values too. Each identifier
        // must parse as a long, or Long.parseLong throws NumberFormatException out of this method.
        if ((custInfoData.isBPDPCoupon() && custInfoData.getBpIdentifier() != null && !custInfoData.getBpIdentifier().isEmpty()) &&
                (custInfoData.getDpIdentifier() != null && !custInfoData.getDpIdentifier().isEmpty())) {
            CityData cityData = BookingDataStore.getInstance().getSourceCity();
            cityData.setCityId(Long.parseLong(custInfoData.getBpIdentifier()));
            cityData.setName(custInfoData.getBpIdentifierName());
            CityData droppingPoint = BookingDataStore.getInstance().getDestCity();
            droppingPoint.setCityId(Long.parseLong(custInfoData.getDpIdentifier()));
            droppingPoint.setName(custInfoData.getDpIdentifierName());

            bundlePayment.putParcelable("SOURCE_CITY", cityData);
            bundlePayment.putParcelable("DESTINATION_CITY", droppingPoint);
        } else {
            bundlePayment.putParcelable("SOURCE_CITY", BookingDataStore.getInstance().getSourceCity());
            bundlePayment.putParcelable("DESTINATION_CITY", BookingDataStore.getInstance().getDestCity());
        }

        bundlePayment.putParcelable("selected_bus", BookingDataStore.getInstance().getSelectedBus());
        bundlePayment.putParcelable("doj", BookingDataStore.getInstance().getDateOfJourneyData());
        bundlePayment.putParcelable("boardingPoint", BookingDataStore.getInstance().getBoardingPoint());
        bundlePayment.putParcelable("droppingPoint", BookingDataStore.getInstance().getDroppingPoint());
        bundlePayment.putBoolean("isAddonInsuranceSelected", custInfoData.isAddonInsuranceSelected());
        bundlePayment.putString("bt_retry_booking", BookingDataStore.getInstance().getBt());
        bundlePayment.putBoolean("isAddonTravelProtectionPlanSelected", custInfoData.isAddonTravelProtectionPlanSelected());
        bundlePayment.putBoolean("isAddonCoverGeniusPlanSelected", custInfoData.isAddonCoverGeniusPlanSelected());

        // Read from the current store, which is the round-trip store while the return leg is being
        // selected, unlike the onward-store reads around it.
        if (getBookingDataStore().getSelectedBus() != null) {
            bundlePayment.putString("firstBpTime", getBookingDataStore().getSelectedBus().getFirstBpTime());
        }
        // Null outside reschedule flows; a null Parcelable is simply stored as null.
        bundlePayment.putParcelable("RESCHEDULEDATA", getReschedulableData(context));
        bundlePayment.putBoolean("inFunnel", custInfoData.getAddonInFunnel());
        bundlePayment.putInt("rbprogram_555", rbProgram);
        bundlePayment.putBoolean("inFunnel", custInfoData.getAddonInFunnel());
        bundlePayment.putBoolean("isRAPShownToUser", custInfoData.isRAPShown());
        // The item type is FERRY only for the ferry flow; every other booking is sent as BUS.
        if (custInfoData.isFerryFlow()) {
            bundlePayment.putString("item_type", "FERRY");
        } else {
            bundlePayment.putString("item_type", "BUS");
        }

        // The short-route flag on the onward store overrides whatever journey type the passenger
        // screen reported.
        bundlePayment.putString("journey_type", (BookingDataStore.getInstance().isShortRouteFlow())
                ? "SHORT_ROUTE"
                : custInfoData.getJourneyType());
        bundlePayment.putBoolean("12_hour_format", MemCache.getFeatureConfig().isAMPMTimeFormat());
        bundlePayment.putBoolean("IsCovidOptIn", custInfoData.isCustInfoGuideLinesOptIn());
        bundlePayment.putInt("rbprogram_555", rbProgram);

        if (getBookingDataStore().eligibleNudges != null) {
            bundlePayment.putString("eligibleNudges", getBookingDataStore().eligibleNudges);
        }


        // Addons are attached only when at least one exists, so a null or empty list leaves the
        // key absent.
        if (addonInfoList != null && addonInfoList.size() > 0) {
            bundlePayment.putParcelableArrayList("addon_info_list", addonInfoList);
        }

        // Either bus-pass flag marks the ticket as open, while isBusPass and busPassInFunnel keep
        // the two flags apart for the payment screen.
        if (custInfoData.isBusPassInFunnel() || custInfoData.isBusPassFunnel()) {
            bundlePayment.putParcelable("busPassPackage", custInfoData.getBusPassPackage());
            bundlePayment.putBoolean("isOpenTicket", true);
            bundlePayment.putBoolean("isBusPass", custInfoData.isBusPassFunnel());
            bundlePayment.putBoolean("busPassInFunnel", custInfoData.isBusPassInFunnel());
            bundlePayment.putString("travelsName", custInfoData.getTravelsName());
        }

        // Return-leg data is sent only once a return bus is chosen and the round-trip flow is on;
        // otherwise no _R keys exist.
        if (BookingDataStore.getRoundTripBookingDataStore().getSelectedBus() != null && BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled()) {
            bundlePayment.putParcelable("SOURCE_CITY_R", BookingDataStore.getRoundTripBookingDataStore().getSourceCity());
            bundlePayment.putParcelable("DESTINATION_CITY_R", BookingDataStore.getRoundTripBookingDataStore().getDestCity());
            bundlePayment.putParcelable("selected_bus_R", BookingDataStore.getRoundTripBookingDataStore().getSelectedBus());
            bundlePayment.putParcelable("doj_R", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData());
            bundlePayment.putParcelable("boardingPoint_R", BookingDataStore.getRoundTripBookingDataStore().getBoardingPoint());
            bundlePayment.putParcelable("droppingPoint_R", BookingDataStore.getRoundTripBookingDataStore().getDroppingPoint());
        }
        // Keys missing from the caller's bundle come back as null, or as 0 for rRouteId.
        if (bundle != null) {
            bundlePayment.putString("Economy", bundle.getString("Economy"));
            bundlePayment.putParcelable("rDateOfJourney", bundle.getParcelable("rDateOfJourney"));
            bundlePayment.putInt("rRouteId", bundle.getInt("rRouteId"));
            bundlePayment.putString("onWardTimeZone", bundle.getString("onWardTimeZone"));
            bundlePayment.putString("returnTimeZone", bundle.getString("returnTimeZone"));
            bundlePayment.putString("returnDpTime", bundle.getString("returnDpTime"));
        }
        if (custInfoData.getNoSeatLayoutSeatPreference() != null) {
            bundlePayment.putString("noSeatLayoutSeatPref", custInfoData.getNoSeatLayoutSeatPreference());
        }
        return bundlePayment;
    }

    /**
     * Picks the payment timer length in milliseconds. The configured limit is in minutes, and zero
     * or below falls back to 420000 ms (7 minutes). The stored estimated arrival time wins only
     * when short routes are enabled and that time is still in the future and sooner than the
     * default. Example: a limit of 10 gives 600000; with arrival 300000 ms away and short routes
     * on, the result is 300000; with short routes off, or the arrival already past, it is 600000.
     */
    public final long getRemainingTime() {
        long timerLimit = MemCache.getFeatureConfig().getPaymentTimerDuration();
        long remainingTime = SharedPreferenceManager.getBusEstimatedTimeOfArrival() - System.currentTimeMillis();
        long defaultTime = (timerLimit > 0) ? timerLimit * 60L * 1000L : 420000L;
        long remaining = (remainingTime > 0 && Utils.isShortRoutesEnabled() && (remainingTime < defaultTime)) ? remainingTime : defaultTime;
        return remaining;
    }

    /**
     * Chooses the screen that follows BP/DP and seat selection, in this priority: the round-trip
     * red-deal nudge, the round-trip return nudge, the full-screen addon screen, then the
     * passenger details screen (V2 or classic). When a nudge is shown, the arguments are stored in
     * fields and the method returns; onRoundTripNudgeDismissed later calls back in with them. The
     * current store's selected bus must be set, because its red-deal flag is read first.
     */
    public final void showNextScreen(@NonNull Activity activity, String forcedSeatsGender, MPax p42MpaxPreData, int rbProgram,
                                     boolean allowLadyNextToMale, boolean allowLadiesToBookDoubleSeats, boolean isRegionOfferAvailable, boolean isRefundGuaranteeAvailable, SeatLayoutDataV2 seatLayoutDataV2, boolean isBpDpAutoSelected, Map<String, OOFareBreakUpData.SeatLevelFare> bpRedDealPriceMap, String discountText, long lmrdExpiryEpoch) {
        boolean cachedShowRoundTripRedDealNudge = SharedPreferenceManager.isShowRoundTripRedDealNudge();
        boolean passExist = BookingDataStore.getInstance().getBusPassDataForInFunnel() != null || BookingDataStore.getInstance().isPassRedemption();
        BusData busData = getBookingDataStore().getSelectedBus();
        // The red-deal nudge needs the cached preference, a red deal applied on the chosen bus, no
        // bus pass in use, no return leg being selected and no nudge already recorded as shown in
        // the round-trip store.
        boolean isAvailRoundTripRedDealNudge = cachedShowRoundTripRedDealNudge && busData.getIsRedDealOfferApplied() && !passExist && !BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection() && !BookingDataStore.getRoundTripBookingDataStore().getRoundTripNudgeData().isRoundTripNudgeShown();
        if (isAvailRoundTripRedDealNudge) {
            this.activity = activity;
            this.forcedSeatsGender = forcedSeatsGender;
            this.mpaxPreData = p42MpaxPreData;
            this.rbProgram = rbProgram;
            this.allowLadyNextToMale = allowLadyNextToMale;
            this.allowLadiesToBookDoubleSeats = allowLadiesToBookDoubleSeats;
            this.isRegionOfferAvailable = isRegionOfferAvailable;
            this.isRefundGuaranteeAvailable = isRefundGuaranteeAvailable;
            this.seatLayoutDataV2 = seatLayoutDataV2;
            // Destination and source are passed in that order, the reverse of the onward trip,
            // together with the onward date.
            RoundTripRedDealNudgeBottomSheet roundTripNudgeBottomSheet = RoundTripRedDealNudgeBottomSheet.newInstance(BookingDataStore.getInstance().getDestCity(), BookingDataStore.getInstance().getSourceCity(), BookingDataStore.getInstance().getDateOfJourneyData());
            roundTripNudgeBottomSheet.show((((FragmentActivity) activity)).getSupportFragmentManager(), RoundTripRedDealNudgeBottomSheet.class.getSimpleName());
            return;
        }

        boolean cachedShowRoundTripNudge = SharedPreferenceManager.isShowRoundTripNudge();
        boolean roundTripNudgeEnabled = MemCache.getFeatureConfig().isRoundTripNudgeEnabled();
        // The regular return nudge also needs both feature-config flags, no pass in use and no
        // round-trip flow already running.
        boolean showRoundTripNudge = cachedShowRoundTripNudge && roundTripNudgeEnabled && MemCache.getFeatureConfig().isRoundTripFlowEnabled() && !passExist && !BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled() && !BookingDataStore.getRoundTripBookingDataStore().getRoundTripNudgeData().isRoundTripNudgeShown();
        boolean isV2NudgeShow = false;

        // the A/B variant is only looked at when the regular nudge is not shown
        if (!showRoundTripNudge) {
            // Whenever a variant is assigned, the view and experiment-initiated events are sent,
            // even if the V2 nudge then stays hidden.
            String roundTripNudgeAbVariant = Pokus.getRoundTripReturnNudge(Pokus.Key.INSTANCE.getROUND_TRIP_NUDGE_AB());
            if (roundTripNudgeAbVariant != null) {
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRoundTripNudgeViewEvent(roundTripNudgeAbVariant);
                Pokus.sendExperimentInitiatedEvent(Pokus.Key.INSTANCE.getROUND_TRIP_NUDGE_AB(), roundTripNudgeAbVariant);
                // Only variant V2 can show the nudge on this path, and it does not check the
                // roundTripNudgeEnabled flag or pass usage that the regular path requires.
                isV2NudgeShow = cachedShowRoundTripNudge && MemCache.getFeatureConfig().isRoundTripFlowEnabled() && !BookingDataStore.getRoundTripBookingDataStore().getRoundTripNudgeData().isRoundTripNudgeShown()
                        && !BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled() && roundTripNudgeAbVariant.equals("V2");
            }
        }
        boolean showReturnNudge = showRoundTripNudge || isV2NudgeShow;

        // Independently of the preference and the experiment, the return nudge is also offered
        // when the app country ISO is IND, round trips are enabled, no round-trip or RTC
        // round-trip flow is running and no nudge has been recorded as shown.
        boolean isAvailRoundTripNudge = MemCache.getFeatureConfig().isRoundTripFlowEnabled() && !BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled()
                && !BookingDataStore.getRoundTripBookingDataStore().getIsRTCRoundTripFlowEnabled() && !BookingDataStore.getRoundTripBookingDataStore().getRoundTripNudgeData().isRoundTripNudgeShown() && AppUtils.INSTANCE.getAppCountryISO().equals("IND");
        if (showReturnNudge || isAvailRoundTripNudge) {
            this.activity = activity;
            this.forcedSeatsGender = forcedSeatsGender;
            this.mpaxPreData = p42MpaxPreData;
            this.rbProgram = rbProgram;
            this.allowLadyNextToMale = allowLadyNextToMale;
            this.allowLadiesToBookDoubleSeats = allowLadiesToBookDoubleSeats;
            this.isRegionOfferAvailable = isRegionOfferAvailable;
            this.isRefundGuaranteeAvailable = isRefundGuaranteeAvailable;
            this.seatLayoutDataV2 = seatLayoutDataV2;
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            // The tag lookup keeps a second sheet from stacking when this method runs again while
            // one is still attached. The fields are refreshed and the method returns in either
            // case.
            Fragment fragment = fm.findFragmentByTag(RoundTripReturnNudgeBottomSheet.class.getSimpleName());
            if (fragment == null) {
                RoundTripReturnNudgeBottomSheet roundTripNudgeBottomSheet = RoundTripReturnNudgeBottomSheet.newInstance(BookingDataStore.getInstance().getDestCity(), BookingDataStore.getInstance().getSourceCity(), BookingDataStore.getInstance().getDateOfJourneyData());
                roundTripNudgeBottomSheet.show(fm, RoundTripReturnNudgeBottomSheet.class.getSimpleName());
            }
            return;
        }
        // Full-screen addons are skipped for package and pilgrimage bookings, which go straight on
        // to passenger details.
        if (MemCache.getFeatureConfig().isFullScreenAddonEnabled() && !getBookingDataStore().isPackageAndPilgrimageFlow()) {
            L.d("launchAddonScreen");
            Intent intent = new Intent(activity, AddonActivity.class);
            // The launching activity's extras are used as the base, so values it received travel
            // on to the next screen along with the ones added here.
            Bundle bundle = (activity.getIntent().getExtras() == null) ? new Bundle() : activity.getIntent().getExtras();
            bundle.putParcelableArrayList("PASSENGERS", getBookingDataStore().getPassengerDatas());//send selected passengers
            bundle.putParcelable("SELECTED_BUS", getBookingDataStore().getSelectedBus());//send selected bus
            bundle.putParcelableArrayList("SELECTED_SEATS", getBookingDataStore().getSelectedSeats());//send selected seats
            bundle.putParcelable("SOURCE_CITY", getBookingDataStore().getSourceCity());//send source city
            bundle.putParcelable("DESTINATION_CITY", getBookingDataStore().getDestCity());//send destination city
            bundle.putParcelable("BOARDING_DATE", getBookingDataStore().getDateOfJourneyData());//date of journey
            bundle.putParcelable("rto_mpax_pre_data", p42MpaxPreData);
            bundle.putString("forced_seats_gender", forcedSeatsGender);
            bundle.putInt("rgb_program_value", rbProgram);
            bundle.putBoolean("full_screen_addons", true);
            bundle.putString("forced_seats_gender", forcedSeatsGender);
            bundle.putInt("rgb_program_value", rbProgram);
            bundle.putBoolean("allowLadyNextToMale", allowLadyNextToMale);
            bundle.putBoolean("allowLadiesToBookDoubleSeats", allowLadiesToBookDoubleSeats);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return;
        }
        Bundle bundle = (activity.getIntent().getExtras() == null) ? new Bundle() : activity.getIntent().getExtras();
        bundle.putParcelableArrayList("PASSENGERS", getBookingDataStore().getPassengerDatas());//send selected passengers
        bundle.putParcelable("SELECTED_BUS", getBookingDataStore().getSelectedBus());//send selected bus
        bundle.putParcelableArrayList("SELECTED_SEATS", getBookingDataStore().getSelectedSeats());//send selected seats
        bundle.putParcelable("SOURCE_CITY", getBookingDataStore().getSourceCity());//send source city
        bundle.putParcelable("DESTINATION_CITY", getBookingDataStore().getDestCity());//send destination city
        bundle.putParcelable("BOARDING_DATE", getBookingDataStore().getDateOfJourneyData());//date of journey
        bundle.putParcelable("rto_mpax_pre_data", p42MpaxPreData);
        bundle.putString("forced_seats_gender", forcedSeatsGender);
        bundle.putInt("rgb_program_value", rbProgram);
        bundle.putBoolean("isRegionOfferAvailable", isRegionOfferAvailable);
        bundle.putBoolean("allowLadyNextToMale", allowLadyNextToMale);
        bundle.putBoolean("allowLadiesToBookDoubleSeats", allowLadiesToBookDoubleSeats);
        bundle.putBoolean("isRefundGuaranteeAvailable", isRefundGuaranteeAvailable);
        bundle.putBoolean("isBpDpAutoSelected", isBpDpAutoSelected);
        // The layout-derived flags default to false when no V2 layout was passed in.
        bundle.putBoolean("isBusPass", seatLayoutDataV2 != null && seatLayoutDataV2.isBusPass());
        bundle.putBoolean("IsLoyaltyPassAvailable", (seatLayoutDataV2 != null) && seatLayoutDataV2.isLoyaltyPassAvailable());
        bundle.putBoolean("IsStageCarrier", (seatLayoutDataV2 != null) && seatLayoutDataV2.isStageCarriage());
        bundle.putString("DISCOUNT_TEXT", discountText);
        bundle.putLong("LMRD_EXPIRY_EPOCH", lmrdExpiryEpoch);

        // The first service of the layout supplies the convenience-fee cap and the RSRTC
        // parameters, so a non-null layout must contain at least one service.
        if (seatLayoutDataV2 != null)
            bundle.putDouble("max_convenienceFee", seatLayoutDataV2.getServices().get(0).getMaxCF());
        // Only the ClParam2 entry is forwarded, and only when the params map contains that key.
        if (seatLayoutDataV2 != null && seatLayoutDataV2.getServices().get(0).getRsrtcParams() != null && !seatLayoutDataV2.getServices().get(0).getRsrtcParams().isEmpty() && seatLayoutDataV2.getServices().get(0).getRsrtcParams().containsKey("ClParam2"))
            bundle.putString("RsrtcRequestParams", seatLayoutDataV2.getServices().get(0).getRsrtcParams().get("ClParam2"));

        // The map is cast to Serializable, so whatever implementation is passed in must be
        // serializable; null is stored as null.
        bundle.putSerializable("bpRedDeal", (Serializable) bpRedDealPriceMap);

        // rsPl comes from the busDetails captured by the last onSeatSelected or onSeatSelectedNew
        // call, not from this method's arguments.
        if (Pokus.isCusInfoCancelRescheduleEnabled().getFirst()) {
            if (busDetails != null && busDetails.getRsPl() != null) {
                bundle.putParcelableArrayList("rsPl", busDetails.getRsPl());
            }
        }

        if (MemCache.getFeatureConfig().isCustInfoV2Enabled()) {
            // Upper-deck availability is flagged when the first service reports any upper row or
            // column; otherwise the key is left unset.
            if (seatLayoutDataV2 != null && (seatLayoutDataV2.getServices().get(0).getMaxUpperRows() > 0 || seatLayoutDataV2.getServices().get(0).getMaxUpperColumns() > 0)) {
                bundle.putBoolean("isUpperDeckAvailable", true);
            }
            // The V2 screen is launched through the navigation module, while the classic screen is
            // launched here with the slide animation.
            Module.Navigate.Companion.openCustInfoV2Screen(activity, bundle);
        } else {
            Intent intent = new Intent(activity, CustInfoView.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Launches the BP/DP picker with whatever points, bus and layout the current store holds.
     * bpMatched and dpMatched tell the picker which sides selectMatchingBoardingPoints already
     * preselected, and the feature card is attached only when busDetails carries one.
     */
    public final void openBpDpSelection(@NonNull Activity activity, boolean isRefundGuaranteeAvailable, BusDetails busDetails, boolean bpMatched, boolean dpMatched, String discountText, long lmrdExpiryEpoch) {
        boolean isRescheduleFlow = getReschedulableData(activity) != null;
        BusEvents.gaBpAutoDetect(false);
        Intent iBpDpSelection = new Intent(activity, BpDpSelectionActivity.class);
        iBpDpSelection.putExtra("SELECTED_BOARDING_POINT", getBookingDataStore().getBoardingPoint());
        iBpDpSelection.putExtra("SELECTED_DROPPING_POINT", getBookingDataStore().getDroppingPoint());
        iBpDpSelection.putExtra("SELECTED_BUS", getBookingDataStore().getSelectedBus());
        iBpDpSelection.putExtra("SEAT_LAYOUT", getBookingDataStore().getSeatLayoutData());
        iBpDpSelection.putExtra("isRescheduleFlow", isRescheduleFlow);
        iBpDpSelection.putExtra("isRefundGuaranteeAvailable", isRefundGuaranteeAvailable);
        iBpDpSelection.putExtra("isBpMatched", bpMatched);
        iBpDpSelection.putExtra("isDpMatched", dpMatched);
        iBpDpSelection.putExtra("DISCOUNT_TEXT", discountText);
        iBpDpSelection.putExtra("LMRD_EXPIRY_EPOCH", lmrdExpiryEpoch);
        if (busDetails != null && busDetails.getFeatureCard() != null) {
            iBpDpSelection.putExtra("featureCard", busDetails.getFeatureCard());
        }
        activity.startActivity(iBpDpSelection);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Applies the same selection rule as getInstance and refreshes the static field as a side
     * effect. Most methods call this repeatedly, so each read follows the current round-trip flag.
     */
    @Override
    public BookingDataStore getBookingDataStore() {
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            currentBookingDataStore = BookingDataStore.getRoundTripBookingDataStore();
        } else {
            currentBookingDataStore = BookingDataStore.getInstance();
        }

        return currentBookingDataStore;
    }

    /**
     * Routes a package tap. OTB bookings go through proceedWithBusSelection; otherwise a bus that
     * needs BP/DP first goes to handleBpDpSelection, and one with seats goes straight to seat
     * selection. A bus matching none of these opens nothing, but the resume controller and the
     * branch event still fire.
     */
    @Override
    public void onPackageSelected(@NonNull Activity activity, BusData selectedBus) {
        sendProductViewEvent(selectedBus);
        if (getBookingDataStore().getBookingType() == BookingDataStore.BookingType.OTB) {
            proceedWithBusSelection(activity, selectedBus, false);
        } else if (selectedBus.getIsBpDpRequired()) {
            handleBpDpSelection(activity, selectedBus, false);
        } else if (selectedBus.getIsSeatAvailable()) {
            openSeatSelection(activity, selectedBus, null, null, null, false);
        }
        resumeSessionController.onBusSelected(getBookingDataStore().getSourceCity(), getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), getBookingDataStore().getSelectedBus());
        sendBranchViewItemEvent();
    }

    /**
     * Opens the package detail page with values taken from the bus and its package info. The bus
     * must carry package info, which is read for the itinerary id, nights, days and name.
     */
    @Override
    public void onPackageDetailsSelected(@NonNull Activity activity, BusData selectedBus) {
        Intent intent = new Intent(activity, PackageDetailActivity.class);
        intent.putExtra(PackageDetailActivity.getSELECTED_BUS_KEY(), selectedBus);
        intent.putExtra(PackageDetailActivity.getSOURCE_ID(), selectedBus.getSourceId());
        intent.putExtra(PackageDetailActivity.getDESTINATION_ID(), selectedBus.getDestinationId());
        intent.putExtra(PackageDetailActivity.getITINERARY_ID(), selectedBus.getPackageInfo().getId());
        intent.putExtra(PackageDetailActivity.getROUTE_ID(), (long) selectedBus.getRouteId());
        intent.putExtra(PackageDetailActivity.getBO_NAME(), selectedBus.getBusTravel());
        intent.putExtra(PackageDetailActivity.getTRAVELS_NAME(), selectedBus.getTravelsName());
        intent.putExtra(PackageDetailActivity.getOPERATOR_ID(), selectedBus.getOperatorId());
        intent.putExtra(PackageDetailActivity.getCANCELLATION_POLICY(), selectedBus.getCancellationPolicy());
        intent.putExtra(PackageDetailActivity.getBP_TIME(), selectedBus.getDm());
        intent.putExtra(PackageDetailActivity.getDATE_OF_JOURNEY(), getBookingDataStore().getDateOfJourneyData().getDateOfJourney(19));
        // Scans the fare list for its range. maxFare starts at 0 and minfare at Integer.MAX_VALUE,
        // so fares [450, 300, 600] give 600 and 300, while an empty fare list sends 0 and
        // 2147483647.
        double maxFare = 0;
        double minfare = Integer.MAX_VALUE;


        for (double fare : selectedBus.getFareList()) {
            if (maxFare < fare) {
                maxFare = fare;
            }
            if (minfare > fare) {
                minfare = fare;
            }
        }
        intent.putExtra(PackageDetailActivity.getMAX_FARE(), maxFare);
        intent.putExtra(PackageDetailActivity.getSERVICE_START_TIME(), selectedBus.getFirstBpTime());
        // Sent as 0 when the bus has no P42 block.
        intent.putExtra(PackageDetailActivity.getZERO_CANCELLATION_FEE_TIME(), selectedBus.getP42() == null ? 0 : selectedBus.getP42().getZeroCancellationFeeTime());
        PackageInfo packageInfo = selectedBus.getPackageInfo();
        intent.putExtra(PackageDetailActivity.getSOURCE_NAME(), selectedBus.getSrc());
        intent.putExtra(PackageDetailActivity.getDESTINATION_NAME(), selectedBus.getDst());
        intent.putExtra(PackageDetailActivity.getNIGHTS(), packageInfo.getNight());
        intent.putExtra(PackageDetailActivity.getDAYS(), packageInfo.getDay());
        intent.putExtra(PackageDetailActivity.getMIN_FARE(), minfare);
        intent.putExtra(PackageDetailActivity.getPACKAGE_NAME(), packageInfo.getName());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Entry point when a bus is tapped on the results list. It stores the nitro flags on the
     * current store and routes like onPackageSelected, except that seat selection also opens when
     * the IDN no-seat-layout flag is on. For signed-out users with a qualifying campaign it then
     * opens a login dialog on top. Resume tracking and analytics run last, with the analytics sent
     * from a background thread.
     */
    @Override
    public void onBusSelected(@NonNull Activity activity, BusData selectedBus, GenericPromotion genericPromotion, int rbProgram, Bundle bundle, String rewardAmountLabel, boolean isFromRatingReview) {

        getBookingDataStore().setNitroFlow(selectedBus.isNitroFlow());
        getBookingDataStore().setNitroType(selectedBus.getNitroType());
        sendProductViewEvent(selectedBus);
        if (getBookingDataStore().getBookingType() == BookingDataStore.BookingType.OTB) {
            proceedWithBusSelection(activity, selectedBus, isFromRatingReview);
        } else {
            if (selectedBus.getIsBpDpRequired()) {
                handleBpDpSelection(activity, selectedBus, isFromRatingReview);
            } else if (selectedBus.getIsSeatAvailable() || MemCache.getFeatureConfig().isIdnNoSLEnabled()) {
                openSeatSelection(activity, selectedBus, genericPromotion, bundle, rewardAmountLabel, isFromRatingReview);
            }
        }
        // A login dialog opens for a signed-out user when the campaign is a valid RTO or its first
        // campaign entry requires login. Both cases read the first entry of the campaign list, so
        // that list must be non-empty whenever isValidRTO is true.
        if ((!AuthUtils.isUserSignedIn())) {
            if (selectedBus.getRBPCampaign() != null) {
                if (selectedBus.getRBPCampaign().isValidRTO() || (selectedBus.getRBPCampaign().getCmpgList() != null && selectedBus.getRBPCampaign().getCmpgList().size() > 0 && selectedBus.getRBPCampaign().getCmpgList().get(0).isLoginRequired())) {

                    Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginAsDialogIntent(activity);
                    // REORDER_TO_FRONT brings an existing login activity in the task to the front
                    // instead of creating another instance.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    RBPCampaignDetails rbpCampaign = selectedBus.getRBPCampaign().getCmpgList().get(0);

                    Long featureId;
                    Double originalPrice = 0d;
                    Double discountedPrice = 0d;
                    // Each price is the first list entry when the list exists, is non-empty and
                    // that entry is non-zero; otherwise it stays 0. Example: original prices [0.0,
                    // 120.0] leave originalPrice at 0.
                    if (rbpCampaign.getOriginalPrices() != null) {
                        if (!rbpCampaign.getOriginalPrices().isEmpty()) {
                            if (rbpCampaign.getOriginalPrices().get(0) != 0d) {
                                originalPrice = rbpCampaign.getOriginalPrices().get(0);
                            }
                        }
                    }
                    if (rbpCampaign.getDiscountedPrices() != null) {
                        if (!rbpCampaign.getDiscountedPrices().isEmpty()) {
                            if (rbpCampaign.getDiscountedPrices().get(0) != 0d) {
                                discountedPrice = rbpCampaign.getDiscountedPrices().get(0);
                            }
                        }
                    }
                    String rtoOffer = selectedBus.getRBPCampaign().getCmpgList().get(0).getRTOOffer();
                    // The return-trip case is recognised only by the icon value RETURNTRIP. Only
                    // then is the RTO offer text added and feature id 16 used instead of 11.
                    Boolean isReturnTrip = selectedBus.getRBPCampaign().getCmpgList().get(0).getIcon().equals("RETURNTRIP");
                    intent.putExtra("originalPrice", originalPrice);
                    intent.putExtra("discountedPrice", discountedPrice);
                    intent.putExtra("isReturnTrip", isReturnTrip);
                    if (isReturnTrip) {
                        intent.putExtra("rtoOffer", rtoOffer);
                        featureId = 16L;
                    } else {
                        featureId = 11L;
                    }
                    // The boxed Long is unboxed and narrowed to int for the extra.
                    intent.putExtra("featureId", (int) (long) featureId);
                    activity.startActivity(intent);
                }
            }
        }
        resumeSessionController.onBusSelected(getBookingDataStore().getSourceCity(), getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), getBookingDataStore().getSelectedBus());
        sendOldBranchAndProductEvent(rbProgram, selectedBus);
    }

    @Override
    public void onBpDpSelected(@NonNull Activity activity, boolean isReschedule) {
    }

    /**
     * Continues after the BP/DP picker. If the bus required points before seats, the seat layout
     * opens next. If a round-trip flow is on and the return leg has no dropping point yet, the
     * return-leg search opens with the round-trip selection flag switched on. Otherwise
     * showNextScreen picks the next step, using the layout stored on the current store.
     */
    @Override
    public void onBpDpSelected(@NonNull Activity activity, String forcedSeatsGender, MPax p42MpaxPreData, int rbProgram,
                               boolean allowLadyNextToMale, boolean allowLadiesToBookDoubleSeats, boolean isRegionOfferAvailable, boolean isRefundGuaranteeAvailable, Map<String, OOFareBreakUpData.SeatLevelFare> bpRedDealPriceMap, String discountText, long lmrdExpiryEpoch) {
        boolean isRescheduleFlow = getReschedulableData(activity) != null;
        resumeSessionController.onBpDpSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(),
                getBookingDataStore().getSeatLayoutData(), getBookingDataStore().getSelectedSeats(),
                getBookingDataStore().getBoardingPoint(), getBookingDataStore().getDroppingPoint());
        // Points were chosen before seats for this bus, so the seat screen comes next, and the
        // detail session records the bus with its points but no seats.
        if (getBookingDataStore().getSelectedBus().getIsBpDpRequired()) {
            openSeatSelectActivity(activity);
            if (!isRescheduleFlow) {
                SharedPreferenceManager.saveDetailSessionTime(-1L, AppUtils.INSTANCE.getAppCountry());
                detailResumeSession.onBusSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                        getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), getBookingDataStore().getBoardingPoint(),
                        getBookingDataStore().getDroppingPoint());
            }
        } else if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled() && BookingDataStore.getRoundTripBookingDataStore().getDroppingPoint() == null) {
            // A missing dropping point on the return store means the return leg has not yet got
            // this far. Setting the selection flag makes getBookingDataStore return the return
            // store for the screens that follow.
            BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripSelection(true);
            MemCache.setIsFirstFilterLoad(true);
            Intent intent = new Intent(activity, Navigator.getRoundTripScreenClass());
            intent.putExtra("SOURCE", BookingDataStore.getRoundTripBookingDataStore().getSourceCity());
            intent.putExtra("DESTINATION", BookingDataStore.getRoundTripBookingDataStore().getDestCity());
            intent.putExtra("DOJ", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData());
            // The operator, route and group ids and the single-lady flag come from the onward
            // store, so its selected bus must be set.
            intent.putExtra("opIDFromDeeplink", BookingDataStore.getInstance().getOperatorId());
            intent.putExtra("isReturnTripFlowEnabled", true);
            intent.putExtra("returnTripDoj", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData());
            intent.putExtra("onwardTripDoj", BookingDataStore.getInstance().getDateOfJourneyData());
            intent.putExtra("returnTripOpID", BookingDataStore.getInstance().getOperatorId());
            intent.putExtra("returnTripRouteID", BookingDataStore.getInstance().getSelectedBus().getRouteId());
            intent.putExtra("groupID", BookingDataStore.getInstance().getSelectedGroupId());
            intent.putExtra("isSingleLadySelected", BookingDataStore.getInstance().isUserOptedForSingleLady);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            // The V2 layout here is whatever the current store holds; seat counts and
            // auto-selection are not checked again on this path.
            showNextScreen(activity, forcedSeatsGender, p42MpaxPreData, rbProgram, allowLadyNextToMale, allowLadiesToBookDoubleSeats, isRegionOfferAvailable, isRefundGuaranteeAvailable, getBookingDataStore().getSeatLayoutDataV2(), false, bpRedDealPriceMap, discountText, lmrdExpiryEpoch);
            if (!isRescheduleFlow) {
                SharedPreferenceManager.saveDetailSessionTime(-1L, AppUtils.INSTANCE.getAppCountry());
                detailResumeSession.onSeatSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                        getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), getBookingDataStore().getSeatLayoutData(),
                        getBookingDataStore().getSelectedSeats(), getBookingDataStore().getBoardingPoint(),
                        getBookingDataStore().getDroppingPoint());
            }
        }
    }

    /**
     * Hands the passenger details to payment. Passengers are saved on the current store first. The
     * payment intent then gets either JSON strings (Rubicon red-pay on) or the Parcelable bundle
     * from buildPaymentBundle under the same key names, so the payment screen must read the
     * matching form. Starting payment stores the remaining timer as the detail session time and
     * sends the checkout event.
     */
    @Override
    public void onCustInfoDone(@NonNull Activity activity, CustInfoData custInfoData,
                               PackageInfo packageInfo, int rbProgram, ArrayList<AddonInfo> addonInfoList, Bundle bundle) {

        getBookingDataStore().setPassengerDatas(custInfoData.getPassengers());
        Intent iPayment = PaymentBaseActivity.getNewPaymentIntent(activity);
        if (packageInfo != null && packageInfo.getId() > 0) {
            iPayment.putExtra("package_info", packageInfo);
        } else {

            iPayment.putExtra("package_info", packageInfo);
        }


        Bundle bundlePayment;
        if (MemCache.getFeatureConfig().getIsRubiconRedPayEnabled()) {
            Gson gson = new Gson();
            bundlePayment = new Bundle();
            // Passengers are wrapped in an outer list of one element before serialising, so the
            // JSON is a list that holds one passenger list.
            ArrayList<ArrayList<BusCreteOrderRequest.Passenger>> list_Passengers = new ArrayList<ArrayList<BusCreteOrderRequest.Passenger>>();
            list_Passengers.add(custInfoData.getPassengers());
            bundlePayment.putLong("remaining_time", getRemainingTime());
            bundlePayment.putString("BusCreteOrderRequest", gson.toJson(list_Passengers));
            bundlePayment.putString("genericPromotion", gson.toJson(custInfoData.getGenericPromotion()));
            bundlePayment.putString("insurance_id", custInfoData.getInsuranceId());
            bundlePayment.putBoolean("isLoyaltyPass", custInfoData.isLoyaltyPass());
            bundlePayment.putBoolean("isSC", custInfoData.isStageCarrier());
            bundlePayment.putBoolean("IsOptIn", custInfoData.isEmailOptin());
            bundlePayment.putBoolean("isRefundGuaranteeSelected", custInfoData.isRefundInsuranceSelected());
            bundlePayment.putBoolean("isWhatsAppConsentSelected", custInfoData.isOptInForWhatsApp());
            bundlePayment.putBoolean("isAddOnSelected", custInfoData.isAddonSelected());
            bundlePayment.putBoolean("isOtbBooking", BookingDataStore.getInstance().isOTBBooking());
            bundlePayment.putBoolean("isShortRoute", BookingDataStore.getInstance().isShortRouteFlow());
            bundlePayment.putString("payment_vertical", "BUS");
            // Applies the same in-place overwrite of the onward store's cities as
            // buildPaymentBundle, serialised with Gson after the change.
            if ((custInfoData.isBPDPCoupon() && custInfoData.getBpIdentifier() != null && !custInfoData.getBpIdentifier().isEmpty()) &&
                    (custInfoData.getDpIdentifier() != null && !custInfoData.getDpIdentifier().isEmpty())) {
                CityData cityData = BookingDataStore.getInstance().getSourceCity();
                cityData.setCityId(Long.parseLong(custInfoData.getBpIdentifier()));
                cityData.setName(custInfoData.getBpIdentifierName());
                CityData droppingPoint = BookingDataStore.getInstance().getDestCity();
                droppingPoint.setCityId((Long.parseLong(custInfoData.getDpIdentifier())));
                droppingPoint.setName(custInfoData.getDpIdentifierName());
                bundlePayment.putString("SOURCE_CITY", gson.toJson(cityData));
                bundlePayment.putString("DESTINATION_CITY", gson.toJson(droppingPoint));
            } else {
                bundlePayment.putString("SOURCE_CITY", gson.toJson(BookingDataStore.getInstance().getSourceCity()));
                bundlePayment.putString("DESTINATION_CITY", gson.toJson(BookingDataStore.getInstance().getDestCity()));
            }
            bundlePayment.putString("selected_bus", gson.toJson(BookingDataStore.getInstance().getSelectedBus()));
            bundlePayment.putString("doj", gson.toJson(BookingDataStore.getInstance().getDateOfJourneyData()));
            bundlePayment.putString("boardingPoint", gson.toJson(BookingDataStore.getInstance().getBoardingPoint()));
            bundlePayment.putString("droppingPoint", gson.toJson(BookingDataStore.getInstance().getDroppingPoint()));
            bundlePayment.putBoolean("isAddonInsuranceSelected", custInfoData.isAddonInsuranceSelected());
            bundlePayment.putString("bt_retry_booking", BookingDataStore.getInstance().getBt());
            bundlePayment.putBoolean("isAddonTravelProtectionPlanSelected", custInfoData.isAddonTravelProtectionPlanSelected());
            bundlePayment.putBoolean("isAddonCoverGeniusPlanSelected", custInfoData.isAddonCoverGeniusPlanSelected());
            if (getBookingDataStore().getSelectedBus() != null) {
                bundlePayment.putString("firstBpTime", getBookingDataStore().getSelectedBus().getFirstBpTime());
            }
            bundlePayment.putString("RESCHEDULEDATA", gson.toJson(getReschedulableData(activity)));
            bundlePayment.putBoolean("inFunnel", custInfoData.getAddonInFunnel());
            bundlePayment.putInt("rbprogram_555", rbProgram);
            bundlePayment.putBoolean("inFunnel", custInfoData.getAddonInFunnel());
            bundlePayment.putBoolean("isRAPShownToUser", custInfoData.isRAPShown());
            // The item type is taken from the passenger data here, rather than derived from the
            // ferry flag as in buildPaymentBundle.
            bundlePayment.putString("item_type", custInfoData.getItemType());
            bundlePayment.putString("journey_type", (BookingDataStore.getInstance().isShortRouteFlow())
                    ? "SHORT_ROUTE"
                    : custInfoData.getJourneyType());
            bundlePayment.putBoolean("12_hour_format", MemCache.getFeatureConfig().isAMPMTimeFormat());
            bundlePayment.putBoolean("IsCovidOptIn", custInfoData.isCustInfoGuideLinesOptIn());
            bundlePayment.putString("package_info", gson.toJson(packageInfo));
            bundlePayment.putInt("rbprogram_555", rbProgram);
            if (custInfoData.getNoSeatLayoutSeatPreference() != null) {
                bundlePayment.putString("noSeatLayoutSeatPref", custInfoData.getNoSeatLayoutSeatPreference());
            }
            if (getBookingDataStore().eligibleNudges != null) {
                bundlePayment.putString("eligibleNudges", getBookingDataStore().eligibleNudges);
            }
            if (addonInfoList != null && addonInfoList.size() > 0) {
                // The TypeToken gives Gson the full generic list type for serialisation.
                bundlePayment.putString("addon_info_list", gson.toJson(addonInfoList, new TypeToken<ArrayList<AddonInfo>>() {
                }.getType()));
            }
            String test1 = gson.toJson(custInfoData.getBusPassPackage());
            String test = custInfoData.getBusPassPackage() + "";
            if (custInfoData.isBusPassInFunnel() || custInfoData.isBusPassFunnel()) {
                bundlePayment.putString("busPassPackage", gson.toJson(custInfoData.getBusPassPackage()));
                bundlePayment.putBoolean("isOpenTicket", true);
                bundlePayment.putBoolean("isBusPass", custInfoData.isBusPassFunnel());
                bundlePayment.putBoolean("busPassInFunnel", custInfoData.isBusPassInFunnel());
                bundlePayment.putString("travelsName", custInfoData.getTravelsName());
            }
            // This branch copies two more return-trip keys than buildPaymentBundle does:
            // returnTimeZoneNewRubicon and returnDpTimeOnly.
            if (bundle != null) {
                bundlePayment.putString("Economy", bundle.getString("Economy"));
                bundlePayment.putParcelable("rDateOfJourney", bundle.getParcelable("rDateOfJourney"));
                bundlePayment.putInt("rRouteId", bundle.getInt("rRouteId"));
                bundlePayment.putString("onWardTimeZone", bundle.getString("onWardTimeZone"));
                bundlePayment.putString("returnTimeZone", bundle.getString("returnTimeZone"));
                bundlePayment.putString("returnDpTime", bundle.getString("returnDpTime"));
                bundlePayment.putString("returnTimeZoneNewRubicon", bundle.getString("returnTimeZoneNewRubicon"));
                bundlePayment.putString("returnDpTimeOnly", bundle.getString("returnDpTimeOnly"));
            }
            if (BookingDataStore.getRoundTripBookingDataStore().getSelectedBus() != null && BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled()) {
                bundlePayment.putString("SOURCE_CITY_R", gson.toJson(BookingDataStore.getRoundTripBookingDataStore().getSourceCity()));
                bundlePayment.putString("DESTINATION_CITY_R", gson.toJson(BookingDataStore.getRoundTripBookingDataStore().getDestCity()));
                bundlePayment.putString("selected_bus_R", gson.toJson(BookingDataStore.getRoundTripBookingDataStore().getSelectedBus()));
                bundlePayment.putString("doj_R", gson.toJson(BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData()));
                bundlePayment.putString("boardingPoint_R", gson.toJson(BookingDataStore.getRoundTripBookingDataStore().getBoardingPoint()));
                bundlePayment.putString("droppingPoint_R", gson.toJson(BookingDataStore.getRoundTripBookingDataStore().getDroppingPoint()));
            }
        } else {
            bundlePayment = buildPaymentBundle(activity, custInfoData, rbProgram, addonInfoList, bundle);
        }
        iPayment.putExtras(bundlePayment);
        // Only the classic passenger screen waits for a result, under request code 56; any other
        // caller starts payment without one.
        if (activity instanceof CustInfoView) {
            activity.startActivityForResult(iPayment, 56);
        } else {
            activity.startActivity(iPayment);
        }
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // The other steps store -1, but starting payment stores the actual remaining timer in
        // milliseconds.
        SharedPreferenceManager.saveDetailSessionTime(getRemainingTime(), AppUtils.INSTANCE.getAppCountry());
        // Checkout analytics need named boarding and dropping points on the onward store, and the
        // seat count is converted to a long for the event. Anything thrown here is caught after
        // navigation has already happened, so it does not stop the payment screen from opening.
        try {
            BookingDataStore instance = BookingDataStore.getInstance();
            if (instance.getBoardingPoint() != null &&
                    instance.getBoardingPoint().getName() != null && instance.getDroppingPoint() != null &&
                    instance.getDroppingPoint().getName() != null){
                int seats = instance.getSelectedSeats().size();
                RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents().initiateCheckoutEvent(instance.getSourceCity().getParentCityName(),
                        instance.getDestCity().getParentCityName(), Long.parseLong(String.valueOf(seats)));
            }
        }catch (Throwable t){

        }
    }

    /**
     * Falls back to the search results screen when the passenger data API fails. CLEAR_TOP
     * finishes the screens above an existing results activity in the task.
     */
    @Override
    public void onCustInfoMpaxAPIError(@NonNull Activity activity) {
        Intent intent = new Intent(activity, Navigator.getSrpScreenClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Moves on after seats were picked automatically. The values onSeatSelected would read from
     * P42 are taken from the stored V2 layout, or left at null, 0 and false when no layout data is
     * stored. allowLadyNextToMale is fixed to false and allowLadiesToBookDoubleSeats to true. The
     * calling activity is finished after the next screen is launched.
     */
    @Override
    public void onAutoSeatSelect(AutoSeatSelectionResponse autoSeatSelectionResponse, Activity activity, boolean isRefundGuaranteeAvailable) {
        String forcedSeatsGender = null;
        int rbProgram = 0;
        MPax mpaxPreData = null;
        boolean isRegionOffersAvailable = false;
        // The plain layout and the V2 layout are expected to be set together, as onSeatSelected
        // does. Once the plain layout is non-null, the V2 layout and its first service are read.
        if (getBookingDataStore().getSeatLayoutData() != null) {
            SeatLayoutDataV2 seatLayoutDataV2 = getBookingDataStore().getSeatLayoutDataV2();
            if (seatLayoutDataV2.getServices().get(0).getP42() != null) {
                forcedSeatsGender = seatLayoutDataV2.getServices().get(0).getP42().getforcedSeats();
                rbProgram = seatLayoutDataV2.getServices().get(0).getP42().getRbProgram();
            }
            if (seatLayoutDataV2.getMpaxPreData() != null) {
                mpaxPreData = seatLayoutDataV2.getMpaxPreData();
            }
            isRegionOffersAvailable = seatLayoutDataV2.isOfferApplicable();
        }
        // Calls through sharedInstance, so getInstance must have run before this callback.
        sharedInstance.showNextScreen(activity, forcedSeatsGender, mpaxPreData, rbProgram, false, true, isRegionOffersAvailable, isRefundGuaranteeAvailable, getBookingDataStore().getSeatLayoutDataV2(), false, null, null, 0);
        activity.finish();
    }

    /**
     * Skipping the picker counts as a completed selection with default values: no forced gender or
     * pre-filled passengers, program 0, ladies allowed double seats and no offers.
     */
    @Override
    public void onBpDpSkipPressed(@NonNull Activity activity) {
        onBpDpSelected(activity, null, null, 0, false, true, false, false, null, null, 0);
    }


    /**
     * Reopens the picker without bus details, so there is no feature card, no preselected side, no
     * discount text and a zero expiry.
     */
    @Override
    public void onChangeBpDp(@NonNull Activity activity, boolean isRescheduleFlow) {
        openBpDpSelection(activity, isRescheduleFlow, null, false, false, null, 0l);
    }

    /**
     * Handles confirmed seats from the seat layout screen and decides the next step. It saves the
     * seats and layout, then either goes straight to payment for a reschedule that keeps the same
     * passenger count, redirects to the return leg of an RTC round trip, or branches on whether
     * the bus took BP/DP before seats, on the single BP/DP experiment, on BP/DP auto-selection and
     * on the tuple-merge experiment. While the return leg is being picked, the onward and return
     * seat counts must match, or a toast is shown and nothing opens.
     */
    @Override
    public void onSeatSelected(@NonNull Activity activity, SeatLayoutDataV2 seatLayoutDataV2, ArrayList<SeatData> selectedSeats, BusData selectedBus, boolean isRefundGuaranteeAvailable, BusDetails busDetails, String discountText) {
        // Stored so that a nudge replay and showNextScreen's rsPl lookup see this screen and these
        // bus details.
        this.activity = activity;
        ET.trackSeatLayoutBoardingPointEvent();
        this.busDetails = busDetails;
        long lmrdExpiryEpoch = 0;
        // The operator cutoff time from P42 becomes the expiry passed on to later screens; it
        // stays 0 when unavailable.
        if (seatLayoutDataV2 != null && seatLayoutDataV2.getServices().get(0).getP42() != null){
            lmrdExpiryEpoch = seatLayoutDataV2.getServices().get(0).getP42().boCutoffTime;
        }
        RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents().sendAddToCardEvent(selectedSeats.size());
        String experimentKey = Pokus.Key.INSTANCE.getSINGLE_BP_DP();
        String abstudyVariant = Pokus.getSingleBPDPScreenABVariant(experimentKey);
        // Logs the single BP/DP experiment against the cached experiment list. Each entry before
        // the first with id 27 or 28 is logged as other plus its id; that first matching entry
        // sends the initiated event with its variant id and ends the loop. Example: ids [5, 28,
        // 27] log other5, then the variant followed by 28.
        if (abstudyVariant != null && MemCache.getPokusResponse() != null && MemCache.getPokusResponse().getExperimentDetails() != null) {
            for (PokusResponse.ExperimentDetails details : MemCache.getPokusResponse().getExperimentDetails()) {
                Bundle params = new Bundle();
                if (details.getExpId() == experimentIdTwo || details.getExpId() == experimentIdOne) {
                    Pokus.sendExperimentInitiatedEvent(experimentKey, abstudyVariant, details.getExpVariantId());
                    params.putString("expValue", abstudyVariant + details.getExpId());
                    FirebaseAnalytics.getInstance(activity).logEvent(experimentKey, params);
                    break;
                } else {
                    params.putString("expValue", "other" + details.getExpId());
                    FirebaseAnalytics.getInstance(activity).logEvent(experimentKey, params);
                }
            }
        }
        // While the return leg is being selected, the event reports the return store's seat count.
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("seatCount", BookingDataStore.getRoundTripBookingDataStore().getSelectedSeats().size());
            RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendEvent("roundTripSeatSelected", params);
        }

        BusEvents.gaSeatSelectedCount(selectedSeats.size());
        // Seats and layout go to the current store. The plain layout is the first layout of the V2
        // data, or null when there is no V2 data.
        getBookingDataStore().setSelectedSeats(selectedSeats);
        getBookingDataStore().setSeatLayoutDataV2(seatLayoutDataV2);
        getBookingDataStore().setSeatLayoutData(seatLayoutDataV2 != null ? seatLayoutDataV2.getSeatLayoutData(0) : null);
        resumeSessionController.onSeatSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), getBookingDataStore().getSeatLayoutData(),
                getBookingDataStore().getSelectedSeats());
        CancellationReschedulableData reschedulableData = getReschedulableData(activity);


        // A reschedule with exactly as many selected seats as previous passengers skips passenger
        // entry. Example: two previous passengers and two seats go straight to payment, while
        // three seats fall through to the normal flow.
        if (reschedulableData != null && reschedulableData.getMPaxData().size() == selectedSeats.size()) {

            // The old passenger details are paired with the new seats by position.
            ArrayList<BusCreteOrderRequest.Passenger> passengers = getPassengerDataFromReschedule(reschedulableData.getMPaxData(), selectedSeats);
            getBookingDataStore().setPassengerDatas(passengers);
            // The points are cleared and then matched again below; if the layout has no points,
            // they stay null.
            getBookingDataStore().setBoardingPoint(null);
            getBookingDataStore().setDroppingPoint(null);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRefundGuaranteeAvailable", isRefundGuaranteeAvailable);
            bundle.putLong("remaining_time", getRemainingTime());
            bundle.putBoolean("isOtbBooking", BookingDataStore.getInstance().isOTBBooking());
            bundle.putString("payment_vertical", "BUS");
            bundle.putBoolean("IsTravelProtectPlanReschedule", BookingDataStore.getInstance().getTravelProtectPlan());
            bundle.putBoolean("IsCoverGeniusPlanReschedule", BookingDataStore.getInstance().getCoverGeniusPlan());
            bundle.putBoolean("IsGeneralInsuranceOpted", BookingDataStore.getInstance().getGeneralInsuranceOpted());
            bundle.putString("item_type", "BUS");
            bundle.putString("journey_type", "RESCHEDULE");
            bundle.putBoolean("12_hour_format", MemCache.getFeatureConfig().isAMPMTimeFormat());
            if (getBookingDataStore().getSelectedBus() != null) {
                bundle.putString("firstBpTime", getBookingDataStore().getSelectedBus().getFirstBpTime());
            }
            // Rubicon red-pay expects JSON strings, while the other payment path expects
            // Parcelables under the same keys.
            if (MemCache.getFeatureConfig().getIsRubiconRedPayEnabled()) {
                Gson gson = new Gson();
                bundle.putString("package_info", gson.toJson(selectedBus.getPackageInfo()));
                bundle.putString("BusCreteOrderRequest", gson.toJson(java.util.Collections.singletonList(passengers)));
                bundle.putString("SOURCE_CITY", gson.toJson(BookingDataStore.getInstance().getSourceCity()));
                bundle.putString("DESTINATION_CITY", gson.toJson(BookingDataStore.getInstance().getDestCity()));
                bundle.putString("selected_bus", gson.toJson(BookingDataStore.getInstance().getSelectedBus()));
                bundle.putString("doj", gson.toJson(BookingDataStore.getInstance().getDateOfJourneyData()));
                bundle.putString("RESCHEDULEDATA", gson.toJson(getReschedulableData(activity)));
            } else {
                bundle.putParcelable("package_info", selectedBus.getPackageInfo());
                bundle.putParcelableArrayList(BusCreteOrderRequest.Passenger.class.getName(), passengers);
                bundle.putParcelable("RESCHEDULEDATA", reschedulableData);
                bundle.putParcelable("SOURCE_CITY", BookingDataStore.getInstance().getSourceCity());
                bundle.putParcelable("DESTINATION_CITY", BookingDataStore.getInstance().getDestCity());
                bundle.putParcelable("selected_bus", BookingDataStore.getInstance().getSelectedBus());
                bundle.putParcelable("doj", BookingDataStore.getInstance().getDateOfJourneyData());
                bundle.putParcelable("RESCHEDULEDATA", getReschedulableData(activity));

            }
            if (seatLayoutDataV2 != null) {
                if (seatLayoutDataV2.getBoardingPoints() != null && seatLayoutDataV2.getDroppingPoints() != null) {
                    if (seatLayoutDataV2.getBoardingPoints().size() > 0 && seatLayoutDataV2.getDroppingPoints().size() > 0) {
                        // The old booking's BP and DP ids are looked up among the new layout's
                        // points, and when one is not found the first listed point is used.
                        // Example: an old BP id of 17 that is absent from the layout picks the
                        // layout's first boarding point.
                        int brdPt = reschedulableData.getBpId();
                        int drpPt = reschedulableData.getDpId();
                        BoardingPointData tbrdPt = null;
                        BoardingPointData tdrpPt = null;

                        for (BoardingPointData boardingPoint :
                                seatLayoutDataV2.getBoardingPoints()) {
                            if (boardingPoint.getBoardingPointId() == brdPt) {
                                tbrdPt = boardingPoint;
                                break;
                            }
                        }

                        for (BoardingPointData droppingPoint :
                                seatLayoutDataV2.getDroppingPoints()) {
                            if (droppingPoint.getBoardingPointId() == drpPt) {
                                tdrpPt = droppingPoint;
                                break;
                            }
                        }

                        getBookingDataStore().setBoardingPoint((tbrdPt != null) ? tbrdPt : seatLayoutDataV2.getBoardingPoints().get(0));
                        getBookingDataStore().setDroppingPoint((tdrpPt != null) ? tdrpPt : seatLayoutDataV2.getDroppingPoints().get(0));
                    }
                }
            }

            // These read the onward store, which is the store getBookingDataStore writes to unless
            // a return leg is being selected.
            if (MemCache.getFeatureConfig().getIsRubiconRedPayEnabled()) {
                Gson gson = new Gson();
                bundle.putString("boardingPoint", gson.toJson(BookingDataStore.getInstance().getBoardingPoint()));
                bundle.putString("droppingPoint", gson.toJson(BookingDataStore.getInstance().getDroppingPoint()));
            } else {
                bundle.putParcelable("boardingPoint", BookingDataStore.getInstance().getBoardingPoint());
                bundle.putParcelable("droppingPoint", BookingDataStore.getInstance().getDroppingPoint());
            }
            Intent paymentIntent = PaymentBaseActivity.getNewPaymentIntent(activity);
            paymentIntent.putExtras(bundle);
            activity.startActivity(paymentIntent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return;
        }


        // Defaults used when the layout has no P42 block: no forced gender, a lady next to a male
        // not allowed, and ladies allowed double seats.
        String forcedSeatsGender = null;
        boolean allowLadyNextToMale = false;
        boolean allowLadiesToBookDoubleSeats = true;
        if (seatLayoutDataV2 != null && seatLayoutDataV2.getServices().get(0).getP42() != null) {
            forcedSeatsGender = seatLayoutDataV2.getServices().get(0).getP42().getforcedSeats();
            allowLadyNextToMale = seatLayoutDataV2.getServices().get(0).getP42().isAllowLadyNextToMale();
            allowLadiesToBookDoubleSeats = seatLayoutDataV2.getServices().get(0).getP42().isAllowLadiesToBookDoubleSeats();
        }
        MPax p42MpaxPreData = null;
        if (seatLayoutDataV2 != null && seatLayoutDataV2.getMpaxPreData() != null) {
            p42MpaxPreData = seatLayoutDataV2.getMpaxPreData();
        }
        int rbProgram = 0;
        if (seatLayoutDataV2 != null && seatLayoutDataV2.getServices().get(0).getP42() != null) {
            rbProgram = seatLayoutDataV2.getServices().get(0).getP42().getRbProgram();
        }
        boolean isRegionOffersAvailable = false;
        if (seatLayoutDataV2 != null) {
            isRegionOffersAvailable = seatLayoutDataV2.isOfferApplicable();
        }
        // Reports whether one or several boarding points were shown, using the plain layout just
        // stored; zero points sends no event.
        if (getBookingDataStore().getSeatLayoutData() != null
                && getBookingDataStore().getSeatLayoutData().getBoardingPoints() != null) {
            if (getBookingDataStore().getSeatLayoutData().getBoardingPoints().size() > 1) {
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().multipleBPDPDisplayEvent();
            } else if (getBookingDataStore().getSeatLayoutData().getBoardingPoints().size() == 1) {
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().singleBPDPDisplayEvent();
            }
        }

        // In the RTC round trip, the first seat confirmation with no return seats yet turns on
        // both selection flags and opens the return-leg search, so the next confirmation is stored
        // in the return store.
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRTCRoundTripFlowEnabled() && BookingDataStore.getRoundTripBookingDataStore().getSelectedSeats().isEmpty()) {
            BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripSelection(true);
            BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripSelection(true);
            MemCache.setIsFirstFilterLoad(true);
            Intent intent = new Intent(activity, Navigator.getRoundTripScreenClass());
            intent.putExtra("SOURCE", BookingDataStore.getRoundTripBookingDataStore().getSourceCity());
            intent.putExtra("DESTINATION", BookingDataStore.getRoundTripBookingDataStore().getDestCity());
            intent.putExtra("DOJ", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData());
            intent.putExtra("opIDFromDeeplink", BookingDataStore.getInstance().getOperatorId());
            intent.putExtra("isReturnTripFlowEnabled", true);
            intent.putExtra("returnTripDoj", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData());
            intent.putExtra("onwardTripDoj", BookingDataStore.getInstance().getDateOfJourneyData());
            intent.putExtra("returnTripOpID", BookingDataStore.getInstance().getOperatorId());
            intent.putExtra("returnTripRouteID", BookingDataStore.getInstance().getSelectedBus().getRouteId());
            intent.putExtra("groupID", BookingDataStore.getInstance().getSelectedGroupId());
            intent.putExtra("isSingleLadySelected", BookingDataStore.getInstance().isUserOptedForSingleLady);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return;
        }
        // Buses that took BP/DP before seats already have their points, so the next screen opens
        // with auto-selected set to true.
        if (selectedBus.getIsBpDpRequired()) {
            // In the return leg the seat count must equal the onward count; otherwise the user
            // stays on the layout and sees a toast.
            if(BookingDataStore.getRoundTripBookingDataStore() !=null && BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()){
                if(BookingDataStore.getRoundTripBookingDataStore().getSelectedSeats().size() ==  BookingDataStore.getInstance().getSelectedSeats().size()){
                    showNextScreen(activity, forcedSeatsGender, p42MpaxPreData, rbProgram, allowLadyNextToMale, allowLadiesToBookDoubleSeats, isRegionOffersAvailable, isRefundGuaranteeAvailable, seatLayoutDataV2, true, null, discountText, lmrdExpiryEpoch);
                }
                else{
                    Toast.makeText(activity, App.getContext().getString(R.string.same_count_seat_msg), Toast.LENGTH_LONG).show();
                }
            }
            else {
                showNextScreen(activity, forcedSeatsGender, p42MpaxPreData, rbProgram, allowLadyNextToMale, allowLadiesToBookDoubleSeats, isRegionOffersAvailable, isRefundGuaranteeAvailable, seatLayoutDataV2, true, null, discountText, lmrdExpiryEpoch);
            }
            // Outside reschedule, the detail session records the bus, seats and points.
            if (reschedulableData == null) {
                SharedPreferenceManager.saveDetailSessionTime(-1L, AppUtils.INSTANCE.getAppCountry());
                detailResumeSession.onSeatSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                        getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), getBookingDataStore().getSeatLayoutData(),
                        getBookingDataStore().getSelectedSeats(), getBookingDataStore().getBoardingPoint(),
                        getBookingDataStore().getDroppingPoint());
            }
        } else {
            // Experiment variant true always sends the user to the BP/DP picker, with the same
            // seat-count rule for the return leg, and returns before the session update at the
            // end.
            if (abstudyVariant != null && abstudyVariant.equals("true")) {
                if(BookingDataStore.getRoundTripBookingDataStore() !=null && BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()){
                    if(BookingDataStore.getRoundTripBookingDataStore().getSelectedSeats().size() ==  BookingDataStore.getInstance().getSelectedSeats().size()){
                        openBpDpSelection(activity, isRefundGuaranteeAvailable, busDetails, false, false, discountText, lmrdExpiryEpoch);
                    }
                    else{
                        Toast.makeText(activity, App.getContext().getString(R.string.same_count_seat_msg), Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    openBpDpSelection(activity, isRefundGuaranteeAvailable, busDetails, false, false, discountText, lmrdExpiryEpoch);
                }
                return;
            } else {
                // Merged buses are auto-selected only when BP/DP auto-selection is on and their
                // own point lists offer a single option. For other buses, operator precedence
                // makes the condition either auto-selection with a single layout option, or pass
                // redemption on its own. seatLayoutDataV2 must be non-null once this branch is
                // taken.
                if ((selectedBus.isMerge() && App.getCountryFeatures().isBpDpAutoSelected() && isSingleBoardingOrDroppingOption(selectedBus.getBoardingPointsList(), selectedBus.getDroppingPointsList())) ||
                        (!selectedBus.isMerge() && (App.getCountryFeatures().isBpDpAutoSelected() && isSingleBoardingOrDroppingOption(seatLayoutDataV2.getBoardingPoints(), seatLayoutDataV2.getDroppingPoints()) || getBookingDataStore().isPassRedemption()))) {
                    boolean isBPSelected = false;
                    boolean isDPSelected = false;
                    // The first point of each layout list is chosen, and an empty list leaves that
                    // side unset.
                    if (seatLayoutDataV2.getBoardingPoints().size() > 0) {
                        getBookingDataStore().setBoardingPoint(seatLayoutDataV2.getBoardingPoints().get(0));
                        isBPSelected = true;
                    }

                    if (seatLayoutDataV2.getDroppingPoints().size() > 0) {
                        getBookingDataStore().setDroppingPoint(seatLayoutDataV2.getDroppingPoints().get(0));
                        isDPSelected = true;
                    }

                    // The event reads the first boarding point, so the layout must have at least
                    // one boarding point here.
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendBpDpAutoSelectedEvent(seatLayoutDataV2.getBoardingPoints().get(0).getBpWithCityLocationName(), seatLayoutDataV2.getBoardingPoints().get(0).getName(), isBPSelected, isDPSelected);


                    // This is the same return-leg redirect as in onBpDpSelected: with round trips
                    // on and no return dropping point yet, the return search opens before any
                    // passenger screen.
                    if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled() && BookingDataStore.getRoundTripBookingDataStore().getDroppingPoint() == null) {
                        BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripSelection(true);
                        MemCache.setIsFirstFilterLoad(true);
                        Intent intent = new Intent(activity, Navigator.getRoundTripScreenClass());
                        intent.putExtra("SOURCE", BookingDataStore.getRoundTripBookingDataStore().getSourceCity());
                        intent.putExtra("DESTINATION", BookingDataStore.getRoundTripBookingDataStore().getDestCity());
                        intent.putExtra("DOJ", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData());
                        intent.putExtra("opIDFromDeeplink", BookingDataStore.getInstance().getOperatorId());
                        intent.putExtra("isReturnTripFlowEnabled", true);
                        intent.putExtra("returnTripDoj", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData());
                        intent.putExtra("onwardTripDoj", BookingDataStore.getInstance().getDateOfJourneyData());
                        intent.putExtra("returnTripOpID", BookingDataStore.getInstance().getOperatorId());
                        intent.putExtra("returnTripRouteID", BookingDataStore.getInstance().getSelectedBus().getRouteId());
                        intent.putExtra("groupID", BookingDataStore.getInstance().getSelectedGroupId());
                        intent.putExtra("isSingleLadySelected", BookingDataStore.getInstance().isUserOptedForSingleLady);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        return;
                    }

                    // Within the return leg, the discount text and expiry are not passed on.
                    if(BookingDataStore.getRoundTripBookingDataStore() !=null && BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()){
                        if(BookingDataStore.getRoundTripBookingDataStore().getSelectedSeats().size() ==  BookingDataStore.getInstance().getSelectedSeats().size()){
                            showNextScreen(activity, forcedSeatsGender, p42MpaxPreData, rbProgram, allowLadyNextToMale, allowLadiesToBookDoubleSeats, isRegionOffersAvailable, isRefundGuaranteeAvailable, seatLayoutDataV2, true, null, null, 0);
                        }
                        else{
                            Toast.makeText(activity, App.getContext().getString(R.string.same_count_seat_msg), Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        showNextScreen(activity, forcedSeatsGender, p42MpaxPreData, rbProgram, allowLadyNextToMale, allowLadiesToBookDoubleSeats, isRegionOffersAvailable, isRefundGuaranteeAvailable, seatLayoutDataV2, true, null, discountText, lmrdExpiryEpoch);
                    }

                    if (reschedulableData == null) {
                        SharedPreferenceManager.saveDetailSessionTime(-1L, AppUtils.INSTANCE.getAppCountry());
                        detailResumeSession.onSeatSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                                getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), getBookingDataStore().getSeatLayoutData(),
                                getBookingDataStore().getSelectedSeats(), getBookingDataStore().getBoardingPoint(),
                                getBookingDataStore().getDroppingPoint());
                    }
                    return;
                } else {
                    // Neither the experiment nor auto-selection applied. A return leg reaches the
                    // picker only when the seat counts match.
                    if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
                        if (BookingDataStore.getRoundTripBookingDataStore().getSelectedSeats().size() == BookingDataStore.getInstance().getSelectedSeats().size())
                            openBpDpSelection(activity, isRefundGuaranteeAvailable, busDetails, false, false, null, 0l);
                        else
                            Toast.makeText(activity, App.getContext().getString(R.string.same_count_seat_msg), Toast.LENGTH_LONG).show();
                    } else {
                        // With seat selection enabled but no seat availability on the bus, a
                        // summary screen opens instead of the picker. It reads the layout from
                        // currentBookingDataStore as last refreshed.
                        if (MemCache.getFeatureConfig().isSeatSelectionEnabled() && !selectedBus.getIsSeatAvailable()) {
                            Intent intent = new Intent(activity, BpDpSeatSummaryScreen.class);
                            intent.putExtra("SELECTED_BUS", selectedBus);
                            intent.putExtra("SEAT_LAYOUT", currentBookingDataStore.getSeatLayoutData());
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            // Tuple-merge variant V2 first tries selectMatchingBoardingPoints, on
                            // the bus lists for merged buses or on the layout lists otherwise.
                            // Both sides matched skips the picker; one side matched opens the
                            // picker with that side flagged; no match, or no layout, opens it with
                            // no side flagged.
                            if (Pokus.getTupleMergeExpVariant() != null && Pokus.getTupleMergeExpVariant().equals("V2")) {
                                HashMap<String, Boolean> selectionMap = null;
                                if (selectedBus.isMerge()) {
                                    selectionMap = selectMatchingBoardingPoints(selectedBus.getBoardingPointsList(), selectedBus.getDroppingPointsList());
                                } else if (seatLayoutDataV2 != null && !selectedBus.isMerge()) {
                                    selectionMap = selectMatchingBoardingPoints(seatLayoutDataV2.getBoardingPoints(), seatLayoutDataV2.getDroppingPoints());
                                }

                                if (selectionMap != null && !selectionMap.isEmpty()) {
                                    if (selectionMap.containsKey("bpSelected") && selectionMap.containsKey("dpSelected")) {
                                        showNextScreen(activity, forcedSeatsGender, p42MpaxPreData, rbProgram, allowLadyNextToMale, allowLadiesToBookDoubleSeats, isRegionOffersAvailable, isRefundGuaranteeAvailable, seatLayoutDataV2, true, null, discountText, lmrdExpiryEpoch);
                                    } else {

                                        openBpDpSelection(activity, isRefundGuaranteeAvailable, busDetails, selectionMap.containsKey("bpSelected"), selectionMap.containsKey("dpSelected"), discountText, lmrdExpiryEpoch);
                                    }
                                } else {
                                    openBpDpSelection(activity, isRefundGuaranteeAvailable, busDetails,  false, false, discountText, lmrdExpiryEpoch);
                                }
                            } else {
                                openBpDpSelection(activity, isRefundGuaranteeAvailable, busDetails, false, false, discountText, lmrdExpiryEpoch);

                            }
                        }
                    }
                }
            }
            // Reached only by the branches above that do not return. Outside reschedule, the
            // detail session records a bus selection without points when the bus has seats.
            if (reschedulableData == null) {
                SharedPreferenceManager.saveDetailSessionTime(-1L, AppUtils.INSTANCE.getAppCountry());
                if (selectedBus.getIsSeatAvailable()) {
                    if (reschedulableData == null) {
                        detailResumeSession.onBusSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                                getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), null,
                                null);
                    }
                }
            }
        }
    }

    /**
     * A variant of onSeatSelected that reads the selected bus from the current store. It differs
     * in these ways: the plain layout is not updated, the reschedule shortcut always sends
     * Parcelables through getPaymentIntent, the BP/DP-first and experiment paths skip the
     * return-leg seat-count check, auto-selection does not treat merged buses separately, and
     * there is no tuple-merge matching. Discount text and expiry are always passed as null and 0.
     */
    @Override
    public void onSeatSelectedNew(@NonNull Activity activity, SeatLayoutDataV2 seatLayoutDataV2, ArrayList<SeatData> selectedSeats, boolean isRefundGuaranteeAvailable, BusDetails busDetails, boolean isFromRatingReview) {
        this.activity = activity;
        ET.trackSeatLayoutBoardingPointEvent();
        this.busDetails = busDetails;
        RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents().sendAddToCardEvent(selectedSeats.size());
        String experimentKey = Pokus.Key.INSTANCE.getSINGLE_BP_DP();
        String abstudyVariant = Pokus.getSingleBPDPScreenABVariant(experimentKey);
        // The same experiment logging loop as in onSeatSelected.
        if (abstudyVariant != null && MemCache.getPokusResponse() != null && MemCache.getPokusResponse().getExperimentDetails() != null) {
            for (PokusResponse.ExperimentDetails details : MemCache.getPokusResponse().getExperimentDetails()) {
                Bundle params = new Bundle();
                if (details.getExpId() == experimentIdTwo || details.getExpId() == experimentIdOne) {
                    Pokus.sendExperimentInitiatedEvent(experimentKey, abstudyVariant, details.getExpVariantId());
                    params.putString("expValue", abstudyVariant + details.getExpId());
                    FirebaseAnalytics.getInstance(activity).logEvent(experimentKey, params);
                    break;
                } else {
                    params.putString("expValue", "other" + details.getExpId());
                    FirebaseAnalytics.getInstance(activity).logEvent(experimentKey, params);
                }
            }
        }
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("seatCount", BookingDataStore.getRoundTripBookingDataStore().getSelectedSeats().size());
            RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendEvent("roundTripSeatSelected", params);
        }

        BusEvents.gaSeatSelectedCount(selectedSeats.size());
        // Only the V2 layout is stored here, so getSeatLayoutData still returns whatever was
        // stored before.
        getBookingDataStore().setSelectedSeats(selectedSeats);
        getBookingDataStore().setSeatLayoutDataV2(seatLayoutDataV2);
        resumeSessionController.onSeatSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), getBookingDataStore().getSeatLayoutData(),
                getBookingDataStore().getSelectedSeats());
        CancellationReschedulableData reschedulableData = getReschedulableData(activity);


        // The shortcut needs equal passenger and seat counts. Here the package info is added as a
        // separate extra, taken from the current store's bus after the bundle is attached.
        if (reschedulableData != null && reschedulableData.getMPaxData().size() == selectedSeats.size()) {

            ArrayList<BusCreteOrderRequest.Passenger> passengers = getPassengerDataFromReschedule(reschedulableData.getMPaxData(), selectedSeats);
            getBookingDataStore().setPassengerDatas(passengers);
            getBookingDataStore().setBoardingPoint(null);
            getBookingDataStore().setDroppingPoint(null);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRefundGuaranteeAvailable", isRefundGuaranteeAvailable);
            bundle.putLong("remaining_time", getRemainingTime());
            bundle.putParcelableArrayList(BusCreteOrderRequest.Passenger.class.getName(), passengers);
            bundle.putParcelable("RESCHEDULEDATA", reschedulableData);
            bundle.putBoolean("isOtbBooking", BookingDataStore.getInstance().isOTBBooking());
            bundle.putString("payment_vertical", "BUS");
            bundle.putParcelable("SOURCE_CITY", BookingDataStore.getInstance().getSourceCity());
            bundle.putParcelable("DESTINATION_CITY", BookingDataStore.getInstance().getDestCity());
            bundle.putParcelable("selected_bus", BookingDataStore.getInstance().getSelectedBus());
            bundle.putParcelable("doj", BookingDataStore.getInstance().getDateOfJourneyData());
            bundle.putParcelable("RESCHEDULEDATA", getReschedulableData(activity));
            bundle.putBoolean("IsTravelProtectPlanReschedule", BookingDataStore.getInstance().getTravelProtectPlan());
            bundle.putBoolean("IsCoverGeniusPlanReschedule", BookingDataStore.getInstance().getCoverGeniusPlan());
            bundle.putBoolean("IsGeneralInsuranceOpted", BookingDataStore.getInstance().getGeneralInsuranceOpted());
            bundle.putString("item_type", "BUS");
            bundle.putString("journey_type", "RESCHEDULE");
            bundle.putBoolean("12_hour_format", MemCache.getFeatureConfig().isAMPMTimeFormat());
            if (getBookingDataStore().getSelectedBus() != null) {
                bundle.putString("firstBpTime", getBookingDataStore().getSelectedBus().getFirstBpTime());
            }
            // The previous BP/DP ids are matched as in onSeatSelected, falling back to the first
            // listed point.
            if (seatLayoutDataV2 != null) {
                if (seatLayoutDataV2.getBoardingPoints() != null && seatLayoutDataV2.getDroppingPoints() != null) {
                    if (seatLayoutDataV2.getBoardingPoints().size() > 0 && seatLayoutDataV2.getDroppingPoints().size() > 0) {
                        int brdPt = reschedulableData.getBpId();
                        int drpPt = reschedulableData.getDpId();
                        BoardingPointData tbrdPt = null;
                        BoardingPointData tdrpPt = null;

                        for (BoardingPointData boardingPoint : seatLayoutDataV2.getBoardingPoints()) {
                            if (boardingPoint.getBoardingPointId() == brdPt) {
                                tbrdPt = boardingPoint;
                                break;
                            }
                        }

                        for (BoardingPointData droppingPoint : seatLayoutDataV2.getDroppingPoints()) {
                            if (droppingPoint.getBoardingPointId() == drpPt) {
                                tdrpPt = droppingPoint;
                                break;
                            }
                        }

                        getBookingDataStore().setBoardingPoint((tbrdPt != null) ? tbrdPt : seatLayoutDataV2.getBoardingPoints().get(0));
                        getBookingDataStore().setDroppingPoint((tdrpPt != null) ? tdrpPt : seatLayoutDataV2.getDroppingPoints().get(0));
                    }
                }
            }

            bundle.putParcelable("boardingPoint", BookingDataStore.getInstance().getBoardingPoint());
            bundle.putParcelable("droppingPoint", BookingDataStore.getInstance().getDroppingPoint());
            // This path uses getPaymentIntent, whereas onSeatSelected uses getNewPaymentIntent.
            Intent paymentIntent = PaymentBaseActivity.getPaymentIntent(activity);
            paymentIntent.putExtras(bundle);
            paymentIntent.putExtra("package_info", getBookingDataStore().getSelectedBus().getPackageInfo());
            activity.startActivity(paymentIntent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return;
        }


        String forcedSeatsGender = null;
        boolean allowLadyNextToMale = false;
        boolean allowLadiesToBookDoubleSeats = true;
        if (seatLayoutDataV2 != null && seatLayoutDataV2.getServices().get(0).getP42() != null) {
            forcedSeatsGender = seatLayoutDataV2.getServices().get(0).getP42().getforcedSeats();
            allowLadyNextToMale = seatLayoutDataV2.getServices().get(0).getP42().isAllowLadyNextToMale();
            allowLadiesToBookDoubleSeats = seatLayoutDataV2.getServices().get(0).getP42().isAllowLadiesToBookDoubleSeats();
        }
        MPax p42MpaxPreData = null;
        if (seatLayoutDataV2 != null && seatLayoutDataV2.getMpaxPreData() != null) {
            p42MpaxPreData = seatLayoutDataV2.getMpaxPreData();
        }
        int rbProgram = 0;
        if (seatLayoutDataV2 != null && seatLayoutDataV2.getServices().get(0).getP42() != null) {
            rbProgram = seatLayoutDataV2.getServices().get(0).getP42().getRbProgram();
        }
        boolean isRegionOffersAvailable = false;
        if (seatLayoutDataV2 != null) {
            isRegionOffersAvailable = seatLayoutDataV2.isOfferApplicable();
        }
        if (getBookingDataStore().getSeatLayoutData() != null
                && getBookingDataStore().getSeatLayoutData().getBoardingPoints() != null) {
            if (getBookingDataStore().getSeatLayoutData().getBoardingPoints().size() > 1) {
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().multipleBPDPDisplayEvent();
            } else if (getBookingDataStore().getSeatLayoutData().getBoardingPoints().size() == 1) {
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().singleBPDPDisplayEvent();
            }
        }

        if (BookingDataStore.getRoundTripBookingDataStore().getIsRTCRoundTripFlowEnabled() && BookingDataStore.getRoundTripBookingDataStore().getSelectedSeats().isEmpty()) {
            BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripSelection(true);
            BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripSelection(true);
            MemCache.setIsFirstFilterLoad(true);
            Intent intent = new Intent(activity, Navigator.getRoundTripScreenClass());
            intent.putExtra("SOURCE", BookingDataStore.getRoundTripBookingDataStore().getSourceCity());
            intent.putExtra("DESTINATION", BookingDataStore.getRoundTripBookingDataStore().getDestCity());
            intent.putExtra("DOJ", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData());
            intent.putExtra("opIDFromDeeplink", BookingDataStore.getInstance().getOperatorId());
            intent.putExtra("isReturnTripFlowEnabled", true);
            intent.putExtra("returnTripDoj", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData());
            intent.putExtra("onwardTripDoj", BookingDataStore.getInstance().getDateOfJourneyData());
            intent.putExtra("returnTripOpID", BookingDataStore.getInstance().getOperatorId());
            intent.putExtra("returnTripRouteID", BookingDataStore.getInstance().getSelectedBus().getRouteId());
            intent.putExtra("groupID", BookingDataStore.getInstance().getSelectedGroupId());
            intent.putExtra("isSingleLadySelected", BookingDataStore.getInstance().isUserOptedForSingleLady);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return;
        }
        // BP/DP was taken before seats, so the next screen opens directly with auto-selected false
        // and no return-leg seat-count check.
        if (getBookingDataStore().getSelectedBus().getIsBpDpRequired()) {
            showNextScreen(activity, forcedSeatsGender, p42MpaxPreData, rbProgram, allowLadyNextToMale, allowLadiesToBookDoubleSeats, isRegionOffersAvailable, isRefundGuaranteeAvailable, seatLayoutDataV2, false, null, null, 0);
            if (reschedulableData == null) {
                SharedPreferenceManager.saveDetailSessionTime(-1L, AppUtils.INSTANCE.getAppCountry());
                detailResumeSession.onSeatSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                        getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), getBookingDataStore().getSeatLayoutData(),
                        getBookingDataStore().getSelectedSeats(), getBookingDataStore().getBoardingPoint(),
                        getBookingDataStore().getDroppingPoint());
            }
        } else {
            if (abstudyVariant != null && abstudyVariant.equals("true")) {
                openBpDpSelection(activity, isRefundGuaranteeAvailable, busDetails, false, false, null, 0);
                return;
            } else {
                // Auto-selects when the country allows it and the layout offers a single option,
                // or for any pass redemption; the V2 layout must be non-null here.
                if ((App.getCountryFeatures().isBpDpAutoSelected() && isSingleBoardingOrDroppingOption(seatLayoutDataV2.getBoardingPoints(), seatLayoutDataV2.getDroppingPoints()) || getBookingDataStore().isPassRedemption())) {
                    boolean bpSelected = false;
                    boolean dpSelected = false;
                    if (seatLayoutDataV2.getBoardingPoints().size() > 0) {
                        getBookingDataStore().setBoardingPoint(seatLayoutDataV2.getBoardingPoints().get(0));
                        bpSelected = true;
                    }

                    if (seatLayoutDataV2.getDroppingPoints().size() > 0) {
                        getBookingDataStore().setDroppingPoint(seatLayoutDataV2.getDroppingPoints().get(0));
                        dpSelected = true;
                    }
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendBpDpAutoSelectedEvent(seatLayoutDataV2.getBoardingPoints().get(0).getBpWithCityLocationName(), seatLayoutDataV2.getBoardingPoints().get(0).getName(), bpSelected, dpSelected);

                    if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled() && BookingDataStore.getRoundTripBookingDataStore().getDroppingPoint() == null) {
                        BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripSelection(true);
                        MemCache.setIsFirstFilterLoad(true);
                        Intent intent = new Intent(activity, Navigator.getRoundTripScreenClass());
                        intent.putExtra("SOURCE", BookingDataStore.getRoundTripBookingDataStore().getSourceCity());
                        intent.putExtra("DESTINATION", BookingDataStore.getRoundTripBookingDataStore().getDestCity());
                        intent.putExtra("DOJ", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData());
                        intent.putExtra("opIDFromDeeplink", BookingDataStore.getInstance().getOperatorId());
                        intent.putExtra("isReturnTripFlowEnabled", true);
                        intent.putExtra("returnTripDoj", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData());
                        intent.putExtra("onwardTripDoj", BookingDataStore.getInstance().getDateOfJourneyData());
                        intent.putExtra("returnTripOpID", BookingDataStore.getInstance().getOperatorId());
                        intent.putExtra("returnTripRouteID", BookingDataStore.getInstance().getSelectedBus().getRouteId());
                        intent.putExtra("groupID", BookingDataStore.getInstance().getSelectedGroupId());
                        intent.putExtra("isSingleLadySelected", BookingDataStore.getInstance().isUserOptedForSingleLady);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        return;
                    }
                    showNextScreen(activity, forcedSeatsGender, p42MpaxPreData, rbProgram, allowLadyNextToMale, allowLadiesToBookDoubleSeats, isRegionOffersAvailable, isRefundGuaranteeAvailable, seatLayoutDataV2, true, null, null, 0);
                    if (reschedulableData == null) {
                        SharedPreferenceManager.saveDetailSessionTime(-1L, AppUtils.INSTANCE.getAppCountry());
                        detailResumeSession.onSeatSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                                getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), getBookingDataStore().getSeatLayoutData(),
                                getBookingDataStore().getSelectedSeats(), getBookingDataStore().getBoardingPoint(),
                                getBookingDataStore().getDroppingPoint());
                    }
                    return;
                } else {
                    if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
                        if (BookingDataStore.getRoundTripBookingDataStore().getSelectedSeats().size() == BookingDataStore.getInstance().getSelectedSeats().size())
                            openBpDpSelection(activity, isRefundGuaranteeAvailable, busDetails, false, false, null, 0);
                        else
                            Toast.makeText(activity, App.getContext().getString(R.string.same_count_seat_msg), Toast.LENGTH_LONG).show();
                    } else {
                        if (MemCache.getFeatureConfig().isSeatSelectionEnabled() && !getBookingDataStore().getSelectedBus().getIsSeatAvailable()) {
                            Intent intent = new Intent(activity, BpDpSeatSummaryScreen.class);
                            intent.putExtra("SELECTED_BUS", getBookingDataStore().getSelectedBus());
                            intent.putExtra("SEAT_LAYOUT", currentBookingDataStore.getSeatLayoutData());
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            openBpDpSelection(activity, isRefundGuaranteeAvailable, busDetails, false, false, null, 0);
                        }
                    }
                }
            }
            // Runs after the picker and summary-screen paths, which do not return early, and
            // records the bus alone when it has seats.
            if (reschedulableData == null) {
                SharedPreferenceManager.saveDetailSessionTime(-1L, AppUtils.INSTANCE.getAppCountry());
                if (getBookingDataStore().getSelectedBus().getIsSeatAvailable()) {
                    if (reschedulableData == null) {
                        detailResumeSession.onBusSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                                getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), null,
                                null);
                    }
                }
            }
        }
    }


    /**
     * Replays showNextScreen with the snapshot stored when the nudge was shown. The nudge
     * conditions are checked again on replay, so the flow moves on only if they no longer hold.
     * The red-deal map, discount text and expiry are sent as null and 0.
     */
    @Override
    public void onRoundTripNudgeDismissed() {
        showNextScreen(activity, forcedSeatsGender, mpaxPreData, rbProgram, allowLadyNextToMale, allowLadiesToBookDoubleSeats, isRegionOfferAvailable, isRefundGuaranteeAvailable, seatLayoutDataV2, false, null, null, 0);

    }

    /**
     * Continues handleBpDpSelection after the consent dialog. The points were already
     * auto-selected there, so the seat layout opens next. The context must be an Activity.
     */
    @Override
    public void onConsentSelected(@NonNull Context context) {
        Activity activity = (Activity) context;
        openSeatSelectActivity(activity);
        if (getReschedulableData(activity) == null) {
            SharedPreferenceManager.saveDetailSessionTime(-1L, AppUtils.INSTANCE.getAppCountry());
            detailResumeSession.onBusSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                    getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), null,
                    null);
        }
    }

    /**
     * Builds one payment passenger per selected seat, by position: the i-th previous passenger
     * keeps its details and primary flag and gets the i-th seat id. mpaxData must hold at least as
     * many entries as selectedSeats, which callers ensure by requiring equal sizes. Example:
     * previous [A primary, B] with seats [S1, S2] gives A on S1 as primary and B on S2.
     */
    public ArrayList<BusCreteOrderRequest.Passenger> getPassengerDataFromReschedule(List<MPaxData> mpaxData, ArrayList<SeatData> selectedSeats) {
        ArrayList<BusCreteOrderRequest.Passenger> arrayList = new ArrayList<>();
        for (int i = 0; i < selectedSeats.size(); i++) {
            MPaxData temp = mpaxData.get(i);
            BusCreteOrderRequest.Passenger passenger = new BusCreteOrderRequest.Passenger();
            passenger.setPaxList(temp.getMPax());
            passenger.setIsPrimaryPassenger(temp.isPrimary());
            passenger.setSeatNumber(selectedSeats.get(i).getId());
            arrayList.add(passenger);
        }
        return arrayList;
    }

    /**
     * OTB route for a selected bus. A bus that needs BP/DP first goes to the picker. Otherwise the
     * saved or logged-in passenger details decide whether the OTB summary can open directly, with
     * seat selection as the fallback when they are insufficient or in a reschedule.
     */
    public final void proceedWithBusSelection(Activity activity, BusData selectedBus, boolean isFromRatingReview) {
        if (selectedBus.getIsBpDpRequired()) {
            Intent iBpDpSelection = new Intent(activity, BpDpSelectionActivity.class);
            iBpDpSelection.putExtra("SELECTED_BUS", selectedBus);
            iBpDpSelection.putExtra("key", 1001);
            iBpDpSelection.putExtra("RESCHEDULEDATA", getReschedulableData(activity));
            if (isFromRatingReview) {
                iBpDpSelection.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            activity.startActivity(iBpDpSelection);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            List<BusCreteOrderRequest.Passenger> passengers = SharedPreferenceManager.getPassengerDetails();
            boolean canProceed = true;
            // Saved passengers are usable only when the first one has a non-empty value under key
            // "4", the key the co-traveller name is stored under below.
            if (passengers != null && passengers.size() > 0) {
                Map<String, String> paxList = passengers.get(0).getPaxList();
                if (paxList == null || !paxList.containsKey("4") || paxList.get("4") == null || paxList.get("4").equals("")) {
                    canProceed = false;
                }
            } else {
                // Without saved passengers, the logged-in user's co-travellers are converted and
                // saved, so later calls take the saved path. An empty co-traveller list still
                // counts as success, while a missing login or a null list blocks the summary.
                RBLoginResponse loginResponse = Model.getPrimaryPassengerData();
                if (loginResponse != null) {
                    List<CoTraveller> coTravellers = loginResponse.getCoTravellers();
                    if (coTravellers != null) {  //list can be empty
                        passengers = new ArrayList();
                        for (int i = 0; i < coTravellers.size(); i++) {
                            BusCreteOrderRequest.Passenger data = new BusCreteOrderRequest.Passenger();
                            Map paxList = new HashMap();
                            // Only the first co-traveller is marked primary and carries the
                            // account email and mobile.
                            if (i == 0) {
                                data.setIsPrimaryPassenger(true);
                                paxList.put("5", loginResponse.getPrimaryEmail());
                                paxList.put("6", loginResponse.getPrimaryMobile());

                            }
                            paxList.put("4", coTravellers.get(i).getName());
                            paxList.put("1", String.valueOf(coTravellers.get(i).getAge()));
                            // Gender 0 is stored under key "23" and any other gender under key
                            // "22", each as its numeric string.
                            if (coTravellers.get(i).getGender() == 0) {
                                paxList.put("23", String.valueOf(coTravellers.get(i).getGender()));
                            } else {
                                paxList.put("22", String.valueOf(coTravellers.get(i).getGender()));
                            }
                            data.addToPaxList(paxList);
                            passengers.add(data);
                        }
                        SharedPreferenceManager.savePassengerDetails((ArrayList<BusCreteOrderRequest.Passenger>) passengers);
                    } else {
                        canProceed = false;
                    }
                } else {
                    canProceed = false;
                }
            }
            // The summary opens only outside reschedule and carries just the first saved
            // passenger. The dropping point is cleared on both the request and the current store,
            // and the onward store is switched to the OTB booking type.
            if (canProceed && getReschedulableData(activity) == null) {
                BusData bus = getBookingDataStore().getSelectedBus();
                OTBRequestParams requestParam = new OTBRequestParams();
                requestParam.setSource(getBookingDataStore().getSourceCity());
                requestParam.setDestination(getBookingDataStore().getDestCity());
                requestParam.setDoj(getBookingDataStore().getDateOfJourneyData().getDateOfJourney(3));
                requestParam.setBusData(bus);
                requestParam.setDroppingPoint(null);
                getBookingDataStore().setDroppingPoint(null);
                List<BusCreteOrderRequest.Passenger> passengerList = new ArrayList();
                if (SharedPreferenceManager.getPassengerDetails() != null && SharedPreferenceManager.getPassengerDetails().size() > 0) {
                    BusCreteOrderRequest.Passenger details = SharedPreferenceManager.getPassengerDetails().get(0);
                    passengerList.add(details);

                }
                requestParam.setPassengers((ArrayList<BusCreteOrderRequest.Passenger>) passengerList);
                getBookingDataStore().setOtbRequestParams(requestParam);
                Intent intent = new Intent(activity, OTBSummaryActivity.class);
                intent.putExtra("REQUEST_PARAM", requestParam);
                BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.OTB);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (selectedBus.getIsSeatAvailable()) {
                openSeatSelection(activity, selectedBus, null, null, null, false);
            }

        }
    }

    /**
     * Opens the regular seat layout for a bus that does not need BP/DP first. The current store's
     * booking type becomes ROUND_TRIP while a return leg is being selected and NORMAL otherwise.
     * networkPayload supplies deep-link and coupon extras, rewardAmountLabel a referral amount,
     * and isFromRatingReview adds CLEAR_TOP, which closes the screens above an existing seat
     * layout activity in the task.
     */
    public final void openSeatSelection(@NonNull Activity activity, BusData selectedBus,
                                        GenericPromotion genericPromotion, Bundle networkPayload,
                                        String rewardAmountLabel, boolean isFromRatingReview) {
        if (getBookingDataStore().getIsRoundTripSelection()) {
            getBookingDataStore().setBookingType(BookingDataStore.BookingType.ROUND_TRIP);
        } else {
            getBookingDataStore().setBookingType(BookingDataStore.BookingType.NORMAL);
        }
        Intent intent = SeatSelectCommunicator.getNormalSeatSelectActivityIntent(activity);
        intent.putExtra("SELECTED_BUS", selectedBus);
        intent.putExtra("RESCHEDULEDATA", getReschedulableData(activity));
        intent.putExtra("is_open_tkt_service", selectedBus.isOTService());
        if (genericPromotion != null)
            intent.putExtra("genericPromotion", genericPromotion);
        if (networkPayload != null) {
            // The deep-link flag defaults to false when the payload does not contain it.
            intent.putExtra("is_from_dynamic_deeplink", networkPayload.getBoolean("is_from_dynamic_deeplink", false));
            intent.putExtra("couponCodeSeatLayout", networkPayload.getString("couponCodeSeatLayout"));
            intent.putExtra("couponCodeDiscountSeatLayout", networkPayload.getString("couponCodeDiscountSeatLayout"));
        }
        if (isFromRatingReview) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (rewardAmountLabel != null) {
            intent.putExtra("referralRewardAmount", rewardAmountLabel);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // The short-route flag is cleared after the launch on every call.
        getBookingDataStore().setShortRouteFlow(false);
        // The detail session is recorded only outside reschedule, and only when the bus, both
        // cities and the date are all set.
        if (getReschedulableData(activity) == null) {
            SharedPreferenceManager.saveDetailSessionTime(-1L, AppUtils.INSTANCE.getAppCountry());
            if (getBookingDataStore().getSelectedBus() != null
                    && getBookingDataStore().getSourceCity() != null
                    && getBookingDataStore().getDestCity() != null
                    && getBookingDataStore().getDateOfJourneyData() != null) {
                detailResumeSession.onBusSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                        getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), null,
                        null);
            }

        }
    }

    /**
     * Entry for buses that need BP/DP before seats. When auto-selection is on and there is a
     * single option, the points are chosen here, followed by either the consent dialog or the seat
     * layout. The dialog reports back through onConsentSelected, with this instance as its
     * callback. Otherwise the picker opens with key 1001 and any reschedule data.
     */
    public final void handleBpDpSelection(@NonNull Activity activity, BusData selectedBus, boolean isFromRatingReview) {
        if (App.getCountryFeatures().isBpDpAutoSelected() && isSingleBoardingOrDroppingOption(selectedBus.getBoardingPointsList(), selectedBus.getDroppingPointsList())) {
            if (selectedBus.getBoardingPointsList().size() > 0) {
                getBookingDataStore().setBoardingPoint(selectedBus.getBoardingPointsList().get(0));
            }

            if (selectedBus.getDroppingPointsList().size() > 0) {
                getBookingDataStore().setDroppingPoint(selectedBus.getDroppingPointsList().get(0));
            }
            //Show a consent dialogue here
            if (Utils.shouldShowConsentDialog(selectedBus)) {
                boolean isConsentAlreadyGiven = Utils.isConsentAlreadyGiven();
                Utils.showConsentDialog(activity, selectedBus, this, isConsentAlreadyGiven);
                RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendConsentDialogShownEvent();

            } else {
                openSeatSelectActivity(activity);
                if (getReschedulableData(activity) == null) {
                    SharedPreferenceManager.saveDetailSessionTime(-1L, AppUtils.INSTANCE.getAppCountry());
                    detailResumeSession.onBusSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                            getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), getBookingDataStore().getBoardingPoint(),
                            getBookingDataStore().getDroppingPoint());
                }
            }
        } else {
            // Copies the searched city names onto the bus before the picker opens. A failure, such
            // as a missing city, is logged and the picker still opens.
            try {
                selectedBus.setSrc(getBookingDataStore().getSourceCity().getName());
                selectedBus.setDst(getBookingDataStore().getDestCity().getName());
            } catch (Exception e) {
                L.e(e);
            }
            Intent iBpDpSelection = new Intent(activity, BpDpSelectionActivity.class);
            iBpDpSelection.putExtra("SELECTED_BUS", selectedBus);
            iBpDpSelection.putExtra("key", 1001);
            iBpDpSelection.putExtra("RESCHEDULEDATA", getReschedulableData(activity));
            if (isFromRatingReview) {
                iBpDpSelection.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            Utils.clearSeniorCitizenCatCardDataSingleLady();
            activity.startActivity(iBpDpSelection);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
    }

    /**
     * Builds and sends the branch VIEW_ITEM event for the current selection. Any exception, such
     * as a missing bus, city or date, drops the event silently.
     */
    public final void sendBranchViewItemEvent() {
        try {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("operator_id", getBookingDataStore().getSelectedBus().getOperatorId().toString());
            properties.put("content_id", getBookingDataStore().getDestCity().getCityIdStr());
            properties.put("origin", getBookingDataStore().getSourceCity().getCityIdStr());
            properties.put("start_date", getBookingDataStore().getDateOfJourneyData().getDateOfJourney(3));
            properties.put("search_term", getBookingDataStore().getSourceCity().getName() + "-" + getBookingDataStore().getDestCity().getName());
            properties.put("content_type", "Bus");

            ET.sendEventBranch(String.valueOf(BRANCH_STANDARD_EVENT.VIEW_ITEM), properties, null);
        } catch (Exception e) {

        }
    }

    /**
     * Builds the product-view analytics bundle for the bus. For an enabled pilgrimage package, the
     * name is source/destination/nights N days D and the id is the package id; otherwise the route
     * name and the onward store bus's route id are used. Example: source A, destination B, 2
     * nights and 3 days gives A/B/2N3D. Price, brand, category and date come from the current
     * store's selected bus, and any exception is swallowed.
     */
    public final void sendProductViewEvent(BusData selectedBus) {
        if (selectedBus != null) {
            try {
                PackageInfo packageInfo = selectedBus.getPackageInfo();
                boolean packageEnabled = packageInfo != null && packageInfo.getId() > 0 &&
                        MemCache.getFeatureConfig().isPilgrimagePackageEnabled();
                Bundle itemViewBundle = new Bundle();
                ArrayList<Bundle> productList = new ArrayList<>();
                itemViewBundle.putString("name", packageEnabled ? selectedBus.getSrc() + "/" + selectedBus.getDst() + "/" + packageInfo.getNight() + "N" + packageInfo.getDay() + "D" : selectedBus.getSourceDest());
                itemViewBundle.putString("id", packageEnabled ? packageInfo.getId() + "" : BookingDataStore.getInstance().getSelectedBus().getRouteId().toString());
                itemViewBundle.putString("price", String.valueOf(getBookingDataStore().getSelectedBus().getMinfr()));
                itemViewBundle.putString("brand", getBookingDataStore().getSelectedBus().getTravelsName());
                itemViewBundle.putString("category", packageEnabled ? "Packages" : getBookingDataStore().getSelectedBus().getType());
                itemViewBundle.putString("variant", getBookingDataStore().getDateOfJourneyData().getDateOfJourney(3));
                itemViewBundle.putString("currency", AppUtils.INSTANCE.getAppCurrencyName());
                itemViewBundle.putString("language", AppUtils.INSTANCE.getAppLanguage());
                productList.add(itemViewBundle);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Opens the seat layout used after BP/DP have been chosen, passing the current store's bus,
     * points and any reschedule data. openSeatSelection uses a different intent for buses that do
     * not need BP/DP first.
     */
    public final void openSeatSelectActivity(@NonNull Activity activity) {

        Intent iSeatLayout = SeatSelectCommunicator.getSeatSelectActivityIntent(activity);
        iSeatLayout.putExtra("SELECTED_BUS", getBookingDataStore().getSelectedBus());
        iSeatLayout.putExtra("SELECTED_BOARDING_POINT", getBookingDataStore().getBoardingPoint());
        iSeatLayout.putExtra("SELECTED_DROPPING_POINT", getBookingDataStore().getDroppingPoint());
        iSeatLayout.putExtra("RESCHEDULEDATA", getReschedulableData(activity));
        activity.startActivity(iSeatLayout);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Both events read the shared booking stores when the background thread runs, so they reflect
     * the state of those stores at that moment rather than when this method was called.
     */
    public void sendOldBranchAndProductEvent(int rbProgram, BusData bus) {
        // the events are sent off the calling thread
        new Thread(() -> {
            sendProductViewEvent(bus);
            sendBranchViewItemEvent();
        }).start();
    }

    /**
     * Builds the regular payment bundle without return-trip extras. For pass redemption it adds a
     * passId: the bus pass order id when bus pass data exists, otherwise the pass order's payment
     * session id, or nothing when neither is set. The order is then created through
     * BusOrderProcessor, and the result goes to callback. The context must be an Activity.
     */
    @Override
    public void onPassRedemptionConfirmation(Context context,
                                             CustInfoData custInfoData, PackageInfo packageInfo,
                                             int rbProgram, ArrayList<AddonInfo> addonInfoList, ApiCallback<BusCreateOrderV3Response> callback) {
        Bundle bundlePayment = buildPaymentBundle(context, custInfoData, rbProgram, addonInfoList, null);
        if (getBookingDataStore().isPassRedemption()) {
            if (BookingDataStore.getInstance().getBusPassData() != null) {
                bundlePayment.putString("passId", BookingDataStore.getInstance().getBusPassData().getExtraData().getOrderId());
            } else if (BookingDataStore.getInstance().getPassOrderDetails() != null) {

                bundlePayment.putString("passId", BookingDataStore.getInstance().getPassOrderDetails().getPaymentsession().getId());
            }
        }

        BusOrderProcessor.INSTANCE.generatePassRedemptionBusOrder(bundlePayment, callback);
    }


    /**
     * On payment timeout the resume controller is told that payment was initiated. Outside
     * reschedule, the detail session is rebuilt: a bus with seats is recorded together with its
     * points, which are kept only if the bus needed BP/DP first, and a bus without seats clears
     * the session. Nothing is recorded when no bus is selected.
     */
    @Override
    public void onPaymentTimeOut(@NonNull Activity activity) {
        resumeSessionController.onPaymentInitiated();
        if (getReschedulableData(activity) == null) {
            SharedPreferenceManager.saveDetailSessionTime(-1L, AppUtils.INSTANCE.getAppCountry());
            if (getBookingDataStore().getSelectedBus() != null) {
                BoardingPointData boardingPointData;
                BoardingPointData droppingPointData;
                boardingPointData = getBookingDataStore().getSelectedBus().getIsBpDpRequired() ? getBookingDataStore().getBoardingPoint() : null;
                droppingPointData = getBookingDataStore().getSelectedBus().getIsBpDpRequired() ? getBookingDataStore().getDroppingPoint() : null;
                if (getBookingDataStore().getSelectedBus().getIsSeatAvailable()) {
                    detailResumeSession.onBusSelected(getBookingDataStore().getSelectedBus(), getBookingDataStore().getSourceCity(),
                            getBookingDataStore().getDestCity(), getBookingDataStore().getDateOfJourneyData(), boardingPointData,
                            droppingPointData);
                } else {
                    detailResumeSession.clearSession(null);
                }
            }
        }
    }
}
