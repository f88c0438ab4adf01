/*
 * Gson wrapper that maps the JSON key Data onto the Data object.
 */
package `in`.redbus.busHire.bushirehome.poko.offercodedataobject

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("Data") val data: Data
)
