/*
 * Pairs a success flag with a list of similar activities that may be null.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

data class XPSimilarActivityResponse(var success: Boolean, var data: List<XPSimilarActivity>?)
