/*
 * Draws the selection screen's top bar by handing the captured input, bus, tab items and tab
 * callback to BPDPTopBarViewContent. The work is skipped when the runtime reports that nothing
 * changed. Trace events wrap the call only while a trace is being recorded.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lorralin.feature.seatlayout.entities.general.SeatSelectInput
import com.lorralin.feature.seatlayout.entities.general.SelectedBus
import com.lorralin.feature.seatlayout.ui.components.screens.BPDP.BPDPTopBarViewContent
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.reflect.KFunction

/**
 * Top bar content of [BpDpSelectionScreen].
 */
internal class BpDpTopBarContent(
    private val input: SeatSelectInput,
    private val selectedBus: SelectedBus,
    private val items: List<BPDPTabItem>,
    private val onTabSelected: KFunction<Unit>,
) : Function2<Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer?, `$changed`: Int) {
        // The body runs unless the change bits match the unchanged pattern and the composer is
        // also skipping. A null composer throws once this check reaches skipping, or in the skip
        // branch.
        if (`$changed` and 0b1011 != 0b0010 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    56075981,
                    `$changed`,
                    -1,
                    "com.lorralin.feature.seatlayout.ui.components.screens.BpDpSelectionScreen.<anonymous>.<anonymous> (BpDpSelectionScreen.kt:157)"
                )
            }
            // The KFunction is cast to a one-argument function so it fits the view's callback
            // parameter.
            @Suppress("UNCHECKED_CAST")
            BPDPTopBarViewContent(input, selectedBus, items, onTabSelected as Function1<Any?, Unit>, composer, 584)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping jumps past this group and leaves the earlier output in place.
            composer!!.skipToGroupEnd()
        }
    }
}
