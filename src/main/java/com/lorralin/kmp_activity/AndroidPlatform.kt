/*
 * Android implementation of Platform, named with the device's SDK level.
 */
package com.lorralin.kmp_activity

import android.os.Build

class AndroidPlatform : Platform {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
}
