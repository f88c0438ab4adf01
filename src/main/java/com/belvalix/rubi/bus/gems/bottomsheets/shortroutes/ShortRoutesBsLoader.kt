/*
 * Draws a grey-block skeleton of the short-routes bottom sheet while its data loads.
 * ShortRoutesDataShimmerView stacks three sections top to bottom on a white background: a header
 * with two text bars and a round-cornered block, a title bar over rows of chips, and two
 * full-width pill buttons. The blocks come from CreateShape and from CreateCTAShape, which passes
 * its arguments through to LoadingShimmerView.
 */
package com.belvalix.rubi.bus.gems.bottomsheets.shortroutes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun ActionLoader() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.FULLWHITE.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // RoundedCornerShape with an Int takes a percentage, so 50 rounds each end by half the
        // 48dp height and gives a pill shape.
        CreateCTAShape(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(50),
            backgroundColor = RColor.PRIMARYSURFACE
        )
        // Leaves the colours at their defaults, BACKGROUND behind and ALWAYSWHITE in front, so the
        // second button differs from the first, which uses PRIMARYSURFACE.
        CreateCTAShape(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(50)
        )
    }
}

@Composable
fun ChipItemLoader() {
    // Emits three Rows of two 124dp chips, six chips in all, straight into the caller's layout
    // with no wrapping container; inside MainContentLoader's Column the rows are 8dp apart.
    repeat(3) {
        Row(
            modifier = Modifier
                .padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            CreateShape(
                width = 124.dp,
                height = 32.dp,
                shape = RoundedCornerShape(8.dp),
                bgColor = RColor.PRIMARYSURFACE,
            )
            CreateShape(
                width = 124.dp,
                height = 32.dp,
                shape = RoundedCornerShape(8.dp),
                bgColor = RColor.PRIMARYSURFACE,
            )
        }
    }
}

@Composable
fun MainContentLoader() {
    Column(
        modifier = Modifier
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
        ChipItemLoader()
    }
}

@Composable
fun ShortRoutesBSHeaderLoader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text column take whatever width is left after the 48dp trailing
        // block and the 16dp gap.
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
        // No height is passed, so CreateShape's default height is used; the 50 percent corners
        // round it based on whichever side is shorter.
        CreateShape(
            width = 48.dp,
            shape = RoundedCornerShape(50)
        )
    }
}

@Composable
fun ShortRoutesDataShimmerView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(RColor.FULLWHITE.color),
        verticalArrangement = Arrangement.Top
    ) {
        // The call order sets the vertical order of the sections: header, then content, then
        // actions.
        ShortRoutesBSHeaderLoader()

        MainContentLoader()

        ActionLoader()
    }
}

@Composable
fun CreateCTAShape(
    modifier: Modifier,
    shape: Shape,
    backgroundColor: RColor = RColor.BACKGROUND,
    contentColor: RColor = RColor.ALWAYSWHITE,
    content: @Composable (() -> Unit)? = null
) {
    // Wrapping the optional content in a lambda means LoadingShimmerView always gets a non-null
    // lambda, and a null content simply draws nothing.
    LoadingShimmerView(
        modifier = modifier,
        backgroundColor = backgroundColor,
        color = contentColor,
        shape = shape,
        content = { content?.invoke() }
    )
}
