/*
 * Draws one list item by looking up its card data by index, showing it through TopShuttleCard with
 * the caller's content lambda, and following it with a 12 dp gap.
 */
package `in`.redbus.android.homeV2.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lorralin.core.entities.common.TopShuttleCardData

class TopShuttleRoutesRowItem(
    private val items: List<TopShuttleCardData>,
    private val content: @Composable (TopShuttleCardData) -> Unit
) {

    @Composable
     fun LazyItemScope.invoke(
        index: Int,
    ) {
        // Get the specific item from the items list
        val data = items[index]

            // Extra leading element before the first card
            if (index == 0) {
                // Only index 0 gets this, so it appears once, before the whole row.
                c_2.u(16, Modifier)
            }
            // Display the component
            TopShuttleCard(data = data, content = content)
            Spacer(Modifier.width(12.dp))
    }
}
