/*
 * Hosts a Compose screen for co-passenger data whose state and navigation come from a view model
 * supplied by CoPaxDependencyProvider. On creation it applies the user's language, then on first
 * composition dispatches a snackbar reset and a data load. It renders a themed scaffold holding a
 * top bar, a snackbar built from the state's nudge, and CoPaxMainView. Navigation actions from the
 * view model flow into CoPaxNavigationSideEffect, and a non-null nudge shows the snackbar and then
 * dispatches a reset. CoPaxMainView reports a flag back that decides whether the top bar shows its
 * navigation icon.
 */
package com.lorralin.profile.passengerInfo.coPax.ui

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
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
import com.lorralin.profile.myAccount.helper.ProfileUtils
import com.lorralin.profile.passengerInfo.coPax.domain.sideeffects.CoPaxNavigationSideEffect
import com.lorralin.profile.passengerInfo.coPax.entities.actions.CoPaxNavigateActions
import com.lorralin.profile.passengerInfo.coPax.entities.actions.CopaxActions
import com.lorralin.profile.passengerInfo.coPax.entities.states.CoPaxScreenState
import com.lorralin.profile.passengerInfo.coPax.entities.states.CopaxNudgeUiState
import com.lorralin.profile.passengerInfo.coPax.helper.CoPaxDependencyProvider
import com.lorralin.profile.passengerInfo.coPax.ui.components.CoPaxMainView
import com.alrovex.flywheel.NavigateAction
import kotlinx.coroutines.flow.Flow

class CoPaxListActivity : RubiconBaseActivity<CoPaxScreenState>() {

    /**
     * The factory is used only when no instance exists yet, so the same view model survives
     * configuration changes.
     */
    override val viewModel: BaseFlywheelViewModel<CoPaxScreenState> by viewModels {
        BaseViewModelFactory { CoPaxDependencyProvider.getViewModel() }
    }

    @Composable
    private fun RegisterNavigationSideEffect(
        action: Flow<NavigateAction>,
        dispatcherProviderImpl: DispatcherProviderImpl,
        dispatch: (Action) -> Unit
    ) {
        // Passes this activity along with the navigation flow, dispatcher provider and dispatch
        // function.
        CoPaxNavigationSideEffect(
            this, action, dispatcherProviderImpl, dispatch
        )
    }

    /**
     * Returns an empty string for null or -1; any other id is resolved through the context, so an
     * id that is not a string resource would throw.
     */
    private fun getMessageFromId(resourceId: Int?, context: Context): String {
        return if (resourceId == null || resourceId == -1) ""
        else context.getString(resourceId)
    }

    @Composable
    fun CoPaxTopAppBar(
        dispatch: (Action) -> Unit, coPaxData: Boolean
    ) {
        val dataProperties = RTopAppBarDataProperties(
            title = AppUtils.getStringResource(com.lorralin.core.resource.R.string.copax_title)
        )
        // The navigation icon appears only when the flag reported by CoPaxMainView is true.
        val designProperties = RTopAppBarDesignProperties(
            isNavigationAvailable = coPaxData
        )
        // Every top bar action, including ones other than the navigation click, dispatches
        // TopBarBackClick.
        RTopAppBar(dataProperties = dataProperties,
            designProperties = designProperties,
            actionProvider = { rTopAppBarAction ->
                when (rTopAppBarAction) {
                    is RTopAppBarActions.NavigationItemClicked -> {
                        dispatch.invoke(CoPaxNavigateActions.TopBarBackClick)
                    }

                    else -> {
                        dispatch.invoke(CoPaxNavigateActions.TopBarBackClick)
                    }
                }
            })
    }

    @Composable
    internal fun DisplayNudge(
        coPaxNudge: CopaxNudgeUiState?, snackbarHostState: SnackbarHostState,
        dispatch: (Action) -> Unit,
    ) {
        // When the nudge becomes null the effect leaves composition and is cancelled; a later
        // non-null nudge starts a new run.
        if (coPaxNudge != null)
            // showSnackbar suspends until the snackbar is dismissed or its action is taken, so the
            // dismiss and ResetSnackBar run only after that. The empty message is used here
            // because the displayed text reaches the scaffold through snackBarData.
            LaunchedEffect(key1 = Unit, block = {
                snackbarHostState.showSnackbar(message = "", duration = SnackbarDuration.Indefinite)
                snackbarHostState.currentSnackbarData?.dismiss()
                dispatch.invoke(CopaxActions.ResetSnackBar)
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val coreCommunicator = AppCommunicatorHelper.coreCommunicatorInstance
        // Skipped silently when no communicator instance is set.
        coreCommunicator?.setUserSetLanguage()

        setContent {
            val dispatch = viewModel::dispatch
            val context = LocalContext.current
            val snackbarHostState = remember { SnackbarHostState() }

            // Starts from the view model's current state and collects only while the lifecycle is
            // at least STARTED.
            val coPaxScreenState: CoPaxScreenState by viewModel.states.collectAsStateWithLifecycle(
                initialValue = viewModel.state()
            )

            // Runs once when this content first composes: the reset clears any leftover nudge
            // before the load is dispatched.
            LaunchedEffect(key1 = Unit) {
                dispatch.invoke(CopaxActions.ResetSnackBar)
                dispatch.invoke(CopaxActions.GetCoPaxData(true))
            }

            // Written by CoPaxMainView's callback and read by the top bar, which recomposes when
            // it changes.
            val showBackDialog = remember { mutableStateOf(false) }

            ProfileUtils.DefaultBackHandler(
                AppUtils.getStringResource(com.lorralin.core.resource.R.string.copax_title),
                this@CoPaxListActivity
            )

            // With no nudge the snackbar type falls back to NEUTRAL and the description is empty.
            // The snackbar has a 2000 ms progress duration and 100 dp bottom spacing, and every
            // snackbar action branch is a no-op. The navigation side effect and nudge display are
            // composed inside the content so they share its snackbar host and dispatch.
            RBaseScaffoldTheme(
                toolBar = {
                    CoPaxTopAppBar(dispatch, showBackDialog.value)
                },
                snackBarType = coPaxScreenState.nudgeUiState?.snackbarType
                    ?: SnackBarType.NEUTRAL,
                snackbarHostState = snackbarHostState,
                snackBarData = SnackBarDataProperties(
                    description = getMessageFromId(
                        coPaxScreenState.nudgeUiState?.resourceId, context
                    ),
                    leadingIcon = coPaxScreenState.nudgeUiState?.leadingIcon,
                    ctaText = coPaxScreenState.nudgeUiState?.ctaText,
                    progressDuration = 2000L
                ),
                snackbarDesign = SnackBarDesignProperties(bottomSpacing = 100.dp),
                snackbarAction = {
                    when (it) {
                        is SnackBarAction.PrimaryAction -> {}
                        is SnackBarAction.SecondaryAction -> {}
                        is SnackBarAction.OnSnackBarDismiss -> {}
                    }
                },
                content = {

                    CoPaxMainView(coPaxScreenState, dispatch,
                        { coPaxData -> showBackDialog.value = coPaxData }, snackbarHostState)

                    RegisterNavigationSideEffect(
                        viewModel.navigateActions,
                        DispatcherProviderImpl,
                        dispatch
                    );

                    DisplayNudge(coPaxScreenState.nudgeUiState, snackbarHostState, dispatch)
                }
            )
        }
    }
}
