/*
 * Halves an Int using truncating division: 7 gives 3, and -7 gives -3.
 */
package com.lorralin.core.ratingsandreview.ui

internal object HalveValue : (Int) -> Int {
    override fun invoke(value: Int): Int = value / 2
}
