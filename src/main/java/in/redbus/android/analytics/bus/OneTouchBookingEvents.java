/*
 * Sends analytics events for one-touch booking: the cards shown on the bus home screen, the edit,
 * summary and payment screens, coupons, and the final confirmation. Each method fills a fresh
 * attribute map, or none, and passes it with an event name to the shared AnalyticsEngine instance.
 * The screen-open and changed events build their names with getBookingTypePrefix, which reads the
 * current BookingDataStore flags at call time. The same method can therefore send differently
 * named events depending on which booking flow is active. The card methods repeat one set of
 * route, fare and rating attributes under otb keys.
 */
package in.redbus.android.analytics.bus;

import com.lorralin.analytics.AnalyticsEngine;

import in.redbus.android.data.objects.BookingDataStore;

import java.util.HashMap;
import java.util.List;

/**
 * Only getBookingTypePrefix is static; the instance methods keep no state between calls.
 */
public class OneTouchBookingEvents {

    /**
     * Checks the flags in a fixed else-if order and returns the first match, so a booking flagged
     * both as OTB and as rebooking gets the otb prefix. If no flag is set, or any check throws,
     * the result is empty and prefixed events still go out under their bare suffix. For example,
     * during rebooking sendBpDpChangedByUser sends "rebook otbBPDPChanged", and outside any of
     * these flows it sends "otbBPDPChanged".
     */
    public static String getBookingTypePrefix() {
        String eventPrefix = "";
        try {
            if (BookingDataStore.getInstance().isOTBBooking()) {
                eventPrefix = "otb ";
            } else if (BookingDataStore.getInstance().isReBooking()) {
                eventPrefix = "rebook ";
            } else if (BookingDataStore.getInstance().isAmbassadorBooking()) {
                eventPrefix = "ambassador";
            }
        } catch (Exception e) {
            // ignored: fall back to an empty prefix
        }
        return eventPrefix;
    }

    /**
     * The int, float and double arguments are boxed to Integer, Float and Double as they go into
     * the map.
     */
    public void sendOTBCardsSeenEvent(String source, String dest, String busType,
                                         int bpId, int dpId, String depTime, String dateOfJourney,
                                         int position, int routeId, float netFare, double totalRating, double userRating, float otbScore) {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("otbSource", source);
        eventAttrMap.put("otbDest", dest);
        eventAttrMap.put("otbDOJ", dateOfJourney);
        eventAttrMap.put("otbBpId", bpId);
        eventAttrMap.put("otbDpId", dpId);
        eventAttrMap.put("otbPosition", position);
        eventAttrMap.put("otbDepTime", depTime);
        eventAttrMap.put("otbRouteId", routeId);
        eventAttrMap.put("otbNetFare", netFare);
        eventAttrMap.put("otbTotalRating", totalRating);
        eventAttrMap.put("otbUserRating", userRating);
        eventAttrMap.put("otbInventoryScore", otbScore);
        AnalyticsEngine.Companion.getInstance().pushEvent("otbCardsSeen", eventAttrMap);
    }

    /**
     * The seats list is put into the map as the same List object, not joined into a string.
     */
    public void sendOTBSummaryEvent(String name, int age, String gender, List<String> seats) {
        HashMap<String, Object> eventAttrs = new HashMap<>();
        eventAttrs.put("otbTravName", name);
        eventAttrs.put("otbTravAge", age);
        eventAttrs.put("otbTravGender", gender);
        eventAttrs.put("otbSelectedSeats", seats);
        AnalyticsEngine.Companion.getInstance().pushEvent("otbSummary", eventAttrs);
    }

    /**
     * isScheduler only picks the event name: otbCardTapped_C when true, otbCardTapped otherwise.
     */
    public void sendOTBCardTappedEvent(String source, String dest, String busType,
                                       int bpId, int dpId, String depTime, String dateOfJourney,
                                       int position, int routeId, float netFare, double totalRating, double userRating, float otbScore, boolean isScheduler) {
        HashMap<String, Object> eventAttrs = new HashMap<>();
        eventAttrs.put("otbSource", source);
        eventAttrs.put("otbDest", dest);
        eventAttrs.put("otbDOJ", dateOfJourney);
        eventAttrs.put("otbBpId", bpId);
        eventAttrs.put("otbDpId", dpId);
        eventAttrs.put("otbPosition", position);
        eventAttrs.put("otbDepTime", depTime);
        eventAttrs.put("otbRouteId", routeId);
        eventAttrs.put("otbNetFare", netFare);
        eventAttrs.put("otbTotalRating", totalRating);
        eventAttrs.put("otbUserRating", userRating);
        eventAttrs.put("otbInventoryScore", otbScore);
        if (isScheduler) {
            AnalyticsEngine.Companion.getInstance().pushEvent("otbCardTapped_C", eventAttrs);
        } else {
            AnalyticsEngine.Companion.getInstance().pushEvent("otbCardTapped", eventAttrs);
        }
    }

    /**
     * Also records otbBusType. sendOTBCardsShownABEvent builds an identical map and sends it as
     * otbCardsShown_C.
     */
    public void sendOTBCardsShownEvent(String source, String dest, String busType,
                                       int bpId, int dpId, String depTime, String dateOfJourney,
                                       int position, int routeId, float netFare, double totalRating, double userRating, float otbScore) {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("otbSource", source);
        eventAttrMap.put("otbDest", dest);
        eventAttrMap.put("otbDOJ", dateOfJourney);
        eventAttrMap.put("otbBpId", bpId);
        eventAttrMap.put("otbDpId", dpId);
        eventAttrMap.put("otbDepTime", depTime);
        eventAttrMap.put("otbBusType", busType);
        eventAttrMap.put("otbPosition", position);
        eventAttrMap.put("otbRouteId", routeId);
        eventAttrMap.put("otbNetFare", netFare);
        eventAttrMap.put("otbTotalRating", totalRating);
        eventAttrMap.put("otbUserRating", userRating);
        eventAttrMap.put("otbInventoryScore", otbScore);
        AnalyticsEngine.Companion.getInstance().pushEvent("otbCardsShown", eventAttrMap);

    }

    /**
     * This and the other prefixed methods call getBookingTypePrefix afresh on every call, so the
     * name follows the flags at that moment.
     */
    public void sendBpDpEditScreenOpenEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent(getBookingTypePrefix() + "otbBPDPEditScreenOpened");
    }

    public void sendCustInfoScreenOpenEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent(getBookingTypePrefix() + "otbCustInfoEditScreenOpened");
    }

    public void sendSeatLayoutEditSreenOpenEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent(getBookingTypePrefix() + "otbSeatLayoutEditScreenOpened");
    }

    public void sendOTBSummaryScreenOpenEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent(getBookingTypePrefix() + "otbSummaryScreenOpensUp");
    }

    public void sendOTBSummaryScreenProceedButtonTap() {
        AnalyticsEngine.Companion.getInstance().pushEvent(getBookingTypePrefix() + "otbProceedButtonTap");
    }

    /**
     * Same attributes as sendOTBCardsShownEvent under the name otbCardsShown_C, so a change to the
     * attribute set has to be made in both methods.
     */
    public void sendOTBCardsShownABEvent(String source, String dest, String busType,
                                         int bpId, int dpId, String depTime, String dateOfJourney,
                                         int position, int routeId, float netFare, double totalRating, double userRating, float otbScore) {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("otbSource", source);
        eventAttrMap.put("otbDest", dest);
        eventAttrMap.put("otbDOJ", dateOfJourney);
        eventAttrMap.put("otbBpId", bpId);
        eventAttrMap.put("otbDpId", dpId);
        eventAttrMap.put("otbDepTime", depTime);
        eventAttrMap.put("otbBusType", busType);
        eventAttrMap.put("otbPosition", position);
        eventAttrMap.put("otbRouteId", routeId);
        eventAttrMap.put("otbNetFare", netFare);
        eventAttrMap.put("otbTotalRating", totalRating);
        eventAttrMap.put("otbUserRating", userRating);
        eventAttrMap.put("otbInventoryScore", otbScore);
        AnalyticsEngine.Companion.getInstance().pushEvent("otbCardsShown_C", eventAttrMap);
    }

    /**
     * fare is boxed to a Double under otbFare.
     */
    public void sendOTBPaymentMethod(String type, double fare) {
        HashMap<String, Object> eventAttrs = new HashMap<>();
        eventAttrs.put("otbPaymentMethod", type);
        eventAttrs.put("otbFare", fare);
        AnalyticsEngine.Companion.getInstance().pushEvent("otbPaymentMethod", eventAttrs);
    }

    /**
     * Prefixed like the screen-open events; the other payment-screen methods below use fixed
     * names.
     */
    public void sendPaymentOptionsScreenOpenEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent(getBookingTypePrefix() + "otbPaymentOptionsScreen");
    }

    public void sendPaymentScreenSavedCardShownEvent(int numCards){
        HashMap<String, Object> args = new HashMap<>();
        args.put("numCards", numCards);
        AnalyticsEngine.Companion.getInstance().pushEvent("otbSavedCardShown", args);
    }

    public void sendPaymentScreenSavedCardSelectedEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("otbSavedCardSelected");
    }

    public void sendPaymentScreenPayButtonClickedEvent(String paymentInstr){
        HashMap<String, Object> args = new HashMap<>();
        args.put("otbPaymentInstr", paymentInstr);
        AnalyticsEngine.Companion.getInstance().pushEvent("otbPayButtonTapped", args);
    }

    public void sendPaymentScreenCouponAppliedEvent(String couponCode) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("otbCouponCode", couponCode);
        AnalyticsEngine.Companion.getInstance().pushEvent("otbCouponCode", args);
    }

    /**
     * Carries the code under the same otbCouponCode key as the applied event and adds
     * otbCodeResponse, but goes out under its own event name, otbCouponCodeApply.
     */
    public void sendPaymentScreenCouponResponseEvent(String couponCode, String response) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("otbCouponCode", couponCode);
        args.put("otbCodeResponse", response);
        AnalyticsEngine.Companion.getInstance().pushEvent("otbCouponCodeApply", args);
    }

    /**
     * Sent without the booking-type prefix, unlike the edit and change events.
     */
    public void sendBookingConfirmationScreenSuccessulBookingEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("otbBookingDone");
    }

    public void sendCustInfoEditedByUser() {
        AnalyticsEngine.Companion.getInstance().pushEvent(getBookingTypePrefix() + "otbCustInfoChanged");
    }

    public void sendBpDpChangedByUser() {
        AnalyticsEngine.Companion.getInstance().pushEvent(getBookingTypePrefix() + "otbBPDPChanged");
    }

    public void sendSeatLayoutSeatChangedEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent(getBookingTypePrefix() + "otbSeatChanged");
    }

    /**
     * The hide and show events carry no attributes. The dismiss event carries the card number as a
     * String, and the shown event carries the count as an Integer.
     */
    public void sendBusHomeScreenOtbHideEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("otbCardHide");
    }

    public void sendBusHomeScreenOtbShowEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("otbCardShow");
    }

    public void sendBusHomeScreenOtbCardDismissEvent(String otbCardNumber) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("otbCardNumber",otbCardNumber);
        AnalyticsEngine.Companion.getInstance().pushEvent("otbCardDismissed",args);
    }

    public void sendBusHomeScreenOtbShownEvent(int numCards) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("otbNumCards",numCards);
        AnalyticsEngine.Companion.getInstance().pushEvent("otbShown",args);
    }

}
