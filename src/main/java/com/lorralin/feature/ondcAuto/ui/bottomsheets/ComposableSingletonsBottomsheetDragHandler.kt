/*
 * Holds a fixed composable lambda that runs inside an AnimatedVisibility scope and draws a
 * full-width 1 dp line in the theme's divider color.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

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
 * Because this is a top-level value, every caller shares this one lambda instance instead of
 * creating a new one.
 */
internal val dragHandlerLambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
    Spacer(modifier = Modifier
        .fillMaxWidth()
        .height(1.dp)
        .background(RColor.DIVIDER.color))
}
