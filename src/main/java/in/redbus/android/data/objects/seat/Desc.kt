/*
 * Parcelable id and title pair, with the title read by Gson from JSON key tt.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Desc (
    val id: Int,

    @SerializedName("tt")
    val title: String
): Parcelable
