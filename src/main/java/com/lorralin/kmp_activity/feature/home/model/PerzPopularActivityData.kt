/*
 * Carries one activity's category, location, prices, images and discount as a serializable subtype
 * of AbstractPersonalizedData.
 */
package com.lorralin.kmp_activity.feature.home.model

import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so decoding input without it fails, while any other missing field
 * becomes null.
 */
@Serializable
data class PerzPopularActivityData(
    val category: String? = null,
    val categoryID: Int? = null,
    val city: String? = null,
    val currency: String? = null,
    val country: String? = null,
    val fromPrice: Double? = null,
    val originalPrice: Double? = null,
    val name: String? = null,
    val image: List<String>? = null,
    val imageFormat: String? = null,
    val id: Int,
    val discountPercent: String? = null
): AbstractPersonalizedData()
