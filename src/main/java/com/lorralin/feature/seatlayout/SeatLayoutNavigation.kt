/*
 * Builds the navigation graph for the seat layout flow, registering full-screen destinations and
 * bottom sheets under string routes. Every destination is handed some or all of the same three
 * inputs: a snapshot getter, a flow of state updates and a dispatch function. Screens therefore
 * share one state source and send actions through one channel instead of returning results to each
 * other. Arguments travel as query placeholders in the route strings, and the gallery routes carry
 * a JSON-encoded GalleryData that is parsed here with Gson.
 */
package com.lorralin.feature.seatlayout

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.bottomSheet
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.lorralin.core.uistate.gallery.ui.GalleryImageListScreen
import com.lorralin.core.uistate.gallery.ui.GalleryViewScreen
import com.lorralin.feature.seatlayout.country.SeatLayoutScreenFactory
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import kotlinx.coroutines.flow.Flow

/**
 * getState gives the current state on demand, states emits each new state for observation, and
 * dispatch forwards user actions. startDestination defaults to the main seat layout route, so
 * overriding it requires a string that matches one of the routes registered below.
 */
@Composable
fun SeatLayoutNavigation(
            navController: NavHostController,
            getState: () -> SeatLayoutScreenState,
            states: Flow<SeatLayoutScreenState>,
            dispatch: (Action) -> Unit,
            startDestination: String = "seat_layout_screen"
) {
            // Calls to navController.navigate are matched against the route patterns declared in
            // this block, so a caller's route string must follow the same pattern, including its
            // query part.
            NavHost(
                        navController = navController,
                        startDestination = startDestination
            ) {
                        // The concrete main screen comes from
                        // SeatLayoutScreenFactory.getMainScreen(), so which implementation renders
                        // depends on that factory rather than on this graph.
                        composable(
                                    route = "seat_layout_screen",
                                    arguments = listOf(),
                                    content = {
                                                SeatLayoutScreenFactory
                                                            .getMainScreen()
                                                            .GetSeatLayoutScreen(getState, states, dispatch)
                                    }
                        )
                        // Each helper such as BoardingAndDroppingContent returns a function that
                        // is invoked immediately with the destination scope and the back stack
                        // entry, which is how it reads the index argument declared here.
                        composable(
                                    route = "seat_layout_boarding_dropping_screen?index={index}",
                                    arguments = listOf(navArgument("index") { type = NavType.IntType }),
                                    content = { BoardingAndDroppingContent(states, getState, dispatch)(this, it) }
                        )
                        // The list argument arrives as a plain string, and AmenitiesContent is
                        // responsible for interpreting it. This screen receives only dispatch and
                        // no state.
                        composable(
                                    route = "seat_layout_amenities_screen?list={list}",
                                    arguments = listOf(navArgument("list") { type = NavType.StringType }),
                                    content = { AmenitiesContent(dispatch)(this, it) }
                        )
                        // averageRating is declared as a string, not a number, so any numeric
                        // parsing happens inside ReviewsContent.
                        composable(
                                    route = "seat_layout_reviews_screen?averageRating={averageRating}",
                                    arguments = listOf(navArgument("averageRating") { type = NavType.StringType }),
                                    content = { ReviewsContent(states, getState, dispatch)(this, it) }
                        )
                        composable(
                                    route = "boarding_dropping_selection_screen",
                                    arguments = listOf(),
                                    content = { SeatLayoutNavigationComposable(states, getState, dispatch)(this, it) }
                        )
                        // Callers must reproduce the "/?index=" separator exactly for the route to
                        // match. data!! throws if galleryData is absent, and Gson throws on
                        // malformed JSON. For example, navigating with index=2 opens the image
                        // list at position 2, while a missing arguments bundle falls back to 0.
                        composable(
                                    route = "seat_layout_gallery_list_screen?galleryData={galleryData}/?index={index}",
                                    arguments = listOf(
                                                navArgument("galleryData") { type = NavType.StringType },
                                                navArgument("index") { type = NavType.IntType },
                                    ),
                                    content = {
                                                val data = it.arguments?.getString("galleryData")
                                                val dataGson = Gson().fromJson(data!!, GalleryData::class.java)
                                                val index = it.arguments?.getInt("index")
                                                        ?: 0
                                                GalleryImageListScreen(index, dataGson, dispatch)
                                    }
                        )
                        // Parsing here duplicates the list route above, so a change to the
                        // argument format has to be made in both places. The difference is that
                        // this route opens GalleryViewScreen.
                        composable(
                                    route = "seat_layout_gallery_screen?galleryData={galleryData}/?index={index}",
                                    arguments = listOf(
                                                navArgument("galleryData") { type = NavType.StringType },
                                                navArgument("index") { type = NavType.IntType },
                                    ),
                                    content = {
                                                val data = it.arguments?.getString("galleryData")
                                                val dataGson = Gson().fromJson(data!!, GalleryData::class.java)
                                                val index = it.arguments?.getInt("index")
                                                        ?: 0
                                                GalleryViewScreen(index, dataGson, dispatch)
                                    }
                        )
                        // Bottom sheet routes take no arguments and rely on the navController
                        // having accompanist's bottom sheet navigator registered. They open over
                        // the current destination instead of replacing it.
                        bottomSheet(
                                    route = "MAX_SEAT_SELECTION_SHEET",
                                    content = { MaxSeatSelectionBottomSheetContent(states, getState, dispatch)(this, it) }
                        )
                        bottomSheet(
                                    route = "RED_DEAL_SHEET",
                                    content = { RedDealBottomSheetContent(states, getState, dispatch)(this, it) }
                        )
                        // The error sheet and the reserved-seat sheet receive only dispatch, so
                        // they render without reading the flow state.
                        bottomSheet(
                                    route = "WFT_ERROR_SHEET",
                                    content = { WftErrorBottomSheetContent(dispatch)(this, it) }
                        )
                        bottomSheet(
                                    route = "SINGLE_LADY_RES_SHEET",
                                    content = { SingleLadyReservedBottomSheetContent(dispatch)(this, it) }
                        )
                        bottomSheet(
                                    route = "FARE_BREAKUP_BOTTOM_SHEET",
                                    content = { FareBreakUpBottomSheetContent(states, getState, dispatch)(this, it) }
                        )
                        bottomSheet(
                                    route = "CHILD_FARE_CONCESSION_BOTTOM_SHEET",
                                    content = { ChildConcessionBottomSheetContent(states, getState, dispatch)(this, it) }
                        )
                        // SEAT_INFO_BOTTOM_SHEET is the only sheet with an argument, a string list
                        // that SeatInfoBottomSheetContent reads from the back stack entry.
                        bottomSheet(
                                    route = "SEAT_INFO_BOTTOM_SHEET?list={list}",
                                    arguments = listOf(navArgument("list") { type = NavType.StringType }),
                                    content = { SeatInfoBottomSheetContent(states, getState, dispatch)(this, it) }
                        )
                        bottomSheet(
                                    route = "RETURN_TRIP_NUDGE_BOTTOM_SHEET",
                                    content = { ReturnTripNudgeContent(states, getState, dispatch)(this, it) }
                        )
                        // This mismatch sheet is the last registered destination. Any new route
                        // must be added inside this builder block to be reachable.
                        bottomSheet(
                                    route = "CONNECTING_SERVICE_SEAT_MISMATCH",
                                    content = { ConnectingServiceMismatchContent(states, getState, dispatch)(this, it) }
                        )
            }
}
