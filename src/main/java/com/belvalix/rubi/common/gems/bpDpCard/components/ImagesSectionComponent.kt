/*
 * Draws a small tappable card that previews a gallery, either as a "View 360°" tile or as a grid
 * of up to four thumbnails with a dimmed "+N" count over the last one. ImagesSectionComponent
 * builds the fixed 96x72 dp card and turns taps into BpDpActions. ImageViewSection picks a layout
 * from the list size and fills the card's Column with stacked children. TwoImagesRow and
 * ImageThumbnailItem split the space and draw each thumbnail. Layout depends on child order,
 * because each child sizes itself from the space left after the ones before it.
 */
package com.belvalix.rubi.common.gems.bpDpCard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.bpDpCard.BpDpActions
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.extensions.pressScale
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * imageList may be null; with the defaults, no 360 tile is shown and only the thumbnail grid is
 * considered.
 */
@Composable
fun ImagesSectionComponent(
    imageList: List<GalleryData.GalleryItem>?,
    imageThumbnail360: RContent? = null,
    is360ViewImageAvailable: Boolean = false,
    actions: (BpDpActions) -> Unit,
) {
    // One remembered source is shared by basicPressEffect and pressScale, so both modifiers
    // observe the same interactions across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // spacedBy(1.dp) puts the thin 1 dp gaps between the stacked rows or images the children emit.
    Column(
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.End,
        modifier = Modifier
            .basicPressEffect(interactionSource = interactionSource)
            .pressScale(interactionSource = interactionSource)
            .cardShape(cornerRadius = 8.dp)
            .background(color = RColor.COMPONENT.color, shape = MaterialTheme.localShapes.shape_8dp)
            .width(96.dp)
            .height(72.dp)
            .clickable {
                // A tap on the card as a whole sends ImageSectionActionClicked. The 360 tile
                // inside has its own clickable that sends View360ImageActionClicked instead.
                actions(BpDpActions.ImageSectionActionClicked)
            },
    ) {
        ImageViewSection(
            imageList = imageList,
            is360ViewImageAvailable = is360ViewImageAvailable,
            image360ViewThumbnail = imageThumbnail360,
            clickAction = {
                actions(BpDpActions.View360ImageActionClicked)
            },
        )
    }
}

/**
 * size is the full list count and only matters for the "+N" label when isBottomRow is true.
 */
@Composable
fun TwoImagesRow(
    modifier: Modifier,
    isBottomRow: Boolean = false,
    image1: String,
    image2: String,
    size: Int,
) {
    // Row measures children in order. The first takes half the width, and the second fills what
    // remains after the gap. For example, 96 dp gives 48 dp, a 1 dp gap, then 47 dp.
    Row(
        horizontalArrangement = Arrangement.spacedBy(1.dp),
        verticalAlignment = Alignment.Top,
        modifier = modifier,
    ) {
        ImageThumbnailItem(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.5f)
                .fillMaxHeight(),
            image = image1,
            size = size,
        )

        // Only the second image of a bottom row can carry the overlay.
        ImageThumbnailItem(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            isLastImage = isBottomRow,
            image = image2,
            size = size,
        )
    }
}

/**
 * The whole Box is clickable, so taps anywhere on the tile, label included, run clickAction.
 */
@Composable
private fun Image360ViewThumbnailItem(
    modifier: Modifier = Modifier,
    imageContent: RContent? = null,
    clickAction: () -> Unit,
) {
    Box(
        modifier = modifier.clickable { clickAction() },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // With no thumbnail, only the label strip is drawn. With one, weight(1f) lets the
            // image take all height the label leaves.
            if (imageContent != null) {
                RImageView(
                    imageModel = imageContent,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    scale = ContentScale.FillBounds,
                )
            }

            RText(
                text = "View 360\u00b0",
                modifier = Modifier
                    .fillMaxWidth()
                    .background(RColor.INFOCONTAINER.color)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.localTypography.footnote_m,
            )
        }
    }
}

@Composable
private fun ImageThumbnailItem(
    modifier: Modifier = Modifier,
    isLastImage: Boolean = false,
    image: String = "",
    size: Int = 0,
    is360ImageViewContent: RContent? = null,
) {
    // A supplied RContent takes precedence; otherwise the string is wrapped as an image URL.
    val rContent = is360ImageViewContent ?: RContent(type = RContentType.IMAGE_URL, source = image)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        RImageView(
            modifier = Modifier.fillMaxSize(),
            imageModel = rContent,
            scale = ContentScale.FillBounds,
        )

        // The overlay is a 68% black scrim with white text, drawn after the image so it sits on
        // top and centred by the Box. For example, size 7 renders "+4".
        if (isLastImage) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = RColor.ALWAYSBLACK.color.copy(
                            alpha = 0.68f,
                        ),
                    ),
            )

            RText(
                text = "+${size - 3}",
                color = RColor.ALWAYSWHITE.color,
                style = MaterialTheme.localTypography.subhead_m,
            )
        }
    }
}

@Preview
@Composable
fun BpImages() {
}

@Composable
private fun ImageViewSection(
    imageList: List<GalleryData.GalleryItem>?,
    is360ViewImageAvailable: Boolean,
    image360ViewThumbnail: RContent? = null,
    clickAction: () -> Unit,
) {
    // The 360 tile replaces the grid completely, whatever imageList holds, and the early return
    // skips the size branches.
    if (is360ViewImageAvailable) {
        Image360ViewThumbnailItem(
            imageContent = image360ViewThumbnail,
            clickAction = clickAction,
        )
        return
    }

    // A null or empty list leaves the card showing only its background. Past this check, imageList
    // is smart-cast to non-null.
    if(imageList.isNullOrEmpty()) {return}

    // Sizes 1 to 4 have their own layouts. Anything larger shows only the first four items.
    when (imageList.size) {
        1 -> ImageThumbnailItem(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            image = imageList[0].thumbUrl,
            size = imageList.size,
        )

        // The two images are stacked vertically. The first takes half the height, and the second
        // fills the rest, e.g. 36 dp, a 1 dp gap, then 35 dp of the 72 dp card.
        2 -> {
            imageList.forEachIndexed { index, it ->
                ImageThumbnailItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(fraction = if (index == 0) 0.5f else 1f),
                    image = it.thumbUrl,
                    size = imageList.size,
                )
            }
        }

        // The first two images form a half-height top row, and the third fills the remaining
        // height at full width.
        3 -> {
            TwoImagesRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(fraction = 0.5f),
                image1 = imageList[0].thumbUrl,
                image2 = imageList[1].thumbUrl,
                size = imageList.size,

                )

            ImageThumbnailItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                image = imageList[2].thumbUrl,
                size = imageList.size,
            )
        }

        // isBottomRow keeps its default false, so four images get no count overlay.
        4 -> {
            TwoImagesRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(fraction = 0.5f),
                image1 = imageList[0].thumbUrl,
                image2 = imageList[1].thumbUrl,
                size = imageList.size,
            )

            TwoImagesRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                image1 = imageList[2].thumbUrl,
                image2 = imageList[3].thumbUrl,
                size = imageList.size,
            )
        }

        else -> {
            TwoImagesRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(fraction = 0.5f),
                image1 = imageList[0].thumbUrl,
                image2 = imageList[1].thumbUrl,
                size = imageList.size,
            )

            // This branch is reached only for five or more items, so isBottomRow is true and the
            // fourth thumbnail gets the "+N" overlay.
            TwoImagesRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                isBottomRow = imageList.size > 4,
                image1 = imageList[2].thumbUrl,
                image2 = imageList[3].thumbUrl,
                size = imageList.size,
            )
        }
    }
}
