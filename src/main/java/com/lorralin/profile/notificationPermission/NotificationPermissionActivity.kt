/*
 * Shows the notification preferences screen and wires it to a view model built by a factory from a
 * dependency provider. In Compose, the activity collects the view model's state and draws a top
 * bar, then either a loader or the preferences list. On first composition it dispatches a cache
 * load and then a preference fetch. A nudge in the state drives a snackbar, and its dismissal can
 * close the screen. Navigation actions from the view model are handled by a side effect registered
 * inside the composition.
 */
package com.lorralin.profile.notificationPermission

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.snackbar.SnackBarAction
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.uistate.RubiconBaseActivity
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.helper.ProfileUtils
import com.lorralin.profile.notificationPermission.domain.sideeffects.NotificationPermissionNavigationSideEffect
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionApiActions
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionScreenAction
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionNavigationActions
import com.lorralin.profile.notificationPermission.entities.states.NotificationPermissionScreenState
import com.lorralin.profile.notificationPermission.entities.states.NudgeUiState
import com.lorralin.profile.notificationPermission.helper.NotificationPermissionDependencyProvider
import com.lorralin.profile.notificationPermission.ui.NotificationPermissionLoader
import com.lorralin.profile.notificationPermission.ui.NotificationPermissionScreen
import com.lorralin.profile.profileBaseUtilities.stringUtils.StringResourceProvider
import kotlinx.coroutines.flow.Flow

class NotificationPermissionActivity : RubiconBaseActivity<NotificationPermissionScreenState>() {
    /**
     * The view model is created lazily on first access and kept across configuration changes; the
     * factory lambda hands this activity to the dependency provider.
     */
    override val viewModel: BaseFlywheelViewModel<NotificationPermissionScreenState> by viewModels {
        BaseViewModelFactory {
            NotificationPermissionDependencyProvider.getNotificationPermissionDependencyProvider(
                this
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including recreation, before any content is set, and is
        // skipped when the communicator instance is null.
        AppCommunicatorHelper.coreCommunicatorInstance?.setUserSetLanguage()

        setContent {
            // Seeding with viewModel.state() gives the first frame the current state instead of an
            // empty default; collection pauses while the lifecycle is below STARTED.
            val notificationPermissionScreenState = viewModel.states.collectAsStateWithLifecycle(initialValue = viewModel.state())


            val snackbarHostState = remember { SnackbarHostState() }
            // Set only by the screen's callback below; it survives recomposition but not activity
            // recreation, because it uses remember rather than rememberSaveable.
            var showDivider by remember { mutableStateOf(false) }
            val context = LocalContext.current
            // Keyed on Unit, so both actions are dispatched once each time the content enters
            // composition, with the cache load dispatched before the preference fetch.
            LaunchedEffect(key1 = Unit) {
                viewModel.dispatch(NotificationPermissionScreenAction.LoadResponseFromCache)
                viewModel.dispatch(NotificationPermissionApiActions.GetUserNotificationPermissionPreference)
            }

            ProfileUtils.DefaultBackHandler(
                AppUtils.getStringResource(R.string.notification_preferences_txt),
                this@NotificationPermissionActivity
            )

            val notificationPermissionNudgeInfo = notificationPermissionScreenState.value.nudgeUiState
            // When there is no nudge, a null resource id and a null duration are passed through.
            val snackbarProperties = SnackBarDataProperties(
                StringResourceProvider.getMessageFromId(notificationPermissionNudgeInfo?.resourceId, context),
                progressDuration = notificationPermissionNudgeInfo?.duration
            )

            RBaseScaffoldTheme(
                snackbarHostState = snackbarHostState,
                snackBarData = snackbarProperties,
                snackbarDesign = SnackBarDesignProperties(
                    bottomSpacing = getSnackbarBottomPadding(notificationPermissionScreenState.value.enableSaveButton)
                ),
                snackBarType = notificationPermissionNudgeInfo?.snackbarType ?: SnackBarType.NEUTRAL,
                snackbarAction = {
                    if(notificationPermissionScreenState.value.nudgeUiState?.dismissActivityOnClose == true && it is SnackBarAction.OnSnackBarDismiss){
                        viewModel.dispatch(NotificationPermissionNavigationActions.CloseNotificationConsentScreen)
                    }
                },
                ) {
                Column(verticalArrangement = Arrangement.Top) {
                    RTopAppBar(
                        dataProperties = RTopAppBarDataProperties(
                            title = AppUtils.getStringResource(R.string.notification_preferences_txt)
                        ),
                        designProperties = RTopAppBarDesignProperties(
                            isDividerEnabled = showDivider
                        ),
                        actionProvider = { if (it is RTopAppBarActions.NavigationItemClicked) onBackPressed() },
                    )
                    // While loading is true, the preferences screen is not composed at all, so its
                    // divider callback cannot fire.
                    if (notificationPermissionScreenState.value.loading) {
                        NotificationPermissionLoader()
                    } else {
                        // The screen receives the preferences, the toggled items, both save-button
                        // flags and the view model's dispatch, so user actions go straight back to
                        // the view model.
                        NotificationPermissionScreen(
                            notificationPermissionScreenState.value.notificationPreferences,
                            notificationPermissionScreenState.value.toggledItems,
                            notificationPermissionScreenState.value.enableSaveButton,
                            notificationPermissionScreenState.value.isSaveButtonLoading,
                            viewModel::dispatch,
                        ) {
                            // The scroll or layout signal from the screen toggles the top bar
                            // divider through showDivider.
                            showDivider = it
                        }
                    }
                    // This is called on every recomposition of the Column, and the side effect
                    // receives the activity as its context.
                    RegisterNavigationSideEffect(viewModel.navigateActions, DispatcherProviderImpl)
                    DisplayNudge(notificationPermissionScreenState.value.nudgeUiState, snackbarHostState, viewModel::dispatch)

                }

            }
        }
    }

    /**
     * The result depends only on the save button flag, so the snackbar's spacing changes as soon
     * as that button is enabled or disabled.
     */
    private fun getSnackbarBottomPadding(enableSaveButton: Boolean): Dp =
        if (enableSaveButton) 100.dp else 60.dp

    @Composable
    private fun RegisterNavigationSideEffect(
        navigateActions: Flow<NavigateAction>,
        dispatcherProvider: DispatcherProviderImpl
    ) {
        NotificationPermissionNavigationSideEffect(
            this@NotificationPermissionActivity,
            navigateActions,
            dispatcherProvider
        )
    }

    @Composable
    internal fun DisplayNudge(
        nudgeState: NudgeUiState?,
        snackbarHostState: SnackbarHostState,
        dispatch: (Action) -> Unit
    ) {
        if (nudgeState != null) {
            // Keyed on Unit, the effect starts when nudgeState changes from null to non-null and
            // is cancelled if it returns to null. A different non-null nudge does not restart it.
            LaunchedEffect(Unit) {
                // With an Indefinite duration, showSnackbar suspends until the snackbar is
                // dismissed, so the code after it waits for that dismissal.
                snackbarHostState.showSnackbar(
                    message = "",
                    withDismissAction = false,
                    duration = SnackbarDuration.Indefinite
                )
                // This is reached only after dismissal. If it clears the nudge in the state, the
                // effect leaves composition, and a later nudge launches a new one.
                dispatch(NotificationPermissionScreenAction.ShowSnackbar(null))
            }
        }
    }

}
