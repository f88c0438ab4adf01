package com.lorralin.feature.payment.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.feature.payment.R

// Content shown inside the AnimatedVisibility of the offer success component.
internal val congratulationsText: @Composable AnimatedVisibilityScope.() -> Unit = {
    val text = stringResource(R.string.text_congratulations)
    val color = RColor.COMPONENT.color
    val textStyle = RLocalTypography.large_title_b.textStyle
    RText(text = text, modifier = Modifier, color = color, style = textStyle)
}
