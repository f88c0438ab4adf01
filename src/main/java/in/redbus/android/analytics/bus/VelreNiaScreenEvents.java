/*
 * Each method builds the parameters for one analytics event and passes the event name, and
 * sometimes a map, to the AnalyticsEngine instance; every method is void. The shared-map click
 * events add only uxEventType and page, so they carry route_id, src, dst and doj only if init()
 * ran earlier on the same object. Most other methods build a one-off map of fixed keys plus the
 * caller's values. Several groups share one event name, such as bus_buddy_click_event,
 * reschedulePrompt or bus_event, and are told apart by a key inside the map. The geofence methods
 * all pass through two private helpers: one picks an event name per method, the other packs
 * category, action and label under the generic name that BusScreenEvents supplies.
 */
package in.redbus.android.analytics.bus;

import com.alrovex.flywheel.Action;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.analytics.AnalyticsEngineProvider;

import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds and pushes VelreNia screen analytics events through the AnalyticsEngine singleton. Some
 * methods reuse sharedParams, which carries the init() journey keys. Others build a fresh map that
 * carries none of them.
 */
public class VelreNiaScreenEvents {

    // Journey params set by init(); shared by several events and kept between calls
    public final HashMap sharedParams = new HashMap<String, Object>();

    /**
     * Sends only the event name, with no map, so neither the journey keys nor page go with it.
     */
    public void velreNiaErrorEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("VelreNiaError");
    }

    public void sendVelreNiaPrintTicket() {
        // Writes into the shared map itself, so these two keys stay there after the call. They
        // then also reach events that push sharedParams without setting them, such as
        // sendFlexiCardViewEvent.
        sharedParams.put("uxEventType", "OnClick");
        sharedParams.put("page", "VelreNia");
        // Pushes the sharedParams object itself. The payload is init()'s four journey keys, if
        // set, plus uxEventType and page.
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaPrintTicket", sharedParams);
    }

    public void sendVelreNiaViewDirectionEvent() {
        sharedParams.put("uxEventType", "OnClick");
        sharedParams.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaViewDirectionsTap", sharedParams);
    }

    public void sendVelreNiaCancelTicketEvent() {
        sharedParams.put("uxEventType", "OnClick");
        sharedParams.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaCancelTicket", sharedParams);
    }

    public void sendVelreNiaReturnBookingEvent() {
        sharedParams.put("uxEventType", "OnClick");
        sharedParams.put("page", "VelreNia");
        // Same shared-map pattern as the events above. This event is separate from
        // confirmBookReturn, which sendVelreNiaBookReturnEvent sends from a fresh map.
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaBookReturn", sharedParams);
    }

    public void sendVelreNiaChatClickedEvent() {
        sharedParams.put("uxEventType", "OnClick");
        sharedParams.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaChatClicked", sharedParams);
    }

    // Taps of NewVelreNiaActivity, in the click style above (event names guessed).
    public void sendNotifyContactsClickEvent() {
        // Like the taps above, this writes into sharedParams, so it carries the journey keys when
        // init() has run.
        sharedParams.put("uxEventType", "OnClick");
        sharedParams.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaNotifyContactsTap", sharedParams);
    }

    public void sendContactPickerOpenedEvent() {
        sharedParams.put("uxEventType", "OnClick");
        sharedParams.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaContactPickerOpened", sharedParams);
    }

    public void sendTrackBusClickEvent() {
        sharedParams.put("uxEventType", "OnClick");
        sharedParams.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaTrackBusTap", sharedParams);
    }

    /**
     * The last of the shared-map taps before the events that send no map at all.
     */
    public void sendDropAlarmEnabledEvent() {
        sharedParams.put("uxEventType", "OnClick");
        sharedParams.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaDropAlarmEnabled", sharedParams);
    }

    public void sendVelreNiaRefreshMapEvent() {
        // Sends no map, so none of the shared keys go with this event or with the cross-sell event
        // below.
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaMapRefreshClicked");
    }

    public void sendCrossSellShownEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("crossSellShownOnVelreNiaScreen");
    }

    public void sendVelreNiaBookReturnEvent(boolean isTIN) {
        // A fresh map, so none of init()'s journey keys go with this event.
        HashMap<String, Object> map = new HashMap<>();
        // isTIN only chooses the key name, and both branches send "1". For example, isTIN false
        // gives bookReturnClick "1" plus uxEventType "OnClick" and page "VelreNia".
        if (isTIN) {
            map.put("bookReturnClickTIN", "1");
        } else {
            map.put("bookReturnClick", "1");
        }
        map.put("uxEventType", "OnClick");
        map.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("confirmBookReturn", map);
    }

    public void sendCalenderInviteEvent() {
        // Another shared-map tap, so the calendar event carries the journey keys when init() has
        // run.
        sharedParams.put("uxEventType", "OnClick");
        sharedParams.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaCalendarInvite", sharedParams);
    }

    public void sendVelreNiaSourceEvent(String sourceType) {
        // Raw map built on each call. A null sourceType is stored as a null value, since HashMap
        // accepts null values.
        HashMap map = new HashMap();
        map.put("sourceType", sourceType);
        map.put("uxEventType", "OnClick");
        map.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaSource", map);
    }

    public void sendFlexiCardViewEvent() {
        // Adds no keys of its own and sends whatever sharedParams holds at this moment. The
        // payload includes uxEventType "OnClick" and page "VelreNia" only if one of the click
        // methods above has already run on this object.
        AnalyticsEngine.Companion.getInstance().pushEvent("Flexi Ticket View", sharedParams);
    }

    public void sendChangeNoClicked() {
        // As in sendFlexiCardViewEvent, the payload depends on which earlier calls have filled
        // sharedParams.
        AnalyticsEngine.Companion.getInstance().pushEvent("Change number", sharedParams);
    }

    public void sendReqRescheduleClicked() {
        // Also sends the shared map unchanged, so its contents depend on the order of earlier
        // calls.
        AnalyticsEngine.Companion.getInstance().pushEvent("request reschedule", sharedParams);
    }

    public void sendCallStatusEvent(String status) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The only key is the caller's status; no page or uxEventType is sent.
        paramsMap.put("status", status);
        AnalyticsEngine.Companion.getInstance().pushEvent("FlexiCallStatus", paramsMap);
    }

    public void sendAmbassadorEvent() {
        // Copies sharedParams into a new map, so the two puts below leave the shared map
        // unchanged. The copy keeps the journey keys from init().
        HashMap<String, Object> map = new HashMap<String, Object>(sharedParams);
        // OnScreenLoad replaces any OnClick the copy picked up from earlier click events.
        map.put("uxEventType", "OnScreenLoad");
        map.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("busAmbassadorPaymentSuccessful", map);
    }

    public void sendVelreNiaSendSubmitButtonClickAction() {
        // A fresh map holding only the two fixed keys. This and the next four send-ticket and
        // co-passenger events carry no journey keys.
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        paramsHashMap.put("uxEventType", "OnClick");
        paramsHashMap.put("page", "VelreNia");

        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaSendTicketsubmitButtonClick", paramsHashMap);

    }

    public void sendVelreNiaSendTicketDetailsClickedClickAction() {
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        paramsHashMap.put("uxEventType", "OnClick");
        paramsHashMap.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaSendTicketDetailsClicked", paramsHashMap);

    }

    public void sendVelreNiaSendTicketDisplayClickAction() {
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        paramsHashMap.put("uxEventType", "OnClick");
        paramsHashMap.put("page", "VelreNia");
        // Same fixed two keys as the submit and details events, under a different name.
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaSendTicketDisplay", paramsHashMap);

    }

    public void sendTicketDetailsSentToCoPaxShownClickAction() {
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        paramsHashMap.put("uxEventType", "OnClick");
        paramsHashMap.put("page", "VelreNia");
        // Same fixed two keys; only the event name differs.
        AnalyticsEngine.Companion.getInstance().pushEvent("ticketDetailsSentToCoPaxShown", paramsHashMap);

    }

    public void sendTicketDetailsWaOptinOnClickAction() {
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        paramsHashMap.put("uxEventType", "OnClick");
        paramsHashMap.put("page", "VelreNia");
        // Same fixed two keys, under the opt-in event name.
        AnalyticsEngine.Companion.getInstance().pushEvent("ticketDetailsWaOptinClick", paramsHashMap);
    }

    public void sendTicketDetailsToCoPaxClickAction(String action) {
        // This overload sends page and action but no uxEventType, unlike the two-argument version
        // below, which uses the same event name.
        HashMap<String, String> paramsHashMap2 = new HashMap<>();
        paramsHashMap2.put("page", "VelreNia");
        paramsHashMap2.put("action", action);
        AnalyticsEngine.Companion.getInstance().pushEvent("VelreNiaCoPaxPhoneNumberScreen", paramsHashMap2);
    }

    public void sendTicketDetailsToCoPaxClickAction(String action, HashMap<String, Object> eventParams) {
        HashMap<String, Object> paramsHashMap = new HashMap<String, Object>();
        paramsHashMap.put("uxEventType", "OnClick");
        paramsHashMap.put("page", "VelreNia");
        paramsHashMap.put("action", action);
        // putAll runs last, so an eventParams entry named uxEventType, page or action replaces the
        // fixed value. A null eventParams throws NullPointerException here, and nothing is pushed.
        paramsHashMap.putAll(eventParams);

        AnalyticsEngine.Companion.getInstance().pushEvent("VelreNiaCoPaxPhoneNumberScreen", paramsHashMap);
    }

    public void sendDateChangeClickedVsCancelEvent(String dateChangeCharge, String cancellationCharge) {

        // The three reschedule methods send the same two charge keys, passed through as given, and
        // differ only in event name.
        HashMap<String, String> paramsHashMap = new HashMap<>();
        paramsHashMap.put("rescheduleCharge", dateChangeCharge);
        paramsHashMap.put("cancellationCharge", cancellationCharge);

        // Event name for a tap on the date-change option.
        AnalyticsEngine.Companion.getInstance().pushEvent("rescheduleDateChangeTapped", paramsHashMap);

    }

    public void sendCancelClickedVsDateChangeEvent(String dateChangeCharge, String cancellationCharge) {

        HashMap<String, String> paramsHashMap = new HashMap<>();
        paramsHashMap.put("rescheduleCharge", dateChangeCharge);
        paramsHashMap.put("cancellationCharge", cancellationCharge);

        // Event name for a tap on the cancel option; the payload matches the date-change tap.
        AnalyticsEngine.Companion.getInstance().pushEvent("rescheduleCancelTapped", paramsHashMap);

    }

    public void sendDateChangeVsCancelDisplayEvent(String dateChangeCharge, String cancellationCharge) {

        HashMap<String, String> paramsHashMap = new HashMap<>();
        paramsHashMap.put("rescheduleCharge", dateChangeCharge);
        paramsHashMap.put("cancellationCharge", cancellationCharge);

        // Event name for the pop-up being shown; the payload matches the two taps above.
        AnalyticsEngine.Companion.getInstance().pushEvent("reschedulePopUpDisplay", paramsHashMap);

    }

    public void sendDateChangeBookingConfirmationEvent() {
        // Sends no parameters.
        AnalyticsEngine.Companion.getInstance().pushEvent("reschedule_thankyou_launched");
    }

    public void sendOTGShownEvent() {
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        // The count is read from SharedPreferenceManager when the event fires. This method does
        // not change the stored value.
        paramsHashMap.put("OTG_Count", SharedPreferenceManager.getOtgBannerShowCount());
        paramsHashMap.put("uxEventType", "OnClick");
        paramsHashMap.put("page", "VelreNia");

        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaOtgShown", paramsHashMap);

    }

    public void sendOTGCloseTapEvent() {
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        paramsHashMap.put("uxEventType", "OnClick");
        paramsHashMap.put("page", "VelreNia");

        // Sends only the two fixed keys; unlike the shown event, it sends no count.
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaOtgCloseTap", paramsHashMap);

    }

    public void sendMapRefreshEvent() {
        // Sends no map, so no page key, unlike sendVelreNiaRefreshMapEvent, which also sends none
        // but under a different name.
        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaMapRefreshFrmYB");
    }

    public void sendWakeUpTrackingEvent() {
        // Sends only the event name.
        AnalyticsEngine.Companion.getInstance().pushEvent("wakeupTrack");
    }

    public void selectedBusEventFor555(String sourceCity, String destinationCity, int routeId,
                                       String selectedBusOperatorName, String dateOfJourney) {

        HashMap<String, Object> paramsHashMap = new HashMap<>();
        // routeId is autoboxed to Integer. sendRbPrimoBusEvent below sends the same seven keys
        // under a different event name.
        paramsHashMap.put("routeId", routeId);
        paramsHashMap.put("sourceName", sourceCity);
        paramsHashMap.put("destinationName", destinationCity);
        paramsHashMap.put("selectedBusOperatorName", selectedBusOperatorName);
        paramsHashMap.put("dateOfJourney", dateOfJourney);
        // uxEventType is OnApiCall here, not the OnClick used by the tap events.
        paramsHashMap.put("uxEventType", "OnApiCall");
        paramsHashMap.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("triple5Confirm", paramsHashMap);
    }

    public void selectedBusEventForRTR(String sourceCity, String destinationCity,
                                       String selectedBusOperatorName, boolean isNewRTRCard) {

        HashMap<String, Object> paramsHashMap = new HashMap<>();
        paramsHashMap.put("sourceName", sourceCity);
        paramsHashMap.put("destinationName", destinationCity);
        paramsHashMap.put("selectedBusOperatorName", selectedBusOperatorName);
        // The display and click RTR methods send identical keys except uxEventType (OnApiCall
        // against OnClick) and the event name. isNewRTRCard is boxed to Boolean.
        paramsHashMap.put("isNewRTRCard", isNewRTRCard);
        paramsHashMap.put("uxEventType", "OnApiCall");
        paramsHashMap.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("rtrThankyouDisplay", paramsHashMap);
    }

    public void selectedBusEventForRTRClick(String sourceCity, String destinationCity,
                                            String selectedBusOperatorName, boolean isNewRTRCard) {

        HashMap<String, Object> paramsHashMap = new HashMap<>();
        paramsHashMap.put("sourceName", sourceCity);
        paramsHashMap.put("destinationName", destinationCity);
        paramsHashMap.put("selectedBusOperatorName", selectedBusOperatorName);
        paramsHashMap.put("isNewRTRCard", isNewRTRCard);
        // OnClick here is the only payload difference from selectedBusEventForRTR.
        paramsHashMap.put("uxEventType", "OnClick");
        paramsHashMap.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("rtrThankyouBookNow", paramsHashMap);
    }

    public void sendRbPrimoExpandEvent(String orderId) {
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        // The key is written as OrderId with a capital O, unlike the camel-case keys elsewhere.
        paramsHashMap.put("OrderId", orderId);
        paramsHashMap.put("uxEventType", "OnClick");
        paramsHashMap.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("PrimoTupleExpandedOnVelreNia", paramsHashMap);
    }

    public void sendRbPrimoBusEvent(String sourceCity, String destinationCity, int routeId,
                                    String selectedBusOperatorName, String dateOfJourney) {

        HashMap<String, Object> paramsHashMap = new HashMap<>();
        // Same keys and values as selectedBusEventFor555; only the event name differs.
        paramsHashMap.put("routeId", routeId);
        paramsHashMap.put("sourceName", sourceCity);
        paramsHashMap.put("destinationName", destinationCity);
        paramsHashMap.put("selectedBusOperatorName", selectedBusOperatorName);
        paramsHashMap.put("dateOfJourney", dateOfJourney);
        paramsHashMap.put("uxEventType", "OnApiCall");
        paramsHashMap.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("PrimoTupleShownOnVelreNia", paramsHashMap);
    }

    public void sendAllianceOfferViewDetailsEvent(String activeTnCId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The caller's TnC id is sent under the key allianceName.
        paramsMap.put("allianceName", activeTnCId);

        AnalyticsEngine.Companion.getInstance().pushEvent("AllianceTnCTap", paramsMap);
    }

    public void sendAllianceOfferInstallClickedEvent(String activeTnCId, boolean fromTnCScreen) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("allianceName", activeTnCId);

        // fromTnCScreen only chooses the event name, and the payload is the same. For example,
        // false sends AllianceInstallTap and true sends AllianceTnCInstallTap.
        if (!fromTnCScreen) {
            AnalyticsEngine.Companion.getInstance().pushEvent("AllianceInstallTap", paramsMap);
        } else {
            AnalyticsEngine.Companion.getInstance().pushEvent("AllianceTnCInstallTap", paramsMap);
        }
    }

    public void sendNativeRatingsViewDisplayedEvent() {
        // This and the in-app review event send only their names.
        AnalyticsEngine.Companion.getInstance().pushEvent("ty_native_popup_shown");
    }

    public void sendInAppReviewDisplayedEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("ty_inapp_shown");
    }

    public void sendNativeRatingsViewTapEvent(String reevwSelected) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The caller's selection string is sent as given, under appFeedbackSelection.
        paramsMap.put("appFeedbackSelection", reevwSelected);

        AnalyticsEngine.Companion.getInstance().pushEvent("ty_native_popup_tap", paramsMap);
    }

    public void sendBoardingPointImageViewedEvent(int bpId, int index) {
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        // bpId and index are autoboxed to Integer.
        paramsHashMap.put("bpId", bpId);
        paramsHashMap.put("index", index);
        paramsHashMap.put("uxEventType", "OnClick");
        paramsHashMap.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("boardingPointImageViewed", paramsHashMap);
    }

    public void sendLMBInThankYouPage(String sourceCityState, String dstCityState) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Both city strings go out as given, under Lmb-prefixed keys.
        paramsMap.put("LmbSourceCity", sourceCityState);
        paramsMap.put("LmbDestinationCity", dstCityState);
        AnalyticsEngine.Companion.getInstance().pushEvent("LmbProceedToThankYou", paramsMap);
    }

    public void sendRatingFeedbackEvent(String action, String label) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The category is fixed and the caller supplies action and label.
        // sendPartnerOfferClickEvent uses the same bus_event name with category "Bus Buddy".
        paramsMap.put("category", "In App Review");
        paramsMap.put("action", action);
        paramsMap.put("label", label);
        paramsMap.toString();
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_event", paramsMap);
    }

    public void sendReportAnIssueClickEvent() {
        // Sends only the event name.
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_report_issue");
    }

    public void sendReportIssueListSelectedEvent(ArrayList<String> list) {
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        // The whole list goes in as one value under issue_types and is not split into separate
        // keys.
        paramsHashMap.put("issue_types", list);
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_issue_selected", paramsHashMap);
    }

    public void sendAmenitiesFeedBackScreenOpenEvent() {
        // Sends only the event name.
        AnalyticsEngine.Companion.getInstance().pushEvent("amenitiesFeedBackScreenOpen");
    }

    public void sendUserTypeOnThankYouPage(String isFromMyTrips) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // userType is read from AuthUtils at the moment of the call. isFromMyTrips is the caller's
        // string, passed as is.
        paramsMap.put("userType", AuthUtils.getUserType());
        paramsMap.put("isFromMyTrips", isFromMyTrips);
        AnalyticsEngine.Companion.getInstance().pushEvent("userTypeTYpage", paramsMap);
    }

    public void sendScratchCardEvent() {
        // This and the clicked event below send no parameters.
        AnalyticsEngine.Companion.getInstance().pushEvent("tyScratchCardView");
    }

    public void sendScratchCardClickEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("tyScratchCardClicked");
    }

    // The ticket details' scratch-card coupon tap; event name GUESSED in the style of velreNiaOtgCloseTap.
    public void sendScratchCardTapEvent() {
        // Fresh map with the two fixed keys, so no journey keys go with it, unlike the shared-map
        // taps.
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        paramsHashMap.put("uxEventType", "OnClick");
        paramsHashMap.put("page", "VelreNia");

        AnalyticsEngine.Companion.getInstance().pushEvent("velreNiaScratchCardTap", paramsHashMap);
    }

    public void ttdGamificationCardClickedEvent() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Both game-widget events share bus_buddy_click_event and differ only in sectionName.
        // Neither sets a velreNia_clicks key.
        paramsMap.put("sectionName", "TTD game widget clicked");
        paramsMap.put("velreNia_values", "gametype: quiz");
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);
    }

    public void ttdGamificationCardDisplayedEvent() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Same key set as the clicked event above, with the shown text in sectionName.
        paramsMap.put("sectionName", "TTD game widget shown");
        paramsMap.put("velreNia_values", "gametype: quiz");
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);
    }

    public void ttdCrossSellCardClickedEvent(String cardId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Many methods share bus_buddy_click_event. velreNia_clicks tells the actions apart and
        // velreNia_values holds the detail, here the card id.
        paramsMap.put("velreNia_clicks", "TTD Cross Sell Tapped");
        paramsMap.put("velreNia_values", cardId);
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);
    }

    public void ttdCrossSellCardDisplayedEvent(String cardId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Same keys as the tapped event; only the velreNia_clicks text differs.
        paramsMap.put("velreNia_clicks", "TTD Cross Sell Displayed");
        paramsMap.put("velreNia_values", cardId);
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);
    }

    public void sendCityExpressBookingConfirmationEvent() {
        // Sends only the event name.
        AnalyticsEngine.Companion.getInstance().pushEvent("cityExpressBookingConfirmation");
    }

    public void finalCancellationConfirmationClickedEvent(String value) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // velreNia_values carries the caller's value, while the next two methods always send the
        // fixed "Yes".
        paramsMap.put("velreNia_clicks", "final_cancellation_confirmation");
        paramsMap.put("velreNia_values", value);

        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);

    }

    public void reviewRefundDetailsBtnClickedEvent() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // velreNia_values is always the literal "Yes" here and in confirmCancelBtnClickedEvent.
        paramsMap.put("velreNia_clicks", "review_refund_details");
        paramsMap.put("velreNia_values", "Yes");

        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);
    }

    public void confirmCancelBtnClickedEvent() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("velreNia_clicks", "confirm_cancellation");
        paramsMap.put("velreNia_values", "Yes");

        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);
    }

    public void confirmCancellationClickedEvent() {
        HashMap<String, Object> parmasMap = new HashMap<>();
        // This event and CanceledItemViewEvent carry only the page key.
        parmasMap.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("ConfirmCancelClicked", parmasMap);
    }

    public void velreniaCanceledItemViewEvent() {
        HashMap<String, Object> parmasMap = new HashMap<>();
        parmasMap.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("CanceledItemViewEvent", parmasMap);
    }

    public void sendPayAtBusVoucherLaunchEvent(HashMap<String, String> paramsHashMap) {
        // The caller's map is passed on as is, with no page or uxEventType added.
        AnalyticsEngine.Companion.getInstance().pushEvent("payAtBusVoucherPageLaunch", paramsHashMap);
    }

    public void sendPartnerOfferClickEvent(String action, String label) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Category "Bus Buddy" separates these from the In App Review bus_event sent by
        // sendRatingFeedbackEvent.
        paramsMap.put("category", "Bus Buddy");
        paramsMap.put("action", action);
        paramsMap.put("label", label);
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_event", paramsMap);
    }

    public void termsAndConditionClickedEventForTpp(String tppPolicy) {
        HashMap<String, String> paramsHashMap = new HashMap<>();
        // The same argument goes under link here but under tppPolicy in the two booking-policy
        // events below.
        paramsHashMap.put("link", tppPolicy);

        AnalyticsEngine.Companion.getInstance().pushEvent("termsAndConditionClicked", paramsHashMap);
    }

    public void sendbookingPolicyClickedEvent(String tppPolicy) {
        HashMap<String, String> paramsHashMap = new HashMap<>();
        // Clicked and displayed send the same single key and differ only in event name.
        paramsHashMap.put("tppPolicy", tppPolicy);

        AnalyticsEngine.Companion.getInstance().pushEvent("bookingPolicyClicked", paramsHashMap);
    }

    public void sendBookingPolicyDisplayedEvent(String tppPolicy) {
        HashMap<String, String> paramsHashMap = new HashMap<>();
        paramsHashMap.put("tppPolicy", tppPolicy);

        AnalyticsEngine.Companion.getInstance().pushEvent("bookingPolicyDisplayed", paramsHashMap);
    }

    public void addToGoogleWalletClickedEvent() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The wallet events set only velreNia_clicks and no velreNia_values.
        paramsMap.put("velreNia_clicks", "add_to_Google_Wallet_clicked");
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);
    }

    public void addToGoogleWalletDisplayedEvent() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("velreNia_clicks", "add_to_Google_Wallet_displayed");
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);
    }

    public void bbBoardingPassCardClickedEvent(String cardId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("velreNia_clicks", "boardingQR_ViewClicked");
        // cardId is prefixed: "42" becomes "boardingQR_42", and a null cardId becomes
        // "boardingQR_null" through string concatenation.
        paramsMap.put("velreNia_values", "boardingQR_" + cardId);
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);
    }

    public void bbBoardingPassCardDisplayedEvent(String cardId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Same prefixed value as the clicked event, under a different velreNia_clicks text.
        paramsMap.put("velreNia_clicks", "Boarding Pass_section_displayed");
        paramsMap.put("velreNia_values", "boardingQR_" + cardId);
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);
    }

    public void rtoPopupClicked() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The popup events set screenName, not the page key used elsewhere.
        paramsMap.put("velreNia_clicks", "RTPopupClicked");
        paramsMap.put("screenName", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);
    }

    public void rtoPopupDateSelected() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("velreNia_clicks", "RTDateSelected");
        paramsMap.put("screenName", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);
    }

    public void rtoPopupClosed(String type) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Unlike the other popup events, closing is sent as bus_buddy_close_event and adds the
        // caller's type.
        paramsMap.put("velreNia_clicks", "RTOPopupClosed");
        paramsMap.put("screenName", "VelreNia");
        paramsMap.put("type", type);
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_close_event", paramsMap);
    }

    public void rtoRedDealPopupDateSelected() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The RTR popup events repeat the RTO pattern, with only the velreNia_clicks text changed.
        paramsMap.put("velreNia_clicks", "RTRDateSelected");
        paramsMap.put("screenName", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);
    }

    public void rtoRedDealPopupClicked() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("velreNia_clicks", "RTRPopupClicked");
        paramsMap.put("screenName", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_buddy_click_event", paramsMap);
    }

    public void cancelReschedulePromptShownEvent(String cancellationType) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Four methods share reschedulePrompt and are told apart by velreNia_clicks. Only some of
        // them also send cancellation_type and the operator name.
        paramsMap.put("velreNia_clicks", "Reschedule Pop-up shown");
        paramsMap.put("cancellation_type", cancellationType);
        AnalyticsEngine.Companion.getInstance().pushEvent("reschedulePrompt", paramsMap);
    }

    public void cancelReschedulePromptCTAClickedEvent(String cancellationType, String operatorName) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("velreNia_clicks", "CTA clicked");
        paramsMap.put("cancellation_type", cancellationType);
        paramsMap.put("velreNia_values", operatorName);
        AnalyticsEngine.Companion.getInstance().pushEvent("reschedulePrompt", paramsMap);
    }

    public void cancelReschedulePromptViewPolicyClicked() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The policy click sends no cancellation_type and no operator name.
        paramsMap.put("velreNia_clicks", "View Policy clicked");
        AnalyticsEngine.Companion.getInstance().pushEvent("reschedulePrompt", paramsMap);
    }

    public void cancelReschedulePromptDismissEvent(String cancellationType, String operatorName) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("velreNia_clicks", "Reschedule Pop-up dismissed");
        paramsMap.put("cancellation_type", cancellationType);
        paramsMap.put("velreNia_values", operatorName);
        AnalyticsEngine.Companion.getInstance().pushEvent("reschedulePrompt", paramsMap);
    }

    public void cancelReschedulePolicyPopupDismissEvent(String dismissType) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Sent under bookingPolicyClosed, not reschedulePrompt, with only the caller's
        // dismissType.
        paramsMap.put("dismissType", dismissType);
        AnalyticsEngine.Companion.getInstance().pushEvent("bookingPolicyClosed", paramsMap);
    }

    public void viewCancellationPolicyScreenAction() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Carries only the page key.
        paramsMap.put("page", "VelreNia");
        AnalyticsEngine.Companion.getInstance().pushEvent("ViewCancellationPolicy", paramsMap);
    }

    public void velreNiaRefundMode(Boolean isChecked) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // isChecked is a boxed Boolean, so a null argument throws NullPointerException when it is
        // unboxed here. true sends backToWallet and false sends backToSource.
        if (isChecked)
            paramsMap.put("selectedRefundMode", "backToWallet");
        else
            paramsMap.put("selectedRefundMode", "backToSource");
        AnalyticsEngine.Companion.getInstance().pushEvent("VelreNiaRefundMode", paramsMap);
    }

    public void activateWalletClickedAction() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", "VelreNia");
        // Carries only the page key.
        AnalyticsEngine.Companion.getInstance().pushEvent("ActivateWalletClicked", paramsMap);
    }

    public void sendAction(Action action) {
        // The simple name of the action's runtime class becomes the event name, and no map is
        // sent. For example, an instance of a class named RefreshAction pushes "RefreshAction".
        String actionName = action.getClass().getSimpleName();
        // The engine is held as the AnalyticsEngineProvider type that getInstance returns, then
        // used for the same pushEvent call as elsewhere.
        AnalyticsEngineProvider engine = AnalyticsEngine.Companion.getInstance();
        engine.pushEvent(actionName);

    }

    public void init(String routeId, String src, String dst, String doj) {
        // Each call overwrites the four journey keys, so a later init() for another trip replaces
        // the old values. Nothing here removes them, so they stay in sharedParams for every later
        // shared-map event.
        sharedParams.put("route_id",
                routeId);
        sharedParams.put("src",
                src);
        sharedParams.put("dst",
                dst);
        sharedParams.put("doj",
                doj);
    }


    /** Geofences of a ticket were registered. */
    public void sendGeoFenceRegisterEvents() {
        // This and geoFenceReceive send only their names, with no ticket number.
        AnalyticsEngine.Companion.getInstance().pushEvent("geoFenceRegister");
    }

    /** A registered geofence reported an entry or exit. */
    public void sendGeoFenceRecieverEvents() {
        AnalyticsEngine.Companion.getInstance().pushEvent("geoFenceReceive");
    }

    public void sendGeoFenceYbRegisterEvents(String type, String status, String ticketNo) {
        // The Yb methods differ only in the event name they pass. The three strings go into the
        // map under type, status and ticketNo.
        pushGeoFenceYbEvent("geoFenceYbRegister", type, status, ticketNo);
    }

    public void sendGeoFenceYbReceiveEventsBp(String type, String status, String ticketNo) {
        pushGeoFenceYbEvent("geoFenceYbReceiveBp", type, status, ticketNo);
    }

    public void sendGeoFenceYbReceiveEventsDp(String type, String status, String ticketNo) {
        pushGeoFenceYbEvent("geoFenceYbReceiveDp", type, status, ticketNo);
    }

    public void sendGeoFenceYbReceiveEventsRs(String type, String status, String ticketNo) {
        pushGeoFenceYbEvent("geoFenceYbReceiveRs", type, status, ticketNo);
    }

    public void sendGeoFenceYbReceiveEventsCstm(String type, String status, String ticketNo) {
        pushGeoFenceYbEvent("geoFenceYbReceiveCstm", type, status, ticketNo);
    }

    public void sendGeoFenceGaRegisterEvents(String type, String ticketNo) {
        // The Ga methods all share one generic event name and put the point into the action string
        // instead, e.g. "Register" plus the type.
        pushGeoFenceGaEvent("Register", type, ticketNo);
    }

    public void sendGeoFenceGaReceiveEventsBp(String type, String ticketNo) {
        pushGeoFenceGaEvent("Receive BP", type, ticketNo);
    }

    public void sendGeoFenceGaReceiveEventsDp(String type, String ticketNo) {
        pushGeoFenceGaEvent("Receive DP", type, ticketNo);
    }

    public void sendGeoFenceGaReceiveEventsRs(String type, String ticketNo) {
        pushGeoFenceGaEvent("Receive Rest Stop", type, ticketNo);
    }

    public void sendGeoFenceGaReceiveEventsCstm(String type, String ticketNo) {
        pushGeoFenceGaEvent("Receive Custom Point", type, ticketNo);
    }

    /** Whether the location needed for geofences was available ("Available" / "Not Available"). */
    public void sendGeoFenceGaLocationEvents(String status, String ticketNo) {
        // Here status takes the type slot, so the action reads "Location Available" or "Location
        // Not Available".
        pushGeoFenceGaEvent("Location", status, ticketNo);
    }

    public void sendGeoFenceGaFailureEvent(String message, String ticketNo) {
        // The failure message is appended to the action. For example, the message "timeout" gives
        // "Failure timeout".
        pushGeoFenceGaEvent("Failure", message, ticketNo);
    }

    private void pushGeoFenceYbEvent(String eventName, String type, String status, String ticketNo) {
        // A fresh map on each call, so geofence events carry none of init()'s journey keys.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("status", status);
        map.put("ticketNo", ticketNo);
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName, map);
    }

    private void pushGeoFenceGaEvent(String action, String type, String ticketNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("category", "GeoFence");
        // Joins action and type with one space. For example, "Receive BP" with type "exit" gives
        // "Receive BP exit", and a null type gives "Receive BP null".
        map.put("action", action + " " + type);
        // The ticket number is sent as the label.
        map.put("label", ticketNo);
        // The event name comes from BusScreenEvents, not a literal, so every Ga geofence event
        // shares it and is told apart by category, action and label.
        AnalyticsEngine.Companion.getInstance().pushEvent(BusScreenEvents.getGENERIC_EVENT_NAME(), map);
    }
}
