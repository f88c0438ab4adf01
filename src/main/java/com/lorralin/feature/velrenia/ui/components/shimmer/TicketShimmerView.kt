/*
 * Draws three loading placeholders for a ticket: a header, a middle body and a bottom stub. Each
 * is built from fixed-size LoadingShimmerView bars on themed backgrounds. The sections take no
 * parameters and share no state, and each can be previewed on its own. A caller can stack them in
 * any order. Colors come from RColor and corner shapes from the theme's localShapes, so only the
 * bar sizes are hard-coded.
 */
package com.lorralin.feature.velrenia.ui.components.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.velrenia.ui.dashedLine
import com.lorralin.feature.velrenia.ui.ticketElevation
import com.lorralin.feature.velrenia.ui.ticketShape
import com.lorralin.feature.velrenia.ui.ticketShapeNoElevation

@Preview
@Composable
internal fun TicketBottomView() {
    // IntrinsicSize.Max makes the Box as tall as its child's largest intrinsic height.
    // BottomCenter keeps that child pinned to the Box's bottom edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The 60dp rounding shapes only the background fill. Padding comes after the background,
        // so the fill covers all 86dp while children get 86 − 16 = 70dp of height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(86.dp)
                .ticketShape()
                .background(
                    color = RColor.COMPONENT.color,
                    shape = RoundedCornerShape(
                        topStart = 60.dp,
                        topEnd = 60.dp
                    )
                )
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The inner column asks for 88dp, but a size modifier stays within incoming
            // constraints, so it is held to the 70dp left by the outer padding. Its own 16dp
            // bottom padding then leaves 54dp for the divider and the bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(88.dp)
                    .ticketShapeNoElevation()
                    .background(color = RColor.COMPONENT.color)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This Spacer has no explicit size. Its footprint is the 32dp side padding and
                // 16dp vertical padding plus whatever dashedLine draws, which sets the divider
                // apart from the bar below.
                Spacer(
                    modifier = Modifier
                        .padding(
                            start = 32.dp,
                            top = 16.dp,
                            end = 32.dp,
                            bottom = 16.dp
                        )
                        .dashedLine()
                )
                // The stub's single placeholder bar is 109×18dp on INFOSURFACE, centered by the
                // inner column's horizontal alignment.
                LoadingShimmerView(
                    modifier = Modifier
                        .width(109.dp)
                        .height(18.dp),
                    backgroundColor = RColor.INFOSURFACE,
                    shape = MaterialTheme.localShapes.shape_4dp,
                )
            }
        }
    }
}

@Preview
@Composable
internal fun TicketMidView() {
    // ticketElevation comes first, so it applies to the full column before the fill and padding.
    // The height works out to 24 + 20 + 8 + 18 + 24 = 94dp.
    Column(
        modifier = Modifier
            .ticketElevation()
            .fillMaxWidth()
            .background(color = RColor.COMPONENT.color)
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 24.dp
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Both bars in this section use BACKGROUND as their base, which sets them apart from the
        // COMPONENT fill behind them.
        LoadingShimmerView(
            modifier = Modifier
                .width(175.dp)
                .height(20.dp),
            backgroundColor = RColor.BACKGROUND,
            shape = MaterialTheme.localShapes.shape_4dp,
        )
        // The shorter bar sits 8dp under the first one because of spacedBy, and it stays
        // left-aligned.
        LoadingShimmerView(
            modifier = Modifier
                .width(78.dp)
                .height(18.dp),
            backgroundColor = RColor.BACKGROUND,
            shape = MaterialTheme.localShapes.shape_4dp,
        )
    }
}

@Preview
@Composable
internal fun TicketTopView() {
    // Only the top corners are rounded, so the bottom edge stays square and can meet a section
    // placed below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = RColor.PRIMARYCONTAINER.color,
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                )
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the two columns to opposite edges, giving the header a left and a
        // right group.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Each column is 28 + 32 + 18 = 78dp tall, which sets the header's content height
            // before the 16dp padding.
            Column(
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.Start
            ) {
                LoadingShimmerView(
                    modifier = Modifier
                        .width(125.dp)
                        .height(28.dp),
                    backgroundColor = RColor.PRIMARYSURFACE,
                    shape = MaterialTheme.localShapes.shape_4dp,
                )
                LoadingShimmerView(
                    modifier = Modifier
                        .width(78.dp)
                        .height(18.dp),
                    backgroundColor = RColor.PRIMARYSURFACE,
                    shape = MaterialTheme.localShapes.shape_4dp,
                )
            }
            // This mirrors the left column with End alignment, so the 78dp bar lines up with the
            // right edge under the 125dp bar.
            Column(
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.End
            ) {
                LoadingShimmerView(
                    modifier = Modifier
                        .width(125.dp)
                        .height(28.dp),
                    backgroundColor = RColor.PRIMARYSURFACE,
                    shape = MaterialTheme.localShapes.shape_4dp,
                )
                LoadingShimmerView(
                    modifier = Modifier
                        .width(78.dp)
                        .height(18.dp),
                    backgroundColor = RColor.PRIMARYSURFACE,
                    shape = MaterialTheme.localShapes.shape_4dp,
                )
            }
        }
    }
}
