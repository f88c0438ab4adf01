package `in`.dortarix.trident.core

import android.util.DisplayMetrics

/**
 * Reports the display's scaled density as text, formatted through DeviceInfoCollector.formatFloat.
 */
internal class ScaledDensityProvider(
    private val activity: DeviceInfoCollector,
    private val metrics: DisplayMetrics
) : () -> String {
    override fun invoke(): String {
        return DeviceInfoCollector.formatFloat(
            activity,
            metrics.scaledDensity
        )
    }
}
