/*
 * Gson model of a Primo feedback reply: two message strings and an optional list of questions,
 * each with an image URL, numeric id and label.
 */
package `in`.redbus.android.feedback.network

import com.google.gson.annotations.SerializedName

data class PrimoFeedback(

        @SerializedName("DetailedMessage")
        val DetailedMessage: String?,

        @SerializedName("Message")
        val message: String?,

        @SerializedName("QuestList")
        val questList: ArrayList<Quest>?

) {
    /**
     * Unlike PrimoResponse.Quest, this id reads the key QuesId, not QuesID.
     */
    data class Quest(

            @SerializedName("ImgUrl")
            val imgUrl: String,

            @SerializedName("QuesId")
            val quesId: Int,

            @SerializedName("Label")
            val label: String
    )
}
