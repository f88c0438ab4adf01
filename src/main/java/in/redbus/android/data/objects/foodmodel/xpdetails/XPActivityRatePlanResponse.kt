/*
 * Pairs a success flag with rate-plan data that may be null; callers should check both.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

data class XPActivityRatePlanResponse(
    var success: Boolean,
    var data: XPActivityRatePlanRes?
)
