/*
 * Draws one flash deal entry of a lazy list. It records which inputs changed and skips its body
 * when nothing changed and the composer allows it. Otherwise it draws the card for items[index]
 * with spacing around it.
 */
package `in`.redbus.android.homeV2.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lorralin.core.entities.common.FlashCardData

class FlashDealsIndexedItem(private val items:List<FlashCardData>, private val content:Function3<Any?,Any?,Any?,Unit>,private val changed: Int): Function4<LazyItemScope,Int,Composer,Int,Unit>{

    @Composable
    override fun invoke(p1: LazyItemScope, index: Int, p3: Composer, p4: Int) {
        var p41 = p4

        // Mark scope and index as changed when the caller did not tell
        if (p41 and 14 == 0) {
            p41 = p41 or if (p3.changed(p1)) 4 else 2
        }
        if (p41 and 112 == 0) {
            p41 = p41 or if (p3.changed(index)) 32 else 16
        }
        // When the masked flags match the unchanged pattern and the composer is skipping, the
        // whole entry is reused without running the body.
        if (p41 and 731 == 146 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, p41, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)")
            }
            // A bad index throws here, before any content is emitted.
            val data = items[index]
            p3.startReplaceableGroup(2063773943)
            // Only index 0 makes the extra call. The replaceable group around it keeps the group
            // structure the same whether or not the call runs.
            if (index == 0) {
                c_2.u(16, Modifier, p3, 6)
            }
            p3.endReplaceableGroup()
            FlashDealCard(data, content, p3, changed shr 3 and 112 or 8)
            // A 12 dp spacer follows every card, so items are spaced out horizontally.
            Spacer(Modifier.width(12.dp), p3, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

    }

}
