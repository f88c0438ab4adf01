/*
 * Gson-mapped holder for an optional textMessage string read from JSON.
 */
package `in`.redbus.android.hotel.model

import com.google.gson.annotations.SerializedName

class Metadata {

    @SerializedName("textMessage")
    val textMessage: String? = null
}
