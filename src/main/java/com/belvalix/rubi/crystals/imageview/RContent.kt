/*
 * Immutable Design value that describes a piece of content: its kind, an untyped source, scaling,
 * alignment, optional tint, animation iteration count, drawable ids, cache key and request
 * listener.
 */
package com.belvalix.rubi.crystals.imageview

import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Equality is generated by the data class, so two instances differ whenever their listener lambdas
 * are different objects.
 */
@Stable
data class RContent(
    val type: RContentType = RContentType.IMAGE_URL,
    val source: Any? = null,
    val scaleType: ContentScale = ContentScale.Fit,
    val alignment: Alignment = Alignment.Center,
    val tint: RColor? = null,
    val animIteration: Int = 1,
    val imageRequestListener: ((ImageViewActions) -> Unit)? = null,
    val errorDrawable: Int = 0,
    val placeHolderDrawable: Int = 0,
    val cacheKey: String? = null,
) : Design
