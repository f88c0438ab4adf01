/*
 * Shows the payment methods screen in Compose, backed by a flywheel view model whose state flow is
 * collected and redrawn on each change. A scaffold holds the top bar, snackbar, error state and
 * the navigation graph, all inside a modal bottom-sheet layout. The graph and the navigation
 * side-effect handler share one nav controller built on a bottom-sheet navigator, so sheet
 * destinations and normal screens use the same back stack. User input goes back to the view model
 * through dispatch, and scroll callbacks from the graph toggle the top bar's action view.
 */
package com.lorralin.profile.paymentMethods

import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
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
import com.belvalix.rubi.crystals.alerts.AlertsCallBack
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snackbar.ErrorStateDataModel
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.uistate.RubiconBaseActivity
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.helper.ProfileUtils
import com.lorralin.profile.paymentMethods.domain.sideeffects.ProfilePaymentsNavigationSideEffect
import com.lorralin.profile.paymentMethods.entities.actions.ProfilePaymentsScreenAction
import com.lorralin.profile.paymentMethods.entities.states.ErrorUiState
import com.lorralin.profile.paymentMethods.entities.states.PaymentMethodScreenState
import com.lorralin.profile.paymentMethods.entities.states.SnackBarUiState
import com.lorralin.profile.paymentMethods.helper.ProfilePaymentsDependencyProvider
import com.lorralin.profile.profileBaseUtilities.stringUtils.StringResourceProvider

class ProfilePaymentsActivity : RubiconBaseActivity<PaymentMethodScreenState>() {

    /**
     * The viewModels delegate creates the view model lazily, and the factory lambda runs only when
     * the activity's ViewModelStore holds no instance yet, so an existing instance is reused
     * across configuration changes.
     */
    override val viewModel: BaseFlywheelViewModel<PaymentMethodScreenState> by viewModels<BaseFlywheelViewModel<PaymentMethodScreenState>> {
        BaseViewModelFactory {
            ProfilePaymentsDependencyProvider.getPaymentMethodViewModel()
        }
    }

    /**
     * Passes showBackIcon to showActionView. Only NavigationItemClicked is handled, by running the
     * activity's back handling, and every other top bar action is ignored.
     */
    @Composable
    private fun PaymentMethodsTobBar(showBackIcon: Boolean) {
        RTopAppBar(
            dataProperties = RTopAppBarDataProperties(title = AppUtils.getStringResource(R.string.payment_methods)),
            designProperties = RTopAppBarDesignProperties(showActionView = showBackIcon),
            actionProvider = {
                if (it is RTopAppBarActions.NavigationItemClicked) {
                    onBackPressed()
                }
            }
        )
    }

    private fun getErrorUiState(
        context: Context,
        errorState: ErrorUiState?
    ): ErrorStateDataModel? {
        // No error model unless the state carries a message
        val messageId = errorState?.messageId ?: return null
        // The message id comes from the state and the action label is always the refresh string.
        // Tapping that action reaches errorStateActions in onCreate, which dispatches
        // RefreshAction.
        return ErrorStateDataModel(
            message = context.getString(messageId),
            backgroundColor = errorState.backgroundColor,
            actionText = context.getString(R.string.refresh_text),
            leadingIcon = RContent(
                source = R.drawable.ic_no_internet_connection,
                type = RContentType.LOCAL_ID
            )
        )
    }

    @Composable
    internal fun DisplayNudge(
        snackBarUiState: SnackBarUiState?,
        snackbarHostState: SnackbarHostState,
        dispatch: (Action) -> Unit
    ) {
        if (snackBarUiState != null) {
            // Because the key is Unit, the effect starts once when a non-null snackbar state
            // enters composition and is not restarted by a later non-null state. A change of state
            // must pass through null first.
            LaunchedEffect(key1 = Unit) {
                // With Indefinite duration this suspends until the snackbar is dismissed. The
                // message here is empty because the description is given to the scaffold through
                // snackBarData.
                snackbarHostState.showSnackbar("", duration = SnackbarDuration.Indefinite)
                // Runs only after dismissal and clears the snackbar state, which removes this
                // effect from composition so the next state can show again.
                dispatch(ProfilePaymentsScreenAction.ShowSnackBar(null))
            }
        }
    }

    @Composable
    internal fun ProfilePaymentsScreenContent(
        navigationGraph: @Composable () -> Unit,
        registerNavigationSideEffect: @Composable () -> Unit
    ) {
        // Both lambdas close over the same controller built in onCreate, so the side-effect
        // handler navigates the graph composed here.
        navigationGraph()
        registerNavigationSideEffect()
    }

    @OptIn(ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent so the user-set language is in place when string resources are
        // read. It is skipped if no communicator instance is returned.
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.setUserSetLanguage()
        setContent {
            val context: Context = LocalContext.current
            val activity = this@ProfilePaymentsActivity
            val dispatch = viewModel::dispatch
            // Remembered so that the host state, and any snackbar it is showing, survives
            // recomposition.
            val snackbarHostState = remember { SnackbarHostState() }
            // Seeds collection with the view model's current state, so the first frame renders
            // real state without waiting for an emission.
            val uiState = viewModel.states.collectAsState(viewModel.state())
            val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            // The navigator is tied to sheetState and given to rememberNavController, so
            // bottom-sheet destinations open in the ModalBottomSheetLayout below and the side
            // effect can drive the same sheet.
            val navigator =
                remember { BottomSheetNavigator(sheetState = sheetState) }
            val controller = rememberNavController(navigator)
            // Starts false and is changed only by the graph's onScroll callback.
            val showBackIcon = remember {
                mutableStateOf(false)
            }
            ProfileUtils.DefaultBackHandler(
                section = AppUtils.getStringResource(R.string.payment_methods),
                context = activity
            )
            val bottomSheetRadius = 16.dp

            ModalBottomSheetLayout(
                bottomSheetNavigator = navigator,
                sheetShape = RoundedCornerShape(
                    topStart = bottomSheetRadius,
                    topEnd = bottomSheetRadius
                )
            ) {
                // Snackbar type falls back to NEUTRAL when there is no snackbar state. The
                // description resolves from a nullable resource id, and progressDuration is 4000
                // milliseconds.
                RBaseScaffoldTheme(
                    toolBar = { PaymentMethodsTobBar(showBackIcon.value) },
                    snackBarType = uiState.value.snackBarUiState?.snackbarType
                        ?: SnackBarType.NEUTRAL,
                    snackbarHostState = snackbarHostState,
                    snackBarData =
                    SnackBarDataProperties(
                        description = StringResourceProvider.getMessageFromId(
                            uiState.value.snackBarUiState?.resourceId,
                            context
                        ),
                        progressDuration = 4000L
                    ),
                    errorState = getErrorUiState(
                        context,
                        uiState.value.errorState
                    ),
                    errorStateActions = {
                        if (it == AlertsCallBack.OnActionButtonClicked) {
                            // Only the action button click triggers a refresh, and other alert
                            // callbacks are ignored.
                            dispatch(ProfilePaymentsScreenAction.RefreshAction)
                        }
                    },
                    content = {
                        ProfilePaymentsScreenContent(navigationGraph = {
                            ProfilePaymentsNavigation(
                                navController = controller,
                                getState = viewModel::state,
                                states = viewModel.states,
                                dispatch = viewModel::dispatch,
                                onScroll = { showBackIcon.value = it }
                            )
                        }, registerNavigationSideEffect = {
                            ProfilePaymentsNavigationSideEffect(
                                navigateActions = viewModel.navigateActions,
                                dispatchers = DispatcherProviderImpl,
                                navController = controller,
                                bottomSheetState = sheetState
                            )
                        })
                        DisplayNudge(uiState.value.snackBarUiState, snackbarHostState, dispatch)
                    }
                )
            }
        }
    }
}
