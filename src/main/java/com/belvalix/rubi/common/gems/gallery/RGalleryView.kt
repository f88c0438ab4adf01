/*
 * Builds a full-screen gallery on a black background: an optional top bar, a horizontally snapping
 * image pager, and a footer with a caption, a position counter and a strip of thumbnails. Zoom
 * state flows upward. ImagePreviewItem reports whether its scale is above 1 through onSizeChanged,
 * and RGalleryView keeps that flag in isZoomed and hides the top bar and footer while it is true.
 * User events flow outward as GalleryActions through the optional actions callback. highlightItem
 * sets the pager position, the counter and the thumbnail scroll, and each change of it clears
 * isZoomed.
 */
package com.belvalix.rubi.common.gems.gallery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDefaults
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable
import kotlin.math.roundToInt

/**
 * Footer under the pager. It shows the caption, then a black band holding the counter and the
 * thumbnail strip, and it passes the same highlightItem and actions down to the strip.
 */
@Composable
private fun FooterView(
    data: GalleryData,
    highlightItem: Int,
    actions: ((GalleryActions) -> Unit)? = null
) {
    Column(
        modifier = Modifier.padding(top = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caption is drawn only when description is non-null, so a null description leaves
        // just the band.
        data.description?.let {
            RText(
                text = it,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = RColor.ALWAYSWHITE.getColor(),
                style = MaterialTheme.localTypography.caption_r
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(RColor.ALWAYSBLACK.getColor())
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Turns the zero-based highlightItem into a one-based position. For example,
            // highlightItem 0 with 5 images shows "1 / 5". The value is not checked against the
            // list size.
            RText(
                text = "${highlightItem + 1} / ${data.imageList.size}",
                color = RColor.FULLWHITE.getColor(),
                style = MaterialTheme.localTypography.caption_m
            )
            ThumbnailPreview(
                data.imageList, highlightItem, actions
            )
        }

    }
}

/**
 * Stands in for a 360 image. It draws a bundled local drawable, blurred and covered by a 70% black
 * scrim, with a centred button on top. The image click and the button both emit OnImageClick with
 * imageUrl, and imageUrl itself is never loaded here.
 */
@Composable
fun Image360PreviewItem(
    imageUrl: String,
    actions: ((GalleryActions) -> Unit)? = null
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        RImageView(
            imageModel = RContent(
                RContentType.LOCAL_ID,
                com.belvalix.rubi.gems.common.R.drawable.three_sixty_bus_image
            ),
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    actions?.invoke(
                        GalleryActions.OnImageClick(imageUrl)
                    )
                }
                .blur(15.dp),
            scale = ContentScale.FillWidth
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(RColor.ALWAYSBLACK.getColor().copy(alpha = 0.7f))
        ) {
            RButton(
                modifier = Modifier
                    .align(Alignment.Center),
                buttonText = stringResource(R.string.view_three_sixty_img),
                colors = RButtonDefaults.buttonDefaultColors(
                    backgroundColor = RColor.COMPONENT,
                    contentColor = RColor.PRIMARYTEXT
                ),
                onClick = {
                    actions?.invoke(
                        GalleryActions.OnImageClick(imageUrl)
                    )
                },
            )
        }

    }
}

/**
 * Pager that shows one item per entry in imageList and snaps to items when flung.
 */
@Composable
fun ImagePreview(
    modifier: Modifier = Modifier,
    data: GalleryData,
    highlightItem: Int = 0,
    onSizeChanged: (Boolean) -> Unit,
    actions: ((GalleryActions) -> Unit)? = null
) {
    val state: LazyListState = rememberLazyListState()
    // derivedStateOf makes the effect below restart only when the first visible index changes, not
    // on every pixel of scroll offset.
    val currentVisibleItem = remember { derivedStateOf { state.firstVisibleItemIndex } }
    // Jumps without animation whenever highlightItem changes, including on the first composition.
    LaunchedEffect(highlightItem) { state.scrollToItem(highlightItem) }
    // Tells the caller which page is now first visible. It runs once for the starting index and
    // then again after each change of index.
    LaunchedEffect(currentVisibleItem.value) {
        actions?.invoke(GalleryActions.OnVisibleItemChanged(currentVisibleItem.value))
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state, flingBehavior = rememberSnapFlingBehavior(lazyListState = state)
        ) {
            items(data.imageList.size) {
                // The item content is built with actions defaulting to a no-op lambda and is then
                // invoked with the LazyItemScope and index.
                ImagePreviewItemContent(data, actions ?: {}, onSizeChanged)(this, it)
            }
        }

    }

}

/**
 * Single zoomable image that tells its parent whether it is currently zoomed in.
 */
@Composable
fun ImagePreviewItem(
    imageUrl: String,
    onSizeChanged: (Boolean) -> Unit
) {
    val zoomState = rememberZoomState()
    // Collapses the continuous zoom scale into a boolean. Recomposition then happens only when the
    // image crosses scale 1.
    val imageScale = remember { derivedStateOf { zoomState.scale > 1 } }
    // Called during composition on every recomposition of this item, not only when the value
    // changes. The receiver must therefore accept the same value again and again.
    onSizeChanged(imageScale.value)
    Box(modifier = Modifier.fillMaxSize()) {
        RImageView(
            imageModel = RContent(RContentType.IMAGE_URL, imageUrl),
            modifier = Modifier
                .zoomable(zoomState, enableOneFingerZoom = false, onTap = {})
                .fillMaxSize(),
            scale = ContentScale.Fit
        )
    }
}

/**
 * Entry point. It owns the zoom flag and shares it between the pager, which writes it, and the two
 * AnimatedVisibility blocks, which read it.
 */
@Composable
fun RGalleryView(
    data: GalleryData,
    highlightItem: Int = 0,
    actions: ((GalleryActions) -> Unit)? = null
) {
    var isZoomed by remember {
        mutableStateOf(false)
    }
    // Selecting a different image brings the top bar and footer back, even if the previous image
    // was left zoomed.
    LaunchedEffect(highlightItem) {
        isZoomed = false
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.ALWAYSBLACK.getColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        AnimatedVisibility(visible = !isZoomed) {
            RTopAppBar(
                dataProperties = RTopAppBarDataProperties(title = data.title),
                designProperties = RTopAppBarDesignProperties(),
                colors = RTopAppBarDefaults.topAppBarColors(
                    backgroundColor = RColor.ALWAYSBLACK,
                    titleContentColor = RColor.ALWAYSWHITE,
                    navigationIconContentColor = RColor.ALWAYSWHITE,
                ),
                actionProvider = RGalleryTopBarCallback(actions)
            )
        }
        // weight(1f, true) gives the pager all the height left after the top bar and footer. When
        // they animate out, the pager grows to fill the column.
        ImagePreview(
            modifier = Modifier
                .weight(1f, true),
            data = data,
            highlightItem = highlightItem,
            onSizeChanged = {
                isZoomed = it
            },
            actions = actions
        )

        AnimatedVisibility(visible = !isZoomed) {
            FooterView(data, highlightItem, actions)
        }
    }
}


/**
 * Thumbnail strip. Each entry is built from the full list and the highlighted index, so it can
 * mark which one is selected.
 */
@Composable
private fun ThumbnailPreview(
    list: List<GalleryData.GalleryItem>,
    highlightItem: Int,
    actions: ((GalleryActions) -> Unit)? = null
) {
    val state: LazyListState = rememberLazyListState()
    // This scope lives as long as the strip's composition and is handed to each thumbnail item.
    val scope = rememberCoroutineScope()
    // keep the highlighted thumbnail in view
    LaunchedEffect(highlightItem) {
        state.animateScrollToItem(highlightItem)
    }
    LazyRow(
        modifier = Modifier.wrapContentWidth(),
        state = state,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        items(list.size) { index ->
            ThumbnailPreviewItem(list, highlightItem, scope, actions)(this, index)
        }
    }
}


/**
 * Pan, pinch and rotate modifier. When isZoomEnabled is false it adds nothing, though the four
 * state values are still remembered.
 */
@Suppress("ComposableModifierFactory", "UnnecessaryComposedModifier")
private fun Modifier.enableZoom(
    isZoomEnabled: Boolean = false,
): Modifier = composed {

    // Inside composed, each element that uses this modifier gets its own rotation, zoom and
    // offsets.
    val rotation = remember { mutableStateOf(0f) }
    val zoom = remember { mutableStateOf(1f) }
    val offsetX = remember { mutableStateOf(0f) }
    val offsetY = remember { mutableStateOf(0f) }


    then(
        if (isZoomEnabled) Modifier
            .offset {
                IntOffset(
                    x = offsetX.value.roundToInt(),
                    y = offsetY.value.roundToInt()
                )
            }
            .graphicsLayer(
                scaleX = zoom.value,
                scaleY = zoom.value,
                rotationZ = rotation.value,
            )
            .pointerInput(Unit) {
                detectTransformGestures(
                    onGesture = { centroid, pan, gestureZoom, gestureRotate ->
                        zoom.value = if (zoom.value * gestureZoom < 1) 1f else zoom.value * gestureZoom
                        if (zoom.value == 1F) {
                            offsetX.value = 0f
                            offsetY.value = 0f
                        } else {
                            offsetX.value += pan.x
                            offsetY.value += pan.y
                        }
                        rotation.value += gestureRotate
                    }
                )
            } else Modifier
    )
}
