/*
 * Holds a promo response: a success flag and a mutable list of detail cards, each tagged with a
 * PromoDataType and carrying personalized data, plus optional counts, a title and image URLs.
 */
package com.lorralin.core.entities.common

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.home.AbstractPersonalizedData

/**
 * Only success and details have explicit JSON keys here; the optional counts, title and image URLs
 * default to null when built in code.
 */
data class PromoModel constructor(
    @SerializedName("success") val success: Boolean,
    @SerializedName("details") val details: MutableList<PromoDetail>,
    val promoCount:Int? = null,
    val promoImgUrl:String? = null,
    val promoTitle: String?= null,
    val routeCount:Int? = null,
    val boCount : Int? = null,
    val lastCardImageUrl : String? = null
) {
    /**
     * One promo card; its type, data list and score are var, so they can be reassigned after
     * parsing, and data may be null.
     */
    data class PromoDetail(
        var promoDataType: PromoDataType,
        @SerializedName("data")
        var promoDataList: List<AbstractPersonalizedData>?,
        @SerializedName("header") val header: String? = "",
        @SerializedName("score") var score: Int,
        @SerializedName("id") val cardId : Int,
        @SerializedName("subHeader") val subHeader: String?,
        val metaInfo: MetaInfo? = null
    )

    enum class PromoDataType {
        RETURN_TRIP_OFFERS,
        EXCLUSIVE_OFFERS,
        TOP_BUS_ROUTES,
        TOP_SHUTTLE_ROUTES,
        FLASH_DEALS,
        PERSONALIZED_OFFERS
    }
}
