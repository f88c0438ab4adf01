/*
 * Records how far a bus booking has progressed as a session model saved through the injected
 * session manager, and rebuilds the shared BookingDataStore from a saved model so the booking can
 * resume. The three booking callbacks build a model through createSessionModelFromBus or
 * createSessionModelFromSeats, stamp sessState with a ResumeBookingProgress stage and hand it to
 * saveSession. restoreSession reads that stage and calls the populate helpers, which write cities,
 * bus, points, seats and passengers into the store. createBookingDataStore fills the same store
 * from an order's details instead. The companion time helpers convert between the minute counts
 * and server date strings kept in the model and the forms used on screen.
 */
package `in`.redbus.android.busBooking.resume_detail

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.resume.BpList
import com.lorralin.core.entities.common.resume.DpList
import com.lorralin.core.entities.common.resume.PInfo
import com.lorralin.core.entities.common.resume.PInfoDetail
import com.lorralin.core.entities.common.resume.RInfo
import com.lorralin.core.entities.common.resume.RbSessionModel
import com.lorralin.core.entities.orderdetails.BusCreateOrderResponse
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.orderdetails.TotalTripFare
import com.lorralin.core.entities.seat.FareBreakUp
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.ResumeBookingProgress
import com.lorralin.core.entities.common.BusCategory
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest.Passenger
import `in`.redbus.android.session.DetailResumeSessionManager
import `in`.redbus.android.util.PriceFormatter
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import com.lorralin.core.utils.DateUtils

/**
 * Every overridden entry point except createBookingDataStore returns at once when the feature
 * config flag for detailed resume booking is off. In that case nothing is saved, restoreSession
 * reports false, and clear and fetch never pass their callback on to the manager.
 */
class DetailResumeSessionImpl : DetailResumeSession {
    /**
     * Set by the app component in init. Every session call goes through it, so the component must
     * be available when this class is constructed.
     */
    @Inject
    lateinit var detailResumeSessionManager: DetailResumeSessionManager

    /**
     * Injection happens in the constructor, so detailResumeSessionManager is ready before any
     * method can run.
     */
    init {
        App.getAppComponent().inject(this)
    }

    override fun onBusSelected(
        selectedBus: BusData, source: CityData,
        destination: CityData, doj: DateOfJourneyData,
        selectedBoardingPoint: BoardingPointData?,
        selectedDroppingPoint: BoardingPointData?,
    ) {
        if (!MemCache.getFeatureConfig().isDetailedResumeBookingEnabled()) return
        val rbSessionModel =
            createSessionModelFromBus(
                selectedBus, source, destination, doj,
                selectedBoardingPoint, selectedDroppingPoint
            )
        // The stage stamp is what restoreSession switches on. BUS_DETAILS tells it to restore only
        // the cities, date, bus and chosen points.
        rbSessionModel.sessState = ResumeBookingProgress.BUS_DETAILS.progress
        saveSession(rbSessionModel)
    }

    override fun onSeatSelected(
        selectedBus: BusData, source: CityData,
        destination: CityData, doj: DateOfJourneyData,
        seatLayoutData: SeatLayoutData,
        selectedSeat: ArrayList<SeatData>,
        selectedBoardingPoint: BoardingPointData?,
        selectedDroppingPoint: BoardingPointData?,
    ) {
        // The seat stage uses the seats variant, which also stores the boarding and dropping point
        // lists, the joined seat ids and a seat fare.
        if (!MemCache.getFeatureConfig().isDetailedResumeBookingEnabled()) return
        val rbSessionModel =
            createSessionModelFromSeats(
                selectedBus, source, destination, doj,
                seatLayoutData, selectedSeat,
                selectedBoardingPoint, selectedDroppingPoint
            )
        rbSessionModel.sessState = ResumeBookingProgress.SEAT_DETAILS.progress
        saveSession(rbSessionModel)
    }

    /**
     * Builds the same seat-stage model as onSeatSelected and then adds insurance choices,
     * passenger details and the order id. It also replaces seatSelectedFare with the formatted
     * order amount, so the saved fare is the amount passed in, not the seat sum.
     */
    override fun onTentetiveBookingDone(
        selectedBus: BusData,
        source: CityData,
        destination: CityData,
        doj: DateOfJourneyData,
        seatLayoutData:
        SeatLayoutData,
        selectedSeat:
        ArrayList<SeatData>,
        selectedBoardingPoint:
        BoardingPointData?,
        selectedDroppingPoint:
        BoardingPointData?,
        passengers: ArrayList<Passenger>,
        id: String?,
        isOptIn: Boolean,
        isRefundInsuranceSelected: Boolean,
        orderId: String,
        amount: Double,
    ) {
        if (!MemCache.getFeatureConfig().isDetailedResumeBookingEnabled()) return
        val rbSessionModel =
            createSessionModelFromSeats(
                selectedBus, source, destination, doj,
                seatLayoutData, selectedSeat,
                selectedBoardingPoint, selectedDroppingPoint
            )
        // The list is attached to pInfo before it is filled. The loop below adds to this same
        // list, so pInfo ends up holding every detail.
        val pInfoDetails = ArrayList<PInfoDetail>()
        val pInfo = PInfo().apply {
            this.insuranceId = id
            this.isOptIn = isOptIn
            this.isRefundInsuranceSelected = isRefundInsuranceSelected
            this.pInfoDetails = pInfoDetails
        }
        // Produces one PInfoDetail per passenger, in the passengers' order, which restoreSession
        // later reads back in the same order.
        for (passenger in passengers) {
            val pInfoDetail = PInfoDetail().apply {
                this.isDetailsValid = passenger.isDetailsValid()
                this.isPrimaryPassenger = passenger.isPrimaryPassenger()
                this.isUsed = passenger.isUsed
                this.lastUpdatedTime = passenger.lastUpdatedTime
                this.seatNumber = passenger.seatNumber
                this.citizenof = passenger.citizenof
                (paxList as MutableMap<String, String>?)?.putAll(passenger.paxList!!)
                    ?: run {
                        // Runs only when the detail has no map yet; otherwise the passenger's
                        // entries are merged into the existing map. Either way passenger.paxList
                        // must be non-null, or the !! throws.
                        paxList = HashMap<String, String>().apply { putAll(passenger.paxList!!) }
                    }
            }
            pInfoDetails.add(pInfoDetail)
        }
        rbSessionModel.pInfo = pInfo
        rbSessionModel.orderId = orderId
        // Overwrites the fare computed from the seats in createSessionModelFromSeats. The second
        // argument is true here, unlike the seat-fare formatting.
        rbSessionModel.seatSelectedFare =
            PriceFormatter.getInstance().getFormattedFare(amount, true)
        // CUSTOMER_DETAILS makes restoreSession rebuild the bus, the points, the seats and the
        // passenger list.
        rbSessionModel.sessState = ResumeBookingProgress.CUSTOMER_DETAILS.progress
        saveSession(rbSessionModel)
    }


    /**
     * The callback may be null. The app country is passed so the manager clears the session for
     * that country.
     */
    override fun clearSession(callback: DetailResumeSessionState.Callback?) {
        if (!MemCache.getFeatureConfig().isDetailedResumeBookingEnabled()) return
        detailResumeSessionManager.clearDetailResumeSession(
            callback,
            AppUtils.getAppCountry()
        )
    }

    /**
     * Unlike clearSession, the callback is required. When the flag is off it is never called, so
     * the caller gets no reply at all.
     */
    override fun fetchSession(callback: DetailResumeSessionState.Callback) {
        if (!MemCache.getFeatureConfig().isDetailedResumeBookingEnabled()) return
        detailResumeSessionManager.fetchDetailResumeSession(
            callback,
            AppUtils.getAppCountry()
        )
    }

    /**
     * Skips saving during the round-trip flow as well as when the flag is off. It passes a null
     * callback, so the caller never learns whether the save worked.
     */
    fun saveSession(rbSessionModel: RbSessionModel) {
        if (MemCache.getFeatureConfig().isDetailedResumeBookingEnabled()&& !BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled())
            detailResumeSessionManager.saveDetailResumeSession(
                rbSessionModel,
                null,
                AppUtils.getAppCountry()
            )
    }

    /**
     * Returns true only after one of the three known stages has been written into the store. A
     * flag that is off, a null model, a null stage or an unknown stage all return false and leave
     * the store untouched.
     */
    override fun restoreSession(rbSessionModel: RbSessionModel?): Boolean {
        if (!MemCache.getFeatureConfig().isDetailedResumeBookingEnabled()) return false
        if (rbSessionModel == null) return false
        val state = rbSessionModel.sessState
        when {
            state == null -> return false
            state == ResumeBookingProgress.BUS_DETAILS.progress -> {
                val bookingDataStore = BookingDataStore.getInstance()
                populateStoreBusDetails(bookingDataStore, rbSessionModel)
            }

            // populateStoreBoardingAndSeats fills the bus details itself before adding points and
            // seats, so one call restores both.
            state == ResumeBookingProgress.SEAT_DETAILS.progress -> {
                val bookingDataStore = BookingDataStore.getInstance()
                populateStoreBoardingAndSeats(bookingDataStore, rbSessionModel)
            }

            state == ResumeBookingProgress.CUSTOMER_DETAILS.progress -> {
                val bookingDataStore = BookingDataStore.getInstance()
                // populateStoreBoardingAndSeats runs populateStoreBusDetails again internally, so
                // the bus details are written twice before the points, seats and passengers.
                populateStoreBusDetails(bookingDataStore, rbSessionModel)
                populateStoreBoardingAndSeats(bookingDataStore, rbSessionModel)
                val passengers = ArrayList<Passenger>()
                // Needs a non-null pInfo and pInfoDetails, or the !! throws. requireNoNulls throws
                // IllegalArgumentException if any entry in the list is null.
                for (pInfoDetail in rbSessionModel.pInfo!!.pInfoDetails!!.requireNoNulls()) {
                    passengers.add(Passenger().apply {
                        isDetailsValid = pInfoDetail.isDetailsValid
                        setIsPrimaryPassenger(pInfoDetail.isPrimaryPassenger)
                        isUsed = pInfoDetail.isUsed
                        lastUpdatedTime = pInfoDetail.lastUpdatedTime
                        seatNumber = pInfoDetail.seatNumber
                        citizenof = pInfoDetail.citizenof
                        // Adds the saved field map to the new Passenger. This mirrors the paxList
                        // copy made in onTentetiveBookingDone.
                        addToPaxList(pInfoDetail.paxList)
                    })
                }
                // Replaces the store's passenger list with the rebuilt one, in the saved order.
                bookingDataStore.setPassengerDatas(passengers)
            }

            else -> return false
        }
        return true
    }

    /**
     * Copies only the bus-level fields of a saved model into a fresh one and saves it at the
     * BUS_DETAILS stage. Seats, point lists, passengers, the order id and the fares are dropped,
     * so a later resume starts again from bus selection.
     */
    override fun restoreBusSelection(rbSessionModelSaved: RbSessionModel) {
        if (!MemCache.getFeatureConfig().isDetailedResumeBookingEnabled()) return
        val rbSessionModel = RbSessionModel().apply {
            dId = rbSessionModelSaved.dId
            sId = rbSessionModelSaved.sId
            dOJ = rbSessionModelSaved.dOJ
            dOJNew = rbSessionModelSaved.dOJNew
            sName = rbSessionModelSaved.sName
            dName = rbSessionModelSaved.dName
            packageInfo = rbSessionModelSaved.packageInfo
            tripRoute = rbSessionModelSaved.tripRoute
            opId = rbSessionModelSaved.opId
            routeId = rbSessionModelSaved.routeId
            rInfo = RInfo().apply {
                amenties = rbSessionModelSaved.rInfo?.amenties
                arrTime = rbSessionModelSaved.rInfo?.arrTime
                depTime = rbSessionModelSaved.rInfo?.depTime
                avSeats = rbSessionModelSaved.rInfo?.avSeats
                avWindowSeats = rbSessionModelSaved.rInfo?.avWindowSeats
                busType = rbSessionModelSaved.rInfo?.busType
                departureTimeToDisplay =
                    rbSessionModelSaved.rInfo?.departureTimeToDisplay
                isAc = rbSessionModelSaved.rInfo?.isAc
                isNonAc = rbSessionModelSaved.rInfo?.isNonAc
                isSeater = rbSessionModelSaved.rInfo?.isSeater
                isSleeper = rbSessionModelSaved.rInfo?.isSleeper
                cancellationPolicy = rbSessionModelSaved.rInfo?.cancellationPolicy
                travelsName = rbSessionModelSaved.rInfo?.travelsName
                serviceName = rbSessionModelSaved.rInfo?.serviceName
                param42 = rbSessionModelSaved.rInfo?.param42
                minfr = rbSessionModelSaved.rInfo?.minfr
                // Comparing with == true turns a missing rInfo or a null value into false instead
                // of null.
                isSeatLayoutAvailable = rbSessionModelSaved.rInfo?.isSeatLayoutAvailable == true
                // The saved model must have an rInfo with this value set; otherwise the !! throws
                // a NullPointerException. The same holds for rescheduleTime below.
                isDepartureTimeInMins =
                    rbSessionModelSaved.rInfo?.isDepartureTimeInMins!!
                fareList = rbSessionModelSaved.rInfo?.fareList
                isReschedulable = rbSessionModelSaved.rInfo?.isReschedulable == true
                rescheduleCharge = rbSessionModelSaved.rInfo?.rescheduleCharge
                rescheduleTime = rbSessionModelSaved.rInfo?.rescheduleTime!!
                isOfflineReschedule = rbSessionModelSaved.rInfo?.isOfflineReschedule
                rbpCampaign = rbSessionModelSaved.rInfo?.rbpCampaign
                busBaseFare = rbSessionModelSaved.rInfo?.busBaseFare
                firstBpTime = rbSessionModelSaved.rInfo?.firstBpTime
                promoHeaderText = rbSessionModelSaved.rInfo?.promoHeaderText
            }
            isBpDpRequired = rbSessionModelSaved.isBpDpRequired
            // The chosen boarding and dropping points carry over only when the saved model says
            // they are required. A null flag counts as not required.
            if (isBpDpRequired == true) {
                sBpId = rbSessionModelSaved.sBpId
                sBpName = rbSessionModelSaved.sBpName
                sDpId = rbSessionModelSaved.sDpId
                sDpName = rbSessionModelSaved.sDpName
            }
            // Always saved at the bus stage, whatever stage the saved model had reached.
            sessState = ResumeBookingProgress.BUS_DETAILS.progress
        }
        saveSession(rbSessionModel)
    }

    /**
     * Unlike the session calls, this runs even when the feature flag is off. It reads only the
     * first trip of the order. It writes cities, date, bus, seats, points and passengers into the
     * store, and returns a create-order response carrying the order id and a copied fare breakup.
     */
    override fun createBookingDataStore(orderDetails: OrderDetails): BusCreateOrderResponse {
        val bookingDataStore = BookingDataStore.getInstance()
        // orderDetails.trips must contain at least one entry, and that entry must be a Trips, or
        // the cast throws.
        val trips: OrderDetails.Trips = orderDetails.trips[0] as OrderDetails.Trips
        val sourceCity = CityData(trips.sourceid.toLong(), trips.sourcecity)
        val destCity = CityData(trips.destinationid.toLong(), trips.destinationcity)
        // Keeps the text before the first "T" of the journey timestamp. If there is no "T",
        // indexOf returns -1 and substring throws.
        val doj: String = trips.dateofjourney
            .substring(0, trips.dateofjourney.indexOf("T"))
        val dateOfJourneyData = DateOfJourneyData()
        // If parsing fails, the DateOfJourneyData keeps its default fields and is still put into
        // the store below.
        try {
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(doj)
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTime(date)
            dateOfJourneyData.dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
            dateOfJourneyData.month = calendar[Calendar.MONTH]
            dateOfJourneyData.year = calendar[Calendar.YEAR]
            val dateFormatSymbols: DateFormatSymbols = DateFormatSymbols(Locale.ENGLISH)
            // Calendar months start at 0, which matches the index into getShortMonths.
            dateOfJourneyData.monthString =
                dateFormatSymbols.getShortMonths()[dateOfJourneyData.month]
            dateOfJourneyData.dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
            // DAY_OF_WEEK runs from 1 to 7, and getShortWeekdays has an empty entry at index 0, so
            // the value indexes the array directly.
            dateOfJourneyData.dayOfWeekString =
                dateFormatSymbols.getShortWeekdays()[dateOfJourneyData.dayOfWeek]
            dateOfJourneyData.calendar = calendar
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        bookingDataStore.sourceCity = sourceCity
        bookingDataStore.destCity = destCity
        bookingDataStore.dateOfJourneyData = dateOfJourneyData
        val busData: BusData = BusData()
        busData.travelsName = trips.travelsname
        busData.routeId = trips.routeid.toInt()
        busData.src = sourceCity.name
        busData.dst = destCity.name
        busData.operatorId = trips.operatorid.toInt()
        busData.busTravel = trips.bustype
        busData.packageInfo = trips.packageInfo
        busData.tripRoute = if(orderDetails.itineraryData == null) null else orderDetails.itineraryData.getTripRoute()
        // The arrival and departure times are set only when the matching point details exist.
        // Otherwise the bus keeps its default times.
        if (trips.dpdetails != null) {
            busData.arrivalTime = convertIsoToDisplayDateTime(trips.dpdetails.time)
        }
        if (trips.bpdetails != null) {
            busData.departureTime = convertIsoToDisplayDateTime(trips.bpdetails.time)
        }
        bookingDataStore.setSelectedBus(busData)
        val seatData = ArrayList<SeatData>()
        // Each seat gets only its id and an empty FareBreakUp. Fares are not restored from the
        // order here.
        for (seat: String in trips.selectedseats) {
            val seatData1: SeatData = SeatData()
            seatData1.id = seat
            seatData1.fareBreakUp = FareBreakUp()
            seatData.add(seatData1)
        }
        bookingDataStore.setSelectedSeats(seatData)
        val boardingPoint: BoardingPointData = BoardingPointData()
        val bpdetails = trips.bpdetails
        // Unlike the earlier null check, this line needs bpdetails and its id to be present. The
        // id must also be numeric for toInt.
        boardingPoint.boardingPointId = bpdetails.id!!.toInt()
        boardingPoint.name = bpdetails.name
        boardingPoint.vbpname = bpdetails.name
        boardingPoint.timeInString = `in`.redbus.android.util.DateUtils.getTimeFromDate(bpdetails.reportingtime)
        bookingDataStore.setBoardingPoint(boardingPoint)

        // The dropping point is optional. When it is absent, the store's dropping point is not set
        // here.
        if (trips.dpdetails != null) {
            val droppingPoint: BoardingPointData = BoardingPointData()
            val dpdetails = trips.dpdetails
            droppingPoint.boardingPointId = dpdetails.id!!.toInt()
            droppingPoint.name = dpdetails.name
            droppingPoint.vbpname = dpdetails.name
            bookingDataStore.setDroppingPoint(droppingPoint)
        }

        val passengerDatas = ArrayList<Passenger>()
        // Passenger i is given seat i, so selectedseats needs at least as many entries as paxlist.
        // Only the first passenger is marked primary, and all are marked valid.
        for (i in 0 until trips.paxlist.size) {
            val passenger: Passenger = Passenger()
            if (i == 0) passenger.setIsPrimaryPassenger(true)
            passenger.setDetailsValid(true)
            passenger.setSeatNumber(seatData[i].id)
            val paxlist: OrderDetails.Mpaxlist = trips.paxlist.get(i).mpaxlist!!
            // Reflection over the declared fields of Mpaxlist builds the key-value map stored on
            // the Passenger. setAccessible lets private fields be read, and fields without a
            // SerializedName annotation are skipped.
            val fieldss = OrderDetails.Mpaxlist::class.java.getDeclaredFields()
            val plist = HashMap<String, String>()
            // collects every non-null passenger field under its serialized name
            for (field in fieldss) {
                field.setAccessible(true)
                try {
                    val annotation: SerializedName? = field.getAnnotation(
                        SerializedName::class.java
                    )
                    if (field.get(paxlist) != null && annotation != null && annotation.value != null) plist.put(
                        annotation.value, field.get(paxlist).toString()
                    )
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }
            passenger.setPaxList(plist)
            passengerDatas.add(passenger)
        }
        // Replaces the store's passengers with those read from the order.
        BookingDataStore.getInstance().setPassengerDatas(passengerDatas)

        val farebreakup: com.lorralin.core.entities.orderdetails.FareBreakUp = orderDetails.farebreakup
        // The returned breakup is built from new Onward and Value objects, so later edits to it do
        // not touch orderDetails.farebreakup's Onward entries.
        val fareBreakUp = com.lorralin.core.entities.orderdetails.FareBreakUp()

        val onwards = ArrayList<OrderDetails.Onward>()
        for (onward: OrderDetails.Onward in farebreakup.Onward) {
            val onward1: OrderDetails.Onward = OrderDetails.Onward()
            onward1.displayname = onward.displayname
            onward1.type = onward.type
            val value: OrderDetails.Value = OrderDetails.Value()
            value.amount = onward.value.amount
            value.currencytype = onward.value.currencytype
            onward1.value = value
            onwards.add(onward1)
        }
        fareBreakUp.Onward = onwards

        val totalTripFare1 = farebreakup.TotalTripFare
        val totalTripFare: TotalTripFare = TotalTripFare()
        // A missing TotalTripFare still produces a TotalTripFare object, with a null amount and
        // currency type.
        totalTripFare.amount = totalTripFare1?.amount
        totalTripFare.currencyType = totalTripFare1?.currencyType
        fareBreakUp.TotalTripFare = totalTripFare


        // The subtraction component is copied only when present. Each label gets " (-)" added, so
        // "Discount" becomes "Discount (-)".
        if (farebreakup.SubractionComponent != null) {
            val subractionComponentList = farebreakup.SubractionComponent
            val subractionComponents = ArrayList<OrderDetails.SubstractionComponent>()
            for (i in subractionComponentList!!) {
                val subractionComponent: OrderDetails.SubstractionComponent = OrderDetails.SubstractionComponent()
                subractionComponent.displayName = i.displayName + " (-)"
                subractionComponent.type = i.type
                subractionComponent.value = i.value
                subractionComponents.add(subractionComponent)
            }
            fareBreakUp.SubractionComponent = subractionComponents
        }
        // The third constructor argument is always null here.
        return BusCreateOrderResponse(orderDetails.orderdetails.orderid, fareBreakUp, null)
    }

    companion object {
        /**
         * Builds a bus-stage session model from the selected bus, route and date. It fills rInfo
         * with display and server forms of the times and works out a base fare and, when it is
         * higher, an original fare.
         */
        @JvmStatic
        fun createSessionModelFromBus(
            bus: BusData,
            source: CityData,
            destination: CityData,
            doj: DateOfJourneyData,
            boardingPoint: BoardingPointData?,
            droppingPoint: BoardingPointData?,
        ): RbSessionModel {
            val rbSessionModel = RbSessionModel().apply {
                dId = destination.cityId.toInt()
                sId = source.cityId.toInt()
                dOJ = doj.getDateOfJourney(2)
                dOJNew = doj.getDateOfJourney(16)
                sName = source.name
                dName = destination.name
                packageInfo = bus.packageInfo
                tripRoute = bus.tripRoute
            }
            val rInfo: RInfo = RInfo().apply {
                // opId and routeId are set on the outer model even though they sit inside the
                // RInfo apply block. opId is stored as text.
                rbSessionModel.opId = "" + bus.operatorId
                rbSessionModel.routeId = bus.routeId
                // Amenities and the window-seat count are not taken from the bus; they are always
                // saved as "" and 0.
                amenties = ""
                // Arrival and departure are saved in the MM/dd/yyyy hh:mm:ss a server form that
                // convertToDisplayDateTime reads back on restore.
                arrTime = convertToServerDateTime(bus.arrivalTime)
                depTime = convertToServerDateTime(bus.departureTime)
                departureTime = DateUtils.formatDate(
                    bus.departureTime,
                    DateUtils.SDF_YYYY_MM_DD_HH_MM_SS,
                    DateUtils.SDF_DD_MM_YYYY_HH_MM_SS_A
                )
                departureTimeToDisplay =
                    DateUtils.getFormattedDepartureTime(bus.departureTime)
                avSeats = bus.noOfSeatsAvailable
                avWindowSeats = 0
                busType = bus.busTravel
                // The category flags are set only when the bus has a category. Otherwise RInfo
                // keeps its default values.
                if (bus.getBusCategory() != null) {
                    isAc = bus.getBusCategory().isAc
                    isNonAc = bus.getBusCategory().isNonAc
                    isSeater = bus.getBusCategory().isSeater
                    isSleeper = bus.getBusCategory().isSleeper
                }
                cancellationPolicy = bus.cancellationPolicy
                travelsName = bus.getTravelsName()
                serviceName = bus.busTravel
                param42 = bus.p42
                minfr = bus.minfr
                isSeatLayoutAvailable = bus.isSeatAvailable
                // A null dm is saved as 0.
                isDepartureTimeInMins =
                    if (bus.dm == null) 0 else bus.dm.toInt()
                fareList = bus.fareList
                isReschedulable = bus.isReschedulable
                rescheduleCharge = bus.rescheduleCharge
                rescheduleTime = bus.rescheduleTime
                isOfflineReschedule = bus.isOfflineReschedule
                rbpCampaign = bus.rbpCampaign
                firstBpTime = bus.firstBpTime
                promoHeaderText = bus.promoHeaderText
            }
            // Worked cases: with a valid campaign that lists both price arrays, the discount is
            // the minimum of the discounted prices when there is more than one fare, and otherwise
            // the first one. The original fare is the first original price. Without the arrays, a
            // minfr of 500 and a discount of 50 give 450 discounted and 500 original. With no
            // valid campaign the discounted fare is minfr and the original stays 0.
            var originalFareValue = 0.0
            var discountedFare: Double
            if (bus.rbpCampaign != null && bus.rbpCampaign!!.isValid()) {
                // Only the first campaign in cmpgList is used, so the list must be non-empty.
                val campaignDetails = bus.rbpCampaign!!.cmpgList.get(0)
                if (campaignDetails.getDiscountedPrices() != null && campaignDetails.getOriginalPrices() != null) {
                    if (bus.fareList != null && bus.fareList.size > 1 && bus.rbpCampaign != null && bus.rbpCampaign!!.isValid()) discountedFare =
                        Collections.min(campaignDetails.discountedPrices).toDouble()
                    else discountedFare = campaignDetails.getDiscountedPrices().get(0).toDouble()

                    originalFareValue = campaignDetails.getOriginalPrices().get(0).toDouble()
                } else {
                    discountedFare = bus.minfr - campaignDetails.discount.toDouble()
                    originalFareValue = bus.minfr.toDouble()
                }
            } else {
                discountedFare = bus.minfr.toDouble()
            }
            // The second argument is true only when the fare has a fractional part. For example,
            // 450.5 is formatted with true and 450.0 with false.
            val basePrice =
                if (discountedFare - discountedFare.toInt() > 0) PriceFormatter.getInstance() .getFormattedFare(
                    discountedFare,
                    true
                ) else PriceFormatter.getInstance() .getFormattedFare(discountedFare, false)
            // The original fare is kept only when it is higher than the discounted fare, and is
            // otherwise null. Without a campaign it is 0, so no original fare is saved.
            val originalFare = if (originalFareValue > discountedFare) if (originalFareValue - originalFareValue.toInt() > 0
            ) PriceFormatter.getInstance() .getFormattedFare(originalFareValue, true) else PriceFormatter.getInstance() .getFormattedFare(originalFareValue, false) else null
            rInfo.busBaseFare = basePrice
            rInfo.originalFare = originalFare
            rbSessionModel.rInfo = rInfo
            rbSessionModel.isBpDpRequired = bus.isBpDpRequired
            // A dropping point is recorded only together with a boarding point; a dropping point
            // alone is ignored.
            if (boardingPoint != null) {
                rbSessionModel.sBpId = boardingPoint.boardingPointId
                rbSessionModel.sBpName = boardingPoint.name
                if (droppingPoint != null) {
                    rbSessionModel.sDpId = droppingPoint.boardingPointId
                    rbSessionModel.sDpName = droppingPoint.name
                }
            }
            return rbSessionModel
        }

        /**
         * input is a minute count and must be numeric, or toInt throws. Under 1440 it is a time of
         * day, for example "570" gives "09:30". From 1440 up, hours and minutes are the time of
         * day within the last day, and the day count is the input divided by 1440.
         */
        @JvmStatic
        fun formatMinutesAsTime(input: String): String {
            val time: String
            val totalrows = input.toInt()
            if (totalrows < 1440) {
                val hr = totalrows / 60
                var hruf: String
                val temp = hr.toString() + ""
                hruf = temp
                // Pads the hour to two digits, so 9 becomes "09". The minute is padded the same
                // way below.
                if (hr < 10) hruf = "0$temp"

                var min: String
                val mr = totalrows % 60
                val tempm = mr.toString() + ""
                min = tempm
                if (mr < 10) min = "0$tempm"

                time = "$hruf:$min"
            } else {
                // Despite its name, days holds the minutes left within the last day. For example,
                // 1500 leaves 60, which gives "01:00", and 1500 / 1440 gives the "1 days" suffix.
                val days = totalrows % 1440
                val hr = days / 60
                var hruf: String
                val temp = hr.toString() + ""
                hruf = temp
                if (hr < 10) hruf = "0$temp"

                var min: String
                val mr = days % 60
                val tempm = mr.toString() + ""
                min = tempm
                if (mr < 10) min = "0$tempm"

                val daysCount = totalrows / 1440
                time = "$hruf:$min $daysCount days"
            }
            return time
        }

        @JvmStatic
        fun convertToDisplayDateTime(stringDate: String?): String {
            val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
            var uiDate = ""
            if (stringDate != null && !TextUtils.isEmpty(stringDate)) {
                var date: Date?
                try {
                    date = sdf.parse(stringDate)
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                    date = null
                }
                val versionNo: Int = MemCache.getFeatureConfig().getBusSearchVersion()
                // bus search version 3 uses the yyyy-MM-dd HH:mm:ss format
                if (versionNo == 3) {
                    val newFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    uiDate = newFormat.format(date)
                } else {
                    // All versions other than 3 get a day-first, 12-hour form, which
                    // convertToServerDateTime also accepts, so the two converters round-trip.
                    val newFormat = SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH)
                    uiDate = newFormat.format(date)
                }
            }
            return uiDate
        }

        @JvmStatic
        fun convertIsoToDisplayDateTime(inputDate: String?): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            val uiDate = ""
            if (inputDate != null && !TextUtils.isEmpty(inputDate)) {
                var date: Date?
                try {
                    date = sdf.parse(inputDate)
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                    // The single M pattern also accepts months written as one digit.
                    val sdf2 = SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
                    try {
                        date = sdf2.parse(inputDate)
                    } catch (ex1: ParseException) {
                        ex1.printStackTrace()
                        date = null
                    }
                }

                val versionNo: Int = MemCache.getFeatureConfig().getBusSearchVersion()
                // bus search version 3 uses the yyyy-MM-dd HH:mm:ss format
                if (versionNo == 3) {
                    val newFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    return newFormat.format(date)
                } else {
                    val newFormat =
                        SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH)
                    return newFormat.format(date)
                }
            }
            return uiDate
        }

        @JvmStatic
        fun convertToServerDateTime(stringDate: String?): String {
            val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
            val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val sdf2 = SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH)
            var uiDate = ""
            if (stringDate != null && !TextUtils.isEmpty(stringDate)) {
                var date: Date?
                try {
                    date = sdf1.parse(stringDate)
                    uiDate = sdf.format(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        date = sdf2.parse(stringDate)
                        uiDate = sdf.format(date)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
            }
            return uiDate
        }

        @JvmStatic
        fun getMinutesFromTime(dateOfJourneyData: DateOfJourneyData, time: String): String {
            val dateOfJourney =
                dateOfJourneyData.getDateOfJourney(3)
            val timeSplit =
                time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // An empty time splits to a single empty token, which dropLastWhile removes, so it
            // returns "0".
            if (timeSplit.isEmpty()) return "0"
            val tempSplit =
                timeSplit[0].split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var minutes = 0
            try {
                if (timeSplit.size == 1) {
                    // A lone token must look like H:mm. A missing minute part throws an index
                    // error, which is caught, and the result is "0".
                    minutes = tempSplit[0].toInt() * 60 + tempSplit[1].toInt()
                } else {
                    val dateOfArrival: Date
                    val dateOfDeparture: Date
                    val day = timeSplit[1]
                    val fDate = day.substring(1, day.length - 1)
                    // The first and last characters of the label, such as its brackets, are
                    // removed. The year is then taken as the first "-" part of the journey date,
                    // which is parsed as yyyy-MM-dd below. The journey date must be non-null.
                    val dateStr = fDate + "-" + dateOfJourney!!.split("-".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0]
                    val sdf = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
                    dateOfArrival = sdf.parse(dateStr)
                    val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    dateOfDeparture = sdf2.parse(dateOfJourney)
                    // The difference in whole days is used. An arrival label before the journey
                    // date falls in the following year. Each day adds 1440 minutes, so
                    // one day later at 01:00 gives 1500.
                    val arrivalCal = Calendar.getInstance()
                    arrivalCal.time = dateOfArrival
                    if (dateOfArrival.before(dateOfDeparture)) arrivalCal.add(Calendar.YEAR, 1)
                    // Dividing by the milliseconds in a day and rounding to the nearest whole
                    // number gives the whole-day difference used below.
                    val diff = Math.round((arrivalCal.timeInMillis - dateOfDeparture.time) / 86400000.0).toInt()
                    minutes = diff * 24 * 60 + tempSplit[0].toInt() * 60 + tempSplit[1].toInt()
                }
            } catch (ex: Exception) {
                // times that cannot be read count as 0 minutes
            }
            return minutes.toString()
        }

        @JvmStatic
        fun populateStoreBusDetails(
            bookingDataStore: BookingDataStore,
            rbSessionModel: RbSessionModel,
        ) {
            val sourceCity = CityData()
            sourceCity.name = rbSessionModel.sName
            sourceCity.cityId = rbSessionModel.sId!!.toLong()
            val destCity = CityData()
            destCity.name = rbSessionModel.dName
            destCity.cityId = rbSessionModel.dId!!.toLong()
            val dateOfJourneyData =
                DateOfJourneyData.parse(rbSessionModel.dOJ)
            bookingDataStore.sourceCity = sourceCity
            bookingDataStore.destCity = destCity
            bookingDataStore.dateOfJourneyData = dateOfJourneyData
            val bus = BusData()
            bus.src = sourceCity.name
            bus.dst = destCity.name
            // A null opId gives a null operator id. A non-numeric opId makes parseInt throw a
            // NumberFormatException.
            bus.operatorId =
                if (rbSessionModel.opId?.let { Integer.parseInt(rbSessionModel.opId) } != null) Integer.parseInt(
                    rbSessionModel.opId
                ) else null
            bus.routeId = rbSessionModel.routeId
            // The saved server-form times are converted back into the form the current search
            // version displays.
            bus.setArrivalTime(convertToDisplayDateTime(rbSessionModel.rInfo!!.arrTime))
            bus.setDepartureTime(convertToDisplayDateTime(rbSessionModel.rInfo!!.depTime))
            bus.noOfSeatsAvailable = rbSessionModel.rInfo!!.avSeats
            bus.busTravel = rbSessionModel.rInfo!!.busType
            // A new category is always set, so a bus saved without category flags gets the RInfo
            // defaults.
            bus.setBusCategory(BusCategory())
            bus.busCategory.isAc = rbSessionModel.rInfo!!.isAc
            bus.busCategory.isNonAc = rbSessionModel.rInfo!!.isNonAc
            bus.busCategory.isSeater = rbSessionModel.rInfo!!.isSeater
            bus.busCategory.isSleeper = rbSessionModel.rInfo!!.isSleeper
            bus.setCancellationPolicy(rbSessionModel.rInfo!!.cancellationPolicy)
            bus.setTravelsName(rbSessionModel.rInfo!!.travelsName)
            bus.serviceName = rbSessionModel.rInfo!!.serviceName
            bus.p42 = rbSessionModel.rInfo!!.param42
            bus.isSeatAvailable = rbSessionModel.rInfo!!.isSeatLayoutAvailable
            bus.setDm(rbSessionModel.rInfo!!.isDepartureTimeInMins)
            bus.minfr = rbSessionModel.rInfo!!.minfr
            bus.setFareList(rbSessionModel.rInfo!!.fareList)
            bus.setReschedulable(rbSessionModel.rInfo!!.isReschedulable)
            bus.rescheduleCharge = rbSessionModel.rInfo!!.rescheduleCharge
            bus.rescheduleTime = rbSessionModel.rInfo!!.rescheduleTime!!
            bus.isOfflineReschedule = rbSessionModel.rInfo!!.isOfflineReschedule
            bus.rbpCampaign = rbSessionModel.rInfo!!.rbpCampaign
            bus.isBpDpRequired = rbSessionModel.isBpDpRequired == true
            bus.firstBpTime = rbSessionModel.rInfo!!.firstBpTime
            bus.promoHeaderText = rbSessionModel.rInfo!!.promoHeaderText
            bus.setPackageInfo(rbSessionModel.packageInfo)
            bus.setTripRoute(rbSessionModel.tripRoute)
            // The boarding point is written only when a name was saved, and the dropping point
            // only when both names were saved. Otherwise the store's points are not assigned here.
            if (rbSessionModel.sBpName != null) {
                val boardingPoint = BoardingPointData()
                boardingPoint.boardingPointId = rbSessionModel.sBpId
                boardingPoint.name = rbSessionModel.sBpName
                bookingDataStore.boardingPoint = boardingPoint
                if (rbSessionModel.sDpName != null) {
                    val droppingPoint = BoardingPointData()
                    droppingPoint.boardingPointId = rbSessionModel.sDpId
                    droppingPoint.name = rbSessionModel.sDpName
                    bookingDataStore.droppingPoint = droppingPoint
                }
            }

            bookingDataStore.setSelectedBus(bus)
        }

        @JvmStatic
        fun populateStoreBoardingAndSeats(
            bookingDataStore: BookingDataStore,
            rbSessionModel: RbSessionModel,
        ) {
            // Bus details must be filled first: the point labels below read the cities from the
            // store.
            populateStoreBusDetails(bookingDataStore, rbSessionModel)
            val seatLayoutData = SeatLayoutData()
            val boardingPoints = ArrayList<BoardingPointData>()
            // The saved model must have an rInfo with a bpList; the same holds for dpList below.
            for (bpList: BpList in rbSessionModel.rInfo?.bpList!!) {
                val bpData = BoardingPointData()
                bpData.name = bpList.name
                bpData.boardingPointId = bpList.bpId
                // The label joins the point's vBpName and the source city name from the store, so
                // the bus details must already be filled.
                bpData.bpWithCityLocationName = bpList.vBpName + "," + bookingDataStore.getSourceCity().getName()
                bpData.vbpname = bpList.vBpName
                bpData.address = bpList.address

                // Missing coordinates are replaced with "" on the saved entries themselves, so a
                // point without a position gets the latLng ",".
                if (bpList.longitude == null) bpList.longitude = ""
                if (bpList.latitude == null) bpList.latitude = ""

                bpData.latLng = bpList.latitude + "," + bpList.longitude
                // The saved minute count is turned back into a time of day, for example "570" into
                // "09:30". A null time stays null.
                bpData.timeInString = bpList.time?.let { formatMinutesAsTime(it) }
                boardingPoints.add(bpData)
            }
            val droppingPoints = ArrayList<BoardingPointData>()
            for (dpList: DpList in rbSessionModel.rInfo!!.dpList!!) {
                val bpData = BoardingPointData()
                bpData.name = dpList.name
                bpData.boardingPointId = dpList.bpId
                bpData.bpWithCityLocationName = dpList.vBpName + "," + bookingDataStore.getDestCity().getName()
                bpData.vbpname = dpList.vBpName
                bpData.address = dpList.address
                if (dpList.longitude == null) dpList.longitude = ""
                if (dpList.latitude == null) dpList.latitude = ""

                bpData.latLng = dpList.latitude + "," + dpList.longitude
                bpData.timeInString = dpList.time?.let { formatMinutesAsTime(it) }
                droppingPoints.add(bpData)
            }
            seatLayoutData.boardingPoints = boardingPoints
            seatLayoutData.droppingPoints = droppingPoints
            // sSNo holds the seat ids joined by commas, so "A1,A2" restores two seats whose name
            // and id are the same. "" restores none, while a null sSNo throws at the !! below.
            val seatIds = rbSessionModel.sSNo?.split(",".toRegex())
                ?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()

            val seatDataArrayList = ArrayList<SeatData>()
            for (i in seatIds!!.indices) {
                val seatData1 = SeatData()
                seatData1.seatName = seatIds[i]
                seatData1.id = seatIds[i]
                seatData1.fareBreakUp = FareBreakUp()
                seatDataArrayList.add(seatData1)
            }
            bookingDataStore.setSelectedSeats(seatDataArrayList)
            bookingDataStore.setSeatLayoutData(seatLayoutData)
            // The chosen boarding point is looked up in the saved list by sBpId. This replaces
            // whatever populateStoreBusDetails set, and it becomes null when no point matches.
            val boardingPointData: BoardingPointData? = if (rbSessionModel.rInfo != null ||
                rbSessionModel.rInfo?.bpList != null
            ) {
                val temp: BpList? = rbSessionModel.rInfo?.bpList?.find { it.bpId == rbSessionModel.sBpId }
                if (temp == null) null else {
                    BoardingPointData().apply {
                        boardingPointId = temp.bpId
                        vbpname = temp.vBpName
                        name = temp.name
                        timeInString = `in`.redbus.android.util.DateUtils.get24HrFormat(temp.time)
                    }
                }
            } else null
            bookingDataStore.setBoardingPoint(boardingPointData)

            // Unlike the boarding point, a missing match gives an empty BoardingPointData rather
            // than null.
            val droppingPointData = if (rbSessionModel.rInfo != null ||
                rbSessionModel.rInfo?.dpList != null
            ) {
                val temp: DpList? = rbSessionModel.rInfo?.dpList?.find { it.bpId == rbSessionModel.sDpId }
                if (temp == null) BoardingPointData() else {
                    BoardingPointData().apply {
                        boardingPointId = temp.bpId
                        vbpname = temp.vBpName
                        name = temp.name
                        timeInString = `in`.redbus.android.util.DateUtils.get24HrFormat(temp.time)
                    }
                }
            } else BoardingPointData()
            bookingDataStore.setDroppingPoint(droppingPointData)
        }

        @JvmStatic
        fun createSessionModelFromSeats(
            bus: BusData,
            source: CityData,
            destination: CityData,
            doj: DateOfJourneyData,
            seatLayout: SeatLayoutData,
            selectedSeats: ArrayList<SeatData>,
            boardingPoint: BoardingPointData?,
            droppingPoint: BoardingPointData?,
        ): RbSessionModel {
            val rbSessionModel =
                createSessionModelFromBus(
                    bus, source, destination, doj,
                    boardingPoint, droppingPoint
                )
            val rInfo = rbSessionModel.rInfo
            val boardingPoints = ArrayList<BpList>()
            for (bp: BoardingPointData in seatLayout.boardingPoints) {
                val bpList = BpList()
                bpList.name = bp.name
                bpList.bpId = bp.boardingPointId
                bpList.vBpName = bp.vbpname
                bpList.address = bp.address
                // A non-empty latLng must hold a value after a comma. dropLastWhile removes a
                // trailing empty part, so "12.3," has no index 1 and throws.
                if (bp.latLng != null && !TextUtils.isEmpty(bp.latLng)) {
                    bpList.latitude = bp.latLng!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0]
                    bpList.longitude = bp.latLng!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1]
                }
                // The display time becomes a minute count, for example "09:30" becomes "570".
                bpList.time = getMinutesFromTime(doj, bp.timeInString)
                boardingPoints.add(bpList)
            }
            val droppingPoints = ArrayList<DpList>()
            for (dp: BoardingPointData in seatLayout.droppingPoints) {
                val dpList = DpList()
                dpList.name = dp.name
                dpList.bpId = dp.boardingPointId
                dpList.vBpName = dp.vbpname
                dpList.address = dp.address
                // Dropping points are split whenever latLng is longer than one character, a looser
                // check than the one used for boarding points.
                if (dp.latLng != null) {
                    if (dp.latLng!!.length > 1) {
                        dpList.latitude =
                            dp.latLng!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()[0]
                        dpList.longitude =
                            dp.latLng!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()[1]
                    }
                }
                dpList.time = getMinutesFromTime(doj, dp.timeInString)
                droppingPoints.add(dpList)
            }
            rInfo?.bpList = boardingPoints
            rInfo?.dpList = droppingPoints
            // Joins the seat ids with commas and strips the trailing comma, so seats A1 and A2
            // give "A1,A2". An empty selection stays "".
            var seatNos = ""
            for (i in selectedSeats.indices) {
                seatNos = seatNos + selectedSeats[i].id + ","
            }
            if (seatNos.isNotEmpty()) seatNos = seatNos.substring(0, seatNos.length - 1)
            rbSessionModel.sSNo = seatNos
            var selectedSeatsFare = 0.0f
            var baseSeatFare = 0.0f
            // Sums the total and base fares of all selected seats as floats.
            for (seat: SeatData in selectedSeats) {
                selectedSeatsFare += seat.fare
                baseSeatFare += seat.baseFare
            }
            var fare = PriceFormatter.getInstance()
                .getFormattedFare(selectedSeatsFare, false)
            val baseFareString = PriceFormatter.getInstance().getFormattedFare(baseSeatFare, false)
            // Worked case: two seats with fare 550 and base fare 500 are saved as 1100 when points
            // are required, and as 1000 otherwise. A base sum of 0 keeps the total fare.
            if (bus.isBpDpRequired) {
                // the total fare is kept when boarding and dropping points are required
            } else {
                if (baseSeatFare > 0) fare = baseFareString
            }
            rbSessionModel.seatSelectedFare = fare
            // The copy carries the seat fare into rInfo. If rInfo is null, it stays null.
            rbSessionModel.rInfo = rInfo?.copy(seatSelectedFare = rbSessionModel.seatSelectedFare)
            return rbSessionModel
        }
    }
}
