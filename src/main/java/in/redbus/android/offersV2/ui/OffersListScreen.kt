/*
 * A Compose screen that shows a header of offer verticals above a list of offers. The header's
 * list comes from the view model's grouping of the full `offers`. Picking a tab swaps the shown
 * list for the view model's subset matching that tab's vertical tag. The header and the list
 * container share one `LazyListState`.
 */
package `in`.redbus.android.offersV2.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorralin.core.entities.home.OfferData
import `in`.redbus.android.offersV2.OfferScreenViewModel
import java.util.ArrayList

@Composable
fun OffersListScreen(
    offers: ArrayList<OfferData>,
    offerScreenViewModel: OfferScreenViewModel,
    onOfferSelected: (OfferData) -> Unit
) {
    val listState = rememberLazyListState()
    // Keyed on `offers`, so a new offers list resets the selected tab to index 0. It also resets
    // `filteredOffers` back to the full unfiltered list.
    val selectedSubTab = remember(offers) { mutableStateOf(0) }
    val filteredOffers = remember(offers) { mutableStateOf(offers) }
    val isVisible = remember { mutableStateOf(true) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 4.dp),
        verticalArrangement = Arrangement.Top
    ) {
        AnimatedVisibility(
            visible = isVisible.value
        ) {
            // The header receives the same `listState` instance that is passed to
            // `OffersListContainer` below.
            OffersHeaderLobComponent(
                list = offerScreenViewModel.getOffersVerticals(offers),
                offersReset = { selectedTab ->
                    filteredOffers.value = offerScreenViewModel.getSelectedVerticalOffers(
                        offers,
                        selectedTab.verticalTag
                    )
                },
                offerVerticalSelected = selectedSubTab,
                state = listState
            )
        }

        OffersListContainer(
            offers = filteredOffers.value,
            state = listState,
            offerScreenViewModel = offerScreenViewModel,
            onOfferSelected = { onOfferSelected(it) }
        )
    }
}
