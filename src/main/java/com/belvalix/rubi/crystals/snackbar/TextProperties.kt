/*
 * Sets how snackbar text is cut: the line count defaults to TWO_LINES and overflowing text ends in
 * an ellipsis, and SnackBarDesignProperties nests one by default.
 */
package com.belvalix.rubi.crystals.snackbar

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.style.TextOverflow
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.common.TextLinePolicy

@Stable
data class TextProperties(
    val numLines: TextLinePolicy = TextLinePolicy.TWO_LINES,
    val textOverflow: TextOverflow = TextOverflow.Ellipsis,
) : Design
