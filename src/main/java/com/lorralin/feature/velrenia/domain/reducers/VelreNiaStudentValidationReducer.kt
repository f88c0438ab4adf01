package com.lorralin.feature.velrenia.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

/**
 * Reducer for the student validation card: shown while the student is not verified; a failed
 * status check hides it.
 */
val velreNiaStudentValidationReducer: (Action, VelreNiaScreenState) -> VelreNiaScreenState = { action: Action, previousState: VelreNiaScreenState ->
    when (action) {
        is VelreNiaAction.StudentValidationAction.UpdateStudentValidationStatusAction -> previousState.copy(
            showStudentValidationItem = action.showStudentValidationItem
        )

        is VelreNiaAction.StudentValidationAction.ErrorGettingStudentValidationStatusAction -> previousState.copy(
            showStudentValidationItem = false
        )

        else -> previousState
    }
}
