/*
 * Holds what a checkable info section shows: title, styled description, optional leading content,
 * button text and state flags.
 */
package com.belvalix.rubi.commongems.checkableInfoContent

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Only isLoading has a default, false, so callers may omit it.
 */
@Stable
data class CheckableInfoContentDataProperties(
    val title: String,
    val description: AnnotatedString,
    val actionButtonVisibility: Boolean,
    val isSelected: Boolean,
    val leadingContent: RContent?,
    val buttonText: String,
    val isSectionEnabled: Boolean,
    val isLoading: Boolean = false
) : Data
