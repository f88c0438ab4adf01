/*
 * Chip composables built on a Material3 Card. Each public RChip overload ends in the slot RChip,
 * which supplies a transparent Card for clicks, enabled state, elevation, minimum height and the
 * press effect, while a content composable draws the border, background, padding, icons and label.
 * The collapsing variant reads a LazyListState and animates its width between 44dp and
 * expandedWidth as the list scrolls, hiding the label when narrow and optionally showing a count
 * badge. The large variant stacks a secondary label under the chip and can strike it through.
 */
package com.belvalix.rubi.crystals.chips

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.RTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Shared 8dp corner shape used for the card and for clipping the chip content, so both outlines
 * match; each call builds a new shape instance.
 */
fun chipRoundedCorner() = RoundedCornerShape(8.dp)

/**
 * Text-label chip: forwards click, state and colors to the slot RChip and fills its slot with
 * CardContent, which alone receives the label and the leading and trailing slots.
 */
@Composable
fun RChip(
    selected: Boolean = false,
    elevation: Dp = 0.dp,
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    colors: RChipsColors = RChipDefaults.chipsDefaultColors(),
    checked: Boolean = true,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // The same interactionSource reaches both the press effect and the Card, so one press drives
    // both.
    RChip(
        selected = selected,
        elevation = elevation,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        checked = checked,
        interactionSource = interactionSource,
        onClick = onClick,
    ) {
        CardContent(
            enabled = enabled,
            label = text,
            elevation = elevation,
            selected = selected,
            colors = colors,
            leadingContent = leadingContent,
            trailingContent = trailingContent,
        )
    }
}

/**
 * Chip whose width follows the scroll position of a lazy list; expandedWidth is the width at the
 * top of the list and 44dp is the floor.
 */
@Composable
fun RChipCollapsing(
    selected: Boolean = false,
    elevation: Dp = 0.dp,
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    colors: RChipsColors = RChipDefaults.chipsDefaultColors(),
    checked: Boolean = true,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    state: () -> LazyListState,
    expandedWidth: Dp,
    badgeCount: Int? = null,
) {
    // Scroll state, width and badge handling all live in CardContentCollapsing; this wrapper only
    // adds the Card.
    RChip(
        selected = selected,
        elevation = elevation,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        checked = checked,
        interactionSource = interactionSource,
        onClick = onClick
    ) {
        CardContentCollapsing(
            selected = selected,
            text = text,
            elevation = elevation,
            enabled = enabled,
            colors = colors,
            leadingContent = leadingContent,
            trailingContent = trailingContent,
            state = state,
            expandedWidth = expandedWidth,
            badgeCount = badgeCount,
        )
    }
}

/**
 * Preview of the text chip with default colors and a no-op click.
 */
@Preview
@Composable
private fun RChipPreview() {
    RChip(
        text = "This is a chip"
    ) {}
}

/**
 * In this variant hasBorder is sent to the slot RChip as its checked flag, so it gates the card's
 * press effect, while checked is only used below to strike through the secondary label. onClick is
 * given both to the Card and to the clickable inside CardContentLarge.
 */
@Deprecated(message = "Is not required so deprecated")
@Composable
fun RChipLarge(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    elevation: Dp = 0.dp,
    text: String,
    secondaryText: String? = "",
    enabled: Boolean = true,
    checked: Boolean = true,
    colors: RChipsColors = RChipDefaults.chipsDefaultColors(),
    hasBorder: Boolean = true,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    RChip(
        selected = selected,
        elevation = elevation,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        checked = hasBorder,
        interactionSource = interactionSource,
        onClick = onClick
    ) {
        CardContentLarge(
            selected = selected,
            label = text,
            secondaryLabel = secondaryText,
            elevation = elevation,
            enabled = enabled,
            checked = checked,
            colors = colors,
            leadingContent = leadingContent,
            trailingContent = trailingContent,
            hasBorder = hasBorder,
            onClick = onClick,
        )
    }
}

/**
 * Slot chip that every other chip builds on; the content lambda draws everything visible.
 */
@Composable
fun RChip(
    selected: Boolean = false,
    elevation: Dp = 0.dp,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: RChipsColors = RChipDefaults.chipsDefaultColors(),
    checked: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Caller modifier first, then the theme's minimum height, then the press effect; the effect is
    // switched by checked, not by enabled, so a disabled chip can still animate if checked is
    // true.
    val chipBoxModifier = modifier
        .defaultMinSize(
            minHeight = RTheme.dimensions.chipMinHeight,
        )
        .basicPressEffect(
            enabled = checked,
            interactionSource = interactionSource
        )

    val shape = chipRoundedCorner()

    // The card container is transparent so the background drawn by the content is the only fill;
    // elevation comes from RChipDefaults.
    val cardColors = CardDefaults.cardColors(containerColor = RColor.TRANSPARENT.color)


    Card(
        onClick = onClick,
        enabled = enabled,
        modifier = chipBoxModifier,
        interactionSource = interactionSource,
        shape = shape,
        colors = cardColors,
        elevation = RChipDefaults.cardElevations(elevation),
    ) {
        content()
    }
}

/**
 * Draws the chip body: border, then clip to the chip shape, then the selected or enabled
 * background, and only after that the caller modifier, which therefore acts inside the clipped,
 * filled area.
 */
@Composable
private fun CardContent(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    label: String,
    elevation: Dp = 0.dp,
    enabled: Boolean = true,
    colors: RChipsColors = RChipDefaults.chipsDefaultColors(),
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null
) {
    val cardShape = chipRoundedCorner()
    Box(
        modifier = with(RChipDefaults) { Modifier.chipBorder(selected = selected, color = colors.borderColor(enabled).value, elevation = elevation) }
            .clip(cardShape)
            .background(colors.backgroundColor(selected = selected, enabled = enabled).value)
            .then(modifier),
    ) {
        Row(
            modifier = with(RChipDefaults) { Modifier.chipPadding() }
        ) {
            // Leading slot sits in a fixed 20dp box; the 8dp gap is added only when there is a
            // label, so an icon-only chip stays tight.
            leadingContent?.let {
                Box(
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    colors.leadingColor(enabled).value
                    it()
                }

                if (label.isNotEmpty()) {
                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )
                }
            }

            // Label is bold when selected and medium otherwise; its color also depends on both
            // selected and enabled.
            RText(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = label,
                style = if (selected) {
                    MaterialTheme.localTypography.subhead_b
                } else {
                    MaterialTheme.localTypography.subhead_m
                },
                color = colors.textColor(
                    selected = selected,
                    enabled = enabled
                ).value
            )

            // Trailing slot always gets an 8dp gap before its 15dp box, even when the label is
            // empty.
            trailingContent?.let {
                Spacer(
                    modifier = Modifier.width(8.dp)
                )
                Box(
                    modifier = Modifier
                        .size(15.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    colors.trailingColor(enabled).value
                    it()
                }
            }
        }
    }
}

@Composable
fun CardContentCollapsing(
    selected: Boolean = false,
    text: String,
    elevation: Dp = 0.dp,
    enabled: Boolean = true,
    colors: RChipsColors = RChipDefaults.chipsDefaultColors(),
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    state: () -> LazyListState,
    expandedWidth: Dp,
    badgeCount: Int? = null
) {
    // state() is called here during composition, and LazyListState exposes snapshot state, so
    // reading its offset and index makes this composable recompose as the list scrolls.
    val lazyState = state()
    // 1 while the list is at the top, shrinking as it scrolls
    val scrollFraction = 1 -  (lazyState.firstVisibleItemScrollOffset / 300f + lazyState.firstVisibleItemIndex)
    // Caps the fraction at 1 but sets no lower bound: index 0 with offset 150 gives 0.5, while
    // index 1 with offset 60 gives 1 - (0.2 + 1) = -0.2.
    val coercedFraction =  minOf(1f, scrollFraction)

    // Target width is expandedWidth times the fraction, floored at 44dp and animated. With
    // expandedWidth 120dp, a fraction of 0.5 targets 60dp, while 0.2 gives 24dp, which is raised
    // to 44dp.
    val width by animateDpAsState(
        targetValue = max(
            44.dp,
            expandedWidth * coercedFraction
        ),
    )
    // Uses the animated width, not the target, so the label returns only once the animation has
    // grown past 44dp; exactly 44dp counts as collapsed.
    val isExpanded = width > 44.dp

    // Unlike CardContent, this box sets width and border but no clip or background of its own.
    Box(
        modifier = Modifier
            .width(width)
            .let {
                with(RChipDefaults) {
                    it.chipBorder(
                        color = colors
                            .borderColor(enabled).value,
                        selected = selected,
                        elevation = elevation
                    )
                }
            },
    ) {
        Row(
            modifier = with(RChipDefaults) { Modifier.chipPadding() }
        ) {
            leadingContent?.let {
                Box(
                    modifier = Modifier.align(Alignment.CenterVertically)
                ) {
                    Box(
                        modifier = Modifier.size(20.dp)
                    ) {
                        colors.leadingColor(enabled).value
                        it()
                    }
                }

                // The icon-to-label gap is dropped once the chip collapses, since the label text
                // is blanked then.
                if (text.isNotEmpty() && isExpanded) {
                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )
                }
            }

            // Label fades with the same fraction that drives the width, is blank when collapsed,
            // and is kept to one clipped line so it is cut, not wrapped, as the chip narrows.
            RText(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .alpha(coercedFraction),
                text = if (isExpanded) text else "",
                style = if (selected) {
                    MaterialTheme.localTypography.subhead_b
                } else {
                    MaterialTheme.localTypography.subhead_m
                },
                color = colors.textColor(
                    selected = selected,
                    enabled = enabled
                ).value,
                overflow = TextOverflow.Clip,
                maxLines = 1
            )

            trailingContent?.let {
                Spacer(
                    modifier = Modifier.width(8.dp)
                )
                Box(
                    modifier = Modifier
                        .size(15.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    colors.trailingColor(enabled).value
                    it()
                }
            }

        }
    }

    // Badge is drawn only for a positive count; null, zero or negative draws nothing. It is
    // emitted after the chip box, inside the card's own layout, with an 18dp start offset, a fully
    // rounded primary background and white caption text.
    badgeCount?.let {
        if (it > 0) {
            RText(
                modifier = Modifier
                    .padding(start = 18.dp, top = 2.dp)
                    .clip(MaterialTheme.localShapes.full)
                    .background(RColor.PRIMARY.color)
                    .padding(horizontal = 4.5.dp)
                ,
                text = "$it",
                style = MaterialTheme.localTypography.caption_m,
                color = RColor.ALWAYSWHITE.color
            )
        }
    }

}

/**
 * The default interactionSource is a fresh one remembered here; RChipLarge passes none, so the
 * inner press effect and clickable use a source separate from the card's.
 */
@Composable
private fun CardContentLarge(
    selected: Boolean = false,
    label: String,
    secondaryLabel: String? = "",
    elevation: Dp = 0.dp,
    enabled: Boolean = true,
    checked: Boolean = true,
    colors: RChipsColors = RChipDefaults.chipsDefaultColors(),
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    hasBorder: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // Centers the chip over its secondary label with a 2dp gap between them.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The inner press effect follows hasBorder and the clickable follows enabled; the click
        // simply invokes onClick.
        CardContent(
            modifier = Modifier
                .basicPressEffect(
                    enabled = hasBorder,
                    interactionSource = interactionSource,
                )
                .clickable(
                    enabled = enabled,
                    interactionSource = interactionSource,
                    indication = LocalIndication.current
                ) {
                    onClick()
                },
            enabled = enabled,
            label = label,
            elevation = elevation,
            selected = selected,
            colors = colors,
            leadingContent = leadingContent,
            trailingContent = trailingContent,
        )
        Spacer(
            modifier = Modifier.height(2.dp)
        )
        // A null secondary label falls back to an empty string; with checked true, which is the
        // default in RChipLarge, the text is struck through.
        RText(text = secondaryLabel ?: "",
            color = RColor.SECONDARYTEXT.color,
            style = MaterialTheme.localTypography.footnote_r,
            textDecoration = if (checked) TextDecoration.LineThrough else TextDecoration.None)
    }
}
