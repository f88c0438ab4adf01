/*
 * Sends analytics for VelreNia screens. Most calls are forwarded to helpers on the
 * RBAnalyticsEventDispatcher singleton or on BusEvents, and one event is pushed directly to
 * AnalyticsEngine. sendInitialEvents reads booking flags from BookingDataStore to choose which
 * screen and source events to send. The remaining methods forward or push single events and keep
 * no state.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.velrenia.AddonOrderDetailResponse
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.events.BusEvents

object VelreNiaV3Events {

    /**
     * These three methods forward their arguments unchanged, nulls included, to the dispatcher's
     * additionalServicesEvent.
     */
    fun addonsNeedsConfirmation(addonIds: List<String>?) {
        RBAnalyticsEventDispatcher.getInstance().additionalServicesEvent.addonsNeedsConfirmation(addonIds)
    }

    fun addonsOnConfirmation(addonOrderDetailRespons: List<AddonOrderDetailResponse>?) {
        RBAnalyticsEventDispatcher.getInstance().additionalServicesEvent.addonsOnConfirmation(addonOrderDetailRespons)
    }

    fun addonsOnCancellation(type: String, addonUUIDs: List<String>?) {
        RBAnalyticsEventDispatcher.getInstance().additionalServicesEvent.addonsOnCancellation(type, addonUUIDs)
    }

    /**
     * From My Trips, it sends TripDetailsScreen and source "my_trips". Otherwise, an OTB booking
     * sends the OTB success event and then the OTB-type screen event. A rebooking without OTB
     * sends only the OTB-type screen event. A plain booking sends BusBookingConfirmation and
     * source "booking_funnel". The shortcut event is sent only on the non-My Trips path.
     */
    fun sendInitialEvents(isFromMyTrips: Boolean, isFromShortcuts : Boolean) {
        try {
            if (isFromMyTrips) {
                BusEvents.gaOpenScreen("TripDetailsScreen")
                RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendVelreNiaSourceEvent("my_trips")
            } else {
                if (BookingDataStore.getInstance().isOTBBooking)
                    RBAnalyticsEventDispatcher.getInstance().otbEvents.sendBookingConfirmationScreenSuccessulBookingEvent()

                // When either rebooking or OTB is set, the else branch runs, so those bookings
                // never send the booking_funnel source.
                if (!BookingDataStore.getInstance().isReBooking && !BookingDataStore.getInstance().isOTBBooking) {
                    BusEvents.gaOpenScreen("BusBookingConfirmation")
                    RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendVelreNiaSourceEvent("booking_funnel")
                } else {
                    BusEvents.gaOTBTypeBookingScreenOpenEvent("BusBuddyV3Activity")
                }

                if(isFromShortcuts)
                    RBAnalyticsEventDispatcher.getInstance().shortCutEvents.sendVelreNiaShortcutEvent()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun gaOpenScreen(event: String) {
        BusEvents.gaOpenScreen(event)
    }

    /**
     * The params are fixed to OnApiSuccess on page VelreNia, and this method sends its event
     * straight to AnalyticsEngine rather than through the dispatcher.
     */
    fun packageConfirmEvent() {
        val eventName = "packageConfirm"
        val params = hashMapOf(
            "uxEventType" to "OnApiSuccess",
            "page" to "VelreNia",
        )
        AnalyticsEngine.getInstance().pushEvent(eventName, params)
    }
}
