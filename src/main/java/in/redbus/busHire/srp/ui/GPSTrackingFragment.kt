/*
 * Shows the live status and GPS tracking for one bus-hire booking. onViewCreated builds the
 * gesture detector, observers and views and starts a fetch. The view model's LiveData then drive
 * the screen: booked-order data sets quoteCode and cancellation data, cells fill the info list,
 * and tripStatus sets the download text. Track and location updates rerun
 * setUpViewsAndTheirMarginsBasedOnTripStatus, whose handler for each status lays out the header,
 * message, map and bottom card, and location updates also redraw the map. One Timer refetches
 * while the fragment is resumed; a second Timer polls for overlay permission before the
 * GPSTrackingService bubble is started.
 */
package `in`.redbus.busHire.srp.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.ui.IconGenerator
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.util.Constants
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.safetyplus.util.ScreenUtil
import `in`.redbus.busHire.srp.adapter.PaymentConfirmationListener
import `in`.redbus.busHire.srp.adapter.gpstracking.GPSTrackingRecyclerAdapter
import `in`.redbus.busHire.srp.datasource.addOrdinalToNumber
import `in`.redbus.busHire.srp.datasource.createRoundedCornerBackground
import `in`.redbus.busHire.srp.model.gpstracking.BaseGPSTrackingCell
import `in`.redbus.busHire.srp.model.gpstracking.TrackLocationInfo
import `in`.redbus.busHire.srp.model.gpstracking.TrackResponse
import `in`.redbus.busHire.srp.model.paymentconfirmation.CancellationData
import `in`.redbus.busHire.srp.service.GPSTrackingService
import `in`.redbus.busHire.srp.util.CustomNestedScrollView
import `in`.redbus.busHire.srp.util.UIUtils
import `in`.redbus.busHire.srp.viewmodel.GPSTrackingViewModel
import `in`.redbus.busHire.utils.AppUtils
import `in`.redbus.busHire.utils.CustomTypefaceSpan
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

const val SWIPE_THRESHOLD = 100

const val VELOCITY_THRESHOLD = 100

/**
 * 60 000 ms between the refreshes that startTimer schedules.
 */
const val INTERVAL: Long = 60 * 1000

/**
 * 60 000 ms before the first scheduled refresh; the immediate fetch comes from onViewCreated
 * instead.
 */
const val DELAY: Long = 60 * 1000

/**
 * Request code for the overlay settings screen opened by showGPSBubble. onActivityResult matches
 * it, so it must stay distinct from 1 (the contact picker) and from START_IN_BACKGROUND_CODE.
 */
const val DRAW_OVER_OTHER_APP_PERMISSION_CODE: Int = 2084

/**
 * Request code for the app details settings screen opened by enableStartInBackgroundPermission; a
 * RESULT_OK for it only shows a toast.
 */
const val START_IN_BACKGROUND_CODE: Int = 2085

/**
 * Acts as OnMapReadyCallback for the child map, as OnTouchListener so the info list's flings can
 * be detected, and as OnClickListener for the header and bottom card buttons.
 */
class GPSTrackingFragment : BusBaseFragment(), OnMapReadyCallback,
    View.OnTouchListener, View.OnClickListener {

    companion object {
        /**
         * fetchTripInfo and GPSTrackingViewModelInitializer read these arguments back; a non-empty
         * order_id takes precedence over quote_code when fetching.
         */
        fun newInstance(
            orderId: String,
            quoteCode: String = "",
            isAlternateContact: Boolean = false
        ): GPSTrackingFragment {
            val fragment = GPSTrackingFragment()
            val bundle = Bundle()
            bundle.putString("order_id", orderId)
            bundle.putString("quote_code", quoteCode)
            bundle.putBoolean("is_alternate_contact", isAlternateContact)
            fragment.arguments = bundle
            return fragment
        }
    }

    //region variables
    internal lateinit var timer: Timer
    /**
     * Polling timer made by showGPSBubble; a cancelled Timer can't be rescheduled, so each use
     * builds a new one. It is cancelled in enableGPSBubble and onDestroy but not in onPause, so
     * polling keeps running while the settings screen opened right after it covers this fragment.
     */
    internal lateinit var drawOnOtherAppsTimer: Timer
    /**
     * Created in onViewCreated before initViews attaches onTouch; onTouch would throw if this
     * lateinit were still unset.
     */
    private lateinit var gestureDetector: GestureDetector
    /**
     * Recreated by each drawOnMap, so the camera bounds cover only the current round's points;
     * moveToCurrentLocation builds it.
     */
    private lateinit var latLngBoundsBuilder: LatLngBounds.Builder
    /**
     * Set only by the booked-order observer, and only when the response carries cancellation data;
     * handleBookingCancelledStatus reads it and throws if it was never set.
     */
    private lateinit var cancellationData: CancellationData

    /**
     * True while the map is expanded. The expand and collapse animators flip it, and onClick,
     * onSwipeBottom and GPSTrackingFragmentInfoScrollListener read it.
     */
    var enlargeCollapseFlag = false
    /**
     * Null until onMapReady. drawOnMap does nothing while it is null, so locations that arrive
     * earlier are drawn only with the next update.
     */
    var googleMap: GoogleMap? = null
    /**
     * Last status label from tripStatusLDState, such as "Trip Ongoing". It stays empty until then,
     * and an empty label matches no status branch.
     */
    var tripStatus = ""
    /**
     * Quote code from the first booked-order entry. It is empty until that response arrives, so
     * share, download, toolbar, rating and bubble use an empty code before then.
     */
    private var quoteCode = ""
    /**
     * Written by the nested scroll listener and set to -1 (NO_POSITION) when no item is fully
     * visible. onFling acts only at 0; below API 23 no listener is set, so the value stays 0.
     */
    var firstCompletelyVisibleItemPosition = 0
    /**
     * Receives the picked contact's name and digits from handleContact. It must be assigned before
     * launchContactIntent, or the picked contact is dropped.
     */
    lateinit var phoneContactCallback: (String, String) -> Unit

    /**
     * Uses the default factory and is scoped to this fragment.
     */
    val viewModel: GPSTrackingViewModel by lazy {
        ViewModelProvider(this).get(GPSTrackingViewModel::class.java)
    }
    //endregion

    //region callbacks
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the first fetch is already under way when the map is
        // requested.
        initMap()
    }

    /**
     * Handles only RESULT_OK results; request code 1 comes from launchContactIntent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1 -> {
                        handleContact(data)
                    }
                    DRAW_OVER_OTHER_APP_PERMISSION_CODE -> {
                        // Settings.canDrawOverlays exists only from API 23 on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (Settings.canDrawOverlays(context)) {
                                // Starts the bubble service directly, without the callback that
                                // enableGPSBubble would invoke.
                                initializeGPSBubble()
                            }
                        }
                    }
                    START_IN_BACKGROUND_CODE -> {
                        Toast.makeText(
                            context,
                            getString(R.string.start_in_background_permission_enabled_bh),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the view id. Every action except the map toggle first sends an analytics tap
     * event.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.expand_collapse_btn -> {
                // The flag, not the measured view size, decides whether this tap expands or
                // collapses the map.
                if (!enlargeCollapseFlag) {
                    expandMapView()
                } else {
                    collapseMapView()
                }
            }
            R.id.share_btn -> {
                RBAnalyticsEventDispatcher.getInstance().getBusHireScreenEvents()
                    .sendGPSShareTap()
                // The shared text is the confirmation page address with quoteCode appended as the
                // id.
                val shareUrl =
                    String.format(
                        "%s%s",
                        "https://m.tripsite.example/bushire/viewconfirmation.html?id=",
                        quoteCode
                    )
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                // With a null title, the chooser shows the system's default title.
                startActivity(Intent.createChooser(shareIntent, null))
            }
            R.id.call_customer_care_btn -> {
                RBAnalyticsEventDispatcher.getInstance().getBusHireScreenEvents()
                    .sendGPSCallCustomerCareTap()
                context?.let {
                    AppUtils.makeACall(it, "5550101010")
                }
            }
            R.id.download_ticket_or_invoice -> {
                var downloadUrl = ""
                // The status is matched as text: only "Trip Complete" downloads the invoice, and
                // every other status, including an empty one, downloads the ticket.
                if (tripStatus == "Trip Complete") {
                    RBAnalyticsEventDispatcher.getInstance().getBusHireScreenEvents()
                        .sendGPSDownloadInvoiceTap()
                    downloadUrl = String.format(
                        "%s%s",
                        Constants.BUSHIRE_DOWNLOADINVOICE_URL,
                        quoteCode
                    )
                } else {
                    RBAnalyticsEventDispatcher.getInstance().getBusHireScreenEvents()
                        .sendGPSDownloadTicketTap()
                    downloadUrl = String.format(
                        "%s%s",
                        Constants.BUSHIRE_DOWNLOADTICKET_URL,
                        quoteCode
                    )
                }
                // Opens the URL in whichever app handles ACTION_VIEW for it.
                val openFileIntent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
                startActivity(openFileIntent)
            }
            R.id.back_btn -> {
                RBAnalyticsEventDispatcher.getInstance().getBusHireScreenEvents()
                    .sendGPSBackTap()
                // When navigationController is null, the tap only sends the analytics event.
                navigationController?.popTopFragment()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gps_tracking_fragment, container, false)
    }

    /**
     * Called once the map requested in initMap is ready; storing it lets drawOnMap and
     * moveToCurrentLocation run.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap?.uiSettings?.isMapToolbarEnabled = true
        googleMap?.uiSettings?.isZoomGesturesEnabled = true
        googleMap?.uiSettings?.setAllGesturesEnabled(true)
        // Returning true marks the click as handled, so the map skips its default marker handling;
        // the info window is shown here instead.
        googleMap?.setOnMarkerClickListener { marker ->
            marker.showInfoWindow()
            true
        }
    }

    /**
     * Stops the refresh timer. purge drops the cancelled tasks and cancel ends the timer, so
     * onResume has to build a new Timer.
     */
    override fun onPause() {
        super.onPause()
        if (this::timer.isInitialized) {
            timer.purge()
            timer.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    override fun onDestroy() {
        // The polling task holds a reference to this fragment; cancelling it here stops it from
        // running after the fragment is destroyed.
        if (this::drawOnOtherAppsTimer.isInitialized) {
            drawOnOtherAppsTimer.purge()
            drawOnOtherAppsTimer.cancel()
        }
        super.onDestroy()
    }

    /**
     * Receives the info list's touch events and returns true only when onFling handles a vertical
     * swipe.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * The order matters: the detector must exist before initViews sets onTouch, and the observers
     * must be registered before fetchTripInfo's results come back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gestureDetector = GestureDetector(context, getGestureListener())
        initObservers()
        initViews()
        fetchTripInfo()
    }
    //endregion

    //region methods

    private fun addBusMarkerOnScreen(
        locationItems: List<TrackLocationInfo>,
        context: Context,
        googleMap: GoogleMap
    ) {
        // Only the first item is used: a bus marker at its currentVehicleLocation, if there is
        // one, and its overview polyline. These are the only points added to latLngBoundsBuilder,
        // so the camera frames this first leg and not the later markers. An empty list adds
        // nothing.
        locationItems.firstOrNull()?.let { trackLocationInfo ->
            val markerOptions: MarkerOptions? =
                trackLocationInfo.currentVehicleLocation?.let { MarkerOptions().position(it) }
            markerOptions?.icon(
                bitmapDescriptorFromVector(
                    context,
                    R.drawable.ic_bus_top_view_tilted_bh
                )
            )
            markerOptions?.let { googleMap.addMarker(it) }
            val polyline =
                this@GPSTrackingFragment.googleMap?.addPolyline(
                    PolylineOptions().clickable(true)
                        .addAll(trackLocationInfo.latLngListFromOverviewPolyLine)
                )
            polyline?.color =
                ContextCompat.getColor(context, R.color.charcoal_grey_bh)
            trackLocationInfo.currentVehicleLocation?.let { latLngBoundsBuilder.include(it) }
            trackLocationInfo.latLngListFromOverviewPolyLine.forEach {
                latLngBoundsBuilder.include(it)
            }
            // Posting waits until the map layout is measured, because a bounds camera update with
            // padding needs the map's size. return@post skips the move when there is no vehicle
            // location. When there is one, it is already in the builder, so build() has at least
            // one point.
            requireView().findViewById<ConstraintLayout>(R.id.map_layout).post {
                moveToCurrentLocation(
                    googleMap,
                    trackLocationInfo.currentVehicleLocation ?: return@post
                )
            }
        }
    }

    /**
     * Adds two markers at the item's endLocation. The first is a label bubble anchored at its
     * bottom-right corner (1,1), so it sits up and to the left of the point; the second is a pin
     * anchored at its centre. "Driver on the way" and "Trip almost completed" get red with pickup
     * or drop text. Other types get a primary-colour label with the destination city or, when that
     * is null, an ordinal of numberOdDestinations followed by the x_destination text. drawOnMap
     * passes the list size.
     */
    private fun addLastMarker(
        context: Context,
        trackLocationInfo: TrackLocationInfo,
        numberOdDestinations: Int
    ) {
        val layoutInflater = LayoutInflater.from(context)
        val markerView =
            layoutInflater.inflate(R.layout.gps_tracking_marker_info_layout, null, false)
        when (trackLocationInfo.trackType) {
            "Driver on the way", "Trip almost completed" -> {
                markerView.findViewById<View>(R.id.location_type_indicator_view).background =
                    createRoundedCornerBackground(
                        ContextCompat.getColor(
                            context,
                            R.color.scarlet_bh
                        )
                    )
                markerView.findViewById<TextView>(R.id.location_info_tv).text =
                    if (trackLocationInfo.trackType == "Driver on the way") {
                        context.getString(R.string.pickup_location_bh)
                    } else {
                        context.getString(R.string.drop_location_bh)
                    }
                UIUtils.setHeight(
                    markerView.findViewById(R.id.location_info_tv),
                    resources.getDimensionPixelOffset(R.dimen.dimen_29dp)
                )
            }
            else -> {
                markerView.findViewById<View>(R.id.location_type_indicator_view).background =
                    createRoundedCornerBackground(
                        ContextCompat.getColor(
                            context,
                            R.color.primary_color
                        )
                    )
                markerView.findViewById<TextView>(R.id.location_info_tv).text =
                    viewModel.getDestinationCity() ?: String.format(
                        "%s %s",
                        addOrdinalToNumber(numberOdDestinations),
                        context.getString(R.string.x_destination)
                    )
                UIUtils.setHeight(
                    markerView.findViewById(R.id.location_info_tv),
                    resources.getDimensionPixelOffset(R.dimen.dimen_17dp)
                )
            }
        }
        val iconGenerator = IconGenerator(context)
        iconGenerator.setContentView(markerView)
        // Removes the generator's default bubble, so only the inflated view shows.
        iconGenerator.setBackground(null)
        val districtMarker =
            MarkerOptions().position(trackLocationInfo.endLocation)
                .title(trackLocationInfo.displayName)
        districtMarker.icon(
            BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
        )
            .anchor(1f, 1f)
        googleMap?.addMarker(districtMarker)
        val marker = MarkerOptions().position(trackLocationInfo.endLocation)
            .title(trackLocationInfo.displayName)
        marker.icon(
            if (trackLocationInfo.trackType == "Trip almost completed" || trackLocationInfo.trackType == "Driver on the way") {
                bitmapDescriptorFromVector(
                    context,
                    R.drawable.ic_location_pin_red_bh
                )
            } else {
                bitmapDescriptorFromVector(
                    context,
                    R.drawable.ic_location_pin_green_bh
                )
            }
        )
            .anchor(0.5f, 0.5f)
        googleMap?.addMarker(marker)
    }

    /**
     * Adds markers at startLocation only; addBusMarkerOnScreen draws the route line. Colour and
     * label height follow type, not trackType: "Pick Up" and "Drop Location" get red at 29 dp,
     * others primary colour at 17 dp. For an "Ongoing trip" item at index 0 the label is skipped
     * but the pin is still added. Example: three ongoing items give pins at all three starts and
     * labels at indices 1 and 2.
     */
    private fun addMarkersAndPolylineForTheTrip(
        trackLocationInfo: TrackLocationInfo,
        context: Context,
        index: Int
    ) {
        val layoutInflater = LayoutInflater.from(context)
        val markerView =
            layoutInflater.inflate(R.layout.gps_tracking_marker_info_layout, null, false)
        markerView.findViewById<TextView>(R.id.location_info_tv).text =
            trackLocationInfo.displayName
        val districtMarker =
            MarkerOptions().position(trackLocationInfo.startLocation)
                .title(trackLocationInfo.displayName)
        val destinationIcon =
            if (trackLocationInfo.type == "Pick Up" || trackLocationInfo.type == "Drop Location") R.drawable.ic_location_pin_red_bh else R.drawable.ic_location_pin_green_bh
        markerView.findViewById<View>(R.id.location_type_indicator_view).background =
            if (trackLocationInfo.type == "Pick Up" || trackLocationInfo.type == "Drop Location") {
                // The label height is set as a side effect inside the expression that picks the
                // background.
                UIUtils.setHeight(
                    markerView.findViewById(R.id.location_info_tv),
                    resources.getDimensionPixelOffset(R.dimen.dimen_29dp)
                )
                createRoundedCornerBackground(
                    ContextCompat.getColor(context, R.color.scarlet_bh)
                )
            } else {
                UIUtils.setHeight(
                    markerView.findViewById(R.id.location_info_tv),
                    resources.getDimensionPixelOffset(R.dimen.dimen_17dp)
                )
                createRoundedCornerBackground(
                    ContextCompat.getColor(context, R.color.primary_color)
                )
            }
        val iconGenerator = IconGenerator(context)
        iconGenerator.setContentView(markerView)
        iconGenerator.setBackground(null)
        districtMarker.icon(
            BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
        )
            .anchor(1f, 1f)
        if (trackLocationInfo.trackType == "Ongoing trip") {
            if (index != 0) {
                googleMap?.addMarker(districtMarker)
            }
        } else {
            googleMap?.addMarker(districtMarker)
        }
        // The same MarkerOptions is reused for the pin; only its icon and anchor are switched
        // after the label marker was added.
        districtMarker.icon(
            bitmapDescriptorFromVector(
                context,
                destinationIcon
            )
        )
            .anchor(0.5f, 0.5f)
        googleMap?.addMarker(districtMarker)
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap. A missing resource
     * throws at the !!, and a drawable without a positive intrinsic width and height makes
     * createBitmap throw. The result is never null, although the type allows it.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        vectorDrawable?.setBounds(
            0, 0, vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            vectorDrawable!!.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Animates the bottom card's top margin over 200 ms, from 72% of the screen height down to the
     * title container's bottom plus dimen_250; a 2000 px screen starts at 1440. Each frame also
     * sets the expand icon, clears the flag and sets the map height to dimen_500. The start is
     * posted to the scroll view, so it runs after pending layout.
     * GPSTrackingFragmentInfoScrollListener also calls this.
     */
    fun collapseMapView() {
        UIUtils.locateView(requireView().findViewById(R.id.gps_bottom_card))
        val valueAnimator = ValueAnimator.ofInt(
            (ScreenUtil.getScreenHeight() * 0.72).toInt(),
            requireView().findViewById<View>(R.id.gps_page_title_container).bottom + resources.getDimensionPixelSize(R.dimen.dimen_250)
        )
        valueAnimator.duration = 200
        valueAnimator.addUpdateListener { animation ->
            var layoutParams =
                requireView().findViewById<ConstraintLayout>(R.id.gps_bottom_card_container).layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                0, animation.animatedValue.toString().toIntOrNull() ?: 0, 0,
                resources.getDimensionPixelOffset(R.dimen.dimen_68)
            )
            requireView().findViewById<ConstraintLayout>(R.id.gps_bottom_card_container).layoutParams =
                layoutParams
            requireView().findViewById<ImageView>(R.id.expand_collapse_btn)
                .setImageDrawable(
                    context?.let { ContextCompat.getDrawable(it, R.drawable.ic_expand_bh) }
                )
            enlargeCollapseFlag = false
            context?.resources?.getDimensionPixelSize(R.dimen.dimen_500)?.let {
                UIUtils.setHeight(
                    requireView().findViewById(R.id.map_layout),
                    it
                )
            }
        }
        requireView().findViewById<CustomNestedScrollView>(R.id.nested_scroll_view).post {
            valueAnimator.start()
        }
    }

    /**
     * Redraws the whole map, and does nothing until the map is ready and the fragment attached.
     * After clear() and a fresh bounds builder, each item is checked: a "Driver on the way" item
     * at index 0 and every "Ongoing trip" item get start markers, and the last item, if it is
     * "Ongoing trip" or "Trip almost completed", also gets an end marker numbered with the list
     * size. Example: [Ongoing, Ongoing] gives start markers at 0 and 1 and an end marker for 2
     * destinations. The bus marker, polyline and camera come last.
     */
    private fun drawOnMap(locationItems: List<TrackLocationInfo>) {
        val googleMap = googleMap ?: return
        val context = context ?: return
        googleMap.clear()
        latLngBoundsBuilder = LatLngBounds.Builder()
        locationItems.forEachIndexed { index, trackLocationInfo ->
            if (trackLocationInfo.trackType == "Driver on the way" && index == 0) {
                addMarkersAndPolylineForTheTrip(
                    trackLocationInfo,
                    context,
                    index
                )
            }
            if (trackLocationInfo.trackType == "Ongoing trip") {
                addMarkersAndPolylineForTheTrip(
                    trackLocationInfo,
                    context,
                    index
                )
            }
            if (index == locationItems.lastIndex) {
                if (trackLocationInfo.trackType == "Ongoing trip" || trackLocationInfo.trackType == "Trip almost completed") {
                    addLastMarker(
                        context,
                        trackLocationInfo,
                        locationItems.size
                    )
                }
            }
        }
        addBusMarkerOnScreen(locationItems, context, googleMap)
    }

    /**
     * Ends overlay polling, reports true to the toggle callback, then starts the bubble service.
     * Reached from the polling task, from GPSBubbleRunnable, and from showGPSBubble when the
     * permission is already granted or the API is below 23.
     */
    fun enableGPSBubble(windowOverlayPermissionEnabled: (Boolean) -> Unit) {
        if (this::drawOnOtherAppsTimer.isInitialized) {
            drawOnOtherAppsTimer.purge()
            drawOnOtherAppsTimer.cancel()
        }
        windowOverlayPermissionEnabled(true)
        initializeGPSBubble()
    }

    /**
     * A two-step flow keyed on a saved preference. On the first call it reports false, opens this
     * app's details settings and records that it asked. On later calls it reports true and goes on
     * to showGPSBubble, which may report false again if overlay drawing is not yet allowed. The
     * settings result returns under START_IN_BACKGROUND_CODE.
     */
    fun enableStartInBackgroundPermission(windowOverlayPermissionEnabled: (Boolean) -> Unit) {
        if (!SharedPreferenceManager.getRequestedStartInBackgroundPermissionStatus()) {
            Toast.makeText(
                context,
                getString(R.string.please_enable_start_in_background_permission_bh),
                Toast.LENGTH_LONG
            ).show()
            windowOverlayPermissionEnabled(false)
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If the fragment is detached, the package name here is null.
            val uri = Uri.fromParts("package", context?.packageName, null)
            settingsIntent.data = uri
            startActivityForResult(settingsIntent, START_IN_BACKGROUND_CODE)
            // Saved after launching, so the next call takes the else branch whatever the user did
            // on that screen.
            SharedPreferenceManager.saveRequestedStartInBackgroundPermissionStatus(true)
        } else {
            Toast.makeText(
                context,
                getString(R.string.make_sure_that_start_in_background_permission_is_enabled_bh),
                Toast.LENGTH_LONG
            ).show()
            windowOverlayPermissionEnabled(true)
            showGPSBubble(windowOverlayPermissionEnabled)
        }
    }

    /**
     * Scrolls to the top first, then, once that scroll is applied, animates the bottom card's top
     * margin over 200 ms from the map's height to the root view's height, pushing the card down so
     * the map stays in view. Example: a 1000 px map and an 1800 px root give margins from 1000 to
     * 1800. The flag and the icon change on the first frame.
     */
    private fun expandMapView() {
        requireView().findViewById<CustomNestedScrollView>(R.id.nested_scroll_view).scrollTo(0, 0)
        requireView().findViewById<CustomNestedScrollView>(R.id.nested_scroll_view).post {
            val valueAnimator = ValueAnimator.ofInt(
                requireView().findViewById<ConstraintLayout>(R.id.map_layout).height,
                requireView().height
            )
            valueAnimator.duration = 200
            valueAnimator.addUpdateListener { animation ->
                var layoutParams =
                    requireView().findViewById<ConstraintLayout>(R.id.gps_bottom_card_container).layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    0, animation.animatedValue.toString().toIntOrNull() ?: 0, 0,
                    resources.getDimensionPixelOffset(R.dimen.dimen_68)
                )
                requireView().findViewById<ConstraintLayout>(R.id.gps_bottom_card_container).layoutParams =
                    layoutParams
                requireView().findViewById<ImageView>(R.id.expand_collapse_btn)
                    .setImageDrawable(
                        context?.let { ContextCompat.getDrawable(it, R.drawable.ic_collapse_bh) }
                    )
                enlargeCollapseFlag = true
            }
            valueAnimator.start()
        }
    }

    /**
     * Always requests the safety-plus status and shows the progress bar, which only the cells
     * observer hides. A non-empty order_id fetches the payment confirmation info; otherwise
     * quote_code fetches the booked order. With neither argument nothing is requested and the bar
     * stays visible. Must run on the main thread while the view exists, which is why both timers
     * post it there.
     */
    fun fetchTripInfo() {
        viewModel.fetchSafetyPlusStatus()
        requireView().findViewById<ProgressBar>(R.id.gps_tracking_progress_bar).visibility =
            View.VISIBLE
        val orderId = arguments?.getString("order_id") ?: ""
        if (orderId.isNotEmpty()) {
            if (arguments?.getString("order_id") != null) {
                viewModel.fetchPaymentConfirmationInfo()
            }
        } else {
            arguments?.getString("quote_code")?.let {
                viewModel.fetchBookedOrderInfo(it)
            }
        }
    }

    /**
     * Only onFling acts; every other callback returns false or does nothing.
     */
    private fun getGestureListener(): GestureDetector.OnGestureListener {
        return object : GestureDetector.OnGestureListener {
            override fun onShowPress(e: MotionEvent?) {}

            override fun onDown(e: MotionEvent?): Boolean {
                return false
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                return false
            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent?) {}
            /**
             * A fling counts only when the vertical movement exceeds the horizontal one, both the
             * Y distance and the Y velocity exceed 100, and the list's first item is fully
             * visible. Example: start y 300, end y 520, x shift 40 and velocityY 900 give
             * yMovement 220, so this downward swipe calls onSwipeBottom and returns true. A null
             * event is read as coordinate 0.
             */
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                val xMovement = (e2?.x?.toInt() ?: 0) - (e1?.x?.toInt() ?: 0)
                val yMovement = (e2?.y?.toInt() ?: 0) - (e1?.y?.toInt() ?: 0)
                return if (abs(yMovement) > abs(xMovement)) {
                    val swipeThreshold = 100
                    if (abs(yMovement) > swipeThreshold && abs(velocityY) > swipeThreshold) {
                        if (firstCompletelyVisibleItemPosition == 0) {
                            if (yMovement > 0) {
                                // top to bottom
                                onSwipeBottom()
                            } else {
                                // bottom to top
                                onSwipeTop()
                            }
                            return true
                        }
                    }
                    false
                } else false
            }
        }
    }

    private fun onSwipeTop() {

    }

    /**
     * Expands the map only when it lies fully inside the scroll viewport, the status is one of the
     * three live ones and the map isn't already expanded.
     */
    private fun onSwipeBottom() {
        if (!isViewVisible(requireView().findViewById<ConstraintLayout>(R.id.map_layout)))
            return
        when (tripStatus) {
            "Driver on the way", "Driver reached pick up", "Trip Ongoing" -> {
                if (!enlargeCollapseFlag) expandMapView()
            }
        }
    }

    private fun getPaymentConfirmationListener(): PaymentConfirmationListener {
        // Builds a new listener around this fragment on each call.
        return GpsPaymentListener(this)
    }

    /**
     * Needs cancellationData from the booked-order observer. constructCancellationMessage returns
     * a pair, and its second value, if not null, is shown instead of the first. The map and the
     * share button are hidden, and the bottom card is placed under the message once that is laid
     * out.
     */
    private fun handleBookingCancelledStatus(titleCard: Rect) {
        handleSwipeToRefreshStatus(false)
        setHeaderCard(
            context?.getString(R.string.booking_cancelled_bh) ?: "",
            SpannableStringBuilder(getString(R.string.this_booking_has_been_cancelled_on_your_request_bh)),
            "failure"
        )
        handleMapVisibility(false)
        val cancellationMessage = viewModel.constructCancellationMessage(cancellationData)
        setUpMessage(
            titleCard,
            R.drawable.bg_blue_rounded_corner_rectangle_bh,
            cancellationMessage.first,
            cancellationMessage.second
        )
        requireView().findViewById<TextView>(R.id.message_tv).post {
            showGPSBottomCardBelowMessage()
        }

        requireView().findViewById<ImageView>(R.id.share_btn).visibility = View.GONE
    }

    private fun handleCancelBookingVisibility() {
        when (tripStatus) {
            "Trip Complete",
            "Driver reached pick up",
            "Trip Ongoing" -> {
                requireView().findViewById<TextView>(R.id.cancel_booking).visibility = View.GONE
            }
            else -> {
                requireView().findViewById<TextView>(R.id.cancel_booking).visibility = View.GONE
            }
        }
    }

    /**
     * Routes these buttons to onClick, which dispatches on the view id.
     */
    private fun handleClickListeners() {
        requireView().findViewById<ImageView>(R.id.expand_collapse_btn).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.share_btn).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.call_customer_care_btn).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.download_ticket_or_invoice)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.cancel_booking).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
    }

    /**
     * Reads the first row of the picked contact; an empty result or a missing column makes
     * getString throw, and the exception is caught and printed. phoneNo loses every "+91" and all
     * non-digits, so "+91 12-34" becomes "1234", and a null number becomes "null" and then the
     * empty string. The callback runs only if it was assigned, and finally closes the cursor even
     * on failure.
     */
    private fun handleContact(data: Intent?) {
        var cursor: Cursor? = null
        try {
            var phoneNo: String? = null
            var name: String? = null
            val uri: Uri? = data?.data
            if (uri != null) {
                cursor = activity?.contentResolver?.query(uri, null, null, null, null)
                cursor?.moveToFirst()
                val phoneIndex: Int? = cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val nameIndex: Int? = cursor?.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                // The ?: 0 applies only when the cursor is null; a missing column gives -1, and
                // getString then throws.
                phoneNo = cursor?.getString(phoneIndex ?: 0)
                name = cursor?.getString(nameIndex ?: 0)
                if (this::phoneContactCallback.isInitialized) {
                    phoneNo = phoneNo.toString().replace("+91", "")
                    phoneNo = phoneNo.replace("[^0-9]".toRegex(), "")
                    phoneContactCallback(name ?: "", phoneNo ?: "")
                }
                cursor?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Layout for a status before the trip: refresh on, no subtitle so the header shrinks to the
     * title, an orange info message, map hidden, and the bottom card below the message.
     */
    private fun handleDriverAssignedStatus(titleCard: Rect) {
        handleSwipeToRefreshStatus(true)
        setHeaderCard(
            context?.getString(R.string.driver_assigned_bh) ?: "",
            null,
            "success"
        )

        setUpMessage(
            titleCard,
            R.drawable.bg_orange_rounded_corner_with_outline,
            getString(R.string.live_tracking_will_be_active_when_driver_starts_moving_towards_pickup_location_bh)
        )
        handleMapVisibility(false)
        requireView().findViewById<TextView>(R.id.message_tv).post {
            showGPSBottomCardBelowMessage()
        }
    }

    /**
     * Layout for a live status: refresh off, message hidden, map shown, and the bottom card placed
     * below the map area after layout.
     */
    private fun handleDriverOnTheWayStatus(titleCard: Rect) {
        handleSwipeToRefreshStatus(false)
        setHeaderCard(
            context?.getString(R.string.driver_on_the_way_bh) ?: "",
            SpannableStringBuilder(getString(R.string.share_the_start_otp_with_driver_bh)),
            "success"
        )
        requireView().findViewById<TextView>(R.id.message_tv).visibility = View.GONE
        handleMapVisibility(true)
        requireView().findViewById<TextView>(R.id.message_tv).post {
            showGPSBottomCardSoThatMapIsVisible(titleCard)
        }
    }

    /**
     * Same live layout as Driver on the way. showGPSBottomCardSoThatMapIsVisible posts its own
     * work, so this call needs no post.
     */
    private fun handleDriverReachedPickUpStatus(titleCard: Rect) {
        handleSwipeToRefreshStatus(false)
        setHeaderCard(
            context?.getString(R.string.driver_reached_pickup_bh) ?: "",
            SpannableStringBuilder(getString(R.string.please_share_otp_with_driver_and_confirm_odometer_reading_bh)),
            "success"
        )
        requireView().findViewById<TextView>(R.id.message_tv).visibility = View.GONE
        handleMapVisibility(true)
        showGPSBottomCardSoThatMapIsVisible(titleCard)
    }

    /**
     * The map, its toggle and its gradient always change visibility together.
     */
    private fun handleMapVisibility(shouldShowMap: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.map_layout).visibility =
            if (shouldShowMap) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.expand_collapse_btn).visibility =
            if (shouldShowMap) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.map_bottom_gradient_view).visibility =
            if (shouldShowMap) View.VISIBLE else View.GONE
    }

    /**
     * Same layout as Vehicle Booked but leaves the share button as it was.
     */
    private fun handleOperatorAssignedStatus(titleCard: Rect) {
        handleSwipeToRefreshStatus(true)
        setHeaderCard(
            context?.getString(R.string.operator_assigned_bh) ?: "",
            SpannableStringBuilder(context?.getString(R.string.srp_payment_screen_sub_title) ?: ""),
            "success"
        )
        setUpMessage(
            titleCard,
            R.drawable.bg_orange_rounded_corner_with_outline,
            getString(R.string.vehicle_and_driver_will_be_assigned_6_to_12_hours_before_the_journey_bh)
        )
        handleMapVisibility(false)
        requireView().findViewById<TextView>(R.id.message_tv).post {
            showGPSBottomCardBelowMessage()
        }
    }

    /**
     * Pull-to-refresh is on for Vehicle Booked, Operator Assigned, Driver Assigned, Tracking not
     * Operational and Trip Complete, and off for the three live statuses and Booking Cancelled.
     */
    private fun handleSwipeToRefreshStatus(shouldEnable: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isEnabled =
            shouldEnable
    }

    /**
     * The spans cover the whole subtitle with a bold font, a 19sp size and a charcoal colour.
     * Because the subtitle is not empty, the header expands to show the description.
     */
    private fun handleTrackingNotOperationalStatus(titleCard: Rect) {
        handleSwipeToRefreshStatus(true)
        val notOperationalText = SpannableString(getString(R.string.looks_like_vehicle_tracking_is_not_operational_bh))
        notOperationalText.setSpan(
            context?.let { ResourcesCompat.getFont(it, R.font.montserat_bold) }?.let { font ->
                CustomTypefaceSpan("", font)
            },
            0,
            notOperationalText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        notOperationalText.setSpan(
            context?.resources?.let {
                AbsoluteSizeSpan(it.getDimensionPixelSize(R.dimen.text_size_19sp))
            },
            0,
            notOperationalText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        notOperationalText.setSpan(
            context?.resources?.let {
                ForegroundColorSpan(it.getColor(R.color.charcoal_grey_bh))
            },
            0,
            notOperationalText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        setHeaderCard(
            context?.getString(R.string.oops_bh) ?: "",
            SpannableStringBuilder(notOperationalText),
            "failure"
        )
        setUpMessage(
            titleCard,
            R.drawable.bg_light_red_rounded_corner_with_dark_red_outline,
            getString(R.string.we_are_trying_to_get_live_location_bh)
        )
        handleMapVisibility(false)
        requireView().findViewById<TextView>(R.id.message_tv).post {
            showGPSBottomCardBelowMessage()
        }
    }

    /**
     * Shows the trip feedback card and places the bottom card beneath it. The rate link passes
     * quoteCode, which is empty if the booked order hasn't arrived yet.
     */
    private fun handleTripCompleteStatus(titleCard: Rect) {
        handleSwipeToRefreshStatus(true)
        setHeaderCard(
            context?.getString(R.string.trip_complete_bh) ?: "",
            null,
            "success"
        )
        handleMapVisibility(false)
        setUpMessage(
            titleCard,
            R.drawable.bg_blue_rounded_corner_rectangle_bh,
            getString(R.string.let_us_know_if_you_faced_any_issues_on_this_trip)
        )
        requireView().findViewById<View>(R.id.gps_tracking_trip_feedback_layout_container).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.rate_your_experience_tv).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    navigationController?.launchRateYourTripDialog(quoteCode)
                }
            }
        )
        requireView().findViewById<TextView>(R.id.message_tv).post {
            showGPSBottomCardBelowTripFeedBackCard()
        }
    }

    /**
     * Same live layout as Driver on the way, with the safe-journey subtitle.
     */
    private fun handleTripOngoingStatus(titleCard: Rect) {
        handleSwipeToRefreshStatus(false)
        setHeaderCard(
            context?.getString(R.string.trip_ongoing_bh) ?: "",
            SpannableStringBuilder(getString(R.string.we_hope_you_have_safe_journey_bh)),
            "success"
        )

        requireView().findViewById<TextView>(R.id.message_tv).visibility = View.GONE
        handleMapVisibility(true)
        requireView().findViewById<TextView>(R.id.message_tv).post {
            showGPSBottomCardSoThatMapIsVisible(titleCard)
        }
    }

    /**
     * Hides the share button, unlike Operator Assigned.
     */
    private fun handleVehicleBookedStatus(titleCard: Rect) {
        handleSwipeToRefreshStatus(true)
        setHeaderCard(
            context?.getString(R.string.vehicle_booked_bh) ?: "",
            SpannableStringBuilder(context?.getString(R.string.srp_payment_screen_sub_title) ?: ""),
            "success"
        )
        setUpMessage(
            titleCard,
            R.drawable.bg_orange_rounded_corner_with_outline,
            getString(R.string.operator_will_be_assigned_shortly_bh)
        )
        handleMapVisibility(false)
        requireView().findViewById<TextView>(R.id.message_tv).post {
            showGPSBottomCardBelowMessage()
        }

        requireView().findViewById<ImageView>(R.id.share_btn).visibility = View.GONE
    }

    /**
     * Stops the bubble service that initializeGPSBubble started.
     */
    fun hideGPSBubble() {
        context?.stopService(Intent(context, GPSTrackingService::class.java))
    }

    /**
     * Needs a SupportMapFragment in map_container; without one, getMapAsync is never called and
     * googleMap stays null.
     */
    private fun initMap() {
        (childFragmentManager.findFragmentById(R.id.map_container) as? SupportMapFragment)?.getMapAsync(
            this
        )
    }

    /**
     * Every observer uses viewLifecycleOwner, so all of them stop with the view. Track and
     * location updates both rerun the status layout; only location updates redraw the map, and
     * they do so after the layout.
     */
    private fun initObservers() {
        viewModel.bookedOrderResponseLDState.observe(viewLifecycleOwner,
            Observer {
                // The first data entry supplies quoteCode; cancellationData keeps its old value
                // when the new entry has none.
                quoteCode = it?.response?.data?.firstOrNull()?.quoteCode ?: ""
                it?.response?.data?.firstOrNull()?.cancellationData?.let { data ->
                    cancellationData = data
                }
            })

        val observer = Observer<List<BaseGPSTrackingCell>> { cells ->
            requireView().findViewById<ProgressBar>(R.id.gps_tracking_progress_bar).visibility =
                View.GONE
            // Each time, a fresh adapter over a copy of the cells replaces the old adapter, while
            // the layout manager from setAdapter stays. setUpToolBar uses quoteCode as it stands
            // at that moment.
            requireView().findViewById<RecyclerView>(R.id.gps_info_recyclerview).adapter =
                GPSTrackingRecyclerAdapter(ArrayList<BaseGPSTrackingCell>(cells), getPaymentConfirmationListener())
            setUpToolBar()
        }
        viewModel.gpsTrackingCellsLDState.observe(viewLifecycleOwner, observer)

        viewModel.updateGSTAndAlternateContactNumbersSuccessLDState.observe(
            viewLifecycleOwner,
            Observer {
                Toast.makeText(
                    context,
                    getString(if (it) R.string.updated_bh else R.string.some_error_occured_bh),
                    Toast.LENGTH_LONG
                ).show()
            })

        // Each error string becomes a long toast.
        viewModel.errorLDState.observe(viewLifecycleOwner, Observer { error ->
            Toast.makeText(context, error, Toast.LENGTH_LONG).show()
        })

        // Only stores the status and updates the buttons; the layout waits for the next track or
        // location update.
        viewModel.tripStatusLDState.observe(viewLifecycleOwner, Observer { tripStatusLD ->
            tripStatus = tripStatusLD

            setDownloadText()
            handleCancelBookingVisibility()
        })

        viewModel.trackResponseLDState.observe(viewLifecycleOwner, object : Observer<TrackResponse?> {
            override fun onChanged(trackResponse: TrackResponse?) {
                if (trackResponse == null) {
                    setUpViewsAndTheirMarginsBasedOnTripStatus(tripStatus)
                    return
                }
                setUpViewsAndTheirMarginsBasedOnTripStatus(tripStatus)
            }
        })

        viewModel.locationInfoLDState.observe(viewLifecycleOwner,
            object : Observer<List<TrackLocationInfo>> {
                override fun onChanged(it: List<TrackLocationInfo>) {
                    setUpViewsAndTheirMarginsBasedOnTripStatus(tripStatus)
                    drawOnMap(it)
                }
            })
    }

    /**
     * The refresh spinner is cleared at once; fetchTripInfo's own progress bar shows the loading
     * instead.
     */
    private fun initViews() {
        requireView().findViewById<CardView>(R.id.gps_title_card)
            .setBackgroundResource(R.drawable.bg_white_bottom_rounded_corner_rectangle)
        requireView().findViewById<CardView>(R.id.gps_bottom_card)
            .setBackgroundResource(R.drawable.bg_white_rounded_rectangle_bh)
        handleClickListeners()
        setInfoList()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing =
                        false
                    fetchTripInfo()
                }
            })
    }

    /**
     * Passes quoteCode as the "QuoteCode" extra; the code is empty if the booking hasn't loaded
     * yet.
     */
    private fun initializeGPSBubble() {
        context?.startService(Intent(context, GPSTrackingService::class.java).apply {
            putExtra(
                "QuoteCode", quoteCode
            )
        })
    }

    /**
     * True only when the view lies wholly within the scroll view's drawing rect, compared by its y
     * and height. Example: with a rect of 0–1600, a 1200 px view at y 0 is visible; after a 100 px
     * scroll the rect top is 100 > 0, so it is not.
     */
    private fun isViewVisible(view: View): Boolean {
        val scrollBounds = Rect()
        requireView().findViewById<CustomNestedScrollView>(R.id.nested_scroll_view)
            .getDrawingRect(scrollBounds)
        val top = view.y
        val bottom = top + view.height
        return (scrollBounds.top <= top && scrollBounds.bottom >= bottom)
    }

    /**
     * Request code 1 routes the picked row to handleContact through onActivityResult.
     */
    fun launchContactIntent() {
        val contactPickerIntent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        )
        startActivityForResult(contactPickerIntent, 1)
    }

    /**
     * Jumps to zoom 8 on the vehicle, then animates to the bounds collected by drawOnMap with 130
     * dp padding. latLngBoundsBuilder must exist and hold a point, or build() throws, and the map
     * must already be laid out.
     */
    fun moveToCurrentLocation(googleMap: GoogleMap?, currentLocation: LatLng) {
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 8f))
        val bounds: LatLngBounds = latLngBoundsBuilder.build()
        val padding = Utils.dp2px(130f) // offset from edges of the map in pixels
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        googleMap?.animateCamera(cameraUpdate)
    }

    /**
     * Starts with an empty list; the cells observer later swaps in a filled adapter.
     */
    private fun setAdapter() {
        val adapter =
            GPSTrackingRecyclerAdapter(ArrayList(), getPaymentConfirmationListener())
        requireView().findViewById<RecyclerView>(R.id.gps_info_recyclerview).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.gps_info_recyclerview).layoutManager =
            LinearLayoutManager(context)
    }

    /**
     * Booking Cancelled hides the button and blanks its text; other statuses only set the text.
     */
    private fun setDownloadText() {
        requireView().findViewById<TextView>(R.id.download_ticket_or_invoice).text =
            when (tripStatus) {
                "Trip Complete" -> {
                    context?.getString(R.string.download_invoice)
                }
                "Booking Cancelled" -> {
                    requireView().findViewById<TextView>(R.id.download_ticket_or_invoice).visibility =
                        View.GONE
                    ""
                }
                else -> {
                    context?.getString(R.string.download_ticket)

                }
            }
    }

    /**
     * "failure" shows a static cross drawable in the Lottie view, "success" loads the
     * success_small.json asset, and any other type keeps the previous content. The view then loops
     * forever. An empty or null subtitle shrinks the header to the title; the subtitle is set
     * after that choice, and null clears the text.
     */
    private fun setHeaderCard(title: String, subTitle: SpannableStringBuilder?, animationType: String) {
        when (animationType) {
            "failure" -> {
                requireView().findViewById<LottieAnimationView>(R.id.header_animation_view)
                    .setImageDrawable(
                        context?.let {
                            ContextCompat.getDrawable(it, R.drawable.ic_cancel_inside_red_circle_bh)
                        }
                    )
            }
            "success" -> requireView().findViewById<LottieAnimationView>(R.id.header_animation_view)
                .setAnimation(
                    "success_small.json"
                )
        }

        requireView().findViewById<LottieAnimationView>(R.id.header_animation_view)
            .repeatCount = LottieDrawable.INFINITE
        requireView().findViewById<LottieAnimationView>(R.id.header_animation_view).playAnimation()

        requireView().findViewById<TextView>(R.id.gps_page_title).text = title

        if (subTitle.isNullOrEmpty()) {
            showOnyHeaderTitle()
        } else {
            showHeaderTitleAndDescription()
        }
        requireView().findViewById<TextView>(R.id.gps_page_description_tv).text = subTitle
    }

    /**
     * Wires up fling detection and tracks the first fully visible item. The scroll listener API
     * exists only from API 23 on, so on older versions the position stays 0.
     */
    private fun setInfoList() {
        setAdapter()
        requireView().findViewById<RecyclerView>(R.id.gps_info_recyclerview).setOnTouchListener(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<CustomNestedScrollView>(R.id.nested_scroll_view)
                .setOnScrollChangeListener(
                    View.OnScrollChangeListener { _, _, _, _, _ ->
                        firstCompletelyVisibleItemPosition =
                            (requireView().findViewById<RecyclerView>(R.id.gps_info_recyclerview).layoutManager as? LinearLayoutManager)
                                ?.findFirstCompletelyVisibleItemPosition() ?: 0
                    }
                )
        }
    }

    /**
     * Shows the message box under the title card. The margins are applied after layout through
     * post: 32 dp on each side, and a top of the title card's bottom plus 16 dp, or 120 dp plus 16
     * dp when no title card is found. When messageBuilder is given, it is shown instead of
     * message.
     */
    private fun setUpMessage(
        titleCard: Rect,
        backgroundResId: Int,
        message: String,
        messageBuilder: SpannableStringBuilder? = null
    ) {
        requireView().findViewById<View>(R.id.gps_page_title_container)?.post {

            UIUtils.setMargins(
                requireView().findViewById(R.id.message_tv),
                resources.getDimensionPixelSize(R.dimen.dimen_32dp),
                (requireView().findViewById<FrameLayout>(R.id.gps_title_card)?.bottom
                    ?: resources.getDimensionPixelSize(R.dimen.dimen_120dp)) + resources.getDimensionPixelSize(
                    R.dimen.dimen_16dp
                ),
                resources.getDimensionPixelSize(R.dimen.dimen_32dp),
                0
            )
        }
        requireView().findViewById<TextView>(R.id.message_tv).setBackgroundResource(backgroundResId)
        requireView().findViewById<TextView>(R.id.message_tv).text = messageBuilder ?: message
        requireView().findViewById<TextView>(R.id.message_tv).visibility = View.VISIBLE
    }

    /**
     * The titles use getDestinationInfo and quoteCode as they stand at the moment of the call.
     */
    fun setUpToolBar() {
        val destinationCity = viewModel.getDestinationInfo()
        requireView().findViewById<TextView>(R.id.trip_title_tv).text = String.format(
            "%s %s",
            getString(R.string.trip_to_bh),
            destinationCity
        )
        requireView().findViewById<TextView>(R.id.booking_number_tv).text = String.format(
            "%s %s",
            context?.getString(R.string.booking_number_bh),
            quoteCode
        )
    }

    /**
     * Entry point for the status layout: makes the title container visible, locates it and hands
     * its rect to the matching handler. An unknown or empty status runs no handler. locateView's
     * result is asserted with !!, so a null result throws.
     */
    fun setUpViewsAndTheirMarginsBasedOnTripStatus(tripStatus: String) {
        (requireView().findViewById<View>(R.id.gps_page_title_container)).visibility = View.VISIBLE
        val viewRect =
            UIUtils.locateView(requireView().findViewById<View>(R.id.gps_page_title_container))!!
        when (tripStatus) {
            "Driver Assigned" -> handleDriverAssignedStatus(viewRect)
            "Tracking not Operational" -> handleTrackingNotOperationalStatus(
                viewRect
            )
            "Driver reached pick up" -> handleDriverReachedPickUpStatus(viewRect)
            "Trip Ongoing" -> handleTripOngoingStatus(viewRect)
            "Trip Complete" -> handleTripCompleteStatus(viewRect)
            "Booking Cancelled" -> handleBookingCancelledStatus(viewRect)
            "Vehicle Booked" -> handleVehicleBookedStatus(viewRect)
            "Operator Assigned" -> handleOperatorAssignedStatus(viewRect)
            "Driver on the way" -> handleDriverOnTheWayStatus(viewRect)
        }
    }

    /**
     * Places the bottom card 16 dp below the message once the message is laid out, keeping
     * dimen_68 as the bottom margin. If message_tv is missing, the top is just 16 dp.
     */
    private fun showGPSBottomCardBelowMessage() {
        UIUtils.locateView(requireView().findViewById<TextView>(R.id.message_tv))
        requireView().findViewById<TextView>(R.id.message_tv).post {
            UIUtils.setMargins(
                requireView().findViewById(R.id.gps_bottom_card_container), 0,
                (requireView().findViewById<TextView>(R.id.message_tv)?.bottom ?: 0) + resources.getDimensionPixelSize(
                    R.dimen.dimen_16dp
                ),
                0,
                resources.getDimensionPixelSize(R.dimen.dimen_68)
            )
        }
    }

    /**
     * Places the bottom card's top at the feedback card's bottom once laid out, or at dimen_350 if
     * that card is missing.
     */
    private fun showGPSBottomCardBelowTripFeedBackCard() {
        UIUtils.locateView(
            requireView().findViewById<View>(R.id.gps_tracking_trip_feedback_layout_container)
        )
        requireView().findViewById<View>(R.id.gps_tracking_trip_feedback_layout_container).post {
            UIUtils.setMargins(
                requireView().findViewById(R.id.gps_bottom_card_container),
                0,
                requireView().findViewById<View>(R.id.gps_tracking_trip_feedback_layout_container)?.bottom ?: resources.getDimensionPixelSize(R.dimen.dimen_350),
                0,
                resources.getDimensionPixelSize(R.dimen.dimen_68)
            )
        }
    }

    /**
     * Only when the map is visible: after layout, the card's top becomes the title container's
     * bottom plus dimen_250, or dimen_350 while that bottom is still 0.
     */
    private fun showGPSBottomCardSoThatMapIsVisible(titleCard: Rect) {
        if (requireView().findViewById<ConstraintLayout>(R.id.map_layout).visibility == View.VISIBLE) {
            requireView().findViewById<View>(R.id.gps_page_title_container)?.post {
                UIUtils.setMargins(
                    requireView().findViewById(R.id.gps_bottom_card_container),
                    0,
                    if ((requireView().findViewById<View>(R.id.gps_page_title_container)?.bottom
                            ?: 0) > 0
                    ) requireView().findViewById<View>(R.id.gps_page_title_container).bottom + resources.getDimensionPixelSize(
                        R.dimen.dimen_250
                    ) else resources.getDimensionPixelSize(
                        R.dimen.dimen_350
                    ),
                    0,
                    resources.getDimensionPixelSize(R.dimen.dimen_68)
                )
            }
        }
    }

    /**
     * Below API 23, or when overlay drawing is already allowed, goes straight to enableGPSBubble.
     * Otherwise it reports false, replaces any polling timer with one that checks every 200 ms
     * after a 500 ms wait and calls enableGPSBubble on the UI thread once drawing is allowed, and
     * opens the overlay settings for this package.
     */
    private fun showGPSBubble(windowOverlayPermissionEnabled: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                windowOverlayPermissionEnabled(false)
                if (this::drawOnOtherAppsTimer.isInitialized) {
                    drawOnOtherAppsTimer.purge()
                    drawOnOtherAppsTimer.cancel()
                }
                drawOnOtherAppsTimer = Timer()
                // polls until the overlay permission has been granted
                drawOnOtherAppsTimer.scheduleAtFixedRate(
                    object : TimerTask() {
                        override fun run() {
                            // Runs on the timer's thread, so the UI work goes through
                            // runOnUiThread; once the fragment is detached there is no activity
                            // and the work is skipped.
                            if (Settings.canDrawOverlays(context)) {
                                activity?.runOnUiThread {
                                    enableGPSBubble(windowOverlayPermissionEnabled)
                                }
                            }
                        }
                    },
                    500,
                    200
                )
                startActivityForResult(Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse(
                        "package:" + context?.packageName
                    )
                ), DRAW_OVER_OTHER_APP_PERMISSION_CODE)
            } else {
                enableGPSBubble(windowOverlayPermissionEnabled)
            }
        } else {
            enableGPSBubble(windowOverlayPermissionEnabled)
        }
    }

    /**
     * Returns early when the description is already visible, so the margins change only on a
     * switch: a 14 dp top margin and a 16 dp bottom spacer. setHeaderCard and
     * GPSTrackingFragmentInfoPostRunnable call it.
     */
    fun showHeaderTitleAndDescription() {
        if (requireView().findViewById<TextView>(R.id.gps_page_description_tv).visibility == View.VISIBLE) {
            return
        }
        UIUtils.setMargins(
            requireView().findViewById(R.id.gps_title_container), 0,
            resources.getDimensionPixelOffset(R.dimen.dimen_14dp),
            0,
            0
        )
        UIUtils.setHeight(
            requireView().findViewById(R.id.bottom_view),
            resources.getDimensionPixelOffset(R.dimen.dimen_16dp)
        )
        requireView().findViewById<TextView>(R.id.gps_page_description_tv).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.bottom_view).visibility = View.VISIBLE
    }

    /**
     * The counterpart of showHeaderTitleAndDescription: does nothing when the description is
     * already GONE, otherwise sets 12 dp margins and a 12 dp spacer. An INVISIBLE description
     * passes the guards of both methods.
     */
    fun showOnyHeaderTitle() {
        if (requireView().findViewById<TextView>(R.id.gps_page_description_tv).visibility == View.GONE) {
            return
        }
        UIUtils.setMargins(
            requireView().findViewById(R.id.gps_title_container), 0,
            resources.getDimensionPixelOffset(R.dimen.dimen_12dp),
            0,
            resources.getDimensionPixelOffset(R.dimen.dimen_12dp)
        )
        UIUtils.setHeight(
            requireView().findViewById(R.id.bottom_view),
            resources.getDimensionPixelOffset(R.dimen.dimen_12dp)
        )
        requireView().findViewById<TextView>(R.id.gps_page_description_tv).visibility = View.GONE
        requireView().findViewById<View>(R.id.bottom_view).visibility = View.VISIBLE
    }

    /**
     * Cancels any earlier refresh timer before building a new one, so repeated resumes never leave
     * two timers running.
     */
    fun startTimer() {
        if (this::timer.isInitialized) {
            timer.purge()
            timer.cancel()
        }
        timer = Timer()
        // refreshes the trip info every minute
        timer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    // TimerTask runs on a background thread, and fetchTripInfo touches views, so
                    // the call is posted to the UI thread; it is skipped once no activity is
                    // attached.
                    activity?.runOnUiThread {
                        fetchTripInfo()
                    }
                }
            },
            DELAY,
            INTERVAL
        )
    }
    //endregion
}
