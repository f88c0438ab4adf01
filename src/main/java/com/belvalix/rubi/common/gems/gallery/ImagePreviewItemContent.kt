package com.belvalix.rubi.common.gems.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Content for each individual item in the lazy list for image preview.
 *
 * @param data GalleryData.
 * @param actions Callback for click events of gallery ui.
 * @param onSizeChanged: Callback for image size change.
 */
internal class ImagePreviewItemContent(
    private val data: GalleryData,
    private val actions: (GalleryActions) -> Unit,
    private val onSizeChanged: (isImageFullHeight: Boolean) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside data.imageList, so the list must size its items from the same
        // imageList.
        val imageDetail = data.imageList[index]
        with(scope) {
            // fillParentMaxSize needs the LazyItemScope receiver and makes each item fill the list
            // viewport. The black background shows wherever the image leaves space.
            Box(modifier = Modifier
                .background(RColor.ALWAYSBLACK.color)
                .fillParentMaxSize()
            ) {
                // Only 360 images receive actions; other images report size changes instead.
                if (imageDetail.is360Img) {
                    Image360PreviewItem(imageUrl = imageDetail.detailUrl, actions = actions)
                } else {
                    ImagePreviewItem(
                        imageUrl = imageDetail.detailUrl,
                        onSizeChanged = onSizeChanged
                    )
                }
            }
        }
    }
}
