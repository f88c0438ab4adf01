/*
 * Holds one shared text style for tags: a single line, footnote_m typography, primary text color
 * and start alignment, clipped with an ellipsis.
 */
@file:JvmName("RTagDesignPropertiesKt")

package com.belvalix.rubi.crystals.tags

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

/**
 * Text longer than the one allowed line is cut with a trailing ellipsis instead of wrapping onto a
 * second line.
 */
val tagDefaultStyle =  RTextDesignProperties(
    textMaxLine = TextLinePolicy.SINGLE_LINE,
    textOverflow = TextOverflow.Ellipsis,
    textType = RLocalTypography.footnote_m,
    textColor = RColor.PRIMARYTEXT,
    textAlign = TextAlign.Start
)
