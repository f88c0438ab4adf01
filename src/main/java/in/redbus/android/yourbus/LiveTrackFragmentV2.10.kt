package `in`.redbus.android.yourbus

import android.animation.Animator
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.yourbus.PersonalizedTrackModel
import `in`.redbus.android.network.yb.YBSocketConnectionService
import `in`.redbus.android.util.MPermissionListener
import `in`.redbus.android.util.Utils

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

@EvdezoInclude
class LiveTrackFragmentV2 : Fragment(), Animator.AnimatorListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, OnMapReadyCallback, MPermissionListener, LiveBPDPCardView.IntentLauncher, LiveBasicView.BasicViewIntentResolver, LiveBusInfoPreBoardingCardView.BusInfoIntentResolver, YBLiveTrackingFullScreenInterface.View {

    private var bottomSheetHolder: LinearLayout? = null
    private var followBusInPip: Boolean = false
    private var hasActiveTrip: Boolean = false
    private var mMessageHandler: Handler? = null
    private var presenter: YourBusLiveTrackingFullScreenPresenter? = null
    private var mService: YBSocketConnectionService? = null
    private var isServiceBound: Boolean = false
    private val logTag = ""
    private var cardType: Int = 0
    private lateinit var mLiveErrorView: LiveErrorView
    private lateinit var mProgressBar: ProgressBar
    private var map: GoogleMap? = null
    internal var bpLatLong: String? = null
    internal var dpLatLong: String? = null
    /**
     * Until a location is stored, currentLatLng returns 0,0.
     */
    private var busLatitude: Double = 0.toDouble()
    private var busLongitude: Double = 0.toDouble()
    private lateinit var mServiceConnection: ServiceConnection
    private lateinit var mTin: String
    private var lastLatLng: LatLng? = null
    private var fromPush = false
    private lateinit var mSno: String
    internal var userLocationMarker: Marker? = null
    private var actionBarSize: Int = 0
    private lateinit var phoneNumber: String
    private lateinit var mServiceNumber: String
    private lateinit var ybBPID: String
    private lateinit var ybDPID: String
    private lateinit var ybOperatorID: String
    private var interpolator: LatLongInterpolator? = null

    /**
     * build() throws IllegalStateException when the list is empty, so callers must pass at least
     * one point.
     */
    private fun buildBounds(locations: List<LatLng>): LatLngBounds {
        val builder = LatLngBounds.builder()
        for (l in locations) {
            builder.include(l)
        }
        return builder.build()
    }

    fun initMap(map: GoogleMap?) {
        map?.let {
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, markerZoom))
            interpolator = LatLongInterpolator.Spherical()
            it.setOnCameraMoveStartedListener(object : GoogleMap.OnCameraMoveStartedListener {
                override fun onCameraMoveStarted(reason: Int) {
                    // Only user gestures reach decideUserGesture; camera moves made in code, such
                    // as moveCameraWithOffset, are ignored here.
                    when (reason.toLong()) {
                        GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE.toLong() -> decideUserGesture()
                    }
                }
            })
        }
    }

    private fun markMapInitialized() {
        hasActiveTrip = true
    }

    val currentLatLng: LatLng
        get() = LatLng(busLatitude, busLongitude)

    private fun initMessageHandler() {
        mMessageHandler = MessageHandler()
    }

    fun updateLocation(trackModel: Any?) {
        if (trackModel != null && trackModel is PersonalizedTrackModel && trackModel is PersonalizedTrackModel) {
            val data = trackModel
            // The bottom sheet is only ever revealed here, never hidden, even when st is false.
            if (data.st) {
                if (bottomSheetHolder!!.visibility == View.GONE) {
                    bottomSheetHolder!!.visibility = View.VISIBLE
                }
            }

            // Runs for every PersonalizedTrackModel, whatever st is.
            presenter!!.processBpDpInfo(trackModel)
        }
    }

    private fun initiateConnectionToService() {
        val serviceIntent = Intent(App.getContext(), YBSocketConnectionService::class.java)
        mServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, service: IBinder?) {

                if (service != null) {
                    mService = (service as YBSocketConnectionService.YBSocketConnectionBinder).service
                    // mMessageHandler must already be set by initMessageHandler, because the
                    // Messenger wraps it and the service sends replies to it under this client id.
                    mClientID = mService!!.randomNumber
                    mService!!.registerMessenger(mClientID, Messenger(mMessageHandler))

                    // Connection starts only after the messenger is registered, so early messages
                    // have a receiver.
                    initateConnectionToYB()
                }
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                // With mService null, registerForTracking silently does nothing until the service
                // connects again.
                mService = null
            }


        }

        activity.bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE)

        // Set right after requesting the bind, before onServiceConnected, so registerForTracking
        // also depends on mService being non-null.
        isServiceBound = true
    }

    private fun registerForTracking() {
        if (isServiceBound) {
            mService?.let {
                // The push path needs only mSno; the other path reads six lateinit ids, which must
                // all be assigned or access throws.
                if (fromPush)
                    it.registerForLiveBusTracking(mSno)
                else
                    it.registerForLiveBusTracking(ybOperatorID, mServiceNumber, phoneNumber, mTin, ybBPID, ybDPID)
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

    private fun showCallAlert(phones: List<String>) {

        val builder = Dialog(context)
        val callView = LinearLayout(context)
        callView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        callView.orientation = LinearLayout.VERTICAL
        callView.setPadding(Utils.dpToPx(28, context), Utils.dpToPx(16, context),
                Utils.dpToPx(28, context), Utils.dpToPx(16, context))
        // Each number gets its own row and a divider, including after the last one; an empty list
        // shows an empty dialog.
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
            // Divider height is 1 raw pixel, not dp, so it stays a hairline on every density.
            divider.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            divider.setBackgroundColor(Color.GRAY)
            divider.layout(0, Utils.dpToPx(16, context), 0, Utils.dpToPx(16, context))

            callView.addView(divider)
        }
        builder.setContentView(callView)
        builder.show()

    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Follow state tracks PiP on every SDK level, while the view changes below apply only from
        // O onwards.
        followBusInPip = isInPictureInPictureMode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isInPictureInPictureMode) {
                view.findViewById<View>(R.id.live_tool_bar).visibility = View.GONE
                // Alpha rather than visibility keeps these views in the layout, so the map area
                // does not resize when entering or leaving PiP.
                bottomSheetHolder!!.alpha = 0f
                view.findViewById<LinearLayout>(R.id.live_crossed_pip_container).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.live_crossed_text).alpha = 0f
                view.findViewById<ImageView>(R.id.action_live_recenter).visibility = View.GONE
                view.findViewById<View>(R.id.live_error_holder).alpha = 0f
                // Recentres only when entering PiP; leaving it keeps the current camera.
                moveCameraWithOffset(LatLng(busLatitude, busLongitude))
            } else {
                view.findViewById<View>(R.id.live_tool_bar).visibility = View.VISIBLE
                bottomSheetHolder!!.alpha = 1f
                view.findViewById<LinearLayout>(R.id.live_crossed_pip_container).visibility = View.GONE
                view.findViewById<TextView>(R.id.live_crossed_text).alpha = 1f
                view.findViewById<ImageView>(R.id.action_live_recenter).visibility = View.VISIBLE
                view.findViewById<View>(R.id.live_error_holder).alpha = 1f
            }

        }

    }

    // Centres the camera a little above the given point so the marker is not hidden by the toolbar.
    private fun moveCameraWithOffset(latLng: LatLng) {
        map?.let { map ->
            val projection = map.projection
            val cameraPointLocation = projection.toScreenLocation(latLng)
            // Offset is measured at the current zoom before switching to markerZoomPip, so the
            // final gap changes with the zoom step. With actionBarSize 224 the target is 56 px
            // above the bus; with no size known it is 10 px.
            val cameraOptions = projection.fromScreenLocation(Point(cameraPointLocation.x, cameraPointLocation.y - if (actionBarSize > 0) actionBarSize / 4 else 10))
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraOptions, markerZoomPip))
        }
    }
}
