/*
 * Defines the ids of the five home tabs and parallel arrays of their name and icon resources, plus
 * a check on the cached feature config for whether any tab besides bus is enabled. Each instance
 * holds one tab's id, name, name resource and both icon resources, matching one index of those
 * arrays.
 */
package `in`.redbus.android.data.objects.personalisation

import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class TabHolder {

    companion object {
        /**
         * These values double as array positions, so their order must match every array below; for
         * example, RECHARGE = 3 selects R.string.recharge and the recharge icons.
         */
        const val BUS = 0
        const val HOTEL = 1
        const val BUS_HIRE = 2
        const val RECHARGE = 3
        const val CARS = 4

        /**
         * Tab names and icons, indexed by the tab constants above.
         */
        @JvmField
        val tabNames = intArrayOf(R.string.bus, R.string.hotels, R.string.bus_hire_title, R.string.recharge, R.string.cabs)

        @JvmField
        val tabSelectedIcons = intArrayOf(R.drawable.ic_home_bus_selected, R.drawable.ic_home_hotel_selected, R.drawable.ic_home_bus_hire_selected, R.drawable.ic_home_recharge_selected, R.drawable.ic_home_cars_selected)

        @JvmField
        val tabUnSelectedIcons = intArrayOf(R.drawable.ic_home_bus_unselected, R.drawable.ic_home_hotel_unselected, R.drawable.ic_home_bus_hire_unselected, R.drawable.ic_home_recharge_unselected, R.drawable.ic_home_cars_unselected)

        /**
         * True only when hotels, bus hire, recharge and cars are all disabled. Each flag is read
         * from the feature config again on every access.
         */
        @JvmStatic
        val isSingleTab: Boolean
            get() {
                var count = 0
                if (MemCache.getFeatureConfig().isHotelsEnabled) {
                    count++
                }

                if (MemCache.getFeatureConfig().getIsBusHireEnabled()) {
                    count++
                }

                if (MemCache.getFeatureConfig().isRechargeEnabled) {
                    count++
                }

                if (MemCache.getFeatureConfig().isCarsEnabled()) {
                    count++
                }

                return count == 0
            }
    }

    var tabId = 0
    var tabName: String = ""
    var tabNameResId = 0
    var selectedTabIcon = 0
    var unSelectedTabIcon = 0

}
