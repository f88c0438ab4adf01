/*
 * Reducer for RefundAccUIDataAction. It copies the action's payload into the matching field of
 * RefundAccountsState: saved bank details, NEFT form fields or title. Each update is a copy, and
 * every other field is left as it was.
 */
package com.lorralin.profile.bankNeft.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIDataAction
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsState

val refundAccUIDataReducer: (Action, RefundAccountsState) -> RefundAccountsState =
    { action: Action, state: RefundAccountsState ->
        if (action !is RefundAccUIDataAction)
            state
        else
            when (action) {
                is RefundAccUIDataAction.UpdateSavedBankDetails ->
                    state.copy(accDetails = action.bankDetails)

                is RefundAccUIDataAction.UpdateFormData ->
                    state.copy(neftForm = action.form)

                is RefundAccUIDataAction.UpdateTitle ->
                    state.copy(title = action.title)

                else -> {
                    // Any RefundAccUIDataAction subtype that is not matched above returns the same
                    // state instance unchanged.
                    state
                }
            }
    }
