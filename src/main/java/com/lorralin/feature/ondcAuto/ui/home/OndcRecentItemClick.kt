/*
 * Handles a click on one recent-search entry by reading the home screen state at click time and
 * forwarding it to `onRecentItemClicked`. From that state it takes the serviceability loading
 * flag, whether GPS and fine-location permission are both on, and the full list of recent searches
 * from the personalized response.
 */
package com.lorralin.feature.ondcAuto.ui.home

import android.app.Activity
import android.location.Location
import com.alrovex.flywheel.Action
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHomePerzResponse
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoHomeScreenState
import kotlinx.coroutines.CoroutineScope

internal class OndcRecentItemClick(
    val homeState: State<OndcAutoHomeScreenState>,
    val activity: Activity,
    val scope: CoroutineScope,
    val index: Int,
    val data: RecentSearchData,
    val onAction: (Action) -> Unit,
    val viewMoreState: MutableState<Location>
): () -> Unit  {
    override fun invoke() {
        // All values are read when the click happens, not when the handler was created, so they
        // reflect the latest state.
        val isServiceableApiLoading = homeState.value.isServiceableApiLoading
        val isCurrentLocationEnabled = homeState.value.isGpsEnabled &&
                homeState.value.isFineLocationPermissionGranted
        // Picks the first personalized section marked as recent searches; null when the response
        // is null or no section matches.
        val response = homeState.value.response?.firstOrNull {innerDetails ->
            innerDetails.personalizedDataType == OndcAutoHomePerzResponse.PersonalizedDataType.RECENT_SEARCHES
        }
        // Null if no section was found or its list is null; otherwise only `RecentSearchData`
        // entries survive the filter.
        val recentSearches = response?.personalizedDataList?.filterIsInstance<RecentSearchData>()

        onRecentItemClicked(
            isServiceableApiLoading,
            activity,
            scope,
            index,
            activity, data,
            onAction,
            viewMoreState,
            isCurrentLocationEnabled,
            recentSearches
        )
    }
}
