/*
 * Draws a ticket-shaped card with a one-line title above a one-line subtitle, wrapped in a
 * ShineCircularView and aligned to the end of a Row. The variant picks every size and text style.
 * Two remembered text states start either filled or empty, and a LaunchedEffect then sets them
 * from isAnimated. The preview composes both supported variants.
 */
package com.lorralin.core.reddeal

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.loading.ShineCircularView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.utils.TicketShape
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import kotlinx.coroutines.delay

/**
 * Only variants 0 and 1 are supported. Any other value throws NotImplementedError while composing.
 * isAnimated has three states: true shows the texts after a delay, false shows them at once, and
 * null keeps them empty.
 */
@Composable
fun EnhancedRedDealComponent(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    variant: Int = 0,
    goldColor: Color = com.belvalix.rubi.bus.gems.srp.one.goldColor,
    isAnimated: Boolean? = null,
    onClick: (() -> Unit)? = null,
) {

    // The density is read here, at the top level of the composable, because it is needed later
    // inside the Row to turn notchRadius into pixels.
    val localDensity = LocalDensity.current

    val width: Dp
    val height: Dp
    val notchRadius: Dp
    val cornerRadius: Dp
    val padding: Dp
    val titleTextStyle: TextStyle
    val subTitleTextStyle: TextStyle
    // Each branch must assign all seven vals. The throwing else branch is what lets the compiler
    // treat them as definitely assigned.
    when (variant) {
        0 -> {
            width = 80.dp
            height = 40.dp
            notchRadius = 6.dp
            cornerRadius = 12.dp
            padding = 16.dp
            titleTextStyle = MaterialTheme.localTypography.footnote_m
            subTitleTextStyle = MaterialTheme.localTypography.footnote_b
        }

        1 -> {
            width = 158.dp
            height = 96.dp
            notchRadius = 16.dp
            cornerRadius = 24.dp
            padding = 20.dp
            titleTextStyle = MaterialTheme.localTypography.title1_r
            subTitleTextStyle = MaterialTheme.localTypography.large_title_b
        }

        else -> {
            throw NotImplementedError()
        }
    }

    // For variant 0, shineHeight is 40 + 10 = 50 dp and shineRadius is 80 / 2 = 40 dp. For variant
    // 1, they are 96 + 25 = 121 dp and 158 * 2 / 3 ≈ 105.33 dp, since Dp arithmetic uses floats.
    val shineViewSize = if (variant == 0) 10.dp else 25.dp
    val shineHeight = height.plus(shineViewSize)
    val shineRadius = if (variant == 0) width / 2 else (width * 2) / 3

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // toPx multiplies by the density, so at density 2.0 a 6 dp notch becomes 12f.
        val notchRadiusInPx = with(localDensity) {
            notchRadius.toPx()
        }
        // remember has no keys, so these initial values are computed only once. After the first
        // composition, only the LaunchedEffect below changes them. Starting filled when isAnimated
        // is false avoids a first frame with empty text.
        val titleText = remember {
            mutableStateOf(if (isAnimated == false) title else "")
        }
        val subTitleText = remember {
            mutableStateOf(if (isAnimated == false) subTitle else "")
        }
        // Keyed on isAnimated, title and subTitle, so this reruns when any of them changes. True fills both
        // texts after 300 ms, so animateContentSize grows them from empty; null clears them.
        LaunchedEffect(isAnimated, title, subTitle) {
            if (isAnimated == true) {
                delay(300)
                titleText.value = title
                subTitleText.value = subTitle
            } else if (isAnimated == false) {
                titleText.value = title
                subTitleText.value = subTitle
            } else {
                titleText.value = ""
                subTitleText.value = ""
            }

        }
        // centerY receives shineHeight, which is larger than the card's height by shineViewSize.
        // The shape is given cornerRadius and the pixel value of the notch radius, wrapped in Dp.
        ShineCircularView(
            modifier = Modifier,
            speed = 3000,
            color = goldColor,
            backgroundColor = RColor.FULLWHITE.getColor(),
            shape = TicketShape(cornerRadius, Dp(notchRadiusInPx)),
            fillMaxSize = false,
            radius = shineRadius,
            width = width,
            centerY = shineHeight
        ) {
            // The Column has a fixed height, so the spring in animateContentSize can only change
            // its width as the texts fill in. clickable comes after padding, so the clickable area
            // is inside the horizontal padding. When onClick is null, no click handling is
            // attached at all.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .animateContentSize(spring(dampingRatio = 0.5f, stiffness = 200f))
                    .height(height)
                    .padding(horizontal = padding)
                    .then(
                        if (onClick != null) {
                            Modifier.clickable {
                                onClick()
                            }
                        } else
                            Modifier
                    ),
            ) {
                // With maxLines = 1, the text never wraps. When the text goes from empty to its
                // full value, the 600 ms tween widens it to its new size.
                RText(
                    text = titleText.value,
                    modifier = Modifier.animateContentSize(tween(durationMillis = 600)),
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = titleTextStyle,
                    maxLines = 1
                )
                RText(
                    text = subTitleText.value,
                    modifier = Modifier.animateContentSize(tween(durationMillis = 600)),
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = subTitleTextStyle,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Both previews pass isAnimated = false, so their texts are set from the first frame and need no
 * running effect.
 */
@Preview
@Composable
fun EnhancedRedDealComponentPreview() {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        EnhancedRedDealComponent(
            title = "Last min.", subTitle = "20% OFF", isAnimated = false, onClick = {})
        Spacer(modifier = Modifier.height(24.dp))
        EnhancedRedDealComponent(
            title = "Last min.", subTitle = "20% OFF", variant = 1, isAnimated = false, onClick = {})
    }
}
