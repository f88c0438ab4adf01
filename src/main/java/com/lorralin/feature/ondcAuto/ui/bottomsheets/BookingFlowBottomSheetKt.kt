package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Placeholder shown while estimates load. It takes no parameters, so the card count and every
 * shimmer size are fixed here.
 */
@Composable
fun GetEstimatesLoader() {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 48.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Always three cards, however many estimates later arrive.
            repeat(3) {
                // Shadow comes before background and both use the same 20dp shape, so the shadow
                // follows the rounded outline rather than a rectangle. The leading 0x1A byte of
                // spotColor is its alpha, which keeps the shadow faint.
                Column(
                    modifier = Modifier
                        .shadow(
                            elevation = 12.dp,
                            shape = RoundedCornerShape(20.dp),
                            spotColor = Color(0x1A1D1D1D)
                        )
                        .background(
                            color = RColor.COMPONENT.color,
                            shape = RoundedCornerShape(20.dp)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This fillMaxWidth is what stretches the card to the available width. Without
                    // it, SpaceBetween has no spare room and the trailing shimmer sits right
                    // beside the icon block.
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            LoadingShimmerView(
                                modifier = Modifier.size(36.dp),
                                bgColor = RColor.PRIMARYSURFACE,
                                shape = MaterialTheme.localShapes.shape_4dp,
                            )
                            Column(
                                verticalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                LoadingShimmerView(
                                    modifier = Modifier.width(65.dp).height(16.dp),
                                    bgColor = RColor.BACKGROUND,
                                    shape = MaterialTheme.localShapes.shape_4dp,
                                )
                                LoadingShimmerView(
                                    modifier = Modifier.width(123.dp).height(16.dp),
                                    bgColor = RColor.BACKGROUND,
                                    shape = MaterialTheme.localShapes.shape_4dp,
                                )
                            }
                        }
                        LoadingShimmerView(
                            modifier = Modifier.width(65.dp).height(16.dp),
                            bgColor = RColor.BACKGROUND,
                            shape = MaterialTheme.localShapes.shape_4dp,
                        )
                    }
                    DashedDivider(modifier = Modifier.fillMaxWidth())
                    // The padding is vertical only. The card's CenterHorizontally alignment is
                    // what centers this shimmer.
                    Box(
                        modifier = Modifier.padding(vertical = 16.dp)
                    ) {
                        LoadingShimmerView(
                            modifier = Modifier.width(106.dp).height(16.dp),
                            bgColor = RColor.BACKGROUND,
                            shape = MaterialTheme.localShapes.shape_4dp,
                        )
                    }
                }
            }
        }
    }
}
