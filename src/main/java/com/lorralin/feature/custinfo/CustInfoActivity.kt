/*
 * Hosts the customer info screen in Compose and connects it to a view model that takes actions and
 * exposes a state flow. On first composition it dispatches a fixed series of setup actions, and
 * whenever the itemStateResponseUpdated flag becomes true it dispatches the GST state and
 * co-traveler fetches. The navigation graph and the navigation side effects share one nav
 * controller and one bottom sheet state, so sheet destinations open in the modal layout. The nudge
 * part of the state drives a snackbar that the user can dismiss from either action button.
 */
package com.lorralin.feature.custinfo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.common.gems.snackbars.RSnackBar
import com.belvalix.rubi.crystals.snackbar.SnackBarAction
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import com.belvalix.rubi.crystals.snackbar.TextProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.uistate.NudgeUiState
import com.lorralin.core.uistate.RubiconBaseActivity
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoFareBreakUpInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoIntentAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoMpaxAttributesAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.CustInfoDependencyProvider

class CustInfoActivity : RubiconBaseActivity<CustInfoScreenState>() {
    /**
     * The viewModels delegate creates the view model lazily and scopes it to this activity, so it
     * survives configuration changes. The factory lambda only runs when no instance exists yet,
     * and it builds one from the dependency provider using the application context.
     */
    override val viewModel: BaseFlywheelViewModel<CustInfoScreenState> by viewModels {
        BaseViewModelFactory {
            CustInfoDependencyProvider.getCustInfoViewModel(applicationContext)
        }
    }

    /**
     * This is assigned during composition, not in onCreate itself, so reading it before the
     * content first composes throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draw the content behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)


        // The safe call makes this a no-op when no communicator instance is set, and it runs
        // before any content is composed.
        AppCommunicatorHelper.coreCommunicatorInstance?.setUserSetLanguage()
        setContent {
            val dispatchAction = viewModel::dispatch

            val appContext = LocalContext.current.applicationContext

            // Passing the current snapshot as the initial value lets the first frame render real
            // state instead of waiting for the flow to emit.
            val observableState by
                viewModel.states.collectAsState(initial = viewModel.state())

            // With Unit as the key, this runs once each time the content enters composition, not
            // on recomposition. The five actions are dispatched in this exact order, with the
            // intent data first. After activity recreation the content composes again, so the
            // whole sequence runs again.
            LaunchedEffect(key1 = Unit) {
                dispatchAction(
                    CustInfoIntentAction.SetIntentDataAction(
                        intent
                    )
                )
                dispatchAction(CustInfoMpaxAttributesAction.GetCustInfoMPaxAttributesAction(appContext))
                dispatchAction(CustInfoFareBreakUpInfoAction.SetInitialFareBreakUpInfoAction)
                dispatchAction(CustInfoAnalyticsEventAction.CustInfoLoadEvent)
                dispatchAction(CustInfoAnalyticsEventAction.CustInfoLoadRAPABAction)

            }

            // This effect restarts whenever the flag's value changes. The == true comparison
            // treats false and null alike, so both fetches fire only on a change to true.
            LaunchedEffect(observableState.itemStateResponseUpdated) {
                if(observableState.itemStateResponseUpdated == true){
                    dispatchAction(CustInfoAction.GetStateForGst)
                    dispatchAction(CustInfoCoTravelersAction.GetCustInfoCoTravelersAction(true))
                }
            }


            /**
             * create Snackbar HostView state
             */
            val snackbarHostState = remember { SnackbarHostState() }

            // The sheet starts hidden, and with skipHalfExpanded it moves straight between hidden
            // and fully expanded.
            val sheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true,
            )

            // The navigator is remembered so that recomposition does not rebuild it. It stays
            // bound to the sheet state captured in the first composition.
            val modalBottomSheetNavigator = remember {
                BottomSheetNavigator(
                    sheetState = sheetState,
                )
            }
            // rememberNavController returns the same controller across recompositions, so
            // reassigning the field keeps the same instance. Registering the sheet navigator here
            // is what lets bottom sheet destinations show inside ModalBottomSheetLayout.
            navController = rememberNavController(modalBottomSheetNavigator)

            ModalBottomSheetLayout(
                modalBottomSheetNavigator,
                sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            ) {
                RubiconTheme(
                    RColor.FULLWHITE.getColor(),
                    RColor.FULLWHITE.getColor(),
                    false,
                    false
                ) {
                    Box(
                        modifier = Modifier.semantics {
                            // This exposes Compose test tags as resource ids to UI automation
                            // tools.
                            testTagsAsResourceId = true
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The graph and the side effects get the same controller and view model
                        // accessors. The state is passed as a function reference, so every read
                        // returns the latest snapshot.
                        MainContentScreen(
                            navigationGraph = {
                                CustInfoLayoutNavigation(
                                    navController = navController,
                                    getState = viewModel::state,
                                    states = viewModel.states,
                                    dispatch = viewModel::dispatch,
                                )
                            },
                            registerNavigationSideEffect = {
                                CustInfoNavigationSideEffects(
                                    state = viewModel::state,
                                    navigateActions = viewModel.navigateActions,
                                    dispatch = viewModel::dispatch,
                                    dispatchers = DispatcherProviderImpl,
                                    navController = navController,
                                    bottomSheetState = sheetState,
                                )
                            },
                        )
                        // Both nudge calls share one SnackbarHostState, so the snackbar drawn here
                        // is the one the host state controls.
                        setUpNudge(state = observableState.nudgeState, snackbarHostState)
                        DisplayNudge(
                            nudgeState = observableState.nudgeState,
                            snackbarHostState,
                            SnackbarDuration.Short
                        )

                    }
                }
            }
        }

        // This is sent on every onCreate, including a recreation after a configuration change.
        sendOpenScreenEvent("Cust Info Screen")
    }

    @Composable
    internal fun setUpNudge(state: NudgeUiState?, snackbarHostState: SnackbarHostState) {
        // Nothing is drawn when there is no nudge state or when its message is null.
        state?.run {
            message?.let {
                val contentType = contentType
                val snackBarType = type
                val snackBarDataProperties = SnackBarDataProperties(
                    it,
                    leadingIcon,
                    null,
                    ctaText,
                )
                // The default text properties are copied with only the line policy changed to
                // multiline.
                val snackBarTextProperties =
                    TextProperties().copy(numLines = TextLinePolicy.MULTILINE)

                val snackBarDesignProperties = SnackBarDesignProperties(
                    bottomSpacing = 120.dp,
                    textProperties = snackBarTextProperties
                )
                // Primary and secondary actions both dismiss the snackbar, and any other action is
                // ignored. When no snackbar is showing, currentSnackbarData is null and the call
                // does nothing.
                val onAction: (SnackBarAction) -> Unit = {
                    if (it == SnackBarAction.PrimaryAction) {
                        snackbarHostState.currentSnackbarData?.dismiss()
                    } else if (it == SnackBarAction.SecondaryAction) {
                        snackbarHostState.currentSnackbarData?.dismiss()
                    }
                }

                RSnackBar(
                    snackBarType = snackBarType,
                    snackBarContentType = contentType,
                    snackbarHostState = snackbarHostState,
                    data = snackBarDataProperties,
                    design = snackBarDesignProperties,
                    actions = onAction
                )
            }
        }
    }
}
