/*
 * Returns minus half the value, truncated toward zero, so 9 gives -4.
 */
package com.lorralin.feature.home.components

internal object TopBarNegHalfOffsetB : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return -it / 2
    }
}
