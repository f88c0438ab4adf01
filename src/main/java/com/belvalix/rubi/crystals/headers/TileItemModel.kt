/*
 * Mutable data holder for one header tile: label, content type, untyped source, vertical ID, plus
 * hint and tag display flags.
 */
package com.belvalix.rubi.crystals.headers

import com.belvalix.rubi.crystals.imageview.RContentType

data class TileItemModel(
    var text: String,
    var type: RContentType,
    var source: Any,
    var verticalID: String,
    var showNotificationHint: Boolean,
    var lottieIterations: Int = 1,
    var tagText: String? = null,
    var showTagAlways: Boolean = true
)
