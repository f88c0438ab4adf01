/*
 * Holds immutable card content as a Data value: texts, the switch's selected state and optional
 * extras such as bullet points, an image, an opt-in label and snippet data.
 */
package com.belvalix.rubi.common.gems.addonCard

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.snippet.SnippetData

@Stable
data class AddOnDataProperties(
    val title: String,
    val description: String? = null,
    val switchTitle: String,
    val switchSubTitle: String,
    val isSelected: Boolean,
    val ctaText: String? = null,
    val descPoints: List<CharSequence>? = null,
    val descPointImg: RContent? = null,
    val optInCtaText: String? = null,
    val snippetData: SnippetData? = null
) : Data
