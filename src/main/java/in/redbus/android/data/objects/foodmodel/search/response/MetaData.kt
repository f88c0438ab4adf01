/*
 * Bundles duration and price statistics with two string-to-string maps; Parcelize generates the
 * parcel code, and only essence and tag can be reassigned.
 */
package `in`.redbus.android.data.objects.foodmodel.search.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MetaData(
    val durationStats: DurationStats,
    var essence: HashMap<String, String>,
    val priceStats: PriceStats,
    var tag: HashMap<String, String>
) : Parcelable
