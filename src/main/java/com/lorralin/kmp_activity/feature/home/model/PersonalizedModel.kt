/*
 * Serializable shape of a personalization response: a success flag plus a mutable list of detail
 * cards, each with an optional type, a header, a score and optional extras.
 */
package com.lorralin.kmp_activity.feature.home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PersonalizedModel(
    val success: Boolean,
    @SerialName("details")
    val details: MutableList<PersonalizationDetail>
) {
    /**
     * The JSON keys "data" and "id" fill personalizedDataList and cardId, and fields with defaults
     * may be missing from the input.
     */
    @Serializable
    data class PersonalizationDetail(
        var personalizedDataType: PersonalizedDataType? = null,
        @SerialName("data")
        var personalizedDataList:List<AbstractPersonalizedData>?,
        val header: String,
        var score: Int,
        @SerialName("id")
        val cardId: Int,
        val subId: Int? = null,
        val subHeader: String? = null,
        val metaInfo: MetaInfo? = null,
        val images: List<String>? = null
    )

    enum class PersonalizedDataType {
        TRENDING_CITY, POPULAR_ACTIVITIES, TOP_CATEGORIES, OFFERS,
        BASIC_CLIENT_INFO, GROUP_ACTIVITIES, CONTEXTUAL_RESULT, TRENDING_COUNTRY
    }

}
