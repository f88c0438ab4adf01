/*
 * Builds a column of fixed-size block layouts, one per customer-info section, and exposes the
 * whole column as a Compose preview. CustInfoLoadingScreen creates one MutableInteractionSource
 * and passes it to every section loader, so all cards built with cardBaseContainer share the same
 * source. Each section is made of CreateShape calls with hard-coded dp sizes; some pass two RColor
 * values and the rest rely on CreateShape's defaults. The private helpers ListView and
 * TextLabelView supply block groups that several sections repeat.
 */
package com.belvalix.rubi.common.gems.custInfoLoading

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Card with a header block, a divider, a two-block label group and a trailing spacer. Because the
 * column uses spacedBy(16), the final 8dp Spacer leaves 16 + 8 = 24dp under TextLabelView before
 * the 12dp bottom padding.
 */
@Composable
fun CustInfoCardsLoader(interactionSource : MutableInteractionSource) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Modifier order matters here: the background is applied after cardBaseContainer and
        // before padding, so the COMPONENT color also fills the 12dp/16dp padded margin around the
        // blocks.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .cardBaseContainer(
                    interactionSource = interactionSource,
                    shadowProperties = MaterialTheme.localShadow.level_2
                )
                .background(RColor.COMPONENT.getColor())
                .padding(
                    vertical = 12.dp,
                    horizontal = 16.dp
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // Header block 193dp by 28dp with the 8dp-corner shape, colored with the INFOCONTAINER
            // and INFOSURFACE pair.
            CreateShape(193.dp,28.dp,MaterialTheme.localShapes.shape_8dp,RColor.INFOCONTAINER,RColor.INFOSURFACE)
            Divider(color = RColor.DIVIDER.getColor())
            TextLabelView()
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Same card frame as CustInfoCardsLoader but with an 8dp gap between items, a label group and a
 * row of three blocks instead of a divider.
 */
@Composable
fun CustInfoContactDetailsLoader(interactionSource: MutableInteractionSource) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .cardBaseContainer(
                    interactionSource = interactionSource,
                    shadowProperties = MaterialTheme.localShadow.level_2
                )
                .background(RColor.COMPONENT.getColor())
                .padding(
                    vertical = 12.dp,
                    horizontal = 16.dp,
                    ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {

            CreateShape(
                165.dp,
                28.dp,
                MaterialTheme.localShapes.shape_8dp,
                RColor.INFOCONTAINER,
                RColor.INFOSURFACE)

            TextLabelView()

            // With the 8dp gap on each side, this 4dp Spacer puts 8 + 4 + 8 = 20dp between the
            // label group and the row below.
            Spacer(modifier = Modifier.height(4.dp))
            // SpaceBetween pins the first 40dp block to the start and the last to the end, and
            // leaves equal space on both sides of the 200dp block in the middle.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                CreateShape(
                    40.dp,
                    40.dp,
                    MaterialTheme.localShapes.shape_4dp
                )

                CreateShape(
                    200.dp,
                    40.dp,
                    MaterialTheme.localShapes.shape_4dp,
                )
                CreateShape(
                    40.dp,
                    40.dp,
                    MaterialTheme.localShapes.shape_4dp
                )
            }

        }
    }
}

/**
 * Preview entry point. The same function also serves as the full screen layout, stacking the
 * sections 24dp apart on the BACKGROUND color.
 */
@Preview
@Composable
fun CustInfoLoadingScreen(){
    // remember keeps one MutableInteractionSource across recompositions, so every card keeps
    // getting the same instance.
    val _interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.BACKGROUND.getColor())
            .padding(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Sections render top to bottom in call order. The cards loader is called twice, so two
        // identical card blocks end the column.
        CustInfoTripSummaryLoader(_interactionSource)
        CustInfoContactDetailsLoader(_interactionSource)
        CustInfoPassengerDetailsLoader(_interactionSource)
        CustInfoCardsLoader(_interactionSource)
        CustInfoCardsLoader(_interactionSource)


    } }

/**
 * Longest card: a header block, a wide primary-colored block, three ListView rows, a label group
 * and a two-block row, separated by spacers on top of the column's 8dp gap.
 */
@Composable
fun CustInfoPassengerDetailsLoader(interactionSource: MutableInteractionSource) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .cardBaseContainer(
                    interactionSource = interactionSource,
                    shadowProperties = MaterialTheme.localShadow.level_2
                )
                .background(RColor.COMPONENT.getColor())
                .padding(
                    vertical = 12.dp,
                    horizontal = 16.dp,
                    ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {

            CreateShape(
                165.dp,
                28.dp,
                MaterialTheme.localShapes.shape_8dp,
                RColor.INFOCONTAINER,
                RColor.INFOSURFACE
            )

            // Each 8dp Spacer here adds to the 8dp arrangement gap, so the header and the primary
            // block end up 8 + 8 + 8 = 24dp apart.
            Spacer(modifier = Modifier.height(8.dp))

            // 360dp by 40dp block with the 16dp-corner shape, the only block in this file that
            // uses the PRIMARYCONTAINER and PRIMARYSURFACE pair.
            CreateShape(
                360.dp,
                40.dp,
                MaterialTheme.localShapes.shape_16dp,
                RColor.PRIMARYCONTAINER,
                RColor.PRIMARYSURFACE
            )

            Spacer(modifier = Modifier.height(8.dp))
            ListView()
            Spacer(modifier = Modifier.height(8.dp))
            TextLabelView()
            Spacer(modifier = Modifier.height(4.dp))
            // Two equal 140dp blocks pushed to opposite edges of the row by SpaceBetween.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                CreateShape(
                    140.dp,
                    40.dp,
                    MaterialTheme.localShapes.shape_4dp,
                )
                CreateShape(
                    140.dp,
                    40.dp,
                    MaterialTheme.localShapes.shape_4dp,
                )
            }
            // Two ListView groups follow. Each one starts with its own divider, so the dividers
            // separate the row above and the two list items.
            Spacer(modifier = Modifier.height(4.dp))
            ListView()
            Spacer(modifier = Modifier.height(8.dp))
            ListView()
            Spacer(modifier = Modifier.height(8.dp))


        }
    }
}

/**
 * Unlike the other sections, this one has no outer 16dp Box padding and no cardBaseContainer. It
 * sits flush to the screen width on a plain COMPONENT background with 16dp padding on every side.
 */
@Composable
fun CustInfoTripSummaryLoader(interactionSource: MutableInteractionSource) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.COMPONENT.getColor())
            .padding(
                vertical = 16.dp,
                horizontal = 16.dp
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Thin 16dp-high bar with the INFOCONTAINER and INFOSURFACE color pair.
        CreateShape(
            360.dp,
            16.dp,
            MaterialTheme.localShapes.shape_8dp,
            RColor.INFOCONTAINER,
            RColor.INFOSURFACE
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            CreateShape(
                150.dp,
                40.dp,
                MaterialTheme.localShapes.shape_4dp,
            )
            CreateShape(
                150.dp,
                40.dp,
                MaterialTheme.localShapes.shape_4dp,
            )
        }

        // Small 80dp by 20dp block closing the section, 8dp below the row.
        CreateShape(
            80.dp,
            20.dp,
            MaterialTheme.localShapes.shape_4dp,
        )

    }
}



/**
 * Row group led by a divider and a 16dp Spacer. The column uses Arrangement.Top with no gaps, so
 * that spacer is the only space between the divider and the row.
 */
@Composable
private fun ListView() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(color = RColor.DIVIDER.getColor())
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Passes SUCCESSSURFACE for both color arguments, so this square uses one color in
            // both color roles rather than a container and surface pair.
            CreateShape(
                40.dp,
                40.dp,
                MaterialTheme.localShapes.shape_4dp,
                RColor.SUCCESSSURFACE,
                RColor.SUCCESSSURFACE
            )

            // The row's 16dp gap puts this block right after the 40dp square, so the row's content
            // spans 40 + 16 + 300 = 356dp.
            CreateShape(
                300.dp,
                40.dp,
                MaterialTheme.localShapes.shape_4dp,
            )
        }
    }
}
/**
 * Two stacked 360dp by 56dp blocks with an 8dp gap, 56 + 8 + 56 = 120dp tall in total. No colors
 * are passed, so both use CreateShape's default colors.
 */
@Composable
private fun TextLabelView() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CreateShape(
            360.dp,
            56.dp,
            MaterialTheme.localShapes.shape_4dp,
        )

        CreateShape(
            360.dp,
            56.dp,
            MaterialTheme.localShapes.shape_4dp,
        )
    }
}
