/*
 * Renders one header item of a lazy list from several state holders supplied by the caller. When
 * `skipNudge` is false and either GPS or fine-location permission is missing, it shows a location
 * nudge, reports the display once with an "adminArea_locality" label and routes nudge clicks to
 * `LocationNudgeClickHandler`. It then always draws the header and the booking component, feeding
 * the booking component a label and a selected flag that depend on the same location check. A
 * ride-and-earn card follows only when details are present. Because `homeState.value` is read
 * during composition, a change in GPS or permission state recomposes the item.
 */
package com.lorralin.feature.ondcAuto.ui.home

import android.app.Activity
import android.location.Address
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.alrovex.flywheel.Action
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.CameraPositionState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHeaderMetaData
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHomePerzResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoOfferMetaData
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoHomeScreenState
import com.lorralin.feature.ondcAuto.ui.components.LocationNudgeComponent
import com.lorralin.ondcAuto.R

/**
 * Implements the composable function type taking a `LazyItemScope`, so an instance can be passed
 * wherever such item content is expected.
 */
internal class OndcAutoHeaderItemContent(
    val skipNudge: Boolean,
    val homeState: State<OndcAutoHomeScreenState>,
    val onNudgeAction: (Action) -> Unit,
    val currentAddress: MutableState<Address?>,
    val headerMetaData: OndcAutoHeaderMetaData?,
    val headerText: String,
    val activity: Activity,
    val pickupState: MutableState<MapProperties>,
    val cameraState: CameraPositionState,
    val actionProvider: ActionProvider,
    val isLocationSelected: MutableState<Boolean>,
    val rideAndEarnDetails: OndcAutoHomePerzResponse.Details?,
    val onNudgeClick: () -> Unit,
    val offerMetaData: OndcAutoOfferMetaData?,
    val offerFallbackText: String?
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Example: with `skipNudge` false, GPS on and permission denied, the inner check is
            // false, its negation true, so the nudge shows.
            if (!skipNudge && !(homeState.value.isGpsEnabled && homeState.value.isFineLocationPermissionGranted)) {
                // A null address or a missing field falls back to "NA", so an unknown address
                // gives the label "NA_NA".
                val adminArea = currentAddress.value?.adminArea ?: "NA"
                val locality = currentAddress.value?.locality ?: "NA"
                // This is sent from an effect, so it is sent once each time the nudge appears or its
                // label changes.
                LaunchedEffect(adminArea, locality) {
                    onNudgeAction(OndcAutoCommonAction.LocationNudgeDisplayed(true, "${adminArea}_$locality"))
                }
                LocationNudgeComponent(
                    infoText = stringResource(R.string.enable_location_nudge_text),
                    isChecked = false,
                    onOptChange = LocationNudgeClickHandler(onNudgeAction, { currentAddress }, onNudgeClick))
            }
            OndcAutoHeaderComponent(headerMetaData, headerText)
            // Both location-dependent arguments repeat the nudge's GPS-and-permission check, so
            // the nudge and the booking inputs switch together.
            OndcBookingComponent(
                activity,
                pickupState,
                cameraState,
                actionProvider,
                if (homeState.value.isGpsEnabled &&
                    homeState.value.isFineLocationPermissionGranted
                ) {
                    "Current Location"
                } else {
                    ""
                },
                if (homeState.value.isGpsEnabled &&
                    homeState.value.isFineLocationPermissionGranted
                ) {
                    // With location available the selected flag is forced to false whatever
                    // `isLocationSelected` holds.
                    false
                } else {
                    // Without location the caller's own selection state decides the flag.
                    isLocationSelected.value
                }
            )
            rideAndEarnDetails?.let {
                RideAndEarnCardComponent(
                    title = it.header,
                    offerText = offerMetaData?.cardSubText?.getOrNull(0),
                    offerCode =  offerMetaData?.ctaText,
                    imageUrl =  offerFallbackText.orEmpty(),
                    onClick =  remember(onNudgeAction) { OpenTncSheetHandler(onNudgeAction) }
                )
            }
        }
    }
}
