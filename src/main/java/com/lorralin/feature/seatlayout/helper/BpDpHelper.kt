/*
 * Turns raw boarding and dropping point lists into the display model for the point picker, and
 * answers per-point questions such as whether a change-vehicle warning or a layover note applies.
 * getBpDpData takes the bus from the seat input and runs getBoardingPointData and
 * getDroppingPointData, which share one pattern. Each picks a source list, finds the points
 * matching the searched city or filter, falls back to personalized points, and moves points at the
 * bus origin or destination to the front. Keywords and warning text come from
 * BpDpTupleUtils.bpdpCleanupRule when it is set, otherwise from feature config or string
 * resources.
 */
package com.lorralin.feature.seatlayout.helper

import android.content.Context
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.uistate.busdetails.entitites.general.BpDpData
import com.lorralin.core.uistate.busdetails.entitites.general.BpDpDataProperties
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.general.SeatSelectInput
import com.lorralin.feature.seatlayout.entities.general.SelectedBus
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutDataItems

object BpDpHelper {

    /**
     * Read once, when the object is first used. If it is null, the boarding list is never
     * reordered, because the check below needs an explicit false.
     */
    val coreCommunicator = AppCommunicatorHelper.coreCommunicatorInstance

    // check if word should be filtered based on keywords
    private fun hasFilterWord(text: String): Boolean {
        // Keywords from the cleanup rule win over the feature config list; with neither, the
        // result is false. The text is cut into words at every run of non-alphanumerics, and a
        // word must equal a keyword ignoring case. So "Bus-Stand (change)" matches "change" but
        // "changeover" does not.
        val keywords = BpDpTupleUtils.bpdpCleanupRule?.changeRouteKeys
            ?: MemCache.getFeatureConfig().bpdpFilterWordList
        return keywords?.any { keyword ->
            text.replace(Regex("[^a-zA-Z0-9]+"), " ").split(" ").any {
                it.equals(keyword, ignoreCase = true)
            }
        } ?: false
    }

    // check if boarding point should show change vehicle
    fun shouldShowChangeVehicle(item: BoardingPointData): Boolean {
        return when {
            // Address is tested before vbpname, and a keyword in either one is enough.
            item.address?.isNotEmpty() ?: false && hasFilterWord(item.address) -> true
            item.vbpname?.isNotEmpty() ?: false && hasFilterWord(item.vbpname) -> true
            else -> false
        }
    }

    // check if boarding point should show extra radius
    fun hasExtraRadius(item: BoardingPointData): Boolean {
        return item.extraRadius > 0
    }

    // check if bus is currently in transit
    fun isBusInTransit(selectedBus: SelectedBus): Boolean {
        // A non-empty in-transit source city name is the only signal used.
        return selectedBus.inTransitBusSourceCityName.isNullOrEmpty().not()
    }


    fun getChangeRouteText(context: Context): String {
        // Text from the cleanup rule takes precedence over the bundled bp_warning string.
        return BpDpTupleUtils.bpdpCleanupRule?.changeRouteText
            ?: context.getString(R.string.bp_warning)
    }

    // get layover information from bus data
    fun getLayoverData(selectedBus: SelectedBus?, context: Context): String? {
        // An empty boReqParm gives null, the same as a null boReqParm.
        return selectedBus?.busAndOperatorData?.boReqParm?.firstOrNull()?.connectingRoutesInfo?.let {

            // journeyTime is split on colons and every part is parsed as an Int, so it needs at
            // least two numeric parts. Only the second part is used, read as a total count of
            // minutes. Example: "0:135" gives 135, which is 2 hours 15 minutes and formats as "2h
            // 15m"; "0:60" gives "1h" and "0:45" gives "45m".
            val journey = it.journeyTime.split(":").map { i -> i.toInt() }
            val formattedJourneyTime = with(journey[1]) {
                val hours = this / 60
                val minutes = this % 60
                when {
                    hours == 0 -> "${minutes}m"
                    minutes == 0 -> "${hours}h"
                    else -> "${hours}h ${minutes}m"
                }
            }

            if (formattedJourneyTime.isNotEmpty()) {
                // With both names, the city-and-boarding-point template gets time, bpName and
                // cityName in that order. With one name, the shared single-place template gets
                // whichever name is present.
                if (it.cityName.isNotEmpty() && it.bpName.isNotEmpty()) {
                    return context.getString(
                        R.string.layover_at_city_Bp,
                        formattedJourneyTime,
                        it.bpName,
                        it.cityName
                    )
                } else if (it.cityName.isNotEmpty()) {
                    return context.getString(
                        R.string.layover_at_city_or_bp,
                        formattedJourneyTime,
                        it.cityName
                    )
                } else if (it.bpName.isNotEmpty()) {
                    return context.getString(
                        R.string.layover_at_city_or_bp,
                        formattedJourneyTime,
                        it.bpName
                    )
                }
            }

            // Reached when both cityName and bpName are empty, so no layover text is returned.
            null
        }
    }

    // get boarding point data
    fun getBoardingPointData(
        selectedBus: SelectedBus?,
        seatLayoutData: SeatLayoutDataItems?,
        seatSelectInput: SeatSelectInput?,
        bpList: List<BoardingPointData>? = null
    ): BpDpDataProperties {


        // Source order is the bus's own boarding list, then the seat layout list, then the bpList
        // argument.
        val boardingData = selectedBus?.boardingPointsList
            ?: (seatLayoutData?.bpList ?: bpList)

        // get selected boarding points
        val boardingPoints = buildList {

            // A point counts as selected when its identifier equals the bus's lmbFilterId or the
            // searched source city id as a string.
            boardingData?.forEach { item ->
                val isSelected = (item.bpIdentifier == selectedBus?.lmbFilterId)
                        || item.bpIdentifier == seatSelectInput?.sourceCityId?.toString()

                if (isSelected) {
                    add(item)
                }
            }
        }

        // get personalized boarding points
        val perzBoardingPoints = buildList {
            // Personalized points are gathered only when no point matched, and only those typed
            // PERSONALIZED_BPDP.
            if (boardingPoints.isEmpty()) {
                seatLayoutData?.perzBoardingPoint?.onEach { item ->
                    if (item.bpDpType == BpDpTupleUtils.PERSONALIZED_BPDP) {
                        add(item)
                    }
                }
            }
        }

        // override with personalized points `if` no main selected
        val boarding = boardingPoints.ifEmpty { perzBoardingPoints }

        // get count based on selected or personalized points
        val boardingCount = boarding.size

        // With a null or empty source, items is that same null or empty list and no reordering
        // happens.
        val boardingPointsList = if (!boardingData.isNullOrEmpty()) {
            buildList {
                addAll(boardingData)

                // points at the bus source are also placed at the front
                val filteredBusPoints = buildList {
                    val sourceId =
                        selectedBus?.sourceId
                    // Every bpIdentifier is parsed with toInt, even when sourceId is null, so a
                    // non-numeric identifier throws here.
                    boardingData.onEach { data ->
                        val id = data.bpIdentifier.toInt()
                        if (sourceId != null && id == sourceId) {
                            add(data)
                        }
                    }
                }

                // Keeps the first point for each identifier, so repeated entries at the source go
                // to the front only once. They also stay at their original places, since all
                // points were added above.
                val filterDistinctPoints = buildList {
                    val visited = mutableSetOf<String>()
                    filteredBusPoints.forEach {
                        it.bpIdentifier.let { id ->
                            if (!visited.contains(id)) {
                                add(it)
                                visited.add(it.bpIdentifier)
                            }
                        }
                    }
                }

                // Prepending happens only when the LMB flow is reported as not selected.
                if (coreCommunicator?.getLmbFlowSelected() == false && filterDistinctPoints.isNotEmpty()) {
                    addAll(0, filterDistinctPoints)
                }

            }.toMutableList()

        } else boardingData

        // Exactly one point picks the singular title. Zero points, including a null list, pick the
        // plural one.
        val localStringId =
            if ((boardingPointsList?.size ?: 0) == 1) R.string.boarding_point_title
            else R.string.all_boarding_points_title

        // Id 1001 marks the boarding side, and BpDpTupleUtils compares its type argument against
        // 1001. prefTitle depends only on directly matched points: two or more give the plural
        // selected title, one gives the singular, and none gives the preferred title even when
        // personalized points fill prefItems.
        return BpDpDataProperties(
            id = 1001,
            title = localStringId,
            cityName = selectedBus?.sourceName,
            cityId = seatSelectInput?.sourceCityId,
            tabTitle = R.string.boarding,
            prefTitle =
                if (boardingPoints.isNotEmpty()) if (boardingPoints.size > 1) R.string.selected_boarding_points else R.string.selected_boarding_point else R.string.pref_boarding_points_title,
            items = boardingPointsList,
            preferredCount = boardingCount,
            popularText = R.string.popular_boarding_point,
            prefItems = boarding
        )

    }

    // get dropping point data
    fun getDroppingPointData(
        selectedBus: SelectedBus?,
        seatLayoutData: SeatLayoutDataItems?,
        seatSelectInput: SeatSelectInput?,
        dpList: List<BoardingPointData>? = null
    ): BpDpDataProperties {


        // Mirrors getBoardingPointData but matches on the destination city id and the bus
        // destinationId.
        val droppingData = selectedBus?.droppingPointsList
            ?: (seatLayoutData?.dpList ?: dpList)

        // get selected dropping points
        val droppingPoints = buildList {
            droppingData?.forEach { item ->
                val isSelected = (item.bpIdentifier == selectedBus?.lmbFilterId)
                        || (item.bpIdentifier == seatSelectInput?.destinationCityId?.toString())
                if (isSelected) {
                    add(item)
                }
            }
        }

        // get personalized dropping points
        val perzDroppingPoints = buildList {
            if (droppingPoints.isEmpty()) {
                seatLayoutData?.perzDroppingPoint?.onEach { item ->
                    if (item.bpDpType == BpDpTupleUtils.PERSONALIZED_BPDP) {
                        add(item)
                    }
                }
            }
        }

        // override with personalized points if no main selected
        val dropping = droppingPoints.ifEmpty { perzDroppingPoints }

        // get count based on selected or personalized points
        val droppingCount = dropping.size

        val droppingPointsList = if (!droppingData.isNullOrEmpty()) {
            buildList {
                addAll(droppingData)

                val filteredBusPoints =
                    buildList {
                        val sourceId =
                            selectedBus?.destinationId

                        droppingData.onEach { data ->
                            val id = data.bpIdentifier.toInt()
                            if (sourceId != null && id == sourceId) {
                                add(data)
                            }
                        }
                    }

                val filterDistinctPoints = buildList {
                    val visited = mutableSetOf<String>()
                    filteredBusPoints.forEach {
                        it.bpIdentifier.let { id ->
                            if (!visited.contains(id)) {
                                add(it)
                                visited.add(it.bpIdentifier)
                            }
                        }
                    }
                }

                // Unlike the boarding side, destination points are moved to the front without any
                // LMB flow check.
                if (filterDistinctPoints.isNotEmpty()) {
                    addAll(0, filterDistinctPoints)
                }

            }.toMutableList()
        } else droppingData

        val localStringId =
            if ((droppingPointsList?.size ?: 0) == 1)
                R.string.dropping_point_title else R.string.all_dropping_points_title

        // Id 1002 marks the dropping side, which BpDpTupleUtils treats as drop-off because it is
        // not 1001.
        return BpDpDataProperties(
            id = 1002,
            title = localStringId,
            cityName = selectedBus?.destinationName,
            cityId = seatSelectInput?.destinationCityId,
            tabTitle = R.string.dropping,
            prefTitle = if (droppingPoints.isNotEmpty()) if (droppingPoints.size > 1) R.string.selected_dropping_points else R.string.selected_dropping_point else R.string.pref_dropping_points_title,
            items = droppingPointsList,
            preferredCount = droppingCount,
            popularText = R.string.popular_dropping_point,
            prefItems = dropping
        )

    }

    // get boarding and dropping point data for bus details
    fun getBpDpData(
        seatLayoutData: SeatLayoutDataItems?,
        seatSelectInput: SeatSelectInput?,
        bpList :  List<BoardingPointData>? = null,
        dpList : List<BoardingPointData>? = null
    ): BpDpData {

        bpList.toString()
        // get boarding points and dropping points

        val boarding =  getBoardingPointData(
            seatSelectInput?.selectedBus,
            seatLayoutData,
            seatSelectInput,
            bpList
        )

        // Like the boarding call above, this takes the bus from seatSelectInput rather than from
        // an argument, so both sides describe the same bus.
        val dropping =  getDroppingPointData(
            seatSelectInput?.selectedBus,
            seatLayoutData,
            seatSelectInput,
            dpList
        )

        return BpDpData(
            boardingPointData = boarding,
            droppingPointData = dropping
        )
    }
}
