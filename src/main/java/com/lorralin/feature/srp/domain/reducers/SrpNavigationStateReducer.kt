package com.lorralin.feature.srp.domain.reducers

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.Reducer
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.states.GroupSearchDetailsState
import com.lorralin.feature.srp.entities.states.SrpScreenState

/**
 * The screen the navigation graph shows (each graph reports its current route through SetDestinationAction), and the
 * RTC group page: opening it makes the group flow current with that section and group, closing it ends the group flow.
 */
val srpNavigationStateReducer: Reducer<SrpScreenState> = { action: Action, state: SrpScreenState ->
    when (action) {
        is SrpNavigateAction.SetDestinationAction -> state.copy(
            destination = action.destination,
            currentRoute = action.destination.name
        )
        is SrpNavigateAction.OpenRTCDetailsScreenAction -> state.copy(
            isGroupFlow = true,
            rtcName = action.rtcName,
            groupDetails = GroupSearchDetailsState(
                sectionId = action.sectionId,
                groupId = action.groupId,
                offset = 0,
                groupName = action.rtcName
            )
        )
        is SrpNavigateAction.CloseRTCDetailsScreenAction, is SrpNavigateAction.CloseGroupDetailsScreen -> state.copy(
            isGroupFlow = false
        )
        else -> state
    }
}
