/*
 * Builds the data that moves between the addon screen, the fare breakup and the addon listing API.
 * Two converters turn the screen's addon state into booking lists, keeping only response entries
 * whose uuid has a selected quantity above zero. Two fare helpers edit a caller-owned
 * LinkedHashMap of breakup rows in place and return it with a recomputed total. Two builders
 * assemble an AddonListingRequest, either from the in-funnel BookingDataStore or from a booked
 * ticket. On any exception they log and return null. The last two functions turn the same sources
 * into header data for the addon screen.
 */
package `in`.redbus.android.addons.entities

import android.text.TextUtils
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.L
import `in`.redbus.android.addons.data.model.AddonScreenInputData
import `in`.redbus.android.addons.entities.AddonScreenState.ItemState.AddonFareBreakupItemState
import `in`.redbus.android.addons.entities.AddonScreenState.ItemState.AddonItemState
import `in`.redbus.android.busBooking.custInfo.model.AddonInfo
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.payment.KibanaLogger
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.android.utilities.DateTimeUtils

object AddonViewModelHelper {

    /**
     * Output order follows the response's data list, not the state map. Each kept entry is
     * deep-copied, so the response objects are not changed. On the copy, extra is moved into the
     * string extraParams and cleared. A null extra becomes the text "null" through Kotlin's
     * Any?.toString().
     */
    @JvmStatic
    fun getCustInfoAddonInfoList(addonState: AddonScreenState.ScreenState.AddonState): ArrayList<AddOnsData>? {
        val addonInfoList: ArrayList<AddOnsData> = arrayListOf()
        val addonItemsState = addonState.addonItemStates
        val addonsResponse: AddonsResponse? = addonState.response
        addonsResponse?.data?.forEach { addOnsData: AddOnsData ->
            if (addonItemsState?.size ?: 0 > 0 && addonItemsState?.containsKey(addOnsData.uuid) == true) {
                if ((addonItemsState[addOnsData.uuid]?.selectedQuantity ?: 0) > 0) {
                    val newAddonObject = addOnsData.deepCopy()
                    newAddonObject.unitAdded = (addonItemsState?.get(addOnsData.uuid)?.selectedQuantity) ?: 0
                    newAddonObject.extraParams = addOnsData.extra.toString()
                    newAddonObject.extra = null
                    addonInfoList.add(newAddonObject)
                }
            }
        }
        return addonInfoList;
    }

    /**
     * Returns an empty list, not null, when nothing is selected or the response or its data is
     * missing.
     */
    @JvmStatic
    fun getAddonInfoList(addonState: AddonScreenState.ScreenState.AddonState): ArrayList<AddonInfo>? {
        val addonItemsState = addonState.addonItemStates
        val addonsResponse: AddonsResponse? = addonState.response
        val addonInfoList: ArrayList<AddonInfo>? = arrayListOf()
        addonsResponse?.data?.forEach { addOnsData: AddOnsData ->
            if (addonItemsState?.size ?: 0 > 0 && addonItemsState?.containsKey(addOnsData.uuid) == true) {
                if ((addonItemsState[addOnsData.uuid]?.selectedQuantity ?: 0) > 0) {
                    // Line price is unit display price times quantity. For example, 120.0 × 3
                    // gives 360.0, and a missing price counts as 0.
                    val displayPrice =
                        (addonItemsState[addOnsData.uuid]?.displayPrice
                            ?: (0f)) * (addonItemsState[addOnsData.uuid]?.selectedQuantity ?: 0)
                    // The addon type must be non-null, because `!!` throws a NullPointerException
                    // and nothing here catches it. rateInventoryID is always 0, and a null extra
                    // is sent as "".
                    addonInfoList?.add(
                        AddonInfo(
                            uuid = addOnsData.uuid,
                            cityID = addOnsData.cityID,
                            type = addOnsData.type!!,
                            title = addOnsData.title,
                            adultCount = addonItemsState[addOnsData.uuid]?.selectedQuantity
                                ?: 0,
                            rateInventoryID = 0L,
                            date = addOnsData.date,
                            price = displayPrice,
                            itemType = addOnsData.type!!,
                            extra = addOnsData.extra?.toString() ?: "",
                            configuredFor = addOnsData.configuredFor,
                            vendorType = addOnsData.vendorType
                        )
                    )
                }
            }
        }
        return addonInfoList
    }

    /**
     * Adds the fare of the selected seats into the breakup view and updates the Total Fare.
     * We doesn't need any Addonitemstates from the Screen state
     * */

    fun addTicketFareToBreakupView(
        selectedSeats: ArrayList<SeatData>,
        fareBreakupItemState: LinkedHashMap<String, AddonFareBreakupItemState>
    ): Pair<LinkedHashMap<String, AddonFareBreakupItemState>, String> {
        // selectedSeats must hold at least one seat, since selectedSeats[0] throws on an empty
        // list.
        var totalBasicFare = 0f
        val seatSuffix = if (selectedSeats.size > 1) " seats | " else " seat | "
        var seatIDs = ""
        val strBuilder = StringBuilder("")
        var delimiter = ""
        selectedSeats.forEach {
            // Uses each seat's originalPrice. For seats A1 at 500 and B2 at 600 this gives 1100.0,
            // stored as the row amount "1100.0".
            totalBasicFare += it.originalPrice
            strBuilder.append(delimiter).append(it.id)
            delimiter = ","
        }
        // Description is seat count, suffix, then all ids. For seats A1 and B2 this
        // gives "2 seats | A1,B2".
        seatIDs = StringBuilder("")
            .append(selectedSeats.size).append(seatSuffix)
            .append(strBuilder).toString()


        val baseFareBreakup = AddonFareBreakupItemState(
            addonId = selectedSeats[0].id, title = seatIDs,
            addonAmount = totalBasicFare.toString(), isRemoveOptionEnabled = false
        )
        // The seat row is keyed by the first seat's id and can't be removed from the breakup. A
        // later call with the same first seat overwrites that row in place, while a different
        // first seat adds a second row.
        fareBreakupItemState.put(selectedSeats[0].id, baseFareBreakup)
        // The total covers every row in the map, addons included, and any amount that does not
        // parse counts as 0. With the 1100.0 seat row and an addon row of "300.0", the result is
        // "1400.0".
        val addonTotalAmount = fareBreakupItemState.values.sumOf {
            it.addonAmount.toDoubleOrNull() ?: 0.0
        }
        return Pair(
            first = fareBreakupItemState,
            second = addonTotalAmount.toString()
        )
    }

    /**
     * Updates the breakup row for one addon, then returns the map with the sum of all row amounts.
     * A null state changes nothing and only recomputes the total.
     */
    fun getSelectedAddons(addonItemState: AddonItemState?, fareBreakupItemState: LinkedHashMap<String, AddonFareBreakupItemState>): Pair<LinkedHashMap<String, AddonFareBreakupItemState>, String> {
        if (addonItemState != null) {
            if (addonItemState.selectedQuantity > 0) {
                // For quantity 2 at display price 150, the row is "<title> x 2" with amount
                // "300.0".
                val addOnTitle =
                    "${addonItemState.title} x ${addonItemState.selectedQuantity}"
                val addonAmount = addonItemState.selectedQuantity * addonItemState.displayPrice
                // The row is removable, unlike the seat row. Re-putting an existing key in a
                // LinkedHashMap keeps its original position in the breakup.
                fareBreakupItemState.put(
                    key = addonItemState.addonId,
                    value = AddonFareBreakupItemState(
                        addonItemState.addonId,
                        addOnTitle,
                        addonAmount.toString(),
                        true
                    )
                )
            } else {
                // A quantity of zero or less deletes the row, so deselected addons drop out of the
                // total.
                fareBreakupItemState.remove(addonItemState.addonId)
            }
        }

        val addonTotalAmount: Double = (fareBreakupItemState.values.sumOf {
            it.addonAmount.toDoubleOrNull() ?: 0.0
        })
        return Pair(
            first = fareBreakupItemState,
            second = addonTotalAmount.toString()
        )
    }

    /**
     * Share of seats already taken, as a percentage from 0 to 100 for normal counts. The seat
     * total comes from totalSeatCount, or else from the seat count of the first campaign entry.
     * For example, 40 seats with 10 available gives (30 / 40.0) × 100 = 75.0. With no known total
     * the result is 0.0, which avoids dividing by zero.
     */
    fun getBookedSeatPercent(data: BusData): Double {
        val totalSeats: Int = if (data.totalSeatCount != null) {
            data.totalSeatCount
        } else if (data.rbpCampaign != null && data.rbpCampaign!!.cmpgList != null && data.rbpCampaign!!.cmpgList.size > 0 && data.rbpCampaign!!.cmpgList[0] != null) {
            data.rbpCampaign!!.cmpgList[0].seatCount.toInt()
        } else {
            0
        }
        return if (totalSeats == 0) {
            0.0
        } else {
            ((totalSeats - data.noOfSeatsAvailable) / totalSeats.toDouble()) * 100
        }
    }

    fun getAddonListingRequestFromSeatLayout(
        seatList: ArrayList<SeatData>?,
        bookingDataStore: BookingDataStore
    ): AddonListingRequest? {
        // Any exception while reading the store is caught below and turned into a null request,
        // such as a missing boarding point, dropping point or bus.
        try {
            var fareTotalAmt = 0.0
            // Bus base price is the sum of the basic fare of each seat passed in, not of
            // bookingDataStore.selectedSeats. The seat count sent comes from the store's list.
            if (null != seatList) for (seatData in seatList) fareTotalAmt += seatData.fareBreakUp.basicFare.toDouble()
            val bookedSeatPercent = getBookedSeatPercent(bookingDataStore.selectedBus)
            var boardingPassAmount = 0.0;
            // A missing boarding point or pass amount leaves the amount at 0.0.
            bookingDataStore.boardingPoint?.let { if (it.boardingPassAmt != null)
                boardingPassAmount = it.boardingPassAmt}

            // Duration is sent as the bus's raw value here. The ticket path converts it to minutes
            // first. busStartTime falls back to departureTime when firstBpTime is null.
            val addonListingRequest = AddonListingRequest(
                sourceLocationID = "${bookingDataStore.sourceCity?.cityId}",
                destinationLocationId = "${bookingDataStore.destCity?.cityId}",
                boardingPointID = "${bookingDataStore.boardingPoint.boardingPointId}",
                droppingPointId = "${bookingDataStore.droppingPoint.boardingPointId}",
                boardingGridPt = bookingDataStore.boardingPoint.bpIdentifier.toString(),
                droppingGridPt = bookingDataStore.droppingPoint.bpIdentifier.toString(),
                boardingTime = convertTimeToDecimal(bookingDataStore.boardingPoint.timeInString),
                droppingTime = convertTimeToDecimal(bookingDataStore.droppingPoint.timeInString),
                seats = "${bookingDataStore.selectedSeats.size}",
                serviceId = bookingDataStore.selectedBus.serviceId,
                duration = "${bookingDataStore.selectedBus.duration}",
                doj = DateUtils.formatDate(
                    bookingDataStore.dateOfJourneyData.calendar.time,
                    "yyyy-MM-dd"
                ),
                doa = "" + getTime(bookingDataStore.selectedBus),
                boardingPassAmt = boardingPassAmount,
                isBoardingPass = (bookingDataStore.boardingPoint != null) && bookingDataStore.boardingPoint.isBoardingPass,
                operatorID = "${bookingDataStore.selectedBus.operatorId}",
                busBasePrice = "$fareTotalAmt",
                inFunnel = true,
                operatorRating = "${bookingDataStore.selectedBus.busRating.totRt}",
                cancellationPolicy = bookingDataStore.selectedBus.cancellationPolicy,
                occupancyPercentage = "$bookedSeatPercent",
                serviceProviderID = bookingDataStore.selectedBus.serviceId,
                busStartTime = bookingDataStore.selectedBus.firstBpTime
                    ?: bookingDataStore.selectedBus.departureTime
            )
            return addonListingRequest
        } catch (e: Exception) {
            // The message goes to both the local log and the remote logger before the request is
            // given up.
            L.e("getAddonListingRequest", e.localizedMessage)
            KibanaLogger().logToKibana("getAddonListingRequest", e.localizedMessage)
            return null
        }
    }

    // Part of the arrival time before the first space, or "" when there is none
    private fun getTime(busData: BusData): String {
        // Any exception also yields "", so the listing request gets an empty arrival value instead
        // of failing.
        return try {
            val arrivalTime: String? = busData.arrivalTime
            if (TextUtils.isEmpty(arrivalTime)) return ""
            arrivalTime!!.substring(0, arrivalTime.indexOf(" ").coerceAtLeast(0))
        } catch (e: Exception) {
            ""
        }
    }

    // Converts an "H.MM" travel duration into minutes
    private fun getTravelDurationInMinutes(travelDuration: String?): String {
        // Whole part is hours and the two decimals are minutes. For example, "5.30" gives 5 × 60 +
        // 30 = 330. Rounding soaks up floating error such as 0.2999…. Empty or non-numeric input
        // gives "0".
        return try {
            if (TextUtils.isEmpty(travelDuration)) return "0"
            val duration = travelDuration!!.toDouble()
            val hours = duration.toInt()
            "" + (hours * 60 + Math.round((duration - hours) * 100).toInt())
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * Rewrites "H:MM" text as "H.MM". For example, "10:45" becomes "10.45" and "10:45:00" also
     * becomes "10.45". Text without a colon stays "0.0".
     */
    private fun convertTimeToDecimal(timeText: String?): String {
        var decimalVal = "0.0"
        if (timeText == null) return decimalVal
        try {
            // if time contains ":"
            if (!TextUtils.isEmpty(timeText) && timeText.contains(":")) {
                val hour = timeText.substring(0, timeText.indexOf(":"))
                val minute: String
                // Text of four or more characters keeps just the two characters after the colon.
                // Shorter text keeps the rest, so "9:5" becomes "9.5". If fewer than two
                // characters follow the colon in longer text, substring throws and the empty catch
                // leaves "0.0".
                minute = if (timeText.length >= 4) {
                    timeText.substring(
                        timeText.indexOf(":") + 1,
                        timeText.indexOf(":") + 3
                    )
                } else {
                    timeText.substring(timeText.indexOf(":") + 1)
                }
                decimalVal = "$hour.$minute"
                return decimalVal
            }
        } catch (e: Exception) {
        }
        return decimalVal
    }

    /**
     * Builds the listing request for a ticket already booked, so inFunnel and isBoardingPass are
     * always false. Any exception is logged and yields null.
     */
    fun getAddonListingRequestFromTicketDetails(ticketDetailPoko: TicketDetailPoko): AddonListingRequest? {
        return try {
            var fareTotalAmt = 0.0
            // Base price adds only BASIC_FARE components across all passengers. For two passengers
            // with 400 each, busBasePrice is "800.0".
            ticketDetailPoko.passengerDetails?.forEach { passengerDetailPoko ->
                passengerDetailPoko.customerPriceBreakUp?.forEach { customerPriceBreakUpPoko ->
                    if (customerPriceBreakUpPoko.componentName == "BASIC_FARE") {
                        fareTotalAmt += customerPriceBreakUpPoko.value.toDouble()
                    }
                }
            }
            var departureDate = ""
            // The journey timestamp is reformatted to a date-only string. An empty journey date,
            // or a null from formatDate, leaves doj as "".
            if (ticketDetailPoko.journeyDate.isNotEmpty()) {
                departureDate =
                    DateUtils.formatDate(
                        ticketDetailPoko.journeyDate,
                        DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
                        DateUtils.SDF_YYYY_MM_DD
                    ) ?: ""
            }
            var arrivalDate = ""
            // The arrival date comes from the dropping point's timestamp, which is parsed with a
            // seconds pattern, unlike the journey date.
            if (ticketDetailPoko.dPDetails.dateTimeValue?.isNotEmpty() == true) {
                arrivalDate =
                    DateUtils.formatDate(
                        ticketDetailPoko.dPDetails.dateTimeValue,
                        DateUtils.YYYY_MM_DD_T_HH_MM_SS,
                        DateUtils.SDF_YYYY_MM_DD
                    ) ?: ""
            }
            AddonListingRequest(
                sourceLocationID = ticketDetailPoko.sourceId,
                destinationLocationId = ticketDetailPoko.destinationId,
                boardingPointID = "${ticketDetailPoko.bPDetails.id}",
                droppingPointId = "${ticketDetailPoko.dPDetails.id}",
                boardingGridPt = ticketDetailPoko.bPDetails.bpIdentifier ?: "",
                droppingGridPt = ticketDetailPoko.dPDetails.bpIdentifier ?: "",
                boardingTime = convertTimeToDecimal(ticketDetailPoko.bPDetails.timeIn24HrFormat),
                droppingTime = convertTimeToDecimal(ticketDetailPoko.dPDetails.timeIn24HrFormat),
                seats = ticketDetailPoko.noofSeats,
                serviceId = ticketDetailPoko.serviceId,
                duration = getTravelDurationInMinutes(ticketDetailPoko.travelDuration),
                doj = departureDate,
                doa = arrivalDate,
                isBoardingPass = false,
                operatorID = ticketDetailPoko.operatorId,
                busBasePrice = "$fareTotalAmt",
                inFunnel = false,
                cancellationPolicy = ticketDetailPoko.cancellationPolicy,
                serviceProviderID = ticketDetailPoko.serviceId,
                busStartTime = ticketDetailPoko.primaryBoardingTime,
                routeId = ticketDetailPoko.routeId
            )
        } catch (e: Exception) {
            L.e("getAddonListingRequest", e.localizedMessage)
            KibanaLogger().logToKibana("getAddonListingRequest", e.localizedMessage)
            return null
        }
    }

    /**
     * Header data for a booked ticket. A missing boarding or dropping time shows as "-". Duration
     * goes through minutes, which are always a numeric string, so toInt gets "0" rather than bad
     * text.
     */
    fun getAddonNotificationScreenInputData(ticketDetailState: AddonScreenState.ScreenState.TicketDetailState): AddonScreenInputData {
        val ticketData = ticketDetailState.ticketData
        return AddonScreenInputData(
            source = ticketData.source,
            destination = ticketData.destination,
            startTime = ticketData.bPDetails.timeIn24HrFormat ?: "-",
            endTime = ticketData.dPDetails.timeIn24HrFormat ?: "-",
            startDate = DateUtils.getDate(ticketData.bPDetails.dateTimeValue,"yyyy-MM-dd'T'HH:mm"),
            endDate = DateUtils.getDate(ticketData.dPDetails.dateTimeValue,"yyyy-MM-dd'T'HH:mm"),
            duration = Utils.getTravelDurationInString(getTravelDurationInMinutes(ticketData.travelDuration).toInt()),
        )

    }

    /**
     * Header data for the in-funnel booking. Missing cities become "" and a missing duration
     * becomes 0. Times in 12-hour mode are formatted from the raw text. Otherwise they are parsed
     * with the "yyyy-MM-dd HH:mm:ss" formatter and then formatted according to the config.
     */
    fun getAddonScreenInputData( sourceCity: CityData?,
                                 destCity: CityData?,
                                 is12HourFormat: Boolean,
                                 selectedBus: BusData?,
                                 selectedSeats: ArrayList<SeatData>?): AddonScreenInputData {
        return AddonScreenInputData(
            source = sourceCity?.name?:"",
            destination = destCity?.name?:"",
            startTime =  if (is12HourFormat)
                DateTimeUtils.getTime(selectedBus?.departureTime?:"")
            else
                DateUtils.getFormattedTimeBasedOnConfig(
                    DateUtils.YYYY_MM_DD_HH_MM_SS.parse(selectedBus?.departureTime?:""),
                    is12HourFormat
                ),
            endTime =  if (is12HourFormat)
                DateTimeUtils.getTime(selectedBus?.arrivalTime?:"")
            else
                DateUtils.getFormattedTimeBasedOnConfig(
                    DateUtils.YYYY_MM_DD_HH_MM_SS.parse(selectedBus?.arrivalTime?:""),
                    is12HourFormat
                ),
            startDate = DateUtils.getDate(selectedBus?.departureTime,"yyyy-MM-dd HH:mm:ss"),
            endDate = DateUtils.getDate(selectedBus?.arrivalTime,"yyyy-MM-dd HH:mm:ss"),
            duration = Utils.getTravelDurationString(selectedBus?.duration?:0),
            selectedSeats =  StringBuilder("").apply {
                // Joins the seat ids with commas, for example "A1,B2". A null seat list gives "".
                var delimiter = ""
                selectedSeats?.forEach {
                    append(delimiter).append(it.id)
                    delimiter = ","
                }
            }.toString()
        )
    }

}
