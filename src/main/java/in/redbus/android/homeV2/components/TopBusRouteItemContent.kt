/*
 * Draws the list element at a given index as a bus route card, with a 16 dp leading gap before the
 * first item only and a 12 dp gap after every item.
 */
package `in`.redbus.android.homeV2.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.TopBusCardData

 class TopBusRouteItemContent(private val list: List<Any?>, private val onClick: (CityData?, CityData?, String?) -> Unit) {
    @Composable
    fun invoke(itemScope: LazyItemScope, it: Int) {
        // The cast throws if the element is not a TopBusCardData, so the list may hold only such
        // cards.
        val topBusCardData = list[it] as TopBusCardData
        if (it ==0){
            Spacer(modifier = Modifier.width(16.dp))
        }
        TopBusRouteCard(topBusCardData = topBusCardData, onSearchClick = onClick)
        Spacer(modifier = Modifier.width(12.dp))
    }
}
