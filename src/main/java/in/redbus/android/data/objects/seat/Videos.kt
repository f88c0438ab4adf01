/*
 * Maps a video JSON entry to a Parcelable object.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only id has no default; the other fields may be null and default to empty strings.
 */
@Parcelize
data class Videos(
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("description")
        val description: String? = "",
        @SerializedName("uploadedBy")
        val uploadedBy: String? = ""
) : Parcelable
