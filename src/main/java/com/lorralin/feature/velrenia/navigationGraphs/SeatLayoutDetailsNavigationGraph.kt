/*
 * Hosts the navigation graph for a seat-layout flow that opens on the seat details screen and can
 * move to amenities, reviews and boarding/dropping screens. Screen state comes from the states
 * flow, seeded with getState() so the first frame already has data, and each destination reads the
 * fields it needs from it. Route arguments carry per-screen data: a JSON list, a rating string and
 * an index. Every destination receives the same dispatch callback.
 */
package com.lorralin.feature.velrenia.navigationGraphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.uistate.busdetails.ui.reviews.ReviewsScreen
import com.lorralin.core.uistate.busdetails.ui.screens.AmenitiesScreen
import com.lorralin.core.uistate.busdetails.ui.screens.BoardingAndDroppingScreen
import com.lorralin.feature.velrenia.entities.states.SeatLayoutDetailsScreenState
import com.lorralin.feature.velrenia.utilities.SeatDetailsUtils

import kotlinx.collections.immutable.toImmutableList

import kotlinx.coroutines.flow.Flow

import unnamed.SeatDetailsScreen

@Composable
fun SeatLayoutDetailsNavigationGraph(
    getState: () -> SeatLayoutDetailsScreenState,
    states: Flow<SeatLayoutDetailsScreenState>,
    ticket: TicketDetailPoko,
    dispatch: (Action) -> Unit,
    navController: NavHostController,
    travelsName: String,
    onBackPress: () -> Unit
) {
    // The lifecycle-aware collector pauses while the host lifecycle is below STARTED, and the
    // initial value keeps the first composition from waiting for an emission.
    val state by states.collectAsStateWithLifecycle(initialValue = getState())
    NavHost(
        navController = navController,
        startDestination = "SEAT_LAYOUT_DETAILS_SCREEN"
    ) {
        // This route string must match startDestination exactly, or the graph has no valid start.
        composable("SEAT_LAYOUT_DETAILS_SCREEN") {
            SeatDetailsScreen(
                dispatch = dispatch,
                ticket = ticket,
                searchUiItems = state.seatLayoutDetailUiItems,
                tabList = state.tabList,
                selectedIndex = state.selectedConnectedServiceIndex,
                onBackPress = onBackPress
            )

        }
        composable("seat_layout_amenities_screen?list={list}", arguments = listOf(
            navArgument("list") {
                type = NavType.StringType
            }
        )) {
            // The amenities arrive as a JSON string in the route argument
            val listType = object : TypeToken<List<Amenities>>() {}.type
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic List<Amenities> type at runtime,
            // so Gson builds Amenities objects rather than untyped maps.
            val list: List<Amenities> = gson.fromJson(
                it.arguments?.getString("list")!!,
                listType
            )
            AmenitiesScreen(amenitiesList = list.toImmutableList(), dispatch = dispatch)

        }
        composable("seat_layout_reviews_screen?averageRating={averageRating}", arguments = listOf(
            navArgument("averageRating") {
                type = NavType.StringType
            }
        )) {
            // A missing averageRating argument becomes an empty string, so ReviewsScreen always
            // gets a non-null value.
            val averageRating = it.arguments?.getString("averageRating") ?: ""
            ReviewsScreen(
                userReviewsData = state.userReviewsData,
                travelsName = travelsName,
                averageRating = averageRating,
                dispatch = dispatch
            )
        }
        composable("seat_layout_boarding_dropping_screen?index={index}", arguments = listOf(
            navArgument("index") {
                type = NavType.IntType
            }
        )) {
            // This destination collects the flow a second time with collectAsState, which keeps
            // collecting regardless of lifecycle, and derives the boarding and dropping data from
            // that copy.
            val seatLayoutDetailsScreenState by states.collectAsState(getState())
            // If the index argument is absent, the fallback is 0, which selects the first
            // position.
            val index = it.arguments?.getInt("index") ?: 0
            val data =
                SeatDetailsUtils.getBoardingAndDroppingDataProperties(
                    seatLayoutDetailsScreenState
                )
            // When there are no boarding or dropping items, the destination renders nothing.
            if (!data.items.isNullOrEmpty()) {
                BoardingAndDroppingScreen(
                    data,
                    index,
                    dispatch
                )
            }
        }
    }
}
