package `in`.redbus.android.yourbus

import android.animation.Animator
import android.os.Build
import android.os.Handler
import android.support.v4.app.Fragment
import android.view.View

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.config.FeatureConfig
import `in`.redbus.android.persistance.MemCache
import `in`.redbus.android.util.MPermissionListener
import `in`.redbus.android.util.Utils

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import java.util.ArrayList

@EvdezoInclude
class LiveTrackFragmentV2 : Fragment(), Animator.AnimatorListener, View.OnClickListener,
    GoogleApiClient.ConnectionCallbacks, OnMapReadyCallback, MPermissionListener,
    LiveBPDPCardView.IntentLauncher, LiveBasicView.BasicViewIntentResolver,
    LiveBusInfoPreBoardingCardView.BusInfoIntentResolver, YBLiveTrackingFullScreenInterface.View {

    var handler: Handler? = null
    var map: GoogleMap? = null
    var hasActiveTrip = false

    private var trackingState = 0
    lateinit var mStopsMarkerList: ArrayList<Marker>

    lateinit var mUserLocationMarker: Marker
    lateinit var mBPMarker: Marker
    lateinit var mDPMarker: Marker

    /**
     * A value of 0.0 in either coordinate is treated throughout as "no bus fix".
     */
    private var busLatitude = 0.0
    private var busLongitude = 0.0
    private var lastLatLng: LatLng? = null

    private var followBusInPip = false

    // set once the route towards the next stop or drop point has been requested
    private var mCameraPadding: Int = 0

    private var presenter: YourBusLiveTrackingFullScreenPresenter? = null

    private var sheetOffset = 0.0f

    private val logTag = LiveTrackFragmentV2::class.java.name

    /**
     * Moves the camera and requests route lines for the current trackingState. Active trips only
     * request routes or draw lines here. Inactive trips also animate the camera.
     */
    private fun updateCamera() {

        // On API 26 and later nothing happens while following the bus in picture-in-picture or
        // while the activity is in that mode. activity!! requires the fragment to be attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(followBusInPip) return

            if(activity!!.isInPictureInPictureMode)
            return

        }

        if (hasActiveTrip) {
            if (trackingState == YourBusLiveTrackingFullScreenPresenter.notCrossed) {
                if(this::mBPMarker.isInitialized && mBPMarker.position!=null) {
                    if (busLatitude != 0.0 && busLongitude != 0.0) {
                        // LatLng(0.0, 0.0) and a false last flag go with every request that has no
                        // intermediate stop. The flag is true only when a stop position is passed
                        // as the via point.
                        presenter!!.discoverWayPointsToTarget(
                            getCurrentLatLng(),
                            mBPMarker.position.latitude, mBPMarker.position.longitude,
                            LatLng(0.0,0.0), "-1",true,false)
                    }
                }
            }

            else if (trackingState == YourBusLiveTrackingFullScreenPresenter.crossed) {
                if(this::mStopsMarkerList.isInitialized)
                {
                    for (m in mStopsMarkerList)
                    {
                        if(m.tag == "next")
                        {
                            val distance = distancebtwlatlon(busLatitude, m.position.latitude, busLongitude, m.position.longitude, 0.0,0.0)
                            // Only the first "next" stop within 225 gets a marker and a route to
                            // the drop point through it. The loop stops there.
                            if ((distance) < 225f)
                            {
                                var marker = map!!.addMarker(
                                    MarkerOptions().icon(
                                        BitmapDescriptorFactory.fromResource(R.drawable.group_72)
                                    ).position(m.position)
                                        .title(m.title)

                                )
                                marker.tag = m.tag
                                addStopMarker(marker)
                                val  currentLatLng = getCurrentLatLng()
                                presenter!!.discoverWayPointsToTarget(
                                    currentLatLng,
                                    mDPMarker.position.latitude,
                                    mDPMarker.position.longitude,
                                    m.position,"-1",true,true)
                                break
                            }
                            else if(this::mDPMarker.isInitialized && mDPMarker.position!=null)
                            {
                                val distanceToBus = distancebtwlatlon(busLatitude, m.position.latitude, busLongitude, m.position.longitude, 0.0,0.0)
                                // Beyond 0.25 a route is requested. Otherwise a straight line from
                                // the current position is drawn.
                                if(distanceToBus>0.25f)
                                {
                                    val  currentLatLng = getCurrentLatLng()
                                    presenter!!.discoverWayPointsToTarget(
                                        currentLatLng,
                                        mDPMarker.position.latitude,
                                        mDPMarker.position.longitude,
                                        LatLng(0.0,0.0),"-1",true,false)
                                }
                                else
                                {
                                    val  currentLatLng = getCurrentLatLng()
                                    drawLineBetween(currentLatLng,mDPMarker.position)
                                }
                            }

                        }
                    }
                }

            }

            else if (trackingState == YourBusLiveTrackingFullScreenPresenter.unidentified) {
                if (busLatitude != 0.0 && busLongitude != 0.0 && this::mStopsMarkerList.isInitialized) {
                    // Nothing is drawn when there is no "next" stop.
                    val stop = mStopsMarkerList.firstOrNull { it.tag == "next" } ?: return
                    var marker = map!!.addMarker(
                        MarkerOptions().icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.group_72)
                        ).position(stop.position)
                            .title(stop.title)

                    )
                    marker.tag = stop.tag
                    addStopMarker(marker)

                    val config: FeatureConfig = MemCache.getFeatureConfig()
                    if(config.isPlineNextEnabled() && distancebtwlatlon(busLatitude, stop.position.latitude, busLongitude, stop.position.longitude, 0.0,0.0) >= 0.25f)
                    {
                        presenter!!.discoverWayPointsToTarget(
                            getCurrentLatLng(),
                            stop.position.latitude, stop.position.longitude,
                            LatLng(0.0,0.0),"-1",true,false)
                        // When the polyline flag is on and the stop is at least 0.25 away, a route
                        // is requested and the straight line below is skipped. The stop marker has
                        // already been added either way.
                        return
                    }
                    if(MemCache.getFeatureConfig().isPlineNextEnabled())
                    {
                        val  currentLatLng = getCurrentLatLng()
                        drawLineBetween(currentLatLng,stop.position)
                    }
                }
            }

           else if (trackingState == YourBusLiveTrackingFullScreenPresenter.basic) {


                }

        } else {
            if (trackingState == YourBusLiveTrackingFullScreenPresenter.notCrossed) {
                val coordinates = ArrayList<LatLng>()
                var hasNoCoordinates = false
                var bpAdded = false


                if (busLatitude != 0.0 && busLongitude != 0.0) {
                    // Despite its name, hasNoCoordinates is true when the bus has a fix. The route
                    // to the boarding point is requested only when both the bus fix and the
                    // boarding point exist.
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

                // With fewer than two points, "next_to_next" stops are added first. "next" stops
                // are used only when the list is still empty.
                if (coordinates.size < 2 && this::mStopsMarkerList.isInitialized) {
                    mStopsMarkerList.filter { it.tag == "next_to_next" }.forEach { coordinates.add(it.position) }
                    if (coordinates.size <= 0)
                        mStopsMarkerList.filter { it.tag == "next" }.forEach { coordinates.add(it.position) }
                }
                if(bpAdded && hasNoCoordinates) {

                    var  currentLatLng = getCurrentLatLng()
                    presenter!!.discoverWayPointsToTarget(
                        currentLatLng,
                        mBPMarker.position.latitude, mBPMarker.position.longitude,
                        LatLng(0.0,0.0),"-1",true,false)
                }
                // Frames every collected point with 50 dp of padding, converted to pixels.
                val builder = buildBounds(coordinates)

                val padding = Utils.dp2px(50)

                val update = CameraUpdateFactory.newLatLngBounds(builder, padding)
                map!!.animateCamera(update)


            }
            else if (trackingState == YourBusLiveTrackingFullScreenPresenter.crossed) {
                // run keeps coordinates, hasNoCoordinates and safe local to this state.
                run {
                    val coordinates = ArrayList<LatLng>()
                    var hasNoCoordinates = false


                    if (busLatitude != 0.0 && busLongitude != 0.0) {
                        hasNoCoordinates = true
                        coordinates.add(LatLng(busLatitude, busLongitude))
                    } else {
                        // These points are gathered only when the bus has no fix.
                        if (this::mBPMarker.isInitialized && mBPMarker.position != null) {
                            coordinates.add(mBPMarker.position)
                        }
                        if (this::mDPMarker.isInitialized && mDPMarker.position != null) {
                            coordinates.add(mDPMarker.position)
                        }
                    }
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
                                            marker.tag = it.tag
                                            addStopMarker(marker)

                                            // mCameraPadding goes from 0 to 1 on the first route
                                            // request or straight line, so later calls in this
                                            // state skip the presenter request and only move the
                                            // camera.
                                            if(mCameraPadding == 0) {
                                                val  currentLatLng = getCurrentLatLng()
                                                presenter!!.discoverWayPointsToTarget(
                                                    currentLatLng,
                                                    mDPMarker.position.latitude, mDPMarker.position.longitude,
                                                    it.position,"-1",true,true)
                                                mCameraPadding = 1

                                            }
                                            safe = true
                                            // Leaves the forEach at the first nearby "next" stop,
                                            // so at most one stop marker is added and one route is
                                            // requested per call.
                                            return@stops

                                        }
                                    }
                                }
                            }

                        }

                        // This is reached only when no nearby "next" stop was added, because that
                        // path leaves two coordinates.
                        if(coordinates.size < 2 && this::mDPMarker.isInitialized && mDPMarker.position!=null)
                        {
                            val distanceToBus = distancebtwlatlon(busLatitude, mDPMarker.position.latitude, busLongitude, mDPMarker.position.longitude, 0.0,0.0)
                            // The drop point joins the bounds only within 225 of the bus. The
                            // route or line below is still drawn when it is farther away.
                            if ((distanceToBus) < 225f) {
                                coordinates.add(mDPMarker.position)
                                safe = true
                            }
                           if(mCameraPadding == 0) {
                                // Beyond 0.25 a route is requested with no via point. Closer than
                                // that, a straight line from the current position is drawn.
                                if(distancebtwlatlon(busLatitude, mDPMarker.position.latitude, busLongitude, mDPMarker.position.longitude, 0.0,0.0) > 0.25f)
                                {
                                    presenter!!.discoverWayPointsToTarget(
                                        getCurrentLatLng(),
                                        mDPMarker.position.latitude, mDPMarker.position.longitude,
                                        LatLng(0.0,0.0),"-1",true,false)
                                    mCameraPadding = 1

                                }
                                else
                                {
                                    val  currentLatLng = getCurrentLatLng()
                                    drawLineBetween(currentLatLng,mDPMarker.position)
                                    mCameraPadding = 1
                                }

                            }

                        }

                    }

                    val builder = buildBounds(coordinates)

                    val padding = Utils.dp2px(50)

                    var update = CameraUpdateFactory.newLatLngBounds(builder, padding)
                    if(!safe)
                       // Without a stop or drop point within 225 of the bus, the bounds would hold
                       // the bus alone, so the camera zooms to the current position at level 15
                       // instead. This also happens whenever the bus has no fix, even though
                       // boarding and drop points were collected.
                       update = CameraUpdateFactory.newLatLngZoom(getCurrentLatLng() , 15f)
                    map!!.animateCamera(update)

                }


            }
            else if (trackingState == YourBusLiveTrackingFullScreenPresenter.basic) {
                // Without a bus fix the camera is left where it is.
                if (busLatitude != 0.0 && busLongitude != 0.0) {
                    val update = CameraUpdateFactory.newLatLngZoom(
                        LatLng(busLatitude, busLongitude), 15f
                    )
                    map!!.animateCamera(update)
                }

            }

            else if(trackingState == YourBusLiveTrackingFullScreenPresenter.unidentified)
            {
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
                          marker.tag = stop.tag
                          addStopMarker(marker)

                          val distance = distancebtwlatlon(busLatitude, stop.position.latitude, busLongitude, stop.position.longitude, 0.0,0.0)
                          // The stop joins the bounds only within 225 of the bus. Otherwise the
                          // camera falls back to a level-15 zoom on the current position.
                          if (distance < 225f)
                          {
                              coordinates.add(stop.position)
                              safe = true
                          }
                          val config: FeatureConfig = MemCache.getFeatureConfig()

                          // The feature flag decides whether anything is drawn toward the stop. A
                          // route is requested beyond 0.25, and a straight line is drawn when
                          // closer.
                          if(config.isPlineNextEnabled() && distance >= 0.25f)
                          {
                              presenter!!.discoverWayPointsToTarget(
                                  getCurrentLatLng(),
                                  stop.position.latitude, stop.position.longitude,
                                  LatLng(0.0,0.0),"-1",true,false)

                          }
                          else if(MemCache.getFeatureConfig().isPlineNextEnabled())
                          {
                              val  currentLatLng = getCurrentLatLng()
                              drawLineBetween(currentLatLng,stop.position)
                          }
                      }
                  }

                  val builder = buildBounds(coordinates)
                  val padding = Utils.dp2px(50)
                  var update = CameraUpdateFactory.newLatLngBounds(builder, padding)
                  if(!safe)
                    update = CameraUpdateFactory.newLatLngZoom(getCurrentLatLng(), 15f)
                  map!!.animateCamera(update)

              }

            }

        }

    }

}
