/*
 * Builds the default RRadioButtonColors from RColor theme tokens. Callers can override only the
 * selected and unselected radio colors; the rest are fixed, and the disabled colors are primary
 * text with its alpha lowered.
 */
package com.belvalix.rubi.crystals.radiobutton

import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.color.RColor

internal object RRadioButtonDefaults {
    /**
     * selectedColor sets both the selected radio and the selected border, so the two stay matched.
     */
    @Composable
    fun radioButtonColors(
        selectedColor: RColor = RColor.PRIMARY,
        unSelectedColor: RColor = RColor.SECONDARYTEXT,
    ): RRadioButtonColors =
        RRadioButtonColors(
            selectedRadioColor = selectedColor.color,
            unSelectedRadioColor = unSelectedColor.color,
            labelColor = RColor.PRIMARYTEXT.color,
            disabledLabelColor = RColor.PRIMARYTEXT.color.copy(alpha = DisabledRadioContentAlpha),
            disabledRadioSelectedColor = RColor.PRIMARYTEXT.color.copy(alpha = DisabledRadioContentAlpha),
            selectedBorderColor = selectedColor.color,
            unSelectedBorderColor = RColor.OUTLINESUBTLE.color,
            disabledBorderColor = RColor.PRIMARYTEXT.color.copy(alpha = DisabledRadioBackgroundAlpha),
            errorBorderColor = RColor.DESTRUCTIVE.color,
            errorBackgroundColor = RColor.PRIMARYSURFACE.color,
            backgroundColor = RColor.COMPONENT.color
        )

    /**
     * Alpha for the disabled label and the disabled radio, both built from primary text.
     */
    const val DisabledRadioContentAlpha = 0.38f
    /**
     * Fainter alpha, used only for the disabled border.
     */
    const val DisabledRadioBackgroundAlpha = 0.12f
}
