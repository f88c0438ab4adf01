/*
 * Carries one rate inventory entry as mutable fields: prices per traveller type, date and time
 * kept as unparsed strings, availability and unit limits, all made parcelable by the generated
 * Parcel code.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RateInventory(
    var rateInventoryID: Long,
    var unitPrice: Double,
    var childPrice: Double,
    var infantPrice: Double,
    var seniorPrice: Double,
    var date: String,
    var startTime: String,
    var endTime: String,
    var availableCount: Int,
    var isCutOffPassed: Boolean,
    var duration: Int,
    var minimumUnits: Int,
    var maxUnits: Int,
    var expiryDate: String,
    var expiryText: String
) : Parcelable
