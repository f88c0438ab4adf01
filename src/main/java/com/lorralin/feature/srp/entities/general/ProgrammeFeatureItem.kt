/*
 * Immutable image and type fields sit beside mutable nullable extras that default to null and can
 * be filled in after construction.
 */
package com.lorralin.feature.srp.entities.general

/**
 * Callers must pass image, expandedImage and type; id defaults to 0.
 */
data class ProgrammeFeatureItem(
    val id: Int = 0,
    val image: String,
    val expandedImage: String,
    val type: String,
    var cardType: String? = null,
    var viewUrl: String? = null,
    var clickUrl: String? = null,
    var opName: String? = null,
    var discount: String? = null,
    var cheaperThanCounterText: String? = null,
    var collapsedImageFallback: Int? = null,
    var expandedImageFallback: Int? = null
)
