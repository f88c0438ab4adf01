/*
 * Builds and sends analytics events for the customer-info screen through the AnalyticsEngine
 * singleton. init stores route, source, destination, journey date and operator values in
 * commonParams. Only the open, insurance-policy and continue-booking events merge those values in,
 * so init has to run first for them to carry trip data. Most other methods build a fresh map
 * holding a uxEventType, the page name CustInfo and one or two event values. The WhatsApp opt-in
 * events hand the engine a source list holding only EventSource.GA, and a validation error is also
 * forwarded to the offer-discovery AB funnel events.
 */
package in.redbus.android.analytics.bus;


import com.google.android.gms.internal.firebase_auth_api.AuthComposables;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.analytics.EventSource;

import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.util.Constants;

import java.util.Collections;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustInfoScreenEvents {

    /**
     * Raw HashMap of the trip values written by init. Being final, the reference never changes,
     * but its entries are replaced whenever init runs again.
     */
    public final HashMap commonParams = new HashMap<>();

    /**
     * Every call overwrites the same six keys. A null argument is stored as a null value, since
     * HashMap accepts null values.
     */
    public void init(String routeId, String src, String dst, String doj, String operatorName, String operatorId) {
        commonParams.put("route_id", routeId);
        commonParams.put("src", src);
        commonParams.put("dst", dst);
        commonParams.put("doj", doj);
        commonParams.put("operator_name", operatorName);
        commonParams.put("operator_id", operatorId);
    }

    public void sendCustInfoOpenEvent() {
        // uxEventType and page are written first and commonParams is merged after them, so a
        // same-named key in commonParams would replace them in the sent map.
        Map<String, Object> params = AuthComposables.mapOf("uxEventType", "OnScreenLoad", "page", "CustInfo");
        params.putAll(commonParams);
        AnalyticsEngine.Companion.getInstance().pushEvent("custInfoOpen", params);
    }

    public void sendCustInfoValidationErrorEvent(String errorDesc) {
        Map<String, Object> params = AuthComposables.mapOf("errorDesc", errorDesc, "uxEventType", "OnClick");
        params.put("page", "CustInfo");
        AnalyticsEngine.Companion.getInstance().pushEvent("custInfoValidationError", params);
        // Passes the same description on to the offer-discovery funnel's AB error event, so one
        // validation failure produces two analytics calls.
        RBAnalyticsEventDispatcher.getInstance().getOfferDiscoveryFunnelABEvents().sendCustInfoABErrorEvent(errorDesc);
    }

    public void sendGSTStateSuggesterSelectedEvent(String stateName) {
        Map<String, Object> params = AuthComposables.mapOf("uxEventType", "OnClick", "page", "CustInfo");
        // The chosen state name is sent under the key StateType; the city event below follows the
        // same layout with CitySelectionType.
        params.put("StateType", stateName);
        AnalyticsEngine.Companion.getInstance().pushEvent("GST_StateSelected", params);
    }

    public void sendGSTCitySelectedEvent(String cityName) {
        Map<String, Object> params = AuthComposables.mapOf("uxEventType", "OnClick", "page", "CustInfo");
        params.put("CitySelectionType", cityName);
        AnalyticsEngine.Companion.getInstance().pushEvent("GST_CitySelected", params);
    }

    public void sendGSTCitySuggesterShownEvent(Constants.GST_SUGGESTER_TYPE state_type) {
        Map<String, Object> params = AuthComposables.mapOf("uxEventType", "OnClick", "page", "CustInfo");
        // The enum constant's toString is sent. A null argument throws NullPointerException here,
        // before anything is pushed.
        params.put("SuggesterType", state_type.toString());
        AnalyticsEngine.Companion.getInstance().pushEvent("GST_CitySuggesterShown", params);
    }

    public void sendDuplicateNameEvent(String BOName){
        Map<String, Object> params = AuthComposables.mapOf("uxEventType", "OnClick", "page", "CustInfo");
        params.put("BOName", BOName);
        AnalyticsEngine.Companion.getInstance().pushEvent("DuplicateNameErrorDisplayed", params);
    }

    public void sendWhatsappStatusOnContinueBooking(Boolean status){
        Map<String, Object> params=new HashMap<>();
        params.put("whatsappOptinStatus",status);
        params.put("uxEventType", "OnClick");
        params.put("page","CustInfo");
        // Uses the pushEvent overload that takes an explicit source list, here containing only
        // EventSource.GA, unlike the plain pushEvent calls elsewhere in this class.
        List<EventSource> listOfSource=new ArrayList<>();
        listOfSource.add(EventSource.GA);
        AnalyticsEngine.Companion.getInstance().pushEvent(listOfSource,"whatsappOptinUser",params);
    }

    public void sendDefaultWhatsappStatus(Boolean status){
        // Same layout as the continue-booking opt-in event above, but it reports the status shown
        // on screen load under a different event name.
        Map<String, Object> params=new HashMap<>();
        params.put("whatsappOptinStatus",status);
        params.put("uxEventType", "OnScreenLoad");
        params.put("page","CustInfo");
        List<EventSource> listOfSource=new ArrayList<>();
        listOfSource.add(EventSource.GA);
        AnalyticsEngine.Companion.getInstance().pushEvent(listOfSource,"whatsappOptinDefault",params);
    }


    /** The user's change of the WhatsApp consent switch; pattern of sendDefaultWhatsappStatus, event name guessed. */
    public void sendIsWhatsAppOptedInEvent(String optInStatus) {
        Map<String, Object> params = new HashMap<>();
        // The status is a String here, while the two methods above send a Boolean under the same
        // key.
        params.put("whatsappOptinStatus", optInStatus);
        params.put("uxEventType", "OnClick");
        params.put("page", "CustInfo");
        List<EventSource> listOfSource = new ArrayList<>();
        listOfSource.add(EventSource.GA);
        AnalyticsEngine.Companion.getInstance().pushEvent(listOfSource, "whatsappOptin", params);
    }

    public void sendLMBInCustInfo() {
        Map<String, Object> params = AuthComposables.mapOf("uxEventType", "OnScreenLoad", "page", "CustInfo");
        AnalyticsEngine.Companion.getInstance().pushEvent("LmbProceedToCustInfo", params);
    }

    public void sendInsuranceDetailsTapEvent(String policyholderName, String mobile) {
        // The policyholder name is sent under the key Source and the mobile number under
        // Destination; the error variant below uses the same layout with another event name.
        Map<String, Object> params = AuthComposables.mapOf("Source", policyholderName, "Destination", mobile);
        params.put("uxEventType", "OnClick");
        params.put("page", "CustInfo");
        AnalyticsEngine.Companion.getInstance().pushEvent("PassengerDetailsTapped", params);
    }

    public void sendInsuranceDetailsErrorEvent(String policyholderName, String mobile) {
        Map<String, Object> params = AuthComposables.mapOf("Source", policyholderName, "Destination", mobile);
        params.put("uxEventType", "OnClick");
        params.put("page", "CustInfo");
        AnalyticsEngine.Companion.getInstance().pushEvent("PassengerDetailsError", params);
    }

    public void sendCustInfoStaleInventoryErrorEvent(String errorDesc) {
        // Uses the single key-value overload of pushEvent, with the fixed key sample holding the
        // description and no page or uxEventType.
        AnalyticsEngine.Companion.getInstance().pushEvent("staleInventoryError", "sample", errorDesc);
    }

    public void sendContinueBookingEvent(Boolean emailForInfo, Boolean emailForOffers) {
        Map<String, Object> params = new HashMap();
        // Each email key is added only when its flag is non-null. For example, true and null send
        // busProfileEmailOption=true plus the commonParams values, OnClick and CustInfo, with no
        // busProfileEmailUpdate key.
        if (emailForInfo != null) {
            params.put("busProfileEmailOption", emailForInfo);
        }

        if (emailForOffers != null) {
            params.put("busProfileEmailUpdate", emailForOffers);
        }

        if (emailForInfo != null || emailForOffers != null) {
            params.putAll(commonParams);
            params.put("uxEventType", "OnClick");
            params.put("page", "CustInfo");
            AnalyticsEngine.Companion.getInstance().pushEvent("busCustInfoContinueBooking", params);
        } else {
            // When both flags are null, commonParams itself is passed, so the event carries only
            // the init values and no uxEventType or page.
            AnalyticsEngine.Companion.getInstance().pushEvent("busCustInfoContinueBooking", commonParams);

        }
    }

    public void sendCustInfoErrorEvent(String errorDesc) {
        // Tagged OnApiFailure, unlike the OnClick used by the validation and login error events.
        Map<String, Object> params = AuthComposables.mapOf("errorDesc", errorDesc, "uxEventType", "OnApiFailure");
        params.put("page", "CustInfo");
        AnalyticsEngine.Companion.getInstance().pushEvent("busCustInfoError", params);
    }

    public void sendInsuranceSelectEvent() {
        // singletonMap gives an immutable one-entry map, so this event has no page or uxEventType.
        Map<String, Object> params = Collections.singletonMap("custInfoInsurance", "select");
        AnalyticsEngine.Companion.getInstance().pushEvent("busCustInfoInsurance", params);
    }

    public void sendInsurancePolicyEvent() {
        Map<String, Object> params = AuthComposables.mapOf("uxEventType", "OnScreenLoad", "page", "CustInfo");
        params.putAll(commonParams);
        AnalyticsEngine.Companion.getInstance().pushEvent("busCustInfoInsurancePolicy", params);
    }

    public void sendClearCoTravellersClick() {
        Map<String, Object> params = AuthComposables.mapOf("uxEventType", "OnClick", "page", "CustInfo");
        AnalyticsEngine.Companion.getInstance().pushEvent("busCustInfoClearCoTravellers", params);
    }

    public void sendCoTravellersClick() {
        Map<String, Object> params = AuthComposables.mapOf("uxEventType", "OnClick", "page", "CustInfo");
        AnalyticsEngine.Companion.getInstance().pushEvent("busCustInfoClickCoTravellers", params);
    }

    public void sendCustInfoGenderSelectionEvent(String gender) {
        final Map<String, Object> params = AuthComposables.mapOf("gender", gender, "uxEventType", "OnClick");
        params.put("page", "CustInfo");
        AnalyticsEngine.Companion.getInstance().pushEvent("custInfoGenderSelection", params);
    }

    public void sendLoginErrorEvent(String errorDesc) {
        Map<String, Object> params = AuthComposables.mapOf("errorDesc", errorDesc, "uxEventType", "OnClick");
        params.put("page", "CustInfo");
        AnalyticsEngine.Companion.getInstance().pushEvent("busCustInfoLogin", params);
    }

    public void sendMPAXError() {
        // Pushed by name only, with no parameters.
        AnalyticsEngine.Companion.getInstance().pushEvent("busMpaxFailure");
    }

    public void sendRedDealBannerDisplayEvent(boolean isRedDealBannerDisplayed) {
        Map<String, Object> params = AuthComposables.mapOf("page", "CustInfo", "cust_info_clicks", "RedDealDisplayed");
        // The boolean picks one of two fixed strings, which is sent under cust_info_values.
        params.put("cust_info_values", isRedDealBannerDisplayed ? "ISLMRD_TRUE" : " ISLMRD_FALSE");
        AnalyticsEngine.Companion.getInstance().pushEvent("cust_info_click_event", params);
    }
}
