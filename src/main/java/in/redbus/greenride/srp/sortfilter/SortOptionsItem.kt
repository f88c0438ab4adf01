/*
 * One sort choice: a display text, empty by default, and an integer key.
 */
package `in`.redbus.greenride.srp.sortfilter

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SortOptionsItem(val text: String = "", val key: Int) : Parcelable
