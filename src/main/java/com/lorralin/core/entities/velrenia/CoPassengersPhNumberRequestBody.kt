/*
 * Gson request body carrying a booking date, a tin and co-passengers' phone details keyed by
 * string.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class CoPassengersPhNumberRequestBody(

    @SerializedName("dateOfBooking")
    val dateOfBooking: String,
    @SerializedName("tin")
    val tin: String,
    @SerializedName("passengerDetails")
    val passengerDetails: Map<String, PassengerInfo>

)
{
    /**
     * Value type of the passengerDetails map, written as a JSON object with name, phCode, mobileNo
     * and isPrimary keys.
     */
    data class PassengerInfo(

        @SerializedName("name")
        val name: String,
        @SerializedName("phCode")
        val phCode: String,
        @SerializedName("mobileNo")
        val mobileNo: String,
        @SerializedName("isPrimary")
        val isPrimary: Boolean
    )
}
