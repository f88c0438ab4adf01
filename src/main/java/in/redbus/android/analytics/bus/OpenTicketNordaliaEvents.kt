/*
 * Reports open ticket screens and actions to the analytics engine on the CLM event source. Each
 * method copies its arguments into a String-only map under fixed keys and pushes one named event.
 * Nothing is stored between calls.
 */
package `in`.redbus.android.analytics.bus

import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource

@StabilityInferred(parameters = 0)
class OpenTicketNordaliaEvents {
    fun openTktCustInfoScreenLaunch(signedInStatus: Boolean) {
        val params = hashMapOf<String, String>()
        // The boolean becomes "Yes" or "No" text because the map holds only strings.
        if (signedInStatus) {
            params["Signed_In_Status"] = "Yes"
        } else {
            params["Signed_In_Status"] = "No"
        }
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "open_ticket_cust_info",
            params
        )
    }

    fun openTktCustInfoProceedTap(
        name: String,
        email: String,
        phone: String,
        dateOfJourney: String,
        price: String,
        source: String?,
        destination: String?
    ) {
        // Sent like the payment-done event: capitalised keys on the CLM source.
        val params = hashMapOf<String, String>()
        params["Name"] = name
        params["Email"] = email
        params["Phone"] = phone
        params["DOJ"] = dateOfJourney
        params["Price"] = price
        // Nullable route ends are sent as empty strings, since the map cannot hold null, so a
        // missing source and an empty one look the same in the event.
        params["Source"] = source ?: ""
        params["Destination"] = destination ?: ""
        AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, "open_ticket_cust_info_proceed", params)
    }

    fun openTktPaymentDoneEvent(
        orderId: String,
        source: String,
        sourceId: String,
        destination: String,
        destinationId: String,
        dateOfJourney: String,
        doj: String
    ) {
        val params = hashMapOf<String, String>()
        params["OrderId"] = orderId
        params["Source"] = source
        params["Source_ID"] = sourceId
        params["Destination"] = destination
        params["Destination_ID"] = destinationId
        // The dateOfJourney argument fills the "DOJ" key, while the doj argument fills the
        // "dateOfJourney" key. Both dates are sent, and the key names cross over relative to the
        // parameter names.
        params["DOJ"] = dateOfJourney
        params["dateOfJourney"] = doj
        AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, "open_ticket_payment_done", params)
    }

    // Event names of the two launches below follow the file's "open_ticket_*" pattern (guessed).
    fun openTktEducateDetailScreenLaunch(
        source: String,
        sourceId: String,
        destination: String,
        destinationId: String,
        dateOfJourney: String,
        fare: String,
        screenName: String
    ) {
        // Uses the same route keys as the payment-done event, plus Fare and ScreenName.
        val params = hashMapOf<String, String>()
        params["Source"] = source
        params["Source_ID"] = sourceId
        params["Destination"] = destination
        params["Destination_ID"] = destinationId
        params["DOJ"] = dateOfJourney
        params["Fare"] = fare
        params["ScreenName"] = screenName
        AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, "open_ticket_educate_detail", params)
    }

    fun openTktPaymentConfirmScreenLaunch(orderId: String) {
        val params = hashMapOf<String, String>()
        // Sends only the order id, under the same OrderId key that open_ticket_payment_done uses.
        params["OrderId"] = orderId
        AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, "open_ticket_payment_confirm", params)
    }

    // Event name follows the file's "open_ticket_*" pattern (guessed).
    fun openTktBoardingPointSelect(boardingPoint: String) {
        val params = hashMapOf<String, String>()
        // Only the chosen boarding point text is sent.
        params["BoardingPoint"] = boardingPoint
        AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, "open_ticket_boarding_point_select", params)
    }
}
