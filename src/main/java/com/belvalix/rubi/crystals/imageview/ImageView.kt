/*
 * Compose helpers that turn an image source (a drawable id, a URL, an ImageVector or a Lottie
 * source) into something drawn on screen. The drawable, URL and vector loaders each build a
 * Painter and hand it to RImage, a thin wrapper over Compose's Image. For these loaders a non-null
 * color becomes a SrcIn tint filter. RImageView reads the content model's type and routes its
 * untyped source, cast or converted to a string, to the matching loader or to a Lottie composable.
 * contentScaleProvider maps the project's scale enum onto Compose's ContentScale.
 */
package com.belvalix.rubi.crystals.imageview

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.belvalix.rubi.crystals.lottie.LottieAsRAW
import com.belvalix.rubi.crystals.lottie.LottieAsRawJson
import com.belvalix.rubi.crystals.lottie.LottieWithURL
import com.belvalix.rubi.crystals.lottie.LottieWithURLV2
import com.belvalix.rubi.ions.ui.theme.color.LocalThemeColor

/**
 * Unlike the other loaders, a null color does not leave the icon untinted: it falls back to the
 * color from LocalThemeColor, so this path always passes a tint.
 */
@Composable
fun LoadIconFromDrawable(
    modifier: Modifier = Modifier,
    resId: Int,
    contentDescription: String? = "",
    color: Color? = null
) {
    val icon = painterResource(id = resId)
    val resolvedColor = color ?: LocalThemeColor.current.getColor()

    RIconTinted(
        modifier = modifier,
        painter = icon,
        contentDescription = contentDescription,
        tint = resolvedColor
    )
}
/**
 * Loads a drawable resource with painterResource. A null color means no ColorFilter, so the
 * drawable keeps its own colours.
 */
@Composable
fun LoadImageWithDrawable(
    resId: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.None,
    color: Color? = null,
    align: Alignment = Alignment.Center
) {
    val imageContent = painterResource(id = resId)
    RImage(
        imageContent,
        contentDescription,
        modifier,
        alignment = align,
        scale,
        colorFilter =  color?.let {
            // With SrcIn the tint shows only where the image has pixels, so the shape and alpha
            // are kept while the original colours are replaced by the tint.
            ColorFilter.tint(it, blendMode = BlendMode.SrcIn)
        }
    )

}
/**
 * Loads a remote image through Coil's async painter and reports each request lifecycle callback to
 * onAction as an ImageViewActions value.
 */
@Composable
fun LoadImageWithURL(
    modifier: Modifier = Modifier,
    url: String,
    align: Alignment = Alignment.Center,
    contentDescription: String?,
    scale: ContentScale = ContentScale.None,
    color: Color? = null,
    onAction: ((ImageViewActions) -> Unit)? = null,
    errorDrawable: Int = 0,
    placeHolderDrawable: Int = 0
) {
    val context = LocalContext.current
    // The SVG decoder factory is added so that SVG sources can be decoded as well as the formats
    // Coil decodes by default.
    val imageContent = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(url).decoderFactory(
                SvgDecoder.Factory()
            )
            .error(errorDrawable)
            .placeholder(placeHolderDrawable)
            .listener(
                object : ImageRequest.Listener {
                    // The listener is installed even when onAction is null. In that case each
                    // callback does nothing.
                    override fun onStart(request: ImageRequest) {
                        onAction?.invoke(ImageViewActions.OnStart)
                    }

                    override fun onCancel(request: ImageRequest) {
                        onAction?.invoke(ImageViewActions.OnCancel)
                    }

                    // The ErrorResult is dropped. Callers learn only that an error happened, not
                    // its cause.
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        onAction?.invoke(ImageViewActions.OnError)
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        onAction?.invoke(ImageViewActions.OnSuccess)
                    }
                }
            )
            .build()
    )
    RImage(
        imageContent,
        contentDescription,
        modifier,
        alignment = align,
        scale,
        colorFilter = color?.let {
            ColorFilter.tint(it, blendMode = BlendMode.SrcIn)
        }
    )
}

/**
 * Same flow as the drawable loader, but the painter comes from an in-memory ImageVector instead of
 * a resource id.
 */
@Composable
fun LoadImageWithVector(
    img: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.None,
    color: Color? = null,
    align: Alignment = Alignment.Center
) {
    val imageContent = rememberVectorPainter(img)
    RImage(
        imageContent,
        contentDescription,
        modifier,
        alignment = align,
        scale,
        colorFilter =  color?.let {
            ColorFilter.tint(it, blendMode = BlendMode.SrcIn)
        }
    )
}


/**
 * Passes its arguments positionally in the order of Image's parameters. The default scale is None,
 * not the Fit that Image itself defaults to, so images are drawn at their intrinsic size unless
 * told otherwise.
 */
@Composable
fun RImage(
    painter: Painter, contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.None,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null
) {
    Image(
        painter, contentDescription,
        modifier, alignment, scale, alpha, colorFilter
    )
}

/**
 * Picks a loader from imageModel.type. contentDescription reaches only the two URL branches:
 * LOCAL_ID and VECTOR pass an empty string, and ICON uses the loader's default.
 */
@Composable
fun RImageView(
    imageModel: RContent,
    modifier: Modifier = Modifier, contentDescription: String? = "",
    scale: ContentScale = ContentScale.None,
    color: Color? = null,
    speed: Float = 1f,
    isLooping: Boolean = false,
    isPlayEnabled: ()-> Boolean = {true},
    onPlayStateChange: (Boolean) -> Unit = {},
    iterations: Int = 1,
    onImageAction: ((ImageViewActions) -> Unit)? = null,
    onLottieAction: ((LottieActions)-> Unit)? = null
) {
    // Types not listed here fall through to the else branch, which draws nothing.
    when (imageModel.type) {
        // The caller's scale is used here, but alignment and the error and placeholder drawables
        // come from the model.
        RContentType.IMAGE_URL -> {
            LoadImageWithURL(
                modifier, imageModel.source.toString(),
                imageModel.alignment, contentDescription, scale, color, onAction = onImageAction,
                errorDrawable = imageModel.errorDrawable,
                placeHolderDrawable = imageModel.placeHolderDrawable
            )
        }
        // Only this branch forwards onLottieAction. The other Lottie branches report
        // through onPlayStateChange instead.
        RContentType.LOTTIE_V2 -> {

            LottieWithURLV2(
                modifier, imageModel.source.toString(), speed,
                iterations, scale, color, imageModel.cacheKey,
                isPlaying = isPlayEnabled, onEvent = onLottieAction)


        }
        // Unlike LOTTIE_V2, speed is not forwarded, and playback is reported through
        // onPlayStateChange.
        RContentType.LOTTIE -> {
            LottieWithURL(
                modifier, imageModel.source.toString(),
                iterations = iterations,
                scale = scale, color = color,
                cacheKey = imageModel.cacheKey,
                isPlaying = isPlayEnabled,
                onProgressValue = onPlayStateChange
            )
        }
        // The as-cast throws ClassCastException if the model's source is not an Int. The same
        // holds for the other casting branches with their target types.
        RContentType.LOCAL_ID -> {
            LoadImageWithDrawable(
                imageModel.source as Int,
                "", modifier, scale, color, imageModel.alignment
            )
        }
        RContentType.VECTOR -> {
            LoadImageWithVector(
                imageModel.source as ImageVector,
                "", modifier, scale, color, imageModel.alignment
            )
        }
        RContentType.ICON -> {
            LoadIconFromDrawable(
                modifier = modifier, resId = imageModel.source as Int,
                color = color
            )
        }
        // Scale comes from the model's scaleType, not the scale parameter. Color.Unspecified is
        // turned into null so that no tint filter is built from it. No onAction or drawables are
        // passed, so the defaults apply.
        RContentType.ICON_URL -> {
            LoadImageWithURL(
                modifier, imageModel.source.toString(),
                imageModel.alignment, contentDescription, imageModel.scaleType,
                color = if (color == Color.Unspecified) null else color
            )
        }
        RContentType.LOTTIE_RAW -> {
            LottieAsRAW(
                imageModel.source as Int, iterations = iterations,
                modifier = modifier,
                scale = scale, color = color,
                cacheKey = imageModel.cacheKey,
                onProgressValue = onPlayStateChange,
                isPlaying = isPlayEnabled
            )
        }
        // Iterations and scale are read from the model (animIteration, scaleType), so the caller's
        // iterations and scale arguments have no effect on this branch.
        RContentType.LOTTIE_RAW_JSON -> {
            LottieAsRawJson(
                res = imageModel.source as String,
                modifier = modifier,
                iterations = imageModel.animIteration,
                scale = imageModel.scaleType,
                color = color,
                cacheKey = imageModel.cacheKey,
                onProgressValue = onPlayStateChange,
                isPlaying = isPlayEnabled
            )
        }
        else -> {}
    }
}

/**
 * Maps each RImageContentScale value to the ContentScale of the same name. The when has no else
 * and is used as a value, so it must cover every case: an added enum value will not compile until
 * it is mapped here.
 */
fun contentScaleProvider(type: RImageContentScale): ContentScale {
    return when (type) {
        RImageContentScale.Crop -> {
            ContentScale.Crop
        }

        RImageContentScale.FillBounds -> {
            ContentScale.FillBounds
        }

        RImageContentScale.FillHeight -> {
            ContentScale.FillHeight
        }

        RImageContentScale.None -> {
            ContentScale.None
        }

        RImageContentScale.Fit -> {
            ContentScale.Fit
        }

        RImageContentScale.Inside -> {
            ContentScale.Inside
        }

        RImageContentScale.FillWidth -> {
            ContentScale.FillWidth
        }
    }
}
