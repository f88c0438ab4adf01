/*
 * Rebuilds an amenities list from the JSON string held in the "list" navigation argument and shows
 * it in AmenitiesScreen, sending user actions to onAction.
 */
package com.lorralin.feature.seatlayout

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.uistate.busdetails.ui.screens.AmenitiesScreen
import kotlinx.collections.immutable.toImmutableList

internal class AmenitiesContent(
    private val onAction: (Action) -> Unit
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {

        // The TypeToken keeps the generic element type, so Gson builds Amenities objects instead
        // of untyped maps.
        val type = object : TypeToken<List<Amenities>>() {}.type
        val amenitiesUiState: List<Amenities> =
            Gson().fromJson(backStack.arguments?.getString("list")!!, type)
        val amenitiesList = amenitiesUiState.toImmutableList()

        AmenitiesScreen(amenitiesList, onAction)
    }
}
