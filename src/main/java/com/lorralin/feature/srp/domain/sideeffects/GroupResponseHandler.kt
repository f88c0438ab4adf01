/*
 * Handles the result of a group routes request. The state is captured when the handler is built,
 * so the group type, section id and loaded-inventory count come from that snapshot rather than
 * from the state current when the response arrives. Error cases go to the effect's internal,
 * group-status and group-server error handlers. A success dispatches a group search action with
 * refreshFilters fixed to false.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState

class GroupResponseHandler(
    private val effect: SearchRoutesSideEffect,
    private val state: SrpScreenState
) : (NetworkResponse<RoutesResponse, SrpErrorResponse>) -> Unit {
    override fun invoke(response: NetworkResponse<RoutesResponse, SrpErrorResponse>) {
        when (response) {
            is NetworkResponse.InternalError -> effect.processInternalServerError(response.exception)
            is NetworkResponse.NetworkError -> effect.processGroupStatusError(response.error,state.groupType)
            is NetworkResponse.ServerError -> effect.processGroupServerError(response, state)
            is NetworkResponse.Success -> effect.dispatch(
                SrpScreenAction.ProcessGroupSearchResponseAction(
                    response = response.body as RoutesResponse,
                    sectionID = state.groupDetails.sectionId,
                    refreshFilters = false,
                    totalInventoryLoaded = state.totalGroupInventoryLoaded
                )
            )
        }
    }
}
