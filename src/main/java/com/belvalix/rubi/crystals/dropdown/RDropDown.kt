/*
 * Builds a Material 3 exposed dropdown from a custom header, a menu and selectable item rows.
 * RDropDown wraps ExposedDropdownMenuBox, and its local expanded state drives three things: the
 * DropdownMenu, the header's focus ring and the arrow's rotation. Each toggle or dismissal is also
 * forwarded to the caller's listeners. DropDownHeader puts a focus ring around an inner bordered
 * row that holds LabelInputField and ExpandableIcon, with optional supporting text below. Colors
 * come from RDropDownColors getters that take the error, enabled and focused flags.
 */
package com.belvalix.rubi.crystals.dropdown

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.extensions.animateRotation
import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.extensions.rDefaultMinSize
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun DropDownHeader(
	modifier: Modifier = Modifier,
	label: String,
	inputText: String,
	supportingText: String? = null,
	colors: RDropDownColors = RDropDownDefaults.dropDownColors(),
	isError: Boolean = false,
	isEnabled: Boolean = false,
	isFocused: Boolean = false,
	onClick: () -> Unit,
) {
	// The outer ring color depends only on isFocused, which RDropDown sets to the menu's open
	// state.
	val focusedBorderColor = colors.focusBorderColor(isFocused).value
	val borderShape = MaterialTheme.localShapes.shape_4dp
	Column(modifier) {
		// The outer Box draws the focus ring and pads inward by the same width, so the inner row's
		// own border sits just inside the ring instead of overlapping it.
		Box(
			modifier = Modifier
				.border(
					width = RDropDownDefaults.focusedBorderWidth,
					color = focusedBorderColor,
					shape = RoundedCornerShape(CornerSize(8.dp))
				)
				.padding(RDropDownDefaults.focusedBorderWidth)
		) {
			// Clicks register only when isEnabled. The end padding is zero because the icon's own
			// 16dp end padding sets the right inset, matching the 16dp start.
			Row(
				modifier = Modifier
					.border(RDropDownDefaults.dropDownBorderStroke(isFocused, isEnabled, isError, colors), borderShape)
					.background(colors.backgroundColor(isError, isEnabled).value)
					.clickable(enabled = isEnabled, onClick = onClick)
					.clip(borderShape)
					.padding(start = 16.dp, end = 0.dp, top = 9.dp, bottom = 9.dp)
			) {
				LabelInputField(
					modifier = Modifier.weight(1f),
					label = label,
					inputText = inputText,
					labelColor = colors.labelColor(isEnabled).value,
					textColor = colors.textColor(isError, isEnabled).value
				)
				// The arrow follows isFocused, so it turns to 180 degrees while the menu is open
				// and back to 0 when closed.
				ExpandableIcon(
					modifier = Modifier.align(Alignment.CenterVertically),
					tint = colors.dropDownIconColor(isEnabled).value,
					isExpanded = isFocused
				)
			}
		}
		// The supporting text and its 2dp gap are added only when text is given, so null adds no
		// height.
		if (supportingText != null)
			SupportingView(text = supportingText, colors.supportingTextColor(isError, isEnabled).value)
	}
}

@Composable
fun ExpandableIcon(modifier: Modifier = Modifier, tint: Color, isExpanded: Boolean = false) {
	val context = LocalContext.current
	Box(modifier.padding(end = 16.dp)) {
		Icon(
			modifier = Modifier.align(Alignment.Center).animateRotation(if (isExpanded) 180f else 0f),
			painter = painterResource(R.drawable.rubi_ic_drop_down_expand),
			contentDescription = "Drop Down Icon",
			tint = tint
		)
	}
}

@Composable
fun LabelInputField(modifier: Modifier = Modifier, label: String, inputText: String, labelColor: Color, textColor: Color) {
	// The label sits above the current value, in footnote and bold body styles.
	Column(modifier) {
		RText(text = label, color = labelColor, style = MaterialTheme.localTypography.footnote_r)
		RText(text = inputText, color = textColor, style = MaterialTheme.localTypography.body_b)
	}
}

@Composable
fun RDropDown(
	modifier: Modifier = Modifier,
	label: String,
	inputText: String,
	isError: Boolean = false,
	isEnabled: Boolean = true,
	supportingText: String? = null,
	isExpanded: Boolean = false,
	onExpandedChangeListener: (Boolean) -> Unit,
	onDismissListener: () -> Unit,
	colors: RDropDownColors = RDropDownDefaults.dropDownColors(),
	content: @Composable ColumnScope.() -> Unit
) {
	// isExpanded seeds this state, and each new value the caller passes resets it; between such
	// changes the open state lives here.
	var expanded by remember(isExpanded) { mutableStateOf(isExpanded) }
	// onExpandedChange flips the local state instead of applying the requested value, and that
	// requested value is passed on unchanged to onExpandedChangeListener.
	ExposedDropdownMenuBox(
		expanded = expanded,
		onExpandedChange = {
			expanded = !expanded
			onExpandedChangeListener(it)
		},
		modifier = modifier
	) {
		// menuAnchor makes the header the box's click target and the anchor the menu positions
		// against, which is why onClick here is empty.
		DropDownHeader(
			modifier = Modifier.menuAnchor(),
			label = label,
			inputText = inputText,
			supportingText = supportingText,
			colors = colors,
			isError = isError,
			isEnabled = isEnabled,
			isFocused = expanded,
			onClick = {}
		)
		// On dismissal the caller is notified first, then expanded is flipped, which closes the
		// menu because it can only be dismissed while open. exposedDropdownSize matches the menu's
		// width to the header.
		DropdownMenu(
			expanded = expanded,
			onDismissRequest = {
				onDismissListener()
				expanded = !expanded
			},
			modifier = Modifier.exposedDropdownSize().background(RColor.BACKGROUND.color),
			content = content
		)
	}
}

@Composable
fun RDropDownItem(onClick: () -> Unit, isSelected: Boolean = false, content: @Composable () -> Unit) {
	// One remembered interaction source is shared by clickable and basicPressEffect, so the press
	// effect sees the same presses the click handler receives.
	val mutableInteractionSource = remember { MutableInteractionSource() }
	// The ripple is turned off both here and by indication = null, leaving basicPressEffect as the
	// only press feedback.
	CompositionLocalProvider(LocalRippleConfiguration provides null) {
		// Selected rows get the primary container color; other rows stay transparent.
		val background = if (isSelected) RColor.PRIMARYCONTAINER else RColor.TRANSPARENT
		Box(
			modifier = Modifier
				.rDefaultMinSize()
				.clickable(
					interactionSource = mutableInteractionSource,
					indication = null,
					onClick = onClick
				)
				.basicPressEffect(interactionSource = mutableInteractionSource)
				.background(background.color)
		) {
			content()
		}
	}
}

@Composable
private fun SupportingView(
	text: String?,
	color: Color = RColor.PRIMARYTEXT.color,
	style: TextStyle = MaterialTheme.localTypography.subhead_r
) {
	// The text is checked again here, so this view renders nothing on null even when called
	// directly.
	if (text != null) {
		Spacer(modifier = Modifier.height(2.dp))
		Row(verticalAlignment = Alignment.CenterVertically) {
			// The leading spacer matches the header's focus-ring padding, so the text starts in
			// line with the inner bordered row.
			Spacer(modifier = Modifier.width(RDropDownDefaults.focusedBorderWidth))
			RText(text = text, color = color, style = style)
		}
	}
}
