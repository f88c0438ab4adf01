/*
 * Stores whatever index it receives, negative or past the last tab, into the shared state.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

internal class SetTabIndex(private val state: MutableState<Int>) :
    Function1<Int, Unit> {
    override fun invoke(index: Int) {
        state.value = index
    }
}
