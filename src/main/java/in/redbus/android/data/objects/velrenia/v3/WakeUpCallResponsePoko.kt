/*
 * Gson reads a JSON reply into a boolean "status" and a nested object taken from the "msg" key.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

data class WakeUpCallResponsePoko(
    @SerializedName(value = "status")
    val status: Boolean,

    @SerializedName(value = "msg")
    val wakeUpCallResponseDataPoko: WakeUpCallResponseDataPoko
) {
    /**
     * Each field is filled from the JSON key in its annotation, not its own name.
     */
    data class WakeUpCallResponseDataPoko(
        @SerializedName(value = "details")
        val details: String,

        @SerializedName(value = "alm_en")
        val alarmStatus: Int,

        @SerializedName(value = "serv_st")
        val serviceNumber: String
    )
}
