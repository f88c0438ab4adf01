package com.belvalix.rubi.crystals.groupedbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.extensions.iconSize
import com.belvalix.rubi.crystals.extensions.rDefaultMinSize
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.getLocalShapes

val HORIZONTAL = 2
val VERTICAL = 1

/**
 * Renders an RGroupedButton composable.
 * The RGroupedButton is a component that renders a group of RGroupedButtons whose behavior is similar to that of
 * the radio or checkbox component. A RGroupedButton is basically a control unit of clickable Text labels, responding to
 * onClick events, with an ability to represent the current selected and/or unselected state of an option or item.
 * A RGroupedButton exposes APIs that can be used accept the list of buttons, and also to get notified for click event of
 * each of the buttons and update the corresponding selection state of the button.
 * Nothing is rendered when the list holds fewer than two buttons.
 *
 * @param modifier - Modifier for customizing the layout of the button
 * @param listOfButtons - List of buttons to be rendered
 * @param orientation - Horizontal OR Vertical
 * @param selectedItem - Any object that represents the current selection state of a button
 * @param enabled - Determines whether the button is enabled
 * @param colors - Get default or customizable button colors from RGroupedButtonDefaults class.
 * @param onClick - On click gets invoked when the button is clicked and handled by the implementation code.
 */
@Composable
fun RGroupedButton(
    modifier: Modifier = Modifier,
    listOfButtons: ArrayList<RGroupedButtonModel>,
    orientation: Int = HORIZONTAL,
    selectedItem: Any,
    enabled: Boolean = true,
    colors: RGroupedButtonColors = RGroupedButtonDefaults.groupedButtonColors(),
    onClick: (Any) -> Unit
) {
    // Zero or one button renders nothing, so a group always shows at least two options.
    if (listOfButtons.size <= 1) return
    // Any value other than VERTICAL, including unknown ints, falls through to the horizontal
    // layout.
    when (orientation) {
        VERTICAL -> GenerateVerticalGroupButton(modifier, listOfButtons, selectedItem, enabled, colors, onClick)
        else -> GenerateHorizontalGroupButton(modifier, listOfButtons, selectedItem, enabled, colors, onClick)
    }

}

@Composable
private fun GenerateHorizontalGroupButton(
    modifier: Modifier,
    list: ArrayList<RGroupedButtonModel>,
    selectedItem: Any,
    enabled: Boolean = true,
    colors: RGroupedButtonColors = RGroupedButtonDefaults.groupedButtonColors(),
    onSelect: (Any) -> Unit
) {
    // IntrinsicSize.Max makes the row as tall as its tallest item, so each item's fillMaxHeight
    // and the 1dp dividers span the full height. Clipping after the border keeps item backgrounds
    // inside the rounded shape.
    Row(
        modifier = modifier
            .rDefaultMinSize()
            .height(IntrinsicSize.Max)
            .border(1.dp, colors.borderColor().value, MaterialTheme.getLocalShapes().full)
            .clip(MaterialTheme.getLocalShapes().full),
        horizontalArrangement = Arrangement.Start
    ) {
        // Each item gets weight 1f, so the width is split equally; three buttons each take a
        // third. Selection uses equals between selectedItem and model.id, so every model sharing
        // that id is shown as selected.
        list.forEachIndexed { index, model ->
            val selected = selectedItem == model.id
            val backgroundColor = colors.backgroundColor(enabled = selected).value
            // Only the final item skips its trailing divider, so three buttons draw two dividers.
            val isLast = (index == list.size - 1)
            // The caller's modifier is applied to the outer Row only.
            RGroupedButtonItem(
                model, backgroundColor,
                Modifier
                    .fillMaxHeight()
                    .weight(1f),
                selected, enabled, isLast, onSelect
            )
        }
    }
}

@Composable
private fun GenerateVerticalGroupButton(
    modifier: Modifier,
    list: ArrayList<RGroupedButtonModel>,
    selectedItem: Any,
    enabled: Boolean = true,
    colors: RGroupedButtonColors = RGroupedButtonDefaults.groupedButtonColors(),
    onSelect: (Any) -> Unit
) {
    Column(
        modifier = modifier
            .rDefaultMinSize()
            .border(2.dp, colors.borderColor().value, MaterialTheme.getLocalShapes().full),
        verticalArrangement = Arrangement.Top
    ) {
        // The caller's modifier is applied to the Column only; each item is weighted 1f
        // to share the height equally.
        list.forEachIndexed { index, model ->
            val selected = selectedItem == model.id
            val backgroundColor = colors.backgroundColor(enabled = selected).value
            val isLast = (index == list.size - 1)
            RGroupedButtonItem(
                model, backgroundColor,
                modifier = Modifier.weight(1f),
                selected = selected, enabled = enabled, isLast = isLast, onClick = onSelect
            )
        }
    }


}

@Composable
private fun GroupButtonItemContent(selected: Boolean = false, modifier: Modifier, model: RGroupedButtonModel) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon shows only for a selected item with a non-null icon, and the 8dp gap comes only
        // with it.
        if (selected)
            model.icon?.let {
                RIcon(
                    painter = painterResource(id = it.toInt()),
                    contentDescription = "",
                    modifier = Modifier.iconSize()
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
        // A selected label switches from footnote_b to subhead_b.
        val textStyle = if (selected)
            MaterialTheme.getLocalTypography().subhead_b else MaterialTheme.getLocalTypography().footnote_b

        RText(
            text = model.text,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = RColor.PRIMARYTEXT.color,
            style = textStyle
        )

    }
}


@Composable
private fun RGroupedButtonItem(
    model: RGroupedButtonModel,
    backgroundColor: Color,
    modifier: Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    isLast: Boolean = false,
    onClick: (value: Any) -> Unit
) {
    // One remembered source is shared by basicPressEffect and clickable, so the press effect
    // follows the same presses that trigger onClick.
    val interactionSource = remember { MutableInteractionSource() }
    // The ripple is suppressed here and by indication = null, leaving basicPressEffect as the only
    // press feedback.
    CompositionLocalProvider(
        LocalRippleConfiguration provides null
    ) {
        Row(
            modifier = modifier
                .background(backgroundColor)
                .basicPressEffect(
                    enabled = enabled,
                    interactionSource = interactionSource
                )
                .clickable(
                    interactionSource = interactionSource, indication = null, enabled = enabled
                ) { onClick(model.id) },
            horizontalArrangement = Arrangement.Start
        ) {
            // Weight 1f gives the content all the width left after the divider, keeping the label
            // centred.
            GroupButtonItemContent(
                selected,
                Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                model
            )

            if (!isLast)
                Spacer(
                    Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(RColor.PRIMARYTEXT.color)
                )
        }
    }
}
