/*
 * Builds home-screen analytics payloads and pushes each one as a named event through
 * AnalyticsEngine. Most methods fill a map with home_clicks and home_values, then add the user
 * type, country and line of business, and push one event. pushHomeEvent holds that pattern for the
 * bottom-nav, tile and nudge events. sendPokusInitiatedEvent reads experiment variants from Pokus
 * and PokusDataStore and reports them as initiated, mostly only while MemCache holds a Pokus
 * response. Two pieces of state are shared across calls: the mutable eventName and the
 * sentOnceEvents set used by sendLanguageSwitchEvent.
 */
package `in`.redbus.android.homeV2

import android.content.Context
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.analytics.GA4.EventsAnalyticsUtils
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.pokus.PokusDataStore
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils
import java.util.HashMap
import kotlin.Pair

internal object HomeV2Events {
    /**
     * lobTileTapped and sendHomeAutoEvent both read this at call time, so assigning it renames
     * their later events; bottomNavTap ignores it and picks its own name.
     */
    var eventName = "COMMON_HOME"

    fun bottomNavTap(value: String, lob: String) {
        // Only an exact "Bus" selects BUS_HOME, so "bus" or any other line of business is sent as
        // COMMON_HOME.
        pushHomeEvent(eventName = if (lob == "Bus") "BUS_HOME" else "COMMON_HOME", eventValue = value, eventDescription = "bottom_nav_tap")
    }

    /**
     * This and the account-click method push the same walletOnBottomNav event and differ only in
     * home_clicks; every wallet enum value other than WALLET_NOT_VISIBLE is reported as shown.
     */
    fun sendBottomNavHomeLoadEvent() {
        val args = mutableMapOf<String, Any?>()
        val bookingDataStore = BookingDataStore.getInstance()

        args["screenName"] = "Home"
        args["home_values"] = if (bookingDataStore.walletEnumValue == BookingDataStore.Wallet_Change.WALLET_NOT_VISIBLE) {
            "Nav wallet not shown"
        } else {
            "Nav wallet shown"
        }
        args["home_clicks"] = "Home loaded"
        args[USER_TYPE_KEY] = AuthUtils.getUserType()
        // The lower-case "bus" here differs from the "Bus" that pushHomeEvent sends under the same
        // key.
        args[LOB] = "bus"
        args["selected_country"] = AppUtils.appCountry
        AnalyticsEngine.getInstance().pushEvent("walletOnBottomNav", args)
    }

    fun sendBottomNavAccountClickEvent() {
        val args = mutableMapOf<String, Any?>()
        val bookingDataStore = BookingDataStore.getInstance()

        args["screenName"] = "Home"
        args["home_values"] = if (bookingDataStore.walletEnumValue == BookingDataStore.Wallet_Change.WALLET_NOT_VISIBLE) {
            "Nav wallet not shown"
        } else {
            "Nav wallet shown"
        }
        args["home_clicks"] = "My account clicked"
        args[USER_TYPE_KEY] = AuthUtils.getUserType()
        args[LOB] = "bus"
        args["selected_country"] = AppUtils.appCountry
        AnalyticsEngine.getInstance().pushEvent("walletOnBottomNav", args)
    }

    /**
     * With once set, a repeat of the same name and payload is dropped. For example, two calls of
     * ("lang", "hi", true) push one event.
     */
    fun sendLanguageSwitchEvent(name: String, payload: String? = null, once: Boolean = false) {

        val map = hashMapOf<String, String>()
        map["home_clicks"] = name
        if (payload != null) {
            map["home_values"] = payload
        }

        //FOR SEND UNIQUE EVENT
        val second = Pair(name, map)
        // Only once calls check the set, but every pushed event is added below. A plain call
        // therefore also blocks a later once call with equal content, and nothing in this object
        // removes entries.
        if (once) {
            if (sentOnceEvents.contains(second)) {
                return
            }
        }

        AnalyticsEngine.getInstance().pushEvent("home_click_event", map)
        sentOnceEvents.add(second)
    }

    /**
     * The wallet model goes to the CLM funnel only for a signed-in user whose primary passenger
     * data has one; all other cases pass null.
     */
    fun sendHomePageCLMEvent() {
        if (AuthUtils.isUserSignedIn()) {
            val primaryPassengerData = Model.getPrimaryPassengerData()
            if (primaryPassengerData == null || primaryPassengerData.walletModel == null) {
                CLMFunnelEvent.onHomePageLoad(null)
            } else {
                CLMFunnelEvent.onHomePageLoad(primaryPassengerData.walletModel)
            }
        } else {
            CLMFunnelEvent.onHomePageLoad(null)
        }
    }

    /**
     * Every variant is read up front whatever the cache holds, and the events go out in the order
     * of the checks below.
     */
    fun sendPokusInitiatedEvent() {
        val srpStrikeCutExpValue = Pokus.getSinglePrimoScreenABVariant("primo_in_funnel_exp_v4")
        val insuranceScreenVariant = Pokus.getInsuranceScreenVariant("MANDATORY_INSURANCE_AB_V2")

        val cheaperThanTermainlABVariant = Pokus.getCheaperThanTerminalABVariant("CHEAPER_THAN_TERMINAL_PROD_AB")

        // Only the second value of each returned pair is used as the variant.
        val isInlineFiltersEnabled = Pokus.isInlineFiltersEnabled().second
        val isIDNseatEnabled = Pokus.isIDNSeatImgEnabled().second

        val redDealBoostVariant = Pokus.getRedDealBoostVariant()
        val repeatPerzABVariant = Pokus.getRepeatPerzABVariant()


        if (MemCache.getPokusResponse() != null && repeatPerzABVariant != null) {
            Pokus.sendExperimentInitiatedEvent("REPEAT_USER_PERZ_AB", repeatPerzABVariant)
        }
        if (MemCache.getPokusResponse() != null && redDealBoostVariant != null) {
            Pokus.sendExperimentInitiatedEvent("redDealBoost_AB", redDealBoostVariant)
        }
        if (MemCache.getPokusResponse() != null && isIDNseatEnabled != null) {
            Pokus.sendExperimentInitiatedEvent("IDN_SEAT_IMAGES_AB", isIDNseatEnabled)
        }
        if (MemCache.getPokusResponse() != null && isInlineFiltersEnabled != null) {
            Pokus.sendExperimentInitiatedEvent("SRP_INLINE_FILTERS_ENHANCED", isInlineFiltersEnabled)
        }

        if (MemCache.getPokusResponse() != null && srpStrikeCutExpValue != null) {
            // This experiment is reported as a boolean, true only when the variant string is
            // exactly "true".
            Pokus.sendExperimentInitiatedEvent("primo_in_funnel_exp_v4", srpStrikeCutExpValue == "true")
        }

        // Here and in several later checks, an empty variant string is treated as absent and
        // nothing is sent.
        if (MemCache.getPokusResponse() != null && insuranceScreenVariant != null && insuranceScreenVariant.isNotEmpty()) {
            Pokus.sendExperimentInitiatedEvent("MANDATORY_INSURANCE_AB_V2", insuranceScreenVariant)
        }

        val isBusCaroselEnabled = Pokus.isPreviouslyViewedBusesCarouselEnabled().second
        // Unlike the checks around it, this one does not require a cached Pokus response.
        if (isBusCaroselEnabled != null) {
            Pokus.sendExperimentInitiatedEvent("SRP_PVB_CAROUSEL_2", isBusCaroselEnabled)
        }

        val newUserStrikeThroughAbVariant = Pokus.isNewUserStrikeThroughEnabled().second
        if (newUserStrikeThroughAbVariant != null && MemCache.getPokusResponse() != null && newUserStrikeThroughAbVariant.isNotEmpty()) {
            Pokus.sendExperimentInitiatedEvent("NEW_USER_STRIKE_THROUGH", newUserStrikeThroughAbVariant)
        }
        if (MemCache.getPokusResponse() != null && cheaperThanTermainlABVariant != null && cheaperThanTermainlABVariant.isNotEmpty()) {
            Pokus.sendExperimentInitiatedEvent("CHEAPER_THAN_TERMINAL_PROD_AB", cheaperThanTermainlABVariant)
        }

        // The experiment key comes from the feature config and not from a constant. Nothing is
        // sent when the config or key is null, the key is empty, or Pokus returns no value for it.
        if (MemCache.getFeatureConfig() != null) {
            val srpExpKey = MemCache.getFeatureConfig().srpSortEnabledKey
            if (srpExpKey != null) {
                val expValue = Pokus.getSrpSortExpKey(MemCache.getFeatureConfig().srpSortEnabledKey)
                if (srpExpKey.isNotEmpty() && expValue != null) {
                    Pokus.sendExperimentInitiatedEvent(srpExpKey, expValue)
                }
            }
        }

        // No null or empty check is made on the variant here; a cached response is the only
        // condition.
        if (MemCache.getPokusResponse() != null) {
            val expValue = Pokus.rtcRatingAbVariant
            Pokus.sendExperimentInitiatedEvent("RTC_RATING_AB", expValue)
        }

        if (MemCache.getPokusResponse() != null) {
            // The value "V2" is fixed, so this event is sent with it whenever a Pokus response is
            // cached.
            val expValue ="V2"
            Pokus.sendExperimentInitiatedEvent("MINIMAL_V2_CUST_INFO", expValue)
        }

        val redDealExpValue = PokusDataStore.getActualPokusExpValue("RED_DEAL_AB")
        if (MemCache.getPokusResponse() != null && redDealExpValue != null && redDealExpValue.isNotEmpty()) {
            Pokus.sendExperimentInitiatedEvent("RED_DEAL_AB", redDealExpValue)
        }

        // For the SRP grid UI
        val srpGridSortExpValue = PokusDataStore.getActualPokusExpValue("SRP_GRID_SORT_AB")
        if (MemCache.getPokusResponse() != null && srpGridSortExpValue != null && srpGridSortExpValue.isNotEmpty()) {
            Pokus.sendExperimentInitiatedEvent("SRP_GRID_SORT_AB", srpGridSortExpValue)
        }

        val rePassAbExpValue = PokusDataStore.getActualPokusExpValue("redpass_testv2")
        if (MemCache.getPokusResponse() != null && rePassAbExpValue != null && rePassAbExpValue.isNotEmpty()) {
            Pokus.sendExperimentInitiatedEvent("redpass_testv2", rePassAbExpValue)
        }

        // Freebie v2
        val freebieExperimentValue = PokusDataStore.getActualPokusExpValue("FREEBIE_EXP_AB_V2")
        if (MemCache.getPokusResponse() != null && freebieExperimentValue != null && freebieExperimentValue.isNotEmpty()) {
            Pokus.sendExperimentInitiatedEvent("FREEBIE_EXP_AB_V2", freebieExperimentValue)

            // The extra freebie event reports its variantName from the free-cancellation lookup,
            // not from the FREEBIE_EXP_AB_V2 value checked above.
            val args: MutableMap<String, Any?> = HashMap()
            args["ab_exp_clicks"] = "fc_funnel"
            args["ab_exp_values"] = "Home"
            args["variantName"] = Pokus.isNewUserFreeCancellationEnabled().second
            args[USER_TYPE_KEY] = AuthUtils.getUserType()
            AnalyticsEngine.getInstance().pushEvent("ab_exp_fc_freebie", args)
        }
    }

    /**
     * Pushes the caller's event name with home_clicks as its only key; sendRydeSunsetEvent below
     * builds the same payload.
     */
    fun sendMinPriceCalendarDisplayEvent(eventName: String, eventDescription: String) {
        val params: MutableMap<String, String> = HashMap()
        params["home_clicks"] = eventDescription
        AnalyticsEngine.getInstance().pushEvent(eventName, params)
    }

    fun sendRydeSunsetEvent(eventName: String, eventDescription: String) {
        val params: MutableMap<String, String> = HashMap()
        params["home_clicks"] = eventDescription
        AnalyticsEngine.getInstance().pushEvent(eventName, params)
    }

    private const val LOB = "lob"
    private const val USER_TYPE_KEY = "userType"


    /**
     * The event name is whatever eventName holds when this runs, "COMMON_HOME" unless it has been
     * reassigned.
     */
    fun lobTileTapped(value: String) {
        pushHomeEvent(eventName = eventName, eventValue = value, eventDescription = "LOB Tile tapped")
    }

    fun returnTripBottomSheetDisplay() {
        // The name, value and description are all fixed, so every display yields an identical
        // event.
        pushHomeEvent(eventName = "return_trip_nudge", eventValue = "homeScreen", eventDescription = "Offer Unlocked Nudge loaded")
    }

    fun sendHomeAutoEvent(value: String) {
        val params = mutableMapOf<String, Any?>()
        params["home_clicks"] = "Auto ride"
        params["home_values"] = value
        // This method sends the ISO country under "country" and sends no user type or line of
        // business.
        params["country"] = AppUtils.appCountryISO
        AnalyticsEngine.getInstance().pushEvent(eventName, params)
    }

    fun sendLocationPermissionEvents(context: Context) {
        val busScreenEvents = RBAnalyticsEventDispatcher.getInstance().busScreenEvents
        // GPS state is read at call time and handed over with the context; the permission lookup
        // and push happen in the bus screen events object.
        busScreenEvents.fetchAndSendLocationPermissionEvents("location_permission_status", context, Utils.isGPSEnabled(context))
    }

    /**
     * The line of business is fixed to "BTT", and is_mriConsumed is always sent as true, whatever
     * the caller passes.
     */
    fun homeScreenEventPusherBtt(eventName: String, value: String, eventDescription: String) {
        val params = hashMapOf<String, Any?>()

        params["home_clicks"] = eventDescription
        params["home_values"] = value

        params.put(LOB, "BTT")
        params.put("signin_status", EventsAnalyticsUtils.getSignInStatus())
        params.put("country", AppUtils.appCountryISO)
        params.put("is_mriConsumed", true)

        AnalyticsEngine.getInstance().pushEvent(eventName, params);
    }

    /**
     * home_values is left out when value is null. The user type comes from the core communicator
     * and is left out when the instance or its user type is null.
     */
    fun womenBottomSheetEvent(value: String?, eventDescription: String) {
        val appCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()
        val params = mutableMapOf<String, Any>()

        params.put("home_clicks", eventDescription)

        if (value != null) {
            params.put("home_values", value)
        }

        params.put("screenName", "Home")
        appCommunicatorInstance?.getUserType()?.let { params.put(USER_TYPE_KEY, it) }

        params.put("selected_country", AppUtils.appCountry)

        // All women bottom-sheet interactions share the Cohort_funnel event name; they differ only
        // in home_clicks and home_values.
        AnalyticsEngine.getInstance().pushEvent("Cohort_funnel", params)
    }

    /**
     * Holds every event pushed by sendLanguageSwitchEvent as a name and payload pair, for the once
     * check.
     */
    private val sentOnceEvents = hashSetOf<Pair<String, MutableMap<String, String>>>()

    /**
     * Shared payload for the home events. lob is always "Bus", even when the name is COMMON_HOME,
     * and the country is sent as its ISO code.
     */
    private fun pushHomeEvent(eventName: String, eventValue: String, eventDescription: String) {

        val args = hashMapOf<String, Any?>()

        args.put("home_clicks", eventDescription)
        args.put("home_values", eventValue)
        args[LOB] = "Bus"
        val userType = AuthUtils.getUserType()
        args[USER_TYPE_KEY] = userType
        args["selected_country"] = AppUtils.appCountryISO
        AnalyticsEngine.getInstance().pushEvent(eventName, args)
    }
}
