/*
 * Shows a modal bottom sheet asking the user to turn on device location and runs the Play services
 * location-settings resolution flow. A tap on the sheet's action calls checkLocationEnabled, which
 * asks the SettingsClient whether the settings suit a high-accuracy request. On failure,
 * ResolutionFailureListener opens the system dialog through the launcher created here. The
 * launcher's callback, on RESULT_OK, dispatches an analytics action with the current GPS state and
 * calls onPermissionGranted only if GPS is now on. Close taps, dismiss requests and title clicks
 * all go to onBackPressed.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.ondcAuto.R

internal const val REQUEST_CHECK_SETTINGS = 1999

@Composable
fun RequestUserLocationBottomSheet(
    context: android.app.Activity,
    bottomSheetState: SheetState,
    dispatch: (Action) -> Unit,
    onBackPressed: () -> Unit,
    onPermissionGranted: () -> Unit,
) {
    // Holds the negated GPS check, so it is true when GPS is off; remember computes it once, on
    // first composition.
    var isGPSEnabled = remember {
        mutableStateOf(LocationUtils.isGPSEnabled(context = context).not())
    }

    // The launcher is registered during composition and passed down through checkLocationEnabled
    // to ResolutionFailureListener; any result code other than RESULT_OK, such as the user
    // declining, is ignored.
    val activityResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                dispatch(
                    OndcAutoCommonAction.OnLocationPermissionChangeAnalyticAction(
                        "from to",
                        LocationUtils.isGPSEnabled(context),
                        false
                    )
                )
                // GPS is checked again after the dialog returns, and onPermissionGranted runs only
                // when that check now reports it on.
                if (LocationUtils.isGPSEnabled(context)) {
                    onPermissionGranted()
                }
            }
            else -> {}
        }
    }

    // The sheet is composed only while the first-composition check found GPS off.
    if (isGPSEnabled.value) {
        RModalBottomSheet(
            sheetState = bottomSheetState,
            bottomSheetData = BottomSheetDataProperties(
                actionText = stringResource(id = R.string.enable_location)
            ),
            design = BottomSheetDesign(),
            provider = object : ActionProvider {
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    when (action) {
                        is TitleActionProvider.ActionClicked, is BottomSheetAction.BottomSheetCloseTap -> onBackPressed()
                        is BottomSheetAction.BottomSheetDismissRequest -> {
                            onBackPressed()
                        }
                        is BottomSheetAction.BottomSheetActionTap -> {
                            // Starts the settings check; if the settings are already satisfied
                            // nothing visible happens, because only a failure listener is
                            // attached.
                            checkLocationEnabled(context, activityResultLauncher)
                        }
                        else -> {}
                    }
                }
            }
        ) {
        }
    }
}

fun checkLocationEnabled(
    context: android.app.Activity,
    activityResultLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) {
    val locationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

    val builder = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)

    val client: SettingsClient = LocationServices.getSettingsClient(context)
    val task = client.checkLocationSettings(builder.build())

    // Only failures are handled; a resolvable failure opens the system dialog, whose result comes
    // back to the launcher callback above.
    task.addOnFailureListener(ResolutionFailureListener(launcher = activityResultLauncher))
}
