/*
 * Collects tab indices from a flow and reports each one as a nearby-search analytics event
 * carrying a fixed message.
 */
package com.lorralin.feature.srp.components

import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import kotlinx.coroutines.flow.FlowCollector

class TabClickCollector(private val onAnalyticsEvent: (SrpAnalyticsAction) -> Unit) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Only indices 0 and 1 are mapped; any other value throws before the callback runs, so no
        // event is sent.
        val msg = when (value) {
            0 -> "Alternate Routes tab clicked"
            1 -> "Alternate DOJ tab clicked"
            else -> throw IllegalStateException()
        }
        onAnalyticsEvent(
            SrpAnalyticsAction.SendNearbySearchEventAction(
                msg,
            ),
        )
    }
}
