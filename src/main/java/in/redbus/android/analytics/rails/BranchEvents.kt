/*
 * Sends named events through the Branch SDK and turns any custom data into strings. A
 * shared-preference flag limits the first-open event so it goes out only while that flag has not
 * been cleared.
 */
package `in`.redbus.android.analytics.rails

import `in`.redbus.android.App
import `in`.redbus.android.util.SharedPreferenceManager
import io.branch.referral.util.BranchEvent

object BranchEvents {

    // Sent only once: the "first_open" flag is cleared after the event goes out.
    fun sendFirstTimeOpenEvent() {
        val sharedPreferences = SharedPreferenceManager.getCommonSharedPrefs()
        // A missing key reads as true, so the first call sends the event. If the preferences
        // object is null, the event is skipped and nothing is stored.
        if (sharedPreferences?.getBoolean("first_open", true) == true) {
            sendBranchEvent("first_open")
            sharedPreferences.edit().putBoolean("first_open", false).commit()
        }
    }


    fun sendBranchEvent(eventName: String, eventData: Map<String, Any?>? = null) {
        BranchEvent(eventName).apply {
            eventData?.let { valueData ->
                for (key in valueData.keys) {
                    // Each value is sent in its toString form, and a null value is passed on as
                    // null.
                    addCustomDataProperty(key, valueData[key]?.toString())
                }
            }
            logEvent(App.getContext())
        }
    }

    fun sendRailsPaymentSuccess(instrumentName: String?) {
        val data : MutableMap<String, Any?> =  mutableMapOf("uxEventType" to "OnScreenLoad", "page" to "Payment")
        data["paymode"] = instrumentName
        sendBranchEvent("rail_payment_success", data)
    }
}
