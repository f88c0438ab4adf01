/*
 * Draws a grey-box loading skeleton from fixed-size shimmer placeholders, stacked top to bottom as
 * a header row, a horizontally scrolling card row, a row of three filter chips and a column of
 * result cards. Every placeholder goes through CreateShape, which turns a width, optional height,
 * shape and two colours into a LoadingShimmerView of that exact size. The functions hold no state
 * and only nest one another, so the layout depends only on the order in which they are called. The
 * preview rebuilds the same stack by hand but with two result cards instead of three.
 */
package com.belvalix.rubi.common.gems.srpLoading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes


@Composable
fun TopNavBarLoader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.COMPONENT.color)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the width is given, so this is a 48x48 block, and the 24dp corner shape on that
        // size reads as a circle.
        CreateShape(width = 48.dp, shape = MaterialTheme.localShapes.shape_24dp)
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            CreateShape(width = 167.dp, height = 24.dp, shape = MaterialTheme.localShapes.shape_4dp)
            CreateShape(width = 53.dp, height = 20.dp, shape = MaterialTheme.localShapes.shape_4dp)
        }
        // Because it fills the width left after the first two children, Arrangement.End pushes the
        // 74x48 block against the right padding.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            CreateShape(width = 74.dp, height = 48.dp, shape = MaterialTheme.localShapes.shape_24dp)
        }
    }
}

@Composable
fun TopFilterLoader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.COMPONENT.color)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceAround,
    ) {
        // Draws three identical 104x32 chips, and SpaceAround splits the spare width evenly around
        // them.
        repeat(3) {
            CreateShape(width = 104.dp, height = 32.dp, shape = MaterialTheme.localShapes.shape_8dp)
        }
    }
}

@Composable
fun CardComponentLoader() {
    // Only start padding is set, so the card sits 16dp from the left edge and nothing is reserved
    // on the right.
    LazyRow(
        modifier = Modifier.fillMaxWidth()
            .background(RColor.COMPONENT.color)
            .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
    ) {
        // Holds a single card. Its BACKGROUND tag colour and ALWAYSWHITE body override
        // CreateShape's defaults.
        item(content = {
            CardComponent(
                tagColor = RColor.BACKGROUND,
                bgColor = RColor.ALWAYSWHITE,
            )
        })
    }
}

/**
 * The two colours swap roles between the card and its tags. The card draws bgColor with a tagColor
 * shimmer, while each tag draws tagColor with a bgColor shimmer, so the tags stand out against the
 * body.
 */
@Composable
fun CardComponent(tagColor: RColor, bgColor: RColor) {
    CreateShape(
        width = 150.dp,
        height = 120.dp,
        shape = MaterialTheme.localShapes.shape_16dp,
        bgColor = bgColor,
        shimmerColor = tagColor
    ) {
        // Passed as CreateShape's content, so this row is drawn inside the 150x120 shimmer and
        // inset 12dp from its edges.
        Row(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CreateShape(
                width = 51.dp,
                height = 20.dp,
                shape = MaterialTheme.localShapes.shape_4dp,
                bgColor = tagColor,
                shimmerColor = bgColor
            )
            CreateShape(
                width = 18.dp,
                height = 16.dp,
                shape = MaterialTheme.localShapes.shape_4dp,
                bgColor = tagColor,
                shimmerColor = bgColor
            )
        }
    }
}

@Composable
fun RTCTuppleLoader() {
    // Clipping comes before the background so the fill gets the 20dp rounded corners. Padding
    // comes after it, so the inset stays inside the coloured area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.localShapes.shape_20dp)
            .background(RColor.COMPONENT.color)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // With no height, this is a 48x48 square. It uses a literal 10dp corner and primary
        // colours instead of a theme shape and the defaults.
        CreateShape(
            width = 48.dp,
            bgColor = RColor.PRIMARYCONTAINER,
            shimmerColor = RColor.PRIMARYSURFACE,
            shape = RoundedCornerShape(10.dp)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            CreateShape(width = 130.dp, height = 22.dp, shape = MaterialTheme.localShapes.shape_4dp)
            CreateShape(width = 78.dp, height = 18.dp, shape = MaterialTheme.localShapes.shape_4dp)
        }
    }
}

@Composable
fun SrpCardsLoader() {
    // Fills all the remaining space with BACKGROUND, so the result cards sit on a different colour
    // from the COMPONENT-coloured header rows.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RColor.BACKGROUND.color)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        RTCTuppleLoader()
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Only the first card gets the success colour. The shimmer colour for each badge is
            // derived inside SrpResultTupple.
            SrpResultTupple(RColor.SUCCESSSURFACE)
            SrpResultTupple(RColor.ALERTSURFACE)
            SrpResultTupple(RColor.ALERTSURFACE)
        }
    }
}

@Composable
fun SRPLoadingScreen() {
    // Call order sets the vertical order: header, cards, filters, then results.
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        TopNavBarLoader()
        CardComponentLoader()
        TopFilterLoader()
        SrpCardsLoader()
    }
}

@Composable
fun SrpResultTupple(color: RColor) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.localShapes.shape_20dp)
            .background(RColor.COMPONENT.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The title and the small badge sit at the two ends of this row because of SpaceBetween.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            CreateShape(width = 113.dp, height = 24.dp, shape = MaterialTheme.localShapes.shape_4dp)
            CreateShape(width = 56.dp, height = 24.dp, shape = MaterialTheme.localShapes.shape_8dp)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            CreateShape(width = 175.dp, height = 20.dp, shape = MaterialTheme.localShapes.shape_4dp)
            // For SUCCESSSURFACE the shimmer becomes SUCCESSCONTAINER. Any other colour, including
            // ALERTSURFACE, gets ALERTCONTAINER.
            CreateShape(
                width = 45.dp,
                height = 40.dp,
                shape = MaterialTheme.localShapes.shape_8dp,
                bgColor = color,
                shimmerColor = if (color == RColor.SUCCESSSURFACE) RColor.SUCCESSCONTAINER else RColor.ALERTCONTAINER
            )
        }
        // Three chips of different widths, 74, 65 and 78dp, packed from the start with 6dp gaps.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            CreateShape(width = 74.dp, height = 24.dp, shape = MaterialTheme.localShapes.shape_8dp)
            CreateShape(width = 65.dp, height = 24.dp, shape = MaterialTheme.localShapes.shape_8dp)
            CreateShape(width = 78.dp, height = 24.dp, shape = MaterialTheme.localShapes.shape_8dp)
        }
    }
}

// Shimmer placeholder of the given size; the height falls back to the width.
@Composable
fun CreateShape(
    width: Dp,
    height: Dp = width,
    shape: Shape,
    bgColor: RColor = RColor.BACKGROUND,
    shimmerColor: RColor = RColor.ALWAYSWHITE,
    content: (@Composable () -> Unit)? = null
) {
    // Modifier.size fixes both dimensions, so the shimmer never grows to fit its content.
    LoadingShimmerView(
        modifier = Modifier
            .size(width, height),
        backgroundColor = bgColor,
        color = shimmerColor,
        shape = shape,
    ) {
        // When content is null this lambda draws nothing and leaves a plain shimmer block.
        content?.invoke()
    }
}

/**
 * Same stack as SRPLoadingScreen, except the results column is written out inline and holds two
 * cards.
 */
@Preview
@Composable
private fun SrpLoadingScreen() {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        TopNavBarLoader()
        CardComponentLoader()
        TopFilterLoader()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(RColor.BACKGROUND.color)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            RTCTuppleLoader()
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                SrpResultTupple(RColor.SUCCESSSURFACE)
                SrpResultTupple(RColor.ALERTSURFACE)
            }
        }
    }
}
