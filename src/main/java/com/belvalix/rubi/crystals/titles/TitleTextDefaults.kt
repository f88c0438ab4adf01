/*
 * Holds two fixed text design presets for titles. Both are single-line, ellipsized, start-aligned
 * and in primary text color, and they differ only in typography.
 */
package com.belvalix.rubi.crystals.titles

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

object TitleTextDefaults {

    /**
     * Uses body_b, the same typography that TitleDefaults maps to STANDARD.
     */
    val titleTextStyle = RTextDesignProperties(
        TextLinePolicy.SINGLE_LINE,
        TextOverflow.Ellipsis,
        RLocalTypography.body_b,
        RColor.PRIMARYTEXT,
        TextAlign.Start
    )

    /**
     * Counterpart for LARGE, using title2_b.
     */
    val titleLargeTextStyle = RTextDesignProperties(
        TextLinePolicy.SINGLE_LINE,
        TextOverflow.Ellipsis,
        RLocalTypography.title2_b,
        RColor.PRIMARYTEXT,
        TextAlign.Start
    )

}
