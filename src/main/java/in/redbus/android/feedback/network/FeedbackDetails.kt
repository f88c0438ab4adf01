/*
 * Gson-mapped feedback form holding a header, a thanks message, the rest stop being rated and a
 * list of questions, each with its own answer choices.
 */
package `in`.redbus.android.feedback.network

import com.google.gson.annotations.SerializedName

data class FeedbackDetails(
    @SerializedName("RestStopInfo")
    val restStopInfo: RestStopInfo,
    @SerializedName("Header")
    val header: String,
    @SerializedName("QA")
    val qA: List<QA>,
    @SerializedName("ThanksMessage")
    val thanksMessage: String
) {
    /**
     * mandatory and israting are Int flags as the JSON carries them, not Booleans; the answer
     * property reads the plural Answers key.
     */
    data class QA(
        @SerializedName("Id")
        val id: Int,
        @SerializedName("Question")
        val question: String,
        @SerializedName("Answers")
        val answer: List<Answer>,
        @SerializedName("mandatory")
        val mandatory: Int,
        @SerializedName("israting")
        val israting: Int
    ) {
        data class Answer(
            @SerializedName("Id")
            val id: Int,
            @SerializedName("Value")
            val value: String,
            @SerializedName("Icon")
            val icon: String
        )
    }

    /**
     * seq comes from a lowercase key, unlike the PascalCase keys beside it, so its SerializedName
     * must keep that case.
     */
    data class RestStopInfo(
        @SerializedName("RestStopId")
        val restStopId: Int,
        @SerializedName("RestStopName")
        val restStopName: String,
        @SerializedName("RestStopArrivalTime")
        val restStopArrivalTime: String,
        @SerializedName("seq")
        val seq: Int
    )
}
