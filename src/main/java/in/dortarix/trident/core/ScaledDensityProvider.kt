package `in`.dortarix.trident.core

import android.util.DisplayMetrics

/**
 * Reports the display's scaled density as text, formatted through DeviceInfoCollector.formatNumber.
 */
internal class ScaledDensityProvider(
    private val activity: DeviceInfoCollector,
    private val metrics: DisplayMetrics
) : () -> String {
    override fun invoke(): String {
        return activity.formatNumber(
            metrics.scaledDensity
        ) ?: ""  // formatNumber's String? is never null here
    }
}
