/*
 * Builds fixed skeleton layouts out of rows and columns of CreateShape calls, each call given a
 * width, a height, a corner shape and sometimes a background and shimmer colour pair.
 * CommonLoadersView is the shared header block. The ID, Latam and Sgmy result tuples wrap it in a
 * rounded card and add different footer rows, while the VNM tuple repeats three of its rows by
 * hand. Each *CardsLoader fills the screen with a stack of identical tuples. No state, parameters
 * or data flow through these composables, so every size and count is a literal.
 */
package com.belvalix.rubi.common.gems.srpLoading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Shared by the ID, Latam and Sgmy tuples. It lays out five rows 14dp apart, and only its second
 * row depends on the device, through the screen width it reads.
 */
@Composable
@Preview
private fun CommonLoadersView() {
    // Reading this CompositionLocal ties the composable to the current configuration, so a change
    // such as rotation recomposes it with the new screenWidthDp.
    val configuration = LocalConfiguration.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // This block and the one in the last Latam footer row both use the PRIMARY colour
            // tokens, but in swapped roles. Here PRIMARYCONTAINER is the background and
            // PRIMARYSURFACE the shimmer colour.
            CreateShape(
                width = 113.dp,
                height = 36.dp,
                shape = MaterialTheme.localShapes.shape_4dp,
                bgColor = RColor.PRIMARYCONTAINER,
                shimmerColor = RColor.PRIMARYSURFACE
            )

            // With no colours given, this call falls back on CreateShape's defaults. SpaceBetween
            // pushes this 56dp block to the right edge and the 113dp block to the left.
            CreateShape(
                width = 56.dp,
                height = 24.dp,
                shape = MaterialTheme.localShapes.shape_8dp
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // This asks for the full screen width, which is more than the row offers after the
            // loader's 16dp side padding and the card's 16dp side padding. On a 360dp screen, for
            // example, the row is 360 - 32 - 32 = 296dp wide.
            CreateShape(
                width = configuration.screenWidthDp.dp,
                height = 20.dp,
                shape = MaterialTheme.localShapes.shape_4dp
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The row holds two 88dp blocks, and SpaceBetween pins one to each edge. This leaves
            // the row width minus 176dp between them.
            CreateShape(
                width = 88.dp,
                height = 20.dp,
                shape = MaterialTheme.localShapes.shape_4dp
            )

            CreateShape(
                width = 88.dp,
                height = 20.dp,
                shape = MaterialTheme.localShapes.shape_4dp
            )

        }
        // CenterVertically is used here because the two children differ in height. The 20dp block
        // sits 10dp down so that its centre lines up with the 40dp block.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CreateShape(
                width = 175.dp,
                height = 20.dp,
                shape = MaterialTheme.localShapes.shape_4dp
            )
            // This block and the matching one in SrpVNMResultTuple use the same SUCCESS colour
            // pair and the same 45x40dp size, so a change to one needs the same change in the
            // other to keep them alike.
            CreateShape(
                width = 45.dp,
                height = 40.dp,
                shape = MaterialTheme.localShapes.shape_8dp,
                bgColor = RColor.SUCCESSSURFACE,
                shimmerColor = RColor.SUCCESSCONTAINER
            )
        }
        // spacedBy packs the blocks from the start rather than spreading them. The three blocks
        // take 58 + 58 + 62 + 2*6 = 190dp, whatever the screen width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CreateShape(
                width = 58.dp,
                height = 24.dp,
                shape = MaterialTheme.localShapes.shape_8dp
            )

            CreateShape(
                width = 58.dp,
                height = 24.dp,
                shape = MaterialTheme.localShapes.shape_8dp
            )

            CreateShape(
                width = 62.dp,
                height = 24.dp,
                shape = MaterialTheme.localShapes.shape_8dp
            )

        }

    }
}


@Composable
@Preview
fun SrpIDCardsLoader() {
    // fillMaxSize and BACKGROUND paint the whole area, and padding is applied after the background
    // so the 16dp and 10dp margins are filled too. The 10dp spacedBy has no effect because the
    // column has one child.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = RColor.BACKGROUND.getColor())
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start

    ) {
        // The 12dp spacing is what separates the tuples. Three tuples give two gaps, so 24dp of
        // spacing in total.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SrpIDResultTuple()
            SrpIDResultTuple()
            SrpIDResultTuple()

        }
    }
}

/**
 * One ID result card. The shared header comes first, then a row of four equal ALERT-coloured
 * blocks.
 */
@Composable
@Preview
fun SrpIDResultTuple() {
    // The order of modifiers matters here. clip comes before background so the COMPONENT fill
    // stays inside the 20dp rounded corners, and padding comes last so the inset lies inside the
    // filled card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = MaterialTheme.localShapes.shape_20dp)
            .background(color = RColor.COMPONENT.getColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The 14dp spacing here also separates this header from the footer row below it, on top of
        // the 14dp gaps inside the header itself.
        CommonLoadersView()

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The four 70dp blocks with 6dp gaps take 4*70 + 3*6 = 298dp at a fixed width, since
            // this row does not read the screen width.
            CreateShape(
                width = 70.dp,
                height = 48.dp,
                shape = MaterialTheme.localShapes.shape_6dp,
                bgColor = RColor.ALERTCONTAINER,
                shimmerColor = RColor.ALERTSURFACE
            )

            CreateShape(
                width = 70.dp,
                height = 48.dp,
                shape = MaterialTheme.localShapes.shape_6dp,
                bgColor = RColor.ALERTCONTAINER,
                shimmerColor = RColor.ALERTSURFACE
            )

            CreateShape(
                width = 70.dp,
                height = 48.dp,
                shape = MaterialTheme.localShapes.shape_6dp,
                bgColor = RColor.ALERTCONTAINER,
                shimmerColor = RColor.ALERTSURFACE
            )

            CreateShape(
                width = 70.dp,
                height = 48.dp,
                shape = MaterialTheme.localShapes.shape_6dp,
                bgColor = RColor.ALERTCONTAINER,
                shimmerColor = RColor.ALERTSURFACE
            )
        }
    }
}

@Composable
@Preview
fun SrpLatamCardsLoader() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = RColor.BACKGROUND.getColor())
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start

    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Same structure as SrpIDCardsLoader. Only the tuple composable repeated three times
            // is different.
            SrpLatamResultTuple()
            SrpLatamResultTuple()
            SrpLatamResultTuple()
        }
    }
}

@Composable
@Preview
fun SrpLatamResultTuple() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = MaterialTheme.localShapes.shape_20dp)
            .background(color = RColor.COMPONENT.getColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Below the shared header come two footer rows: a row of small INFO-coloured squares and a
        // label, then a row of chips with a trailing pill.
        CommonLoadersView()
        // Three 24dp squares, a 48x16dp block and 4dp gaps make 3*24 + 48 + 3*4 = 132dp.
        // CenterVertically puts the 16dp block 4dp below the squares' top.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CreateShape(
                width = 24.dp,
                height = 24.dp,
                shape = MaterialTheme.localShapes.shape_4dp,
                bgColor = RColor.INFOCONTAINER,
                shimmerColor = RColor.INFOSURFACE
            )

            CreateShape(
                width = 24.dp,
                height = 24.dp,
                shape = MaterialTheme.localShapes.shape_4dp,
                bgColor = RColor.INFOCONTAINER,
                shimmerColor = RColor.INFOSURFACE
            )

            CreateShape(
                width = 24.dp,
                height = 24.dp,
                shape = MaterialTheme.localShapes.shape_4dp,
                bgColor = RColor.INFOCONTAINER,
                shimmerColor = RColor.INFOSURFACE
            )

            CreateShape(
                width = 48.dp,
                height = 16.dp,
                shape = MaterialTheme.localShapes.shape_4dp
            )
        }

        // SpaceBetween acts on two children, the nested row and the 32dp pill. The pill goes to
        // the right edge while the two chips stay grouped on the left.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Nesting keeps the two chips together with a fixed 6dp gap, so they occupy 64 + 6 +
            // 87 = 157dp rather than being spread apart by the outer SpaceBetween.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CreateShape(
                    width = 64.dp,
                    height = 24.dp,
                    shape = MaterialTheme.localShapes.shape_8dp
                )

                CreateShape(
                    width = 87.dp,
                    height = 24.dp,
                    shape = MaterialTheme.localShapes.shape_8dp
                )
            }

            // shape_24dp on a 24dp-tall block gives corners at least half the height, so the ends
            // come out fully round.
            CreateShape(
                width = 32.dp,
                height = 24.dp,
                shape = MaterialTheme.localShapes.shape_24dp,
                bgColor = RColor.PRIMARYSURFACE,
                shimmerColor = RColor.PRIMARYCONTAINER
            )
        }
    }
}

@Composable
@Preview
fun SrpSgmyCardsLoader() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = RColor.BACKGROUND.getColor())
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start

    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SrpSgmyResultTuple()
            SrpSgmyResultTuple()
            SrpSgmyResultTuple()
        }
    }
}

/**
 * The Sgmy card contains only the shared header. Its 14dp spacedBy therefore has nothing to
 * separate.
 */
@Composable
@Preview
fun SrpSgmyResultTuple() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = MaterialTheme.localShapes.shape_20dp)
            .background(color = RColor.COMPONENT.getColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CommonLoadersView()
    }
}

@Composable
@Preview
fun SrpVNMCardsLoader() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = RColor.BACKGROUND.getColor())
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start

    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Five tuples are stacked here, unlike the three in the other loaders. With 12dp gaps
            // that adds 4*12 = 48dp of spacing.
            SrpVNMResultTuple()
            SrpVNMResultTuple()
            SrpVNMResultTuple()
            SrpVNMResultTuple()
            SrpVNMResultTuple()
        }
    }
}

/**
 * Copies rows two to four of CommonLoadersView inline, without its top row and its bottom chip
 * row. A change to the shared header therefore does not reach this card.
 */
@Composable
@Preview
fun SrpVNMResultTuple() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = MaterialTheme.localShapes.shape_20dp)
            .background(color = RColor.COMPONENT.getColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // This is read inside the card's Column scope but gives the same screen width as in
        // CommonLoadersView. It likewise recomposes on configuration change.
        val configuration = LocalConfiguration.current
        // The inner column carries the 14dp row spacing. The card's own 14dp spacedBy is unused
        // because this is its only child.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // This matches the full-screen-width bar in CommonLoadersView. The same arithmetic
                // applies: on a 360dp screen the row offers only 296dp.
                CreateShape(
                    width = configuration.screenWidthDp.dp,
                    height = 20.dp,
                    shape = MaterialTheme.localShapes.shape_4dp
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                CreateShape(
                    width = 88.dp,
                    height = 20.dp,
                    shape = MaterialTheme.localShapes.shape_4dp
                )

                CreateShape(
                    width = 88.dp,
                    height = 20.dp,
                    shape = MaterialTheme.localShapes.shape_4dp
                )
            }
            // The 20dp block is centred against the 40dp SUCCESS block, as in CommonLoadersView,
            // so both loaders show this row aligned the same way.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CreateShape(
                    width = 175.dp,
                    height = 20.dp,
                    shape = MaterialTheme.localShapes.shape_4dp
                )
                CreateShape(
                    width = 45.dp,
                    height = 40.dp,
                    shape = MaterialTheme.localShapes.shape_8dp,
                    bgColor = RColor.SUCCESSSURFACE,
                    shimmerColor = RColor.SUCCESSCONTAINER
                )
            }
        }
    }
}
