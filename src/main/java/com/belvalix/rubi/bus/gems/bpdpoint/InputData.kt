/*
 * Holds the header, input, hint and optional label and error texts for one input, with no error by
 * default.
 */
package com.belvalix.rubi.bus.gems.bpdpoint

import androidx.compose.runtime.Stable

@Stable
data class InputData(
    val headerText: String,
    val inputText: String,
    val isError: Boolean = false,
    val errorText: String? = null,
    val labelText: String? = null,
    val hintText: String
)
