/*
 * Draws a fixed placeholder layout for a recent-activity section: a title bar, then a row of three
 * chip-sized blocks, then four list rows, stacked top to bottom. Every block comes from
 * CreateShape with hard-coded dp sizes, so the placeholder's proportions are set here and not by
 * any data. The composables take no parameters and share no state, so the call order inside
 * RecentActivityLoader alone decides the vertical layout.
 */
package com.lorralin.profile.wallet.ui.loaders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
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
fun RecentActivityLoader() {
    // The call order is the on-screen order, and Arrangement.Top packs the three sections at the
    // top with no added gaps.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        TitleLoader()
        TopChipLoader()
        TransactionListLoader()
    }
}

@Composable
fun TitleLoader() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top
    ) {
        // A single 152 by 28 dp block stands in for the heading, inset 16 dp on each side.
        CreateShape(152.dp,28.dp, shape = MaterialTheme.localShapes.shape_8dp )
    }
}
 
@Composable
@Preview()
fun RecentActivityLoaderPreview() {
    // The preview draws the loader on the component background color so the placeholder blocks
    // show against it.
    Column(modifier = Modifier.fillMaxWidth().background(RColor.COMPONENT.getColor()), verticalArrangement = Arrangement.Top
    )
    {
        RecentActivityLoader()
    }
}

@Composable
fun TopChipLoader() {
    Row (modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)){
        // Only the first chip passes bgColor and shimmerColor, giving it the primary container
        // colors; the other two use CreateShape's defaults. Widths grow 48, 68 and 89 dp, with 12
        // dp between chips.
        CreateShape(48.dp,32.dp, shape = MaterialTheme.localShapes.shape_8dp, bgColor = RColor.PRIMARYCONTAINER, shimmerColor = RColor.PRIMARYSURFACE)
        CreateShape(68.dp,32.dp, shape = MaterialTheme.localShapes.shape_8dp )
        CreateShape(89.dp,32.dp, shape = MaterialTheme.localShapes.shape_8dp )
    }
}

@Composable
fun TransactionListLoader() {
    // Four placeholder transaction rows: an icon, two text lines and the amount at the end.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        repeat(4) {
            // SpaceBetween pushes the amount block to the right edge, while the icon and text
            // group stays on the left.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Only one size is passed here, while the other calls pass both width and
                    // height.
                    CreateShape(40.dp, shape = CircleShape)
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        CreateShape(140.dp, 16.dp, shape = MaterialTheme.localShapes.shape_8dp)
                        CreateShape(90.dp, 12.dp, shape = MaterialTheme.localShapes.shape_8dp)
                    }
                }
                CreateShape(56.dp, 16.dp, shape = MaterialTheme.localShapes.shape_8dp)
            }
        }
    }
}
