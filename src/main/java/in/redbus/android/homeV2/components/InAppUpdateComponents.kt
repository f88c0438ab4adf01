/*
 * Shows in-app update prompts as modal bottom sheets, picking a download prompt or an install
 * prompt from a shared state flow. Each sheet keeps its own saveable open flag, and every way out
 * of a sheet hides it in a coroutine, clearing the flag only once the sheet reports it is no
 * longer visible. User choices call the update helper to start the update flow or install it, fire
 * analytics events, and in several paths write flags to the common shared preferences: either a
 * true value under the version code as key, or an INSTALL_PENDING flag.
 */
package `in`.redbus.android.homeV2.components

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvalix.rubi.common.gems.bottomsheet.apprating.addSpacer
import com.belvalix.rubi.common.gems.bottomsheet.appupdate.AppUpdateAction
import com.belvalix.rubi.common.gems.bottomsheet.appupdate.AppUpdateData
import com.belvalix.rubi.common.gems.bottomsheet.appupdate.InAppUpdateBottomSheet
import com.belvalix.rubi.common.gems.bottomsheet.appupdate.InstallAppUpdateBottomSheet
import com.belvalix.rubi.common.gems.bottomsheet.appupdate.UpdateInstallData
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.homeV2.AppUpdateState
import `in`.redbus.android.homeV2.InAppUpdateUtil
import `in`.redbus.android.util.SharedPreferenceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Renders a sheet only for INSTALL_UPDATE or INITIATE_DOWNLOAD and nothing for any other state.
 * Each emission recomposes this, so changing the flow's value swaps which sheet is shown. A null
 * util still shows the sheets, but their primary buttons then only hide them.
 */
@Composable
fun OpenInAppUpdateBottomSheet(
    inAppUpdateUtil: InAppUpdateUtil?,
    versionCode: String,
    _updateState: MutableStateFlow<AppUpdateState>
) {
    // collectAsState subscribes during composition, and each new value in the flow triggers a
    // recomposition of this function.
    val state = _updateState.collectAsState()
    // remember has no keys, so the feature list is read from the config once each time this enters
    // composition. Later config changes are not seen until it leaves and re-enters.
    val featureList = remember {
        MemCache.getCSVConfig().getLatestAppFeatureList()
    }
    if (state.value == AppUpdateState.INSTALL_UPDATE) {
        OpenInstallUpdateBottomSheet(inAppUpdateUtil = inAppUpdateUtil, versionCode)
    } else if (state.value == AppUpdateState.INITIATE_DOWNLOAD) {
        OpenDownloadUpdateBottomSheet(
            inAppUpdateUtil = inAppUpdateUtil,
            versionCode = versionCode,
            featureList = featureList
        )
    }

}

/**
 * Download prompt: any close action counts as a cancel, the primary button starts the update flow,
 * and the secondary button counts as choosing later.
 */
@Composable
fun OpenDownloadUpdateBottomSheet(
    inAppUpdateUtil: InAppUpdateUtil?,
    versionCode: String,
    featureList: List<String>?
) {
    // rememberSaveable keeps the flag across configuration changes, so a sheet that was closed
    // stays closed. It starts true, so the sheet shows as soon as this enters composition.
    var openBottomSheet by rememberSaveable { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(true)
    // The cast requires LocalContext to be the Activity itself. Any other context type throws
    // ClassCastException here.
    val activity: Activity = LocalContext.current as Activity
    if (openBottomSheet) {
        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = activity.getString(R.string.flexible_update_title)
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.LARGE,
                isCloseEnabled = true,
            ),
            provider = object : ActionProvider {
                override fun performedAction(action: Action) {
                    // The title action, the close tap and a dismiss request all take the same
                    // cancel path.
                    if (((action is TitleActionProvider.ActionClicked) || (action is BottomSheetAction.BottomSheetCloseTap)) || (action is BottomSheetAction.BottomSheetDismissRequest)) {
                        SendUpdateCancelEvent(versionCode)
                        // hide() animates the sheet away, and invokeOnCompletion runs after it
                        // ends or is cancelled. The flag is cleared only if the sheet really is
                        // hidden, so an interrupted hide leaves the sheet in composition instead
                        // of cutting it off mid-animation.
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                openBottomSheet = false
                            }
                        }
                    }
                }
            }
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                InAppUpdateBottomSheet(
                    modifier = Modifier,
                    data = AppUpdateData(
                        featureTitle = activity.getString(R.string.flexible_update_subtitle),
                        featureList = featureList ?: ArrayList(),
                        primaryActionText = activity.getString(R.string.flexible_update_now),
                        secondaryActionText = activity.getString(R.string.flexible_update_later),
                        versionNumber = versionCode
                    ),
                    onclick = object : ActionProvider {
                        override fun performedAction(action: Action) {
                            if (action is AppUpdateAction.PrimaryActionClicked) {
                                // Safe calls mean that with a null util or helper nothing is
                                // started, but the sheet still closes and the click event is still
                                // sent.
                                inAppUpdateUtil?.inAppUpdateHelper?.startUpdateFlow(activity, 0)
                                scope.launch { sheetState.hide() }.invokeOnCompletion {
                                    if (!sheetState.isVisible) {
                                        openBottomSheet = false
                                    }
                                }
                                // Sent right after the hide is launched, without waiting for the
                                // animation to finish.
                                sendAppUpdateClickedEvent(versionCode)
                            } else if (action is AppUpdateAction.SecondaryActionClicked) {
                                scope.launch { sheetState.hide() }.invokeOnCompletion {
                                    if (!sheetState.isVisible) {
                                        openBottomSheet = false
                                    }
                                }
                                // Choosing later writes the same version-code flag as closing the
                                // sheet.
                                sendAppUpdateClosedEvent(versionCode)
                            }
                        }

                    }
                )
                addSpacer(spacer = 10f, modifier = Modifier)
            }
        }
    }
}

/**
 * Install prompt, shown once a download is ready: the primary button installs, and the other
 * choices defer the install.
 */
@Composable
fun OpenInstallUpdateBottomSheet(inAppUpdateUtil: InAppUpdateUtil?, versionCode: String) {
    var openBottomSheet by rememberSaveable { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(true)
    val activity: Activity = LocalContext.current as Activity
    if (openBottomSheet) {
        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = activity.getString(R.string.flexible_update_title)
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.LARGE,
                isCloseEnabled = true,
            ),
            provider = object : ActionProvider {
                override fun performedAction(action: Action) {
                    if (((action is TitleActionProvider.ActionClicked) || (action is BottomSheetAction.BottomSheetCloseTap)) || (action is BottomSheetAction.BottomSheetDismissRequest)) {
                        // Closing this sheet sends the cancel event and also marks the install as
                        // pending.
                        SendUpdateCancelEvent(versionCode)
                        UpdateInstallEventCancelled()
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                openBottomSheet = false
                            }
                        }
                    }
                }
            }
        ) {
            Column(verticalArrangement = Arrangement.Top) {
                InstallAppUpdateBottomSheet(
                    modifier = Modifier,
                    data = UpdateInstallData(
                        installMessage = activity.getString(R.string.flexible_update_install),
                        primaryActionText = activity.getString(R.string.flexible_update_restart_now),
                        secondaryActionText = activity.getString(R.string.flexible_update_restart_later),
                        versionNumber = versionCode
                    ),
                    onclick = object : ActionProvider {
                        override fun performedAction(action: Action) {
                            if (action is AppUpdateAction.PrimaryActionClicked) {
                                // With a null util or helper this does nothing, but the sheet
                                // still hides and the install event is still sent.
                                inAppUpdateUtil?.inAppUpdateHelper?.installUpdate()
                                scope.launch { sheetState.hide() }.invokeOnCompletion {
                                    if (!sheetState.isVisible) {
                                        openBottomSheet = false
                                    }
                                }
                                SendAppUpdateInstallEvent()
                            } else if ((action is AppUpdateAction.SecondaryActionClicked) || (action is AppUpdateAction.PrimaryActionClicked)) {
                                // Hides the sheet the same way and then records that the install
                                // was put off.
                                scope.launch { sheetState.hide() }.invokeOnCompletion {
                                    if (!sheetState.isVisible) {
                                        openBottomSheet = false
                                    }
                                }
                                SendAppUpdateInstallLaterEvent()
                            }
                        }

                    }
                )
                addSpacer(spacer = 10f, modifier = Modifier)
            }
        }
    }
}

/**
 * Reports the flexible update as completed with true and writes no preferences.
 */
fun SendAppUpdateInstallEvent() {
    val miniApps = RBAnalyticsEventDispatcher.getInstance().getInAppUpdateEvents()
    miniApps.sendEventFlexibleUpdateCompleted(true)
}

/**
 * Reports completion as false and sets INSTALL_PENDING to true, the same flag that closing the
 * install sheet sets.
 */
fun SendAppUpdateInstallLaterEvent() {
    val miniApps = RBAnalyticsEventDispatcher.getInstance().getInAppUpdateEvents()
    miniApps.sendEventFlexibleUpdateCompleted(false)
    val sharedPreferenceManagerObj = SharedPreferenceManager.getCommonSharedPrefs().edit()
    // A null editor skips the write. apply() saves asynchronously, so the value is in memory at
    // once but may not be on disk yet.
    sharedPreferenceManagerObj?.putBoolean("INSTALL_PENDING", true)?.apply()
}

/**
 * Sends the dialog-closed event and stores true under a key equal to the version code. For
 * example, a versionCode of "123" writes the boolean key "123".
 */
fun SendUpdateCancelEvent(versionCode: String) {
    val miniApps = RBAnalyticsEventDispatcher.getInstance().getInAppUpdateEvents()
    miniApps.sendInAppUpdateDialogClosedEvent()
    val sharedPreferenceManagerObj = SharedPreferenceManager.getCommonSharedPrefs().edit()
    sharedPreferenceManagerObj?.putBoolean(versionCode, true)?.apply()
}

/**
 * Only sets INSTALL_PENDING, with no analytics; the caller sends the cancel event separately.
 */
fun UpdateInstallEventCancelled() {
    val sharedPreferenceManagerObj = SharedPreferenceManager.getCommonSharedPrefs().edit()
    sharedPreferenceManagerObj?.putBoolean("INSTALL_PENDING", true)?.apply()
}

/**
 * Sends the bottom-sheet click event with true and writes no preferences.
 */
fun sendAppUpdateClickedEvent(versionCode: String) {
    val miniApps = RBAnalyticsEventDispatcher.getInstance().getInAppUpdateEvents()
    miniApps.sendInAppUpdateBottomSheetClickEvent(true)
}

/**
 * Does the same as SendUpdateCancelEvent: sends the dialog-closed event and writes true under the
 * version code key.
 */
fun sendAppUpdateClosedEvent(versionCode: String) {
    val miniApps = RBAnalyticsEventDispatcher.getInstance().getInAppUpdateEvents()
    miniApps.sendInAppUpdateDialogClosedEvent()
    val sharedPreferenceManagerObj = SharedPreferenceManager.getCommonSharedPrefs().edit()
    sharedPreferenceManagerObj?.putBoolean(versionCode, true)?.apply()
}
