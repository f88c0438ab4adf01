/*
 * Holds one shared composable lambda for animated content. It takes the current string and renders
 * it through RText in the theme's body_r style, limited to a single line.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.shrink

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Because the lambda is a val on an object, every caller reuses the same instance.
 */
internal object ComposableSingletonsShrinkSearchWidgetKt {
    // Animated content that shows the current text on a single line
    internal val `lambda-1`: @Composable AnimatedContentScope.(String) -> Unit =
        { item ->
            RText(
                text = item,
                style = MaterialTheme.localTypography.body_r,
                maxLines = 1,
            )
        }
}
