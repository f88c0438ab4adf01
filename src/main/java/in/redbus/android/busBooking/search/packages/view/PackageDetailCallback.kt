/*
 * Contract that a package-detail host gives its child views: a Context and scrolling.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.content.Context

interface PackageDetailCallback {
    val packageContext: Context
    fun scrollTo(scrollId: Int, lastPosition: Int, currentPosition: Int)
}
