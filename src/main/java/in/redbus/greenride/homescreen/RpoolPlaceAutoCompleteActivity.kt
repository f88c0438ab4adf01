/*
 * Runs a place-picking screen. Typed queries of four or more characters are debounced and sent to
 * an autocomplete provider, and its predictions fill a list. Tapping a prediction asks a geocoding
 * provider for coordinates, and that answer finishes the activity with a PlaceAutoCompleteData
 * result. Saved home, work, other and recent addresses come from a
 * LocationAndVehicleConfigResponse in the intent and can be returned directly, each tagged with an
 * address-type code. An unset home or work entry opens a nested search whose result is shown,
 * stored back into the config and handed to a presenter to save.
 */
package `in`.redbus.greenride.homescreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.lorralin.mapsdk.gmapautocomplete.builder.AddressGeoCodeBuilder
import com.lorralin.mapsdk.gmapautocomplete.builder.AutoBuilder
import com.lorralin.mapsdk.gmapautocomplete.data.AutoModel
import com.lorralin.mapsdk.gmapautocomplete.data.GeoAddressModel
import com.lorralin.mapsdk.gmapautocomplete.listener.geoAddressUpdateListener
import com.lorralin.mapsdk.gmapautocomplete.listener.placeAutocompleteListener
import com.lorralin.mapsdk.gmapautocomplete.provider.AutoAccessProviderImpl
import com.lorralin.mapsdk.gmapautocomplete.provider.GeoAddressAccessProviderImpl

import `in`.redbus.android.data.objects.places.PlacesPresenter
import `in`.redbus.android.data.objects.places.PredictionsItem
import `in`.redbus.android.data.objects.places.StructuredFormatting
import `in`.redbus.android.data.objects.places.Substring
import `in`.redbus.android.data.objects.reststops.Location
import `in`.redbus.android.data.objects.wheels.HomeOfficeAddress
import `in`.redbus.android.data.objects.wheels.RecentSearchAddress
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.navigate.Navigator
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.places.PlaceAutoCompleteData
import `in`.redbus.android.places.PlacesAutoCompleteContract
import `in`.redbus.android.places.adapter.PlacesData
import `in`.redbus.android.util.L
import `in`.redbus.android.util.animations.RBAnimationUtils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.LocationAndVehicleConfigResponse

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList
import java.util.concurrent.TimeUnit
import android.widget.TextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.ViewGroup

/**
 * Acts as the view for both places contracts, the click callback for the prediction adapter, and
 * the listener for autocomplete and geocode results; every path that picks a location ends in
 * sendLocationData, which sets the result and finishes.
 */
class RpoolPlaceAutoCompleteActivity : AppCompatActivity(), PlacesAutoCompleteContract.view,
    PlaceAutoCompleteGreenAdapter.PlaceAutoCompleteGreenAdapterCallBack, View.OnClickListener, View.OnTouchListener,
    placeAutocompleteListener, geoAddressUpdateListener {


    /**
     * Created in initializePlacePredictionRecyclerView; must exist before any prediction callback
     * arrives, since lateinit access before then throws.
     */
    private lateinit var placesAutoCompleteAdapter: PlaceAutoCompleteGreenAdapter
    /**
     * Only used here to call clearResources when back is pressed.
     */
    private lateinit var presenter: PlacesAutoCompleteContract.Presenter
    /**
     * Receives home/work addresses picked through the nested search so they can be created or
     * updated.
     */
    private lateinit var placeAutoCompleterContract: PlaceAutoCompleteGreenContract.Presenter
    /**
     * Stays null when the intent lacks EXTRA_LOCATION_CONFIG; then saved sections are not filled
     * and home/work taps do nothing.
     */
    private var locationAndVehicleConfigResponse: LocationAndVehicleConfigResponse? = null
    /**
     * Holds the latest qualifying query; the debounce chain in addDebounceForUserInput consumes
     * it.
     */
    private val userInput: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Owns the debounce subscription and is disposed in onDestroy so no query fires after the
     * activity is gone.
     */
    private val disposable = CompositeDisposable()
    /**
     * Taken from EXTRA_LATLONG_DEFAULT_DATA, falling back to (0.0, 0.0) when that extra is missing
     * or is not a LatLng.
     */
    private var latlongBounce: LatLng? = null

    companion object {
        const val PLACE_AUTO_COMPLETE_DATA = "PLACE_AUTO_COMPLETE_DATA"
        /**
         * The result extra carries one of HOME, WORK, OTHER or RECENT_SEARCH_ADDRESS so the caller
         * knows which section the location came from.
         */
        const val EXTRA_HOME_WORK_OR_OTHER_SELECTED = "EXTRA_HOME_WORK_OR_OTHER_SELECTED"
        const val EXTRA_LATLONG_DEFAULT_DATA = "EXTRA_LATLONG_DEFAULT_DATA"
        const val EXTRA_LOCATION_CONFIG = "EXTRA_LOCATION_CONFIG"
        const val HOME = 0
        const val WORK = 1
        const val OTHER = 2
        const val RECENT_SEARCH_ADDRESS = 3
        /**
         * Request codes for the nested search opened from onClick; onActivityResult matches them
         * to decide whether home or office is updated.
         */
        const val REQUEST_HOME_LOCATION = 0x2
        const val REQUEST_OFFICE_LOCATION = 0x3
    }


    /**
     * Attached in onResume and removed in onPause, so queries only flow while the screen is in the
     * foreground.
     */
    private val textwatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Only non-blank text of at least four characters becomes a query: "Ban" keeps the
            // saved locations visible, while "Bang" is emitted and switches to predictions.
            if (!s.isNullOrBlank() && s.length >= 4) {
                userInput.onNext(s.toString())
                // Switches views only when the prediction list is hidden, so each further
                // keystroke does not rerun the collapse animation.
                if (rv_predicted_places.visibility == View.GONE) {
                    togglePredictedLocationWithSavedLocations(false)
                }
            } else {
                togglePredictedLocationWithSavedLocations(true)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }



    /**
     * Views must be inflated before handleIntentAndUpdateData writes into them, and the debounce
     * chain must exist before the watcher (added in onResume) starts emitting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_green_place_autocomplete)
        presenter = PlacesPresenter(false, this)
        placeAutoCompleterContract = PlaceAutoCompleteGreenPresenter()
        handleIntentAndUpdateData()
        addDebounceForUserInput()
        initializePlacePredictionRecyclerView()
        backicon.setOnClickListener(this)
        autocomplete.setOnTouchListener(this)
        ll_home_address_container.setOnClickListener(this)
        ll_work_address_container.setOnClickListener(this)
        // A REQUEST_CODE extra of exactly 1 selects the destination hint; any other value,
        // including a missing extra, shows the origin hint.
        if (intent.getIntExtra("REQUEST_CODE", 0)==1){
            autocomplete.hint = getString(R.string.search_off_dest)

        }else{
            autocomplete.hint = getString(R.string.from_places)
        }
        // Home and work rows are shown unless the caller explicitly passes false.
        if (intent.getBooleanExtra("SHOW_HOME_WORK_ADDRESS", true)){
            ll_home_address_container.visibility = View.VISIBLE
            ll_work_address_container.visibility = View.VISIBLE
            view_address.visibility = View.VISIBLE
        }else{
            ll_home_address_container.visibility = View.GONE
            ll_work_address_container.visibility = View.GONE
            view_address.visibility = View.GONE

        }


    }

    /**
     * Reads both optional extras and, when a config is present, fills every saved-address section
     * from it.
     */
    private fun handleIntentAndUpdateData() {
        val hasDefaultLatLong = intent.hasExtra(EXTRA_LATLONG_DEFAULT_DATA)
        latlongBounce = hasDefaultLatLong.ternary(intent.extras?.getParcelable(EXTRA_LATLONG_DEFAULT_DATA) as? LatLng)
        if (latlongBounce == null) latlongBounce = LatLng(0.0, 0.0)
        if (intent.hasExtra(EXTRA_LOCATION_CONFIG))
            locationAndVehicleConfigResponse =
                intent.extras?.getParcelable<LocationAndVehicleConfigResponse>(EXTRA_LOCATION_CONFIG) as? LocationAndVehicleConfigResponse
        locationAndVehicleConfigResponse?.let {
            updateHomeAddress(it.homeAddress)
            updateOfficeAddress(it.officeAddress)
            updateOtherSavedLocations(it.otherAddress)
            updateRecentSearchedLocations(it.recentSearchedAddress)
        }
    }


    /**
     * A null address leaves the row's existing layout text unchanged.
     */
    private fun updateHomeAddress(homeAddress: HomeOfficeAddress?) {
        homeAddress?.let {
            tv_home_address?.text = homeAddress.addressDetails
        }
    }

    private fun updateOfficeAddress(officeAddress: HomeOfficeAddress?) {
        officeAddress?.let {
            tv_work_address?.text = officeAddress.addressDetails
        }

    }

    /**
     * Inflates one row per saved "other" address into ll_saved_location_container, each tagged
     * with its list position for the shared click listener.
     */
    private fun updateOtherSavedLocations(otherAddress: List<HomeOfficeAddress>?) {
        // One listener serves all rows; it reads the row's tag back as an index into otherAddress,
        // and an out-of-range index is only logged.
        val onOtherAddressHolderClick = View.OnClickListener { view ->
            otherAddress?.let {
                if (otherAddress.isNotEmpty()) {
                    try {
                        val index: Int = view.tag as Int
                        val address = otherAddress.get(index)
                        sendDataOnOtherAddressClick(address)
                    } catch (e: IndexOutOfBoundsException) {
                        L.e(e)
                    }
                }
            }
        }
        otherAddress?.let {
            // Caps the section at five rows: with seven addresses only indexes 0 to 4 are
            // inflated, so any tag read back stays below 5.
            otherAddress.take(5).forEachIndexed { index, address ->
                val otherAddressContainer: View? =
                    LayoutInflater.from(this)
                        .inflate(R.layout.adapter_place_autocomplete_green, null)
                otherAddressContainer?.tag = index
                otherAddressContainer?.findViewById<AppCompatTextView>(R.id.tv_name)?.text =
                    address.addressDetails.substringBefore(",")
                otherAddressContainer?.findViewById<AppCompatTextView>(R.id.tv_description)?.text =
                    address.addressDetails.substringAfter(",")
                otherAddressContainer?.setOnClickListener(onOtherAddressHolderClick)
                // Hides the divider on the last visible row: index 4 when there are five or more
                // addresses, otherwise size - 1 (index 2 for three addresses).
                if (index == 4 || index == otherAddress.size - 1) otherAddressContainer?.findViewById<View>(R.id.tv_divider)?.setVisibility(
                    View.GONE
                )
                ll_saved_location_container.addView(otherAddressContainer)
            }
        }
        // The section header is made visible on every call, including when otherAddress is null.
        text_other_saved_loc.visibility = View.VISIBLE
    }

    /**
     * Returns before touching views when the list is null or empty, so the recent-search header
     * stays hidden in that case.
     */
    private fun updateRecentSearchedLocations(recentAddress: List<RecentSearchAddress>?) {
        if (recentAddress.isNullOrEmpty())
            return
        // Same tag-to-index scheme as the saved-address rows; every recent row reports
        // RECENT_SEARCH_ADDRESS as its type.
        val onRecentSearchedAddressHolderClick = View.OnClickListener { view ->
            recentAddress?.let {
                if (recentAddress.isNotEmpty()) {
                    try {
                        val index: Int = view.tag as Int
                        val address = recentAddress.get(index)
                        sendDataOnRecentAddressClick(address,RECENT_SEARCH_ADDRESS)
                    } catch (e: IndexOutOfBoundsException) {
                        L.e(e)
                    }
                }
            }
        }
        // Unlike the saved-address section, every recent entry gets a row and no divider is
        // hidden.
        recentAddress.forEachIndexed { index, address ->
            val recentSearchAddressContainer: View? =
                LayoutInflater.from(this)
                    .inflate(R.layout.adapter_place_autocomplete_green, null)
            recentSearchAddressContainer?.tag = index
            recentSearchAddressContainer?.findViewById<AppCompatTextView>(R.id.tv_name)?.text =
                address.addressName
            recentSearchAddressContainer?.findViewById<AppCompatTextView>(R.id.tv_description)?.text =
                address.addressDetails
            recentSearchAddressContainer?.setOnClickListener(onRecentSearchedAddressHolderClick)
            ll_recent_search_container.addView(recentSearchAddressContainer)

        }
        text_recent_search_location.visibility = View.VISIBLE
    }

    /**
     * The adapter starts empty; prediction callbacks fill it later, and the grey divider is
     * applied only when the drawable resolves.
     */
    private fun initializePlacePredictionRecyclerView() {
        placesAutoCompleteAdapter = PlaceAutoCompleteGreenAdapter(ArrayList(), this)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        val dividerItemDecoration =
            DividerItemDecoration(this, RecyclerView.VERTICAL)
        val drawable =
            ContextCompat.getDrawable(this, R.drawable.divider_view_grey)
        drawable?.let { dividerItemDecoration.setDrawable(it) }
        rv_predicted_places.layoutManager = layoutManager
        rv_predicted_places.addItemDecoration(dividerItemDecoration)
        rv_predicted_places.adapter = placesAutoCompleteAdapter
    }

    /**
     * Waits 300 ms after the last emission before querying, so typing "Banga" then "Bangal" within
     * that window sends only "Bangal"; the map's return value is discarded because results arrive
     * through placeResultUpdate.
     */
    private fun addDebounceForUserInput() {
        disposable.add(
            userInput.debounce(
                300,
                TimeUnit.MILLISECONDS
            )
                .map { AutoAccessProviderImpl.getInstance().processPlacesQuery(it) }
                .subscribe()
        )
    }

    /**
     * Only RESULT_OK from the nested search updates anything; a cancelled search leaves home and
     * work as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            updateAddressFromResult(requestCode, data)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back finishes with RESULT_CANCELED and no data.
            `in`.redbus.android.greenride.R.id.backicon -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            `in`.redbus.android.greenride.R.id.ll_home_address_container -> {
                // Without a config neither home nor work taps react.
                locationAndVehicleConfigResponse?.let {
                    if (it.homeAddress != null) {
                        convertToPlaceAutoCompleteDataAndSend(it.homeAddress, HOME)
                    } else {
                        // No saved home yet, so a search is opened for it; its result comes back
                        // in onActivityResult under REQUEST_HOME_LOCATION.
                        Navigator.navigateToPlacesSearch(
                            getContext(),
                            REQUEST_HOME_LOCATION,
                            true
                        )
                    }
                }
            }
            `in`.redbus.android.greenride.R.id.ll_work_address_container -> {
                locationAndVehicleConfigResponse?.let {
                    if (it.officeAddress != null) {
                        convertToPlaceAutoCompleteDataAndSend(it.officeAddress, WORK)
                    } else {
                        Navigator.navigateToPlacesSearch(
                            getContext(),
                            REQUEST_OFFICE_LOCATION,
                            true
                        )
                    }
                }
            }
        }

    }

    private fun convertToPlaceAutoCompleteDataAndSend(address: HomeOfficeAddress?, addressType: Int) {
        address?.let {
            sendLocationData(PlaceAutoCompleteData(
                    Location(lng = address.long.toDouble(), lat = address.lat.toDouble()),
                    address.addressDetails,
                    address.addressDetails), addressType)
        }
    }

    /**
     * Shows the newly picked address, swaps it into the config so a later tap returns it directly,
     * and passes it to the presenter to persist.
     */
    private fun updateAddressFromResult(requestCode: Int, data: Intent?) {
        val addressDetails = data?.getParcelableExtra<PlaceAutoCompleteData>(PLACE_AUTO_COMPLETE_DATA) as PlaceAutoCompleteData
        val placeAutoCompleteData = convertPlaceAutoCompleteToHomeOfficeAddress(addressDetails)
        when (requestCode) {
            REQUEST_HOME_LOCATION -> {
                updateHomeAddress(placeAutoCompleteData)
                // The old id is read before the next line replaces homeAddress with an object
                // whose id is "", so the presenter can update the existing record rather than
                // create a new one; it is null when none was set.
                val id = locationAndVehicleConfigResponse?.homeAddress?.id
                locationAndVehicleConfigResponse?.homeAddress = placeAutoCompleteData
                saveHomeOrWorkAddress(id, addressDetails, HOME)
            }
            REQUEST_OFFICE_LOCATION -> {
                updateOfficeAddress(placeAutoCompleteData)
                val id = locationAndVehicleConfigResponse?.officeAddress?.id
                locationAndVehicleConfigResponse?.officeAddress = placeAutoCompleteData
                saveHomeOrWorkAddress(id, addressDetails, WORK)
            }
        }
    }

    private fun saveHomeOrWorkAddress(id: String?, address: PlaceAutoCompleteData, updateFor: Int) {
        placeAutoCompleterContract.createOrUpdateTheAddress(id, address, updateFor)
    }

    /**
     * Builds a HomeOfficeAddress from a picked place, turning coordinates into strings with an
     * empty id and syncStatus 2.
     */
    private fun convertPlaceAutoCompleteToHomeOfficeAddress(add: PlaceAutoCompleteData): HomeOfficeAddress {
        return HomeOfficeAddress(
            addressDetails = add.address,
            lat = add.loc.lat.toString(),
            long = add.loc.lng.toString(),
            id = "",
            syncStatus = 2
        )
    }

    /**
     * Paired with onResume so the watcher is attached at most once per foreground period.
     */
    override fun onPause() {
        super.onPause()
        autocomplete.removeTextChangedListener(textwatcher)
    }

    /**
     * Disposing stops any pending debounced query from reaching the provider after destruction.
     */
    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * Provider session tokens are checked and configs rebuilt on each start, so both providers
     * report back to this activity instance.
     */
    override fun onStart() {
        super.onStart()
        BusEvents.gaOpenScreenWithEvdezo(this::class.java.simpleName)
        AutoAccessProviderImpl.getInstance().autoCompleteSessionTokenValidation()
        AutoAccessProviderImpl.getInstance().setPlacesConfig(getAutoConfig())
        GeoAddressAccessProviderImpl.getInstance().geoAddressSessionTokenValidation()
        GeoAddressAccessProviderImpl.getInstance().setGeoAddressConfig(getGeoAddress())
    }

    override fun onResume() {
        super.onResume()
        autocomplete.addTextChangedListener(textwatcher)
    }

    /**
     * Only ACTION_UP is inspected; returning true consumes the clearing tap, while false lets the
     * field handle every other touch normally.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            // Tapping the right-hand drawable clears the query
            if (event.rawX >= autocomplete.right - autocomplete.compoundDrawables[2].bounds.width()) {
                // Setting empty text fires the watcher, which shows the saved-locations view
                // again.
                autocomplete.setText("")
                return true
            }
        }
        return false
    }


    /**
     * Called by the adapter when a prediction is tapped; the geocoder's answer arrives in
     * onGeoAddressUpdate, which finishes the screen.
     */
    override fun onPlacesClick(placeName: String) {
        if (!placeName.isNullOrEmpty()) {
            GeoAddressAccessProviderImpl.getInstance().callGeoAddressApi(placeName)
        }
    }

    /**
     * A null or empty prediction list leaves the adapter showing whatever it had before.
     */
    override fun onPredictedPlaceApiSuccess(predictions: MutableList<PredictionsItem>?) {
        if (!predictions.isNullOrEmpty())
            placesAutoCompleteAdapter.updateData(ArrayList(predictions))
    }

    /**
     * Returns this activity, which Navigator uses as its context for the nested search.
     */
    override fun getContext(): RpoolPlaceAutoCompleteActivity {
        return this
    }

    /**
     * Defaults to RECENT_SEARCH_ADDRESS, so geocoded predictions are reported with that type;
     * setResult must come before finish for the caller to receive it.
     */
    private fun sendLocationData(data: PlaceAutoCompleteData?, addressType : Int = RECENT_SEARCH_ADDRESS) {
        val intent = Intent()
        intent.putExtra(PLACE_AUTO_COMPLETE_DATA, data)
        intent.putExtra(EXTRA_HOME_WORK_OR_OTHER_SELECTED, addressType)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showPinInMaps(data: PlaceAutoCompleteData) {}


    /**
     * Feature flags come from MemCache and fall back to false or an empty list when no feature
     * config is loaded; the listener routes results to placeResultUpdate.
     */
    private fun getAutoConfig() = AutoBuilder.Builder()
        .gMap(MemCache.getFeatureConfig()?.isCallGmaps?: false)
        .radius(500)
        .businessUnit("RIDES")
        .googleKey("YOUR_GOOGLE_API_KEY")
        .os("Android")
        .channelName("MOBILE_APP")
        .configCodeList(MemCache.getFeatureConfig()?.getrbmapFallBackCodeList() ?:ArrayList())
        .configFallBackGMap(MemCache.getFeatureConfig()?.getrbmapSwitchToGmap() ?: false)
        .hmacSecretKey("YOUR_HMAC_SECRET_KEY")
        .listener(this@RpoolPlaceAutoCompleteActivity)
        .build()

    /**
     * Built the same way as the autocomplete config, but results go to onGeoAddressUpdate and
     * onGeoAddressError.
     */
    private fun getGeoAddress() = AddressGeoCodeBuilder.Builder()
        .gMap(MemCache.getFeatureConfig()?.isCallGmaps?:false)
        .businessUnit("RIDES")
        .googleKey("YOUR_GOOGLE_API_KEY")
        .configCodeList(MemCache.getFeatureConfig()?.getrbmapFallBackCodeList() ?:ArrayList())
        .configFallBackGMap(MemCache.getFeatureConfig()?.getrbmapSwitchToGmap() ?: false)
        .os("Android")
        .channelName("MOBILE_APP")
        .hmacSecretKey("YOUR_HMAC_SECRET_KEY")
        .listener(this@RpoolPlaceAutoCompleteActivity)
        .build()

    /**
     * Clears the presenter first; the default back handling then finishes with the activity's
     * default RESULT_CANCELED.
     */
    override fun onBackPressed() {
        presenter.clearResources()
        super.onBackPressed()
    }

    /**
     * Converts the provider's predictions into PredictionsItem objects for the adapter, defaulting
     * missing main and secondary text to "".
     */
    override fun placeResultUpdate(autocompleteData: AutoModel?) {
        val predictionList = arrayListOf<PredictionsItem>()
        var substringList : MutableList<Substring>?
        autocompleteData?.let {
            autocompleteData.predictions?.let { list->
                for (prdictData in list){
                    // A fresh list per prediction keeps one item's highlighted ranges from
                    // appearing on the next.
                    substringList = arrayListOf()
                    prdictData.structuredFormatting.mainTextMatchedSubstring?.let { list ->
                        list.map { substringData ->
                            substringList?.add(Substring(substringData.length ,substringData.offset))
                        }
                    }

                    // Each item gets the converted matched ranges, or an empty list when the
                    // prediction has none.
                    predictionList.add(
                        PredictionsItem(
                            description = prdictData.description ,
                            structuredFormatting = StructuredFormatting(
                                prdictData.structuredFormatting.secondaryText?:"",
                                prdictData.structuredFormatting.mainText?:"",
                                substringList as List<Substring>
                            ),
                            placeId = prdictData.placeId,
                            types = prdictData.types
                        )
                    )
                }
            }
        }
        // An empty conversion, including a null model, leaves the current list untouched.
        if (predictionList.isNotEmpty()) {
            placesAutoCompleteAdapter.updateData(ArrayList(predictionList))
        }
    }

    override fun displayLocation(latLng: LatLng) {}

    /**
     * This callback and the ones after it up to errorGettingTheAddressOfLocation have empty
     * bodies, so these prediction and address failures change nothing on screen.
     */
    override fun onAutoCompleteSuccess(data: PlaceAutoCompleteData) {

    }

    override fun onAutoCompleteApiFail() {

    }

    override fun onPlacePredictionApiFail() {

    }

    override fun onPlacePredictionApiSuccess(predictions: MutableList<PlacesData>) {

    }

    override fun placeResultError(error: Throwable?) {

    }

    override fun setaddress(data: PlaceAutoCompleteData) {

    }

    override fun errorGettingTheAddressOfLocation() {

    }

    /**
     * Only the first geocode result is used; missing coordinates become 0.0 and a missing
     * formattedAddress becomes "", and that text fills both name and address.
     */
    override fun onGeoAddressUpdate(geoAddressData: GeoAddressModel?) {
        val ltt = geoAddressData?.results?.get(0)?.geometry?.location?.lat?: 0.0
        val lng = geoAddressData?.results?.get(0)?.geometry?.location?.lng?: 0.0
        val geomtryLocation = Location(lng,ltt)
        val address = geoAddressData?.results?.get(0)?.formattedAddress?: ""
        val description = geoAddressData?.results?.get(0)?.formattedAddress?: ""
        val data = PlaceAutoCompleteData(loc = geomtryLocation, address = address, name = description)
        // No type is passed, so the result reports RECENT_SEARCH_ADDRESS.
        sendLocationData(data)

    }

    /**
     * A geocoding error is ignored and the screen stays open.
     */
    override fun onGeoAddressError(error: Throwable?) {

    }

    /**
     * The outgoing view is collapsed with an animation while the incoming one is shown
     * immediately; the attribution image follows the prediction list.
     */
    private fun togglePredictedLocationWithSavedLocations(showSavedLocations: Boolean) {
        if (showSavedLocations) {
            RBAnimationUtils.collapse(rv_predicted_places)
            img_powered_by_google.visibility = View.GONE
            scroll_view_static_locations.visibility = View.VISIBLE
        } else {
            RBAnimationUtils.collapse(scroll_view_static_locations)
            rv_predicted_places.visibility = View.VISIBLE
            img_powered_by_google.visibility = View.VISIBLE
        }
    }

    /**
     * Returns a saved "other" address tagged OTHER, parsing its string coordinates the same way as
     * home and work.
     */
    private fun sendDataOnOtherAddressClick(address: HomeOfficeAddress) {
        sendLocationData(PlaceAutoCompleteData(
            Location(lng = address.long.toDouble(),lat = address.lat.toDouble()),
            address.addressDetails, address.addressDetails),OTHER)
    }

    /**
     * Recent entries already hold numeric coordinates, and their name and details map to separate
     * fields.
     */
    private fun sendDataOnRecentAddressClick(address: RecentSearchAddress, addressType: Int) {
        sendLocationData(PlaceAutoCompleteData(
            Location(lng = address.Long,lat = address.Lat),
            address.addressName, address.addressDetails),addressType)
    }

}

// Views of activity_green_place_autocomplete, looked up by id in place of the synthetic view properties.
private val RpoolPlaceAutoCompleteActivity.autocomplete get() = findViewById<TextView>(R.id.autocomplete)
/**
 * Each access runs findViewById again, so these return null before setContentView and repeat the
 * lookup on every use.
 */
private val RpoolPlaceAutoCompleteActivity.backicon get() = findViewById<View>(R.id.backicon)
private val RpoolPlaceAutoCompleteActivity.img_powered_by_google get() = findViewById<ImageView>(R.id.img_powered_by_google)
private val RpoolPlaceAutoCompleteActivity.ll_home_address_container get() = findViewById<LinearLayout>(R.id.ll_home_address_container)
private val RpoolPlaceAutoCompleteActivity.ll_recent_search_container get() = findViewById<ViewGroup>(R.id.ll_recent_search_container)
private val RpoolPlaceAutoCompleteActivity.ll_saved_location_container get() = findViewById<ViewGroup>(R.id.ll_saved_location_container)
private val RpoolPlaceAutoCompleteActivity.ll_work_address_container get() = findViewById<LinearLayout>(R.id.ll_work_address_container)
private val RpoolPlaceAutoCompleteActivity.rv_predicted_places get() = findViewById<RecyclerView>(R.id.rv_predicted_places)
private val RpoolPlaceAutoCompleteActivity.scroll_view_static_locations get() = findViewById<View>(R.id.scroll_view_static_locations)
private val RpoolPlaceAutoCompleteActivity.text_other_saved_loc get() = findViewById<View>(R.id.text_other_saved_loc)
private val RpoolPlaceAutoCompleteActivity.text_recent_search_location get() = findViewById<TextView>(R.id.text_recent_search_location)
private val RpoolPlaceAutoCompleteActivity.tv_home_address get() = findViewById<TextView>(R.id.tv_home_address)
private val RpoolPlaceAutoCompleteActivity.tv_work_address get() = findViewById<TextView>(R.id.tv_work_address)
private val RpoolPlaceAutoCompleteActivity.view_address get() = findViewById<View>(R.id.view_address)
