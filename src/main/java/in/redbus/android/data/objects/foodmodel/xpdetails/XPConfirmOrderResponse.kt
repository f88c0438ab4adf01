/*
 * Confirm-order result: a success flag plus a payload that may be null.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

data class XPConfirmOrderResponse(
    var success: Boolean,
    var data: XPConfirmOrderRes?
)
