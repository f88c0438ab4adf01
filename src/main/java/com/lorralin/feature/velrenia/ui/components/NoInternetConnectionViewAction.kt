/*
 * Turns an error-screen action callback into an internet connectivity check, using the screen
 * state's ticket number and its optional ticket uuid.
 */
package com.lorralin.feature.velrenia.ui.components

import android.content.Context
import com.belvalix.rubi.common.gems.errorScreen.ErrorScreenActions
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

private class NoInternetConnectionViewAction(
    val context: Context,
    val state: VelreNiaScreenState,
    val callback : ((VelreNiaScreenState.() -> Unit)?) -> Unit
) : (ErrorScreenActions) -> Unit {
    /**
     * The action value is never read, so every action starts the same check.
     */
    override fun invoke(action: ErrorScreenActions) {
        checkInternetConnectivity(
            context,
            state.ticketNumber,
            callback,
            state.ticketDetailState?.ticket?.uuid
        )
    }
}
