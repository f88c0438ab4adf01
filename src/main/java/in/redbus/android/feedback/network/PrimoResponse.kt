/*
 * Gson model of answers to Primo questions, each with an id and a mutable nullable Boolean Resp,
 * plus source and Uuid.
 */
package `in`.redbus.android.feedback.network

import com.google.gson.annotations.SerializedName

data class PrimoResponse(

        @SerializedName("QuestList")
        val questList: ArrayList<Quest>,

        @SerializedName("Source")
        val Source: String,

        @SerializedName("Uuid")
        val Uuid: String
) {
    data class Quest(

            @SerializedName("QuesID")
            val QuesID: Int,

            @SerializedName("Resp")
            var Resp: Boolean?
    )
}
