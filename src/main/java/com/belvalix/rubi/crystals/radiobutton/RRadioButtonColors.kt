package com.belvalix.rubi.crystals.radiobutton

import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Resolved colours for a radio button; the composable getters pick one per state and wrap it in
 * State.
 */
class RRadioButtonColors(
    val selectedRadioColor: Color,
    val unSelectedRadioColor: Color,
    val labelColor: Color,
    val disabledLabelColor: Color,
    val disabledRadioSelectedColor: Color,
    val selectedBorderColor: Color,
    val unSelectedBorderColor: Color,
    val disabledBorderColor: Color,
    val errorBorderColor: Color,
    val errorBackgroundColor: Color,
    val backgroundColor: Color,
) {
    /**
     * Represents the container color for this radio button, depending on [isError] mode.
     *
     * @param isError Whether the button is in error state, determines colors used.
     */
    @Composable
    fun backgroundColor(isError: Boolean): State<Color> {
        // rememberUpdatedState keeps one State object and updates its value on each recomposition
        // with the new pick.
        return rememberUpdatedState(if (isError) errorBackgroundColor else backgroundColor)
    }

    /**
     * Represents the border color for this radio button, depending on [isSelected], [enabled] and [isError].
     *
     * @param isSelected Selected state of the radio button.
     * @param enabled Whether the component is enabled or not.
     * @param isError Whether the component is in error state.
     */
    @Composable
    fun borderColor(isSelected: Boolean, enabled: Boolean, isError: Boolean): State<Color> {
        // Order is a priority: error beats disabled, disabled beats selection, so a disabled,
        // selected button in error gets errorBorderColor.
        return rememberUpdatedState(
            if (isError) errorBorderColor
            else if (!enabled) disabledBorderColor
            else if (isSelected) selectedBorderColor
            else unSelectedBorderColor
        )
    }

    /**
     * Represents the content color for this button, depending on [enabled].
     *
     * @param enabled Whether the component is enabled or not
     */
    @Composable
    fun labelColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(if (!enabled) disabledLabelColor else labelColor)
    }

    /**
     * Returns RadioColors for compose radio button
     */
    @Composable
    fun radioButtonComposeColor() : RadioButtonColors{
        // Maps only the dot colours to Material3; border, label and background colours are not
        // passed.
        return RadioButtonDefaults.colors(
            selectedColor = selectedRadioColor,
            unselectedColor = unSelectedRadioColor,
            disabledSelectedColor = disabledRadioSelectedColor,
            disabledUnselectedColor = disabledRadioSelectedColor
        )
    }

}
