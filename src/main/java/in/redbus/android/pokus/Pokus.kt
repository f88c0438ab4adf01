/*
 * Reads A/B experiment variants from PokusDataStore by string key and reports experiment exposure
 * to AnalyticsEngine under the event name pokus_experiment_initiated. Key holds the experiment
 * name strings that the accessors pass to PokusDataStore.getActualPokusExpValue. Each accessor
 * returns the raw variant (null when none is stored), substitutes the default V0, or turns the
 * variant into a flag, most often true only for V2. Accessors with a sendEvent flag push the
 * initiated event with the already-defaulted variant before returning. The country-specific keys
 * and sendExperimentInitiatedEvents both depend on AppUtils.getAppCountryISO, so their results
 * follow the app's country.
 */
package `in`.redbus.android.pokus

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache

/**
 * All the experiments involving pokus are listed here.
 */
object Pokus {

    /**
     * Pushes an experiment-initiated analytics event.
     */
    @JvmStatic
    fun sendExperimentInitiatedEvent(
        expConfigKey: String,
        expValue: String,
        expVariantId: Int,
    ) {
        // A new map is built per call, so each event carries only these three entries; this
        // overload alone also records the numeric variant id next to the name and value.
        val params = HashMap<String, Any>()
        params["experimentName"] = expConfigKey
        params["variantName"] = expValue
        params["expVariantId"] = expVariantId
        AnalyticsEngine.getInstance().pushEvent("pokus_experiment_initiated", params)
    }

    /**
     * Reports only the name and the variant; expValue is typed Any, and the sendEvent accessors
     * below resolve to this overload because they pass exactly two arguments.
     */
    @JvmStatic
    fun sendExperimentInitiatedEvent(expConfigKey: String, expValue: Any) {
        val params = HashMap<String, Any>()
        params["experimentName"] = expConfigKey
        params["variantName"] = expValue
        AnalyticsEngine.getInstance().pushEvent("pokus_experiment_initiated", params)
    }

    /**
     * Sends the same event and payload as the two-argument overload, with a user_id entry added.
     */
    @JvmStatic
    fun sendExperimentInitiatedEvent(expConfigKey: String, expValue: Any, userId: String) {
        val params = HashMap<String, Any>()
        params["experimentName"] = expConfigKey
        params["variantName"] = expValue
        params["user_id"] = userId
        AnalyticsEngine.getInstance().pushEvent("pokus_experiment_initiated", params)
    }

    /**
     * Pokus keys
     */
    object Key {
        // Feature specific keys
        const val ADDONS_BOTTOM_SHEET_AB: String = "ADDONS_BOTTOM_SHEET_AB"
        /**
         * PokusDataStore is queried by the string value, not the constant name, so renaming a
         * constant is harmless while editing its value switches to a different experiment; here,
         * for example, AKAP_ROUTE_AB looks up AKAP_ROUTE_AB_NEW.
         */
        const val AKAP_ROUTE_AB: String = "AKAP_ROUTE_AB_NEW"
        const val BROAD_MATCH_DISTANCE_SORT: String = "BROAD_MATCH_DISTANCE_SORT"
        const val BUS_SCORE_SORT: String = "BUS_SCORE_SORT_COL"
        const val CHEAPER_THAN_TERMINAL_PROD_AB: String = "CHEAPER_THAN_TERMINAL_PROD_AB"
        const val CUSTINFO_CANCEL_RESCHEDULE: String = "CUSTINFO_CANCEL_RESCHEDULE_V2"
        const val CUST_INFO_SCREEN_RDL_AB: String = "CUST_INFO_RDL_EXP"
        const val DRFM_PAYMENT_BACK_BUTTON: String = "DRFM_PAYMENT_BACK_BUTTON_V2"
        const val EARLY_BIRD_RED_DEAL: String = "EARLY_BIRD_RED_DEAL"
        const val FREEBIE_EXP_AB_V2: String = "FREEBIE_EXP_AB_V2"
        const val HOME_PAGE_SNACKBAR_AD_AB: String = "HOME_PAGE_SNACKBAR_AD_AB"
        const val HOME_SCREEN_RDL_AB: String = "HOME_PAGE_RDL_AB"
        const val IDN_SEAT_IMAGES_AB: String = "IDN_SEAT_IMAGES_AB"
        const val IDN_TOP_BO_FILTER_AB: String = "RedDeal_TopBO_Card"
        const val LOCATION_BASED_CLOSEST_BP_DISPLAY: String = "LOCATION_BASED_CLOSEST_BP_DISPLAY"
        const val LOCATION_BASED_CLOSEST_BP_SUGGESTION: String = "LOCATION_BASED_CLOSEST_BP_SUGGESTION"
        const val MANDATORY_INSURANCE_AB: String = "MANDATORY_INSURANCE_AB_V2"
        const val MANUAL_TRANSFER_REMOVAL: String = "MANUAL_TRANSFER_REMOVAL"
        const val MINIMAL_CUST_INFO: String = "MINIMAL_V2_CUST_INFO"
        const val MY_PERZ_SORT_AB: String = "perz_sort_MY"
        const val NEW_USER_ADDONS_UNCHECK: String = "NEW_USER_ADDONS_UNCHECK"
        const val NEW_USER_STRIKE_THROUGH: String = "NEW_USER_STRIKE_THROUGH"
        const val OFFER_DISCOVERY_AB_RTC: String = "OFFER_DISCOVERY_AB_RTC"
        const val PNR_TOOLKIT_EXP: String = "PNR_TOOLKIT"
        const val PRIMO_IN_FUNNEL: String = "primo_in_funnel_exp_v4"
        const val RAILS_COMMON_HOME_WIDGET: String = "RAILS_COMMON_HOME_WIDGET"
        const val REDDEAL_BOOST_AB: String = "redDealBoost_AB"
        const val REDPASS_AB: String = "redpass_testv2"
        const val REDPAY_RUBICON_EXP: String = "REDPAY_RUBICON_EXP"
        const val RED_DEAL_AB: String = "RED_DEAL_AB"
        const val REPEAT_PERZ_AB: String = "REPEAT_USER_PERZ_AB"
        const val RG_CARD_AB: String = "RG_MY_CustInfo_android"
        const val RTC_RATING_AB: String = "RTC_RATING_AB"
        const val SEAT_LAYOUT_AND_PAYMENT_RDL_AB: String = "SEAT_PAYMENT_RDL_AB"
        const val SEAT_PAYMENT_RDL_AB: String = "SEAT_PAYMENT_RDL_AB"
        const val SHRINK_SEARCH_WIDGET: String = "SHRINK_SEARCH_WIDGET"
        const val SORT_TYPE: String = "SORT_TYPE"
        const val SRP_CLOSEST_BP_AB: String = "SRP_CLOSEST_BP_AB"
        const val SRP_GRID_SORT_AB: String = "SRP_GRID_SORT_AB"
        const val SRP_INLINE_FILTERS: String = "SRP_INLINE_FILTERS_ENHANCED"
        const val SRP_OFFER: String = "SRP_OFFER_AB"
        const val SRP_PERZ_FILER_BS: String = "SRP_PERZ_FILER_BS"
        const val SRP_PVB_CAROUSEL = "SRP_PVB_CAROUSEL_2"
        const val SRP_RATING_EXP = "SRP_RATING_EXP"
        const val SRP_SCREEN_RDL_AB: String = "SRP_PAGE_RDL_AB"
        const val SRP_TUPLE_LIFT_AB: String = "SRP_TUPLE_LIFT_AB"
        const val TENTATIVE_ERROR_ENABLED: String = "TENTATIVE_ERROR_ENABLED"
        const val TM_EXP_ENHANCED: String = "TM_EXP_ENHANCED_V5"
        const val TUPLE_MERGE_EXP: String = "TUPLE_MERGE_EXP"
        const val UNIFIED_SRP: String = "UNIFIED_SRP"
        const val VOUCHER_PAYMENT_CONFIRMATION: String = "VOUCHER_PAYMENT_CONFIRMATION"

        // Country specific keys
        val SINGLE_BP_DP = "SINGLE_BP_DP_" + AppUtils.getAppCountryISO()
        /**
         * These are vals, not consts, so the country suffix is read once when Key is first
         * initialised; for an app country of ID this yields ROUND_TRIP_NUDGE_AB_ID, and later
         * country changes are not reflected.
         */
        val ROUND_TRIP_NUDGE_AB = "ROUND_TRIP_NUDGE_AB_" + AppUtils.getAppCountryISO()
        /**
         * Mutable shared flag on the Key object; any caller can change it and every later reader
         * sees the new value.
         */
        var SRP_AB = true
    }

    /**
     * Pushes an experiment-initiated event for every experiment of the app's country
     */
    fun sendExperimentInitiatedEvents() {
        // When nothing is cached, or the cached response has no data for the app's country, the
        // method returns without pushing any event.
        val pokusResponse = MemCache.getPokusResponse()
        if (pokusResponse != null) {
            val keyValsForCountry = pokusResponse.getData(AppUtils.getAppCountryISO())
            if (keyValsForCountry != null) {
                // Each key and variant pair becomes its own event with the same event name as the
                // single-experiment overloads, but without expVariantId or user_id.
                for ((key, value) in keyValsForCountry) {
                    AnalyticsEngine.getInstance().pushEvent(
                        "pokus_experiment_initiated",
                        mapOf("experimentName" to key, "variantName" to value)
                    )
                }
            }
        }
    }

    /**
     * Returns the stored variant unchanged, so null means no variant is stored for the key;
     * callers pick their own default.
     */
    @JvmStatic
    fun getNullablePokusValue(key: String): String? = PokusDataStore.getActualPokusExpValue(key)

    /**
     * Returns the variant for a key, or V0 if none is stored
     */
    @Deprecated("Use getPokusValueForKeyV2")
    @JvmStatic
    fun getPokusValueForKey(key: String): String {
        // Falls back to V0 on null, so a missing key and an explicit V0 assignment look the same
        // to callers.
        val pokusVal: String? = PokusDataStore.getActualPokusExpValue(key)

        return if (pokusVal == null) {
            "V0"
        } else {
            pokusVal
        }
    }

    @JvmStatic
    val isSeatLayoutABEnabled: Boolean
        get() {
            val actualPokusExpValue = PokusDataStore.getActualPokusExpValue(Key.SEAT_PAYMENT_RDL_AB)
            return true
        }

    @JvmStatic
    val isRubiRedPayEnabled: Boolean
        get() {
            val actualPokusExpValue = PokusDataStore.getActualPokusExpValue(Key.SEAT_PAYMENT_RDL_AB)
            // Reads the SEAT_PAYMENT_RDL_AB experiment and is true only for the variants V3 or V4;
            // V0, V2 or no stored value give false.
            return actualPokusExpValue == "V3" || actualPokusExpValue == "V4"
        }

    fun isPaymentBackButtonOfferEnabled(sendEvent: Boolean = false): Pair<Boolean, String> {
        // A missing variant is treated as V0 before both the event and the result, so the event
        // never carries null.
        val value = PokusDataStore.getActualPokusExpValue(Key.DRFM_PAYMENT_BACK_BUTTON) ?: "V0"
        if (sendEvent)
            sendExperimentInitiatedEvent(Key.DRFM_PAYMENT_BACK_BUTTON, value)
        // Inverted compared with the other flags: true for every variant except V2. For example,
        // null becomes V0 and gives (true, "V0"), while V2 gives (false, "V2").
        return Pair(value != "V2", value)
    }

    @JvmStatic
    val isSrpABEnabled: Boolean
        get() {
            return true
        }

    @JvmStatic
    fun getMinimalCustInfoExpVariant(): String = "V2"

    @JvmStatic
    val isCustInfoScreenABEnabled: Boolean
        get() {
            // The elvis default only keeps the comparison non-null; null, V0 or V3 all give false,
            // and only V2 gives true.
            return (PokusDataStore.getActualPokusExpValue(Key.CUST_INFO_SCREEN_RDL_AB)
                ?: "V0") == "V2"

        }

    @JvmStatic
    fun isPnrExpEnabled(): Boolean = PokusDataStore.getActualPokusExpValue(Key.PNR_TOOLKIT_EXP)?.let {
        it == "V2"
    } ?: true

    @JvmStatic
    val tupleMergeExpVariant: String?
        get() {
            // Returns the raw TM_EXP_ENHANCED variant, so null when none is stored.
            val actualPokusExpValue = PokusDataStore.getActualPokusExpValue(Key.TM_EXP_ENHANCED)
            return actualPokusExpValue
        }

    @JvmStatic
    fun getSrpOfferABVariant(key: String): String? = PokusDataStore.getActualPokusExpValue(key)

    @JvmStatic
    fun getAkapABVariant(key: String): String? = PokusDataStore.getActualPokusExpValue(key)

    @get:JvmStatic
    val redPassABVariant: String?
        get() = PokusDataStore.getActualPokusExpValue(Key.REDPASS_AB)

    @get:JvmStatic
    val redDealABExpVariant: String?
        get() = PokusDataStore.getActualPokusExpValue(Key.REDPAY_RUBICON_EXP)

    @JvmStatic
    fun getHomePageAdSnackBarABVariant(key: String): String? {
        val actualPokusExpValue = PokusDataStore.getActualPokusExpValue(key)
        return actualPokusExpValue
    }

    @JvmStatic
    fun getCheaperThanTerminalABVariant(key: String): String? {
        val actualPokusExpValue = PokusDataStore.getActualPokusExpValue(key)
        return actualPokusExpValue
    }

    @JvmStatic
    fun getRoundTripReturnNudge(key: String): String? = PokusDataStore.getActualPokusExpValue(key)

    @JvmStatic
    val rtcRatingAbVariant: String
        get() {
            // Defaults to V0 when nothing is stored, so the property is never null.
            var ratingAbVariant = PokusDataStore.getActualPokusExpValue(Key.RTC_RATING_AB)
            if (ratingAbVariant == null) ratingAbVariant = "V0"
            return ratingAbVariant
        }

    @JvmStatic
    fun getSrpSortExpKey(key: String): String? = PokusDataStore.getActualPokusExpValue(key)

    @JvmStatic
    val isCusInfoCancelRescheduleEnabled: Pair<Boolean, String?>
        get() {
            val value = PokusDataStore.getActualPokusExpValue(Key.CUSTINFO_CANCEL_RESCHEDULE)
            // The first element is true only for exactly V2, and the second keeps the raw value
            // including null, so callers can log the variant without a second lookup. For example,
            // no stored value gives (false, null).
            return Pair(value == "V2", value)
        }

    @JvmStatic
    fun isInlineFiltersEnabled(): Pair<Boolean, String?> {
        // Same pattern as isCusInfoCancelRescheduleEnabled: V2 gives (true, "V2"), and null gives
        // (false, null).
        val value = PokusDataStore.getActualPokusExpValue(Key.SRP_INLINE_FILTERS)
        return Pair(value == "V2", value)
    }

    @JvmStatic
    fun isNewUserStrikeThroughEnabled(): Pair<Boolean, String?> {
        val value = PokusDataStore.getActualPokusExpValue(Key.NEW_USER_STRIKE_THROUGH)
        return Pair(value == "V2", value)
    }

    @JvmStatic
    fun isManualTransferInstrumentRemovalEnabled(): Pair<Boolean, String?> {
        val value = PokusDataStore.getActualPokusExpValue(Key.MANUAL_TRANSFER_REMOVAL)
        return Pair(value == "V2", value)
    }

    /**
     * Unlike the nullable Pair accessors, the variant is defaulted to V0 first, so the second
     * element is non-null; with sendEvent true the event is pushed before the flag is computed.
     */
    fun isLocationBasedBpSuggestionEnabled(sendEvent: Boolean = false): Pair<Boolean, String> {
        val expName = Key.LOCATION_BASED_CLOSEST_BP_SUGGESTION
        val value = PokusDataStore.getActualPokusExpValue(expName) ?: "V0"
        if (sendEvent) sendExperimentInitiatedEvent(expName, value)
        return Pair(value == "V2", value)
    }

    /**
     * Same defaulting, event and V2 rule as isLocationBasedBpSuggestionEnabled, applied to the
     * FREEBIE_EXP_AB_V2 key.
     */
    fun isNewUserFreeCancellationEnabled(sendEvent: Boolean = false): Pair<Boolean, String> {
        val expName = Key.FREEBIE_EXP_AB_V2
        val value = PokusDataStore.getActualPokusExpValue(expName) ?: "V0"
        if (sendEvent) sendExperimentInitiatedEvent(expName, value)
        return Pair(value == "V2", value)
    }

    fun isLocationBasedNearbyBpDisplayEnabled(sendEvent: Boolean = false): Pair<Boolean, String> {
        val expName = Key.LOCATION_BASED_CLOSEST_BP_DISPLAY
        val value = PokusDataStore.getActualPokusExpValue(expName) ?: "V0"
        if (sendEvent) sendExperimentInitiatedEvent(expName, value)
        return Pair(value == "V2", value)
    }

    fun isEarlyBirdRedDealEnabled(sendEvent: Boolean = false): Pair<Boolean, String> {
        // Null becomes V0, giving (false, "V0"); only V2 enables the feature.
        val value = PokusDataStore.getActualPokusExpValue(Key.EARLY_BIRD_RED_DEAL) ?: "V0"
        if (sendEvent) sendExperimentInitiatedEvent(Key.EARLY_BIRD_RED_DEAL, value)
        return Pair(value == "V2", value)
    }

    @JvmStatic
    fun getCustInfoProceedButtonAb(): String? {
        // Uses a literal key string that has no constant in Key, so it must be edited here if the
        // experiment name changes.
        return PokusDataStore.getActualPokusExpValue("CI_PROCEED_BUTTON_AB")
    }

    @JvmStatic
    fun isSrpRatingExpEnabled(): Pair<Boolean, String?> {
        // The second element is null when no variant is stored, so callers cannot tell a missing
        // value from a plain false without checking it.
        val value = PokusDataStore.getActualPokusExpValue(Key.SRP_RATING_EXP)
        return Pair(value == "V2", value)
    }

    /**
     * True only when the PRIMO_IN_FUNNEL variant is V2
     */
    @get:JvmStatic
    val isPrimoHideABEnabled: Boolean
        get() {
            var primoValue = PokusDataStore.getActualPokusExpValue(Key.PRIMO_IN_FUNNEL)
            return primoValue != null && primoValue == "V2"
        }

    @JvmStatic
    fun isTentativeErrorEnable(): Pair<Boolean, String?> {
        // V2 gives (true, "V2"); any other variant or no stored value gives false with the raw
        // value.
        val value = PokusDataStore.getActualPokusExpValue(Key.TENTATIVE_ERROR_ENABLED)
        return Pair(value == "V2", value)
    }

    /**
     * The accessors from here down to getHomeScreenVariant apply no default, so callers receive
     * null when no variant is stored.
     */
    fun getRedDealBoostVariant(): String? = PokusDataStore.getActualPokusExpValue(Key.REDDEAL_BOOST_AB)

    fun getRepeatPerzABVariant(): String? = PokusDataStore.getActualPokusExpValue(Key.REPEAT_PERZ_AB)

    fun getPaymentConfirmationVariant(key: String): String? = PokusDataStore.getActualPokusExpValue(key)

    fun getInsuranceScreenVariant(key: String): String? = PokusDataStore.getActualPokusExpValue(key)

    /**
     * Generic lookup with the same result as getNullablePokusValue, for keys that have no
     * dedicated accessor.
     */
    fun getVariant(key: String): String? = PokusDataStore.getActualPokusExpValue(key)

    @JvmStatic
    fun getOfferDiscoveryVariant(key: String): String? = PokusDataStore.getActualPokusExpValue(key)

    /**
     * Despite the is prefix this returns the raw variant string or null, not a Boolean.
     */
    @JvmStatic
    fun isOfferDiscoveryRtcEnable(key: String): String? = PokusDataStore.getActualPokusExpValue(key)

    fun getHomeScreenVariant(key: String): String? = PokusDataStore.getActualPokusExpValue(key)

    @JvmStatic
    fun getBroadMatchDistanceSortExpVariant(): String? {
        // Returns the raw variant for BROAD_MATCH_DISTANCE_SORT, null when none is stored.
        val actualPokusExpValue = PokusDataStore.getActualPokusExpValue(Key.BROAD_MATCH_DISTANCE_SORT)
        return actualPokusExpValue
    }

    @JvmStatic
    fun getSrpGridSortVariant(): String? {
        // Sending back value of key SRP_GRID_SORT_AB
        val actualPokusExpValue = PokusDataStore.getActualPokusExpValue(Key.SRP_GRID_SORT_AB)
        // No default is applied, so callers must handle null.
        return actualPokusExpValue
    }

    @JvmStatic
    fun getSrpPerzFilterBsVariant(): String? {
        // Sending back value of key SRP_PERZ_FILER_BS
        val actualPokusExpValue = PokusDataStore.getActualPokusExpValue(Key.SRP_PERZ_FILER_BS)
        // No default is applied, so callers must handle null.
        return actualPokusExpValue
    }

    @JvmStatic
    fun getAddonBottomSheetAbVariant(key: String): String? {
        return PokusDataStore.getActualPokusExpValue(key)
    }

    fun isIDNTopBoFilterEnabled(): Pair<Boolean, String?> {
        // The key's value is RedDeal_TopBO_Card, so that is the experiment name queried; only V2
        // enables the filter.
        val value = PokusDataStore.getActualPokusExpValue(Key.IDN_TOP_BO_FILTER_AB)
        return Pair(value == "V2", value)
    }

    fun isIDNSeatImgEnabled(): Pair<Boolean, String?> {
        // V2 gives true; the raw value, possibly null, is returned alongside.
        val value = PokusDataStore.getActualPokusExpValue(Key.IDN_SEAT_IMAGES_AB)
        return Pair(value == "V2", value)
    }

    @JvmStatic
    fun getSinglePrimoScreenABVariant(key: String): String? {
        return PokusDataStore.getActualPokusExpValue(key)
    }

    @JvmStatic
    fun getSingleBPDPScreenABVariant(key: String): String? {
        return PokusDataStore.getActualPokusExpValue(key)
    }

    /**
     * Defaults to V0, so callers always get a variant string.
     */
    fun getSrpTupleLiftVariant(): String = PokusDataStore.getActualPokusExpValue(Key.SRP_TUPLE_LIFT_AB) ?: "V0"

    /**
     * Same V0 default as getSrpTupleLiftVariant, for the NEW_USER_ADDONS_UNCHECK experiment.
     */
    fun getNewUserAddonABVariant(): String = PokusDataStore.getActualPokusExpValue(Key.NEW_USER_ADDONS_UNCHECK) ?: "V0"

    /**
     * The stored variant is parsed as a decimal integer, so "2" gives 2 and a missing value gives
     * 1; a non-numeric value such as V2 makes toInt throw NumberFormatException to the caller.
     */
    @JvmStatic
    fun sortType(): Int = PokusDataStore.getActualPokusExpValue(Key.SORT_TYPE)?.run { toInt() } ?: 1

    @JvmStatic
    fun isPreviouslyViewedBusesCarouselEnabled(): Pair<Boolean, String?> {
        // V2 gives true; any other value, including null, gives false, and the raw value is
        // returned as the second element.
        val value = PokusDataStore.getActualPokusExpValue(Key.SRP_PVB_CAROUSEL)
        return Pair(value == "V2", value)
    }


}
