/*
 * Draws a static loading skeleton for a list of reviews: three placeholder review items, each with
 * a divider strip above and below. Each item stacks a header (a wide title block with a small
 * green badge pushed to the far right, then a short line), a full-width 60dp shimmer box, and a
 * tag group (a small label above a row of four green tag blocks). All blocks come from CreateShape
 * or LoadingShimmerView using theme shapes and RColor colors, and nothing holds state or takes
 * parameters.
 */
package com.belvalix.rubi.common.gems.rating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
private fun Divider() {
    // Padding is applied before height and background, so the colored line is only 1dp tall inside
    // 16dp of space above and below, taking 33dp in total.
    Spacer(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 16.dp)
                .height(1.dp)
                .background(RColor.DIVIDER.getColor())
    )
}

@Composable
private fun ReviewHeader() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // SpaceBetween pushes the 40dp badge to the right edge and leaves the 130dp title at the
        // left.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            CreateShape(
                width = 130.dp,
                height = 24.dp,
                shape = MaterialTheme.localShapes.shape_4dp,
            )

            CreateShape(
                width = 40.dp,
                height = 24.dp,
                shape = MaterialTheme.localShapes.shape_8dp,
                bgColor = RColor.SUCCESSSURFACE,
                shimmerColor = RColor.SUCCESSCONTAINER,
            )
        }

        CreateShape(
            width = 65.dp,
            height = 16.dp,
            shape = MaterialTheme.localShapes.shape_4dp,
        )
    }
}

@Composable
private fun ReviewItemLoader() {
    // The 16dp horizontal padding insets every block of the item, while the dividers outside it
    // span the full width.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        /**---------- Section 1 ----------*/
        ReviewHeader()

        /**---------- Section 2 ----------*/
        LoadingShimmerView(
            modifier = Modifier.fillMaxWidth().height(60.dp),
            color = RColor.BACKGROUND,
            shape = MaterialTheme.localShapes.shape_8dp,
            backgroundColor = RColor.ALWAYSWHITE,
        )

        /**---------- Section 3 ----------*/
        TagLoader()
    }
}

@Composable
fun ReviewScreenLoader() {
    // This column's background fills the gaps around each item, and each divider draws its own
    // color on top of it.
    Column(
        modifier = Modifier.fillMaxWidth().background(RColor.BACKGROUND2.getColor()),
        verticalArrangement = Arrangement.Top,
    ) {
        /**---------- Divider ----------*/
        Divider()

        /**---------- Review Item Section ----------*/
        ReviewItemLoader()

        /**---------- Divider ----------*/
        Divider()

        /**---------- Review Item Section ----------*/
        ReviewItemLoader()

        /**---------- Divider ----------*/
        Divider()

        /**---------- Review Item Section ----------*/
        ReviewItemLoader()

        /**---------- Divider ----------*/
        Divider()
    }
}

/**
 * Renders the skeleton only in the IDE preview.
 */
@Preview
@Composable
private fun ReviewScreenLoaderPreview() {
    ReviewScreenLoader()
}

@Composable
private fun Tag() {
    CreateShape(
        width = 65.dp,
        height = 24.dp,
        shape = MaterialTheme.localShapes.shape_8dp,
        bgColor = RColor.SUCCESSSURFACE,
        shimmerColor = RColor.SUCCESSCONTAINER,
    )
}

@Composable
private fun TagLoader() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        CreateShape(
            width = 35.dp,
            height = 16.dp,
            shape = MaterialTheme.localShapes.shape_4dp,
        )

        // Four 65dp tags with three 8dp gaps make a row 284dp wide.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Tag()
            Tag()
            Tag()
            Tag()
        }
    }
}
