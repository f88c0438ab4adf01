/*
 * Builds a pickup-and-drop search screen from a state flow, local text state and dispatched
 * actions, plus helpers for distance checks, distance labels and the user's location. On entry it
 * fills the drop point from a recent search and sets the pickup either from a reverse-geocoded GPS
 * fix, which is sent for a serviceability check, or from the given city and coordinates. Typing in
 * either field feeds one shared query flow that is debounced into autocomplete requests, and the
 * returned predictions are listed below the fields. The free functions use Google Maps spherical
 * math and the Android Geocoder and report their results through MutableState holders.
 */
package com.lorralin.feature.ondcAuto.ui.search

import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material3.Scaffold
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RPlainTextField
import com.lorralin.ondcAuto.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.android.SphericalUtil
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationRequestData
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import com.lorralin.feature.ondcAuto.helper.OndcHelper
import com.lorralin.feature.ondcAuto.ui.bottomsheets.ErrorCase
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * Runs inside the activity so Geocoder and location helpers get it as context; latitude and
 * longitude are the user's coordinates and seed both the pickup lookup and the fallback pickup.
 */
@Composable
fun OndcAutoSearchScreen(
    context: Activity,
    getState: () -> OndcAutoLocationSearchScreenState,
    states: Flow<OndcAutoLocationSearchScreenState>,
    dispatch: (Action) -> Unit,
    latitude: Double,
    longitude: Double,
    isPickupEnabled: Boolean,
    isDestinationEnabled: Boolean,
    city: String,
    recentSearch: RecentSearchData?,
    onBackPressed: () -> Unit,
    initiateEnableLocationFromNudge: () -> Unit,
    openMapScreenForConfirmLocation: (sourceLocationDetails: OndcLocationDetails, destinationLocationDetails: OndcLocationDetails, isMapSearchAllowed: Boolean) -> Unit
) = with(context) {
    val errorCaseModalBottomSheet = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // getState() gives the first value so the first frame, and the remembered initial texts below,
    // read real state before the flow emits.
    val screenStateHolder = states.collectAsStateWithLifecycle(getState())
    val screenState by screenStateHolder
    val geocoder = Geocoder(context)
    // Both text fields share this flow through their change handlers, so the autocomplete query
    // always follows whichever field was last edited.
    val locationText = remember { MutableStateFlow("") }

    // Saved across configuration changes; the label is only used when GPS is on and fine location
    // permission is granted.
    val sourceText = rememberSaveable { mutableStateOf(if (screenState.isGpsEnabled && screenState.isFineLocationPermissionGranted) "Current Location" else "") }

    // Shows only the part of the recent address before its first comma, e.g. "Park Street, Area"
    // becomes "Park Street".
    val destinationText = rememberSaveable { mutableStateOf(recentSearch?.address?.split(",")?.get(0) ?: "") }
    val sourceInteractionSource = remember { MutableInteractionSource() }
    val destinationInteractionSource = remember { MutableInteractionSource() }
    // These focus states go to the clear buttons and the prediction handler, which use them to
    // pick the target field.
    val isSourceTextFieldFocused = sourceInteractionSource.collectIsFocusedAsState()
    val isDestinationTextFieldFocused = destinationInteractionSource.collectIsFocusedAsState()
    val sheetState = rememberModalBottomSheetState(true)
    val localFocus = LocalSoftwareKeyboardController.current
    // On RESULT_OK the JSON extra "SELECTED_LOCATION" is parsed into location details, and the
    // pickup changes only if the parsed address is non-null.
    val mapIntentLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val selectedLocationDetails: OndcLocationDetails =
                    Gson().fromJson(result.data?.getStringExtra("SELECTED_LOCATION"), OndcLocationDetails::class.java)
                selectedLocationDetails.address?.apply {
                    sourceText.value = this
                    dispatch(
                        OndcAutoLocationSearchActions.UpdateSourceLocationAction(
                            selectedLocationDetails,
                            "locate on map"
                        )
                    )
                }
            }
        }

    LaunchedEffect(locationText) {
        // debounce(500) drops keystrokes that arrive within 500 ms of the next one, so typing
        // "abc" quickly sends one request for "abc".
        locationText.debounce(500).collect {
            dispatch(OndcAutoLocationSearchActions.GetAutoCompleteListForInputAction(it))
        }
    }

    // Keyed on the serviceable flag; the keyboard is hidden only once the check has finished and
    // failed, so the not-serviceable message is not covered.
    LaunchedEffect(screenState.isServiceableLocation) {
        if (!screenState.isServiceableApiLoading && !screenState.isServiceableLocation) localFocus?.hide()
    }

    // Runs once when the screen enters composition, so rotation does not resend these actions.
    LaunchedEffect(Unit) {
        recentSearch?.apply {
            val recentSearch = OndcLocationDetails(gps, address,
                latitude = OndcHelper.decimalFormattedForLocation(gps.split(",")[0].toDouble()).toDoubleOrNull(), longitude = OndcHelper.decimalFormattedForLocation(gps.split(",")[1].toDouble()).toDoubleOrNull(),
                locationDisplayName = recentSearch.address.split(",")[0].trim()
            )
            dispatch(
                OndcAutoLocationSearchActions.UpdateDestinationLocationAction(
                    recentSearch,
                    "recents homepage"
                )
            )
        }
        // Reads the state at effect start; with GPS and permission the pickup comes from reverse
        // geocoding, otherwise from the passed city.
        if (screenState.isGpsEnabled && screenState.isFineLocationPermissionGranted) {
            // The geocoder call is timed so its duration and the "adminArea_locality" key can be
            // reported as analytics.
            val startTime = System.currentTimeMillis()
            val currentLocation: Address = LocationUtils.getFromLocation(geocoder, latitude, longitude)
            val endTime = System.currentTimeMillis()
            val geocoderLogicAnalyticsData: String = currentLocation.let {
                "${it.adminArea}_${it.locality}"
            }
            dispatch(OndcAutoCommonAction.SendGeocoderResponseTimeAnalyticAction(startTime, endTime, geocoderLogicAnalyticsData))

            // The first address line and the raw "lat,lng" pair are checked for serviceability as
            // a pickup, and the city key uses the same adminArea_locality format.
            dispatch(
                OndcAutoLocationSearchActions.CheckIfSelectedLocationIsServiceableAction(
                    OndcLocationRequestData(currentLocation.getAddressLine(0), "$latitude,$longitude"),
                    isPickup = true,
                    cityName = "${currentLocation.adminArea}_${currentLocation.locality}"
                ) {
                }
            )
        } else {
            // Without location access the pickup carries only the city and coordinates, with no
            // address, tagged "perz".
            dispatch(
                OndcAutoLocationSearchActions.UpdateSourceLocationAction(
                    OndcLocationDetails(cityName = city, gps = "$latitude,$longitude"),
                    "perz"
                )
            )
        }
    }

        // Re-runs whenever GPS or permission changes, so granting access later fetches a fresh fix
        // and opens the map with that fix as both pickup and drop, with map search allowed.
        LaunchedEffect(screenState.isGpsEnabled, screenState.isFineLocationPermissionGranted) {
            if (screenState.isGpsEnabled && screenState.isFineLocationPermissionGranted) {
                setUserLocation(context, coroutineScope, geocoder, dispatch) {
                    openMapScreenForConfirmLocation(it, it, true)
                }
            }
            // Resets the pickup text to match the current access, clearing it when access is lost.
            sourceText.value =
                if (screenState.isGpsEnabled && screenState.isFineLocationPermissionGranted) "Current Location" else ""
        }

        val owner = LocalLifecycleOwner.current
        DisposableEffect(owner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                    }
                    else -> {}
                }
            }

            owner.lifecycle.addObserver(observer)
            // Removing the observer on dispose, or when the owner changes, stops it from outliving
            // this composition.
            onDispose { owner.lifecycle.removeObserver(observer) }
        }

        Scaffold(
            topBar = {
                RTopAppBar(RTopAppBarDataProperties(""), RTopAppBarDesignProperties(true), actionProvider = { onBackPressed() })
            },
            containerColor = RColor.FULLWHITE.getColor(),
        ) { paddingValues ->
            // Pickup and drop fields feed the autocomplete query; a tapped prediction fills the focused field.
            Column(Modifier.padding(paddingValues)) {
                RPlainTextField(sourceText.value, SearchQueryChangeHandler(sourceText, locationText, screenStateHolder), Modifier.fillMaxWidth(),
                    stringResource(R.string.enter_location), stringResource(R.string.pickup), { LocationPinIcon(sourceInteractionSource)() },
                    { ClearTextButton(sourceText, isSourceTextFieldFocused)() }, sourceInteractionSource)
                RPlainTextField(destinationText.value, SearchTextChangeHandler(destinationText, locationText, screenStateHolder), Modifier.fillMaxWidth(),
                    stringResource(R.string.enter_location), stringResource(R.string.where_to), { LocationPinIcon(destinationInteractionSource)() },
                    { ClearTextButton(destinationText, isDestinationTextFieldFocused)() }, destinationInteractionSource)
                // Results stay visible while the serviceability call is loading, so the list does
                // not flicker to the error text before the answer arrives.
                if (screenState.isServiceableApiLoading || screenState.isServiceableLocation) {
                    LazyColumn {
                        val predictions = screenState.locationSearchResponse?.predictions
                        // A non-null empty list shows one placeholder item; a null response shows
                        // nothing.
                        if (predictions?.isEmpty() == true) item(content = lambda3)
                        items(predictions.orEmpty()) { prediction ->
                            RListItem(rowType = RowType.TWO_LINE_INFO, onAction = PredictionActionHandler(dispatch, isSourceTextFieldFocused, prediction,
                                screenStateHolder, geocoder, sourceText, destinationText, openMapScreenForConfirmLocation),
                                dataProperties = ListItemDataProperties(title = prediction.structuredFormatting?.mainText, description = prediction.structuredFormatting?.secondaryText))
                        }
                    }
                } else RText(stringResource(R.string.area_not_serviceable), Modifier.padding(16.dp))
            }
        }


}

/**
 * Returns true only if pickup and drop are at least 100 m apart and the pickup lies within 500 m
 * of the user; each failure sets its error case, and the drop error also stores the truncated
 * distance.
 */
fun checkValidDistanceBetweenSourceDestination(source: OndcLocationDetails, destination: OndcLocationDetails, currentLatitude: Double, currentLongitude: Double, bottomSheetCurrentState: MutableState<ErrorCase>, distanceText: MutableIntState): Boolean {
    // A missing coordinate falls back to a fixed point, so two fully missing locations measure 0 m
    // apart and fail the drop check.
    val sourceLatLng = LatLng(source.latitude ?: 12.97832, source.longitude ?: 77.570137)
    val distanceApart = SphericalUtil.computeDistanceBetween(
        LatLng(destination.latitude ?: 12.97832, destination.longitude ?: 77.570137),
        sourceLatLng
    )

    // E.g. points 73.6 m apart set DROPERROR and store 73; exactly 100 m passes on to the pickup
    // check.
    if (distanceApart < 100) {
        bottomSheetCurrentState.value = ErrorCase.DROPERROR
        distanceText.intValue = distanceApart.toInt()
        return false
    } else {
        val distanceBetweenUserCoordinatesAndSourceLocation = SphericalUtil.computeDistanceBetween(
            sourceLatLng, LatLng(currentLatitude, currentLongitude)
        )

        // The pickup point must lie within 500 m of the user's coordinates
        return if (distanceBetweenUserCoordinatesAndSourceLocation > 500) {
            bottomSheetCurrentState.value = ErrorCase.PICKUPERROR
            false
        } else {
            true
        }
    }
}

/**
 * Forward-geocodes the description on the IO dispatcher, takes the first of up to five matches and
 * writes the straight-line distance from the given point as a label.
 */
fun getActionText(scope: CoroutineScope, latitude: Double, longitude: Double, geocoder: Geocoder, description: String, actionText: MutableState<String>) {
    scope.launch(Dispatchers.IO) {
        // Stays empty when the geocoder throws IOException or finds no match, so the label is
        // cleared rather than left stale.
        var distanceText = ""
        (try { geocoder.getFromLocationName(description, 5) } catch (e: IOException) { null })?.also {
            it.firstOrNull()?.let {
                val startPoint = Location("")
                startPoint.latitude = latitude
                startPoint.longitude = longitude
                val endPoint = Location("")
                endPoint.latitude = it.latitude
                endPoint.longitude = it.longitude
                val distance: Float = startPoint.distanceTo(endPoint)
                // Both units round up to one decimal: 1234 m gives 1.234 and then "1.3 km " with a
                // trailing space, while 456.21 m gives "456.3 m".
                distanceText = if (distance > 999) "${BigDecimal((distance / 1000).toString()).setScale(1, RoundingMode.CEILING)} km " else "${
                    BigDecimal((distance).toString()).setScale(1, RoundingMode.CEILING)
                } m"
            }
        }
        actionText.value = distanceText
    }
}

/**
 * Gets a fresh fix asynchronously, then reverse-geocodes it in the given scope and passes the
 * coordinates and first address line to the callback.
 */
fun setUserLocation(context: Activity, scope: CoroutineScope, geocoder: Geocoder, dispatch: (Action) -> Unit, locationDetails: (OndcLocationDetails) -> Unit) = with(context) {
    LocationUtils.getUserLocationAsync(this) { latitude, longitude ->
        scope.launch {
            val address = LocationUtils.getFromLocation(geocoder, latitude, longitude)
            locationDetails(
                OndcLocationDetails(
                    gps = "$latitude,$longitude",
                    address = address.getAddressLine(0),
                    latitude = latitude,
                    longitude = longitude
                )
            )
        }
    }
}
