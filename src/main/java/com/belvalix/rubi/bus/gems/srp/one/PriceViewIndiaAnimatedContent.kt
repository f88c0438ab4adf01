/*
 * Shows the price in bold body style with animated text motion, so the glyphs redraw smoothly
 * while the style changes. Only callable with an AnimatedVisibilityScope receiver.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextMotion
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography

class PriceViewIndiaAnimatedContent(private val priceData: PriceData) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        RText(
            text = priceData.price,
            style = MaterialTheme.localTypography.body_b.copy(textMotion = TextMotion.Animated)
        )
    }
}
