/*
 * Models a wake-up call reply: a boolean status plus a nested object read from the msg key.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class WakeUpCallResponsePoko(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("msg")
    val wakeUpCallResponseDataPoko: WakeUpCallResponseDataPoko
) {
    /**
     * Maps the object under msg; alm_en is read as an integer, not a boolean.
     */
    data class WakeUpCallResponseDataPoko(
        @SerializedName("details")
        val details: String,
        @SerializedName("alm_en")
        val alarmStatus: Int,
        @SerializedName("serv_st")
        val serviceNumber: String
    )
}
