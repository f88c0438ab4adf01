/*
 * Reduces wallet-related API request actions into ProfileScreenState. Any action that is not a
 * ProfileApiRequestActions, and any such subtype other than EnableUserWallet, returns the incoming
 * state unchanged. EnableUserWallet only sets the wallet verification status to in progress.
 */
package com.lorralin.profile.myAccount.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.profile.myAccount.entities.actions.ProfileApiRequestActions
import com.lorralin.profile.myAccount.entities.states.ProfileScreenState

private val apiReducerInstance: (Action, ProfileScreenState) -> ProfileScreenState = { action: Action, currentState: ProfileScreenState ->
    var newState = currentState

    if (action is ProfileApiRequestActions) {
        val state = currentState

        newState = when (action) {

            is ProfileApiRequestActions.EnableUserWallet -> state.copy(
                enableWalletStatus = state.enableWalletStatus.copy(isVerificationInProgress = true)
            )

            else -> state
        }

    }
    newState
}


/**
 * Each read returns the same private lambda, so callers share one reducer instance.
 */
internal val profileApiReducer: (Action, ProfileScreenState) -> ProfileScreenState
    get() = apiReducerInstance
