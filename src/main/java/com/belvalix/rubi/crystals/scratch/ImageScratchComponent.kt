/*
 * Draws a bitmap overlay on a rounded Compose canvas and, on every drag event, erases an oval
 * around the touch point in a fresh copy of that bitmap. ImageScratch only reports the drag
 * position and the measured canvas size. ImageScratchComponent maps that position into bitmap
 * pixels, clears the oval, republishes the edited bitmap as state and launches a background count.
 * countNewlyClearedPixels marks a shared per-pixel mask under a mutex so each pixel is counted at
 * most once, and the running total decides whether the status callback gets COMPLETED or
 * IN_PROGRESS.
 */
package com.belvalix.rubi.crystals.scratch

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@Composable
fun ImageScratch(
    overlayImage: ImageBitmap,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    startPadding: Dp,
    endPadding: Dp,
    brushRadius: Float = 50f,
    gestureCallBack: (offset: Offset, canvasSize: IntSize) -> Unit,
) {
    val paths = remember {
        mutableStateOf(
            DraggedPath(path = Path())
        )
    }
    val currentPosition = remember { mutableStateOf<Offset?>(null) }
    val totalClearedArea = remember { mutableStateOf(0.0) }
    val size = remember { mutableStateOf(IntSize.Zero) }

    Box(
        modifier = modifier
            .padding(start = startPadding, end = endPadding)
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(6.dp))
                .onGloballyPositioned {
                    // Stored so the drag handler can pass it on; it stays IntSize.Zero until the
                    // first layout pass.
                    size.value = it.size
                }
                .pointerInput(enabled) {
                    // pointerInput is keyed on enabled, so toggling it restarts this block and
                    // drag detection starts or stops.
                    if (!enabled) return@pointerInput
                    detectDragGestures { change, dragAmount ->
                        currentPosition.value = change.position
                        // The position is in canvas pixels, so the caller has to scale it to
                        // bitmap pixels using this size.
                        gestureCallBack(change.position, size.value)
                    }
                }
        ) {
            // The overlay is stretched to the canvas size regardless of aspect ratio, which is why
            // the caller scales x and y by separate factors.
            drawImage(
                image = overlayImage,
                dstSize = IntSize(this.size.width.toInt(), this.size.height.toInt())
            )
        }
    }
}

@Composable
fun ImageScratchComponent(
    modifier: Modifier = Modifier,
    imageRes: Int,
    brushRadius: Float = 50f,
    completionPercent: Float = 30f, // Percentage of the area to consider as cleared for completion
    enabled: Boolean = true,
    startPadding: Dp = 16.dp,
    endPadding: Dp = 16.dp,
    scratchCardStatus: (ScratchCardStatus) -> Unit
) {
    // Create immutable image
    val originalImage = ImageBitmap.imageResource(id = imageRes)
    // Each drag replaces this with a newly edited copy, and the state change makes Compose redraw
    // the canvas.
    val overlayImage = remember { mutableStateOf(originalImage) }
    // Holds one flag per pixel of the resource image in row-major order (y * width + x) and
    // survives recomposition; it records pixels already counted, so scratching the same spot again
    // adds nothing.
    val clearedMask = remember {
        BooleanArray(originalImage.width * originalImage.height) { false }
    }
    val clearedArea = remember { mutableStateOf(0.0) }
    val scanScope = rememberCoroutineScope()
    val scanMutex = remember { Mutex() }

    ImageScratch(
        overlayImage = overlayImage.value,
        modifier = modifier,
        enabled = enabled,
        startPadding = startPadding,
        endPadding = endPadding,
        brushRadius = brushRadius
    ) { offset, size ->

        val density = size
        // The drawing goes into a mutable ARGB_8888 copy rather than the bitmap currently on
        // screen.
        val mutableBitmap = overlayImage.value.asAndroidBitmap()
            .copy(Bitmap.Config.ARGB_8888, true)

        val totalArea = originalImage.width * originalImage.height

        // Adjust brush position to match the image's aspect ratio and scaling
        val scaledX = offset.x * (mutableBitmap.width.toFloat() / density.width)
        // For example, a 1000-px-wide bitmap on a 500-px-wide canvas gives a factor of 2, so a
        // touch at x=100 maps to x=200.
        val scaledY = offset.y * (mutableBitmap.height.toFloat() / density.height)

        // The brush's bounding box is clamped to the bitmap, with right and bottom exclusive, so
        // the counting loop stays in range. For example, scaledX=30 with radius 50 gives left=0
        // and right=80.
        val left = (scaledX - brushRadius).toInt().coerceIn(0, mutableBitmap.width)
        val top = (scaledY - brushRadius).toInt().coerceIn(0, mutableBitmap.height)
        val right = (scaledX + brushRadius).toInt().coerceIn(0, mutableBitmap.width)
        val bottom = (scaledY + brushRadius).toInt().coerceIn(0, mutableBitmap.height)


        // Clear the area within the brush first
        val canvas = android.graphics.Canvas(mutableBitmap)
        val paint = Paint().apply {
            // CLEAR makes the covered pixels fully transparent, which is what the counter tests
            // for.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        // Near an edge the clamped box is no longer square, so the oval becomes a flattened
        // ellipse.
        canvas.drawOval(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat(),
            paint
        )

        // Launch coroutine *after* clearing the image
        scanScope.launch(Dispatchers.Default) {
            // Serialises counts from overlapping drags so no two coroutines test and set the same
            // mask entries at once.
            val newlyClearedArea = scanMutex.withLock {
                countNewlyClearedPixels(
                    mutableBitmap,
                    left,
                    top,
                    right,
                    bottom,
                    clearedMask
                )
            }

            // The state and the callback are updated on the main thread. A status is sent after
            // every drag, so COMPLETED repeats on later drags.
            withContext(Dispatchers.Main) {
                clearedArea.value += newlyClearedArea
                // Update state *inside* the coroutine
                val completionPercentCover = (clearedArea.value / totalArea.toDouble()) * 100
                // The comparison is strict. For example, 300,000 of 1,000,000 pixels is exactly
                // 30%, which still reports IN_PROGRESS at the default threshold.
                if (completionPercentCover > completionPercent) {
                    scratchCardStatus(ScratchCardStatus.COMPLETED)
                } else {
                    scratchCardStatus(ScratchCardStatus.IN_PROGRESS)
                }

            }
        }
        // Update image immediately
        overlayImage.value = mutableBitmap.asImageBitmap()
    }
}

/**
 * Scans only the brush box and counts the pixels that are transparent and not yet in the mask,
 * then marks them. Pixels that were already transparent in the image also count the first time the
 * brush covers them.
 */
suspend fun countNewlyClearedPixels(
    bitmap: Bitmap,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    clearedMask: BooleanArray
): Double = withContext(Dispatchers.Default) {
    var newlyClearedCount = 0
    val width = bitmap.width
    for (x in left until right) {
        for (y in top until bottom) {
            // Assumes the bitmap width matches the resource width that sized the mask.
            val index = y * width + x // Calculate index
            if (!clearedMask[index] && bitmap.getPixel(x, y) == Color.TRANSPARENT) { // Check both the pixel and clearedMask
                newlyClearedCount++
                clearedMask[index] = true // Update cleared mask
            }
        }
    }
    return@withContext newlyClearedCount.toDouble()
}
