/*
 * Composables that draw the trailing part of a list row: optional caption text followed by one
 * control chosen by an ActionType value. RowAction picks the spacing, the text and the control. It
 * passes the single checked flag to whichever control it shows. Each control only reports
 * ListItemAction.actionClicked() through onAction and keeps no state of its own, so the caller
 * must flip checked and recompose to show the change. Every control runs with minimum interactive
 * size enforcement switched off.
 */
package com.belvalix.rubi.crystals.list.items

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.controls.RSwitch
import com.belvalix.rubi.crystals.extensions.animateRotation
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.radiobutton.RRadioButton
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Renders the row action according to [ActionType]
 */
@Composable
fun RowAction(
    text: String?,
    actionType: ActionType?,
    modifier: Modifier,
    checked: Boolean,
    customAction: (@Composable () -> Unit)? = null,
    onAction: ((ListItemAction) -> Unit)? = null,
    interactionSource: MutableInteractionSource,
    properties: RowContentProperties = RowItemDefaults.contentDefaults(),
    ripple: Indication
) {
    // Both the text and the control are centred vertically, so a two-line caption and a small icon
    // stay aligned.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Spacer for Action section
        if (!text.isNullOrEmpty() || actionType != ActionType.NONE) {
            // The leading 16dp gap appears when there is text or the type is not NONE. A null
            // actionType also passes this test, so null with no text still leaves an empty 16dp
            // gap.
            Spacer(modifier = Modifier.width(16.dp))
        }
        // Action text
        if (!text.isNullOrEmpty()) {
            // Uses the caption colour from properties when one is set, otherwise the theme's
            // secondary text colour. Long text wraps to at most two lines, then ends with an
            // ellipsis.
            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = properties.actionTextStyle?.textColor?.color
                    ?: MaterialTheme.localColors.secondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.localTypography.caption_m
            )
            // This 10dp gap separates the caption from the control and appears only when there is
            // text.
            Spacer(modifier = Modifier.width(10.dp))
        }
        // Action section
        when (actionType) {
            // Null, NONE and any other unmatched value go to the empty else branch, so no control
            // is drawn.
            ActionType.CHECKBOX_ACTION -> {
                RowCheckboxAction(checked, onAction)
            }
            ActionType.RADIO_ACTION -> {
                RowRadioAction(checked, onAction)
            }
            ActionType.SWITCH_ACTION -> {
                RowSwitchAction(checked, onAction)
            }
            ActionType.DROPDOWN -> {
                // Here checked means expanded: true turns the arrow 180 degrees, false leaves it
                // at 0.
                RowDropDown(checked, interactionSource, ripple, onAction)
            }
            ActionType.NEXTACTION -> {
                // The arrow tint comes from properties.rowActionTint, and RowMoveNextAction uses
                // PRIMARYTEXT when that tint is null.
                RowMoveNextAction(
                    checked, interactionSource, ripple, properties.rowActionTint, onAction
                )
            }
            ActionType.CUSTOM -> {
                // CUSTOM with a null customAction draws nothing after the spacer.
                customAction?.invoke()
            }
            else -> {}
        }
    }
}

/**
 * Checkbox action
 */
@Composable
fun RowCheckboxAction(
    checked: Boolean = false,
    onAction: ((ListItemAction) -> Unit)? = null
) {
    // With enforcement off, the checkbox is not padded out to Material's minimum touch-target
    // size, so it keeps the row compact. The other controls below do the same.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The new checked value from onCheckedChange is ignored. Only actionClicked is sent, and
        // the box redraws only when the caller passes a new checked value.
        Checkbox(
            checked = checked,
            onCheckedChange = {
                onAction?.invoke(ListItemAction.actionClicked())
            },
            modifier = Modifier.wrapContentSize(),
            colors = CheckboxDefaults.colors(
                checkedColor = RColor.PRIMARY.color,
                uncheckedColor = RColor.SECONDARYTEXT.color
            )
        )
    }
}

/**
 * Drop down action
 */
@Composable
fun RowDropDown(
    expanded: Boolean = false,
    indicationSource: MutableInteractionSource,
    ripple: Indication,
    onAction: ((ListItemAction) -> Unit)? = null
) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The angle comes from expanded on each recomposition and is animated by animateRotation
        // with the argument 500.
        var rotation = if (expanded) 180f else 0f

        // Display the expand arrow
        RIcon(
            painterResource(R.drawable.rubi_expand_more),
            "",
            modifier = Modifier
                .animateRotation(rotation, 500)
                .clickable(
                    interactionSource = indicationSource,
                    indication = ripple,
                    onClick = {
                        // Update the rotation angle when the arrow is clicked
                        rotation = (rotation + 180f) % 360f
                        onAction?.invoke(ListItemAction.actionClicked())
                    }
                ),
            color = RColor.PRIMARYTEXT
        )
    }
}

/**
 * Move to next page action
 */
@Composable
fun RowMoveNextAction(
    checked: Boolean = false,
    indicationSource: MutableInteractionSource,
    ripple: Indication,
    color: RColor? = RColor.PRIMARYTEXT,
    onAction: ((ListItemAction) -> Unit)? = null
) {
    // Clipping to the full shape before clickable keeps the ripple inside that shape instead of a
    // rectangle.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // Display the new forward arrow
        RIcon(
            painterResource(R.drawable.rubi_ic_arrow_right),
            "",
            modifier = Modifier
                .clip(MaterialTheme.localShapes.full)
                .clickable(
                    interactionSource = indicationSource,
                    indication = ripple,
                    onClick = {
                        onAction?.invoke(ListItemAction.actionClicked())
                    }
                ),
            color = color ?: RColor.PRIMARYTEXT
        )
    }
}

/**
 * Row Radio button Action
 */
@Composable
fun RowRadioAction(
    checked: Boolean = false,
    onAction: ((ListItemAction) -> Unit)? = null
) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // selected simply mirrors checked. A click sends actionClicked and does not select the
        // button by itself.
        RRadioButton(
            selected = checked,
            onClick = {
                onAction?.invoke(ListItemAction.actionClicked())
            }
        )
    }
}

/**
 * Row switch action
 */
@Composable
fun RowSwitchAction(
    checked: Boolean = false,
    onAction: ((ListItemAction) -> Unit)? = null
) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // As with the checkbox, the switch shows checked as given, and a toggle only reports
        // actionClicked to onAction.
        RSwitch(
            checked = checked,
            onCheckedChange = {
                onAction?.invoke(ListItemAction.actionClicked())
            }
        )
    }
}
