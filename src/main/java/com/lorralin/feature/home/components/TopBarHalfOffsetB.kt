/*
 * Halves the given value using integer division, so 5 becomes 2.
 */
package com.lorralin.feature.home.components

internal object TopBarHalfOffsetB : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return it / 2
    }
}
