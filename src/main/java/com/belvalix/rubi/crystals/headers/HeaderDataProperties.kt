/*
 * Declares the mutable state of a header item: flags, title, optional tag and id, and image
 * settings.
 */
package com.belvalix.rubi.crystals.headers

import com.belvalix.rubi.crystals.imageview.RContentType

interface HeaderDataProperties {
    var notificationHint: Boolean
    var isSelected: Boolean
    var verticalID: Any?
    var tagText: String?
    var title: String
    var imgSrc: Any
    var imgType: RContentType
    var lottieIteration: Int
}
