/*
 * Holds one reschedule charge row: message, charge and terms text, plus an optional percentage,
 * all kept as strings.
 */
package `in`.redbus.android.cancellation.entities.poko

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RescheduleChargesData(
    val msg : String,
    val charges : String,
    val percentage : String?,
    val tc : String

) : Parcelable
