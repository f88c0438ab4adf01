/*
 * Holds process-wide context, device ID and version name. All three stay null until initialiseUtil
 * runs, and each later call overwrites them.
 */
package com.lorralin.mapsdk.util

import android.content.Context
import android.provider.Settings

object RedBusMapInitParam {

    var mContext: Context? = null
    var deviceId: String? = null
    var versionName: String? = null


    fun initialiseUtil(context: Context){
        mContext=context

        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
        versionName = "1.9"
    }

}
