/*
 * Bundles a language toggle's checked state, optional image with its content type, title and
 * optional button title.
 */
package com.belvalix.rubi.crystals.searchlist

import com.belvalix.rubi.crystals.imageview.RContentType

data class LanguageSwitchInfo(
    val isChecked: Boolean,
    val image: String?,
    val type: RContentType?,
    val title: String,
    val buttonTitle: String? = null
)
