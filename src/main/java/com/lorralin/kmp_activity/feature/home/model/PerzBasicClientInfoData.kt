/*
 * Carries optional city, login flags and sort settings as a serializable personalized-data record.
 */
package com.lorralin.kmp_activity.feature.home.model

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to the null or false defaults.
 */
@Serializable
data class PerzBasicClientInfoData(
    val City: String? = null,
    val IsHardLogin: Boolean = false,
    val IsSoftLogin: Boolean = false,
    val MaxMindCityID: Int? = null,
    val SortOrder : Int? = null,
    val SortType : Int? = null,
    val Source : String? = null
): AbstractPersonalizedData()
