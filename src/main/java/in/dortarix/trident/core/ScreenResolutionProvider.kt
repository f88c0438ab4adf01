/*
 * Formats the display size as width x height in pixels, for example 1080x2400.
 */
package `in`.dortarix.trident.core

class ScreenResolutionProvider(private val deviceData: DeviceInfoCollector) : () -> String {
    override fun invoke(): String {
        with(deviceData.context.resources.displayMetrics) {
            return "${widthPixels}x${heightPixels}"
        }
    }
}
