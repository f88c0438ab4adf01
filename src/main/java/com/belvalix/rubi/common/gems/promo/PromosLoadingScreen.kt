/*
 * Draws a placeholder loading layout for a promos page: a colored header with a curved bottom
 * edge, then two sections that each have two title bars and a horizontally scrolling row of three
 * cards. PromosLoadingScreen stacks HeaderLoader and two RowLoader calls in one Column, and each
 * RowLoader emits RowTitleLoader and RowCardsLoader straight into that Column. Every placeholder
 * block is a CreateShape call given a size, a rounded shape, a BACKGROUND base color and a
 * FULLWHITE shimmer color.
 */
package com.belvalix.rubi.common.gems.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun HeaderLoader() {
    val heightSignage = 100f
    val heightEyebrow = 136f
    // The box is 100 + 136 = 236 dp tall.
    val heightCover = heightSignage + heightEyebrow
    // Rectangle whose bottom edge is a curve bulging downwards
    val shape = GenericShape { size, _ ->
        moveTo(0f, 0f)
        lineTo(size.width, 0f)
        lineTo(size.width, size.height - heightSignage)
        // At density 1 the box is 236 px tall, so the sides stop at y 136 and the control point
        // sits at y 336. The curve then dips to y 304 at the horizontal center, the midpoint of
        // 136, 336 and 136 weighted 1:2:1.
        quadraticBezierTo(size.width / 2, size.height + heightSignage, 0f, size.height - heightSignage)
        close()
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(heightCover.dp)
            .background(RColor.PRIMARYSURFACE.color, shape = shape)
    )
}

@Preview
@Composable
fun PromosLoadingScreen() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RColor.COMPONENT.color),
        verticalArrangement = Arrangement.Top
    ) {
        // The gap between sections is 48 dp, because each RowLoader ends with its own 24 dp spacer
        // before the one here.
        HeaderLoader()
        Spacer(modifier = Modifier.height(8.dp))
        RowLoader()
        Spacer(modifier = Modifier.height(24.dp))
        RowLoader()
    }
}

@Composable
fun RowCardsLoader() {
    val cardWidth = 144.dp
    val cardHeight = 184.dp
    val horizontalPadding = 12.dp
    // The scroll state is remembered per call, so each row scrolls on its own.
    val horizontalScrollState = rememberScrollState()

    // The padding comes before horizontalScroll, so the 16 dp start inset stays put while the
    // cards scroll. Three 144 dp cards plus two 12 dp gaps add up to 456 dp, which can be wider
    // than the screen.
    Row(
        modifier = Modifier
            .padding(start = 16.dp)
            .horizontalScroll(horizontalScrollState),
        horizontalArrangement = Arrangement.Start
    ) {

        CreateShape(
            width = cardWidth,
            height = cardHeight,
            shape = RoundedCornerShape(16.dp),
            bgColor = RColor.BACKGROUND,
            shimmerColor = RColor.FULLWHITE
        )

        Spacer(modifier = Modifier.width(horizontalPadding))

        CreateShape(
            width = cardWidth,
            height = cardHeight,
            shape = RoundedCornerShape(16.dp),
            bgColor = RColor.BACKGROUND,
            shimmerColor = RColor.FULLWHITE
        )

        Spacer(modifier = Modifier.width(horizontalPadding))

        CreateShape(
            width = cardWidth,
            height = cardHeight,
            shape = RoundedCornerShape(16.dp),
            bgColor = RColor.BACKGROUND,
            shimmerColor = RColor.FULLWHITE
        )
    }
}

@Composable
fun RowLoader() {
    // RowLoader has no container of its own, so these three children are laid out by whatever
    // parent calls it, here a Column.
    RowTitleLoader()
    RowCardsLoader()
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
fun RowTitleLoader() {
    Column(
        modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        CreateShape(
            width = 200.dp,
            height = 20.dp,
            shape = RoundedCornerShape(8.dp),
            bgColor = RColor.BACKGROUND,
            shimmerColor = RColor.FULLWHITE
        )
        Spacer(modifier = Modifier.height(6.dp))
        // This second bar is shorter than the 200 dp one above, like a subtitle under a title.
        CreateShape(
            width = 158.dp,
            height = 16.dp,
            shape = RoundedCornerShape(8.dp),
            bgColor = RColor.BACKGROUND,
            shimmerColor = RColor.FULLWHITE
        )
    }
}
