/*
 * Holds a starting Compose offset, width, height and corner radius, plus an operator id that may
 * be null.
 */
package com.lorralin.feature.srp.entities.general

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

data class ProgrammeFeaturePositionParam(
    val initialOffset: Offset,
    val initialWidth: Dp,
    val initialHeight: Dp,
    val initialCornerRadius: Dp,
    val operatorId: Int?
)
