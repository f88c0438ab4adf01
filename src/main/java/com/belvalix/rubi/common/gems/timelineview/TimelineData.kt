/*
 * Holds the immutable content of one timeline entry as a Data value: its texts, optional tags and
 * description, header colors, and its position in the list.
 */
package com.belvalix.rubi.common.gems.timelineview

import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Only leadingPrimaryText, primaryText and index have no defaults; both background colors have
 * defaults but stay nullable, so a caller can pass null explicitly.
 */
data class TimelineData(
    val id: Any? = null,
    val leadingPrimaryText: String,
    val leadingSecondaryText: String? = null,
    val primaryText: String,
    val secondaryText: String? = null,
    val tags: List<FloatingTagProperties>? = null,
    val index: Int,
    val isLastItem: Boolean = false,
    val desc: String? = null,
    val headerBackgroundColor: RColor? = RColor.INFOCONTAINER,
    val descBackgroundColor: RColor? = RColor.INFOSURFACE,
    val headerText: String? = null,
    val subHeader: String? = null,
    // Two-point form: the end point of the same line (time, date, name), drawn while isActive.
    val isActive: Boolean = false,
    val endLocation: String? = null,
    val endDate: String? = null,
    val endName: String? = null
) : Data
