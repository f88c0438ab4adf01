package com.lorralin.feature.seatlayout.domain.reducers

import com.alrovex.flywheel.Reducer
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutIntentAction
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils

/**
 * The screen's own actions that keep a value in the state: the input the launching intent gives. It is taken when the
 * intent is set, so the requests the screen's first frame queues after it (seat map, details) find it.
 */
val seatLayoutScreenReducer: Reducer<SeatLayoutScreenState> = { action, state ->
    when (action) {
        is SeatLayoutIntentAction.SetIntentAction -> state.copy(seatSelectInput = SeatLayoutUtils.extractIntent(action.intent))
        is SeatLayoutActions.UpdateSeatInputAction -> state.copy(seatSelectInput = action.seatSelectInput)
        else -> state
    }
}
