package `in`.redbus.android.yourbus

import android.animation.Animator
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.app.Fragment
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import `in`.redbus.android.data.objects.yourbus.YBLocMod
import `in`.redbus.android.network.yb.YBSocketConnectionService
import `in`.redbus.android.util.MPermissionListener
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

/**
 * This fragment is its own listener for animations, clicks, Google API connection, map readiness,
 * permissions and card callbacks, so all of those callbacks land on this one instance.
 */
@EvdezoInclude
class LiveTrackFragmentV2: Fragment(), Animator.AnimatorListener, View.OnClickListener,
    GoogleApiClient.ConnectionCallbacks, OnMapReadyCallback, MPermissionListener,
LiveBPDPCardView.IntentLauncher, LiveBasicView.BasicViewIntentResolver, LiveBusInfoPreBoardingCardView.BusInfoIntentResolver,
    YBLiveTrackingFullScreenInterface.View {


    /**
     * Every lateinit field below throws UninitializedPropertyAccessException if it is read before
     * it is assigned.
     */
    private lateinit var mSupportNumber : String

    /**
     * Address of  boarding point
     */
    private lateinit var mBpAddress : String


    /**
     * Address of  dropping point
     */
    private lateinit var mDPAddress : String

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
     * Boarding point Name
     */
    private lateinit var mBPName : String
    private var mBottomSheetHolder: LinearLayout? = null
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private lateinit var mComponentBusInfo: LiveBusInfoPreBoardingCardView
    private lateinit var mLiveProgressCard: LiveProgressPostBoardingCard
    private lateinit var mBasicCard: LiveBasicView
    private lateinit var mLiveToolbar: RelativeLayout
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var mStopsMarkerList: ArrayList<Marker>
    /**
     * Being lateinit, map cannot be used before the GoogleMap instance is assigned.
     */
    private lateinit var map: GoogleMap
    /**
     * Nullable unlike the lateinit fields, so every use must handle null.
     */
    private var mService: YBSocketConnectionService? = null
    /**
     * The bus marker is nullable while the other markers are lateinit, so it may legitimately be
     * absent.
     */
    private var busMarker: Marker? = null
    private lateinit var mUserLocationMarker: Marker
    private lateinit var mBPMarker: Marker
    private lateinit var mDPMarker: Marker
    private lateinit var bpPolyLine: Polyline
    private lateinit var mAnimationPoints: MutableList<YBLocMod>
    private lateinit var mBpLatLong: String
    private lateinit var mDpLatLong: String
    /**
     * Resolves to "LiveTrackFragmentV2".
     */
    private val TAG: String = LiveTrackFragmentV2::class.java.simpleName
    private var lastLatLng: LatLng? = null
    private var mClientID: Int = 0

}
