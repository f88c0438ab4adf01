/*
 * Composable wrappers around the Lottie Compose library that load an animation from an asset, a
 * file, a raw resource, a content URI, a JSON string or a URL. Every entry point builds a
 * LottieCompositionSpec and hands it to Lottie or LottieV2. Both of these tint all layers through
 * a remembered dynamic color property and load the composition under a cache key. Both then drive
 * a remembered animatable from launched effects and feed its progress to LottieAnimation. Lottie
 * reports when a single-iteration run finishes. LottieV2 validates its inputs, restarts when the
 * composition, play state or speed change, and emits OnSuccess once loading succeeds.
 */
package com.belvalix.rubi.crystals.lottie

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.airbnb.lottie.compose.resetToBeginning
import com.belvalix.rubi.crystals.imageview.LottieActions
import com.belvalix.rubi.crystals.lottie.LottieUtils.DEFAULT_MODIFIER

/**
 * Plays or rewinds the animation depending on isPlaying, which is read only during composition, so
 * a change takes effect on the next recomposition. It calls onProgressValue only when iterations
 * is 1.
 */
@Composable
fun Lottie(
    modifier: Modifier = DEFAULT_MODIFIER,
    speed: Float = 1.0f,
    lottieSpecJson: LottieCompositionSpec,
    iterations: Int = LottieConstants.IterateForever,
    contentScale: ContentScale,
    color: Color? = null,
    cacheKey: String? = "__LottieInternalDefaultCacheKey__",
    onProgressValue: (Boolean) -> Unit = {},
    isPlaying: () -> Boolean = { true }
) {
    // The "**" key path matches every layer, so a non-null color tints the whole animation.
    val properties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = color?.toArgb(),
            keyPath = arrayOf("**")
        )
    )
    // A null cacheKey is replaced by the default string, so the composition is always cached under
    // a non-null key.
    val result = rememberLottieComposition(
        spec = lottieSpecJson, cacheKey = cacheKey ?: "__LottieInternalDefaultCacheKey__"
    )

    val lottieAnimatable = rememberLottieAnimatable()

    // The two branches hold separate effects, so flipping isPlaying cancels one coroutine and
    // starts the other.
    if (isPlaying()){
        // Keyed on the composition, so the effect runs once while loading and again with the
        // loaded composition, starting each time from iteration 1.
        LaunchedEffect(key1 = result.value) {
            lottieAnimatable.animate(
                composition = result.value,
                iteration = 1,
                iterations = iterations,
                speed = speed
            )
        }
    }else{
        LaunchedEffect(key1 = result.value) {
            lottieAnimatable.resetToBeginning()
        }
    }

    // derivedStateOf turns per-frame progress into a flag that changes only when progress reaches
    // or leaves 1.0. For example, going from 0.4 to 0.9 leaves it false, and reaching 1.0 makes it
    // true.
    val isDone by remember {
        derivedStateOf {
            lottieAnimatable.progress == 1.0f
        }
    }

    // This also runs on first composition, so a one-iteration animation first reports false and
    // then reports true when it completes.
    LaunchedEffect(key1 = isDone) {
        if (iterations == 1) {
            onProgressValue(isDone)
        }
    }

    // Progress is passed as a lambda, so LottieAnimation reads the moving value itself instead of
    // this function reading it on every frame.
    LottieAnimation(
        composition = result.value,
        progress = { lottieAnimatable.progress },
        modifier = modifier,
        dynamicProperties = properties,
        contentScale = contentScale
    )

}

/**
 * Loads by asset name and leaves tint, cache key, callback and play state at Lottie's defaults.
 */
@Composable
fun LottieAsAsset(
    res: String,
    speed: Float = 1.0f,
    modifier: Modifier = DEFAULT_MODIFIER,
    iterations: Int = LottieConstants.IterateForever,
    scale: ContentScale = ContentScale.None
) {
    Lottie(
        modifier = modifier,
        speed = speed,
        lottieSpecJson = LottieCompositionSpec.Asset(res),
        iterations = iterations,
        contentScale = scale
    )
}

/**
 * Loads from a file path with the same defaults as LottieAsAsset.
 */
@Composable
fun LottieAsFile(
    file: String,
    speed: Float = 1.0f,
    modifier: Modifier = DEFAULT_MODIFIER,
    iterations: Int = LottieConstants.IterateForever,
    scale: ContentScale = ContentScale.None
) {
    Lottie(
        modifier = modifier,
        speed = speed,
        lottieSpecJson = LottieCompositionSpec.File(file),
        iterations = iterations,
        contentScale = scale
    )
}

/**
 * Loads a raw resource id and forwards every option Lottie accepts.
 */
@Composable
fun LottieAsRAW(
    res: Int,
    speed: Float = 1.0f,
    modifier: Modifier = DEFAULT_MODIFIER,
    iterations: Int = LottieConstants.IterateForever,
    scale: ContentScale = ContentScale.None,
    color: Color? = null,
    cacheKey: String? = null,
    onProgressValue: (Boolean) -> Unit = {},
    isPlaying: () -> Boolean = { true }
) {
    Lottie(
        modifier = modifier,
        speed = speed,
        lottieSpecJson = LottieCompositionSpec.RawRes(res),
        iterations = iterations,
        contentScale = scale,
        color = color,
        cacheKey = cacheKey,
        onProgressValue = onProgressValue,
        isPlaying = isPlaying
    )
}

/**
 * Loads the animation JSON through a content provider URI.
 */
@Composable
fun LottieAsRawJson(
    uri: Uri,
    speed: Float = 1.0f,
    modifier: Modifier = DEFAULT_MODIFIER,
    iterations: Int = LottieConstants.IterateForever,
    scale: ContentScale = ContentScale.None
) {
    Lottie(
        modifier = modifier,
        speed = speed,
        lottieSpecJson = LottieCompositionSpec.ContentProvider(uri),
        iterations = iterations,
        contentScale = scale
    )
}

/**
 * Takes the animation JSON text itself. Unlike the other wrappers, it defaults to a plain Modifier
 * rather than DEFAULT_MODIFIER.
 */
@Composable
fun LottieAsRawJson(
    res: String,
    speed: Float = 1.0f,
    modifier: Modifier = Modifier,
    iterations: Int = LottieConstants.IterateForever,
    scale: ContentScale = ContentScale.None,
    cacheKey: String? = null,
    color: Color? = null,
    onProgressValue: (Boolean) -> Unit = {},
    isPlaying: () -> Boolean = { true }
) {
    Lottie(
        modifier = modifier,
        speed = speed,
        lottieSpecJson = LottieCompositionSpec.JsonString(res),
        iterations = iterations,
        contentScale = scale,
        color = color,
        cacheKey = cacheKey,
        onProgressValue = onProgressValue,
        isPlaying = isPlaying
    )
}

/**
 * Can pause instead of rewind when resetWhenStopped is false, and rewinds on demand through
 * shouldReset.
 */
@Composable
fun LottieV2(
    modifier: Modifier = DEFAULT_MODIFIER,
    speed: Float = 1.0f,
    lottieSpecJson: LottieCompositionSpec,
    iterations: Int = LottieConstants.IterateForever,
    contentScale: ContentScale,
    color: Color? = null,
    resetWhenStopped: Boolean = true,
    cacheKey: String? = "__LottieInternalDefaultCacheKey__",
    isPlaying: () -> Boolean = { true },
    shouldReset: Boolean = false,
    onEvent: ((LottieActions) -> Unit)? = null
) {
    val properties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = color?.toArgb(),
            keyPath = arrayOf("**")
        )
    )

    // The cacheKey is passed through unchanged, so null reaches rememberLottieComposition here.
    val result = rememberLottieComposition(
        spec = lottieSpecJson, cacheKey = cacheKey
    )

    // This throws IllegalArgumentException during composition for 0 or negative values, while
    // IterateForever passes.
    require(iterations > 0) { "Iterations must be a positive number ($iterations)." }

    // Negative speeds pass this check; only NaN and infinities throw.
    require(!speed.isInfinite() && !speed.isNaN()) { "Speed must be a finite number. It is $speed." }

    val lottieAnimatable = rememberLottieAnimatable()

    // Keyed on the flag's value, so a rewind happens on first composition and on every change in
    // either direction, true to false as well as false to true.
    LaunchedEffect(key1 = shouldReset) {
        lottieAnimatable.resetToBeginning()
    }

    // Any change to the composition, the play state or the speed cancels the running animate call
    // and relaunches this block.
    LaunchedEffect(
        key1 = result.value,
        key2 = isPlaying(),
        key3 = speed,
    ) {
        // When stopped, the animation rewinds only if resetWhenStopped is set; otherwise the
        // current frame stays.
        if (!isPlaying() && resetWhenStopped) {
            lottieAnimatable.resetToBeginning()
        }

        if (!isPlaying()) return@LaunchedEffect

        // Starting from the current progress lets a pause resume where it left off, while a
        // preceding reset makes it start at 0.
        lottieAnimatable.animate(
            composition = result.value,
            clipSpec = null,
            initialProgress = lottieAnimatable.progress,
            iterations = iterations,
            speed = speed,
        )
    }

    // OnSuccess is sent once a non-null composition arrives; while loading, or if the result stays
    // null, no event is sent.
    LaunchedEffect(key1 = result.value) {
        result.value?.let { composition ->
            onEvent?.invoke(LottieActions.OnSuccess)
        }
    }

    LottieAnimation(
        composition = result.value,
        progress = { lottieAnimatable.value },
        modifier = modifier,
        dynamicProperties = properties,
        contentScale = contentScale
    )
}

/**
 * Streams from a URL through Lottie and stretches the animation to fill its bounds by default.
 */
@Composable
fun LottieWithURL(
    modifier: Modifier = DEFAULT_MODIFIER,
    url: String,
    speed: Float = 1.0f,
    iterations: Int = LottieConstants.IterateForever,
    scale: ContentScale = ContentScale.FillBounds,
    color: Color? = null,
    cacheKey: String? = null,
    onProgressValue: (Boolean) -> Unit = {},
    isPlaying: () -> Boolean = { true }
) {
    Lottie(
        modifier = modifier,
        speed = speed,
        lottieSpecJson = LottieCompositionSpec.Url(url),
        iterations = iterations,
        contentScale = scale,
        color = color,
        cacheKey = cacheKey,
        onProgressValue = onProgressValue,
        isPlaying = isPlaying
    )
}

/**
 * Uses the same URL loading as LottieWithURL but goes through LottieV2 for its reset and event
 * options.
 */
@Composable
fun LottieWithURLV2(
    modifier: Modifier = DEFAULT_MODIFIER,
    url: String,
    speed: Float = 1.0f,
    iterations: Int = LottieConstants.IterateForever,
    scale: ContentScale = ContentScale.FillBounds,
    color: Color? = null,
    cacheKey: String? = null,
    resetWhenStopped: Boolean = true,
    isPlaying: () -> Boolean = { true },
    shouldReset: Boolean = false,
    onEvent: ((LottieActions) -> Unit)? = null
) {
    LottieV2(
        modifier = modifier,
        speed = speed,
        lottieSpecJson = LottieCompositionSpec.Url(url),
        iterations = iterations,
        contentScale = scale,
        color = color,
        cacheKey = cacheKey,
        resetWhenStopped = resetWhenStopped,
        isPlaying = isPlaying,
        shouldReset = shouldReset,
        onEvent = onEvent
    )
}
