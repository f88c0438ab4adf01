/*
 * Parcelable summary of duration values: count, sum, minimum, maximum and a fractional average.
 */
package `in`.redbus.android.data.objects.foodmodel.search.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DurationStats(
    val avg: Double,
    val count: Int,
    val max: Int,
    val min: Int,
    val sum: Int
) : Parcelable
