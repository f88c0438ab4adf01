/*
 * Gson reads a personalization reply into a success flag, optional value props and a mutable list
 * of card details, each tagged with an enum type.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class OndcAutoHomePerzResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("details")
    val details: MutableList<Details>? = null,
    @SerializedName("valueProps")
    val valueProps: List<String>? = null
) {
    /**
     * Fields default to null when their keys are absent; personalizedDataType has no annotation,
     * so it matches a key with its own field name.
     */
    data class Details(
        var personalizedDataType: PersonalizedDataType? = null,
        @SerializedName("id")
        val cardId: Int? = null,
        @SerializedName("data")
        var personalizedDataList: List<AbstractPersonalizedData>? = null,
        @SerializedName("metaInfo")
        var metaInfo: AbstractCardMetaData? = null,
        @SerializedName("images")
        val image: List<String>? = null,
        @SerializedName("header")
        val header: String? = null
    )
    enum class PersonalizedDataType {
        ONGOING_RIDE,
        RECENT_SEARCHES,
        CLIENT_INFO,
        OFFER_CARD,
        HEADER_INF0,
        NONE
    }

}
