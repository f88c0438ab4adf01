/*
 * Builds the navigation graph for the customer info flow, mapping route strings to full screens
 * and to bottom sheets. The host receives a state getter, a state flow and a dispatch function and
 * hands them to the destinations, so screens and sheets read the same state and report user
 * actions through the same dispatch. Some routes carry query arguments, either an add-on id or a
 * JSON list of seat ids, which the destination decodes before drawing. Bottom sheet destinations
 * come from the accompanist material navigation library.
 */
package com.lorralin.feature.custinfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.bottomSheet
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.country.CustInfoScreenFactory
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.screens.addOns.AddOnsBottomSheetComponent
import com.lorralin.feature.custinfo.screens.addOns.AddOnsScreenView
import com.lorralin.feature.custinfo.ui.bottomSheets.CustInfoErrorBottomSheet
import com.lorralin.feature.custinfo.ui.bottomSheets.GenderErrorFailedSeat
import com.lorralin.feature.custinfo.ui.bottomSheets.GenderErrorNextToMale
import com.lorralin.feature.custinfo.ui.bottomSheets.StreakABWrapperBottomSheet
import com.lorralin.feature.custinfo.ui.bottomSheets.rtcBottomSheets.ChildFarePolicyBottomSheet
import com.lorralin.feature.custinfo.ui.bottomSheets.rtcBottomSheets.GeneralQuotaBottomSheet
import com.lorralin.feature.custinfo.ui.bottomSheets.rtcBottomSheets.SeniorCitizenBottomSheet
import com.lorralin.feature.custinfo.ui.bottomSheets.rtcBottomSheets.SmartCardBottomSheet
import com.lorralin.feature.custinfo.ui.components.BttLoadingScreen
import com.lorralin.feature.custinfo.ui.components.GenericWebView
import com.lorralin.feature.custinfo.ui.components.solarUiComponents.SolarStateSelectionBottomSheet
import kotlinx.coroutines.flow.Flow
import okhttp3.internal.toImmutableList

/**
 * The start route defaults to the main layout screen. A caller may pass any other route registered
 * below, but the graph can only be built with a start route that it contains.
 */
@Composable
fun CustInfoLayoutNavigation(
    navController: NavHostController,
    getState: () -> CustInfoScreenState,
    states: Flow<CustInfoScreenState>,
    dispatch: (Action) -> Unit,
    startDestination: String = "cust_layout_screen",
) {
    val context = LocalContext.current
    NavHost(navController = navController, startDestination = startDestination) {

        composable("cust_layout_screen") {
            // Seeding the collection with getState() lets the first frame show the current
            // snapshot instead of waiting for the flow to emit. Each later emission recomposes
            // this destination.
            val state = states.collectAsState(initial = getState()).value
            val intentData = state.custInfoIntentData
            // The loading screen replaces the form only when all four checks pass: intent data
            // exists, its skip flag is set, a user is signed in, and that user has a non-empty
            // phone number. For example, a signed-in user with no phone number still sees the
            // form.
            if (intentData != null && intentData.skipCustInfo && AuthUtil.isUserSignedIn() && !AuthUtil.getPhoneNumber().isNullOrEmpty()) {
                BttLoadingScreen()
            } else {
                // The factory decides which main screen content to draw, and it gets the same
                // getter, flow and dispatch as every other destination.
                CustInfoScreenFactory.mainScreen.GetScreenContent(getState, states, dispatch)
            }
        }

        composable("custom_ddd_ons_screen") {
            val title = AppUtils.getStringResource(R.string.additional_services)
            AddOnsScreenView(dispatch = dispatch, getState = getState, states = states, title = title)
        }

        // Both query arguments are declared as strings. When either one is absent, it falls back
        // to an empty string below.
        composable(
            "web_view_screen?title={title}&url={url}",
            arguments = listOf(
                navArgument("title") { type = NavType.StringType },
                navArgument("url") { type = NavType.StringType }
            )
        ) { backStackEntry ->

            val title = backStackEntry.arguments?.getString("title") ?: ""
            val url = backStackEntry.arguments?.getString("url") ?: ""

            GenericWebView(
                onBackPress = {
                    if (backStackEntry.destination.route == navController.currentDestination?.route) {
                        // The route check above means the pop runs only while this web view is
                        // still the current destination. A second back press during the exit
                        // therefore does not remove the screen beneath it.
                        navController.popBackStack()
                    }
                },
                title = title,
                url = url,
            )

        }

        // Bottom Sheet

        bottomSheet(
            route = "ADD_ONS_DETAILS_BOTTOM_SHEET?uuid={uuid}",
            arguments = listOf(
                navArgument("uuid") { type = NavType.StringType })
        ) { backStackEntry ->
            val state = states.collectAsState(getState()).value
            // The uuid argument names one add-on. It serves both as the key into the details map
            // and as the id to match in the item list.
            val backStackId = backStackEntry.arguments?.getString("uuid") ?: ""
            // Either lookup yields null when the add-on state is missing or has no entry for this
            // id, so the sheet receives a nullable list and a nullable item.
            val ddd = state.addOnsUiItemState?.detailsUiList?.get(backStackId)
            val addOns =
                state.addOnsUiItemState?.listOfUiItems?.firstOrNull { it.id == backStackId }

            // The fare totals come from the same state snapshot as the add-on data, so the sheet's
            // amounts update together with the selection.
            AddOnsBottomSheetComponent(
                list = ddd,
                stage = addOns,
                id = backStackId,
                totalPayable = state.fareData.totalAmountToDisplay,
                amount = state.fareData.totalPayableAmount,
                dispatch = dispatch
            )
        }

        bottomSheet(route = "CUST_INFO_ERROR_BOTTOM_SHEET"){
            CustInfoErrorBottomSheet(dispatch = dispatch)
        }

        // These sheets take no route arguments. Each one reads what it needs from the shared state
        // and sends user actions through dispatch.
        bottomSheet(route = "GE_NEXT_MALE_BOTTOM_SHEET"){
            GenderErrorNextToMale(getState = getState, states = states, dispatch = dispatch)
        }

        bottomSheet(route = "TR_AB"){
            StreakABWrapperBottomSheet(getState = getState, states = states, dispatch = dispatch)
        }

        bottomSheet(route = "STATE_SELECTION_BOTTOM_SHEET"){
            SolarStateSelectionBottomSheet(getState = getState, states = states, dispatch = dispatch)
        }

        bottomSheet(route = "SMART_CARD"){
            SmartCardBottomSheet(getState = getState, states = states, dispatch = dispatch)
        }
        bottomSheet(route = "SENIOR_CITIZEN"){
            SeniorCitizenBottomSheet(getState = getState, states = states, dispatch = dispatch)
        }

        bottomSheet(route = "GENERAL_QUOTA"){
            GeneralQuotaBottomSheet(getState = getState, states = states, dispatch = dispatch)
        }

        bottomSheet(route = "CHILD_FARE"){
            ChildFarePolicyBottomSheet(getState = getState, states = states, dispatch = dispatch)
        }

        bottomSheet(
            route = "FORCED_FEMALE_BOTTOM_SHEET?forcedSeat={forcedSeat}",
            arguments = listOf(navArgument("forcedSeat") { type = NavType.StringType })
        ){ backStackEntry ->
            val forcedSeats = backStackEntry.arguments?.getString("forcedSeat")
            // Gson needs the full List<String> type at runtime, which generic erasure would
            // otherwise lose, so the TypeToken subclass captures it.
            val type = object : TypeToken<List<String>>() {}.type
            val gson = Gson()
            // The forcedSeat argument holds a JSON array of seat ids. For example, ["A1","B2"]
            // decodes to a list of two strings.
            val forcedSeatList = gson.fromJson<List<String>>(forcedSeats, type)
            // The female and male forced-seat sheets share one component. They differ only in the
            // title resource and the seatIndex value passed to it.
            GenderErrorFailedSeat(dispatch = dispatch,
                titleRes = R.string.opt_has_female_error,
                seatIds = forcedSeatList.toImmutableList(),
                seatIndex = 23
            )
        }
        bottomSheet(
            route = "FORCED_MALE_BOTTOM_SHEET?forcedSeat={forcedSeat}",
            arguments = listOf(navArgument("forcedSeat") { type = NavType.StringType })
        ){ backStackEntry ->
            val forcedSeats = backStackEntry.arguments?.getString("forcedSeat")
            val type = object : TypeToken<List<String>>() {}.type
            val gson = Gson()
            val forcedSeatList = gson.fromJson<List<String>>(forcedSeats, type)
            // The decoding steps are the same as in the female forced-seat sheet. Only the title
            // and seatIndex passed to the component differ.
            GenderErrorFailedSeat(dispatch = dispatch,
                titleRes = R.string.opt_has_male_error,
                seatIds = forcedSeatList.toImmutableList(),
                seatIndex = 22
            )
        }

        bottomSheet(
            route = "FEMALE_DOUBLE_BIRTH_BOTTOM_SHEET?forcedSeat={forcedSeat}",
            arguments = listOf(navArgument("forcedSeat") { type = NavType.StringType })
        ){ backStackEntry ->
            val forcedSeats = backStackEntry.arguments?.getString("forcedSeat")
            val type = object : TypeToken<List<String>>() {}.type
            val gson = Gson()
            val forcedSeatList = gson.fromJson<List<String>>(forcedSeats, type)
            // Unlike the two forced-seat sheets, this one passes closeEnabled = true. The other
            // two leave that parameter at the component's default.
            GenderErrorFailedSeat(dispatch = dispatch,
                titleRes = R.string.seat_change_message_demale_double_seat,
                closeEnabled = true,
                seatIds = forcedSeatList.toImmutableList(),
                seatIndex = 23
            )
        }

    }
}
