/*
 * Sends the rPool screens' analytics events to the Nordalia source of AnalyticsEngine, one public
 * function per event name. Every public function goes through send; those with details build their
 * tag map inline or through rideTags or srpTags, so events of the same kind share the same tag
 * keys. The companion object holds no state, so the functions can be called in any order from any
 * screen.
 */
package `in`.redbus.android.analytics.rpool

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource

/**
 * Nordalia events of the rPool (ride pool) screens. The number the screens pass first is sent
 * as the rPool_EventId tag.
 */
class RpoolNordaliaEvent {

    companion object {

        /**
         * Events without details default to a new empty map; whatever map a caller builds is
         * handed to pushEvent unchanged.
         */
        private fun send(eventName: String, tags: HashMap<String, Any?> = HashMap()) {
            AnalyticsEngine.getInstance().pushEvent(EventSource.NORDALIA_ANALYTICS, eventName, tags)
        }

        /**
         * Tags of the two ride detail events: key1 goes out as rPool_RequestKey and key2 as
         * rPool_ResponseKey, so callers must pass the request key first.
         */
        private fun rideTags(eventId: String, key1: String, key2: String, patchStatus: Int, isInvited: Boolean,
                             isAlreadyAccepted: Boolean, source: String, destination: String, rideTime: Long) =
            hashMapOf<String, Any?>("rPool_EventId" to eventId, "rPool_RequestKey" to key1, "rPool_ResponseKey" to key2,
                "rPool_PatchStatus" to patchStatus, "rPool_IsInvited" to isInvited, "rPool_IsAlreadyAccepted" to isAlreadyAccepted,
                "rPool_Source" to source, "rPool_Destination" to destination, "rPool_RideTime" to rideTime)

        /**
         * Tags of the offer-ride and find-ride result events, so both report the same keys and can
         * be compared side by side.
         */
        private fun srpTags(eventId: String, rideOptionId: String, source: String, destination: String, seats: Int,
                            results: Int, knownRiders: Int, unknownRiders: Int) =
            hashMapOf<String, Any?>("rPool_EventId" to eventId, "rPool_RideOptionId" to rideOptionId, "rPool_Source" to source,
                "rPool_Destination" to destination, "rPool_Seats" to seats, "rPool_ResultCount" to results,
                "rPool_KnownRiders" to knownRiders, "rPool_UnknownRiders" to unknownRiders)

        fun sendrPoolLaunchOnNordalia() = send("rPool_Launch")

        fun sendLoggedInOnHomeEventToNordalia() = send("rPool_Home_LoggedIn")

        fun sendFindRideEventToNordalia() = send("rPool_FindRide_Tap")

        fun sendOfferRideEventToNordalia() = send("rPool_OfferRide_Tap")

        fun sendOfferRideRouteSelectionEventToNordalia() = send("rPool_OfferRide_RouteSelection")

        fun sendEventOnProfileCompleteToNordalia() = send("rPool_Profile_Complete")

        /**
         * The single-tag events carry only the event id the screen passes.
         */
        fun sendEventForOnBoardingToNordalia(eventId: String) = send("rPool_OnBoarding", hashMapOf("rPool_EventId" to eventId))

        fun sendVehicleConfigEventToNordalia(eventId: String) = send("rPool_Vehicle_Config", hashMapOf("rPool_EventId" to eventId))

        fun sendEventForCompleteProfileToNordalia(eventId: String) = send("rPool_Complete_Profile", hashMapOf("rPool_EventId" to eventId))

        fun sendEventForOtpScreenToNordalia(eventId: String, companyName: String, companyEmailId: String) =
            send("rPool_Otp_Screen", hashMapOf("rPool_EventId" to eventId, "rPool_CompanyName" to companyName, "rPool_CompanyEmail" to companyEmailId))

        fun sendOfferRideSRPEventToNordalia(eventId: String, rideOptionId: String, source: String, destination: String, seats: Int,
                                            results: Int, knownRiders: Int, unknownRiders: Int) =
            send("rPool_OfferRide_SRP", srpTags(eventId, rideOptionId, source, destination, seats, results, knownRiders, unknownRiders))

        fun sendEventForPaxSRPToNordalia(eventId: String, rideOptionId: String, source: String, destination: String, seats: Int,
                                         results: Int, knownRiders: Int, unknownRiders: Int) =
            send("rPool_FindRide_SRP", srpTags(eventId, rideOptionId, source, destination, seats, results, knownRiders, unknownRiders))

        /**
         * This function takes responseKey before requestKey, unlike the find-ride one below, but
         * it calls rideTags with requestKey first, so each key is still sent under its own tag.
         */
        fun sendEventOnOfferRidePaxDetailsToNordalia(eventId: String, responseKey: String, requestKey: String, patchStatus: Int,
                                                     isInvited: Boolean, isAlreadyAccepted: Boolean, source: String,
                                                     destination: String, rideTime: Long) =
            send("rPool_OfferRide_PaxDetails", rideTags(eventId, requestKey, responseKey, patchStatus, isInvited, isAlreadyAccepted, source, destination, rideTime))

        /**
         * Same tags as the pax-details event; here the parameters already come in the order
         * rideTags takes.
         */
        fun sendEventOnFindRideDriverDetailsToNordalia(eventId: String, requestKey: String, responseKey: String, patchStatus: Int,
                                                       isInvited: Boolean, isAlreadyAccepted: Boolean, source: String,
                                                       destination: String, rideTime: Long) =
            send("rPool_FindRide_DriverDetails", rideTags(eventId, requestKey, responseKey, patchStatus, isInvited, isAlreadyAccepted, source, destination, rideTime))
    }
}
