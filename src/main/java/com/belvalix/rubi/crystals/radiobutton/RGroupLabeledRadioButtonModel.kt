package com.belvalix.rubi.crystals.radiobutton

import androidx.compose.runtime.Stable

/**
 * Data class for a labeled radio button in a radio group.
 *
 * @property id The id of the radio button, used for identification purpose.
 * @property label The text label of the radio button.
 */
@Stable
data class RGroupLabeledRadioButtonModel(
    val id: Any,
    val label: String
)
