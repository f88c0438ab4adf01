/*
 * Holds the parsed JSON for a streaks "how it works" bottom sheet. Gson fills the nested data
 * classes by matching each @SerializedName key, so property names can differ from wire keys, as
 * with showhowitworks and knowUrTripRwrd.
 */
package com.lorralin.core.entities.streaks

import com.google.gson.annotations.SerializedName

/**
 * showHowItWorks maps from the all-lowercase key showhowitworks, so changing the annotation value
 * breaks that mapping.
 */
data class StreaksHowItWorksResponse(
    @SerializedName("howItWorks")
    val howItWorks: HowItWorks,
    @SerializedName("showhowitworks")
    val showHowItWorks: Boolean
) {
    data class HowItWorks(
        @SerializedName("bottomSheet")
        val bottomSheet: BottomSheet
    ) {
        /**
         * keyPoints, tripRewardBO, tripRewardUrl and knowYourTripReward are nullable, so callers
         * must null-check them before iterating, while innerImageUrl is typed non-null.
         */
        data class BottomSheet(
            @SerializedName("bottomSheetTitle")
            val bottomSheetTitle: String,
            @SerializedName("innerDesc")
            val innerDesc: String,
            @SerializedName("innerImageUrl")
            val innerImageUrl: List<InnerImageUrl>,
            @SerializedName("keyPoints")
            val keyPoints: List<String>?,
            @SerializedName("tripRewardBO")
            val tripRewardBO: List<String>?,
            @SerializedName("tripRewardUrl")
            val tripRewardUrl: List<TripRewardUrl>?,
            @SerializedName("knowUrTripRwrd")
            val knowYourTripReward: List<KnowYourTripReward>?
        ) {
            /**
             * One entry of innerImageUrl, pairing caption text with an image URL string.
             */
            data class InnerImageUrl(
                @SerializedName("imgText")
                val imgText: String,
                @SerializedName("imgUrl")
                val imgUrl: String
            )

            /**
             * Carries two string lists read from the primotripReward and botripReward keys.
             */
            data class KnowYourTripReward(
                @SerializedName("primotripReward")
                val primoTripReward: List<String>,
                @SerializedName("botripReward")
                val boTripReward: List<String>,
            )

            /**
             * Only loadingUrl may be null here, and duration is read as an Int.
             */
            data class TripRewardUrl(
                @SerializedName("duration")
                val duration: Int,
                @SerializedName("type")
                val type: String,
                @SerializedName("url")
                val url: String,
                @SerializedName("loadingUrl")
                val loadingUrl: String?,
            )
        }
    }
}
