/*
 * Returns its input unchanged, so as a slide offset the new content starts one full height below.
 */
package com.lorralin.feature.ondcAuto.ui.home

object AnimatingValueOffset : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return it
    }
}
