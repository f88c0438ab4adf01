/*
 * Parcelable holder for one experience cart: order, descriptions, slot and date strings, customer
 * counts, fare breakup, customer details and a suggested offer code.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class XPCartParams(

    var orderID: String = "",
    var title: String = "",
    var shortDesc: String = "",
    var unitType: Int = 0,
    var isFreehold: Boolean = false,
    var hasSlot: Boolean = false,
    var expiryDate: String = "",
    var date: String = "",
    var startTime: String = "",
    var endTime: String = "",
    var countCust: XPCustomerCount,
    var fareBreakUp: XPFareBreakUp? = null,
    var xpCustomerDetail: XPCustomerInfo? = null,
    var suggestedOfferCode: String = ""
) : Parcelable
