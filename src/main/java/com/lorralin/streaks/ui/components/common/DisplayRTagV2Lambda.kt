/*
 * Displays a time-left string as a tag with white footnote_b text and a background color chosen by
 * urgency. The remaining hours are fixed at construction, so the color does not follow later
 * changes to the text passed in.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.runtime.Composable

import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

internal class DisplayRTagV2Lambda(
    private val remainingHours: Long
) {
    @Composable
    operator fun invoke(animatedTimeLeft: String) {
        RTag(
            dataProperties = RTagDataProperties(
                tag = animatedTimeLeft,
                tagTextStyle = RTextDesignProperties(
                    textColor = RColor.ALWAYSWHITE,
                    textType = RLocalTypography.footnote_b
                )
            ),
            rTagColors = RTagDefaults.tagColors(
                backgroundColor = if (remainingHours > 2L) RColor.ALERT_TWO else RColor.ALERT,
                titleTextColor = RColor.ALWAYSWHITE,
            )
        )
    }
}
