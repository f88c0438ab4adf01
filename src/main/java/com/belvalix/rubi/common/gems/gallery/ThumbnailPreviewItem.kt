/*
 * Draws one 80dp square thumbnail for the gallery's lazy thumbnail strip. The class holds the
 * whole item list, the selected index, a coroutine scope and an optional action callback, and
 * invoke is called once per lazy item with that item's index. The item whose index equals
 * highlightItem gets a 2dp primary-colour border. Tapping any thumbnail reports its index through
 * GalleryActions.OnVisibleItemChanged. 360 items show a local blurred placeholder under a dark
 * overlay with a 360 icon, and other items load their thumbUrl.
 */
package com.belvalix.rubi.common.gems.gallery

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.gems.common.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content for each individual thumbnail item in the lazy list of the gallery.
 *
 * @param imageList Gallery List.
 * @param highlightItem Index to highlight for the selected thumbnail item
 * @param coroutineScope CoroutineScope
 * @param actions click events listener for gallery actions
 */
internal class ThumbnailPreviewItem(
    private val imageList: List<GalleryData.GalleryItem>,
    private val highlightItem: Int,
    private val coroutineScope: CoroutineScope,
    private val actions: ((GalleryActions) -> Unit)?
) {

    /**
     * index comes from the lazy list and must be within imageList's bounds, since imageList[index]
     * throws for any other value.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val imageDetail = imageList[index]
        with(scope) {
            val initialModifier = Modifier.size(80.dp)
            // Only exact equality adds the border. With highlightItem = 2, only the third
            // thumbnail is bordered, and a value outside the list, such as -1, borders none.
            val highlighterModifier = if (index == highlightItem) {
                Modifier.border(
                    BorderStroke(2.dp, RColor.PRIMARY.color),
                    MaterialTheme.localShapes.shape_8dp
                )
            } else {
                // The empty Modifier leaves the chain unchanged, so unselected thumbnails get no
                // border.
                Modifier
            }
            // Clipped to the same 8dp theme shape as the highlight border.
            val modifier = initialModifier.then(highlighterModifier).clip(MaterialTheme.localShapes.shape_8dp)
                .background(RColor.FULLWHITE.color)
                .clickable {
                    // The callback runs in a coroutine started on coroutineScope, not directly in
                    // the click handler. When actions is null, the coroutine does nothing.
                    coroutineScope.launch {
                        actions?.invoke(GalleryActions.OnVisibleItemChanged(index))
                    }
                }
            Box(modifier = modifier) {
                // 360 items never read thumbUrl. They always show the same bundled drawable,
                // blurred by 4dp.
                if (imageDetail.is360Img) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        RImageView(
                            modifier = Modifier
                                .fillMaxSize()
                                .blur(4.dp),
                            imageModel = RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.three_sixty_bus_image
                            ),
                            scale = ContentScale.FillBounds
                        )
                        // Black at 60% alpha is drawn over the blurred placeholder, and the icon
                        // sits inside this overlay.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(RColor.ALWAYSBLACK.color.copy(alpha = 0.6F))
                        ) {
                            RImageView(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .align(Alignment.Center),
                                imageModel = RContent(
                                    type = RContentType.LOCAL_ID,
                                    source = R.drawable.three_sixty_icon
                                )
                            )
                        }
                    }
                } else {
                    // Crop fills the square and trims whatever spills over, so a wide or tall
                    // thumbnail keeps its aspect ratio without leaving gaps.
                    RImageView(
                        modifier = Modifier.fillMaxSize(),
                        imageModel = RContent(
                            type = RContentType.IMAGE_URL,
                            source = imageDetail.thumbUrl
                        ),
                        scale = ContentScale.Crop
                    )
                }
            }
        }
    }
}
