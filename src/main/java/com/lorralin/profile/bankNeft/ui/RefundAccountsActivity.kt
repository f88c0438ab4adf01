/*
 * Hosts the refund-accounts screen as a Compose activity. It builds a flywheel view model through
 * a dependency provider and collects its state stream. From that state it draws a themed scaffold
 * inside a modal bottom-sheet layout, with a top bar, a snackbar, an error banner and a navigation
 * graph. On first composition it dispatches the NEFT form fetch. The title, the snackbar text and
 * the error banner are all read from the current state on each recomposition. Nudges go through
 * one shared SnackbarHostState, and once a nudge is dismissed a ShowSnackBar(null) action clears
 * it.
 */
package com.lorralin.profile.bankNeft.ui

import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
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
import com.lorralin.profile.bankNeft.domain.sideeffects.RefundAccNavigationSideEffect
import com.lorralin.profile.bankNeft.entities.actions.RefundAccAPIActions
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsState
import com.lorralin.profile.bankNeft.helper.RefundAccountsDependencyProvider
import com.lorralin.profile.myAccount.helper.ProfileUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoIntentAction
import com.lorralin.profile.taxDetails.entities.states.ErrorUiState
import android.annotation.SuppressLint
import androidx.compose.material3.SnackbarDuration
import com.alrovex.flywheel.Action
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIAction
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsNudgeUiState

class RefundAccountsActivity : RubiconBaseActivity<RefundAccountsState>() {
    /**
     * Creates the view model lazily in this activity's ViewModelStore. The factory asks
     * RefundAccountsDependencyProvider for the instance. The declared class is the generic
     * BaseFlywheelViewModel, so that class is the key the store uses.
     */
    private val viewModelLazy = ViewModelLazy(
        BaseFlywheelViewModel::class,
        { viewModelStore },
        { BaseViewModelFactory { RefundAccountsDependencyProvider.refundAccViewModel(this) } },
        { defaultViewModelCreationExtras }
    )

    /**
     * Casts on every access. Because of generic erasure the cast is unchecked, so the
     * RefundAccountsState type argument is only as correct as what the dependency provider
     * returns.
     */
    override val viewModel: BaseFlywheelViewModel<RefundAccountsState> get() {
        return viewModelLazy.value as BaseFlywheelViewModel<RefundAccountsState>
    }


    /**
     * Builds the scaffold's error banner only when a messageId is present. A null errorUiState or
     * a null messageId returns null, and then no banner is shown. Whatever the error, the action
     * text is always the refresh string and the icon is always the no-internet drawable.
     */
    private fun getErrorUiState(
        context: Context,
        errorUiState: ErrorUiState?
    ): ErrorStateDataModel? {
        return errorUiState?.messageId?.let {
            ErrorStateDataModel(
                message = context.getString(it),
                backgroundColor = errorUiState.backgroundColor,
                actionText = context.getString(R.string.refresh_text),
                leadingIcon = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.ic_no_internet_connection
                )
            )
        }
    }

    /**
     * Composes the navigation graph first and then registers the side effects, both in the same
     * scope. The caller passes both lambdas the same NavController.
     */
    @Composable
    internal fun RefundAccountContent(
        navigationGraph: @Composable () -> Unit,
        registerNavigationSideEffect: @Composable () -> Unit
    ) {
        navigationGraph()
        registerNavigationSideEffect()
    }


    @OptIn(ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /*
         * invoking user set language when initialized UI
         */
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.setUserSetLanguage()
        // Everything below recomposes from the view model's state. The remembered objects last
        // only as long as this composition does.
        setContent {
            val viewModel = this.viewModel
            val dispatch = viewModel::dispatch
            val snackbarHostState = remember { SnackbarHostState() }
            val modalSheetState =
                rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true
                )
            val context = LocalContext.current
            // Seeding with viewModel.state() means the first frame shows the current snapshot
            // rather than waiting for the first emission. Collection is tied to the lifecycle, so
            // it pauses while the activity is below STARTED.
            val state = viewModel.states.collectAsStateWithLifecycle(initialValue = viewModel.state())
            ProfileUtils.DefaultBackHandler(
                AppUtils.getStringResource(R.string.refund_accounts),
                this
            )
            // The Unit key dispatches the form fetch once when this composition starts. If the
            // activity is recreated, the fetch is dispatched again.
            LaunchedEffect(key1 = Unit) {
                dispatch.invoke(
                    RefundAccAPIActions.GetNEFTForm
                )
            }
            // The title is kept in its own state and copied from the view model state by a
            // LaunchedEffect keyed on stateTitle. The top bar therefore picks up a new title after
            // the effect runs, not in the same frame.
            val title = remember { mutableStateOf(state.value.title) }
            val stateTitle = state.value.title
            LaunchedEffect(key1 = stateTitle) {
                title.value = state.value.title
            }
            // Remembering the navigator keeps a single instance bound to modalSheetState.
            // rememberNavController registers it, so bottom-sheet destinations render inside
            // ModalBottomSheetLayout.
            val bottomSheetNavigator =
                remember { BottomSheetNavigator(sheetState = modalSheetState) }
            val controller = rememberNavController(bottomSheetNavigator)
            ModalBottomSheetLayout(
                bottomSheetNavigator,
                sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            ) {
                val nudgeState = state.value.snackBarState
                // For the description, customMsg wins. Without it, the text comes from resourceId.
                // If there is neither, say customMsg is null and resourceId is -1, the description
                // is "".
                val data = SnackBarDataProperties(
                    description = nudgeState?.customMsg ?: getMessageFromId(nudgeState?.resourceId, context),
                    leadingIcon = nudgeState?.leadingIcon,
                    trailingIcon = nudgeState?.trailingIcon,
                    ctaText = nudgeState?.ctaText,
                    progressDuration = nudgeState?.duration
                )
                val designProperties = SnackBarDesignProperties(
                    bottomSpacing = 120.dp
                )
                RBaseScaffoldTheme(
                    toolBar = {
                        RTopAppBar(dataProperties = RTopAppBarDataProperties(title = title.value),
                            designProperties = RTopAppBarDesignProperties(showActionView = true),
                            actionProvider = { action ->
                                when (action) {
                                    is RTopAppBarActions.NavigationItemClicked -> {
                                        // Only the navigation icon is handled. It goes back the
                                        // same way as the system back button, and every other
                                        // top-bar action is ignored.
                                        onBackPressed()
                                    }

                                    else -> {}
                                }
                            })
                    },
                    snackBarType = nudgeState?.snackbarType?: SnackBarType.NEUTRAL,
                    snackbarHostState = snackbarHostState,
                    snackBarData = data,
                    snackbarDesign = designProperties,
                    snackbarAction = { action ->
                        when (action) {
                            // The secondary action dismisses the snackbar currently showing. That
                            // ends the suspended showSnackbar call in DisplayNudge.
                            SnackBarAction.SecondaryAction -> {
                                snackbarHostState.currentSnackbarData?.dismiss()
                            }

                            else -> {}
                        }
                    },
                    errorState = getErrorUiState(context, state.value.errorUiState),
                    errorStateActions = { alertAction ->
                        when (alertAction) {
                            AlertsCallBack.OnActionButtonClicked -> {
                                // The error banner's action button re-dispatches the activity's
                                // launching intent, wrapped in SetIntentAction.
                                dispatch.invoke(PaxInfoIntentAction.SetIntentAction(intent))
                            }

                            else -> {}
                        }
                    }, content = {
                        RefundAccountContent(
                            navigationGraph = {
                                RefundAccNavigation(
                                    navController = controller,
                                    getState = viewModel::state,
                                    states = viewModel.states,
                                    dispatch = viewModel::dispatch
                                )
                            }, registerNavigationSideEffect = {
                                RefundAccNavigationSideEffect(
                                    navController = controller,
                                    state = state.value,
                                    bottomSheetState = modalSheetState,
                                    navigateActions = viewModel.navigateActions,
                                    dispatchers = DispatcherProviderImpl,
                                    dispatch = dispatch
                                )
                            }
                        )
                    }
                )
                // Placed after the scaffold in the same sheet-layout scope, so it reads the same
                // nudgeState and shares the snackbarHostState the scaffold renders.
                DisplayNudge(
                    nudge = nudgeState,
                    snackbarHostState = snackbarHostState,
                    dispatch = dispatch
                )
            }
        }
    }

}

@SuppressLint("UnusedContentLambdaTargetStateParameter")
@Composable
internal fun DisplayNudge(
    nudge: RefundAccountsNudgeUiState?,
    snackbarHostState: SnackbarHostState,
    dispatch: (Action) -> Unit,
){
    // The effect runs only while a nudge exists. Because its key is Unit, recompositions with a
    // non-null nudge do not restart it. Once the nudge is cleared to null, the effect leaves
    // composition, and the next non-null nudge starts a fresh one.
    if (nudge != null){
        LaunchedEffect(Unit) {
            // The host message is empty; the visible text reaches the scaffold through the
            // snackBarData built in onCreate. With an Indefinite duration, showSnackbar suspends
            // until the snackbar is dismissed, for example by the secondary action.
            snackbarHostState.showSnackbar(message = "", duration = SnackbarDuration.Indefinite,)
            // Runs only after dismissal. It clears the nudge in state, which removes this effect.
            dispatch(RefundAccUIAction.ShowSnackBar(null))
        }
    }
}

// -1 or null means no message resource
private fun getMessageFromId(resourceId: Int?, context: Context): String {
    // Any other id is resolved with getString. An id that is not a string resource throws
    // Resources.NotFoundException.
    return if (resourceId == -1 || resourceId == null) "" else {
        context.getString(resourceId)
    }
}
