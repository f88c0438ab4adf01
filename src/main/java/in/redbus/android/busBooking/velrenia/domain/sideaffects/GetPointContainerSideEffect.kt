/*
 * Builds the boarding-or-dropping-point card for a ticket screen and dispatches it whenever the
 * point container is requested or live vehicle tracking finishes loading or fails. handle reads
 * the ticket, the stored journey status, the tracking response, the tracking exception and the
 * delay history from the screen state, then passes them to getPointContainer. That function first
 * settles the journey status through getJourneyStatus, and that status decides everything else:
 * UPCOMING shows boarding-point data, while any other status shows dropping-point data. Stop, time
 * and label helpers turn the tracking response into display values, and a failure anywhere in the
 * build is reported to Crashlytics instead of being dispatched.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponse
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState.VelreNiaBpDpItemState.Header
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState.VelreNiaBpDpItemState.Pickup
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState.VelreNiaBpDpItemState.PointDetail
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState.VelreNiaBpDpItemState.PointDetail.TimeData
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState.VelreNiaBpDpItemState.Vehicle
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState.VelreNiaBpDpItemState.VehicleTrackingProgressBarData
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState.FeedbackState
import `in`.redbus.android.busBooking.velrenia.entities.LiveTrackingState
import `in`.redbus.android.busBooking.velrenia.ui.items.bpdp.VelreNiaTrackingItemModel
import com.lorralin.core.uiaction.UpdateActivityStateAction
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Keeps only its injected dependencies; the companion functions hold no state and receive every
 * input, including these dependencies, as parameters.
 */
class GetPointContainerSideEffect(val resourceRepository:ResourceRepository,val crashlyticsCore: FirebaseCrashlytics,val context: Context,store: Store<*>,
                                  threadExecutorService: ThreadExecutorService
): BaseSideEffect(store, threadExecutorService){
    companion object{
        /**
         * Tag for the fallback log lines written in getJourneyTimes.
         */
        private val TAG="GetPointContainerSE"

        // Splits a contact string on the first separator that applies and keeps entries of at least ten characters
        fun parseContactNumbers(contactNumbers:String): ArrayList<String>? {
            // Removes parentheses, plus signs and hyphens before splitting, so "(080)" becomes
            // "080".
            val numbers = contactNumbers.replace("[()+-]".toRegex(), "")
             // A comma anywhere means comma splitting, and pieces keep their spaces: "080
             // 12345678, 9876543210" gives "080 12345678" and " 9876543210", lengths 12 and 11, so
             // both are kept untrimmed.
             val parsedNum:List<String>? = if(numbers.contains(",") && numbers.split(",").isNotEmpty()){
                    numbers.split(",")
                }
               else if(numbers.contains("/") && numbers.split("/").isNotEmpty()){
                    numbers.split("/")
               }
               else if(numbers.split(" ").isNotEmpty()){
                numbers.split(" ")
                }
                else if(numbers.split("\\s".toRegex()).isNotEmpty()){
                   numbers.split("\\s".toRegex())
                }
                else if (numbers.chunked(10).isNotEmpty()){
                   numbers.chunked(10)
                }
                else if (numbers.chunked(10).isNotEmpty()){
                   numbers.chunked(10)
                }
                else if(numbers.chunked(11).isNotEmpty()){
                   numbers.chunked(11)
               }
               else{
                null
                }
            // A null split result gives null; otherwise the list may be empty when no piece
            // reaches ten characters.
            val contacts = parsedNum?.let { arr->
                ArrayList<String>().apply {
                    arr.forEach {
                        if(it.length>=10){
                            add(it)
                        }
                    }
                }
            }
            // Callers test the result with isNullOrEmpty, so null and an empty list lead to the
            // same fallback.
            return contacts
        }

        /**
         * Assembles every part of the card from the screen state, ticket and optional tracking
         * response. Boarding fields are used only while the journey is UPCOMING; IN_JOURNEY,
         * COMPLETED and CANCELLED all use dropping fields. From the screen state, only the
         * feedback flags and the feedback question are read here.
         */
        private fun getPointContainer(state:VelreNiaScreenState, currentJourneyStatus: VelreNiaScreenState.JourneyStatus?,
                              ticketDetailPoko: TicketDetailPoko, vehicleLocationUpdateResponse:VehicleLocationUpdateResponse?,
                              liveTrackingException: Exception?, busDelayHistory: String?,
                              resourceRepository: ResourceRepository, context: Context,
                              activityState: UpdateActivityStateAction.ActivityState?
        ):VelreNiaScreenState.PointContainer {
            // The returned container carries this freshly derived status, not the stored one
            // passed in.
            val journeyStatus = getJourneyStatus(currentJourneyStatus,ticketDetailPoko,vehicleLocationUpdateResponse)
            val boardingPointTitle = if (journeyStatus != VelreNiaScreenState.JourneyStatus.UPCOMING) {
                resourceRepository.getString(R.string.dropping_point_details)
            }else resourceRepository.getString(R.string.boarding_point_details)
            val pointContrainerTitle = if(journeyStatus!= VelreNiaScreenState.JourneyStatus.UPCOMING) {
                resourceRepository.getString(R.string.your_dropping_point_caps)
            }else resourceRepository.getString(R.string.your_boarding_point_caps)
            // gpsTimeStamp is in seconds, so it is scaled to milliseconds; with an hour as the
            // transition resolution, fixes less than an hour old read as a relative phrase and
            // older ones as a date and time. Any missing link in the chain leaves the header
            // without this line.
            val lastUpdated = vehicleLocationUpdateResponse?.vehicle?.position?.gpsTimeStamp?.let {timeStamp->
                val relativelUpdateTimestamp = DateUtils.getRelativeDateTimeString(
                        context,
                        timeStamp*1000,
                        DateUtils.SECOND_IN_MILLIS,
                        DateUtils.HOUR_IN_MILLIS,
                        DateUtils.FORMAT_ABBREV_RELATIVE
                ).toString()
                resourceRepository.getString(R.string.last_updated_template, relativelUpdateTimestamp)
            }
            val header = Header(boardingPointTitle,lastUpdated)
            // Any lowercased boarding point name containing both "pick" and "van" gets the note,
            // for example "Van Pick-up near Gate"; "pickup", "pick up" and "pick-up" all contain
            // "pick" too.
            val pickup = if(journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING){
                val lowerCasedBP = ticketDetailPoko.boardingPoint.lowercase(Locale.ENGLISH)
                val isPickupUpPoint = lowerCasedBP.contains("pickup") || lowerCasedBP.contains("pick up")
                        || lowerCasedBP.contains("pick-up") || lowerCasedBP.contains("pick")
                val isVanPickupPoint = isPickupUpPoint && lowerCasedBP.contains("van")
                if(isVanPickupPoint){
                    Pickup("Note",resourceRepository.getString(R.string.you_have_a_van_pickup))
                }
                else null
            }else null
            // A progress bar needs at least two stops; with zero or one stop, none is shown.
            val vehicleTrackingProgressBarData = vehicleLocationUpdateResponse?.stop?.let { posArr->
                if (posArr.size>1) {
                    // The first point is always the first stop in the list; a crossed stop shows
                    // when it was crossed, and any other stop shows its ETA.
                    val first = with(posArr.first()) {
                        val positionType = toPositionType(type)
                        val positionStatus = toPositionStatus(status)
                        VehicleTrackingProgressBarData.Point(
                            "first",
                            getPositionLabel(positionType, positionStatus,resourceRepository),
                            name,
                            when (positionStatus) {
                                LiveTrackingState.PositionStatus.CROSSED -> formatTime(context, crossedTime)
                                else -> formatTime(context, eta)
                            },
                            getPositionDrawable(positionType)
                        )
                    }
                    // Holds every stop type except the first stop's, so the search below finds the
                    // first stop of a different kind.
                    val allTypes = VehicleLocationUpdateResponse.Stop.Type.values().toMutableSet().apply {
                        remove(posArr.first().type)
                    }
                    // The second point is the first stop whose type differs from the first stop's
                    // type. Failing that, it is the last stop marked NEXT or UPCOMING. If neither
                    // exists, or the chosen stop has the same name as the first, there is no
                    // progress bar.
                    val second = with(posArr.firstOrNull { allTypes.contains(it.type) }
                            ?: posArr.lastOrNull { it.status == VehicleLocationUpdateResponse.StopStatus.NEXT || it.status == VehicleLocationUpdateResponse.StopStatus.UPCOMING } ?: return@let null) {
                        if (posArr.first().name == name) return@let null
                        val positionType = toPositionType(type)
                        val positionStatus = toPositionStatus(status)
                        VehicleTrackingProgressBarData.Point(
                                "second",
                                getPositionLabel(positionType, positionStatus,resourceRepository),
                                name,
                                when (positionStatus) {
                                    LiveTrackingState.PositionStatus.CROSSED -> formatTime(context, crossedTime)
                                    else -> formatTime(context, eta)
                                },
                                getPositionDrawable(positionType)
                        )
                    }
                    // The extra text appears only for a positive count: 3 gives "+ " followed by
                    // the plural string for 3, while zero, a negative count or a missing user
                    // leave it null.
                    VelreNiaItemState.VelreNiaBpDpItemState.VehicleTrackingProgressBarData(first, second,
                            vehicleLocationUpdateResponse.user?.let {
                                if (it.inBetweenStops > 0){
                                        "+ " +resourceRepository.getQuantityString(R.plurals.in_between_stops, it.inBetweenStops,
                                            it.inBetweenStops.toString())
                                } else null
                            }
                    )
                } else null
            }
           // True only when a response exists and its status code is LIVE.
           val locationUpdate = vehicleLocationUpdateResponse?.let {
                it.statusCode == VehicleLocationUpdateResponse.StatusCode.LIVE
            } ?: false
            // Vehicle contacts come from the vehicle's contact list as name and number pairs;
            // without that list, the operator contact is used with an empty name when it is not
            // blank, and otherwise the list is null.
            val vehicleState = if(vehicleLocationUpdateResponse!=null && vehicleLocationUpdateResponse.vehicle!=null){
              val contactArr = vehicleLocationUpdateResponse.vehicle?.contactNumber?.map {
                        Pair(it.name,it.contact)
                    } ?: if(ticketDetailPoko.boContact.isNotBlank() && ticketDetailPoko.boContact.isNotEmpty())
                    listOf<Pair<String?,String?>>(Pair("",ticketDetailPoko.boContact)) else null
                // The registration number is asserted non-null, so a vehicle without one throws,
                // and the catch in handle receives it. The operator name falls back to the
                // ticket's travels name.
                Vehicle(vehicleLocationUpdateResponse.vehicle?.registrationNumber!!,
                        vehicleLocationUpdateResponse.busOperator?.name ?: ticketDetailPoko.travelsName,contactArr)
            }else null
            val pointDetailTitle = if (journeyStatus != VelreNiaScreenState.JourneyStatus.UPCOMING) {
                resourceRepository.getString(R.string.your_dropping_point_caps)
            } else resourceRepository.getString(R.string.your_boarding_point_caps)
            val pointDetailStatus = if (journeyStatus != VelreNiaScreenState.JourneyStatus.UPCOMING) {
                resourceRepository.getString(R.string.live_tracking_bus_reaches_at)
            } else resourceRepository.getString(R.string.bus_arrives_at_simple)
            val positionType = if(journeyStatus!= VelreNiaScreenState.JourneyStatus.UPCOMING)
                LiveTrackingState.PositionType.PERSONALISED_DP
            else
                LiveTrackingState.PositionType.PERSONALISED_BP
            // Picks the stop that represents the passenger's own boarding or dropping point,
            // matched through toPositionType.
            val userPosition = vehicleLocationUpdateResponse?.stop?.firstOrNull {
                positionType == toPositionType(it.type)
            }
            // Live stop data wins over the ticket schedule. Without a matching stop, the scheduled
            // time is formatted with a flag that is true for country "IND" or when the feature
            // config enables AM/PM format, and false otherwise.
            val time = if(userPosition!=null) {
                val positionStatus = toPositionStatus(userPosition.status)
                when (positionStatus) {
                    LiveTrackingState.PositionStatus.CROSSED -> formatTime(context, userPosition.crossedTime)
                    else -> formatTime(context, userPosition.eta)
                }
            }
            else if(ticketDetailPoko.country=="IND" || MemCache.getFeatureConfig().isAMPMTimeFormat)
                VelreNiaUtilsV3.utcToDateDisplayFormat(if(journeyStatus!=VelreNiaScreenState.JourneyStatus.UPCOMING)
                    ticketDetailPoko.dPDetails.dateTimeValue else ticketDetailPoko.bPDetails.dateTimeValue, true)
            else VelreNiaUtilsV3.utcToDateDisplayFormat(if(journeyStatus!=VelreNiaScreenState.JourneyStatus.UPCOMING) ticketDetailPoko.dPDetails.dateTimeValue
                else ticketDetailPoko.bPDetails.dateTimeValue, false)
            // Reads the delay of the point being shown and turns it into a pair of seconds and
            // message, or null when the response, the user, the point or the delay is missing.
            val delayStatus = with(
                    if(journeyStatus!= VelreNiaScreenState.JourneyStatus.UPCOMING)
                        vehicleLocationUpdateResponse?.user?.dropping?.delay
                     else
                        vehicleLocationUpdateResponse?.user?.boarding?.delay
            ) {
                this?.let { Pair(seconds,message) }
            }
            // Zero or negative seconds get the on-time background and positive seconds the delay
            // background, so 0 and -60 count as on time and 120 as delayed; both use the same text
            // colour.
            val pointDetailTimeDataStatus = delayStatus?.run {
                 val (secondsDelayed,message) = this
                 when{
                    secondsDelayed <= 0 -> PointDetail.TimeData.Status(message,
                        R.drawable.bg_text_bus_buddy_text_ontime, R.color.charcoal_grey)
                    else -> PointDetail.TimeData.Status(message,
                            R.drawable.bg_text_bus_buddy_text_delay, R.color.charcoal_grey)
                    }
            }
            val pointDetailTimeData = TimeData(pointDetailStatus,time, pointDetailTimeDataStatus,
                    busDelayHistory)
            // A blank point name is replaced by the location from the point details.
            val name = if(journeyStatus != VelreNiaScreenState.JourneyStatus.UPCOMING) ticketDetailPoko.droppingPoint.let {
                if(it.isBlank())ticketDetailPoko.dPDetails.location else it
            } else ticketDetailPoko.boardingPoint.let {
                if(it.isBlank())ticketDetailPoko.bPDetails.location else it
            }
            // The address is hidden when it repeats the raw point name, so "Majestic" with point
            // name "Majestic" shows no address line.
            val address = if(journeyStatus != VelreNiaScreenState.JourneyStatus.UPCOMING) ticketDetailPoko.dPDetails.address.let{
                if(it == ticketDetailPoko.droppingPoint) null else it
            } else ticketDetailPoko.bPDetails.address.let{
                if(it == ticketDetailPoko.boardingPoint) null else it
            }
            // The landmark is hidden when blank or when it repeats the address.
            val landmark = if(journeyStatus != VelreNiaScreenState.JourneyStatus.UPCOMING) ticketDetailPoko.dPDetails.landmark.let{
                if(it.isBlank() || it == ticketDetailPoko.dPDetails.address) null else it
            } else ticketDetailPoko.bPDetails.landmark.let{
                if(it.isBlank() || it == ticketDetailPoko.bPDetails.address) null else it
            }
            // Live stop coordinates win. Otherwise the ticket value must split into exactly two
            // non-empty parts: "12.97,77.59" gives the pair 12.97 and 77.59, while "12.97" or
            // ",77.59" gives null. A non-numeric part throws NumberFormatException, which the
            // catch in handle receives.
            val latLang =if(userPosition!=null)
                Pair(userPosition.latitude,userPosition.longitude)
             else ((if(journeyStatus != VelreNiaScreenState.JourneyStatus.UPCOMING) ticketDetailPoko.dPDetails.latLang
            else ticketDetailPoko.bPDetails.latLang)?.split(",")?.run {
                if (size == 2) {
                    val lat = if(get(0).isEmpty())null else get(0).toDouble()
                    val lang = if(get(1).isEmpty()) null else get(1).toDouble()
                    if(lat==null || lang==null) null else Pair(lat,lang)
                }
                else null
            })
            // Phone numbers come from the contact text of the point being shown.
            val contactNumbers = parseContactNumbers(if(journeyStatus != VelreNiaScreenState.JourneyStatus.UPCOMING)
                ticketDetailPoko.dPDetails.contactNo else ticketDetailPoko.bPDetails.contactNo)
            val callPointTitle = if(journeyStatus!= VelreNiaScreenState.JourneyStatus.UPCOMING) {
                resourceRepository.getString(R.string.call_dropping_point_caps)
            }else resourceRepository.getString(R.string.call_boarding_point_caps_2)
            // Parsed point numbers each get an empty name. When parsing gives null or no numbers, a
            // single entry with the operator contact is used instead.
            val contacts = if(journeyStatus != VelreNiaScreenState.JourneyStatus.UPCOMING) {
               (if (!contactNumbers.isNullOrEmpty()) {
                    contactNumbers.map { Pair("",it) }
                } else listOf(Pair("",ticketDetailPoko.boContact)))
            } else if (!contactNumbers.isNullOrEmpty()) {
                contactNumbers.map { Pair("",it) }
            } else listOf(Pair("",ticketDetailPoko.boContact))
           // The feedback type constant and the street view link follow the same
           // boarding-or-dropping choice. The feedback state is copied from the screen, with a
           // null boarding-point CTA flag treated as false.
           val pointDetail = PointDetail(pointDetailTitle,pointDetailTimeData,name,address,landmark,latLang,callPointTitle,
               contacts, if(journeyStatus != VelreNiaScreenState.JourneyStatus.UPCOMING)
                VelreNiaTrackingItemModel.DROPPING_FEEDBACK_TYPE
               else VelreNiaTrackingItemModel.BOARDING_FEEDBACK_TYPE,if(journeyStatus != VelreNiaScreenState.JourneyStatus.UPCOMING)
                   vehicleLocationUpdateResponse?.user?.dropping?.streetViewLink
               else vehicleLocationUpdateResponse?.user?.boarding?.streetViewLink, ticketDetailPoko.name,ticketDetailPoko.orderUuid,ticketDetailPoko.ticketNo,
               FeedbackState(state.feedbackState.showBpFeedbackCta ?:false,state.feedbackState.showNavigationFeedbackCta, state.feedbackState.showCallFeedbackCta),
               state.questionForCTAFeedback
               )
           // Suggests requesting live GPS only before the journey starts, on a GPS-enabled ticket,
           // while no tracking response has arrived yet.
           val showRequestLiveGpsSuggestion = journeyStatus== VelreNiaScreenState.JourneyStatus.UPCOMING && ticketDetailPoko.isGPSEnabled
                   && vehicleLocationUpdateResponse == null
           // For a GPS-enabled ticket whose response is not LIVE, the message is the tracking
           // message, then the GPS strength message, then a generic not-available string. In every
           // other case, it is the tracking exception's message, or null when there is no
           // exception.
           val trackingError = if (ticketDetailPoko.isGPSEnabled  && vehicleLocationUpdateResponse != null
                    && vehicleLocationUpdateResponse.statusCode != VehicleLocationUpdateResponse.StatusCode.LIVE) {
                vehicleLocationUpdateResponse.tracking?.message ?: vehicleLocationUpdateResponse.vehicle?.gpsStrength?.message ?:
                        resourceRepository.getString(R.string.bus_buddy_live_tracking_not_available)
            }else liveTrackingException?.message
            // Rules 5, 6 and 26 may switch off the call action; enabled unless their data says otherwise
            val isCallBPDPEnabled = (ticketDetailPoko.itemsRules?.firstOrNull { it.id == 5 ||
                    it.id == 6 || it.id == 26 }?.data?.get("isCallBPDPEnabled") ?: true) as Boolean
           // Combines the parts with the ticket's report-issue data and GA tag, which pass through
           // unchanged.
           val pointContainerState = VelreNiaItemState.VelreNiaBpDpItemState(header,pickup,vehicleTrackingProgressBarData,
                   locationUpdate, vehicleState,pointDetail,showRequestLiveGpsSuggestion,trackingError,isCallBPDPEnabled,ticketDetailPoko.reportIssue,ticketDetailPoko.gaTag)
            val result =VelreNiaScreenState.PointContainer(journeyStatus,pointContainerState)
            return result
        }

        /**
         * Takes epoch seconds and formats them with the device's own time format; for example,
         * 3600 is shown as one hour past the epoch in the device's time zone. A null value gives
         * the literal "NA".
         */
        private fun formatTime(context: Context, epochSeconds: Long?)=
                if(epochSeconds!=null)
                    android.text.format.DateFormat.getTimeFormat(context).format(Date(epochSeconds*1000))
             else "NA"

        /**
         * VISITED is treated as CROSSED, so visited stops show their crossed time and the crossed
         * labels.
         */
        private fun toPositionStatus(status: VehicleLocationUpdateResponse.StopStatus) = when(status){
            VehicleLocationUpdateResponse.StopStatus.CROSSED -> LiveTrackingState.PositionStatus.CROSSED
            VehicleLocationUpdateResponse.StopStatus.NEXT -> LiveTrackingState.PositionStatus.NEXT
            VehicleLocationUpdateResponse.StopStatus.UPCOMING -> LiveTrackingState.PositionStatus.UPCOMING
            VehicleLocationUpdateResponse.StopStatus.VISITED -> LiveTrackingState.PositionStatus.CROSSED
        }

        /**
         * User-specific stops map to personalised types and plain stops to BP or DP, one to one.
         */
        private fun toPositionType(type: VehicleLocationUpdateResponse.Stop.Type)
                =with(type){
            when (this) {
                VehicleLocationUpdateResponse.Stop.Type.USER_DP -> LiveTrackingState.PositionType.PERSONALISED_DP
                VehicleLocationUpdateResponse.Stop.Type.USER_BP -> LiveTrackingState.PositionType.PERSONALISED_BP
                VehicleLocationUpdateResponse.Stop.Type.DP -> LiveTrackingState.PositionType.DP
                VehicleLocationUpdateResponse.Stop.Type.BP -> LiveTrackingState.PositionType.BP
            }
        }

        /**
         * Plain BP and DP stops use the raw status enum name, such as "NEXT", as their label. A
         * personalised dropping stop always reads as drop-at, while a personalised boarding stop
         * switches between boarded and board-at depending on whether it has been crossed.
         */
        private fun getPositionLabel(type: LiveTrackingState.PositionType, status:LiveTrackingState.PositionStatus,resourceRepository: ResourceRepository)
             = when(type){
            LiveTrackingState.PositionType.DP, LiveTrackingState.PositionType.BP -> status.name
            LiveTrackingState.PositionType.PERSONALISED_DP -> resourceRepository.getString(R.string.drop_at_caps)
            LiveTrackingState.PositionType.PERSONALISED_BP -> when (status) {
                LiveTrackingState.PositionStatus.CROSSED -> resourceRepository.getString(R.string.you_boarded_at_caps)
                LiveTrackingState.PositionStatus.NEXT, LiveTrackingState.PositionStatus.UPCOMING -> resourceRepository.getString(R.string.you_board_at_caps)
            }
        }

        /**
         * Plain boarding and dropping stops share one icon whatever their status; only
         * personalised stops get their own icons.
         */
        private fun getPositionDrawable(type: LiveTrackingState.PositionType)
             =when (type) {
                LiveTrackingState.PositionType.PERSONALISED_DP -> R.drawable.bus_buddy_dp_icon
                LiveTrackingState.PositionType.PERSONALISED_BP -> R.drawable.ic_bus_buddy_board_at
                LiveTrackingState.PositionType.DP -> R.drawable.bus_buddy_live_tracking_crossed_icon
                LiveTrackingState.PositionType.BP -> R.drawable.bus_buddy_live_tracking_crossed_icon
              }

        /**
         * Returns now, journey start and journey end in epoch milliseconds. Times are parsed with
         * the device's default time zone, and text after the minutes is ignored, so "…T10:30:45"
         * parses as 10:30. A null or unparseable boarding time leaves the start at the moment the
         * calendar was created.
         */
        private fun getJourneyTimes(ticket: TicketDetailPoko): Triple<Long, Long, Long> {
            // All three calendars start at about the same instant, which is why an unparsed start
            // effectively means now.
            val now = Calendar.getInstance()

            val startDateTime = Calendar.getInstance()
            val endDateTime = Calendar.getInstance()

            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)

            try {
                // A null time becomes an empty string, which fails to parse and takes the catch
                // path.
                val date1 = formatter.parse(ticket.bPDetails.dateTimeValue.orEmpty())
                startDateTime.timeInMillis = date1.time
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            try {
                val date2 = formatter.parse(ticket.dPDetails.dateTimeValue.orEmpty())
                endDateTime.timeInMillis = date2.time
            } catch (e: ParseException) {
                e.printStackTrace()
                // The end is set to the boarding time plus eight hours. If the boarding time also
                // failed to parse, the end becomes now plus eight hours.
                endDateTime.timeInMillis = startDateTime.timeInMillis
                // Adds eight hours to the copied start.
                endDateTime.add(Calendar.HOUR, 8)
                Log.e(TAG, "Using backup dp time")

                // Logs the fallback end time after the backup time has been applied.
                Log.e(TAG, "End-DateTime = ${DateFormat.getDateTimeInstance().format(endDateTime.time)}");
            }


            // getJourneyStatus reads only the second and third values.
            return Triple(
                    now.timeInMillis,
                    startDateTime.timeInMillis,
                    endDateTime.timeInMillis
            )
        }

        // Basic tracking and missing tracking data fall back to the ticket's boarding and dropping times
        fun getJourneyStatus(currentJourneyStatus: VelreNiaScreenState.JourneyStatus?,
                             ticketDetailPoko: TicketDetailPoko,
                             vehicleLocationUpdateResponse: VehicleLocationUpdateResponse? = null): VelreNiaScreenState.JourneyStatus =
                if(currentJourneyStatus== VelreNiaScreenState.JourneyStatus.CANCELLED
                        || ticketDetailPoko.ticketStatus == "Cancelled") VelreNiaScreenState.JourneyStatus.CANCELLED
                else if(vehicleLocationUpdateResponse != null
                        && vehicleLocationUpdateResponse.tracking?.type != VehicleLocationUpdateResponse.Tracking.Type.BASIC)
                    /**
                     * Any response whose tracking type is not BASIC reaches this branch, including
                     * a response with no tracking or no type, which ends as UPCOMING. For
                     * personalised tracking, NOT_STARTED or a PRE boarding status gives UPCOMING.
                     * A POST boarding status before COMPLETED gives IN_JOURNEY. COMPLETED, or more
                     * than six hours past the scheduled end, gives COMPLETED, and anything else
                     * stays IN_JOURNEY.
                     */
                    if(vehicleLocationUpdateResponse.tracking?.type == VehicleLocationUpdateResponse.Tracking.Type.PERSONALISED_BP
                            || vehicleLocationUpdateResponse.tracking?.type == VehicleLocationUpdateResponse.Tracking.Type.PERSONALISED_BP_DP)
                        /**
                         * A stored status other than CANCELLED is never reused; it is recomputed
                         * from the data every time. The ticket check matches only the exact text
                         * "Cancelled".
                         */
                        if(vehicleLocationUpdateResponse.statusCode== VehicleLocationUpdateResponse.StatusCode.NOT_STARTED
                                || vehicleLocationUpdateResponse.user?.boardingStatus == VehicleLocationUpdateResponse.User.BoardingStatus.PRE)
                            VelreNiaScreenState.JourneyStatus.UPCOMING
                        else if(vehicleLocationUpdateResponse.statusCode != VehicleLocationUpdateResponse.StatusCode.COMPLETED
                                && vehicleLocationUpdateResponse.user?.boardingStatus == VehicleLocationUpdateResponse.User.BoardingStatus.POST)
                            VelreNiaScreenState.JourneyStatus.IN_JOURNEY
                        else if(vehicleLocationUpdateResponse.statusCode== VehicleLocationUpdateResponse.StatusCode.COMPLETED
                                || System.currentTimeMillis() - DateUtils.HOUR_IN_MILLIS * 6 > getJourneyTimes(ticketDetailPoko).third)
                            VelreNiaScreenState.JourneyStatus.COMPLETED
                        else VelreNiaScreenState.JourneyStatus.IN_JOURNEY
                    else VelreNiaScreenState.JourneyStatus.UPCOMING
                else
                    getJourneyTimes(ticketDetailPoko).let{(_,journeyStartTime,journeyEndTime)->
                        if(System.currentTimeMillis() - DateUtils.MINUTE_IN_MILLIS * 30 > journeyStartTime)
                            // The time rule for a 10:00 start and an 18:00 end: at 10:20 the
                            // journey is UPCOMING, at 10:31 it is IN_JOURNEY, and after 00:00 the
                            // next day it is COMPLETED.
                            if (System.currentTimeMillis() - DateUtils.HOUR_IN_MILLIS * 6 > journeyEndTime)
                                 VelreNiaScreenState.JourneyStatus.COMPLETED
                            else VelreNiaScreenState.JourneyStatus.IN_JOURNEY
                        else VelreNiaScreenState.JourneyStatus.UPCOMING
                    }
    }
    /**
     * Rebuilds the card for the initial request and for every tracking success or failure, so the
     * card always reflects the latest tracking state held in the screen state.
     */
    override fun handle(action: Action) {
        if(action is VelreNiaAction.GetPointContainerAction || action is VelreNiaAction.VehicleTrackingLoadedAction
                || action is VelreNiaAction.ErrorLoadingVehicleTrackingAction)
            with(state() as VelreNiaScreenState) {
                // Without a loaded ticket, nothing is built or dispatched.
                val ticketDetail = ticketDetailState?.ticket ?: return
                val currentJourneyStatus=journeyStatus
                val vehicleLocationUpdatesResponse=vehicleLocationUpdatesResponse
                val liveTrackingException=liveTrackingException
                val delayHistory=busDelayHistory
                // The values are read from the state once and passed along explicitly, so the card
                // is built from a single snapshot.
                try { dispatch(action = VelreNiaAction.PointContainerLoadedAction(pointContainer = getPointContainer(this,currentJourneyStatus,
                        ticketDetail,vehicleLocationUpdatesResponse,liveTrackingException,delayHistory,resourceRepository,context,this.activityState)))
                } catch(e:Exception){
                    // When building fails, nothing is dispatched for this action. The ticket
                    // number is set as the "tin" key before recording, so it accompanies the
                    // reported exception.
                    e.printStackTrace()
                    crashlyticsCore.setCustomKey("tin", ticketDetail.ticketNo)
                    crashlyticsCore.recordException(e)
                }
            }
    }
}
