/*
 * Builds the local lead form section by section into container_layout and sends a valid form to
 * the trip summary. onActivityCreated shows the progress bar, attaches observers for the
 * safety-plus status and the package list, wires the back and View vehicles buttons, then posts
 * InitViewsRunnable 100 ms later and requests the safety-plus status. The chosen pickup,
 * destination, start time and package are kept in the view model, and View vehicles checks every
 * field before opening the summary.
 */
package `in`.redbus.busHire.leadgen.ui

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
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.adapter.LocalPackageOptionsAdapter
import `in`.redbus.busHire.leadgen.model.LocalPackageInfo
import `in`.redbus.busHire.leadgen.viewmodel.LocalLeadGenViewModel
import `in`.redbus.busHire.srp.util.UIUtils
import java.util.Calendar

const val WRONGLY_ESTIMATED_TRIP_TIME_CODE = 1
const val UNSERVICEABLE_CITY_CODE = 2

/**
 * The local (within the city) lead form: pickup, a destination in the pickup's city, a package,
 * the start time and the passengers, then the trip summary. Built like the outstation and airport
 * forms; InitViewsRunnable sets the sections up.
 */
class LocalLeadGenFragment : BusBaseFragment(), View.OnClickListener {

    internal val viewModel: LocalLeadGenViewModel by lazy {
        // LocalLeadGenViewModelFactory is passed as the factory function, and the instance is
        // scoped to this fragment.
        ViewModelProvider(this, BaseViewModelFactory(LocalLeadGenViewModelFactory))
            .get(LocalLeadGenViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.local_lead_gen_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireLocalFormScreenView()
        viewModel.safetyPlusFeatureStatusLDState.observe(viewLifecycleOwner, SafetyPlusStatusObserver)
        viewModel.localPackagesLDState.observe(viewLifecycleOwner, Observer<List<LocalPackageInfo>> { setUpPackageList(it) })
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tool_bar_title_tv).text = getString(R.string.local_bh)
        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.view_vehicles_btn).setOnClickListener(this)
        // Posted on the toolbar title with a 100 ms delay, so the sections are added after this
        // method returns.
        requireView().findViewById<TextView>(R.id.tool_bar_title_tv).postDelayed(InitViewsRunnable(this), 100)
        viewModel.fetchSafetyPlusStatus()
    }

    /**
     * Adds the pickup and destination cards. Each setUp method has to run before anything looks up
     * the views it adds, because those ids exist only after inflation.
     */
    internal fun setUpPickupAndDestinationFields() {
        requireView().findViewById<LinearLayout>(R.id.container_layout).addView(
            LayoutInflater.from(context).inflate(R.layout.local_trip_pickup_and_destination_layout, null, false)
        )
        (requireView().findViewById<View>(R.id.pickup_card_layout) as? CustomEditTextWithErrorLayout)?.initialize(
            getString(R.string.pickup_text_bh), 0, getString(R.string.enter_pickup_location_bh),
            getString(R.string.your_pickup_can_not_be_empty_bh),
            resId = R.drawable.ic_pickup_without_padding_bh, listener = PickupCardListener(this)
        )
        (requireView().findViewById<View>(R.id.destination_card_layout) as? CustomEditTextWithErrorLayout)?.initialize(
            "", 0, getString(R.string.enter_exact_destination_location_bh),
            getString(R.string.enter_destination_location_bh),
            resId = R.drawable.ic_destination_without_padding_bh, listener = DestinationCardListener(this)
        )
        // Until a pickup is chosen (PickupSelectionHandler sets it then).
        requireView().findViewById<TextView>(R.id.social_distancing_tv).apply {
            text = getString(R.string.we_will_share_quotes_based_on_this_bh)
            setBackgroundResource(R.drawable.bg_blue_rounded_corner_rectangle_bh)
        }
    }

    /**
     * Adds the package section. setUpPackageList looks up local_package_list, so this section must
     * be in place before the observer delivers packages.
     */
    internal fun setUpPackage() {
        requireView().findViewById<LinearLayout>(R.id.container_layout).addView(
            LayoutInflater.from(context).inflate(R.layout.local_trip_package_layout, null, false)
        )
        requireView().findViewById<RecyclerView>(R.id.local_package_list).layoutManager = LinearLayoutManager(context)
    }

    private fun setUpPackageList(packages: List<LocalPackageInfo>) {
        // The preselected package is the first one marked isSelected, and none gives an empty
        // selection. For example, [A, B(selected), C(selected)] selects B's description.
        viewModel.selectedPackage = packages.firstOrNull { it.isSelected }?.description ?: ""
        showPackageDescription()
        requireView().findViewById<RecyclerView>(R.id.local_package_list).adapter =
            LocalPackageOptionsAdapter(ArrayList(packages)) {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendPackageLocalTap(it)
                viewModel.selectedPackage = it
                showPackageDescription()
            }
    }

    private fun showPackageDescription() {
        // Shows the view model's description for the selectedPackage just stored.
        requireView().findViewById<TextView>(R.id.local_package_description_tv).text = viewModel.getLocalPackageDescription()
    }

    internal fun setUpStartTime() {
        requireView().findViewById<LinearLayout>(R.id.container_layout).addView(
            LayoutInflater.from(context).inflate(R.layout.local_trip_start_time_layout, null, false)
        )
        (requireView().findViewById<View>(R.id.start_time_layout) as? CustomEditTextWithErrorLayout)?.initialize(
            getString(R.string.starting_time_bh), 1, getString(R.string.date_and_time_bh),
            getString(R.string.enter_date_and_time_bh), listener = LocalStartTimeListener(this)
        )
    }

    internal fun setUpNumberOfPassengers() {
        requireView().findViewById<LinearLayout>(R.id.container_layout).addView(
            LayoutInflater.from(context).inflate(R.layout.local_trip_number_of_passengers_layout, null, false)
        )
        (requireView().findViewById<View>(R.id.number_of_passengers_layout) as? CustomEditTextWithErrorLayout)?.let {
            // The passenger listener also receives the card itself.
            it.initialize(
                getString(R.string.number_of_passengers_bh), 2, getString(R.string.maximum_of_60_passengers_bh),
                getString(R.string.enter_number_of_passengers_bh), listener = PassengerCountListener(it, this),
                inputFieldType = "number"
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn -> {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendTripDetailBackTap("Local_Form")
                activity?.let { UIUtils.hideKeyboard(it) }
                navigationController?.popTopFragment()
            }
            R.id.view_vehicles_btn -> {
                hideKeyBoard()
                validateEnteredData()
            }
        }
    }

    // Every field is checked, so each shows its own state at once.
    private fun validateEnteredData() {
        // Each place needs both the card's own check to pass and a place chosen in the view model.
        viewModel.hasValidPickupLocation = validateField(R.id.pickup_card_layout) && viewModel.pickup != null
        viewModel.hasValidDestination = validateField(R.id.destination_card_layout) && viewModel.destination != null
        viewModel.hasValidStartTime = validateField(R.id.start_time_layout)
        // A start time earlier than now fails even when the card is filled. For example, picking
        // 09:00 today at 10:00 shows the prior-time error.
        if (viewModel.hasValidStartTime && viewModel.startTime?.before(Calendar.getInstance()) == true) {
            viewModel.hasValidStartTime = false
            cardLayout(R.id.start_time_layout)?.setErrorState(getString(R.string.trip_start_time_cannot_be_prior_to_current_time_bh))
        }
        viewModel.hasValidNumberOfPassengers = validateField(R.id.number_of_passengers_layout)
        // Empty or non-numeric text counts as 0, which the next check rejects.
        viewModel.numberOfPeople = cardLayout(R.id.number_of_passengers_layout)?.getValue()?.toIntOrNull() ?: 0
        if (viewModel.hasValidNumberOfPassengers && viewModel.numberOfPeople <= 0) {
            viewModel.hasValidNumberOfPassengers = false
            cardLayout(R.id.number_of_passengers_layout)?.setErrorState(getString(R.string.number_of_passengers_cannot_be_zero_bh))
        }
        // The summary opens only when the view model finds all the data valid.
        if (viewModel.hasUserEnteredAllValidData()) {
            RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendProceedTap("Local_Form")
            goToTripSummaryPage()
        }
    }

    private fun cardLayout(id: Int) = requireView().findViewById<View>(id) as? CustomEditTextWithErrorLayout

    /**
     * Sets the card's valid or error state from its own check and returns that result. A missing
     * card counts as invalid and is left untouched.
     */
    private fun validateField(id: Int): Boolean {
        val layout = cardLayout(id) ?: return false
        val enteredData = layout.isEnteredDataValid()
        if (enteredData.first) layout.setValidState() else layout.setErrorState(enteredData.second)
        return enteredData.first
    }

    /**
     * Missing times fall back to 1 ms, and missing places fall back to empty strings.
     */
    private fun goToTripSummaryPage() {
        // GUESS: the package is the trip detail; a local trip is one way from the pickup.
        navigationController?.launchLeadGenTripSummaryScreen(
            getString(R.string.local_bh), viewModel.selectedPackage,
            arrayListOf(viewModel.pickup?.description ?: ""), arrayListOf(),
            viewModel.startTime?.timeInMillis ?: 1L, viewModel.endTime?.timeInMillis ?: 1L,
            viewModel.numberOfPeople, viewModel.kmIncluded,
            viewModel.pickup?.description ?: "", viewModel.pickup?.placeId ?: "",
            viewModel.destination?.description ?: "", viewModel.destination?.placeId ?: ""
        )
    }

    // True when pickup and destination are the same place (same name and address).
    internal fun checkIfSourceAndDestinationAreSame(): Boolean {
        // A missing pickup or destination means they are not the same. Otherwise both name and
        // address must match exactly, so the same name at a different address counts as different.
        val pickup = viewModel.pickup ?: return false
        val destination = viewModel.destination ?: return false
        return pickup.placeName == destination.placeName && pickup.address == destination.address
    }

    /**
     * Empties the card, resets its look, and forgets the destination, so validation fails until a
     * new one is chosen.
     */
    internal fun clearDestinationField() {
        cardLayout(R.id.destination_card_layout)?.apply {
            setValue("")
            setNormalState()
        }
        viewModel.destination = null
    }

    // A view whose position can't be found counts as clipped; else it is clipped when it reaches
    // past the scrolling form.
    fun isViewClipped(view: View): Boolean {
        // For example, a view spanning 900–1100 px inside a form whose visible area ends at 1000
        // px counts as clipped.
        val rect: Rect = UIUtils.locateView(view) ?: return true
        val visible: Rect = UIUtils.locateView(requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)) ?: return true
        return rect.top < visible.top || rect.bottom > visible.bottom
    }
}

// The start-time card of the local form: picks the date and the time.
internal class LocalStartTimeListener(val fragment: LocalLeadGenFragment) : CustomEditTextListener {
    /**
     * Opens a date picker starting from now and hands this listener to StartDateSelectedListener.
     * Without a context, nothing opens.
     */
    override fun onEditCardTap() {
        fragment.context?.let {
            UIUtils.showDatePicker(it, "", Calendar.getInstance(), StartDateSelectedListener(this))
        }
    }
}
