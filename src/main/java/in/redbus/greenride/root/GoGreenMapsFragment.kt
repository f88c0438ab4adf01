/*
 * Hosts a child map fragment, requests its map once the activity is created, styles it when ready
 * and then notifies a consumer held in the companion object. Callers draw markers and route
 * polylines through the two synchronized public methods, and each of them clears the map first.
 * Polyline taps go to the same consumer. The factory stores the draggable flag and an optional
 * zoom in the arguments bundle. The consumer must be set before the map becomes ready or a line is
 * tapped, or the lateinit access throws.
 */
package `in`.redbus.greenride.root

import android.os.Bundle
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline

import `in`.redbus.android.greenride.R
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.greenride.models.DetailPolylineData
import `in`.redbus.greenride.root.GoGreenMap.GoGreenMapConsumer
import `in`.redbus.greenride.utils.getPolyLineOptions
import `in`.redbus.greenride.utils.MarkerAnimation

class GoGreenMapsFragment : Fragment(), OnMapReadyCallback , GoogleMap.OnPolylineClickListener{

    /**
     * Assigned only in onMapReady; the public drawing methods check isInitialized, but getMap and
     * the private helpers assume it is already set.
     */
    private lateinit var googleMap :GoogleMap

    /**
     * The child map fragment can only be found after onCreateView has inflated the layout, so map
     * setup waits for this callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initMap()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(`in`.redbus.greenride.R.layout.go_green_fragment_maps, container, false)
    }

    companion object {
        /**
         * Keys under which the factory stores its options in the arguments bundle.
         */
        private const val ISDRAGGABLE = "ISDRAGGABLE"
        private const val ISPOLYLINE_REQUIRED = "ISPOLYLINE_REQUIRED"
        private const val ZOOM_LEVEL = "ZOOM_LEVEL"
        /**
         * Lives in the companion, so one consumer is shared by every instance, and the latest call
         * to getPolyLineMap or setMapConsumer replaces it.
         */
        private lateinit var mapsconsumer: GoGreenMapConsumer

        fun getPolyLineMap(maps: GoGreenMapConsumer, isPolyLineRequired: Boolean = true, isDraggable: Boolean = false, zoomlevel : Float = 0.0f) =
                GoGreenMapsFragment().also {
                    mapsconsumer = maps
                    it.arguments = Bundle().apply {
                        putBoolean(ISPOLYLINE_REQUIRED, isPolyLineRequired)
                        putBoolean(ISDRAGGABLE, isDraggable)
                        // ZOOM_LEVEL is stored only when positive; with the 0.0f default the key
                        // is absent and later reads fall back to 0.0f, meaning no fixed zoom.
                        if(zoomlevel > 0.0f)
                        putFloat(ZOOM_LEVEL, zoomlevel)
                    }
                }

        fun setMapConsumer(maps: GoGreenMapConsumer) {
            mapsconsumer = maps
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // A missing style resource leaves the default map style, and the consumer is still
        // notified afterwards.
        try {
            googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            context!!, R.raw.style_json))
        } catch (e: Resources.NotFoundException) {
            // Resources not found 
        }

        googleMap.uiSettings.isIndoorLevelPickerEnabled = false
        // From here on the consumer may call the drawing methods without hitting the
        // uninitialised-map check.
        mapsconsumer.onMapReady()
    }

    private fun addMarker(marker: MarkerOptions) {
        val movingMarker = googleMap.addMarker(marker)!!
        movingMarker.showInfoWindow()
        animateMarker(movingMarker)
    }

    private fun addMarkers(markers:List<MarkerOptions>) {
        markers.forEach { marker ->
            googleMap.addMarker(marker)!!.showInfoWindow()

        }
    }

    /**
     * The jump puts the target in place, so the animation that follows only changes zoom to 16.
     */
    private fun animateCamera(location:LatLng){
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(location))
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(getCameraPositionWithBearing(location)))
    }

    private fun animateMarker(marker: Marker) {
        // The target is built from the marker's own current position.
        val lng = LatLng(marker.position.latitude, marker.position.longitude)
        animateCamera(lng)
        MarkerAnimation.changePositionSmoothly(marker,lng)
    }


    private fun focusToLocation(markeroptions:List<MarkerOptions>, isDraggable: Boolean, heightInPixels:Int, widthInPixels:Int) {
        // Returns before adding any marker when the map is not ready or the fragment is not
        // visible.
        if(!this::googleMap.isInitialized )
           return
        if (!isVisible)
            return
            // Only called with a non-empty list, which matters because LatLngBounds.Builder.build
            // throws when nothing was included.
            val builder = LatLngBounds.Builder()
            markeroptions.forEach { marker ->
                val localmarker = googleMap.addMarker(marker)!!
                localmarker.showInfoWindow()
                localmarker.isDraggable = isDraggable
                builder.include(localmarker.position)
            }

        // Supplies the width, height and padding passed to newLatLngBounds so all markers fit the
        // given pixel area.
        val density = RpoolUtils.getMapDisplayData(requireContext(), heightInPixels, widthInPixels)
        val cameracBounds = CameraUpdateFactory.newLatLngBounds(builder.build(),density.width,density.height,density.padding)
        googleMap.animateCamera(cameracBounds)
        }


    /**
     * Sets only target and zoom 16, so bearing and tilt stay at their default of 0.
     */
    private fun getCameraPositionWithBearing(latLng: LatLng): CameraPosition {
        return CameraPosition.Builder()
                .target(latLng)
                .zoom(16f)
                .build()


    }

    /**
     * Adds one polyline per entry in input order. Dashed entries get a repeating 10 px dash and 8
     * px gap pattern.
     */
    private fun getPolyline(detailsPolyline: List<DetailPolylineData>): List<Polyline> {
        val listPolyLines = arrayListOf<Polyline>()
        for (detailPolylineData in detailsPolyline) {
            val polyLineOptions = detailPolylineData.getPolyLineOptions()
            val polyline = googleMap.addPolyline(polyLineOptions)

            if (detailPolylineData.isDashedPoly) {
                val dashWidth = 10f
                val dashGap = 8f
                polyline.pattern = listOf(Dash(dashWidth), Gap(dashGap))
            }
            listPolyLines.add(polyline)
        }
        // The click listener is registered only when at least one line was drawn.
        if(detailsPolyline.size > 0)
            googleMap.setOnPolylineClickListener(this)

        return listPolyLines
    }

    private fun initMap() {
        // The cast throws if the layout holds no SupportMapFragment with id map; onMapReady
        // arrives later.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Clears earlier markers and lines, fits the camera to the new markers, then may re-centre at
     * a fixed zoom. An explicit zoomlevel above 0 wins over the argument. For example, zoomlevel 0
     * with a stored ZOOM_LEVEL of 14 gives zoom 14, centred on the middle of the markers' bounds,
     * replacing the fit animation.
     */
    @Synchronized
    public fun addMarkersAndPolyLineToGoogleMap(markeroptions:List<MarkerOptions>,
                                                polylines: List<DetailPolylineData>, zoomlevel: Float = 0.0f, heightInPixels:Int = 0, widthInPixels:Int = 0): List<Polyline> {
        // error throws IllegalStateException, unlike focusedMarkerToGoogleMap, which just returns.
        if (!this::googleMap.isInitialized) {
            error("Map is not intialized")
        }
        googleMap.clear()
        if (markeroptions.isNotEmpty()) {
            val isdragg =  requireArguments().getBoolean(ISDRAGGABLE)
            focusToLocation(markeroptions, isdragg,heightInPixels,widthInPixels)
            val zoom = if (zoomlevel > 0.0f) zoomlevel else requireArguments().getFloat(ZOOM_LEVEL, 0.0f)
            if (zoom > 0.0f && isVisible) {
                val center = LatLngBounds.builder().apply { markeroptions.forEach { include(it.position) } }.build().center
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, zoom))
            }
        }
        return getPolyline( polylines)

    }
    /**
     * Draws the lines first, then the focused marker with the camera moved to it at zoom 16, then
     * the other markers with their info windows open. Returns quietly when the fragment is
     * detached or the map is not ready.
     */
    @Synchronized
    public fun focusedMarkerToGoogleMap(focusedMarker: MarkerOptions, markeroptions: List<MarkerOptions>, polylines: List<DetailPolylineData>) {
        if(!isAdded)
            return

        if (!this::googleMap.isInitialized)
            return
        googleMap.clear()
        getPolyline(polylines)
        val builder = LatLngBounds.Builder()
        builder.include(focusedMarker.position)
        addMarker(focusedMarker)
        addMarkers(markeroptions)
    }



    public fun getMap(): GoogleMap {
        return googleMap
    }

    /**
     * Hands the tapped line to the shared consumer.
     */
    override fun onPolylineClick(polyline: Polyline) {
        mapsconsumer.onPolylineSelected(polyline)
    }
}
