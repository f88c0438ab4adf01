/*
 * Describes one parcelable filter option by key, display text and type, with its selectable
 * values.
 */
package `in`.redbus.greenride.srp.sortfilter

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FilterOptionsItem(
    val possibleValues: List<PossibleValuesItem>,
    val text: String = "",
    val key: String = "",
    val type: String = ""
) : Parcelable
