package com.lorralin.feature.velrenia.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

/**
 * Reducer for the red TV card: keeps the latest content state loaded for the trip.
 */
val velreNiaRedTvReducer: (Action, VelreNiaScreenState) -> VelreNiaScreenState = { action: Action, previousState: VelreNiaScreenState ->
    when (action) {
        is VelreNiaAction.RedTvAction.UpdateRedTvContentStateAction -> previousState.copy(redTvContentState = action.redTvContentState)

        else -> previousState
    }
}
