/*
 * Identity mapping on Int: returns its argument unchanged, e.g. 5 gives 5.
 */
package com.lorralin.feature.velrenia.ui.components

internal object VelreNiaHomeScreenContent_1_2_3 : Function1<Int, Int> {
    override fun invoke(it: Int): Int = it
}
