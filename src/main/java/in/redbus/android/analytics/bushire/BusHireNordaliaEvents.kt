/*
 * Assembles tag maps for bus hire taps and pushes each one to the AnalyticsEngine singleton under
 * EventSource.NORDALIA_ANALYTICS with a fixed event name. Every public method creates a fresh
 * HashMap, fills login tags first through addLoginDetails, then adds trip tags either inline or
 * through addTripDetails, and finally calls pushEvent. The class keeps no state of its own. Login
 * tags depend on whether the common shared preferences hold an AuthToken at the moment of the
 * call.
 */
package `in`.redbus.android.analytics.bushire

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import `in`.redbus.android.App
import `in`.redbus.android.util.AuthUtils

/**
 * Builds Nordalia analytics events for bus hire screens. Each event starts with login details, then
 * adds its own tags.
 */
class BusHireNordaliaEvents {

    /**
     * Copies each non-null trip argument into map under its key, so a null argument leaves that
     * key out rather than mapping it to null; for example, source "A" with destination null gives
     * BH_Source = "A" and no BH_Destination. The map parameter sits between wysiwygVehicleNumber
     * and dojEnd, so positional callers must keep that order.
     */
    private fun addTripDetails(source: String?, destination: String?, tripType: String?, numOfPax: String?, doj: String?,
                               vehicleTypeStr: String?, isWYSIWYG: Boolean, wysiwygVehicleNumber: String?, map: HashMap<String, Any?>,
                               dojEnd: String?) {
        source?.let { map["BH_Source"] = it }
        destination?.let { map["BH_Destination"] = it }
        tripType?.let { map["BH_TripType"] = it }
        numOfPax?.let { map["BH_Pax"] = it }
        doj?.let { map["BH_Doj"] = it }
        vehicleTypeStr?.let { map["Vehicle_type_string"] = it }
        // Written unconditionally, so every event built through this helper carries the flag,
        // false when the caller relies on the default.
        map["ISWYSIWYG_Vehicle"] = isWYSIWYG
        wysiwygVehicleNumber?.let { map["WYSIWYG_VehicleNumber"] = it }
        dojEnd?.let { map["BH_Doj_End"] = it }
    }

    /**
     * The branch depends only on whether getString returns non-null for AuthToken; the token
     * itself is never added to the map.
     */
    private fun addLoginDetails(map: HashMap<String, Any?>) {
        if (App.getCommonSharedPrefs().getString("AuthToken", null) != null) {
            map["Is_LoggedIn"] = true
            // These locals are declared as non-null String, so if an AuthUtils getter hands back
            // null, Kotlin throws at the assignment instead of storing null in the map.
            val name: String = AuthUtils.getUserName()
            map["BH_Name"] = name
            val email: String = AuthUtils.getPrimaryEmail()
            map["BH_Email"] = email
            val phone: String = AuthUtils.getMobileNumber()
            map["BH_Phone"] = phone
        } else {
            // Logged-out events carry only this flag, with no BH_Name, BH_Email or BH_Phone keys.
            map["Is_LoggedIn"] = false
        }
    }

    /**
     * tripType is non-null here, so BH_TripType is always present, unlike the nullable trip
     * arguments taken by the other senders.
     */
    fun sendAirportCardTapInJourneyTypeScreentripType(tripType: String) {
        val tags = HashMap<String, Any?>()
        addLoginDetails(tags)
        tags["BH_TripType"] = tripType
        // The engine instance is read on each call rather than cached in a field.
        val analyticsEngine = AnalyticsEngine.Companion.instance
        analyticsEngine.pushEvent(EventSource.NORDALIA_ANALYTICS, "nordalia_BHJourneyTypeAirport_tap", tags)
    }

    /**
     * Carries login tags only.
     */
    fun sendBusHireTilesTap() {
        val tags = HashMap<String, Any?>()
        addLoginDetails(tags)
        val analyticsEngine = AnalyticsEngine.Companion.instance
        analyticsEngine.pushEvent(EventSource.NORDALIA_ANALYTICS, "nordalia_BusHiretiles_tap", tags)
    }

    fun sendHireAVehicleTap() {
        val tags = HashMap<String, Any?>()
        addLoginDetails(tags)
        val analyticsEngine = AnalyticsEngine.Companion.instance
        analyticsEngine.pushEvent(EventSource.NORDALIA_ANALYTICS, "Nordalia_HireAVehicle_Tap", tags)
    }

    /**
     * Sets its five trip tags inline instead of through addTripDetails, so this event has no
     * ISWYSIWYG_Vehicle, Vehicle_type_string or BH_Doj_End keys.
     */
    fun sendLeadGenProceedTap(source: String?, destination: String?, tripType: String?, numOfPax: String?,
                              doj: String?) {
        val tags = HashMap<String, Any?>()
        addLoginDetails(tags)
        source?.let { tags["BH_Source"] = it }
        destination?.let { tags["BH_Destination"] = it }
        tripType?.let { tags["BH_TripType"] = it }
        numOfPax?.let { tags["BH_Pax"] = it }
        doj?.let { tags["BH_Doj"] = it }
        val analyticsEngine = AnalyticsEngine.Companion.instance
        analyticsEngine.pushEvent(EventSource.NORDALIA_ANALYTICS, "Nordalia_Proceed_Tap", tags)
    }

    /**
     * The entered passenger name, email and phone go under BH_Passenger_* keys, separate from the
     * BH_Name, BH_Email and BH_Phone login tags read from AuthUtils, so a logged-in user's event
     * can carry both sets.
     */
    fun sendLeadGenSubmitTap(source: String?, destination: String?, tripType: String?, name: String?,
                             email: String?, mobileNumber: String?, numOfPax: String?,
                             doj: String?) {
        val tags = HashMap<String, Any?>()
        addLoginDetails(tags)
        source?.let { tags["BH_Source"] = it }
        destination?.let { tags["BH_Destination"] = it }
        tripType?.let { tags["BH_TripType"] = it }
        numOfPax?.let { tags["BH_Pax"] = it }
        doj?.let { tags["BH_Doj"] = it }
        name?.let { tags["BH_Passenger_Name"] = it }
        email?.let { tags["BH_Passenger_Email"] = it }
        mobileNumber?.let { tags["BH_Passenger_Phone"] = it }
        val analyticsEngine = AnalyticsEngine.Companion.instance
        analyticsEngine.pushEvent(EventSource.NORDALIA_ANALYTICS, "Nordalia_Submit_Tap", tags)
    }

    /**
     * Same tag shape as the airport and outstation journey-type taps; only the event name differs.
     */
    fun sendLocalCardTapInJourneyTypeScreen(tripType: String) {
        val tags = HashMap<String, Any?>()
        addLoginDetails(tags)
        tags["BH_TripType"] = tripType
        val analyticsEngine = AnalyticsEngine.Companion.instance
        analyticsEngine.pushEvent(EventSource.NORDALIA_ANALYTICS, "nordalia_BHJourneyTypeLocal_tap", tags)
    }

    fun sendOutstationCardTapInJourneyTypeScreen(tripType: String) {
        val tags = HashMap<String, Any?>()
        addLoginDetails(tags)
        tags["BH_TripType"] = tripType
        val analyticsEngine = AnalyticsEngine.Companion.instance
        analyticsEngine.pushEvent(EventSource.NORDALIA_ANALYTICS, "nordalia_BHJourneyTypeOutstation_tap", tags)
    }

    /**
     * isWYSIWYG defaults to false, but the parameters after it have no defaults, so a caller that
     * omits it must pass the later arguments by name.
     */
    fun sendPaymentInstrumentPayTap(source: String?, destination: String?, tripType: String?, numOfPax: String?,
                                    doj: String?, vehicleTypeStr: String?, isWYSIWYG: Boolean=false,
                                    wysiwygVehicleNumber: String?, dojEnd: String?) {
        val tags = HashMap<String, Any?>()
        addLoginDetails(tags)
        addTripDetails(source, destination, tripType, numOfPax, doj, vehicleTypeStr, isWYSIWYG,
                wysiwygVehicleNumber, tags, dojEnd)
        val analyticsEngine = AnalyticsEngine.Companion.instance
        analyticsEngine.pushEvent(EventSource.NORDALIA_ANALYTICS, "Nordalia_PaymentInstrument_Tap", tags)
    }

    /**
     * Sends the same tags as sendPaymentInstrumentPayTap under a different event name.
     */
    fun sendPaymentPayTap(source: String?, destination: String?, tripType: String?, numOfPax: String?,
                          doj: String?, vehicleTypeStr: String?, isWYSIWYG: Boolean=false,
                          wysiwygVehicleNumber: String?, dojEnd: String?) {
        val tags = HashMap<String, Any?>()
        addLoginDetails(tags)
        addTripDetails(source, destination, tripType, numOfPax, doj, vehicleTypeStr, isWYSIWYG,
                wysiwygVehicleNumber, tags, dojEnd)
        val analyticsEngine = AnalyticsEngine.Companion.instance
        analyticsEngine.pushEvent(EventSource.NORDALIA_ANALYTICS, "Nordalia_Payment_Tap", tags)
    }

    fun sendQuoteDetailBookTap(source: String?, destination: String?, tripType: String?, numOfPax: String?,
                               doj: String?, vehicleTypeStr: String?, isWYSIWYG: Boolean=false,
                               wysiwygVehicleNumber: String?, dojEnd: String?, quoteCode: String?) {
        val tags = HashMap<String, Any?>()
        addLoginDetails(tags)
        addTripDetails(source, destination, tripType, numOfPax, doj, vehicleTypeStr, isWYSIWYG,
                wysiwygVehicleNumber, tags, dojEnd)
        // Added after the shared trip tags and only when non-null.
        quoteCode?.let { tags["BH_QuoteCode"] = it }
        val analyticsEngine = AnalyticsEngine.Companion.instance
        analyticsEngine.pushEvent(EventSource.NORDALIA_ANALYTICS, "Nordalia_QD_BookNow_Tap", tags)
    }

    fun sendSRPCardTap(source: String?, destination: String?, tripType: String?, numOfPax: String?,
                       doj: String?, vehicleTypeStr: String?, isWYSIWYG: Boolean=false,
                       wysiwygVehicleNumber: String?, dojEnd: String?, tripId: String?) {
        val tags = HashMap<String, Any?>()
        addLoginDetails(tags)
        addTripDetails(source, destination, tripType, numOfPax, doj, vehicleTypeStr, isWYSIWYG,
                wysiwygVehicleNumber, tags, dojEnd)
        // Only a non-null tripId is added; for example, tripId null with source "X" gives
        // BH_Source but no BH_TripId.
        tripId?.let { tags["BH_TripId"] = it }
        val analyticsEngine = AnalyticsEngine.Companion.instance
        analyticsEngine.pushEvent(EventSource.NORDALIA_ANALYTICS, "Nordalia_SRP_CardTap", tags)
    }
}
