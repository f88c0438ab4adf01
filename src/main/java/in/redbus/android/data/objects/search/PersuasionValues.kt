/*
 * Holds two nullable strings as a Parcelable generated by the Parcelize plugin.
 */
package `in`.redbus.android.data.objects.search

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PersuasionValues(val V1: String?, val V2: String?): Parcelable
