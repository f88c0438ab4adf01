/*
 * Groups text styling options into one immutable Design value. The defaults give single-line,
 * start-aligned, undecorated body_b text in the primary text color, with an ellipsis on overflow.
 */
package com.belvalix.rubi.crystals.titles

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

/**
 * As a data class, a variant can be made with copy() that changes only the fields that differ.
 */
data class RTextDesignProperties(
    val textMaxLine: TextLinePolicy = TextLinePolicy.SINGLE_LINE,
    val textOverflow: TextOverflow = TextOverflow.Ellipsis,
    val textType: RLocalTypography = RLocalTypography.body_b,
    val textColor: RColor = RColor.PRIMARYTEXT,
    val textAlign: TextAlign = TextAlign.Start,
    val textDecoration: TextDecoration = TextDecoration.None
): Design
/* END of COM.RED.RUBI.CRYSTALS.TITLES - RTextDesignProperties.KT */
