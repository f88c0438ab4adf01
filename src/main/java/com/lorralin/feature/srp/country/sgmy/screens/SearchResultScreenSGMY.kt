package com.lorralin.feature.srp.country.sgmy.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.feature.srp.country.common.SRPSearchResultScreen
import com.lorralin.feature.srp.country.common.TopAppBar
import com.lorralin.feature.srp.country.common.performFilterAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.extensions.isRescheduleFlow
import kotlinx.coroutines.flow.Flow

class SearchResultScreenSGMY : SRPSearchResultScreen() {

    /**
     * hasPassProduct is true only when the search input carries pass redemption data.
     */
    @Composable
    override fun ScreenContent(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (uid: String, position: Int, isForward: Boolean, isClicked: Boolean, SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        isFilterEnabled: Boolean,
        isPaginationEnabled: Boolean
    ) {
        // getState() gives the first value before the flow emits, and collection pauses while the
        // lifecycle is below STARTED.
        val state = states.collectAsStateWithLifecycle(getState())
        val containerColor = RColor.TRANSPARENT.getColor()
        Scaffold(
            modifier = Modifier
                .semantics {
                    // Lets tests find nodes by their test tags as resource ids, including tags set
                    // on descendants.
                    testTagsAsResourceId = true
                }
                .testTag("SrpTopBarUiId"),
            containerColor = containerColor, topBar = {
            state.value.searchHeaderUiItemState?.let {
                // Shown only while header state is non-null; otherwise the top bar slot stays
                // empty.
                TopAppBar(
                    searchHeaderUiItemState = it,
                    onBackPress = onBackPress,
                    dispatch = dispatch,
                    isPreInitEnable = false,
                )
            }
        }, content = { padding ->
            SGMYSrpUiList(
                Modifier.padding(padding),
                state.value.searchUiItemList,
                loadMore,
                click,
                dispatch,
                state.value.tupleCoachMarkState,
                contextualFilters = state.value.contextualFilters,
                { filterAction -> performFilterAction(dispatch, filterAction) },
                state.value.refreshPagination,
                state.value.appliedSortByValue,
                isPaginationEnabled,
                state.value.isRescheduleFlow,
                downtimeBannerInfo = downtimeBannerInfo,
                isFilterEnabled = isFilterEnabled,
                hasPassProduct = state.value.searchInputState?.passRedemptionInputData != null,
                searchHeaderUiItemState = state.value.searchHeaderUiItemState
            )
        })
    }


    @Composable
    override fun initUi(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (uid: String, position: Int, isForward: Boolean, isClicked: Boolean, SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        isFilterEnabled: Boolean,
        isPaginationEnabled: Boolean
    ) {
        // With enabled set to false this handler never intercepts system back, so the press goes
        // on to the next enabled handler or the activity.
        BackHandler(false) { onBackPress() }
        // The last argument is always false, so pagination is off on this screen whatever
        // isPaginationEnabled the caller passes.
        ScreenContent(
            getState,
            states,
            loadMore,
            click,
            dispatch,
            onBackPress,
            downtimeBannerInfo,
            isFilterEnabled,
            false
        )
    }
}
