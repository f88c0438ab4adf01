/*
 * Snippet content in which title, subtitle and leading icon all default to null, so any of them
 * may be absent.
 */
package com.belvalix.rubi.crystals.snippet

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class SnippetData(
    val title: CharSequence? = null,
    val subtitle: CharSequence? = null,
    val leadingIcon: RContent? = null,
) : Data
