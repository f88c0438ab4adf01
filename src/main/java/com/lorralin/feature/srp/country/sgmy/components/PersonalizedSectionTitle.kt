package com.lorralin.feature.srp.country.sgmy.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

// Utility Composable Lambdas

internal val PersonalAnimatedText: @Composable AnimatedContentScope.(state: String) -> Unit = { itemString ->
    RText(
        text = itemString.lowercase(),
        color = RColor.SECONDARYTEXT.color,
        style = MaterialTheme.localTypography.subhead_r
    )
}

// Renders nothing
internal val AnimatedDepartureIcon: @Composable () -> Unit = {
}
