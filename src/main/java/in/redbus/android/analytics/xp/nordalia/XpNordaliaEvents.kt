/*
 * Turns experiences-screen state into nested property maps for the Nordalia tracker, with one
 * method per screen launch. The convert extension serializes an object to JSON with Gson and
 * parses it back as the requested type, which here flattens parameter objects into plain HashMaps.
 * Every method except the home-launch one puts screen arguments under a navParams key. The search
 * and additional-details methods send navParams as their only top-level key, while details and
 * customer info place title and other fields beside it.
 */
package `in`.redbus.android.analytics.xp.nordalia

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.redbus.android.activity.XPCustomerCount
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletData
import `in`.redbus.android.data.objects.foodmodel.xpdetails.ActivityOffer
import `in`.redbus.android.data.objects.foodmodel.xpdetails.ActivityRatePlan
import `in`.redbus.android.data.objects.foodmodel.xpdetails.RateInventory
import `in`.redbus.android.data.objects.foodmodel.xpdetails.WalletUsageRules
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPActivityParams
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPAdditionalDetailsParams
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPSearchParamState
import `in`.redbus.android.events.NordaliaEventsTracker
import `in`.redbus.android.foodandfun.helper.XPUtils

/**
 * Every method builds a property map and sends it through NordaliaEventsTracker under a name from
 * XpNordaliaScreenEvents.
 */
object XpNordaliaEvents {

    // Round-trips the receiver through JSON to turn it into an instance of type R
    inline fun <reified T : Any?, reified R> T.convert(): R =
        Gson().let { it.fromJson<R>(it.toJson(this), object : TypeToken<R>() {}.type) }


    /**
     * Entries are put even when an argument is null, so the map always has these four keys. The
     * key WalletBalance is capitalised, unlike the rest.
     */
    fun sendFoodHomeLaunchedEvent(loggedIn: Boolean?, balance: Double?, location: String?, currency: String?) {
        val eventProperties = HashMap<String, Any?>()
        eventProperties["loggedIn"] = loggedIn
        eventProperties["WalletBalance"] = balance
        eventProperties["location"] = location
        eventProperties["currency"] = currency
        NordaliaEventsTracker.instance.trackEvents(XpNordaliaScreenEvents.XP_HOME, eventProperties)
    }
    fun sendXpAddnlDetailsLaunchEvent(params: XPAdditionalDetailsParams) {
        // With Gson's default settings, the JSON round trip drops null fields and reads every
        // number back as a Double. So an Int field holding 3 arrives in the map as 3.0.
        val map = params.convert<XPAdditionalDetailsParams, HashMap<String, Any?>>()
        NordaliaEventsTracker.instance.trackEvents(XpNordaliaScreenEvents.XP_ADDITIONAL_DETAILS, hashMapOf("navParams" to map))
    }

    fun sendXpCustInfoLaunchEvent(activityID: Int, cityID: Int, title: String, isFreehold: Boolean,
                                  ratePlan: ActivityRatePlan, rateInv: RateInventory, offer: ActivityOffer?, count: XPCustomerCount, total: Double, walletBal: WalletData?, walletUsage: WalletUsageRules) {
        val map = hashMapOf<String, Any?>()
        map["title"] = title
        map["ratePlanName"] = ratePlan.name
        map["validDaysOfWeek"] = ratePlan.validDaysOfWeek

        // Only payable, offer and core are read from the result, and offer and core are nested
        // under walletUsage.
        val components = XPUtils.calcPriceComponents(total, offer, walletUsage, walletBal)
        map["payableAmount"] = components.payable
        map["walletUsage"] = hashMapOf("offer" to components.offer, "core" to components.core)
        // The discount is whatever the price components took off the total. For example, a total
        // of 1000.0 with payable 850.0 gives 150.0.
        map["totalDiscount"] = total - (components.payable)
        // ratePlan and rateInv are flattened into maps, while offer and count go in as the objects
        // themselves, and offer may be null.
        val navParams = hashMapOf("activityID" to activityID, "cityID" to cityID, "title" to title, "isFreehold" to isFreehold,
                "ratePlan" to ratePlan.convert<ActivityRatePlan, HashMap<String, Any?>>(),
                "rateInv" to rateInv.convert<RateInventory, HashMap<String, Any?>>(),
                "offer" to offer, "count" to count)
        map["navParams"] = navParams
        NordaliaEventsTracker.instance.trackEvents(XpNordaliaScreenEvents.XP_CUST_INFO, map)
    }

    /**
     * This navParams uses the same four keys as the customer-info navParams, and title also
     * appears at the top level.
     */
    fun sendXpDetailsLaunchEvent(params: XPActivityParams) {
        val map = hashMapOf<String, Any?>()
        map["title"] = params.title
        val map1 = HashMap<String, Any?>()
        map1["activityID"] = params.activityId
        map1["cityID"] = params.cityId
        map1["title"] = params.title
        map1["isFreehold"] = params.isFreeHold
        map["navParams"] = map1
        NordaliaEventsTracker.instance.trackEvents(XpNordaliaScreenEvents.XP_DETAILS, map)
    }

    fun sendXpSRPLaunchEvent(searchParamState: XPSearchParamState) {
        val map = hashMapOf<String, Any?>()
        map["title"] = searchParamState.params.title
        map["categoryTags"] = searchParamState.params.categoryTags
        map["loc"] = searchParamState.params.locationParams
        map["sortBy"] = searchParamState.params.sortBy
        // Safe calls leave cityID and cityName null when locationParams is null, while loc already
        // holds the whole location object.
        map["cityID"] = searchParamState.params.locationParams?.cityId
        map["cityName"] = searchParamState.params.locationParams?.cityName
        // Unlike the other keys, filters is added only when it is non-null, so the key is absent
        // rather than null.
        searchParamState.params.filters?.let { map["filters"] = it }

        // Nesting the whole map means the event's top level has navParams as its single key.
        NordaliaEventsTracker.instance.trackEvents(XpNordaliaScreenEvents.XP_SEARCH, hashMapOf("navParams" to map))
    }



}
