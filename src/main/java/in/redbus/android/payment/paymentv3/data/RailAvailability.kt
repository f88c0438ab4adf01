/*
 * Holds the availability of one rail class under one quota, parcelable so it can pass between
 * Android components.
 */
package `in`.redbus.android.payment.paymentv3.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RailAvailability(
    val availablityStatus: String?,
    val availablityNumber: String?,
    val availablityType: String?,
    val className: String,
    val classType: String,
    val quota: String
) : Parcelable
