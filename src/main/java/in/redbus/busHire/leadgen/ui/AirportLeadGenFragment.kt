/*
 * Drives an airport bus-hire request form with two tabs: airport pickup (an airport, then
 * destinations) and airport drop (pickup points, then an airport). Tab taps, card listeners and
 * search callbacks write the user's choices into AirportLeadGenViewModel. On submit, each
 * validator writes a validity flag into the view model and marks its own field. When every flag
 * holds, the view model computes the trip distance, and the direction observer then opens the trip
 * summary screen with values read back from the view model. The pickup/drop, start-time and
 * passenger layouts are inflated into container_layout at runtime, so each setup method must run
 * before its views are read.
 */
package `in`.redbus.busHire.leadgen.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.mapsdk.distance_direction.data.DirectionModel
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.adapter.LocationListAdapter
import `in`.redbus.busHire.leadgen.model.SearchResult
import `in`.redbus.busHire.leadgen.util.SimpleItemTouchHelperCallback
import `in`.redbus.busHire.leadgen.viewmodel.AirportLeadGenViewModel
import `in`.redbus.busHire.srp.adapter.RouteDotIndicatorAdapter
import `in`.redbus.busHire.srp.util.UIUtils
import java.util.Calendar
import android.widget.TextView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Button

const val LOCATION_ERROR_CODE = 111

/**
 * The fragment is itself the click listener for every clickable view it wires up, and onClick
 * routes each tap by view id.
 */
internal class AirportLeadGenFragment : BusBaseFragment(), View.OnClickListener {

    /**
     * Created lazily on first access and scoped to this fragment. The factory builds the instance
     * through AirportLeadGenViewModelProvider.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory(AirportLeadGenViewModelProvider)).get(
            AirportLeadGenViewModel::class.java
        )
    }
    /**
     * Holds the drag helper for the destination list only. The pickup list's helper is attached in
     * setUpAirportDrop but not kept here.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.airport_lead_gen_fragment, container, false)
    }

    /**
     * Sends the screen-view event, registers the observers, starts the view setup and only then
     * starts the airport-list and safety-status fetches.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireAirportFormScreenView()
        initObservers()
        initView()
        viewModel.fetchAirportList()
        viewModel.fetchSafetyPlusStatus()
    }

    override fun onClick(v: View?) {
        // The ids matched here come from the `in`.redbus.android.busHire.R class, not this
        // module's R.
        when (v?.id) {
            `in`.redbus.android.busHire.R.id.back_btn -> {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendTripDetailBackTap("Airport_Form")
                activity?.let {
                    UIUtils.hideKeyboard(it)
                }
                navigationController?.popTopFragment()
            }

            // Appends an empty destination row whose label ends with the chosen airport's name,
            // then rechecks whether the add button may stay visible.
            `in`.redbus.android.busHire.R.id.add_another_location_tv -> {
                val destinationListAdapter = destination_list.adapter as? LocationListAdapter
                destinationListAdapter?.let {
                    val bulletLabel =
                        getString(R.string.enter_next_destination_location_in_bh) + viewModel.airportPickup?.locationDetail?.name
                    it.addLocationRow(bulletLabel)
                }

                handleAddAnotherDestinationLocationButtonVisibility()
            }
            // Mirrors the destination case for the drop tab's pickup list, labelled with the first
            // pickup's name.
            `in`.redbus.android.busHire.R.id.add_another_pickup_location_tv -> {
                val pickUpListAdapter = pickup_list.adapter as? LocationListAdapter
                pickUpListAdapter?.let {
                    val bulletLabel =
                        getString(R.string.enter_next_pickup_location_in_bh) + viewModel.firstPickup?.locationDetail?.name
                    it.addLocationRow(bulletLabel)
                }

            handleAddAnotherPickUpLocationButtonVisibility()
            }
            `in`.redbus.android.busHire.R.id.view_vehicles_btn -> {
                // The keyboard is hidden first so the error states set by validation are not
                // covered.
                hideKeyBoard()
                validateEnteredData()
            }

            `in`.redbus.android.busHire.R.id.airport_pickup -> {
                // Acts only when switching from drop to pickup, so tapping the active tab changes
                // nothing.
                if (!viewModel.isAirPortPickUp) {
                    viewModel.setAirPortPickUp(true)

                    // Restyles the pickup tab as selected and the drop tab as unselected, clears
                    // the bottom dots of the destination list's last row and clears all field
                    // errors, then shows the pickup section.
                    context?.let {
                        airport_pickup.setBackgroundResource(R.drawable.bg_charcoal_grey_rounded_corner_rectangle_with_large_radius)
                        airport_pickup.setTextColor(ContextCompat.getColor(it, R.color.white_bh))

                        airport_drop.setBackgroundResource(R.drawable.bg_white_right_rounded_corner_with_dark_outline)
                        airport_drop.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.charcoal_grey_bh
                            )
                        )

                        (destination_list.adapter as? LocationListAdapter)?.setLastLocationsBottomDotsStatus(
                            false
                        )
                        hideError()

                    }
                    airport_pickup_container.visibility = View.VISIBLE
                    airport_drop_container.visibility = View.GONE

                    // The notice depends on the active tab's location, so it is re-evaluated after
                    // each switch.
                    handleSocialDistancingText()
                }
            }
            `in`.redbus.android.busHire.R.id.airport_drop -> {
                // Acts only when switching from pickup to drop. It restyles both tabs the other
                // way round and swaps which container is visible.
                if (viewModel.isAirPortPickUp) {
                    viewModel.setAirPortPickUp(false)
                    context?.let {
                        airport_drop.setBackgroundResource(R.drawable.bg_charcoal_grey_rounded_corner_rectangle_with_large_radius)
                        airport_drop.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.white_bh
                            )
                        )

                        airport_pickup.setBackgroundResource(R.drawable.bg_white_left_rounded_corner_with_dark_outline)
                        airport_pickup.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.charcoal_grey_bh
                            )
                        )
                        airport_pickup_container.visibility = View.GONE
                        airport_drop_container.visibility = View.VISIBLE
                    }

                    handleSocialDistancingText()
                    hideError()
                }
            }
        }
    }

    /**
     * Clears error marks on both tabs' fields and on the start-time and passenger fields, so
     * errors from the tab just left do not linger.
     */
    private fun hideError() {
        hideAirportPickupError()
        hideAirportDropError()
        hideTimeAndNumOfPassengerError()
    }

    /**
     * Both observers use viewLifecycleOwner, so they stop receiving values once the fragment's
     * view is destroyed.
     */
    private fun initObservers() {
        viewModel.airportListLDState.observe(viewLifecycleOwner, AirportListObserver)

        // Emits after calculateTripDistance finishes. The observer undoes what validateEnteredData
        // set up: it hides the progress bar and re-enables the submit button after navigating.
        viewModel.directionUpdateLDState.observe(viewLifecycleOwner, Observer<DirectionModel> {
            progress_bar.visibility = View.GONE
            hideKeyBoard()
            goToTripSummaryPage()
            view_vehicles_btn.isEnabled = true
        })
    }

    /**
     * The progress bar is shown here; the direction observer hides it. The runnable is posted on
     * the toolbar title after 100 ms.
     */
    private fun initView() {
        progress_bar.visibility = View.VISIBLE
        setUpToolBar()
        tool_bar_title_tv.postDelayed(InitViewRunnable(fragment = this), 100L)
    }

    /**
     * Saves the passenger count before launching the summary screen. Text that does not parse as
     * an integer is stored as 0.
     */
    private fun goToTripSummaryPage() {
        viewModel.setNumberOfPeople(
            (number_of_passengers_layout as? CustomEditTextWithErrorLayout)?.getValue()?.toIntOrNull() ?: 0
        )
        // Unset start or end times are sent as 1L. The return list is always empty and isAirport
        // is always true for this form.
        navigationController?.launchLeadGenTripSummaryScreen(
            tripType = context?.getString(R.string.airport_bh) ?: "",
            tripDetail = viewModel.tripDetail,
            departureList = viewModel.departureList,
            returnList = arrayListOf(),
            dojStart = viewModel.startTime?.timeInMillis ?: 1L,
            dojEnd = viewModel.tripEndTime?.timeInMillis ?: 1L,
            numberOfPeople = viewModel.numberOfPeople,
            kmIncluded = viewModel.kmIncluded,
            boardingPoint = viewModel.boardingPoint,
            boardingPointID = viewModel.boardingPointId,
            destinationCity = viewModel.destinationCity,
            destinationID = viewModel.destinationCityId,
            onWarViaRoutes = viewModel.onWardViaRoutes,
            isAirport = true
        )
    }

    private fun setUpToolBar() {
        tool_bar_title_tv.text = context?.getString(R.string.airport_bh)

        back_btn.setOnClickListener(this)
    }

    /**
     * Registers the fragment on the add-another, submit and tab views. The views must already be
     * in the hierarchy, because each property does a fresh findViewById.
     */
    internal fun setClickListeners() {
        add_another_location_tv.setOnClickListener(this)
        add_another_pickup_location_tv.setOnClickListener(this)
        view_vehicles_btn.setOnClickListener(this)

        handleTabClick()
    }

    private fun handleTabClick() {
        airport_pickup.setOnClickListener(this)
        airport_drop.setOnClickListener(this)
    }

    /**
     * Every validator for the active tab runs, plus start time and passengers, so each bad field
     * shows its own error even when an earlier one already failed.
     */
    private fun validateEnteredData() {
        if (viewModel.isAirPortPickUp) {
            validateAirportPickup()
        } else {
            validateAirportDrop()
        }
        validateStartTime()
        validateNumberOfPassengers()

        // The button is disabled while the distance request runs, so repeated taps cannot start a
        // second request. The direction observer re-enables it.
        if (viewModel.hasUserEnteredAllValidData()) {
            RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendProceedTap("Airport_Form")
            progress_bar.visibility = View.VISIBLE
            view_vehicles_btn.isEnabled = false
            viewModel.calculateTripDistance()
        }

    }

    /**
     * The layout is inflated without a parent and added to container_layout. The two setup calls
     * after it find the cards and lists by id, so they must come after addView.
     */
    internal fun setUpAirportPickUpDrop() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.airport_lead_gen_pickup_and_drop_layout, null, false)
        container_layout.addView(view)

        setUpAirportPickup()
        setUpAirportDrop()
    }

    /**
     * isEnteredDataValid returns a pair: the first value is the validity and the second is the
     * error text shown on failure. The result sets the view model's airport-pickup flag.
     */
    private fun validateAirportPickup() {
        (pickup_card_layout as? CustomEditTextWithErrorLayout)?.let {
            val enteredData = it.isEnteredDataValid()
            if (enteredData.first) {
                viewModel.setHasValidAirportPickupLocation(true)
                it.setValidState()
            } else {
                viewModel.setHasValidAirportPickupLocation(false)
                it.setErrorState(enteredData.second)
            }
        }

        // Destinations count as invalid when the list has no LocationListAdapter.
        viewModel.setHasValidDestinationLocations(
            destination_list.let { v ->
                val adapter = v.adapter as? LocationListAdapter
                adapter?.validateLocations() ?: false
            }
        )
    }

    /**
     * The drop tab checks three things in turn: the first pickup card, the extra pickup rows and
     * the destination airport card. Each one sets its own view model flag.
     */
    private fun validateAirportDrop() {
        (first_pickup_card_layout as? CustomEditTextWithErrorLayout)?.let {
            val enteredData = it.isEnteredDataValid()
            if (enteredData.first) {
                viewModel.setHasValidFirstPickup(true)
                it.setValidState()
            } else {
                viewModel.setHasValidFirstPickup(false)
                it.setErrorState(enteredData.second)
            }
        }

        viewModel.setHasValidPickUpLocations(
            pickup_list.let { v ->
                val adapter = v.adapter as? LocationListAdapter
                adapter?.validateLocations() ?: false
            }
        )

        (airport_drop_card_layout as? CustomEditTextWithErrorLayout)?.let {
            val enteredData = it.isEnteredDataValid()
            if (enteredData.first) {
                viewModel.setHasValidAirportDropLocation(true)
                it.setValidState()
            } else {
                viewModel.setHasValidAirportDropLocation(false)
                it.setErrorState(enteredData.second)
            }
        }
    }

    /**
     * Sets up the airport card with AirportPickupListener, then builds the destination list. The
     * list's adapter starts with one blank SearchResult row, so there is always a field to tap.
     */
    private fun setUpAirportPickup() {
        val pickUpListener = AirportPickupListener(this)

        (pickup_card_layout as? CustomEditTextWithErrorLayout)?.initialize(
            topLabelTitle = context?.getString(R.string.airport_bh) ?: "",
            topLabelActualValue = 0,
            topLabelHint = getString(R.string.enter_or_select_airport_bh),
            editTextHint = context?.getString(R.string.your_pickup_can_not_be_empty_bh) ?: "",
            rightIconVisibility = true,
            editTextLeftIcon = R.drawable.ic_pickup_without_padding_bh,
            callback = pickUpListener
        )

        (pickup_card_layout as? CustomEditTextWithErrorLayout)?.let {
            // Posted 100 ms later on the card itself.
            it.postDelayed(AirportPickupSetupRunnable(this), 100L)
        }

        // Called by the adapter when its rows change. It copies the rows into the view model and
        // rechecks the add button limit.
        val listener = {
            viewModel.setDestinations(
                destination_list.let { v ->
                    val adapter = v.adapter as? LocationListAdapter
                    adapter?.locations ?: arrayListOf()
                }
            )
            handleAddAnotherDestinationLocationButtonVisibility()
        }
        // The row-tap lambda opens the location search only after an airport is chosen. Otherwise
        // it puts an error on the airport card. The search is centred on the chosen airport with
        // strict bounds, and row 0 gets its own hint text.
        val locationListAdapter = LocationListAdapter(
            arrayListOf(SearchResult()),
            "destination",
            { position: Int, isSearchLocationPage: Boolean, searchResultCallBackToAdapter: (location: SearchResult, shouldSubmitList: Boolean) -> Unit ->
                if (viewModel.airportPickup != null) {
                    navigationController?.launchLocationSearchScreen(
                        tripType = getString(R.string.airport_bh),
                        shouldShowLocationUnserviceableDialog = true,
                        availableInCities = viewModel.cityListAsAString,
                        targetFragment = this@AirportLeadGenFragment,
                        requestCode = 1,
                        hintText = getString(if (position == 0) R.string.enter_exact_destination_location_bh else R.string.add_another_destination_bh),
                        customLocation = viewModel.airportPickup,
                        airportLeadGenType = "airport_pickup",
                        strictBoundEnabled = true,
                        searchResultCallBack = AirportDestinationSelectHandler(
                            this,
                            position,
                            isSearchLocationPage,
                            searchResultCallBackToAdapter
                        )
                    )
                } else {
                    (pickup_card_layout as? CustomEditTextWithErrorLayout)?.setErrorState(getString(R.string.please_select_airport_first_bh))
                }
            },
            listener
        )
        // Turns off the bottom dots of the last row, so the list starts without a trailing
        // connector.
        locationListAdapter.setLastLocationsBottomDotsStatus(false)

        destination_list.let {
            it.adapter = locationListAdapter
            it.layoutManager = LinearLayoutManager(context)

            val callback = SimpleItemTouchHelperCallback(locationListAdapter)
            // The SimpleItemTouchHelperCallback wraps the same adapter, so drag gestures act on
            // the adapter's own list.
            itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper?.attachToRecyclerView(it)
        }
    }

    /**
     * Sets up the drop tab: the first pickup card, a pickup list that starts with no rows, and a
     * mandatory destination airport card.
     */
    private fun setUpAirportDrop() {
        val pickUpListener = AirportFirstPickupEditCardListener(this)

        (first_pickup_card_layout as? CustomEditTextWithErrorLayout)?.initialize(
            topLabelTitle = "",
            topLabelActualValue = 0,
            topLabelHint = getString(R.string.enter_exact_pickup_location_bh),
            editTextHint = getString(R.string.your_pickup_can_not_be_empty_bh),
            topMargin = resources.getDimensionPixelOffset(R.dimen.dimen_8dp),
            editTextLeftIcon = R.drawable.ic_pickup_without_padding_bh,
            rightIconVisibility = true,
            callback = pickUpListener
        )

        val listener = {
            viewModel.setPickUpLocations(
                pickup_list.let { v ->
                    val adapter = v.adapter as? LocationListAdapter
                    adapter?.locations ?: arrayListOf()
                }
            )
            handleAddAnotherPickUpLocationButtonVisibility()
        }

        // Row taps open a strict-bounded search centred on the first pickup. The result goes to
        // AirportDropSearchResultCallback for that row's position.
        val locationListAdapter = LocationListAdapter(
            arrayListOf(),
            "pickup",
            { position: Int, isSearchLocationPage: Boolean, searchResultCallBackToAdapter: (location: SearchResult, shouldSubmitList: Boolean) -> Unit ->
                navigationController?.launchLocationSearchScreen(
                    tripType = getString(R.string.airport_bh),
                    shouldShowLocationUnserviceableDialog = true,
                    availableInCities = viewModel.cityListAsAString,
                    targetFragment = this@AirportLeadGenFragment,
                    requestCode = 1,
                    hintText = getString(if (position == 0) R.string.enter_exact_pickup_location_bh else R.string.add_another_destination_bh),
                    customLocation = viewModel.firstPickup,
                    airportLeadGenType = "airport_drop",
                    strictBoundEnabled = true,
                    searchResultCallBack = AirportDropSearchResultCallback(
                        this,
                        position,
                        searchResultCallBackToAdapter
                    )
                )
            },
            listener
        )

        pickup_list.let {
            it.adapter = locationListAdapter
            it.layoutManager = LinearLayoutManager(context)

            // Pushes the adapter's list, empty at this point, into the view model at once. This
            // way pickUpLocations reflects the list before any row change.
            viewModel.setPickUpLocations(
                pickup_list.let { v ->
                    val adapter = v.adapter as? LocationListAdapter
                    adapter?.locations ?: arrayListOf()
                }
            )

            val callback = SimpleItemTouchHelperCallback(locationListAdapter)
            ItemTouchHelper(callback).attachToRecyclerView(it)
        }

        val airportDropListener = AirportDropEditCardListener(this)

        (airport_drop_card_layout as? CustomEditTextWithErrorLayout)?.initialize(
            topLabelTitle = context?.getString(R.string.airport_bh) ?: "",
            topLabelActualValue = 0,
            topLabelHint = getString(R.string.enter_or_select_airport_bh),
            editTextHint = getString(R.string.airport_cannot_be_empty_bh),
            isMandatory = true,
            topMargin = resources.getDimensionPixelOffset(R.dimen.dimen_24),
            editTextLeftIcon = R.drawable.ic_destination_without_padding_bh,
            callback = airportDropListener
        )
    }

    /**
     * Resets the airport card to its normal state and clears the destination rows' errors.
     */
    private fun hideAirportPickupError() {
        (pickup_card_layout as? CustomEditTextWithErrorLayout)?.setNormalState()
        (destination_list.adapter as? LocationListAdapter)?.resetError()
    }

    /**
     * Resets both drop-tab cards and clears the pickup rows' errors.
     */
    private fun hideAirportDropError() {
        (first_pickup_card_layout as? CustomEditTextWithErrorLayout)?.setNormalState()
        (airport_drop_card_layout as? CustomEditTextWithErrorLayout)?.setNormalState()
        (pickup_list.adapter as? LocationListAdapter)?.resetError()
    }

    /**
     * Restores the default quote notice with a blue background.
     */
    private fun hideSocialDistancingText() {
        social_distancing_tv.text = getString(R.string.we_will_share_quotes_based_on_this_bh)
        social_distancing_tv.setBackgroundResource(R.drawable.bg_blue_rounded_corner_rectangle_bh)
    }

    /**
     * Switches to the social-distancing quote notice with an orange outlined background.
     */
    private fun showSocialDistancingText() {
        social_distancing_tv.text =
            getString(R.string.we_will_share_quotes_as_per_social_distancing_norms_bh)
        social_distancing_tv.setBackgroundResource(R.drawable.bg_orange_rounded_corner_with_outline)
    }

    /**
     * Shows the social-distancing notice when the active tab's location is set and its coefficient
     * is below 1. A missing coefficient counts as 0.0. For example, a coefficient of 0.5 or none
     * shows the notice, and 1.0 hides it. With no location chosen, the default notice is shown.
     */
    internal fun handleSocialDistancingText() {
        if (viewModel.isAirPortPickUp) {
            if (viewModel.airportPickup != null && viewModel.airportPickup?.locationDetail?.socialDistancingCoefficient
                    ?: 0.0 < 1
            ) {
                showSocialDistancingText()
            } else {
                hideSocialDistancingText()
            }

        } else {
            if (viewModel.firstPickup != null && viewModel.firstPickup?.locationDetail?.socialDistancingCoefficient
                    ?: 0.0 < 1
            ) {
                showSocialDistancingText()
            } else {
                hideSocialDistancingText()
            }
        }
    }

    /**
     * The button shows while fewer than 5 pickup points are stored: 4 shows it, 5 hides it along
     * with its dot strip.
     */
    internal fun handleAddAnotherPickUpLocationButtonVisibility() {
        if (viewModel.pickUpLocations.size < 5) {
            add_another_pickup_location_tv.visibility = View.VISIBLE
            add_another_pickup_dot_recyclerview.visibility = View.VISIBLE
            add_another_pickup_location_tv.text = getString(R.string.add_another_location_in_bh) + viewModel.firstPickup?.locationDetail?.name
        } else {
            add_another_pickup_location_tv.visibility = View.GONE
            add_another_pickup_dot_recyclerview.visibility = View.GONE
        }
    }

    /**
     * The destination limit is 6: with 5 stored the button shows, with 6 it hides.
     */
    internal fun handleAddAnotherDestinationLocationButtonVisibility() {
        if (viewModel.destinations.size < 6) {
            add_another_location_tv.visibility = View.VISIBLE
            add_another_dot_recyclerview.visibility = View.VISIBLE
            add_another_location_tv.text = getString(R.string.add_another_location_in_bh) + viewModel.airportPickup?.locationDetail?.name
        } else {
            add_another_location_tv.visibility = View.GONE
            add_another_dot_recyclerview.visibility = View.GONE
        }
    }

    /**
     * Shows the pickup add button and fills its dot strip to the height it has room for.
     */
    internal fun showAddAnotherPickupButton() {
        add_another_pickup_location_tv.visibility = View.VISIBLE
        add_another_pickup_dot_recyclerview.visibility = View.VISIBLE

        val dotListAdapter = RouteDotIndicatorAdapter()
        add_another_pickup_dot_recyclerview.layoutManager =
            LinearLayoutManager(dot_recyclerview.context)

        add_another_pickup_dot_recyclerview.adapter = dotListAdapter

        // Runs after the next layout pass, when the visible positions are known. If the last fully
        // visible position is 3, setNumberOfDots gets 4. A result of NO_POSITION leaves the dots
        // unset.
        add_another_pickup_dot_recyclerview.post {
            val layoutManager =
                add_another_pickup_dot_recyclerview.layoutManager as? LinearLayoutManager
            val numberOfDots = layoutManager?.findLastCompletelyVisibleItemPosition()
            if (numberOfDots != null && numberOfDots != RecyclerView.NO_POSITION) {
                dotListAdapter.setNumberOfDots(numberOfDots + 1)
            }
        }
    }

    /**
     * Resets the passenger and start-time fields to their normal state.
     */
    private fun hideTimeAndNumOfPassengerError() {
        (number_of_passengers_layout as? CustomEditTextWithErrorLayout)?.setNormalState()
        (start_time_layout as? CustomEditTextWithErrorLayout)?.setNormalState()
    }

    /**
     * Inflates the start-time layout into container_layout before start_time_layout can be looked
     * up. StartTimeListener opens the date picker.
     */
    internal fun setUpStartTime() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.local_trip_start_time_layout, null, false)
        container_layout.addView(view)

        val startTimeListener = StartTimeListener(fragment = this)

        (start_time_layout as? CustomEditTextWithErrorLayout)?.initialize(
            topLabelTitle = context?.getString(R.string.starting_time_bh) ?: "",
            topLabelActualValue = 1,
            topLabelHint = context?.getString(R.string.date_and_time_bh) ?: "",
            editTextHint = context?.getString(R.string.enter_date_and_time_bh) ?: "",
            topMargin = resources.getDimensionPixelSize(R.dimen.dimen_16dp),
            callback = startTimeListener
        )
    }

    /**
     * Inflates the passenger layout, then sets it up as a number-only field.
     * NumberOfPassengersListener receives the same layout instance.
     */
    internal fun setUpNumberOfPassengers() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.local_trip_number_of_passengers_layout, null, false)
        container_layout.addView(view)

        (number_of_passengers_layout as? CustomEditTextWithErrorLayout)?.let {
            val numberOfPassengersListener = NumberOfPassengersListener(it, this)

            it.initialize(
                topLabelTitle = context?.getString(R.string.number_of_passengers_bh) ?: "",
                topLabelActualValue = 2,
                topLabelHint = context?.getString(R.string.maximum_of_60_passengers_bh) ?: "",
                editTextHint = context?.getString(R.string.enter_number_of_passengers_bh) ?: "",
                topMargin = resources.getDimensionPixelSize(R.dimen.dimen_16dp),
                callback = numberOfPassengersListener,
                editTextInputType = "number",
                imeOptions = 6
            )
        }
    }

    /**
     * The start time must be at least 5 hours from now. At 10:00, a pick at 14:00 fails with an
     * error naming 15:00, while 15:30 passes.
     */
    private fun validateStartTime() {
        (start_time_layout as? CustomEditTextWithErrorLayout)?.let {
            val enteredData = it.isEnteredDataValid()
            if (enteredData.first) {
                val minimumTime = Calendar.getInstance()
                minimumTime.add(Calendar.HOUR_OF_DAY, 5)

                // The explicit null check is kept beside the !! call, and the annotation silences
                // the compiler's warning about it.
                @Suppress("SENSELESS_COMPARISON")
                if (viewModel.startTime != null && viewModel.startTime!!.before(minimumTime)) {
                    viewModel.setHasValidStartTime(false)
                    val error =
                        getString(R.string.please_selects_a_date_after_bh) + viewModel.getFormattedTime(
                            minimumTime
                        ) + getString(R.string.exclaimation_mark_bh)
                    it.setErrorState(error)
                } else {
                    viewModel.setHasValidStartTime(true)
                    it.setValidState()
                }
            } else {
                viewModel.setHasValidStartTime(false)
                it.setErrorState(enteredData.second)
            }
        }
    }

    /**
     * Passes only when the text parses to a positive integer. Text that does not parse becomes 0
     * and gets the cannot-be-zero error.
     */
    private fun validateNumberOfPassengers() {
        (number_of_passengers_layout as? CustomEditTextWithErrorLayout)?.let {
            val enteredData = it.isEnteredDataValid()
            if (enteredData.first) {
                val numberOfPassengers =
                    (number_of_passengers_layout as? CustomEditTextWithErrorLayout)?.getValue()?.toIntOrNull() ?: 0
                when {
                    numberOfPassengers <= 0 -> {
                        viewModel.setHasValidNumberOfPassengers(false)
                        it.setErrorState(getString(R.string.number_of_passengers_cannot_be_zero_bh))
                    }

                    else -> {
                        viewModel.setHasValidNumberOfPassengers(true)
                        it.setValidState()
                    }
                }
            } else {
                viewModel.setHasValidNumberOfPassengers(false)
                it.setErrorState(enteredData.second)
            }
        }
    }

    // A view whose location cannot be found is treated as clipped; else it is clipped when it
    // reaches past the visible window (the keyboard excluded).
    fun isViewClipped(view: View): Boolean {
        val location = UIUtils.locateView(view)
        return if (location != null) {
            location.top < 0 || location.bottom > Rect().also { view.getWindowVisibleDisplayFrame(it) }.bottom
        } else {
            true
        }
    }
}

// Views of airport_lead_gen_fragment, airport_lead_gen_pickup_and_drop_layout, local_trip_number_of_passengers_layout, local_trip_start_time_layout, looked up by id in place of the synthetic view properties.
private val AirportLeadGenFragment.add_another_dot_recyclerview get() = requireView().findViewById<RecyclerView>(R.id.add_another_dot_recyclerview)
/**
 * Each property repeats the lookup on every access and throws through requireView when no view
 * exists.
 */
private val AirportLeadGenFragment.add_another_location_tv get() = requireView().findViewById<TextView>(R.id.add_another_location_tv)
private val AirportLeadGenFragment.add_another_pickup_dot_recyclerview get() = requireView().findViewById<RecyclerView>(R.id.add_another_pickup_dot_recyclerview)
private val AirportLeadGenFragment.add_another_pickup_location_tv get() = requireView().findViewById<TextView>(R.id.add_another_pickup_location_tv)
private val AirportLeadGenFragment.airport_drop get() = requireView().findViewById<TextView>(R.id.airport_drop)
private val AirportLeadGenFragment.airport_drop_container get() = requireView().findViewById<View>(R.id.airport_drop_container)
private val AirportLeadGenFragment.airport_pickup get() = requireView().findViewById<TextView>(R.id.airport_pickup)
private val AirportLeadGenFragment.airport_pickup_container get() = requireView().findViewById<View>(R.id.airport_pickup_container)
private val AirportLeadGenFragment.back_btn get() = requireView().findViewById<ImageView>(R.id.back_btn)
private val AirportLeadGenFragment.container_layout get() = requireView().findViewById<ViewGroup>(R.id.container_layout)
private val AirportLeadGenFragment.destination_list get() = requireView().findViewById<RecyclerView>(R.id.destination_list)
private val AirportLeadGenFragment.dot_recyclerview get() = requireView().findViewById<RecyclerView>(R.id.dot_recyclerview)
private val AirportLeadGenFragment.number_of_passengers_layout get() = requireView().findViewById<View>(R.id.number_of_passengers_layout)
private val AirportLeadGenFragment.pickup_card_layout get() = requireView().findViewById<View>(R.id.pickup_card_layout)
private val AirportLeadGenFragment.pickup_list get() = requireView().findViewById<RecyclerView>(R.id.pickup_list)
private val AirportLeadGenFragment.progress_bar get() = requireView().findViewById<ProgressBar>(R.id.progress_bar)
private val AirportLeadGenFragment.social_distancing_tv get() = requireView().findViewById<TextView>(R.id.social_distancing_tv)
private val AirportLeadGenFragment.start_time_layout get() = requireView().findViewById<View>(R.id.start_time_layout)
private val AirportLeadGenFragment.tool_bar_title_tv get() = requireView().findViewById<TextView>(R.id.tool_bar_title_tv)
private val AirportLeadGenFragment.view_vehicles_btn get() = requireView().findViewById<Button>(R.id.view_vehicles_btn)
private val AirportLeadGenFragment.airport_drop_card_layout get() = requireView().findViewById<View>(R.id.airport_drop_card_layout)
private val AirportLeadGenFragment.first_pickup_card_layout get() = requireView().findViewById<View>(R.id.first_pickup_card_layout)
