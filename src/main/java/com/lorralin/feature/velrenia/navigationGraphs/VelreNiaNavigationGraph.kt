/*
 * Builds the feature's Compose navigation host, which maps four string routes to a home screen, a
 * seat layout view and two gallery screens. Screen state comes in as a Flow and is collected with
 * lifecycle awareness, seeded by getState so the first composition already has a value. The home
 * screen gets the raw state accessors and dispatch, while the seat layout route reads the
 * collected snapshot. Both gallery routes carry their data as a JSON string in the route plus an
 * image index, and both forward dispatch.
 */
package com.lorralin.feature.velrenia.navigationGraphs

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.lorralin.core.uistate.gallery.ui.GalleryImageListScreen
import com.lorralin.core.uistate.gallery.ui.GalleryViewScreen
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.ui.components.VelreNiaHomeScreen
import kotlinx.coroutines.flow.Flow
import unnamed.SeatLayoutDetailsComponent

/**
 * A top-level val, so it is read once when this file's properties are initialized and does not
 * follow later changes to the helper.
 */
val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance


/**
 * Navigation Graph for Bus Buddy Feature
 */
@Composable
fun VelreNiaNavigationGraph(
    getState: () -> VelreNiaScreenState,
    states: Flow<VelreNiaScreenState>,
    dispatch: (Action) -> Unit,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    onBackPress: () -> Unit
) {

    // Recomposes the graph on each emission, and collection pauses while the lifecycle is below
    // STARTED.
    val state = states.collectAsStateWithLifecycle(initialValue = getState())

    NavHost(
        navController = navController,
        startDestination = "BUS_BUDDY_HOME_SCREEN"
    ) {

        // This route string must match startDestination exactly, or the host has no start screen.
        composable("BUS_BUDDY_HOME_SCREEN") {
            VelreNiaHomeScreen(getState, states, dispatch, snackbarHostState)
        }

        composable("SEAT_LAYOUT_DETAILS") {
            // When no ticket is present, this destination composes nothing and appears blank.
            state.value.ticketDetailState?.ticket?.let {
                SeatLayoutDetailsComponent(ticket = it, onBackPress = onBackPress)
            }
        }

        composable(
            "seat_layout_gallery_list_screen?galleryData={galleryData}/?index={index}",
            arguments = listOf(navArgument("galleryData") {
                type = NavType.StringType
            }, navArgument("index") {
                type = NavType.IntType
            })
        ) {
            // The galleryData argument must hold GalleryData serialized as JSON. It is parsed
            // again each time this destination recomposes.
            val imageData = Gson().fromJson(
                it.arguments?.getString("galleryData")!!, GalleryData::class.java
            )
            // Bundle.getInt returns 0 for a missing key, so the elvis only covers a null arguments
            // bundle.
            val index = (it.arguments?.getInt("index")) ?: 0
            GalleryImageListScreen(index, imageData, dispatch)

        }

        // Takes the same arguments and parsing as the list route, but renders GalleryViewScreen.
        composable(
            "seat_layout_gallery_screen?galleryData={galleryData}/?index={index}",
            arguments = listOf(navArgument("galleryData") {
                type = NavType.StringType
            }, navArgument("index") {
                type = NavType.IntType
            })
        ) {
            val imageData = Gson().fromJson(
                it.arguments?.getString("galleryData")!!, GalleryData::class.java
            )
            val index = (it.arguments?.getInt("index")) ?: 0
            GalleryViewScreen(index, imageData, dispatch)
        }


    }

}
