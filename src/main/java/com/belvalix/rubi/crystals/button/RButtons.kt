/*
 * Compose buttons for the design system, each a thin wrapper that chooses colors, elevation,
 * border, padding and text handling and hands them to RBaseButton. The label-style wrappers pass
 * text, icons and an optional RContent image, while the icon and floating variants pass an empty
 * label plus a composable slot. BasicTextContent lays out an optional leading icon, an optional
 * image, the label and an optional trailing icon in one centered row. GradientButton supplies its
 * own content lambda in which BasicTextContent sits over a brush-filled Box. LoadingContent draws
 * a small two-tone progress spinner.
 */
package com.belvalix.rubi.crystals.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.capitalizeWords
import com.belvalix.rubi.crystals.extensions.rDefaultMinSize
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.RTheme
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

const val TAGS = "RButton"

/**
 * Arranges icons, an optional image and the label horizontally, all vertically centered. The
 * caller's modifier goes only to the text, not to the Row, so size or alignment modifiers affect
 * the label alone.
 */
@Composable
internal fun BasicTextContent(
    modifier: Modifier,
    style: TextStyle = MaterialTheme.localTypography.body_b,
    buttonText: String,
    maxLines: Int = 1,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    keepCase: Boolean = false,
    decoration: TextDecoration? = TextDecoration.None,
    content: RContent? = null
) {
    // With keepCase false the label goes through capitalizeWords; with keepCase true the caller's
    // exact text is shown.
    val buttonName = if (keepCase) buttonText else buttonText.capitalizeWords()

    Row(
        horizontalArrangement = Arrangement.Center
    ) {
        // A blank label such as "" or "  " drops the 10dp end gap, so an icon-only button keeps
        // its icon centered instead of shifted left.
        leadingIcon?.let {
            Icon(
                imageVector = leadingIcon,
                modifier = Modifier
                    .padding(end = if (buttonText.isBlank()) 0.dp else 10.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = null
            )
        }
        // Drawn after the leading icon, so passing both leadingIcon and content shows two graphics
        // side by side, each with its own 10dp gap. The tint is taken from the RContent itself; a
        // null tint passes a null color.
        content?.let {
            RImageView(imageModel = content, Modifier
                .padding(end = if (buttonText.isBlank()) 0.dp else 10.dp)
                .align(Alignment.CenterVertically), color = it.tint?.getColor() )
        }
        // Color is read from LocalContentColor, so the label follows whatever content color the
        // enclosing button provides, including its disabled color. Text longer than maxLines is
        // cut with an ellipsis, and a null decoration falls back to none.
        RText(buttonName,
            modifier.align(Alignment.CenterVertically),
            color = LocalContentColor.current,
            style = style,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            textDecoration = decoration ?: TextDecoration.None)

        // The trailing icon uses an 8dp start gap, which is smaller than the 10dp used on the
        // leading side, and it also collapses to 0dp for a blank label.
        trailingIcon?.let {
            Icon(
                imageVector = trailingIcon,
                modifier = Modifier
                    .padding(start = if (buttonText.isBlank()) 0.dp else 8.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = null
            )
        }
    }
}

/**
 * Draws a brush fill instead of a solid container color. The keepCase default is true here, so
 * text is shown as given unless the caller asks otherwise.
 */
@Composable
fun GradientButton(
    modifier: Modifier = Modifier,
    buttonModifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.localTypography.body_b,
    buttonText: String,
    stroke: BorderStroke? = null,
    elevations: RButtonDefaults.Elevations = RButtonDefaults.defaultElevation(),
    fullWidth: Boolean = false,
    brush: Brush,
    maxLines: Int = 1,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    keepCase: Boolean = true,
    onClick: () -> Unit
) {
    // A transparent container color keeps the base button from painting over the gradient Box
    // drawn inside it.
    val buttonColors = RButtonDefaults.buttonDefaultColors(RColor.TRANSPARENT)
    // contentPadding is zero so the brush Box reaches the button edges. The 16dp horizontal
    // spacing is applied inside the Box, which keeps the gradient behind that padding.
    RBaseButton(
        modifier = modifier, colors = buttonColors, textStyle = style,
        buttonText = buttonText,
        stroke = stroke,
        elevation = RButtonDefaults.elevations(elevations),
        onClick = onClick,
        contentPadding = PaddingValues(0.dp, 0.dp),
        leadingIcon = icon,
        loading = isLoading,
        fullWidth = fullWidth, enabled = enabled,
        keepCase = keepCase,
        buttonModifier = buttonModifier) {
        // The gradient is painted behind the text content instead of using a container color.
        Box(modifier = Modifier
            .background(brush)
            .defaultMinSize(minHeight = RTheme.dimensions.buttonMinSize)
            .padding(start = 16.dp, end = 16.dp), contentAlignment = Alignment.Center){
            // maxLines is forwarded only here, not to RBaseButton, because this lambda is the
            // label this button renders. buttonModifier is passed both to RBaseButton and to the
            // text.
            BasicTextContent(modifier = buttonModifier,
                style = style,
                buttonText = buttonText,
                maxLines = maxLines,
                leadingIcon = icon,
                keepCase = keepCase)
        }
    }
}

/**
 * Spinner sized 22dp with a 3dp stroke that centers itself inside the given modifier.
 */
@Composable
fun LoadingContent(modifier: Modifier = Modifier) {
    val strokeWidth = 3.dp
    val color = RColor.DESTRUCTIVE.getColor()
    // The Box aligns to TopStart, but the indicator's own Center alignment overrides that for this
    // single child.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(22.dp)
                .align(Alignment.Center)
                .drawBehind {
                    // The track radius is half the width minus half the stroke, so the stroke's
                    // outer edge stays inside the bounds. For 22dp and 3dp: 11 - 1.5 = 9.5dp, and
                    // the outer edge lands at 9.5 + 1.5 = 11dp.
                    val width = size.width
                    // This full DESTRUCTIVE-colored ring is drawn behind the light gray progress
                    // arc, so it shows as the track under the spinner.
                    drawCircle(color, radius = width / 2 - strokeWidth.toPx() / 2, style = Stroke(strokeWidth.toPx()))
                },
            strokeWidth = strokeWidth,
            color = Color.LightGray
        )
    }
}

/**
 * Standard label button, full width by default. All label options are forwarded straight to
 * RBaseButton with the caller's colors.
 */
@Composable
fun RButton(
    modifier: Modifier = Modifier,
    buttonModifier: Modifier = Modifier,
    colors: RDefaultButtonColors = RButtonDefaults.buttonDefaultColors(),
    style: TextStyle = MaterialTheme.localTypography.body_b,
    buttonText: String,
    elevations: RButtonDefaults.Elevations = RButtonDefaults.defaultElevation(),
    fullWidth: Boolean = true,
    enabled: Boolean = true,
    maxLines: Int = 1,
    leadingIcon: ImageVector? = null,
    content: RContent? = null,
    filled: Boolean = true,
    isLoading: Boolean = false,
    keepCase: Boolean = true,
    onClick: () -> Unit
) {
    // Only the elevation is converted here, through RButtonDefaults.elevations. The caller's
    // Elevations value is passed in rather than used directly.
    RBaseButton(
        modifier = modifier,
        colors = colors,
        textStyle = style,
        buttonText = buttonText,
        elevation = RButtonDefaults.elevations(elevations),
        onClick = onClick,
        maxLines = maxLines,
        leadingIcon = leadingIcon,
        enabled = enabled,
        fullWidth = fullWidth,
        loading = isLoading,
        keepCase = keepCase,
        content = content,
        buttonModifier = buttonModifier)
}

/**
 * Compact button with no label; the caller's composable fills the slot.
 */
@Composable
fun RFloatingButton(
    modifier: Modifier = Modifier,
    elevations: RButtonDefaults.Elevations = RButtonDefaults.defaultElevation(),
    fullWidth: Boolean = false,
    enabled : Boolean = true,
    colors: RDefaultButtonColors = RButtonDefaults.buttonDefaultColors(),
    keepCase : Boolean = false,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The caller's modifier is applied first, then the minimum size, then 4dp of outer padding.
    // Content gets 8dp of inner padding, tighter than the 12dp used by the icon buttons.
    RBaseButton(modifier = modifier.rDefaultMinSize().padding(4.dp),
        colors = colors,
        buttonText = "",
        elevation = RButtonDefaults.elevations(elevations),
        onClick = onClick,
        contentPadding = PaddingValues(8.dp),
        fullWidth = fullWidth,
        enabled = enabled,
        keepCase = keepCase,
        contentSlot = content)
}

/**
 * Icon-only button with 12dp padding around the slot content. It adds no minimum size or outer
 * padding to the caller's modifier.
 */
@Composable
fun RIconButton(
    modifier: Modifier = Modifier,
    elevations: RButtonDefaults.Elevations = RButtonDefaults.defaultElevation(),
    fullWidth: Boolean = false,
    enabled : Boolean = true,
    colors: RDefaultButtonColors = RButtonDefaults.buttonDefaultColors(),
    keepCase : Boolean = false,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    RBaseButton(modifier = modifier,
        colors = colors,
        buttonText = "",
        elevation = RButtonDefaults.elevations(elevations),
        onClick = onClick,
        contentPadding = PaddingValues(12.dp),
        fullWidth = fullWidth,
        enabled = enabled,
        keepCase = keepCase,
        contentSlot = content)
}

/**
 * Icon-only button whose border and colors all come from a single RColor. The enabled flag is also
 * passed to the border helper, so the stroke can differ when the button is disabled.
 */
@Composable
fun RIconOutlineButton(
    modifier: Modifier = Modifier,
    fullWidth: Boolean = false,
    enabled : Boolean = true,
    color: RColor = RColor.PRIMARYTEXT,
    keepCase : Boolean = false,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The elevation comes from outlineButtonElevation rather than from a caller parameter, so
    // outline buttons cannot override it.
    RBaseButton(modifier = modifier,
        buttonText = "",
        stroke = RButtonDefaults.outlineBorderStroke(color, enabled),
        elevation = RButtonDefaults.elevations(RButtonDefaults.outlineButtonElevation()),
        colors = RButtonDefaults.outlinedButtonColors(color),
        onClick = onClick,
        fullWidth = fullWidth,
        enabled = enabled,
        keepCase = keepCase,
        contentPadding = PaddingValues(12.dp),
        contentSlot = content)
}

//For Buttons with Outlined Colors
@Composable
fun ROutlineButton(
    modifier: Modifier = Modifier,
    buttonModifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.localTypography.body_b,
    buttonText: String,
    fullWidth: Boolean = false,
    enabled: Boolean = true,
    maxLines: Int = 1,
    color: RColor = RColor.PRIMARYTEXT,
    leadingIcon: ImageVector? = null,
    isLoading: Boolean = false,
    keepCase: Boolean = true,
    content: RContent? = null,
    onClick: () -> Unit
) {
    // Shares the same stroke, elevation and color helpers as RIconOutlineButton but carries a
    // label, icon, image and loading state.
    RBaseButton(modifier = modifier,
        stroke = RButtonDefaults.outlineBorderStroke(color, enabled),
        elevation = RButtonDefaults.elevations(RButtonDefaults.outlineButtonElevation()),
        colors = RButtonDefaults.outlinedButtonColors(color),
        textStyle = style,
        buttonText = buttonText,
        onClick = onClick,
        maxLines = maxLines,
        fullWidth = fullWidth,
        leadingIcon = leadingIcon,
        enabled = enabled,
        loading = isLoading,
        content = content,
        keepCase = keepCase,
        buttonModifier = buttonModifier)
}

/**
 * Label-only button with a transparent background. The underline marks it as a link-like action.
 */
@Composable
fun RTextButton(
    modifier: Modifier = Modifier,
    buttonModifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.localTypography.body_b,
    buttonText: String,
    isLoading: Boolean = false,
    fullWidth: Boolean = false,
    stroke: BorderStroke? = null,
    enabled: Boolean = true,
    maxLines: Int = 1,
    leadingIcon: ImageVector? = null,
    color: RColor = RColor.PRIMARYTEXT,
    keepCase: Boolean = false,
    onClick: () -> Unit
) {
    // A default-constructed Elevations is used here instead of defaultElevation(), and callers
    // cannot change it.
    val elevation = RButtonDefaults.Elevations()
    // The underline is applied only while enabled, so a disabled text button loses its link look
    // as well as its color.
    RBaseButton(modifier = modifier,
        elevation = RButtonDefaults.elevations(elevation),
        colors = RButtonDefaults.textButtonDefaultColors(backgroundColor = RColor.TRANSPARENT, contentColor = color),
        textStyle = style,
        buttonText = buttonText,
        stroke = stroke,
        onClick = onClick,
        maxLines = maxLines,
        fullWidth = fullWidth,
        leadingIcon = leadingIcon,
        loading = isLoading,
        enabled = enabled,
        textDecoration = if (enabled) TextDecoration.Underline else TextDecoration.None,
        keepCase = keepCase,
        buttonModifier = buttonModifier)
}

/**
 * Uses the tonal color set and the subhead_b style by default. It is the only variant here that
 * forwards a trailingIcon.
 */
@Composable
fun RTonalButton(
    modifier: Modifier = Modifier,
    buttonModifier: Modifier = Modifier,
    colors: RDefaultButtonColors = RButtonDefaults.tonalButtonDefaultColors(),
    style: TextStyle = MaterialTheme.localTypography.subhead_b,
    buttonText: String,
    stroke: BorderStroke? = null,
    elevations: RButtonDefaults.Elevations = RButtonDefaults.defaultElevation(),
    fullWidth: Boolean = false,
    enabled: Boolean = true,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    maxLines: Int = 1,
    filled: Boolean = true,
    isLoading: Boolean = false,
    keepCase: Boolean = false,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition. Creating a new one on each
    // pass would reset the press and focus state tracked through it.
    val inputSource = remember { MutableInteractionSource() }
    // Like RFloatingButton, the caller's modifier is followed by the minimum size and then
    // padding, here only vertical 4dp. Inner spacing comes from tonalContentPadding.
    RBaseButton(
        modifier = modifier.rDefaultMinSize().padding(vertical = 4.dp),
        colors = colors,
        textStyle = style,
        buttonText = buttonText,
        stroke = stroke,
        elevation = RButtonDefaults.elevations(elevations),
        contentPadding = RButtonDefaults.tonalContentPadding,
        onClick = onClick,
        maxLines = maxLines,
        fullWidth = fullWidth,
        enabled = enabled,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        loading = isLoading,
        keepCase = keepCase,
        interactionSource = inputSource,
        buttonModifier = buttonModifier
    )
}
