/*
 * Checks for an active network by fetching the connectivity service and testing whether its active
 * network is non-null.
 */
package com.lorralin.feature.home.utilities

import android.content.Context
import android.net.ConnectivityManager
import com.moengage.core.internal.utils.CoreUtils

object HomeScreenUtilities {
    fun isActiveNetworkThere(context: Context): Boolean {
        val cm = CoreUtils.getSystemService(context, Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetwork != null
    }
}
