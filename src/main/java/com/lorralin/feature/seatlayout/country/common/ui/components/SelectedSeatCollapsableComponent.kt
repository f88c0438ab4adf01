/*
 * Shows the user's selected seats as a floating overlay that switches between an expanded
 * horizontal row of seat cards and a collapsed tab showing the last seat's thumbnail. The expand
 * state arrives in SelectedCollapsableSeatData. Every change, whether from a tap or a timer, is
 * sent out through dispatch as OnExpandCollapsableImage, and the view changes only when updated
 * data comes back. Two effects collapse the row automatically: one after the first expansion times
 * out, and one driven by the list's scroll position. Private composables build the cards, the tab,
 * the text block and the thumbnails.
 */
package com.lorralin.feature.seatlayout.country.common.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.states.SelectedCollapsableSeatData
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatImageData
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatTooltipState
import kotlinx.coroutines.delay

@Composable
fun SelectedSeatCollapsableComponent(
    modifier: Modifier,
    selectedSeatImageData: SelectedCollapsableSeatData,
    dispatch: (Action) -> Unit,
) {

    // A plain local var, reseeded from the incoming data on every composition. Writing to it
    // triggers no recomposition; it only carries the new value into the action dispatched right
    // after.
    var expandState = selectedSeatImageData.expandState
    val listState = rememberLazyListState()
    // The first expansion collapses by itself after a short delay
    LaunchedEffect(selectedSeatImageData.expandState) {
        if (expandState == SelectedSeatTooltipState.EXPANDED && selectedSeatImageData.expandCount == 1) {
            // Because the effect is keyed on expandState, a state change within these 3 seconds
            // cancels the coroutine, so the timed collapse is dropped.
            delay(3000L)
            expandState = SelectedSeatTooltipState.COLLAPSED
            dispatch(
                SeatLayoutViewActions.OnExpandCollapsableImage(
                    expandState
                )
            )
        }
    }

    // derivedStateOf makes the effect below restart only when canScrollForward flips, not on every
    // scroll frame. The value is true while more items lie past the visible end.
    val endOfListReached by remember {
        derivedStateOf {
            listState.canScrollForward
        }
    }

    // Collapse a multi-item row once it can no longer scroll forward
    LaunchedEffect(endOfListReached) {
        if (!endOfListReached) {
            if (expandState == SelectedSeatTooltipState.EXPANDED && selectedSeatImageData.list.size > 1) {
                expandState = SelectedSeatTooltipState.COLLAPSED
                dispatch(
                    SeatLayoutViewActions.OnExpandCollapsableImage(
                        expandState
                    )
                )
            }
        }
    }

    // The whole overlay is hidden while no seats are selected. It enters with a 300 ms linear
    // horizontal slide, and the default AnimatedVisibility exit is used.
    AnimatedVisibility(
        modifier = modifier,
        visible = selectedSeatImageData.list.isNotEmpty(),
        enter = slideInHorizontally(animationSpec = tween(300, easing = LinearEasing)),
    ) {
        // The incoming view slides in over 300 ms. The outgoing one slides out over 700 ms but
        // fades within 300 ms, so it turns invisible while still moving.
        AnimatedContent(
            targetState = expandState,
            label = "",
            transitionSpec = {
                slideInHorizontally(animationSpec = tween(300, easing = LinearEasing)) togetherWith slideOutHorizontally(
                    animationSpec = tween(
                        700,
                        easing = LinearOutSlowInEasing
                    )
                ) + fadeOut(animationSpec = tween(300))
            }) { state ->
            when (state) {
                SelectedSeatTooltipState.EXPANDED -> {
                    // animateContentSize smooths the row's size changes as cards are added or
                    // removed.
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .animateContentSize(),
                        state = listState,
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each map entry becomes one item. A single seat fills the row width. With
                        // three seats, each card is 300 dp wide with 8 dp gaps, and the row
                        // scrolls.
                        selectedSeatImageData.list.forEach { (id, data) ->
                            item {
                                // Tapping the card body sends the card's data.id as
                                // OnExpandImageCardClick. Tapping its arrow asks for the collapsed
                                // state instead.
                                SelectedSeatExpandedView(
                                    modifier = if (selectedSeatImageData.list.size == 1) Modifier.fillParentMaxWidth() else Modifier.width(
                                        300.dp
                                    ),
                                    data = data,
                                    onSelect = { id ->
                                        dispatch(SeatLayoutViewActions.OnExpandImageCardClick(id = id))
                                    },
                                    onClick = {
                                        expandState = SelectedSeatTooltipState.COLLAPSED
                                        dispatch(
                                            SeatLayoutViewActions.OnExpandCollapsableImage(
                                                expandState
                                            )
                                        )
                                    }
                                )
                            }
                        }
                    }
                }

                // The emptiness check keeps keys.last() from throwing on an empty map, which can
                // happen while the exit animation still shows this content.
                SelectedSeatTooltipState.COLLAPSED -> if (selectedSeatImageData.list.isNotEmpty()) {
                    val count = selectedSeatImageData.list.size
                    // The last key in the map's iteration order picks the thumbnail. A null result
                    // falls back to a placeholder in SelectedSeatCollapsedView.
                    val last = selectedSeatImageData.list[selectedSeatImageData.list.keys.last()]
                    SelectedSeatCollapsedView(
                        count = count,
                        content = last?.thumbnail,
                        onClick = {
                            expandState = SelectedSeatTooltipState.EXPANDED
                            dispatch(
                                SeatLayoutViewActions.OnExpandCollapsableImage(
                                    expandState
                                )
                            )
                        }
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Right-arrow icon tinted with the inverse text colour and clipped to a full round shape. It is
 * always clickable, but a tap does nothing when onClick is null.
 */
@Composable
fun NextAction(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    RImageView(
        imageModel = RContent(
            type = RContentType.LOCAL_ID,
            source = com.belvalix.rubi.ions.R.drawable.rubi_ic_arrow_right
        ),
        modifier = modifier
            .clip(MaterialTheme.localShapes.full)
            .clickable { onClick?.invoke() },
        scale = ContentScale.Fit,
        color = RColor.INVERSETEXT.color,
    )
}



/**
 * Renders the number as white text on the destructive colour inside a fully rounded pill, with 4
 * dp horizontal padding.
 */
@Composable
private fun Counter(
    count: Int,
    modifier: Modifier
) {
    RText(
        modifier = modifier
            .clip(MaterialTheme.localShapes.full)
            .background(RColor.DESTRUCTIVE.color)
            .padding(horizontal = 4.dp),
        color = RColor.ALWAYSWHITE.color,
        style = MaterialTheme.localTypography.caption_r,
        text = count.toString(),
    )
}


/**
 * Collapsed tab. Tapping anywhere on it, or on its arrow, calls the same onClick.
 */
@Composable
private fun SelectedSeatCollapsedView(
    count: Int,
    content: RContent?,
    onClick: () -> Unit
) {
    // The -24 dp offset pushes the tab's start past its slot, and only the end corners are
    // rounded, so it reads as a tab attached to the start edge. clickable comes after padding, so
    // the 4 dp vertical padding band takes no taps.
    Row(
        modifier = Modifier
            .offset(x = -24.dp)
            .clip(
                RoundedCornerShape(
                    topEnd = 16.dp,
                    bottomEnd = 16.dp
                )
            )
            .background(RColor.ALWAYSBLACK.color.copy(alpha = .6f))
            .padding(vertical = 4.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box {
            // A null thumbnail is replaced by a local placeholder drawable cropped to fill the
            // square.
            SeatThumbnail(
                content = content ?: RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.bus_image_placeholder,
                    scaleType = ContentScale.Crop
                )
            )
        }
        NextAction(onClick = onClick)
    }
}


/**
 * Expanded seat card: a 16 dp rounded, translucent black row of thumbnail, text and arrow.
 */
@Composable
private fun SelectedSeatExpandedView(
    modifier: Modifier,
    data: SelectedSeatImageData,
    onSelect: (Any) -> Unit,
    onClick: () -> Unit,
) {
    // clickable is placed right after clip, so the whole card, padding included, is the tap
    // target, and the ripple follows the rounded shape.
    Row(
        modifier = modifier
            .clip(MaterialTheme.localShapes.shape_16dp)
            .clickable {
                onSelect(data.id)
            }
            .background(RColor.ALWAYSBLACK.color.copy(alpha = .6f))
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SeatThumbnail(content = data.thumbnail)
        // Weight 1 gives the text all the width left between the fixed 48 dp thumbnail and the 48
        // dp arrow.
        SeatDetailContent(
            modifier = Modifier.weight(1f),
            title = data.title,
            subtitle = data.subtitle
        )
        // A 48 dp touch target with 12 dp padding draws the arrow at 24 dp. The arrow's own click
        // wins over the card's onSelect.
        NextAction(
            modifier = Modifier
                .size(48.dp)
                .padding(12.dp),
            onClick = onClick,
        )
    }
}


@Composable
private fun SeatDetailContent(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first line is the localized seat string, a space, then the title. Both lines are
        // capped at one line and ellipsized.
        RText(
            modifier = Modifier,
            text = stringResource(com.lorralin.core.resource.R.string.seat) + " " + title,
            color = RColor.INVERSETEXT.color,
            style = RLocalTypography.body_b.textStyle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // An empty subtitle leaves out the second line entirely, so the column holds only the
        // title.
        if (subtitle.isNotEmpty()) {
            RText(
                modifier = Modifier,
                text = subtitle,
                color = RColor.INVERSETEXT.color,
                style = RLocalTypography.footnote_r.textStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}


@Composable
private fun SeatThumbnail(content: RContent) {
    // A 48 dp square with 12 dp rounded corners, using the scale type carried by the content
    // itself.
    RImageView(
        imageModel = content,
        modifier = Modifier
            .size(48.dp)
            .clip(MaterialTheme.localShapes.shape_12dp),
        scale = content.scaleType
    )
}
