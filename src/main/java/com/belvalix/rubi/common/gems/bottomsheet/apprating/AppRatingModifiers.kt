/*
 * Compose sizing and background shortcuts. The Int and Float overloads convert their number to dp
 * and delegate to the Dp version of withRoundedBackground.
 */
package com.belvalix.rubi.common.gems.bottomsheet.apprating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A background of [color] with corners rounded by [cornerRadius]. */
fun Modifier.withRoundedBackground(cornerRadius: Dp, color: Color): Modifier =
    background(color, RoundedCornerShape(cornerRadius))

/**
 * A corner radius of 12 becomes 12.dp, giving the same result as calling the Dp overload directly.
 */
fun Modifier.withRoundedBackground(cornerRadius: Int, color: Color): Modifier = withRoundedBackground(cornerRadius.dp, color)

fun Modifier.withRoundedBackground(cornerRadius: Float, color: Color): Modifier = withRoundedBackground(cornerRadius.dp, color)

/**
 * A non-extension form that takes the modifier as an argument and gives the same result as the
 * extension form.
 */
fun withRoundedBackground(cornerRadius: Int, modifier: Modifier, color: Color): Modifier = modifier.withRoundedBackground(cornerRadius.dp, color)

fun withRoundedBackground(cornerRadius: Float, modifier: Modifier, color: Color): Modifier = modifier.withRoundedBackground(cornerRadius.dp, color)

/**
 * The height is taken in dp, so 24f means 24.dp.
 */
fun Modifier.withHeight(height: Float): Modifier = height(height.dp)

/** A vertical gap of [spacer] dp. */
@Composable
fun addSpacer(spacer: Float, modifier: Modifier) {
    // The height is chained onto the caller's modifier, so any modifiers they passed are kept.
    Spacer(modifier = modifier.height(spacer.dp))
}
