/*
 * Top-level Gson reply model wrapping Response, Status and an untyped Error.
 */
package `in`.redbus.busHire.bushirehome.poko.offercodedataobject

import com.google.gson.annotations.SerializedName

data class OfferCodeResponsePoko(
    val Error: Any,
    @SerializedName("Response") val response: Response,
    val Status: Status
)
