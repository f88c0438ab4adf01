/*
 * Shows a row of up to visibleCount gallery thumbnails that share one click callback.
 * HorizontalGalleryComponent chooses how many items to draw, measures the row to size each
 * thumbnail, and passes a per-item overlay flag down. GalleryThumbnailItem draws the cropped image
 * and, when flagged, a dark layer with a count or a custom label on top. The thumbnail width is
 * held in Compose state, so a new width from layout causes the row to recompose.
 */
package com.belvalix.rubi.bus.gems.srp.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.bus.gems.R
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun HorizontalGalleryComponent(
    imageList: List<GalleryData.GalleryItem>,
    visibleCount: Int = 2,
    totalCount: Int,
    overlayText: String?,
    clickCallBack: () -> Unit,
) {
    // The number drawn is the smaller of the list size and visibleCount, so a list of 5 with
    // visibleCount 2 draws 2, and a list of 1 draws 1.
    val count = if(imageList.size > visibleCount) visibleCount else imageList.size

    // The width starts at 95.dp and stays there unless the row holds at least visibleCount
    // thumbnails.
    var thumbnailWidth by remember { mutableStateOf(95.dp) }
    val density = LocalDensity.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { layoutCoordinates ->
                if(count >= visibleCount) {
                    val parentWidthPx = layoutCoordinates.size.width
                    // The 6.dp gaps between thumbnails are taken out of the row width before it is
                    // split evenly. For example, a 360dp row with visibleCount 2 gives (360 - 6) /
                    // 2 = 177dp per thumbnail.
                    thumbnailWidth = (with(density) { parentWidthPx.toDp() } - 6.dp * (visibleCount - 1)) / visibleCount
                }
            },
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        for (i in 0 until count) {
            val mediaUrl = imageList[i].detailUrl
            // Only the last drawn thumbnail gets the overlay, and only when totalCount is more
            // than visibleCount, which tells the user there are more images than are shown.
            val isLast = totalCount > visibleCount && i == count - 1

            GalleryThumbnailItem(
                showOverlay = isLast,
                totalCount = totalCount,
                imageUrl = mediaUrl,
                onClick = clickCallBack,
                thumbnailWidth = thumbnailWidth,
                visibleCount = visibleCount,
                overlayText = overlayText
            )
        }
    }
}

@Composable
private fun GalleryThumbnailItem(
    modifier: Modifier = Modifier,
    showOverlay: Boolean = false,
    totalCount: Int,
    imageUrl: String?,
    visibleCount: Int,
    thumbnailWidth: Dp,
    overlayText: String?,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        RImageView(
            imageModel = RContent(
                type = RContentType.IMAGE_URL,
                source = imageUrl,
                placeHolderDrawable = R.drawable.bus_image_placeholder
            ),
            modifier = Modifier
                .height(52.dp)
                .width(thumbnailWidth)
                .clip(MaterialTheme.localShapes.shape_8dp)
                .fillMaxSize()
                .clickable(onClick = onClick),
            scale = ContentScale.Crop
        )

        // The overlay box matches the image's height, width and clip shape, so it exactly covers
        // the thumbnail.
        if (showOverlay) {
            Box(
                modifier = Modifier
                    .height(52.dp)
                    .width(thumbnailWidth)
                    .clip(MaterialTheme.localShapes.shape_8dp)
                    .fillMaxSize()
                    .background(RColor.ALWAYSBLACK.color.copy(alpha = 0.68f))
            )
            RText(
                text = overlayText ?: "+${totalCount - visibleCount}",
                color = RColor.ALWAYSWHITE.color, // Whitetext above darkoverlay
                style = MaterialTheme.localTypography.footnote_m,
                textAlign = TextAlign.Center
            )
        }
    }
}
