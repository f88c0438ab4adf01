package com.lorralin.core.uistate.bottomsheet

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
 * Full-width 1dp divider line shown inside an AnimatedVisibility block.
 */
internal val lambda1: @Composable() (AnimatedVisibilityScope.() -> Unit) =
    { Spacer(Modifier.fillMaxWidth().height(1.dp).background(RColor.DIVIDER.getColor())) }
