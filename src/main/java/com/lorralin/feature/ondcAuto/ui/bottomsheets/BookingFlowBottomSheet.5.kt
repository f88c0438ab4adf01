package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

// Shimmer placeholder shown while the home page content is loading.
@Composable
fun HomePageLoader() {

    // spacedBy adds 8dp between every direct child on top of each child's own padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // SpaceBetween only separates the two children because fillMaxWidth makes the row span the
        // full width. The 52dp square then sits at the right edge.
        Row(modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween){
            // This column is as wide as its widest bar, 223dp.
            Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(4.dp)){
                LoadingShimmerView(
                    modifier = Modifier
                        .width(57.dp)
                        .height(28.dp),
                    shape = MaterialTheme.localShapes.shape_4dp,
                    color = RColor.BACKGROUND
                )

                LoadingShimmerView(
                    modifier = Modifier
                        .width(223.dp)
                        .height(20.dp),
                    shape = MaterialTheme.localShapes.shape_4dp,
                    color = RColor.BACKGROUND
                )
            }
            LoadingShimmerView(
                modifier = Modifier.size(52.dp),
                shape = MaterialTheme.localShapes.shape_4dp,
                color = RColor.ALERTSURFACE
            )

        }
        LoadingShimmerView(
            modifier = Modifier
                .fillMaxWidth()
                .height(112.dp),
            shape = MaterialTheme.localShapes.shape_16dp,
            color = RColor.COMPONENT2
        )

        // The Box only wraps its child, so the parent's CenterHorizontally centres the 180dp bar.
        // The gap above it is 8dp spacing plus 20dp padding, so 28dp.
        Box(modifier = Modifier.padding(top = 20.dp, bottom = 24.dp)){
            LoadingShimmerView(
                modifier = Modifier
                    .width(180.dp)
                    .height(16.dp),
                shape = MaterialTheme.localShapes.shape_4dp,
                color = RColor.COMPONENT3
            )
        }

        // The gap to the bar above is 24dp Box bottom padding, 8dp column spacing and 24dp top
        // padding, so 56dp.
        Row(modifier = Modifier.padding(vertical = 24.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically){
            LoadingShimmerView(
                modifier = Modifier
                    .width(231.dp)
                    .height(24.dp),
                shape = MaterialTheme.localShapes.shape_4dp,
                color = RColor.COMPONENT2
            )
            LoadingShimmerView(
                modifier = Modifier
                    .width(65.dp)
                    .height(20.dp),
                shape = MaterialTheme.localShapes.shape_4dp,
                color = RColor.COMPONENT2
            )
        }


        // Four identical list-row placeholders; each row is 24dp of vertical padding taller than
        // its tallest child, before the column's 8dp spacing.
        repeat(4) {
            Row(modifier = Modifier.padding(vertical = 14.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically){
                // The icon, 16dp gap and 216dp text bar take 256dp, plus the 48dp trailing bar
                // makes 304dp, or 336dp with the outer 16dp side padding. Row measures children in
                // order, so on narrower screens the trailing bar gets whatever width remains.
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    LoadingShimmerView(
                        modifier = Modifier
                            .size(24.dp),
                        shape = MaterialTheme.localShapes.shape_4dp,
                        color = RColor.INFOSURFACE
                    )

                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        LoadingShimmerView(
                            modifier = Modifier
                                .width(105.dp)
                                .height(20.dp),
                            shape = MaterialTheme.localShapes.shape_4dp,
                            color = RColor.COMPONENT2
                        )

                        LoadingShimmerView(
                            modifier = Modifier
                                .width(216.dp)
                                .height(16.dp),
                            shape = MaterialTheme.localShapes.shape_4dp,
                            color = RColor.COMPONENT2
                        )
                    }
                }

                LoadingShimmerView(
                    modifier = Modifier
                        .width(48.dp)
                        .height(40.dp),
                    shape = MaterialTheme.localShapes.full,
                    color = RColor.PRIMARYSURFACE
                )
            }
        }

    }

}
