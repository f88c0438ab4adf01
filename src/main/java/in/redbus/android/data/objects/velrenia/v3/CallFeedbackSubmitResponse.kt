/*
 * Maps the reply to a call-feedback submission: a string status code, an error message and an
 * optional payload.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CallFeedbackSubmitResponse(
    @SerializedName("statusCode") val statusCode: String,
    @SerializedName("errorMessage") val errorMessage: String,
    @SerializedName("data") val data: Data?
) {

    /**
     * The isSubmitted property reads its value from the JSON key callStatus.
     */
    @StabilityInferred(parameters = 0)
    data class Data(
        @SerializedName("callStatus") val isSubmitted: Boolean
    )
}
