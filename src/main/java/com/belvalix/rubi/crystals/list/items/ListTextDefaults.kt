package com.belvalix.rubi.crystals.list.items

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

object ListTextDefaults {
    /**
     * Single line, ellipsis and start alignment, with body_m typography in the primary text color.
     */
    val titleTextStyle = RTextDesignProperties(
            lines = TextLinePolicy.SINGLE_LINE,
            textOverflow = TextOverflow.Ellipsis,
            textStyle = RLocalTypography.body_m,
            contentColor = RColor.PRIMARYTEXT,
            textAlign = TextAlign.Start
        )

    /**
     * Same line and overflow rules as the title; only the typography (subhead_r) and the secondary
     * text color differ.
     */
    val subTitleTextStyle = RTextDesignProperties(
            lines = TextLinePolicy.SINGLE_LINE,
            textOverflow = TextOverflow.Ellipsis,
            textStyle = RLocalTypography.subhead_r,
            contentColor = RColor.SECONDARYTEXT,
            textAlign = TextAlign.Start
        )
}
