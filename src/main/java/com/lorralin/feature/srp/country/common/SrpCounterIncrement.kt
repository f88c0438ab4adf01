package com.lorralin.feature.srp.country.common

import androidx.compose.runtime.MutableState

/** Increments the counter shown by the group header. */
internal class SrpCounterIncrement(private val counter: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        // Each call adds one; readers of this state recompose after the write.
        counter.value++
    }
}
