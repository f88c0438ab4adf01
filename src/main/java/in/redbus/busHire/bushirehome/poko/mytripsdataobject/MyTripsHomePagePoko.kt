/*
 * Gson maps the JSON key "Response" onto the lowercase response property.
 */
package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

import com.google.gson.annotations.SerializedName

data class MyTripsHomePagePoko(
    val Error: Any,
    @SerializedName("Response") val response: Response,
    val Status: Status
)
