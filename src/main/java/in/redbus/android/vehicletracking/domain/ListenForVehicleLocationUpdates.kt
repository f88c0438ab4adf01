/*
 * Opens a WebSocket through the location repository, sends a tracking subscription for one ticket
 * once it opens, and turns every socket event into a VehicleLocationContainer result for a
 * callback. Text messages go through getVehicleLocationUpdatesResponse, which checks them against
 * the latest screen state (fed in through the observer field). From there it either builds list
 * items and map markers, reports stale or invalid data, or gives nothing, which becomes a failure.
 * Results go through an RxJava chain that throttles, times out, turns errors into failure values
 * and moves to the main scheduler before the callback runs. dispose closes the socket and clears
 * the subscription created by execute.
 */
package `in`.redbus.android.vehicletracking.domain

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.android.SphericalUtil
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.kotlinExtensionFunctions.equalsDelta
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.vehicletracking.data.LocationRepository
import `in`.redbus.android.vehicletracking.entities.VehicleLocationContainer
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.ItemState
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.PositionStatus.CROSSED
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.PositionStatus.NEXT
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.PositionStatus.UPCOMING
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.PositionType.BP
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.PositionType.DP
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.PositionType.PERSONALISED_BP
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.PositionType.PERSONALISED_DP
import `in`.redbus.android.vehicletracking.entities.poko.VehicleLocationUpdatesRequestBody
import `in`.redbus.android.vehicletracking.entities.poko.VehicleLocationUpdatesResponse
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Processor that keeps a live vehicle-location subscription for one ticket and reports each
 * update, lifecycle event or failure as a Result. The view-state source must feed states into
 * observer, or every message is judged as if it were the first one.
 */
class ListenForVehicleLocationUpdates(
    private val locationRepository: LocationRepository,
    private val resourceRepository: ResourceRepository,
    private val gson: Gson,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<VehicleLocationContainer>() {
    private val logTag = "VehicleLocationUpdates"
    /**
     * Last screen state received through observer, or null until one arrives. It is read on every
     * message to compare the new position with the previous one and to decide whether bad data can
     * fall back to earlier good data.
     */
    private var latestState: VehicleTrackingScreenState? = null
    /**
     * Socket from the latest execute call, kept so dispose can close it. A second execute
     * overwrites it, and then only the newer socket is closed here.
     */
    private var webSocket: WebSocket? = null
    /**
     * Only copies each emitted screen state into latestState. It must be registered with a source
     * of screen states for stale-data detection to work.
     */
    val observer = Observer<VehicleTrackingScreenState>{state-> latestState = state}

    /**
     * Code 1000 is the WebSocket normal-closure code. Disposing the subscription also runs the
     * stream's cancellable and doOnDispose, so the callback gets a final OnClosed(1000,
     * "DISPOSE").
     */
    override fun dispose() {
        webSocket?.close(1000, "DISPOSE")
        compositeDisposable.clear()
    }

    @SuppressLint("CheckResult")
    override fun execute(
        vararg params: Any?,
        callback: (Result<VehicleLocationContainer>) -> Unit
    ) {
        // params[0] must be a Ticket. An empty vararg or another type throws here, before any
        // socket is opened.
        val ticket = (params[0] as VehicleTrackingScreenState.Ticket)
        // Parses the journey date-time at minute precision and re-formats it with
        // DateUtils.SDF_YYYY_MM_DD, so the request carries only the date part.
        val dateOfJourney = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
            .parse(ticket.dateOfJourney)
            ?.let { DateUtils.SDF_YYYY_MM_DD.format(it) } ?: ticket.dateOfJourney
        // Subscription request sent as Gson JSON in onOpen. sourceTime and rbOldBusInfoId are
        // always null, the subscription type and version are fixed, and a missing ybOperatorId
        // becomes an empty string.
        val body: VehicleLocationUpdatesRequestBody = VehicleLocationUpdatesRequestBody(
            sourceTime = null,
            destinationId = ticket.destinationId,
            sourceId = ticket.sourceId,
            rbBpId = ticket.rbBpId,
            rbDpId = ticket.rbDpId,
            routeId = ticket.routeId,
            dateOfJourney = dateOfJourney,
            serviceId = ticket.serviceId,
            rbOldBusInfoId = null,
            modelName = Build.MODEL,
            subscriptionType = "full-tracking",
            version = 1,
            ybOperatorId = ticket.ybOperatorId ?: ""
        )
        Log.v(logTag, body.toString())
        // Bridges OkHttp listener callbacks into emissions. Lifecycle events and failures are
        // emitted as values, never as onError, so the stream keeps running after a socket failure.
        // Each callback checks isDisposed so nothing is pushed after cancellation. Downstream,
        // throttleLatest passes the first item at once and then at most the newest item per 5
        // seconds. For example, OnOpen followed within a second by a message yields OnOpen, then
        // only that message after the window.
        val disposable: Disposable = Observable.create<Result<VehicleLocationContainer>> { emitter ->
            val listener = object : WebSocketListener() {
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosed(webSocket, code, reason)
                    Log.v(logTag, "onClosed = $code, $reason")
                    if(!emitter.isDisposed) emitter.onNext(Result.success(VehicleLocationContainer.OnClosed(code, reason)))
                }


                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosing(webSocket, code, reason)
                    Log.v(logTag, "onClosing = $code, $reason")
                    if(!emitter.isDisposed) emitter.onNext(Result.success(VehicleLocationContainer.OnClosing(code, reason)))
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    super.onFailure(webSocket, t, response)
                    Log.v(logTag, "onFailure = $t, $response")
                    // The throwable is wrapped and emitted as a failure value. The stream stays
                    // open, so the 120-second timeout later ends it if no more events arrive.
                    if(!emitter.isDisposed) emitter.onNext(Result.failure(Exception(t)))
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    super.onMessage(webSocket, text)
                    Log.v(logTag, logTag)
                    Log.v(logTag, JSONObject(text).toString(4))
                    Log.v(logTag, logTag)
                    if(!emitter.isDisposed) {
                        // A null container means the message had no usable data and there was no
                        // earlier good state to fall back on. That case is reported as a failure
                        // carrying the localized not-available text.
                        val container = getVehicleLocationUpdatesResponse(text, ticket, latestState)
                        if (container != null) {
                            emitter.onNext(Result.success(container))
                        } else {
                            emitter.onNext(
                                Result.failure(
                                    Exception(
                                        resourceRepository.getString(
                                            R.string.bus_buddy_live_tracking_not_available
                                        )
                                    )
                                )
                            )
                        }
                    }
                }

                override fun onOpen(webSocket: WebSocket, response: Response) {
                    super.onOpen(webSocket, response)
                    Log.v(logTag, "onOpen = $response")
                    // The subscription request can only be sent once the socket is open. OnOpen is
                    // emitted after the send.
                    val data = gson.toJson(body)
                    webSocket.send(data)
                    if(!emitter.isDisposed) emitter.onNext(Result.success(VehicleLocationContainer.OnOpen))
                }
            }
            // The repository may return a null socket; the safe calls here and in dispose handle
            // that. The cancellable closes this socket when the subscription is disposed.
            val socket = locationRepository.listenForVehicleLocationUpdates(listener)
            webSocket = socket
            emitter.setCancellable { socket?.close(1000, "DISPOSE") }
        }.subscribeOn(ioScheduler)
            .throttleLatest(5, TimeUnit.SECONDS)
            .observeOn(computationScheduler)
            .timeout(120, TimeUnit.SECONDS)
            .onErrorReturn {
                // Reached mainly when the timeout fires because no item came within 120 seconds.
                // One failure value is emitted and the stream then completes. Throwables that are
                // not Exceptions are rewrapped with only their message.
                it.printStackTrace()
                if (it is Exception) Result.failure(it) else Result.failure(Exception(it.localizedMessage))
            }
            .doOnDispose {
                // Runs only on disposal, not on completion. It sits before
                // observeOn(mainScheduler), so the callback runs on the thread that disposes.
                callback(Result.success(
                    VehicleLocationContainer.OnClosed(1000, "DISPOSE")
                ))
            }
            .observeOn(mainScheduler)
            .subscribe {
                // Every result, success or failure, reaches the callback on mainScheduler.
                callback(it)
            }
        // Registered so that dispose() can cancel the stream and close the socket.
        addDisposable(disposable)
    }

    /**
     * Returns null when nothing can be shown and no earlier good state exists. An unsuccessful
     * response falls back to the previous successful state's time and message. A real fix that has
     * not changed gives OnInvalidData with the new updatedOn. A changed fix builds a full
     * OnMessage. A missing or zero fix gives OnInvalidData only if the previous state had a real
     * fix.
     */
    private fun getVehicleLocationUpdatesResponse(
        msg: String,
        ticket: VehicleTrackingScreenState.Ticket,
        state: VehicleTrackingScreenState?
    ): VehicleLocationContainer? {
        val response = gson.fromJson(msg, VehicleLocationUpdatesResponse::class.java)
        if (!response.success) {
            return if (state?.response?.success == true) {
                VehicleLocationContainer.OnInvalidData(
                    lastUpdatedOn = state.lastUpdatedOn,
                    message = getMessage(state.response)
                )
            } else null
        }
        // A latitude or longitude of exactly 0.0 is treated the same as no fix, which goes to the
        // else branch.
        if (response.vehicleInfo.vehiclePosition != null
            && response.vehicleInfo.vehiclePosition.latitude != 0.0
            && response.vehicleInfo.vehiclePosition.longitude != 0.0) {
            // An unchanged fix skips rebuilding items and markers, so the screen keeps its current
            // list and only the timestamp and message change.
            if(!hasPositionChanged(response, state?.response)) {
                return VehicleLocationContainer.OnInvalidData(
                    lastUpdatedOn = response.updatedOn,
                    message = getMessage(response)
                )
            }
            // trackingType must be present and match a TrackingType constant after upper-casing
            // with an English locale, so lower-case server values still match.
            val trackingType = VehicleTrackingScreenState
                .TrackingType.valueOf(response.trackingType!!.uppercase(Locale.ENGLISH))
            // Position count that computeLine uses to choose connector lines. It is 0 when
            // positions is null.
            val totalSize = response.positions?.size ?: 0
            var index: Int
            // mutableMapOf keeps insertion order, so items appear as vehicle details, divider,
            // points, then the optional rating item. Putting an existing itemId replaces its value
            // but keeps its original slot.
            val list = mutableMapOf<String, VehicleTrackingScreenState.ItemState>()
            // Contact numbers are normalised through toLong(). Without any, the list falls back to
            // the ticket's single operator number. The report button is hidden only for BASIC
            // tracking.
            VehicleTrackingScreenState.ItemState
                .VehicleDetailItemState(
                    registrationNumber = response.vehicleInfo.registrationNumber,
                    operatorName = response.vehicleInfo.operatorName,
                    type = response.vehicleInfo.type ?: ticket.vehicleType,
                    phoneNumbers = response.vehicleInfo.contactNumber
                        ?.map { it.toLong().toString() }?.toMutableList()
                        ?: listOf(ticket.operatorPhoneNumber),
                    showReportButton = trackingType != VehicleTrackingScreenState.TrackingType.BASIC
                ).let {
                    list[it.itemId] = it
                }
            // The divider uses the fixed key "d1", so at most one divider exists in the list.
            list["d1"] = VehicleTrackingScreenState.ItemState.DividerItemState
            // index counts positions, not items. It rises once per position even when one position
            // adds two items, so lines follow the position's place on the route.
            index = 0
            response.positions?.forEach {position ->
                when(VehicleTrackingScreenState.PositionType.valueOf(position.type)) {
                    // Ordinary stops get a plain point item whose id is "positionId:TYPE". Because
                    // of this, the same stop id used as both BP and DP stays as two items.
                    BP,
                    DP-> {
                        VehicleTrackingScreenState.ItemState.PointInfoItemState(
                            id = position.id + ":" + VehicleTrackingScreenState.PositionType.valueOf(
                                position.type
                            ),
                            estimatedTime = position.estimatedTime,
                            status = VehicleTrackingScreenState.PositionStatus.valueOf(position.status),
                            name = position.name,
                            address = position.address,
                            line = computeLine(totalSize, index),
                            latLng = Pair(position.latitude, position.longitude),
                            drawable = getMarkerTickDrawable(position)
                        ).let {
                            list[it.itemId] = it
                        }
                    }
                    PERSONALISED_BP,
                    PERSONALISED_DP->{
                        // A personalised point not yet crossed gets an optional in-between-stops
                        // item and a highlighted item. Once crossed, it falls back to the plain
                        // point item.
                        if(VehicleTrackingScreenState.PositionStatus.valueOf(position.status) != CROSSED) {
                            if(response.inBetweenStops != null && response.inBetweenStops > 0) {
                                // The line is always computed with index 1, not the position
                                // index. With 3 positions that gives FULL, and with 2 positions
                                // index 1 equals totalSize-1, so TOP.
                                VehicleTrackingScreenState.ItemState.InBetweenStopsItemState(
                                    stopsInBetweenText = resourceRepository.getQuantityString(
                                        R.plurals.in_between_stops,
                                        response.inBetweenStops,
                                        "${response.inBetweenStops}"
                                    ),
                                    line = computeLine(totalSize, 1)
                                ).let {
                                    list[it.itemId] = it
                                }
                            }
                            ItemState.PersonalisedPointInfoItemState(
                                id = position.id + ":" + VehicleTrackingScreenState.PositionType.valueOf(
                                    position.type
                                ),
                                estimatedTime = position.estimatedTime,
                                status = VehicleTrackingScreenState.PositionStatus.valueOf(position.status),
                                name = position.name,
                                address = position.address,
                                line = computeLine(totalSize, index),
                                latLng = Pair(position.latitude, position.longitude),
                                drawable = getMarkerTickDrawable(position),
                                titleString = when(VehicleTrackingScreenState.PositionType.valueOf(position.type)){
                                    PERSONALISED_BP->resourceRepository.getString(R.string.your_boarding_point_caps)
                                    PERSONALISED_DP->resourceRepository.getString(R.string.your_dropping_point_caps)
                                    else-> ""
                                },
                                delayedTriple = response.timeStatus?.let {
                                    // Matching is case-insensitive. Texts with "early" or "ontime"
                                    // get the on-time background and any other text gets the delay
                                    // background. The raw server text is kept as the label.
                                    when {
                                        it.lowercase(Locale.ENGLISH).contains("early") -> Triple(
                                            it,
                                            R.color.white,
                                            R.drawable.bg_on_time
                                        )
                                        it.lowercase(Locale.ENGLISH).contains("ontime") -> Triple(
                                            it,
                                            R.color.white,
                                            R.drawable.bg_on_time
                                        )
                                        else -> Triple(
                                            it,
                                            R.color.white,
                                            R.drawable.bg_delay
                                        )
                                    }
                                },
                                phoneNumbers = when(VehicleTrackingScreenState.PositionType.valueOf(position.type)) {
                                    // Phone numbers come from the ticket, not the response; the
                                    // else branch cannot be reached inside this personalised case.
                                    PERSONALISED_BP->ticket.bpPhoneNumbers
                                    PERSONALISED_DP->ticket.dpPhoneNumbers
                                    else->null
                                },
                                pointType = VehicleTrackingScreenState.PositionType.valueOf(position.type)
                            ).let {
                                list[it.itemId] = it
                            }
                        }else{
                            VehicleTrackingScreenState.ItemState.PointInfoItemState(
                                id = position.id + ":" + VehicleTrackingScreenState.PositionType.valueOf(
                                    position.type
                                ),
                                estimatedTime = position.estimatedTime,
                                status = VehicleTrackingScreenState.PositionStatus.valueOf(position.status),
                                name = position.name,
                                address = position.address,
                                line = computeLine(totalSize, index),
                                latLng = Pair(position.latitude, position.longitude),
                                drawable = getMarkerTickDrawable(position)
                            ).let {
                                list[it.itemId] = it
                            }
                        }
                    }
                }
                index++
            }
            // The rating item is added only when tracking is not BASIC, the same rule as the
            // report button.
            if (trackingType != VehicleTrackingScreenState.TrackingType.BASIC) {
                VehicleTrackingScreenState.ItemState.RateTrackingItemState.let {
                    list[it.itemId] = it
                }
            }
            // Null when the response carries no positions
            val markers = response.positions?.map { position->
                val status = VehicleTrackingScreenState.PositionStatus.valueOf(position.status)
                val type = VehicleTrackingScreenState.PositionType.valueOf(position.type)
                VehicleTrackingScreenState.MarkerState(
                    id = position.id,
                    estimatedTime = position.estimatedTime,
                    status = status,
                    name = position.name,
                    address = position.address,
                    titleString = when (VehicleTrackingScreenState.PositionType.valueOf(position.type)) {
                        PERSONALISED_BP -> resourceRepository.getString(R.string.your_boarding_point_caps)
                        PERSONALISED_DP -> resourceRepository.getString(R.string.your_dropping_point_caps)
                        BP -> resourceRepository.getString(R.string.boarding_point_caps)
                        DP -> resourceRepository.getString(R.string.dropping_point_caps)
                    },
                    pointPrefixTitle = when (VehicleTrackingScreenState.PositionType.valueOf(position.type)) {
                        PERSONALISED_BP -> resourceRepository.getString(R.string.your_boarding_point_caps)
                        PERSONALISED_DP -> resourceRepository.getString(R.string.your_dropping_point_caps)
                        else -> null
                    },
                    latLng = LatLng(position.latitude, position.longitude),
                    drawable = getMarkerDrawable(position),
                    delayedTriple = when (type) {
                        // Only personalised markers show a time badge. Plain stops get null, which
                        // skips the let below.
                        PERSONALISED_BP,
                        PERSONALISED_DP -> response.timeStatus
                        else -> null
                    }?.let {
                        // Unlike the list item, the labels are fixed. "ontime" is checked first,
                        // so a text with both words reads ON TIME. For example, "Early" gives
                        // EARLY on the on-time background and "Late" gives DELAYED.
                        when {
                            it.lowercase(Locale.ENGLISH).contains("ontime") -> Triple(
                                "ON TIME",
                                R.color.white,
                                R.drawable.bg_on_time
                            )
                            it.lowercase(Locale.ENGLISH).contains("early") -> Triple(
                                "EARLY",
                                R.color.white,
                                R.drawable.bg_on_time
                            )
                            else -> Triple(
                                "DELAYED",
                                R.color.white,
                                R.drawable.bg_delay
                            )
                        }
                    }
                )
            }
            return ticket.let{
                VehicleLocationContainer.OnMessage(
                    positions = list,
                    markers = markers,
                    container = response.run {
                        // vehiclePosition was checked non-null and non-zero in the branch
                        // condition above.
                        val latLng = Pair(
                            vehicleInfo.vehiclePosition!!.latitude,
                            vehicleInfo.vehiclePosition!!.longitude
                        )
                        // from and to are the first and last route positions, or null when
                        // positions is null or empty.
                        val from = positions?.firstOrNull()
                            ?.let { Pair(it.latitude, it.longitude) }
                        val to = positions?.lastOrNull()
                            ?.let { Pair(it.latitude, it.longitude) }
                        // Takes the middle position as a reference point only when there are more
                        // than two positions. For example, 5 positions gives index 5/2 = 2, while
                        // 1 or 2 positions give null.
                        val bus = ((positions?.let { if (it.size > 2) it.size / 2 else null })?.let {
                            if(positions != null) {
                                Triple(positions[it].latitude, positions[it].longitude,
                                    VehicleTrackingScreenState.PositionStatus.valueOf(
                                        positions[it].status))
                            }else null
                        })
                        // A rotation angle of exactly 0 is treated as missing. The heading is then
                        // computed from the vehicle to the last position with
                        // SphericalUtil.computeHeading, in degrees clockwise from north in the
                        // range -180 to 180. With no positions, 0 is kept.
                        val vehicle = VehicleTrackingScreenState.Vehicle(
                            lat = latLng.first,
                            lng = latLng.second,
                            rotationAngle = if (vehicleInfo.vehiclePosition!!.rotationAngle == 0f && to != null) SphericalUtil
                                .computeHeading(
                                    LatLng(latLng.first, latLng.second),
                                    LatLng(to.first, to.second)
                                )
                                .toFloat() else vehicleInfo.vehiclePosition!!.rotationAngle
                        )
                        VehicleLocationContainer.OnMessage
                            .LatLngContainer(
                                latLng = latLng,
                                from = from,
                                to = to,
                                bus = bus,
                                vehicle = vehicle
                            )
                    },
                    trackingType = trackingType,
                    message = getMessage(response),
                    response = response
                )
            }
        }else {
            // There is no usable fix in this message, so the previous state's vehicle position
            // decides the result.
            val vehicleLocation: LatLng? = state?.response?.vehicleInfo?.vehiclePosition?.let { LatLng(it.latitude, it.longitude) }
            // If an earlier state had a real non-zero fix, OnInvalidData lets the screen keep it.
            // Otherwise null is returned, which the caller reports as a failure.
            return if ((vehicleLocation?.latitude ?: 0.0) != 0.0 && (vehicleLocation?.longitude ?: 0.0) != 0.0) {
                VehicleLocationContainer.OnInvalidData(
                    lastUpdatedOn = response.updatedOn,
                    message = getMessage(response)
                )
            } else null
        }
    }

    /**
     * Picks the connector drawn around a point from its place in the route. The NONE case must
     * come before TOP, or a single point would get TOP. For example, with totalSize 3, index 0
     * gives BOTTOM, 1 gives FULL and 2 gives TOP; with totalSize 1, index 0 gives NONE.
     */
    private fun computeLine(totalSize: Int, index: Int): ItemState.Line {
        return when {
            index <= 0 && totalSize == 1 -> ItemState.Line.NONE
            index == totalSize - 1 -> ItemState.Line.TOP
            index == 0 && totalSize > 0 -> ItemState.Line.BOTTOM
            else -> ItemState.Line.FULL
        }
    }

    /**
     * Maps the response's message to an icon and its text. Level below 2 gets the info icon and
     * level 2 or above gets the warning icon. Returns null when the response or its message is
     * null.
     */
    fun getMessage(response: VehicleLocationUpdatesResponse?) : Pair<Int, String>? {
        return if(response?.message != null){
            if (response.message.level < 2){
                Pair(R.drawable.ic_round_info, response.message.text)
            }else if (response.message.level >= 2){
                Pair(R.drawable.ic_warning_triangle_yellow, response.message.text)
            }else{
                null
            }
        }else{
            null
        }
    }

    /**
     * Map marker icon. Plain stops change only between crossed and not crossed, and personalised
     * points use their own icon whatever their status.
     */
    private fun getMarkerDrawable(position: VehicleLocationUpdatesResponse.Position): Int {
        return when(VehicleTrackingScreenState.PositionType.valueOf(position.type)) {
            BP -> {
                when(VehicleTrackingScreenState.PositionStatus.valueOf(position.status)) {
                    CROSSED -> R.drawable.ic_marker_point_crossed
                    else -> R.drawable.ic_marker_point_upcoming
                }
            }
            DP->{
                when(VehicleTrackingScreenState.PositionStatus.valueOf(position.status)) {
                    CROSSED -> R.drawable.ic_marker_point_crossed
                    else -> R.drawable.ic_marker_point_upcoming
                }
            }
            PERSONALISED_BP-> R.drawable.ic_marker_point_user_bp
            PERSONALISED_DP-> R.drawable.ic_marker_point_user_dp
        }
    }

    /**
     * List tick icon. A plain stop whose status is not CROSSED, NEXT or UPCOMING gets a red
     * circle, and a personalised point not yet crossed gets the selected radio icon.
     */
    private fun getMarkerTickDrawable(position: VehicleLocationUpdatesResponse.Position): Int {
        return when (VehicleTrackingScreenState.PositionType.valueOf(position.type)) {
            BP,
            DP -> {
                when (VehicleTrackingScreenState.PositionStatus.valueOf(position.status)) {
                    VehicleTrackingScreenState.PositionStatus.CROSSED -> R.drawable.ic_marker_round_tick
                    NEXT,
                    UPCOMING -> R.drawable.ic_marker_round_next
                    else -> R.drawable.bg_circle_red
                }
            }
            PERSONALISED_BP,
            PERSONALISED_DP -> {
                when (VehicleTrackingScreenState.PositionStatus.valueOf(position.status)) {
                    CROSSED -> R.drawable.ic_marker_round_tick
                    else -> R.drawable.ic_radio_state_selected
                }
            }
        }
    }

    /**
     * True when there is no previous response, when latitude or longitude differs by more than
     * equalsDelta allows, or when the number of positions changes. If the previous fix is null,
     * the coordinate checks are skipped. For example, the same coordinates with 4 positions before
     * and 5 now gives true, while the same coordinates and count gives false.
     */
    private fun hasPositionChanged(
        currentResponse: VehicleLocationUpdatesResponse,
        previousResponse: VehicleLocationUpdatesResponse?
    ): Boolean {

        if (previousResponse == null) {
            return true
        }

        if (previousResponse.vehicleInfo.vehiclePosition != null
            && currentResponse.vehicleInfo.vehiclePosition?.latitude
                ?.equalsDelta(previousResponse.vehicleInfo.vehiclePosition.latitude) == false) {
            return true
        }

        if (previousResponse.vehicleInfo.vehiclePosition != null
            && currentResponse.vehicleInfo.vehiclePosition?.longitude
                ?.equalsDelta(previousResponse.vehicleInfo.vehiclePosition.longitude) == false) {
            return true
        }

        // An empty or missing current position list never counts as a change, whatever the
        // previous list held.
        if (currentResponse.positions.isNullOrEmpty() && !previousResponse.positions.isNullOrEmpty()) {
            return false
        }

        if (currentResponse.positions.isNullOrEmpty()) {
            return false
        }

        // positions is non-null here after the check above. A null previous list compares as null,
        // so it counts as changed.
        if (currentResponse.positions.size != previousResponse.positions?.size) {
            return true
        }

        return false
    }

}
