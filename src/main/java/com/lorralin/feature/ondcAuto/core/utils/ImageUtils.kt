/*
 * Maps a content type string to an RContentType: only exact "LOTTIE" and "ICON" match, everything
 * else including null becomes IMAGE_URL.
 */
package com.lorralin.feature.ondcAuto.core.utils

import com.belvalix.rubi.crystals.imageview.RContentType

object ImageUtils {

    // Function to determine the type of image
    fun getImageType(type: String?): RContentType {
        return when (type) {
            "LOTTIE" -> RContentType.LOTTIE
            "ICON" -> RContentType.ICON
            else -> RContentType.IMAGE_URL
        }
    }
}
