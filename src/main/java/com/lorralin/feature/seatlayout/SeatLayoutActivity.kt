/*
 * Hosts the seat layout flow as a Compose screen whose state lives in a view model from the seat
 * layout dependency provider. The activity collects that state and uses it for error and nudge
 * snackbars and their bottom padding, and it passes the state, dispatch and navigation actions to
 * a navigation host that can show bottom-sheet destinations. The launch intent goes to the view
 * model when composition first runs, and a new intent pops back to a requested route and
 * dispatches reload actions. The navController is set during composition and read by onNewIntent,
 * which checks that it is initialized first.
 */
package com.lorralin.feature.seatlayout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.snackbar.ErrorStateDataModel
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.flywheelViewModels
import com.lorralin.core.uistate.RubiconBaseActivity
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.sizeOfLargestMap
import com.lorralin.feature.seatlayout.country.SeatLayoutScreenFactory
import com.lorralin.feature.seatlayout.domain.sideeffects.SeatLayoutNavigationSideEffects
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutIntentAction
import com.lorralin.feature.seatlayout.entities.general.ErrorStateModel
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.extensions.getMessage
import com.lorralin.feature.seatlayout.entities.states.extensions.getStartDestination
import com.lorralin.feature.seatlayout.helper.SeatLayoutConstants
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import com.alrovex.flywheel.attachments.DispatcherProviderImpl

class SeatLayoutActivity : RubiconBaseActivity<SeatLayoutScreenState>() {

    /**
     * Built lazily by flywheelViewModels, which passes this activity to the dependency provider's
     * factory method.
     */
    override val viewModel: BaseFlywheelViewModel<SeatLayoutScreenState> by flywheelViewModels {
        SeatLayoutScreenFactory.getDependencyProvider().getSeatLayoutViewModel(this)
    }

    /**
     * Set on every composition of the setContent block, so it stays unset until composition first
     * runs; onNewIntent checks isInitialized before using it.
     */
    lateinit var navController: NavHostController

    /**
     * Returns null when the model or its messageId is null; otherwise turns the string resource id
     * into text and keeps the model's colour and icon.
     */
    private fun getErrorDataModel(
        context: Context,
        model: ErrorStateModel?
    ): ErrorStateDataModel? {
        return model?.messageId?.let {
            ErrorStateDataModel(
                message = context.getString(it),
                backgroundColor = model.backgroundColor,
                leadingIcon = model.leadingIcon
            )
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Keyed on Unit, so it dispatches the current intent once when this content enters
            // composition, not on each recomposition.
            LaunchedEffect(key1 = Unit, block = {
                viewModel.dispatch(SeatLayoutIntentAction.SetIntentAction(intent))
            })
            val context = LocalContext.current
            val snackBarHostState = remember { SnackbarHostState() }
            val viewState by viewModel.states.collectAsState(viewModel.state())
            LaunchedEffect(key1 = viewState) {
                viewState.seatDataResponse?.services?.size
                viewState.selectedConnectedServiceIndex
            }
            // The sheet's confirmValueChange returns this flag, so a change to the sheet's value
            // is accepted only while the flag is true, and it starts false.
            val flag = remember { mutableStateOf(false) }
            val openSheet = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = {
                    return@rememberModalBottomSheetState flag.value
                }
            )
            // Remembered so the same navigator, tied to openSheet, survives recomposition; the
            // same sheet state also goes to the navigation side effects.
            val bottomSheetNavigator =
                remember { BottomSheetNavigator(sheetState = openSheet) }

            // Creating the controller with the bottom sheet navigator lets the navigation graph
            // register bottom-sheet destinations.
            navController = rememberNavController(bottomSheetNavigator)

            ModalBottomSheetLayout(
                bottomSheetNavigator = bottomSheetNavigator,
                sheetShape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                )
            ) {
                // Snackbar spacing uses noSeatLayoutData.selectedItem when present and otherwise
                // the size of the largest map in selectedSeatList, so a non-zero count moves the
                // snackbar above the extended tray.
                RubiconBaseActivityTheme(
                    {},
                    content = {
                        MainContentScreen(
                            navigationGraph = {
                                SeatLayoutNavigation(
                                    navController = navController,
                                    getState = viewModel::state,
                                    states = viewModel.states,
                                    dispatch = viewModel::dispatch,
                                    startDestination = intent.getStartDestination(),
                                )
                            },
                            registerNavigationSideEffect = {
                                SeatLayoutNavigationSideEffects(
                                    state = viewModel::state,
                                    navigateActions = viewModel.navigateActions,
                                    dispatch = viewModel::dispatch,
                                    dispatchers = DispatcherProviderImpl,
                                    navController = navController,
                                    bottomSheetState = openSheet
                                )
                            }
                        )
                    },
                    errorState = getErrorDataModel(context, viewState.errorUiState),
                    nudgeState = viewState.nudgeState,
                    snackBarType = viewState.nudgeState?.type ?: SnackBarType.NEUTRAL,
                    designProperties = SnackBarDesignProperties(
                        bottomSpacing = getSnackBarBottomPadding(
                            viewState.noSeatLayoutData?.selectedItem
                                ?: viewState.selectedSeatList.sizeOfLargestMap(),
                            viewState.isBpDpSelectionScreen
                        )
                    ),
                    snackbarHostState = snackBarHostState,
                    dataProperties =  SnackBarDataProperties(
                        description = viewState.nudgeState?.getMessage(context = context).orEmpty(),
                        leadingIcon = viewState.nudgeState?.leadingIcon,
                        progressDuration = 3000
                    ),

                )
            }
        }
        // Runs once per onCreate, after the content is set and not inside composition.
        sendOpenScreenEvent(
            screenName = "seatLayout",
        )
    }

    /**
     * On the boarding/dropping selection screen the padding is btnBottomHeight. Otherwise it is
     * 20.dp plus a tray height: with selectedItem 0 it is 20.dp + bottomTrayHeight, and with
     * selectedItem 3 it is 20.dp + bottomTrayHeightExtended.
     */
    private fun getSnackBarBottomPadding(
        selectedItem: Int,
        isBpDpSelectionScreen: Boolean
    ): Dp {
        return if (isBpDpSelectionScreen) {
            btnBottomHeight
        } else {
            16.dp + 4.dp + if (selectedItem > 0) bottomTrayHeightExtended else bottomTrayHeight
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips the reset when no core communicator instance exists.
        AppCommunicatorHelper.coreCommunicatorInstance?.setSeniorCitizenAvail(false)
    }

    // Returns to the requested destination and reloads the seat layout for the new intent.
    override fun onNewIntent(intent: Intent) {
        // The start destination is the route to return to. The web-flow flag counts only when
        // explicitly true, and a missing payment flag becomes false later.
        val startDestination = intent?.getStringExtra(SeatLayoutUtils.START_DESTINATION)
        val isFromWebFlow = intent?.getBooleanExtra("isFromWFT", false) == true
        val isFromPayment = intent?.getBooleanExtra("isFromPayment", false)
        val isEditInfoRequired = intent?.getBooleanExtra("isEditInfoRequired", false)
        if (isFromWebFlow) viewModel.dispatch(
            SeatLayoutActions.ShowSnackBarIdAction(
                R.string.please_select_seats_again,
                duration = 1000
            )
        )
        // If the route arrives before composition has assigned navController, the activity
        // finishes. The dispatches below still run in that case.
        if (startDestination != null) {
            if (!::navController.isInitialized) {
                finish()
            } else navController.popBackStack(startDestination, false, false)
        }
        // Clears the limousine data and then requests a fresh seat layout, in that order.
        viewModel.dispatch(SeatLayoutActions.ClearLimousine)
        viewModel.dispatch(SeatLayoutApiRequestActions.GetSeatLayoutActions)
        // The allowed forced seats list may be null, while a missing blockFemaleDoubleSeat array
        // becomes an empty list.
        viewModel.dispatch(
            SeatLayoutActions.UpdateGenderErrorData(
                intent?.getStringArrayListExtra(SeatLayoutConstants.ALlOWED_FORCED_SEATS)?.toList(),
                intent?.getBooleanArrayExtra("blockFemaleDoubleSeat")?.toList()
                    ?: listOf()
            )
        )
        viewModel.dispatch(SeatLayoutActions.UpdateIsFromPayment(isFromPayment ?: false))
        // Shows the review-and-proceed snackbar only when the extra is explicitly true.
        if (isEditInfoRequired == true){
            viewModel.dispatch(
                SeatLayoutActions.ShowSnackBarAction(
                    this.resources.getString(com.lorralin.core.resource.R.string.review_and_proceed)
                )
            )
        }
        // Activity.onNewIntent does not call setIntent, so the intent property still holds the
        // launch intent for onStop and for the start destination used in composition.
        super.onNewIntent(intent)
    }

    override fun onStop() {
        super.onStop()
        // Reads the launch intent, and on each stop in that flow it dispatches the action that
        // stops seat tracking.
        val isBetterToTrain = intent.getBooleanExtra("isBttFlow", false)
        if (isBetterToTrain) {
            viewModel.dispatch(SeatLayoutActions.StopSeatTrackingAction)
        }
    }

}
