/*
 * Hosts the account settings pages in one Compose tree built around a single view model that
 * supplies both the state and the handler for dispatched actions. The collected state sets the top
 * bar title, the snackbar type, its text resource and its bottom padding. A nav controller backed
 * by a bottom sheet navigator is shared by the navigation graph and by the side effect that
 * carries out navigation actions from the view model. The graph reports scrolling and sheet
 * dismissal back through callbacks that write two local flags. DisplayNudge shows a pending
 * snackbar and then dispatches DisplaySnackbar(null) to clear it.
 */
package com.lorralin.profile.accountSettings

import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.uistate.RubiconBaseActivity
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.profile.R
import com.lorralin.profile.accountSettings.domain.sideeffects.AccountSettingsNavigationSideEffect
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsScreenActions
import com.lorralin.profile.accountSettings.entities.states.AccountSettingsScreenState
import com.lorralin.profile.accountSettings.entities.states.SnackbarUiState
import com.lorralin.profile.accountSettings.helper.AccountSettingsDependencyProvider
import com.lorralin.profile.myAccount.helper.ProfileUtils
import com.lorralin.profile.profileBaseUtilities.stringUtils.StringResourceProvider
import kotlin.reflect.KClass

class AccountSettingsActivity : RubiconBaseActivity<AccountSettingsScreenState>() {

    /**
     * Creates the view model lazily in this activity's ViewModelStore, so it outlives
     * configuration changes, and the factory asks AccountSettingsDependencyProvider for the
     * instance only on first access.
     */
    override val viewModel: BaseFlywheelViewModel<AccountSettingsScreenState> by ViewModelLazy(
        BaseFlywheelViewModel::class as KClass<BaseFlywheelViewModel<AccountSettingsScreenState>>,
        { viewModelStore },
        {
            BaseViewModelFactory {
                AccountSettingsDependencyProvider.getAccountSettingsViewModel()
            }
        },
        { defaultViewModelCreationExtras }
    )

    /**
     * Uses account_settings_text as the title whenever titleId is null. The navigation icon
     * appears only while enabled is true, and tapping it goes through onBackPressed, the same path
     * as a system back press.
     */
    @Composable
    private fun SettingsTopAppBar(titleId: Int?, enabled: Boolean) {
        RTopAppBar(
            RTopAppBarDataProperties(
                title = AppUtils.getStringResource(
                    titleId ?: R.string.account_settings_text
                )
            ),
            designProperties = RTopAppBarDesignProperties(
                isNavigationAvailable = enabled
            )
        ) { callBacks ->
            if (callBacks is RTopAppBarActions.NavigationItemClicked) onBackPressed()
        }
    }

    /**
     * Has no layout of its own, so the graph and the side effect are emitted directly into the
     * scaffold content, graph first.
     */
    @Composable
    internal fun AccountSettingsScreenContent(
        navigationGraph: @Composable () -> Unit,
        registerNavigationSideEffect: @Composable () -> Unit
    ){
        // navigation graph for pages
        navigationGraph()

        // side effect to listen to navigation events
        registerNavigationSideEffect()
    }

    /**
     * Does nothing while snackbarUiState is null. A non-null value brings the LaunchedEffect into
     * composition, and clearing the state afterwards removes it, so the next non-null value starts
     * a fresh effect.
     */
    @Composable
    internal fun DisplayNudge(
        snackbarUiState: SnackbarUiState?,
        snackbarHostState: SnackbarHostState,
        dispatch: (Action) -> Unit
    ){
        snackbarUiState?.let {
            // Keyed on Unit, so recompositions with a different non-null snackbarUiState do not
            // restart an effect that is already running; only a null-then-non-null cycle shows
            // another snackbar.
            LaunchedEffect(key1 = Unit) {
                // With Indefinite duration, showSnackbar suspends until the snackbar is dismissed
                // or its action is performed, so the dispatch below waits for that.
                snackbarHostState.showSnackbar(
                    message = "",
                    duration = SnackbarDuration.Indefinite,
                )
                // Resets the snackbar state in the view model once the snackbar has closed;
                // without it the let branch would stay composed and no later snackbar could
                // launch.
                dispatch(AccountSettingsScreenActions.DisplaySnackbar(null))
            }
        }
    }

    @OptIn(ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so it happens before any string resource is read during
        // composition; it is skipped when no communicator instance is returned.
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.setUserSetLanguage()
        setContent {
            // to handle the BottomSheetState
            val showBottomSheet = remember { mutableStateOf(false) }
            // confirmValueChange returns the showBottomSheet flag, so the sheet state rejects
            // value changes while the flag is false. The graph turns the flag on and off through
            // onSheetDismiss. skipHalfExpanded moves the sheet straight between Hidden and
            // Expanded.
            val bottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = { showBottomSheet.value },
                skipHalfExpanded = true
            )
            // Remembered so the navigator and its sheet state stay the same object across
            // recompositions; the nav controller below is built on it so sheet destinations render
            // inside ModalBottomSheetLayout.
            val bottomSheetNavigator = remember { BottomSheetNavigator(bottomSheetState) }

            // following controller will be used to control the navigation
            // between pages of the account settings screen
            val navController = rememberNavController(bottomSheetNavigator)
            val snackBarHostState = remember { SnackbarHostState() }

            // Method reference handed to DisplayNudge so it can dispatch the clearing action.
            val dispatch = viewModel::dispatch

            // Collects only while the lifecycle is at least STARTED, and seeds the value with
            // viewModel.state() so the first frame already has the current snapshot instead of
            // waiting for an emission.
            val state = viewModel.states.collectAsStateWithLifecycle(viewModel.state())

            // Starts false, so the top bar's navigation icon stays hidden until onScroll from the
            // graph sets it to true.
            val isTopBarEnabled = remember { mutableStateOf(false) }

            ProfileUtils.DefaultBackHandler(
                AppUtils.getStringResource(R.string.account_settings_text),
                context = this
            )

            ModalBottomSheetLayout(
                bottomSheetNavigator = bottomSheetNavigator,
                sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            ) {
                // Rebuilt on every recomposition from the current snackbarUiState, so the text
                // always follows the latest resourceId, including null when no snackbar is
                // pending.
                val snackbarData = SnackBarDataProperties(
                    description = StringResourceProvider.getMessageFromId(
                        state.value.snackbarUiState?.resourceId, applicationContext
                    ),
                    progressDuration = 4000L
                )

                // Falls back to 0.dp bottom spacing when no snackbar state is present; the type
                // below falls back to NEUTRAL in the same way.
                val snackBarDesignProperties = SnackBarDesignProperties(
                    bottomSpacing = state.value.snackbarUiState?.bottomPadding ?: 0.dp
                )
                // base scaffold which holds the app bar and the snack bar,
                // content for each page is passed as a composable content
                // to the RBaseScaffoldTheme
                RBaseScaffoldTheme(
                    toolBar = {
                        SettingsTopAppBar(
                            titleId = state.value.topAppBarTitle,
                            enabled = isTopBarEnabled.value
                        )
                    },
                    snackBarType = state.value.snackbarUiState?.snackbarType
                        ?: SnackBarType.NEUTRAL,
                    // host state is used to control the snack bar nudge
                    snackbarHostState = snackBarHostState,
                    snackBarData = snackbarData,
                    snackbarDesign = snackBarDesignProperties
                ) {
                    // The graph gets both a state getter and the state flow and writes the two
                    // local flags. The side effect gets the same navController and
                    // bottomSheetState, so view-model navigation actions change the same back
                    // stack and sheet that the graph displays.
                    AccountSettingsScreenContent(
                        navigationGraph = {
                            // Navigation graph to handle different pages
                            AccountSettingsNavigation(
                                navController = navController,
                                getState = viewModel::state,
                                states = viewModel.states,
                                dispatch = viewModel::dispatch,
                                onSheetDismiss = { showBottomSheet.value = it },
                                onScroll = {
                                    isTopBarEnabled.value = it
                                }
                            )
                        },
                        registerNavigationSideEffect = {
                            // side effect to listen to the navigation actions from viewModel
                            AccountSettingsNavigationSideEffect(
                                navigateActions = viewModel.navigateActions,
                                dispatch = viewModel::dispatch,
                                dispatcherProvider = DispatcherProviderImpl,
                                controller = navController,
                                bottomSheetState = bottomSheetState
                            )
                        }
                    )

                    // To show the Nudge
                    DisplayNudge(
                        snackbarUiState = state.value.snackbarUiState,
                        snackbarHostState = snackBarHostState,
                        dispatch = dispatch
                    )
                }
            }
        }
    }
}
