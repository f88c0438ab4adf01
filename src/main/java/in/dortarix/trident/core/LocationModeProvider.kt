/*
 * Reports whether location is on. From Android P onward it returns "true" or "false" from
 * LocationManager, or null when that service is not available. Earlier versions read the
 * "location_mode" secure setting through the collector.
 */
package `in`.dortarix.trident.core

import android.content.Context
import android.location.LocationManager
import android.os.Build

internal class LocationModeProvider(private val collector: DeviceInfoCollector) : () -> Any? {
    override operator fun invoke(): Any? =
        collector.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isLocationEnabled?.toString()
            } else {
                getSecureSetting("location_mode")
            }
        }
}
