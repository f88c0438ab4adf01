/*
 * SDK entry point: init passes the context to RedBusMapInitParam, which fills its shared fields.
 */
package com.lorralin.mapsdk.init

import android.content.Context
import com.lorralin.mapsdk.util.RedBusMapInitParam

object RedBusMapSdk : RedbusMapSdkProvider {

    override fun init(context: Context) {
        RedBusMapInitParam.initialiseUtil(context)

    }




}
