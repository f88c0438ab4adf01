/*
 * Gson fills both nullable strings from a JSON object's "txt" and "hlt" keys, leaving null when
 * absent.
 */
package `in`.redbus.android.cancellation.entities.poko

import com.google.gson.annotations.SerializedName

data class RefundStatusTncResponse(
    @SerializedName("txt")
    val txt: String?,
    @SerializedName("hlt")
    val hlt: String?,
)
