package com.lorralin.mapsdk.init

import android.content.Context

/**
 * Set-up of the maps SDK, done once by the app at start.
 */
interface RedbusMapSdkProvider {
    fun init(context: Context)
}
