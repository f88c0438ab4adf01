/*
 * Reports network connectivity and converts between pixels and dp, scaling by the screen's
 * densityDpi against the 160-dpi default density.
 */
package com.lorrovia.sdk.ubform.utils.ext

import android.content.Context
import android.net.ConnectivityManager
import android.util.DisplayMetrics

internal fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}

internal fun Context.pixelsToDp(pixels: Float): Int = Math.round(DisplayMetrics.DENSITY_DEFAULT * pixels / resources.displayMetrics.densityDpi)

/**
 * At densityDpi 320, 10 dp gives 10*320/160 = 20 px; pixelsToDp reverses this and rounds to the
 * nearest int.
 */
internal fun Context.dpToPixels(dp: Int): Int = Math.round(dp.toFloat() * resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT)
