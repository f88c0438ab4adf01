package `in`.dortarix.trident.core

import android.util.DisplayMetrics

class DensityProvider(
    private val deviceData: DeviceInfoCollector,
    private val metrics: DisplayMetrics
) : () -> Any?{
    override fun invoke(): Any? {
        // Uses vertical dpi only. Formatting comes from formatNumber on deviceData.
        return deviceData.run { formatNumber(metrics.ydpi) }
    }
}
