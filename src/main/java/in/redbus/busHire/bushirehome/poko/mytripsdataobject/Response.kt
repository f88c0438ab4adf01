/*
 * Wraps the list of trips that Gson reads from the JSON key Data into myTripsData.
 */
package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("Data")
    val myTripsData: List<Data>
)
