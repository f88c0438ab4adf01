package `in`.redbus.android.data.objects.personalisation

import com.lorralin.core.utils.data.MemCache
import kotlin.jvm.JvmStatic

class TabHolder {

    companion object {
        const val BUS = 0
        const val HOTEL = 1
        const val BUS_HIRE = 2
        const val RECHARGE = 3
        const val CARS = 4

        /**
         * Re-reads MemCache feature config on every access; nothing is cached.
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

                // True only when hotels, bus hire, recharge and cars are all disabled. BUS is
                // never counted.
                return count == 0
            }
    }

    var tabId = 0
    var tabName: String = ""

}
