/*
 * Builds and sends analytics events for the bus payment screen through the AnalyticsEngine
 * singleton. init stores route, source, destination and journey date in commonParams. Several
 * methods also write uxEventType, page and status into that map and then send it directly, so its
 * contents depend on which events this instance has already sent. Methods that copy commonParams
 * into a fresh map set uxEventType again after the merge for that reason. The remaining methods
 * build their own maps with page Payment, and the three ambassador methods reuse the make-payment
 * event name with only their own flags.
 */
package in.redbus.android.analytics.bus;


import com.google.android.gms.internal.firebase_auth_api.AuthComposables;
import com.lorralin.analytics.AnalyticsEngine;

import in.redbus.android.util.SharedPreferenceManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PaymentScreenEvents {
    /**
     * Shared mutable state. init sets the four trip keys. The screen-open, saved-card,
     * fare-breakup, deal-seeker, timeout and passenger-details methods add or overwrite
     * uxEventType, page and, for the saved card, status. No method in this class ever removes
     * these entries from the map.
     */
    public final HashMap commonParams = new HashMap<>();

    /**
     * Overwrites the four trip keys; any other entries already in the map stay as they are.
     */
    public void init(String routeId, String src, String dst, String doj) {
        commonParams.put("route_id", routeId);
        commonParams.put("src", src);
        commonParams.put("dst", dst);
        commonParams.put("doj", doj);

    }

    public void sendPaymentScreenOpenEvent() {
        // Writes the screen-open type and page into the shared map itself, so these entries remain
        // there for later events that send or merge commonParams.
        commonParams.put("uxEventType", "openScreen");
        commonParams.put("page", "Payment");
        commonParams.putAll(commonParams);
        AnalyticsEngine.Companion.getInstance().pushEvent("paymentOpen", commonParams);

    }


    public void selectedBusEventFor555(String sourceName, String destinationName, int routeId, String busOperator, String date) {
        // Does not use commonParams. The int routeId is converted to a String, so 1234 becomes
        // "1234", and the trip values go under their own key names.
        Map<String, Object> params = new HashMap<>();
        params.put("routeId", String.valueOf(routeId));
        params.put("sourceName", sourceName);
        params.put("destinationName", destinationName);
        params.put("selectedBusOperatorName", busOperator);
        params.put("dateOfJourney", date);
        params.put("uxEventType", "OnScreenLoad");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("triple5Payment", params);
    }

    public void sendBusPaymentMakePaymentEvent(String paymentType, String fare) {
        Map<String, Object> params = AuthComposables.mapOf("paymentType", paymentType, "fare", fare);
        params.put("uxEventType", "OnClick");
        params.put("page", "Payment");
        // Merged last, then the click type is set again and the saved-card "status" is dropped,
        // so entries left in commonParams by earlier events do not change this event.
        params.putAll(commonParams);
        params.put("uxEventType", "OnClick");
        params.remove("status");
        AnalyticsEngine.Companion.getInstance().pushEvent("busPaymentMakePayment", params);
    }

    public void sendBusPaymentSavedCardStatusEvent(String cardStatus) {
        // status stays in commonParams after this call. sendBusPaymentMakePayment removes it from
        // its copy, but the fare-breakup, deal-seeker and passenger-details events, which send
        // commonParams itself, still carry it.
        commonParams.put("status", cardStatus);
        commonParams.put("uxEventType", "OnClick");
        commonParams.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("busPaymentSavedCard", commonParams);

    }

    public void sendBusPaymentFareBreakupEvent() {
        commonParams.put("uxEventType", "OnClick");
        commonParams.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("busPaymentFareBreakup", commonParams);

    }

    public void sendBusPaymentWalletInfoEvent(String walletInfo) {
        // singletonMap gives an immutable one-entry map. The check and uncheck events below share
        // the event name busPaymentWallet and are told apart by their status value.
        Map<String, Object> params = Collections.singletonMap("info", walletInfo);
        AnalyticsEngine.Companion.getInstance().pushEvent("busPaymentWallet", params);
    }

    public void sendBusPaymentWalletCheckEvent() {

        Map<String, Object> params = AuthComposables.mapOf("status", "check", "uxEventType", "OnClick");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("busPaymentWallet", params);
    }

    public void sendBusPaymentWalletUnCheckEvent() {

        Map<String, Object> params = AuthComposables.mapOf("status", "uncheck", "uxEventType", "OnClick");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("busPaymentWallet", params);
    }

    public void sendBusPaymentDealSeekerEvent() {
        commonParams.put("uxEventType", "OnClick");
        commonParams.put("page", "Payment");
        // The same map instance is sent by both deal-seeker events; only the event name differs.
        AnalyticsEngine.Companion.getInstance().pushEvent("busDealSeeker", commonParams);

    }

    public void sendBusPaymentNoDealSeekerEvent() {
        commonParams.put("uxEventType", "OnClick");
        commonParams.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("busNoDealSeeker", commonParams);

    }

    public void sendBusPaymentErrorEvent(String errorDesc) {
        Map<String, Object> params = AuthComposables.mapOf("errorDesc", errorDesc, "uxEventType", "OnApiFailure");
        params.put("page", "Payment");
        // Merged last, then "OnApiFailure" is set again so a uxEventType left in commonParams by
        // an earlier call does not replace it.
        params.putAll(commonParams);
        params.put("uxEventType", "OnApiFailure");
        AnalyticsEngine.Companion.getInstance().pushEvent("busPaymentError", params);
    }

    public void sendBusPaymentCreateOrderError(String orderId) {
        // The order id is sent under errorCode. As in the error event above, uxEventType is set
        // again after the merge. A status left in commonParams by the saved-card event is not
        // removed here, so it goes out with this event.
        Map<String, Object> params = AuthComposables.mapOf("errorCode", orderId, "uxEventType", "OnApiFailure");
        params.put("page", "Payment");
        params.putAll(commonParams);
        params.put("uxEventType", "OnApiFailure");
        AnalyticsEngine.Companion.getInstance().pushEvent("CreateOrderError", params);
    }

    public void sendOfferDialogClicked() {
        Map<String, Object> params = AuthComposables.mapOf("uxEventType", "OnClick", "page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("CouponCopied", params);
    }

    public void sendBusPaymentTimeoutEvent() {
        commonParams.put("uxEventType", "OnClick");
        commonParams.put("page", "Payment");
        // The two entries written above change only the shared map; this event itself is pushed by
        // name with no parameters.
        AnalyticsEngine.Companion.getInstance().pushEvent("paymentSessionTimeout");

    }

    public void sendBusPaymentExpandPassengerDetailsEvent() {
        commonParams.put("uxEventType", "OnClick");
        commonParams.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("busPaymentExpandPassengerDetails", commonParams);
    }

    public void sendBusBinOfferAppliedEvent(String cardName) {
        // Tagged OnApiSuccess, unlike the OnClick of the offer taps around it.
        Map<String, Object> params = AuthComposables.mapOf("offerName", cardName, "uxEventType", "OnApiSuccess");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("busBinOfferApplied", params);
    }

    public void sendInsuranceRemoved(){
        Map<String, Object> params = AuthComposables.mapOf("uxEventType", "OnClick", "page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("busInsurancePaymentRemoved", params);

    }

    public void sendOTGShownEvent(){
        Map<String, Object> params = new HashMap<>();
        // The banner show count is read from SharedPreferenceManager when the event is built, so
        // it reports the value stored at that moment.
        params.put("OTG_Count", SharedPreferenceManager.getOtgBannerShowCount());
        params.put("uxEventType", "OnScreenLoad");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("busPaymentOtgShown", params);
    }

    public void sendOTGCloseTapEvent(){
        Map<String, Object> params = AuthComposables.mapOf("uxEventType", "OnClick", "page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("busPaymentOtgCloseTap", params);
    }

    public void sendOnOfferDialogOkTapped() {
        Map<String, Object> params = AuthComposables.mapOf("uxEventType", "OnClick", "page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("ReturnedtoSeatLayout", params);
    }

    public void sendOnOfferDialogCancelTapped() {
        Map<String, Object> params = AuthComposables.mapOf("uxEventType", "OnClick", "page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("PopupCancelled", params);
    }
    public void sendBusBinCardEligibleEvent(String bin) {
        // The bin argument is sent under the key status, with uxEventType OnApiCall.
        Map<String, Object> params = AuthComposables.mapOf("status", bin, "uxEventType", "OnApiCall");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("busBinCardEligibility", params);
    }

    public void sendBusPaymentRemoveOfferEvent(String offerName){
        Map<String, Object> params = AuthComposables.mapOf("offerName", offerName, "uxEventType", "OnClick");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("paymentRemoveOfferCode", params);
    }

    public void sendBoostPaymentOptionEvent(String optionName){
        Map<String, Object> params = new HashMap<>();
        AnalyticsEngine.Companion.getInstance().pushEvent("message", params);
    }

    public void sendAmbassadorDisplayedEvent(boolean isFriendPayDisplayed) {

        // This and the two ambassador methods below reuse the busPaymentMakePayment event name but
        // send only their own flag plus OnClick and Payment, with no commonParams values, so only
        // their flag keys tell them apart from the make-payment tap.
        Map<String, Object> params = new HashMap<>();
        params.put("friendPayDisplayed", isFriendPayDisplayed);
        params.put("uxEventType", "OnClick");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("busPaymentMakePayment", params);
    }

    public void sendAmbassadorPaymentEvent(boolean ambassadorPayment, boolean friendPay) {

        Map<String, Object> params = new HashMap<>();
        params.put("busAmbassadorPayment", ambassadorPayment);
        params.put("friendPaySelected", friendPay);
        params.put("uxEventType", "OnClick");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("busPaymentMakePayment", params);
    }

    public void sendAmbassadorShareLinkEvent(boolean friendPay) {

        Map<String, Object> params = new HashMap<>();
        params.put("onFriendPayRequestShared", friendPay);
        params.put("uxEventType", "OnClick");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("busPaymentMakePayment", params);
    }

    public void sendBusTentativeError() {
        // Pushed by name only, with no parameters.
        AnalyticsEngine.Companion.getInstance().pushEvent("busTentativeFailure");
    }


}
