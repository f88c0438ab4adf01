package com.lorralin.feature.seatlayout.ui.components.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

/**
 * Callback passed to [BoardingViewComponent]; sets the tab index state to 1.
 */
internal class SelectFirstTab(private val state: MutableState<Int>) :
    Function0<Unit> {
    override fun invoke() {
        // Boarding is page 0, so this moves the selection to index 1.
        state.value = 1
    }
}
