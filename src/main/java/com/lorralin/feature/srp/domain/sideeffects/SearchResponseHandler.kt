/*
 * Handles the result of a primary or secondary routes search for a snapshot of screen state taken
 * when the handler is built. Errors go to the effect's internal, status and server error handlers.
 * A success dispatches a search response action carrying the section id, the primary flag, the
 * loaded-inventory count and the group id as request key.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState

/**
 * groupId may be null and is passed through unchanged as the request key.
 */
class SearchResponseHandler(private val effect: SearchRoutesSideEffect, private val state: SrpScreenState, private val isPrimary: Boolean, private val groupId: Long?) :
    (NetworkResponse<RoutesResponse, SrpErrorResponse>) -> Unit {
        override fun invoke(response: NetworkResponse<RoutesResponse, SrpErrorResponse>) {
            when (response) {
                is NetworkResponse.InternalError -> {
                    // The throwable is printed before the exception goes on to the effect.
                    response.throwable.printStackTrace()
                    effect.processInternalServerError(response.exception)
                }

                is NetworkResponse.NetworkError -> effect.processStatusError(response.error)

                is NetworkResponse.ServerError -> effect.processServerError(
                    response,
                    state
                )

                is NetworkResponse.Success -> {
                    // The section id comes from privateSearchDetailsState of the captured state,
                    // not the live state.
                    effect.dispatch(
                        SrpScreenAction.ProcessSearchResponseAction(
                            response.body,
                            state.privateSearchDetailsState.sectionId,
                            isPrimary,
                            totalInventoryLoaded = state.totalInventoryLoaded,
                            searchRequestKey = groupId
                        )
                    )
                }
            }
        }
    }
