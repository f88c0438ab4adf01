/*
 * Turns a bus search response into an ordered list of display cells for the open-ticket results
 * list. The public entry first sorts the response's inventory by departure timestamp, in place. It
 * then builds either a single error cell, or a header, one item cell per inventory entry and an
 * optional footer. Each item cell gets formatted strings taken from timestamps, ratings, seat
 * counts and the source and destination names. The class keeps no state between calls, and each
 * call returns a newly built list.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model

import android.content.Context
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint
import `in`.redbus.android.data.objects.searchv3model.SearchResponse
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.utilities.DateTimeUtils
import java.text.ParseException
import java.util.concurrent.TimeUnit

class OpenTicketSRPDataSource {

    fun getOpenTktBusDetails(
        openTktResponse: SearchResponse?,
        context: Context,
        bpName: OpenTktBoardingPoint?,
        source: String,
        destination: String,
        isLoadMore: Boolean,
        doj: String
    ): MutableList<OpenTktSRPBaseCell> {
        // sortBy reorders the response's own inventory list, so the caller's object is changed
        // too. Entries whose dt is null sort ahead of all others.
        openTktResponse?.inventory?.let {
            if (it.size > 1) {
                it.sortBy { it?.dt }
            }
        }
        return constructOpenTicketServicesView(
            openTktResponse,
            context,
            bpName,
            source,
            destination,
            isLoadMore,
            doj
        )
    }

    /**
     * Returns "-1" unless the timestamp parses and falls on today's date. A negative eta shows the
     * minutes from now until the departure timestamp; for example, departure at 18:00 checked at
     * 16:30 formats 90 minutes. A positive eta is formatted as given. An eta of zero also returns
     * "-1".
     */
    private fun calculateEstimatedBusArrival(eta: Int, timeStamp: String): String {
        var estimatedBusArrival = "-1"
        try {
            val date = DateUtils.SDF_YYYY_MM_DD_HH_MM_SS.parse(timeStamp)
            when {
                android.text.format.DateUtils.isToday(date.time) -> {
                    if (eta < 0) {
                        estimatedBusArrival = DateTimeUtils.getFormattedDuration(
                            TimeUnit.MILLISECONDS
                                .toMinutes(date.time - System.currentTimeMillis()).toInt()
                        )
                    } else if (eta > 0) {
                        estimatedBusArrival = DateTimeUtils.getFormattedDuration(eta)
                    }
                }
            }
        } catch (e: ParseException) {
            // A parse failure leaves the result at "-1".
            e.printStackTrace()
        }
        return estimatedBusArrival
    }

    private fun constructOpenTicketServicesView(
        openTktResponse: SearchResponse?,
        context: Context?,
        selectedBp: OpenTktBoardingPoint?,
        source: String,
        destination: String,
        isLoadMore: Boolean,
        doj: String
    ): MutableList<OpenTktSRPBaseCell> {
        val openTicketSRPCellList = mutableListOf<OpenTktSRPBaseCell>()
        val inventory: List<SearchResponse.Inventory?>? = openTktResponse?.inventory
        when {
            // A null inventory makes the left side null, and null != false is true. So both null
            // and empty inventories produce only the error cell.
            inventory?.isNullOrEmpty() != false -> {
                openTicketSRPCellList.add(getOTErrorCell())
            }
            else -> {
                /*add header cell*/
                openTicketSRPCellList.add(getOTHeaderCell())
                /*add OpenTicket contents */
                for (i in inventory) {
                    // A null inventory entry throws here. A missing departure timestamp becomes
                    // "", which getTimeString and calculateEstimatedBusArrival then handle through
                    // their ParseException paths.
                    val dt = i!!.dt ?: ""
                    val boardingTime = getTimeString(dt) ?: ""
                    // A missing p42 or eta passes -1, which selects the time-until-departure
                    // branch for departures today.
                    val estimatedBusArrival = calculateEstimatedBusArrival(i.p42?.eta ?: -1, dt)
                    val busProvider = i.tvs.toString()
                    val busDetails = getVehicleInformation(i.p42?.vehicleNo ?: "", i.bt.toString())
                    // A missing total rating becomes 0.0, which getTotalRatingsInNumeric shows as
                    // "0".
                    val rating = getTotalRatingsInNumeric(i.rt?.totRt?.toDouble() ?: 0.0)
                    // toInt truncates, so a total rating of 0.4 counts as 0 and the " ratings"
                    // suffix is dropped.
                    val totalRating = (i.rt?.totRt?.toInt() ?: 0)
                    val ratingCount = i.rt?.ratingCount ?: ""
                    val ratingsCount = getRatingsCountLabel(totalRating, ratingCount)
                    val seatsLeftTemplate = context?.resources?.getString(R.string.seats_left) ?: ""
                    val availableSeats =
                        String.format(seatsLeftTemplate, i.nsa.toString())
                    val at = i.at ?: ""
                    val estimatedDropTime = getTimeString(at) ?: ""
                    val driverName = i.p42?.mDriverName ?: ""
                    val driverMobileNo = i.p42?.mDriverMobile ?: ""
                    val croName = i.p42?.mCroName ?: ""
                    val croMobile = i.p42?.mCroNo ?: ""
                    // Keeps only the text before the first '(' and then before the first ','. For
                    // example, "Pune, MH" and "Goa, IN" give "Pune - Goa".
                    val routeDetails =
                        source.substringBefore('(').substringBefore(',') + " - " + destination.substringBefore(
                            '('
                        ).substringBefore(',')

                    // A missing route or operator id becomes 0.
                    val routeId = i.rid ?: 0

                    val operatorId = i.oid ?: 0

                    // The journey date is the same for every entry. It is reformatted from the
                    // date-time pattern to the date-only pattern.
                    val formattedDoj = DateUtils.formatDate(doj, DateUtils.SDF_YYYY_MM_DD_T_HH_MM, DateUtils.SDF_YYYY_MM_DD)

                    openTicketSRPCellList.add(
                        getOpenTicketItemCell(
                            boardingTime,
                            estimatedBusArrival,
                            busProvider,
                            busDetails,
                            rating,
                            ratingsCount,
                            availableSeats,
                            estimatedDropTime,
                            selectedBp,
                            driverName,
                            driverMobileNo,
                            croName,
                            croMobile,
                            routeDetails,
                            routeId,
                            operatorId,
                            formattedDoj
                        )
                    )
                }
                /*add footer */
                val total = openTktResponse?.meta?.totalCount
                // A null totalCount adds no footer. The footer is added
                // only on a first load when totalCount is above 5; for example, 12 gives "7 more
                // buses".
                if (total != null && total > 5 && !isLoadMore) {
                    openTicketSRPCellList.add(
                        getFooterCell(
                            "${total - 5} more buses from ${source.substringBefore('(')
                                .substringBefore(',')} to ${destination.substringBefore('(')
                                .substringBefore(',')}"
                        )
                    )
                }
            }
        }
        return openTicketSRPCellList
    }

    private fun getFooterCell(busInfo: String): OpenTktSRPBaseCell = OpenTicketSRPFooterCell(busInfo)

    private fun getOpenTicketItemCell(boardingTime: String, estimatedArrival: String, busProvider: String,
                                      busDetails: String, rating: String, ratingCount: String, availableSeats: String,
                                      estimatedDropTime: String, selectedBp: OpenTktBoardingPoint?,
                                      driverName: String, driverMobileNo: String, croName: String, croMobile: String,
                                      routeDetails: String, routeId: Int, operatorId: Int, doj: String
    ): OpenTktSRPBaseCell = OpenTicketSRPItemCell(
        boardingTime,
        estimatedArrival,
        busProvider,
        busDetails,
        rating,
        ratingCount,
        availableSeats,
        estimatedDropTime,
        selectedBp,
        driverName,
        driverMobileNo,
        croName,
        croMobile,
        routeDetails,
        routeId,
        operatorId,
        doj
    )

    private fun getOTErrorCell(): OpenTktSRPBaseCell = OpenTicketSRPErrorCell()

    private fun getOTHeaderCell(): OpenTktSRPBaseCell = OpenTicketSRPHeaderCell()

    /**
     * Elvis binds tighter than '>', so a null total counts as 0. A total of 4 with count "120"
     * gives "120 ratings", and a zero total returns the count unchanged.
     */
    private fun getRatingsCountLabel(totalRatings: Int?, ratingCount: String) = if (totalRatings ?: 0 > 0) "$ratingCount ratings" else ratingCount

    /**
     * Any ParseException becomes null, and callers turn that into an empty string.
     */
    private fun getTimeString(timeStamp: String): String? = try {
        DateTimeUtils.getTimeWithMeridian(timeStamp)
    } catch (e: ParseException) {
        null
    }

    /**
     * Values of zero or below show "0", and the rest round to one decimal, so 4.26 gives "4.3".
     * String.format uses the default locale, so the decimal separator can vary by device.
     */
    private fun getTotalRatingsInNumeric(totalRatings: Double) = if (totalRatings <= 0) "0" else String.format("%.1f", totalRatings)

    /**
     * Without a vehicle number only the bus type is shown. Otherwise both are joined, as in
     * "KA01AB1234 | Sleeper".
     */
    private fun getVehicleInformation(vehicleNumber: String, busType: String) =
        when {
            vehicleNumber.isEmpty() -> busType
            else -> "$vehicleNumber | $busType"
        }
}
