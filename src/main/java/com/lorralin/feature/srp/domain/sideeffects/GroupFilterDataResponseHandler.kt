/*
 * Handles one network response from a group-filtered route search. Each of the four response kinds
 * goes either to a side-effect error processor or to a screen action. The screen state given at
 * construction supplies the group type, the header and the section id used along the way.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState

internal class GroupFilterDataResponseHandler(
    private val sideEffect: SearchRoutesSideEffect,
    private val screenState: SrpScreenState
) : (NetworkResponse<RoutesResponse, SrpErrorResponse>) -> Unit
{
    override fun invoke(response: NetworkResponse<RoutesResponse, SrpErrorResponse>) {
        when (response) {
            is NetworkResponse.InternalError -> {
                with(sideEffect) {
                    processInternalServerError(response.exception)
                }
            }

            is NetworkResponse.NetworkError -> {
                with(sideEffect) {
                    processGroupStatusError(response.error, screenState.groupType)
                }
            }

            is NetworkResponse.ServerError -> {
                with(sideEffect) {
                    // Generic server-error handling runs before the group-specific handling.
                    processServerError(response, screenState)
                    processGroupServerError(response, screenState)
                    if(response.code == 404) {
                        // On a 404, a copy of the header with busCount 0 is dispatched; nothing
                        // happens when there is no header state.
                        screenState.groupHeaderUiItemState?.copy(busCount = 0)?.let {
                            sideEffect.dispatch(SrpScreenAction.UpdateGroupHeaderStateAction(it))
                        }
                    }
                }
            }

            is NetworkResponse.Success -> {
                // The section id comes from the constructor's screen state, not from the response.
                sideEffect.dispatch(SrpScreenAction.ProcessGroupFilterSearchResponseAction(response.body, screenState.privateSearchDetailsState.sectionId, false))
            }
        }
    }

}
