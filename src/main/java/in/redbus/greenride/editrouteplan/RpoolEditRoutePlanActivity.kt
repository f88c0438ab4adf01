/*
 * Reuses the ride creation screen to edit an existing route plan, with the form filled in from
 * that plan. onCreate asks the presenter for location and vehicle config. When that succeeds, the
 * plan for the intent's RIDE_OPTION_ID is fetched, stored in routePlanData and copied into the
 * inherited form state (source, destination, seats, fare, days, date). Tapping the main button, or
 * picking a fare, builds a new CreateRoutePlan from that form state. Drivers then go through the
 * vehicle and helmet choice to a route screen, while other plans go to the presenter's
 * updateRideOption, whose confirmation and result callbacks return here.
 */
package `in`.redbus.greenride.editrouteplan

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.data.objects.wheels.Vehicle
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.L
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.home.RpoolRideFindOrOfferRideCreationActivity
import `in`.redbus.greenride.homescreen.ExtraHelmetBSDialog
import `in`.redbus.greenride.models.CreateRoutePlanResponse
import `in`.redbus.greenride.models.LocationAndVehicleConfigResponse
import `in`.redbus.greenride.root.RpoolGenricDialog
import `in`.redbus.greenride.utils.DialogUtils
import `in`.redbus.greenride.utils.getRoutePlan
import `in`.redbus.greenride.utils.navigateToEditRoute
import `in`.redbus.greenride.utils.navigateToEditRouteSelection
import `in`.redbus.greenride.utils.navigateToVehicleConfigScreen
import java.util.Calendar

class RpoolEditRoutePlanActivity : RpoolRideFindOrOfferRideCreationActivity(), RpoolEditRoutePlanContract.View {
    /**
     * Created in onCreate and released in onDestroy; it drives both network calls and the update.
     */
    private lateinit var editRoutePresenter: RpoolEditRoutePlanContract.Presenter
    /**
     * Set only in onRoutePlanSuccess, so every method that reads it depends on the plan having
     * loaded.
     */
    private lateinit var routePlanData:CreateRoutePlan
    /**
     * Replaced by each showProgress call, so hideProgress dismisses only the latest dialog.
     */
    lateinit var progressDialogFragment: ProgressDialogFragment

    companion object{
       const val  REQ_CODE = 8
        /**
         * Used both as the RIDE_TYPE intent value and to compare against a plan's rideFor.
         */
        const val OFFER_RIDE = 1
        const val FIND_RIDE  = 2
    }
    override fun onClick(v: View?) {
        // The submit button starts the edit flow; every other click is left to the base creation
        // screen.
        when(v?.id){
            `in`.redbus.android.greenride.R.id.btn_find_or_offer_ride->{
               navigateToEditVehicleOrRoute()
            }
            else -> {
                super.onClick(v)
            }
        }
    }

    override fun getViewContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.edit_route).lowercase()
        editRoutePresenter = RpoolEditRoutePlanPresenter(this)
        editRoutePresenter.getLocationAndVehicleConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        editRoutePresenter.clearResources()
    }

    private fun navigateToEditVehicleOrRoute(){
        // Taps that arrive before the plan has loaded are ignored, because the code below reads
        // the lateinit plan.
        if(!this::routePlanData.isInitialized)return
        // A missing RIDE_TYPE extra counts as an offered ride. Offers go through vehicle choice;
        // other ride types skip it and pass an empty vehicle id and no helmet.
        if(intent.getIntExtra("RIDE_TYPE", OFFER_RIDE) ==OFFER_RIDE){
            editVehicleDetailForDriver()
        }else{
           editRouteSelection("", false)
        }
    }
    override fun showProgress() {
        progressDialogFragment = ProgressDialogFragment.newInstance(getString(R.string.updating_ride_details))
        progressDialogFragment.show(supportFragmentManager,ProgressDialogFragment::class.java.name)
    }

    override fun hideProgress() {
        if(this::progressDialogFragment.isInitialized){
            progressDialogFragment.dismiss()
        }
    }

    override fun onLocationAndVehicleConfigSuccess(locationAndVehicleConfig: LocationAndVehicleConfigResponse) {
        // Drops a config result that arrives after the screen has started finishing.
        if(isFinishing)return
        super.onLocationAndVehicleConfigSuccess(locationAndVehicleConfig)
        // The vehicle list from the base screen is replaced only by a non-null, non-empty driver
        // list.
        locationAndVehicleConfig.vehicleDriver?.let {
            if(it.isNotEmpty()){
                this.vehicleList = it
            }
        }
        val rideOptionId = intent.getStringExtra("RIDE_OPTION_ID")
        // The plan is requested only after config succeeds, so the vehicle list is already set
        // when the form is filled.
        editRoutePresenter.getRoutePlanDetails(rideOptionId)
    }


    override fun onRoutePlanSuccess(routePlanData: CreateRoutePlan) {
        this.routePlanData =routePlanData
        // The repeat switch is turned on only for a non-empty schedule.
        routePlanData.schedulePlan?.let {
            if(it.isNotEmpty()) {
                createNameOutOfDaysSelected(RpoolUtils.getScheduleDaysInArray(it))
                findViewById<SwitchCompat>(R.id.switchAddOn).isChecked = true
            }
        }
        switchSourceAndDestinationTextColor(true)
        selectedDaysIntArr = RpoolUtils.getScheduleDaysInArray(routePlanData.schedulePlan)
        prefillDataForEditRoute()
    }

    override fun unableToGetRoutePlanDetails(msg: String) {
        RbSnackbar.displaySnackbarError(findViewById<CoordinatorLayout>(R.id.constraint_home),msg, Snackbar.LENGTH_LONG)
    }

    override fun noInternet() {
        RbSnackbar.displaySnackbarError(findViewById<CoordinatorLayout>(R.id.constraint_home),getString(R.string.no_internet),Snackbar.LENGTH_LONG)
    }
    private fun prefillDataForEditRoute(){
        // Both addresses are asserted non-null, so a plan missing either one throws here.
        source = RpoolUtils.getPlaceDataFromAddress(routePlanData.sourceAddress!!)
        destination =  RpoolUtils.getPlaceDataFromAddress(routePlanData.destinationAddress!!)
        fillSourceOrDestination()
        numberOfSeatsSelected = routePlanData.maxSeats
        numberOfSeatsSelected(numberOfSeatsSelected)
        // Intercity rides are priced per seat, others per km
        rideFare = routePlanData.isInterCity.ternary(routePlanData.farePerSeat) ?: routePlanData.farePKM
        isInterCityRide = routePlanData.isInterCity
        setFareView(rideFare)
        setEditflow(true)
        // Multiplied by 1000 so it can be compared with currentTimeMillis, which means
        // creationDate is treated as seconds.
        val creationDate = routePlanData.creationDate * 1000L
        selectedDateAndTimeCalenderInstance = Calendar.getInstance().apply {
            val curTime = System.currentTimeMillis()
            // A start time already in the past is moved to five minutes from now
            timeInMillis = if (curTime > creationDate) {
                curTime + 5 * 60 * 1000
            } else
                creationDate
        }
        // The same formatted text goes into all three date labels, so each layout variant shows
        // the same time.
        val selectedDateAndTimeText = DateUtils.convertEpochToExpectedDateAndTimeFormat(DateUtils.getEpochFromCalender(selectedDateAndTimeCalenderInstance),"MMM dd, h:mm a")
        findViewById<AppCompatTextView>(R.id.tv_date_and_time).text = selectedDateAndTimeText
        findViewById<AppCompatTextView>(R.id.tv_date_and_time_intercity_find_ride).text = selectedDateAndTimeText
        findViewById<AppCompatTextView>(R.id.tv_date_and_time_intercity_give_ride).text = selectedDateAndTimeText
        daysSelected(selectedDaysIntArr,false)
        findViewById<AppCompatButton>(R.id.btn_find_or_offer_ride).text = getString(R.string.update_ride)
       findViewById<AppCompatButton>(R.id.btn_find_or_offer_ride).setTextColor(Color.WHITE)
        findViewById<RelativeLayout>(R.id.rl_day_picker).visibility = View.GONE
        isAddressUpdateRequired = false
        // A rideFor of 1 (the OFFER_RIDE value) is a driver plan, which shows the vehicle list and
        // the edit seat picker. Any other value hides the fare picker and the vehicle section.
        if (routePlanData.rideFor == 1) {
           setVehicleListView(routePlanData.vehicleId)
           findViewById<LinearLayout>(R.id.ll_seat_picker).visibility = View.GONE
           findViewById<LinearLayout>(R.id.ll_edit_seats_picker).visibility = View.VISIBLE
        }else {
           findViewById<LinearLayout>(R.id.ll_fare_picker).visibility = View.GONE
           findViewById<View>(R.id.vehicle_layout).visibility= View.GONE
        }


    }
    private fun isSingleBikePresent() : Boolean {
        // Returns true only when the list holds exactly one vehicle whose type is "BIKE". An empty
        // list, two bikes or a null type all fall back to "CAR" and give false.
        val vehicleType = if (vehicleList.size == 1) (vehicleList[0] as Vehicle).type?:"CAR" else "CAR"
        return "BIKE".equals(vehicleType)
    }

    private fun editVehicleDetailForDriver(){
        // With no saved vehicles the driver is sent to vehicle setup instead of being asked for a
        // choice.
        if (vehicleList.isEmpty())
            navigateToVehicleConfigScreen(this)
        else
            showExtraHelmetDialog()
    }
    private fun showExtraHelmetDialog(){
        // If no vehicle is selected, nothing happens.
        selectedVehicle?.let {
            if (it.type.equals("BIKE")){
                ExtraHelmetBSDialog().apply {
                    // Inside this listener, it still refers to the selected vehicle, because the
                    // lambda's own parameter is named haveHelmet.
                    setOnClickListner {
                            haveHelmet ->
                        if (haveHelmet) {
                            onVehicleConfirmation(it, true)
                        } else {
                            onVehicleConfirmation(it, false)
                        }
                    }
                    // commitAllowingStateLoss lets the dialog be added even after the activity
                    // state has been saved, at the cost of that transaction not being restored.
                    supportFragmentManager.beginTransaction()
                        .add(this, "RpoolShowExtraHelmetDialog")
                        .commitAllowingStateLoss()
                }
            }else{
                onVehicleConfirmation(it, false)
            }
        }
    }

    override fun onVehicleConfirmation(vehicle: Vehicle, haveHelmet : Boolean){
        // Seats are capped at the vehicle's capacity, so 3 seats with a 1-seat bike become 1.
        if(numberOfSeatsSelected >vehicle.seats){
            numberOfSeatsSelected = vehicle.seats
        }
        editRouteSelection(vehicle.id,haveHelmet)
    }

    private fun editRouteSelection(vehicleId: String, haveHelmet : Boolean){
        val rideOptionId = intent.getStringExtra("RIDE_OPTION_ID")
        val createSchedulePlan = getRoutePlanData(vehicleId, rideOptionId,haveHelmet)

           // Driver plans leave this screen for a route screen and finish it. Other plans are sent
           // to the presenter with false, and the confirmation callback later sends them again
           // with true.
           if (routePlanData.rideFor == 1) {
               // The helper returns true when the endpoints are unchanged, so this branch is taken
               // when either endpoint has moved and goes to route selection.
               if(!checkIfSourceAndDestinationChanged(routePlanData)){
                   navigateToEditRouteSelection(this,createSchedulePlan,intent.getBooleanExtra("isUpdatingRoutePlan",false),intent.getStringExtra("RIDE_OPTION_ID") , intent.getBooleanExtra("IS_FROM_MY_BOOKINGS", false),createSchedulePlan.isInterCity)
                   finish()
               }else{
                   // With unchanged endpoints, stored waypoints allow going straight to the route
                   // editor; without them the user still picks a route.
                   if(!createSchedulePlan.wayPoints.isNullOrEmpty()){
                       navigateToEditRoute(this, rideOptionId, createSchedulePlan, true)
                       finish()
                   }else{
                       navigateToEditRouteSelection(this, createSchedulePlan, intent.getBooleanExtra("isUpdatingRoutePlan", false), intent.getStringExtra("RIDE_OPTION_ID"), intent.getBooleanExtra("IS_FROM_MY_BOOKINGS", false), createSchedulePlan.isInterCity)
                       finish()
                   }
               }
           } else {
               editRoutePresenter.updateRideOption(rideOptionId, createSchedulePlan, false)
           }

    }

    /**
     * Combines the current form state with the loaded plan's waypoints and polyline. The days come
     * from the repeat switch together with selectedDaysIntArr, and the other arguments are fixed
     * zeros and empty strings.
     */
    private fun getRoutePlanData(vehicleId: String, rideOptionId: String, haveHelmet: Boolean = false): CreateRoutePlan {
        val dT = DateUtils.getEpochFromCalender(selectedDateAndTimeCalenderInstance)
        val daysList: ArrayList<Int> = ArrayList(RpoolUtils.getScheduleDays(findViewById<SwitchCompat>(R.id.switchAddOn).isChecked, selectedDaysIntArr))
        val createSchedulePlan = getRoutePlan(source,
            destination,
            numberOfSeatsSelected,
            rideType,
            dT,
            daysList,
            0L, vehicleId,0,rideOptionId,"",
            haveHelmet,"",routePlanData.wayPoints,rideFare,isInterCityRide,routePlanData.overviewPolyline)
        return createSchedulePlan
    }

    /**
     * Intercity fares are accepted without validation, unlike intraCityfareSelected. Both update
     * the two fare labels and then continue straight into the submit flow.
     */
    override fun interCityfareSelected(fare: Float) {
        (fareSelectionDialog as BottomSheetDialogFragment).dismiss()
        rideFare = fare
        findViewById<AppCompatTextView>(R.id.tc_fare_selected).text = getString(R.string.text_rupees_word, fare)
        findViewById<AppCompatTextView>(R.id.tc_fare_selected_intercity_give_ride).text = getString(R.string.text_rupees_word, fare)
        navigateToEditVehicleOrRoute()
    }

    override fun intraCityfareSelected(fare: Float) {
        // An invalid fare leaves the sheet open and changes nothing.
        if(!isValidFareInfo(fare))return
        (fareSelectionDialog as BottomSheetDialogFragment).dismiss()
        rideFare = fare
        findViewById<AppCompatTextView>(R.id.tc_fare_selected).text = getString(R.string.text_rupees_word, fare)
        findViewById<AppCompatTextView>(R.id.tc_fare_selected_intercity_give_ride).text = getString(R.string.text_rupees_word, fare)
        navigateToEditVehicleOrRoute()
    }

    override fun onEditRideConfirmed(msg: String?, createPlan: CreateRoutePlan, rideOptionId: String) {
        val message = msg ?: getString(R.string.are_you_sure_want_to_confirm)
        // Two events are chosen by ride type: one is sent when the dialog opens, the other only
        // when the user confirms.
        val gaName =  if(createPlan.rideFor == FIND_RIDE) "rPoolPaxEditRideConfirmationClick" else "rPoolDriverEditRideConfirmationClick"
        RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent(if(createPlan.rideFor == FIND_RIDE) "rPoolPaxEditRideAfterPatchClick" else  "rPoolDriverEditRideAfterPatchClick")
        DialogUtils.showConfirmationForEditRide(this,message,supportFragmentManager,object :RpoolGenricDialog.RpoolGenricDialogCallback{
            override fun onPositiveButtonClicked() {
                // The same plan is sent again with true once the user confirms.
                editRoutePresenter.updateRideOption(rideOptionId,createPlan,true)
                RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent(gaName)
            }

            // Cancelling makes no request, and the plan is left as it is.
            override fun onNegativeButtonClick() {

            }

        })
    }

    override fun onUpdateRideFail(msg: String) {
        // An empty server message is replaced by a generic toast, shown on the application
        // context.
        if(msg.isEmpty()){
            L.showToastAlways(App.getContext(),getString(R.string.something_went_wrong_please_try))
        }else{
            L.showToastAlways(App.getContext(),msg)
        }

    }

    override fun onUpdateRideSuccess(createplan: CreateRoutePlan, dataResp: CreateRoutePlanResponse) {
            // With waypoints present, the user goes to the route editor for the returned ride
            // option id; otherwise to route selection with both flags false.
            if(!createplan.wayPoints.isNullOrEmpty()){
                navigateToEditRoute(this, dataResp.rideOptionId, true)
                finish()
            }else{
                navigateToEditRouteSelection(this, createplan, false, dataResp.rideOptionId, false)
                finish()
            }


    }

     // Returns true when the source and destination are still the ones stored in the plan
     private fun checkIfSourceAndDestinationChanged(routePlanData: CreateRoutePlan) : Boolean {
        // Compares the stored string coordinates with the current numeric ones converted by
        // toString, so only an exact text match counts as unchanged: "12.9" equals 12.9 as text,
        // but "12.90" does not.
        return if (routePlanData.sourceAddress?.lat == source.loc.lat.toString() && routePlanData.sourceAddress?.long == source.loc.lng.toString()
            && routePlanData.destinationAddress?.lat == destination.loc.lat.toString() && routePlanData.destinationAddress?.long == destination.loc.lng.toString()){
            true
        }else{
            false
        }
    }
}
