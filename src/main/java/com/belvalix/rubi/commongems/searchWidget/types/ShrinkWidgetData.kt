/*
 * Configures a collapsed search summary: animation duration, expanded flag, summary text, headings
 * and icon resources, each with a default.
 */
package com.belvalix.rubi.commongems.searchWidget.types

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.R

/**
 * The icons come from two R classes, crystals and ions; animationDelay and widgetLabel remain
 * reassignable.
 */
@Stable
data class ShrinkWidgetData(
    val shrinkWidgetAnimationDuration: Int = 700,
    val isWidgetExpanded: Boolean = false,
    val shrinkWidgetValue: String = "Add Source · Destination · Travel Date",
    val shrinkWidgetHeading: List<String> = listOf("Where to go?"),
    val listOfShrinkWidgetIcons: List<Int> = listOf(
        R.drawable.search,
        com.belvalix.rubi.ions.R.drawable.rubi_ic_bus_icon
    ),
    var animationDelay: Long = 2000L,
    var widgetLabel: String = "Search"
)
