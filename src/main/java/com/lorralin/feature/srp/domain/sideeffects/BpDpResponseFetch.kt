/*
 * Builds the boarding/dropping-point URL for one route, fetches it through srpRepository, and on
 * success dispatches a navigation action that opens the seat layout for that inventory and list
 * position. The route, date and group come in from the caller, and the city ids come from the
 * routes response already held in state. Only a network error reaches an error handler, which is
 * given the group; internal and server errors dispatch nothing.
 */
package com.lorralin.feature.srp.domain.sideeffects


import com.belvalix.rubi.common.gems.bottomsheet.apprating.buildBaseUrl
import com.lorralin.core.entities.common.RouteBpDpResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.states.Group
import com.lorralin.feature.srp.entities.states.SrpScreenState

suspend fun SearchRoutesSideEffect.fetchBpDpResponse(
    state: SrpScreenState,
    data: DateOfJourneyData,
    inventory: RoutesResponse.Inventory,
    group: Group, index: Int
) {

    // Route boarding/dropping points URL: base url, then source/destination/date/route
    val bpDpUrl = buildBaseUrl(AppUrlUtil, StringBuilder(), "Bus/v3/RouteBpDp/")
        .apply {
            // The `!!` throws if routesResponse is null, so this may only run after a routes
            // response is in state; the result is base + "Bus/v3/RouteBpDp/" +
            // srcCity/dstCity/date/routeId.
            append(state.routesResponse!!.parentSrcCityId).append('/')
                .append(
                    state.routesResponse!!.parentDstCityId
                ).append('/')
                .append(DateUtils.getDate(data)).append('/')
                .append(inventory.routeId)
        }.toString()
    when (val response = srpRepository.getBpDpRoutes(bpDpUrl)) {
        is NetworkResponse.InternalError -> {}
        is NetworkResponse.NetworkError -> processGroupStatusError(response.error,group)
        is NetworkResponse.ServerError<*> -> {}
        is NetworkResponse.Success<*> -> {
            // Unchecked cast: a success body of any other type throws ClassCastException here.
            val responseObj = response.body as RouteBpDpResponse
            dispatch(
                SrpNavigateAction.OpenSeatLayoutScreen(
                    inventory = inventory,
                    bpLocations = responseObj.bpLt,
                    dpLocations = responseObj.dpLt,
                    layoutPosition = index,
                    blockedConfigEnabled = !inventory.isSeatAvailable
                )
            )
        }
    }
}
