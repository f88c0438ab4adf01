/*
 * Gson reply with a success flag; the JSON key "error" fills the nullable message property.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

data class CoPassengersPhNumberResponseBody (
    @SerializedName("isSuccess") val isSuccess : Boolean,
    @SerializedName("error") val message : String?
)
