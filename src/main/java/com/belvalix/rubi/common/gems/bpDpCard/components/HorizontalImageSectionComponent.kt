/*
 * Shows up to maxCount gallery images as equal-width 56dp cards in one row, and every card runs
 * the same click callback. When the list holds more images than are shown, the last visible card
 * gets a dark overlay labelled with how many were left out. HorizontalImageSectionComponent picks
 * how many cards to draw and which one is last. ImageThumbnailItem draws the image and, for that
 * last card only, the overlay and its count.
 */
package com.belvalix.rubi.common.gems.bpDpCard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun HorizontalImageSectionComponent(
    imageList: List<GalleryData.GalleryItem>,
    maxCount: Int = 2,
    clickCallBack: () -> Unit
) {

    // A single remembered source is passed to every card's cardBaseContainer, so all cards share
    // one interaction state that survives recomposition.
    val interactionsource = remember { MutableInteractionSource() }

    // Clamps the count to maxCount: 5 images with maxCount 2 gives 2, 1 image gives 1, and an
    // empty list gives 0, which leaves the row empty.
    val showItems = if (imageList.size > maxCount) maxCount else imageList.size

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        // Each card takes weight(1f), so the shown cards split the width equally and a single
        // image fills the whole row.
        for (i in 0 until showItems) {

            Column(
                modifier = Modifier
                    .cardBaseContainer(interactionSource = interactionsource)
                    .background(
                        RColor.COMPONENT.color,
                        MaterialTheme.localShapes.shape_8dp
                    )
                    .weight(1f)
                    .height(56.dp)
                    .clickable {
                        // No index is passed, so the caller cannot tell which thumbnail was
                        // tapped.
                        clickCallBack()
                    },
                verticalArrangement = Arrangement.Top
            ) {
                // True only for the final shown card, and only when some images were left out:
                // with 5 images and maxCount 2, index 1 gets the overlay.
                ImageThumbnailItem(
                    isLastImage = imageList.size > showItems && i == showItems - 1,
                    size = imageList.size,
                    image = imageList[i].detailUrl,
                    maxCount = maxCount
                )
            }

        }
    }
}

@Composable
fun ImageThumbnailItem(
    isLastImage: Boolean = false,
    size: Int,
    image: String,
    maxCount: Int
) {

    Box(contentAlignment = androidx.compose.ui.Alignment.Center) {
        // FillBounds stretches the image to the card's bounds without keeping its aspect ratio.
        RImageView(
            imageModel = RContent(RContentType.IMAGE_URL, image),
            modifier = Modifier
                .fillMaxSize(),
            scale = ContentScale.FillBounds,
        )
        // The overlay and label come after the image in the Box, so they are drawn on top of it.
        if (isLastImage) {
            // Darkened overlay showing how many images are not displayed
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(RColor.ALWAYSBLACK.color.copy(0.68f))
            )
            // The count is the total minus maxCount: 5 images with maxCount 2 shows "+3". This
            // matches the hidden count because the overlay only appears when showItems equals
            // maxCount.
            RText(
                text = "+${size - maxCount}",
                color = RColor.ALWAYSWHITE.color,
                style = MaterialTheme.localTypography.caption_b
            )
        }
    }

}


@Preview
@Composable
fun Test() {
}
