/*
 * Pairs an activity's detail with its similar activities; either may be null.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

data class XPDetailScreenResponse(
    val detail: XPActivityDetailsResponse?,
    val similar: XPSimilarActivityResponse?
)
