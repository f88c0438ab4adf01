/*
 * Gson-mapped response header carrying one string, read from the JSON key language.
 */
package `in`.redbus.android.busBooking.velrenia.entities.response

import com.google.gson.annotations.SerializedName

data class Header(
    @SerializedName("language") val language: String
){}
