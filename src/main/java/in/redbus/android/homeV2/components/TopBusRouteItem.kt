/*
 * Draws one bus route entry in a lazy row as a search promo card, followed by a 12 dp gap that
 * separates it from the next entry.
 */
package `in`.redbus.android.homeV2.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class TopBusRouteItem(
    private val count: Int?,
    private val title: String,
    private val onSearchClick: () -> Unit,
    private val routeName: String,
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // The click wrapper is remembered with the handler and route name as keys, so it is
        // rebuilt only when either of them changes and stays the same object across other
        // recompositions.
        SearchPromosCard(
            count = count,
            title = title,
            endPadding = (-100).dp,
            height = 176.dp,
            onSearchClick = remember(onSearchClick, routeName) { TopBusRouteClick(routeName, onSearchClick) }
        )
        Spacer(modifier = Modifier.width(12.dp))
    }
}
