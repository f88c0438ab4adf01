/*
 * Draws the header strip at the top of a bottom sheet and picks one of three looks from the
 * sheet's state. BottomSheetDragHandler reads the expanded flag and cross-fades to an expanded
 * header row, a looping animated arrow or a small grab bar. The expanded row puts optional expand
 * and close icons around a title, and both icons call the one click callback passed to the
 * handler. The isVisible and showTitle flags animate the title and the divider below it in and
 * out.
 */
package com.lorralin.core.uistate.bottomsheet

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieConstants
import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleDefaults
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.ui.R

/**
 * The expanded state takes priority over showLottie, so with both true the expanded header is
 * shown. isBottomSheetExpanded is a lambda called during composition, so each recomposition reads
 * the current sheet state.
 */
@Composable
fun BottomSheetDragHandler(
    isBottomSheetExpanded: () -> Boolean,
    onClick: () -> Unit,
    isVisible: Boolean,
    showTitle: Boolean,
    title: String?,
    showExpandIcon: Boolean = false,
    showCloseIcon: Boolean = false,
    showLottie: Boolean = false
) {
    // A change of the expanded boolean starts a transition in which the old content fades out
    // while the new content fades in at the same time.
    AnimatedContent(
        targetState = isBottomSheetExpanded(),
        transitionSpec = {
            fadeIn() togetherWith fadeOut()
        },
        label = ""
    ) { expanded ->
        when {
            expanded -> {
                DraggerExpandedView(
                    isVisible = isVisible,
                    title = title,
                    showTitle = showTitle,
                    onClick = onClick,
                    showExpandIcon = showExpandIcon,
                    showCloseIcon = showCloseIcon
                )
            }

            // showLottie is only checked while the sheet is collapsed. When it is false the plain
            // grab bar is used.
            showLottie -> {
                LottieAnimationView()
            }

            else -> {
                DraggerCollapsedView()
            }
        }
    }
}

@Composable
fun DraggerCollapsedView() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp),
        contentAlignment = Alignment.Center
    ) {
        // The clip comes before background so the 32 by 4 dp bar is painted with the rounded
        // extraLarge shape, centred in the 24 dp tall box.
        Spacer(
            modifier = Modifier.align(alignment = Alignment.Center)
                .clip(MaterialTheme.shapes.extraLarge)
                .width(32.dp)
                .height(4.dp)
                .background(RColor.DIVIDER.getColor())
        )
    }
}

@Composable
fun DraggerExpandedImageView(
    content: RContent,
    onClick: () -> Unit
) {
    // Both clickable and basicPressEffect receive this remembered source, so the press effect
    // follows real touches. Because indication is null, the default ripple is suppressed and
    // basicPressEffect provides the only press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    RImageView(
        imageModel = content,
        modifier = Modifier
            .size(24.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
            .basicPressEffect(true, interactionSource = interactionSource)
    )
}

@Composable
fun DraggerExpandedView(
    isVisible: Boolean = false,
    title: String?,
    showTitle: Boolean = false,
    onClick: () -> Unit,
    showExpandIcon: Boolean = false,
    showCloseIcon: Boolean = false,
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // When the expand icon is shown, the vertical padding drops from 24 to 16 dp on each side,
        // which offsets the height the 24 dp icon adds to the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = if (showExpandIcon) 16.dp else 24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showExpandIcon) {
                DraggerExpandedImageView(
                    content = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.rubi_expand_more
                    ),
                    onClick = onClick
                )
            }
            // weight(1f) gives the title the width left between the icons. The title slides up
            // from half its own height while fading in, and it only fades on exit. The title
            // depends on isVisible alone and not on showTitle.
            AnimatedVisibility(
                visible = isVisible,
                modifier = Modifier.weight(1f),
                enter = slideInVertically(
                    initialOffsetY = { it / 2 }
                ).plus(fadeIn()),
                exit = fadeOut()
            ) {
                // A null title leaves the animated area empty instead of failing.
                title?.let {
                    RText(
                        text = title,
                        color = RColor.PRIMARYTEXT.getColor(),
                        style = TitleDefaults.titleStyle(TitleStyle.STANDARD),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // The close icon triggers the same onClick as the expand icon, so the caller cannot
            // tell which one was tapped. The UNSPECIFIED tint is passed only for this icon.
            if (showCloseIcon) {
                DraggerExpandedImageView(
                    content = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.rubi_ic_cross_icon,
                        tint = RColor.UNSPECIFIED
                    ),
                    onClick = onClick
                )
            }
        }
        // The divider appears only when isVisible and showTitle are both true. For example,
        // isVisible true with showTitle false shows the title but no divider.
        AnimatedVisibility(
            visible = isVisible && showTitle,
            enter = expandHorizontally().plus(fadeIn()),
            exit = shrinkVertically().plus(fadeOut())
        ) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = RColor.DIVIDER.getColor()
            )
        }
    }
}

@Composable
fun LottieAnimationView() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp),
        contentAlignment = Alignment.Center
    ) {
        // The Lottie arrow repeats forever and is scaled with Fit inside the same 24 dp tall box
        // as the collapsed grab bar.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOTTIE_RAW,
                source = R.raw.bus_details_arrow
            ),
            modifier = Modifier.align(alignment = Alignment.Center),
            scale = ContentScale.Fit,
            iterations = LottieConstants.IterateForever
        )
    }
}
