package com.belvalix.rubi.crystals.titles

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

/**
 * Defines customizable values for Subtitle's Text values
 *
 * @param subTitleTextStyle Text properties like lines and style
 */
object SubTitleTextDefault {
    /**
     * The typography is passed by position among named arguments, so it must stay the third
     * parameter of RTextDesignProperties.
     */
    val subTitleTextStyle = RTextDesignProperties(
        textMaxLine = TextLinePolicy.SINGLE_LINE,
        textOverflow = TextOverflow.Ellipsis,
        RLocalTypography.subhead_r,
        textColor = RColor.SECONDARYTEXT,
        textAlign = TextAlign.Start
    )
}
