/*
 * Holds one passenger's seat number, name, age, gender, fare and PNR, plus a nested MPaxList
 * record, mapped by Gson from JSON keys such as "SeatNo".
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import com.google.gson.annotations.SerializedName

data class PaxList(
    @SerializedName("SeatNo")
    val seatNo: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Age")
    val age: Int,
    @SerializedName("Gender")
    val gender: String,
    @SerializedName("Fare")
    val fare: Float,
    @SerializedName("PNR")
    val pnr: String,
    @SerializedName("MPaxList")
    val mPaxList: MPaxList
)
