/*
 * Shows a list of offers as a vertically snapping column, drawing each one with
 * OfferTypeViewContainer. Each card sits in an AnimatedVisibility keyed on a remembered selected
 * index. The caller owns the scroll state, the view model and the selection callback, and they are
 * passed straight through.
 */
package `in`.redbus.android.offersV2.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lorralin.core.entities.home.OfferData

import `in`.redbus.android.offersV2.OfferScreenViewModel

@Composable
fun OffersListContainer(
    offers: ArrayList<OfferData>,
    state: LazyListState,
    offerScreenViewModel: OfferScreenViewModel,
    onOfferSelected: (OfferData) -> Unit
) {
    // The snap behaviour is built from the same state as the column, so a fling settles on an item
    // boundary instead of stopping mid-card.
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = state)
    // -1 shows every card; any other value shows only the card at that index
    var selectedcard by remember { mutableStateOf(-1) }
    // Top padding is kept in remembered state and read when the column pads its content, starting
    // at 20.dp.
    val paddingValue = remember { mutableStateOf(20.dp) }
    val scope = rememberCoroutineScope()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(top = paddingValue.value, bottom = 36.dp),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        flingBehavior = flingBehavior
    ) {
        // Items are created by index over the current size.
        items(offers.size) {
            val offer = offers[it]
            // With selectedcard at 2, only index 2 is visible, while -1 makes every index visible.
            AnimatedVisibility(visible = selectedcard == -1 || selectedcard == it) {
                // Each card gets its own list position; cardVisibility/isSingletonOffer of the older call map to isFullWidth/isHighlighted (guess).
                OfferTypeViewContainer(
                    offer,
                    offerScreenViewModel,
                    isFullWidth = true,
                    isHighlighted = false,
                    position = it,
                    onOfferSelected = onOfferSelected
                )
            }
        }
    }
}
