/*
 * Shows the boarding points passed in through the arguments, lets the user mark one and sends the
 * chosen point's id and name to a BoardingPointChooseListener. It can also read the device
 * location and ask a distance provider for the distance from there to each point, writing the
 * results back into the same list items. onCreate reads the arguments, and onActivityCreated
 * builds the header, click handlers, location prompt and list. Between onStart and onStop a local
 * broadcast receiver waits for a permission-granted message, then starts location updates; the
 * first fix triggers one distance request, and its answer lands in distanceResultUpdate or
 * distanceResultError. The companion flag isBPListLocationLoading is true while that request is
 * outstanding, and it blocks the back arrow.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.crashlytics.android.Crashlytics
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.lorralin.mapsdk.distance_direction.data.DistanceModel
import com.lorralin.mapsdk.distance_direction.listener.distanceUpdateListener
import com.lorralin.mapsdk.distance_direction.provider.DisDirProviderImpl

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.openTicket.common.utils.ShortRoutesMapsConfig
import `in`.redbus.android.busBooking.openTicket.common.utils.hasLocationPermissions
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.adapter.BoardingPointListAdapter
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.R
import com.lorralin.core.utils.location.MPermission
import `in`.redbus.android.util.UtilityGPSLocation
import `in`.redbus.android.util.Utils

import io.fabric.sdk.android.Fabric

class BoardingPointListFragment : Fragment(), View.OnClickListener, distanceUpdateListener,
                                GoogleApiClient.ConnectionCallbacks {


    /**
     * Set only through setListener (newInstance calls it), so a fragment created any other way
     * sends its choice nowhere.
     */
    private var listener: BoardingPointChooseListener? = null
    private var adapter: BoardingPointListAdapter? = null


    /**
     * Index of the selected row in openTktBoardingPointList, kept in step with the items'
     * isSelected flags; it stays 0 when no point matches defaultBP.
     */
    private var selectedPosition: Int = 0
    /**
     * Name shown in BP_place and sent to the listener; it is replaced by the name of whichever row
     * is tapped.
     */
    private var defaultBP: String? = null
    private var destination: String? = null
    private var source: String? = null
    private var screenName: String? = null
    /**
     * The same list instance is handed to the adapter, so writes to isSelected or distance appear
     * once notifyDataSetChanged runs.
     */
    private var openTktBoardingPointList: MutableList<OpenTktBoardingPoint> = mutableListOf()

    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var mLocationCallback: LocationCallback
    private lateinit var mLocationUpdates: LocationRequest
    private lateinit var mGoogleApiClient: GoogleApiClient
    private lateinit var mPermission: MPermission

    /**
     * Lets only the first location result start a distance request; nothing shown resets it, so
     * each fragment instance asks once.
     */
    private var distanceIsFetched: Boolean = false

    // Starts fetching the location once the location permission has been granted
    private val distanceCalcReceiver = object : BroadcastReceiver() {
        // Any other value of the "LocationEnabled" extra, or a null intent, is ignored.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.getStringExtra("LocationEnabled")) {
                "LocationPermissionGranted" -> {
                    val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
                    progressBar.visible()
                    requestedLocationInfo()
                }
            }
        }
    }


    private fun extractArguments() {
        // The cast throws if the arguments or the "OT_BP_LIST" entry are missing, so callers must
        // supply the list.
        openTktBoardingPointList = arguments?.getParcelableArrayList<OpenTktBoardingPoint>("OT_BP_LIST") as MutableList<OpenTktBoardingPoint>
        // Missing keys give empty strings, and null only when there are no arguments at all.
        source = arguments?.getString("OT_SOURCE", "")
        destination = arguments?.getString("OT_DESTINATION", "")
        defaultBP = arguments?.getString("OT_DEFAULT_BP", "")
        screenName = arguments?.getString("sourcePage") ?: ""
    }


    private fun initLocationCallbacks() {
        // One-second, high-accuracy updates keep arriving until releaseLocationUpdates runs, but
        // distanceIsFetched lets only the first one be used.
        mLocationUpdates = LocationRequest().apply {
            interval = 1000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        try {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            // Updates are requested only when the permission check passes and GPS is on; otherwise
            // the user is asked to enable GPS, and onConnected calls this method again later.
            if (mPermission.checkAndRequestPermission(MPermission.Permission.LOCATION)) {
                if (Utils.isGPSEnabled(context)) {

                    // A null looper delivers results on the calling thread's looper.
                    mFusedLocationClient.requestLocationUpdates(
                        mLocationUpdates,
                        mLocationCallback,
                        null /* Looper */
                    )
                } else {
                    UtilityGPSLocation(activity).enableGPS()
                }
            }

        }catch (error: Exception){
            error.printStackTrace()
        }
    }


    private fun releaseLocationUpdates() {
        // The isInitialized checks let this run safely from onDestroy even when location was never
        // started.
        if (::mFusedLocationClient.isInitialized && ::mLocationCallback.isInitialized) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
        }
        if (::mGoogleApiClient.isInitialized) {
            mGoogleApiClient.disconnect()
        }
    }

    private fun onBoardingPointChecked(selectedLocationPosition: Int){
        // Clearing the old flag before setting the new one keeps a row that is tapped twice
        // selected. Example: selectedPosition 0, tap row 2, so row 0 becomes false, row 2 becomes
        // true and selectedPosition becomes 2.
        defaultBP = openTktBoardingPointList[selectedLocationPosition].locationName
        val bpText = requireView().findViewById<TextView>(R.id.BP_place)
        bpText.text = defaultBP
        openTktBoardingPointList[selectedPosition].isSelected = false
        openTktBoardingPointList[selectedLocationPosition].isSelected = true
        selectedPosition = selectedLocationPosition
        adapter?.notifyDataSetChanged()
    }

    private fun processDistanceCalculation(latitude: String?, longitude: String?, boardingPointList: List<OpenTktBoardingPoint>){
        // Missing coordinates become empty strings, and the query follows the list order, which
        // distanceResultUpdate depends on to map results back by index.
        val distanceMatrixQuery = ShortRoutesMapsConfig.createRequestQueryMap(
            latitude ?: "",
            longitude ?: "",
            boardingPointList)
        DisDirProviderImpl.getInstance().processDistanceMatrix(distanceMatrixQuery)
    }

    private fun requestLocationPermission() {
        // Does nothing when detached; after a grant the fragment proceeds only when the
        // "LocationPermissionGranted" broadcast arrives.
        ActivityCompat.requestPermissions(
            activity ?: return,
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            33
        )
    }

    /**
     * Stops earlier updates, installs a fresh callback and connects the API client; onConnected
     * then calls initLocationCallbacks, which needs both mLocationCallback and mPermission
     * assigned here.
     */
    private fun requestedLocationInfo(){

        if(Utils.isGPSEnabled(context))
            initLocationCallbacks()

        releaseLocationUpdates()
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                when {
                    // Only the first location of a batch is used.
                    locationResult != null && locationResult.locations.size > 0 -> {
                        val location: Location? = locationResult.locations[0]
                        if (location != null) {
                            location.longitude
                            if (!distanceIsFetched) {
                                val latitude = locationResult.locations[0].latitude.toString()
                                val longitude = locationResult.locations[0].longitude.toString()
                                // Blocks the back arrow until distanceResultUpdate or
                                // distanceResultError clears the flag.
                                isBPListLocationLoading = true
                                distanceIsFetched = true
                                processDistanceCalculation(latitude,longitude, openTktBoardingPointList)
                            }
                        }
                    }
                }
            }
        }

        mGoogleApiClient = GoogleApiClient.Builder(requireActivity())
            .addConnectionCallbacks(this)
            .addApi(LocationServices.API).build()
        mGoogleApiClient.connect()
        mPermission = MPermission(activity)
    }


    /**
     * Marks the first point whose locationName equals defaultBP; an empty defaultBP, or no match,
     * leaves no row flagged.
     */
    private fun resetBoardingPointSelection(){
        when {
            !defaultBP.isNullOrEmpty() -> {
                for((index, boardingPoint) in openTktBoardingPointList.withIndex()) {
                    if (boardingPoint.locationName == defaultBP){
                        selectedPosition = index
                        openTktBoardingPointList[selectedPosition].isSelected = true
                        break
                    }
                }
            }
        }

    }

    /**
     * Null names are passed as the text "null" by toString, while a null screenName becomes an
     * empty string.
     */
    private fun sendChooseBPTapped(sourceName: String?, destinationName: String?, bpName: String?, screenName: String?){
        val analyticsDispatcher = RBAnalyticsEventDispatcher.getInstance()
        analyticsDispatcher.openTicketEvents.openTktChooseBPTap(sourceName.toString(), destinationName.toString(),
            bpName.toString(), screenName ?: "")
    }

    private fun setEventListeners() {

        val chooseBPButton = requireView().findViewById<Button>(R.id.choose_bp_btn)
        chooseBPButton?.setOnClickListener(this)


        val backArrowImage = requireView().findViewById<ImageView>(R.id.imgbackIcon)
        backArrowImage?.setOnClickListener(this)

        // Tapping this text starts the location permission request.
        val startLocationRequest = requireView().findViewById<TextView>(R.id.txt_enable_location)
        startLocationRequest?.setOnClickListener(this)

    }


    private fun setUpRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.bp_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Runs before the adapter is built, so the default row is already flagged on the first
        // bind.
        resetBoardingPointSelection()
        adapter = BoardingPointListAdapter(
            openTktBoardingPointList
        ) { pos -> onBoardingPointChecked(pos) }
        requireView().findViewById<RecyclerView>(R.id.bp_recycler_view).adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    private fun setUpStatusBar() {

        // Status bar colouring is applied only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val sysWindow = activity?.window
            sysWindow?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            sysWindow?.setStatusBarColor(resources.getColor(R.color.fadedRed))
        }
    }


     private fun showUserLocationView() {
         // With no context, let yields null, which is not false, so the group is hidden.
         if (context?.let { hasLocationPermissions(it) } == false) {
             val locationViewGroup = requireView().findViewById<Group>(R.id.location_grp)
             locationViewGroup.visible()
         } else {
             val locationViewGroup = requireView().findViewById<Group>(R.id.location_grp)
             locationViewGroup.gone()
         }
     }

    private fun updateHeaderView(){
        val headerText = requireView().findViewById<TextView>(R.id.text_bp)
        headerText.text = getString(R.string.bp_title, source)

        val boardingPlace = requireView().findViewById<TextView>(R.id.BP_place)
        boardingPlace.text = defaultBP

        val toolbarTitle = requireView().findViewById<TextView>(R.id.imgToolbarTitle)

        // Keeps the text before the first '(' and then before the first ','. Example: "City A
        // (Central)" gives "City A " with its trailing space, and "City, Region" gives "City".
        val sourceCity:String? = source?.substringBefore('(')?.substringBefore(',')
        val destCity:String? = destination?.substringBefore('(')?.substringBefore(',')

        toolbarTitle.text = getString(R.string.header_title_format, sourceCity, destCity)

        // The companion flag outlives instances, so each new header clears any leftover value.
        isBPListLocationLoading = false
    }

    companion object {
        /**
         * One value shared by every instance in the process; onClick reads it to ignore the back
         * arrow while distances load.
         */
        var isBPListLocationLoading = false
        @JvmStatic
        fun newInstance(listener: BoardingPointChooseListener): BoardingPointListFragment {
            val boardingPointListFragment = BoardingPointListFragment()
            boardingPointListFragment.setListener(listener)
            return boardingPointListFragment
        }
    }

    /**
     * Hides the progress bar and clears the flag so back works again, and logs to Crashlytics only
     * when Fabric is initialized.
     */
    override fun distanceResultError(throwable: Throwable?) {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.gone()
        isBPListLocationLoading = false
        if (Fabric.isInitialized()) {
            Crashlytics.logException(throwable)
        }
    }

    /**
     * Element i of the first row goes to point i. Example: three points with row elements "OK" and
     * another status give point 0 its distanceText, point 1 "NA", and point 2 unchanged. Null
     * model or rows change nothing, and an empty rows list throws, which is caught and logged.
     */
    override fun distanceResultUpdate(distanceMatrixModel: DistanceModel?) {
        try {
            var count = 0
            for (boardingPoint in openTktBoardingPointList) {
                val distanceElementList = distanceMatrixModel?.rows
                if(distanceElementList != null){
                    if (distanceElementList[0].elements.size > count) {
                        val distanceElement = distanceElementList[0].elements[count]
                        if (distanceElement.status == "OK") {
                            val distanceValue = distanceElement.distance.distanceText
                            openTktBoardingPointList[count].distance = distanceValue
                        } else {
                            openTktBoardingPointList[count].distance = "NA"
                        }
                    }
                }
                count++
            }
            adapter?.notifyDataSetChanged()
        } catch (exception: Exception) {
            if (Fabric.isInitialized()) {
                Crashlytics.logException(exception)
            }
        }finally {
            // Runs even after an exception; the isAdded check keeps requireView from throwing when
            // the answer comes after the fragment left.
            if (isAdded) {
                val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
                progressBar.gone()
                showUserLocationView()
                isBPListLocationLoading = false
            }
        }

    }

    /**
     * The header runs after extractArguments has filled source, destination and defaultBP, and the
     * list is built last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpStatusBar()
        updateHeaderView()
        setEventListeners()
        showUserLocationView()
        setUpRecyclerView()
    }

    override fun onClick(clickedView: View?) {
        when (clickedView?.id) {

            R.id.imgbackIcon -> {
                if(!isBPListLocationLoading){
                    activity?.onBackPressed()
                }
            }

            R.id.choose_bp_btn -> {
                // Sends the id at selectedPosition with the current defaultBP text, then logs
                // analytics and closes the screen.
                listener?.chooseBoardingPoint(openTktBoardingPointList[selectedPosition].locationId, defaultBP.toString())
                sendChooseBPTapped(source, destination, defaultBP, screenName)
                activity?.onBackPressed()
            }

            R.id.txt_enable_location -> {
                requestLocationPermission()
            }
        }

    }

    /**
     * Fires after mGoogleApiClient.connect in requestedLocationInfo, so the callback and
     * mPermission exist by now.
     */
    override fun onConnected(connectionHint: Bundle?) {

        initLocationCallbacks()
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.open_tkt_boarding_point_list_fragment, container, false)
    }

    override fun onDestroy() {
        // Clears the chosen item's flag on the shared list objects before stopping location
        // updates.
        openTktBoardingPointList[selectedPosition]?.isSelected = false
        releaseLocationUpdates()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // Registered here and removed in onStop, so permission broadcasts sent while stopped are
        // not received.
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(distanceCalcReceiver, IntentFilter("BOARDING_POINT_LIST_FILTER"))
        }
        context?.let {
            // The session check and distance config are set only while location permission is not
            // yet held.
            if (!hasLocationPermissions(it)){
                DisDirProviderImpl.getInstance().disSessionTokenValidation()
                DisDirProviderImpl.getInstance().setDistanceConfig(ShortRoutesMapsConfig.getDistanceConfig(this))
            }
        }
    }



    override fun onStop() {
        super.onStop()
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(distanceCalcReceiver)
        }
    }

    fun setListener(listeners: BoardingPointChooseListener){
        this.listener = listeners
    }

}
