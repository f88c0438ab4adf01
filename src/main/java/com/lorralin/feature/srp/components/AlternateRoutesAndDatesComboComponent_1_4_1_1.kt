/*
 * Supplier that reads the pager's current page on each call, so it never returns a stale saved
 * value.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.pager.PagerState

internal class AlternateRoutesAndDatesComboComponent_1_4_1_1(private val state: PagerState) :
    Function0<Int> {

    override fun invoke(): Int {
        return state.currentPage
    }
}
