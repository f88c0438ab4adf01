package `in`.redbus.android.yourbus

import android.animation.Animator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.view.View
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import `in`.redbus.android.util.L
import `in`.redbus.android.util.MPermissionListener
import `in`.redbus.android.util.Utils
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import kotlin.math.abs
import kotlin.math.cos

@EvdezoInclude
class LiveTrackFragmentV2 : Fragment(), Animator.AnimatorListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, OnMapReadyCallback, MPermissionListener, LiveBPDPCardView.IntentLauncher, LiveBasicView.BasicViewIntentResolver, LiveBusInfoPreBoardingCardView.BusInfoIntentResolver, YBLiveTrackingFullScreenInterface.View {

    private var map: GoogleMap? = null
    private var interpolator: LatLongInterpolator? = null
    private var cardType = 0
    private var busLatitude = 0.0
    private var busLongitude = 0.0

    var dpLatLong: String? = null
    private val TAG: String = ""

    private var lastLatLng: LatLng? = null
    private lateinit var mLastTimestamps: Array<Long>
    private lateinit var mLastLatLngs: Array<LatLng>
    private lateinit var mRoutePoints: ArrayList<LatLng>
    private var mAnimStep = 0
    private var mAnimCount = 0

    fun distancebtwlatlon(latitude1: Double, latitude2: Double, longitude1: Double, longitude2: Double, el1: Double, el2: Double): Double {
        // RadiusOfEarth in KM
        val radiusOfEarth = 6371
        val latDistance = Math.toRadians(latitude2 - latitude1)
        val lonDistance = Math.toRadians(longitude2 - longitude1)
        var a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2) + (Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2))
        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        var distance = radiusOfEarth * c
        // Returns the squared distance (km² plus squared elevation difference), not its root.
        // Example: points 0.01° of latitude apart are about 1.112 km apart, returned as about
        // 1.236.
        distance = Math.pow(distance, 2.0) + Math.pow(el1 - el2, 2.0)
        return distance
    }

    // Walks the route segments from mAnimStep on and returns true once the bus lies close to one of them.
    override fun shouldDrawPolyline(): Boolean {
        var b = false
        if (!mRoutePoints.isEmpty() && mAnimCount < 10) {
            try {
                val startLatLng = mRoutePoints[0].latitude
                val startLong = mRoutePoints[0].longitude
                val latlank = mRoutePoints[mAnimStep].latitude
                // Projects onto a flat plane in km relative to mRoutePoints[0]: 40000/360 is km
                // per degree of latitude, and 22/7 approximates pi, so the cosine takes the mean
                // latitude in radians to shrink longitude. x grows east, y grows south. Example:
                // 0.01° of latitude gives about 1.11 km.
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


                if (mAnimStep == 1) {
                    // Route point 0 projects to the origin, so step 1 is the segment from point 0
                    // to point 1.
                    val prepend_x = 0f
                    val prepend_y = 0f

                    var d = perpendicularDistance(xy_0_b, xy_1_b, prepend_x, prepend_y, xy_0, xy_1)
                    // 0.015 km, so the bus must lie within 15 m of the segment's line.
                    if (d < 0.015) {
                        if (isWithinSegment(xy_0_b, xy_1_b, prepend_x, prepend_y, xy_0, xy_1, d)) {
                            b = true
                            // mAnimStep is kept, so the next call resumes at the segment the bus
                            // was last found on.
                            mAnimCount = 1
                            return b
                        }
                    }
                } else {
                    val mMinus1 = mRoutePoints[mAnimStep - 1]
                    val xy_0_prepend = ((mMinus1.longitude - startLong) * 40000 * cos(22 * (startLatLng + mMinus1.latitude) / (2 * 180 * 7))
                            / 360)
                            .toFloat()
                    val xy_1_prepend = ((startLatLng - mMinus1.latitude) * 40000 / 360)
                            .toFloat()

                    var d = perpendicularDistance(xy_0_b, xy_1_b, xy_0_prepend, xy_1_prepend, xy_0, xy_1)
                    if (d < 0.015) {
                        if (isWithinSegment(xy_0_b, xy_1_b, xy_0_prepend, xy_1_prepend, xy_0, xy_1, d)) {
                            b = true
                            mAnimCount = 1
                            return b
                        }
                    }
                }
                // No hit on this segment, so the next one is tried. mAnimCount caps the recursion
                // at about nine segments per call; once it reaches 10 the else branch resets both
                // counters to 1, so the next call starts again from segment 1.
                mAnimCount++
                mAnimStep++
                b = shouldDrawPolyline()
            } catch (ex: Exception) {
                mAnimStep = 1
                mAnimCount = 1
            }

        } else {
            mAnimStep = 1
            mAnimCount = 1
        }

        return b
    }

    //Method to get the distance of a point form a line with given points line and point
    private fun perpendicularDistance(px: Float, py: Float, x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x2 - x1
        val dy = -(y2 - y1)
        val mm = dy * dy + dx * dx
        // If both ends coincide, mm is 0 and the result is NaN or Infinity, which fails the d <
        // 0.015 check in the caller.
        return (abs((py - y1) * dx + (px - x1) * dy) / Math.sqrt(mm.toDouble())).toFloat()
    }

    //Method to find if the closest point of a line is contained within its segment or outside the segment
    private fun isWithinSegment(px: Float, py: Float, x1: Float, y1: Float, x2: Float, y2: Float, distance: Float): Boolean {
        val startPointD = abs((py - y1) * (py - y1) + (px - x1) * (px - x1))

        val endPointD = abs((py - y2) * (py - y2) + (px - x2) * (px - x2))

        val lineD = abs((y1 - y2) * (y1 - y2) + (x1 - x2) * (x1 - x2))

        // These are squared side lengths. If a point-to-end side is the longest and exceeds the
        // sum of the other two, the angle at the opposite end is obtuse, so the foot of the
        // perpendicular falls outside the segment.
        if (startPointD >= endPointD && startPointD >= lineD) {
            return startPointD <= endPointD + lineD
        } else if (endPointD >= startPointD && endPointD >= lineD) {
            return endPointD <= startPointD + lineD
        }
        // The segment itself is the longest side, so both end angles are acute and the foot lies
        // inside.
        return true

    }

    // Stores the new point and compares it with the previous one by elapsed time and distance.
    private fun checkMovement(lng: LatLng): Boolean {
        val pointTime = System.currentTimeMillis()
        val cutoff = false
        when {
            // -1 at index 0 marks that no baseline exists yet; the first point is only stored and
            // the call returns false.
            mLastTimestamps[0] == -1L -> {
                mLastTimestamps[0] = pointTime
                mLastLatLngs[0] = lng
            }
            else -> {
                mLastTimestamps[1] = pointTime
                mLastLatLngs[1] = lng
                // 1.66667e-05 is 1/60000, turning milliseconds into minutes: 300000 ms gives 5.0.
                val timeDiff = (mLastTimestamps[1] - mLastTimestamps[0]) * 1.66667e-05
                // The distance is squared here, so > 5 means more than about 2.24 km moved after
                // more than 5 minutes, and <= 1 below means within 1 km.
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
                    // The baseline moves forward even when false is returned, so each point is
                    // compared only with the one before it.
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

    @EvdezoInclude
    inner class MessageHandler : Handler() {
        override fun handleMessage(message: Message) {
            // Messages that arrive after the fragment is detached are dropped.
            if (isAdded && activity != null) {
                when (message.arg1) {
                    1 -> updateLocation(message.obj)
                    2 -> updateConnectionState("Connected", 2)
                    4 -> updateConnectionState("Error", 1)
                    5 -> {
                        // Code 5 expects an Int in obj; any other type throws ClassCastException.
                        // Codes other than 1, 2, 4 and 5 are ignored.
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
                // Only a CONNECTED state acts; a non-null network in any other state is ignored.
                // Each connected broadcast restarts the connection and the bottom sheet.
                if (activeNetInfo.state == NetworkInfo.State.CONNECTED) {
                    if (!Utils.isNetworkAvailable(context)) {
                        updateConnectionState("You are not connected to the internet. Please check your network connection.", 1)
                    } else {
                        L.c(TAG, "Internet connection established")
                        updateConnectionState("Internet connection active", 2)
                        initateConnectionToYB()
                        initiateBottomSheet()

                    }
                    return
                }
            } else if (!Utils.isNetworkAvailable(context)) {
                updateConnectionState("You are not connected to the internet. Please check your network connection.", 1)
            }
        }
    }

    @EvdezoInclude
    companion object {
        private val MARKER_ZOOM = 18
        private val MARKER_ZOOM_PIP = 16

        fun newInstance(tin: String, serviceNumber: String, bpLatLong: String,
                                 dpLatLong: String, ybOperatorID: String, ybBpID: String, ybDpId: String,
                                 phoneNumber: String, supportPhone: String, bpaddress: String,
                                 dpAddress: String, bpSch: String, dpSch: String, bpName: String): LiveTrackFragmentV2{
            val fragment = LiveTrackFragmentV2()

            // The framework keeps arguments across fragment recreation; these keys must match the
            // ones read back from getArguments.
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

        fun newInstanceFromPush(sno: String): LiveTrackFragmentV2 {
            val fragment = LiveTrackFragmentV2()

            // Only sno and frompush are set, so reads of the other keys return null.
            val args = Bundle()
            args.putString("sno", sno)
            args.putBoolean("frompush", true)
            fragment.setArguments(args)
            return fragment
        }

    }

}
