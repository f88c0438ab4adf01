/*
 * Holds a fare's parts and total as nullable amounts that default to 0.0, and is parcelable for
 * passing between Android components.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class XPFareBreakUp(
    var baseFare:Double?=0.0,
    var discount:Double?=0.0,
    var walletCore:Double?=0.0,
    var walletOffer:Double?=0.0,
    var taxes:Double?=0.0,
    var totalAmount:Double?=0.0
):Parcelable
