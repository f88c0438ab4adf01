package com.belvalix.rubi.crystals.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.extensions.pressScale
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.utils.CustomRippleTheme
import com.belvalix.rubi.ions.ui.theme.RTheme
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * R design system button can have a different content slot
 *
 * @param buttonModifier set modifier for text if [contentSlot] param was null
 * @param buttonText set text for button content that can set manually with [contentSlot] param
 * @param interactionSource set a specific MutableInteractionSource for modify touch interaction
 * @param leadingIcon visibles at the start of the button
 * @param loading is loading, it handle by component
 * @param trailingIcon visibles at the end of the button
 * @param textStyle you can set your custom text style for button
 * @param minWidth minimum width of the button
 * @param minHeight minimum height of the button
 * @param colors button colors, see [RButtonDefaults] for the default set
 * @param content content passed to the default text content
 * @param enabled To determine the button is click or not.
 * @param contentPadding which define the padding values
 * @param keepCase keeps the button text as given instead of capitalising each word
 * @param maxLines Support Maximum number of lines to allow
 * @param contentSlot slot for a standalone composable shown inside the button
 */
@Composable
fun RBaseButton(
    modifier: Modifier = Modifier,
    buttonModifier: Modifier = Modifier,
    colors: RDefaultButtonColors = RButtonDefaults.buttonDefaultColors(),
    textStyle: TextStyle = MaterialTheme.localTypography.body_b,
    buttonText: String,
    stroke: BorderStroke? = null,
    fullWidth: Boolean = false,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(pressedElevation = 0.dp),
    isVisible: Boolean = true,
    rippleEnabled: Boolean = true,
    contentPadding: PaddingValues = RButtonDefaults.contentPadding,
    enabled: Boolean = true,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    onClick: () -> Unit,
    maxLines: Int = 1,
    loading: Boolean = false,
    // shown while loading; LoadingContent is used when null
    loadingContent: (@Composable () -> Unit)? = null,
    keepCase: Boolean = false,
    textDecoration: TextDecoration? = TextDecoration.None,
    minHeight: Dp = RTheme.dimensions.buttonMinSize,
    minWidth: Dp = RTheme.dimensions.buttonMinSize,
    content: RContent? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentSlot: @Composable () -> Unit = {
        BasicTextContent(
            buttonModifier,
            textStyle,
            buttonText,
            maxLines,
            leadingIcon,
            trailingIcon,
            keepCase,
            textDecoration,
            content
        )
    },
) {
    // The ripple is tinted with the content colour when rippleEnabled is true; otherwise
    // a null configuration removes it. It wraps the Button so the Button picks up this configuration.
    CompositionLocalProvider(LocalRippleConfiguration provides if (rippleEnabled) RippleConfiguration(colors.contentColor, CustomRippleTheme(colors.contentColor).rippleAlpha()) else null) {
        // While loading, the button is always disabled, so onClick cannot fire. pressScale,
        // basicPressEffect and Button share one interactionSource, so the press effects follow the
        // Button's own presses.
        Button(
            modifier = modifier
                .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier)
                .defaultMinSize(minWidth = minWidth, minHeight = minHeight)
                .pressScale(interactionSource)
                .basicPressEffect(true, interactionSource = interactionSource),
            onClick = onClick,
            enabled = if (loading) false else enabled,
            shape = MaterialTheme.localShapes.full,
            colors = colors.buttonComposeColor(),
            elevation = elevation,
            border = stroke,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
            content = {
                if (loading) {
                    // A caller-supplied loadingContent replaces LoadingContent. Neither
                    // contentSlot nor buttonText is shown until loading turns false.
                    loadingContent?.invoke() ?: LoadingContent()
                } else {
                    // The default slot builds BasicTextContent from buttonText, textStyle, icons
                    // and line settings. A custom contentSlot bypasses all of those parameters.
                    contentSlot()
                }
            }
        )
    }
}

/**
 * A clickable Surface with the same minimum size as RBaseButton. It shows no indication unless one
 * is passed.
 */
@Composable
fun RBaseView(
    onClick: () -> Unit,
    enabled: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    indication: Indication? = null,
    content: @Composable () -> Unit
) {
    // Both minimum width and minimum height come from this one theme value, so the view is at
    // least a square of that size.
    val buttonMinSize = RTheme.dimensions.buttonMinSize
    // The click handler is registered with the enabled flag, so onClick runs only when enabled.
    // The same flag also reaches basicPressEffect.
    Surface(
        modifier = Modifier
            .defaultMinSize(minWidth = buttonMinSize, minHeight = buttonMinSize)
            .basicPressEffect(enabled, interactionSource = interactionSource)
            .clickable(
                enabled = enabled,
                interactionSource = interactionSource,
                indication = indication,
                onClickLabel = null,
                role = null,
                onClick = onClick
            )
            .background(color = RColor.TRANSPARENT.color)
    ) {
        content()
    }
}

@Composable
fun performHapticFeedback() {
}
