package `in`.redbus.android.yourbus

import android.animation.Animator
import android.content.ServiceConnection
import android.os.Handler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import `in`.redbus.android.data.objects.yourbus.YBLocMod
import `in`.redbus.android.network.yb.YBSocketConnectionService
import com.lorralin.core.utils.location.MPermission
import com.lorralin.core.utils.location.MPermissionListener

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import android.location.Location
import android.os.Bundle
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.ArrayList
import android.content.IntentFilter
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import com.google.android.gms.maps.SupportMapFragment
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.util.UtilityGPSLocation
import `in`.redbus.android.util.Utils
import android.content.Intent
import android.os.Build
import com.lorralin.core.entities.velrenia.LiveTrackingPoko.LiveTrackingData.General.Di
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.util.L
import io.evdezo.pebbletracesdk.EvdezoCrashReporter
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint
import java.math.RoundingMode
import java.text.DecimalFormat
import android.app.Dialog
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.lorralin.core.utils.data.MemCache
import android.net.Uri
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.util.Property
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.lorralin.core.utils.data.FeatureConfig
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.IBinder
import android.os.Messenger
import com.google.android.gms.maps.model.LatLngBounds
import `in`.redbus.android.App
import com.lorralin.core.entities.velrenia.LiveTrackingPoko
import android.content.BroadcastReceiver
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Message
import kotlin.math.abs
import kotlin.math.cos

/**
 * The fragment implements all these listener interfaces itself, so one instance serves as the
 * animator listener for every bus-marker animation, the toolbar click handler, the GoogleApiClient
 * and map callback, the permission listener and the intent resolver of each card view.
 */
@EvdezoInclude
class LiveTrackFragmentV2 : Fragment(), Animator.AnimatorListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, OnMapReadyCallback, MPermissionListener,
        LiveBPDPCardView.IntentLauncher,
        LiveBasicView.BasicViewIntentResolver,
        LiveBusInfoPreBoardingCardView.BusInfoIntentResolver,
        YBLiveTrackingFullScreenInterface.View {

    /**
     * mTripId, mRouteId, mBpLabel, mTimeText, boardingPointId and droppingPointId are assigned
     * only on the non-push path of onCreate, and registerForTracking passes all six to the service
     * together.
     */
    private lateinit var mTripId: String
    private lateinit var mRouteId: String
    private lateinit var mRouteName: String
    internal lateinit var supportNumber: String
    private lateinit var mBPName: String
    internal lateinit var boardingPointId: String
    private lateinit var mBpAddress: String
    private lateinit var mBpLatLong: String
    internal lateinit var droppingPointId: String
    private lateinit var mDPAddress: String
    private lateinit var mDpLatLong: String
    internal lateinit var travelsName: String
    internal lateinit var scheduledBpTime: String
    internal lateinit var scheduledDpTime: String
    /**
     * Read from the "frompush" argument; when true, registerForTracking sends only mRouteName to
     * the service.
     */
    private var fromPush: Boolean = false


    private lateinit var locationCallback: LocationCallback
    private lateinit var googleApiClient: GoogleApiClient
    private lateinit var locationRequest: LocationRequest

    /**
     * The user's last fused location; a 0.0 in either field counts as no location, and
     * updateUserLocation then draws nothing.
     */
    private var latitude: Double = 0.toDouble()
    private var longitude: Double = 0.toDouble()
    private var mBottomSheetHolder: LinearLayout? = null
    private lateinit var rootLayout: LinearLayout

    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private lateinit var mBpLabel: String
    private lateinit var mTimeText: String

    private lateinit var bpdpCardView: LiveBPDPCardView
    private lateinit var bpdpPoint: TextView
    private lateinit var bpdpAddress: TextView
    private lateinit var bpdpEta: TextView

    private lateinit var mProgressBar: ProgressBar
    private lateinit var mEtaText: TextView
    private lateinit var delayInfo: TextView
    private lateinit var mComponentBusInfo: LiveBusInfoPreBoardingCardView

    private lateinit var mLiveProgressCard: LiveProgressPostBoardingCard

    private lateinit var crossedText: TextView
    private lateinit var crossedTextPip: TextView
    private lateinit var mNextStopIcon: ImageView
    private lateinit var mOffsetText: TextView
    private lateinit var mMessageText: TextView
    private lateinit var liveErrorView: LiveErrorView
    private lateinit var mBackIcon: ImageView
    private lateinit var mBasicCard: LiveBasicView

    private lateinit var mLiveToolbar: RelativeLayout

    private lateinit var loadingProgress: ProgressBar

    private lateinit var mNetworkListener: NetworkChangeReceiver
    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    lateinit var stopsMarkerList: ArrayList<Marker>
    private lateinit var mPermission: MPermission

    private val logTag = "LiveTrack"
    // Geographic centre of India
    private var lastLatLng: LatLng = LatLng(20.5937, 78.9629)
    private var mZoomLevel: Int = 120
    /**
     * Id taken from the service's randomNumber in onServiceConnected and used both to register and
     * to unregister this fragment's Messenger; it stays -1 until the service connects.
     */
    private var mClientID = -1

    private lateinit var serviceConnection: ServiceConnection
    /**
     * The latest state passed to updateBusLocation; updateUserLocation, showMarkerInfoWindow and
     * updateCamera all branch on it.
     */
    private var trackingState = YourBusLiveTrackingFullScreenPresenter.TYPE_NO_TRACKING

    private lateinit var presenter: YourBusLiveTrackingFullScreenPresenter

    private lateinit var inflater: LayoutInflater
    /**
     * Resolved from the theme in onCreateView; moveCameraWithOffset shifts the camera by a quarter
     * of it, or by 10 px when it stays 0.
     */
    private var actionBarSize: Int = 0

    /**
     * Index 0 holds the baseline time and position and index 1 the latest, both compared by
     * checkMovement; a timestamp of -1 means no baseline has been stored yet.
     */
    private var mLastTimestamps: Array<Long> = arrayOf(-1L, -1L)
    private var mLastLatLngs: Array<LatLng> = arrayOf(LatLng(0.0, 0.0), LatLng(0.0, 0.0))
    /**
     * Result of checkMovement for the latest update; when true, updateWayPoints animates only the
     * last waypoint instead of the whole list.
     */
    private var isOnRoute: Boolean = false
    /**
     * The last full route list from the presenter (stored only when shouldStep is false);
     * updatePolyLineLatLong trims it and shouldDrawPolyline walks its segments.
     */
    private var mRoutePoints: ArrayList<LatLng> = ArrayList()
    // set once the route towards the next stop or drop point has been requested
    private var mCameraPadding: Int = 0
    /**
     * Index into mRoutePoints of the segment end that shouldDrawPolyline is testing, and the
     * number of leading points updatePolyLineLatLong drops; it starts at 1, so the segment from
     * point 0 to point 1 is tested first.
     */
    private var mAnimStep: Int = 1
    /**
     * Counts the recursive steps in shouldDrawPolyline, which stops once the count reaches 10 and
     * then resets both values to 1.
     */
    private var mAnimCount: Int = 1
    /**
     * Mirrors picture-in-picture mode; while true, updateCamera returns at once and
     * updateBusLocation moves the camera onto the bus itself.
     */
    private var followBusInPip: Boolean = false

    private var mMap: GoogleMap? = null
    private var mMessageHandler: Handler? = null
    private lateinit var socketService: YBSocketConnectionService
    private lateinit var interpolator: LatLongInterpolator

    /**
     * Created on the first call to updateBusMarker and reused afterwards; showMarkerInfoWindow and
     * updateEta check it for null.
     */
    private var busMarker: Marker? = null
    /**
     * Set true only by a user gesture on the map (markMapInitialized) and set false by
     * recenterMap; while true, updateCamera leaves the camera where the user put it and only
     * refreshes route lines.
     */
    private var hasActiveTrip: Boolean = false
    private lateinit var userLocationMarker: Marker
    private lateinit var mBPMarker: Marker
    private lateinit var mDPMarker: Marker
    private lateinit var bpPolyLine: Polyline
    /**
     * Waypoints of the current marker animation; updateWayPoints or onAnimationEnd creates it on
     * first use.
     */
    private lateinit var mAnimationPoints: MutableList<YBLocMod>
    /**
     * Last bus position from updateBusLocation, also exposed as currentLatLng; a 0.0 in either
     * field means the position is unknown, and updateCamera checks for that.
     */
    private var busLatitude: Double = 0.toDouble()
    private var busLongitude: Double = 0.toDouble()
    /**
     * Position in mAnimationPoints of the waypoint being animated; updateWayPoints resets it to 0
     * and onAnimationEnd advances it.
     */
    private var animationIndex: Int = 0
    /**
     * Set true as soon as bindService is called, before the connection callback arrives, and false
     * again after unbindSocketService.
     */
    private var isServiceBound: Boolean = false
    /**
     * Last slide offset of the bottom sheet, floored to one decimal place, so onSlideOffsetChanged
     * redraws only when the tenth changes.
     */
    private var sheetOffset = 0f
    private var cardType = 0

    companion object {
        /**
         * Zoom used by initMap for the first camera position; MARKER_ZOOM_PIP is the closer zoom
         * used by moveCameraWithOffset.
         */
        private var MARKER_ZOOM = 7
        private var MARKER_ZOOM_PIP = 12

        /**
         * Packs the trip details into a Bundle under short keys for onCreate to read back.
         * onCreate stores ticket_id in mTimeText, ybsno in mBpLabel, phone in mRouteId and yb_oid
         * in mTripId, and registerForTracking later passes those fields to the service.
         */
        fun newInstance(tin: String, serviceNumber: String, bpLatLong: String,
                                 dpLatLong: String, ybOperatorID: String, ybBpID: String, ybDpId: String,
                                 phoneNumber: String, supportPhone: String, bpaddress: String,
                                 dpAddress: String, bpSch: String, dpSch: String, bpName: String): LiveTrackFragmentV2{
            val fragment = LiveTrackFragmentV2()

            val args = Bundle()
            args.putString("ticket_id", tin)
            args.putString("ybsno", serviceNumber)
            args.putString("bploc", bpLatLong)
            args.putString("dploc", dpLatLong)
            args.putString("yb_oid", ybOperatorID)
            args.putString("yb_bpid", ybBpID)
            args.putString("yb_dpid", ybDpId)
            args.putString("phone", phoneNumber)
            args.putString("callnum", supportPhone)
            args.putString("bpadd", bpaddress)
            args.putString("dpadd", dpAddress)
            args.putString("bpsch", bpSch)
            args.putString("dpsch", dpSch)
            args.putString("bpname", bpName)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * The bundle carries only the service number and the frompush flag, so onCreate takes the
         * push branch; apart from the few strings that initStringDefaults fills with "", the other
         * trip fields stay unassigned.
         */
        fun newInstanceFromPush(sno: String): LiveTrackFragmentV2 {
            val fragment = LiveTrackFragmentV2()

            val args = Bundle()
            args.putString("sno", sno)
            args.putBoolean("frompush", true)
            fragment.setArguments(args)
            return fragment
        }
    }

    private lateinit var mSupportNumber : String

    /**
     * Bus travels Name
     */
    private lateinit var mTravelsName : String

    /**
     * Boarding point scheduled time
     */
    private lateinit var mScheduledBPTime : String

    /**
     * Dropping point scheduled time
     */
    private lateinit var mScheduledDPTIme : String

    /**
     * Holds every stop marker on the map: the invisible ones from addStopMarkers and the
     * highlighted copies that updateCamera adds. clearStopMarkers removes all of them before each
     * redraw.
     */
    private lateinit var mStopsMarkerList: ArrayList<Marker>
    /**
     * Holds the same GoogleMap as mMap; both are set in onMapReady, so code that uses them through
     * !! or lateinit access must not run before the map is ready.
     */
    private lateinit var map: GoogleMap
    /**
     * The bound socket service; null until onServiceConnected runs and again after
     * onServiceDisconnected.
     */
    private var mService: YBSocketConnectionService? = null
    private lateinit var mUserLocationMarker: Marker
    private val TAG: String = LiveTrackFragmentV2::class.java.simpleName

    lateinit var dpLatLong: String

    lateinit var bpAddress: String

    lateinit var dpAddress: String

    lateinit var boardingPointName: String

    private lateinit var mGoogleApiClient: GoogleApiClient

    /**
     * Reads the arguments, then builds the presenter, the location callback and the
     * GoogleApiClient. The client's onConnected callback starts location updates, so connect is
     * called here, once per fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val bundle = arguments

            // Push bundles carry "frompush" and "sno" only; the other bundle shape supplies every
            // trip field, and a key that is missing reads as "".
            if(bundle!!.containsKey("frompush")){
                fromPush = bundle.getBoolean("frompush")
                mRouteName = bundle!!.getString("sno")
            }else{
                mTimeText = bundle!!.getString("ticket_id", "")
                mBpLatLong = bundle.getString("bploc", "")
                dpLatLong = bundle.getString("dploc", "")
                mDpLatLong = dpLatLong
                mBpLabel = bundle.getString("ybsno", "")
                boardingPointId = bundle.getString("yb_bpid", "")
                droppingPointId = bundle.getString("yb_dpid", "")
                mRouteId = bundle.getString("phone", "")
                mTripId = bundle.getString("yb_oid", "")
                mSupportNumber = bundle.getString("callnum", "")
                bpAddress = bundle.getString("bpadd", "")
                dpAddress = bundle.getString("dpadd", "")
                mScheduledBPTime = bundle.getString("bpsch", "")
                mScheduledDPTIme = bundle.getString("dpsch", "")
                boardingPointName = bundle.getString("bpname", "")
                mBPName = boardingPointName
            }
            // Arguments opened from a push do not carry the boarding point location
            if (this::mBpLatLong.isInitialized && mBpLatLong.isNotEmpty()) {
                // Splits the "lat,long" string, e.g. "12.97,77.59" gives lastLatLng (12.97,
                // 77.59), which initMap uses as the first camera target; the longitude is read
                // again from the "bploc" argument, the same string that mBpLatLong holds.
                val bpLat = mBpLatLong.split(",")[0]
                val bpLong = arguments!!.getString("bploc", "").split(",")[1]
                if (bpLat.isNotEmpty() && bpLong.isNotEmpty()) {
                    lastLatLng = LatLng(bpLat.toDouble(), bpLong.toDouble())
                }
            }

        }

        // The presenter gets this fragment as its view and calls methods such as updateBusLocation
        // and updateWayPoints on it.
        presenter = YourBusLiveTrackingFullScreenPresenter(this)
        // Only the first location in each result is used; it updates latitude and longitude and
        // redraws the user marker.
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult != null) {
                    if (locationResult.getLocations().size > 0) {
                        updateCurrentLocation(locationResult!!.locations.get(0))
                    }
                }
            }
        }

        // Connecting leads to onConnected, which calls startLocationUpdates; onDestroy disconnects
        // this client.
        mGoogleApiClient = GoogleApiClient.Builder(activity!!)
            .addConnectionCallbacks(this)
            .addApi(LocationServices.API)
            .build()
        mGoogleApiClient.connect()

    // startLocationUpdates checks this before requesting location updates; onGranted calls it
    // again once the user grants location.
    mPermission = MPermission(activity)

    }

    /**
     * A null location is ignored, so the last known user position and marker stay as they were.
     */
    private fun updateCurrentLocation(location: Location?) {
        if (location != null) {
            this.latitude = location.getLatitude()
            this.longitude = location.getLongitude()
            notifyLocationUpdated()
        }
    }

    private fun notifyLocationUpdated() {
        updateUserLocation()
    }

    private lateinit var mLocationCallback: LocationCallback

    private lateinit var mLocationUpdates: LocationRequest

    private lateinit var mBPDPCardView: LiveBPDPCardView

    private lateinit var liveProgressCard: LiveProgressPostBoardingCard

    private lateinit var mToolbarBack: ImageView

    private lateinit var mToolbarHelp: TextView

    private lateinit var mRecenterBtn: ImageView

    private var mHandler: Handler? = null

    private var mSocketService: YBSocketConnectionService? = null

    internal var pointMarker: Marker? = null

    private var mBearing: Float = 0f

    internal var bpLatLong: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        val tv = TypedValue()
        // The action bar height is resolved from the theme in pixels; if the attribute is missing,
        // actionBarSize stays 0 and moveCameraWithOffset falls back to 10 px.
        if (activity!!.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, activity!!.resources.displayMetrics)
        }
        val view = inflater!!.inflate(R.layout.fragment_live_track_full, container, false)
        this.inflater = inflater
        rootLayout = view.findViewById(R.id.map_holder)
        mBottomSheetHolder = view.findViewById(R.id.live_track_bottom_sheet)
        // bottomSheetHolder refers to the same view; onSlideOffsetChanged, updateLocation, the
        // BASIC branch and the picture-in-picture code use it.
        bottomSheetHolder = mBottomSheetHolder
        mBPDPCardView = view.findViewById(R.id.live_bpdp_card)
        bpdpPoint = view.findViewById(R.id.live_bpdp_point)
        bpdpAddress = view.findViewById(R.id.live_bpdp_address)
        bpdpEta = view.findViewById(R.id.live_bpdp_eta)
        mLiveProgressCard = view.findViewById(R.id.live_progress_card)
        mProgressBar = view.findViewById(R.id.live_progress)
        mEtaText = view.findViewById(R.id.live_progress_eta)
        delayInfo = view.findViewById(R.id.live_delay_info)
        mComponentBusInfo = view.findViewById(R.id.component_bus_info)
        mToolbarBack = view.findViewById(R.id.live_toolbar_back)
        mToolbarHelp = view.findViewById(R.id.live_toolbar_help)
        mOffsetText = view.findViewById(R.id.live_toolbar_subtitle)
        mLiveErrorView = view.findViewById(R.id.live_error_holder)
        mBasicCard = view.findViewById(R.id.bus_basic_holder)
        mLiveToolbar = view.findViewById(R.id.live_tool_bar)
        mRecenterBtn = view.findViewById(R.id.action_live_recenter)
        loadingProgress = view.findViewById(R.id.live_progress)
        mTxtCrossedPoint = view.findViewById(R.id.live_crossed_text)
        mTxtCrossedPointPIP = view.findViewById(R.id.live_crossed_text_pip)
        // Registers this fragment as the card's IntentLauncher, so the card's actions call back
        // into launchNavigateAction and the other launch methods here.
        mBPDPCardView.registerCallBack(this)
        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheetHolder!!)
        mToolbarHelp.setOnClickListener(this)
        mToolbarBack.setOnClickListener(this)
        // initCallbacks needs mBottomSheetBehavior to exist, which is why it runs after
        // BottomSheetBehavior.from.
        initCallbacks()
        // The map fragment is added only when map_holder holds no fragment yet, so a recreated
        // view does not get a second map; getMapAsync leads to onMapReady, and
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        if (activity!!.supportFragmentManager.findFragmentById(R.id.map_holder) == null) if (activity != null) {
            val supportMapFragment = SupportMapFragment.newInstance()
            supportMapFragment.getMapAsync(this)
            if (!activity!!.isFinishing) {
                val ft = activity!!.supportFragmentManager.beginTransaction()
                ft.add(R.id.map_holder, supportMapFragment)
                ft.commitAllowingStateLoss()
            }
        }

        // The sheet stays hidden until updateLocation sees st true or updateBusLocation reaches
        // the BASIC state.
        mBottomSheetHolder!!.visibility = View.GONE

        showProgress()
        return view
    }

    /**
     * Wires the bottom sheet, card resolvers and the recenter button; NetworkChangeReceiver calls
     * it again after the connection returns.
     */
    private fun initCallbacks() {
        if (this::mBottomSheetBehavior.isInitialized) {
            mLiveToolbar.getViewTreeObserver()
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Sheet height is the value at index 1 of
                            // Utils.getScreenWidthAndHeight minus the toolbar height minus 25 dp;
                            // the listener removes itself, so this runs once per registration
                            // after the toolbar is laid out.
                            mBottomSheetHolder!!.getLayoutParams().height = (Utils.getScreenWidthAndHeight(activity)[1] - mLiveToolbar.getHeight() - Utils.dp2px(25.toFloat())).toInt()
                            mLiveToolbar.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this)
                        }
                    })

            // Not hideable, so the sheet can go no lower than the peek height that
            // setBottomBarHeight sets.
            mBottomSheetBehavior.setHideable(false)
            mBottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        try {
                            RBAnalyticsEventDispatcher.getInstance().liveTrackingEvents.sendBottomSheetExpandedEvent()
                        } catch (e: Exception) {

                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // The slide offset drives the map fade and the sheet background in
                    // onSlideOffsetChanged.
                    onSlideOffsetChanged(slideOffset)
                }
            })
        }
        mBasicCard.setIntentResolver(this)
        mComponentBusInfo.setIntentResolver(this)
        mRecenterBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                recenterMap()


            }
        })
    }

    /**
     * Clearing hasActiveTrip puts updateCamera back into framing mode; any exception from it, such
     * as building bounds from no points, becomes a toast telling the user to pinch and zoom.
     */
    private fun recenterMap() {
        try {
            RBAnalyticsEventDispatcher.getInstance().liveTrackingEvents.sendRecenterClickedEvent()
        } catch (e: Exception) {

        }
        hasActiveTrip = false
        try {
            updateCamera()
        } catch (e: Exception) {
            e.printStackTrace()
            if (rootLayout != null) {
                Toast.makeText(rootLayout?.getContext()?.applicationContext, "Unable to recenter.Please use pinch and zoom to view the bus location", Toast.LENGTH_SHORT).show()
            }
        }


    }

    /**
     * Location updates start only after the GoogleApiClient connects.
     */
    override fun onConnected(bundle: Bundle?) {
        startLocationUpdates()


    }


    /**
     * Requests a location every 1000 ms at high accuracy; the null looper means results arrive on
     * the calling thread's looper. Without location permission nothing is requested, and with GPS
     * off UtilityGPSLocation is asked to enable it; onActivityResult then restarts this method.
     * Any exception is swallowed.
     */
    private fun startLocationUpdates() {
        mLocationUpdates = LocationRequest()
        mLocationUpdates.setInterval(1000)
        mLocationUpdates.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        try {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)
            if (mPermission.hasPermission(MPermission.Permission.LOCATION)) {
                if (Utils.isGPSEnabled(getContext())) {
                    mFusedLocationClient.requestLocationUpdates(mLocationUpdates, mLocationCallback, null)
                } else {
                    UtilityGPSLocation(activity).enableGPS()
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun onConnectionSuspended(cause: Int) {}

    /**
     * Restarts location updates when location permission is granted; other permissions are
     * ignored.
     */
    override fun onGranted(permission: MPermission.Permission?) {

        if (permission != null && permission == MPermission.Permission.LOCATION) {

            startLocationUpdates()

        }

    }

    override fun onDenied(permission: MPermission.Permission?) {}

    override fun onStart() {
        super.onStart()
        // The handler must exist before binding, because onServiceConnected wraps it in the
        // Messenger that it registers with the service.
        initMessageHandler()
        initiateConnectionToService()
        resumeTracking()

        //Register for network

        val intentFilter = IntentFilter()
        // Registers for the connectivity broadcast so NetworkChangeReceiver can report lost or
        // restored internet and register again for tracking; onStop unregisters it.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        mNetworkListener = NetworkChangeReceiver()
        activity!!.registerReceiver(mNetworkListener, intentFilter)

    }

    override fun onResume() {
        super.onResume()

    }

    private var bottomSheetHolder: LinearLayout? = null

    lateinit var dpMarker: Marker

    lateinit var bpPolyline: Polyline

    private lateinit var mTxtCrossedPoint: TextView

    private lateinit var mTxtCrossedPointPIP: TextView

    private lateinit var mLastUpdated: TextView

    private var handler: Handler? = null

    /**
     * updateBusLocation checks whether this is assigned to choose between moving the marker
     * directly and asking the presenter for waypoints.
     */
    lateinit var animationPoints: MutableList<YBLocMod>

    private var clientId: Int = 0

    private lateinit var mServiceConnection: ServiceConnection

    /**
     * Asks EvdezoCrashReporter for a replacement of this method. If one is returned and
     * callSuper() is true, only super.onStop runs; if false, the replacement runs instead. Without
     * one, the receiver, location updates and service binding are released.
     */
    override fun onStop() {
        val patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2::class.java, "onStop", *arrayOfNulls<Class<*>?>(0));
        if (patch != null) {
            if (patch.callSuper()) {
                super.onStop()
            } else {
                patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOfNulls<Any>(0))
                        .toPatchJoinPoint());
            }
        } else {
            super.onStop()
            if (this::mNetworkListener.isInitialized)
                activity!!.unregisterReceiver(mNetworkListener)
            stopLocationUpdates()
            unbindSocketService()
        }
    }

    private fun unbindSocketService() {
        // Same replacement lookup as onStop, under the name "e"; when a replacement runs, the
        // unbinding below is skipped.
        val patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2::class.java, "e", *arrayOfNulls<Class<*>?>(0));
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOfNulls<Any>(0))
                    .toPatchJoinPoint());
            return
        }
        // The Messenger is unregistered by mClientID before unbinding, and isServiceBound is
        // cleared, so a second call does nothing.
        if (mService != null && isServiceBound) {
            mService!!.unRegisterMessenger(mClientID)
            activity!!.unbindService(mServiceConnection)
            isServiceBound = false
        }
    }

    /**
     * Same replacement lookup as onStop, with the three arguments passed through in order.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2::class.java, "onActivityResult",
                *arrayOf(Int::class.java, Int::class.java, Intent::class.java));
        if (patch != null) {
            if (patch.callSuper()) {
                super.onActivityResult(requestCode, resultCode, data)
            } else {
                patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(arrayOfNulls<Any>(3).apply {
                            set(0, requestCode); set(1, resultCode); set(2, data);
                        }).toPatchJoinPoint());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
            // 1999 is the request code used when asking the user to enable GPS
            if (requestCode == 1999 && Utils.isGPSEnabled(context)) {
                startLocationUpdates()
            }
        }
    }

    /**
     * Same replacement lookup as onStop; a replacement receives the clicked view.
     */
    override fun onClick(v: View?) {
        val patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2::class.java, "onClick",
                *arrayOf(View::class.java));
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOfNulls<Any>(1)
                            .apply { set(0, v); }).toPatchJoinPoint());
            return
        }
        // The back button delegates to the activity; the help button logs an analytics event,
        // ignoring failures, and opens HomeScreen with gft_link set to true.
        when (v!!.id) {
            R.id.live_toolbar_back -> activity!!.onBackPressed()
            R.id.live_toolbar_help -> {


                try {
                    val dispatcher: RBAnalyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance()
                    val gfLiveTracking = dispatcher.gftLiveTracking
                    gfLiveTracking.sendHelpClickEvent()
                } catch (e: Exception) {
                }

                val openHomeActivity = Intent(activity, HomeScreen::class.java)
                openHomeActivity.putExtra("gft_link", true)
                startActivity(openHomeActivity)
            }
            else -> {
            }
        }
    }

    /**
     * Does nothing when the fused client was never created, so updateBusLocation can call it on
     * every CROSSED, UNIDENTIFIED or BASIC update.
     */
    private fun stopLocationUpdates() {
        val patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2::class.java, "f", *arrayOfNulls<Class<*>?>(0));
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOfNulls<Any>(0))
                    .toPatchJoinPoint());
            return
        }
        if (this::mFusedLocationClient.isInitialized)
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
    }

    /**
     * Without a replacement from getPatch, the body does nothing.
     */
    private fun resumeTracking() {
        val patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2::class.java, "g", *arrayOfNulls<Class<*>?>(0));
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOfNulls<Any>(0))
                    .toPatchJoinPoint());
            return
        }

    }

    /**
     * Change the layout of the bottom sheet when the offset changes
     */
    private fun onSlideOffsetChanged(slideOffset: Float) {
        val patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2::class.java, "a", *arrayOf(Float::class.java));
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOfNulls<Any>(1)
                            .apply { set(0, slideOffset); }).toPatchJoinPoint());
            return
        }
        try {
            // Flooring to one decimal limits redraws to tenths: 0.37 becomes 0.3, so the map alpha
            // is 0.7 and the sheet background alpha is 76 out of 255. A format that cannot be
            // parsed back is caught and printed.
            val df = DecimalFormat("#.#")
            df.roundingMode = RoundingMode.FLOOR
            val value = df.format(slideOffset)
            val offset = value.toFloat()
            if (offset != sheetOffset) {
                sheetOffset = offset
                L.debug(logTag, "Offert changed $sheetOffset")
                rootLayout!!.alpha = 1 - sheetOffset
                bottomSheetHolder!!.background!!.alpha = (sheetOffset * 255).toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Receives each processed tracking update. It resets the route-request gate, stores the state,
     * shows the card set for that state, redraws stop markers, moves or animates the bus marker,
     * recomputes the camera, then refreshes the ETA and the info window.
     */
    override fun updateBusLocation(latlon: YBLocMod, crossedPoint: String?, locationName: String?, scheduledTime: String?, eta: String, distance: Double?, trackingState: Int, lastUpdated: String?, vehicleNumber: String, dl: List<Di>, delay: Int, travelsName: String) {
        val patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2::class.java, "updateBusLocation",
                *arrayOf(YBLocMod::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Double::class.javaObjectType, Int::class.java, String::class.java, String::class.java, List::class.java, Int::class.java, String::class.java));
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(arrayOfNulls<Any>(12).apply {
                        set(0, latlon); set(1, crossedPoint); set(2, locationName); set(3, scheduledTime);
                        set(4, eta); set(5, distance); set(6, trackingState); set(7, lastUpdated);
                        set(8, vehicleNumber); set(9, dl); set(10, delay); set(11, travelsName);
                    }).toPatchJoinPoint());
            return
        }
        // Resetting mCameraPadding to 0 lets updateCamera request a route to the drop point once
        // more during this update.
        mCameraPadding = 0
        hideProgress()
        this.trackingState = trackingState

        // Screens opened from a push never set these strings, so they get "" before the cards read
        // them.
        initStringDefaults()
        mTxtCrossedPointPIP.text = crossedPoint ?: "Location Not Available"

        this.mTravelsName = travelsName

        val latLng = LatLng(latlon.latLng.latitude, latlon.latLng.longitude)

        // checkMovement runs on every update because it moves its own baseline forward each time.
        isOnRoute = checkMovement(latLng)

        //show different layouts depending on the trackingState of the bus
        if (trackingState == YourBusLiveTrackingFullScreenPresenter.CROSSED) {

            // In the CROSSED state the user's position is no longer used, so location updates stop
            // and the user and boarding markers give way to the dropping marker and the progress
            // card.
            stopLocationUpdates()
            removeUserLocationMarker()
            removeBoardingMarker()

            addDroppingMarker()

            mComponentBusInfo.visibility = View.GONE

            mLiveProgressCard.visibility = View.VISIBLE
            mBasicCard.visibility = View.GONE
            mBPDPCardView.visibility = View.VISIBLE

            // distance must be non-null in this state, or the !! throws; it is cut to an Int, so
            // 12.8 becomes 12.
            mLiveProgressCard.updateProgress(eta, scheduledTime, distance!!.toInt(), delay, mScheduledDPTIme)

            if (this::mDpLatLong.isInitialized) {
                mBPDPCardView.update(locationName, dpAddress, eta, 2, delay, mDpLatLong)
            } else {
                mBPDPCardView.update(locationName, dpAddress, eta, 2, delay, "")
            }

            if (!crossedPoint.isNullOrEmpty()) {
                mTxtCrossedPoint.visibility = View.VISIBLE
                mTxtCrossedPoint.text = crossedPoint
            } else {
                mTxtCrossedPoint.visibility = View.GONE
            }
            setBottomBarHeight(trackingState)

        } else if (trackingState == YourBusLiveTrackingFullScreenPresenter.NOT_CROSSED) {

            // In the NOT_CROSSED state the boarding marker and the user's location are shown,
            // along with the bus info card and the boarding-point card.
            removeDroppingMarker()
            addBoardingMarker()

            updateUserLocation()

            mComponentBusInfo.visibility = View.VISIBLE

            mLiveProgressCard.visibility = View.GONE
            mBasicCard.visibility = View.GONE
            mBPDPCardView.visibility = View.VISIBLE

            mComponentBusInfo.bindBusInfo(vehicleNumber, mTravelsName, eta, scheduledTime, mSupportNumber, delay, mScheduledBPTime)
            if (this::mBpLatLong.isInitialized) {
                mBPDPCardView.update(locationName, bpAddress, eta, 1, delay, mBpLatLong)
            } else {
                mBPDPCardView.update(locationName, bpAddress, eta, 1, delay, "")
            }

            if (!crossedPoint.isNullOrEmpty()) {
                mTxtCrossedPoint.visibility = View.VISIBLE
                mTxtCrossedPoint.text = crossedPoint
            } else {
                mTxtCrossedPoint.visibility = View.GONE
            }
            setBottomBarHeight(trackingState)

        } else if (trackingState == YourBusLiveTrackingFullScreenPresenter.UNIDENTIFIED) {
            // In the UNIDENTIFIED state no boarding or dropping marker is shown, and only the
            // basic card describes the bus and its next stop.
            stopLocationUpdates()

            removeDroppingMarker()
            removeBoardingMarker()

            mComponentBusInfo.visibility = View.GONE
            mLiveProgressCard.visibility = View.GONE
            mBPDPCardView.visibility = View.GONE
            mBasicCard.visibility = View.VISIBLE

            // The next stop is the first entry whose bs equals "next", ignoring case; without one,
            // the card gets "" for name, time and schedule and -98890 as delay, and a found stop
            // must have tm and dl or the !! throws.
            val stopPoint: Di? = findNextStop(dl)
            var nm = ""
            var sch = ""
            var tm = ""
            var stopDelay = -98890
            if (stopPoint != null) {
                nm = stopPoint.nm
                sch = stopPoint.sch
                tm = stopPoint.tm!!
                stopDelay = stopPoint.dl!!
            }
            mBasicCard.setBusDetails(mTravelsName, vehicleNumber, crossedPoint, scheduledTime, locationName, tm, stopDelay, nm, sch)

            if (!crossedPoint.isNullOrEmpty()) {
                mTxtCrossedPoint.visibility = View.VISIBLE
                mTxtCrossedPoint.text = crossedPoint
            } else {
                mTxtCrossedPoint.visibility = View.GONE
            }
            setBottomBarHeight(trackingState)

        } else if (trackingState == YourBusLiveTrackingFullScreenPresenter.BASIC) {
            // The BASIC state shows the sheet directly and binds the bus info card with the
            // vehicle and travels name only, passing nulls and -9889 for the rest.
            stopLocationUpdates()
            bottomSheetHolder!!.visibility = View.VISIBLE
            mComponentBusInfo.visibility = View.VISIBLE
            mComponentBusInfo.bindBusInfo(vehicleNumber, mTravelsName, null, null, null, -9889, null)
            mLiveProgressCard.visibility = View.GONE
            mBPDPCardView.visibility = View.GONE
            mBasicCard.visibility = View.GONE
            mTxtCrossedPoint.visibility = View.GONE
            setBottomBarHeight(trackingState)
        }

        if (this::mLastUpdated.isInitialized) mLastUpdated.text = "Last updated " + lastUpdated

        //Draw stop point markers on the map
        addStopMarkers(dl)

        //Draw the bus marker on the map
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (followBusInPip || activity!!.isInPictureInPictureMode)) {
            // In picture-in-picture mode (API 26 and up) the marker goes straight to the new point
            // without waypoints, and the camera follows it with an offset.
            updateBusMarker(latlon)
            moveCameraWithOffset(latlon.latLng)
        } else if (!this::animationPoints.isInitialized) {
            // Until animationPoints is assigned, the marker is animated straight to the new point.
            updateBusMarker(latlon)
        } else {
            // Otherwise the presenter is asked for waypoints from currentLatLng, which still holds
            // the previous bus position because busLatitude is only updated below, to the new
            // point; the answer arrives through updateWayPoints.
            presenter!!.discoverWayPointsToTarget(currentLatLng, latlon.latLng.latitude, latlon.latLng.longitude, LatLng(0.0, 0.0), latlon.orientation, false, isOnRoute)
        }

        // Stored after the waypoint request for that reason, but before updateCamera, which must
        // see the new bus position.
        busLatitude = latlon.latLng.latitude
        busLongitude = latlon.latLng.longitude

        // A camera failure, such as bounds with no points, becomes a toast so the rest of the
        // update still runs.
        try {
            updateCamera()
        } catch (e: Exception) {
            e.printStackTrace()
            if (rootLayout != null)
                Toast.makeText(rootLayout?.context?.applicationContext,
                        "Unable to recenter.Please use pinch and zoom to view the bus location", Toast.LENGTH_SHORT).show()
        }

        hideErrorView()

        updateEta(eta)

        //Update the currently shown info window
        showMarkerInfoWindow()

    }

    private lateinit var ybLiveTrackingPresenter : YourBusLiveTrackingFullScreenPresenter

    /**
     * Opens the info window of the marker that matters in the current state; in the UNIDENTIFIED
     * state it does so only once the bus marker exists. It then calls updateCamera again without a
     * try/catch, so an exception there goes up to updateBusLocation.
     */
    private fun showMarkerInfoWindow(){
        if(trackingState == YourBusLiveTrackingFullScreenPresenter.CROSSED){
            //show Drop point info window
            if (this::mDPMarker.isInitialized) {
                mDPMarker.showInfoWindow()
            }
        }else if(trackingState == YourBusLiveTrackingFullScreenPresenter.NOT_CROSSED){
            //show boarding point info window
            if (this::mBPMarker.isInitialized) {
                mBPMarker.showInfoWindow()
            }
        }else if(trackingState == YourBusLiveTrackingFullScreenPresenter.UNIDENTIFIED){
                //show boarding point info window by default in case bpmarker created
            if(busMarker != null) {
                if (this::mBPMarker.isInitialized) {
                    mBPMarker.showInfoWindow()
                }
            }
        }
        updateCamera()
    }

    /**
     * Gives "" to each listed string that is still unassigned, so screens opened from a push can
     * pass them to the cards without a lateinit access error.
     */
    private fun initStringDefaults(){
        if(!this::travelsName.isInitialized) travelsName = ""
        if(!this::mSupportNumber.isInitialized) mSupportNumber = ""
        if(!this::scheduledBpTime.isInitialized) scheduledBpTime = ""
        if(!this::bpAddress.isInitialized) bpAddress = ""
        if(!this::scheduledDpTime.isInitialized) scheduledDpTime = ""
        if(!this::dpAddress.isInitialized) dpAddress = ""
        if(!this::boardingPointName.isInitialized) boardingPointName = ""
    }

    /**
     * Puts the ETA into the bus marker's snippet, then hides and shows the marker again; nothing
     * happens before the marker exists.
     */
    private fun updateEta(eta : String){
        if(busMarker != null){
            busMarker!!.snippet = "ETA : $eta"
            busMarker!!.isVisible = false
            busMarker!!.isVisible = true
        }
    }

    /**
     * Waits for the state's card to be laid out, then sets the sheet's peek height and the map's
     * bottom padding to the same value, so the map's visible area ends where the sheet begins.
     * CROSSED and NOT_CROSSED add 45 dp: a 300 px card at density 2 gives 300 + 90 = 390 px.
     * UNIDENTIFIED and BASIC use the card height alone.
     */
    private fun setBottomBarHeight(cardType: Int){
        if (cardType == YourBusLiveTrackingFullScreenPresenter.CROSSED) {
            mLiveProgressCard.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    val cardHeight = mLiveProgressCard.height
                    val bottomSheetHeight: Int = cardHeight + Utils.dpToPx(45,context)
                    mBottomSheetBehavior.peekHeight = bottomSheetHeight
                    mLiveProgressCard.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mMap!!.setPadding(0,0,0,bottomSheetHeight)
                }
            })
        } else if (cardType == YourBusLiveTrackingFullScreenPresenter.NOT_CROSSED) {
            mComponentBusInfo.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    val cardHeight = mComponentBusInfo.height
                    val bottomSheetHeight: Int = cardHeight + Utils.dpToPx(45,context)
                    mBottomSheetBehavior.peekHeight = bottomSheetHeight
                    mComponentBusInfo.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mMap!!.setPadding(0,0,0,bottomSheetHeight)
                }
            })
        } else if (cardType == YourBusLiveTrackingFullScreenPresenter.UNIDENTIFIED) {
            mBasicCard.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    val cardHeight = mBasicCard.height
                    mBottomSheetBehavior.peekHeight = cardHeight
                    mBasicCard.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mMap!!.setPadding(0,0,0,cardHeight)
                }
            })
        } else if (cardType == YourBusLiveTrackingFullScreenPresenter.BASIC) {
            mComponentBusInfo.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val cardHeight = mComponentBusInfo.height
                    val bottomSheetHeight: Int = cardHeight
                    mBottomSheetBehavior.peekHeight = bottomSheetHeight
                    mComponentBusInfo.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mMap!!.setPadding(0, 0, 0, bottomSheetHeight)
                }
            })
        }
        this.cardType = cardType
    }

    /**
     * Rebuilds the stop markers from scratch on each update, removing the previous ones and any
     * highlighted copies first. Each marker has an invisible icon, the title "name,time" and the
     * stop's bs value as its tag; updateCamera matches that tag against "next" and "next_to_next".
     */
    private fun addStopMarkers(stopsList : List<Di>){
        clearStopMarkers()
        for(stop in stopsList){
            val marker =
                mMap!!.addMarker(MarkerOptions().icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_live_invisible))
                    .position(LatLng(stop.lt,stop.lg)).title(stop.nm+","+stop.tm))
            marker!!.tag = stop.bs
            addStopMarker(marker)
        }
    }

    /**
     * Returns null for a null list or when no stop has bs equal to "next", ignoring case.
     */
    private fun findNextStop(stopsStopList: List<Di> ?) : Di ?{
         return stopsStopList ?.find { eachStops -> eachStops.bs.equals("next",true) }
    }

    /**
     * Creates the list on first use, so clearStopMarkers can tell from its initialization whether
     * any marker was ever added.
     */
    private fun addStopMarker(marker: Marker){
        if(!this::mStopsMarkerList.isInitialized){
            mStopsMarkerList = ArrayList()
        }
        mStopsMarkerList.add(marker)
    }

    private fun clearStopMarkers(){
        if(this::mStopsMarkerList.isInitialized){
            for(eachMarker in mStopsMarkerList){
                eachMarker.remove()
            }
            mStopsMarkerList.clear()
        }
    }

    /**
     * Logs the tap, then picks how to call support from mSupportNumber. "080111,080222" gives two
     * numbers and a chooser dialog; an 11-character number such as "08012345678" opens the dialer
     * directly; a single entry longer than 12 characters is shown as text in a dialog. With no
     * support number, a toast says none are available.
     */
    override fun launchCallIntent() {
        try {
            val dispatcher = RBAnalyticsEventDispatcher.getInstance()
            dispatcher.getLiveTrackingEvents().sendCallEvent()
        } catch (e: Exception) {
            // analytics failures are ignored
        }
        if(this::mSupportNumber.isInitialized && !mSupportNumber.isEmpty()){
            val contactNumber = getContactNumber(mSupportNumber)
            if(contactNumber.size > 1){
                showCallAlert(contactNumber)
            }else if(contactNumber.size == 1){
                if (contactNumber[0].length <= 12){
                    launchCall(contactNumber[0])
                }else{
                    showSupportNumbersDialog(mSupportNumber)
                }
            }else{
                // Falls back to the customer-care number from the shared config; a toast is shown
                // when that is null or empty too.
                val num = MemCache.getCommonConfig().customerCare.mobileNumber
                if(num.isNullOrEmpty()){
                    if (rootLayout != null) {
                        Toast.makeText(rootLayout?.context?.applicationContext,"No contacts available",Toast.LENGTH_SHORT).show()
                    }
                }else{
                    launchCall(num)
                }
            }
        }else{
            if (rootLayout != null) {
                Toast.makeText(rootLayout?.context?.applicationContext,"No contacts available",Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shows the whole support string as plain text in a dialog, for numbers too long to dial
     * directly.
     */
    private fun showSupportNumbersDialog(supportNumber: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_display_support_nos, null)
        val supportNumbers = view.findViewById<TextView>(R.id.txt_support_nos)
        supportNumbers.text = supportNumber
        val dialog = Dialog(context)
        dialog.setContentView(view)
        dialog.show()
    }

  private var mCardType: Int = 0

  private val mLogTag = LiveTrackFragmentV2::class.java.simpleName

  private var dropingpointId: String? = null


  private lateinit var mLiveErrorView: LiveErrorView


  /**
   * ACTION_DIAL opens the dialer with the number filled in and does not place the call; nothing
   * happens when no app on the device handles the intent.
   */
  fun launchCall(number: String) {

    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:" + number)
    if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
      startActivity(intent)
    }

  }

  override fun launchBusInfoCallIntent() {
    launchCallIntent()
  }

  /**
   * Logs the tap, then opens a maps directions intent to the boarding point parsed from mBpLatLong
   * as "lat,long". Both values must be greater than 0, so a point with a zero or negative
   * coordinate opens nothing. It runs only while the fragment is attached.
   */
  override fun launchNavigateAction() {
    try {
      val analyticsEventLogger = RBAnalyticsEventDispatcher.getInstance()
      analyticsEventLogger.getLiveTrackingEvents().sendNavigateClickEvent()
    } catch (e: Exception) {
    }


    if (isAdded == true) {

      if(this::mBpLatLong.isInitialized && mBpLatLong.isNotEmpty())
      {
        val destinationLatitude = mBpLatLong.split(",")[0].toDouble()
        val destinationLongitude = mBpLatLong.split(",")[1].toDouble()
        if (destinationLongitude > 0 && destinationLatitude > 0) {
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=$destinationLatitude,$destinationLongitude")))
        }
      }else if (rootLayout != null)
      {
        Toast.makeText(rootLayout?.context?.applicationContext, "Directions not available", Toast.LENGTH_SHORT).show()
      }

    }
  }

  /**
   * Splits on commas without trimming, so "111, 222" gives "111" and " 222"; a string with no
   * comma gives a one-element list.
   */
  fun getContactNumber(contactNum: String): List<String> {
    val contactNumbers = ArrayList<String>()
    if (contactNum.contains(',')) {
      contactNumbers.addAll(contactNum.split(','))
      return contactNumbers
    } else {
      contactNumbers.add(contactNum)
      return contactNumbers
    }

  }


  /**
   * The same flow as launchNavigateAction, aimed at the dropping point from mDpLatLong.
   */
  override fun launchSeeLocationAction() {
    try {
      val analyticsEventLogger = RBAnalyticsEventDispatcher.getInstance()
      analyticsEventLogger.getLiveTrackingEvents().sendSeeLocationClickEvent()
    } catch (e: Exception) {
    }



    if (isAdded == true) {

      if(this::mDpLatLong.isInitialized && mDpLatLong.isNotEmpty())
      {
        val destinationLatitude = mDpLatLong.split(",")[0].toDouble()
        val destinationLongitude = mDpLatLong.split(",")[1].toDouble()
        if (destinationLongitude > 0 && destinationLatitude > 0) {
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=$destinationLatitude,$destinationLongitude")))
        }
      }else if (rootLayout != null)
      {
        Toast.makeText(rootLayout?.context?.applicationContext, "Directions not available", Toast.LENGTH_SHORT).show()
      }

    }
  }

  override fun updateCheckPoints() {

  }

  override fun updateOnRouteStatus(`object`: Any) {

  }


  /**
   * stateCode 1 marks error, reconnecting or offline messages and also hides the progress bar; 2
   * marks a live connection. Calls made while the fragment is detached are ignored.
   */
  override fun updateConnectionState(state: String, stateCode: Int) {

    if (isAdded) {
      mLiveErrorView.setMessage(state, stateCode)

      if (stateCode == 1)
        hideProgress()
    }


  }

  override fun centerMapToIncludeAllMarkers() {

  }

  override fun showProcessing(message: String) {

  }

  override fun hideProcessing() {

  }

  override fun showAlert(errorCode: Int, message: String) {}

  override fun setTitle(title: String?) {

  }

  override fun updateBusInfo(genericInfo: Any?) {

  }

  /**
   * Adds nothing without a stored boarding location; the marker's title is mBPName, or "Boarding
   * Point" when the name is missing or empty.
   */
  private fun addBoardingMarker() {
    if (this::mBpLatLong.isInitialized && mBpLatLong.isNotEmpty()) {
      val destinationLatitude = mBpLatLong.split(",")[0].toDouble()
      val destinationLongitude = mBpLatLong.split(",")[1].toDouble()
      if (this::mBPName.isInitialized && mBPName.isNotEmpty()) {
        val markerOptions =
            MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.boarding_dropping))
              .position(LatLng(destinationLatitude, destinationLongitude))
        mBPMarker = mMap!!.addMarker(markerOptions.title(mBPName))!!
      } else {
        mBPMarker = mMap!!.addMarker(
            MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.boarding_dropping))
              .position(LatLng(destinationLatitude, destinationLongitude)).title("Boarding Point")
        )!!
      }
    }
  }

  /**
   * Only removes the marker from the map; mBPMarker keeps the reference, so updateCamera can still
   * read its position.
   */
  private fun removeBoardingMarker() {
    if (this::mBPMarker.isInitialized) {
      mBPMarker.remove()
    }
  }

  /**
   * Adds nothing when the drop location string is missing or empty; the title is always "Dropping
   * Point".
   */
  private fun addDroppingMarker() {
    if (this::mDpLatLong.isInitialized && mDpLatLong.isNotEmpty()) {
      val destinationLatitude = mDpLatLong.split(",")[0].toDouble()
      val destinationLongitude = mDpLatLong.split(",")[1].toDouble()
      mDPMarker = mMap!!.addMarker(
          MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.bp_selected_pin_min))
            .position(LatLng(destinationLatitude, destinationLongitude)).title("Dropping Point")
      )!!
    }
  }

  private fun removeDroppingMarker() {
    if (this::mDPMarker.isInitialized) {
      mDPMarker.remove()
    }
  }

  /**
   * Runs for each location update, about once a second, and for each NOT_CROSSED bus update. It
   * needs a nonzero user position and the NOT_CROSSED state, replaces the user marker instead of
   * moving it, then recomputes the camera, showing a toast if that fails.
   */
  private fun updateUserLocation() {
    if (latitude != 0.0 && longitude != 0.0 && trackingState == YourBusLiveTrackingFullScreenPresenter.NOT_CROSSED) {
      if (!this::mUserLocationMarker.isInitialized) {
        mUserLocationMarker = mMap!!.addMarker(
            MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_live_user))
              .anchor(0.5f, 0.5f).position(LatLng(latitude, longitude)).title("Your location")
        )!!
      } else {
        mUserLocationMarker.remove()
        mUserLocationMarker = mMap!!.addMarker(
            MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_live_user))
              .anchor(0.5f, 0.5f).position(LatLng(latitude, longitude)).title("Your location")
        )!!
      }

      try {
        updateCamera()
      } catch (e: Exception) {
        e.printStackTrace()
        if (rootLayout != null)
          Toast.makeText(
              rootLayout?.context?.applicationContext,
              "Unable to recenter.Please use pinch and zoom to view the bus location",
              Toast.LENGTH_SHORT
          ).show()
      }

    }
  }

    private var socketConnectionService: YBSocketConnectionService? = null

    private var canAnimate: Boolean = false

    override fun drawPolyLineFromLocToBPonListRecieced(Bplist: List<LatLng>, shouldStep: Boolean) {

        val settings = PolylineOptions()
                .addAll(Bplist).color(0xff000000.toInt())
                .pattern(listOf(Dash(15f), Gap(0f)))
                .width(9f)

        if (map != null) {
            if (!this::bpPolyLine.isInitialized) {
                bpPolyLine = map!!.addPolyline(settings)
            } else {
                bpPolyLine.remove()
                bpPolyLine = map!!.addPolyline(settings)
            }

            if (!shouldStep) {
                mRoutePoints.clear()
                mRoutePoints.addAll(Bplist.toList())
            }
        }
    }

    /**
     * Starts the drawn route at the bus and drops the first mAnimStep route points. For route [A,
     * B, C, D] and mAnimStep 2, the list [bus, A, B, C, D] becomes [bus, C, D]. mRoutePoints must
     * hold at least mAnimStep points or removeAt throws.
     */
    override fun updatePolyLineLatLong() {
        val geoPath = ArrayList<LatLng>()
        geoPath.addAll(mRoutePoints.toList())

        // Start the path at the current location and drop the route points already passed
        geoPath.add(0, currentLatLng)

        for (i in 1..mAnimStep) {
            geoPath.removeAt(1)
        }

        // shouldStep true keeps mRoutePoints intact, so the next trim starts again from the full
        // route.
        drawPolyLineFromLocToBPonListRecieced(geoPath, true)
    }

    /**
     * Draws a straight dotted line (10 px dashes, 5 px gaps) into the same bpPolyLine slot,
     * replacing any route line; a 0.0 coordinate at either end means unknown, and then nothing is
     * drawn.
     */
    private fun drawLineBetween(start: LatLng, dest: LatLng) {
        if (start.latitude == 0.0 || start.longitude == 0.0) {
            return
        }
        if (dest.latitude == 0.0 || dest.longitude == 0.0) {
            return
        }

        val dotted = listOf(Dash(10f), Gap(5f))

        val settings = PolylineOptions().add(start, dest)
                .color(0xff000000.toInt())
                .pattern(dotted)
                .width(10f)

        if (!this::bpPolyLine.isInitialized) {
            bpPolyLine = map!!.addPolyline(settings)
        } else {
            bpPolyLine.remove()
            bpPolyLine = map!!.addPolyline(settings)
        }

    }

    private fun removeUserLocationMarker() {
        if (this::mUserLocationMarker.isInitialized)
            mUserLocationMarker.remove()
    }

    override fun triggerSupportCall() {
        launchCallIntent()
    }

    /**
     * Receives the waypoints from the presenter, logs each, fills mAnimationPoints, recomputes the
     * camera, then starts the marker animation chain from index 0. When isOnRoute is true, only
     * the last waypoint is animated, so the marker makes one 3-second move instead of one per
     * waypoint.
     */
    override fun updateWayPoints(wayPoints: List<YBLocMod>, source: LatLng) {

        for (ybLoc in wayPoints) {
            L.c(TAG, ybLoc.latLng.latitude.toString() + "," +
                    ybLoc.latLng.longitude + "," +
                    ybLoc.orientation.toString())
        }

        // mAnimationPoints is created here when no earlier animation has created it.
        if (!this::mAnimationPoints.isInitialized) mAnimationPoints = ArrayList()
        mAnimationPoints.clear()

        if (isOnRoute) {
            // Only the latest point is animated in on-route mode
            mAnimationPoints.add(wayPoints.last())
        } else {
            mAnimationPoints.addAll(wayPoints.toList())
        }

        try {
            updateCamera()
        } catch (e: Exception) {
            e.printStackTrace()
            if (rootLayout != null) {
                Toast.makeText(rootLayout?.context?.applicationContext, "Unable to recenter.Please use pinch and zoom to view the bus location", Toast.LENGTH_SHORT).show()
            }
        }

        animationIndex = 0
        animateToNextPoint()
    }


    /**
     * Both map fields are set before initMap, and marker and camera code depends on them from here
     * on.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this@LiveTrackFragmentV2.map = googleMap
        mMap = googleMap
        this@LiveTrackFragmentV2.initMap(this@LiveTrackFragmentV2.map)
    }

    override fun onAnimationRepeat(animator: Animator?) {

    }

    /**
     * Each finished marker animation advances animationIndex and starts the next waypoint until
     * the list runs out; with 4 waypoints the chain takes about 12 seconds. An empty or
     * uninitialized list ends the chain.
     */
    override fun onAnimationEnd(animator: Animator?) {
        if (!this::mAnimationPoints.isInitialized) {
            mAnimationPoints = ArrayList()
            return
        }

        if (mAnimationPoints.isEmpty()) return
        animationIndex++

        if (animationIndex >= mAnimationPoints.size) return
        animateToNextPoint()
    }

    override fun onAnimationCancel(animator: Animator?) {

    }

    override fun onAnimationStart(animator: Animator?) {

    }

    /**
     * Does nothing for an empty list; otherwise animationIndex must be within range.
     */
    private fun animateToNextPoint() {
        if (mAnimationPoints.isNotEmpty()) {
            updateBusMarker(mAnimationPoints[animationIndex])
        }
    }

    /**
     * The first call creates the marker at the target position: a rotated bus icon when an
     * orientation other than "-1" is given and the bearing animation feature flag is on, otherwise
     * the flat icon. Every call, the first one included, then animates the marker to the position.
     */
    private fun updateBusMarker(newPosition: YBLocMod) {

        if (busMarker == null && map != null) {
            if (newPosition.orientation != "-1" && MemCache.getFeatureConfig().isBearingAniationEnabled) {
                busMarker = map!!.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_live_bus)).title("Bus location").anchor(0.5f, 0.5f).rotation(newPosition.orientation!!.toFloat()).position(newPosition.latLng))
            } else {
                busMarker = map!!.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_flat_bus)).title("Bus location").anchor(0.5f, 0.5f).position(newPosition.latLng))
            }
            interpolator = LatLongInterpolator.Spherical()
        }


        animateMarker(busMarker, newPosition, interpolator)

    }

    /**
     * Rotates the marker to the new orientation, which must be non-null and numeric, then animates
     * its position property along the spherical interpolator. Given only an end value,
     * ObjectAnimator reads the start from the marker's getPosition; the fragment listens for the
     * end to continue the waypoint chain.
     */
    private fun animateMarker(markerTrgt: Marker?, newPosition: YBLocMod, interpolator: LatLongInterpolator?) {
        if (markerTrgt == null || interpolator == null) return
        markerTrgt.rotation = newPosition.orientation!!.toFloat()
        val typeEvaluator = object : TypeEvaluator<LatLng> {
            override fun evaluate(fraction: Float, startValue: LatLng, endValue: LatLng): LatLng {
                return interpolator.interpolate(fraction, startValue, endValue)
            }
        }
        val valueAnim = ObjectAnimator.ofObject(markerTrgt, Property.of(Marker::class.java, LatLng::class.java, "position"), typeEvaluator, newPosition.latLng)
        valueAnim.duration = 3000 // duration 3 seconds
        valueAnim.addListener(this@LiveTrackFragmentV2)
        valueAnim.start()
    }

    /**
     * Moves the camera and refreshes route lines for the current state. It does nothing in
     * picture-in-picture mode; once the user has dragged the map, it only refreshes routes;
     * otherwise it frames the bus with its relevant points. Distances come from distancebtwlatlon
     * as squared kilometres, so 225 means 15 km and 0.25 means 0.5 km.
     */
    private fun updateCamera() {

        // In picture-in-picture mode, updateBusLocation and onPictureInPictureModeChanged place
        // the camera themselves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(followBusInPip) return

            if(activity!!.isInPictureInPictureMode)
            return

        }

        if (hasActiveTrip) {
            if (trackingState == YourBusLiveTrackingFullScreenPresenter.NOT_CROSSED) {
                if(this::mBPMarker.isInitialized && mBPMarker.position!=null) {
                    if (busLatitude != 0.0 && busLongitude != 0.0) {
                        // In NOT_CROSSED, with the user in control of the camera, only the route
                        // from the bus to the boarding point is requested, and only once the bus
                        // position is known.
                        presenter!!.discoverWayPointsToTarget(
                            currentLatLng,
                            mBPMarker.position.latitude, mBPMarker.position.longitude,
                            LatLng(0.0,0.0), "-1",true,false)
                    }
                }
            }

            else if (trackingState == YourBusLiveTrackingFullScreenPresenter.CROSSED) {
                if(this::mStopsMarkerList.isInitialized)
                {
                    // Only stops tagged "next" are considered, and only the first one acts.
                    for (m in mStopsMarkerList)
                    {
                        if(m.tag == "next")
                        {
                            // A squared distance under 225 means the next stop is within 15 km of
                            // the bus.
                            val distance = distancebtwlatlon(busLatitude, m.position.latitude, busLongitude, m.position.longitude, 0.0,0.0)
                            if ((distance) < 225f)
                            {
                                // Adds a visible copy of the next stop; addStopMarker puts it in
                                // mStopsMarkerList, so the next addStopMarkers call removes it.
                                var marker = map!!.addMarker(
                                    MarkerOptions().icon(
                                        BitmapDescriptorFactory.fromResource(R.drawable.group_72)
                                    ).position(m.position)
                                        .title(m.title)

                                )
                                marker!!.tag = m.tag
                                addStopMarker(marker)
                                val  currentLatLng = currentLatLng
                                presenter!!.discoverWayPointsToTarget(
                                    currentLatLng,
                                    mDPMarker.position.latitude,
                                    mDPMarker.position.longitude,
                                    m.position,"-1",true,true)
                                // The break is needed because addStopMarker has just grown the
                                // list being iterated.
                                break
                            }
                            else if(this::mDPMarker.isInitialized && mDPMarker.position!=null)
                            {
                                // This distance is to the next stop, not the drop point; over
                                // 0.25, i.e. more than 0.5 km, a routed path to the drop point is
                                // requested, otherwise a straight line is drawn to it.
                                val distanceToBus = distancebtwlatlon(busLatitude, m.position.latitude, busLongitude, m.position.longitude, 0.0,0.0)
                                if(distanceToBus>0.25f)
                                {
                                    val  currentLatLng = currentLatLng
                                    presenter!!.discoverWayPointsToTarget(
                                        currentLatLng,
                                        mDPMarker.position.latitude,
                                        mDPMarker.position.longitude,
                                        LatLng(0.0,0.0),"-1",true,false)
                                }
                                else
                                {
                                    val  currentLatLng = currentLatLng
                                    drawLineBetween(currentLatLng,mDPMarker.position)
                                }
                            }

                        }
                    }
                }

            }

            else if (trackingState == YourBusLiveTrackingFullScreenPresenter.UNIDENTIFIED) {
                if (busLatitude != 0.0 && busLongitude != 0.0 && this::mStopsMarkerList.isInitialized) {
                    // Without a "next" stop, updateCamera returns here.
                    val stop = mStopsMarkerList.firstOrNull { it.tag == "next" } ?: return
                    var marker = map!!.addMarker(
                        MarkerOptions().icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.group_72)
                        ).position(stop.position)
                            .title(stop.title)

                    )
                    marker!!.tag = stop.tag
                    addStopMarker(marker)

                    val config: FeatureConfig = MemCache.getFeatureConfig()
                    // With the route-to-next-stop feature flag on, a stop 0.5 km or more away gets
                    // a routed path; a closer stop gets a straight line; with the flag off, no
                    // line is drawn.
                    if(config.isPlineNextEnabled() && distancebtwlatlon(busLatitude, stop.position.latitude, busLongitude, stop.position.longitude, 0.0,0.0) >= 0.25f)
                    {
                        presenter!!.discoverWayPointsToTarget(
                            currentLatLng,
                            stop.position.latitude, stop.position.longitude,
                            LatLng(0.0,0.0),"-1",true,false)
                        return
                    }
                    if(MemCache.getFeatureConfig().isPlineNextEnabled())
                    {
                        val  currentLatLng = currentLatLng
                        drawLineBetween(currentLatLng,stop.position)
                    }
                }
            }

           else if (trackingState == YourBusLiveTrackingFullScreenPresenter.BASIC) {


                }

        } else {
            // In NOT_CROSSED the camera is framed on the bus, the user marker and the boarding
            // marker, whichever exist.
            if (trackingState == YourBusLiveTrackingFullScreenPresenter.NOT_CROSSED) {
                val coordinates = ArrayList<LatLng>()
                var hasNoCoordinates = false
                var bpAdded = false


                if (busLatitude != 0.0 && busLongitude != 0.0) {
                    // hasNoCoordinates is true exactly when the bus position is known.
                    hasNoCoordinates = true
                    coordinates.add(LatLng(busLatitude, busLongitude))
                }
                if (this::mUserLocationMarker.isInitialized && mUserLocationMarker.position != null) {
                    coordinates.add(mUserLocationMarker.position)
                }
                if (this::mBPMarker.isInitialized && mBPMarker.position != null) {
                    coordinates.add(mBPMarker.position)
                    bpAdded = true
                }

                // With fewer than two points, the "next_to_next" stops are added; only if the list
                // is still empty are the "next" stops used. A known bus plus one "next_to_next"
                // stop gives two points.
                if (coordinates.size < 2 && this::mStopsMarkerList.isInitialized) {
                    mStopsMarkerList.filter { it.tag == "next_to_next" }.forEach { coordinates.add(it.position) }
                    if (coordinates.size <= 0)
                        mStopsMarkerList.filter { it.tag == "next" }.forEach { coordinates.add(it.position) }
                }
                // The route to the boarding point is requested only when both the bus and the
                // boarding marker are known.
                if(bpAdded && hasNoCoordinates) {

                    var  currentLatLng = currentLatLng
                    presenter!!.discoverWayPointsToTarget(
                        currentLatLng,
                        mBPMarker.position.latitude, mBPMarker.position.longitude,
                        LatLng(0.0,0.0),"-1",true,false)
                }
                // LatLngBounds.Builder.build throws IllegalStateException when no point was
                // included, and the callers that wrap updateCamera in a try/catch turn that into a
                // toast.
                val builder = buildBounds(coordinates)

                val padding = Utils.dp2px(50.toFloat())

                val update = CameraUpdateFactory.newLatLngBounds(builder, padding)
                map!!.animateCamera(update)


            }
            else if (trackingState == YourBusLiveTrackingFullScreenPresenter.CROSSED) {
                // In CROSSED the camera is framed on the bus and either a nearby next stop or a
                // nearby drop point; with the bus position unknown, the boarding and dropping
                // markers are collected instead.
                run {
                    val coordinates = ArrayList<LatLng>()
                    var hasNoCoordinates = false


                    if (busLatitude != 0.0 && busLongitude != 0.0) {
                        hasNoCoordinates = true
                        coordinates.add(LatLng(busLatitude, busLongitude))
                    } else {
                        if (this::mBPMarker.isInitialized && mBPMarker.position != null) {
                            coordinates.add(mBPMarker.position)
                        }
                        if (this::mDPMarker.isInitialized && mDPMarker.position != null) {
                            coordinates.add(mDPMarker.position)
                        }
                    }
                    // safe records whether a second point within 15 km was added; without one, the
                    // camera zooms to level 15 on the bus.
                    var safe = false
                    if(hasNoCoordinates) {
                        if (this::mStopsMarkerList.isInitialized) {
                            run stops@{
                                mStopsMarkerList.forEach {
                                    if(it.tag == "next") {
                                        val distance = distancebtwlatlon(busLatitude, it.position.latitude, busLongitude, it.position.longitude, 0.0,0.0)
                                        if ((distance) < 225f) {

                                            coordinates.add(it.position)
                                            var marker = map!!.addMarker(
                                                MarkerOptions().icon(
                                                    BitmapDescriptorFactory.fromResource(R.drawable.group_72)
                                                ).position(it.position)
                                                    .title(it.title)

                                            )
                                            marker!!.tag = it.tag
                                            addStopMarker(marker)

                                            // mCameraPadding limits the route request to one per
                                            // bus update; updateBusLocation resets it to 0.
                                            if(mCameraPadding == 0) {
                                                val  currentLatLng = currentLatLng
                                                presenter!!.discoverWayPointsToTarget(
                                                    currentLatLng,
                                                    mDPMarker.position.latitude, mDPMarker.position.longitude,
                                                    it.position,"-1",true,true)
                                                mCameraPadding = 1

                                            }
                                            safe = true
                                            // Leaves the forEach right after adding a marker to
                                            // the list being iterated.
                                            return@stops

                                        }
                                    }
                                }
                            }

                        }

                        // Falls back to the drop point when no next stop was close enough; within
                        // 15 km it joins the bounds.
                        if(coordinates.size < 2 && this::mDPMarker.isInitialized && mDPMarker.position!=null)
                        {
                            val distanceToBus = distancebtwlatlon(busLatitude, mDPMarker.position.latitude, busLongitude, mDPMarker.position.longitude, 0.0,0.0)
                            if ((distanceToBus) < 225f) {
                                coordinates.add(mDPMarker.position)
                                safe = true
                            }
                           // Once per update, a drop point more than 0.5 km away gets a routed
                           // path, and a closer one gets a straight line.
                           if(mCameraPadding == 0) {
                                if(distancebtwlatlon(busLatitude, mDPMarker.position.latitude, busLongitude, mDPMarker.position.longitude, 0.0,0.0) > 0.25f)
                                {
                                    presenter!!.discoverWayPointsToTarget(
                                        currentLatLng,
                                        mDPMarker.position.latitude, mDPMarker.position.longitude,
                                        LatLng(0.0,0.0),"-1",true,false)
                                    mCameraPadding = 1

                                }
                                else
                                {
                                    val  currentLatLng = currentLatLng
                                    drawLineBetween(currentLatLng,mDPMarker.position)
                                    mCameraPadding = 1
                                }

                            }

                        }

                    }

                    val padding = Utils.dp2px(50.toFloat())

                    // When safe is false, the bounds are never built, so an empty or one-point
                    // list cannot reach buildBounds here.
                    var update = if (safe) CameraUpdateFactory.newLatLngBounds(buildBounds(coordinates), padding) else CameraUpdateFactory.newLatLngZoom(currentLatLng , 15f)
                    if(!safe)
                       update = CameraUpdateFactory.newLatLngZoom(currentLatLng , 15f)
                    map!!.animateCamera(update)

                }


            }
            else if (trackingState == YourBusLiveTrackingFullScreenPresenter.BASIC) {
                // In BASIC the camera zooms to level 15 on the bus once its position is known.
                if (busLatitude != 0.0 && busLongitude != 0.0) {
                    val update = CameraUpdateFactory.newLatLngZoom(
                        LatLng(busLatitude, busLongitude), 15f
                    )
                    map!!.animateCamera(update)
                }

            }

            else if(trackingState == YourBusLiveTrackingFullScreenPresenter.UNIDENTIFIED)
            {
              // In UNIDENTIFIED the camera is framed on the bus and its next stop when that stop
              // is within 15 km; otherwise it zooms to level 15 on currentLatLng.
              run {
                  val coordinates = ArrayList<LatLng>()
                  var safe = false
                  if (busLatitude != 0.0 && busLongitude != 0.0)
                  {
                      coordinates.add(LatLng(busLatitude, busLongitude))
                  }

                  if (this::mStopsMarkerList.isInitialized) {
                      mStopsMarkerList.firstOrNull { it.tag == "next" }?.let { stop ->
                          var marker = map!!.addMarker(
                              MarkerOptions().icon(
                                  BitmapDescriptorFactory.fromResource(R.drawable.group_72)
                              ).position(stop.position)
                                  .title(stop.title)

                          )
                          marker!!.tag = stop.tag
                          addStopMarker(marker)

                          val distance = distancebtwlatlon(busLatitude, stop.position.latitude, busLongitude, stop.position.longitude, 0.0,0.0)
                          if (distance < 225f)
                          {
                              coordinates.add(stop.position)
                              safe = true
                          }
                          val config: FeatureConfig = MemCache.getFeatureConfig()

                          // The same route-or-line choice as in the user-controlled branch: routed
                          // from 0.5 km up when the flag is on, a straight line below that.
                          if(config.isPlineNextEnabled() && distance >= 0.25f)
                          {
                              presenter!!.discoverWayPointsToTarget(
                                  currentLatLng,
                                  stop.position.latitude, stop.position.longitude,
                                  LatLng(0.0,0.0),"-1",true,false)

                          }
                          else if(MemCache.getFeatureConfig().isPlineNextEnabled())
                          {
                              val  currentLatLng = currentLatLng
                              drawLineBetween(currentLatLng,stop.position)
                          }
                      }
                  }

                  val padding = Utils.dp2px(50.toFloat())
                  var update = if (safe) CameraUpdateFactory.newLatLngBounds(buildBounds(coordinates), padding) else CameraUpdateFactory.newLatLngZoom(currentLatLng, 15f)
                  if(!safe)
                    update = CameraUpdateFactory.newLatLngZoom(currentLatLng, 15f)
                  map!!.animateCamera(update)

              }

            }

        }

    }

    private lateinit var mTin: String

    private lateinit var mSno: String

    private lateinit var phoneNumber: String

    private lateinit var mServiceNumber: String

    private lateinit var ybBPID: String

    private lateinit var ybDPID: String

    private lateinit var ybOperatorID: String

    /**
     * An empty list makes build throw IllegalStateException, so callers pass at least one point or
     * catch the exception.
     */
    private fun buildBounds(locations: List<LatLng>): LatLngBounds {
        val builder = LatLngBounds.builder()
        for (l in locations) {
            builder.include(l)
        }
        return builder.build()
    }

    /**
     * Starts the camera at lastLatLng, the boarding point or the centre of India, at MARKER_ZOOM;
     * a null map leaves the camera untouched.
     */
    fun initMap(map: GoogleMap?) {
        map?.let {
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, MARKER_ZOOM.toFloat()))
            interpolator = LatLongInterpolator.Spherical()
            it.setOnCameraMoveStartedListener(object : GoogleMap.OnCameraMoveStartedListener {
                override fun onCameraMoveStarted(reason: Int) {
                    // Only moves started by a user gesture switch updateCamera into
                    // user-controlled mode; camera moves made by the code do not.
                    when (reason.toLong()) {
                        GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE.toLong() -> markMapInitialized()
                    }
                }
            })
        }
    }

    private fun markMapInitialized() {
        hasActiveTrip = true
    }

    /**
     * The bus position, not the user's; it reads 0.0, 0.0 until the first update.
     */
    val currentLatLng: LatLng
        get() = LatLng(busLatitude, busLongitude)

    private fun initMessageHandler() {
        mMessageHandler = MessageHandler()
    }

    /**
     * Only LiveTrackingPoko payloads are handled; st true reveals the hidden bottom sheet.
     */
    fun updateLocation(trackModel: Any?) {
        if (trackModel != null && trackModel is LiveTrackingPoko && trackModel is LiveTrackingPoko) {
            val data = trackModel
            if (data.st) {
                if (bottomSheetHolder!!.visibility == View.GONE) {
                    bottomSheetHolder!!.visibility = View.VISIBLE
                }
            }

            // Runs for every LiveTrackingPoko, whatever st is.
            presenter!!.processBpDpInfo(trackModel)
        }
    }

    /**
     * Binds to the socket service with BIND_AUTO_CREATE, which creates it if needed; on connection
     * the fragment registers its Messenger and asks for tracking.
     */
    private fun initiateConnectionToService() {
        val serviceIntent = Intent(App.getContext(), YBSocketConnectionService::class.java)
        mServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, service: IBinder?) {

                if (service != null) {
                    // The binder's a() returns the service instance; the service then sends
                    // messages to MessageHandler under mClientID.
                    mService = (service as YBSocketConnectionService.YBSocketConnectionBinder).a()
                    mClientID = mService!!.randomNumber
                    mService!!.registerMessenger(mClientID, Messenger(mMessageHandler))

                    registerForTracking()
                }
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                mService = null
            }


        }

        activity!!.bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE)

        // Set right after the bind call, so registerForTracking passes its check even though
        // mService stays null until the connection arrives.
        isServiceBound = true
    }

    /**
     * Called from onServiceConnected and again after the network returns; it does nothing while
     * mService is null.
     */
    private fun registerForTracking() {
        if (isServiceBound) {
            mService?.let {
                // The push path needs only mRouteName; the other path reads six lateinit ids, which
                // must all be assigned or access throws.
                if (fromPush)
                    it.registerForLiveBusTracking(mRouteName)
                else
                    it.registerForLiveBusTracking(mTripId, mBpLabel, mRouteId, mTimeText, boardingPointId, droppingPointId)
            }
        }
    }

    private fun hideErrorView() {
        mLiveErrorView.visibility = View.GONE
    }

    private fun showProgress() {
        mProgressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        mProgressBar.visibility = View.GONE
    }

    /**
     * Builds a dialog listing each number with a 1 px grey divider; tapping a number opens the
     * dialer with it.
     */
    private fun showCallAlert(phones: List<String>) {

        val builder = Dialog(context)
        val callView = LinearLayout(context)
        callView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        callView.orientation = LinearLayout.VERTICAL
        callView.setPadding(Utils.dpToPx(28, context), Utils.dpToPx(16, context),
                Utils.dpToPx(28, context), Utils.dpToPx(16, context))
        for (phone in phones) {
            val callText = TextView(context)
            callText.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            callText.text = phone
            callText.textSize = 16f
            callText.setPadding(Utils.dpToPx(4, context), Utils.dpToPx(4, context),
                    Utils.dpToPx(4, context), Utils.dpToPx(4, context))
            callText.layout(Utils.dpToPx(16, context), Utils.dpToPx(8, context),
                    Utils.dpToPx(16, context), Utils.dpToPx(8, context))
            callText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    launchCall(phone)
                }
            })
            callView.addView(callText)

            val divider = View(context)
            divider.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            divider.setBackgroundColor(Color.GRAY)
            divider.layout(0, Utils.dpToPx(16, context), 0, Utils.dpToPx(16, context))

            callView.addView(divider)
        }
        builder.setContentView(callView)
        builder.show()

    }

    /**
     * Entering picture-in-picture hides the toolbar and recenter button, makes the sheet, crossed
     * text and error view transparent, shows the compact crossed-point text and centres on the
     * bus. Leaving restores them.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        followBusInPip = isInPictureInPictureMode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isInPictureInPictureMode) {
                view!!.findViewById<View>(R.id.live_tool_bar).visibility = View.GONE
                bottomSheetHolder!!.alpha = 0f
                view!!.findViewById<LinearLayout>(R.id.live_crossed_pip_container).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.live_crossed_text).alpha = 0f
                view!!.findViewById<ImageView>(R.id.action_live_recenter).visibility = View.GONE
                view!!.findViewById<View>(R.id.live_error_holder).alpha = 0f
                moveCameraWithOffset(LatLng(busLatitude, busLongitude))
            } else {
                view!!.findViewById<View>(R.id.live_tool_bar).visibility = View.VISIBLE
                bottomSheetHolder!!.alpha = 1f
                view!!.findViewById<LinearLayout>(R.id.live_crossed_pip_container).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.live_crossed_text).alpha = 1f
                view!!.findViewById<ImageView>(R.id.action_live_recenter).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.live_error_holder).alpha = 1f
            }

        }

    }

    // Centres the camera a little above the given point so the marker is not hidden by the toolbar.
    private fun moveCameraWithOffset(latLng: LatLng) {
        // Shifts the target upward on screen: with actionBarSize 224 px the camera centre sits 56
        // px above the bus, at MARKER_ZOOM_PIP.
        map?.let { map ->
            val projection = map.projection
            val cameraPointLocation = projection.toScreenLocation(latLng)
            val cameraOptions = projection.fromScreenLocation(Point(cameraPointLocation.x, cameraPointLocation.y - if (actionBarSize > 0) actionBarSize / 4 else 10))
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraOptions, MARKER_ZOOM_PIP.toFloat()))
        }
    }

    /**
     * Haversine distance in km on a 6371 km sphere. The arguments are ordered lat1, lat2, lon1,
     * lon2, not as point pairs.
     */
    fun distancebtwlatlon(latitude1: Double, latitude2: Double, longitude1: Double, longitude2: Double, el1: Double, el2: Double): Double {
        // RadiusOfEarth in KM
        val radiusOfEarth = 6371
        val latDistance = Math.toRadians(latitude2 - latitude1)
        val lonDistance = Math.toRadians(longitude2 - longitude1)
        var a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2) + (Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2))
        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        var distance = radiusOfEarth * c
        // Returns the squared distance plus the squared elevation difference, not kilometres: two
        // points 0.5 km apart with both elevations 0.0 give 0.25.
        distance = Math.pow(distance, 2.0) + Math.pow(el1 - el2, 2.0)
        return distance
    }

    // Walks the route segments from mAnimStep on and returns true once the bus lies close to one of them.
    override fun shouldDrawPolyline(): Boolean {
        var isBusNearRoute = false
        // Runs only with a stored route and fewer than 10 recursive steps; otherwise both counters
        // reset to 1 and the result is false.
        if (!mRoutePoints.isEmpty() && mAnimCount < 10) {
            try {
                val startLatLng = mRoutePoints[0].latitude
                val startLong = mRoutePoints[0].longitude
                val latlank = mRoutePoints[mAnimStep].latitude
                // Projects points onto a flat km grid around the route start. Each degree counts
                // as 40000 / 360 ≈ 111.1 km, longitude is scaled by the cosine of the mean
                // latitude (22/7 stands for π), and y grows southward. At latitude 13°, 0.01° of
                // longitude is about 1.08 km.
                val xy_0 = ((mRoutePoints[mAnimStep].longitude - startLong) * 40000 * cos(22 * (startLatLng + latlank) / (2 * 180 * 7))
                        / 360)
                        .toFloat()
                val xy_1 = ((startLatLng - latlank) * 40000 / 360)
                        .toFloat()
                val xy_0_b =
                        ((busLongitude - startLong) * 40000 * cos(22 * (busLatitude + startLatLng) / (2 * 180 * 7))
                                / 360)
                                .toFloat()
                val xy_1_b = ((startLatLng - busLatitude) * 40000 / 360)
                        .toFloat()


                // For the first segment the start point is the grid origin, so both ends are the
                // route start and point mAnimStep.
                if (mAnimStep == 1) {
                    val prepend_x = 0f
                    val prepend_y = 0f

                    var distance = perpendicularDistance(xy_0_b, xy_1_b, prepend_x, prepend_y, xy_0, xy_1)
                    // 0.015 km, i.e. the bus lies within 15 m of the line through the segment, and
                    // isWithinSegment must also place it beside the segment itself.
                    if (distance < 0.015) {
                        if (isWithinSegment(xy_0_b, xy_1_b, prepend_x, prepend_y, xy_0, xy_1, distance)) {
                            isBusNearRoute = true
                            mAnimCount = 1
                            return isBusNearRoute
                        }
                    }
                } else {
                    val mMinus1 = mRoutePoints[mAnimStep - 1]
                    val xy_0_prepend = ((mMinus1.longitude - startLong) * 40000 * cos(22 * (startLatLng + mMinus1.latitude) / (2 * 180 * 7))
                            / 360)
                            .toFloat()
                    val xy_1_prepend = ((startLatLng - mMinus1.latitude) * 40000 / 360)
                            .toFloat()

                    var distance = perpendicularDistance(xy_0_b, xy_1_b, xy_0_prepend, xy_1_prepend, xy_0, xy_1)
                    if (distance < 0.015) {
                        if (isWithinSegment(xy_0_b, xy_1_b, xy_0_prepend, xy_1_prepend, xy_0, xy_1, distance)) {
                            isBusNearRoute = true
                            mAnimCount = 1
                            return isBusNearRoute
                        }
                    }
                }
                // Moves to the next segment and recurses; an index past the end of the route
                // throws, and the catch resets both counters to 1.
                mAnimCount++
                mAnimStep++
                isBusNearRoute = shouldDrawPolyline()
            } catch (ex: Exception) {
                mAnimStep = 1
                mAnimCount = 1
            }

        } else {
            mAnimStep = 1
            mAnimCount = 1
        }

        return isBusNearRoute
    }

    //Method to get the distance of a point form a line with given points line and point
    private fun perpendicularDistance(px: Float, py: Float, x1: Float, y1: Float, x2: Float, y2: Float): Float {
        // Distance from point (px, py) to the infinite line through the two ends: the cross
        // product of the segment direction and the vector to the point, divided by the segment
        // length.
        val dx = x2 - x1
        val dy = -(y2 - y1)
        val mm = dy * dy + dx * dx
        // If both ends coincide, mm is 0 and the result is NaN or Infinity, which fails the
        // distance < 0.015 check in the caller.
        return (abs((py - y1) * dx + (px - x1) * dy) / Math.sqrt(mm.toDouble())).toFloat()
    }

    //Method to find if the closest point of a line is contained within its segment or outside the segment
    private fun isWithinSegment(px: Float, py: Float, x1: Float, y1: Float, x2: Float, y2: Float, distance: Float): Boolean {
        // Compares squared lengths using the law of cosines: if the squared distance to one end is
        // the largest, the point's projection falls on the segment only when it is at most the sum
        // of the other two. When the segment itself is the longest side, the projection always
        // lies inside.
        val startPointD = abs((py - y1) * (py - y1) + (px - x1) * (px - x1))

        val endPointD = abs((py - y2) * (py - y2) + (px - x2) * (px - x2))

        val lineD = abs((y1 - y2) * (y1 - y2) + (x1 - x2) * (x1 - x2))

        if (startPointD >= endPointD && startPointD >= lineD) {
            return startPointD <= endPointD + lineD
        } else if (endPointD >= startPointD && endPointD >= lineD) {
            return endPointD <= startPointD + lineD
        }
        return true

    }

    // Stores the new point and compares it with the previous one by elapsed time and distance.
    private fun checkMovement(lng: LatLng): Boolean {
        // The first call stores a baseline and returns false. Later calls compare it with the new
        // point and always replace the baseline with the new point.
        val pointTime = System.currentTimeMillis()
        val cutoff = false
        when {
            mLastTimestamps[0] == -1L -> {
                mLastTimestamps[0] = pointTime
                mLastLatLngs[0] = lng
            }
            else -> {
                mLastTimestamps[1] = pointTime
                mLastLatLngs[1] = lng
                // Milliseconds to minutes, since 1.66667e-05 ≈ 1 / 60000: 360000 ms gives 6.
                val timeDiff = (mLastTimestamps[1] - mLastTimestamps[0]) * 1.66667e-05
                // More than 5 minutes and a squared distance over 5, i.e. beyond about 2.24 km: 6
                // minutes and 3 km gives 9, so the result is true.
                if (timeDiff > 5 && distancebtwlatlon(mLastLatLngs[0].latitude, mLastLatLngs[1].latitude,
                                mLastLatLngs[0].longitude, mLastLatLngs[1].longitude, 0.0, 0.0) > 5) {
                    mLastTimestamps[0] = mLastTimestamps[1]
                    mLastLatLngs[0] = mLastLatLngs[1]
                    return true
                } else if (distancebtwlatlon(mLastLatLngs[0].latitude, mLastLatLngs[1].latitude,
                                mLastLatLngs[0].longitude, mLastLatLngs[1].longitude, 0.0, 0.0) <= 1) {
                    mLastTimestamps[0] = mLastTimestamps[1]
                    mLastLatLngs[0] = mLastLatLngs[1]
                    return true
                } else {
                    // Any other move, such as 2 km in 1 minute (squared 4), returns false.
                    mLastTimestamps[0] = mLastTimestamps[1]
                    mLastLatLngs[0] = mLastLatLngs[1]
                }
            }
        }
        return cutoff
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the connect call in onCreate.
        mGoogleApiClient.disconnect()
    }

    @EvdezoInclude
    inner class MessageHandler : Handler() {
        override fun handleMessage(message: Message) {
            if (isAdded && activity != null) {
                when (message.arg1) {
                    YBSocketConnectionService.DATA_RECEIVED -> updateLocation(message.obj)
                    YBSocketConnectionService.DATA_CONNECTED -> updateConnectionState("Connected", 2)
                    YBSocketConnectionService.DATA_ERROR -> updateConnectionState("Error", 1)
                    YBSocketConnectionService.DATA_RECONNECTING -> {
                        // For reconnect messages, obj must be an Int holding the attempt count, or
                        // the cast throws.
                        val count = message.obj as Int
                        updateConnectionState("Reconnecting $count", 1)
                    }
                }
            }
        }
    }

    @EvdezoInclude
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val activeNetInfo = connectivityManager.activeNetworkInfo
            if (activeNetInfo != null) {
                if (activeNetInfo.state == NetworkInfo.State.CONNECTED) {
                    // A network can report connected while Utils.isNetworkAvailable still says no,
                    // and that case gets the offline message.
                    if (!Utils.isNetworkAvailable(context)) {
                        updateConnectionState("You are not connected to the internet. Please check your network connection.", 1)
                    } else {
                        L.c(TAG, "Internet connection established")
                        updateConnectionState("Internet connection active", 2)
                        registerForTracking()
                        initCallbacks()

                    }
                    return
                }
            } else if (!Utils.isNetworkAvailable(context)) {
                updateConnectionState("You are not connected to the internet. Please check your network connection.", 1)
            }
        }
    }
}
