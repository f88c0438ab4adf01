/*
 * Registers geofences for a booked ticket's boarding point, dropping point, rest stops or custom
 * points through GeofenceSchedulerHelper, picking which one from the GeofenceType passed first to
 * execute. execute reads its vararg params by position, works out the shared ticket fields, and
 * wraps the matching private schedule method in a Completable whose disposable goes to
 * addDisposable. Every geofence call is gated by the isGeofenceEnabledForTracking flag in
 * MemCache. Rest stops also queue a local push through LocalRestStopPushScheduler, and that push
 * does not depend on the flag. App.getAppCountryISO decides between yB-prefixed and plain service
 * and operator ids.
 */
package `in`.redbus.android.busBooking.velrenia.domain.usecases

import android.content.Context
import `in`.redbus.android.App
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.data.objects.velrenia.v3.CustomGeoPoint
import com.lorralin.core.entities.velrenia.RestStopsGeosPoko
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import `in`.redbus.android.myBookings.LocalRestStopPushScheduler
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.rGrofence.GeofenceSchedulerHelper
import `in`.redbus.android.util.Utils
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * Keeps only the application context and builds new scheduler helpers on each call, so instances
 * hold no other state between executes.
 */
@Deprecated(message = "Use SideEffects")
class RegisterGeofence(applicationContext: Context) : BaseProcessor<Unit>() {
    private val context: Context = applicationContext

    /**
     * Keeps the text before the first "T". For example, "YYYY-MM-DDThh:mm" becomes "YYYY-MM-DD",
     * and a string with no "T", including an empty one, comes back unchanged.
     */
    private fun datePart(str: String): String {
        return if (str.contains("T")) str.split("T")[0] else str
    }

    private fun scheduleBoarding(
        poko: TicketDetailPoko,
    ) {
        // Returns before any parsing when the feature flag is off, so nothing is registered.
        if (!MemCache.getFeatureConfig().isGeofenceEnabledForTracking) return

        val scheduler = GeofenceSchedulerHelper(context)
        val ticketNumber = poko.ticketNo
        // A null boarding time becomes an empty travel date rather than a failure, and datePart
        // only runs on non-empty text.
        var travelDate = poko.bPDetails.dateTimeValue ?: ""
        if (travelDate.isNotEmpty()) {
            travelDate = datePart(travelDate)
        }
        // latLang is expected as "lat,lng". A null latLang leaves the list null and skips
        // registration below.
        val latLangList: List<String>? =
            poko.bPDetails.latLang?.split(",".toRegex())
        // The boarding arrival time comes from Utils.getDate, while the dropping and rest stop
        // paths use Utils.getDateString.
        val arrivalTime = Utils.getDate(poko.bPDetails.dateTimeValue)
        val boardingId = poko.bPDetails.id.toString()
        val uuid = poko.uuid

        // Only the first passenger's name is sent. With no passengers it falls back to an empty
        // string.
        val passengerName =
            if (poko.passengerDetails.isNotEmpty())
                poko.passengerDetails[0].name
            else ""

        if (latLangList != null && latLangList[0].isNotEmpty() && latLangList[1].isNotEmpty()) {
            val lat = latLangList[0].toDouble()
            val lng = latLangList[1].toDouble()

            // For the "IND" country code the yB ids are converted to strings. Every other country
            // uses the plain serviceId and operatorId.
            val serviceId = when (App.getAppCountryISO()) {
                "IND" -> poko.yBServiceId.toString()
                else -> poko.serviceId
            }
            val operatorId = when (App.getAppCountryISO()) {
                "IND" -> poko.yBOperatorId.toString()
                else -> poko.operatorId
            }
            // The country code is passed along with the ids so the helper receives the same value
            // that chose them.
            scheduler.scheduleBoardingGeofence(
                lat, lng, ticketNumber, travelDate, serviceId, operatorId,
                arrivalTime, uuid, passengerName, boardingId,App.getAppCountryISO()
            )
        }
    }


    /**
     * Follows the boarding flow step by step, but reads dPDetails and calls
     * scheduleDroppingGeofence.
     */
    private fun scheduleDropping(
        poko: TicketDetailPoko
    ) {
        if (!MemCache.getFeatureConfig().isGeofenceEnabledForTracking) return

        val scheduler = GeofenceSchedulerHelper(context)
        val ticketNumber = poko.ticketNo
        var travelDate: String = poko.dPDetails.dateTimeValue ?: ""
        if (travelDate.isNotEmpty()) {
            travelDate = datePart(travelDate)
        }
        val latLangList: List<String>? =
            poko.dPDetails.latLang?.split(",".toRegex())

        // Dropping uses getDateString for its arrival time, unlike the getDate call in
        // scheduleBoarding.
        val arrivalTime = Utils.getDateString(poko.dPDetails.dateTimeValue)
        val dppId = poko.dPDetails.id.toString()
        val uuid = poko.uuid

        // The first passenger entry is cast to PassengerDetailPoko before its name is read.
        val passengerName =
            if (poko.passengerDetails.isNotEmpty())
                (poko.passengerDetails[0] as TicketDetailPoko.PassengerDetailPoko).name
            else ""

        if (latLangList != null && latLangList[0].isNotEmpty() && latLangList[1].isNotEmpty()) {
            val lat = latLangList[0].toDouble()
            val lng = latLangList[1].toDouble()
            val serviceId = when (App.getAppCountryISO()) {
                "IND" -> poko.yBServiceId.toString()
                else -> poko.serviceId
            }
            val operatorId = when (App.getAppCountryISO()) {
                "IND" -> poko.yBOperatorId.toString()
                else -> poko.operatorId
            }
            scheduler.scheduleDroppingGeofence(
                lat, lng, ticketNumber, travelDate, serviceId, operatorId,
                arrivalTime, uuid, passengerName, dppId,App.getAppCountryISO()
            )
        }

    }

    /**
     * Callers pass ids and the name already resolved, so this loop only reads per-stop fields.
     */
    private fun scheduleRestStops(
        restStops: List<RestStopsGeosPoko>?,
        ticketNumber: String,
        serviceId: String,
        operatorId: String,
        uuid: String,
        passengerName: String
    ) {
        // A null or empty list schedules neither geofences nor pushes.
        if (restStops.isNullOrEmpty()) {
            return
        }
        val scheduler = GeofenceSchedulerHelper(context)
        // Ordinal of each stop, counting from 1 in list order. For example, three stops get 1, 2
        // and 3.
        var stopId = 1
        for (stop in restStops) {
            val arrivalDate = datePart(stop.arrivalTime)
            val arrivalTime = Utils.getDateString(stop.arrivalTime)
            // The flag is checked for each stop and only guards the geofence. The local push below
            // is scheduled either way.
            if (MemCache.getFeatureConfig().isGeofenceEnabledForTracking) {
                scheduler.scheduleRestStopGeofence(
                    stop.latitude,
                    stop.longitude,
                    ticketNumber,
                    arrivalDate,
                    serviceId,
                    operatorId,
                    stop.duration,
                    arrivalTime,
                    stopId,
                    uuid,
                    passengerName,
                    stop.rest_stop_id.toString(),App.getAppCountryISO()
                )
            }

            // Local push while reaching / arrived at a rest stop during travel
            LocalRestStopPushScheduler(context).scheduleRestStopPush(
                passengerName,
                ticketNumber,
                uuid,
                stop.rest_stop_id.toString(),
                stop.arrivalTime,
                stop.duration.toInt()
            )
            // The counter advances even when the geofence was skipped, so each stop's ordinal
            // follows its list position.
            stopId++
        }
    }

    /**
     * Sends the whole list to the helper in one call instead of looping point by point.
     */
    private fun scheduleCustomPoints(
        customGeoPoints: ArrayList<CustomGeoPoint>?,
        ticketNumber: String,
        dateTime: String,
        serviceId: String,
        operatorId: String,
        boardingDate: Long,
        droppingDate: Long,
        uuid: String,
        passengerName: String
    ) {
        // The flag is checked before the list, so with the flag off even a non-empty list does
        // nothing.
        if (!MemCache.getFeatureConfig().isGeofenceEnabledForTracking) return
        if (customGeoPoints.isNullOrEmpty()) {
            return
        }
        val scheduler = GeofenceSchedulerHelper(context)
        // Custom points share the boarding date, because execute passes the boarding dateTimeValue
        // here.
        val travelDate = datePart(dateTime)
        scheduler.scheduleCustomPointGeofence(
            customGeoPoints,
            ticketNumber,
            travelDate,
            serviceId,
            operatorId,
            boardingDate,
            droppingDate,
            uuid,
            passengerName,App.getAppCountryISO()
        )

    }


    /**
     * params[0] is the GeofenceType and params[1] the TicketDetailPoko. REST_STOP and CUSTOM_POINT
     * also read a nullable list from params[2]. callback is not invoked in this method.
     */
    override fun execute(vararg params: Any?, callback: (Result<Unit>) -> Unit) {
        // If params[0] is not a GeofenceType, this cast throws before any work starts.
        val type = params[0] as GeofenceType
        when (type) {
            GeofenceType.BOARDING -> {
                val poko: TicketDetailPoko = params[1] as TicketDetailPoko
                // With no subscribeOn, the Completable runs scheduleBoarding on the calling thread
                // during subscribe(). The disposable is then stored through addDisposable.
                val disposable: Disposable =
                    Completable.fromCallable { scheduleBoarding(poko) }
                        .subscribe()
                addDisposable(disposable)
            }

            GeofenceType.DROPPING -> {
                val poko: TicketDetailPoko = params[1] as TicketDetailPoko
                val disposable: Disposable =
                    Completable.fromCallable { scheduleDropping(poko) }
                        .subscribe()
                addDisposable(disposable)
            }

            GeofenceType.REST_STOP -> {
                // Ids and the passenger name are resolved on the caller's thread before the
                // Completable runs.
                val restStops = params[2] as List<RestStopsGeosPoko>?
                val ticketNo = params[1] as TicketDetailPoko
                val ticketNumber = ticketNo.ticketNo
                val serviceId = when (App.getAppCountryISO()) {
                    "IND" -> ticketNo.yBServiceId.toString()
                    else -> ticketNo.serviceId
                }
                val operatorId = when (App.getAppCountryISO()) {
                    "IND" -> ticketNo.yBOperatorId.toString()
                    else -> ticketNo.operatorId
                }
                val uuid = ticketNo.uuid
                val passengerName =
                    if (ticketNo.passengerDetails.isNotEmpty())
                        (ticketNo.passengerDetails[0] as TicketDetailPoko.PassengerDetailPoko).name
                    else ""

                val disposable =
                    Completable.fromCallable {
                        scheduleRestStops(
                            restStops,
                            ticketNumber,
                            serviceId,
                            operatorId,
                            uuid,
                            passengerName
                        )
                    }
                        .subscribe()
                addDisposable(disposable)
            }

            GeofenceType.CUSTOM_POINT -> {
                // A null list is allowed here, and scheduleCustomPoints returns early on it.
                val customGeoPoints = params[2] as ArrayList<CustomGeoPoint>?
                val ticketNo = params[1] as TicketDetailPoko
                val ticketNumber = ticketNo.ticketNo
                val serviceId = when (App.getAppCountryISO()) {
                    "IND" -> ticketNo.yBServiceId.toString()
                    else -> ticketNo.serviceId
                }
                val operatorId = when (App.getAppCountryISO()) {
                    "IND" -> ticketNo.yBOperatorId.toString()
                    else -> ticketNo.operatorId
                }
                // Both boundaries are Longs, but boarding uses getDate and dropping uses
                // getDateString, matching the boarding and dropping schedulers.
                val boardingDate: Long = Utils.getDate(ticketNo.bPDetails.dateTimeValue)
                val droppingDate: Long = Utils.getDateString(ticketNo.dPDetails.dateTimeValue)
                // A null boarding time becomes an empty string, which datePart returns unchanged.
                val dateTime: String = ticketNo.bPDetails.dateTimeValue ?: ""
                val uuid = ticketNo.uuid
                val passengerName =
                    if (ticketNo.passengerDetails.isNotEmpty())
                        (ticketNo.passengerDetails[0] as TicketDetailPoko.PassengerDetailPoko).name
                    else ""
                val disposable =
                    Completable.fromCallable {
                        scheduleCustomPoints(
                            customGeoPoints,
                            ticketNumber,
                            dateTime,
                            serviceId,
                            operatorId,
                            boardingDate,
                            droppingDate,
                            uuid,
                            passengerName
                        )
                    }
                        .subscribe()
                addDisposable(disposable)
            }
        }
    }

    /**
     * Selects the execute branch. Each value maps to one private scheduling method.
     */
    enum class GeofenceType {
        BOARDING,
        DROPPING,
        REST_STOP,
        CUSTOM_POINT
    }

}
