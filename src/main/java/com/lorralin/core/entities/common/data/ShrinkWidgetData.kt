/*
 * Parcelable settings for a widget in which only subHeading must be given; the rest default to
 * expanded, no trending cities, no demo and null strings.
 */
package com.lorralin.core.entities.common.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShrinkWidgetData(
    val subHeading: String,
    val isSearchWidgetExpanded: Boolean = true,
    val trendingCities: List<String> = emptyList(),
    val isWidgetDemoNeeded: Boolean = false,
    val abExpValues: String? = null,
    val typeGa: String? = null
) : Parcelable
