/*
 * Reads feature and A/B flags from Evdezo remote configs as booleans, always falling back to
 * false. Most keys take the country ISO as a suffix, so one build can carry different values per
 * country. A few keys are global, and one flag also depends on the local feature config.
 */
package `in`.redbus.android.appConfig.evdezo

import `in`.redbus.android.App
import com.lorralin.core.utils.data.MemCache

import io.evdezo.configs.EvdezoConfigs

/**
 * Evdezo flags, all false when Evdezo holds no value. Keys ending in the app country ISO toggle
 * per country, e.g. "busDetailsAB_" + "IN" gives "busDetailsAB_IN".
 */
object EvdezoConfig {

    @JvmStatic
    fun getHomePageSearchButtonABVariant(): Boolean {
        return EvdezoConfigs.getBoolean("homePageSearchButtonAB_" + App.getAppCountryISO(), false)
    }

    @JvmStatic
    fun getSeatLayoutBusDetailsABVariant(): Boolean {
        return EvdezoConfigs.getBoolean("busDetailsAB_" + App.getAppCountryISO(), false)
    }

    /**
     * The key has no country suffix, so this flag has the same value in every country.
     */
    @JvmStatic
    fun isSRPV4ABVariantEnabled(): Boolean {
        return EvdezoConfigs.getBoolean("isV4SRPEnabled_AB", false)
    }

    @JvmStatic
    fun isSRPTupleV3Variant(): Boolean {
        return EvdezoConfigs.getBoolean("searchTupleAB_" + App.getAppCountryISO(), false)
    }

    /**
     * Global key with no country suffix.
     */
    @JvmStatic
    fun isAddonFullPageInAB(): Boolean {
        return EvdezoConfigs.getBoolean("AddonFullPageAB", false)
    }

    @JvmStatic
    fun isIntShortRouteEnabled(): Boolean {
        return EvdezoConfigs.getBoolean("ENABLE_INT_SHORT_ROUTE_" + App.getAppCountryISO(), false)
    }

    @JvmStatic
    fun isConvenienceFeeEnabled(): Boolean {
        return EvdezoConfigs.getBoolean("CONVENIENCE_FEE_" + App.getAppCountryISO(), false)
    }

    @JvmStatic
    fun isPaymentV3Enabled(): Boolean {
        return EvdezoConfigs.getBoolean("PaymentV3_AB_" + App.getAppCountryISO(), false)
    }

    /**
     * Global key with no country suffix.
     */
    @JvmStatic
    fun isOpenTicketABVariantEnabled(): Boolean {
        return EvdezoConfigs.getBoolean("ENABLE_OPEN_TICKET", false)
    }

    /**
     * True when either home screen flag is on. For example, category off and carousel on still
     * gives true.
     */
    @JvmStatic
    fun isNewHomeScreenEnabled() = isNewHomeScreenCategoryEnabled() || isNewHomeScreenCarousalEnabled()

    @JvmStatic
    fun isNewHomeScreenCategoryEnabled(): Boolean {
        return EvdezoConfigs.getBoolean(
            "home_screen_category_" + App.getAppCountryISO(),
            false
        )
    }

    @JvmStatic
    fun isNewHomeScreenCarousalEnabled(): Boolean {
        return EvdezoConfigs.getBoolean(
            "home_screen_carousal_" + App.getAppCountryISO(),
            false
        )
    }

    /**
     * Evaluation short-circuits. When MemCache reports insurance off, the result is false without
     * reading the remote value.
     */
    @JvmStatic
    fun isCustInfoInsuranceSelectionEnabled(): Boolean {
        // Both the local feature config and the Evdezo flag must be on; Evdezo is not queried when
        // insurance is disabled.
        return MemCache.getFeatureConfig().isInsuranceEnabled && EvdezoConfigs.getBoolean(
            "CustInfoInsuranceV2SelectionAB", false
        )
    }
}
