/*
 * Holds one reschedule fare breakdown entry, mapped by Gson from the JSON keys Type, DisplayName
 * and Value.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails.reschedule

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation.
 */
@Parcelize
data class RescheduleFareBreakUp(
    @SerializedName("Type"           ) val type        : String = "",
    @SerializedName("DisplayName"    ) val displayName : String = "",
    @SerializedName("Value"          ) val value       : Value  = Value()
) : Parcelable
