/*
 * Handles navigation actions. Screen changes mutate the stack and return a copy that holds the
 * same stack object, while every other branch only sets or clears sheet, expanded-view and phone
 * number fields.
 */
package com.lorralin.feature.velrenia.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

/**
 * Reducer for the bus buddy screen stack and its sheets. The screen deque is shared by every copy
 * of the state, so it is changed in place; the first screen stays on the stack when going back.
 */
val velreNiaNavigatorReducer: (Action, VelreNiaScreenState) -> VelreNiaScreenState = { action: Action, previousState: VelreNiaScreenState ->
    when (action) {
        is VelreNiaAction.SetCurrentScreenAction -> {
            // A screen equal to the current top is not pushed again, so repeating the current
            // screen adds nothing. A screen that sits deeper in the stack is pushed again as a new
            // top.
            if (previousState.screen.peek() != action.screen) {
                previousState.screen.push(action.screen)
            }
            previousState.copy(screen = previousState.screen)
        }

        is VelreNiaAction.BackPressNavigationAction, is VelreNiaAction.BackPressNavigationActionNoUserActionTracking -> {
            // Both back actions, with or without user action tracking, pop in the same way; with
            // one screen left the stack is returned unchanged.
            if (previousState.screen.size > 1) {
                previousState.screen.pop()
            }
            previousState.copy(screen = previousState.screen)
        }

        is VelreNiaAction.OpenModifyBottomSheet -> previousState.copy(showModifyBottomSheet = action.showBottomSheet)

        is VelreNiaAction.OpenFlexiBottomSheetViewAction -> previousState.copy(isFlexiBottomSheetOpen = action.showBottomSheet)

        is VelreNiaAction.OpenNpsBottomSheet -> previousState.copy(showNpsBottomSheet = true)

        is VelreNiaAction.CloseNpsBottomSheet -> previousState.copy(showNpsBottomSheet = false)

        is VelreNiaAction.TripRatingAction.TripRateBottomSheetOpenAction -> previousState.copy(isRateTripBottomSheetOpen = true)

        is VelreNiaAction.TripRatingAction.TripRateBottomSheetCloseAction -> previousState.copy(isRateTripBottomSheetOpen = false)

        is VelreNiaAction.TicketExpandedViewAction -> previousState.copy(isExpandedViewVisible = action.isVisible)

        is VelreNiaAction.CallAction -> previousState.copy(phoneNumbers = action.phoneNumbers)

        is VelreNiaAction.OpenDialerAppAction -> previousState.copy(selectedPhoneNo = action.phoneNumber)

        else -> previousState
    }
}
