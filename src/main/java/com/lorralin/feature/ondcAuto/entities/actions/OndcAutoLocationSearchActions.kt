/*
 * Declares the closed set of actions for the ONDC auto location search flow, each one an Action
 * whose fields carry the data its handler needs. Payload-free events are singleton objects, and
 * two actions carry callbacks to be invoked with their result.
 */
package com.lorralin.feature.ondcAuto.entities.actions

import android.location.Geocoder
import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoLocationAutoCompleteResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcGeoDecodeFinalData
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationRequestData
import com.lorralin.feature.ondcAuto.entities.data.OndcServiceablityResponse
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData
import com.lorralin.feature.ondcAuto.ui.bottomsheets.ErrorCase

/**
 * Because the class is sealed, a when over it can cover every subtype without an else branch.
 */
sealed class OndcAutoLocationSearchActions : Action {
    data class UpdateErrorScenariosAnalyticAction(val errorText: ErrorCase): OndcAutoLocationSearchActions()
    /**
     * The response is nullable, so a handler must cope with its absence.
     */
    data class UpdateIfLocationIsServiceableAction(val response : OndcServiceablityResponse?): OndcAutoLocationSearchActions()
    data class CurrentLocationDisplayed(val cityName: String): OndcAutoLocationSearchActions()
    data class UpdateSourceLocationAction(val location : OndcLocationDetails, val selectionSource :String) : OndcAutoLocationSearchActions()
    data class UpdateDestinationLocationAction(val location : OndcLocationDetails, val selectionSource :String) : OndcAutoLocationSearchActions()
    data class UpdateRecentDestinationSuggestionsAction(val recentDestinationSuggestionsList : List<RecentSearchData>) : OndcAutoLocationSearchActions()
    /**
     * As an object it has a single instance and carries no data.
     */
    object OnBackButtonPressed : OndcAutoLocationSearchActions()
    data class UpdateCurrentLocationAction(val location : OndcLocationDetails): OndcAutoLocationSearchActions()
    data class CurrentLocationClicked(val cityName: String): OndcAutoLocationSearchActions()
    /**
     * Data class equality includes the onSuccess lambda, which compares by reference, so two
     * instances with the same location are unequal when their callbacks differ.
     */
    data class CheckIfSelectedLocationIsServiceableAction (val location: OndcLocationRequestData, val isPickup:Boolean,val cityName:String,val onSuccess: (String) -> Unit):
        OndcAutoLocationSearchActions()
    data class GetAutoCompleteListForInputAction(val input : String): OndcAutoLocationSearchActions()
    data class AutoCompleteListResponseLoadedAction(val response : OndcAutoLocationAutoCompleteResponse?): OndcAutoLocationSearchActions()
    object AutoCompleteListLoadErrorAction :  OndcAutoLocationSearchActions()
    /**
     * Carries an Android Geocoder instance, so the handler resolves the address with the geocoder
     * the caller supplies.
     */
    data class GetGeocoderLatLong(val addressString: String, val geoCoder: Geocoder, val onSuccess: (OndcGeoDecodeFinalData) -> Unit):
        OndcAutoLocationSearchActions()

    /**
     * Shares isPickup and cityName with the serviceability check action.
     */
    data class UpdateLocationIsNotServiceableAction(val isServiceable: Boolean,val isPickup:Boolean,val cityName:String):
        OndcAutoLocationSearchActions()

}
