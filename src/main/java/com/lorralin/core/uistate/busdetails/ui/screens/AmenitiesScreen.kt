/*
 * Shows a scrolling list of amenities under a top bar whose title is a string resource formatted
 * with the number of amenities. The icon base URL is read from MemCache and handed to every row.
 * Tapping the top bar's navigation icon sends CloseAmenitiesScreen through the caller's dispatch
 * callback.
 */
package com.lorralin.core.uistate.busdetails.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.ui.R
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.uistate.busdetails.ui.AmenitiesUiItem
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache

import kotlinx.collections.immutable.ImmutableList

/**
 * Keeps no state of its own: the caller supplies the list and handles every dispatched action, so
 * closing the screen relies on the caller reacting to the action.
 */
@Composable
fun AmenitiesScreen(
    amenitiesList: ImmutableList<Amenities>,
    dispatch: (Action) -> Unit,
) {
    // Read on each recomposition and shared by all rows rather than looked up per item.
    val amenitiesIconBaseUrl = MemCache.getURLConfig().amenitiesIconBaseUrl
    // When AppUtils returns no app context, the title falls back to an empty string instead of
    // failing.
    Scaffold(
        topBar = {
            RTopAppBar(
                dataProperties = RTopAppBarDataProperties(
                    title = AppUtils.getAppContext()?.getString(
                        R.string.amenities_value_txt,
                        amenitiesList.size.toString()
                    ) ?: ""
                ),
                designProperties = RTopAppBarDesignProperties(
                    isNavigationAvailable = true,
                    isDividerEnabled = false
                ),
                actionProvider = {
                    when (it) {
                        is RTopAppBarActions.NavigationItemClicked -> {
                            // Only the navigation click is handled; any other top bar action falls
                            // through to the empty else branch.
                            dispatch(SeatLayoutDetailsNavigateAction.CloseAmenitiesScreen)
                        }

                        else -> {}
                    }
                },
            )
        },
        containerColor = RColor.FULLWHITE.getColor(),
        content = {
            LazyColumn(
                modifier = Modifier
                    .padding(it)
                    .background(RColor.FULLWHITE.getColor())
            ) {
                item {

                }
                // Builds one row per index, so an empty list shows no rows while the title still
                // reads a count of 0.
                items(amenitiesList.size) {
                    AmenitiesUiItem(
                        Item = amenitiesList[it],
                        iconBaseUrl = amenitiesIconBaseUrl
                    )
                }
            }
        }
    )
}
