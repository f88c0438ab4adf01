/*
 * Holds the outstation form's places, times and validity flags, and builds the trip strings from
 * the pickup plus the destinations that have a placeId. calculateTripDistanceAndTime sends that
 * route out for directions. directionResultUpdate turns the answer into kmIncluded,
 * requiredEndTime and two duration texts, then posts whether the chosen end time is too early.
 * Every path of the check posts a value on timeEstimationErrorDialogLDState, and that value is
 * false whenever the check cannot be made.
 */
package `in`.redbus.busHire.leadgen.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lorralin.mapsdk.distance_direction.data.DirectionModel
import com.lorralin.mapsdk.distance_direction.listener.directionUpdateListener

import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.leadgen.datasource.LeadGenDataSource
import `in`.redbus.busHire.leadgen.injections.DaggerLeadGenComponent
import `in`.redbus.busHire.leadgen.model.SearchResult

import java.util.Calendar

import javax.inject.Inject

/**
 * View model of the outstation lead form: pickup, destinations (and back to the pickup on a round
 * trip), start and end time, passengers. The directions answer over the route gives the distance
 * and the least trip time; an end time before start + that time opens the estimated-time dialog.
 */
class OutStationLeadGenViewModel(busHireRepository: BushireRepository, app: Application) :
    BaseLeadGenViewModel(busHireRepository, app), directionUpdateListener {

    @Inject
    lateinit var dataSource: LeadGenDataSource

    init {
        DaggerLeadGenComponent.builder().build().inject(this)
    }

    private val timeEstimationErrorDialogLD = MutableLiveData<Boolean>()
    val timeEstimationErrorDialogLDState: LiveData<Boolean> get() = timeEstimationErrorDialogLD

    var pickup: SearchResult? = null
    var destinations: ArrayList<SearchResult> = arrayListOf()
    var isRoundTrip = false
    var startTime: Calendar? = null
    var endTime: Calendar? = null
    var numberOfPeople = 0
    var kmIncluded = ""
    /**
     * Starts at the current time and is replaced only by a directions answer that has legs, a
     * start and an end.
     */
    var requiredEndTime: Calendar = Calendar.getInstance()
    var userAnticipatedTripDuration = ""
    var durationText = ""

    var hasValidPickupLocation = false
    var hasValidDestinations = false
    var hasValidStartTime = false
    var hasValidEndTime = false
    var hasValidNumberOfPassengers = false

    private val stops: List<SearchResult> get() = destinations.filter { it.placeId.isNotEmpty() }

    val tripDetail: String get() = (listOfNotNull(pickup) + stops).joinToString(" - ") { it.placeName }
    val departureList: ArrayList<String> get() = ArrayList((listOfNotNull(pickup) + stops).map { it.description })
    /**
     * A round trip goes back from the last stop to the pickup, so pickup P with stops [A, B] gives
     * [B, P]; a one-way trip gives an empty list.
     */
    val returnList: ArrayList<String>
        get() = if (isRoundTrip) ArrayList(listOfNotNull(stops.lastOrNull(), pickup).map { it.description }) else arrayListOf()
    /**
     * Leaves out the pickup and the final stop, so P with [A, B, C] gives "A|B".
     */
    val onWardViaRoutes: String get() = stops.dropLast(1).joinToString("|") { it.description }

    @JvmName("updatePickup")
    fun setPickup(location: SearchResult) {
        pickup = location
    }

    @JvmName("updateDestinations")
    fun setDestinations(locations: ArrayList<SearchResult>) {
        destinations = locations
    }

    @JvmName("updateEndTime")
    fun setEndTime(selectedTime: Calendar) {
        endTime = selectedTime
    }

    @JvmName("updateHasValidEndTime")
    fun setHasValidEndTime(isValid: Boolean) {
        hasValidEndTime = isValid
    }

    // An end time is improper only when it comes before the start time.
    fun isEndTimeValid(): Boolean {
        // A missing start or end counts as valid, and an end equal to the start also passes.
        val start = startTime ?: return true
        val end = endTime ?: return true
        return !end.before(start)
    }

    fun hasUserEnteredAllValidData() = hasValidPickupLocation && hasValidDestinations &&
            hasValidStartTime && hasValidEndTime && hasValidNumberOfPassengers

    fun calculateTripDistanceAndTime() {
        val origin = pickup
        val route = stops
        if (origin == null || route.isEmpty()) {
            // This uses setValue, so the method has to be called on the main thread.
            timeEstimationErrorDialogLD.value = false
            return
        }
        val query = hashMapOf(
            "origin" to "place_id:" + origin.placeId,
            "destination" to "place_id:" + (if (isRoundTrip) origin else route.last()).placeId
        )
        // Round trip P, [A, B] sends origin P, waypoints A|B and destination P; one way sends
        // origin P, waypoint A and destination B.
        val waypoints = if (isRoundTrip) route else route.dropLast(1)
        if (waypoints.isNotEmpty()) {
            query["waypoints"] = waypoints.joinToString("|") { "place_id:" + it.placeId }
        }
        requestDirections(this, query)
    }

    override fun directionResultUpdate(directionModel: DirectionModel?) {
        val legs = directionModel?.routes?.firstOrNull()?.legs.orEmpty()
        val start = startTime
        val end = endTime
        // Without legs, a start or an end, no field is updated and the dialog is not shown.
        if (legs.isEmpty() || start == null || end == null) {
            timeEstimationErrorDialogLD.postValue(false)
            return
        }
        kmIncluded = (legs.sumOf { it.distance?.distanceValue ?: 0 } / 1000).toString()
        val seconds = legs.sumOf { it.duration?.durationValue ?: 0 }
        requiredEndTime = (start.clone() as Calendar).also { it.add(Calendar.SECOND, seconds) }
        // The span the user chose, in whole seconds from start to end.
        userAnticipatedTripDuration = formatDuration((end.timeInMillis - start.timeInMillis) / 1000)
        durationText = formatDuration(seconds.toLong())
        // A start of 10:00 with legs totalling 9000 seconds needs 12:30, so an end of 12:00 posts
        // true and an end of 12:30 posts false.
        timeEstimationErrorDialogLD.postValue(end.before(requiredEndTime))
    }

    override fun directionResultError(error: Throwable?) {
        error?.printStackTrace()
        timeEstimationErrorDialogLD.postValue(false)
    }

    // e.g. 9000 seconds -> "2 hrs 30 mins"
    private fun formatDuration(seconds: Long): String {
        // Seconds under a minute are dropped and hours are not wrapped, so 59 gives "0 hrs 0 mins"
        // and 93600 gives "26 hrs 0 mins".
        val minutes = seconds / 60
        return "${minutes / 60} hrs ${minutes % 60} mins"
    }
}
