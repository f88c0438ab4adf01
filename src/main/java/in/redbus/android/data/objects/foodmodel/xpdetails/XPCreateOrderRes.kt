/*
 * Order creation result: ID, fare breakup, optional suggested offer and code.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

data class XPCreateOrderRes(
    var orderID: String,
    var fareBreakup: XPFareBreakUp,
    var suggestedOffer: ActivityOffer?,
    var suggestedOfferCode: String
)
