/*
 * Drives a bus pass screen where the user picks a route, then an operator, then a pass, before
 * going on to customer details. onCreate reads optional source, destination and operator extras,
 * sets up the pass RecyclerView and click listeners, then either redirects signed-out users in the
 * notification flow or subscribes to the view model and asks it for route details. Route and
 * operator choices come back through onActivityResult from picker screens, or are preselected from
 * the extras once details arrive. Each operator choice asks the view model for passes, and its
 * LiveData fills the list. The selection lives in the activity's fields, so selectRoute has to run
 * before selectOperator.
 */
package `in`.redbus.buspass.busPassSelection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.buspass.data.BusPassCompleteDetailsPoko
import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.buspass.views.BusPassesListAdapter
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.buspass.R
import `in`.redbus.buspass.busPassCommon.BusPassBaseActivity
import `in`.redbus.buspass.busPassCommon.BusPassScreenNavigator
import `in`.redbus.buspass.busPassCommon.ViewModelFactory
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import android.widget.Button

/**
 * Acts as the click listener for the four buttons and as the adapter's pass-selection callback, so
 * both paths share the selection fields below.
 */
class BusPassSelectionActivity : BusPassBaseActivity(), View.OnClickListener,
    BusPassesListAdapter.PassListInteractionListener {

    /**
     * Stays null when the launching intent has no such extra; selectMatchingRoute lets null
     * through but not -1.
     */
    private var sourceId: Int? = null
    private var destinationId: Int? = null
    /**
     * Set only by the details observer, which makes the route and operator selectors visible in
     * the same step; the route picker click reads it.
     */
    private lateinit var busPassCompleteDetails: ArrayList<BusPassCompleteDetailsPoko>
    /**
     * The currently chosen route. It is lateinit, so selectOperator and retry can read it only
     * after selectRoute has assigned it.
     */
    private lateinit var busPassCompleteDetailsPoko: BusPassCompleteDetailsPoko
    private var selectedPass: BusPassPoko.Pass? = null
    /**
     * Vendors of the chosen route. While this is null, the operator button shows a prompt instead
     * of opening the picker, so selectOperator cannot run before a route exists.
     */
    private var vendorList: ArrayList<BusPassCompleteDetailsPoko.Vendor>? = null
    private var selectedVendor: BusPassCompleteDetailsPoko.Vendor? = null
    /**
     * onActivityResult handles only results that carry this request code.
     */
    private val selectionRequestCode = 201
    private val viewModel by lazyAndroid { ViewModelProviders.of(this, ViewModelFactory).get(BusPassSelectionViewModel::class.java) }
    private val passListAdapter by lazyAndroid { BusPassesListAdapter(this) }
    /**
     * Starts empty, so nothing is preselected unless the intent supplies a non-empty name;
     * getStringExtra may also set it to null.
     */
    private var operatorName: String? = ""

    /**
     * Each extra is read only when present, so absent ones leave the defaults above unchanged.
     */
    private fun initBundleData() {
        if (intent.hasExtra("sourceId")) {
            sourceId = intent.getIntExtra("sourceId", -1)
        }
        if (intent.hasExtra("destinationId")) {
            destinationId = intent.getIntExtra("destinationId", -1)
        }
        if (intent.hasExtra("operatorName")) {
            operatorName = intent.getStringExtra("operatorName")
        }
    }

    private fun initializeListeners() {
        pass_user_details_button.setOnClickListener(this)
        select_bus_pass_route.setOnClickListener(this)
        select_bus_pass_operator.setOnClickListener(this)
        retry_now.setOnClickListener(this)
    }

    /**
     * Signed-out users arriving from the notification flow go to the info screen and this activity
     * closes without loading. Otherwise observers are registered before the request, so the first
     * result is seen.
     */
    private fun loadBusPasses() {
        if (intent.hasExtra("busPassNotifyFlow") && intent.getBooleanExtra("busPassNotifyFlow", false) && !AuthUtils.isUserSignedIn()) {
            BusPassScreenNavigator.navigateToBusPassInfoActivity(this)
            finish()
        } else {
            busPassSelectionScreen.visible()
            viewModelObservers()
            viewModel.getBusPassDetails()
        }
    }

    // Preselects the route and operator passed in the launching intent, if any.
    private fun selectMatchingRoute() {
        // For example, sourceId 5, destinationId 9 and operatorName "abc" select the route with
        // ids 5 and 9 and any of its vendors named "ABC", ignoring case.
        if ((sourceId == null || sourceId != -1) && (destinationId == null || destinationId != -1)) {
            if (!operatorName.isNullOrEmpty()) {
                busPassCompleteDetails.forEach {
                    if (it.sourceid == sourceId) {
                        if (it.destinationid == destinationId) {
                            // Every matching vendor triggers selectRoute and selectOperator, so
                            // when several match, the last one stays selected.
                            for (vendor in it.vendorlist) {
                                if (vendor.travelsName.equals(operatorName, true)) {
                                    selectRoute(it)
                                    selectOperator(vendor)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the route as chosen and returns the operator area to its empty prompt. The passes and
     * the continue button stay hidden until a new operator is picked.
     */
    private fun resetSelectionViews() {
        operator_final_text.gone()
        search_operator_selected.gone()
        search_operator_text.visible()
        search_operator_text.text = ""
        route_final_text.visible()
        search_route_selected.visible()
        search_route_text.gone()
        pass_list.gone()
        pass_list_text.gone()
        pass_user_details_button.gone()
    }

    /**
     * Takes the route ids from busPassCompleteDetailsPoko, so a route must already be selected.
     * The pass views stay hidden until the allBusPassList observer reports data.
     */
    private fun selectOperator(vendor: BusPassCompleteDetailsPoko.Vendor) {
        selectedVendor = vendor
        operator_final_text.visible()
        search_operator_text.gone()
        search_operator_selected.visible()
        search_operator_selected.text = vendor.travelsName
        pass_list.gone()
        pass_list_text.gone()
        pass_user_details_button.gone()
        viewModel.getAllPasses(busPassCompleteDetailsPoko.sourceid, busPassCompleteDetailsPoko.destinationid, vendor.vendorId)
        RBAnalyticsEventDispatcher.getInstance().busPassNordaliaScreenEvents.busPassBOSelectedScreenEvent(vendor.travelsName)
    }

    /**
     * Clears selectedVendor and the operator views because a vendor belongs to a route, then hands
     * this route's vendor list to the operator picker.
     */
    private fun selectRoute(details: BusPassCompleteDetailsPoko) {
        busPassCompleteDetailsPoko = details
        selectedVendor = null
        resetSelectionViews()
        search_route_selected.text = "${details.sourceName} - ${details.destinationName}"
        vendorList = details.vendorlist
        RBAnalyticsEventDispatcher.getInstance().busPassNordaliaScreenEvents.busPassRouteSelectedScreenEvent("${details.sourceName} - ${details.destinationName}")
    }

    /**
     * Each observer handles data, then loading, then error on its own. A state that has data and
     * isLoading set therefore still ends with the selectors hidden.
     */
    private fun viewModelObservers() {
        viewModel.busPassCDetailsState.observe(this, Observer { busDetailsState ->
            busDetailsState.data?.let { completeDetails ->
                select_bus_pass_operator.visible()
                select_bus_pass_route.visible()
                busPassCompleteDetails = completeDetails
                RBAnalyticsEventDispatcher.getInstance().busPassNordaliaScreenEvents.busPassSelectionScreenEvent()
                // Preselection runs here because it needs the details list, which exists only once
                // this observer fires.
                selectMatchingRoute()
            }
            if (busDetailsState.isLoading) {
                bus_pass_progress_bar.visible()
                select_bus_pass_operator.gone()
                select_bus_pass_route.gone()
                pass_user_details_button.gone()
            } else {
                bus_pass_progress_bar.gone()
            }
            if (busDetailsState.isError) {
                Toast.makeText(this, busDetailsState.errorMessage, Toast.LENGTH_LONG).show()
            }
        })

        // When passes arrive, the list and the continue button are shown and the retry controls
        // are hidden. An error shows the retry controls again so retry_now can refetch.
        viewModel.allBusPassList.observe(this, Observer { allBusPassState ->
            allBusPassState.data?.let { busPassList ->
                passListAdapter.setAllPasses(busPassList.passes)
                pass_list_text.visible()
                pass_list.visible()
                pass_user_details_button.visible()
                pass_not_available_text.gone()
                retry_now.gone()
            }
            if (allBusPassState.isLoading) {
                bus_pass_progress_bar.visible()
                pass_not_available_text.gone()
                retry_now.gone()
            } else {
                bus_pass_progress_bar.gone()
            }
            if (allBusPassState.isError) {
                pass_not_available_text.visible()
                retry_now.visible()
                Toast.makeText(this, allBusPassState.errorMessage, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * ROUTE is checked first, so a result carrying both extras changes only the route. Any handled
     * result drops the chosen pass, since it may not fit the new choice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == selectionRequestCode && resultCode == Activity.RESULT_OK) {
            selectedPass = null
            data?.let {
                if (it.hasExtra("ROUTE")) {
                    selectRoute(it.getParcelableExtra("ROUTE"))
                } else if (it.hasExtra("OPERATOR")) {
                    selectOperator(it.getParcelableExtra("OPERATOR"))
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The result is set before super so the caller receives RESULT_OK on back.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        finish()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Branches compare against ids from `in`.redbus.android.busPass.R, and a click whose
            // id matches none of them is ignored.
            `in`.redbus.android.busPass.R.id.select_bus_pass_route -> {
                BusPassScreenNavigator.navigateToBusSearchFilterScreenForRoutes(this, busPassCompleteDetails)
            }
            `in`.redbus.android.busPass.R.id.select_bus_pass_operator -> {
                vendorList?.let { operatorList ->
                    BusPassScreenNavigator.navigateToBusSearchFilterScreensForOperators(this, operatorList)
                } ?: let {
                    Toast.makeText(this, getString(R.string.route_selection_txt), Toast.LENGTH_SHORT).show()
                }
            }
            `in`.redbus.android.busPass.R.id.pass_user_details_button -> {
                // Continuing needs a pass picked in the list; selectedVendor may still be null
                // here and is passed on as it is.
                selectedPass?.let { selected ->
                    BusPassScreenNavigator.navigateToBusPassCustInfoScreen(this, selected, selectedVendor, busPassCompleteDetailsPoko)
                } ?: let {
                    Toast.makeText(this, getString(R.string.trip_selection_txt), Toast.LENGTH_SHORT).show()
                }
            }
            // Refetches passes for the current route and vendor; with no vendor chosen, the tap
            // does nothing.
            `in`.redbus.android.busPass.R.id.retry_now -> {
                selectedVendor?.let {
                    viewModel.getAllPasses(busPassCompleteDetailsPoko.sourceid, busPassCompleteDetailsPoko.destinationid, it.vendorId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_pass_selection)
        initBundleData()
        setUpActionBar(busPassToolBar)
        // Uses a vertical, non-reversed layout. The adapter is attached before loading so the list
        // can show data as soon as it arrives.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        pass_list.layoutManager = layoutManager
        pass_list.adapter = passListAdapter
        initializeListeners()
        loadBusPasses()
    }

    /**
     * Only records the choice and logs it; the purchase goes on when pass_user_details_button is
     * clicked.
     */
    override fun onPassSelected(passSelected: BusPassPoko.Pass, position: Int) {
        selectedPass = passSelected
        RBAnalyticsEventDispatcher.getInstance().busPassNordaliaScreenEvents.busPassValiditySelectionScreenEvent(passSelected)
    }
}

// Views of activity_bus_pass_selection, looked up by id in place of the synthetic view properties.
private val BusPassSelectionActivity.busPassSelectionScreen get() = findViewById<View>(R.id.busPassSelectionScreen)
/**
 * Each read runs findViewById again, so nothing is cached and every use in the activity repeats
 * the lookup.
 */
private val BusPassSelectionActivity.busPassToolBar get() = findViewById<Toolbar>(R.id.busPassToolBar)
private val BusPassSelectionActivity.bus_pass_progress_bar get() = findViewById<View>(R.id.bus_pass_progress_bar)
private val BusPassSelectionActivity.operator_final_text get() = findViewById<TextView>(R.id.operator_final_text)
private val BusPassSelectionActivity.pass_list get() = findViewById<RecyclerView>(R.id.pass_list)
private val BusPassSelectionActivity.pass_list_text get() = findViewById<TextView>(R.id.pass_list_text)
private val BusPassSelectionActivity.pass_not_available_text get() = findViewById<TextView>(R.id.pass_not_available_text)
private val BusPassSelectionActivity.pass_user_details_button get() = findViewById<Button>(R.id.pass_user_details_button)
private val BusPassSelectionActivity.retry_now get() = findViewById<View>(R.id.retry_now)
private val BusPassSelectionActivity.route_final_text get() = findViewById<TextView>(R.id.route_final_text)
private val BusPassSelectionActivity.search_operator_selected get() = findViewById<TextView>(R.id.search_operator_selected)
private val BusPassSelectionActivity.search_operator_text get() = findViewById<TextView>(R.id.search_operator_text)
private val BusPassSelectionActivity.search_route_selected get() = findViewById<TextView>(R.id.search_route_selected)
private val BusPassSelectionActivity.search_route_text get() = findViewById<TextView>(R.id.search_route_text)
private val BusPassSelectionActivity.select_bus_pass_operator get() = findViewById<View>(R.id.select_bus_pass_operator)
private val BusPassSelectionActivity.select_bus_pass_route get() = findViewById<View>(R.id.select_bus_pass_route)
