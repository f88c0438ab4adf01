/*
 * Draws a full-screen map for picking a location, with a pin fixed at its centre, a back button,
 * ride-dependent SOS and near-me buttons, and the bottom sheets that sit over the map. Callers
 * hoist nearly all state into this composable, and it only reads and passes that state on. Two
 * views depend on that state. Whether the pin and confirm sheet show depends on uiState's
 * loaderState. Whether the SOS control, near-me control and SOS sheet show depends on the ride
 * data in pubsubResponse and on openSOSBs. Click and dismiss callbacks forward the relevant
 * mutable states to the handler functions, and onConfirm is the single event channel back to the
 * caller.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.ondcAuto.ui.bottomsheets.LoaderState
import com.lorralin.feature.ondcAuto.ui.bottomsheets.ConfirmLocationBottomSheet
import com.lorralin.ondcAuto.R
import kotlinx.coroutines.CoroutineScope

/**
 * Stateless with respect to its own storage. Every MutableState passed in is shared with the
 * caller and with the click handlers below, so writes made by one handler show up on the next
 * recomposition here.
 */
@Composable
fun OndcSelectLocationOnMapScreenContent(
    paddingValues: PaddingValues,
    onConfirm: (OndcSelectLocationEvent) -> Unit,
    context: Context,
    cameraPositionState: CameraPositionState,
    uiState: State<SelectLocationState>,
    mapProperties: MutableState<MapProperties>,
    markerState: MarkerState,
    zoomLevel: MutableIntState,
    mapContentState: MutableState<*>,
    sheetPeekHeight: MutableState<Dp>,
    scope: CoroutineScope,
    sheetState: BottomSheetScaffoldState,
    isSheetVisible: Boolean,
    pendingConfirm: MutableState<Boolean>,
    isSosEnabled: Boolean,
    onBack: () -> Unit,
    selectedLocation: MutableState<String?>,
    lat: Double,
    lng: Double,
    isLocationEnabled: Boolean,
    onAddressChanged: (String) -> Unit,
    confirmZoomLevel: MutableIntState,
    mapZoom: MutableState<Int>,
    cameraMoved: MutableState<Boolean>,
    addressFetch: MutableState<Boolean>
) {
    // Root Box layers its children in declaration order. The map column is at the bottom, then the
    // top control row, then the SOS sheet, then the confirm sheet on top.
    Box(
        modifier = Modifier
            .background(RColor.FULLWHITE.color)
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // weight(1f) gives the map all the column height left after the animated sheet below
            // takes its share.
            Box(modifier = Modifier.weight(1f)){
            // The map's own buttons, rotation and tilt are turned off. The camera can still pan
            // and zoom, and cameraPositionState tracks where it stopped.
            GoogleMap(
                cameraPositionState = cameraPositionState,
                properties = mapProperties.value,
                uiSettings = MapUiSettings(
                    zoomControlsEnabled = false,
                    compassEnabled = false,
                    indoorLevelPickerEnabled = false,
                    myLocationButtonEnabled = false,
                    mapToolbarEnabled = false,
                    rotationGesturesEnabled = false,
                    tiltGesturesEnabled = false
                ),
                content = {
                    MapMarkerContent(
                        uiState = uiState,
                        context = context,
                        mapZoom = zoomLevel,
                        mapMarker = markerState,
                        mapContentState = mapContentState
                    )
                }

            )
                // Pin fixed at the centre of the map
                if ((uiState.value.loaderState == LoaderState.NONE)) {
                    // The 96dp box is centred on the map, and the pin is aligned to the box's top.
                    // Its top edge therefore sits 48dp above the map centre, so the image is drawn
                    // above the centre point instead of over it. The pin is shown only while
                    // loaderState is NONE, which is the same condition that shows the confirm
                    // sheet.
                    Box(
                        modifier = Modifier.size(96.dp).align(
                            Alignment.Center
                        )
                    ){
                        RImageView(
                            imageModel = RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.ic_map_pin
                            ),
                            modifier = Modifier.align(Alignment.TopCenter))
                    }
                }
            }
            // Derived on every recomposition from the shared peek height. For example, a peek
            // height of 0.dp hides the schedule sheet, and any positive value such as 1.dp shows
            // it.
            val showSheet = sheetPeekHeight.value > 0.dp
            // The sheet sits in the column below the map, so showing it shrinks the weighted map
            // area instead of covering it.
            AnimatedVisibility(visible = showSheet){
                ScheduleRideBottomSheet()
            }


            }
        // Overlays the top edge of the screen. The 48dp top padding pushes the buttons down from
        // the screen's top edge.
        Row(modifier = Modifier.align(Alignment.TopStart).padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 0.dp), horizontalArrangement = Arrangement.Start) {
            // The shadow clips to a circle before the size and click are applied, so the 48dp
            // touch target is round.
            Box(modifier = Modifier
                .shadow(elevation = 12.dp, shape = RoundedCornerShape(percent = 100), clip = true)
                .size(48.dp)
                .clickable {
                    // Hands the sheet, confirm-flag and peek-height state to the back handler,
                    // which decides what a back press does. onBack is passed as one of its
                    // arguments rather than called here directly.
                    BackClickHandler(
                        onConfirm, scope, sheetState, isSheetVisible, pendingConfirm, isSosEnabled = isSosEnabled,
                        onBack = onBack,
                        uiState = uiState,
                        sheetPeekHeight = sheetPeekHeight,
                    )
                }
                .background(color = RColor.FULLWHITE.color),){
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.rubi_arrow_back
                ),
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(percent = 100)).align(Alignment.Center)
            )
        }
            // Takes all free width in the row, which pushes the SOS and near-me buttons to the
            // right edge.
            Spacer(modifier = Modifier.weight(1f))
            // SOS button while the ride is neither ended nor unavailable
            val emergencyContact = uiState.value.pubsubResponse?.emergencyContact
            // The SOS button needs both an emergency contact and a known ride status. A null
            // status hides it, and so does a status of RIDE_ENDED or RIDE_UNAVAILABLE.
            if (emergencyContact != null) {
                val rideStatus = uiState.value.pubsubResponse?.rideStatus
                if (rideStatus != null) {
                if (rideStatus != "RIDE_ENDED" && rideStatus != "RIDE_UNAVAILABLE") {

                    Box(
                        modifier = Modifier
                            .clip(shape = RoundedCornerShape(percent = 100))
                            .size(48.dp)
                            .shadow(
                                elevation = 12.dp,
                                shape = RoundedCornerShape(percent = 100),
                                clip = true
                            )
                            .clickable(onClick = remember(onConfirm) {
                                { SosClickHandler(onConfirm) }
                            })
                            .background(color = RColor.FULLWHITE.color)
                    ){

                        RImageView(
                            imageModel = RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.ic_sos_icon
                            ),
                            modifier = Modifier
                                .clip(shape = RoundedCornerShape(percent = 100)).align(Alignment.Center).background(color = RColor.PRIMARY.color)
                        )
                    }
                }
                }
            }
            // This 10dp gap is added even when neither button after it is shown.
            Spacer(modifier = Modifier.width(10.dp))
            // The near-me button appears only for the exact status RIDE_STARTED. Any other status,
            // or a null pubsubResponse, hides it.
            if (uiState.value.pubsubResponse?.rideStatus=="RIDE_STARTED") {
                Box(modifier = Modifier
                    .clip(shape = RoundedCornerShape(percent = 100))
                    .size(48.dp)
                    .shadow(
                        elevation = 12.dp,
                        shape = RoundedCornerShape(percent = 100),
                        clip = true
                    )
                    .clickable { NearMeClickHandler(context, uiState) }
                    .background(color = RColor.FULLWHITE.color),){

                    RImageView(
                        imageModel = RContent(
                            type = RContentType.LOCAL_ID,
                            source = R.drawable.ic_location_near_me
                        ),
                        modifier = Modifier
                            .clip(shape = RoundedCornerShape(percent = 100)).align(Alignment.Center)
                    )
                }
            }
        }
        // Controlled only by openSOSBs, not by the ride-status checks above. The emergency contact
        // passed in can therefore be null here.
        if(uiState.value.openSOSBs){
            SOSBottomSheet(
                emergencyContact = uiState.value.pubsubResponse?.emergencyContact,
                onConfirm = onConfirm,
                context = context,
                onDismiss = remember(onConfirm) {
                    {
                       // Dismissing forwards through onConfirm, so closing the sheet depends on
                       // the caller updating openSOSBs in uiState.
                       SosDismissHandler(onConfirm)
                    }
                }
            )
        }
        // Drawn last so it stacks above the map and SOS sheet, and it is pinned to the bottom
        // centre of the root Box.
        if (uiState.value.loaderState == LoaderState.NONE){
            // isMapMoving reads cameraPositionState.isMoving during composition, so this sheet
            // recomposes whenever the camera starts or stops moving. The confirm callback hands
            // the coordinates, the camera and every shared flag to one handler, which can update
            // the address, zoom and sheet state together.
            ConfirmLocationBottomSheet(
                context = context,
                modifier = Modifier.align(
                    Alignment.BottomCenter
                ),
                address = selectedLocation.value,
                isMapMoving = cameraPositionState.isMoving,
                isAddressFetch = addressFetch.value,
                onDismiss = {
                   ConfirmDismissHandler(scope, context, cameraPositionState)
                },
                onConfirmLocation = { ConfirmAddressHandler(scope = scope, lat = lat, lng = lng, onConfirm = onConfirm, cameraPositionState = cameraPositionState, context = context, selectedLocation = selectedLocation, isLocationEnabled = isLocationEnabled, pendingConfirm = pendingConfirm, onAddressChanged = onAddressChanged, zoomLevel = confirmZoomLevel, mapZoom = mapZoom, cameraMoved = cameraMoved, addressFetch = addressFetch, uiState = uiState,sheetPeekHeight = sheetPeekHeight, sheetState = sheetState) })
        }
    }
}
