/*
 * Handles the side effects of a location search screen: reading recent destinations passed in an
 * intent, fetching autocomplete suggestions, checking whether a chosen location is serviceable,
 * and resolving an address string to coordinates. The init block subscribes to the action and
 * state stream and routes each pair through handleActions. For the network actions it launches IO
 * coroutines that call one of the two repositories. Results come back either as dispatched actions
 * or through the callback carried on the action. Geocoding prefers the repository result, then
 * tries the device Geocoder, then a fixed default location.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import android.location.Geocoder
import java.io.IOException

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.GeocodeAddressData
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoLocationAutoCompleteRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoLocationAutoCompleteResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcGeoDecodeFinalData
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationData
import com.lorralin.feature.ondcAuto.entities.data.OndcServiceablityResponse
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import com.lorralin.feature.ondcAuto.repository.OndcAutoLocationSearchRepository
import com.lorralin.feature.ondcAuto.repository.OndcAutoRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class OndcAutoLocationSearchSideEffect(
    private val ondcAutoRepository: OndcAutoLocationSearchRepository,
    private val ondcRepository: OndcAutoRepository,
    stateReserve: StateReserve<OndcAutoLocationSearchScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<OndcAutoLocationSearchScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the collector inline up to its first suspension, so the subscription
        // is in place before the constructor returns rather than waiting for the dispatcher to
        // schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    /**
     * Each action is handled with the state snapshot paired with it in the stream. Network
     * branches return right after launching, so their results arrive later as new dispatches or
     * callback calls. Actions not listed fall to else and are ignored.
     */
    private fun handleActions(action: Action, state: OndcAutoLocationSearchScreenState) {
        when (action) {
            is OndcAutoCommonAction.SetIntentAction -> {
                val intent = action.intent
                // Without this extra nothing is dispatched, so the recent destination suggestions
                // are left as they were.
                if (intent.hasExtra("recentDestinationsList")) {
                    val list = intent.getStringExtra("recentDestinationsList")


                    // The anonymous TypeToken subclass keeps the generic List<RecentSearchData>
                    // type at runtime, which Gson needs to build typed elements instead of generic
                    // maps.
                    val type = object : TypeToken<List<RecentSearchData>>() {}.type

                    val parsedData: List<RecentSearchData> = Gson().fromJson(list, type)
                    dispatch(
                        OndcAutoLocationSearchActions.UpdateRecentDestinationSuggestionsAction(
                            parsedData
                        )
                    )
                }

            }

            is OndcAutoLocationSearchActions.GetAutoCompleteListForInputAction -> {
                // The source's gps value biases the query; when it is null an empty string is sent
                // instead.
                val req = OndcAutoLocationAutoCompleteRequest(
                    action.input,
                    state.sourceText.gps ?: ""
                )
                // The handler only prints the stack trace, so an exception inside this block ends
                // the request without dispatching the error action.
                scope.launch(
                    dispatchers.IO + CoroutineExceptionHandler { coroutineContext, throwable ->
                        throwable.printStackTrace()
                    }
                ) {
                    when (val response =
                        ondcAutoRepository.getAutoCompleteSuggestionList(req)) {
                        is NetworkResponse.Success -> {
                            // The body is cast to the expected response type; any other body type
                            // throws ClassCastException, which lands in the handler above.
                            dispatch(
                                OndcAutoLocationSearchActions.AutoCompleteListResponseLoadedAction(
                                    response.body as OndcAutoLocationAutoCompleteResponse
                                )
                            )
                        }
                        is NetworkResponse.ServerError,
                        is NetworkResponse.NetworkError,
                        is NetworkResponse.InternalError -> {
                            // All three failure kinds collapse into one error action; any other
                            // response subtype matches else and is ignored.
                            dispatch(OndcAutoLocationSearchActions.AutoCompleteListLoadErrorAction)
                        }
                        else -> Unit
                    }
                }
            }

            is OndcAutoLocationSearchActions.CheckIfSelectedLocationIsServiceableAction -> {
                scope.launch(dispatchers.IO + CoroutineExceptionHandler { _, t ->
                    t.printStackTrace()
                }) {
                    when (val response =
                        ondcRepository.getCityServiceStateForRide(
                            action.location
                        )) {
                        is NetworkResponse.Success -> {
                            // The callback runs before the state update is dispatched and receives
                            // an empty string when cityCode is null.
                            action.onSuccess.invoke((response.body as OndcServiceablityResponse).cityCode.orEmpty())
                            dispatch(
                                OndcAutoLocationSearchActions.UpdateIfLocationIsServiceableAction(
                                    response.body as OndcServiceablityResponse
                                )
                            )
                        }
                        is NetworkResponse.ServerError,
                        is NetworkResponse.NetworkError,
                        is NetworkResponse.InternalError -> {
                            // On failure the location is marked not serviceable, and the pickup
                            // flag and city name are taken from the action, not from a response.
                            dispatch(
                                OndcAutoLocationSearchActions.UpdateLocationIsNotServiceableAction(
                                    false, action.isPickup, action.cityName
                                )
                            )
                        }
                        else -> Unit
                    }
                }
            }

            is OndcAutoLocationSearchActions.GetGeocoderLatLong -> {
                scope.launch(dispatchers.IO + CoroutineExceptionHandler { _, t ->
                    t.printStackTrace()
                }) {
                    when (val response =
                        ondcRepository.getGeocoderLatLong(action.addressString)) {
                        is NetworkResponse.Success -> {
                            // An empty results list inside a successful response is handled by
                            // mapFinalGeocoderResp itself, which then falls back to the device
                            // geocoder.
                            val finalData = mapFinalGeocoderResp(
                                response.body as GeocodeAddressData,
                                action.addressString,
                                action.geoCoder
                            )
                            action.onSuccess.invoke(finalData)
                        }
                        is NetworkResponse.ServerError,
                        is NetworkResponse.NetworkError,
                        is NetworkResponse.InternalError -> {
                            // Failures reuse the onSuccess callback with fallback data, so the
                            // caller gets coordinates on both the success and the failure path.
                            action.onSuccess.invoke(
                                getFallBackGeoCodeData(
                                    action.addressString,
                                    action.geoCoder
                                )
                            )
                        }
                        else -> Unit
                    }
                }
            }

            else -> Unit
        }
    }

    companion object {
        private fun mapFinalGeocoderResp(
            data: GeocodeAddressData,
            addressString: String,
            geoCoder: Geocoder
        ): OndcGeoDecodeFinalData {
            // Only the first result is used; an empty results list falls back to the device
            // geocoder.
            val item = data.results.firstOrNull()

            return if (item != null) {
                // Takes the first address component whose types include the tag, or a placeholder
                // when none match. Example: components [{types:[locality], longName:X}] give
                // adminArea NA_ADMIN and locality X.
                val adminArea =
                    item.addressComponents.find { data -> data.types.any { it == "administrative_area_level_1" } }?.longName
                        ?: "NA_ADMIN"
                val locality =
                    item.addressComponents.find { data -> data.types.any { it == "locality" } }?.longName
                        ?: "NA_LOCALITY"
                // Coordinates come straight from the first result's geometry, with no further
                // lookup.
                val loc = item.geometry.location
                OndcGeoDecodeFinalData(loc, adminArea, locality)
            } else {
                getFallBackGeoCodeData(addressString, geoCoder)
            }
        }

        /**
         * Asks the device geocoder for up to 5 matches but keeps only the first.
         */
        private fun getFallBackGeoCodeData(
            locationName: String,
            geoCoder: Geocoder
        ): OndcGeoDecodeFinalData {
            val response = try {
                // getFromLocationName does blocking I/O, which is why every caller here runs on
                // the IO dispatcher.
                geoCoder.getFromLocationName(locationName, 5)
            } catch (e: IOException) {
                e.printStackTrace()
                // An IOException is treated the same as finding no match, so the default location
                // below is used.
                null
            }
            response?.let {
                val address = it.firstOrNull()
                address?.let { add ->
                    val adminArea = add.adminArea
                    // Address.getAdminArea and getLocality can return null; those nulls are passed
                    // through unchanged rather than replaced with placeholders.
                    val locality = add.locality
                    val lat = add.latitude
                    val lng = add.longitude
                    val location = OndcLocationData(
                        lat, lng
                    )
                    // This is a non-local return from getFallBackGeoCodeData out of both let
                    // lambdas, so the default below is skipped.
                    return OndcGeoDecodeFinalData(location, adminArea, locality)
                }
            }
            // Default location when the device geocoder finds no match
            val location = OndcLocationData(
                12.97832, 77.570137
            )
            // Reached when the geocoder list is null or empty. These "NA" labels differ from the
            // "NA_ADMIN"/"NA_LOCALITY" placeholders used in mapFinalGeocoderResp.
            return OndcGeoDecodeFinalData(location, "NA", "NA")
        }
    }
}
