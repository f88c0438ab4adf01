/*
 * Holds one reschedule fare break-up entry (type, display name and Value), mapped by Gson from
 * capitalized JSON keys and passed as a Parcelable.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import kotlinx.android.parcel.Parcelize

/**
 * Kotlin defaults are empty strings and a Value built with its no-argument constructor.
 */
@EvdezoInclude
@Parcelize
data class RescheduleFareBreakUp(
    @SerializedName("Type")
    val type: String = "",
    @SerializedName("DisplayName")
    val displayName: String = "",
    @SerializedName("Value")
    val value: Value = Value()
) : Parcelable
