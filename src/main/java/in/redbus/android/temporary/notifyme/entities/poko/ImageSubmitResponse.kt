/*
 * Holds two nullable amount-and-currency values, read from the "FEEDBACK" and "IMAGE" JSON keys,
 * so either can be absent.
 */
package `in`.redbus.android.temporary.notifyme.entities.poko

import com.google.gson.annotations.SerializedName

data class ImageSubmitResponse(
        @SerializedName("FEEDBACK") val feedback: Feedback?,
        @SerializedName("IMAGE") val image: Feedback?
)
