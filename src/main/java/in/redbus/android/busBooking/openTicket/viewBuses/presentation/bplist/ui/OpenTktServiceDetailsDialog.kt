/*
 * Shows one boarding point of an open ticket in a bottom sheet, with the operator's text fields,
 * rating, seats left, up to four boarding-point photos and the distance from the user. The
 * distance first comes from the boarding point's stored value. When a local broadcast says
 * location permission was granted, the dialog requests device location and sends the first fix,
 * with the whole boarding point list, to DisDirProviderImpl. The distanceUpdateListener callbacks
 * then write distances back into that list by position and refresh the shown one. A companion flag
 * marks a fetch in progress and blocks the close button until it clears. The receiver is
 * registered in onStart and unregistered in onStop, and location updates are released in
 * onDestroy.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.crashlytics.android.Crashlytics
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.mapsdk.distance_direction.data.DistanceModel
import com.lorralin.mapsdk.distance_direction.listener.distanceUpdateListener
import com.lorralin.mapsdk.distance_direction.provider.DisDirProviderImpl

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.openTicket.common.utils.ShortRoutesMapsConfig
import `in`.redbus.android.busBooking.openTicket.common.utils.hasLocationPermissions
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.model.BoardingPointImages
import `in`.redbus.android.data.objects.orderdetails.OrderDetails
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.rbfirebase.RbFirebaseRepo
import `in`.redbus.android.util.AuthUtils
import com.lorralin.core.utils.location.MPermission
import `in`.redbus.android.util.PicassoUtils
import com.lorralin.core.utils.location.RbLocation
import `in`.redbus.android.util.UtilityGPSLocation
import `in`.redbus.android.util.Utils

import io.fabric.sdk.android.Fabric

/**
 * All display data arrives through the constructor as mutable properties. boardingPointList is the
 * list whose entries get their distance overwritten by distanceResultUpdate. boardingPoint is the
 * entry this dialog shows, matched to that list by locationId.
 */
class OpenTktServiceDetailsDialog(
    private var boardingPointList: List<OpenTktBoardingPoint>?,
    private var travelsName: String,
    private var travelsDetails: String,
    private var eta: String,
    private var timeOfJourney: String,
    private var ratings: String,
    private var ratingsCount: String,
    private var seatsLeft: String,
    private var boardingPoint: OpenTktBoardingPoint?,
    private var bpImages: BoardingPointImages?,
    private var routeId: Int,
    private var operatorId: Int,
    private var doj: String,
    private var orderId: String,
    private var sourceId: String,
    private var destinationId: String,
    private var enableSeatSelection: Boolean,
    private var paxList: OrderDetails.Paxlist?,
    private var emailId: String,
    private var mobileNumber: String
) : BottomSheetDialogFragment(), View.OnClickListener, distanceUpdateListener, GoogleApiClient.ConnectionCallbacks {

    /**
     * These lateinit fields are assigned only once the location flow starts after a permission
     * broadcast. releaseLocationUpdates checks isInitialized before touching them.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var googleApiClient: GoogleApiClient
    private lateinit var permission: MPermission
    private lateinit var locationUpdates: LocationRequest
    private lateinit var locationCallback: LocationCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.open_tkt_bp_direction_dialog, container, false)
    }

    /**
     * The view already exists at this point, so requireView() in bind and setEventListeners can
     * find the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bind()
        setBehaviour()
        setEventListeners()
    }

    private fun bind() {
        requireView().findViewById<TextView>(R.id.txt_bp_name)?.text = boardingPoint?.locationName
        requireView().findViewById<TextView>(R.id.txt_travels_name)?.text = travelsName
        requireView().findViewById<TextView>(R.id.txt_bus_details)?.text = travelsDetails
        requireView().findViewById<TextView>(R.id.txt_arrival_time)?.text = eta
        requireView().findViewById<TextView>(R.id.txt_bus_time)?.text = timeOfJourney
        requireView().findViewById<TextView>(R.id.txt_rating)?.text = ratings
        requireView().findViewById<TextView>(R.id.txt_ratings_count)?.text = ratingsCount
        requireView().findViewById<TextView>(R.id.txt_seats_left)?.text = seatsLeft
        // An eta of "-1" hides both the arrival time and its label.
        if (eta == "-1") {
            requireView().findViewById<TextView>(R.id.txt_arrival_time)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txt_estimated_arrival)?.visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.txt_rating)
            ?.setBackgroundResource(Utils.getRatingBgDrawable(ratings.toDouble()))
        // The flag lives in the companion and is shared across instances, so it is cleared here so
        // that a value left over from an earlier dialog does not block the close button.
        isBPDialogLocationLoading = false
        // Shows the distance already stored on the boarding point before any live fetch, and sets
        // the location prompt from the current permission state.
        setDistanceInfo(boardingPoint?.distance)
        constructBoardingPointImages()
        if (enableSeatSelection) {
            requireView().findViewById<Group>(R.id.grp_select_seat)?.visible()
        }
    }

    /**
     * Adds one thumbnail per image to the bp_images_view strip and stops after the fourth. For
     * example, six images add thumbnails for indices 0 to 3, and images 4 and 5 are reachable only
     * through the viewer.
     */
    private fun constructBoardingPointImages() {
        // The local copy gives the nested launcher a fixed, smart-castable reference to pass to
        // the viewer.
        val bpImages = bpImages
        fun showMoreBoardingPointImages(selectedPosition: Int) {
            startActivity(
                (Intent(activity, BoardingPointImageViewerActivity::class.java)).apply {
                    putExtra("image_position", selectedPosition)
                    putExtra("boarding_point_data", bpImages)
                }
            )
        }

        // With no images the group keeps its layout visibility and nothing is inflated.
        if (bpImages?.images.isNullOrEmpty()) return
        requireView().findViewById<Group>(R.id.boarding_point_group_view)?.visibility = View.VISIBLE
        bpImages?.images?.forEachIndexed { index, image ->
            val bpImagesView = LayoutInflater.from(activity)
                .inflate(R.layout.bus_photos_image_view, null, false)
            // The URL is the base URL followed directly by the image path, with no separator
            // added.
            val imageUrl = bpImages?.imageBaseUrl + image.image
            bpImagesView.findViewById<ImageView>(R.id.img_bus_image)
                ?.also {
                    PicassoUtils
                        .loadUrlWithCenterCrop(
                            it, imageUrl, R.drawable.ic_placeholder, R.drawable.ic_placeholder
                        )
                }
            bpImagesView?.findViewById<ImageView>(R.id.img_bus_image)?.run {
                // The index is stored in the tag so the click handler can open the viewer at the
                // tapped position.
                tag = index
            }
            bpImagesView?.findViewById<ImageView>(R.id.img_bus_image)?.setOnClickListener {
                showMoreBoardingPointImages(it.tag as Int)
            }
            // The fourth image carries the "view all" overlay and ends the strip
            (index == 3).also {
                if (it) {
                    bpImagesView?.findViewById<TextView>(R.id.tv_view_all)?.visibility = View.VISIBLE
                    bpImagesView?.findViewById<FrameLayout>(R.id.root_bp_container)
                        ?.setBackgroundDrawable(resources.getDrawable(R.drawable.layered_card_background_view))
                    requireView().findViewById<LinearLayout>(R.id.bp_images_view)?.addView(bpImagesView)
                    // forEachIndexed is inline, so this return leaves constructBoardingPointImages
                    // itself, not just the current iteration.
                    return
                }
            }
            requireView().findViewById<LinearLayout>(R.id.bp_images_view)?.addView(bpImagesView)
        }
    }

    /**
     * Each argument goes through toString(), so a null coordinate or name reaches analytics as the
     * text "null".
     */
    private fun sendOpenTicketDirectionDialogTapEvent(
        sourceName: String?,
        userLatitude: Double?,
        userLongitude: Double?,
        destinationLatitude: Double?,
        destinationLongitude: Double?
    ) {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.openTktSRPDialogDirectionTap(
            sourceName.toString(), userLatitude.toString(), userLongitude.toString(),
            destinationLatitude.toString(), destinationLongitude.toString()
        )
    }

    /**
     * Builds the passengerInfo extra for seat selection. Keys come from the RbFirebaseRepo map and
     * values from paxList. A null key map gives an empty result. A missing key falls back to "",
     * so two missing keys collide and the later put wins.
     */
    private fun createPassengerList(): HashMap<String, String> {
        val map = HashMap<String, String>()
        val pxKeys = RbFirebaseRepo.getRbFireBaseMPax()
        pxKeys?.let {
            map.put(pxKeys["name"] ?: "", paxList?.name ?: "")
            map.put(pxKeys["age"] ?: "", "${paxList?.age ?: ""}")
            // Any non-null gender other than "MALE", ignoring case, is stored as Female. A null
            // gender is stored as Male. For example, "male" gives Male, "F" gives Female and null
            // gives Male.
            when(paxList?.gender != null && !paxList?.gender.equals("MALE", true)) {
                true -> map.put(pxKeys["female"] ?: "", "Female")
                false -> map.put(pxKeys["male"] ?: "", "Male")
            }
            map.put(pxKeys["email"] ?: "", emailId)
            map.put(pxKeys["mobileno"] ?: "", mobileNumber)
        }
        return map
    }

    /**
     * Does nothing when RbLocation has no last coarse location. Otherwise it logs the tap and
     * opens a maps URL from the user's position to the boarding point, such as
     * saddr=12.9,77.6&daddr=13.0,77.5.
     */
    private fun launchMapView() {
        RbLocation.getInstance(activity).lastCoarseLocation?.let { fetchLocation ->
            sendOpenTicketDirectionDialogTapEvent(
                boardingPoint?.locationName, fetchLocation.latitude, fetchLocation.longitude,
                boardingPoint?.lat, boardingPoint?.lon
            )
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "http://maps.google.com/maps?saddr=${fetchLocation.latitude.toString() + "," + fetchLocation.longitude}" +
                                "&daddr=${boardingPoint?.lat.toString() + "," + boardingPoint?.lon.toString()}"
                    )
                )
            // resolveActivity checks that some app can handle the URL before startActivity. If
            // none can, a toast is shown instead. activity!! throws if the fragment has already
            // detached.
            if (intent.resolveActivity(activity!!.packageManager) != null)
                startActivity(intent)
            else Toast.makeText(
                activity, activity?.getString(R.string.toast_msg_error_activity_not_found), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Opens seat selection by class name through reflection, so a missing class surfaces as an
     * exception that the catch turns into a toast. The analytics event runs only after
     * startActivity returns without throwing. A null context skips the launch but still sends the
     * event.
     */
    private fun launchSeatSelectionActivity() {
        try {
            val bundle = Bundle()
            context?.let {
                Intent().apply {
                    bundle.apply {
                        putInt("ROUTE_ID", routeId)
                        putInt("OperatorId", operatorId)
                        putString("srcId", sourceId)
                        putString("destId", destinationId)
                        putString("doj", doj)
                        putBoolean("isSelfRedemptionFlow", false)
                        putString("orderId", orderId)
                        // A null boarding point sends bpId 0.
                        putInt("bpId", boardingPoint?.locationId ?: 0)
                        putBoolean("isLadiesSeat", isLadiesSeat(paxList?.gender ?: ""))
                    }
                    // The Bundle goes inside the intent under "SelfRedemptionBundle", and the
                    // passenger map is a separate extra.
                    setClass(it, Class.forName("in.redbus.otRedemption.seatlayout.ui.SeatSelectionActivity"))
                    putExtra("SelfRedemptionBundle", bundle)
                    putExtra("passengerInfo", createPassengerList())
                    startActivity(this)
                }
            }
            sendOpenTktSelectSeatTapEvent(
                orderId, routeId, operatorId, travelsName, timeOfJourney, mobileNumber
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, getString(R.string.error_unknown_ex), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This is an exact, case-sensitive match: "Female" gives true, while "FEMALE" or "female" give
     * false.
     */
    private fun isLadiesSeat(gender: String): Boolean {
        return when (gender) {
            "Female" -> {
                return true
            }
            else -> false
        }
    }

    private fun sendOpenTktSelectSeatTapEvent(
        orderId: String,
        routeId: Int,
        operatorId: Int,
        travelsName: String,
        timeOfJourney: String,
        mobileNumber: String
    ) {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.openTktSelectSeatTapEvent(
            orderId, routeId, operatorId, travelsName, timeOfJourney, mobileNumber,
            AuthUtils.isUserSignedIn()
        )
    }

    /**
     * When the dialog is shown, its design_bottom_sheet container is forced to the expanded state
     * instead of the peek height. The !! assumes the material layout supplies that view.
     */
    private fun setBehaviour() {
        dialog?.setOnShowListener { dialog ->
            val bottomSheet =
                (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /**
     * Reacts only when the "LocationEnabled" extra equals "LocationPermissionGranted". It then
     * shows the spinner and starts the location request, and ignores every other value.
     */
    private val distanceCalcReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.getStringExtra("LocationEnabled")) {
                "LocationPermissionGranted" -> {
                    requireView().findViewById<ProgressBar>(R.id.progress_bar_view)
                        .visible()
                    requestedLocationInfo()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        context?.let {
            // Pairs with unregisterReceiver in onStop, so permission broadcasts are handled only
            // while the dialog is started.
            LocalBroadcastManager.getInstance(it).registerReceiver(
                distanceCalcReceiver, IntentFilter("BP_DIALOG_VIEW_FILTER")
            )
        }
        context?.let {
            // The distance session token and config, built with this dialog passed in, are set up
            // only when the context lacks location permissions at start.
            if (!it.hasLocationPermissions()) {
                DisDirProviderImpl.getInstance().disSessionTokenValidation()
                DisDirProviderImpl.getInstance().setDistanceConfig(
                    ShortRoutesMapsConfig.getDistanceConfig(this))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(
                distanceCalcReceiver
            )
        }
    }

    /**
     * Location updates are removed and the client disconnected before the fragment finishes
     * destroying.
     */
    override fun onDestroy() {
        releaseLocationUpdates()
        super.onDestroy()
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    private fun setEventListeners() {
        requireView().findViewById<ImageView>(R.id.btn_close)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_select_seat)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_direction)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.txt_enable_location)?.setOnClickListener(this)
    }

    /**
     * Hides the spinner only while the fragment is attached, but always clears the loading flag so
     * that close works again. The throwable is logged only when Fabric is initialized.
     */
    override fun distanceResultError(throwable: Throwable?) {
        if (isAdded) requireView().findViewById<ProgressBar>(R.id.progress_bar_view).gone()
        isBPDialogLocationLoading = false
        if (Fabric.isInitialized()) {
            Crashlytics.logException(throwable)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BusEvents.gaOpenScreen(OpenTktServiceDetailsDialog::class.java.simpleName)
    }

    /**
     * Element i of rows[0] is written to boardingPointList[i], so the list order must match the
     * destination order of the request. For example, with three points and elements [OK "2.1 km",
     * ZERO_RESULTS], the list becomes "2.1 km", "NA", and the third entry is left unchanged. An
     * empty rows list throws, and the inner catch logs it.
     */
    override fun distanceResultUpdate(
        distanceModel: DistanceModel?
    ) {
        try {
            try {
                boardingPointList?.forEachIndexed { index, _ ->
                    if (distanceModel?.rows != null && distanceModel.rows[0].elements.size > index) {
                        when (distanceModel.rows[0].elements[index].status) {
                            "OK" -> {
                                boardingPointList?.get(index)?.distance =
                                    distanceModel.rows[0].elements[index]?.distance?.distanceText
                            }
                            else -> {
                                // "NA" is the value setDistanceInfo treats as no distance, so the
                                // text and the direction button stay as they were.
                                boardingPointList?.get(index)?.distance = "NA"
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                if (Fabric.isInitialized()) {
                    e.let { it -> Crashlytics.logException(it) }
                }
            }
        } finally {
            // The view refresh and the flag reset run even after a caught exception, but only
            // while the fragment is attached.
            if (isAdded) {
                setUpdatedDistanceToView()
                isBPDialogLocationLoading = false
            }
        }
    }

    /**
     * Shows the refreshed distance of the list entry whose locationId matches the displayed
     * boarding point. With no match, nothing is updated and the spinner stays as it was.
     */
    private fun setUpdatedDistanceToView() {
        boardingPointList?.forEach { op ->
            if (op.locationId == boardingPoint?.locationId)
                setDistanceInfo(op.distance)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_direction -> {
                launchMapView()
            }
            R.id.btn_close -> {
                // Close is ignored while a distance fetch is marked as loading.
                if (!isBPDialogLocationLoading) {
                    sendOpenTktDirectionsDialogClosedEvent()
                    dismiss()
                }
            }
            R.id.btn_select_seat -> {
                launchSeatSelectionActivity()
            }
            R.id.txt_enable_location -> {
                requestLocationPermission()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendOpenTktDirectionDialogLaunchEvent()
    }

    private fun sendOpenTktDirectionDialogLaunchEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.openTktSRPDirectionDialogLaunch(
            boardingPoint?.locationName ?: ""
        )
    }

    /**
     * Asks for fine and coarse location with request code 44 through the host activity, so the
     * result goes to the activity's onRequestPermissionsResult and not to this fragment.
     */
    private fun requestLocationPermission() {
        activity?.let {
            ActivityCompat.requestPermissions(
                it,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 44
            )
        }
    }

    private fun sendOpenTktDirectionsDialogClosedEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.openTktDirectionDialogCloseTap()
    }

    companion object {
        /**
         * Shared by every instance. It becomes true when the first fix is sent for distance
         * calculation and is cleared in bind, on error and on a result while attached.
         */
        var isBPDialogLocationLoading: Boolean = false
    }

    /**
     * Hides the spinner and refreshes the location prompt. It then shows the distance text and the
     * direction button only for a non-null, non-empty value other than "NA". For example, "1.2 km"
     * is formatted through R.string.text_distance.
     */
    private fun setDistanceInfo(distance: String?) {
        if (isAdded) {
            requireView().findViewById<ProgressBar>(R.id.progress_bar_view)
                .gone()
            showUserLocationView()
            if (distance != null && distance.isNotEmpty() && distance != "NA") {
                requireView().findViewById<TextView>(R.id.txt_show_distance)
                    ?.text = getString(R.string.text_distance, distance)
                requireView().findViewById<TextView>(R.id.txt_show_distance)
                    ?.visible()
                requireView().findViewById<Button>(R.id.btn_direction)
                    ?.visible()
            }
        }
    }

    private fun showUserLocationView() {
        // A null context evaluates to false here, so the enable-location group is hidden.
        if (context?.let { !it.hasLocationPermissions() } == true) {
            requireView().findViewById<Group>(R.id.enable_location_grp).visible()
        } else {
            requireView().findViewById<Group>(R.id.enable_location_grp).gone()
        }
    }

    override fun onConnectionSuspended(cause: Int) {

    }

    /**
     * Called once the GoogleApiClient built in requestedLocationInfo connects, and registers
     * location updates with the current callback.
     */
    override fun onConnected(connectionHint: Bundle?) {
        initLocationCallbacks()
    }

    /**
     * Removes any earlier callback and disconnects any earlier client before it replaces them. It
     * then builds a new callback and client and connects, and onConnected registers the updates.
     */
    private fun requestedLocationInfo() {
        if (Utils.isGPSEnabled(context)) {
            initLocationCallbacks()
        }
        releaseLocationUpdates()
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult?.let { result ->
                    if (result.locations.size > 0) {
                        result.locations?.firstOrNull()?.let {
                            // Only the first location acted on starts a distance request, because
                            // distanceIsFetched latches. Later fixes are ignored for the rest of
                            // this instance's life.
                            if (!distanceIsFetched) {
                                val lat = result.locations[0].latitude.toString()
                                val lng = result.locations[0].longitude.toString()
                                // The loading flag is set just before the request and blocks close
                                // until distanceResultUpdate or distanceResultError clears it.
                                isBPDialogLocationLoading = true
                                distanceIsFetched = true
                                boardingPointList?.let {
                                    processDistanceCalculation(lat, lng, it)
                                }
                            }
                        }
                    }

                }
            }
        }
        googleApiClient =
            GoogleApiClient.Builder(requireActivity()).addConnectionCallbacks(this).addApi(
                LocationServices.API
            ).build()
        googleApiClient.connect()
        permission = MPermission(activity)

    }

    /**
     * Set only in the location callback and never reset in this class.
     */
    private var distanceIsFetched: Boolean = false

    /**
     * The isInitialized checks let onDestroy call this even when no location flow was ever
     * started.
     */
    private fun releaseLocationUpdates() {
        if (::fusedLocationClient.isInitialized && ::locationCallback.isInitialized) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
        if (::googleApiClient.isInitialized) {
            googleApiClient.disconnect()
        }
    }

    /**
     * Requests high-accuracy fixes every 1000 ms. Updates start only when MPermission reports the
     * location permission and GPS is on. Otherwise UtilityGPSLocation is asked to enable GPS. Any
     * exception, including an unassigned lateinit, is printed and swallowed.
     */
    private fun initLocationCallbacks() {
        locationUpdates = LocationRequest()
        locationUpdates.apply {
            interval = 1000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        try {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            if (permission.checkAndRequestPermission(MPermission.Permission.LOCATION)) {
                if (Utils.isGPSEnabled(context)) {
                    // A null Looper makes the fused provider deliver callbacks on the calling
                    // thread's looper.
                    fusedLocationClient?.requestLocationUpdates(
                        locationUpdates,
                        locationCallback,
                        null /* Looper */
                    )
                } else
                    UtilityGPSLocation(activity).enableGPS()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null coordinates become empty strings before the query map is built from the whole list. The
     * provider's answer comes back through the distanceUpdateListener methods, which this dialog
     * implements.
     */
    private fun processDistanceCalculation(
        lat: String?, lng: String?, boardingPointList: List<OpenTktBoardingPoint>) {
        val queryMap = ShortRoutesMapsConfig.createRequestQueryMap(
            lat.orEmpty(), lng.orEmpty(), boardingPointList)
        DisDirProviderImpl.getInstance().processDistanceMatrix(queryMap)
    }
}
