/*
 * Holds the current sort key and filters keyed by string. Because of @RawValue, each map value
 * must be a type Parcel can write itself.
 */
package `in`.redbus.greenride.srp.sortfilter

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class SortfilterData(var sortBy: Int, var filterByMap: HashMap<String, @RawValue Any>) : Parcelable
