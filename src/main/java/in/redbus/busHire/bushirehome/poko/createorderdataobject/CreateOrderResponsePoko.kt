/*
 * Top-level create-order reply read by Gson; the JSON key "Response" fills response.
 */
package `in`.redbus.busHire.bushirehome.poko.createorderdataobject

import com.google.gson.annotations.SerializedName

data class CreateOrderResponsePoko(
    val Error: Any,
    @SerializedName("Response") val response: Response,
    val Status: Status
)
