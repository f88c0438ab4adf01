package `in`.redbus.android.yourbus

import android.animation.Animator
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.app.Fragment
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.network.yb.YBSocketConnectionService
import `in`.redbus.android.util.MPermission
import `in`.redbus.android.util.MPermissionListener
import `in`.redbus.android.util.UtilityGPSLocation
import `in`.redbus.android.util.Utils

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

@EvdezoInclude
class LiveTrackFragmentV2 : Fragment(), OnMapReadyCallback, View.OnClickListener,
        MPermissionListener,
        YBLiveTrackingFullScreenInterface.View, GoogleApiClient.ConnectionCallbacks,
        Animator.AnimatorListener, LiveBPDPCardView.IntentLauncher
        , LiveBasicView.BasicViewIntentResolver, LiveBusInfoPreBoardingCardView.BusInfoIntentResolver {
    internal var scheduledDpTime: String? = null
    private lateinit var mLocationCallback: LocationCallback
    private lateinit var mLocationUpdates: LocationRequest

    private var mBottomSheetHolder: LinearLayout? = null
    private var rootLayout: LinearLayout? = null

    internal lateinit var mBottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private lateinit var mBPDPCardView: LiveBPDPCardView
    private var bpdpPoint: TextView? = null
    private var bpdpAddress: TextView? = null
    private var bpdpEta: TextView? = null
    private var mProgressBar: ProgressBar? = null
    private lateinit var mEtaText: TextView
    private lateinit var delayInfo: TextView
    private lateinit var mComponentBusInfo: LiveBusInfoPreBoardingCardView
    private lateinit var liveProgressCard: LiveProgressPostBoardingCard
    private lateinit var crossedText: TextView
    private lateinit var crossedTextPip: TextView
    private lateinit var mToolbarBack: ImageView
    private lateinit var mOffsetText: TextView
    private lateinit var mToolbarHelp: TextView
    private lateinit var liveErrorView: LiveErrorView
    private lateinit var mRecenterBtn: ImageView
    private lateinit var mBasicCard: LiveBasicView
    private lateinit var mLiveToolbar: RelativeLayout
    private lateinit var loadingProgress: ProgressBar
    internal lateinit var mNetworkListener: NetworkChangeReceiver
    internal lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var mPermission: MPermission
    private var inflater: LayoutInflater? = null
    private var actionBarSize: Int = 0
    private var mMap: GoogleMap? = null
    private var mHandler: Handler? = null
    private var mSocketService: YBSocketConnectionService? = null
    private var interpolator: LatLongInterpolator? = null
    private var busMarker: Marker? = null

    private var hasActiveTrip: Boolean = false

    internal var pointMarker: Marker? = null
    private var mBearing: Float = 0f
    private var mTimeText: String? = null
    internal var bpLatLong: String? = null
    private var dpLatLong: String? = null
    private val logTag = LiveTrackFragmentV2::class.java.simpleName
    private var lastLatLng: LatLng? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        val tv = TypedValue()
        // If the theme does not resolve actionBarSize, actionBarSize stays 0.
        if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, activity.resources.displayMetrics)
        }
        // The fragment manager attaches this view, so attachToRoot is false.
        val view = inflater!!.inflate(R.layout.fragment_live_track_full, container, false)
        this.inflater = inflater
        rootLayout = view.findViewById(R.id.map_holder)
        mBottomSheetHolder = view.findViewById(R.id.live_track_bottom_sheet)
        mBPDPCardView = view.findViewById(R.id.live_bpdp_card)
        bpdpPoint = view.findViewById(R.id.live_bpdp_point)
        bpdpAddress = view.findViewById(R.id.live_bpdp_address)
        bpdpEta = view.findViewById(R.id.live_bpdp_eta)
        liveProgressCard = view.findViewById(R.id.live_progress_card)
        mProgressBar = view.findViewById(R.id.live_progress)
        mEtaText = view.findViewById(R.id.live_progress_eta)
        delayInfo = view.findViewById(R.id.live_delay_info)
        mComponentBusInfo = view.findViewById(R.id.component_bus_info)
        mToolbarBack = view.findViewById(R.id.live_toolbar_back)
        mToolbarHelp = view.findViewById(R.id.live_toolbar_help)
        mOffsetText = view.findViewById(R.id.live_toolbar_subtitle)
        liveErrorView = view.findViewById(R.id.live_error_holder)
        mBasicCard = view.findViewById(R.id.bus_basic_holder)
        mLiveToolbar = view.findViewById(R.id.live_tool_bar)
        mRecenterBtn = view.findViewById(R.id.action_live_recenter)
        loadingProgress = view.findViewById(R.id.live_progress)
        crossedText = view.findViewById(R.id.live_crossed_text)
        crossedTextPip = view.findViewById(R.id.live_crossed_text_pip)
        mBPDPCardView.registerCallBack(this)
        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheetHolder)
        mToolbarHelp.setOnClickListener(this)
        mToolbarBack.setOnClickListener(this)
        initCallbacks()
        // Adds a map fragment only when map_holder holds none, so a recreated view does not stack
        // a second map. commitAllowingStateLoss lets the add proceed after state is saved instead
        // of throwing, and a finishing activity gets no map at all.
        if (activity.supportFragmentManager.findFragmentById(R.id.map_holder) == null) if (activity != null) {
            val supportMapFragment = SupportMapFragment.newInstance()
            supportMapFragment.getMapAsync(this)
            if (!activity.isFinishing) {
                val ft = activity.supportFragmentManager.beginTransaction()
                ft.add(R.id.map_holder, supportMapFragment)
                ft.commitAllowingStateLoss()
            }
        }

        // The sheet starts hidden while the progress indicator shows.
        mBottomSheetHolder!!.visibility = View.GONE

        showProgress()
        return view
    }

    private fun initCallbacks() {
        // Sheet setup depends on mBottomSheetBehavior, which onCreateView assigns before calling
        // this. Without it, only the card and recenter listeners are wired.
        if (this::mBottomSheetBehavior.isInitialized) {
            mLiveToolbar.getViewTreeObserver()
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Sets the sheet height to the screen height minus the toolbar and
                            // 25dp. For example, a 1920px screen with a 168px toolbar at density 3
                            // gives 1920 - 168 - 75 = 1677px. The listener removes itself, so this
                            // runs once, after the toolbar is first measured.
                            mBottomSheetHolder!!.getLayoutParams().height = (Utils.getScreenWidthAndHeight(activity)[1] - mLiveToolbar.getHeight() - Utils.dp2px(25)).toInt()
                            mLiveToolbar.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this)
                        }
                    })

            // A non-hideable sheet cannot be swiped away, so slideOffset stays between 0
            // (collapsed) and 1 (expanded).
            mBottomSheetBehavior.setHideable(false)
            mBottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        try {
                            // Analytics failures are swallowed so they cannot interrupt sheet
                            // state changes.
                            RBAnalyticsEventDispatcher.getInstance().liveTrackingEvents.sendBottomSheetExpandedEvent()
                        } catch (e: Exception) {

                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Forwards every slide step, from 0 collapsed to 1 expanded.
                    updateOffset(slideOffset)
                }
            })
        }
        mBasicCard.setIntentResolver(this)
        mComponentBusInfo.setIntentResolver(this)
        mRecenterBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                manualRecenter()


            }
        })
    }

    private fun recenterMap() {
        try {
            RBAnalyticsEventDispatcher.getInstance().liveTrackingEvents.sendRecenterClickedEvent()
        } catch (e: Exception) {

        }
        // Cleared before updateCamera runs, so updateCamera always sees false after a recenter.
        hasActiveTrip = false
        try {
            updateCamera()
        } catch (e: Exception) {
            e.printStackTrace()
            if (rootLayout != null) {
                // Uses the application context so the toast does not depend on this fragment's
                // view.
                Toast.makeText(rootLayout?.getContext()?.applicationContext, "Unable to recenter.Please use pinch and zoom to view the bus location", Toast.LENGTH_SHORT).show()
            }
        }


    }

    override fun onConnected(bundle: Bundle?) {
        startLocationUpdates()


    }


    // Builds a new request each call, asking for high-accuracy fixes every 1000 ms.
    private fun startLocationUpdates() {
        mLocationUpdates = LocationRequest()
        mLocationUpdates.setInterval(1000)
        mLocationUpdates.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        try {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
            // Nothing is requested without LOCATION permission. onGranted calls this again once it
            // is granted.
            if (mPermission.hasPermission(MPermission.Permission.LOCATION)) {
                if (Utils.isGPSEnabled(getContext())) {
                    // A null looper delivers callbacks on the calling thread's looper.
                    mFusedLocationClient.requestLocationUpdates(mLocationUpdates, mLocationCallback, null)
                } else {
                    // With GPS off, this asks to enable it instead of requesting updates.
                    UtilityGPSLocation(activity).enableGPS()
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun onConnectionSuspended(cause: Int) {}

    override fun onGranted(permission: MPermission.Permission?) {

        // Only a LOCATION grant restarts updates, and other grants are ignored.
        if (permission != null && permission == MPermission.Permission.LOCATION) {

            startLocationUpdates()

        }

    }

    override fun onDenied(permission: MPermission.Permission?) {}

    override fun onStart() {
        super.onStart()
        // The message handler is created before the service connection and tracking resume that
        // follow.
        initMessageHandler()
        initiateConnectionToService()
        resumeTracking()

        //Register for network

        val intentFilter = IntentFilter()
        // Listens for connectivity changes through a receiver tied to the activity. Each onStart
        // registers a new instance.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        mNetworkListener = NetworkChangeReceiver()
        activity.registerReceiver(mNetworkListener, intentFilter)

    }

    override fun onResume() {
        super.onResume()

    }


}
