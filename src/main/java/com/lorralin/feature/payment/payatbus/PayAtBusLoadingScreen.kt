/*
 * Draws a static placeholder for the pay-at-bus screen while its content loads, made from shimmer
 * blocks laid out like the finished page. A scrolling root column holds one full-width header
 * section and two identical rounded cards, each with a title bar and four rows. The only state is
 * the remembered scroll position; the function takes no input and every block has fixed sizes, so
 * the layout is the same on each call.
 */
package com.lorralin.feature.payment.payatbus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Callers show this in place of the real screen while data is pending; it reads nothing and
 * reports nothing back.
 */
@Composable
fun PayAtBusLoadingScreen() {
    // Remembering the state keeps the scroll offset across recompositions, so a shimmer redraw
    // does not jump the list back to the top.
    val scrollState = rememberScrollState()
    // Inside verticalScroll the height limit is unbounded, so fillMaxSize on the children can only
    // fill the width, and their height follows their content.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(RColor.BACKGROUND.color)
        .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top
    ) {
        // The 8dp spacing separates the header section from the first card and the first card from
        // the second.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(RColor.BACKGROUND.color),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Background comes before padding here, so the white fills the whole section edge to
            // edge and only the blocks are inset by 16dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(RColor.FULLWHITE.color)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // RoundedCornerShape(50) is a percentage, so this 16dp bar gets fully rounded ends
                // whatever its width.
                LoadingShimmerView(
                    Modifier
                        .fillMaxWidth()
                        .height(16.dp),
                    1000,
                    color = RColor.INFOSURFACE,
                    backgroundColor = RColor.BACKGROUND,
                    shape = RoundedCornerShape(50)
                )
                // SpaceBetween pins the two 160dp blocks to the left and right edges, and the gap
                // between them is whatever width is left over.
                Row (modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically){
                    LoadingShimmerView(
                        Modifier
                            .width(160.dp)
                            .height(40.dp),
                        1000,
                        color = RColor.BACKGROUND,
                        backgroundColor = RColor.FULLWHITE,
                        shape = RoundedCornerShape(8.dp)
                    )
                    LoadingShimmerView(
                        Modifier
                            .width(160.dp)
                            .height(40.dp),
                        1000,
                        color = RColor.BACKGROUND,
                        backgroundColor = RColor.FULLWHITE,
                        shape = RoundedCornerShape(8.dp)
                    )
                }
                // Together with the 12dp column spacing on both sides, this spacer puts 32dp
                // between the button row and the small block below it.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                )
                // The same second positional argument, 1000, goes to every shimmer in this screen,
                // so all blocks share that setting.
                LoadingShimmerView(
                    Modifier
                        .width(80.dp)
                        .height(24.dp),
                    1000,
                    color = RColor.BACKGROUND,
                    backgroundColor = RColor.FULLWHITE,
                    shape = RoundedCornerShape(8.dp)
                )
                // This trailing spacer plus the 12dp spacing and the 16dp padding leave 36dp of
                // white below the last block.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                )
            }
            // Padding comes before background, so the 16dp acts as an outer margin and the rounded
            // white card is drawn inset from the screen edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .background(
                        RColor.FULLWHITE.color,
                        shape = RoundedCornerShape(16.dp)
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                // This inner padding insets the content inside the white card, which the outer
                // padding could not do because it sits outside the background.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                )
                {
                    // Each 4dp spacer in a column spaced by 16dp adds 20dp. For example, the title
                    // sits 16 + 4 + 16 = 36dp below the card's top edge.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                    )
                    // The title bar uses INFOSURFACE on BACKGROUND, unlike the rows below, which
                    // use BACKGROUND on FULLWHITE.
                    LoadingShimmerView(
                        Modifier
                            .width(154.dp)
                            .height(28.dp),
                        1000,
                        color = RColor.INFOSURFACE,
                        backgroundColor = RColor.BACKGROUND,
                        shape = RoundedCornerShape(8.dp)
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                    )
                    // These four 56dp rows are separated only by the 16dp spacing, because no
                    // spacers sit between them.
                    repeat(4) {
                        LoadingShimmerView(
                            Modifier
                                .fillMaxWidth()
                                .height(56.dp),
                            1000,
                            color = RColor.BACKGROUND,
                            backgroundColor = RColor.FULLWHITE,
                            shape = RoundedCornerShape(8.dp)
                        )
                    }
                    // This closing spacer gives the same 36dp bottom margin as the top: 16dp
                    // spacing, 4dp spacer and 16dp padding.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                    )
                }
            }
            // This second card repeats the first one's sizes, colours and spacing, so the two
            // placeholder sections match.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .background(
                        RColor.FULLWHITE.color,
                        shape = RoundedCornerShape(16.dp)
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                // The padding and spacing follow the first card, so each vertical gap works out
                // the same as there.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                )
                {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                    )
                    LoadingShimmerView(
                        Modifier
                            .width(154.dp)
                            .height(28.dp),
                        1000,
                        color = RColor.INFOSURFACE,
                        backgroundColor = RColor.BACKGROUND,
                        shape = RoundedCornerShape(8.dp)
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                    )
                    // There are four rows again, matching the count in the first card.
                    repeat(4) {
                        LoadingShimmerView(
                            Modifier
                                .fillMaxWidth()
                                .height(56.dp),
                            1000,
                            color = RColor.BACKGROUND,
                            backgroundColor = RColor.FULLWHITE,
                            shape = RoundedCornerShape(8.dp)
                        )
                    }
                    // This spacer keeps the final card's bottom margin at 36dp, the same as the
                    // first card.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                    )
                }
            }
        }
    }

}
