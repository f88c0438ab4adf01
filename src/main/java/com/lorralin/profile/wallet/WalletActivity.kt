/*
 * Hosts the wallet feature in one activity whose Compose tree puts a navigation host inside a
 * modal bottom-sheet layout and a themed scaffold. The view model's state flow drives the whole
 * UI. Login state picks the start destination and triggers a points refresh, and connectivity
 * controls an offline banner. A navigation side effect receives the nav controller, the sheet
 * state and an activity-result launcher, so it can move between screens, show the cash-info sheet
 * and launch other activities. A successful result from such a launch refreshes the session and
 * reopens the wallet screen.
 */
package com.lorralin.profile.wallet

import androidx.compose.runtime.Composable
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.alerts.AlertsCallBack
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snackbar.ErrorStateDataModel
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.uistate.RubiconBaseActivity
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.helper.ProfileUtils
import com.lorralin.profile.wallet.domain.sideeffects.WalletScreenNavigationSideEffect
import com.lorralin.profile.wallet.entities.action.WalletNavigationActions
import com.lorralin.profile.wallet.entities.action.WalletScreenActions
import com.lorralin.profile.wallet.entities.states.WalletScreenState
import com.lorralin.profile.wallet.helper.WalletDependencyProvider

/**
 * Calls the screen content first and then the navigation side-effect registration, in that order,
 * in the same composition.
 */
@Composable
fun WalletScreenContent(
    screenContent: @Composable () -> Unit,
    registerNavigationSideEffect: @Composable () -> Unit
) {
    screenContent()
    registerNavigationSideEffect()
}

/**
 * The base activity reads the overridden `viewModel` below, which points at the lazily created
 * walletViewModel.
 */
class WalletActivity : RubiconBaseActivity<WalletScreenState>() {

    /**
     * The factory calls WalletDependencyProvider only when no wallet view model exists yet in this
     * activity's ViewModelStore, so the instance survives configuration changes.
     */
    private val walletViewModel: BaseFlywheelViewModel<WalletScreenState> by viewModels {
        BaseViewModelFactory {
            WalletDependencyProvider.walletViewModel
        }
    }

    override val viewModel: BaseFlywheelViewModel<WalletScreenState> get() {
        return walletViewModel
    }

    @OptIn(
        ExperimentalMaterialNavigationApi::class, ExperimentalMaterialApi::class
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call skips the language setup when no communicator instance is set; it runs
        // before setContent, so ahead of the first composition.
        AppCommunicatorHelper.coreCommunicatorInstance?.setUserSetLanguage()
        setContent {
            val dispatch = viewModel::dispatch
            val snackBarHostState = remember { SnackbarHostState() }
            // With skipHalfExpanded set to true, the sheet moves only between hidden and fully
            // expanded, and it starts hidden.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            // Remembered so recompositions keep one navigator bound to the same sheetState.
            val bottomSheetNavigator = remember {
                BottomSheetNavigator(
                    sheetState = sheetState
                )
            }
            // Building the controller with the bottom-sheet navigator lets `bottomSheet`
            // destinations render inside the ModalBottomSheetLayout below.
            val navController = rememberNavController(bottomSheetNavigator)

            val states = viewModel.states
            val defaultStates = viewModel.state()
            // Starting from the current snapshot gives the first frame real state instead of a
            // placeholder; collection pauses when the lifecycle drops below STARTED.
            val screenStates = states.collectAsStateWithLifecycle(initialValue = defaultStates)
            // Written by the nav screens through onScroll and read by the top bar to decide
            // whether its action view is shown.
            val showActionsBar = remember { mutableStateOf(false) }
            // A result other than RESULT_OK, such as the user backing out, dispatches nothing; on
            // success the session is refreshed in state before the wallet screen is opened.
            val openForResultLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                onResult = {
                    if (it.resultCode == RESULT_OK) {
                        dispatch.invoke(WalletScreenActions.UpdateUserSessionAtState)
                        dispatch.invoke(WalletNavigationActions.OpenWalletScreen)
                    }
                }
            )
            // Keyed on login state, so it runs on first composition and again each time
            // isUserLoggedIn flips, refreshing points and re-sending the launch intent each time.
            LaunchedEffect(key1 = screenStates.value.isUserLoggedIn) {
                dispatch.invoke(WalletScreenActions.UpdatePointsInfo)
                dispatch.invoke(WalletScreenActions.SetIntentAction(intent))
            }

            // Installs the shared back handling for this activity, labelled with the wallet title.
            ProfileUtils.DefaultBackHandler(
                AppUtils.getStringResource(R.string.dfm_title_wallet),
                this@WalletActivity
            )
            // Only the top two corners are rounded, so the sheet sits flush against the bottom
            // edge.
            ModalBottomSheetLayout(
                bottomSheetNavigator = bottomSheetNavigator,
                sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                content = {
                    RBaseScaffoldTheme(
                        toolBar = { WalletTopAppBar(dispatch, showActionsBar.value) },
                        snackbarHostState = snackBarHostState,
                        errorState = getErrorDataModel(screenStates.value.isInternetAvailable),
                        errorStateActions = {
                            if (it == AlertsCallBack.OnActionButtonClicked)
                                dispatch.invoke(WalletScreenActions.RefreshAction)
                        },
                        content = {
                            WalletScreenContent(
                                screenContent = {
                                    WalletNavigation(
                                        navController = navController,
                                        getState = viewModel::state,
                                        states = viewModel.states,
                                        dispatch = viewModel::dispatch,
                                        startDestination = screenStates.value.startDestination,
                                        onScroll = { showActionsBar.value = it }
                                    )
                                },
                                registerNavigationSideEffect = {
                                    WalletScreenNavigationSideEffect(
                                        viewModel.navigateActions,
                                        DispatcherProviderImpl,
                                        navController,
                                        sheetState,
                                        openForResultLauncher
                                    )
                                }
                            )
                        }
                    )
                }
            )
        }
    }

    // No error banner while online; otherwise the offline banner with a refresh action.
    private fun getErrorDataModel(isInternetAvailable: Boolean): ErrorStateDataModel? {
        // A null model means the scaffold shows no error banner while the device is online.
        if (isInternetAvailable) return null
        val title = getString(R.string.your_are_offline_check_your_internet_connection)
        // Despite the variable's name, this value is the banner's background colour, the alert
        // colour.
        val enableRefresh = RColor.ALERT
        val actionButtonTitle = getString(R.string.refresh_text)
        val image = RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.ic_no_internet_connection
        )
        return ErrorStateDataModel(
            message = title,
            backgroundColor = enableRefresh,
            actionText = actionButtonTitle,
            leadingIcon = image
        )
    }

    /**
     * The FAQ text button is always enabled; it is shown only when enableActionsView is true,
     * which follows the scroll state.
     */
    @Composable
    private fun WalletTopAppBar(dispatch: (Action) -> Unit, enableActionsView: Boolean) {
        RTopAppBar(
            RTopAppBarDataProperties(
                title = AppUtils.getStringResource(R.string.dfm_title_wallet),
            ),
            designProperties = RTopAppBarDesignProperties(
                showActionView = enableActionsView
            ),
            actions = {
                RTextButton(
                    buttonText = AppUtils.getStringResource(R.string.faq),
                    color = RColor.LINK,
                    enabled = true,
                    onClick = {
                        dispatch.invoke(WalletNavigationActions.OpenFAQWebView)
                    }
                )
            },
            actionProvider = { event ->
                when (event) {
                    is RTopAppBarActions.NavigationItemClicked -> {
                        // Asks to close the cash-info sheet before finishing the activity, so back
                        // from the top bar leaves the wallet entirely instead of popping a
                        // destination.
                        dispatch.invoke(WalletNavigationActions.CloseCashInfoBottomSheet)
                        this@WalletActivity.finish()
                    }

                    else -> {}
                }
            }
        )
    }
}
