/*
 * Configures a promotional banner's look. Only the gradient background colours are required, while
 * the image, sizes, Lottie repeat count, CTA visibility and animation duration fall back to
 * defaults.
 */
package com.belvalix.rubi.common.gems.crossSell.promotionalBanner

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent

data class PromotionBannerDesignProperties(
    val gradientBackgroundColorList: List<Color>,
    val imageContent: RContent = RContent(),
    val imageWidth: Dp = 120.dp,
    val bannerHeight: Dp = 80.dp,
    val lottieIteration: Int = 6,
    val showCta: Boolean = true,
    val animationDuration: Int = 2500
)
