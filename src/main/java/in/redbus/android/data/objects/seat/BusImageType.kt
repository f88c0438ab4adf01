/*
 * Parcelable holder for an image category and three nullable URL strings, read by Gson under their
 * own field names.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusImageType(

    val cat: String,
    val lUrl: String?,
    val msUrl: String?,
    val mlUrl: String?

) : Parcelable
