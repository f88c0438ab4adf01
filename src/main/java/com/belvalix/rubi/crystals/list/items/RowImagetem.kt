/*
 * Draws the leading picture of a list row in one of several fixed shapes and sizes. Each wrapper
 * turns the content type and model into an RContent and hands it to RImageView. RowIcon picks the
 * wrapper from a RowImageType and adds a gap after it, but the wrappers can also be called
 * directly. Every wrapper draws nothing when the type or model is null, so callers can pass
 * optional data unchecked.
 */
package com.belvalix.rubi.crystals.list.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.LocalThemeColor
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Appends a 40dp size and a circular clip after the caller's modifier, so the image is cut to a
 * circle of that square.
 */
@Composable
fun CircularContent(
    type: RContentType?,
    model: Any?,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
) {
    if (type != null && model != null) {
        RImageView(
            imageModel = RContent(type, model, scale),
            modifier = modifier
                .size(40.dp)
                .clip(CircleShape),
            scale = scale,
        )
    }
}

/**
 * The tint defaults to LocalThemeColor.current, which is read from the composition at call time.
 * It is always passed to RImageView as a concrete color.
 */
@Composable
fun IconContent(
    type: RContentType?,
    model: Any?,
    modifier: Modifier = Modifier,
    color: RColor = LocalThemeColor.current,
    scale: ContentScale = ContentScale.Fit,
) {
    if (type != null && model != null) {
        RImageView(
            imageModel = RContent(type, model, scale),
            modifier = modifier.size(24.dp),
            color = color.getColor(),
            scale = scale
        )
    }
}

@Composable
fun ImageContent(
    type: RContentType?,
    model: Any?,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
) {
    if (type != null && model != null) {
        RImageView(
            imageModel = RContent(type, model, scale),
            modifier = modifier.size(56.dp),
            scale = scale
        )
    }
}

/**
 * Unlike IconContent, the color is nullable with no default. A null color is passed on as a null
 * tint rather than replaced by the theme color.
 */
@Composable
fun LocalImageContent(
    type: RContentType?,
    model: Any?,
    modifier: Modifier = Modifier,
    color: RColor?,
    scale: ContentScale = ContentScale.Fit,
) {
    if (type != null && model != null) {
        RImageView(
            imageModel = RContent(type, model, scale),
            modifier = modifier.size(24.dp),
            color = color?.getColor(),
            scale = scale
        )
    }
}

@Composable
fun RoundedEdgesContent(
    type: RContentType?,
    model: Any?,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
) {
    // Here RContent is built from type and model only, so scale reaches RImageView alone and not
    // the content object.
    if (type != null && model != null) {
        RImageView(
            imageModel = RContent(type, model),
            modifier = modifier
                .size(56.dp)
                .clip(MaterialTheme.shapes.medium),
            scale = scale
        )
    }
}

@Composable
fun RoundedEdgesWithBackgroundColorContent(
    type: RContentType?,
    model: Any?,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
    color: RColor = RColor.TRANSPARENT,
) {
    if (type != null && model != null) {
        // The clip comes before the background, so the color fills only the rounded 56dp shape.
        // The Box centers the image inside it.
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier
                .size(56.dp)
                .clip(MaterialTheme.shapes.medium)
                .background(color = color.getColor())
        ) {
            // The inner image gets no size of its own, only the same rounded clip. A smaller image
            // therefore shows the background color around it.
            RImageView(
                imageModel = RContent(type, model),
                modifier = Modifier.clip(MaterialTheme.shapes.medium),
                scale = scale
            )
        }
    }
}

@Composable
fun RowIcon(
    type: RContentType?,
    model: Any?,
    rowIconType: RowImageType,
    modifier: Modifier = Modifier,
    color: RColor? = null,
    scale: ContentScale = ContentScale.Fit,
    backgroundColor: RColor = RColor.TRANSPARENT,
) {
    // NONE is rejected here so that neither an image nor the trailing spacer is emitted. As a
    // result, the NONE branch below is never reached.
    if (type != null && model != null && rowIconType != RowImageType.NONE) {
        when (rowIconType) {
            RowImageType.IMAGE -> ImageContent(
                type = type,
                model = model,
                modifier = modifier,
                scale = scale,
            )

            RowImageType.CIRCULAR -> CircularContent(
                type = type,
                model = model,
                modifier = modifier,
                scale = scale,
            )

            // A null color falls back to the theme color for icons. LOCAL_ID, by contrast, keeps
            // the null.
            RowImageType.ICON -> IconContent(
                type = type,
                model = model,
                modifier = modifier,
                color = color ?: LocalThemeColor.current,
                scale = scale,
            )

            RowImageType.VIDEO_THUMBNAIL -> VideoIconContent(
                type = type,
                model = model,
                modifier = modifier,
                scale = scale,
            )

            RowImageType.ROUNDED_EDGES -> RoundedEdgesContent(
                type = type,
                model = model,
                modifier = modifier,
                scale = scale,
            )

            // backgroundColor is read only by this branch. For every other type it is ignored.
            RowImageType.ROUNDED_EDGES_WITH_BG_COLOR -> RoundedEdgesWithBackgroundColorContent(
                type = type,
                model = model,
                modifier = modifier,
                scale = scale,
                color = backgroundColor
            )

            RowImageType.LOCAL_ID -> LocalImageContent(
                type = type,
                model = model,
                modifier = modifier,
                color = color,
                scale = scale,
            )

            RowImageType.NONE -> {}
        }

        // A 16dp gap separates the image from the rest of the row. It is added only after the null
        // and NONE checks pass, so an empty row gets no stray indent.
        Spacer(Modifier.width(16.dp))
    }
}

@Composable
fun VideoIconContent(
    type: RContentType?,
    model: Any?,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
) {
    // The video frame is a fixed 114dp by 64dp rectangle with no clip.
    if (type != null && model != null) {
        RImageView(
            imageModel = RContent(type, model, scale),
            modifier = modifier
                .height(64.dp)
                .width(114.dp),
            scale = scale
        )
    }
}
