package com.lorralin.core.uistate.customView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A non-lazy grid for a few cells inside a scrolling parent: [size] cells laid out row by row, [columns] cells per row,
 * each cell an equal share of the row width. The last row keeps empty shares so its cells line up with the rows above.
 */
@Composable
fun RVerticalGrid(
    modifier: Modifier = Modifier,
    columns: RGridCells,
    size: Int,
    rowVerticalArrangement: Arrangement.Vertical = Arrangement.Top,
    columnHorizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: @Composable (index: Int) -> Unit
) {
    val perRow = columns.columns.coerceAtLeast(1)
    Column(modifier = modifier, verticalArrangement = rowVerticalArrangement) {
        for (rowStart in 0 until size step perRow) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = columnHorizontalArrangement) {
                for (index in rowStart until rowStart + perRow) {
                    Box(modifier = Modifier.weight(1f)) {
                        if (index < size) content(index)
                    }
                }
            }
        }
    }
}
