/*
 * Supplies the content of an animated-visibility block by drawing the promo code display with the
 * stored code and click handler.
 */
package com.lorralin.feature.home.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class PromoCodeAnimatedContent(
    private val code: String,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        PromoCodeDisplayComponent(code, onClick)
    }
}
