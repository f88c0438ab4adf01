/*
 * Builds Compose brushes for streak visuals from two fixed eight-colour palettes, one for PRIMO
 * and one for every other collection, including null. Header and default brushes depend only on
 * the collection, so each is built once per collection and kept in a map that is never cleared.
 * The animated brushes are composable and recompute their stops on every frame from an infinite
 * transition or an Animatable. The diagonal brushes use infinite offsets, which Compose resolves
 * to the drawing area, so they run from bottom-left to top-right.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.lorralin.streaks.utils.Constants.StreakOpIdCollection
import kotlinx.coroutines.delay
import kotlin.math.sin

object StreaksBrush {

    /**
     * Built on first access and reused afterwards.
     */
    private val boColors by lazy {
        StreaksColors(
            color0 = Color(0x26F4BF08),
            color1 = Color(0x26F7C14E),
            color2 = Color(0x26C030C0),
            color3 = Color(0xFFF5CD9E),
            color4 = Color(0xFFFFCFEF),
            color5 = Color(0x4DF4BF08),
            color6 = Color(0x4DC030C0),
            color7 = Color(0xFFD191DC)
        )
    }

    private val primoColors by lazy {
        StreaksColors(
            color0 = Color(0x66ADF2B3),
            color1 = Color(0x669CD4FE),
            color2 = Color(0x4D325DE9),
            color3 = Color(0x99ADF2B3),
            color4 = Color(0x999CD4FE),
            color5 = Color(0x99ADF2B3),
            color6 = Color(0x99325DE9),
            color7 = Color(0x99325DE9)
        )
    }

    private val headerCache = mutableMapOf<StreakOpIdCollection, Brush>()
    private val defaultCache = mutableMapOf<StreakOpIdCollection, Brush>()

    /**
     * Slots are used by role: color0 to color2 feed the horizontal progress gradient, color3,
     * color4 and color7 feed the diagonal gradients, and color5 and color6 feed the default fill.
     */
    data class StreaksColors(
        val color0: Color,
        val color1: Color,
        val color2: Color,
        val color3: Color,
        val color4: Color,
        val color5: Color,
        val color6: Color,
        val color7: Color
    )

    /**
     * color2 appears at both 0.75 and 1.00, so the last quarter of the brush is solid color2.
     */
    fun defaultStops(colors: StreaksColors): Array<Pair<Float, Color>> {
        return arrayOf(
            0.00f to colors.color0,
            0.35f to colors.color1,
            0.75f to colors.color2,
            1.00f to colors.color2
        )
    }

    /**
     * Any value other than PRIMO, including null, falls back to the bo palette.
     */
    fun colorsFor(collection: StreakOpIdCollection?): StreaksColors {
        return if (collection == StreakOpIdCollection.PRIMO) primoColors else boColors
    }

    @Composable
    fun SmoothAnimatedGradient(z: Boolean): Brush {
        val colors = if (z) primoColors else boColors
        val infiniteTransition = rememberInfiniteTransition()
        val progress = infiniteTransition.animateFloat(
            initialValue = 0f, targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(5000, easing = LinearEasing), RepeatMode.Reverse),
            label = ""
        )
        // Over a progress of 0 to 1, sin(progress·π) rises from 0 to 1 and falls back, so the
        // shift swings between 0 and 0.2. At progress 1/6 the shift is 0.1, giving stops at 0.3,
        // 0.6 and 0.9.
        val shiftAmount = (sin(progress.value * Math.PI) * 0.2f).toFloat()
        return Brush.linearGradient(
            colorStops = arrayOf(
                ((0.2f + shiftAmount) % 1f) to colors.color3,
                ((0.5f + shiftAmount) % 1f) to colors.color4,
                ((0.8f + shiftAmount) % 1f) to colors.color7
            ),
            start = Offset(0f, Float.POSITIVE_INFINITY),
            end = Offset(Float.POSITIVE_INFINITY, 0f)
        )
    }

    @Composable
    fun SmoothDiagonalCyclicGradient(z: Boolean): Brush {
        val colors = if (z) primoColors else boColors
        val infinite = rememberInfiniteTransition()
        // The phase sweeps 0 to 2π and then back over 8 seconds each way because of Reverse mode.
        val progress = infinite.animateFloat(
            initialValue = 0f, targetValue = (2 * Math.PI).toFloat(),
            animationSpec = infiniteRepeatable(tween(8000, easing = LinearEasing), RepeatMode.Reverse),
            label = ""
        )
        val shift = 0.1f
        // Three stops a third of a cycle apart, each swinging between base and base + 0.2
        val offset1 = ((sin(progress.value) + 1f) * shift + 0.2f) % 1f
        val offset2 = ((sin(progress.value + 2.0943952f) + 1f) * shift + 0.5f) % 1f
        val offset3 = ((1f + sin(progress.value + 4.1887903f)) * shift + 0.8f) % 1f
        return Brush.linearGradient(
            colorStops = arrayOf(offset1 to colors.color3, offset2 to colors.color4, offset3 to colors.color7),
            start = Offset(0f, Float.POSITIVE_INFINITY),
            end = Offset(Float.POSITIVE_INFINITY, 0f)
        )
    }

    @Composable
    fun TrulyCyclicAnimatedGradient(streakOpIdCollection: StreakOpIdCollection): Brush {
        val colors = colorsFor(streakOpIdCollection)
        val transition = rememberInfiniteTransition()
        // Restart mode jumps the phase from 2π back to 0, and since sin has the same value at both
        // ends the stops do not jump.
        val progress = transition.animateFloat(
            initialValue = 0f,
            targetValue = (2 * Math.PI).toFloat(),
            animationSpec = infiniteRepeatable(animation = tween(durationMillis = 7000, easing = LinearEasing), repeatMode = RepeatMode.Restart), label = ""
        )
        val baseOffset = 0.2f
        val amplitude = 0.1f
        // The shift stays within -0.1 to 0.1, so phaseShift1 ranges from 0.1 to 0.3, phaseShift2
        // from 0.4 to 0.6 and the third stop from 0.7 to 0.9. At phase π/2 the stops are 0.3, 0.6
        // and 0.9.
        val shiftAmount = amplitude * sin(progress.value)
        val phaseShift1 = (baseOffset + shiftAmount).coerceIn(0f, 1f)
        val phaseShift2 = (phaseShift1 + 0.3f) % 1f
        return Brush.linearGradient(
            colorStops = arrayOf(
                0f to colors.color3,
                phaseShift1 to colors.color3,
                phaseShift2 to colors.color4,
                ((0.3f + phaseShift2) % 1f) to colors.color7,
                1f to colors.color7
            ),
            start = Offset(0f, Float.POSITIVE_INFINITY),
            end = Offset(Float.POSITIVE_INFINITY, 0f)
        )
    }

    /**
     * On a cache miss this builds a two-colour gradient from color5 to color6 using Compose's
     * default start and end, then stores it for later calls.
     */
    fun defaultGradient(streakOpIdCollection: StreakOpIdCollection): Brush {
        defaultCache[streakOpIdCollection]?.let { return it }
        val res = colorsFor(streakOpIdCollection)

        val brush = Brush.linearGradient(
            colors = listOf(
                res.color5, res.color6
            )
        )
        defaultCache[streakOpIdCollection] = brush
        return brush
    }

    @Composable
    fun gradient(
        current: Int,
        total: Int,
        streakOpIdCollection: StreakOpIdCollection
    ): Brush {
        val colors = colorsFor(streakOpIdCollection)

        // The branch is chosen from current against total. For example, 3 of 5 takes the partial
        // branch, 5 of 5 the complete branch and 6 of 5 the exceeded branch. The else branch
        // covers current at or below zero while total is positive.
        val colorStops = when {

            current <= 0 && total <= 0 -> defaultStops(colors)

            current in 1..<total -> arrayOf(
                0.00f to colors.color0,
                0.76f to colors.color2,
                1.00f to colors.color2
            )


            current == total -> arrayOf(
                0.30f to colors.color0,
                0.905f to colors.color2,
                0.9999f to colors.color2,
                1.00f to colors.color2
            )


            current > total -> arrayOf(
                0.46f to colors.color0,
                1.00f to colors.color2
            )

            else -> {
                defaultStops(colors)
            }
        }

        // Stops grow from a quarter of their positions to full width after a short delay
        val progress = remember { Animatable(0.25f) }

        // Keyed on Unit, the animation runs once when the composable enters composition. Later
        // changes to current or total swap the stops but do not restart the growth.
        LaunchedEffect(Unit) {
            delay(300)
            progress.animateTo(
                targetValue = 1f, animationSpec = tween(
                    durationMillis = 4000, easing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f)
                )
            )

        }
        // Every stop offset is multiplied by the animated value. At the start value 0.25, the
        // partial branch's 0.76 stop sits at 0.19, and the area past the last stop takes that
        // stop's colour.
        return Brush.horizontalGradient(colorStops = colorStops.map { (offset, color) ->
            (offset * progress.value) to color
        }.toTypedArray())
    }

    /**
     * Returns the stored brush when there is one. Otherwise it builds a diagonal three-stop
     * gradient and caches it under the collection.
     */
    fun headerGradient(streakOpIdCollection: StreakOpIdCollection): Brush {
        headerCache[streakOpIdCollection]?.let {
            return it
        }

        val colors = colorsFor(streakOpIdCollection)
        val brush = Brush.linearGradient(
            colorStops = arrayOf(
                0.36f to colors.color3,
                0.56f to colors.color4,
                1.50f to colors.color7
            ), start = Offset(0f, Float.POSITIVE_INFINITY), end = Offset(Float.POSITIVE_INFINITY, 0f)
        )
        headerCache[streakOpIdCollection] = brush
        return brush
    }
}
