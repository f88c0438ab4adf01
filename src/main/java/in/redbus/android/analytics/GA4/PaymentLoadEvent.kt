/*
 * Builds and pushes one "payment_Load" event when the payment screen loads. Most dimensions are
 * read at call time from EventsAnalyticsUtils, AppUtils, AuthUtils and BookingDataStore, so those
 * stores must already hold the selected bus and journey. Only the insurance choice and the GST
 * city and type come from the caller.
 */
package `in`.redbus.android.analytics.GA4

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.AuthUtils

object PaymentLoadEvent {
    fun onPaymentScreenLoad(isInsuranceSelected: Boolean, gstCity: String, gstType: String) {

        val map = hashMapOf<String, Any?>(
            "eventCategory" to "App_load",
            "eventAction" to "screen_load"
        )

        map["eventLabel"] = "Payment Page"
        map["bus_type"] = EventsAnalyticsUtils.getBusType()
        map["deck_type"] = EventsAnalyticsUtils.getDeckType()
        map["price"] = EventsAnalyticsUtils.getPrice()
        map["bus_rating"] = EventsAnalyticsUtils.getRating()
        map["bus_operator"] = EventsAnalyticsUtils.getOperator()
        map["source_destination"] = EventsAnalyticsUtils.getSourceDestination("", false)
        map["doj"] = EventsAnalyticsUtils.getDOJ()
        map["currency"] = AppUtils.getAppCurrencyName()
        // page_launch is the string "yes" here, while the ticket details event sends a Boolean
        // true.
        map["page_launch"] = "yes"
        map["is_best_price"] = EventsAnalyticsUtils.getBestPriceInfo()
        map["primo"] = EventsAnalyticsUtils.isPrimo()
        map["is_lmb"] = EventsAnalyticsUtils.isLmb()
        map["signin_status"] = AuthUtils.getUserLoginStatus()
        map["is_nitro"] = EventsAnalyticsUtils.isNitroFlow()
        map["is_hotDeal"] = EventsAnalyticsUtils.isHotDeal()
        map["insurance"] = isInsuranceSelected
        map["doj_doi"] = EventsAnalyticsUtils.getDOJDOIDiff()
        map["selected_country"] = AppUtils.getAppCountryISO()

        // rb_user_id is only added for signed-in users. It falls back to "" when the shared prefs
        // are null or hold no "userIdHash".
        if (AuthUtils.isUserSignedIn()) {
            map["rb_user_id"] =
                AppUtils.getCommonSharedPrefs()?.getString("userIdHash", "") ?: ""
        }

        // A null tuple position is reported as "-1".
        map["tuple_position"] =
            BookingDataStore.getInstance().tuplePos ?: "-1"
        map["gst_city"] = gstCity
        map["type"] = gstType
        map["language"] =
            AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
        map["no_of_pax"] = EventsAnalyticsUtils.getSelectedSeat()
        val hasChildPax = EventsAnalyticsUtils.hasChildPax()
        // Both child flags are sent as "Yes"/"No" strings, not Booleans.
        map["hasChildPax"] = if(hasChildPax) "Yes" else "No"
        // Child-fare availability is derived from the persuasion tags of the selected bus, not
        // from the passengers.
        val childFareAvailable = EventsAnalyticsUtils.hasChildFarePersuasion(EventsAnalyticsUtils.getSelectedBusPersuasionTags())
        map["childFareAvailable"] = if(childFareAvailable) "Yes" else "No"
        map.toString()
        AnalyticsEngine.getInstance().pushEvent("payment_Load", map)
    }
}
