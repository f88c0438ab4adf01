/*
 * Defines the two-sided place autocomplete contract: the presenter serves prediction items by
 * position, user location, reverse-geocoded addresses and place details, while the view receives
 * each outcome through success or failure callbacks and lends the presenter its Context.
 */
package `in`.redbus.android.places

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.lorralin.mapsdk.gmapautocomplete.builder.AddressGeoCodeBuilder
import com.lorralin.mapsdk.gmapautocomplete.builder.AutoBuilder
import `in`.redbus.android.data.objects.places.PredictionsItem
import `in`.redbus.android.places.adapter.PlacesData

interface PlacesAutoCompleteContract {

    interface Presenter {
        fun getItem(pos: Int): PredictionsItem?
        fun storeUserCurrentLocation(isUpdateUiRequired: Boolean)
        /**
         * Omitting the flag passes true; storeUserCurrentLocation has no default, so its callers
         * must choose.
         */
        fun getUserLocation(isUpdateUiRequired: Boolean = true)
        fun getAddressForLocation(latLng: LatLng, isUpdateUiRequired: Boolean = true)
        fun getPlaceDetails(placeId: String)
        fun clearResources()
        fun getSelectedPlaceDetails(): PlaceAutoCompleteData?
        fun getRbMapsGeoAddressConfig(): AddressGeoCodeBuilder
        fun getRBAutoCompleteConfig(): AutoBuilder
    }

    interface view {
        fun onAutoCompleteSuccess(data: PlaceAutoCompleteData)
        fun setaddress(data: PlaceAutoCompleteData)
        fun showPinInMaps(data: PlaceAutoCompleteData)
        fun errorGettingTheAddressOfLocation()
        fun onAutoCompleteApiFail()
        /**
         * Two prediction callbacks exist: this one takes adapter-ready PlacesData, the later one
         * raw PredictionsItem entries that may be null.
         */
        fun onPlacePredictionApiSuccess(predictions: MutableList<PlacesData>)
        fun onPlacePredictionApiFail()
        fun displayLocation(latLng: LatLng)
        fun getContext(): Context
        fun onPredictedPlaceApiSuccess(predictions: MutableList<PredictionsItem>?)
    }
}
