/*
 * Gson-parsed reply whose Error, Response and Status entries may each be absent, leaving null.
 */
package `in`.redbus.busHire.leadgen.model

import com.google.gson.annotations.SerializedName

data class LocationDetailResponse(
    @SerializedName("Error")
    val error: Any?,
    @SerializedName("Response")
    val response: Response?,
    @SerializedName("Status")
    val status: Status?
) {
}
