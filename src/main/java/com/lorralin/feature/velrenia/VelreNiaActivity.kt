/*
 * Hosts a Compose screen whose state and actions live in a flywheel view model built by
 * VelreNiaDependencyProvider. On creation it applies the user's chosen language, then composes the
 * navigation graph and a navigation side-effect handler that share one NavHostController, one
 * SnackbarHostState, the view model's state stream and its dispatch function. Nudge snackbars, a
 * thank-you screen and several bottom sheets are layered over that graph, each driven by the
 * collected screen state or local remembered flags. Activity results, new intents and permission
 * results are turned into actions and dispatched to the same view model.
 */
package com.lorralin.feature.velrenia

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belvalix.rubi.common.gems.snackbars.RSnackBar
import com.belvalix.rubi.common.gems.snackbars.SnackBarContentType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.lorralin.core.base.flywheel.BaseFlywheelComponentActivity
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.base.flywheel.IntentAction
import com.lorralin.core.ratingsandreview.ui.InAppGoogleNativeMockBottomSheet
import com.lorralin.core.utils.L
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.velrenia.domain.sideeffects.VelreNiaNavigationSideEffect
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAnalyticsActions
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.helpers.VelreNiaDependencyProvider
import com.lorralin.feature.velrenia.navigationGraphs.VelreNiaNavigationGraph
import com.lorralin.feature.velrenia.ui.components.bottomsheet.NpsBottomSheetComponent
import com.lorralin.feature.velrenia.ui.components.bottomsheet.ReturnTripOfferScaffoldBottomsheet
import com.lorralin.streaks.ui.components.velrenia.ThankYouScreen
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import kotlin.reflect.KClass

class VelreNiaActivity : BaseFlywheelComponentActivity<VelreNiaScreenState>() {

    /**
     * The cast is needed because ViewModelLazy takes a KClass and the generic parameter cannot be
     * expressed at runtime. The instance is kept in the activity's viewModelStore, so the factory
     * runs only when no stored instance exists, passing this activity to the provider.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewModel: BaseFlywheelViewModel<VelreNiaScreenState> by ViewModelLazy(
        BaseFlywheelViewModel::class as KClass<BaseFlywheelViewModel<VelreNiaScreenState>>,
        { viewModelStore },
        {
            BaseViewModelFactory {
                VelreNiaDependencyProvider.getVelreNiaViewModel(this)
            }
        }
    ) { defaultViewModelCreationExtras }

    /**
     * Assigned inside setContent from rememberNavController, so reading it before the first
     * composition throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController

    /**
     * Builds the snackbar's visual content from the nudge: message as description, optional icon
     * as a local resource id, and a 3000 ms progress duration; a null nudge draws nothing.
     */
    @Composable
    internal fun SetupNudge(nudge: VelreNiaItemUIState.VelreNiaNudgeUiState?, snackbarHostState: SnackbarHostState) {
        nudge?.let {
            RSnackBar(
                snackBarType = it.snackType,
                snackBarContentType = SnackBarContentType.SINGLE_ROW,
                snackbarHostState = snackbarHostState,
                data = SnackBarDataProperties(
                    description = it.message,
                    leadingIcon = it.icon?.let { icon ->
                        RContent(RContentType.LOCAL_ID, icon, ContentScale.Fit)
                    },
                    progressDuration = 3000L
                )
            )
        }
    }

    @Composable
    internal fun DisplayNudge(nudge: VelreNiaItemUIState.VelreNiaNudgeUiState?, snackbarHostState: SnackbarHostState) {
        if (nudge != null) {
            // Keyed on the nudge, so the effect restarts only when a different nudge value
            // arrives; an equal nudge on recomposition is not shown again. The text comes from the
            // description given to RSnackBar in SetupNudge, not from this empty message.
            LaunchedEffect(nudge) {
                snackbarHostState.showSnackbar(
                    message = "",
                    duration = SnackbarDuration.Indefinite
                )
            }
        }
    }

    @Composable
    internal fun HomeScreenContent(
        navigationGraph: @Composable () -> Unit,
        registerNavigationSideEffect: @Composable () -> Unit
    ) {
        // The graph is composed before the side-effect handler so navigation collected by the
        // handler can act on a controller whose graph is already set.
        navigationGraph()
        registerNavigationSideEffect()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is forwarded unchanged after the base handling, leaving the view model to
        // match request and result codes.
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.dispatch(
            VelreNiaAction.OnActivityResultAction(
                requestCode,
                resultCode,
                data,
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A failure while applying the language is printed and reported instead of stopping
        // onCreate; the inner runCatching keeps a Crashlytics failure from escaping either. A null
        // communicator skips the call.
        try {
            AppCommunicatorHelper.coreCommunicatorInstance?.setUserSetLanguage()
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(e)
            }
        }
        setContent {
            val dispatch = viewModel::dispatch
            // Keyed on Unit, so this runs once when the content first enters composition, not on
            // recomposition; the launch intent is dispatched before the open-screen event.
            LaunchedEffect(Unit) {
                dispatch(IntentAction.SetIntentAction(intent))
                dispatch(VelreNiaAnalyticsActions.OpenScreenEventAction("ShowTicket"))
            }
            navController = rememberNavController()

            val snackbarHostState = remember { SnackbarHostState() }

            // Starts from the view model's current state and stops collecting while the lifecycle
            // is below STARTED.
            val state by viewModel.states.collectAsStateWithLifecycle(viewModel.state())

            BackHandler(enabled = false) {
                dispatch(VelreNiaAction.CloseVelreNiaScreenAction)
            }


            HomeScreenContent(
                navigationGraph = {
                    VelreNiaNavigationGraph(
                        getState = viewModel::state,
                        states = viewModel.states,
                        dispatch = viewModel::dispatch,
                        navController = navController,
                        snackbarHostState = snackbarHostState,
                        onBackPress = {
                            dispatch(VelreNiaAction.BackPressNavigationAction)
                        }
                    )
                },
                registerNavigationSideEffect = {
                    VelreNiaNavigationSideEffect(
                        getState = viewModel::state,
                        states = viewModel.states,
                        navigateActions = viewModel.navigateActions,
                        dispatchers = DispatcherProviderImpl,
                        navController = navController,
                        featureConfig = MemCache.getFeatureConfig(),
                        dispatch = viewModel::dispatch
                    )
                }
            )
            SetupNudge(state.nudgeState, snackbarHostState)
            DisplayNudge(state.nudgeState, snackbarHostState)

            // Held only in composition and not saved, so a configuration change resets it to false
            // and hides the return-trip sheet until the button is pressed again.
            val showReturnTrip = remember {
                mutableStateOf(false)
            }
            // The button only raises the local flag; the offer sheet further down appears when
            // this flag is set and the state also carries offer data.
            ThankYouScreen(
                intent,
                onButtonClick = {
                    showReturnTrip.value = true
                }
            )

            if (state.isNativeRatingsBottomSheetShown) {
                // Dismissing dispatches false so the state flag clears and the sheet leaves
                // composition on the next state update.
                InAppGoogleNativeMockBottomSheet(this.javaClass.name, isVisible = true, onDismiss = {
                    dispatch(VelreNiaAction.ShowNativeRatingsBottomSheetShown(false))
                })
            }
            // The ticket's item uuid is what the survey page is opened for.
            NpsBottomSheetComponent(state.ticketDetailState?.ticket?.uuid, state.showNpsBottomSheet, dispatch)
            val returnTripOfferItemState = state.returnTripOfferItemState
            if (returnTripOfferItemState != null && showReturnTrip.value) {
                ReturnTripOfferScaffoldBottomsheet(
                    returnTripOfferItemState,
                    dispatch
                )
            }
        }

    }

    override fun onNewIntent(intent: Intent) {
        // The new intent is dispatched so the view model can rebuild its state from it while the
        // activity instance stays alive.
        super.onNewIntent(intent)
        if (intent != null) {
            viewModel.dispatch(IntentAction.SetIntentAction(intent))
        }
    }

    /**
     * Handles the result from the OS permission request dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one request code is handled; results for any other code get nothing beyond the base
        // handling.
        when (requestCode) {
            // request code used when asking for the calendar permissions
            13 -> {
                // Grants the calendar action only when at least three results are present and the
                // first three are all granted. For example, [GRANTED, GRANTED] fails the size
                // check and [GRANTED, DENIED, GRANTED] fails the second test, both leading to the
                // error log.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    && (grantResults.size >= 2 && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    && (grantResults.size >= 3 && grantResults[2] == PackageManager.PERMISSION_GRANTED)
                ) {
                    viewModel.dispatch(
                        VelreNiaAction.RequestAddJourneyToCalendarAction
                    )
                } else {
                    L.e(TAG,"Permission denied for adding trip to calendar")
                }
            }
        }
    }
}
