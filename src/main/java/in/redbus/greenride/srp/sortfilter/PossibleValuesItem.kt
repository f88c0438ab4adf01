/*
 * One parcelable choice within a filter option; its untyped key defaults to -1.0.
 */
package `in`.redbus.greenride.srp.sortfilter

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class PossibleValuesItem(

	val icon: String = "",
	val text: String = "",
	val key: @RawValue Any = -1.0
) : Parcelable
