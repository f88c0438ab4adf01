/*
 * Unlabeled radio group entry; data-class equality rests only on the id's equals.
 */
package com.belvalix.rubi.crystals.radiobutton

import androidx.compose.runtime.Stable

@Stable
data class RGroupRadioButtonModel(
    val id: Any,
)
