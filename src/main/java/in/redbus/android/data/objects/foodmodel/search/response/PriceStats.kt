/*
 * Parcelable price statistics, where avg is a Double while count, max, min and sum are whole
 * numbers.
 */
package `in`.redbus.android.data.objects.foodmodel.search.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceStats(
    val avg: Double,
    val count: Int,
    val max: Int,
    val min: Int,
    val sum: Int
) : Parcelable
