/*
 * Builds analytics payloads for the ferry booking flow and pushes them through AnalyticsEngine,
 * one method per screen or action. Most methods start the map with the same user type, language
 * and currency fields, then add route, trip, selection and date fields, all as strings. Route
 * labels come from getSourceDestinationKey in the companion, which also supplies the current
 * language name. The thank-you event reads route, tuple position and rating from the
 * BookingDataStore singleton, so its values depend on what earlier steps stored there. The class
 * holds no state, and each call builds and sends a fresh map.
 */
package `in`.redbus.android.analytics.ferry

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils

/**
 * Has no fields, so one instance can be reused or a new one created per call without changing the
 * events sent.
 */
class FerryGaEvents {

    fun sendFerryHomePageLaunchEvent() {
        val gaMap = HashMap<String, String>()
        // Signed-in state is read at send time, so the same screen can report "Logged-in" or
        // "Guest" depending on when the event fires.
        gaMap["user_type"] = if (AuthUtil.isUserSignedIn()) "Logged-in" else "Guest"
        gaMap["language"] = language2
        gaMap["currency_type"] = AppUtils.getAppCurrencyName()
        AnalyticsEngine.getInstance().pushEvent("ferry_home_screen_load", gaMap)
    }

    fun ferrySearchPageLaunch(
        source: CityData, destination: CityData,
        isRoundTrip: Boolean, ferryCount: Int,
        onwardDoj: DateOfJourneyData
    ) {

        val gaMap = HashMap<String, String>()
        gaMap["user_type"] = if (AuthUtil.isUserSignedIn()) "Logged-in" else "Guest"
        gaMap["language"] = language2
        gaMap["currency_type"] = AppUtils.getAppCurrencyName()

        // The key uses the city name, or the parent location name for non-city points, so a search
        // from a boarding point and from its city can give the same label.
        gaMap["source_destination"] = getSourceDestinationKey(source, destination)
        gaMap["trip_type"] = if (isRoundTrip) "Round" else "One-way"

        // A CITY type counts as a city and every other type counts as a point. For example, a city
        // source with a non-city destination gives "City_DP", and two non-city ends give "BP_DP".
        val searchType = if (source.locationType == CityData.LocationType.CITY
            && destination.locationType == CityData.LocationType.CITY) {
            "City_City"
        } else if (source.locationType == CityData.LocationType.CITY
            && destination.locationType != CityData.LocationType.CITY) {
            "City_DP"
        } else if (source.locationType != CityData.LocationType.CITY
            && destination.locationType == CityData.LocationType.CITY) {
            "BP_City"
        } else {
            "BP_DP"
        }
        gaMap["search_type"] = searchType

        // The journey date is turned into a string with SDF_YYYY_MM_DD, and DateUtils then counts
        // the days between it and today with time of day ignored, so a journey later the same day
        // still counts as the same day.
        val daysDifference = DateUtils.getDaysDifferenceFromCurrentWithoutTime(
            DateUtils.SDF_YYYY_MM_DD.format(onwardDoj.date)
        )
        gaMap["doj_doi"] = daysDifference.toString()

        // Ferry values go under bus_* keys such as bus_count and bus_operator, so renaming a key
        // changes the schema the analytics side receives.
        gaMap["bus_count"] = ferryCount.toString()
        AnalyticsEngine.getInstance().pushEvent("ferry_srp_screen_load", gaMap)
    }


    /*
    * Pushes the ferry_time_slot_loads event for the selected trip.
    * */
    fun ferryTripSelectionEvent(source: CityData,
                                destination: CityData,
                                isRoundTrip: Boolean,
                                operatorName: String,
                                tuplePosition: Int,
                                onwardDoj: DateOfJourneyData,
                                rating: String,
                                ferryClass: String) {
        val gaMap = HashMap<String, String>()
        gaMap["user_type"]= if (AuthUtil.isUserSignedIn()) "Logged-in" else "Guest"
        gaMap["language"] = language2
        gaMap["currency_type"] = AppUtils.getAppCurrencyName()
        gaMap["source_destination"] = getSourceDestinationKey(source, destination)
        gaMap["trip_type"] = if (isRoundTrip) "Round" else "One-way"
        // Sent as the text of the Int, so position 3 is sent as "3". The payment event takes this
        // as a String already.
        gaMap["tuple_position"] = tuplePosition.toString()
        gaMap["bus_operator"] = operatorName
        gaMap["bus_rating"] = rating
        gaMap["bus_type"] = ferryClass
        val daysDifference = DateUtils.getDaysDifferenceFromCurrentWithoutTime(
            DateUtils.SDF_YYYY_MM_DD.format(onwardDoj.date)
        )
        gaMap["doj_doi"] = daysDifference.toString()
        AnalyticsEngine.getInstance().pushEvent("ferry_time_slot_loads", gaMap)
    }

    /*
    * Pushes the ferry_cust_info_load event.
    * */
    fun ferryCustInfoLaunchEvent(
        source: CityData?,
        destination: CityData?,
        isRoundTrip: Boolean,
        operatorName: String,
        tuplePosition: Int,
        onwardDoj: DateOfJourneyData,
        rating: String,
        ferryClass: String,
        isDataPrefilled: Boolean
    ) {
        val gaMap = HashMap<String, String>()
        gaMap["user_type"] = if (AuthUtil.isUserSignedIn()) "Logged-in" else "Guest"
        gaMap["language"] = language2
        gaMap["currency_type"] = AppUtils.getAppCurrencyName()
        // When either end is null, the source_destination key is left out of the map rather than
        // sent empty.
        if (source != null && destination != null) {
            gaMap["source_destination"] = getSourceDestinationKey(source, destination)
        }
        gaMap["trip_type"] = if (isRoundTrip) "Round" else "One-way"
        gaMap["tuple_position"] = tuplePosition.toString()
        gaMap["bus_operator"] = operatorName
        gaMap["bus_rating"] = rating
        gaMap["bus_type"] = ferryClass
        val daysDifference = DateUtils.getDaysDifferenceFromCurrentWithoutTime(
            DateUtils.SDF_YYYY_MM_DD.format(onwardDoj.date)
        )
        gaMap["doj_doi"] = daysDifference.toString()
        // Booleans are sent as the words "Yes" or "No", not true or false.
        gaMap["data_prefilled"] = if (isDataPrefilled) "Yes" else "No"
        AnalyticsEngine.getInstance().pushEvent("ferry_cust_info_load", gaMap)
    }

    fun ferryPaymentPageLaunchEvent(
        source: CityData?,
        destination: CityData?,
        isRoundTrip: Boolean,
        onwardDoj: DateOfJourneyData?,
        tuplePosition: String,
        operatorName: String,
        rating: String,
        ferryClass: String
    ) {
        val gaMap = HashMap<String, String>()
        gaMap["user_type"] = if (AuthUtil.isUserSignedIn()) "Logged-in" else "Guest"
        gaMap["language"] = language2
        gaMap["currency_type"] = AppUtils.getAppCurrencyName()
        if (source != null && destination != null) {
            gaMap["source_destination"] = getSourceDestinationKey(source, destination)
        }
        gaMap["trip_type"] = if (isRoundTrip) "Round" else "One-way"
        gaMap["tuple_position"] = tuplePosition
        gaMap["bus_operator"] = operatorName
        gaMap["bus_rating"] = rating
        // Any case of "business" becomes "Business", and every other class, including an empty
        // string, is reported as "Economy". Earlier events send ferryClass unchanged.
        gaMap["bus_type"] = if (ferryClass.equals("business", ignoreCase = true)) "Business" else "Economy"
        // When no journey date is known, doj_doi is left out of the map.
        if (onwardDoj != null) {
            val daysDifference = DateUtils.getDaysDifferenceFromCurrentWithoutTime(
                DateUtils.SDF_YYYY_MM_DD.format(onwardDoj.date)
            )
            gaMap["doj_doi"] = daysDifference.toString()
        }
        AnalyticsEngine.getInstance().pushEvent("ferry_payment_screen_load", gaMap)
    }

    fun ferryThankYouPageLaunchEvent(
        source: String,
        destination: String,
        isRoundTrip: Boolean,
        onwardDoj: DateOfJourneyData?,
        operatorName: String,
        instrumentName: String
    ) {
        val bds = BookingDataStore.getInstance()
        val gaMap = HashMap<String, String>()
        gaMap["user_type"] = if (AuthUtil.isUserSignedIn()) "Logged-in" else "Guest"
        gaMap["language"] = language2
        gaMap["currency_type"] = AppUtils.getAppCurrencyName()

        // The route stored in BookingDataStore takes priority. The source and destination strings
        // passed in are used only when either stored city is null, and they are joined as given,
        // for example "A" and "B" give "A_B".
        if (bds.getSourceCity() != null &&
            bds.getDestCity() != null) {
            gaMap["source_destination"] = getSourceDestinationKey(
                bds.getSourceCity(),
                bds.getDestCity()
            )
        } else {
            gaMap["source_destination"] = source + "_" + destination
        }

        gaMap["trip_type"] = if (isRoundTrip) "Round" else "One-way"
        // Tuple position comes from the booking store and falls back to "NA" when it has none.
        gaMap["tuple_position"] = bds.getTuplePos() ?: "NA"
        gaMap["bus_operator"] = operatorName
        // If there is no selected bus, no rating object or no rating value, the chain yields null,
        // and Kotlin's toString on a null value stores the text "null".
        gaMap["bus_rating"] = bds.getSelectedBus()?.getBusRating()?.totRt.toString()
        if (onwardDoj != null) {
            val daysDifference = DateUtils.getDaysDifferenceFromCurrentWithoutTime(
                DateUtils.SDF_YYYY_MM_DD.format(onwardDoj.date)
            )
            gaMap["doj_doi"] = daysDifference.toString()
        }

        gaMap["payment_instrument"] = instrumentName
        AnalyticsEngine.getInstance().pushEvent("ferry_show_ticket_screen_load", gaMap)
    }



    /**
     * Uses raw names under separate source and destination keys, and leaves out the user, language
     * and currency fields that the screen events carry.
     */
    fun ferrySearchOops(source: CityData, destination: CityData, onwardDoj: DateOfJourneyData) {
        val gaMap = HashMap<String, String>()
        gaMap["source"] = source.name
        gaMap["destination"] = destination.name

        val daysDifference = DateUtils.getDaysDifferenceFromCurrentWithoutTime(
            DateUtils.SDF_YYYY_MM_DD.format(onwardDoj.date)
        )
        gaMap["doj_doi"] = daysDifference.toString()
        AnalyticsEngine.getInstance().pushEvent("ferrySearchOOPs", gaMap)
    }

    fun ferryDeepLinkEvent(type: String, route: String) {
        // Sends only the two values passed in, with no user, language or currency fields.
        val gaMap = hashMapOf("type" to type, "source_destination" to route)
        AnalyticsEngine.getInstance().pushEvent("ferry_home_launch_from_seo", gaMap)
    }

    companion object {

        /**
         * The getter recomputes the name on every read, so a language change in the app shows up
         * in the next event without rebuilding anything.
         */
        @JvmStatic
        val language2: String
            get() = Utils.getLanguageName(AppUtils.getAppLanguage())

        // Uses the city name for cities and the parent location name for other location types
        @JvmStatic
        fun getSourceDestinationKey(source: CityData, destination: CityData): String {
            // For example, a CITY source named A and a destination point whose parent location is
            // B give "A_B".
            return "${if(source.locationType == CityData.LocationType.CITY) source.name else source.parentLocationName}" +
                    "_${if(destination.locationType == CityData.LocationType.CITY) destination.name else destination.parentLocationName}"
        }
    }
}
