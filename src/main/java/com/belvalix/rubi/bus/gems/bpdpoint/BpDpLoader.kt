/*
 * Draws a placeholder layout of fixed-size blocks in place of real content: BpDpLoader stacks five
 * BpDpItemLoader rows in a column. Each row places blocks from CreateShape in two columns on the
 * left and one block pushed to the right edge. None of the composables take parameters or hold
 * state, so every row is identical.
 */
package com.belvalix.rubi.bus.gems.bpdpoint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun BpDpLoader(
) {
    Column() {
        (1..5).forEach {
            BpDpItemLoader()
        }
    }
}


@Composable
fun BpDpItemLoader(
) {
    // Modifier order sets the sizes: background comes before padding, so the colour also fills the
    // 8dp padding; height(56.dp) comes after padding, so it sizes the inner content and the row is
    // about 56 + 2×8 = 72dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.BACKGROUND2.color)
            .padding(8.dp)
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Column(
            modifier = Modifier.padding(start=8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.End
        ) {
            CreateShape(48.dp,24.dp,MaterialTheme.localShapes.shape_4dp)
            CreateShape(38.dp,16.dp,MaterialTheme.localShapes.shape_4dp)
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            CreateShape(176.dp,24.dp,MaterialTheme.localShapes.shape_4dp)
            CreateShape(156.dp,16.dp,MaterialTheme.localShapes.shape_4dp)
        }
        // The weighted spacer takes all leftover width, which pushes the last block to the row's
        // right end.
        Spacer(Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            // height is left at its default
            CreateShape(24.dp,shape = MaterialTheme.localShapes.shape_24dp)
            // This 8dp gap adds to the row's own 8dp end padding, so the last block sits 16dp from
            // the edge.
            androidx.compose.foundation.layout.Spacer(Modifier.width(8.dp))
        }
    }
}




@Preview
@Composable
private fun BpDpItemLoaderPreview(
) {
    // The preview shows the full five-row list, not a single item.
    BpDpLoader()
}
