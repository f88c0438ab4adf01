/*
 * Draws a fixed skeleton of placeholder shapes for a short-routes bottom sheet.
 * ShortRoutesBSLoaderV2 stacks the header row, the main content column and the action area from
 * top to bottom on a full-white background. Because the main content gets weight(1f), it takes the
 * leftover height, which pushes the action area to the bottom. Every block is a fixed-size shape
 * drawn through CreateShape or CreateCTAShape, so the layout reads no data and looks the same on
 * each call.
 */
package com.lorralin.core.uistate.shortrouteBottomsheet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.crystals.divider.RBaseDivider
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun ActionLoader() {
    // The divider and the button shape are 16dp apart, and the button's own 16dp padding adds to
    // that gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.FULLWHITE.color),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        RBaseDivider()
        // RoundedCornerShape(50) is a percentage, so at a 48dp height the corners are 24dp and
        // both ends are fully round.
        CreateCTAShape(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(50)
        )
    }
}

@Composable
fun MainContentLoader(modifier: Modifier = Modifier) {

    // The caller's modifier comes first, so the weight that ShortRoutesBSLoaderV2 passes in sits
    // ahead of this padding and background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(RColor.FULLWHITE.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        CreateShape(
            width = 218.dp,
            height = 18.dp,
            shape = RoundedCornerShape(4.dp)
        )
        // SlotLoader emits its rows straight into this Column, so each 8dp spacing adds to each
        // row's 16dp top padding, placing the rows 24dp apart.
        SlotLoader()
    }

}

@Composable
fun ShortRoutesBSHeaderLoader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the two text bars use whatever width is left after the 48dp shape and
        // the 16dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            CreateShape(
                width = 264.dp,
                height = 24.dp,
                shape = RoundedCornerShape(4.dp)
            )
            CreateShape(
                width = 126.dp,
                height = 18.dp,
                shape = RoundedCornerShape(4.dp)
            )

        }
        CreateShape(48.dp, shape = RoundedCornerShape(50))
    }
}

@Preview
@Composable
fun ShortRoutesBSLoaderV2(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(RColor.FULLWHITE.color),
        verticalArrangement = Arrangement.Top
    ) {
        ShortRoutesBSHeaderLoader()
        // The weight has to be set here because Modifier.weight exists only inside this caller's
        // Column scope.
        MainContentLoader(modifier = Modifier.weight(1f))
        ActionLoader()
    }
}

@Composable
fun SlotLoader() {

    // The eleven rows are identical, and the count is fixed rather than tied to any data.
    repeat(11) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both bars share this color, while the trailing round mark uses BACKGROUND.
            val color = RColor.PRIMARYSURFACE

                CreateShape(
                    width = 105.dp,
                    height = 20.dp,
                    shape = RoundedCornerShape(4.dp),
                    bgColor = color
                )


            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CreateShape(
                    width = 60.dp,
                    height = 16.dp,
                    shape = RoundedCornerShape(4.dp),
                    bgColor = color
                )
                CreateShape(24.dp, shape = RoundedCornerShape(50), bgColor = RColor.BACKGROUND)

            }
        }
    }

}



/**
 * Wraps LoadingShimmerView so callers can pass RColor values with defaults. The optional content
 * is invoked only when it is non-null, so a null content leaves the shimmer empty.
 */
@Composable
fun CreateCTAShape(
    modifier: Modifier,
    shape: Shape,
    backgroundColor: RColor = RColor.BACKGROUND,
    shimmerColor: RColor = RColor.ALWAYSWHITE,
    content: (@Composable () -> Unit)? = null
) {
    LoadingShimmerView(
        modifier = modifier,
        backgroundColor = backgroundColor,
        color = shimmerColor,
        shape = shape,
        content = {
            content?.invoke()
        }
    )
}
