/*
 * Hosts a search-results screen in Compose, backed by a flywheel view model that holds the state
 * and receives every action through `dispatch`. `onCreate` builds the UI, hands the shared
 * `navController`, the signed-in flag and the communicator to `MainSRPRubiconScreen`, then
 * dispatches the launch intent and a random social-proofing type once. The lifecycle callbacks
 * read the same `navController`. `onActivityResult` can mark the user signed in and open the group
 * screen. `onResume` and `onConfigurationChanged` push refresh actions. `navController` is set
 * only during composition, so the callbacks that touch it depend on `setContent` having composed
 * first.
 */
package com.lorralin.feature.srp

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.base.flywheel.IntentAction
import com.lorralin.core.uistate.RubiconBaseActivity
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.country.MainSRPScreenFactory
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SocialProofingType
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.events.SrpAnalyticsEvents
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class SrpActivity : RubiconBaseActivity<SrpScreenState>(){
    private lateinit var navController: NavHostController
    /**
     * Built by `BaseViewModelFactory` from the SRP dependency provider, and scoped to this
     * activity's `ViewModelStore`, so one instance survives configuration changes.
     */
    private val flywheelViewModel by viewModels<BaseFlywheelViewModel<SrpScreenState>>(
        factoryProducer = {
            BaseViewModelFactory{
                MainSRPScreenFactory.srpDependencyProvider.getSRPScreenViewModel(this)
            }
        }
    )

    override val viewModel: BaseFlywheelViewModel<SrpScreenState> get() {
        return flywheelViewModel
    }

    /**
     * Holds a bound reference to `dispatch`, created on first use and reused by every caller and
     * by the composed screen.
     */
    private val dispatch: (Action) -> Unit by lazy {
        viewModel::dispatch
    }

    /**
     * Compose state passed to the screen as `srpOfferStatw`. Only `onActivityResult` sets it, and
     * only to true.
     */
    private val signedInState = mutableStateOf(false)

    /**
     * Fetches the core communicator once, on first composition, and reuses it on every
     * recomposition.
     */
    private val coreCommunicatorLazy = lazy {
        AppCommunicatorHelper.getCoreCommunicatorInstance()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Checked before the result code, so a cancelled result can still flip the flag.
        if (AuthUtil.isUserSignedIn())
            signedInState.value = true
        if (resultCode == RESULT_OK) {
            // A successful result for request 2 opens the group screen filtered by the feature id.
            // For example, id 7 builds the route `GROUP_SCREEN?filterId=7`, and `launchSingleTop`
            // avoids stacking a second copy of it on top.
            if (requestCode == 2) {
                viewModel.state().programmeFeatureItem?.let { feature ->
                    navController.navigate("GROUP_SCREEN?filterId=${feature.id}") {
                        launchSingleTop = true
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val nightModeFlags =
            newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Dark and light mode both trigger the same refresh. Any other night-mode value is
        // ignored.
        when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> dispatch.invoke(SrpScreenAction.RefreshSrpScreenAction)
            Configuration.UI_MODE_NIGHT_NO -> dispatch.invoke(SrpScreenAction.RefreshSrpScreenAction)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.setUserSetLanguage()
        setContent {
            // Keyed on `Unit`, so this runs once each time the content enters composition.
            LaunchedEffect(Unit) {
                dispatch.invoke(IntentAction.SetIntentAction(intent))
                dispatch.invoke(SrpScreenAction.UpdateSocialProofingRandomAccess(getRandomSocialProofing()))
            }
            // Also fills the `lateinit` field that `onActivityResult` and `onResume` read.
            navController = rememberNavController()
            val snackbarHostState = remember { SnackbarHostState() }
            // Starts from the current snapshot and collects only while the lifecycle is at least
            // STARTED.
            val screenState: SrpScreenState by viewModel.states.collectAsStateWithLifecycle(
                initialValue = viewModel.state()
            )
            val background = RColor.FULLWHITE
            RubiconTheme(background.getColor(), background.getColor()) {
                // Exposes Compose test tags as resource ids for UI automation tools.
                Box(Modifier.semantics { testTagsAsResourceId = true } ) {
                    MainSRPScreenFactory.mainSRPScreen.MainSRPRubiconScreen(
                        getState = viewModel::state,
                        states = viewModel.states,
                        navigateAction = viewModel.navigateActions,
                        context = LocalContext.current,
                        state = screenState,
                        intent = intent,
                        navHostController = navController,
                        dispatch = dispatch,
                        dispatchers = DispatcherProviderImpl,
                        srpOfferStatw = signedInState,
                        coreCommunicator = coreCommunicatorLazy.value,
                        snackbarHostState = snackbarHostState
                    )
                }
            }
        }
        // Logged on every `onCreate`, including recreations.
        SrpAnalyticsEvents.srpOpenScreen("search screen")
    }

    private fun getRandomSocialProofing() : SocialProofingType? {
        return try {
            // The upper bound is exclusive, so with 3 entries the index is 0, 1 or 2. With no
            // entries, `nextInt` throws, and the catch below records the exception and returns
            // null.
            val randomIndex = Random.nextInt(0,SocialProofingType.entries.toTypedArray().size)
            SocialProofingType.entries.toTypedArray()[randomIndex]
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the new-user offer code whenever this activity is destroyed, including
        // destruction on recreation.
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.setNewUserOfferCode(null)
    }

    override fun onResume() {
        super.onResume()
        // A single snapshot; the dispatches below do not update this local value.
        val state = viewModel.state() as SrpScreenState
        if (state.srpClickedTime > 0) {
            val currentTime = System.currentTimeMillis()
            val minutesDifference =
                TimeUnit.MILLISECONDS.toMinutes(currentTime - state.srpClickedTime)
        }
        // Runs on every resume, whichever branch follows.
        viewModel.dispatch(SrpScreenAction.ResetTupleClickAction)
        // Refreshes only in the BTT flow, while the current route is known and is neither departed
        // screen. `isBttFlow` is checked first, so `navController` is read only after it passes.
        if(state.routesResponse?.meta?.isBttFlow == true &&
                navController.currentDestination?.route != null &&
                navController.currentDestination?.route != "DEPARTED_SCREEN" &&
                navController.currentDestination?.route != null &&
                navController.currentDestination?.route != "DEPARTED_LIVE_TRACKING_SCREEN"){
            // onRefresh
            viewModel.dispatch(SrpScreenAction.RefreshSrpScreenAction)
            // Passes -1 so that on later resumes `srpClickedTime > 0` is false.
            viewModel.dispatch(SrpScreenAction.SrpClickedTimeAction(-1))
        }
    }
}
