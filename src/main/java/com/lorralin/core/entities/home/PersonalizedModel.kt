/*
 * Models the home page personalization response as Gson-mapped Kotlin data classes. The top-level
 * model holds a success flag, a mutable list of card details and optional blocks whose JSON keys
 * differ from their property names. Each detail pairs a card type from the nested enum with its
 * data list, score and id. The search widget block holds colors and Lottie strings, plus raw
 * fields that are kept out of JSON.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.HomePageVideoData

/**
 * Gson reads each field by its SerializedName key, so renaming a property leaves parsing
 * unchanged, while editing a key string stops that field from being read.
 */
data class PersonalizedModel(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("details")
    val details: MutableList<PersonalizationDetail>,
    @SerializedName("isIrctcExist")
    val isIrctcAppExist: Boolean? = false,
    @SerializedName("HOME_PAGE_VIDEO")
    val homePageVideoData: HomePageVideoData? = null,
    @SerializedName("SrpWidget")
    val searchWidgetAnimation: SearchWidgetAnimation? = null,
    @SerializedName("bookingProfile")
    val bookingProfile: WomenHomePageData? = null,
    @SerializedName("lobBanner")
    val lobBanner: CrossSellCardData? = null
){

    /**
     * The constants have no SerializedName, so Gson matches the JSON string to the constant name
     * exactly; for example, "RTC_BUSES_V2" maps only to RTC_BUSES_V2.
     */
    enum class PersonalizedDataType {
        PERSONALIZED_HEADERS,
        WHATS_NEW,
        RTC_BUSES,
        RTC_BUSES_V2,
        PERSONALIZED_OFFERS,
        REGIONAL_HOLIDAYS,
        RECENT_SEARCH ,
        ADS_TECH ,
        RESUME_BOOKING ,
        UPCOMING_TRIP ,
        RETURN_TRIP ,
        WALLET_ID,
        CAMPAIGN_PROMOTIONAL_ID,
        COUPON_PROMOTIONAL_ID,
        FEATURE_PROMOTION_ID,
        PREVIOUSLY_VIEWED,
        RAILS_PNR,
        LOYALTY_PASS,
        TOP_DESTINATIONS,
        PREFERRED_ROUTES_OR_PREVIOUSLY_BOOKED,
        PNR_TOOLKIT,
        FESTIVE_CAMPAIGN,
        RATING_HOME,
        RED_TV,
        CANCELLED,
        LANGUAGE_SWITCH,
        REGIONAL_CONTENT,
        BUS_PASS,
        REFUND_STATUS,
        REFER_AND_EARN,
        VOUCHER_REMINDER,
        TTD_CROSS_SELL,
        STREAKS,
        TTD_GAMIFICATION,
        RETURN_TRIP_PROMO,
        PROMO,
        SOCIAL_PROOFING,
        ONDC_AUTO_ONGOING_CARD,
        TTD_RECENTLY_VIEWED,
        METRO_USP_CARD,
        AUTO_USP_CARD,
        IRCTC_FESTIVE_CAMPAIGN,
        PM_MODI_YOURSTORY,
        FOOTER,
        ASK_BUSINESS
    }
    /**
     * personalizedDataType has no SerializedName, so its JSON key is the property name itself.
     * JvmSuppressWildcards keeps the list's Java type as List of AbstractPersonalizedData rather
     * than a wildcard form, and that is the element type Gson resolves.
     */
    data class PersonalizationDetail(         var personalizedDataType: PersonalizedDataType,
                                              @SerializedName("data")
                                              var personalizedDataList:List<@JvmSuppressWildcards AbstractPersonalizedData>?,
                                              @SerializedName("header")
                                  val header: String? = "",
                                              @SerializedName("score")
                                              var score: Int,
                                              @SerializedName("id")
                                              val cardId: Int,
                                              @SerializedName("subHeader")
                                              val subHeader: String?,
                                              @SerializedName("metaInfo")
                                              var metaInfo: AbstractCardMetaData? = null
    )


    /**
     * Transient on these constructor properties marks their backing fields, and Gson skips
     * transient fields by default, so the Raw values are never read from or written to JSON.
     */
    data class SearchWidgetAnimation(
        @SerializedName("id")
        val id: String,
        @SerializedName("topColor")
         val topColor: String,
        @SerializedName("centerStartColor")
         val centerStartColor: String,
        @SerializedName("centerEndColor")
         val centerEndColor: String,
        @SerializedName("topLottie")
        val topLottie:String,
        @SerializedName("centerLottie")
        val centerLottie:String,
        @SerializedName("bottomLottie")
        val bottomLottie:String?,
        @Transient
        val topLottieRaw: String? = null,
        @Transient
        val centerLottieRaw: String? = null,
        @Transient
        val bottomLottieRaw: String? = null,

    )


}
