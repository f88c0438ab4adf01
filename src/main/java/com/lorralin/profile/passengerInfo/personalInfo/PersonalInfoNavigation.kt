/*
 * Builds the navigation graph for the personal info flow: a main screen and two bottom-sheet
 * routes. State is collected once, above the NavHost, so every destination recomposes from the
 * same value, and every destination sends user intents back through dispatch. On the base sheet, a
 * back press closes and hides it, then acts on the sheet type: it resets a list to the current
 * selection or opens the app settings.
 */
package com.lorralin.profile.passengerInfo.personalInfo

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoBottomSheetActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoNavigateActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoSheetPrefType
import com.lorralin.profile.passengerInfo.personalInfo.ui.bottomSheets.PaxInfoBaseBottomSheet
import com.lorralin.profile.passengerInfo.personalInfo.ui.bottomSheets.PaxMobileVerificationBottomSheet
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoScreen
import kotlinx.coroutines.flow.Flow

/**
 * The opt-in is required because the accompanist bottomSheet destination builder is marked with
 * this experimental API annotation.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun PersonalInfoNavigation(
    navController: NavHostController, getState: () -> PaxInfoScreenState,
    states: Flow<PaxInfoScreenState>,
    dispatch: (Action) -> Unit,
    startDestination: String = "PAX_MAIN_SCREEN",
    onScroll: (Boolean) -> Unit,
) {
    // Seeding with getState() lets the first composition render the current state without waiting
    // for the flow's first emission, and collection pauses while the lifecycle is below STARTED.
    val screenState = states.collectAsStateWithLifecycle(initialValue = getState())

    // startDestination must name one of the routes registered in this builder, and the default
    // points at the main screen.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        builder = {

            composable("PAX_MAIN_SCREEN") {
                PersonalInfoScreen(state = screenState.value, dispatch = dispatch,onScroll)
            }

            bottomSheet(route = "PAX_BOTTOM_SHEET") {
                // The back press is intercepted only while this sheet is on top, so system back
                // runs these dispatches instead of a plain pop.
                BackHandler {
                    dispatch(PaxInfoNavigateActions.CloseBottomSheet)
                    dispatch(PaxInfoBottomSheetActions.BottomSheetHide)
                    // sheetType is read when back is pressed, so the branch follows whichever
                    // sheet content is showing then.
                    when(screenState.value.bottomSheetState.sheetType){
                        // The state list is restored around the GST state already held in personal
                        // info, passed as text.
                        PaxInfoSheetPrefType.STATE_SELECTION -> {dispatch(PaxInfoActions.ResetStateList(screenState.value.personalInfo.stateGST?.value.toString()))}
                        PaxInfoSheetPrefType.COUNTRY_CODE_SELECTION -> {dispatch(PaxInfoActions.ResetFilterCountryList(screenState.value.personalInfo.countryCode?.value.toString()))}
                        // Pressing back on the contacts-permission sheet sends the user to app
                        // settings as well as closing the sheet.
                        PaxInfoSheetPrefType.CONTACTS_PERMISSION -> {dispatch(PaxInfoNavigateActions.OpenAppSettingIntent)}
                        else -> {}
                    }
                }
                PaxInfoBaseBottomSheet(state = screenState.value, dispatch = dispatch, title = screenState.value.bottomSheetState.bottomSheetTitle, subtitle = screenState.value.bottomSheetState.bottomSheetPrimaryAction, description = screenState.value.bottomSheetState.bottomSheetSecondaryAction) {

                }
            }

            bottomSheet(route = "PAX_MOBILE_VERIFICATION") { entry ->
                // Once verified, the sheet's entry is popped and its content composed once more with the entry
                // destroyed, when the sheet's view model can no longer be read: the content leaves then.
                if (entry.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    val code = screenState.value.personalInfo.countryCode
                    val mobile = screenState.value.personalInfo.mobileNumber
                    // Country code and mobile number are passed as nullable values, so the sheet
                    // gets null for either field that is not set yet.
                    PaxMobileVerificationBottomSheet(code?.value, mobile?.value,screenState.value.updateMobileInfo,screenState.value.showMobVerificationSheet,dispatch)
                }
            }

        })


}
