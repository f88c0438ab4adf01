package `in`.redbus.android.yourbus

import android.animation.Animator
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.view.View

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import `in`.redbus.android.network.yb.YBSocketConnectionService
import `in`.redbus.android.util.MPermission
import `in`.redbus.android.util.MPermissionListener

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import java.util.ArrayList

@EvdezoInclude
class LiveTrackFragmentV2 : Fragment(), Animator.AnimatorListener,
    View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
    OnMapReadyCallback, MPermissionListener,
    LiveBPDPCardView.IntentLauncher, LiveBasicView.BasicViewIntentResolver,LiveBusInfoPreBoardingCardView.BusInfoIntentResolver,YBLiveTrackingFullScreenInterface.View {
    private val logTag = javaClass.simpleName

    private var mRouteId: String = ""
    private var mTripId: String = ""
    private var mRouteName: String = ""
    private var mTimeText: String = ""
    private var mBpLabel: String = ""
    lateinit var mBpLatLong: String
    lateinit var dpLatLong: String
    private lateinit var boardingPointId: String
    private lateinit var droppingPointId: String
    lateinit var mSupportNumber: String
    lateinit var bpAddress: String
    lateinit var dpAddress: String
    lateinit var mTravelsName: String
    lateinit var mScheduledBPTime: String
    lateinit var mScheduledDPTIme: String
    lateinit var boardingPointName: String

    private var fromPush: Boolean = false
    /**
     * Stays 0.0, together with longitude, until the first non-null location arrives.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    lateinit var mNetworkListener: NetworkChangeReceiver
    private var mPermission: MPermission? = null
    private var presenter: YourBusLiveTrackingFullScreenPresenter? = null
    private var mMap: GoogleMap? = null
    lateinit var mStopsMarkerList: ArrayList<Marker>
    private var mMessageHandler: Handler?=null
    private var mService: YBSocketConnectionService?=null
    private lateinit var mGoogleApiClient: GoogleApiClient
    private var locationCallback: LocationCallback? = null
    lateinit var mUserLocationMarker: Marker

    private var cardType:Int=0


    /**
     * Null until a non-empty boarding point location is parsed from the arguments.
     */
    private var lastLatLng: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val bundle = arguments

            // Only the push path sets fromPush and mRouteName; the lateinit fields assigned below
            // stay unset here, and reading any of them before assignment throws.
            if(bundle!!.containsKey("frompush")){
                fromPush = bundle.getBoolean("frompush")
                mRouteName = bundle!!.getString("sno")
            }else{
                // Every key has an empty-string default, so this branch assigns every lateinit
                // field it lists, even when keys are missing.
                mTimeText = bundle!!.getString("ticket_id", "")
                mBpLatLong = bundle.getString("bploc", "")
                dpLatLong = bundle.getString("dploc", "")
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
            }
            // Arguments opened from a push do not carry the boarding point location
            if (this::mBpLatLong.isInitialized && mBpLatLong.isNotEmpty()) {
                // For example "12.97,77.59" gives bpLat "12.97" and bpLong "77.59", so lastLatLng
                // becomes (12.97, 77.59).
                val bpLat = mBpLatLong.split(",")[0]
                val bpLong = arguments!!.getString("bploc", "").split(",")[1]
                // If either half is empty, lastLatLng stays null.
                if (bpLat.isNotEmpty() && bpLong.isNotEmpty()) {
                    lastLatLng = LatLng(bpLat.toDouble(), bpLong.toDouble())
                }
            }

        }

        presenter = YourBusLiveTrackingFullScreenPresenter(this)
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                if (locationResult != null) {
                    // An empty batch is ignored, and from a non-empty one only the first location
                    // is used.
                    if (locationResult.getLocations().size > 0) {
                        updateCurrentLocation(locationResult!!.locations.get(0))
                    }
                }
            }
        }

        mGoogleApiClient = GoogleApiClient.Builder(activity)
            .addConnectionCallbacks(this)
            .addApi(LocationServices.API)
            .build()
        // connect() returns at once, and the connection callbacks registered above run later.
        mGoogleApiClient.connect()

    mPermission = MPermission(activity)

    }

    private fun updateCurrentLocation(location: Location?) {
        if (location != null) {
            // Both coordinates are stored before notifying, so updateUserLocation sees the new
            // pair; null locations leave the old values unchanged.
            this.latitude = location.getLatitude()
            this.longitude = location.getLongitude()
            notifyLocationUpdated()
        }
    }

    private fun notifyLocationUpdated() {
        updateUserLocation()
    }
}
