/*
 * Gson model for the submit-feedback reply, with an integer success flag and the server message.
 */
package `in`.redbus.android.vehicletracking.entities.poko

import com.google.gson.annotations.SerializedName

data class VehicleTrackingSubmitFeedbackResponse(
    @SerializedName("success") val success: Int,
    @SerializedName("message") val message: String
)
