/*
 * Renders the header above a group of search results in one of three ways. GroupHeaderUiItems
 * shows a streak header when params carries an operatorId. Otherwise, for a first item with
 * params, it shows SharedElementContainerView, which tweens an image from the bounds in params to
 * full width, headerHeight tall and square corners, then calls updateCount. Every other case draws
 * the image directly at those final bounds through SharedElementContainer, which also does the
 * drawing for the animated view. Loading, sizing and placement are handled by
 * SharedElementContainer.
 */
package com.lorralin.feature.srp.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.general.ProgrammeFeaturePositionParam
import com.lorralin.streaks.ui.components.srp.StreakSrpHeaderComponent
import kotlinx.coroutines.launch
import kotlin.math.max

@Composable
public fun GroupHeaderUiItems(
    position: Int = 0,
    headerImage: String,
    placeholderId: Int? = null,
    params: ProgrammeFeaturePositionParam? = null,
    contentScale: ContentScale = ContentScale.Fit,
    updateCount: () -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp

    val context = LocalContext.current
    Box(modifier = Modifier.testTag("SrpGrpHeaderUiId")) {
        // The operatorId branch wins even for position 0, so streak headers never animate.
        if (params?.operatorId != null) {
            Column(
                modifier = Modifier.fillMaxWidth().background(color = RColor.BACKGROUND.getColor())
            ) {
                StreakSrpHeaderComponent(
                    itemId = params.operatorId!!.toLong()
                )
                Spacer(Modifier.height(8.dp))
            }
        } else {
            // Only the first item animates from its initial position into the header
            if (params != null && position < 1){
                // updateCount runs only after the 500 ms expand tween completes, not on every
                // recomposition.
                SharedElementContainerView(
                    params = params,
                    expanded = true,
                    headerImage = headerImage,
                    placeholderId = placeholderId,
                    contentScale = contentScale,
                    onAnimationEnd = { updateCount() },
                )
            } else {
                // These arguments equal the animation's end state (zero offset, screen width,
                // headerHeight, no rounding), so animated and static headers finish in identical
                // bounds.
                SharedElementContainer(
                    offset = Offset.Zero,
                    width = screenWidthDp,
                    height = headerHeight,
                    cornerRadius = 0.dp,
                    headerImage = headerImage,
                    placeholderId = placeholderId,
                    contentScale = contentScale,
                )
            }
        }
    }
}

@Composable
public fun SharedElementContainer(
    modifier: Modifier = Modifier,
    offset: Offset,
    width: Dp,
    height: Dp,
    cornerRadius: Dp,
    headerImage: String,
    placeholderId: Int? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val density = LocalDensity.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    // The decode size is always screen width by headerHeight in pixels, whatever width and height
    // are passed in. For example, a 360 dp screen at density 2.0 gives a 720 x 300 pixel request.
    val widthPx = with(density) { screenWidthDp.toPx() }
    val heightPx = with(density) { headerHeight.toPx() }
    val headerImageBuilder = ImageRequest.Builder(LocalContext.current)
        .data(headerImage)
        .decoderFactory(SvgDecoder.Factory(false))
        .size(Size(widthPx.toInt(), heightPx.toInt()))
        .placeholder(placeholderId ?: 0)
        .error(placeholderId ?: 0)
    val headerImagePainter = rememberAsyncImagePainter(
        model = headerImageBuilder.build(),
        contentScale = contentScale,
    )
    // Negative offsets are clamped to 0 because Compose padding rejects negative values. An
    // offset.x of -12 px becomes 0 dp, so the image starts at the left edge.
    val offsetXDp = with(density) { max(0f, offset.x).toDp() }
    val ofsettYDp = with(density) { max(0f, offset.y).toDp() }
    // Position comes from padding rather than an offset modifier, and clipping follows size, so
    // the rounded corners apply to the sized image.
    Image(
        painter = headerImagePainter,
        contentDescription = null,
        modifier = modifier
            .padding(start = offsetXDp, top = ofsettYDp, end = 0.dp, bottom = 0.dp)
            .size(width = width, height = height)
            .clip(RoundedCornerShape(cornerRadius)),
        contentScale = contentScale,
    )
}

/**
 * This is the final header height for both the static and the animated paths.
 */
internal val headerHeight = 150.dp

// Animates the header image from its initial bounds and corner radius to full width
@Composable
public fun SharedElementContainerView(
    modifier: Modifier = Modifier,
    params: ProgrammeFeaturePositionParam,
    expanded: Boolean,
    headerImage: String,
    placeholderId: Int? = null,
    contentScale: ContentScale = ContentScale.Fit,
    onAnimationEnd: () -> Unit = {},
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    // The corners become square at 333 ms, before size and offset settle at 500 ms.
    val expandMs = 500
    val cornerAnimationMs = 333
    // When expanded, this starts at 0 so the tween runs 0 to 1. remember keeps the progress across
    // recompositions.
    val heightAnimation = remember {
        Animatable(initialValue = if (expanded) 0f else 1f)
    }
    val corneAnimation = remember {
        Animatable(initialValue = if (expanded) 0f else 1f)
    }
    // Keyed on expanded, so changing it restarts both tweens. The two launches run concurrently,
    // and onAnimationEnd waits only for the height tween.
    LaunchedEffect(expanded) {
        launch {
            heightAnimation.animateTo(
                targetValue = if (expanded) 1f else 0f,
                animationSpec = tween(durationMillis = expandMs),
            )
            onAnimationEnd.invoke()
        }
        launch {
            corneAnimation.animateTo(
                targetValue = if (expanded) 1f else 0f,
                animationSpec = tween(durationMillis = cornerAnimationMs),
            )
        }
    }
    // For example, an initialCornerRadius of 16 dp at fraction 0.5 gives 8 dp.
    val corneAnim = lerp(
        start = params.initialCornerRadius,
        stop = 0.dp,
        fraction = corneAnimation.value
    )
    // Width and height share heightAnimation. For example, an initialWidth of 100 dp on a 400 dp
    // screen at fraction 0.25 gives 175 dp.
    val widthAnim = lerp(
        start = params.initialWidth,
        stop = screenWidthDp,
        fraction = heightAnimation.value
    )
    val heightAnim = lerp(
        start = params.initialHeight,
        stop = headerHeight,
        fraction = heightAnimation.value
    )

    // The offset moves toward the top-left corner. An initialOffset of (200, 80) px at fraction
    // 0.5 gives (100, 40) px before conversion to dp.
    val offsetAnim = lerp(
        start = params.initialOffset,
        stop = Offset.Zero,
        fraction = heightAnimation.value
    )
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        SharedElementContainer(
            offset = offsetAnim,
            width = widthAnim,
            height = heightAnim,
            cornerRadius = corneAnim,
            headerImage = headerImage,
            placeholderId = placeholderId,
            contentScale = contentScale,
        )
    }
}
