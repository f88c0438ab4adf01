/*
 * Gson model of streak progress extending AbstractPersonalizedData, with every field nullable;
 * showtripreward fills streakItems.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.streaks.StreakItemResponse

data class StreaksData(
    @SerializedName("isstartedstreak")
    val isStreakPrevStarted: Boolean?,
    @SerializedName("showtripreward")
    val streakItems: List<StreakItemResponse>?,
    @SerializedName("noOftrips")
    val tripCount: Int?,
    @SerializedName("percentageCust")
    val customerRanking: Float?,
    @SerializedName("howItWorksType")
    val howItWorksType: HowItWorksType?,
) : AbstractPersonalizedData() {
    /**
     * True only for a non-empty list; null or empty both give false.
     */
    fun showHowItWorks() = streakItems?.isNotEmpty() ?: false


    /**
     * Gson matches these constant names exactly against the JSON string.
     */
    enum class HowItWorksType {
        BO_EXPANDED,
        BO_COLLAPSED,
        PRIMO_EXPANDED,
        PRIMO_COLLAPSED
    }
}
