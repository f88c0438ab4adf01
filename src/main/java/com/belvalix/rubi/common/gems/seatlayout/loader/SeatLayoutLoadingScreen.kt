/*
 * Builds placeholder skeletons for a seat layout screen while its content loads, with every block
 * drawn by CreateShape at a fixed size. A row of price chips, a tall seat-map block and a bottom
 * sheet with a header and two list rows are each a separate composable. They take no parameters
 * and hold no state. The preview stacks the three in their on-screen order so the full skeleton
 * can be checked at once.
 */
package com.belvalix.rubi.common.gems.seatlayout.loader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.getLocalShapes

/**
 * Fixed 176 dp card clipped with only its top corners rounded, so it reads as a sheet anchored to
 * the bottom edge; the header row sits above a list of two option rows.
 */
@Composable
fun BottomSheetLoader() {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(RColor.COMPONENT.color)
            .fillMaxWidth()
            .height(176.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // SpaceBetween pushes the two stacked text bars to the left edge and the 41 by 34 dp
        // badge, in success colours, to the right edge.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                CreateShape(width = 182.dp, height = 22.dp, shape = MaterialTheme.getLocalShapes().shape_4dp)
                CreateShape(width = 109.dp, height = 18.dp, shape = MaterialTheme.getLocalShapes().shape_4dp)
            }
            CreateShape(
                width = 41.dp,
                height = 34.dp,
                shape = MaterialTheme.getLocalShapes().shape_8dp,
                bgColor = RColor.SUCCESSSURFACE,
                shimmerColor = RColor.SUCCESSCONTAINER
            )
        }
        // A single item holds both rows, so they are composed together rather than as separate
        // lazy entries.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
        ) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CreateShape(width = 151.dp, height = 22.dp, shape = MaterialTheme.getLocalShapes().shape_4dp)
                    // A small 19 dp square at the row's end, paired with each text bar; the two
                    // rows differ only in bar width, 151 and 136 dp.
                    CreateShape(width = 19.dp, height = 19.dp, shape = MaterialTheme.getLocalShapes().shape_16dp)
                }
                Spacer(modifier = Modifier.height(14.dp))
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CreateShape(width = 136.dp, height = 22.dp, shape = MaterialTheme.getLocalShapes().shape_4dp)
                    CreateShape(width = 19.dp, height = 19.dp, shape = MaterialTheme.getLocalShapes().shape_16dp)
                }
            }
        }
    }
}

/**
 * Four 69 by 32 dp chips with 16 dp gaps span 4 × 69 + 3 × 16 = 324 dp, plus 32 dp of side
 * padding, for 356 dp in all.
 */
@Composable
fun PriceSectionLoader() {
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 30.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        repeat(4) {
            CreateShape(width = 69.dp, height = 32.dp, shape = MaterialTheme.getLocalShapes().shape_8dp, bgColor = RColor.COMPONENT)
        }
    }
}

/**
 * One 200 by 438 dp block centred in the padded width stands in for the seat grid.
 */
@Composable
fun SeatLayoutLoader() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CreateShape(width = 200.dp, height = 438.dp, shape = MaterialTheme.getLocalShapes().shape_16dp, bgColor = RColor.COMPONENT)
        // Keeps a 32 dp gap below the block inside this column.
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * With SpaceBetween on a full-size column, the chips sit at the top, the sheet at the bottom edge
 * and the seat block between them.
 */
@Preview
@Composable
private fun SeatLayoutLoadingScreenPreview() {
    Column(
        modifier = Modifier.fillMaxSize().background(RColor.BACKGROUND.color),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PriceSectionLoader()
        SeatLayoutLoader()
        BottomSheetLoader()
    }
}
