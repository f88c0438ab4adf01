/*
 * A Compose skeleton screen of grey shimmer placeholders shown while voucher details load. It
 * stacks a plain coloured band and then three sections from top to bottom: a review block, a
 * rounded voucher card, and an instruction list. VoucherLoadingScreen is the only non-private
 * function, and it calls each private section once in a fixed order. Each function takes no
 * parameters and holds no state, so every size, colour and count is fixed. The preview function
 * renders VoucherLoadingScreen on its own.
 */
package com.lorralin.feature.payment.offlinevouchers.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun VoucherLoadingScreen() {
    Column(verticalArrangement = Arrangement.Top) {
        // This Box has no content, so only its modifier draws: a 48dp full-width band in the alert
        // surface colour.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(RColor.ALERTSURFACE.color)
        )

        // The call order sets the vertical order, and Arrangement.Top packs the sections against
        // each other with no gap between them.
        ReviewDetailLoadingSection()
        VoucherDetailLoadingSection()
        InstructionLoadingScreen()
    }
}

@Composable
private fun InstructionLoadingScreen() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.COMPONENT.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        LoadingShimmerView(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth(),
            backgroundColor = RColor.BACKGROUND
        )
        // The Spacer gets the column's 16dp spacing on both sides, so the header block and the
        // first row end up 16 + 10 + 16 = 42dp apart.
        Spacer(Modifier.height(10.dp))
        // The row count is fixed at five and does not depend on any data.
        repeat(5) { ListItemLoading() }
    }

}

@Composable
private fun ListItemLoading() {
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Inside the Row, the 20dp square is measured first. fillMaxWidth on the second block then
        // takes the width that remains after the square and the 16dp gap.
        LoadingShimmerView(
            modifier = Modifier
                .height(20.dp)
                .width(20.dp),
            backgroundColor = RColor.PRIMARYSURFACE
        )
        LoadingShimmerView(
            modifier = Modifier
                .height(20.dp)
                .fillMaxWidth(),
            backgroundColor = RColor.BACKGROUND,
            shape = MaterialTheme.localShapes.shape_4dp
        )
    }
}

@Composable
private fun ReviewDetailLoadingSection() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.COMPONENT.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The 8dp vertical padding applies only to this first block. It sits 16 + 8 = 24dp below
        // the section's top edge and 8 + 4 = 12dp above the next block.
        Box(modifier = Modifier.padding(vertical = 8.dp)) {
            LoadingShimmerView(
                modifier = Modifier
                    .height(44.dp)
                    .width(220.dp),
                backgroundColor = RColor.BACKGROUND
            )
        }
        LoadingShimmerView(
            modifier = Modifier
                .height(40.dp)
                .width(156.dp),
            backgroundColor = RColor.BACKGROUND
        )
        LoadingShimmerView(
            modifier = Modifier
                .height(20.dp)
                .width(125.dp),
            backgroundColor = RColor.BACKGROUND
        )
    }

}

@Composable
private fun VoucherDetailLoadingSection() {
    // This section uses BACKGROUND as its fill, while its siblings use COMPONENT. The rounded card
    // inside it therefore stands out against its own backdrop.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.BACKGROUND.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The card has no width modifier of its own and takes its width from its children.
        // DetailUpperSectionReview fills the maximum width, so the card spans the section. Clip
        // comes before background so that the INFOSURFACE fill stays inside the 16dp rounded
        // shape.
        Column(
            modifier = Modifier
                .clip(MaterialTheme.localShapes.shape_16dp)
                .background(RColor.INFOSURFACE.color),
            verticalArrangement = Arrangement.Top
        ) {
            DetailUpperSectionReview()

            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                LoadingShimmerView(
                    modifier = Modifier
                        .height(20.dp)
                        .width(192.dp),
                    backgroundColor = RColor.COMPONENT
                )
                LoadingShimmerView(
                    modifier = Modifier
                        .height(32.dp)
                        .fillMaxWidth(),
                    backgroundColor = RColor.COMPONENT,
                    shape = MaterialTheme.localShapes.shape_12dp
                )
            }
        }
    }

}

@Composable
private fun DetailUpperSectionReview() {
    // This panel uses the same 16dp clip as the card around it, so its top corners line up with
    // the card's rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.localShapes.shape_16dp)
            .background(RColor.COMPONENT.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // weight(1f) gives this block whatever width is left after the 56dp square and the 8dp
            // gap. The clip comes before the background, so the BACKGROUND fill underneath the
            // shimmer is drawn with rounded corners.
            LoadingShimmerView(
                modifier = Modifier
                    .clip(MaterialTheme.localShapes.shape_12dp)
                    .height(40.dp)
                    .weight(1f)
                    .background(RColor.BACKGROUND.color),
                backgroundColor = RColor.BACKGROUND
            )
            LoadingShimmerView(
                modifier = Modifier
                    .height(56.dp)
                    .width(56.dp),
                backgroundColor = RColor.BACKGROUND
            )
        }

        LoadingShimmerView(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth(),
            backgroundColor = RColor.BACKGROUND
        )
        LoadingShimmerView(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth(),
            backgroundColor = RColor.BACKGROUND
        )

    }
}

/**
 * The preview renders the full skeleton so its layout can be seen without real data.
 */
@Preview
@Composable
private fun VoucherLoadingScreenPreview() {
    VoucherLoadingScreen()
}
