/*
 * Reports the Android platform name, built from the device's SDK level.
 */
package com.lorralin.shared.metro

class AndroidPlatform : Platform {
    override val name: String = "Android ${android.os.Build.VERSION.SDK_INT}"
}
