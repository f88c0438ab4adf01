package `in`.dortarix.trident.core

import android.provider.Settings

internal class FontScaleProvider(private val collector: DeviceInfoCollector) : () -> Any? {
    // A whole-number scale is formatted as an Int, any other as a Float
    override operator fun invoke(): Any? =
        collector.run { with(context) {
            // Example: a stored 1.0 yields 1, while 1.15 stays 1.15 as a Float.
            FontScaleSettingReader(contentResolver, Settings.System.FONT_SCALE, 1f)
        } }.let { it.toDouble().let { if (it % 1 == 0.0) it.toInt() else it.toFloat() } }.let(FontScaleFormatter)
}
