/*
 * Wraps the LocationInfo that Gson finds under the JSON key Data.
 */
package `in`.redbus.busHire.leadgen.model

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("Data")
    val locationInfo: LocationInfo?
)
