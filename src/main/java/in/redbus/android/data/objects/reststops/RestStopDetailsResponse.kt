/*
 * Top-level Gson response wrapper whose RSDisplayData JSON array becomes a Parcelable list of rest
 * stop records.
 */
package `in`.redbus.android.data.objects.reststops

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RestStopDetailsResponse(
    @SerializedName("RSDisplayData")
    val rsDisplayData: List<RSDisplayData>
):Parcelable
