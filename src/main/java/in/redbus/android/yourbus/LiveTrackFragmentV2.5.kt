package `in`.redbus.android.yourbus

import android.animation.Animator
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.support.v4.app.Fragment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.yourbus.Di
import `in`.redbus.android.data.objects.yourbus.YBLocMod
import `in`.redbus.android.network.yb.YBSocketConnectionService
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.util.L
import `in`.redbus.android.util.MPermissionListener
import `in`.redbus.android.util.Utils

import io.evdezo.pebbletracesdk.EvdezoCrashReporter
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint

import java.math.RoundingMode
import java.text.DecimalFormat

@EvdezoInclude
class LiveTrackFragmentV2 : Fragment(), Animator.AnimatorListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, OnMapReadyCallback, MPermissionListener, LiveBPDPCardView.IntentLauncher, LiveBasicView.BasicViewIntentResolver, LiveBusInfoPreBoardingCardView.BusInfoIntentResolver, YBLiveTrackingFullScreenInterface.View{

    private var isServiceBound: Boolean = false

    private var sheetOffset = 0f

    private val logTag = LiveTrackFragmentV2::class.java.simpleName

    lateinit var mNetworkListener: NetworkChangeReceiver

    private var isOnRoute = false

    private var followBusInPip: Boolean = false

    private lateinit var mLocationCallback: LocationCallback

    lateinit var mFusedLocationClient: FusedLocationProviderClient

    private var presenter: YourBusLiveTrackingFullScreenPresenter? = null

    private var bottomSheetHolder: LinearLayout? = null

    private var rootLayout: LinearLayout? = null

    private var busMarker: Marker? = null

    lateinit var dpMarker: Marker

    lateinit var bpPolyline: Polyline

    private lateinit var mTxtCrossedPoint: TextView

    private lateinit var mTxtCrossedPointPIP: TextView

    private lateinit var mLastUpdated: TextView

    private var map: GoogleMap? = null

    private var lastLatLng: LatLng? = null

    private lateinit var mComponentBusInfo: LiveBusInfoPreBoardingCardView

    private lateinit var mLiveProgressCard: LiveProgressPostBoardingCard

    private lateinit var mBasicCard: LiveBasicView

    private lateinit var mBPDPCardView: LiveBPDPCardView

    private var handler: Handler? = null

    private var busLatitude: Double = 0.toDouble()

    private var busLongitude: Double = 0.toDouble()

    lateinit var mScheduledBPTime : String

    lateinit var mScheduledDPTIme : String

    private var trackingState: Int = 0

    lateinit var animationPoints: MutableList<YBLocMod>

    private var animationIndex: Int = 0

    private var interpolator: LatLongInterpolator? = null

    private var hasActiveTrip = true

    private var socketService: YBSocketConnectionService? = null

    private var boardingPointId: String? = null

    private var droppingPointId: String? = null

    lateinit var mBpAddress: String

    lateinit var mDPAddress: String

    private var cardType: Int = 0

    private var mCameraPadding: Int = 0

    private var clientId: Int = 0

    private lateinit var mServiceConnection: ServiceConnection

    lateinit var mTravelsName: String

    lateinit var mSupportNumber: String

    lateinit var mBpLatLong: String

    lateinit var mDpLatLong: String

    override fun onStop() {
        // When a patch exists and calls super, only super.onStop() runs, and the receiver,
        // location and socket cleanup below is skipped.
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
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, so it is only called once the listener has been assigned.
            if (this::mNetworkListener.isInitialized)
                activity.unregisterReceiver(mNetworkListener)
            stopLocationUpdates()
            unbindSocketService()
        }
    }

    private fun unbindSocketService() {
        val patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2::class.java, "e", *arrayOfNulls<Class<*>?>(0));
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOfNulls<Any>(0))
                    .toPatchJoinPoint());
            return
        }
        // isServiceBound is cleared after unbinding, so a second call is a no-op instead of a
        // second unbindService, which would throw.
        if (socketService != null && isServiceBound) {
            // The messenger is unregistered before unbinding, while the service reference is still
            // usable.
            socketService!!.unRegisterMessenger(clientId)
            activity.unbindService(mServiceConnection)
            isServiceBound = false
        }
    }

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
                // Updates restart only if the user actually turned GPS on; returning from the
                // settings screen alone is not enough.
                startLocationUpdates()
            }
        }
    }

    override fun onClick(v: View?) {
        val patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2::class.java, "onClick",
                *arrayOf(View::class.java));
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOfNulls<Any>(1)
                            .apply { set(0, v); }).toPatchJoinPoint());
            return
        }
        // A null view throws here; callers must pass the clicked view.
        when (v!!.id) {
            R.id.live_toolbar_back -> activity.onBackPressed()
            R.id.live_toolbar_help -> {


                // An analytics failure is swallowed so the help navigation below always runs.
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

    private fun stopLocationUpdates() {
        val patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2::class.java, "f", *arrayOfNulls<Class<*>?>(0));
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOfNulls<Any>(0))
                    .toPatchJoinPoint());
            return
        }
        // The callback is only removed when the client exists; before that there is nothing to
        // stop.
        if (this::mFusedLocationClient.isInitialized)
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
    }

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
            // FLOOR with one decimal buckets the offset, so 0.47 and 0.41 both become 0.4 and the
            // views are only restyled when the first decimal changes.
            val df = DecimalFormat("#.#")
            df.roundingMode = RoundingMode.FLOOR
            val value = df.format(slideOffset)
            val offset = value.toFloat()
            if (offset != sheetOffset) {
                sheetOffset = offset
                L.debug(logTag, "Offert changed $sheetOffset")
                // Content fades as the sheet opens. At an offset of 0.4, the root alpha is 0.6 and
                // the sheet background alpha is (0.4 * 255).toInt() = 102.
                rootLayout!!.alpha = 1 - sheetOffset
                bottomSheetHolder!!.background!!.alpha = (sheetOffset * 255).toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Redraws the whole screen for one location update. The views are laid out by trackingState; a
     * value other than the four presenter constants only updates the shared parts that follow the
     * branches.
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
        // Padding is reset on every update before the state-specific layout is applied.
        mCameraPadding = 0
        hideProgress()
        this.trackingState = trackingState

        initStringDefaults()
        // The picture-in-picture label always gets text, falling back when crossedPoint is null.
        mTxtCrossedPointPIP.text = crossedPoint ?: "Location Not Available"

        this.mTravelsName = travelsName

        val latLng = LatLng(latlon.latLng.latitude, latlon.latLng.longitude)

        // Computed before the branches because it is passed to the waypoint search further down.
        isOnRoute = checkMovement(latLng)

        //show different layouts depending on the trackingState of the bus
        if (trackingState == YourBusLiveTrackingFullScreenPresenter.CROSSED) {

            // Once the boarding point is crossed, the user's own location no longer matters, so
            // updates stop and only the dropping marker stays.
            stopLocationUpdates()
            removeUserLocationMarker()
            removeBoardingMarker()

            addDroppingMarker()

            mComponentBusInfo.visibility = View.GONE

            mLiveProgressCard.visibility = View.VISIBLE
            mBasicCard.visibility = View.GONE
            mBPDPCardView.visibility = View.VISIBLE

            // distance must be non-null in this state; a null here throws.
            mLiveProgressCard.updateProgress(eta, scheduledTime, distance!!.toInt(), delay, mScheduledDPTIme)

            // The dropping point coordinates may not have been set; an empty string is passed
            // instead.
            if (this::mDpLatLong.isInitialized) {
                mBPDPCardView.update(locationName, mDPAddress, eta, 2, delay, mDpLatLong)
            } else {
                mBPDPCardView.update(locationName, mDPAddress, eta, 2, delay, "")
            }

            if (!crossedPoint.isNullOrEmpty()) {
                mTxtCrossedPoint.visibility = View.VISIBLE
                mTxtCrossedPoint.text = crossedPoint
            } else {
                mTxtCrossedPoint.visibility = View.GONE
            }
            setBottomBarHeight(trackingState)

        } else if (trackingState == YourBusLiveTrackingFullScreenPresenter.NOT_CROSSED) {

            // Before boarding, the user's location keeps updating alongside the boarding marker.
            removeDroppingMarker()
            addBoardingMarker()

            updateUserLocation()

            mComponentBusInfo.visibility = View.VISIBLE

            mLiveProgressCard.visibility = View.GONE
            mBasicCard.visibility = View.GONE
            mBPDPCardView.visibility = View.VISIBLE

            mComponentBusInfo.bindBusInfo(vehicleNumber, mTravelsName, eta, scheduledTime, mSupportNumber, delay, mScheduledBPTime)
            if (this::mBpLatLong.isInitialized) {
                mBPDPCardView.update(locationName, mBpAddress, eta, 1, delay, mBpLatLong)
            } else {
                mBPDPCardView.update(locationName, mBpAddress, eta, 1, delay, "")
            }

            if (!crossedPoint.isNullOrEmpty()) {
                mTxtCrossedPoint.visibility = View.VISIBLE
                mTxtCrossedPoint.text = crossedPoint
            } else {
                mTxtCrossedPoint.visibility = View.GONE
            }
            setBottomBarHeight(trackingState)

        } else if (trackingState == YourBusLiveTrackingFullScreenPresenter.UNIDENTIFIED) {
            stopLocationUpdates()

            removeDroppingMarker()
            removeBoardingMarker()

            mComponentBusInfo.visibility = View.GONE
            mLiveProgressCard.visibility = View.GONE
            mBPDPCardView.visibility = View.GONE
            mBasicCard.visibility = View.VISIBLE

            // When findNextStop returns null, the empty strings and -98890 are passed through
            // unchanged.
            val stopPoint: Di? = findNextStop(dl)
            var nm = ""
            var sch = ""
            var tm = ""
            var stopDelay = -98890
            if (stopPoint != null) {
                nm = stopPoint.nm
                sch = stopPoint.sch
                tm = stopPoint.tm
                stopDelay = stopPoint.dl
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
            stopLocationUpdates()
            // Only this state forces the bottom sheet visible. The bus info card gets nulls and
            // -9889 in place of ETA, times, support number and delay.
            bottomSheetHolder!!.visibility = View.VISIBLE
            mComponentBusInfo.visibility = View.VISIBLE
            mComponentBusInfo.bindBusInfo(vehicleNumber, mTravelsName, null, null, null, -9889, null)
            mLiveProgressCard.visibility = View.GONE
            mBPDPCardView.visibility = View.GONE
            mBasicCard.visibility = View.GONE
            mTxtCrossedPoint.visibility = View.GONE
            setBottomBarHeight(trackingState)
        }

        mLastUpdated.text = "Last updated " + lastUpdated

        //Draw stop point markers on the map
        addStopMarkers(dl)

        //Draw the bus marker on the map
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (followBusInPip || activity!!.isInPictureInPictureMode)) {
            updateBusMarker(latlon)
            moveCameraWithOffset(latlon.latLng)
        } else if (!this::animationPoints.isInitialized) {
            // Until animation points exist, the marker is placed directly; after that the
            // presenter computes waypoints from the current position to the new one.
            updateBusMarker(latlon)
        } else {
            presenter!!.discoverWayPointsToTarget(currentLatLng, latlon.latLng.latitude, latlon.latLng.longitude, LatLng(0.0, 0.0), latlon.orientation, false, isOnRoute)
        }

        // The stored position is updated after the marker step and before updateCamera runs.
        busLatitude = latlon.latLng.latitude
        busLongitude = latlon.latLng.longitude

        // A camera failure is reported as a short toast rather than crashing the update. The toast
        // is skipped when there is no root layout to take a context from.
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

}
