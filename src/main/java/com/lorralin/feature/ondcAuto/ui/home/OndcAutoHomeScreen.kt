/*
 * Builds the auto-ride home screen from a flywheel view model's state. On entry it sends a
 * page-load analytic, optionally reads and reverse-geocodes the device's last location, and then
 * asks for the personalized home response. It renders a loader, an ongoing-ride card, or a lazy
 * list with the header, booking box and recent searches, plus an optional terms sheet. Several
 * remembered MutableStates (location, toHomeLocation, currentAddress, defaultLocation,
 * isRideCardOpen) are created here and handed to helper objects such as OndcAutoHomeScreenEffect
 * and the camera movers. User input leaves the screen only through dispatch, openSearchActivity or
 * locationGrantedFromNudge.
 */
package com.lorralin.feature.ondcAuto.ui.home

import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.crystals.anim.ShineAnimationDesignProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.button.ShineAnimation
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.search.widget.BasicSearchType
import com.belvalix.rubi.crystals.search.widget.RSearchResultContainer
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.ondcAuto.base.BaseFlywheelViewModel
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoHomeActions
import com.lorralin.feature.ondcAuto.entities.data.AbstractPersonalizedData
import com.lorralin.feature.ondcAuto.entities.data.ClientInfoData
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHeaderMetaData
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHomePerzResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoOfferMetaData
import com.lorralin.feature.ondcAuto.entities.data.OngoingCardMetaData
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoHomeScreenState
import com.lorralin.feature.ondcAuto.ui.bottomsheets.HomePageLoader
import com.lorralin.ondcAuto.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fallback coordinate pair. Several places below compare a Location against both values with exact
 * equality to decide that only this fallback point, and no real position, is known.
 */
const val DEFAULT_LATITUDE: Double = 12.978320
const val DEFAULT_LONGITUDE: Double = 77.570137
const val CURRENT_LOCATION: String = "Current Location"

/**
 * The screen's entry point. When isNightMode is true, the last known location is requested
 * whatever the GPS and permission state, and the same flag is passed on as isFirstLoad.
 * openSearchActivity receives the recent searches, the client info and a flag that is true only
 * for a pickup (source) search.
 */
@Composable
fun OndcAutoHomeScreen(
    activity: Activity,
    viewModel: BaseFlywheelViewModel<OndcAutoHomeScreenState>,
    isNightMode: Boolean,
    openSearchActivity: (List<RecentSearchData>?, List<ClientInfoData>?, Boolean) -> Unit,
    locationGrantedFromNudge: () -> Unit,
) {
    // The initial value is the view model's current snapshot, so the first frame already shows
    // real state instead of waiting for the flow to emit.
    val state = viewModel.states.collectAsState(initial = viewModel.state())
    // This bound method reference is the only channel by which the composables and helpers below
    // send actions back to the view model.
    val dispatch = viewModel::dispatch

    // Despite its name, this flag decides whether the recent-search list shows every entry or at
    // most three. It is also handed to the screen effect as isRecentSearchesVisible.
    val isGPSEnabled = remember {
        mutableStateOf(false)
    }

    // This is shared between HomeLifecycleObserver and the header item, so whatever the observer
    // stores here is what the map preview reads on its next recomposition.
    val mapProp = remember {
        mutableStateOf(
            MapProperties()
        )
    }

    // When this is true, only the fallback point is known and the booking map preview is hidden.
    // The permission effects below set it from toHomeLocation, and it is passed to the camera
    // movers as their flag.
    val defaultLocation = remember {
        mutableStateOf(false)
    }

    val scope = rememberCoroutineScope()

    val location = remember {
        // This one Location object is shared with RecentSearchItemContent, which reads the in-place
        // updates made at 173.
        mutableStateOf(Location(""))
    }

    // A fresh Location("") has latitude and longitude 0.0, so until something replaces it, it
    // never equals the fallback pair.
    val toHomeLocation = remember {
        mutableStateOf(Location(""))
    }
    // This stays null until reverse geocoding returns, so every reader below has to handle a
    // missing address.
    val currentAddress = remember {
        mutableStateOf<Address?>(null)
    }

    // Keyed on Unit, so this runs once each time the screen enters composition. CallOndcAutoPerz
    // is dispatched last, after the location and geocoding step has finished or been skipped.
    LaunchedEffect(Unit) {
        dispatch(OndcAutoHomeActions.HomePageLoadAnalyticAction)
        // && binds tighter than ||, so this reads as isNightMode || (GPS on && fine permission
        // granted).
        val latLng = if (isNightMode || state.value.isGpsEnabled && state.value.isFineLocationPermissionGranted) {
            // Any exception from the last-location lookup becomes null, so the block still reaches
            // the personalization call.
            runCatching {
                LocationUtils.getUserLastLocation(activity)
            }.getOrNull()
        } else {
            null
        }
        // The pair holds latitude first and longitude second.
        latLng?.let {
            // This writes into the existing Location object rather than assigning a new one, so
            // the MutableState itself does not change. Readers see the new coordinates only when
            // they recompose for some other reason.
            location.value.latitude = it.first
            location.value.longitude = it.second

            // This measures how long the geocoder takes. The label is adminArea and locality
            // joined by "_". For example, "A" and "B" give "A_B", and a null address gives
            // "null_null".
            val startTime = System.currentTimeMillis()
            currentAddress.value = LocationUtils.getFromLocation(
                Geocoder(activity), latLng.first, latLng.second
            )
            dispatch(
                OndcAutoCommonAction.SendGeocoderResponseTimeAnalyticAction(
                    startTime, System.currentTimeMillis(), "${currentAddress.value?.adminArea}_${currentAddress.value?.locality}"
                )
            )
        }
        // This runs whether or not a location was found, so the personalized response is requested
        // in every case.
        dispatch(OndcAutoHomeActions.CallOndcAutoPerz)
    }
    // CameraPositionState.Saver restores the camera after recreation. The initializer, including
    // the OndcAutoCameraPositionUpdater launch, runs only when there is no saved state, so a restored camera
    // is not re-centred here.
    val cameraPositionState = rememberSaveable(
        saver = CameraPositionState.Saver
    ) {
        // This starts from the default CameraPositionState. The updater coroutine runs in the
        // composable's scope, so it outlives the saver block but is cancelled when the screen
        // leaves composition.
        CameraPositionState().also {
            scope.launch {
                OndcAutoCameraPositionUpdater(activity, it)()
            }
        }
    }

    // When true, the ongoing-ride card replaces the whole list. The effect below clears it for any
    // booking that is not active, and the screen effect receives it as hasOngoingRide.
    val isRideCardOpen = remember {
        mutableStateOf(false)
    }

    // The response is read into a local so it can serve as the effect key; a new list instance
    // restarts the effect.
    val response = state.value.response
    // This reruns on every new response, cancelling any OndcAutoHomeScreenEffect still in progress for
    // the previous one.
    LaunchedEffect(response) {
        // run() suspends inside the effect's coroutine. It receives the state handle itself, not a
        // snapshot, so it can read later values.
        OndcAutoHomeScreenEffect(
            homeState = state,
            hasOngoingRide = isRideCardOpen,
            currentAddress = currentAddress,
            activity = activity,
            cameraPositionState = cameraPositionState,
            onAction = dispatch,
            locationUnavailable = defaultLocation,
            isFirstLoad = isNightMode,
            userLocation = location,
            locationReady = toHomeLocation,
            isRecentSearchesVisible = isGPSEnabled
        ).run()
    }

    // This is rebuilt on every recomposition. Because it holds the State object rather than its
    // value, it always reads the latest screen state.
    val actionProvider = OndcAutoActionProvider(state, openSearchActivity, dispatch)

    // This is keyed on the booking only. The same active booking does not re-enter this block
    // when isLoading flips.
    LaunchedEffect(state.value.activeBookingResponse) {
        // If there is no booking, nothing happens. Lowercasing makes "ACTIVE" and "Active" match
        // the "active" branch, while a null status goes to the else branch.
        state.value.activeBookingResponse?.let {
            // A worked case for the location type: with GPS off and the shared location still
            // untouched at 0.0/0.0, neither earlier test holds, so the type is "ip".
            when (it.orderStatus?.lowercase()) {
                "active" -> {
                    // Reports where the pickup location came from: device, IP, or none at all
                    val locationType = if (state.value.isGpsEnabled && state.value.isFineLocationPermissionGranted) {
                        "device_location"
                    } else if (location.value.latitude == DEFAULT_LATITUDE && location.value.longitude == DEFAULT_LONGITUDE) {
                        "no_location"
                    } else {
                        "ip"
                    }
                    // This launches in the composable's scope rather than the effect's.
                    // locationPickerNavigation keeps running if the keys change and this effect restarts;
                    // it is cancelled only when the screen leaves composition.
                    scope.launch {
                        // Here it is the active booking response. The computed location type is
                        // passed along with the activity and dispatch.
                        locationPickerNavigation(it, activity, locationType, dispatch)
                    }
                }
                else -> {
                    // For a booking that is not active, the loader is cleared and the list is
                    // shown instead of the ride card.
                    dispatch(OndcAutoHomeActions.UpdateHomeScreenLoaderAction(false))
                    isRideCardOpen.value = false
                }
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner. If the owner changes, the old observer is removed before a new
    // one is added, so only one observer is registered at a time.
    DisposableEffect(lifecycleOwner) {
        val observer = HomeLifecycleObserver(
            onAction = dispatch,
            mapPropertiesState = mapProp,
            activity = activity
        )
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Keyed only on the permission flag. Whenever that flag changes, this effect and the next one
    // both restart, so two async location requests can go out, one with CameraMoveToLatLngA and
    // one with CameraMoveToLatLngB.
    LaunchedEffect(state.value.isFineLocationPermissionGranted) {
        if (state.value.isGpsEnabled && state.value.isFineLocationPermissionGranted) {
            LocationUtils.getUserLocationAsync(
                activity,
                CameraMoveToLatLngA(
                    cameraPositionState = cameraPositionState,
                    flagState = defaultLocation
                )
            )
        } else {
            // Example: an untouched toHomeLocation at 0.0/0.0 gives false here, so the map preview
            // stays visible even though no real position is known. Only an exact match with the
            // fallback pair gives true.
            defaultLocation.value = toHomeLocation.value.latitude == DEFAULT_LATITUDE && toHomeLocation.value.longitude == DEFAULT_LONGITUDE
        }
    }

    // This restarts when either GPS or permission changes, so switching GPS on with permission
    // already granted triggers a request here alone.
    LaunchedEffect(state.value.isGpsEnabled, state.value.isFineLocationPermissionGranted) {
        if (state.value.isGpsEnabled && state.value.isFineLocationPermissionGranted) {
            LocationUtils.getUserLocationAsync(
                activity,
                CameraMoveToLatLngB(
                    cameraPositionState = cameraPositionState,
                    flagState = defaultLocation
                )
            )
        } else {
            defaultLocation.value = toHomeLocation.value.latitude == DEFAULT_LATITUDE && toHomeLocation.value.longitude == DEFAULT_LONGITUDE
        }
    }
    // While loading, only the loader is drawn. The effects above keep running because they are not
    // part of this branch.
    if (state.value.isLoading) {
        HomePageLoader()
    } else {
        if (isRideCardOpen.value) {
            // The first entry of type ONGOING_RIDE is used. If there is none, this branch draws
            // nothing at all.
            state.value.response?.find {
                it.personalizedDataType == OndcAutoHomePerzResponse.PersonalizedDataType.ONGOING_RIDE
            }?.let {
                // This is a hard cast: metaInfo of any other type throws ClassCastException.
                val metaInfo = it.metaInfo as OngoingCardMetaData
                OngoingRideHomeCard(
                    dispatch = dispatch,
                    metaData = metaInfo
                )
            }
        } else {
            val recentSearchResponse = state.value.response?.find {
                it.personalizedDataType == OndcAutoHomePerzResponse.PersonalizedDataType.RECENT_SEARCHES
            }
            val headerResponse = state.value.response?.find {
                it.personalizedDataType == OndcAutoHomePerzResponse.PersonalizedDataType.HEADER_INF0
            }
            // The nullable cast gives null when the header entry or its metaInfo is missing, but
            // still throws for a non-null value of another type.
            val headerData = headerResponse?.metaInfo as OndcAutoHeaderMetaData?
            val imageURL = headerResponse?.image?.firstOrNull()
                ?: "https://cdn.example/images/ondc-auto/illustrations/lob_heade.webp"
            val offerResponse = state.value.response?.find {
                it.personalizedDataType == OndcAutoHomePerzResponse.PersonalizedDataType.OFFER_CARD
            }
            // Works the same as the header cast: a missing offer entry gives null, and the
            // components below fall back to defaults.
            val offerData = offerResponse?.metaInfo as OndcAutoOfferMetaData?
            val offerDataImage = offerResponse?.image?.firstOrNull()

            // The header is always the first item. Recent-search rows follow only when that
            // section exists.
            LazyColumn(
                modifier = Modifier
                    .background(color = RColor.ALWAYSWHITE.color)
                    .fillMaxSize()
            ) {
                item {
                    // The header content is built with all these arguments and then invoked with
                    // the lazy item scope as its receiver.
                    OndcAutoHeaderItemContent(isNightMode, state, dispatch, currentAddress, headerData, imageURL, activity, mapProp, cameraPositionState, actionProvider, defaultLocation, offerResponse, locationGrantedFromNudge, offerData, offerDataImage)(this)
                }
                // The recent-search header and rows appear only when a RECENT_SEARCHES entry
                // exists and its list is non-null.
                recentSearchResponse?.personalizedDataList?.let { personalizedDataList ->
                    item {
                        OndcRecentSearchesHeaderItem(personalizedDataList, isGPSEnabled, dispatch, currentAddress)(this)
                    }
                    // Only the first three recent searches are shown until the list is expanded
                    val count = if (isGPSEnabled.value) personalizedDataList.size else minOf(3, personalizedDataList.size)
                    // An empty list gives a count of 0; the header item is still shown, but no
                    // rows are added. For example, 5 entries show 3 rows collapsed and 5 expanded,
                    // while 2 entries show 2 either way.
                    if (count > 0) {
                        items(count = count) { index ->
                            RecentSearchItemContent(personalizedDataList, count, state, activity, scope, dispatch, location)(this, index)
                        }
                    }
                }
            }

            // The sheet is drawn on top of the list. Missing offer data falls back to an empty
            // terms list and to string resources for the title and the button.
            if (state.value.showTncBs) {
                val tncList = offerData?.tncList ?: listOf()
                val tncHeaderText = offerData?.tncHeaderText ?: stringResource(R.string.terms_conditions_auto)
                val tncCtaText = offerData?.tncCtaText ?: stringResource(R.string.book_now_pay)
                // Dismissing and tapping the button both dispatch the close action first. Only the
                // button then opens search, with the source flag false, meaning a destination
                // search.
                TncBottomSheet(tncList, tncHeaderText, tncCtaText, {
                    dispatch(OndcAutoHomeActions.OpenTNCBottomSheet(false))
                }) {
                    dispatch(OndcAutoHomeActions.OpenTNCBottomSheet(false))
                    onSearchAction(openSearchActivity, state, false)
                }
            }
        }
    }
}

/**
 * The header text column is on the left and the image on the right. The column's zIndex of 2
 * versus the image's 1 makes the text draw above the image where the two overlap.
 */
@Composable
fun OndcAutoHeaderComponent(
    headerData: OndcAutoHeaderMetaData?,
    imageLink: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .zIndex(2f),
            verticalArrangement = Arrangement.Center
        ) {
            headerData?.let {
                // This is an exact, case-sensitive match, so only "OFFER" gets the animated text;
                // any other type, including null, uses the plain title.
                when (it.type) {
                    "OFFER" -> {
                        AnimatedHeader(
                            headerText = headerData.headerText
                        )
                    }
                    else -> {
                        RText(
                            text = headerData.headerText,
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = RColor.PRIMARYTEXT.color,
                            style = MaterialTheme.localTypography.title2_b
                        )
                    }
                }

            } ?: run {
                // When no header data arrives, a fixed title from resources is shown.
                RText(
                    text = stringResource(R.string.rides_label),
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = RColor.PRIMARYTEXT.color,
                    style = MaterialTheme.localTypography.title2_b
                )
            }
            // A null valueProps falls back to one default string. An empty list is passed through
            // as is, and then no value prop is drawn.
            val valuePropList: List<String> = headerData?.valueProps ?: listOf(stringResource(R.string.home_header))
            AnimatingValueProps(valuePropsList = valuePropList)
        }
        HeaderImage(imageLink)
    }
}

/**
 * Header text that pulses once and shines repeatedly. The scale steps add up to
 * 500+600+300+150+150 = 1700 ms. The Animatable starts at 1, so the first 500 ms step causes no
 * visible change.
 */
@Composable
fun AnimatedHeader(headerText: String) {
    val scale = remember { Animatable(1f) }
    // Pulses the header once: shrink, overshoot, settle back to full size
    LaunchedEffect(Unit) {
        scale.animateTo(1f, tween(500, easing = FastOutSlowInEasing))
        scale.animateTo(0.85f, tween(600, easing = FastOutSlowInEasing))
        scale.animateTo(1.05f, tween(300, easing = FastOutSlowInEasing))
        scale.animateTo(0.95f, tween(150, easing = FastOutSlowInEasing))
        scale.animateTo(1f, tween(150, easing = FastOutSlowInEasing))
    }
    // GUESS: this ShineAnimation has no rotation or corner radius cell; its alpha is a 0-1 fraction.
    ShineAnimation(
        durationMillis = 2500,
        iterations = Int.MAX_VALUE,
        alpha = 25f / 100,
        properties = ShineAnimationDesignProperties(), mainView = {
            RText(
                text = headerText,
                modifier = Modifier.scale(scale.value),
                color = RColor.SUCCESS.color,
                style = MaterialTheme.localTypography.title2_b
            )
        })
}

/**
 * visible is fixed at true, so the shrink exit defined here is never triggered from this code.
 */
@Composable
fun AnimatingValueProps(valuePropsList: List<String>) {
    AnimatedVisibility(
        visible = true,
        enter = expandVertically(expandFrom = Alignment.Top),
        exit = shrinkVertically(shrinkTowards = Alignment.Top)
    ) {
        if (valuePropsList.isNotEmpty()) {
            // Neither this nor the LaunchedEffect below is keyed on the list. A new list passed
            // later keeps the old selection and the loop started for the first list.
            val selectedItem = remember { mutableStateOf(valuePropsList.first()) }
            LaunchedEffect(Unit) {
                AnimatingValueLoop(valuePropsList, selectedItem).run()
            }
            // Each change of selectedItem swaps the text. The new text slides in from one full
            // height below, and the old text slides out one height upward, both with fades.
            AnimatedContent(
                targetState = selectedItem.value,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = 16.dp),
                transitionSpec = {
                    (slideInVertically { height -> height } + fadeIn()) togetherWith
                        (slideOutVertically { height -> -height } + fadeOut())
                },
                label = ""
            ) {
                Text(text = it)
            }
        }
    }
}

/**
 * Header illustration at a fixed size: 82 dp high with a 2.15 ratio gives about 176 dp wide.
 * FillBounds stretches the image to that box regardless of its own proportions.
 */
@Composable
fun HeaderImage(imageLink: String) {
    RImageView(
        imageModel = RContent(
            type = RContentType.IMAGE_URL,
            source = imageLink
        ),
        modifier = Modifier
            .height(82.dp)
            .aspectRatio(2.15f)
            .zIndex(1f),
        contentDescription = "",
        scale = ContentScale.FillBounds
    )
}

/**
 * A static map preview with the pickup and destination fields below it, followed by a footer row.
 * The outer Box aligns its children to the bottom centre, so the search card sits at the bottom,
 * over the 56 dp strip left below the 215 dp map.
 */
@Composable
fun OndcBookingComponent(
    activity: Activity,
    mapProperties: MutableState<MapProperties>,
    cameraPositionState: CameraPositionState,
    actionProvider: ActionProvider,
    pickUpString: String,
    defaultLocation: Boolean
) {
    val scope = rememberCoroutineScope()
    Box(
        contentAlignment = Alignment.BottomCenter
    ) {
        // The map preview is hidden while only the default location is known
        if (defaultLocation.not()) {
            // Scroll and zoom gestures and the location and zoom buttons are all off, so the
            // camera moves only from code.
            GoogleMap(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 56.dp)
                    .height(215.dp),
                cameraPositionState = cameraPositionState,
                properties = mapProperties.value,
                uiSettings = MapUiSettings(
                    myLocationButtonEnabled = false,
                    scrollGesturesEnabled = false,
                    zoomControlsEnabled = false,
                    zoomGesturesEnabled = false,
                ),
                onMapLoaded = {
                    scope.launch {
                        // Once tiles are ready, OndcAutoBookingCameraAnimator repositions the camera. It runs
                        // in this composable's scope, so it is cancelled if the component leaves
                        // composition.
                        OndcAutoBookingCameraAnimator(activity, cameraPositionState)()
                    }
                }
            ) {
            }
        }
        Box(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            Column(
                modifier = Modifier
                    .borderAndClip(
                        1.dp,
                        RColor.OUTLINESUBTLE.color,
                        MaterialTheme.localShapes.shape_16dp,
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                Column {
                    // Both fields share one action provider and are told apart only by their
                    // BasicSearchType. Pickup shows pickUpString, and the destination is always
                    // shown empty.
                    RSearchResultContainer(
                        label = stringResource(R.string.pickup),
                        value = pickUpString,
                        painter = painterResource(id = R.drawable.ic_location_pin),
                        provider = actionProvider,
                        type = BasicSearchType.SOURCE,
                        testTag = ""
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(RColor.OUTLINESUBTLE.color)
                    )
                    RSearchResultContainer(
                        label = stringResource(R.string.where_to),
                        value = "",
                        painter = painterResource(id = R.drawable.ic_location_pin),
                        provider = actionProvider,
                        type = BasicSearchType.DESTINATION,
                        testTag = ""
                    )
                }
            }
        }
    }
    // The footer is a divider, the "Part of" text, the logo and another divider. The ongoing-ride
    // card repeats the same row.
    Spacer(modifier = Modifier.height(8.dp))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 20.dp, bottom = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.background(RColor.FULLWHITE.color),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Divider(
                modifier = Modifier
                    .width(32.dp)
                    .padding(end = 8.dp),
                color = RColor.DIVIDER.color
            )
            RText(
                text = "Part of",
                modifier = Modifier.align(Alignment.CenterVertically),
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_m
            )
            RImageView(
                modifier = Modifier.align(Alignment.CenterVertically),
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.ic_ondc_logo
                )
            )
            Divider(
                modifier = Modifier
                    .width(32.dp)
                    .padding(start = 4.dp),
                color = RColor.DIVIDER.color
            )
        }
    }
}

/**
 * Card shown in place of the home list during an ongoing ride. Tapping the card and pressing Track
 * both dispatch the same active-booking request with the ride's categoryType.
 */
@Composable
fun OngoingRideHomeCard(
    dispatch: (Action) -> Unit,
    metaData: OngoingCardMetaData
) {
    Column(
        modifier = Modifier
            .background(RColor.FULLWHITE.color)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RTitle(
            modifier = Modifier.padding(top = 16.dp),
            properties = TitleContentProperties(
                title = TextDesignProperties(titleType = TitleStyle.LARGE)
            ),
            dataProperties = RTitleDataProperties(
                title = stringResource(R.string.ongoing_card_title)
            )
        )
        // Modifier order matters here. The shadow clips to the 16 dp rounded shape before the
        // background, so the background is rounded too. clickable comes before the inner padding,
        // so the padded area is tappable as well.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .shadow(
                    12.dp,
                    shape = RoundedCornerShape(16.dp),
                    clip = true,
                    spotColor = Color(0x1A1D1D1D),
                )
                .background(RColor.FULLWHITE.color)
                .clickable {
                    dispatch(OndcAutoHomeActions.GetActiveBookingResponseAction(metaData.categoryType))
                }
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null logoPath makes getVehicleLogo return null, so the image gets a null
                // source.
                RImageView(
                    imageModel = RContent(
                        type = RContentType.IMAGE_URL,
                        source = getVehicleLogo(metaData.logoPath),
                        scaleType = ContentScale.Fit
                    ),
                    modifier = Modifier.size(64.dp),
                    scale = ContentScale.Fit
                )
                RTonalButton(
                    buttonText = stringResource(R.string.track),
                    leadingIcon = ImageVector.vectorResource(id = R.drawable.ic_location_near_me),
                    onClick = {
                        dispatch(OndcAutoHomeActions.GetActiveBookingResponseAction(metaData.categoryType))
                    }
                )
            }
            Column {
                // For example, a categoryType of "Auto" reads "Auto Ride", and a null one reads
                // "null Ride".
                RText(
                    text = "${metaData.categoryType} Ride",
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.footnote_r
                )
                RText(
                    text = metaData.dropOffLocation,
                    maxLines = 2,
                    style = MaterialTheme.localTypography.body_m
                )
            }
            RSnippet(
                modifier = Modifier.fillMaxWidth(),
                data = SnippetData(
                    title = stringResource(R.string.ongoing_card_msg)
                ),
                onClick = OngoingRideHomeCardIgnoredAction
            )
        }
        Box(
            modifier = Modifier
                .padding(vertical = 32.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.background(RColor.FULLWHITE.color),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Divider(
                    modifier = Modifier
                        .width(32.dp)
                        .padding(end = 8.dp),
                    color = RColor.DIVIDER.color
                )
                RText(
                    text = "Part of",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.subhead_m
                )
                RImageView(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    imageModel = RContent(type = RContentType.LOCAL_ID, source = R.drawable.ic_ondc_logo)
                )
                Divider(
                    modifier = Modifier
                        .width(32.dp)
                        .padding(start = 4.dp),
                    color = RColor.DIVIDER.color
                )
            }
        }
    }
}

/**
 * Terms bottom sheet. skipPartiallyExpanded makes it open straight to full height. Only the close
 * and dismiss actions go through TncBottomSheetHide, in this composable's scope; the action tap
 * calls onCtaClicked directly, and any other action is ignored.
 */
@Composable
fun TncBottomSheet(
    tncList: List<String>,
    title: String,
    ctaText: String?,
    onDismiss: () -> Unit,
    onCtaClicked: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    RModalBottomSheetV2(
        bottomSheetState,
        bottomSheetData = BottomSheetDataPropertiesV2(
            header = BottomSheetDataPropertiesV2.Header(
                title = title
            ),
            footer = BottomSheetDataPropertiesV2.Footer(
                actionText = ctaText
            )
        ),
        design = BottomSheetDesign(
            titleStyle = TitleStyle.STANDARD
        ),
        onClick = { action ->
            when (action) {
                is BottomSheetAction.BottomSheetActionTap -> {
                    onCtaClicked()
                }
                is BottomSheetAction.BottomSheetCloseTap,
                is BottomSheetAction.BottomSheetDismissRequest -> {
                    scope.launch {
                        TncBottomSheetHide(bottomSheetState, onDismiss)()
                    }
                }
                else -> {}
            }
        }
    ) {
        // Each entry is drawn as a row with a 5 dp round bullet and its text.
        tncList.forEachIndexed { index, it ->
            Row(
                modifier = Modifier.padding(horizontal = 18.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Box(
                    Modifier
                        .padding(8.dp)
                        .size(5.dp)
                        .background(
                            color = RColor.ALWAYSBLACK.color,
                            shape = CircleShape
                        )
                )
                RText(it, style = MaterialTheme.localTypography.subhead_r)
            }
            // Extra 32 dp of space is added only after the last entry, so an empty list draws no
            // rows and no spacer.
            if (index == tncList.size - 1) {
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                )
            }
        }
    }
}

/**
 * Offer card on a tinted background. The whole card is tappable only when offerCode is non-blank;
 * a tap passes the haptic handle and onClick to RideAndEarnHapticClick.
 */
@Composable
internal fun RideAndEarnCardComponent(title: String?, offerText: String?, offerCode: String?, imageUrl: String?, onClick: () -> Unit) {
    val haptic = LocalHapticFeedback.current
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth()
            .height(105.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(
                color = Color.parse("#FFE0EDED")
            )
            .clickable(enabled = offerCode.isNullOrBlank().not()) {
                RideAndEarnHapticClick(haptic, onClick)()
            }
    ) {
        Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start), verticalAlignment = Alignment.Top) {
            RImageView(
                imageModel = RContent(
                    type = RContentType.IMAGE_URL,
                    source = imageUrl
                ),
                modifier = Modifier.aspectRatio(1f),
                scale = ContentScale.Fit
            )
            Column(verticalArrangement = Arrangement.Top) {
                title?.let {
                    RText(it, style = MaterialTheme.localTypography.body_b)
                }
                // The offer code reuses the body_b font weight, style, family and letter spacing,
                // but is blue and underlined.
                val offerCodeStyle = SpanStyle(
                    color = Color.Blue,
                    fontWeight = MaterialTheme.localTypography.body_b.fontWeight,
                    fontStyle = MaterialTheme.localTypography.body_b.fontStyle,
                    fontFamily = MaterialTheme.localTypography.body_b.fontFamily,
                    letterSpacing = MaterialTheme.localTypography.body_b.letterSpacing,
                    textDecoration = TextDecoration.Underline
                )
                // Example: offerText "Get 10% off" with offerCode "X1" gives "Get 10% off X1",
                // with only X1 styled. With no offerText, only the code appears; with both null or
                // blank, the text is empty.
                val annotatedString = buildAnnotatedString {
                    offerText?.let {
                        append("$it ")
                    }
                    if (!offerCode.isNullOrBlank()) {
                        withStyle(style = offerCodeStyle) {
                            append(offerCode)
                        }
                    }
                }
                RText(annotatedString, maxLines = 2, style = MaterialTheme.localTypography.subhead_r)
            }
        }
    }
}

/**
 * Clicks on recent items are ignored while the screen is loading. Otherwise OnRecentItemClicked
 * runs in the caller's scope, receiving both activity handles, the shared location state and the
 * whole recent-search list.
 */
internal fun onRecentItemClicked(
    isLoading: Boolean,
    activity: Activity,
    scope: CoroutineScope,
    index: Int,
    hostActivity: Activity,
    recentSearchData: RecentSearchData,
    dispatch: (Action) -> Unit,
    location: MutableState<Location>,
    isLocationAvailable: Boolean,
    recentSearches: List<AbstractPersonalizedData>?
) {
    if (!isLoading) {
        scope.launch {
            OnRecentItemClicked(location, activity, recentSearchData, hostActivity, dispatch, index, isLocationAvailable, recentSearches)()
        }
    }
}

/**
 * Reverse-geocodes a point, reports the address to the callback, sends the timing analytic and
 * then centres the camera. The geocoder call comes first, so the camera moves only after it
 * returns.
 */
suspend fun getPerzAddress(
    activity: Activity,
    latitude: Double,
    longitude: Double,
    cameraPositionState: CameraPositionState,
    dispatch: (Action) -> Unit,
    currentAddress: (Address?) -> Unit
) {
    val startTime = System.currentTimeMillis()
    val address = LocationUtils.getFromLocation(Geocoder(activity), latitude, longitude)
    // The callback runs before the analytic and the camera move, so the address is updated before
    // the map changes.
    currentAddress(address)
    dispatch(
        OndcAutoCommonAction.SendGeocoderResponseTimeAnalyticAction(
            startTime, System.currentTimeMillis(),
            "${address.adminArea}_${address.locality}"
        )
    )
    val latLng = LatLng(latitude, longitude)
    // Setting position jumps the camera with no animation. The point is framed at zoom 16.
    cameraPositionState.position = CameraPosition.fromLatLngZoom(latLng, 16f)
}


/**
 * Gathers the recent searches and client info from the current response and opens search with
 * them. filterIsInstance drops entries of other types. A missing section gives null, while a
 * section with no matching entries gives an empty list.
 */
fun onSearchAction(
    openSearchActivity: (List<RecentSearchData>?, List<ClientInfoData>?, Boolean) -> Unit,
    state: State<OndcAutoHomeScreenState>,
    isSourceSearchAction: Boolean
) {
    val recentSearches = state.value.response?.find {
        it.personalizedDataType == OndcAutoHomePerzResponse.PersonalizedDataType.RECENT_SEARCHES
    }?.personalizedDataList
        ?.filterIsInstance<RecentSearchData>()

    val clientInfo = state.value.response?.find {
        it.personalizedDataType == OndcAutoHomePerzResponse.PersonalizedDataType.CLIENT_INFO
    }?.personalizedDataList
        ?.filterIsInstance<ClientInfoData>()

    openSearchActivity(
        recentSearches, clientInfo, isSourceSearchAction
    )
}

/**
 * Both logo helpers return null for a null path. Otherwise the path is inserted into a fixed image
 * location with ".svg" appended; for example, "abc" gives a URL ending in "/abc.svg".
 */
fun getProviderLogo(logoPath: String?): String? = logoPath?.run { "https://cdn.example/images/ondc-auto/providers/$logoPath.svg" }
fun getVehicleLogo(logoPath: String?): String? = logoPath?.run { "https://cdn.example/images/ondc-auto/vehicles/$logoPath.svg" }
