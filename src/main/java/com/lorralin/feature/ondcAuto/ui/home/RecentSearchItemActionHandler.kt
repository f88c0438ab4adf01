/*
 * Handles a tap on one recent-search row by passing the current screen flags, this row's index and
 * data, and the full recent-search list to onRecentItemClicked. State is read at tap time.
 */
package com.lorralin.feature.ondcAuto.ui.home

import android.app.Activity
import android.location.Location
import com.alrovex.flywheel.Action
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoHomeActions
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHomePerzResponse
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoHomeScreenState
import kotlinx.coroutines.CoroutineScope

internal class RecentSearchItemActionHandler(
    private val state: State<OndcAutoHomeScreenState>,
    private val activity: Activity,
    private val coroutineScope: CoroutineScope,
    private val index: Int,
    private val data: RecentSearchData,
    private val actionHandler: (Action) -> Unit,
    private val selection: MutableState<Location>,
) : (ListItemAction) -> Unit {
    override fun invoke(action: ListItemAction) {
        when (action) {
            is ListItemAction.actionClicked, is ListItemAction.ItemClicked -> {
                val isServiceableLoading = state.value.isServiceableApiLoading
                // GPS counts as usable only when location is on and fine location permission is
                // granted.
                val isGpsEnabled = state.value.isGpsEnabled &&
                        state.value.isFineLocationPermissionGranted
                // The last argument is the first response section of type RECENT_SEARCHES,
                // narrowed to RecentSearchData and copied into a new ArrayList. It is null when
                // there is no response or no such section.
                onRecentItemClicked(
                    isServiceableLoading,
                    activity,
                    coroutineScope,
                    index,
                    activity,
                    data,
                    actionHandler,
                    selection,
                    isGpsEnabled,
                    state.value.response
                        ?.firstOrNull { it.personalizedDataType == OndcAutoHomePerzResponse.PersonalizedDataType.RECENT_SEARCHES }
                        ?.personalizedDataList
                        ?.filterIsInstance<RecentSearchData>()
                        ?.let { ArrayList(it) }
                )
            }
        }
    }
}
