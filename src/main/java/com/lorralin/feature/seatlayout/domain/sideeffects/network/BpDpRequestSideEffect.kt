/*
 * Handles boarding and dropping point requests for the seat layout screen: each dispatched action
 * arrives with a state snapshot, and the network work runs in coroutines. A route request builds a
 * URL and maps the repository's response to a success, error or network-error action. A distance
 * request parses each point's "lat,lng" text and, with fine location permission, gets the user's
 * position. It then asks the repository for a distance matrix, writes the distances into the
 * shared point objects and dispatches the three nearest points. A load analytics event follows the
 * lookup, or is sent at once without permission.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects.network

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.bottomsheet.apprating.UrlBuilderHelper
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.DistanceMatrixResponse
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.uistate.busdetails.entitites.general.BpDpDataProperties
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.LocationUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.seatlayout.entities.actions.BpDpActions
import com.lorralin.feature.seatlayout.entities.actions.BpDpAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.BpDpRequestActions
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class BpDpRequestSideEffect(
    private val repository: SeatLayoutRepository,
    stateReserve: StateReserve<BpDpScreenState>,
    dispatchers: DispatcherProviderImpl,
) : SideEffect<BpDpScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the collector right away until it first suspends, so the action stream
        // is subscribed before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { action ->
                handleActions(action.action, action.state)
            }
        }
    }


    private fun checkIfBpTooFar(distanceMatrixResponse: DistanceMatrixResponse?): Boolean {
        // Only the first matrix row is read; a null response or missing rows gives false, so a
        // failed matrix call still counts as not too far.
        val elements = distanceMatrixResponse?.rows?.firstOrNull()?.elements ?: return false
        // One element at or above 100000 marks the whole set too far, and no distances are applied
        // at all.
        return elements.any { it.distance.value >= 100000 }
    }

    private fun getBpListBasedOnSortedDistance(bpdpProperties : List<BoardingPointData>?) : List<BoardingPointData>?{
        // Points without a distance are dropped, the rest are sorted ascending, and at most three
        // are kept: distances 500, null, 200, 900, 300 give 200, 300, 500. Null input gives null.
        return bpdpProperties?.filter { it.distanceFromUserCurrentLocation != null }
            ?.sortedBy { it.distanceFromUserCurrentLocation }
            ?.take(3)
    }

    private suspend fun getSeatLayoutDataWithBpDistances(bpdpProperties : BpDpDataProperties?) {
        if (bpdpProperties == null) return
        val context = AppUtils.appContext
        val pairOfLatLng: MutableList<Pair<Double, Double>> = mutableListOf()
        // One pair is added per item in item order, so index i here matches item i and matrix
        // element i later.
        bpdpProperties.items?.forEach { bpListData ->
            (bpListData.latLng ?: "").let { latLng ->
                val commaSeparatedLatLng = latLng.split(",")
                val lat: Double? = commaSeparatedLatLng.first().toDoubleOrNull()
                val lon: Double? = commaSeparatedLatLng.last().toDoubleOrNull()

                // "12.9,77.6" gives (12.9, 77.6); a missing, non-numeric or not exactly two-part
                // value gives the (-1.0, -1.0) marker that later updates skip.
                val pair = if (commaSeparatedLatLng.size == 2 && lat != null && lon != null) Pair(lat, lon) else Pair(-1.0, -1.0)
                pairOfLatLng.add(pair)
            }
        }


        if (LocationUtils.isFineLocationPermissionGranted(context)) {
            LocationUtils.getUserLocationAsync(context) { lat: Double, lng: Double ->
                // put lat lng in latlngstring
                val latLng = "$lat,$lng"

                // Marker pairs are still sent as "-1.0,-1.0" so matrix element positions stay
                // aligned with the items.
                val boardingPointList = pairOfLatLng.joinToString(separator = "|") {
                    "${it.first},${it.second}"
                }



                // The location callback is not a suspend function, so the network call is launched
                // in the scope.
                scope.launch {
                    val distanceFomrUserCurrLoc = repository.calculateDistanceMatrix(latLng, boardingPointList)
                    // Any non-success response leaves the body null, which then skips every
                    // distance write.
                    val responseBody = (distanceFomrUserCurrLoc as? NetworkResponse.Success<*>)?.body as DistanceMatrixResponse?
                    if(checkIfBpTooFar(responseBody).not()){
                        updateDistanceInBpList(bpdpProperties.items,  responseBody,  pairOfLatLng)
                        // Must run after the item update, because the preferred items copy their
                        // distances from the freshly updated items.
                        updateDistanceInPerzData(bpdpProperties.prefItems, bpdpProperties.items)
                        // Only the items list is cut to the nearest three; prefItems keeps every
                        // entry, already updated in place.
                        val updatedBpDpData = bpdpProperties.copy(items = getBpListBasedOnSortedDistance(bpdpProperties.items))
                        dispatch(BpDpActions.UpdateDistanceData(updatedBpDpData))
                    }
                    dispatch(BpDpAnalyticsActions.BPDPLoadEvent)
                }
            }
        }else {
            dispatch(BpDpAnalyticsActions.BPDPLoadEvent)
        }
    }

    private fun handleActions(action: Action, state: BpDpScreenState) {
        when (action) {
            is BpDpRequestActions.GetBpDpRoutes -> {
                val sourceId = action.sourceId
                val destinationId = action.destinationId
                val routeId = action.routeId
                val dateOfJourney = action.dateOfJourneyData
                scope.launch {
                    // Produces base +
                    // "Bus/v3/RouteBpDp/{sourceId}/{destinationId}/{date}/{routeId}".
                    val url = StringBuilder(UrlBuilderHelper.buildBaseUrl(AppUrlUtil, StringBuilder(), "Bus/v3/RouteBpDp/"))
                        .append(sourceId).append('/').append(destinationId)
                        .append('/').append(DateUtils.getDate(dateOfJourney)).append('/').append(routeId).toString()
                    val properties = repository.getBpDpRoutes(url)
                    // InternalError and ServerError share one error action; only NetworkError gets
                    // its own, so the screen can tell connectivity failures apart.
                    when(properties) {
                        is NetworkResponse.InternalError -> {
                            dispatch(BpDpActions.RouteBpDpError)
                        }
                        is NetworkResponse.NetworkError -> {
                            dispatch(BpDpActions.RouteBpDpNetworkError)
                        }
                        is NetworkResponse.ServerError -> {
                            dispatch(BpDpActions.RouteBpDpError)
                        }
                        is NetworkResponse.Success -> {
                          dispatch(BpDpActions.RouteBpDpSuccess(properties.body))
                        }
                    }
                }
            }

            is BpDpRequestActions.GetBpDpDistanceFromCurrentLocation -> {
                scope.launch {
                    // Uses the state captured with this action, not the latest state at the time
                    // the coroutine runs.
                    getSeatLayoutDataWithBpDistances(state.bpdpData?.boardingPointData)
                }
            }
        }
    }


    private fun updateDistanceInBpList(bpDataList: List<BoardingPointData>?, matrixResponseBody: DistanceMatrixResponse?, pairOfLatLng: List<Pair<Double, Double>>) {
        bpDataList?.forEachIndexed { index, perzData ->
            val lat = pairOfLatLng[index].first
            val lon = pairOfLatLng[index].second
            if ((lat != -1.0) && (lon != -1.0)) {
                // Element index must line up with the item index; get(index) has no bounds guard
                // if the matrix returns fewer elements.
                val distance = matrixResponseBody?.rows?.firstOrNull()?.elements?.get(index)?.distance
                val status = matrixResponseBody?.rows?.firstOrNull()?.elements?.get(index)?.status
                // Only "OK" elements are applied; other statuses leave the item's previous
                // distance untouched.
                if (status == "OK") {
                    distance?.let {
                        if (it.value >= 150000) {
                            val bpOrDpType = perzData.bpDpType
                        }
                        // Writes into the shared BoardingPointData object, so anything holding
                        // this list sees the new distance.
                        bpDataList[index].distanceFromUserCurrentLocation = it.value
                        bpDataList[index].distanceFromUserCurrentLocationText = it.text
                    }
                }
            }
        }
    }

    private fun updateDistanceInPerzData(perzItemsList: List<BoardingPointData>?, itemsList: List<BoardingPointData>?) {
        perzItemsList?.let {
            for (i in it.indices) {
                // The first item with the same boardingPointId supplies the values; preferred
                // points with no match keep their old distances.
                val updateItem = itemsList?.find { bpDpDataProperties ->
                    bpDpDataProperties.boardingPointId == it[i].boardingPointId
                }
                updateItem?.run {
                    // Copies the values as they are, including null when the matched item got no
                    // distance.
                    it[i].distanceFromUserCurrentLocation = this.distanceFromUserCurrentLocation
                    it[i].distanceFromUserCurrentLocationText = this.distanceFromUserCurrentLocationText
                }
            }
        }
    }
}
