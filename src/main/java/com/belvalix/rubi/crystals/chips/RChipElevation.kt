/*
 * Contract that turns a chip's enabled and selected flags into an elevation State.
 */
package com.belvalix.rubi.crystals.chips

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

interface RChipElevation {
    @Composable
    fun elevation(enabled: Boolean, selected: Boolean): State<Int>
}
