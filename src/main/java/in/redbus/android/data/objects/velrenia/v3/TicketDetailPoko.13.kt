/*
 * Gson models for ticket-detail JSON, with each field bound by its SerializedName key. The outer
 * class holds only the private dContent string, and the nested classes are separate models for a
 * group chat, its recent messages, images, itinerary data and operator features.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

data class TicketDetailPoko(
    @SerializedName("dContent")
    private val message: String?,
) {

    /**
     * No parameter has a default, so Gson fills fields reflectively: a missing boolean or int key
     * stays false or 0.
     */
    data class GroupChatDetailPoko(
        @SerializedName("groupPath")
        val groupPath: String,
        @SerializedName("isInAppChat")
        val isInAppChat: Boolean,
        @SerializedName("lastMessages")
        val lastMessages: List<LastMessage>?,
        @SerializedName("operatorJoined")
        val operatorJoined: Boolean,
        @SerializedName("totalMembers")
        val totalMembers: Int,
        @SerializedName("totalMessages")
        val totalMessages: Int,
        @SerializedName("userId")
        val userId: String
    ) {
        data class LastMessage(
            @SerializedName("From")
            val from: String,
            @SerializedName("meta")
            val meta: Any?,
            @SerializedName("Msg")
            val msgText: String,
            @SerializedName("ReadBy")
            val readBy: List<String>,
            @SerializedName("TimeStamp")
            val timeStamp: String
        )
    }

    /**
     * Every parameter has a default, so Kotlin generates a no-argument constructor and absent keys
     * keep these defaults.
     */
    data class Image(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("url")
        val url: String? = null
    )
    data class Inclusion(
        @SerializedName("key")
        val key: Int = 0,
        @SerializedName("value")
        val value: String? = null
    )


    data class ItineraryData(
        @SerializedName("bo_name")
        val boName: String? = null,
        @SerializedName("durationDays")
        val durationDays: Int = 0,
        @SerializedName("durationNights")
        val durationNights: Int = 0,
        @SerializedName("details")
        val details: List<List<Detail>>? = null,
        @SerializedName("inclusions")
        val inclusions: List<Inclusion>? = null,
        @SerializedName("exclusions")
        val exclusions: List<Exclusion>? = null,
        @SerializedName("termsAndCondition")
        val termsAndCondition: List<String>? = null,
        @SerializedName("dressCode")
        val dressCode: List<String>? = null,
        @SerializedName("tripRoute")
        val tripRoute: List<TripRoute>? = null,
    )


    data class OperatorFeature(
        @SerializedName("id")
        val id: Int,
        @SerializedName("features")
        val features: List<Int>?,
    )

}
