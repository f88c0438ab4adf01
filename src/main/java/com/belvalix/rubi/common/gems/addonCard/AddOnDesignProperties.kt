/*
 * Holds card styling as a Design value: an optional card image, snippet styling and padding around
 * the image.
 */
package com.belvalix.rubi.common.gems.addonCard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Every field has a default, so AddOnDesignProperties() gives no image, a snippet on an
 * RColor.SUCCESSSURFACE background and zero padding.
 */
@Stable
data class AddOnDesignProperties(
    val cardImg: RContent? = null,
    val snippetDesign: SnippetDesign = SnippetDesign(background = RColor.SUCCESSSURFACE),
    val imagePadding: PaddingValues = PaddingValues(0.dp)
) : Design
