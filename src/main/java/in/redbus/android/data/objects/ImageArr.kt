/*
 * Holds one image's content, name and MIME type, read by Gson from capitalized JSON keys.
 */
package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

data class ImageArr(
    @SerializedName("Content") val content: String,
    @SerializedName("Name") val name: String,
    @SerializedName("MimeType") val mimeType: String
)
