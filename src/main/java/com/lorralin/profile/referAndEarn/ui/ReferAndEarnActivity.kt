/*
 * Hosts the refer-and-earn screen in Compose, backed by a view model that a factory supplies. On
 * creation it applies the user's language, collects view-model state with lifecycle awareness and,
 * once, either loads referral data or sends signed-out users to login, then requests currency and
 * social-proofing updates. Each state picks one of three bodies: loader, technical error or main
 * screen. Optional snackbar state is mapped onto the scaffold's snackbar properties. Navigation
 * actions from the view model go to a side-effect handler, and a pending snackbar is shown and
 * then cleared by dispatching null.
 */
package com.lorralin.profile.referAndEarn.ui

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.uistate.RubiconBaseActivity
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.helper.ProfileUtils
import com.lorralin.profile.myAccount.ui.ProfileTechnicalErrorScreen
import com.lorralin.profile.profileBaseUtilities.commonData.SnackBarUiStateBase
import com.lorralin.profile.profileBaseUtilities.stringUtils.StringResourceProvider
import com.lorralin.profile.referAndEarn.domain.sideeffects.ReferAndEarnNavigationSideEffect
import com.lorralin.profile.referAndEarn.entities.action.ReferAndEarnAPIAction
import com.lorralin.profile.referAndEarn.entities.action.ReferAndEarnAction
import com.lorralin.profile.referAndEarn.entities.action.ReferAndEarnNavigateAction
import com.lorralin.profile.referAndEarn.entities.states.ReferAndEarnState
import com.lorralin.profile.referAndEarn.helper.ReferAndEarnDependencyHelper
import com.lorralin.profile.referAndEarn.ui.components.ReferAndEarnHeader
import com.lorralin.profile.referAndEarn.ui.components.ReferAndEarnMainScreen
import com.lorralin.profile.referAndEarn.ui.components.ReferLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

class ReferAndEarnActivity : RubiconBaseActivity<ReferAndEarnState>() {
    /**
     * The factory returns whatever ReferAndEarnDependencyHelper.viewModel holds, and the
     * viewModels delegate keeps that instance across configuration changes.
     */
    override val viewModel: BaseFlywheelViewModel<ReferAndEarnState> by viewModels {
        BaseViewModelFactory {
            ReferAndEarnDependencyHelper.viewModel
        }
    }

    /**
     * Lazy, so the view model is resolved on first dispatch inside onCreate rather than when the
     * activity is constructed; later calls reuse the same bound reference.
     */
    private val dispatch by lazy {
        viewModel::dispatch
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so it happens ahead of the first composition; the safe call
        // skips it when no communicator instance exists.
        AppCommunicatorHelper.coreCommunicatorInstance?.setUserSetLanguage()
        setContent {
            val snackbarHostState = remember { SnackbarHostState() }
            val state: State<ReferAndEarnState> =
                viewModel.states.collectAsStateWithLifecycle(initialValue = viewModel.state())
            val currentContext = LocalContext.current
            // Keyed on Unit, so this runs when the content first composes, not on recomposition.
            // The steps run in order, so for a signed-out user the currency and social-proofing
            // dispatches wait behind the 2000 ms delay.
            LaunchedEffect(Unit) {
                referAndEarnAction()
                dispatch.invoke(ReferAndEarnAction.UpdateCurrencyData)
                dispatch.invoke(ReferAndEarnAction.UpdateSocialProofingStatus)
            }
            BackHandler {
                // Back presses clear any snackbar data by dispatching null.
                dispatch.invoke(ReferAndEarnAction.UpdateSnackbarData(null))
            }
            ProfileUtils.DefaultBackHandler(
                AppUtils.getStringResource(R.string.referrals_text),
                this@ReferAndEarnActivity
            )
            // A null snackbar state still builds properties: the resource id passed on is null,
            // bottom spacing falls back to 0.dp and the type falls back to NEUTRAL.
            val currentSnackbarData = state.value.snackBarUiState
            val snackbarData = SnackBarDataProperties(
                description = StringResourceProvider.getMessageFromId(
                    currentSnackbarData?.resourceId,
                    currentContext
                ),
                leadingIcon = currentSnackbarData?.leadingIcon,
                progressDuration = currentSnackbarData?.duration
            )
            val snackBarDesignProperties = SnackBarDesignProperties(
                bottomSpacing = currentSnackbarData?.bottomPadding ?: 0.dp
            )
            val snackBarType = currentSnackbarData?.snackbarType ?: SnackBarType.NEUTRAL
            RBaseScaffoldTheme(
                toolBar = {
                    ReferAndEarnHeader(dispatch)
                },
                snackBarType,
                snackbarHostState = snackbarHostState,
                snackBarData = snackbarData,
                snackbarDesign = snackBarDesignProperties,
                content = {
                    when {
                        // Loading is checked first, so the loader wins even when isServerError is
                        // also set; its retry only re-requests the data.
                        state.value.isLoading -> {
                            ReferLoader(state.value.isNetworkError) {
                                dispatch.invoke(ReferAndEarnAPIAction.GetReferalData)
                            }
                        }

                        state.value.isServerError -> {
                            ProfileTechnicalErrorScreen {
                                // Loading is set to true before the retry request, so the next
                                // state switches to the loader branch instead of staying on the
                                // error screen.
                                dispatch.invoke(ReferAndEarnAction.UpdateLoadingState(true))
                                dispatch.invoke(ReferAndEarnAPIAction.GetReferalData)
                            }
                        }

                        // Reached only when the state is neither loading nor in server error.
                        !state.value.isLoading -> {
                            ReferAndEarnMainScreen(state = state.value, dispatch)
                        }
                    }

                    RegisterNavigationSideEffect(
                        viewModel.navigateActions,
                        DispatcherProviderImpl,
                        dispatch
                    )
                    DisplayNudge(state.value.snackBarUiState, snackbarHostState, dispatch)
                },
            )
        }
    }

    /**
     * Signed-in users fetch referral data at once. Otherwise the coroutine suspends for two
     * seconds and then dispatches the login navigation.
     */
    private suspend fun referAndEarnAction() {
        if (AuthUtil.isUserSignedIn()) {
            dispatch(ReferAndEarnAPIAction.GetReferalData)
        } else {
            // Not signed in: wait briefly, then open the login screen
            delay(2000L)
            dispatch(ReferAndEarnNavigateAction.OpenLoginIntent(true))
        }
    }

    /**
     * Wraps the navigation side effect so the view model's navigate actions are handled with the
     * given dispatchers, and any follow-up actions go back through dispatch.
     */
    @Composable
    private fun RegisterNavigationSideEffect(
        navigationFlow: Flow<NavigateAction>,
        dispatcherProvider: DispatcherProviderImpl,
        dispatch: (Action) -> Unit
    ) {
        ReferAndEarnNavigationSideEffect(
            navigationFlow, dispatchers = dispatcherProvider, dispatch = dispatch
        )
    }

    /**
     * The effect starts when snackbar state becomes non-null. With an Indefinite duration,
     * showSnackbar suspends until the snackbar is dismissed. Only then is null dispatched, which
     * drops the effect from composition. Because the key is Unit, a new non-null state arriving
     * while one is shown does not restart it.
     */
    @Composable
    internal fun DisplayNudge(
        snackBarUiState: SnackBarUiStateBase?,
        snackbarHostState: SnackbarHostState,
        dispatch: (Action) -> Unit
    ) {
        if (snackBarUiState != null) {
            LaunchedEffect(Unit) {
                snackbarHostState.showSnackbar(
                    message = "",
                    duration = SnackbarDuration.Indefinite
                )
                dispatch(ReferAndEarnAction.UpdateSnackbarData(null))
            }
        }
    }

}
