/*
 * Gson fills id, title and programDescryption from the JSON keys Id, DisplayName and Desc; all
 * three are nullable, so a missing key can be held as null.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusDetailPrograms(@SerializedName("Id") val id: Int?,
                             @SerializedName("DisplayName") val title: String?,
                             @SerializedName("Desc") val programDescryption: String?) : Parcelable
