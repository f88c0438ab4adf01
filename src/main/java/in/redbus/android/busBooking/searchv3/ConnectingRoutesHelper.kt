/*
 * Builds the ConnectingRoutesData shown for a connecting-route bus from the first layover entry in
 * the bus's p42 request parameters, formatting its times, dates and durations. getFormattedDate
 * turns a date string into a time that follows the feature config's AM/PM setting.
 * getFormattedJourneyDuration turns minutes into an hours-and-minutes label. The nested callback
 * interface lets a search list report a chosen connecting bus and toggle an overlay.
 */
package `in`.redbus.android.busBooking.searchv3

import com.lorralin.core.entities.common.ConnectingRoutesData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils

object ConnectingRoutesHelper {
    /**
     * bpName and dpName default to null and fall back to empty strings for the boarding and
     * dropping point city names.
     */
    fun getConnectingRoutesScreenData(selectedBusData: BusData, bpName: String? = null, dpName : String? = null) : ConnectingRoutesData {
        // first() throws if boReqParm is empty, so the bus must carry at least one request
        // parameter entry.
        val connectingRoutesInfo = selectedBusData.p42.boReqParm.first().connectingRoutesInfo
        // journeyTime must split on ":" into at least three integers. Part 0 feeds firstLegJourneyDuration,
        // part 1 layoverHours and part 2 secondLegJourneyDuration, so "240:45:180" gives "4h", "45m" and "3h". Fewer
        // parts or non-numeric text throws.
        return ConnectingRoutesData(
            travelsName = selectedBusData.travelsName,
            layoverHours = getFormattedJourneyDuration(connectingRoutesInfo.journeyTime.split(":").map { it.toInt() }.let { it[1] }),
            layoverCityName = connectingRoutesInfo.cityName,
            busType = selectedBusData.busTravel,
            sourceCityName = selectedBusData.src,
            destinationCityName = selectedBusData.dst,
            layoverTerminalName = connectingRoutesInfo.bpName,
            firstLegJourneyDuration = getFormattedJourneyDuration(connectingRoutesInfo.journeyTime.split(":").map { it.toInt() }.let { it[0] }),
            secondLegJourneyDuration = getFormattedJourneyDuration(connectingRoutesInfo.journeyTime.split(":").map { it.toInt() }.let { it[2] }),
            boardingTime = getFormattedDate(selectedBusData.departureTime),
            droppingTime = getFormattedDate(selectedBusData.arrivalTime),
            firstLegDroppingTime = getFormattedDate(connectingRoutesInfo.droppingTime),
            secondLegBoardingTime = getFormattedDate(connectingRoutesInfo.boardingTime),

            totalJourneyDuration = Utils.getTravelDurationInHourAndMinutes(selectedBusData.duration),
            ratingsCount = Pair((selectedBusData.busRating?.totRt ?: 0f).toString(), selectedBusData.busRating?.cT.toString()),

            boardingDate = DateUtils.getSeatDateFormatV21(selectedBusData.stdBpFullTime),
            droppingDate = DateUtils.getSeatDateFormatV21(selectedBusData.stdDpFullTime),
            layoverDroppingDate = DateUtils.getSeatDateFormatV21(connectingRoutesInfo.droppingTime),
            layoverBoardingDate = DateUtils.getSeatDateFormatV21(connectingRoutesInfo.boardingTime),

            boardingPointCityName = bpName ?: "",
            droppingPointCityName = dpName ?: ""
        )
    }

    /**
     * Returns "--" when DateUtils.convertDate yields null. Otherwise it passes the parsed time and
     * the isAMPMTimeFormat flag to getFormattedTimeBasedOnConfig.
     */
    fun getFormattedDate(date: String): String {
        var formattedDate = "--"
        DateUtils.convertDate(date)?.let {
            formattedDate = if (MemCache.getFeatureConfig().isAMPMTimeFormat()) {
                DateUtils.getFormattedTimeBasedOnConfig(it.time, true)
            } else {
                DateUtils.getFormattedTimeBasedOnConfig(it.time, false)
            }
        }
        return formattedDate
    }

    /**
     * Splits minutes into whole hours and leftover minutes: 45 gives "45m", 120 gives "2h" and 135
     * gives "2h 15m". 0 gives "0m" because the hours check comes first.
     */
    fun getFormattedJourneyDuration(journeyTime : Int) : String{
        val hrs = journeyTime.div(60)
        val mins = journeyTime % 60
        return when{
            (hrs == 0) -> {
                "${mins}m"
            }
            (mins == 0) -> {
                "${hrs}h"
            }
            else -> {
                "${hrs}h ${mins}m"
            }
        }
    }

    /**
     * Callbacks for a connecting-routes search list: one reports the chosen bus with its list
     * position, the other shows or hides an overlay.
     */
    interface ConnectingRoutesSRPCallBacks {
        fun onConnectingRoutesBusSelected(selectedBus: BusData, position: Int)
        fun showOverLay(showOverlay: Boolean)
    }
}
