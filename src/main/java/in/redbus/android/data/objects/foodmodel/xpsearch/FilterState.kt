/*
 * A mutable, parcelable set of search filter choices; every field defaults to empty or null, so a
 * new instance has no filter set.
 */
package `in`.redbus.android.data.objects.foodmodel.xpsearch

import android.os.Parcelable
import hirondelle.date4j.DateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterState(
    var essences: Set<Int> = emptySet(),
    var dateRange: Pair<DateTime, DateTime>? = null,
    var priceRange: Pair<Double, Double>? = null,
    var durRange: Pair<Double, Double>? = null,
    var minRating: Int? = null
) : Parcelable
