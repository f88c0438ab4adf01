/*
 * Shows a vehicle's live position on a Google map, with a draggable bottom sheet listing stops,
 * and drives everything from a view model. Clicks, menu items and lifecycle callbacks become
 * Action objects that dispatchAction passes to the view model. The view model answers through
 * three LiveData streams: state redraws views and map overlays in setupViews, navigateLiveData
 * goes to the coordinator, and eventLiveData goes to handleEventAction. The map arrives
 * asynchronously in onMapReady, so setupViews skips all map work until googleMap is set. The
 * vehicle marker, ripple animator and polyline are created on first use and reused afterwards, and
 * the MapView is forwarded every lifecycle callback it needs.
 */
package `in`.redbus.android.vehicletracking.ui.tracking

import android.Manifest
import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.ViewCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.SphericalUtil

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.base.EventAction
import com.lorralin.core.uiaction.SendScreenOnStartEventAction
import com.lorralin.core.uiaction.UpdateActivityStateAction
import com.lorralin.core.base.flywheel.IntentAction
import com.lorralin.feature.payment.entities.states.ProcessPermissionsResultAction
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.common.uicomponents.LockableBottomSheetBehavior
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.equalsDelta
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenAction
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState
import `in`.redbus.android.vehicletracking.helpers.LocationUtilities
import `in`.redbus.android.vehicletracking.helpers.MapUtilities
import `in`.redbus.android.vehicletracking.helpers.MarkerAnimatorSimple
import `in`.redbus.android.vehicletracking.helpers.MarkerAnimatorV2
import `in`.redbus.android.vehicletracking.helpers.MarkerRippleAnimator

/**
 * The activity is itself the map-ready callback and every camera and click listener; onMapReady
 * registers it with the map for each of them.
 */
class VehicleTrackingActivity : BaseActivityK(), OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {

    /**
     * openScreen starts this screen for a result with REQUEST_CODE 112 and puts the tin string in
     * the extra keyed by TIN; that intent reaches the view model through SetIntentAction in
     * onCreate.
     */
    companion object {
        const val TIN = "tin"
        const val REQUEST_CODE = 112
        fun openScreen(activity: AppCompatActivity, tin: String) {
            val intent = Intent(activity, VehicleTrackingActivity::class.java)
            intent.putExtra(TIN, tin)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

    }

    /**
     * Set only in onMapReady. Every other use sits behind an isInitialized check, or is reached
     * only from code inside one, as animateToLatLng is.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * Holds bounds built from a single point: the camera target in onMapReady, and later the first
     * vehicle position.
     */
    private lateinit var mapBounds: LatLngBounds
    /**
     * Created on the first state that has a vehicle once the map is ready. Its String tag
     * "vehicleMarker" is what onMarkerClick uses to swallow clicks on it.
     */
    private lateinit var vehicleMarker: Marker
    /**
     * Added to the map the first time detailedRoutePositions arrives; after that only its points
     * and visibility change.
     */
    private lateinit var polyline: Polyline
    /**
     * Markers for state.markerStates, rebuilt on every setupViews pass while the map is ready; set
     * to null after an error, and also null when the state has no markerStates.
     */
    private var stateMarkers: List<Marker>? = null
    /**
     * Created together with the vehicle marker, so the lifecycle methods check isInitialized
     * before touching it; onStart can run long before the first vehicle fix.
     */
    private lateinit var markerRippleAnimator: MarkerRippleAnimator

    /**
     * Obtained through ViewModelProviders with a factory, so the same instance survives
     * configuration changes and keeps its state across recreation.
     */
    private val vehicleTrackingViewModel by lazyAndroid {
        ViewModelProviders.of(this, BaseViewModelFactory { ViewModelProvider.provideVehicleTrackingViewModel() }).get(
            VehicleTrackingViewModel::class.java
        )
    }

    /**
     * A single function value that passes any Action to processAction. It is handed to the adapter
     * and the coordinator so they report actions exactly as the activity does.
     */
    private val dispatchAction by lazyAndroid {
        { action: Action ->
            vehicleTrackingViewModel.processAction(action)
        }
    }

    /**
     * The adapter gets dispatchAction, so interactions with list rows go back into the same view
     * model pipeline.
     */
    private val locationTrackingAdapter by lazyAndroid {
        LocationTrackingAdapter(
            dispatchAction
        )
    }

    /**
     * Stays 0 until the first global layout with a measured root. onMapReady reads it for the
     * map's bottom padding, so that padding uses whatever value it holds at that moment.
     */
    private var peekHeight = 0

    /**
     * The cast requires the layout to attach a LockableBottomSheetBehavior to
     * constraintLayout_bottom, otherwise the first access throws ClassCastException. The lazy
     * delegate keeps findViewById from running before setContentView.
     */
    private val bottomSheetBehavior by lazyAndroid {
        BottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.constraintLayout_bottom)) as LockableBottomSheetBehavior<ConstraintLayout>
    }

    /**
     * Used for single-step moves while the vehicle is on screen and the detailed route animation
     * does not apply.
     */
    private val markerAnimatorSimple by lazyAndroid { MarkerAnimatorSimple() }

    /**
     * Lazy because it captures vehicleMarker and markerRippleAnimator. Its only caller,
     * startRouteAnimation, is reached only after both exist, and it keeps the marker instance it
     * captured at first access.
     */
    private val markerAnimatorV2 by lazyAndroid {
        MarkerAnimatorV2(
            vehicleMarker,
            markerRippleAnimator,
            BitmapFactory.decodeResource(resources, R.drawable.ic_marker_bus_top_view)
        )
    }

    /**
     * Pulses the bus button's tint from charcoal grey to the primary colour and back, one second
     * each way, until cancelled. setupViews starts it when the vehicle moves while out of view.
     */
    private val centreVehicleMarkerFabIconColorViewAnimator by lazyAndroid {
        ValueAnimator.ofArgb(
            ContextCompat.getColor(this, R.color.charcoal_grey),
            ContextCompat.getColor(this, R.color.primaryColor)
        ).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            setEvaluator(ArgbEvaluator())
            // Each frame applies the interpolated ARGB value as a SRC_ATOP colour filter on the
            // bus button icon.
            addUpdateListener {
                findViewById<FloatingActionButton>(R.id.fab_bus_location).setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        it.animatedValue as Int, BlendModeCompat.SRC_ATOP
                    )
                )
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                }

                // Cancelling resets the tint to charcoal grey, so a pulse stopped halfway never
                // leaves an in-between colour behind.
                override fun onAnimationCancel(animation: Animator?) {
                    findViewById<FloatingActionButton>(R.id.fab_bus_location).setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            ContextCompat.getColor(this@VehicleTrackingActivity, R.color.charcoal_grey),
                            BlendModeCompat.SRC_ATOP
                        )
                    )
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
        }
    }

    /**
     * MapView needs its host's lifecycle calls forwarded by hand. The view model is then told the
     * screen is paused.
     */
    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.mapView_vehicle_tracking).onPause()
        dispatchAction(UpdateActivityStateAction(UpdateActivityStateAction.ActivityState.ON_PAUSE))
    }

    /**
     * The screen-start event is sent on every resume, not only the first one.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.mapView_vehicle_tracking).onResume()
        dispatchAction(UpdateActivityStateAction(UpdateActivityStateAction.ActivityState.ON_RESUME))
        dispatchAction(SendScreenOnStartEventAction(VehicleTrackingActivity::class.simpleName))
    }

    /**
     * Restarts the ripple stopped in onStop, but only if a vehicle marker and its ripple already
     * exist.
     */
    override fun onStart() {
        super.onStart()
        findViewById<MapView>(R.id.mapView_vehicle_tracking).onStart()
        if (::markerRippleAnimator.isInitialized) {
            markerRippleAnimator.startRippleMapAnimation()
        }
    }

    /**
     * Stops the ripple animation while the screen is not visible; onStart resumes it.
     */
    override fun onStop() {
        super.onStop()
        findViewById<MapView>(R.id.mapView_vehicle_tracking).onStop()
        dispatchAction(UpdateActivityStateAction(UpdateActivityStateAction.ActivityState.ON_STOP))
        if (::markerRippleAnimator.isInitialized) {
            markerRippleAnimator.stopRippleMapAnimation()
        }
    }

    /**
     * Cancels the pulsing button animation, so its update listener does not keep touching the view
     * after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.mapView_vehicle_tracking).onDestroy()
        if (centreVehicleMarkerFabIconColorViewAnimator.isRunning) {
            centreVehicleMarkerFabIconColorViewAnimator.cancel()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        findViewById<MapView>(R.id.mapView_vehicle_tracking).onLowMemory()
    }

    /**
     * The MapView's own state goes into outState and is read back through
     * mapView.onCreate(savedInstanceState) in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.mapView_vehicle_tracking).onSaveInstanceState(outState)
    }

    /**
     * All permission results are forwarded as an action, including request code 1, which
     * handleEventAction uses for location.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        dispatchAction(ProcessPermissionsResultAction(requestCode, permissions, grantResults))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_vehicle_tracking, menu)
        return true
    }


    /**
     * Restyles the help item's title on every menu preparation with three spans covering the whole
     * title: caption text appearance, the bold Montserrat font and the primary colour.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val helpMenuItem = menu.findItem(R.id.help)

        helpMenuItem.let { helpMenu ->
            val menuTitle = helpMenu.title.toString()
            val font: Typeface? =
                ResourcesCompat.getFont(this, R.font.montserrat_bold)
            val spannableString =
                SpannableStringBuilder(menuTitle).apply {
                    setSpan(
                        TextAppearanceSpan(
                            this@VehicleTrackingActivity, R.style.TextAppearance_AppCompat_Caption
                        ), 0, menuTitle.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    // Applies the loaded font through CustomTypefaceSpan with an empty family
                    // name, over the same full range as the other spans.
                    setSpan(
                        CustomTypefaceSpan(
                            "",
                            font
                        ), 0, menuTitle.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(this@VehicleTrackingActivity, R.color.primaryColor)
                        ), 0, menuTitle.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            helpMenu.title = spannableString
        }


        return true
    }

    /**
     * Home goes through onBackPressed, so it first collapses an expanded sheet. The traffic item
     * flips its own check mark and sends the new value; the map applies it later in setupViews
     * from the view model state.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.help -> {
                dispatchAction(VehicleTrackingScreenAction.OpenHelpScreenAction)
                true
            }
            R.id.traffic_layer -> {
                item.isChecked = !item.isChecked
                dispatchAction(VehicleTrackingScreenAction.ToggleTrafficLayerAction(item.isChecked))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * setContentView must come first because the lazy views and the bottom sheet behaviour call
     * findViewById. The intent is handed to the view model before any observers are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_tracking)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_vehicle_tracking))
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back_dark_24dp)
        }

        // MapView.onCreate must run before getMapAsync; the map is delivered later through
        // onMapReady.
        findViewById<MapView>(R.id.mapView_vehicle_tracking).also {
            it.onCreate(savedInstanceState)
            it.getMapAsync(this)
        }

        // Change animations are off, so rows updated in place by submitList do not cross-fade on
        // every state update.
        findViewById<RecyclerView>(R.id.recylerView_vehicle_tracking).apply {
            adapter = locationTrackingAdapter
            itemAnimator = DefaultItemAnimator().also {
                it.supportsChangeAnimations = false
            }
        }

        // Waits for the first layout in which the root has a real size, then removes itself, so
        // the peek height is computed once.
        val rootView = findViewById<View>(android.R.id.content).rootView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (rootView.measuredWidth > 0 && rootView.measuredHeight > 0) {
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Bottom sheet peeks at 3/7 of the screen width
                    peekHeight = (rootView.width * 0.42857143).toInt()
                    // Example: a root 1080 px wide gives a peek of (1080 × 0.42857143).toInt() =
                    // 462 px. The my-location button then sits 462 px plus 16.toPx() above the
                    // bottom, and the bus button 462 px plus 40.toPx() plus 32.toPx(), which
                    // stacks it above the other one.
                    bottomSheetBehavior.peekHeight = peekHeight
                    with(findViewById<FloatingActionButton>(R.id.fab_my_location)) {
                        layoutParams = (this.layoutParams as CoordinatorLayout.LayoutParams).apply {
                            bottomMargin = peekHeight + 16.toPx()
                        }
                    }
                    with(findViewById<FloatingActionButton>(R.id.fab_bus_location)) {
                        layoutParams = (this.layoutParams as CoordinatorLayout.LayoutParams).apply {
                            bottomMargin = peekHeight + 40.toPx() + 32.toPx()
                        }
                    }
                }
            }
        })
        // Adjusts the toolbar icon and button elevation to the sheet state. Expanded shows a close
        // icon and flattens both buttons. Collapsed restores the back arrow, raises the buttons to
        // 6.toPx() and scrolls the list to its first row. Hidden only raises the buttons.
        // Half-expanded and any other state flatten them.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark_24dp)

                        ViewCompat.setElevation(findViewById<FloatingActionButton>(R.id.fab_bus_location), 0.toFloat())
                        ViewCompat.setElevation(findViewById<FloatingActionButton>(R.id.fab_my_location), 0.toFloat())
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_dark_24dp)
                        ViewCompat.setElevation(findViewById<FloatingActionButton>(R.id.fab_bus_location), 6.toPx().toFloat())
                        ViewCompat.setElevation(findViewById<FloatingActionButton>(R.id.fab_my_location), 6.toPx().toFloat())

                        findViewById<RecyclerView>(R.id.recylerView_vehicle_tracking).smoothScrollToPosition(0)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        ViewCompat.setElevation(findViewById<FloatingActionButton>(R.id.fab_bus_location), 6.toPx().toFloat())
                        ViewCompat.setElevation(findViewById<FloatingActionButton>(R.id.fab_my_location), 6.toPx().toFloat())
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        ViewCompat.setElevation(findViewById<FloatingActionButton>(R.id.fab_bus_location), 0.toFloat())
                        ViewCompat.setElevation(findViewById<FloatingActionButton>(R.id.fab_my_location), 0.toFloat())
                    }
                    else -> {
                        ViewCompat.setElevation(findViewById<FloatingActionButton>(R.id.fab_bus_location), 0.toFloat())
                        ViewCompat.setElevation(findViewById<FloatingActionButton>(R.id.fab_my_location), 0.toFloat())
                    }
                }
            }
        })
        // Asks the view model to centre on the vehicle and stops the pulse, because the user has
        // acted on it.
        findViewById<FloatingActionButton>(R.id.fab_bus_location).setOnClickListener {
            dispatchAction(VehicleTrackingScreenAction.RequestMapToCenterToVehicleVehicleAction)
            if (centreVehicleMarkerFabIconColorViewAnimator.isRunning) {
                centreVehicleMarkerFabIconColorViewAnimator.cancel()
            }
        }
        // Starts the user-location flow in the view model; the permission and location-services
        // checks happen in handleEventAction when the matching events arrive.
        findViewById<FloatingActionButton>(R.id.fab_my_location).setOnClickListener {
            dispatchAction(VehicleTrackingScreenAction.GetLastKnownUserVehicleAction)
        }
        // The observers are tied to this activity's lifecycle, so LiveData delivers the current
        // state once the activity is active and stops delivering after destroy.
        vehicleTrackingViewModel.apply {
            processAction(IntentAction.SetIntentAction(intent))
            state.observe(this@VehicleTrackingActivity, Observer {
                setupViews(it)
            })
            navigateLiveData.observe(this@VehicleTrackingActivity, Observer {
                VehicleTrackingCoordinator.processNavigateAction(it, this@VehicleTrackingActivity, dispatchAction)
            })
            eventLiveData.observe(this@VehicleTrackingActivity, Observer { handleEventAction(it) })
        }
    }

    /**
     * Handles the events that need the activity itself (toasts, permissions, camera and sheet
     * changes) and passes every other event to VehicleTrackingCoordinator.
     */
    private fun handleEventAction(eventAction: EventAction) {
        when (eventAction) {
            is ShowToastAction -> Toast.makeText(this, eventAction.message, eventAction.duration).show()
            is VehicleTrackingScreenAction.CheckVehiclePermissionAction -> {
                // Location services off leads to a toast action. Services on and permission
                // granted leads to ProceedToGetLastKnownUserVehicle. Services on without
                // permission leads to RequestVehiclePermissionAction, which is sent to the view
                // model.
                if (LocationUtilities.isLocationServicesEnabled(this)) {
                    if (LocationUtilities.checkIfLocationPermissionGranted(this)) {
                        dispatchAction(VehicleTrackingScreenAction.ProceedToGetLastKnownUserVehicle)
                    } else {
                        dispatchAction(
                            VehicleTrackingScreenAction.RequestVehiclePermissionAction
                        )
                    }
                } else {
                    dispatchAction(
                        ShowToastAction(
                            "Please enable location services"
                        )
                    )
                }
            }
            is VehicleTrackingScreenAction.RequestVehiclePermissionAction -> {
                // Uses request code 1; the result comes back through onRequestPermissionsResult as
                // a ProcessPermissionsResultAction.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1
                )
            }
            is VehicleTrackingScreenAction.CenterMapToLastKnownUserVehicleAction -> {
                // latLng is a pair with latitude first and longitude second; the user location is
                // shown at zoom 15.
                setLatLngZoom(LatLng(eventAction.latLng.first, eventAction.latLng.second), true, 15f)
            }
            is VehicleTrackingScreenAction.CenterMapToVehicleVehicleAction -> {
                setLatLngZoom(
                    LatLng(eventAction.latLng.first, eventAction.latLng.second),
                    true,
                    15f
                )
            }
            is VehicleTrackingScreenAction.CenterMapToSelectedPositionAction -> {
                // Choosing a position in the list closes the marker info panel and collapses the
                // sheet before the camera moves to zoom 15.
                hideTopSlide()

                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

                setLatLngZoom(
                    LatLng(eventAction.latLng.first, eventAction.latLng.second), true, 15f
                )
            }
            is VehicleTrackingScreenAction.ToggleBottomSheetStateAction -> {
                // Half-expands only from the collapsed state while swiping is allowed. Every other
                // case collapses, including a locked sheet that is already collapsed.
                if (bottomSheetBehavior.swipeEnabled && bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                } else {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            else -> VehicleTrackingCoordinator.processEventAction(
                eventAction,
                this, dispatchAction
            )
        }
    }

    /**
     * Rebuilds the view from one state snapshot. The text and button updates run on every call,
     * and the map part runs only once googleMap exists. Map markers, polyline and camera all
     * follow from the same state.
     */
    private fun setupViews(state: VehicleTrackingScreenState) {
        Log.d(getTAG(), "setupViews = ${state.vehicle}")
        // Rows come from the map's values in its iteration order; a null items map submits null,
        // which clears the list.
        locationTrackingAdapter.submitList(state.items?.values?.toList())
        state.ticket?.run {
            findViewById<TextView>(R.id.text_title).text = "${source} - ${destination}"
        }
        // The bus button needs a vehicle position in the response, and show is called only when
        // the button is not already visible.
        state.response?.vehicleInfo?.vehiclePosition?.run {
            if (findViewById<FloatingActionButton>(R.id.fab_bus_location).visibility != View.VISIBLE)
                (findViewById<FloatingActionButton>(R.id.fab_bus_location)).show()
        } ?: kotlin.run {
            (findViewById<FloatingActionButton>(R.id.fab_bus_location)).hide()
        }
        // The my-location button needs only a non-null response.
        state.response?.let {
            if (findViewById<FloatingActionButton>(R.id.fab_my_location).visibility != View.VISIBLE)
                (findViewById<FloatingActionButton>(R.id.fab_my_location)).show()
        } ?: kotlin.run {
            (findViewById<FloatingActionButton>(R.id.fab_my_location)).hide()
        }
        // The subtitle is shown with the last-updated template only when lastUpdatedOn is present,
        // and removed from the layout otherwise.
        state.lastUpdatedOn?.run {
            findViewById<TextView>(R.id.text_subTitle).text =
                resources.getString(R.string.last_updated_semi_colon_template, state.lastUpdatedOn)
            findViewById<TextView>(R.id.text_subTitle).visible()
        } ?: kotlin.run {
            findViewById<TextView>(R.id.text_subTitle).gone()
        }

        // message holds a drawable resource id first and the text second; without a message the
        // whole message block is gone.
        state.message?.let {
            findViewById<ImageView>(R.id.image_message).setImageResource(it.first)
            findViewById<TextView>(R.id.text_message).text = it.second
            findViewById<ConstraintLayout>(R.id.constrainLayout_message).visible()
        } ?: kotlin.run {
            findViewById<ConstraintLayout>(R.id.constrainLayout_message).gone()
        }

        // The view model decides whether the user may drag the sheet, and it is applied on every
        // state.
        bottomSheetBehavior.swipeEnabled = state.isBottomSheetDragEnabled

        if (::googleMap.isInitialized) {
            // Any error removes the state markers, hides the vehicle marker and the polyline and
            // returns early. Because of that early return, the traffic flag at the end is not
            // applied either.
            state.error?.run {
                Log.e(getTAG(), "Error ${state.error}")
                stateMarkers?.forEach { it.remove() }
                stateMarkers = null
                if (::vehicleMarker.isInitialized) vehicleMarker.isVisible = false
                if (::polyline.isInitialized) polyline.isVisible = false
                return
            }
            // Receives a point only when the vehicle marker is first created, where it seeds
            // mapBounds.
            val latLngBoundsBuilder = LatLngBounds.builder()
            state.vehicle?.run {
                val latLng = LatLng(
                    latitude, longitude
                )
                // Uses equalsDelta per axis, so small differences in coordinates do not count as a
                // move and change nothing on the map.
                if (::vehicleMarker.isInitialized) {
                    vehicleMarker.isVisible = true
                    // Only react when the vehicle has actually moved
                    if (!(
                                vehicleMarker.position.latitude.equalsDelta(latLng.latitude) &&
                                        vehicleMarker.position.longitude.equalsDelta(latLng.longitude)
                                )
                    ) {
                        // The on-screen test uses the marker's old position against the current
                        // camera bounds, before it is moved.
                        val projection = googleMap.projection
                        val visibleRegion = projection.visibleRegion
                        val currentLatLngBounds = visibleRegion.latLngBounds
                        val isVisible = currentLatLngBounds.contains(vehicleMarker.position)
                        val routePositions = state.simplifiedRoutePositions
                        // The route animation needs the flag, an on-screen marker and more than
                        // two simplified points, so 3 points qualify and 2 fall back to the simple
                        // move. The camera pans to the midpoint of the old and new positions over
                        // 3000 ms while the marker follows the route.
                        if (state.isDetailedVehicleMarkerAnimationEnabled && isVisible && routePositions != null && routePositions.size > 2) {
                            val builder = LatLngBounds.builder()
                            builder
                                .include(vehicleMarker.position)
                                .include(latLng)
                            val latLngBounds = builder.build()
                            animateToLatLng(
                                latLngBounds.center,
                                durationMs = 3000
                            )
                            startRouteAnimation(routePositions)
                            if (centreVehicleMarkerFabIconColorViewAnimator.isRunning)
                                centreVehicleMarkerFabIconColorViewAnimator.cancel()
                        } else {
                            // An on-screen marker moves in one step with the rotation from the
                            // data, and any pulse stops.
                            if (isVisible) {
                                animateVehicleMarker(
                                    vehicleMarker, latLng, rotationAngle
                                )
                                if (centreVehicleMarkerFabIconColorViewAnimator.isRunning)
                                    centreVehicleMarkerFabIconColorViewAnimator.cancel()
                            } else {
                                // Out of view: jump the marker and make the centre button blink
                                vehicleMarker.rotation = if (rotationAngle != 0f) rotationAngle else SphericalUtil.computeHeading(
                                    vehicleMarker.position, latLng
                                ).toFloat()
                                // The rotation is set before the position because computeHeading
                                // needs the old position; a rotationAngle of 0 is treated as
                                // absent. The ripple is then moved to the new point.
                                vehicleMarker.position = latLng
                                markerRippleAnimator.updateLatLng(vehicleMarker.position)
                                // The pulse is started only if it is not already running, so
                                // repeated off-screen updates do not restart it.
                                if (centreVehicleMarkerFabIconColorViewAnimator.isRunning.not()) {
                                    centreVehicleMarkerFabIconColorViewAnimator.start()
                                }
                            }
                        }
                    }
                } else {
                    // First fix: the marker is centred on its point with anchor (0.5, 0.5), the
                    // camera animates to it at zoom 14, and the ripple animator is created there
                    // and started.
                    vehicleMarker = googleMap.addMarker(
                        MarkerOptions()
                            .icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.ic_marker_bus_top_view
                                )
                            )
                            .position(latLng).anchor(0.5f, 0.5f)
                            .rotation(rotationAngle)
                    ).also { it.tag = "vehicleMarker" }
                    latLngBoundsBuilder.include(
                        latLng
                    )
                    mapBounds = latLngBoundsBuilder.build()
                    setLatLngZoom(
                        latLng,
                        true,
                        14f
                    )
                    markerRippleAnimator = MarkerRippleAnimator(
                        googleMap, latLng, this@VehicleTrackingActivity
                    )
                    markerRippleAnimator.startRippleMapAnimation()
                }

            }

            // Old markers are removed before rebuilding, otherwise each state update would add
            // duplicates on the map.
            stateMarkers?.forEach {
                it.remove()
            }

            // Each marker is tagged with its MarkerState, so onMarkerClick can recognise it and
            // show its details.
            stateMarkers = state.markerStates?.map {
                val markerBitmap = MapUtilities.getMarkerBitmap(
                    this, it.drawableId
                )
                val markerOptions = MarkerOptions()
                    .position(it.latLng)
                    .icon(markerBitmap)
                googleMap.addMarker(markerOptions).also { marker ->
                    marker.tag = it
                }
            }

            // The polyline is 3.toPx() wide and not clickable; it is made visible again here after
            // an error hid it.
            state.detailedRoutePositions?.run {
                if (::polyline.isInitialized) {
                    polyline.points = this
                    polyline.isVisible = true
                } else {
                    val polylineOptions = PolylineOptions()
                        .width(3.toPx().toFloat())
                        .color(
                            ContextCompat.getColor(
                                this@VehicleTrackingActivity,
                                R.color.charcoal_grey_light
                            )
                        )
                        .clickable(false)
                        .addAll(
                            this
                        )
                    polyline = googleMap.addPolyline(

                        polylineOptions
                    )
                }
            }
            // Reads the traffic flag from the view model's current value rather than from the
            // passed state, and defaults to false when there is none.
            googleMap.isTrafficEnabled = vehicleTrackingViewModel.state.value?.isTrafficEnabled ?: false
        } else
            Log.e(getTAG(), "googleMap not initialized yet.")
    }

    /**
     * An expanded sheet collapses first; in any other state, including half-expanded, back leaves
     * the screen.
     */
    override fun onBackPressed() {
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            else -> super.onBackPressed()
        }
    }


    /**
     * Top padding of 28.toPx() and bottom padding of peekHeight shift the camera's centre and
     * controls clear of the toolbar and the sheet. The camera starts at the country default when
     * one is known. The blue-dot layer is turned on only when permission is granted and location
     * services are enabled.
     */
    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        googleMap.setPadding(0, 28.toPx(), 0, peekHeight)
        MapUtilities.getDefaultLatLng(App.getAppCountryISO())?.let {
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(it))
        }
        googleMap.apply {
            setOnCameraIdleListener(this@VehicleTrackingActivity)
            setOnCameraMoveStartedListener(this@VehicleTrackingActivity)
            setOnCameraMoveListener(this@VehicleTrackingActivity)
            setOnCameraMoveCanceledListener(this@VehicleTrackingActivity)
            setOnMapClickListener(this@VehicleTrackingActivity)
            setOnMarkerClickListener(this@VehicleTrackingActivity)
        }
        googleMap.uiSettings.isCompassEnabled = true
        googleMap.uiSettings.isMapToolbarEnabled = true
        googleMap.uiSettings.isMyLocationButtonEnabled = false

        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    this,
                    R.raw.map_style_vehicle_tracking
                )
            )
        } catch (e: Resources.NotFoundException) {
            // A missing style resource only prints a stack trace, and the map keeps its default
            // style.
            e.printStackTrace()
        }
        val builder = LatLngBounds.builder()
        val target = googleMap.cameraPosition.target
        // Seeds mapBounds with the current camera target, which is a single point.
        mapBounds = builder.include(target).build()
        if (LocationUtilities.checkIfLocationPermissionGranted(this@VehicleTrackingActivity) && LocationUtilities.isLocationServicesEnabled(
                this@VehicleTrackingActivity
            )
        )
            googleMap.isMyLocationEnabled = true
    }

    override fun onCameraIdle() {
        Log.d(getTAG(), "onCameraIdle")
    }

    /**
     * Any camera move, from a gesture or from code, collapses a half-expanded sheet.
     */
    override fun onCameraMoveStarted(reason: Int) {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Runs on every camera frame. It closes the marker info panel and reports to the view model
     * whether the vehicle marker is in view; once it is, the pulse on the bus button stops.
     */
    override fun onCameraMove() {
        Log.d(getTAG(), "onCameraMove")
        hideTopSlide()
        if (::googleMap.isInitialized) {
            if (::vehicleMarker.isInitialized) {
                val isInSight = googleMap.projection.visibleRegion.latLngBounds.contains(vehicleMarker.position)
                dispatchAction(VehicleTrackingScreenAction.UpdateIsVehicleMarkerVisibleInCurrentViewBoundsAction(isInSight))
                if (isInSight) {
                    if (centreVehicleMarkerFabIconColorViewAnimator.isRunning)
                        centreVehicleMarkerFabIconColorViewAnimator.cancel()
                }
            }
        }
    }

    /**
     * A cancelled camera move also closes the marker info panel.
     */
    override fun onCameraMoveCanceled() {
        Log.d(getTAG(), "onCameraMoveCanceled")
        hideTopSlide()
    }

    override fun onMapClick(latLng: LatLng) {
        hideTopSlide()
    }

    /**
     * Returning true consumes the click, so the map skips its default behaviour of centring and
     * showing an info window. Stop markers open the top panel, the vehicle marker (String tag)
     * does nothing, and anything else gets the default.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return when (marker.tag) {
            is VehicleTrackingScreenState.MarkerState -> {
                showMarkerInfo(marker.tag as VehicleTrackingScreenState.MarkerState)
                true
            }
            is String -> true
            else -> false
        }
    }

    /**
     * Fills the top panel from the marker state. The subtitle is hidden when there is no address.
     * The time status and its divider appear only when timeStatus is present, using its first
     * element. The panel then slides in from the top.
     */
    private fun showMarkerInfo(markerState: VehicleTrackingScreenState.MarkerState) {
        findViewById<TextView>(R.id.text_markerInfo_title).text = markerState.title
        findViewById<TextView>(R.id.text_marker_info_name).text = markerState.name
        findViewById<TextView>(R.id.text_marker_info_sub_title).text = markerState.address
        if (null != markerState.address) findViewById<TextView>(R.id.text_marker_info_sub_title).visible()
        else findViewById<TextView>(R.id.text_marker_info_sub_title).gone()
        findViewById<TextView>(R.id.text_time_eta).text = markerState.time
        findViewById<TextView>(R.id.text_status).text = markerState.status.name

        markerState.timeStatus?.let {
            findViewById<TextView>(R.id.text_time_status).text = it.first

            findViewById<TextView>(R.id.text_time_status).visible()
            findViewById<View>(R.id.view_divider_vertical_1).visible()
        } ?: kotlin.run {
            findViewById<TextView>(R.id.text_time_status).gone()
            findViewById<View>(R.id.view_divider_vertical_1).gone()
        }
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.constraintLayout_top), Slide(Gravity.TOP))
        (findViewById<ConstraintLayout>(R.id.top_slide)).visible()
    }

    /**
     * Uses the same top Slide transition as showMarkerInfo, so the panel slides back out; calling
     * it while the panel is already hidden just keeps it gone.
     */
    private fun hideTopSlide() {
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.constraintLayout_top), Slide(Gravity.TOP))
        (findViewById<ConstraintLayout>(R.id.top_slide)).gone()
    }

    /**
     * Does nothing before the map is ready. It turns on the blue-dot layer whenever location
     * permission is held. Defaults are zoom 13 and 1000 ms when animating; a non-animated call
     * jumps the camera at once.
     */
    private fun setLatLngZoom(latLng: LatLng, animate: Boolean, zoom: Float = 13f, durationMs: Int = 1000) {
        if (::googleMap.isInitialized) {
            if (LocationUtilities.checkIfLocationPermissionGranted(this@VehicleTrackingActivity)) {
                googleMap.isMyLocationEnabled = true
            }
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                latLng, zoom
            )
            if (animate) {
                googleMap.animateCamera(
                    cameraUpdate, durationMs, null
                )
            } else {
                googleMap.moveCamera(cameraUpdate)
            }
        }
    }

    /**
     * Hands the simplified route to markerAnimatorV2, whose first access here builds it around the
     * current vehicle marker and ripple.
     */
    private fun startRouteAnimation(positionsList: List<LatLng>) {
        markerAnimatorV2.startAnimation(positionsList)
    }

    /**
     * Keeps the current zoom and only pans to latLng over durationMs.
     */
    private fun animateToLatLng(latLng: LatLng, durationMs: Int) {
        val cameraUpdate = CameraUpdateFactory.newLatLng(latLng)
        googleMap.animateCamera(
            cameraUpdate, durationMs, null
        )
    }

    /**
     * Moves the marker and its ripple to finalPosition with the given rotation through the simple
     * animator.
     */
    private fun animateVehicleMarker(vehicleMarker: Marker, finalPosition: LatLng, rotationAngle: Float) {
        markerAnimatorSimple.animateMarker(
            vehicleMarker, markerRippleAnimator, finalPosition, rotationAngle
        )
    }

}
