/*
 * Pairs a success flag with activity details that may be null; callers should check both.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

data class XPActivityDetailsResponse(
    var success: Boolean,
    var data: XPActivityDetails?
)
