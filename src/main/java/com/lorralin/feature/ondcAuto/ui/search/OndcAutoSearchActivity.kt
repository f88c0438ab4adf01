/*
 * Hosts the location search screen: it reads the launch extras (coordinates with fallback values,
 * a pickup flag, a city and a recent search as JSON) and shows the search UI, which talks to the
 * view model only through dispatched actions. Before the search UI, a permission gate may show a
 * prompt for fine location. Permission and GPS state reach the view model along four paths: once
 * in onCreate, from the two permission-request callbacks, from the GPS resolution result, and from
 * a provider-change receiver that is live between onStart and onStop. The gate keeps its own
 * remembered flags and re-reads the real permission on each resume.
 */
package com.lorralin.feature.ondcAuto.ui.search

import android.Manifest
import android.app.Activity
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.ondcAuto.base.BaseFlywheelViewModel
import com.lorralin.feature.ondcAuto.base.RubiconBaseActivity
import com.lorralin.feature.ondcAuto.base.flywheelViewModels
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import com.lorralin.feature.ondcAuto.helper.LocationSettingsChangedReceiver
import com.lorralin.feature.ondcAuto.helper.OndcAutoLocationSearchDependencyProvider
import com.lorralin.feature.ondcAuto.kotlinExtensionFunctions.registerBroadCastReceiver
import com.lorralin.feature.ondcAuto.navigator.OndcAutoNavigator
import com.lorralin.feature.ondcAuto.ondcConfig
import com.lorralin.feature.ondcAuto.ui.bottomsheets.checkLocationEnabled
import com.lorralin.ondcAuto.R

/**
 * State type for this activity is OndcAutoLocationSearchScreenState, and viewModel supplies both
 * the dispatch function and the state stream used below.
 */
class OndcAutoSearchActivity : RubiconBaseActivity<OndcAutoLocationSearchScreenState>() {

    /**
     * Built lazily through the dependency provider on first access, so the view model exists by
     * the time onCreate reads viewModel::dispatch.
     */
    override val viewModel: BaseFlywheelViewModel<OndcAutoLocationSearchScreenState> by flywheelViewModels {
        OndcAutoLocationSearchDependencyProvider.getViewModelForOndcLocationSearch(this)
    }
    /**
     * Assigned in onStart and unregistered in onStop, so each visible period gets a fresh
     * instance. Reading it before the first onStart throws UninitializedPropertyAccessException.
     */
    lateinit var locationSettingsChangedReceiver: LocationSettingsChangedReceiver

    /**
     * Gate composable. It shows the permission prompt only while fine location is missing and
     * forceLocationPermission is true, and shows content otherwise. For example, forced and not
     * granted gives the prompt, and not forced always gives content whatever the permission state.
     */
    @Composable
    private fun BaseLocationPermissionScreen(
        activity: Activity,
        forceLocationPermission: Boolean,
        onAction: (Action) -> Unit,
        content: @Composable () -> Unit
    ) {
        // Becomes true after a denial for which the system reports no rationale. From then on the
        // button text and click switch to opening app settings. The value is held with remember,
        // not rememberSaveable, so recreating the activity resets it to false.
        var showSettings by remember { mutableStateOf(false) }
        // The initial value is computed once, at first composition. After that it is refreshed
        // only by the launcher callback and by the ON_RESUME observer below.
        var showLocationPermission by remember {
            mutableStateOf(!LocationUtils.isFineLocationPermissionGranted(activity))
        }
        // Order in the callback: analytics first, then the view model permission update, then
        // local UI state. The local state therefore never changes without the view model having
        // been told.
        val permissionLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            onAction(
                OndcAutoCommonAction.OnLocationPermissionChangeAnalyticAction(
                    "from to",
                    isGranted,
                    true
                )
            )
            onAction(OndcAutoCommonAction.UpdateFineLocationPermissionChange(isGranted))
            if (isGranted) {
                // Re-reads the real permission instead of assuming it from isGranted, so the
                // prompt hides only when the check agrees.
                showLocationPermission = !LocationUtils.isFineLocationPermissionGranted(activity)
            } else {
                // After a denial, a false rationale means the system will not show its dialog
                // again. The only way forward is settings, so showSettings is set.
                val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.ACCESS_FINE_LOCATION
                )
                if (!shouldShowRationale) {
                    onAction(
                        OndcAutoCommonAction.OnLocationScreenAnalyticAction(
                            "from to",
                            false,
                            !showLocationPermission,
                            "open settings"
                        )
                    )
                    showSettings = true
                } else {
                    // With rationale still allowed, the prompt keeps its allow button. The
                    // analytics event is sent only in forced mode, the only mode in which this
                    // prompt is visible.
                    if (forceLocationPermission) {
                        onAction(
                            OndcAutoCommonAction.OnLocationScreenAnalyticAction(
                                "from to",
                                false,
                                !showLocationPermission,
                                "allow access"
                            )
                        )
                    }
                }
            }
        }
        // Keyed on Unit, so it runs once when the gate enters composition. It logs the screen
        // event even when permission is already held; the third argument is then true.
        LaunchedEffect(Unit) {
            if (forceLocationPermission) {
                onAction(
                    OndcAutoCommonAction.OnLocationScreenAnalyticAction(
                        "from to",
                        false,
                        !showLocationPermission,
                        "allow access"
                    )
                )
            }
        }

        // Taken from the composition so the observer follows the lifecycle of whatever hosts this
        // composable.
        val lifecycleOwner = LocalLifecycleOwner.current

        // Re-checks permission on every ON_RESUME, so granting it in system settings and coming
        // back hides the prompt. The observer is removed on dispose or when lifecycleOwner
        // changes, so it never outlives the composition.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    showLocationPermission =
                        !LocationUtils.isFineLocationPermissionGranted(activity)
                }
            }

            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
        // Both flags must hold. A missing permission in non-forced mode falls through to content.
        if (showLocationPermission && forceLocationPermission) {
            Column(
                modifier = Modifier!!
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement!!.spacedBy(16.dp, Alignment!!.CenterVertically),
                horizontalAlignment = Alignment!!.CenterHorizontally
            ) {
                RImageView(
                    imageModel = RContent(
                        type = RContentType.IMAGE_URL,
                        source = "https://cdn.example/images/ondc-auto/illustrations/location_permission.svg"
                    ),
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .height(120.dp),
                    scale = ContentScale!!.FillHeight
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement!!.spacedBy(8.dp),
                    horizontalAlignment = Alignment!!.CenterHorizontally
                ) {
                    RText(
                        text = stringResource(R.string.enable_location),
                        style = MaterialTheme.localTypography.title2_b
                    )
                    // The settings hint is appended to the base message only once showSettings is
                    // true, and maxLines 3 bounds the combined text.
                    RText(
                        text = "${stringResource(R.string.location_permission_message)}${if (showSettings) stringResource(
                            id = R.string.open_settings_message
                        ) else ""}",
                        style = MaterialTheme.localTypography.body_r,
                        maxLines = 3,
                        textAlign = TextAlign.Center
                    )
                }

                // Text and click both branch on showSettings, so the label always matches the
                // action the button takes.
                RButton(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    buttonText = stringResource(id = (if (showSettings) R.string.open_settings else R.string.allow)),
                    onClick = {
                        if (showSettings) {
                            onAction(
                                OndcAutoCommonAction.OnLocationScreenAnalyticAction(
                                    "from to",
                                    true,
                                    !showLocationPermission,
                                    "open settings"
                                )
                            )
                            // Logs the settings tap before leaving, because the activity may move
                            // to the background right after this call.
                            activity.navigateToAppSettings()
                        } else {
                            if (forceLocationPermission) {
                                onAction(
                                    OndcAutoCommonAction.OnLocationScreenAnalyticAction(
                                        "from to",
                                        true,
                                        !showLocationPermission,
                                        "allow access"
                                    )
                                )
                            }
                            // The result arrives in permissionLauncher's callback above, which
                            // updates both the view model and the local flags.
                            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                        }
                    }
                )
            }
        } else {
            content()
        }
    }

    /**
     * The intent is read once here. The values below are captured by the composition lambda and do
     * not change for this activity instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getDoubleExtra returns the default when the extra is missing, and the elvis covers a
        // null intent. locationSource compares against these exact values, so both places must
        // change together.
        val latitude = intent?.getDoubleExtra(
            "latitude",
            12.97832
        ) ?: 12.97832
        val longitude = intent?.getDoubleExtra(
            "longitude",
            77.570137
        ) ?: 77.570137
        // Forwarded to the screen as isPickupEnabled and defaults to false.
        val isSourceSearchAction = intent?.getBooleanExtra(
            "isSourceSearchAction",
            false
        ) ?: false
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Read once at creation. It drives both the gate and the screen's isDestinationEnabled, so
        // both use the same setting.
        val forceLocationPermission = ondcConfig.forceLocationPermission
        val dispatchAction = viewModel::dispatch
        // "NA" stands in when no city extra is present.
        val city = intent?.getStringExtra("city") ?: "NA"
        val recentSearchString = intent?.getStringExtra("recentSearchItem")

        // Null when the extra is missing. Otherwise it is deserialized with Gson into
        // RecentSearchData and passed to the screen.
        val recentSearch: RecentSearchData? =
            recentSearchString?.let {
                Gson().fromJson(
                    it,
                    RecentSearchData::class.java
                )
            }

        setContent {
            // Hands the launch intent to the view model from inside the root composition, before
            // the gate and screen are built.
            dispatchAction.invoke(
                OndcAutoCommonAction.SetIntentAction(
                    intent
                )
            )
            // A flag separate from the gate's showSettings. It serves only the nudge path inside
            // the search screen.
            var showSettings by remember { mutableStateOf(false) }
            // Callback for the nudge request: the view model update, then analytics. A grant
            // clears showSettings. A denial without rationale sets it, so the next nudge opens
            // settings.
            val requestPermissionLauncher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                dispatchAction.invoke(
                    OndcAutoCommonAction.UpdateFineLocationPermissionChange(
                        isGranted
                    )
                )
                dispatchAction.invoke(OndcAutoCommonAction.LocationPermissionGrantedAnalyticEvent(isGranted))
                if (isGranted) {
                    showSettings = false
                } else {
                    val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                        this@OndcAutoSearchActivity, Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    if (!shouldShowRationale) {
                        showSettings = true
                    }
                }
            }
            // Receives the outcome of the GPS resolution started through checkLocationEnabled.
            // Only RESULT_OK dispatches, and GPS is re-read rather than assumed to be on.
            val activityResultLauncher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartIntentSenderForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    dispatchAction(
                        OndcAutoCommonAction.GpsPermissionGrantedAnalyticEvent(
                            LocationUtils.isGPSEnabled(this@OndcAutoSearchActivity)
                        )
                    )
                    dispatchAction(
                        OndcAutoCommonAction.UpdateGPSPermissionChange(
                            LocationUtils.isGPSEnabled(this@OndcAutoSearchActivity)
                        )
                    )
                }
            }
            // The order matters here. Device location wins only when GPS is on and fine permission
            // is held. Otherwise, coordinates exactly equal to the onCreate fallbacks count as
            // "no_location", and any other coordinates count as "ip". The value is recomputed each
            // time the map screen is opened, so it follows the current GPS and permission state.
            val locationSource = { if (LocationUtils.isGPSEnabled(this@OndcAutoSearchActivity) &&
                LocationUtils.isFineLocationPermissionGranted(this@OndcAutoSearchActivity)
            ) {
                "device_location"
            } else if (latitude == 12.97832 && longitude == 77.570137) {
                "no_location"
            } else {
                "ip"
            } }
            // Every screen frame passes through the gate, and the gate gets the same dispatch
            // function the screen uses.
            BaseLocationPermissionScreen(this@OndcAutoSearchActivity, forceLocationPermission, dispatchAction) {
                // The screen receives both a state getter and the state stream. It also receives
                // two callbacks. One is the location nudge. The other, for map confirmation,
                // clears the autocomplete list, then opens the picker with the user's coordinates,
                // falling back to the launch coordinates when either one is null.
                OndcAutoSearchScreen(
                    this@OndcAutoSearchActivity,
                    viewModel::state,
                    viewModel.states,
                    dispatchAction,
                    latitude = latitude,
                    longitude = longitude,
                    isPickupEnabled = isSourceSearchAction,
                    isDestinationEnabled = forceLocationPermission,
                    city = city,
                    recentSearch = recentSearch,
                    onBackPressed = {
                        finish()
                    },
                    initiateEnableLocationFromNudge = {
                        if (showSettings) {
                            // Taken once a permanent denial has been seen. The
                            // checkLocationEnabled call below still runs afterward in the same
                            // click.
                            navigateToAppSettings()
                        } else {
                            // First or rationale-allowed request. Its result lands in
                            // requestPermissionLauncher. Both branches are followed by the GPS
                            // check with activityResultLauncher.
                            requestPermissionLauncher.launch(
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        }
                        checkLocationEnabled(
                            this@OndcAutoSearchActivity,
                            activityResultLauncher
                        )
                    }, openMapScreenForConfirmLocation =
                    { userLocationData, destinationLocationData, isSourceSearchAction ->
                        dispatchAction(OndcAutoLocationSearchActions.AutoCompleteListResponseLoadedAction(null))
                        OndcAutoNavigator.navigateToLocationPicker(
                            this@OndcAutoSearchActivity,
                            userLocationData.latitude ?: latitude,
                            userLocationData.longitude ?: longitude,
                            userLocationData,
                            destinationLocationData,
                            isSourceSearchAction,
                            locationSource()
                        )
                    }
                )
            }
        }
        // Seeds the view model with the current permission state at creation, so it does not have
        // to wait for a callback or a resume.
        dispatchAction(
            OndcAutoCommonAction.UpdateFineLocationPermissionChange(
                LocationUtils.isFineLocationPermissionGranted(
                    this
                )
            )
        )
        // Seeds the GPS state the same way. Later changes arrive from the resolution launcher and
        // from the provider-change receiver.
        dispatchAction(OndcAutoCommonAction.UpdateGPSPermissionChange(LocationUtils.isGPSEnabled(this)))
    }

    /**
     * A new receiver is created on each start, so the one unregistered in onStop is never
     * registered twice.
     */
    override fun onStart() {
        super.onStart()
        locationSettingsChangedReceiver = LocationSettingsChangedReceiver()
        // The receiver forwards provider changes as view model actions through the same dispatch
        // used by the UI.
        locationSettingsChangedReceiver.setDispatchAction(viewModel::dispatch)
        // PROVIDERS_CHANGED_ACTION fires when location providers are toggled, which keeps GPS
        // state current while the activity is started.
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        this.registerBroadCastReceiver(locationSettingsChangedReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        // Runs after super.onStop, which is the pair of the registration in onStart. This works
        // because onStop always follows an onStart that assigned the field.
        this.unregisterReceiver(locationSettingsChangedReceiver)
    }
}
