/*
 * Draws a horizontal segmented group of icon buttons inside one bordered, rounded row, where
 * tapping a segment reports that segment's model id. RGroupedIconButton shows nothing for fewer
 * than two models and otherwise hands off to GenerateGroupedIconButton. That function lays out one
 * equally weighted RGroupedIconButtonItem per model and marks a segment selected when its id
 * equals selectedItem. Each item takes its background from the colors by selection state, uses a
 * custom press effect in place of a ripple, and draws a divider unless it is last.
 * GroupedIconButtonItemContent centres the model's icon in its segment.
 */
package com.belvalix.rubi.crystals.groupedbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.extensions.iconSize
import com.belvalix.rubi.crystals.extensions.rDefaultMinSize
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * selectedItem is compared with == against each model id, so it must match an id's type and value;
 * if no id matches, no segment is shown selected.
 */
@Composable
fun RGroupedIconButton(
    modifier: Modifier = Modifier,
    listOfButtons: ArrayList<RGroupedIconButtonModel>,
    selectedItem: Any,
    enabled: Boolean = true,
    colors: RGroupedButtonColors = RGroupedButtonDefaults.groupedButtonColors(),
    onClick: (Any) -> Unit
) {
    // A group needs at least two buttons to be shown
    if (listOfButtons.size <= 1) return
    GenerateGroupedIconButton(modifier, listOfButtons, selectedItem, enabled, colors) { onClick(it) }
}

@Composable
fun RGroupedIconButtonItem(
    selected: Boolean = false,
    buttonObject: RGroupedIconButtonModel,
    modifier: Modifier,
    isLast: Boolean = false,
    enabled: Boolean = true,
    colors: RGroupedButtonColors = RGroupedButtonDefaults.groupedButtonColors(),
    onClick: (Any) -> Unit
) {
    // One remembered source is shared by basicPressEffect and clickable, so the press visuals
    // react to the same gestures that trigger the click, and it survives recomposition.
    val source = remember { MutableInteractionSource() }
    // Setting the ripple configuration to null, together with indication = null below, leaves
    // basicPressEffect as the only press feedback for this segment.
    CompositionLocalProvider(
        LocalRippleConfiguration provides null
    ) {
        Row(
            modifier = modifier
                .background(colors.backgroundColor(selected).value)
                .basicPressEffect(enabled, interactionSource = source)
                .clickable(
                    interactionSource = source,
                    indication = null,
                    enabled = enabled
                ) {
                    // The callback receives the model id, not the model, which is the value
                    // callers pass back as selectedItem.
                    onClick(buttonObject.id)
                },
            horizontalArrangement = Arrangement.Start,
        ) {
            GroupedIconButtonItemContent(
                modifier = Modifier
                    .weight(weight = 1f)
                    .align(Alignment.CenterVertically),
                model = buttonObject
            )

            // With three buttons, dividers are drawn after index 0 and index 1 only, so none
            // touches the rounded outer edge.
            if (!isLast) {
                Spacer(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(RColor.PRIMARYTEXT.getColor())
                )
            }
        }
    }
}

@Composable
private fun GenerateGroupedIconButton(
    modifier: Modifier,
    listOfButtons: ArrayList<RGroupedIconButtonModel>,
    selectedItem: Any,
    enabled: Boolean = true,
    colors: RGroupedButtonColors = RGroupedButtonDefaults.groupedButtonColors(),
    onClick: (Any) -> Unit
) {
    // IntrinsicSize.Max gives the row the height of its tallest segment, which bounds
    // fillMaxHeight on the items and their dividers; clipping after the border trims segment
    // backgrounds to the full shape.
    Row(
        modifier = modifier
            .rDefaultMinSize()
            .height(IntrinsicSize.Max)
            .border(
                width = 1.dp,
                color = MaterialTheme.localColors.primaryText,
                shape = MaterialTheme.localShapes.full
            )
            .clip(MaterialTheme.localShapes.full),
        horizontalArrangement = Arrangement.Start
    ) {
        // List order is left-to-right order. isLast is true only when index equals size - 1, for
        // example index 2 of 3.
        listOfButtons.forEachIndexed { index, item ->
            val model = listOfButtons[index]
            RGroupedIconButtonItem(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(weight = 1f),
                selected = item.id == selectedItem,
                buttonObject = model,
                enabled = enabled,
                isLast = (index == listOfButtons.size - 1),
                colors = colors
            ) { clicked ->
                onClick(clicked)
            }
        }
    }
}

@Composable
private fun GroupedIconButtonItemContent(modifier: Modifier, model: RGroupedIconButtonModel) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // painterResource loads model.icon as a resource, and iconSize applies the shared icon
        // dimensions inside the centred row.
        RIcon(
            painterResource(model.icon),
            "",
            modifier = Modifier.iconSize()
        )
    }
}
