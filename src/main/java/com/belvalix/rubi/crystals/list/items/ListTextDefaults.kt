/*
 * Provides two shared RTextDesignProperties presets for list text, each built once when the object
 * is first accessed.
 */
package com.belvalix.rubi.crystals.list.items

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

object ListTextDefaults {
    /**
     * Title preset: a single line with ellipsis, body_m typography, PRIMARYTEXT colour and start
     * alignment.
     */
    val titleTextStyle = RTextDesignProperties(
            textMaxLine = TextLinePolicy.SINGLE_LINE,
            textOverflow = TextOverflow.Ellipsis,
            textType = RLocalTypography.body_m,
            textColor = RColor.PRIMARYTEXT,
            textAlign = TextAlign.Start
        )

    /**
     * Keeps the title's line and overflow rules but uses subhead_r typography and SECONDARYTEXT
     * colour.
     */
    val subTitleTextStyle = RTextDesignProperties(
            textMaxLine = TextLinePolicy.SINGLE_LINE,
            textOverflow = TextOverflow.Ellipsis,
            textType = RLocalTypography.subhead_r,
            textColor = RColor.SECONDARYTEXT,
            textAlign = TextAlign.Start
        )
}
