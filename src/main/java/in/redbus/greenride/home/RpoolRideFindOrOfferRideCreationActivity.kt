/*
 * Collects a ride's source, destination, date and time, seats and fare, then hands them all to
 * route selection. The two places come back from the place search through onActivityResult, told
 * apart by request code. The date and time come from RpoolDateTimePicker's callback, which writes
 * into one shared Calendar. Seats and fare are read from their text boxes only when Continue is
 * tapped. The protected fields and helpers let a subclass prefill the screen before the user
 * continues.
 */
package `in`.redbus.greenride.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.google.android.gms.maps.model.LatLng
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.data.objects.wheels.Vehicle
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.places.PlaceAutoCompleteData
import `in`.redbus.android.util.DateUtils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.homescreen.RpoolPlaceAutoCompleteActivity
import `in`.redbus.greenride.models.LocationAndVehicleConfigResponse
import `in`.redbus.greenride.root.RpoolDateTimePicker
import `in`.redbus.greenride.utils.navigateToPlacesSearch
import `in`.redbus.greenride.utils.navigateToRouteSelection
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Ride creation ("RIDE_TYPE" 1 = offer a ride, 2 = find a ride; "LATITUDE"/"LONGITUDE": where the user is,
 * to bias the place search): source, destination, date and time, seats and fare go on to route selection.
 * The edit-route-plan screen builds on it.
 */
open class RpoolRideFindOrOfferRideCreationActivity : SplitBaseActivity(), View.OnClickListener {

    /**
     * The two request codes must differ, because onActivityResult uses them to decide whether a
     * returned place fills the source or the destination.
     */
    private val sourceRequestCode = 1
    private val destinationRequestCode = 2
    /**
     * Both places stay uninitialised until a place search returns; every read checks isInitialized
     * first, because reading an unset lateinit throws.
     */
    protected lateinit var source: PlaceAutoCompleteData
    protected lateinit var destination: PlaceAutoCompleteData
    /**
     * Replaced in onCreate by the "RIDE_TYPE" extra, which falls back to 1 when the extra is
     * missing.
     */
    protected var rideType = 1
    /**
     * Seats and fare are fallbacks for onContinue: if a box can't be parsed, the last value is
     * kept. For example, seats "abc" gives null from toIntOrNull, so the count stays 1.
     */
    protected var numberOfSeatsSelected = 1
    protected var rideFare = 0f
    protected var isInterCityRide = false
    /**
     * Empty means no repeat days; onContinue copies the array into an ArrayList for route
     * selection.
     */
    protected var selectedDaysIntArr = IntArray(0)
    /**
     * Starts at the current time. The picker callback writes it, showDateAndTime displays it, and
     * onContinue turns it into an epoch.
     */
    protected var selectedDateAndTimeCalenderInstance: Calendar = Calendar.getInstance()
    // The driver's vehicles (from the location and vehicle config) and the one the ride is offered with.
    protected var vehicleList: ArrayList<Vehicle> = ArrayList()
    /**
     * Stays null until setVehicleListView runs, and stays null if the vehicle list is empty then.
     */
    protected var selectedVehicle: Vehicle? = null
    protected var isAddressUpdateRequired = true
    /**
     * Changed only through setEditflow.
     */
    protected var isEditFlow = false
    protected var fareSelectionDialog: DialogFragment? = null

    /**
     * The layout must be set before any findViewById. showDateAndTime runs last so the field
     * starts with the initial calendar time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(javaClass.simpleName)
        setContentView(R.layout.activity_rpool_ride_creation)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rideType = intent.getIntExtra("RIDE_TYPE", 1)
        findViewById<View>(R.id.txt_source).setOnClickListener(this)
        findViewById<View>(R.id.txt_destination).setOnClickListener(this)
        findViewById<View>(R.id.txt_date_time).setOnClickListener(this)
        findViewById<View>(R.id.btn_continue).setOnClickListener(this)
        showDateAndTime()
    }

    override fun onClick(v: View?) {
        // Built again on every click; missing extras give 0.0, 0.0.
        val userLocation = LatLng(intent.getDoubleExtra("LATITUDE", 0.0), intent.getDoubleExtra("LONGITUDE", 0.0))
        when (v?.id) {
            R.id.txt_source -> navigateToPlacesSearch(this, userLocation, null, sourceRequestCode)
            R.id.txt_destination -> navigateToPlacesSearch(this, userLocation, null, destinationRequestCode)
            // The picker receives the current selection and the current epoch; only a successful
            // pick changes the calendar.
            R.id.txt_date_time -> RpoolDateTimePicker.getInstance(
                selectedDateAndTimeCalenderInstance.timeInMillis, DateUtils.getCurrentEpoch(),
                object : RpoolDateTimePicker.RpoolCalendarCallback {
                    override fun onSuccess(epochTime: Long) {
                        // Writes the picked epoch into the shared calendar, then refreshes the
                        // label so the screen matches what onContinue will send.
                        selectedDateAndTimeCalenderInstance.timeInMillis = epochTime
                        showDateAndTime()
                    }
                }).show(supportFragmentManager, "rpoolDateTimePicker")
            R.id.btn_continue -> onContinue()
        }
    }

    private fun showDateAndTime() {
        findViewById<TextView>(R.id.txt_date_time).text = DateUtils.convertEpochToExpectedDateAndTimeFormat(
            DateUtils.getEpochFromCalender(selectedDateAndTimeCalenderInstance), "MMM dd, h:mm a")
    }

    private fun onContinue() {
        // Continue does nothing, with no message, until both places are chosen.
        if (!this::source.isInitialized || !this::destination.isInitialized) return
        // An empty or non-numeric box keeps the earlier count.
        numberOfSeatsSelected = findViewById<EditText>(R.id.et_seats).text.toString().toIntOrNull() ?: numberOfSeatsSelected
        rideFare = findViewById<EditText>(R.id.et_fare).text.toString().toFloatOrNull() ?: rideFare
        // The selected days are copied into a new list; the two empty strings and the false are
        // passed as they stand on every call.
        navigateToRouteSelection(this, source, destination, null, numberOfSeatsSelected,
            DateUtils.getEpochFromCalender(selectedDateAndTimeCalenderInstance), rideType,
            ArrayList(selectedDaysIntArr.toList()), "", "", false, rideFare, isInterCityRide)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The place is read before the result check; a null intent just gives a null place.
        val place = data?.getParcelableExtra<PlaceAutoCompleteData>(RpoolPlaceAutoCompleteActivity.PLACE_AUTO_COMPLETE_DATA)
        // A cancelled search, or a result without a place, keeps the earlier choice and its label.
        if (resultCode != RESULT_OK || place == null) return
        // A result with any other request code changes nothing.
        if (requestCode == sourceRequestCode) {
            source = place
            findViewById<TextView>(R.id.txt_source).text = place.name
        } else if (requestCode == destinationRequestCode) {
            destination = place
            findViewById<TextView>(R.id.txt_destination).text = place.name
        }
    }

    open fun onLocationAndVehicleConfigSuccess(locationAndVehicleConfig: LocationAndVehicleConfigResponse) {
        // A null vehicleDriver keeps the list that was already there.
        locationAndVehicleConfig.vehicleDriver?.let { vehicleList = it }
    }

    /**
     * Lets a subclass show places it set directly, without a search result; an unset place leaves
     * its label alone.
     */
    protected fun fillSourceOrDestination() {
        if (this::source.isInitialized) findViewById<TextView>(R.id.txt_source).text = source.name
        if (this::destination.isInitialized) findViewById<TextView>(R.id.txt_destination).text = destination.name
    }

    /** Chosen places show in the text colour, unchosen ones in the hint colour. */
    protected fun switchSourceAndDestinationTextColor(isSelected: Boolean) {
        val color = if (isSelected) Color.BLACK else Color.GRAY
        findViewById<TextView>(R.id.txt_source).setTextColor(color)
        findViewById<TextView>(R.id.txt_destination).setTextColor(color)
    }

    /**
     * Keeps the field and the box in step, so the value parsed again at Continue is the same
     * count.
     */
    protected fun numberOfSeatsSelected(seats: Int) {
        numberOfSeatsSelected = seats
        findViewById<EditText>(R.id.et_seats).setText(seats.toString())
    }

    /**
     * Writes only the box; rideFare changes when onContinue parses it. For example, 50f shows
     * "50.0", which parses back to 50.0.
     */
    protected fun setFareView(fare: Float) {
        findViewById<EditText>(R.id.et_fare).setText(fare.toString())
    }

    protected fun setEditflow(isEdit: Boolean) {
        isEditFlow = isEdit
    }

    /** The repeat days (Calendar day numbers, GUESS) are kept; showNames also writes their names on the repeat switch. */
    protected fun daysSelected(days: IntArray, showNames: Boolean) {
        selectedDaysIntArr = days
        if (showNames) createNameOutOfDaysSelected(days)
    }

    protected fun createNameOutOfDaysSelected(days: IntArray) {
        val names = DateFormatSymbols().shortWeekdays
        // shortWeekdays is indexed 1 to 7, and the filter drops any other number. In an English
        // locale, [2, 4] shows "Mon, Wed".
        findViewById<TextView>(R.id.switchAddOn)?.text = days.filter { it in 1..7 }.joinToString(", ") { names[it] }
    }

    /** Selects the vehicle with vehicleId, or the first one. */
    protected fun setVehicleListView(vehicleId: String) {
        // With no id match it falls back to the first vehicle; an empty list gives null.
        selectedVehicle = vehicleList.find { it.id == vehicleId } ?: vehicleList.firstOrNull()
    }

    /**
     * Zero or negative fares fail.
     */
    protected fun isValidFareInfo(fare: Float): Boolean = fare > 0

    /**
     * The toolbar's up arrow acts like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
