/*
 * Collects an outstation bus-hire trip request and hands it on once every field checks out. After
 * a 100 ms delay the form is assembled from inflated sections: trip time, pickup and destinations,
 * and passenger count. Each card is a CustomEditTextWithErrorLayout wired to a listener, and
 * destinations live in a LocationListAdapter-backed list. Pressing view vehicles runs every
 * validator, which writes validity flags into the shared view model, and then asks that model to
 * estimate the trip. The estimate comes back through a LiveData observer, which either opens a
 * dialog under request code 1 or moves on to the trip summary; onActivityResult applies the
 * dialog's outcome.
 */
package `in`.redbus.busHire.leadgen.ui

import androidx.core.widget.NestedScrollView
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.adapter.LocationListAdapter
import `in`.redbus.busHire.leadgen.model.SearchResult
import `in`.redbus.busHire.leadgen.util.SimpleItemTouchHelperCallback
import `in`.redbus.busHire.leadgen.viewmodel.OutStationLeadGenViewModel
import `in`.redbus.busHire.srp.adapter.RouteDotIndicatorAdapter
import `in`.redbus.busHire.srp.util.UIUtils
import java.util.Calendar

class OutStationLeadGenFragment : BusBaseFragment(), View.OnClickListener {

    /**
     * Created on first access, scoped to this fragment through a factory built from
     * OutStationLeadGenViewModelProvider. It holds the form state shared by this fragment, its
     * listeners and the top-level callback: pickup, destinations, times, the round-trip flag and
     * the validity flags.
     */
    internal val viewModel: OutStationLeadGenViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory(OutStationLeadGenViewModelProvider))
            .get(OutStationLeadGenViewModel::class.java)
    }
    /**
     * Written only by isViewClipped, which stores the bottom edge of the window's visible display
     * frame before comparing against it.
     */
    private var visibleScreenHeight: Int = 0
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Internal so that collaborators built here can read it; this file only ever sets it to true,
     * in the request code 1 branch of onActivityResult.
     */
    internal var showCalculatedEndTimeInTimePicker: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.outstation_lead_gen_fragment, container, false)
    }

    /**
     * Observers are registered before the views are built, and viewLifecycleOwner is usable here
     * because onCreateView has already returned a view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireOutstationFormScreenView()
        initObservers()
        initViews()
        viewModel.fetchSafetyPlusStatus()
    }

  /**
   * Only the spinner and the toolbar are set up at once; the field sections are deferred 100 ms on
   * the title view's queue, and the spinner is hidden after they are added.
   */
  private fun initViews() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        setUpToolBar()
        requireView().findViewById<TextView>(R.id.tool_bar_title_tv).postDelayed({
            // The fragment's view may be destroyed during the delay; without this guard every
            // requireView() below would throw.
            if (view == null) return@postDelayed
            // The order of these calls is the vertical order of the sections in container_layout.
            // Click listeners are set last, after the inflated sections have been added to the
            // tree.
            setUpTripStartAndEndTime()
            setUpPickupAndDestinationFields()
            setUpNumberOfPassengers()
            setClickListeners()
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }, 100)
    }

  private fun setUpNumberOfPassengers() {
        // The section is inflated without a parent and then appended to container_layout. Only
        // after that can requireView().findViewById find the card inside it.
        val numberOfPassengersLayout = LayoutInflater.from(context).inflate(
            R.layout.local_trip_number_of_passengers_layout,
            null,
            false
        )
        requireView().findViewById<LinearLayout>(R.id.container_layout).addView(
            numberOfPassengersLayout
        )
        (requireView().findViewById<View>(R.id.number_of_passengers_layout) as? CustomEditTextWithErrorLayout)
            ?.let {
                // If the found view is not a CustomEditTextWithErrorLayout, the safe cast yields
                // null and the card is left uninitialised without any error. Range checks while
                // typing come from the listener built by setUpNumberOfPassengersCallback.
                it.initialize(
                    title = context?.getString(R.string.number_of_passengers_bh) ?: "",
                    minimumEnteredCharacters = 2,
                    errorMessage = context?.getString(R.string.maximum_of_60_passengers_bh) ?: "",
                    invalidMessage = context?.getString(R.string.enter_number_of_passengers_bh) ?: "",
                    leftDrawable = resources.getDimensionPixelOffset(R.dimen.dimen_24),
                    cardViewTappedCallBack = setUpNumberOfPassengersCallback(
                        it,
                        this@OutStationLeadGenFragment
                    ),
                    inputType = "number"
                )
            }
    }

  /**
   * The back button routes through this fragment's onClick rather than its own lambda.
   */
  private fun setUpToolBar() {
        requireView().findViewById<TextView>(R.id.tool_bar_title_tv).text =context?.getString(
            R.string.outstation_bh
        )
        requireView().findViewById<ImageView>(R.id.back_btn).apply {
            this.setOnClickListener(this@OutStationLeadGenFragment)
        }
    }

  /**
   * Both time cards share the same messages and reject special characters; tapping them is
   * delegated to OutStationStartTimeListener and EndTimeListener, which receive this fragment.
   */
  private fun setUpTripStartAndEndTime() {
        val tripTimeLayout = LayoutInflater.from(context).inflate(
            R.layout.outstation_leadgen_trip_time_layout,
            null,
            false
        )
        requireView().findViewById<LinearLayout>(R.id.container_layout).addView(tripTimeLayout)
        (requireView().findViewById<View>(R.id.start_time_layout) as? CustomEditTextWithErrorLayout)
            ?.let {
                it.initialize(
                    title = context?.getString(R.string.from_when_bh) ?: "",
                    minimumEnteredCharacters = 1,
                    errorMessage = context?.getString(R.string.date_and_time_bh) ?: "",
                    invalidMessage = context?.getString(R.string.enter_date_and_time_bh) ?: "",
                    cardViewTappedCallBack = OutStationStartTimeListener(this@OutStationLeadGenFragment),
                    areSpecialCharactersAllowed = false
                )
            }

        (requireView().findViewById<View>(R.id.end_time_layout) as? CustomEditTextWithErrorLayout)
            ?.let {
                it.initialize(
                    title = context?.getString(R.string.till_when_bh) ?: "",
                    minimumEnteredCharacters = 1,
                    errorMessage = context?.getString(R.string.date_and_time_bh) ?: "",
                    invalidMessage = context?.getString(R.string.enter_date_and_time_bh) ?: "",
                    cardViewTappedCallBack = EndTimeListener(this@OutStationLeadGenFragment),
                    areSpecialCharactersAllowed = false
                )
            }
    }

  /**
   * Builds the pickup card, the route dot indicator, the destination list with its touch helper,
   * and the read-only return card.
   */
  private fun setUpPickupAndDestinationFields() {
        val pickupAndDestinationLayout = LayoutInflater.from(context).inflate(
            R.layout.outstation_leadgen_pickup_and_destinations_layout,
            null,
            false
        )
        requireView().findViewById<LinearLayout>(R.id.container_layout).addView(
            pickupAndDestinationLayout
        )
        (requireView().findViewById<View>(R.id.pickup_card_layout) as? CustomEditTextWithErrorLayout)
            ?.let {
                it.initialize(
                    title = context?.getString(R.string.pickup_text_bh) ?: "",
                    minimumEnteredCharacters = 0,
                    errorMessage = context?.getString(R.string.enter_pickup_location_bh) ?: "",
                    invalidMessage = context?.getString(R.string.your_pickup_can_not_be_empty_bh) ?: "",
                    isEditTextFocusable = true,
                    leftDrawable = resources.getDimensionPixelOffset(R.dimen.dimen_24),
                    drawableId = R.drawable.ic_pickup_without_padding_bh,
                    cardViewTappedCallBack = PickUpListener(this@OutStationLeadGenFragment)
                )
            }

      (requireView().findViewById<View>(R.id.pickup_card_layout) as? CustomEditTextWithErrorLayout)?.run {
        // The outer post waits for the pickup card's layout pass, and DotIndicatorRunnable is
        // posted again on the dot list so that it runs after that list is laid out too.
        post {
          requireView().findViewById<RecyclerView>(R.id.dot_recyclerview)?.run {
            visibility = View.VISIBLE
            val dotAdapter = RouteDotIndicatorAdapter()
            val manager = LinearLayoutManager(context)
            layoutManager=manager
            adapter=dotAdapter
            post(DotIndicatorRunnable(this, dotAdapter))
          }
        }
      }

        // The list starts with one empty row flagged as the first location. A tap opens the search
        // screen with a hint chosen by row: position 0 asks for the exact destination, later rows
        // for another one. A result that matches the pickup is rejected by
        // checkIfSourceAndDestinationAreSame before SearchResultCallback sees it. On removal, the
        // adapter's locations are copied back into viewModel.destinations, and then the button
        // visibility and the pickup match are rechecked.
        val adapter = LocationListAdapter(
            arrayListOf(SearchResult(isFirstLocation = true)),
            "destination",
            locationTapCallBack = { position, clearSearchScreen, callBackToAdapter ->
                navigationController?.run {
                    launchLocationSearchScreen(
                        getString(R.string.outstation_bh),
                        false,
                        viewModel.cityListAsAString,
                        this@OutStationLeadGenFragment,
                        1,
                        if (position == 0) getString(R.string.enter_exact_destination_location_bh)
                        else getString(R.string.add_another_destination_bh),
                        viewModel.pickup
                    ) { searchResult ->
                        if (!checkIfSourceAndDestinationAreSame(searchResult, position)) {
                            // A new SearchResultCallback is built for each result and invoked at
                            // once with the row position and the adapter callbacks.
                            SearchResultCallback(this@OutStationLeadGenFragment, position, clearSearchScreen, callBackToAdapter)(searchResult)
                        }
                    }
                }
            },
            locationRemovedCallBack = {
                viewModel.destinations = (requireView().findViewById<RecyclerView>(R.id.destination_list).adapter as? LocationListAdapter)?.locations ?: arrayListOf()
                handleAddAnotherLocationButtonVisibility()
                checkIfSourceAndDestinationAreSame()
            }
        )
        // The adapter built above is attached to the destination list, and that list gets its
        // layout manager.
        requireView().findViewById<RecyclerView>(R.id.destination_list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.destination_list).layoutManager = LinearLayoutManager(context)
        val touchHelperCallback =
            SimpleItemTouchHelperCallback(adapter)
        // The helper is given the same adapter instance that backs the list, so gestures reach the
        // list's data directly. The reference is kept in a field.
        itemTouchHelper = ItemTouchHelper(touchHelperCallback).apply {
            this.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.destination_list))
        }

        (requireView().findViewById<View>(R.id.return_card_layout) as? CustomEditTextWithErrorLayout)
            ?.let {
                // The return card is mandatory but has an empty invalid message and no tap
                // callback; its value is set or cleared only in code, for example by
                // initValueWithoutValidation in this file.
                it.initialize(
                    title = getString(R.string.return_bh),
                    minimumEnteredCharacters = 0,
                    errorMessage = getString(R.string.return_will_be_same_as_pickup_location),
                    invalidMessage = "",
                    isMandatory = true,
                    leftDrawable = resources.getDimensionPixelSize(R.dimen.dimen_24),
                    drawableId = R.drawable.ic_pickup_without_padding_bh,
                    isEditTextGrabbingCardViewEntireWidth = false,
                    background = R.drawable.bg_white_two_rounder_rectangle_bh
                )
            }
        (requireView().findViewById<View>(R.id.return_card_layout) as? CustomEditTextWithErrorLayout)
            ?.apply {
                // Disabled right after initialisation so that tapping the return card does
                // nothing.
                disableCardViewClick()
            }
    }

  /**
   * Every button and both trip-type tabs dispatch to the single onClick below.
   */
  private fun setClickListeners() {
        requireView().findViewById<TextView>(R.id.add_another_location_tv).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.view_vehicles_btn).setOnClickListener(this)
        handleTabClick()
    }

  private fun handleTabClick() {
        requireView().findViewById<TextView>(R.id.round_trip).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.one_way_trip).setOnClickListener(this)
    }

    /**
     * Dispatches on the clicked view's id; clicks from ids not listed here are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            `in`.redbus.android.busHire.R.id.back_btn -> {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendTripDetailBackTap("Outstation_Form")
                activity?.let { UIUtils.hideKeyboard(it) }
                navigationController?.popTopFragment()
            }
            `in`.redbus.android.busHire.R.id.add_another_location_tv -> {
                // The cap reads viewModel.destinations, not the adapter's row count: with 5 stored
                // destinations a blank row is still added, while with 6 none is.
                if (viewModel.destinations.size<= 5)
                    (requireView().findViewById<RecyclerView>(R.id.destination_list).adapter as? LocationListAdapter)?.addLocationRow(getString(R.string.enter_destination_location_bh))
                handleAddAnotherLocationButtonVisibility()
            }
            `in`.redbus.android.busHire.R.id.view_vehicles_btn -> {
                // The keyboard is hidden before validation so that error states on the cards are
                // not covered by it.
                hideKeyBoard()
                validateEnteredData()
            }
            `in`.redbus.android.busHire.R.id.round_trip -> {
                // The flag is set before the context check, so the trip type changes even if the
                // restyling is skipped. Round trip shows the return card and the extra dots, and
                // tells the adapter to draw dots under its last row.
                viewModel.isRoundTrip = true
                context?.let {
                    requireView().findViewById<TextView>(R.id.round_trip).setBackgroundResource(R.drawable.bg_charcoal_grey_rounded_corner_rectangle_with_large_radius)
                    requireView().findViewById<TextView>(R.id.round_trip).setTextColor(ContextCompat.getColor(it,R.color.white_bh))
                    requireView().findViewById<TextView>(R.id.one_way_trip).setBackgroundResource(R.drawable.bg_white_right_rounded_corner_with_dark_outline)
                    requireView().findViewById<TextView>(R.id.one_way_trip).setTextColor(ContextCompat.getColor(it,R.color.charcoal_grey_bh))
                    requireView().findViewById<View>(R.id.return_card_layout).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.add_another_dot_recyclerview).visibility = View.VISIBLE
                    (requireView().findViewById<RecyclerView>(R.id.destination_list).adapter as? LocationListAdapter)?.setLastLocationsBottomDotsStatus(true)
                }
            }
            `in`.redbus.android.busHire.R.id.one_way_trip -> {
                // This is the mirror of the round-trip branch: the tab styles are swapped, and the
                // return card and extra dots are hidden.
                viewModel.isRoundTrip=false
                context?.let {
                    requireView().findViewById<TextView>(R.id.one_way_trip).setBackgroundResource(R.drawable.bg_charcoal_grey_rounded_corner_rectangle_with_large_radius)
                    requireView().findViewById<TextView>(R.id.round_trip).setBackgroundResource(R.drawable.bg_white_left_rounded_corner_with_dark_outline)
                    requireView().findViewById<TextView>(R.id.round_trip).setTextColor(ContextCompat.getColor(it,R.color.charcoal_grey_bh))
                    requireView().findViewById<TextView>(R.id.one_way_trip).setTextColor(ContextCompat.getColor(it,R.color.white_bh))
                    requireView().findViewById<View>(R.id.return_card_layout).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.add_another_dot_recyclerview).visibility = View.GONE
                    (requireView().findViewById<RecyclerView>(R.id.destination_list).adapter as? LocationListAdapter)?.setLastLocationsBottomDotsStatus(false)
                }
            }
        }
    }

  /**
   * Uses the same limit as the add-row check. With 6 or more stored destinations the button and
   * its dots are hidden. With fewer, the button shows and the dots appear only for round trips;
   * for example, 3 destinations on a one-way trip shows the button without dots.
   */
  internal fun handleAddAnotherLocationButtonVisibility() {
      if (viewModel.destinations.size >= 6) {
        requireView().findViewById<TextView>(R.id.add_another_location_tv).visibility = View.GONE
          requireView().findViewById<RecyclerView>(R.id.add_another_dot_recyclerview).visibility = View.GONE
      } else {
        requireView().findViewById<TextView>(R.id.add_another_location_tv).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.add_another_dot_recyclerview).visibility =
          if (viewModel.isRoundTrip) View.VISIBLE else View.GONE
      }
  }

    /**
     * Both branches apply only when a pickup exists and exactly one destination is stored; in
     * every other case this returns false. With a candidate destination, it compares placeName and
     * address against the pickup. Without one, it compares the stored first destination. Either
     * match returns true, and callers treat that as rejection. For example, a pickup and a
     * candidate that share the same placeName and address return true, so the search result is
     * dropped.
     */
    internal fun checkIfSourceAndDestinationAreSame(
        destination: SearchResult? = null,
        position: Int? = null,
        srcHasBeenChanged: Boolean = false
    ): Boolean {
        if (viewModel.pickup != null
            && viewModel.destinations.size == 1
            && destination != null
            && viewModel.pickup?.placeName == destination.placeName
            && viewModel.pickup?.address == destination.address) {
            (requireView().findViewById<RecyclerView>(R.id.destination_list).adapter as? LocationListAdapter)
                ?.showSourceAndDestinationErrorMessageOnTheFirstLocation(
                    getString(R.string.source_and_destination_cant_be_same_bh)
                )
            // The error appears on the first destination row, and the candidate is never stored.
            return true
        } else if (viewModel.pickup != null
            && viewModel.destinations.size == 1
            && destination == null
            && viewModel.pickup?.placeName == viewModel.destinations.firstOrNull()?.placeName
            && viewModel.pickup?.address == viewModel.destinations.firstOrNull()?.address
        ) {
              // When srcHasBeenChanged is true, the pickup side is rejected instead: the pickup
              // card and the return card are emptied and the error moves to the pickup card.
              if (!srcHasBeenChanged) {
                (requireView().findViewById<RecyclerView>(R.id.destination_list).adapter as? LocationListAdapter)
                    ?.showSourceAndDestinationErrorMessageOnTheFirstLocation(
                        getString(R.string.source_and_destination_cant_be_same_bh)
                    )
                }
                else {
                (requireView().findViewById<View>(R.id.pickup_card_layout) as? CustomEditTextWithErrorLayout)
                    ?.setValue("")
                (requireView().findViewById<View>(R.id.return_card_layout) as? CustomEditTextWithErrorLayout)
                    ?.initValueWithoutValidation("")
                (requireView().findViewById<View>(R.id.pickup_card_layout) as? CustomEditTextWithErrorLayout)
                    ?.setErrorState(getString(R.string.source_and_destination_cant_be_same_bh))
                // Cleared after the UI so that later comparisons and the trip summary see no
                // pickup.
                viewModel.pickup = null
            }
            return true
        }
        return false
    }

    /**
     * Only RESULT_OK is handled for the two request codes; cancelled results and other codes leave
     * the form untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Result of the estimated trip time dialog: the end time has to be picked again
            requestCode == 1 && resultCode == Activity.RESULT_OK -> {
                // Both the model value and the card are cleared, and the card is reset to normal
                // so that no stale error shows on the emptied end time.
                viewModel.endTime = null
                (requireView().findViewById<View>(R.id.end_time_layout) as? CustomEditTextWithErrorLayout)?.apply {
                    setValue("")
                    setNormalState()
                }
                if (data?.getBooleanExtra("should_launch_end_time_dialog", false) == true) {
                    // The flag is set before the synthetic tap so that the end-time listener,
                    // which runs on tapOnCardView, already sees it as true.
                    showCalculatedEndTimeInTimePicker = true
                    (requireView().findViewById<View>(R.id.end_time_layout) as? CustomEditTextWithErrorLayout)
                            ?.tapOnCardView()
                }
            }
            // Clears the pickup and the return location
            requestCode == 2 && resultCode == Activity.RESULT_OK -> {
                (requireView().findViewById<View>(R.id.pickup_card_layout) as? CustomEditTextWithErrorLayout)?.apply {
                    setValue("")
                    setNormalState()
                }
                (requireView().findViewById<View>(R.id.return_card_layout) as? CustomEditTextWithErrorLayout)
                        ?.initValueWithoutValidation("")
                // Reopens the pickup search by tapping the freshly cleared card.
                if (data?.getBooleanExtra("should_launch_search_screen", false) == true) {
                    (requireView().findViewById<View>(R.id.pickup_card_layout) as? CustomEditTextWithErrorLayout)
                            ?.tapOnCardView()
                }
            }
        }

    }

    /**
     * Every validator runs, even after an earlier one fails, so all invalid cards show their
     * errors at once. The model then combines the stored flags. On success, the button stays
     * disabled and the spinner shows until the timeEstimationErrorDialogLDState observer
     * re-enables them.
     */
    private fun validateEnteredData() {
        validatePickupLocation()
        validateDestinations()
        validateTripStartAndEndTime()
        validateNumberOfPassengers()
        if (viewModel.hasUserEnteredAllValidData()) {
            RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendProceedTap("Outstation_Form")
            requireView().findViewById<Button>(R.id.view_vehicles_btn).isEnabled = false
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            viewModel.calculateTripDistanceAndTime()
        }
    }

    /**
     * isEnteredDataValid returns a pair of validity and message. Text that passes but does not
     * parse counts as 0, so "0" or a non-numeric entry fails with the cannot-be-zero message,
     * while "12" passes. The limit of 60 is not rechecked here; only onTextChange in the card's
     * listener flags it.
     */
    private fun validateNumberOfPassengers() {
        (requireView().findViewById<View>(R.id.number_of_passengers_layout) as? CustomEditTextWithErrorLayout)?.apply {
            isEnteredDataValid().let {
                if (it.first) {
                    val enteredNumber =
                        getValue().toIntOrNull() ?: 0
                  viewModel.run {
                    if (enteredNumber <= 0) {
                      hasValidNumberOfPassengers =false
                      setErrorState(getString(R.string.number_of_passengers_cannot_be_zero_bh))
                    } else {
                      hasValidNumberOfPassengers =true
                      setValidState()
                    }
                  }
                } else {
                  viewModel.hasValidNumberOfPassengers =false
                  setErrorState(it.second)
                }
            }
        }
    }

    /**
     * Pickup validity rests entirely on the card's own rules, which were set by
     * minimumEnteredCharacters 0 and the messages given at initialisation.
     */
    private fun validatePickupLocation() {
        (requireView().findViewById<View>(R.id.pickup_card_layout) as? CustomEditTextWithErrorLayout)?.apply {
            isEnteredDataValid().let {
                if (it.first) {
                  viewModel.hasValidPickupLocation =true
                    setValidState()
                } else {
                  viewModel.hasValidPickupLocation =false
                    setErrorState(it.second)
                }
            }
        }
    }

    /**
     * The adapter validates its own rows; if the list has no LocationListAdapter, destinations
     * count as invalid.
     */
    private fun validateDestinations() {
        viewModel.hasValidDestinations = (requireView().findViewById<RecyclerView>(R.id.destination_list).adapter as? LocationListAdapter)?.validateLocations() ?: false
    }

    /**
     * A start time earlier than now fails. If the card passes but viewModel.startTime is null, the
     * safe call yields null, which is not true, so the start counts as valid.
     */
    private fun validateTripStartAndEndTime() {
        (requireView().findViewById<View>(R.id.start_time_layout) as? CustomEditTextWithErrorLayout)?.apply {
            isEnteredDataValid().let {
                if (it.first) {
                    if (viewModel.startTime?.before(Calendar.getInstance()) == true) {
                        viewModel.hasValidStartTime =false
                        setErrorState(getString(R.string.trip_start_time_cannot_be_prior_to_current_time_bh))
                    } else {
                        viewModel.hasValidStartTime =true
                        setValidState()
                    }
                } else {
                    viewModel.hasValidStartTime =false
                    setErrorState(it.second)
                }
            }
        }


        (requireView().findViewById<View>(R.id.end_time_layout) as? CustomEditTextWithErrorLayout)?.apply {
            isEnteredDataValid().let {
                if (it.first) {
                    // Calendar.before is strict and returns false for a null argument. An end
                    // equal to the start, such as 10:00 and 10:00, therefore passes, and a missing
                    // start also lets any end pass.
                    if (viewModel.endTime?.before(viewModel.startTime) == true) {
                        viewModel.hasValidEndTime = false
                        setErrorState(getString(R.string.trip_end_time_cannot_be_prior_to_trip_start_time_bh))
                    } else {
                        viewModel.hasValidEndTime = true
                        setValidState()
                    }
                } else {
                  viewModel.hasValidEndTime=false
                    setErrorState(it.second)
                }
            }
        }
    }

    /**
     * Lets collaborators mark the end time invalid without running full validation, using the same
     * message as validateTripStartAndEndTime.
     */
    internal fun showImproperEndTimeMessage() {
        (requireView().findViewById<View>(R.id.end_time_layout) as? CustomEditTextWithErrorLayout)?.apply {
            setErrorState(getString(R.string.trip_end_time_cannot_be_prior_to_trip_start_time_bh))
        }
    }

    /**
     * Every emission first undoes the busy state set in validateEnteredData. A true value opens
     * the estimated-time dialog under request code 1, whose result is handled in onActivityResult;
     * a false value goes straight to the summary.
     */
    private fun initObservers() {
        viewModel.timeEstimationErrorDialogLDState.observe(viewLifecycleOwner, Observer<Boolean> {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            requireView().findViewById<Button>(R.id.view_vehicles_btn).isEnabled = true
            hideKeyBoard()
            if (it) navigationController?.launchEstimatedTripTimeIssueDialog(viewModel.userAnticipatedTripDuration, viewModel.durationText, this, 1)
            else goToTripSummaryPage()
        })
    }

    /**
     * The passenger count is re-read from the card, with 0 as the fallback. Missing start or end
     * times are sent as 1 ms and a missing pickup as empty strings. The last destination in the
     * list becomes the trip's final destination.
     */
    private fun goToTripSummaryPage() {
        viewModel.numberOfPeople = (requireView().findViewById<View>(R.id.number_of_passengers_layout) as? CustomEditTextWithErrorLayout)?.getValue()?.toIntOrNull() ?: 0
        navigationController?.launchLeadGenTripSummaryScreen(
            context?.getString(R.string.outstation_bh) ?: "",
            viewModel.tripDetail, viewModel.departureList, viewModel.returnList,
            viewModel.startTime?.timeInMillis ?: 1, viewModel.endTime?.timeInMillis ?: 1,
            viewModel.numberOfPeople, viewModel.kmIncluded, viewModel.pickup?.description ?: "",
            viewModel.pickup?.placeId ?: "",
            viewModel.destinations.lastOrNull()?.description ?: "",
            viewModel.destinations.lastOrNull()?.placeId ?: "",
            onWarViaRoutes = viewModel.onWardViaRoutes,
            isRoundTrip = viewModel.isRoundTrip,
            isOutStation = true,
        )
    }

    /**
     * If UIUtils.locateView gives no rectangle, the view counts as clipped. Otherwise the view is
     * clipped when it starts above the screen top or ends below the visible frame: with a visible
     * bottom of 1200 and a card ending at 1350, this returns true.
     */
    fun isViewClipped(view: View): Boolean {
        val rect: Rect = UIUtils.locateView(view) ?: return true
        visibleScreenHeight = Rect().also { view.getWindowVisibleDisplayFrame(it) }.bottom
        return rect.top < 0 || rect.bottom > visibleScreenHeight
    }

}

// The passenger-count card of the outstation form: limit of 60, and the card is scrolled into view
// when clipped.
private fun setUpNumberOfPassengersCallback(layout: CustomEditTextWithErrorLayout, fragment: OutStationLeadGenFragment) =
    object : CustomEditTextListener {
        // Sends the analytics event for entering the passenger count, then makes sure the card is
        // visible.
        override fun onEditCardTap() {
            RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendNumOfPassengersEnteredEvent("Outstation_Form")
            scrollIntoView()
        }

        // The typed value is checked on every change. "61" shows the beyond-60 error. Empty or
        // non-numeric text parses as 0 and shows the valid state, leaving the zero check to
        // validateNumberOfPassengers.
        override fun onTextChange() {
            if ((layout.getValue().toIntOrNull() ?: 0) > 60)
                layout.setErrorState(fragment.getString(R.string.number_of_passengers_is_beyond_60_bh))
            else
                layout.setValidState()
            scrollIntoView()
        }

        // Done and Next both just hide the keyboard; neither moves focus to another field.
        override fun onKeyBoardDoneClick() {
            fragment.hideKeyBoard()
        }

        override fun onKeyBoardNextClick() {
            fragment.hideKeyBoard()
        }

        // The 200 ms delay lets the layout settle before measuring. Each call scrolls at most 300
        // px once, and a card still clipped is scrolled again on the next tap or text change.
        private fun scrollIntoView() {
            layout.postDelayed({
                if (fragment.isViewClipped(layout)) {
                    fragment.requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).smoothScrollBy(0, 300)
                }
            }, 200)
        }
    }
