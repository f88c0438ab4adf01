package com.belvalix.rubi.crystals.titles

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.common.TextLinePolicy

/**
 * Defines customizable values for Text properties
 *
 * @param textMaxLine Text line policy
 * @param textOverflow Text overflow handling
 * @param titleType Title style for the text
 * @param textAlign  Text horizontal alignment
 *
 */
@Deprecated(message = "replaced with RTextDesignProperties")
data class TextDesignProperties(
    val textMaxLine: TextLinePolicy = TextLinePolicy.SINGLE_LINE,
    val textOverflow: TextOverflow = TextOverflow.Ellipsis,
    val titleType: TitleStyle = TitleStyle.STANDARD,
    val textAlign: TextAlign = TextAlign.Start
) : Design
