/*
 * Holds the Gson-parsed reply to a notify-me registration, which carries a status code and message
 * texts along with route names and contact details; every field is typed non-null.
 */
package `in`.redbus.android.temporary.notifyme.entities.poko

import com.google.gson.annotations.SerializedName

data class NotifyMeRegisterResponseBody(
    @SerializedName("Code")
    val code: String,
    @SerializedName("destinationName")
    val destinationName: String,
    @SerializedName("DetailedMessage")
    val detailedMessage: String,
    @SerializedName("emailId")
    val emailId: String,
    @SerializedName("Message")
    val message: String,
    @SerializedName("mobileNo")
    val mobileNo: String,
    @SerializedName("sourceName")
    val sourceName: String
)
