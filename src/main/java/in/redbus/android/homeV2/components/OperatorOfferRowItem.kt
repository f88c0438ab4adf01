/*
 * Renders one operator offer card in a horizontal lazy row, adding a 16dp leading spacer before
 * the first card and a 12dp gap after every card.
 */
package `in`.redbus.android.homeV2.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lorralin.core.entities.common.ReturnOfferCard

@Composable
private fun LazyItemScope.OperatorOfferRowItem(
    items: List<ReturnOfferCard>,
    index: Int,
    onClick: (BusSearchWidgetDetails, RTCEntryPoint) -> Unit
) {
    val card = items[index]
    // Only index 0 gets the leading spacer, so the row's first card sits 16dp in; later cards are
    // separated only by the trailing 12dp gaps.
    if (index == 0) {
        Spacer(modifier = Modifier.width(16.dp))
    }
    OperatorOfferCard(
        offer = card,
        onClick = onClick
    )
    Spacer(modifier = Modifier.width(12.dp))
}
