package com.lorralin.feature.seatlayout.ui.components.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

/**
 * Callback passed to [DroppingViewComponent]; sets the tab index state to 0.
 */
internal class SelectSecondTab(private val state: MutableState<Int>) :
    Function0<Unit> {
    override fun invoke() {
        // Dropping is the non-zero page, so this moves the selection back to index 0.
        state.value = 0
    }
}
