/*
 * Create-order reply envelope: a success flag plus data that may be null.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

data class XPCreateOrderResponse(
    var success: Boolean,
    var data: XPCreateOrderRes?
)
