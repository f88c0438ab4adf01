/*
 * Immutable holder of four Double price amounts, parcelable for passing through Android intents.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceComponents(
    val payable: Double,
    val offer: Double,
    val core: Double,
    val discount: Double
) : Parcelable
