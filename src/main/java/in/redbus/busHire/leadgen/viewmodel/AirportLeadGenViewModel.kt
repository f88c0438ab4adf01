/*
 * Holds the airport lead form's state for both tabs and turns it into the route fields a lead
 * needs. The screen sets the chosen places and the validity flags. routePoints rebuilds the
 * ordered stop list on every read from whichever tab is active, and the boarding, destination, via
 * and trip-detail strings are all cut from it. fetchAirportList loads and publishes the airports.
 * calculateTripDistance sends the route out for directions with this view model as listener, and
 * directionResultUpdate or directionResultError later publish a DirectionModel on
 * directionUpdateLDState.
 */
package `in`.redbus.busHire.leadgen.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result
import com.lorralin.mapsdk.distance_direction.data.DirectionModel
import com.lorralin.mapsdk.distance_direction.listener.directionUpdateListener

import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.leadgen.datasource.LeadGenDataSource
import `in`.redbus.busHire.leadgen.model.AirportListResponse
import `in`.redbus.busHire.leadgen.model.SearchResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

/**
 * View model of the airport lead form. Airport pickup: the airport, then the destinations. Airport
 * drop: the first pickup, the further pickups, then the airport. The trip distance and end time
 * come from the directions answer over that route.
 */
class AirportLeadGenViewModel(private val busHireRepository: BushireRepository, app: Application) :
    BaseLeadGenViewModel(busHireRepository, app), directionUpdateListener {

    private val dataSource = LeadGenDataSource(app)
    private val airportListLD = MutableLiveData<List<AirportListResponse.Data.Response.AirportData>>()
    private val directionUpdateLD = MutableLiveData<DirectionModel>()

    val airportListLDState: LiveData<List<AirportListResponse.Data.Response.AirportData>> get() = airportListLD
    val directionUpdateLDState: LiveData<DirectionModel> get() = directionUpdateLD

    /**
     * True selects the airport-pickup tab; it decides which fields routePoints and
     * hasUserEnteredAllValidData read.
     */
    private var airPortPickUp = true
    val isAirPortPickUp: Boolean get() = airPortPickUp

    var airportPickup: SearchResult? = null
    var airportDrop: SearchResult? = null
    var firstPickup: SearchResult? = null
    var destinations: ArrayList<SearchResult> = arrayListOf()
    var pickUpLocations: ArrayList<SearchResult> = arrayListOf()
    var startTime: Calendar? = null
    var tripEndTime: Calendar? = null
    var numberOfPeople = 0
    var kmIncluded = ""

    private var hasValidAirportPickupLocation = false
    private var hasValidDestinationLocations = false
    private var hasValidFirstPickup = false
    private var hasValidPickUpLocations = false
    private var hasValidAirportDropLocation = false
    private var hasValidStartTime = false
    private var hasValidNumberOfPassengers = false

    // The trip runs from the origin through the stops to the last point of the active tab.
    private val routePoints: List<SearchResult>
        get() = if (airPortPickUp) {
            // Stops with an empty placeId are left out, so airport A with destinations [B, blank,
            // C] gives [A, B, C]; an unset airport simply drops out of the list.
            listOfNotNull(airportPickup) + destinations.filter { it.placeId.isNotEmpty() }
        } else {
            listOfNotNull(firstPickup) + pickUpLocations.filter { it.placeId.isNotEmpty() } + listOfNotNull(airportDrop)
        }

    val boardingPoint: String get() = routePoints.firstOrNull()?.description ?: ""
    val boardingPointId: String get() = routePoints.firstOrNull()?.placeId ?: ""
    val destinationCity: String get() = routePoints.lastOrNull()?.description ?: ""
    val destinationCityId: String get() = routePoints.lastOrNull()?.placeId ?: ""
    val departureList: ArrayList<String> get() = ArrayList(routePoints.map { it.description })
    /**
     * Only the points between the first and the last, joined by |; [A, B, C] gives B's
     * description, and two points or fewer give an empty string.
     */
    val onWardViaRoutes: String get() = routePoints.drop(1).dropLast(1).joinToString("|") { it.description }
    val tripDetail: String get() = routePoints.joinToString(" - ") { it.placeName }

    fun setAirPortPickUp(isAirportPickUp: Boolean) {
        airPortPickUp = isAirportPickUp
    }

    /**
     * The public vars already produce JVM setters with these names, so each explicit setter needs
     * another JVM name to avoid a clash; from Kotlin both assign the same field.
     */
    @JvmName("updateDestinations")
    fun setDestinations(locations: ArrayList<SearchResult>) {
        destinations = locations
    }

    @JvmName("updatePickUpLocations")
    fun setPickUpLocations(locations: ArrayList<SearchResult>) {
        pickUpLocations = locations
    }

    @JvmName("updateStartTime")
    fun setStartTime(selectedTime: Calendar) {
        startTime = selectedTime
    }

    @JvmName("updateNumberOfPeople")
    fun setNumberOfPeople(count: Int) {
        numberOfPeople = count
    }

    /**
     * These flags start false and change only through these setters, so the screen has to report
     * the check of each field.
     */
    fun setHasValidAirportPickupLocation(isValid: Boolean) { hasValidAirportPickupLocation = isValid }
    fun setHasValidDestinationLocations(isValid: Boolean) { hasValidDestinationLocations = isValid }
    fun setHasValidFirstPickup(isValid: Boolean) { hasValidFirstPickup = isValid }
    fun setHasValidPickUpLocations(isValid: Boolean) { hasValidPickUpLocations = isValid }
    fun setHasValidAirportDropLocation(isValid: Boolean) { hasValidAirportDropLocation = isValid }
    fun setHasValidStartTime(isValid: Boolean) { hasValidStartTime = isValid }
    fun setHasValidNumberOfPassengers(isValid: Boolean) { hasValidNumberOfPassengers = isValid }

    // Only the fields of the active tab count.
    fun hasUserEnteredAllValidData(): Boolean {
        val hasValidRoute = if (airPortPickUp) {
            hasValidAirportPickupLocation && hasValidDestinationLocations
        } else {
            hasValidFirstPickup && hasValidPickUpLocations && hasValidAirportDropLocation
        }
        return hasValidRoute && hasValidStartTime && hasValidNumberOfPassengers
    }

    fun fetchAirportList() {
        addDisposable(busHireRepository.fetchAirportList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Result.Success -> {
                        // Null data, response or list gives an empty list, and null entries are
                        // dropped.
                        val airports = result.value.data?.response?.airportData?.filterNotNull() ?: emptyList()
                        // The list is also stored on LeadGenDataSource.airportList, where it is
                        // shared outside this view model.
                        LeadGenDataSource.airportList = ArrayList(airports)
                        airportListLD.value = airports
                    }
                    is Result.Failure -> result.error.printStackTrace()
                }
            })
    }

    /**
     * Returns the first airport the data source lists for the location, or null when it lists
     * none.
     */
    fun getAirportInGivenLocation(locationId: Int): SearchResult? =
        dataSource.getAirportSearchResults(locationId).firstOrNull()

    fun calculateTripDistance() {
        val points = routePoints
        // Fewer than two points cannot form a route, so an empty DirectionModel is published at
        // once and no request is sent.
        if (points.size < 2) {
            directionUpdateLD.value = DirectionModel()
            return
        }
        val query = hashMapOf(
            "origin" to "place_id:" + points.first().placeId,
            "destination" to "place_id:" + points.last().placeId
        )
        // Points between the ends become waypoints: [A, B, C, D] sends origin A, destination D and
        // waypoints place_id:B|place_id:C.
        if (points.size > 2) {
            query["waypoints"] = points.subList(1, points.lastIndex).joinToString("|") { "place_id:" + it.placeId }
        }
        // requestDirections is inherited from BaseLeadGenViewModel and gets this view model as the
        // listener for the answer.
        requestDirections(this, query)
    }

    // kmIncluded and the trip end time follow the legs of the first route; without a route they
    // stay as they were.
    override fun directionResultUpdate(directionModel: DirectionModel?) {
        val legs = directionModel?.routes?.firstOrNull()?.legs.orEmpty()
        if (legs.isNotEmpty()) {
            // The distances of all legs are added and divided by 1000 with integer division, so
            // legs of 12500 and 3400 give "15"; a leg without a distance counts as 0.
            kmIncluded = (legs.sumOf { it.distance?.distanceValue ?: 0 } / 1000).toString()
            val seconds = legs.sumOf { it.duration?.durationValue ?: 0 }
            // The start is cloned so that adding the trip seconds leaves startTime unchanged; with
            // no start the end time becomes null. For example, 10:00 plus 5400 seconds gives
            // 11:30.
            tripEndTime = startTime?.let { start ->
                (start.clone() as Calendar).also { it.add(Calendar.SECOND, seconds) }
            }
        }
        // postValue lets this callback run off the main thread; a null model is published as an
        // empty one.
        directionUpdateLD.postValue(directionModel ?: DirectionModel())
    }

    override fun directionResultError(error: Throwable?) {
        // On error the fields keep their values and an empty model is published, so observers
        // still get an answer.
        error?.printStackTrace()
        directionUpdateLD.postValue(DirectionModel())
    }
}
