/*
 * Picks a place. Typed text is debounced and sent to the autocomplete provider, predictions return
 * through onPlacePredictionApiSuccess into the dropdown, and the chosen place ends in sendResult.
 * Without the map, a successful autocomplete returns at once. With SHOULD_SHOW_MAP, the place is
 * shown as a pin, the camera's resting target is looked up as an address, and only the done button
 * returns. onStart validates session tokens and loads configs before onResume attaches the
 * watcher, and onPause detaches it and cancels pending queries. Both back and a result call
 * presenter.clearResources first.
 */
package `in`.redbus.android.places

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.lorralin.mapsdk.gmapautocomplete.provider.AutoAccessProviderImpl
import com.lorralin.mapsdk.gmapautocomplete.provider.GeoAddressAccessProviderImpl
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.places.PlacesPresenter
import `in`.redbus.android.data.objects.places.PredictionsItem
import `in`.redbus.android.databinding.ActivityPlacesAutoCompleteBinding
import `in`.redbus.android.places.adapter.PlacesAutoCompleteAdapter
import `in`.redbus.android.places.adapter.PlacesData

/**
 * Place search opened through Navigator.navigateToPlacesSearch: suggestions while typing, the
 * picked place (or, with SHOULD_SHOW_MAP, the place under the map pin) is returned as
 * PLACE_AUTO_COMPLETE_DATA with RESULT_OK.
 */
class PlacesAutoComplete : AppCompatActivity(), PlacesAutoCompleteContract.view, View.OnClickListener,
    OnMapReadyCallback {

    lateinit var binding: ActivityPlacesAutoCompleteBinding
    lateinit var presenter: PlacesAutoCompleteContract.Presenter
    private lateinit var adapter: PlacesAutoCompleteAdapter
    /**
     * Shared with the adapter and refilled in place, so the adapter shows new predictions after
     * notifyDataSetChanged.
     */
    private val places = ArrayList<PlacesData>()
    private var googleMap: GoogleMap? = null
    private var showMap = false
    /**
     * Used only to delay queries; all pending posts are dropped on each keystroke and in onPause.
     */
    private val queryHandler = Handler(Looper.getMainLooper())

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Same rule as the ride screen's search: at least four characters, sent after a 300 ms pause.
            queryHandler.removeCallbacksAndMessages(null)
            val query = s?.toString().orEmpty()
            // Four spaces reach length 4 but are blank, so nothing is sent. Text cut below four
            // characters sends nothing, and the earlier pending query has already been cancelled.
            if (query.isNotBlank() && query.length >= 4) {
                queryHandler.postDelayed({ AutoAccessProviderImpl.getInstance().processPlacesQuery(query) }, 300)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlacesAutoCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read before the presenter is built, because the presenter takes this flag.
        showMap = intent.getBooleanExtra("SHOULD_SHOW_MAP", false)
        presenter = PlacesPresenter(showMap, this)
        adapter = PlacesAutoCompleteAdapter(this, R.layout.auto_complete_list_item, places)
        binding.autocomplete.setAdapter(adapter)
        binding.autocomplete.onItemClickListener = PlaceSuggestionClickListener(this)
        binding.backicon.setOnClickListener(this)
        binding.clearautocompletefield.setOnClickListener(this)
        binding.currentlocation.setOnClickListener(this)
        binding.done.setOnClickListener(this)
        if (showMap) {
            val mapFragment = SupportMapFragment.newInstance()
            // onMapReady runs later, so googleMap stays null until then and displayLocation does
            // nothing before it.
            supportFragmentManager.beginTransaction().replace(R.id.mapwrapper, mapFragment).commit()
            mapFragment.getMapAsync(this)
        } else {
            binding.mapwrapper.visibility = View.GONE
            binding.imgvwMapMarker.visibility = View.GONE
            binding.done.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, before onResume attaches the watcher, so tokens and configs are
        // ready before any query.
        AutoAccessProviderImpl.getInstance().autoCompleteSessionTokenValidation()
        AutoAccessProviderImpl.getInstance().setPlacesConfig(presenter.getRBAutoCompleteConfig())
        GeoAddressAccessProviderImpl.getInstance().geoAddressSessionTokenValidation()
        GeoAddressAccessProviderImpl.getInstance().setGeoAddressConfig(presenter.getRbMapsGeoAddressConfig())
    }

    override fun onResume() {
        super.onResume()
        // Attached here and detached in onPause, so the watcher is registered once per visible
        // period and nothing is posted while paused.
        binding.autocomplete.addTextChangedListener(textWatcher)
    }

    override fun onPause() {
        super.onPause()
        binding.autocomplete.removeTextChangedListener(textWatcher)
        queryHandler.removeCallbacksAndMessages(null)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // The pin sits in the middle of the map: where the map comes to rest is the chosen place.
        map.setOnCameraIdleListener { presenter.getAddressForLocation(map.cameraPosition.target, true) }
        presenter.getUserLocation(true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backicon -> onBackPressed()
            R.id.clearautocompletefield -> binding.autocomplete.setText("")
            R.id.currentlocation -> presenter.getUserLocation(true)
            // When the presenter has no selected place, the done button does nothing.
            R.id.done -> presenter.getSelectedPlaceDetails()?.let { sendResult(it) }
        }
    }

    override fun onBackPressed() {
        // Releases resources and sets the cancel result, then lets the default handling finish the
        // activity.
        presenter.clearResources()
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    private fun sendResult(data: PlaceAutoCompleteData) {
        presenter.clearResources()
        setResult(Activity.RESULT_OK, Intent().putExtra("PLACE_AUTO_COMPLETE_DATA", data))
        finish()
    }

    override fun onAutoCompleteSuccess(data: PlaceAutoCompleteData) {
        // With a map the place is pinned first and returned from the done button.
        if (!showMap) sendResult(data)
    }

    override fun setaddress(data: PlaceAutoCompleteData) {
        // The watcher is detached while the address is written, so this text does not start a new
        // prediction query. Passing false to setText also stops the dropdown from filtering.
        binding.autocomplete.removeTextChangedListener(textWatcher)
        binding.autocomplete.setText(data.address, false)
        binding.autocomplete.addTextChangedListener(textWatcher)
    }

    override fun showPinInMaps(data: PlaceAutoCompleteData) {
        // Only moves the camera; the camera-idle listener then looks up the address of the new
        // target.
        displayLocation(LatLng(data.loc.lat, data.loc.lng))
    }

    override fun errorGettingTheAddressOfLocation() {}

    override fun onAutoCompleteApiFail() {}

    override fun onPlacePredictionApiSuccess(predictions: MutableList<PlacesData>) {
        places.clear()
        places.addAll(predictions)
        adapter.notifyDataSetChanged()
        // The list is cleared even when there are no predictions, so old suggestions go away, but
        // the dropdown is opened only when there are results.
        if (predictions.isNotEmpty()) binding.autocomplete.showDropDown()
    }

    override fun onPlacePredictionApiFail() {}

    override fun displayLocation(latLng: LatLng) {
        // Zoom 16, animated; with no map this does nothing.
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
    }

    override fun getContext(): Context = this

    override fun onPredictedPlaceApiSuccess(predictions: MutableList<PredictionsItem>?) {}
}
