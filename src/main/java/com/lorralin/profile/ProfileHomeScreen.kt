/*
 * Builds the profile home screen by getting a view model from a factory, collecting its state, and
 * dispatching actions into it from startup, login-result, lifecycle and state-keyed effects. The
 * navigation graph and the navigation side effects get the same state getter, state flow and
 * dispatch, so both work against one view model. The navigation graph reports a scroll value,
 * which sets the status bar's transparency and its light-icon flag. A nudge held in state is shown
 * as a snackbar, and the screen then clears it by dispatching ShowNudge(null).
 */
package com.lorralin.profile

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.common.gems.snackbars.RSnackBar
import com.belvalix.rubi.common.gems.snackbars.SnackBarContentType
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.profile.myAccount.domain.sideeffects.ProfileNavigationSideEffects
import com.lorralin.profile.myAccount.entities.actions.ProfileAnalyticActions
import com.lorralin.profile.myAccount.entities.actions.ProfileApiRequestActions
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.entities.states.ProfileScreenState
import com.lorralin.profile.myAccount.entities.states.SCREEN_TYPE
import com.lorralin.profile.myAccount.helper.ProfileDependencyProvider
import com.lorralin.profile.myAccount.helper.ProfileUtils

/**
 * Composes the navigation graph first and then the side-effect registration, both in the caller's
 * scope.
 */
@Composable
fun MainScreenContent(
    navigationGraph: @Composable () -> Unit,
    registerNavigationSideEffect: @Composable () -> Unit
) {
    navigationGraph()

    registerNavigationSideEffect()
}

@Suppress("UNCHECKED_CAST")
@Composable
fun ProfileHomeScreen(
    data: WomenHomePageData? = null,
    onHomeAction: ((HomeAction) -> Unit)? = null,
    onScreenTypeSelected: ((SCREEN_TYPE)->Unit)? = null
) {
    val context = LocalContext.current

    // The factory lambda runs only when the current ViewModelStoreOwner has no instance yet, so
    // the provider is called with the context from that first composition.
    val profileViewModel = viewModel<BaseFlywheelViewModel<ProfileScreenState>>(
        factory = BaseViewModelFactory {
            ProfileDependencyProvider.getProfileViewModel(context)
        }
    )

    val myProfileSnackbarHostState = remember { SnackbarHostState() }

    @Suppress("UNCHECKED_CAST")
    val state by profileViewModel
        .states
        .collectAsStateWithLifecycle(profileViewModel.state())

    // These are method references rather than snapshots, so whoever receives them reads the view
    // model's current state and dispatch at the moment of the call.
    val profileViewModelState: () -> ProfileScreenState = profileViewModel::state

    val dispatch: (Action) -> Unit = profileViewModel::dispatch

    val navController = rememberNavController()

    var scrollPosition by remember { mutableStateOf(0f) }
    val isScrollThresholdMet = remember { mutableStateOf(false) }

    // This effect reruns on every change of scrollPosition and sets the flag from a 200 threshold:
    // a value of 150 gives true, and 250 gives false.
    LaunchedEffect(scrollPosition) {
        isScrollThresholdMet.value = scrollPosition < 200f
    }

    // Keying on Unit runs this block once each time the screen enters composition. It sends the
    // analytics event, then seeds state with the passed data when there is any, then loads cached
    // data, and restores the status color only for a signed-in user.
    LaunchedEffect(key1 = Unit, block = {

        dispatch(ProfileAnalyticActions.OpenScreenEvent("my account screen"))

        data?.let {
            dispatch(ProfileScreenAction.UpdateBookingProfileDataAtState(data))
        }

        dispatch(ProfileScreenAction.LoadCachedData(context))

        if (AuthUtil.isUserSignedIn()) {
            onHomeAction?.invoke(HomeAction.UpdateHomeStatusColor(layAboveTopBar = true))
        }
    })

    // Only RESULT_OK is handled, and any other result code is ignored. If the result carries a
    // true "offerResult" extra, the screen switches to HOME. Otherwise it resets the UI list,
    // refreshes the session and restores the status color.
    val myAccountLoginLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                if (it.data?.getBooleanExtra("offerResult", false) == true) {
                    onScreenTypeSelected?.invoke(SCREEN_TYPE.HOME)
                } else {
                    dispatch(ProfileScreenAction.UpdateUiListAtState(ProfileUtils.getInitialUiState()))
                    dispatch(ProfileScreenAction.UpdateUserSessionAtState)
                    onHomeAction?.invoke(HomeAction.UpdateHomeStatusColor(layAboveTopBar = true))
                }
            }
        }

    // Runs on first composition and again whenever isUserLoggedIn changes, so a login or logout
    // resets the list and repeats the API call.
    LaunchedEffect(key1 = state.isUserLoggedIn, block = {
        dispatch(ProfileScreenAction.UpdateUiListAtState(ProfileUtils.getInitialUiState()))
        dispatch(ProfileScreenAction.MakeApiCall(context))
    })

    // Dispatches only when the flag is exactly true; a null or false value sends nothing.
    LaunchedEffect(key1 = state.isWalletEnabled, block = {
        if (state.isWalletEnabled == true)
            dispatch(ProfileApiRequestActions.GetWalletBalance)
    })

    // Every resume refreshes the session, but the screen items are fetched again only while
    // ProfileApiInfo reports that an update is required.
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        dispatch(ProfileScreenAction.UpdateUserSessionAtState)

        if (ProfileApiInfo.isProfileUpdateRequire) {
            dispatch(ProfileApiRequestActions.GetProfileScreenItems(context))
        }
    }

    // Resets the status color when the screen stops, undoing the layAboveTopBar = true set on
    // startup and after login.
    LifecycleEventEffect(event = Lifecycle.Event.ON_STOP) {
        onHomeAction?.invoke(HomeAction.UpdateHomeStatusColor(layAboveTopBar = false))
    }


    // For a signed-in user, alpha is scrollPosition / 300 clamped to 0..1, so 150 gives 0.5 and
    // 600 or more gives fully opaque. A signed-out user always gets opaque white and never gets a
    // light status bar.
    RubiconTheme(
        statusBarColor = if (AuthUtil.isUserSignedIn()) RColor.ALWAYSWHITE.color.copy(alpha = (scrollPosition / 300).coerceIn(0f, 1f)) else RColor.ALWAYSWHITE.color,
        navigationBarColor = RColor.FULLWHITE.color,
        lightStatusBar = AuthUtil.isUserSignedIn() && isScrollThresholdMet.value,
        false,
    ) {

        MainScreenContent(
            navigationGraph = {
                ProfileNavigation(
                    navController = navController,
                    getState = profileViewModelState,
                    states = profileViewModel.states,
                    dispatch = dispatch,
                    onNavigate = { scrollPosition = it.toFloat() })
            },
            registerNavigationSideEffect = {
                ProfileNavigationSideEffects(
                    getState = profileViewModelState,
                    states = profileViewModel.states,
                    navigateAction = profileViewModel.navigateActions,
                    dispatch = dispatch,
                    dispatchers = DispatcherProviderImpl,
                    resultLauncher = myAccountLoginLauncher,
                    onScreenType = onScreenTypeSelected
                )
            })

        state.nudgeUiState?.let {
            DisplayNudge(
                id = it.resourceId,
                snackBarType = it.snackBarType,
                state = myProfileSnackbarHostState
            )
        }

        // Showing an indefinite snackbar suspends this effect until the snackbar is dismissed, and
        // only then is the nudge cleared. A new nudgeUiState cancels the pending call and starts
        // the effect again.
        LaunchedEffect(key1 = state.nudgeUiState) {
            myProfileSnackbarHostState.showSnackbar(
                message = "",
                duration = SnackbarDuration.Indefinite,
            )
            dispatch(ProfileScreenAction.ShowNudge(null))
        }
    }

}


/**
 * Renders nothing when id is null. A null type falls back to NEUTRAL, and the text is looked up
 * from the string resource id with a 3000 progress duration.
 */
@Composable
private fun DisplayNudge(
    id: Int?,
    snackBarType: SnackBarType?,
    state: SnackbarHostState
) {
    id?.let {
        RSnackBar(
            snackBarType = snackBarType ?: SnackBarType.NEUTRAL,
            snackBarContentType = SnackBarContentType.TWO_ROW,
            snackbarHostState = state,
            data = SnackBarDataProperties(
                description = AppUtils.getStringResource(id),
                progressDuration = 3000
            )
        )
    }
}
