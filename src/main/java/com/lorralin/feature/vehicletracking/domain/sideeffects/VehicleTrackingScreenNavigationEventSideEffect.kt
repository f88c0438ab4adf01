/*
 * Turns the vehicle-tracking screen's one-off event and navigation flows into Android side
 * effects: toasts, map and street-view intents, the dialer, a share chooser, RedTv screens and a
 * location-permission dialog. The composable keeps the latest screen state, and two LaunchedEffect
 * blocks collect the event and navigation flows for the composition's lifetime, switching to the
 * main dispatcher for each item. Permission requests happen in two steps: a request action only
 * sets a pending flag, and a lifecycle observer launches the system dialog on ON_RESUME while that
 * flag is set. Permission results and unresolvable intents are reported back as new actions
 * through dispatch.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.showToast
import com.lorralin.core.uiaction.ShowToastAction
import com.lorralin.core.utils.Navigator
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.vehicletracking.R
import com.lorralin.feature.vehicletracking.communicators.RedTvCommunicator
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingNavigationAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * getState supplies the state used until states emits, and dispatch is the only path by which this
 * side effect feeds actions back to the screen.
 */
@Composable
fun VehicleTrackingScreenNavigationEventSideEffect(
    getState: () -> VehicleTrackingScreenState,
    states: Flow<VehicleTrackingScreenState>,
    navigateActions: Flow<NavigateAction>,
    eventAction: Flow<EventAction>,
    dispatch: (Action) -> Unit,
    dispatchers: DispatcherProvider
) {
    // Only the RedTv branch reads this, so it must hold the latest emitted state by the time such
    // an action arrives.
    val state by states.collectAsStateWithLifecycle(getState())
    val context = LocalContext.current
    // May be null. The toast and RedTv branches use it directly, while the Google Maps branch
    // falls back to the plain context.
    val activity = context.getActivity()
    val launcherCurrentOwner = LocalLifecycleOwner.current
    val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )
    // Remembered so the pending flag survives recomposition. It is set by
    // RequestVehiclePermissionAction and cleared only when a non-empty result arrives.
    val locationPermissionRequested = remember { mutableStateOf(false) }
    // Grant results are ANDed, so both fine and coarse must be granted. For example, fine false
    // and coarse true counts as denied. An empty result map makes reduceOrNull return null,
    // nothing is dispatched, and the flag stays true, so the dialog is launched again on the next
    // resume.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
            perms.values.reduceOrNull { acc, next -> acc && next }?.let { result ->
                locationPermissionRequested.value = false
                // On grant, two actions go out in this order: the grant event, then the
                // permission-enabled update with true.
                if (result) {
                    dispatch(VehicleTrackingScreenAction.VehiclePermissionGrantedAction)
                    dispatch(VehicleTrackingScreenAction.UpdateUserPermissionEnabling(true))
                } else {
                    // On denial, the denial event and the disabled update are followed by a toast
                    // action carrying the localized reason.
                    dispatch(VehicleTrackingScreenAction.VehiclePermissionDeniedAction)
                    dispatch(VehicleTrackingScreenAction.UpdateUserPermissionEnabling(false))
                    val permissionDeniedReason =
                        context.getString(R.string.location_permission_deny_reason)
                    val permissionDeniedReasonToastAction =
                        ShowToastAction(permissionDeniedReason)
                    dispatch(permissionDeniedReasonToastAction)
                }
            }
        }
    // Keyed on the flag, so a new observer is registered each time it changes.
    // Lifecycle.addObserver replays events up to the current state, so setting the flag while
    // already resumed delivers ON_RESUME at once and launches the dialog immediately.
    DisposableEffect(locationPermissionRequested.value) {
        // Launches the permission request on resume while a request is pending
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && locationPermissionRequested.value) {
                launcher.launch(permissions)
            }
        }
        val lifeCycle = launcherCurrentOwner.lifecycle
        lifeCycle.addObserver(observer)
        onDispose {
            // Removing the previous observer on every key change or disposal keeps stale observers
            // from launching duplicate requests.
            launcherCurrentOwner.lifecycle.removeObserver(observer)
        }
    }

    // The Unit key starts collection once and keeps it running across recompositions.
    LaunchedEffect(Unit) {
        eventAction.collect { eventAction ->
            withContext(dispatchers.main) {
                when (eventAction) {
                    is ShowToastAction -> {
                        // ShowToastAction is the only event type handled here. Any other event is
                        // silently ignored.
                        Toast.makeText(activity, eventAction.message, eventAction.duration).show()
                    }
                }
            }
        }
    }

    LaunchedEffect(Unit) {
        navigateActions.collect { action ->
            withContext(dispatchers.main) {
                when (action) {
                    is VehicleTrackingNavigationAction.NavigateToBpDpWithGoogleMapsAppAction -> {
                        // The pair fills the two %s slots in order. For example, latLng (12.9,
                        // 77.6) yields "...daddr=12.9,77.6".
                        val uri =
                            ("http://maps.google.com/maps?daddr=%s,%s".format(
                                action.latLng.first, action.latLng.second
                            ))
                        val finalContext = activity ?: context
                        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).let { intent ->
                            if (intent.resolveActivity(finalContext.packageManager) != null)
                                finalContext.startActivity(intent)
                            else
                                dispatch(
                                    ShowToastAction(
                                        finalContext.getString(R.string.toast_msg_error_activity_not_found)
                                    )
                                )
                        }
                    }

                    is VehicleTrackingNavigationAction.CallBpOrDpAction -> {
                        // A null list does nothing, and an empty list shows a long toast. Exactly
                        // one number dials directly, while two or more open the call-options
                        // bottom sheet with the title, the flag true and the full list.
                        action.phoneNumbers?.let { phoneNumbers ->
                            if (phoneNumbers.isEmpty()) {
                                context.showToast(
                                    R.string.sorry_phone_number_not_available,
                                    context,
                                    Toast.LENGTH_LONG
                                )
                            } else if (phoneNumbers.count() == 1) {
                                Navigator.navigateToCall(phoneNumbers[0], context)
                            } else {
                                dispatch(
                                    VehicleTrackingScreenAction.OpenCallOptionsBottomSheet(
                                        action.title,
                                        true,
                                        phoneNumbers
                                    )
                                )
                            }
                        }
                    }

                    is VehicleTrackingNavigationAction.OpenDialerBaseOnNumber -> {
                        // An empty number gets the same "not available" toast as an empty list in
                        // the branch above.
                        if (action.phoneNumber.isEmpty()) {
                            context.showToast(
                                R.string.sorry_phone_number_not_available,
                                context,
                                Toast.LENGTH_LONG
                            )
                        } else {
                            Navigator.navigateToCall(action.phoneNumber, context)
                        }
                    }

                    is VehicleTrackingNavigationAction.ShareVehicleTrackingLinkAction -> {
                        // The share runs in a new child coroutine of the effect's scope rather
                        // than inside the current withContext block.
                        this@LaunchedEffect.launch {
                            val sendIntent: Intent = Intent().apply {
                                this.action = Intent.ACTION_SEND
                                type = "text/plain"
                                this.putExtra(
                                    Intent.EXTRA_TEXT,
                                    "Hey there, I'm on a RedBus ride! Click on the link to track my journey: ${action.link}"
                                )
                                // The subject extra is for targets that use one, such as email.
                                // EXTRA_TEXT carries the tracking link.
                                this.putExtra(Intent.EXTRA_SUBJECT, "redBus Tracking ")
                            }
                            val shareIntent =
                                Intent.createChooser(
                                    sendIntent,
                                    context.getString(R.string.share_tracking_link)
                                )
                            // The chooser lets the user pick any app that accepts text/plain, with
                            // the localized share title as its heading.
                            context.startActivity(shareIntent)
                        }
                    }

                    is VehicleTrackingNavigationAction.NavigateToStreetViewOnGoogleMap -> {
                        // A null street-view URI does nothing. Otherwise it follows the same
                        // resolve-or-toast pattern as the maps branch.
                        action.streetView?.let { streetView ->
                            Intent(Intent.ACTION_VIEW, Uri.parse(streetView)).apply {
                                if (resolveActivity(context.packageManager) != null)
                                    context.startActivity(this)
                                else
                                    dispatch(
                                        ShowToastAction(context.getString(R.string.toast_msg_error_activity_not_found))
                                    )
                            }
                        }
                    }

                    is VehicleTrackingNavigationAction.RequestVehiclePermissionAction -> {
                        // Only marks the request as pending. The observer registered above
                        // performs the actual launch.
                        locationPermissionRequested.value = true
                    }

                    is VehicleTrackingNavigationAction.RedTvAction -> {
                        // This check runs before the activity check and for both RedTv actions. A
                        // null redTvContentState throws IllegalStateException here, even for
                        // OpenRedTvFeedAction, which does not use the value.
                        val redTvContentState =
                            state.detailState.redTvContentState ?: error("Required value was null.")
                        // With no activity, neither RedTv action does anything.
                        activity?.let { activity ->
                            when (action) {
                                is VehicleTrackingNavigationAction.RedTvAction.OpenRedTvFeedAction -> {
                                    RedTvCommunicator.openRedTvScreen(activity)
                                }

                                is VehicleTrackingNavigationAction.RedTvAction.SelectVideoAction -> {
                                    // Passes the cached feed JSON along with the selected video
                                    // id, so the RedTv screen can open on that video.
                                    RedTvCommunicator.openRedTvScreen(
                                        activity, redTvContentState.redTvFeedResponseJsonString,
                                        action.id
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
