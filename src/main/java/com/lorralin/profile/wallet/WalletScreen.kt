/*
 * Renders the wallet screen as one scrolling column: wallet card, an optional refer-and-earn card,
 * then recent activity. State comes from the states flow, and getState supplies the first value so
 * the first frame already has data. User actions go back through dispatch, and the scroll flag
 * goes up through onScroll.
 */
package com.lorralin.profile.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.data.MemCache
import com.lorralin.profile.wallet.entities.action.WalletApiActions
import com.lorralin.profile.wallet.entities.action.WalletEventActions
import com.lorralin.profile.wallet.entities.states.WalletScreenState
import com.lorralin.profile.wallet.ui.RecentActivityView
import com.lorralin.profile.wallet.ui.ReferAndEarnCardView
import com.lorralin.profile.wallet.ui.WalletCardView

import kotlinx.coroutines.flow.Flow

@Composable
fun WalletScreen(
    getState: () -> WalletScreenState,
    states: Flow<WalletScreenState>,
    dispatch: (Action) -> Unit,
    onScroll: (Boolean) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest emitted
    // state.
    val state = states.collectAsStateWithLifecycle(initialValue = getState())
    val scrollState = rememberScrollState()
    // derivedStateOf means only flips of canScrollBackward (offset leaving or returning to 0)
    // recompose readers, not every scrolled pixel.
    val isScrolled = remember { derivedStateOf { scrollState.canScrollBackward } }
    // Keyed on the flag, so onScroll fires once per flip, starting with false on first
    // composition.
    LaunchedEffect(isScrolled.value) {
        onScroll(isScrolled.value)
    }


    // Reload the transaction history whenever the login state changes
    LaunchedEffect(state.value.isUserLoggedIn) {
        // Reads limit and filter at the moment login changes; later changes to either do not rerun
        // this effect.
        dispatch(WalletApiActions.GetWalletTransactionHistoryAction(state.value.transactionHistoryLimit,state.value.selectedFilter.value))
        dispatch(WalletEventActions.SendWalletClmEvent)
    }
    Column(modifier = Modifier
        .fillMaxSize()
        .background(RColor.COMPONENT.getColor())
        .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        WalletCardView(state.value.walletCardUiItem.uiState, state.value.isPointsEnabled, dispatch, state.value)
        // The feature flag is read from MemCache, not from the screen state.
        if(MemCache.getFeatureConfig().isReferNEarnEnabled){
            ReferAndEarnCardView(state.value.referAndEarnCardUiItem.uiState, dispatch)
        }
        RecentActivityView(state.value.recentActivityUiItem.uiState, state.value.walletHistoryUiItem.uiState, selectedFilter = state.value.selectedFilter, state.value.transactionHistoryLimit, state.value.enableViewMore, state.value.isViewMoreLoading , state.value.isPointsEnabled, dispatch)


    }
}
