/*
 * Lays out a static skeleton of placeholder blocks that stands in for a payment screen's content.
 * PaymentScreenLoadingComponent is the entry point and the only function marked @Preview. It
 * stacks JourneySummaryLoader and DealHighlighterLoader edge to edge, then adds a padded column
 * holding TrustMarkersLoader, WalletLoader, OfferLoader and PaymentInstrumentsLoader in that
 * order. No section takes parameters or keeps state, so call order decides only vertical position.
 * Most blocks come from CreateShape with a fixed width, sometimes a height, a shape and optional
 * colors; the trust markers are plain clipped, colored Rows instead.
 */
package com.lorralin.redpay.corev2.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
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
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Draws a full-width strip in the success surface color holding one 64 by 18 dp block. With a
 * single child, SpaceBetween leaves the block at the start edge. Background comes before padding,
 * so the padded area is colored too; if the block is 18 dp tall, the strip is 12 + 18 + 12 = 42
 * dp. This block passes its own bgColor and shimmerColor, while most blocks in
 * JourneySummaryLoader pass none.
 */
@Composable
fun DealHighlighterLoader() {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = RColor.SUCCESSSURFACE.color)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement =  Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        CreateShape(
            width = 64.dp,
            height = 18.dp,
            shape = MaterialTheme.localShapes.shape_12dp,
            bgColor = RColor.SUCCESSCONTAINER,
            shimmerColor = RColor.SUCCESSSURFACE
        )
    }

}

/**
 * Stacks four full-width rows that each paint the component color themselves, so the Column adds
 * no background. In every row the background comes before the padding, so the inset area is
 * colored and the blocks sit 16 dp in from the start edge.
 */
@Composable
fun JourneySummaryLoader(){
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // On a 400 dp wide screen the unweighted parts take 16 + 48 + 192 + 74 + 16 = 346 dp, plus
        // three 8 dp gaps, 370 dp in all. That leaves 30 dp for the weighted Row, less than the 72
        // dp its block asks for.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = RColor.COMPONENT.color)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            // Passes no height, so the block's height comes from CreateShape; the row's vertical
            // centering lines it up with the 24 dp bars.
            CreateShape(
                width = 48.dp,
                shape = MaterialTheme.localShapes.shape_24dp
            )
            CreateShape(
                width = 192.dp,
                height = 24.dp,
                shape = MaterialTheme.localShapes.shape_4dp
            )

            // Row measures weighted children last, so this Row's weight takes all the width left
            // after the two shapes before it and the row after it. Arrangement.End then pushes its
            // shape against that row.
            Row(
                modifier = Modifier
                    .weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ){
                CreateShape(
                    width = 72.dp,
                    height = 24.dp,
                    shape = MaterialTheme.localShapes.shape_4dp
                )
            }
            // wrapContentWidth lets this Row shrink to its 74 by 48 dp block. Although it comes
            // after the weighted Row, it is measured before it and claims its width first. Its 48
            // dp is the tallest height given in this row, so with 8 dp vertical padding the row is
            // at least 64 dp tall.
            Row(
                modifier = Modifier
                    .wrapContentWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ){
                CreateShape(
                    width = 74.dp,
                    height = 48.dp,
                    shape = MaterialTheme.localShapes.shape_24dp
                )
            }
        }
        // SpaceBetween puts the 192 dp block at the start and the 70 dp block at the end, with all
        // spare width between them; both are 36 dp tall, so the row is 12 + 36 + 12 = 60 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = RColor.COMPONENT.color)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            CreateShape(
                width = 192.dp,
                height = 36.dp,
                shape = MaterialTheme.localShapes.shape_4dp
            )
            CreateShape(
                width = 70.dp,
                height = 36.dp,
                shape = MaterialTheme.localShapes.shape_4dp
            )
        }
        // A single block under SpaceBetween sits at the start, so this row and the next act as
        // left-aligned lines; only 4 dp of vertical padding keeps it close to the row above.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = RColor.COMPONENT.color)
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            CreateShape(
                width = 160.dp,
                height = 36.dp,
                shape = MaterialTheme.localShapes.shape_8dp
            )
        }
        // Start padding is 16 dp and end padding 0 dp, so only the start inset decides where the
        // single left-placed block lands; the 12 dp bottom padding closes the section.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = RColor.COMPONENT.color)
                .padding(start = 16.dp, top = 1.dp, end = 0.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            CreateShape(
                width = 132.dp,
                height = 20.dp,
                shape = MaterialTheme.localShapes.shape_8dp
            )
        }
    }
}

/**
 * Draws a rounded card: clip comes before background, so the component color follows the 16 dp
 * corners. The 20 dp spacedBy separates a header row, an inset panel and a footer row.
 */
@Composable
fun OfferLoader(){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = MaterialTheme.localShapes.shape_16dp)
            .background(color = RColor.COMPONENT.color)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start

    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = RColor.COMPONENT.color)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses its own 8 dp RoundedCornerShape instead of a theme shape, and a success surface
            // and white color pair, unlike the 120 dp bar beside it, which passes no colors.
            CreateShape(
                width = 30.dp,
                shape = RoundedCornerShape(8.dp),
                bgColor = RColor.SUCCESSSURFACE,
                shimmerColor = RColor.ALWAYSWHITE
            )
            CreateShape(
                width = 120.dp,
                height = 30.dp,
                shape = MaterialTheme.localShapes.shape_4dp,
            )
        }

        // Paints the page background color inside the card, so this row shows as a recessed panel
        // with 16 dp corners. Arrangement.End pushes its 90 by 44 dp block to the right, 24 dp in
        // from the panel edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = MaterialTheme.localShapes.shape_16dp)
                .background(color = RColor.BACKGROUND.color)
                .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ){
            CreateShape(
                width = 90.dp,
                height = 44.dp,
                bgColor = RColor.PRIMARYCONTAINER,
                shimmerColor = RColor.PRIMARYSURFACE,
                shape = MaterialTheme.localShapes.shape_24dp,
                    )
        }

        // The 28 dp top padding plus the Column's 20 dp spacing puts 48 dp between the panel above
        // and this row's content, against 12 dp below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = MaterialTheme.localShapes.shape_16dp)
                .background(color = RColor.COMPONENT.color)
                .padding(start = 12.dp, top = 28.dp, end = 12.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CreateShape(
                width = 30.dp,
                shape = RoundedCornerShape(8.dp)
            )

            // In a Row, fillMaxWidth on this child takes only the width left after the 30 dp block
            // and the 16 dp gap, so this Row's own width stays inside the card whatever the 480 dp
            // request.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                CreateShape(
                    width = 480.dp,
                    height = 24.dp,
                    shape = MaterialTheme.localShapes.shape_4dp
                )
            }
        }
    }
}

/**
 * Builds a rounded card with no bottom padding and 36 dp between its three rows. The first row
 * adds a further 12 dp inset, so its bar starts 24 dp from the card edge; the other two rows each
 * pair a 30 dp block with a bar.
 */
@Composable
fun PaymentInstrumentsLoader(){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = MaterialTheme.localShapes.shape_16dp)
            .background(color = RColor.COMPONENT.color)
            .padding(
                start = 12.dp,
                top = 16.dp,
                end = 12.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.spacedBy(36.dp),
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            CreateShape(
                width = 480.dp,
                height = 24.dp,
                shape = MaterialTheme.localShapes.shape_4dp
            )
        }

        // Padding here is horizontal only, so the row is as tall as its tallest block and the
        // Column's 36 dp spacing supplies all the vertical separation.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = MaterialTheme.localShapes.shape_12dp)
                .background(color = RColor.COMPONENT.color)
                .padding(
                    horizontal = 12.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CreateShape(
                width = 30.dp,
                shape = RoundedCornerShape(8.dp)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                CreateShape(
                    width = 480.dp,
                    height = 24.dp,
                    shape = MaterialTheme.localShapes.shape_4dp
                )
            }
        }
        // Repeats the previous row exactly, giving two instrument placeholders; the card's 0 dp
        // bottom padding leaves nothing below this last row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = MaterialTheme.localShapes.shape_12dp)
                .background(color = RColor.COMPONENT.color)
                .padding(
                    horizontal = 12.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CreateShape(
                width = 30.dp,
                shape = RoundedCornerShape(8.dp)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                CreateShape(
                    width = 480.dp,
                    height = 24.dp,
                    shape = MaterialTheme.localShapes.shape_4dp
                )
            }
        }
    }
}

@Composable
@Preview
fun PaymentScreenLoadingComponent(){
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        JourneySummaryLoader()
        DealHighlighterLoader()
        // An unweighted Column child with fillMaxSize is measured against the height left after
        // the two header sections, so the page background fills the rest of the space below them.
        // The 16 dp side padding and 20 dp spacing frame the four cards.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = RColor.BACKGROUND.color)
                .padding(
                    start = 16.dp,
                    top = 20.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TrustMarkersLoader()
            WalletLoader()
            OfferLoader()
            PaymentInstrumentsLoader()
        }
    }
}

/**
 * Builds three fixed 100 by 24 dp pills clipped to the 6 dp theme shape; they have no children, so
 * each one is just its background. SpaceBetween pins the first and last pills to the edges and
 * centers the middle one. On a 400 dp screen, the row inside the page's 16 dp padding is 368 dp
 * wide, so each gap is (368 − 300) / 2 = 34 dp.
 */
@Composable
fun TrustMarkersLoader(){
    Row(
        Modifier
            .fillMaxWidth()
            .background(color = RColor.BACKGROUND.color),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        Row(
            modifier = Modifier
                .width(100.dp)
                .height(24.dp)
                .clip(shape = MaterialTheme.localShapes.shape_6dp)
                .background(color = RColor.COMPONENT.color)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
        }
        Row(
            modifier = Modifier
                .width(100.dp)
                .height(24.dp)
                .clip(shape = MaterialTheme.localShapes.shape_6dp)
                .background(color = RColor.COMPONENT.color)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
        }
        Row(
            modifier = Modifier
                .width(100.dp)
                .height(24.dp)
                .clip(shape = MaterialTheme.localShapes.shape_6dp)
                .background(color = RColor.COMPONENT.color)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
        }
    }
}

/**
 * Builds a rounded card holding a 44 dp block and a column of two bars. The column is 26 + 4 + 20
 * = 50 dp tall, and CenterVertically centers the block against it. With 16 dp vertical padding,
 * the card is at least 82 dp tall.
 */
@Composable
fun WalletLoader(){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = MaterialTheme.localShapes.shape_16dp)
            .background(color = RColor.COMPONENT.color)
            .padding(horizontal = 12.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Like the 30 dp blocks in OfferLoader, it uses its own RoundedCornerShape, here 10 dp,
        // and the success surface and white color pair instead of a theme shape.
        CreateShape(
            width = 44.dp,
            shape = RoundedCornerShape(10.dp),
            bgColor = RColor.SUCCESSSURFACE,
            shimmerColor = RColor.ALWAYSWHITE
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {

            CreateShape(
                width = 120.dp,
                height = 26.dp,
                shape = MaterialTheme.localShapes.shape_4dp
            )

            CreateShape(
                width = 180.dp,
                height = 20.dp,
                shape = MaterialTheme.localShapes.shape_4dp
            )
        }
    }
}
