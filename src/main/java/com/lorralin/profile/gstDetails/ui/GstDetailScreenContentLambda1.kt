/*
 * Draws a thin full-width divider in the theme's divider color, as composable content with an
 * AnimatedVisibilityScope receiver so it can be passed where animated-visibility content is
 * expected.
 */
package com.lorralin.profile.gstDetails.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Spacer draws nothing itself, so the background modifier is what paints the one-dp line.
 */
internal val gstDetailScreenContentLambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(RColor.DIVIDER.color)
    )
}
