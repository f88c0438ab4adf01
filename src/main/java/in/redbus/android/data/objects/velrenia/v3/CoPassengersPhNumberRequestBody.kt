/*
 * Gson request body that pairs a booking's dateOfBooking and tin with co-passenger contact
 * details, held in a map of nested PassengerInfo entries keyed by string.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

data class CoPassengersPhNumberRequestBody (
    @SerializedName("dateOfBooking") val dateOfBooking: String,
    @SerializedName("tin") val tin: String,
    @SerializedName("passengerDetails") val passengerDetails : Map<String, PassengerInfo>
){
    /**
     * Each map value is one passenger's name, phone code and mobile number; isPrimary marks
     * whether that passenger is primary.
     */
    data class PassengerInfo(
        @SerializedName("name") val name : String,
        @SerializedName("phCode") val phCode : String,
        @SerializedName("mobileNo") val mobileNo : String,
        @SerializedName("isPrimary") val isPrimary : Boolean
    )
}
