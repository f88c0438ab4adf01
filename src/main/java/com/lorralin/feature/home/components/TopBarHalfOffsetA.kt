/*
 * Returns half the given value using integer division, so 7 gives 3.
 */
package com.lorralin.feature.home.components

internal object TopBarHalfOffsetA : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return it / 2
    }
}
