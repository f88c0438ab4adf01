package `in`.redbus.android.yourbus

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.os.Handler
import android.support.v4.app.Fragment
import android.util.Property
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.yourbus.YBLocMod
import `in`.redbus.android.network.yb.YBSocketConnectionService
import `in`.redbus.android.persistance.MemCache
import `in`.redbus.android.util.L
import `in`.redbus.android.util.MPermissionListener

class LiveTrackFragmentV2 : Fragment(), View.OnClickListener,
        OnMapReadyCallback, Animator.AnimatorListener, GoogleApiClient.ConnectionCallbacks, MPermissionListener, LiveBPDPCardView.IntentLauncher, LiveBasicView.BasicViewIntentResolver, LiveBusInfoPreBoardingCardView.BusInfoIntentResolver, YBLiveTrackingFullScreenInterface.View {

    private val TAG = LiveTrackFragmentV2::class.java.simpleName
    private var rootLayout: LinearLayout? = null
    private var map: GoogleMap? = null
    private var interpolator: LatLongInterpolator? = null
    private var handler: Handler? = null
    private var socketConnectionService: YBSocketConnectionService? = null
    private var busMarker: Marker? = null
    private lateinit var mUserLocationMarker: Marker
    private var isServiceBound: Boolean = false
    private var canAnimate: Boolean = false
    private lateinit var bpPolyLine: Polyline
    private lateinit var mAnimationPoints: MutableList<YBLocMod>
    private var mRoutePoints: ArrayList<LatLng> = arrayListOf()
    private var mAnimStep: Int = 0
    private var sheetOffset: Float = 0.toFloat()
    private var isOnRoute: Boolean = false

    override fun drawPolyLineFromLocToBPonListRecieced(Bplist: List<LatLng>, shouldStep: Boolean) {

        val settings = PolylineOptions()
                .addAll(Bplist).color(0xff000000.toInt())
                .pattern(listOf(Dash(15f), Gap(0f)))
                .width(9f)

        if (map != null) {
            if (!this::bpPolyLine.isInitialized) {
                bpPolyLine = map!!.addPolyline(settings)
            } else {
                // Both draw methods share bpPolyLine, so each new line replaces whichever one is
                // on the map.
                bpPolyLine.remove()
                bpPolyLine = map!!.addPolyline(settings)
            }

            // Only a full route replaces mRoutePoints. Trimmed redraws pass true and leave it
            // alone.
            if (!shouldStep) {
                mRoutePoints.clear()
                mRoutePoints.addAll(Bplist.toList())
            }
        }
    }

    override fun updatePolyLineLatLong() {
        val geoPath = ArrayList<LatLng>()
        geoPath.addAll(mRoutePoints.toList())

        // Start the path at the current location and drop the route points already passed
        geoPath.add(0, getCurrentLatLng())

        // Drops mAnimStep route points after the current location at index 0. For example, 5 route
        // points with mAnimStep 2 leave the current location followed by route points 2, 3 and 4.
        // mAnimStep must not exceed mRoutePoints.size, or removeAt(1) throws.
        for (i in 1..mAnimStep) {
            geoPath.removeAt(1)
        }

        // Passing true keeps mRoutePoints as the full route, so later trims still count from its
        // start.
        drawPolyLineFromLocToBPonListRecieced(geoPath, true)
    }

    private fun drawLineBetween(start: LatLng, dest: LatLng) {
        // A zero latitude or longitude is taken as a missing coordinate, and no line is drawn.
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


    private var lastLatLng: LatLng? = null

    override fun updateWayPoints(wayPoints: List<YBLocMod>, source: LatLng) {

        for (ybLoc in wayPoints) {
            L.c(TAG, ybLoc.latLng.latitude.toString() + "," +
                    ybLoc.latLng.longitude + "," +
                    ybLoc.orientation.toString())
        }

        // mAnimationPoints must be initialized before this call.
        mAnimationPoints.clear()

        if (isOnRoute) {
            // Only the latest point is animated in on-route mode
            mAnimationPoints.add(wayPoints.last())
        } else {
            mAnimationPoints.addAll(wayPoints.toList())
        }

        // A camera failure only shows a toast. The marker animation below still runs.
        try {
            updateCamera()
        } catch (e: Exception) {
            e.printStackTrace()
            if (rootLayout != null) {
                Toast.makeText(rootLayout?.context?.applicationContext, "Unable to recenter.Please use pinch and zoom to view the bus location", Toast.LENGTH_SHORT).show()
            }
        }

        // Each new batch restarts from its first point. onAnimationEnd then advances through the
        // rest.
        animationIndex = 0
        animateToNextPoint()
    }


    override fun onMapReady(googleMap: GoogleMap?) {
        this@LiveTrackFragmentV2.map = googleMap
        this@LiveTrackFragmentV2.initMap(this@LiveTrackFragmentV2.map)
    }

    override fun onAnimationRepeat(animator: Animator?) {

    }

    /**
     * This chains the animation. Each finished three-second move starts the next point until the
     * batch is used up.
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

    private var animationIndex = 0
    private fun animateToNextPoint() {
        if (mAnimationPoints.isNotEmpty()) {
            updateBusMarker(mAnimationPoints[animationIndex])
        }
    }

    private fun updateBusMarker(newPosition: YBLocMod) {

        // The marker and interpolator are created once, on the first point. A rotated icon is used
        // only when the orientation is not "-1" and bearing animation is enabled.
        if (busMarker == null && map != null) {
            if (newPosition.orientation != "-1" && MemCache.h().isBearingAniationEnabled) {
                busMarker = map!!.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_live_bus)).title("Bus location").anchor(0.5f, 0.5f).rotation(newPosition.orientation!!.toFloat()).position(newPosition.latLng))
            } else {
                busMarker = map!!.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_flat_bus)).title("Bus location").anchor(0.5f, 0.5f).position(newPosition.latLng))
            }
            interpolator = LatLongInterpolator.Spherical()
        }


        animateMarker(busMarker, newPosition, interpolator)

    }

    private fun animateMarker(markerTrgt: Marker?, newPosition: YBLocMod, interpolator: LatLongInterpolator?) {
        if (markerTrgt == null || interpolator == null) return
        // Rotation jumps to the new orientation at once. Only the position is animated.
        markerTrgt.rotation = newPosition.orientation!!.toFloat()
        val typeEvaluator = object : TypeEvaluator<LatLng> {
            override fun evaluate(fraction: Float, startValue: LatLng, endValue: LatLng): LatLng {
                return interpolator.interpolate(fraction, startValue, endValue)
            }
        }
        // Property.of binds to Marker's getPosition and setPosition, moving the marker along the
        // interpolated path.
        val valueAnim = ObjectAnimator.ofObject(markerTrgt, Property.of(Marker::class.java, LatLng::class.java, "position"), typeEvaluator, newPosition.latLng)
        // A batch of n points therefore takes 3n seconds to play out.
        valueAnim.duration = 3000 // duration 3 seconds
        valueAnim.addListener(this@LiveTrackFragmentV2)
        valueAnim.start()
    }
}
