/*
 * Hosts the live vehicle tracking screen and turns lifecycle callbacks and UI events into actions
 * for a single view model, drawing everything from the state that view model publishes. onCreate
 * sends the launch intent first, then builds a scaffold with a top bar, an error banner, the
 * navigation host, a navigation side-effect handler and the bottom sheets, and finally logs an
 * open analytic. A local isBottomSheetExpanded flag is changed only by BottomSheetExpanded event
 * actions, and it decides which top bar is drawn and what a back press does. Resume, stop, new
 * intents and picture-in-picture changes are passed on as actions, and leaving the app enters
 * picture-in-picture when the device supports it.
 */
package com.lorralin.feature.vehicletracking

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.alerts.AlertsCallBack
import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.snackbar.ErrorStateDataModel
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.uiaction.UpdateActivityStateAction
import com.lorralin.core.uistate.RubiconBaseActivity
import com.lorralin.feature.vehicletracking.R
import com.lorralin.feature.vehicletracking.domain.sideeffects.VehicleTrackingScreenNavigationEventSideEffect
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingIntentActions
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingNavigationAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.actions.uiactions.VehicleTrackingAnalyticsActions
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState.BottomSheetStateProperties
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState.CurrentStatusWithMessage
import com.lorralin.feature.vehicletracking.helpers.provider.VehicleTrackingDependencyProvider
import com.lorralin.feature.vehicletracking.ui.bottomsheets.CallBusButtonBottomSheet
import com.lorralin.feature.vehicletracking.ui.bottomsheets.CompletedFeedbackBottomSheet
import com.lorralin.feature.vehicletracking.ui.bottomsheets.EmojiFeedbackBottomSheet
import com.lorralin.feature.vehicletracking.ui.bottomsheets.MapIndexBottomSheet
import com.lorralin.feature.vehicletracking.ui.bottomsheets.ShareFeedbackBottomSheet
import com.lorralin.feature.vehicletracking.utils.DateFormatterUtil
import com.lorralin.feature.vehicletracking.utils.LocationUtilities

class VehicleTrackingActivity : RubiconBaseActivity<VehicleTrackingScreenState>() {

    /**
     * The view model is created lazily by the factory lambda, which asks
     * VehicleTrackingDependencyProvider for it. The viewModels delegate keeps the same instance
     * across configuration changes, so the provider is not called again on rotation.
     */
    override val viewModel: BaseFlywheelViewModel<VehicleTrackingScreenState> by viewModels {
        BaseViewModelFactory { VehicleTrackingDependencyProvider.getVehicleTrackingViewModel() }
    }

    /**
     * Collapsed bar showing the route and trip dates, with a share button. The subtitle is joined
     * as formatted journey date, then ", " plus departureTime only when that is non-empty, then
     * the formatted arrival part. For example, departureTime "10:30" inserts ", 10:30" between the
     * two date parts, while null or "" inserts nothing.
     */
    @Composable
    private fun TopAppBarViewWhenCollapsed(
        source: String,
        destination: String,
        dateOfJourney: String,
        dateOfArrival: String?,
        departureTime: String?,
        onShareLinkClicked: () -> Unit,
        dispatch: (RTopAppBarActions) -> Unit
    ) {
        // One remembered interaction source is handed to both basicPressEffect and clickable, so
        // the press effect and the bounded 24dp ripple respond to the same touches and keep their
        // state across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        RTopAppBar(
            RTopAppBarDataProperties(
                title = "$source → $destination",
                subTitle = DateFormatterUtil.getArrivalDateFormatted(dateOfJourney) +
                        (departureTime.takeIf { !it.isNullOrEmpty() }?.let { ", $it" } ?: "") +
                        DateFormatterUtil.getDateOfArrivalFormatted(dateOfArrival)
            ),
            RTopAppBarDesignProperties(isNavigationAvailable = true),
            actions = {
                Box(
                    modifier = Modifier
                        .basicPressEffect(true, interactionSource = interactionSource)
                        .clickable(
                            interactionSource,
                            ripple(bounded = true, 24.dp)
                        ) { onShareLinkClicked() }
                        .padding(12.dp),
                ) {
                    RIcon(
                        painter = painterResource(id = R.drawable.ic_share),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            },
            actionProvider = dispatch
        )
    }

    /**
     * Expanded bar with a fixed string title; its navigation click goes through the same dispatch
     * filter as the collapsed bar.
     */
    @Composable
    private fun TopAppBarViewWhenExpanded(dispatch: (RTopAppBarActions) -> Unit) {
        RTopAppBar(
            RTopAppBarDataProperties(title = stringResource(id = R.string.bus_details_lt)),
            actionProvider = dispatch
        )
    }


    /**
     * Shared by the toolbar navigation icon and the system back press. While a bottom sheet is
     * expanded, the first back press only asks for it to collapse. Otherwise the back analytic is
     * dispatched before finish() closes the activity.
     */
    private fun backHandling(isBottomSheetExpanded: Boolean, dispatch: (Action) -> Unit) {
        if (isBottomSheetExpanded) {
            dispatch(VehicleTrackingScreenAction.ExpandAndCollapseBottomSheet(false))
        } else {
            dispatch(VehicleTrackingAnalyticsActions.UserClicksOnBackButtonAnalytic)
            finish()
        }
    }

    // Error state view data model
    @Composable
    private fun getErrorStatusString(
        message: CurrentStatusWithMessage?,
        isPictureInPictureModeEnabled: Boolean = false
    ): ErrorStateDataModel? {
        // In picture-in-picture mode no banner model is built, so the scaffold shows no error
        // banner in the small window.
        return if (isPictureInPictureModeEnabled) {
            null
        } else {
            (message?.statusMessageId?.toInt()?.let { stringResource(it) }
                ?: message?.statusMessage
                ?: return null).let {
                // The banner text is taken from statusMessageId, converted to Int and resolved as
                // a string resource, and falls back to the raw statusMessage. When both are
                // missing or message is null, the early return yields null and no banner appears.
                // The background defaults to RColor.ALERT. actionText is also resolved as a
                // resource id, and icon is used as a local resource id.
                ErrorStateDataModel(
                    message = it,
                    backgroundColor = message?.color ?: RColor.ALERT,
                    actionText = message?.actionText?.toInt()?.let { actionText ->
                        stringResource(
                            actionText
                        )
                    },
                    leadingIcon = message?.icon?.let { icon ->
                        RContent(
                            type = RContentType.LOCAL_ID,
                            source = icon.toInt()
                        )
                    })
            }
        }
    }

    /**
     * Only a tap on the banner's action button requests a fresh websocket response; every other
     * callback is ignored.
     */
    private fun handleErrorStateAction(alertsCallBack: AlertsCallBack, dispatch: (Action) -> Unit) {
        if (alertsCallBack is AlertsCallBack.OnActionButtonClicked) {
            dispatch(VehicleTrackingScreenAction.RefreshWebSocketResponse)
        }
    }

    //Bottom Sheets for Each item in VT.
    @Composable
    fun BottomSheets(
        bottomSheetItem: BottomSheetStateProperties,
        dispatch: (Action) -> Unit
    ) {
        // All five sheets are composed every time, and each one decides from its own flag in
        // bottomSheetState whether it is shown. Nothing here makes the flags exclusive of each
        // other.
        CallBusButtonBottomSheet(
            actionText = bottomSheetItem.callSheetTitle,
            showCallBus = bottomSheetItem.isCallOptionBottomSheetVisible,
            contactList = bottomSheetItem.contactList,
            dispatch = dispatch
        )
        MapIndexBottomSheet(
            showBottomSheet = bottomSheetItem.isMapIndexBottomSheetVisible,
            dispatch = dispatch
        )
        EmojiFeedbackBottomSheet(
            isVisible = bottomSheetItem.isEmojiFeedbackBottomSheetVisible,
            dispatch = dispatch
        )
        // The share sheet receives the emoji chosen earlier, the filtered tag list and the
        // question, all read from the same state object.
        ShareFeedbackBottomSheet(
            type = bottomSheetItem.emoji,
            shouldShowBottomSheet = bottomSheetItem.isShareFeedbackBottomSheetVisible,
            feedbackTags = bottomSheetItem.filteredTagList,
            question = bottomSheetItem.question,
            dispatch = dispatch
        )
        CompletedFeedbackBottomSheet(
            shouldShowBottomSheet = bottomSheetItem.isCompletedFeedbackBottomSheetVisible,
            dispatch = dispatch
        )

    }

    // TopApp bar view
    @Composable
    fun TopAppBar(
        source: String,
        destination: String,
        dateOfJourney: String,
        dateOfArrival: String?,
        departureTime: String?,
        isPictureInPictureModeEnabled: Boolean = false,
        isBottomSheetExpanded: Boolean = false,
        onNavigationItemClicked: () -> Unit,
        onShareLinkClicked: () -> Unit
    ) {
        // In picture-in-picture mode nothing is composed for the toolbar, so the scaffold gets an
        // empty toolbar slot.
        if (!isPictureInPictureModeEnabled) {
            // Filters top bar callbacks so that only the navigation item click reaches the caller;
            // any other RTopAppBarActions value is dropped.
            val navigationAction = { action: RTopAppBarActions ->
                if (action is RTopAppBarActions.NavigationItemClicked) {
                    onNavigationItemClicked()
                }
            }
            // Crossfades between the expanded and collapsed bars each time isBottomSheetExpanded
            // flips.
            AnimatedContent(
                targetState = isBottomSheetExpanded, transitionSpec = {
                    fadeIn() togetherWith fadeOut()
                }, label = ""
            ) { expanded ->
                if (expanded) {
                    TopAppBarViewWhenExpanded(dispatch = navigationAction)
                } else {
                    TopAppBarViewWhenCollapsed(
                        source = source,
                        destination = destination,
                        dateOfJourney = dateOfJourney,
                        dateOfArrival = dateOfArrival,
                        onShareLinkClicked = onShareLinkClicked,
                        dispatch = navigationAction,
                        departureTime = departureTime
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every UI callback uses this wrapper. Its first call, on the next line, is what creates
        // the view model.
        val dispatch = { action: Action -> viewModel.dispatch(action) }
        // The launch intent is dispatched before setContent, so the view model has it before the
        // first composition starts collecting state.
        dispatch(VehicleTrackingIntentActions.SetIntentAction(intent))
        setContent {
            val context = LocalContext.current
            // Collection starts from the current viewModel.state() snapshot and, by default, runs
            // only while the lifecycle is at least STARTED.
            val state = viewModel.states.collectAsStateWithLifecycle(viewModel.state())
            val snackBarHostState = remember { SnackbarHostState() }
            val navController = rememberNavController()
            // This flag lives only in composition, not in the view model state. Because it uses
            // remember, it starts false again whenever the activity is recreated.
            var isBottomSheetExpanded by remember { mutableStateOf(false) }
            // Recomputed on every recomposition from the latest status and picture-in-picture
            // flag.
            val errorStatusDataModel = getErrorStatusString(
                message = state.value.status,
                isPictureInPictureModeEnabled = state.value.isPictureInPictureModeEnabled
            )
            RBaseScaffoldTheme(
                toolBar = {
                    TopAppBar(
                        source = state.value.ticketValue?.source.orEmpty(),
                        destination = state.value.ticketValue?.destination.orEmpty(),
                        dateOfJourney = state.value.ticketValue?.dateOfJourney.orEmpty(),
                        dateOfArrival = state.value.ticketValue?.dateOfArrival,
                        isPictureInPictureModeEnabled = state.value.isPictureInPictureModeEnabled,
                        isBottomSheetExpanded = isBottomSheetExpanded,
                        onNavigationItemClicked = {
                            backHandling(isBottomSheetExpanded, dispatch)
                        },
                        onShareLinkClicked = {
                            state.value.shareUrl?.let { link ->
                                dispatch(VehicleTrackingNavigationAction.ShareVehicleTrackingLinkAction(link = link))
                                // The share navigation and its analytic run only when shareUrl is
                                // non-null, so a tap before a link exists does nothing.
                                dispatch(VehicleTrackingAnalyticsActions.OnShareTrackingLinkClickAnalytic)
                            }
                        },
                        departureTime = state.value.ticketValue?.departureTime
                    )
                },
                snackbarHostState = snackBarHostState,
                errorState = errorStatusDataModel,
                errorStateActions = { alertsCallBack ->
                    handleErrorStateAction(alertsCallBack, dispatch)
                }
            ) {
                // Receives both a snapshot getter and the state flow, along with the event flow,
                // so destinations can start from the current state and then follow updates.
                VehicleTrackingNavigation(
                    navController = navController,
                    initialState = viewModel::state,
                    states = viewModel.states,
                    eventActions = viewModel.eventActions,
                    dispatch = dispatch,
                )
                // Handles navigation and event actions emitted by the view model, using
                // DispatcherProviderImpl for its coroutine dispatchers.
                VehicleTrackingScreenNavigationEventSideEffect(
                    viewModel::state, viewModel.states, viewModel.navigateActions,
                    viewModel.eventActions, viewModel::dispatch, DispatcherProviderImpl
                )
                BottomSheets(
                    bottomSheetItem = state.value.bottomSheetState,
                    dispatch = dispatch
                )
                // Keyed on Unit, this block runs once when it enters composition. The permission
                // update must come first, because collect suspends for as long as eventActions
                // keeps emitting.
                LaunchedEffect(Unit) {
                    updateIfUserPermissionGranted(
                        dispatch = dispatch, context = context
                    )
                    viewModel.eventActions.collect { action ->
                        when (action) {
                            is VehicleTrackingScreenAction.BottomSheetExpanded -> {
                                // This is the only place that writes the flag. The top bar and
                                // back handling read it.
                                isBottomSheetExpanded = action.isExpanded
                            }

                            else -> { /* Do nothing */ }
                        }
                    }
                }
                // Intercepts the system back press and applies the same collapse-or-finish rule as
                // the toolbar icon, using the current flag value.
                BackHandler {
                    backHandling(
                        isBottomSheetExpanded = isBottomSheetExpanded,
                        dispatch = dispatch
                    )
                }
            }
        }
        // Dispatched after the content is set, once for each onCreate, so it is sent again
        // whenever the activity is recreated.
        dispatch(VehicleTrackingAnalyticsActions.OnOpenLiveTrackingScreen)
    }

    /**
     * Location access counts as enabled only when the permission is granted and location services
     * are on. The && skips the services check when the permission is missing. Here this runs only
     * from the LaunchedEffect in onCreate.
     */
    private fun updateIfUserPermissionGranted(dispatch: (Action) -> Unit, context: Context) {
        // Get permission status
        val isUserEnabledLiveLocationAccess = LocationUtilities.checkIfLocationPermissionGranted(
            context
        ) && LocationUtilities.isLocationServicesEnabled(context)
        dispatch(
            VehicleTrackingScreenAction.UpdateUserPermissionEnabling(
                isUserEnabledLiveLocationAccess
            )
        )
    }

    /**
     * Passes a newly delivered intent on to the view model.
     */
    override fun onNewIntent(intent: Intent) {
        // super is called before the intent is forwarded.
        super.onNewIntent(intent)
        // Forwarded as SetNewIntentAction, which is a different action from the SetIntentAction
        // sent for the launch intent.
        intent?.let { viewModel.dispatch(VehicleTrackingIntentActions.SetNewIntentAction(it)) }
    }

    /**
     * Tells the view model whether the screen is now in Picture in Picture mode.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        // The compose UI hides the toolbar and the error banner while the state's
        // isPictureInPictureModeEnabled is true.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        viewModel.dispatch(
            VehicleTrackingScreenAction.EnablePictureInPictureMode(
                isEnable = isInPictureInPictureMode
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Signals ON_RESUME only after super.onResume() has completed.
        viewModel.dispatch(UpdateActivityStateAction(UpdateActivityStateAction.ActivityState.ON_RESUME))
    }

    override fun onStop() {
        // ON_STOP is dispatched before super.onStop(), the reverse of the resume order.
        viewModel.dispatch(UpdateActivityStateAction(UpdateActivityStateAction.ActivityState.ON_STOP))
        super.onStop()
    }

    /**
     * Runs when the user leaves the app, for example with the home button, and tries to shrink the
     * screen to a 16:9 picture-in-picture window.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val currentAPI = Build.VERSION.SDK_INT
        // Picture-in-picture is attempted only when the package manager reports the feature.
        // Otherwise leaving the app does nothing extra.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            // On Android S and newer, the params also turn on auto-enter and seamless resize.
            // Older versions get only the aspect ratio.
            if (currentAPI >= Build.VERSION_CODES.S) {
                val params = PictureInPictureParams.Builder()
                    .setAspectRatio(Rational(16, 9))
                    .setAutoEnterEnabled(true)
                    .setSeamlessResizeEnabled(true)
                    .build()
                enterPictureInPictureMode(params)
            } else {
                val params = PictureInPictureParams.Builder()
                    .setAspectRatio(Rational(16, 9))
                    .build()
                enterPictureInPictureMode(params)
            }
        }
    }
}
