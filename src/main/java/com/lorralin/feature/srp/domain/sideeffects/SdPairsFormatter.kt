/*
 * Formats an alternate route item as the second values of its source and destination pairs joined
 * by a hyphen, e.g. "A-B".
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.feature.srp.entities.states.AlternateItemState

internal object SdPairsFormatter : (AlternateItemState.AlternateRouteItemState) -> CharSequence {
    override fun invoke(it: AlternateItemState.AlternateRouteItemState): CharSequence {
        return "${it.source.second as String}-${it.destination.second as String}"
    }
}
