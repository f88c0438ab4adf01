/*
 * Renders one lazy-list item as a Box that animates its position changes and hosts
 * idn.HomeUIStateView for the home UI state at the given index. The caller supplies the
 * LazyItemScope because animateItemPlacement is only reachable inside that scope. The view gets
 * per-item state from idn.homeUiState, the bus-pass bottom-sheet flag from the view model, and two
 * callbacks built here. One callback opens a web page and logs a deal popup click. The other
 * copies text to the clipboard and logs an apply click. All other callbacks pass straight through
 * from the constructor.
 */
package com.lorralin.feature.home.countryscreen.idn

import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalFoundationApi
@Suppress("ComplexCondition")
internal class BusScreenIDNDisplayComponents2_1_3 internal constructor(
    private val idn: BusScreenIDN,
    private val model: HomeViewModel,
    private val onClose: () -> Unit,
    private val type: PersonalizationDataType,
    private val onSelectSlot: (Any) -> Unit,
    private val provider: BaseEventProvider,
    private val listState: LazyListState,
    private val onRtoDismiss: (Any) -> Unit,
    private val onRtoAction: (Any) -> Unit,
    private val onRtoCopy: (Any) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
) {
    @Suppress("LongMethod", "FunctionNaming")
    @Composable
    internal operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        Box(
            modifier =
                itemScope.run {
                    // tween(300, 0, LinearEasing) means a 300 ms duration, no delay and constant
                    // speed when the item moves within the list.
                    Modifier.animateItemPlacement(
                        animationSpec = tween(300, 0, LinearEasing),
                    )
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // index must be valid for the current homeUiState list; each element is a StateFlow
            // collected into Compose state, so this item recomposes when it changes.
            val uiState = idn.homeUiState.value[index].collectAsState()
            val showBottomSheet = model.showBusPassBottomSheet.collectAsState()
            idn.HomeUIStateView(
                index,
                uiState.value,
                model,
                showBottomSheet,
                onClose,
                type,
                {
                    // Opens the page for the current country, which may be null, then logs the
                    // click with the BUSPASS offer name and DYNAMIC type.
                    BusPassClient.openWebViewPageForFrequent(
                        context,
                        model.homeStateFlow.value?.country,
                    )
                    provider.reDealPopupClicked(
                        model.getLOBName(),
                        RedDealOfferName.BUSPASS.value,
                        offerType = RedDealOfferType.DYNAMIC.value,
                    )
                },
                {
                    // it is the text handed back by HomeUIStateView.
                    AppUtils.copyToClipboard(
                        context,
                        it,
                        true,
                    )
                    // Logs with the DWP offer name, STATIC type and APPLY clicksOn; this call is
                    // launched in coroutineScope rather than made inline as in the callback above.
                    coroutineScope.launch {
                        provider.reDealPopupClicked(
                            pageName = model.getLOBName(),
                            offerCode = RedDealOfferName.DWP.value,
                            offerType = RedDealOfferType.STATIC.value,
                            clicksOn = ClickOns.APPLY,
                        )
                    }
                },
                onSelectSlot,
                provider = provider,
                listState = listState,
                onRtoDismiss = onRtoDismiss,
                onRtoAction = onRtoAction,
                onRtoCopy = onRtoCopy,
            )
        }
    }
}
