/*
 * Bundles the sort choices and filter options into one Parcelable that can travel in an Intent or
 * Bundle.
 */
package `in`.redbus.greenride.srp.sortfilter

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SortFilterResponse(val sortOptions: List<SortOptionsItem>, val filterOptions: List<FilterOptionsItem>) : Parcelable
