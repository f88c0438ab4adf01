/*
 * Fetches train availability for the current search and dispatches the outcome as
 * UpdateTrainSrpData. Ids and date come from the state's search input. A successful body gets the
 * requested date copied in. Every failed response type dispatches an empty TrainRoutes with
 * isError set.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.core.entities.srp.searchV3.TrainRoutes
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState

internal suspend fun SearchRoutesSideEffect.getTrainData(
    state: SrpScreenState,
) {
    with(state) {
        // The parent location id takes priority over the location's own id; with no search input
        // or location the id falls back to 0L.
        val sourceId =
            searchInputState?.sourceLocation?.parentLocation ?: searchInputState?.sourceLocation?.id
            ?: 0L
        val destinationId =
            searchInputState?.destinationLocation?.parentLocation
                ?: searchInputState?.destinationLocation?.id
                ?: 0L
        // Null when no journey date is set; the request then sends an empty string and doj in a
        // successful result stays null.
        val dateOfJourneyStr =
            searchInputState?.journeyDate?.let { DateUtils.getDateyyyyMMdd(it) }
        when (
            val response =
                srpRepository.getTrainAvailability(
                    sourceId,
                    destinationId,
                    dateOfJourneyStr ?: "",
                )
        ) {
            is NetworkResponse.Success -> {
                val response = response.body
                // isError is true whenever srcCode or dstCode is missing, even though the call
                // itself succeeded.
                dispatch(
                    SrpScreenAction.UpdateTrainSrpData(
                        trainData =
                            response.copy(
                                doj = dateOfJourneyStr,
                                isError = response.srcCode == null || response.dstCode == null,
                            ),
                    ),
                )
            }

            is NetworkResponse.InternalError,
            is NetworkResponse.NetworkError,
            is NetworkResponse.ServerError<*>,
            -> {
                dispatch(
                    SrpScreenAction.UpdateTrainSrpData(
                        trainData =
                            TrainRoutes(
                                isError = true,
                            ),
                    ),
                )
            }
        }
    }
}
