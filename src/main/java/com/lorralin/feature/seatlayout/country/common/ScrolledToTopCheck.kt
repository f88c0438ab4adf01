/*
 * Predicate that reports whether the scroll state sits at its top, offset zero.
 */
package com.lorralin.feature.seatlayout.country.common

import androidx.compose.foundation.ScrollState

internal class ScrolledToTopCheck(private val scrollState: ScrollState) : () -> Boolean {
    override operator fun invoke(): Boolean {
        return scrollState.value == 0
    }
}
