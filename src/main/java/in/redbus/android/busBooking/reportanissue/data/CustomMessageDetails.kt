/*
 * Names the notification template and carries its data as a JSON string, serialized under the Gson
 * names shown.
 */
package `in`.redbus.android.busBooking.reportanissue.data

import com.google.gson.annotations.SerializedName

data class CustomMessageDetails(
    @SerializedName("TemplateName") val templateName : String,
    @SerializedName("DataJsonStr") val dataJsonStr : String,
    @SerializedName("DataComplexity") val dataComplexity : Int
) {
}
