/*
 * Builds Intents for the ride flow and starts them right away: dialing a number, opening the map
 * location screen in three modes, the ride-details and thank-you screens, and driving directions
 * in Google Maps. The object keeps no state. Only the for-result picker gets an answer back, and
 * it comes through the caller's Compose launcher. Location objects travel as Gson JSON strings, so
 * the receiving screen must decode them into a matching type. Extra keys are plain string literals
 * that must match the ones the target screens read.
 */
package com.lorralin.feature.ondcAuto.navigator

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.google.gson.Gson
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.ui.myBookings.RideDetailsActivity
import com.lorralin.feature.ondcAuto.ui.selectLocation.OndcSelectLocationOnMapActivity
import com.lorralin.feature.ondcAuto.ui.thankyouPage.ThankyouActivity

object OndcAutoNavigator {
    /**
     * Opens the dialer rather than placing a call, so no call permission is needed; "tel:123" is
     * parsed as it is and a bare "123" gets the tel: prefix, so both end as the same URI.
     */
    fun navigateToCall(
        context: Context,
        phNumber: String
    ) {
        if (phNumber.startsWith("tel")) {
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(phNumber)).apply {
                // Brings an already running instance of the target activity to the front rather
                // than starting another.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            })
            return
        }
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phNumber")).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        })
    }

    /**
     * Opens the map screen with both ends already chosen. The session, socket and transaction
     * extras are added only when sessionId is non-null, so connectToSocket or txnId alone has no
     * effect.
     */
    fun navigateToLocationPicker(
        context: Context,
        latitude: Double,
        longitude: Double,
        sourceLocation: OndcLocationDetails,
        destinationLocation: OndcLocationDetails,
        isSelectFromMap: Boolean,
        locationType: String,
        connectToSocket: Boolean = false,
        sessionId: String? = null,
        txnId: String?=null,
        isFromOngoingRide:Boolean? =false
    ) {
        val intent = Intent(context, OndcSelectLocationOnMapActivity::class.java).apply {
            putExtra("latitude", latitude)
            putExtra("longitude", longitude)
            putExtra("isSelectFromMap", isSelectFromMap)
            putExtra("SOURCE_LOCATION", Gson().toJson(sourceLocation))
            // Both ends are chosen, so the map screen starts the ride search for them on its first load.
            putExtra("openSearchScreen", true)
            sessionId?.let {
                putExtra("connectToSocket", connectToSocket)
                putExtra("sessionId", it)
                putExtra("txnId", txnId)
            }
            putExtra("locationType", locationType)
            putExtra("DESTINATION_LOCATION", Gson().toJson(destinationLocation))
            // Sent as the text "true", "false" or "null" rather than as a Boolean, so the reader
            // must compare strings; a null argument gives "null".
            putExtra("isFromOngoingRide", isFromOngoingRide.toString())

        }
        context.startActivity(intent)
    }

    /**
     * Opens the map screen in result mode; the chosen point comes back through the launcher's
     * callback, not as a return value.
     */
    fun navigateToLocationPickerForResult(
        context: Context,
        openInForResultMode: Boolean,
        isPickUpLocation: Boolean,
        locationType: String,
        latitude: Double, longitude: Double, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        val intent = Intent(context, OndcSelectLocationOnMapActivity::class.java).apply {
            putExtra("latitude", latitude)
            putExtra("longitude", longitude)
            putExtra("openInForResultMode", openInForResultMode)
            putExtra("locationType", locationType)
        }
        launcher.launch(intent)
    }

    /**
     * Reopens the map screen for a ride in progress; without a sessionId the intent carries no
     * extras at all.
     */
    fun navigateToOngoingRideScreen(
        context: Context,
        connectToSocket: Boolean = false,
        sessionId: String? = null,
        txnId: String? = null
    ) {
        val intent = Intent(context, OndcSelectLocationOnMapActivity::class.java).apply {
            sessionId?.let {
                putExtra("connectToSocket", connectToSocket)
                putExtra("sessionId", it)
                putExtra("isFromMyBooking", true)
                putExtra("txnId", txnId)

            }
        }
        context.startActivity(intent)
    }

    /**
     * isFromThankyouScreen is set to true whichever screen calls this.
     */
    fun navigateToRideDetailsScreen(
        context: Context,
        rideId: String,
        isCancelled: Boolean = false
    ) {
        val intent = Intent(context, RideDetailsActivity::class.java).apply {
            putExtra("rideId", rideId)
            putExtra("isCancelled", isCancelled)
            putExtra("isFromThankyouScreen", true)
        }
        context.startActivity(intent)
    }

    /**
     * Passes each ride summary field as a String extra under the target's keys, so pickupPoint
     * goes as src and dropPoint as dest; sessionId may be null.
     */
    fun navigateToThankyouScreen(
        context: Context,
        rideId: String,
        pickupPoint: String,
        dropPoint: String,
        price: String,
        logo_path: String,
        lob: String,
        provider: String,
        sourceCity: String,
        driverName: String,
        duration: String,
        reconnectToSocket: Boolean? = false,
        sessionId: String?
    ) {
        val thankYouIntent = Intent(context, ThankyouActivity::class.java).apply {
            putExtra("rideId", rideId)
            putExtra("src", pickupPoint)
            putExtra("dest", dropPoint)
            putExtra("price", price)
            putExtra("logo_path", logo_path)
            putExtra("lob", lob)
            putExtra("provider", provider)
            putExtra("sourceCity", sourceCity)
            putExtra("driverName", driverName)
            putExtra("duration", duration)
            // A nullable Boolean cannot use the primitive overload, so it is stored through the
            // Serializable overload of putExtra.
            putExtra("reconnectToSocket", reconnectToSocket)
            putExtra("sessionId", sessionId)
        }
        context.startActivity(thankYouIntent)
    }

    /**
     * Builds a directions URL from the start and end coordinates, e.g. 12.9,77.6 to 13.0,77.7
     * gives saddr=12.9,77.6&daddr=13.0,77.7, and pins the intent to the Google Maps app.
     */
    fun openGoogleMapsForLatLong(
        context: Context,
        startLat: Double,
        startLong: Double,
        endLat: Double,
        endLong: Double
    ) {

        val gmmIntentUri =
            Uri.parse("http://maps.google.com/maps?saddr=$startLat,$startLong&daddr=$endLat,$endLong")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
            setPackage("com.google.android.apps.maps")
        }
        // With the package pinned, a device without Google Maps has no handler, so startActivity
        // throws ActivityNotFoundException and a short toast is shown instead.
        try {
            context.startActivity(mapIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Please enable google maps", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
