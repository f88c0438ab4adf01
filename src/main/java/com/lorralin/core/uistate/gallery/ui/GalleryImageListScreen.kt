/*
 * Shows a gallery's images as a vertical list of fixed-height tiles under a top app bar, and turns
 * taps into navigation actions passed to the supplied dispatch callback. The list scrolls to the
 * requested index whenever that index changes. Tapping a tile sends OpenGalleryScreen with the
 * tapped position and the same gallery data, while the app bar's navigation item sends
 * CloseGalleryListScreen. The only state held here is the list's scroll state.
 */
package com.lorralin.core.uistate.gallery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.gallery.GalleryActions
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.common.gems.gallery.Image360PreviewItem
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.uistate.gallery.entities.actions.GalleryNavigationAction

@Composable
fun GalleryImageListScreen(
    index: Int,
    galleryData: GalleryData,
    dispatch: (Action) -> Unit
) {
    val listState = rememberLazyListState()
    // Keyed on index, so the scroll runs on first composition and again only when a new index
    // arrives; recompositions with the same index leave the user's own scrolling alone, e.g. index
    // 3 animates item 3 to the top once.
    LaunchedEffect(index) { listState.animateScrollToItem(index) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the navigation item is handled; any other app bar action is ignored.
        RTopAppBar(
            dataProperties = RTopAppBarDataProperties(
                title = galleryData.title
            ),
            actionProvider = {
                if (it is RTopAppBarActions.NavigationItemClicked)
                    dispatch(GalleryNavigationAction.CloseGalleryListScreen)
            }
        )
        val images = galleryData.imageList
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(RColor.COMPONENT.color),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            state = listState,
        ) {
            // This lambda's index shadows the function parameter, so below it means the tile's
            // position in imageList, not the initial scroll target.
            itemsIndexed(images) { index, item ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp)
                        .clickable {
                            dispatch(GalleryNavigationAction.OpenGalleryScreen(index, galleryData))
                        }
                ) {
                    // A 360 image gets its own preview, which reports clicks through
                    // GalleryActions; its OnImageClick sends the same OpenGalleryScreen action as
                    // the tile, so both routes open the gallery at this position.
                    if (item.is360Img)
                        Image360PreviewItem(
                            imageUrl = item.detailUrl,
                            actions = {
                                if (it is GalleryActions.OnImageClick) dispatch(
                                    GalleryNavigationAction.OpenGalleryScreen(
                                        index,
                                        galleryData
                                    )
                                )
                            }
                        )
                    else {

                        // Other images load detailUrl as a URL image, cropped to fill the 220 dp
                        // tile.
                        val rContent = RContent(RContentType.IMAGE_URL, item.detailUrl)
                        RImageView(
                            imageModel = rContent,
                            modifier = Modifier.fillMaxSize(),
                            scale = ContentScale.Crop
                        )
                    }
                }
            }
        }
    }
}
