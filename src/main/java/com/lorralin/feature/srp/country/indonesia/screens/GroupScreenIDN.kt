/*
 * Shows the Indonesia group-search results inside a Scaffold and routes every close or back
 * gesture through two lambdas that dispatch actions or finish the host Activity. The list renders
 * only when the state's group item list is non-empty. The top bar and a corner close icon are
 * mutually exclusive: whichever renders, it receives the same back lambda. Both lambdas read the
 * search input flags from the state passed in at that composition, and in the return-promo flow
 * they also collapse the promo and refresh the results screen.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.country.common.SRPGroupScreen
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow

class GroupScreenIDN: SRPGroupScreen(){
    @Composable
    override fun GroupScreenContent(
        dispatch: (Action) -> Unit,
        state: SrpScreenState,
        onBackPress: () -> Unit,
        loadMore: () -> Unit,
        isReturnPromoFlow: Boolean ,
        click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit
    ) {

        val context = LocalContext.current

        // When the tuple filter or return-promo panel is expanded, back leaves the whole Activity.
        // Otherwise only the group details screen closes. For example, with only
        // isReturnPromoExpand true, analytics fires and then the Activity finishes; with both
        // flags false and isReturnPromoFlow true, three actions are dispatched in order.
        val onBackPressed: () -> Unit = {
            if (state.searchInputState?.isTupleFilterExpand == true || state.searchInputState?.isReturnPromoExpand == true) {
                // The analytics dispatch comes before finish() so it is sent while the Activity is
                // still alive; tuple-filter-only exits send no event.
                if(state.searchInputState?.isReturnPromoExpand == true){
                    dispatch(SrpAnalyticsAction.ReturnTripPromoBackPressed)
                }
                (context as? Activity)?.finish()
            } else {
                dispatch(SrpNavigateAction.CloseGroupDetailsScreen)
                // The promo is collapsed before the refresh, so the refresh runs with the expand
                // flag already false.
                if (isReturnPromoFlow) {
                    dispatch(SrpScreenAction.UpdateReturnPromoExpandStateAction(false))
                    dispatch(SrpScreenAction.RefreshSrpScreenAction)
                }
            }
        }
        // This differs from onBackPressed: only the tuple filter flag forces finish(). An expanded
        // return promo alone takes the close-details path.
        val onViewAllClicked: () -> Unit = {
            if (state.searchInputState?.isTupleFilterExpand == true) {
                (context as? Activity)?.finish()
            } else {
                dispatch(SrpNavigateAction.CloseGroupDetailsScreen)
                if (isReturnPromoFlow) {
                    dispatch(SrpScreenAction.UpdateReturnPromoExpandStateAction(false))
                    dispatch(SrpScreenAction.RefreshSrpScreenAction)
                }
            }
        }
        // With enabled set to false this handler does not intercept system back. onBackPressed
        // runs only from the top bar or the close icon.
        BackHandler(enabled = false,onBackPressed)
        Scaffold(
            topBar = {
                if(state.showTopAppBarForGroupSearch){
                    // The top bar needs both the flag and a non-null header state; either missing
                    // leaves topBar empty.
                    state.boCardHeaderUiItemState?.let { boCardHeaderUiItemState ->
                        com.lorralin.feature.srp.country.common.TopAppBar(
                            boCardHeaderUiItemState,
                            onBackPressed,
                            dispatch,
                            isReturnPromoFlow
                        )
                    }

                }
            },
        ) { paddingValues ->
            if (state.groupSearchUiItemList.isNotEmpty()) {
                // Applying the Scaffold padding keeps the list below the top bar when one is
                // shown.
                Box(modifier = Modifier.padding(paddingValues = paddingValues)) {
                    IDNSrpUiList(
                        modifier = Modifier,
                        uiItemStates = state.groupSearchUiItemList,
                        loadMore = loadMore,
                        click = click,
                        ctaCardDismissedListener = onViewAllClicked,
                        onAction = dispatch,
                        tupleCoachMarkState = state.tupleCoachMarkState,
                        contextualFilterActionListener = { filterAction ->
                            performFilterAction(dispatch, filterAction)
                        },
                        isFiltersAppliedOrClearAll = state.refreshPagination,
                        isSplashRegistrationExperimentADefaultBranch = true,
                        isFavBusEnabled = isReturnPromoFlow,
                    )
                    // This is the exact negation of the top bar condition, so exactly one back
                    // control exists whenever the list is shown.
                    if (!state.showTopAppBarForGroupSearch || state.boCardHeaderUiItemState ==null) {
                        CloseIcon(
                            modifier = Modifier.align(Alignment.TopEnd),
                            onBackPress = onBackPressed
                        )
                    }
                }
            }
        }
    }
    @Composable
    override fun initUi(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        dispatch: (Action) -> Unit,
        topOffset: Int?,
        bottomOffset: Int?
    ) {
        // Adds no Indonesia-specific setup and passes every argument unchanged to the base class.
        super.initUi(getState, states, dispatch, topOffset, bottomOffset)
    }

}
