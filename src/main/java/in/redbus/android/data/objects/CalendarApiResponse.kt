/*
 * Gson-mapped Isflexifare flag plus fare text, the fare held as a string.
 */
package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

class CalendarApiResponse {
    @SerializedName("Isflexifare")
    var Isflexifare: Boolean = false

    @SerializedName("fare")
    var fare: String = ""
}
