/*
 * Defines the colour contract a drop-down reads while composing: each function maps the field's
 * current enabled, error or focus flags to a State<Color>, so implementations choose which flag
 * wins and callers only read the returned value.
 */
package com.belvalix.rubi.crystals.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface RDropDownColors {
    @Composable
    fun textColor(
        isError: Boolean,
        enabled: Boolean,
    ): State<Color>

    @Composable
    fun labelColor(enabled: Boolean): State<Color>

    @Composable
    fun dropDownIconColor(enabled: Boolean): State<Color>

    @Composable
    fun borderColor(
        isError: Boolean,
        enabled: Boolean,
    ): State<Color>

    @Composable
    fun backgroundColor(
        isError: Boolean,
        enabled: Boolean,
    ): State<Color>

    @Composable
    fun supportingTextColor(
        isError: Boolean,
        enabled: Boolean,
    ): State<Color>

    @Composable
    fun focusBorderColor(focused: Boolean): State<Color>
}
