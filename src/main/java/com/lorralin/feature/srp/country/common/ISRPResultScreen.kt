package com.lorralin.feature.srp.country.common

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow

/**
 * Both members take the same nine parameters, so a change to one signature should be mirrored in
 * the other. The screen state is passed as a function, so the current state is read each time it
 * is invoked rather than fixed at the call. The Flow carries the same state type for observing
 * changes.
 */
interface ISRPResultScreen {

    /**
     * Content of the search results screen; takes the same inputs as [initUi].
     */
    @Composable
    fun ScreenContent(
        screenState: () -> SrpScreenState,
        screenStateFlow: Flow<SrpScreenState>,
        onLoad: () -> Unit,
        onSearch: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
        onAction: (Action) -> Unit,
        onClose: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        isFilterVisible: Boolean,
        isSortVisible: Boolean
    )

    /**
     * This composable entry point for search results screen. Check composables for result screen.
     *
     * @param screenState latest recorded state of the search result values
     * @param screenStateFlow to capture observable stateflows of search result values
     * @param onLoad represents initialization Action.
     * @param onSearch represents search stop action
     * @param onAction any action that has been interacted.
     * @param onClose represents close action
     * @param downtimeBannerInfo contains downtime banner information if applicable.
     */
    @Composable
    fun initUi(
        screenState: () -> SrpScreenState,
        screenStateFlow: Flow<SrpScreenState>,
        onLoad: () -> Unit,
        onSearch: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
        onAction: (Action) -> Unit,
        onClose: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        isFilterVisible: Boolean,
        isSortVisible: Boolean
    )
}
