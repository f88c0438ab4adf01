package `in`.redbus.android.yourbus

import android.animation.Animator
import android.content.ServiceConnection
import android.os.Handler
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.app.Fragment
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
import `in`.redbus.android.util.MPermission
import `in`.redbus.android.util.MPermissionListener

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

/**
 * Implementing every listener here lets any of these callbacks reach the fragment before all the
 * lateinit fields below are assigned.
 */
@EvdezoInclude
class LiveTrackFragmentV2 : Fragment(), Animator.AnimatorListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, OnMapReadyCallback, MPermissionListener,
        LiveBPDPCardView.IntentLauncher,
        LiveBasicView.BasicViewIntentResolver,
        LiveBusInfoPreBoardingCardView.BusInfoIntentResolver,
        YBLiveTrackingFullScreenInterface.View {

    /**
     * Reading any lateinit property before it is assigned throws
     * UninitializedPropertyAccessException; `::name.isInitialized` tests it without throwing.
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
    private var fromPush: Boolean = false


    private lateinit var locationCallback: LocationCallback
    private lateinit var googleApiClient: GoogleApiClient
    private lateinit var locationRequest: LocationRequest

    /**
     * 0.0 is a valid coordinate, so these defaults cannot be told apart from a real position by
     * value alone.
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
    private var mClientID = -1

    private lateinit var serviceConnection: ServiceConnection
    private var trackingState = YourBusLiveTrackingFullScreenPresenter.typeNoTracking

    private lateinit var presenter: YourBusLiveTrackingFullScreenPresenter

    private lateinit var inflater: LayoutInflater
    private var actionBarSize: Int = 0

    /**
     * Both arrays have exactly two slots; Kotlin arrays do not grow, so writing index 2 or higher
     * throws ArrayIndexOutOfBoundsException.
     */
    private var mLastTimestamps: Array<Long> = arrayOf(-1L, -1L)
    /**
     * LatLng(0.0, 0.0) is a real point on the map, not an empty marker, so a slot still holding it
     * looks like a genuine location.
     */
    private var mLastLatLngs: Array<LatLng> = arrayOf(LatLng(0.0, 0.0), LatLng(0.0, 0.0))
    private var isOnRoute: Boolean = false
    private var mRoutePoints: ArrayList<LatLng> = ArrayList()
    private var mCameraPadding: Int = 0
    private var mAnimStep: Int = 1
    private var mAnimCount: Int = 1
    private var followBusInPip: Boolean = false

    /**
     * Unlike the lateinit fields, a null map can be checked directly, so a map that is not ready
     * yet needs no exception handling.
     */
    private var mMap: GoogleMap? = null
    private var mMessageHandler: Handler? = null
    private lateinit var socketService: YBSocketConnectionService
    private lateinit var interpolator: LatLongInterpolator

    /**
     * The marker and polyline fields stay unassigned until they are set, so touching them earlier
     * throws.
     */
    private var busMarker: Marker? = null
    private var hasActiveTrip: Boolean = false
    private lateinit var userLocationMarker: Marker
    private lateinit var mBPMarker: Marker
    private lateinit var mDPMarker: Marker
    private lateinit var bpPolyLine: Polyline
    private lateinit var mAnimationPoints: MutableList<YBLocMod>
    private var busLatitude: Double = 0.toDouble()
    private var busLongitude: Double = 0.toDouble()
    private var animationIndex: Int = 0
    private var isServiceBound: Boolean = false
    private var sheetOffset = 0f
    private var cardType = 0

    companion object {
        /**
         * These are mutable and live in the companion, so every fragment instance shares them and
         * a change made by one affects all. Google Maps zoom grows as the view moves closer, so 12
         * frames a smaller area than 7.
         */
        private var MARKER_ZOOM = 7
        private var MARKER_ZOOM_PIP = 12
    }

    /**
     * Every lateinit field below throws UninitializedPropertyAccessException if it is read before
     * it is assigned.
     */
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

    private lateinit var mStopsMarkerList: ArrayList<Marker>
    /**
     * Being lateinit, map cannot be used before the GoogleMap instance is assigned.
     */
    private lateinit var map: GoogleMap
    /**
     * Nullable unlike the lateinit fields, so every use must handle null.
     */
    private var mService: YBSocketConnectionService? = null
    private lateinit var mUserLocationMarker: Marker
    /**
     * Resolves to "LiveTrackFragmentV2".
     */
    private val TAG: String = LiveTrackFragmentV2::class.java.simpleName
}
