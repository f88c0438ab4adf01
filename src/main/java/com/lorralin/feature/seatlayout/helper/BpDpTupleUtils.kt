package com.lorralin.feature.seatlayout.helper

/**
 * True only for a non-empty title at position 0; a null title always gives false.
 */
fun isHeaderCardEnabled(title: String?, position: Int): Boolean {

    val isValidValue = title.isNullOrEmpty().not()

    if (!isValidValue) {
        return false
    }

    return position == 0
}
