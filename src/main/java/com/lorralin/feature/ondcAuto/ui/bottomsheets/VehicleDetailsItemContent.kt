/*
 * Composes one row of a lazy list of OndcItems. It takes the item at the given index and marks it
 * selected when that index equals selectedIndex. It then passes the item, the shared sheet and
 * expansion state, onClick and context to VehicleDetailsComponent, together with an
 * AutoSrpTupleClick handler.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.lorralin.feature.ondcAuto.entities.data.OndcItems

class VehicleDetailsItemContent(
    private val list: List<OndcItems>,
    private val selectedIndex: MutableIntState,
    private val sheetState: BottomSheetScaffoldState,
    private val expandedIndex: MutableIntState,
    private val onClick: (Any) -> Unit,
    private val context: Context
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val items = list[index]
        // Reading selectedIndex here recomposes the row when the selection changes.
        val selected = index == selectedIndex.intValue

        val onItemClick: (Int) -> Unit = AutoSrpTupleClick(expandedIndex, selectedIndex, onClick, items)

        VehicleDetailsComponent(
            index,
            selected,
            items,
            sheetState,
            expandedIndex,
            onClick,
            context,
            onItemClick
        )
    }
}
