package `in`.redbus.android.temporary.notifyme.entities.poko

import com.google.gson.annotations.SerializedName

data class SafetyPostResponse(
    @SerializedName("FeedbackSubmitted") val FeedbackSubmitted : Boolean,
    @SerializedName("NextState") val NextState : Int,
    @SerializedName("ShowSignIn") val ShowSignIn : Boolean,
)
