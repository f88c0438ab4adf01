/*
 * Holds three non-null strings, Id, Title and Desc, as a Parcelable value.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Metrics constructor(
    val Id : String,
    val Title : String,
    val Desc : String
) : Parcelable
