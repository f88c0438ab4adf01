/*
 * Gson-mapped reply with a feedback-submitted flag, a numeric next state and a show-sign-in flag.
 */
package `in`.redbus.android.temporary.notifyme.entities.poko

import com.google.gson.annotations.SerializedName

data class SafetyPostResponse(
    @SerializedName("FeedbackSubmitted") val feedbackSubmitted : Boolean,
    @SerializedName("NextState") val nextState : Int,
    @SerializedName("ShowSignIn") val showSignIn : Boolean,
)
