/*
 * Draws a list row as a column: a row holding icon, content and action slots, then an optional
 * one-dp divider line, with background colour, ripple and a press effect applied to the whole
 * column. applyListClickEffect adds the click handling only when a callback is given, and the
 * row's click reports a ListItemAction to that callback.
 */
package com.belvalix.rubi.crystals.list.items

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RBaseListItem(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
    properties: RowContentProperties = RowItemDefaults.contentDefaults(),
    rowIcon: @Composable RowScope.() -> Unit,
    rowContent: @Composable RowScope.() -> Unit,
    rowAction: @Composable RowScope.() -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    showDivider: Boolean = true,
    dividerPadding: Dp = 0.dp,
    onClick: ((ListItemAction) -> Unit)? = null,
) {
    // The caller's modifier goes to the inner Row, so the default padding insets only the slots;
    // the click area and background cover the whole column, divider included.
    Column(
        modifier = Modifier
            .background(properties.backgroundColor.getColor())
            .applyListClickEffect(interactionSource, ripple(), onClick)
            .background(properties.backgroundColor.getColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Slots are placed start to end in this order, all aligned to the row's top.
            rowIcon()
            rowContent()
            rowAction()
        }
        if (showDivider) {
            Box(
                modifier =
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .padding(horizontal = dividerPadding)
                    .background(RColor.DIVIDER.getColor()),
                contentAlignment = Alignment.TopStart,
            ) {}
        }
    }
}

fun Modifier.applyListClickEffect(
    interactionSource: MutableInteractionSource,
    ripple: Indication,
    onClick: ((ListItemAction) -> Unit)? = null,
): Modifier {
    // Without a click handler the receiver is replaced by a bare Modifier.
    return onClick?.let {
        // The same interactionSource feeds both the press effect and clickable, so presses seen by
        // clickable also drive the press effect.
        val pressEffect = Modifier.basicPressEffect(true, interactionSource = interactionSource)
        this.then(
            pressEffect.clickable(
                interactionSource = interactionSource,
                indication = ripple,
                onClick = { it(ListItemAction.ItemClicked()) },
            )
        )
    } ?: Modifier
}
