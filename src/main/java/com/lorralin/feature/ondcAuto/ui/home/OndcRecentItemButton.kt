/*
 * Draws a tonal button with a forward-arrow icon for one recent-search entry. It holds the home
 * state, activity, coroutine scope, the entry's position and data, the action callback and the
 * view-more location state, and passes all of them unchanged into an `OndcRecentItemClick` that
 * handles the click.
 */
package com.lorralin.feature.ondcAuto.ui.home

import android.app.Activity
import android.location.Location
import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.belvalix.rubi.crystals.button.RTonalButton
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoHomeScreenState
import kotlinx.coroutines.CoroutineScope
import com.lorralin.ondcAuto.R

/**
 * Implements the no-argument composable function type, so an instance can be used as composable
 * content.
 */
internal class OndcRecentItemButton(
    val homeState: State<OndcAutoHomeScreenState>,
    val activity: Activity,
    val scope: CoroutineScope,
    val index: Int,
    val data: RecentSearchData,
    val onAction: (Action) -> Unit,
    val viewMoreState: MutableState<Location>
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        RTonalButton(
            buttonText = "",
            leadingIcon = ImageVector.vectorResource(R.drawable.rubi_arrow_front),
            onClick = OndcRecentItemClick(
                homeState, activity, scope, index, data, onAction, viewMoreState
            )
        )
    }
}
