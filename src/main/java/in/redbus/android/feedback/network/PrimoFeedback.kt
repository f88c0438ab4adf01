package `in`.redbus.android.feedback.network

import com.google.gson.annotations.SerializedName

data class PrimoFeedback(

        @SerializedName("DetailedMessage")
        val DetailedMessage: String?,

        @SerializedName("Message")
        val Message: String?,

        @SerializedName("QuestList")
        val QuestList: ArrayList<Quest>?

) {
    /**
     * Gson fills these by reflection, so a missing key can leave a non-null type holding null at
     * runtime.
     */
    data class Quest(

            @SerializedName("ImgUrl")
            val ImgUrl: String,

            @SerializedName("QuesId")
            val QuesId: Int,

            @SerializedName("Label")
            val Label: String
    )
}
