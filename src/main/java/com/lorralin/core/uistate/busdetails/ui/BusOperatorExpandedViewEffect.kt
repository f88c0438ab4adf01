/*
 * Sends at most one analytics action, chosen from a single read of state.value and whether the
 * owner name is present.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.MutableState
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsAnalyticsActions

/**
 * Marked suspend but has no suspension point, so it runs to completion immediately, though it can
 * only be called from a coroutine.
 */
suspend fun BusOperatorExpandedViewEffect(
    state: MutableState<Boolean?>,
    ownerName: String?,
    onAction: (SeatLayoutDetailsAnalyticsActions) -> Unit
) {
    // Observe state changes and trigger analytics
    when (state.value) {
        true -> {
            // A null or empty name counts as missing; for example, true with an empty name sends
            // the owner image event, and true with a name sends the operator details event.
            when (ownerName.isNullOrEmpty()) {
                true ->
                    onAction(
                        SeatLayoutDetailsAnalyticsActions.WhyBookThisBusAnalyticsAction(
                            "WhyPrimo_ownerimage_load"
                        )
                    )

                false ->
                    onAction(
                        SeatLayoutDetailsAnalyticsActions.WhyBookThisBusAnalyticsAction(
                            "WhyPrimo_BOdetails_load"
                        )
                    )
            }
        }

        // False with a name sends the owner name event; false with no name, or a null state, sends
        // nothing.
        false ->
            if (!ownerName.isNullOrEmpty()) {
                onAction(
                    SeatLayoutDetailsAnalyticsActions.WhyBookThisBusAnalyticsAction(
                        "WhyPrimo_ownername_load"
                    )
                )
            }

        else -> {}
    }
}
