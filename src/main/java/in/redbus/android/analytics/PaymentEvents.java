/*
 * Each method builds a fresh map tagged with page "Payment" and pushes one named event through the
 * analytics engine singleton. The three tap events also carry uxEventType "OnClick", while the
 * failure event carries only the reason.
 */
package in.redbus.android.analytics;

import com.lorralin.analytics.AnalyticsEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment page events of the hotel payment screen (HotelPaymentFragment). Event names are a
 * GUESS, written in PaymentScreenEvents' style ("page" = "Payment").
 */
public class PaymentEvents {

    public void sendFareBreakUpClickEvent() {
        Map<String, Object> params = new HashMap<>();
        params.put("uxEventType", "OnClick");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("paymentFareBreakUp", params);
    }

    /**
     * Both values go as the strings they are given, the instrument under "paymentType" and the
     * amount under "fare", with no parsing or formatting.
     */
    public void sendPaymentInitiatedEvent(String paymentInstrument, String amount) {
        Map<String, Object> params = new HashMap<>();
        params.put("paymentType", paymentInstrument);
        params.put("fare", amount);
        params.put("uxEventType", "OnClick");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("paymentInitiated", params);
    }

    public void sendSavedPaymentInstrumentEvent() {
        Map<String, Object> params = new HashMap<>();
        params.put("uxEventType", "OnClick");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("paymentSavedInstrument", params);
    }

    /**
     * A null reason is still put as a key with a null value, since HashMap allows it.
     */
    public void sendPaymentFailureEvent(String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("reason", reason);
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("paymentFailure", params);
    }
}
