/*
 * Negates the value, then halves it with truncation toward zero, so 7 gives -3.
 */
package com.lorralin.feature.home.components

internal object TopBarNegHalfOffsetA : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return -it / 2
    }
}
