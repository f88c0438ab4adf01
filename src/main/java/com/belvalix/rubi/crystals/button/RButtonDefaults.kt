/*
 * Builds the styling values shared by the buttons: padding, elevation and colour sets. Most colour
 * factories take theme RColor tokens and pass them to buttonDefaultColor. It resolves each token
 * with getColor() and makes the disabled colours by setting alpha to 0.12 for the background and
 * 0.38 for the content. The resulting RDefaultButtonColors is later converted to Material 3
 * ButtonColors. Elevation is held in the zero-default Elevations class and mapped to a Material
 * ButtonElevation by elevations(). Every factory function here is @Composable, so it must be
 * called from composition.
 */
package com.belvalix.rubi.crystals.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

object RButtonDefaults {
    /**
     *
     * @param defaultElevation The elevation for the button in a default, enabled state. This
     * should be the highest elevation
     * @param hoveredElevation The elevation for the button when it's being in a hovered state.
     * This should only be used when the component is being interacted by a pointer (e.g., mouse).
     * @param focusedElevation The elevation for the button when it's being focused by a D-pad or
     * keyboard.
     * @param disabledElevation The elevation for the button when it's in a disabled state.
     * This should just be [defaultElevation] with a 0 value for the elevation.
     */
    @Stable
    data class Elevations(
        val defaultElevation: Dp = 0.dp,
        val disabledElevation: Dp = 0.dp,
        val hoveredElevation: Dp = 0.dp,
        val focusedElevation: Dp = 0.dp
    )

    // Default padding for all buttons
    val contentPadding =
        PaddingValues(
            start = ExtraLargeSpacing,
            top = SmallSpacing,
            end = ExtraLargeSpacing,
            bottom = SmallSpacing
        )

    /**
     * Uses smaller spacing constants than contentPadding, for the tonal variants.
     */
    val tonalContentPadding =
        PaddingValues(
            start = MediumSpacing,
            top = ExtraSmallSpacing,
            end = MediumSpacing,
            bottom = ExtraSmallSpacing
        )

    @Composable
    internal fun defaultElevation(): Elevations {
        // the button has no shadow
        return Elevations()
    }

    /**
     * Maps the custom Elevations into Material's ButtonElevation.
     */
    @Composable
    internal fun elevations(
        elevation: Elevations
    ): ButtonElevation {
        // The pressed elevation is fixed at 0.dp, so pressing never lifts the button, whatever
        // Elevations holds.
        return ButtonDefaults.elevatedButtonElevation(
            defaultElevation = elevation.defaultElevation,
            pressedElevation = 0.dp,
            focusedElevation = elevation.focusedElevation,
            hoveredElevation = elevation.hoveredElevation,
            disabledElevation = elevation.disabledElevation
        )
    }

    @Composable
    internal fun outlineButtonElevation(): Elevations {
        // the button has no shadow
        return Elevations()
    }

    @Composable
    internal fun textButtonDefaultColors(
        backgroundColor: RColor = RColor.PRIMARYCONTAINER,
        contentColor: RColor = RColor.PRIMARYTEXT
    ): RDefaultButtonColors {
        // Built directly rather than through buttonDefaultColor. A disabled text button gets a
        // fully transparent background, and its content is PRIMARYTEXT at 0.38 alpha whatever
        // contentColor was passed.
        return RDefaultButtonColors(
            backgroundColor = backgroundColor.getColor(),
            contentColor = contentColor.getColor(),
            disableBackgroundColor = RColor.TRANSPARENT.getColor(),
            disableContentColor = RColor.PRIMARYTEXT.getColor().copy(0.38f)
        )
    }

    @Composable
    fun tonalButtonDefaultColors(
        backgroundColor: RColor = RColor.PRIMARYCONTAINER,
        contentColor: RColor = RColor.PRIMARYTEXT
    ): RDefaultButtonColors {
        // Only the enabled colours are forwarded, so the disabled ones fall back to
        // buttonDefaultColor's PRIMARYTEXT defaults at 0.12 and 0.38 alpha.
        return buttonDefaultColor(
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
    }

    /**
     * Same delegation as the tonal colours, but the background defaults to the COMPONENT token.
     */
    @Composable
    fun whiteTonalButtonDefaultColors(
        backgroundColor: RColor = RColor.COMPONENT,
        contentColor: RColor = RColor.PRIMARYTEXT
    ): RDefaultButtonColors {
        return buttonDefaultColor(
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
    }

    /**
     * Callers use named arguments, since the disabled parameters sit between the enabled ones.
     */
    @Composable
    fun buttonDefaultColor(
        backgroundColor: RColor = RColor.PRIMARY,
        disabledContentColor: RColor = RColor.PRIMARYTEXT,
        contentColor: RColor = RColor.ALWAYSWHITE,
        disabledBackgroundColor: RColor = RColor.PRIMARYTEXT
    ): RDefaultButtonColors {
        // copy(0.12f) replaces the alpha rather than scaling it. For example, an opaque
        // PRIMARYTEXT becomes PRIMARYTEXT at 12% opacity for a disabled background.
        return RDefaultButtonColors(
            backgroundColor = backgroundColor.getColor(),
            contentColor = contentColor.getColor(),
            disableBackgroundColor = disabledBackgroundColor.getColor().copy(0.12f),
            disableContentColor = disabledContentColor.getColor().copy(0.38f)
        )

    }

    @Composable
    fun buttonDefaultColors(
        backgroundColor: RColor = RColor.PRIMARY,
        contentColor: RColor = RColor.ALWAYSWHITE
    ): RDefaultButtonColors {
        return buttonDefaultColor(
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
    }

    @Composable
    fun outlinedButtonColors(
        contentColor: RColor = RColor.PRIMARYTEXT
    ): RDefaultButtonColors {
        // A disabled outlined button keeps its content colour at 0.38 alpha over a white tint at
        // 0.12 alpha.
        return buttonDefaultColor(
            backgroundColor = RColor.TRANSPARENT,
            contentColor = contentColor,
            disabledBackgroundColor = RColor.ALWAYSWHITE,
            disabledContentColor = contentColor
        )
    }

    /**
     * enabled has no default, so callers must always pass it.
     */
    @Composable
    fun outlineBorderStroke(
        color: RColor = RColor.PRIMARYTEXT,
        enabled: Boolean
    ): BorderStroke {
        return BorderStroke(
            width = 1.dp,
            color = if (enabled) {
                color.getColor()
            } else {
                // A disabled border keeps the hue but drops to 0.12 alpha, matching the disabled
                // background fade.
                color.getColor().copy(0.12f)
            }
        )
    }

    @Composable
    fun buttonDefaultColors(
        backgroundColor: Color,
        contentColor: Color
    ): RDefaultButtonColors {
        // Raw Colors skip token lookup for the enabled states, while the disabled states are
        // always PRIMARYTEXT at 0.12 and 0.38 alpha.
        return RDefaultButtonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disableBackgroundColor = RColor.PRIMARYTEXT.getColor().copy(0.12f),
            disableContentColor = RColor.PRIMARYTEXT.getColor().copy(0.38f)
        )
    }

}
