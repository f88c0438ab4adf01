/*
 * Captures a screen, a modifier, the screen state and an action callback so the screen's
 * scrollable content can be composed later through a plain invoke call.
 */
package com.lorralin.feature.custinfo.country.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

internal class ScrollableContentRestart(
    private val screen: BaseCustInfoScreen,
    private val modifier: Modifier,
    private val state: State<CustInfoScreenState>,
    private val onAction: (Action) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Passing the State holder rather than its value lets ScrollableContent read the current
        // screen state when it composes.
        screen.ScrollableContent(
            modifier,
            state,
            onAction
        )
    }
}
