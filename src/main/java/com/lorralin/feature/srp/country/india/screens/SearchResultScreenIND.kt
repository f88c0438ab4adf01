package com.lorralin.feature.srp.country.india.screens

import android.content.Context
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.country.common.SRPSearchResultScreen
import com.lorralin.feature.srp.country.common.TopAppBar
import com.lorralin.feature.srp.country.common.performFilterAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.extensions.isRescheduleFlow
import kotlinx.coroutines.flow.Flow

class SearchResultScreenIND : SRPSearchResultScreen() {

    @Composable
    override fun ScreenContent(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (buttonText: String, category: Int, isSaleOfSingles: Boolean, isPartially: Boolean, colorCombination: SearchUiItemState?) -> Unit,
        dispatch: (action: Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        showSocialProof: Boolean,
        showFilterBar: Boolean
    ) {
        val context = LocalContext.current
        // getState() seeds the first frame with the current state instead of an empty one.
        // Collection pauses while the lifecycle is below STARTED.
        val state by states.collectAsStateWithLifecycle(initialValue = getState())
        // Starts on the first tab. It survives recomposition but not a configuration change.
        val tabIndex = remember { mutableIntStateOf(0) }
        // Seeded from trainSrpData?.doj only on first composition. Later state updates do not
        // change it, since remember has no key. It stays null if train data was absent then.
        val selectedDate = remember { mutableStateOf(state.trainSrpData?.doj) }

        // A generated view id lets FragmentManager find this container. Remembering the view keeps
        // the same id across recompositions, so any attached fragment is not orphaned.
        val view = remember { FragmentContainerView(context).apply { id = View.generateViewId() } }

        // Looked up once and may be null when no core communicator instance is set.
        val fragment: Fragment? = remember { AppCommunicatorHelper.coreCommunicatorInstance?.railSRPFragment }

        // Exposes test tags as resource ids so UI Automator can find them.
        Scaffold(modifier = Modifier.semantics {
            testTagsAsResourceId = true
        }.testTag("SrpTopBarUiId"), topBar = {
            state.searchHeaderUiItemState?.let { searchHeaderUiItemState ->
                TopAppBar(
                    uiState = searchHeaderUiItemState,
                    onBackPress = onBackPress,
                    dispatch = dispatch
                )
            }
        }, containerColor = RColor.TRANSPARENT.color) {
            if (state.showTabs) {
                SRPTabContent(
                    state,
                    tabIndex,
                    it,
                    loadMore,
                    click,
                    dispatch,
                    downtimeBannerInfo,
                    showSocialProof,
                    showFilterBar,
                    selectedDate,
                    fragment,
                    view,
                    context
                )
            } else {
                // Applying the scaffold padding keeps the list from drawing under the top bar.
                INDSrpUiList(
                    modifier = Modifier.padding(it),
                    searchUiItems = state.searchUiItemList,
                    loadMore,
                    click,
                    dispatch,
                    tupleCoachMarkState = state.tupleCoachMarkState,
                    contextualFilters = state.contextualFilters,
                    dispatchFilters = { performFilterAction(dispatch, it) },
                    lmbFilters = state.lmbFilters,
                    pagination = state.refreshPagination,
                    appliedSortByValue = state.appliedSortByValue,
                    appliedFilterCount = state.appliedFilterCount,
                    showFilterBar = showFilterBar,
                    isReschedule = state.isRescheduleFlow(),
                    showReturnLadies = state.returnTripData.isSingleLadySelected,
                    downtimeBannerInfo = downtimeBannerInfo,
                    lastClickedItemPos = state.lastClickedItemPos,
                    isBttFlow = state.metaResponse?.isBttFlow == true,
                    showSocialProof = showSocialProof,
                    isSocialProofAnimationRequired = state.isSocialProofAnimationRequired,
                    animatedTuples = state.animatedTuples,
                    animateRedDeal = state.animateRedDeal,
                    contextualFilterCategories = state.inlineFilterStates
                )
            }
        }

    }

    @Composable
    override fun initUi(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (buttonText: String, category: Int, isSaleOfSingles: Boolean, isPartially: Boolean, colorCombination: SearchUiItemState?) -> Unit,
        dispatch: (action: Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        showSocialProof: Boolean,
        showFilterBar: Boolean
    ) {
        // System back goes to the same handler as the top bar's back button.
        BackHandler {
            onBackPress.invoke()
        }

        // The filter bar is always hidden on this screen, because false is passed here whatever
        // showFilterBar the caller sends.
        return ScreenContent(
            getState,
            states,
            loadMore,
            click,
            dispatch,
            onBackPress,
            downtimeBannerInfo,
            showSocialProof,
            false
        )
    }
}
