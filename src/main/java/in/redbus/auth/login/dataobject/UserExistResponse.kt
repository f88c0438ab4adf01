/*
 * Gson maps the capitalised JSON keys Code, Message and DetailedMessage onto these three String
 * fields.
 */
package `in`.redbus.auth.login.dataobject

import com.google.gson.annotations.SerializedName

data class UserExistResponse (
    @SerializedName("Code") val code:String,
    @SerializedName("Message")val message:String,
    @SerializedName("DetailedMessage") val detailedMessage:String
)
