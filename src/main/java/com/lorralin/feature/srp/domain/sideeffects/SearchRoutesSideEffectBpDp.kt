/*
 * Builds the leg-by-leg schedule of a connecting route from its boarding and dropping points. It
 * requests those points for the route, using the searched or parent city ids and the journey date.
 * It then lines the route's layovers up against the returned boarding (bpLt) and dropping (dpLt)
 * lists. Each leg becomes one Services entry: its start comes from the searched source or the
 * previous layover's dpLt point, and its end from the current layover's bpLt point or the searched
 * destination. On success the legs and layovers are dispatched under the route id; any other
 * response closes the connecting-routes sheet and shows an error nudge.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.core.entities.common.LayoverData
import com.lorralin.core.entities.common.Services
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.uistate.busdetails.entitites.general.bpName
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.DateTimeUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.srp.entities.actions.SrpScreenAction

/**
 * Loads BP/DP (boarding/dropping) connection details for multi-stop routes.
 */
internal suspend fun SearchRoutesSideEffect.getBpDpResponse(
    sourceId: Int,
    destinationId: Int,
    routeId: Int,
    layovers: List<RoutesResponse.Inventory.LayoverDataItems>?,
    searchTime: String,
    busArrivalTime: String,
    routeArrivalTimeList: List<String>?,
    busRouteInfo: String?,
    sectionId: Long
) {

    // With no search input, a default DateOfJourneyData is used, so the URL always has a date
    // segment.
    val journeyDate = state().searchInputState?.journeyDate ?: DateOfJourneyData()
    val url = "${AppUrlUtil.getBaseUrl()}Bus/v3/RouteBpDp/"

    // This is true only when a searched source exists and its Long id equals sourceId; a missing
    // source yields false.
    val isSearchedSource = state().searchInputState?.sourceLocation?.id?.let { existingSourceId -> sourceId.toLong() == existingSourceId } ?: false
    // srcBp is looked up only when this is false, meaning the route starts at the searched city.
    val calcSourceId = !isSearchedSource

    val isSearchedDestination = state().searchInputState?.destinationLocation?.id?.let { existingDestinationId -> destinationId.toLong() == existingDestinationId } ?: false
    val calcDestId = !isSearchedDestination

    // Preference order is the searched location id, then a nonzero sourceId, then the parent id
    // from the routes response.
    val parentSrcCityId = state().searchInputState?.sourceLocation?.id
        ?: sourceId.takeIf { it != 0 }
        ?: state().routesResponse?.parentSrcCityId

    val parentDstCityId = state().searchInputState?.destinationLocation?.id
        ?: destinationId.takeIf { it != 0 }
        ?: state().routesResponse?.parentDstCityId

    // For example, parent ids 12 and 34 with routeId 7 give base +
    // "Bus/v3/RouteBpDp/12/34/<date>/7".
    val finalUrl = "$url${parentSrcCityId}/${parentDstCityId}/${DateUtils.getDate(journeyDate)}/$routeId"

    when (val response = srpRepository.getBpDpRoutes(finalUrl)) {
        is NetworkResponse.Success -> {
            val data = response.body

            // The city name comes from the meta section whose sectionId matches, else the
            // response's parent city name, else an empty string.
            val srcCity = state().routesResponse?.meta?.sections?.find { it.sectionId == sectionId }?.src
                ?: state().routesResponse?.parentSrcCityName
                ?: ""

            val dstCity = state().routesResponse?.meta?.sections?.find { it.sectionId == sectionId }?.dst
                ?: state().routesResponse?.parentDstCityName
                ?: ""

            // The match is made only for a nonzero sourceId that equals the searched source,
            // comparing bpIdentifier read as an Int.
            val srcBp = if (!calcSourceId && sourceId != 0) {
                data.bpLt.find { it.bpIdentifier.toInt() == sourceId }
            } else null

            val dstBp = if (!calcDestId && destinationId != 0) {
                data.dpLt.find { it.bpIdentifier.toInt() == destinationId }
            } else null

            // Both lists keep the index order of layovers, with null where no point has the
            // layover's id, so index i always refers to layover i.
            val layoverBpLt = layovers?.map { route -> data.bpLt.find { it.boardingPointId == route.bpId } }
            val layoverDpLt = layovers?.map { route -> data.dpLt.find { it.boardingPointId == route.dpId } }

            val layoverItems = mutableListOf<LayoverData>()
            // A missing layoverTime counts as 0 before it is formatted.
            layovers?.forEach { route ->
                layoverItems.add(
                    LayoverData(
                        DateTimeUtils.getFormattedShortDuration(route.layoverTime?.toInt() ?: 0),
                        route.cityName,
                        null
                    )
                )
            }

            val timeList = mutableListOf<Services>()
            // One leg more than there are layovers
            val layoverCount = layovers?.size ?: -1

            // Null layovers give layoverCount -1, so the range is empty and nothing is built. With
            // 2 layovers, indices 0..2 give three legs: source to layover 0, layover 0 to layover
            // 1, and layover 1 to destination.
            for (layoverIndex in 0..layoverCount) {

                // Duration of the current leg
                val timeDiff = when (layoverIndex) {
                    // The 0 branch is checked first. With an empty layover list (count 0), the
                    // single leg lands here and ends at a null time.
                    0 -> {
                        if (srcBp != null) {
                            // The first leg runs from the matched source point's time, or from
                            // searchTime, to layover 0's bpLt time.
                            DateUtils.getDuration(srcBp.bpFullTime, layoverBpLt?.firstOrNull()?.bpFullTime)
                        } else {
                            DateUtils.getDuration(searchTime, layoverBpLt?.firstOrNull()?.bpFullTime)
                        }
                    }

                    // The last leg runs from the final layover's dpLt time to the destination
                    // point's time, or to busArrivalTime when no destination point matched.
                    layoverCount -> {
                        if (dstBp != null) {
                            DateUtils.getDuration(layoverDpLt?.last()?.bpFullTime, dstBp.bpFullTime)
                        } else {
                            DateUtils.getDuration(layoverDpLt?.last()?.bpFullTime, busArrivalTime)
                        }
                    }

                    else -> {
                        // A middle leg i runs from layover i-1's dpLt time to layover i's bpLt
                        // time.
                        DateUtils.getDuration(
                            layoverDpLt?.get(layoverIndex - 1)?.bpFullTime,
                            layoverBpLt?.get(layoverIndex)?.bpFullTime
                        )
                    }
                }

                // The start label of every leg after the first is "<point name>, <city>" taken
                // from the previous layover.
                val dpName = if (layoverIndex > 0) {
                    "${layoverDpLt?.get(layoverIndex - 1)?.bpName()}, ${layoverItems[layoverIndex - 1].layoverCityName}"
                } else null

                // The end label is built for every leg except the last, from the current layover.
                val bpName = if (layoverIndex < layoverCount) {
                    "${layoverBpLt?.get(layoverIndex)?.bpName()}, ${layoverItems[layoverIndex].layoverCityName}"
                } else null

                // getOrNull gives null when the arrival list is shorter than the number of legs.
                val boardingRouteArrivalTime = routeArrivalTimeList?.getOrNull(layoverIndex)

                // Start-side fields pass getBpInformation a first-leg flag, srcBp, a search-level
                // value, srcBp's value and the previous layover's value. End-side fields mirror
                // this with getDpInformation, a last-leg flag and dstBp. Services.bpName receives
                // the start label dpName, and Services.dpName receives the end label bpName.
                timeList.add(
                    Services(
                        travelsName = busRouteInfo,
                        busType = boardingRouteArrivalTime,
                        bpName = getBpInformation(
                            layoverIndex == 0,
                            srcBp,
                            srcCity,
                            srcCity,
                            dpName
                        ),
                        bpAddress = getBpInformation(
                            layoverIndex == 0,
                            srcBp,
                            null,
                            srcBp?.address,
                            if (layoverIndex > 0) layoverDpLt?.get(layoverIndex - 1)?.address else null
                        ),
                        legDuration = timeDiff?.let { DateTimeUtils.getFormattedShortDuration(it) },
                        bpTime = getBpInformation(
                            layoverIndex == 0,
                            srcBp,
                            searchTime,
                            srcBp?.bpFullTime,
                            if (layoverIndex > 0) layoverDpLt?.get(layoverIndex - 1)?.bpFullTime else null
                        ),
                        bpDate = getBpInformation(
                            layoverIndex == 0,
                            srcBp,
                            DateUtils.getFormattedDate(searchTime),
                            DateUtils.getFormattedDate(srcBp?.bpFullTime),
                            if (layoverIndex > 0) DateUtils.getFormattedDate(layoverDpLt?.get(layoverIndex - 1)?.bpFullTime) else null
                        ),
                        srcLocationId = getBpInformation(
                            layoverIndex == 0,
                            srcBp,
                            state().routesResponse?.parentSrcCityId.toString(),
                            srcBp?.bpIdentifier,
                            if (layoverIndex > 0) layoverDpLt?.get(layoverIndex - 1)?.bpIdentifier else null
                        ),
                        boardingPointId = if (layoverIndex == 0)
                            srcBp?.boardingPointId
                        else
                            layoverDpLt?.get(layoverIndex - 1)?.boardingPointId,
                        dpName = getDpInformation(
                            layoverIndex == layoverCount,
                            dstBp,
                            dstCity,
                            dstCity,
                            bpName
                        ),
                        dpAddress = getDpInformation(
                            layoverIndex == layoverCount,
                            dstBp,
                            null,
                            dstBp?.address,
                            if (layoverIndex < layoverCount) layoverBpLt?.get(layoverIndex)?.address else null
                        ),
                        dpTime = getDpInformation(
                            layoverIndex == layoverCount,
                            dstBp,
                            busArrivalTime,
                            dstBp?.bpFullTime,
                            if (layoverIndex < layoverCount) layoverBpLt?.get(layoverIndex)?.bpFullTime else null
                        ),
                        dpDate = getDpInformation(
                            layoverIndex == layoverCount,
                            dstBp,
                            DateUtils.getFormattedDate(busArrivalTime),
                            DateUtils.getFormattedDate(dstBp?.bpFullTime),
                            if (layoverIndex < layoverCount) DateUtils.getFormattedDate(layoverBpLt?.get(layoverIndex)?.bpFullTime) else null
                        ),
                        droppingPointId = if (layoverIndex == layoverCount)
                            dstBp?.boardingPointId
                        else
                            layoverBpLt?.get(layoverIndex)?.boardingPointId,
                        dstLocationId = getDpInformation(
                            layoverIndex == layoverCount,
                            dstBp,
                            state().routesResponse?.parentDstCityId.toString(),
                            dstBp?.bpIdentifier,
                            if (layoverIndex < layoverCount) layoverBpLt?.get(layoverIndex)?.bpIdentifier else null
                        )
                    )
                )
            }

            // A route with no layovers still yields one leg, but layoverItems is empty, so nothing
            // is dispatched for it.
            if (layoverItems.isNotEmpty() && timeList.isNotEmpty()) {
                dispatch(
                    SrpScreenAction.UpdateConnectingServicesDataAction(
                        routeId,
                        ConnectingServicesData(
                            services = timeList,
                            layoverData = layoverItems
                        )
                    )
                )
            }
        }

        else -> {
            // Every response other than Success lands here and closes the connecting-routes bottom
            // sheet.
            dispatch(SrpScreenAction.OpenConnectingRoutesBottomSheet(false))
            // If the string lookup yields null, an empty message is dispatched instead.
            dispatch(
                SrpScreenAction.DisplayNudgeAction(
                    message = resourceRepository.getContext().getString(com.lorralin.feature.srp.R.string.something_went_wrong) ?: ""
                )
            )
        }
    }
}
