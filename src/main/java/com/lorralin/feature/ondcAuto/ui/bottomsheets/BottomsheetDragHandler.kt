/*
 * Renders the drag handle at the top of a Material3 bottom sheet and, separately, moves the sheet
 * between its expanded and partially expanded states. BottomSheetDragHandler cross-fades between a
 * small grey pill while the sheet is not expanded and a header row once it is. The header row can
 * hold an expand-more icon, a one-line title and a close icon, and both icons call the same
 * onClick. onSheetStateChanged launches a coroutine on the caller's scope to expand or partially
 * expand the scaffold's sheet.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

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
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleDefaults
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor

import com.lorralin.ondcAuto.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun BottomSheetDragHandler(
    isBottomSheetExpanded: () -> Boolean,
    onClick: () -> Unit,
    showTitle: Boolean,
    showFooter: Boolean,
    title: String?,
    showExpandIcon: Boolean = false,
    showCloseIcon: Boolean = false,
) {
    // The isBottomSheetExpanded lambda is read here during composition, so the state it reads
    // decides which view shows. Each change in the Boolean it returns plays a fade-in/fade-out
    // between the two views.
    AnimatedContent(
        targetState = isBottomSheetExpanded(),
        label = "",
        transitionSpec = { fadeIn().togetherWith(fadeOut()) },
        content = { isExpanded ->
            when (isExpanded) {
                true -> {
                    DraggerExpandedView(
                        showTitle = showTitle,
                        title = title,
                        showFooter = showFooter,
                        onClick = onClick,
                        showCloseIcon = showCloseIcon,
                        showExpandIcon = showExpandIcon,
                    )
                }
                false -> {
                    // The collapsed view takes no parameters, so the title, icons and onClick are
                    // neither shown nor reachable while the sheet is collapsed.
                    DraggerCollapsedView()
                }
            }
        },
    )
}

@Composable
fun DraggerCollapsedView() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Draws a 32×4 dp rounded bar in the divider colour, centred inside a full-width box that
        // is 24 dp tall.
        Spacer(
            modifier = Modifier
                .align(Alignment.Center)
                .clip(MaterialTheme.shapes.large)
                .width(32.dp)
                .height(4.dp)
                .background(RColor.DIVIDER.getColor()),
        )
    }
}

@Composable
fun DraggerExpandedImageView(content: RContent, onClick: () -> Unit) {
    // One remembered interaction source is shared by clickable and basicPressEffect, so the press
    // effect reacts to the same touches the click handler receives. Setting indication to null
    // turns off the default ripple, leaving only the custom effect.
    val interactionSource = remember { MutableInteractionSource() }
    RImageView(
        imageModel = content,
        modifier = Modifier
            .size(24.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() },
            )
            .basicPressEffect(true, interactionSource = interactionSource),
    )
}

@Composable
fun DraggerExpandedView(
    showTitle: Boolean = false,
    title: String?,
    showFooter: Boolean = false,
    onClick: () -> Unit,
    showExpandIcon: Boolean = false,
    showCloseIcon: Boolean = false,
) {
    Column(verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = if (showExpandIcon) 16.dp else 24.dp,
                    horizontal = 16.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both the expand icon and the close icon invoke the same onClick, so the caller
            // cannot tell which one was tapped.
            if (showExpandIcon) {
                DraggerExpandedImageView(
                    RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.rubi_expand_more,
                    ),
                    onClick = onClick,
                )
            }
            // weight(1f) gives the title all width left over by the icons, which pushes the close
            // icon to the end of the row. On entry the title slides up from half its own height
            // below, so a 40 px tall title starts 20 px down, while it fades in.
            AnimatedVisibility(
                visible = showTitle,
                modifier = Modifier.weight(1f),
                enter = slideInVertically { it / 2 }
                    .plus(fadeIn()),
                exit = fadeOut(),
            ) {
                // A null title draws nothing, but the weighted area still takes its share of the
                // row's width.
                title?.let {
                    RText(
                        text = it,
                        color = RColor.PRIMARYTEXT.getColor(),
                        style = TitleDefaults.titleStyle(
                            titleStyle = TitleStyle.STANDARD,
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            if (showCloseIcon) {
                DraggerExpandedImageView(
                    RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.rubi_ic_cross_icon,
                        tint = RColor.UNSPECIFIED,
                    ),
                    onClick = onClick,
                )
            }
        }
        AnimatedVisibility(
            visible = showTitle && showFooter,
            enter = expandHorizontally()
                .plus(fadeIn()),
            exit = shrinkVertically().plus(fadeOut()),
        ) {
        }
    }
}

/**
 * Returns immediately and does its work in a coroutine launched on the given scope, so cancelling
 * that scope stops a sheet animation still in progress.
 */
fun onSheetStateChanged(
    bottomSheetState: BottomSheetScaffoldState,
    expand: Boolean,
    scope: CoroutineScope,
) {
    scope.launch {
        if (expand) {
            // open
            if (bottomSheetState.bottomSheetState.currentValue != SheetValue.Expanded) {
                bottomSheetState.bottomSheetState.expand()
            }
        } else {
            // collapse
            bottomSheetState.bottomSheetState.partialExpand()
        }
    }
}
