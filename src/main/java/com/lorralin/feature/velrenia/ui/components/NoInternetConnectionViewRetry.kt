package com.lorralin.feature.velrenia.ui.components

import android.content.Context
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

private class NoInternetConnectionViewRetry(
    val context: Context,
    val state: VelreNiaScreenState,
    val callback: ((VelreNiaScreenState.() -> Unit)?) -> Unit
) : () -> Unit {
    /**
     * ticketDetailState may be null: the ticket uuid is then passed as null when retry is invoked.
     */
    override fun invoke() = checkInternetConnectivity(
        context,
        state.ticketNumber,
        callback,
        state.ticketDetailState?.ticket?.uuid
    )
}
