/*
 * Acts as the presenter of the places screens and as the listener for both maps SDK callbacks.
 * Autocomplete results arrive in placeResultUpdate, which stores them for position lookups and
 * hands them to the view. getPlaceDetails sends a place id to the geo-address provider, whose
 * reply in onGeoAddressUpdate becomes the selected place. getUserLocation reverse-geocodes the
 * device position on a background coroutine. The selected place is the one state that the
 * geo-address path and the reverse-geocode path both write, and whichever finishes last wins.
 */
package `in`.redbus.android.data.objects.places

import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.lorralin.core.utils.data.MemCache
import com.lorralin.mapsdk.gmapautocomplete.builder.AddressGeoCodeBuilder
import com.lorralin.mapsdk.gmapautocomplete.builder.AutoBuilder
import com.lorralin.mapsdk.gmapautocomplete.data.AutoModel
import com.lorralin.mapsdk.gmapautocomplete.data.GeoAddressModel
import com.lorralin.mapsdk.gmapautocomplete.listener.geoAddressUpdateListener
import com.lorralin.mapsdk.gmapautocomplete.listener.placeAutocompleteListener
import com.lorralin.mapsdk.gmapautocomplete.provider.GeoAddressAccessProviderImpl
import `in`.redbus.android.data.objects.reststops.Location
import `in`.redbus.android.places.PlaceAutoCompleteData
import `in`.redbus.android.places.PlacesAutoCompleteContract
import `in`.redbus.android.places.adapter.PlacesData
import `in`.redbus.android.util.LocationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Place search of the places screens: suggestions from the maps SDK's autocomplete, a picked
 * suggestion geocoded to its position, and the user's position turned into an address.
 * showMapPin: the screen shows a map, so a picked place is also pinned on it.
 */
class PlacesPresenter(
    private val showMapPin: Boolean,
    private val view: PlacesAutoCompleteContract.view
) : PlacesAutoCompleteContract.Presenter, placeAutocompleteListener, geoAddressUpdateListener {

    /**
     * Replaced as a whole by each autocomplete result, so getItem positions match the list last
     * sent to the view.
     */
    private var predictions: List<PredictionsItem> = emptyList()
    private var selectedPlace: PlaceAutoCompleteData? = null
    private var addressJob: Job? = null

    /**
     * A position outside the list gives null rather than throwing; for example, pos 5 with 3
     * predictions gives null.
     */
    override fun getItem(pos: Int): PredictionsItem? = predictions.getOrNull(pos)

    override fun storeUserCurrentLocation(isUpdateUiRequired: Boolean) {
        getUserLocation(isUpdateUiRequired)
    }

    override fun getUserLocation(isUpdateUiRequired: Boolean) {
        val location = LocationUtils.getUserLocation()
        // Without a known location the view gets the error callback and no geocoding starts.
        if (location == null) {
            view.errorGettingTheAddressOfLocation()
            return
        }
        val latLng = LatLng(location.first, location.second)
        if (isUpdateUiRequired) view.displayLocation(latLng)
        getAddressForLocation(latLng, isUpdateUiRequired)
    }

    override fun getAddressForLocation(latLng: LatLng, isUpdateUiRequired: Boolean) {
        // Cancelling the previous lookup keeps a slow older geocode from overwriting selectedPlace
        // after a newer one; withContext rechecks cancellation when it returns to Main.
        addressJob?.cancel()
        addressJob = CoroutineScope(Dispatchers.Main).launch {
            val address = withContext(Dispatchers.IO) {
                // runCatching turns any Geocoder exception into null, and asking for at most 1
                // result with firstOrNull also gives null for an empty list, so both cases end in
                // the error callback.
                runCatching {
                    Geocoder(view.getContext(), Locale.getDefault())
                        .getFromLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull()
                }.getOrNull()
            }
            if (address == null) {
                view.errorGettingTheAddressOfLocation()
                return@launch
            }
            val data = PlaceAutoCompleteData(
                Location(lng = latLng.longitude, lat = latLng.latitude),
                address.featureName ?: address.getAddressLine(0).orEmpty(),
                address.getAddressLine(0).orEmpty()
            )
            // The place is stored even when isUpdateUiRequired is false, so
            // getSelectedPlaceDetails returns a location found silently.
            selectedPlace = data
            if (isUpdateUiRequired) view.setaddress(data)
        }
    }

    override fun getPlaceDetails(placeId: String) {
        // The config, whose listener is this presenter, is set on the shared provider instance
        // before every call rather than once.
        GeoAddressAccessProviderImpl.getInstance().setGeoAddressConfig(getRbMapsGeoAddressConfig())
        GeoAddressAccessProviderImpl.getInstance().callGeoAddressApi(placeId)
    }

    override fun clearResources() {
        addressJob?.cancel()
    }

    override fun getSelectedPlaceDetails(): PlaceAutoCompleteData? = selectedPlace

    /**
     * With no feature config in MemCache, Google Maps stays off, the fallback code list is empty
     * and there is no switch to Google Maps.
     */
    override fun getRbMapsGeoAddressConfig(): AddressGeoCodeBuilder = AddressGeoCodeBuilder.Builder()
        .gMap(MemCache.getFeatureConfig()?.isCallGmaps ?: false)
        .businessUnit("BUS")
        .configCodeList(MemCache.getFeatureConfig()?.getrbmapFallBackCodeList() ?: ArrayList())
        .configFallBackGMap(MemCache.getFeatureConfig()?.getrbmapSwitchToGmap() ?: false)
        .os("Android")
        .channelName("MOBILE_APP")
        .listener(this)
        .build()

    override fun getRBAutoCompleteConfig(): AutoBuilder = AutoBuilder.Builder()
        .gMap(MemCache.getFeatureConfig()?.isCallGmaps ?: false)
        .radius(500)
        .businessUnit("BUS")
        .os("Android")
        .setContext(view.getContext())
        .channelName("MOBILE_APP")
        .configCodeList(MemCache.getFeatureConfig()?.getrbmapFallBackCodeList() ?: ArrayList())
        .configFallBackGMap(MemCache.getFeatureConfig()?.getrbmapSwitchToGmap() ?: false)
        .listener(this)
        .build()

    override fun placeResultUpdate(response: AutoModel?) {
        // A null response or null predictions give an empty list; null texts become "", and each
        // matched substring is copied as Substring(length, offset).
        predictions = response?.predictions.orEmpty().map { prediction ->
            PredictionsItem(
                description = prediction.description.orEmpty(),
                structuredFormatting = StructuredFormatting(
                    prediction.structuredFormatting?.secondaryText.orEmpty(),
                    prediction.structuredFormatting?.mainText.orEmpty(),
                    prediction.structuredFormatting?.mainTextMatchedSubstring.orEmpty()
                        .map { Substring(it.length, it.offset) }
                ),
                placeId = prediction.placeId,
                types = prediction.types
            )
        }
        // The view receives two fresh mutable copies, the full items and the main and secondary
        // text pairs, so editing either one leaves predictions untouched.
        view.onPredictedPlaceApiSuccess(predictions.toMutableList())
        view.onPlacePredictionApiSuccess(predictions.map {
            PlacesData(it.structuredFormatting?.mainText.orEmpty(), it.structuredFormatting?.secondaryText.orEmpty())
        }.toMutableList())
    }

    override fun placeResultError(error: Throwable?) {
        view.onPlacePredictionApiFail()
    }

    override fun onGeoAddressUpdate(response: GeoAddressModel?) {
        // Only the first geocode result is used; a missing result or a result without a position
        // counts as a failure.
        val result = response?.results?.firstOrNull()
        val position = result?.geometry?.location
        if (result == null || position == null) {
            view.onAutoCompleteApiFail()
            return
        }
        // formattedAddress serves as both the name and the address of the place.
        val data = PlaceAutoCompleteData(
            Location(lng = position.lng, lat = position.lat),
            result.formattedAddress.orEmpty(),
            result.formattedAddress.orEmpty()
        )
        selectedPlace = data
        view.onAutoCompleteSuccess(data)
        if (showMapPin) view.showPinInMaps(data)
    }

    override fun onGeoAddressError(error: Throwable?) {
        view.onAutoCompleteApiFail()
    }
}
