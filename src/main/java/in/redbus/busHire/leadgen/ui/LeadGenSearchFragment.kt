/*
 * A place-search screen for the bus-hire forms. The user types, taps a result, and the screen
 * fetches that place's details, checks them against the trip's rules, and then either returns the
 * result through the caller's callback or opens an unserviceable-area or pickup-mismatch dialog.
 * Settings come from the arguments bundle filled by newInstance; the callback is held as a plain
 * field. On view creation it asks for GPS, checks location permission and, once permission is
 * held, starts location updates and configures autocomplete. For the airport search type it also
 * loads the airports.
 */
package `in`.redbus.busHire.leadgen.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.lorralin.mapsdk.gmapautocomplete.provider.AutoAccessProviderImpl
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.utils.location.MPermission
import `in`.redbus.android.util.UtilityGPSLocation
import `in`.redbus.android.util.Utils
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.ViewModelProvider
import `in`.redbus.busHire.databinding.LeadGenSearchFragmentBinding
import `in`.redbus.busHire.leadgen.adapter.SearchResultAdapter
import `in`.redbus.busHire.leadgen.model.SearchResult
import `in`.redbus.busHire.leadgen.viewmodel.LeadGenSearchViewModel
import `in`.redbus.busHire.srp.util.UIUtils

const val MY_PERMISSIONS_REQUEST_LOCATION = 1
const val SEARCH_RESULT_SELECTED_STATUS_CODE = 1

class LeadGenSearchFragment : BusBaseFragment(), GoogleApiClient.ConnectionCallbacks {

    /**
     * Set by newInstance; sendSearchResultBackToTripDetail calls it with the chosen result.
     */
    private lateinit var searchResultCallBack: (SearchResult) -> Unit

    private lateinit var binding: LeadGenSearchFragmentBinding

    private lateinit var mPermission: MPermission
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var mLocationUpdates: LocationRequest
    private lateinit var mGoogleApiClient: GoogleApiClient
    private lateinit var mLocationCallback: LocationCallback

    /**
     * The result tapped last. The place-detail observer fills its locationDetail and passes it on.
     */
    private var selectedSearchResult: SearchResult? = null
    /**
     * The caller's location, read from the arguments in onCreate. When it is set, an airport-form
     * place must share its locationId.
     */
    private var customLocation: SearchResult? = null

    /**
     * Built on first use from the search type, the custom location and the strict-bound flag in
     * the arguments, so the arguments must be set before anything touches it. onCreateView is the
     * first to touch it.
     */
    internal val viewModel by lazy {
        val factory = BaseViewModelFactory {
            val searchType = arguments?.getString("search_type")
            val customLocation = arguments?.getParcelable<SearchResult>("custom_location")
            ViewModelProvider.provideLeadGenSearchViewModel(searchType, customLocation,
                arguments?.getBoolean("strict_bound_status") ?: false)
        }
        // Scoped to this fragment, so the factory runs only when no instance is stored yet.
        androidx.lifecycle.ViewModelProvider(this, factory).get(LeadGenSearchViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customLocation = arguments?.getParcelable("custom_location")

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LeadGenSearchFragmentBinding.inflate(inflater)
        // Gives the layout's bindings access to the view model.
        binding.searchViewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for GPS to be turned on whether or not permission is held.
        askGPSPermission()
        // When permission is missing, checkLocationPermission starts a request and returns false.
        // In that case the rest of the setup happens in onRequestPermissionsResult.
        if (checkLocationPermission()) {
            requestedLocationInfo()
            // Posted to the main thread's queue, so the autocomplete setup runs after
            // onViewCreated returns.
            Handler().post {
                AutoAccessProviderImpl.getInstance().autoCompleteSessionTokenValidation()
                AutoAccessProviderImpl.getInstance().setPlacesConfig(viewModel.getAutoConfig())
            }
        }
        // The results observer finds the adapter only when data arrives, and does nothing while no
        // adapter is set.
        initObservers()
        initViews()
        // Only the airport search type loads data here, passing the custom location's id when
        // there is one. Any other type loads nothing at this point.
        when (arguments?.getString("search_type")) {
            "airport" -> {
                viewModel.getAirports(customLocation?.locationDetail?.locationId)
            }
        }
    }

    private fun askGPSPermission() {
        val gpsLocation = UtilityGPSLocation(activity)
        gpsLocation.enableGPS()
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts a request and
     * returns false. After an earlier refusal it first shows a dialog whose OK button asks for
     * fine location again; if not, it asks at once for fine and coarse location. With no context
     * it returns false and asks nothing. Both requests use code 1, which
     * onRequestPermissionsResult checks.
     */
    private fun checkLocationPermission(): Boolean {
        context?.let { mContext ->
            return if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity as Activity,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
                    AlertDialog.Builder(mContext)
                        .setTitle(getString(R.string.enable_location_permission_bh))
                        .setMessage("")
                        .setPositiveButton(getString(R.string.ok_bh)) { _, _ ->
                            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
                        }
                        .create().show()
                } else {

                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION), 1)
                }
                false
            } else {
                true
            }
        }
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first grant is checked, and then fine location is checked again, because one
        // request also lists coarse location. On success it does the same setup onViewCreated does
        // when permission was already held.
        if (requestCode == 1) {
            context?.let { mContext ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        requestedLocationInfo()
                        Handler().post {
                            AutoAccessProviderImpl.getInstance().autoCompleteSessionTokenValidation()
                            AutoAccessProviderImpl.getInstance().setPlacesConfig(viewModel.getAutoConfig())
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps trip_type to the analytics form name by comparing it with the localized trip names. An
     * unknown or missing type gives an empty string.
     */
    internal fun getEventName(): String {
        val tripType = arguments?.getString("trip_type")
        return when (tripType) {
            context?.getString(R.string.local_bh) -> "Local_Form"
            context?.getString(R.string.outstation_bh) -> "Outstation_Form"
            context?.getString(R.string.airport_bh) -> "Airport_Form"
            else -> ""
        }
    }

    private fun initLocationCallbacks() {
        // Updates are requested every 1000 ms at high accuracy.
        mLocationUpdates = LocationRequest()
        mLocationUpdates.interval = (1000L)
        mLocationUpdates.priority = (LocationRequest.PRIORITY_HIGH_ACCURACY)

        // Any exception, for example from requireActivity on a detached fragment, is printed and
        // dropped, and updates stay off.
        try {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            // Updates start only when checkAndRequestPermission returns true and GPS is on. When
            // GPS is off, it asks again for GPS to be enabled instead.
            if (mPermission.checkAndRequestPermission(MPermission.Permission.LOCATION)) {
                if (Utils.isGPSEnabled(context)) {
                    // Uses mLocationCallback, which requestedLocationInfo sets before this can
                    // run.
                    mFusedLocationClient.requestLocationUpdates(mLocationUpdates, mLocationCallback, null)
                } else {
                    askGPSPermission()

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initObservers() {
        // Shows each new result list. A value that is not an ArrayList becomes an empty list.
        viewModel.searchResultsLDState.observe(viewLifecycleOwner, Observer { list ->
            view?.findViewById<RecyclerView>(R.id.search_result_recyclerview)?.adapter?.let {
                (it as? SearchResultAdapter)?.setData(list as? ArrayList<SearchResult> ?: arrayListOf())
            }
        })

        // On true, it asks for GPS again and re-runs the permission check; false does nothing.
        viewModel.requestLocationPermissionLDState.observe(viewLifecycleOwner, Observer { isCurrentLocationPermissionGranted ->
            if (isCurrentLocationPermissionGranted) {
                askGPSPermission()
                checkLocationPermission()
            }
        })

        // Runs when details for a tapped place arrive, and does nothing if no result was tapped.
        // For airport trips, the airport search type always returns the result, all_locations goes
        // through the checks below, and any other search type does nothing. For every other trip,
        // the result is returned unless the place has no name and the caller enabled the
        // unserviceable dialog.
        viewModel.locationDetailResponseLDState.observe(viewLifecycleOwner, Observer { locationDetailResponse ->
            selectedSearchResult?.let { result ->

                result.locationDetail = locationDetailResponse.response?.locationInfo

                if (arguments?.getString("trip_type") == getString(R.string.airport_bh)) {

                    when (arguments?.getString("search_type")) {

                        "airport" -> {
                            sendSearchResultBackToTripDetail(result)
                        }

                        "all_locations" -> {
                            // A missing place name counts as outside the service area. The dialog
                            // shows only if the caller enabled it; otherwise the checks continue.
                            if (locationDetailResponse.response?.locationInfo?.name == null) {
                                if (arguments != null && arguments?.getBoolean("should_show_location_unserviceable_dialog", false) == true) {
                                    activity?.let {
                                        UIUtils.hideKeyboard(it)
                                    }
                                    // The keyboard is hidden first, and the dialog opens 100 ms
                                    // later through a post on the search field. Without a view,
                                    // nothing opens.
                                    view?.findViewById<EditText>(R.id.search_et)?.postDelayed({
                                        val rbAnalyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance()
                                        rbAnalyticsEventDispatcher.busHireScreenEvents.sendNonServiceAreaDialogEvent(getEventName(), result.placeName)
                                        navigationController?.launchUnServiceableCityDialog(
                                            result.placeName,
                                            arguments?.getString("available_in_cities") ?: "")
                                    }, 100)
                                    // Stops here so the result is not returned to the form.
                                    return@Observer
                                }
                            }

                            // With no custom location, the place's locationId must be among the
                            // view model's airport ids. For example, a city id missing from
                            // getAirPortLocationIds opens the airport dialog, which lists
                            // getAirportCityNames.
                            if (customLocation == null) {
                                if (viewModel.getAirPortLocationIds().contains(locationDetailResponse.response?.locationInfo?.locationId)) {
                                    sendSearchResultBackToTripDetail(result)
                                } else {
                                    activity?.let {
                                        UIUtils.hideKeyboard(it)
                                    }
                                    view?.findViewById<EditText>(R.id.search_et)?.postDelayed({
                                        val rbAnalyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance()
                                        rbAnalyticsEventDispatcher.busHireScreenEvents.sendNonServiceAreaDialogEvent(getEventName(), result.placeName)
                                        navigationController?.launchUnServiceableCityDialog(result.placeName, viewModel.getAirportCityNames(), isAirportDialog = true)
                                    }, 100)
                                    return@Observer
                                }
                            } else {
                                // With a custom location, a named place must be a known airport
                                // and must also share the custom location's id. A nameless place
                                // skips both checks and is returned.
                                if (locationDetailResponse.response?.locationInfo?.name != null) {
                                    if (!viewModel.getAirPortLocationIds().contains(locationDetailResponse.response?.locationInfo?.locationId)) {
                                        activity?.let {
                                            UIUtils.hideKeyboard(it)
                                        }
                                        view?.findViewById<EditText>(R.id.search_et)?.postDelayed({
                                            val rbAnalyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance()
                                            rbAnalyticsEventDispatcher.busHireScreenEvents.sendNonServiceAreaDialogEvent(getEventName(), result.placeName)
                                            navigationController?.launchUnServiceableCityDialog(result.placeName, viewModel.getAirportCityNames(), isAirportDialog = true)
                                        }, 100)
                                        return@Observer
                                    }

                                    // chosen custom location & search result are not equal
                                    if (customLocation?.locationDetail?.locationId != locationDetailResponse.response?.locationInfo?.locationId) {
                                        activity?.let {
                                            UIUtils.hideKeyboard(it)
                                        }
                                        // Request code 111 brings the dialog's answer back to
                                        // onActivityResult, which may clear the search field.
                                        view?.findViewById<EditText>(R.id.search_et)?.postDelayed({
                                            navigationController?.launchPickupLocationErrorDialog(customLocation?.locationDetail?.name ?: "",
                                                locationDetailResponse.response?.locationInfo?.name ?: "",
                                                arguments?.getString("airport_lead_gen_type") ?: "", this, 111)
                                        }, 100)
                                        return@Observer
                                    }

                                    sendSearchResultBackToTripDetail(result)
                                    return@Observer
                                }
                                sendSearchResultBackToTripDetail(result)
                            }
                        }
                    }
                } else {
                    if (locationDetailResponse.response?.locationInfo?.name == null) {
                        if (arguments != null && arguments?.getBoolean("should_show_location_unserviceable_dialog", false) == true) {
                            activity?.let {
                                UIUtils.hideKeyboard(it)
                            }
                            view?.findViewById<EditText>(R.id.search_et)?.postDelayed({
                                val rbAnalyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance()
                                rbAnalyticsEventDispatcher.busHireScreenEvents.sendNonServiceAreaDialogEvent(getEventName(), result.placeName)
                                navigationController?.launchUnServiceableCityDialog(
                                    result.placeName,
                                    arguments?.getString("available_in_cities") ?: "")
                            }, 100)
                            return@Observer
                        }
                    }
                    sendSearchResultBackToTripDetail(result)
                }
            }
        })

    }

    /**
     * The adapter starts empty and the results observer fills it. A tap records the result and
     * requests its place details, which the locationDetailResponseLDState observer then handles. A
     * missing search_type is treated as all_locations.
     */
    private fun initViews() {
        val adapter = SearchResultAdapter(arrayListOf(), arguments?.getString("search_type")
            ?: "all_locations") {
            selectedSearchResult = it
            viewModel.getPlaceDetail(it.placeId)
        }
        view?.findViewById<RecyclerView>(R.id.search_result_recyclerview)?.adapter = adapter

        view?.findViewById<RecyclerView>(R.id.search_result_recyclerview)?.layoutManager = LinearLayoutManager(context)

        // After 300 ms, the search field takes focus and the keyboard opens.
        view?.findViewById<RecyclerView>(R.id.search_result_recyclerview)?.postDelayed({
            view?.findViewById<EditText>(R.id.search_et)?.requestFocus()
            context?.let { context ->
                view?.findViewById<EditText>(R.id.search_et)?.let { view ->
                    UIUtils.showKeyBoard(context, view)
                }
            }
        }, 300)

        view?.findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            hideKeyBoard()
            navigationController?.popTopFragment()
        }
        // The hint comes from the caller through the arguments.
        view?.findViewById<EditText>(R.id.search_et)?.hint = arguments?.getString("hint_text")


    }

    /**
     * Clears any earlier updates and client, then builds a new callback and API client.
     * mPermission and mLocationCallback are set here and must exist before initLocationCallbacks
     * runs. Updates start either right away when GPS is on, or from onConnected once the client
     * connects.
     */
    private fun requestedLocationInfo() {
        // Clearing first means a repeated call does not leave an earlier callback or client
        // active.
        stopLocationUpdates()
        mPermission = MPermission(activity)
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult?.let { result ->
                    if (result.locations.size > 0) {
                        val location = result.locations[0]
                        if (location != null) {
                            val latitude = locationResult.locations[0].latitude.toString()
                            val longitude = locationResult.locations[0].longitude.toString()
                        }
                    }
                }
            }
        }
        mGoogleApiClient = GoogleApiClient.Builder(requireActivity())
            .addConnectionCallbacks(this)
            .addApi(LocationServices.API)
            .build()
        // Connecting is asynchronous; onConnected follows when it succeeds.
        mGoogleApiClient.connect()
        if (Utils.isGPSEnabled(context)) {
            initLocationCallbacks()
        }
    }

    /**
     * Starts location updates once the API client connects.
     */
    override fun onConnected(bundle: Bundle?) {
        initLocationCallbacks()
    }

    /**
     * The isInitialized checks let this run even before requestedLocationInfo ever has, as
     * onDestroy and the first requestedLocationInfo call may do.
     */
    private fun stopLocationUpdates() {
        if (::mFusedLocationClient.isInitialized && ::mLocationCallback.isInitialized) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
        }
        if (::mGoogleApiClient.isInitialized) {
            mGoogleApiClient.disconnect()
        }
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    companion object {
        /**
         * Everything except the callback goes into the arguments bundle under the keys the rest of
         * the fragment reads. searchType defaults to all_locations and customLocation to none.
         */
        fun newInstance(searchResultCallBack: (SearchResult) -> Unit, hintText: String,
                        tripType: String, shouldShowLocationUnserviceableDialog: Boolean = false,
                        availableInCities: String = "", customLocation: SearchResult? = null,
                        searchType: String = "all_locations",
                        airportLeadGenType: String? = null,
                        strictBoundEnabled : Boolean = false): LeadGenSearchFragment {
            val fragment = LeadGenSearchFragment()
            fragment.searchResultCallBack = searchResultCallBack
            val bundle = Bundle()
            bundle.putString("hint_text", hintText)
            bundle.putString("trip_type", tripType)
            bundle.putBoolean("should_show_location_unserviceable_dialog", shouldShowLocationUnserviceableDialog)
            bundle.putString("available_in_cities", availableInCities)
            bundle.putString("search_type", searchType)
            bundle.putParcelable("custom_location", customLocation)
            bundle.putString("airport_lead_gen_type", airportLeadGenType)
            bundle.putBoolean("strict_bound_status",strictBoundEnabled)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Code 1999 restarts location updates if GPS is now on, and otherwise asks for GPS again. Code
     * 111 is the pickup-mismatch dialog: its should_clear_search_field extra empties the search
     * text. Other codes, and every result code, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1999 -> {
                if (Utils.isGPSEnabled(context)) {
                    initLocationCallbacks()
                } else {
                    UtilityGPSLocation(context).enableGPS()
                }
            }
            111 -> {
                data?.let {
                    if (data.getBooleanExtra("should_clear_search_field", false)) {
                        view?.findViewById<EditText>(R.id.search_et)?.setText("")
                    }
                }
            }
        }
    }

    /**
     * Location updates stop before the superclass teardown. The keyboard is hidden last, if an
     * activity is still attached.
     */
    override fun onDestroy() {
        stopLocationUpdates()
        super.onDestroy()
        activity?.let {
            UIUtils.hideKeyboard(it)
        }
    }

    /**
     * Hides the keyboard, passes the result to the caller's callback, then closes this screen. The
     * callback therefore runs while this fragment is still on top.
     */
    internal fun sendSearchResultBackToTripDetail(selectedSearchResult: SearchResult) {
        activity?.let {
            UIUtils.hideKeyboard(it)
        }
        searchResultCallBack(selectedSearchResult)
        navigationController?.popTopFragment()
    }


}
