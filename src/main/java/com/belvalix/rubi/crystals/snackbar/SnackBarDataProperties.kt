/*
 * Holds one snackbar's content: a required description, and optional icons, call-to-action text
 * and progress duration. Its dismiss duration defaults to SnackbarDuration.Short.
 */
package com.belvalix.rubi.crystals.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Stable

import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class SnackBarDataProperties(
    val description: String,
    val leadingIcon: RContent? = null,
    val trailingIcon: RContent? = null,
    val ctaText: String? = null,
    val progressDuration: Long? = null,
    val dismissDuration: SnackbarDuration? = SnackbarDuration.Short
) : Data
