/*
 * Turns seat-layout screen actions into analytics events and hands them, with an event name, to
 * the shared AnalyticsEngine instance; these cover bus type, boarding and dropping points, pickup
 * and drop, bus details, red deals, policies, lounges and load errors. Most methods build a
 * key/value map, starting from EventParams.of with one or two pairs and extending it with put,
 * often tagging uxEventType and page SeatLayout; others push the event name alone. The only stored
 * state is tripParams, which init fills with route and journey details and which the screen-open
 * and seat-layout-error events merge in, so init should run before those two. Some events instead
 * read shared state at send time from BookingDataStore, Pokus or SharedPreferenceManager.
 */
package in.redbus.android.analytics.bus;

import in.redbus.android.analytics.EventParams;

import com.lorralin.analytics.AnalyticsEngine;

import in.redbus.android.busBooking.seatlayout.limousine.LimousineHashmapData;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.util.SharedPreferenceManager;


import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Each instance carries its own tripParams, so trip details given to one instance's init don't
 * reach events sent through another; the static senders need no instance and never include trip
 * details.
 */
public class SeatLayoutEvents {

    /**
     * Always sent under the shared name bus_event with category fixed to Seat Layout, so reports
     * tell these actions apart by the action value, not by the event name.
     */
    public void sendEvent(String action) {
        Map<String, Object> params = EventParams.of("category", "Seat Layout", "action", action);
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_event", params);
    }

    /**
     * Passes the name and map through unchanged; nothing from tripParams, page or uxEventType is
     * added, so the caller supplies every key.
     */
    public void sendEvent(String eventName, Map<String, Object> params) {
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName, params);
    }

    /**
     * Trip context under the keys route_id, src, dst and doj, written only by init and copied into
     * the screen-open and seat-layout-error events. It is empty until init runs, and those events
     * then go out without trip keys.
     */
    public final HashMap tripParams = new HashMap<>();


    /**
     * Static, like the other seat-preference and limousine senders, so it can be called without an
     * instance and carries no trip context.
     */
    public static void sendSeatPreferenceTapEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("seat_pref_tap");
    }

    /**
     * The source string goes under seatPref, the same key the seat-preference selected event uses.
     */
    public static void sendLimousineTapEvent(String source) {
        Map<String, Object> params = EventParams.of("seatPref", source);
        AnalyticsEngine.Companion.getInstance().pushEvent("limousine_tap", params);
    }

    /**
     * Sends the whole selection as one string via HashMap.toString, e.g. an entry with key 1
     * becomes {1=...}, where the value part is whatever LimousineHashmapData.toString returns; a
     * null map throws before anything is pushed.
     */
    public static void sendLimousineProceedTap(HashMap<Integer, LimousineHashmapData> limousineHash) {
        Map<String, Object> params = new HashMap<>();
        params.put("seatPref", limousineHash.toString());
        AnalyticsEngine.Companion.getInstance().pushEvent("limousine_proceed", params);
    }


    public static void sendSeatPreferenceSelectedEvent(String source) {
        Map<String, Object> params = EventParams.of("seatPref", source);
        AnalyticsEngine.Companion.getInstance().pushEvent("seat_pref_selected", params);
    }


    /**
     * Stores the four values under fixed keys; calling it again replaces them rather than adding
     * more, because the keys are the same.
     */
    public void init(String pltnid, String src, String desti, String journeyDate) {
        tripParams.put("route_id", pltnid);
        tripParams.put("src", src);
        tripParams.put("dst", desti);
        tripParams.put("doj", journeyDate);
    }

    /**
     * The Pokus value for SEAT_PAYMENT_RDL_AB is read at send time, and the popup argument goes
     * under ab_exp_clicks. The popup key itself comes from BookingDataStore's isPopupEnabled flag,
     * not from the argument.
     */
    public void seatLayoutPokusExperiment(String value, boolean isRtc, boolean isLmb, String popup) {
        Map<String, Object> params = new HashMap<>();
        params.put("ab_exp_values", Pokus.getPokusValueForKey("SEAT_PAYMENT_RDL_AB"));
        params.put("ab_exp_clicks", popup);
        // Booleans become the strings yes and no, so every flag in this event has the same text
        // form.
        params.put("rtc", isRtc ? "yes" : "no");
        params.put("is_lmb", isLmb ? "yes" : "no");
        params.put("popup", BookingDataStore.getInstance().isPopupEnabled ? "yes" : "no");
        AnalyticsEngine.Companion.getInstance().pushEvent("ab_exp_sl_rubicon", params);
    }


    /**
     * Starts with uxEventType and page, then merges tripParams; the trip keys differ from these
     * two, so nothing is overwritten, and before init only the two base keys are sent.
     */
    public void sendSeatLayoutOpenEvent() {
        Map<String, Object> params = EventParams.of("uxEventType", "OnScreenLoad", "page", "SeatLayout");
        params.putAll(tripParams);
        AnalyticsEngine.Companion.getInstance().pushEvent("seatLayoutOpen", params);
    }

    /**
     * Takes a boxed Boolean so the caller may pass null; null and false both fall to the else
     * branch, e.g. null gives label nonAC and Boolean.TRUE gives AC.
     */
    public void sendBusTypeEvent(Boolean isAcFlag) {
        Map<String, Object> params = EventParams.of("category", "Seat Layout", "action", "Bus Type");
        if (isAcFlag != null && isAcFlag) {
            params.put("label", "AC");
        } else {
            params.put("label", "nonAC");
        }
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_event", params);
    }

    /**
     * Fixed description with uxEventType OnApiFailure; it shares the staleInventoryError name with
     * sendSeatLayoutLoadErrorEvent, which sends a raw data string instead of this map.
     */
    public void sendStaleInventorySeatLayoutLoadEvent() {
        Map<String, Object> params = EventParams.of("staleErrorDesc", "Seat layout was not loaded at all.", "uxEventType", "OnApiFailure");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("staleInventoryError", params);
    }

    public void sendSeatLayoutLoadErrorEvent(String data) {
        // Passes sample and the raw data directly to pushEvent instead of a map, so no page or
        // uxEventType tags are attached.
        AnalyticsEngine.Companion.getInstance().pushEvent("staleInventoryError", "sample", data);
    }

    public void sendSeatLayoutLoadErrorEventV2(String route_info, String bus_operator, String errorData) {

        // Null or empty error text is replaced so errorMsg is never blank: an empty string is sent
        // as Servers Error, while a single space is kept as is, since isEmpty only checks length.
        if (errorData == null || errorData.isEmpty()) {
            errorData = "Servers Error";
        }
        Map<String, Object> proceedDetails = EventParams.of("source_destination", route_info, "bus_operator", bus_operator);
        proceedDetails.put("errorMsg", errorData);
        AnalyticsEngine.Companion.getInstance().pushEvent("SLNotDisplayed", proceedDetails);
    }

    /**
     * The error text goes in first, then tripParams, then uxEventType and page; putting the two
     * tags last means they win should tripParams ever hold the same keys.
     */
    public void sendSeatLayoutErrorEvent(String errorDesc) {
        Map<String, Object> params = EventParams.of("errorDesc", errorDesc);
        params.putAll(tripParams);
        params.put("uxEventType", "OnApiFailure");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSeatLayoutError", params);
    }

    /**
     * Counts one impression per call under the busSeatLayoutBoardingPointSelect name it shares
     * with the select and auto-select senders below. Those differ only by keys: isPayAtBus,
     * bpdpAutoSelect, or AutoBPSelected/AutoDPSelected.
     */
    public void sendBoardingPointSectionAppearEvent() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("impressions", 1);
        params.put("uxEventType", "OnClick");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSeatLayoutBoardingPointSelect", params);
    }

    public void sendBoardingPointSelectEvent(String bpId, String bpName, boolean isPayAtBus) {
        // Id and name are joined with no separator, e.g. id 12 and name Central give 12Central; a
        // null part becomes the text null.
        Map<String, Object> params = EventParams.of("bpName", bpId + bpName);
        params.put("isPayAtBus", isPayAtBus);
        params.put("uxEventType", "OnClick");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSeatLayoutBoardingPointSelect", params);
    }

    /**
     * Same bpName joining as the manual select, but flags bpdpAutoSelect true instead of
     * isPayAtBus; uxEventType is still OnClick.
     */
    public void sendBoardingPointAutoSelectedEvent(String bpId, String bpName) {
        Map<String, Object> params = EventParams.of("bpName", bpId + bpName);
        params.put("bpdpAutoSelect", true);
        params.put("uxEventType", "OnClick");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSeatLayoutBoardingPointSelect", params);
    }

    /**
     * Unlike the boarding-point impression, carries only impressions, with no uxEventType or page.
     */
    public void sendDroppingPointSectionAppearEvent() {
        Map<String, Object> params = new HashMap<>();
        params.put("impressions", 1);
        AnalyticsEngine.Companion.getInstance().pushEvent("busSeatLayoutDroppingPointSelect", params);
    }

    public void sendDroppingPointSelectEvent(String dpId, String dpName) {
        // Same id-and-name joining as bpName, e.g. 7 and Stand give 7Stand.
        Map<String, Object> params = EventParams.of("dpName", dpId + dpName, "uxEventType", "OnClick");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSeatLayoutDroppingPointSelect", params);
    }

    public void childFareKnowMoreEvent() {
        // sl_click_info events are told apart by the sl_clicks text; child fare, login popup and
        // the LMRD banner all use this name.
        Map<String, Object> params = EventParams.of("sl_clicks", "Know more on child fare clicked");
        AnalyticsEngine.Companion.getInstance().pushEvent("sl_click_info", params);
    }

    public void loginPopupEvent(String valQuo, String valAb) {
        Map<String, Object> params = EventParams.of("sl_clicks", "Login Popup Shown");
        AnalyticsEngine.Companion.getInstance().pushEvent("sl_click_info", params);
    }

    /**
     * Sends both auto-selection flags in one event, together with the boarding point's joined id
     * and name.
     */
    public void sendBpDpAutoSelectedEvent(String bpId, String bpName, boolean isAutoSelectedBp, boolean isAutoSelectedDp) {
        Map<String, Object> params = EventParams.of("bpName", bpId + bpName);
        params.put("AutoBPSelected", isAutoSelectedBp);
        params.put("AutoDPSelected", isAutoSelectedDp);
        params.put("uxEventType", "OnClick");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSeatLayoutBoardingPointSelect", params);
    }

    public void sendDateChangeSeatLayoutLaunch() {
        AnalyticsEngine.Companion.getInstance().pushEvent("reschedule_seatlayout_launched");
    }

    /**
     * The get-back, bus-info and legend tap senders share the tap value plus OnClick and
     * SeatLayout tags, and differ by event name.
     */
    public void sendGetBackToSeatEvent() {
        Map<String, Object> params = EventParams.of("clicked", "tap", "uxEventType", "OnClick");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSeatGetBack", params);
    }

    public void sendBusInfoTapEvent() {
        Map<String, Object> params = EventParams.of("action", "tap", "uxEventType", "OnClick");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSeatLayoutBusInfoTap", params);
    }

    /**
     * Name-only events like this one push no map, so they carry no page or uxEventType.
     */
    public void multipleBPDPDisplayEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("multipleBPDPDisplayEvent");
    }


    public void sendUnselectedBpDpEvents() {
        AnalyticsEngine.Companion.getInstance().pushEvent("Unselected_DP");
    }

    public void sendPreselectedBpDpEvents() {
        AnalyticsEngine.Companion.getInstance().pushEvent("Preselected_BP");
    }

    public void singleBPDPDisplayEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("singleBPDPDisplayEvent");
    }

    public void sendLegendTapEvent() {
        Map<String, Object> params = EventParams.of("action", "tap", "uxEventType", "OnClick");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSeatLayoutLegend", params);
    }


    public void sendPickupDropLocationProceed(String pickupAdd, String dropAddress) {
        // Both addresses go into one proceed event under the keys pickupAddress and drropAddress
        // exactly as written.
        Map<String, Object> proceedDetails = EventParams.of("pickupAddress", pickupAdd, "drropAddress", dropAddress);
        AnalyticsEngine.Companion.getInstance().pushEvent("pickupDropProceed", proceedDetails);
    }

    public void sendPickupLocationSelected(float price) {
        Map<String, Object> pickupDetails = new HashMap<>();
        // Only the paid/free type is sent, not the price: any price above 0, e.g. 0.5, is Paid; 0,
        // negatives and NaN are Free, since NaN > 0 is false.
        pickupDetails.put("type", price > 0 ? "Paid" : "Free");
        AnalyticsEngine.Companion.getInstance().pushEvent("pickupSelected", pickupDetails);
    }

    public void sendDropLocationSelected(float price) {
        Map<String, Object> dropDetails = new HashMap<>();
        // Same Paid/Free rule as pickup, sent as dropSelected.
        dropDetails.put("type", price > 0 ? "Paid" : "Free");
        AnalyticsEngine.Companion.getInstance().pushEvent("dropSelected", dropDetails);
    }

    /**
     * The three red-deal banner senders build identical maps and differ only by event name: Bp
     * screen, Dp screen and the seat layout itself.
     */
    public void sendBPRedDealBannerDisplayEvent() {
        Map<String, Object> pickupDetails = EventParams.of("uxEventType", "OnDisplay", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("RedDealDisplayedOnBpScreen", pickupDetails);
    }

    public void sendDPRedDealBannerDisplayEvent() {
        Map<String, Object> pickupDetails = EventParams.of("uxEventType", "OnDisplay", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("RedDealDisplayedOnDpScreen", pickupDetails);
    }

    public void sendRedDealBannerDisplayEvent() {
        Map<String, Object> pickupDetails = EventParams.of("uxEventType", "OnDisplay", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("RedDealDisplayedOnSL", pickupDetails);
    }

    public void sendRedDealLMRDBannerDisplayEvent() {
        // Uses the sl_click_info scheme with sl_values fixed to NA, rather than the
        // uxEventType/page tags of the other banner events.
        Map<String, Object> params = EventParams.of("sl_clicks", "LMRDDisplayedOnSL", "sl_values", "NA");
        AnalyticsEngine.Companion.getInstance().pushEvent("sl_click_info", params);
    }

    public void sendLMBInBpDpScreen() {
        Map<String, Object> pickupDetails = EventParams.of("uxEventType", "OnScreenLoad", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("LmbProceedToBpSelection", pickupDetails);
    }

    public void sendRatingsReviewWordCloudOpenEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("busRatingsReviewWordCloud");
    }

    public void sendRatingsReviewWordCloudTapEvent(String word) {
        // The tapped word is sent verbatim under tappedBusWordCloud.
        Map<String, Object> pickupDetails = EventParams.of("tappedBusWordCloud", word, "uxEventType", "OnClick");
        pickupDetails.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busRatingsReviewWordCloudTap", pickupDetails);
    }

    public void sendMoreAboutBusEvent() {
        Map<String, Object> pickupDetails = EventParams.of("clicked", "tap", "uxEventType", "OnClick");
        pickupDetails.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSeatMoreAboutBus", pickupDetails);
    }

    public void sendSeatIndicatorShown() {
        Map<String, Object> pickupDetails = EventParams.of("uxEventType", "OnScreenLoad", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSeatIndicatorOnSRPShown", pickupDetails);
    }

    public void sendBusDetailScreenDisplayEvent() {
        Map<String, Object> pickupDetails = EventParams.of("uxEventType", "OnScreenLoad", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busDetailScreenDisplayEvent", pickupDetails);
    }

    public void sendBusDetailScreenSwipeUpEvent() {
        // uxEventType is SwipeUp here rather than OnScreenLoad.
        Map<String, Object> pickupDetails = EventParams.of("uxEventType", "SwipeUp", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busDetailScreenSwipeUpEvent", pickupDetails);
    }

    public void sendBusDetailsFeatureSelectEvent(String featureName) {
        // featureName is sent as given, so each feature is a separate value of one event.
        Map<String, Object> pickupDetails = EventParams.of("featureName", featureName, "uxEventType", "OnClick");
        pickupDetails.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busDetailsFeatureSelect", pickupDetails);
    }

    // GUESS: event name and keys follow sendBusDetailsFeatureSelectEvent; the tab's name is the label.
    public void sendBusDetailTabsClickedEvent(String tabName) {
        Map<String, Object> pickupDetails = EventParams.of("tabName", tabName, "uxEventType", "OnClick");
        pickupDetails.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("busDetailTabsClicked", pickupDetails);
    }

    public void sendBusDetailsMoreAmenitiesEvent() {
        // Name only, unlike the more-photos event below, which carries OnClick and SeatLayout
        // tags.
        AnalyticsEngine.Companion.getInstance().pushEvent("moreAmenities");
    }


    public void sendBusDetailsMorePhotosEvent() {
        Map<String, Object> pickupDetails = EventParams.of("uxEventType", "OnClick", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("moreBusPhotos", pickupDetails);
    }

    public void sendBusDetailsExpandSafetyImageEvent(int position) {
        HashMap<String, Object> pickupDetails = new HashMap<>();
        // position goes in as an integer under safetyPlusImageCount; the tab version below sends
        // the same key as OnClick under moreSafetyPlus.
        pickupDetails.put("safetyPlusImageCount", position);
        pickupDetails.put("uxEventType", "SwipeUp");
        pickupDetails.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("safetyImagesViewedOnDetailScreenSwipeUp", pickupDetails);
    }

    public void sendBusDetailsTabSelectedSafetyImageEvent(int position) {
        HashMap<String, Object> pickupDetails = new HashMap<>();
        pickupDetails.put("safetyPlusImageCount", position);
        pickupDetails.put("uxEventType", "OnClick");
        pickupDetails.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("moreSafetyPlus", pickupDetails);
    }

    public void sendBusDetailsMorePhotosSafetyEvent() {
        Map<String, Object> pickupDetails = EventParams.of("uxEventType", "OnClick", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("safetyPlusImageTapped", pickupDetails);
    }

    public void sendBusDetailBottomSheetEvents(String eventName, @Nullable Map params) {
        // params may be null and is passed straight through, so what happens with a null map is up
        // to the engine; nothing is added.
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName, params);
    }

    public void sendPolicyDisplayEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("busDetailPolicyDisplay");
    }

    public void sendPreferredBpDpGenericEvent(String category, String label) {
        // Follows the bus_event category/action/label scheme with category Preferred BP-DP, and
        // the category argument becomes the action.
        Map<String, Object> params = EventParams.of("category", "Preferred BP-DP", "action", category);
        // label must not be null, because equals is called on it; an empty label leaves the label
        // key out entirely.
        if (!label.equals("")) {
            params.put("label", label);
        }
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_event", params);
    }

    public void sendPreferredBpshownEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("PrefBPShown");
    }

    public void sendPreferredBpTappedEvent() {
        Map<String, Object> params = new HashMap<>();
        // City names are read from the shared BookingDataStore at send time; getName is called on
        // each city, so both source and destination must be set or this throws.
        params.put("source", BookingDataStore.getInstance().getSourceCity().getName());
        params.put("destination", BookingDataStore.getInstance().getDestCity().getName());
        AnalyticsEngine.Companion.getInstance().pushEvent("PrefBPTapped", params);
    }

    public void sendPreferredDpshownEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("PrefDPShown");
    }

    public void sendPreferredDpTappedEvent() {
        // Same city lookup as the boarding-point tap, sent as PrefDPTapped.
        Map<String, Object> params = new HashMap<>();
        params.put("source", BookingDataStore.getInstance().getSourceCity().getName());
        params.put("destination", BookingDataStore.getInstance().getDestCity().getName());
        AnalyticsEngine.Companion.getInstance().pushEvent("PrefDPTapped", params);
    }

    public void sendNonRefundableDisplayEvent(String source, String destination, String selectedBusOperatorName, String routeId) {
        // The display and tap senders send the same route and operator keys and differ only by
        // uxEventType (OnApiSuccess or OnClick) and event name.
        Map<String, Object> params = EventParams.of("SourceName", source, "DestinationName", destination);
        params.put("selectedBusOperatorName", selectedBusOperatorName);
        params.put("RouteId", routeId);
        params.put("uxEventType", "OnApiSuccess");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("nonRefundableDisplay", params);
    }

    public void sendNonRefundableCloseEvent() {
        Map<String, Object> params = EventParams.of("uxEventType", "OnClick", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("nonRefundableClose", params);
    }

    public void sendNonRefundableTapEvent(String source, String destination, String selectedBusOperatorName, String routeId) {
        Map<String, Object> params = EventParams.of("SourceName", source, "DestinationName", destination);
        params.put("selectedBusOperatorName", selectedBusOperatorName);
        params.put("RouteId", routeId);
        params.put("uxEventType", "OnClick");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("nonRefundableTap", params);
    }

    public void sendNoSmokingRoomDisplayEvent() {
        Map<String, Object> params = EventParams.of("uxEventType", "OnDisplay", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("NoSmokingRoomDisplayed", params);
    }

    public void sendPayAtBusInfoClickedEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("payAtBusBPDPInfoClicked");
    }

    public void sendNoRestRoomDisplayEvent() {
        Map<String, Object> params = EventParams.of("uxEventType", "OnDisplay", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("NoRestRoomDisplayed", params);
    }

    public void sendBPDPMapViewNudgeDisplayed() {
        Map<String, Object> params = EventParams.of("uxEventType", "OnDisplay", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("streetViewNudgeDisplayed", params);
    }

    public void sendBPDPMapViewClickedEvent(String streetName) {
        // streetName is sent verbatim under streetViewName.
        Map<String, Object> params = EventParams.of("streetViewName", streetName, "uxEventType", "OnClick");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("streetViewClicked", params);
    }

    public void sendBPDPMapViewErrorMsgDisplayed() {
        Map<String, Object> params = EventParams.of("uxEventType", "OnDisplay", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("streetViewErrorMessageDisplayed", params);
    }

    public void sendNudgeSlEvents(String nudgeType) {
        // bus_event with category Nudges and a fixed action; the nudge type is the label, which
        // separates nudges within that one action.
        Map<String, Object> params = EventParams.of("category", "Nudges", "action", "sl nudge shown");
        params.put("label", nudgeType);
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_event", params);
    }

    public void noSeatLayoutDisplayEvents(String newOpName, String newRoute) {
        // Operator and route share the keys noSLOperator and noSLRoute with the proceed event
        // below, so the two events can be matched.
        Map<String, Object> params = EventParams.of("noSLOperator", newOpName, "noSLRoute", newRoute);
        params.put("uxEventType", "OnScreenLoad");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("no_seat_layout_dispayed", params);
    }

    public void noSeatLayoutProceedEvents(String seats, String newOpName, String newRoute) {
        // seats is a String and goes under noSLSeatCount as given; uxEventType is OnScreenLoad
        // here too.
        Map<String, Object> params = EventParams.of("noSLSeatCount", seats, "noSLOperator", newOpName);
        params.put("noSLRoute", newRoute);
        params.put("uxEventType", "OnScreenLoad");
        params.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("no_seat_layout_proceed", params);
    }

    public void sendLoungeBPSeenEvent() {
        // The lounge senders push names only, with no parameters.
        AnalyticsEngine.Companion.getInstance().pushEvent("loungeBpSeen");
    }

    public void sendLoungeBPClickEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("loungeBpSelected");
    }

    public void sendLoungeAmenitiesScrollEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("loungeAmenitiesScrolled");
    }

    public void sendRnRViewedEvents() {
        Map<String, Object> params = EventParams.of("uxEventType", "OnScreenLoad", "page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("RnR_viewed", params);
    }

    public void sendOTGCloseTapEvent() {
        // Sends an empty map rather than using the name-only form.
        Map<String, Object> params = new HashMap<>();
        AnalyticsEngine.Companion.getInstance().pushEvent("busBpDpOtgCloseTap", params);
    }

    public void sendOTGShownEvent() {
        Map<String, Object> params = new HashMap<>();
        // The banner show count is read from SharedPreferenceManager when the event is sent; this
        // method only reports the count and does not change it.
        params.put("OTG_Count", SharedPreferenceManager.getOtgBannerShowCount());
        AnalyticsEngine.Companion.getInstance().pushEvent("busBpDpOtgShown", params);
    }
}
