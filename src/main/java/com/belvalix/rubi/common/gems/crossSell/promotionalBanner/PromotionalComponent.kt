/*
 * Slides a promotional card and its image in from the left by animating a horizontal offset from a
 * negative value to zero, and reports to the caller whether the animation is still running.
 * AnimatedPromotionBanner places PromotionBanner, an 8 dp gap and an RImageView in one row that
 * can optionally scroll horizontally. PromotionBanner draws the clickable gradient card with up to
 * two one-line texts and an optional arrow icon.
 */
package com.belvalix.rubi.common.gems.crossSell.promotionalBanner

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * **Call to action promo card view**
 * @param descriptionText regular content for message
 * @param promotionalText  Bold text for text
 * @param promotionalBannerDesignProperties  Design properties for the banner
 * @param scrollState Scroll state of the host container
 * @param enableScroll boolean value to scroll host container
 * @param screenWidth device width
 * @param animate whether the banner slides in from off screen
 * @param onClick lambda function for on click
 * @param isAnimating flag to set state of animation
 */
@Composable
fun AnimatedPromotionBanner(
    descriptionText: String?,
    promotionalText: String?,
    promotionalBannerDesignProperties: PromotionBannerDesignProperties,
    enableScroll : Boolean = false,
    scrollState : ScrollState = rememberScrollState(),
    screenWidth : Int = LocalConfiguration.current.screenWidthDp,
    animate : Boolean,
    isAnimating : (Boolean) -> Unit,
    onClick: () -> Unit
) {

    // Initialize offsetX as a state that can be animated
    val initialOffsetX = if (animate) -(promotionalBannerDesignProperties.imageWidth.value + screenWidth) else 0f
    // remember keeps one Animatable across recompositions, so the start offset is computed only
    // once and later changes to animate or screenWidth do not reset it. Example: imageWidth 100 dp
    // and screenWidth 360 give a start offset of -460.
    val offsetX = remember { Animatable(initialOffsetX) }

    // Launch the animation when the composable is first composed
    LaunchedEffect(Unit) {
        // The Unit key makes this run once when the banner enters composition. When animate is
        // false the value already equals 0, so there is no visible movement.
        offsetX.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = promotionalBannerDesignProperties.animationDuration, easing = LinearEasing)
        )
    }

    // Keyed on the current offset, so the effect relaunches on each animated frame. It reports
    // true while the row is displaced and false once it rests at 0, which happens on the first
    // composition when animate is false.
    LaunchedEffect(offsetX.value) {
        isAnimating(offsetX.value != 0f)
    }

    // Use the animated offsetX value
    Row(
        modifier = Modifier
            .horizontalScroll(state = scrollState, enabled = enableScroll)
            .offset(x = offsetX.value.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // The card takes the full screen width, so at rest the spacer and image sit past the right
        // edge. They can only be brought into view by scrolling when enableScroll is true.
        PromotionBanner(
            promotionalBannerDesignProperties.gradientBackgroundColorList,
            screenWidth.dp,
            descriptionText,
            promotionalBannerDesignProperties.bannerHeight,
            promotionalText,
            promotionalBannerDesignProperties.showCta,
            onClick
        )
        Spacer(Modifier.size(8.dp))
        RImageView(
            imageModel = promotionalBannerDesignProperties.imageContent,
            modifier = Modifier
                .height(promotionalBannerDesignProperties.bannerHeight)
                .width(promotionalBannerDesignProperties.imageWidth),
            iterations = promotionalBannerDesignProperties.lottieIteration,
            scale = promotionalBannerDesignProperties.imageContent.scaleType
        )
    }
}

/**
 * Renders the card at exactly the given width and height, filling it with a linear gradient of the
 * supplied colors.
 */
@Composable
fun PromotionBanner(
    backGroundGradientColorList: List<Color>,
    screenWidth: Dp,
    regularTextContent: String?,
    bannerHeight: Dp,
    boldTextContent: String?,
    showCta: Boolean,
    onClick: () -> Unit
) {
    // The background and width come before clickable and padding. This lets the gradient and the
    // click area cover the whole card while the content is inset by 16 dp.
    Row(
        modifier = Modifier
            .height(bannerHeight)
            .background(Brush.linearGradient(backGroundGradientColorList))
            .width(screenWidth)
            .clickable(
                onClick = onClick,
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {

            // Each text line is drawn only when it is non-null. If both are null, the column is
            // empty.
            regularTextContent?.let {
                RText(
                    regularTextContent,
                    style = MaterialTheme.getLocalTypography().body_r,
                    maxLines = 1
                )
            }
            boldTextContent?.let {
                RText(
                    boldTextContent,
                    style = MaterialTheme.getLocalTypography().body_b,
                    maxLines = 1
                )
            }
        }
        // The weighted spacer takes the leftover width and pushes the arrow to the end of the
        // card. The spacedBy gaps of 8 dp still apply around it.
        if (showCta) {
            Spacer(Modifier.weight(1f))
            RImageView(
                imageModel = RContent(
                    RContentType.ICON,
                    source = R.drawable.rubi_arrow_front
                ),
                color = RColor.PRIMARYTEXT.getColor(),
            )
        }
    }
}
