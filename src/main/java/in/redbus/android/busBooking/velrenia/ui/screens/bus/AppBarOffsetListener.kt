/*
 * Maps AppBarLayout offset changes to a collapsing-header animation. Each callback turns the
 * offset into a scale that runs from 0.9 when expanded to -0.1 when fully collapsed. From that
 * scale it derives header and toolbar alpha, a start margin and a blended status bar colour, then
 * posts them in a VelreNiaAppBarRunnable to the app bar view. The listener passes itself as
 * animationState, which shares its public fields with that runnable.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import android.animation.ArgbEvaluator
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import kotlin.math.roundToInt

class AppBarOffsetListener(
    private val layoutParams: ConstraintLayout.LayoutParams,
    private val startColor: Int,
    private val endColor: Int,
    private val fragment: VelreNiaV3Fragment,
    private val toolbarHeight: Int,
) : AppBarLayout.OnOffsetChangedListener {
    /**
     * -1 marks the range as unread; it is cached on the first callback and never re-read.
     */
    var scrollRange = -1
    private val baseScale = 0.9
    private val maxMarginDp = 16
    var previousScale = baseScale
    var currentMarginStart = layoutParams.marginStart
    var currentStatusBarColor = startColor

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (scrollRange == -1) {
            scrollRange = appBarLayout.totalScrollRange
        }

        // Scale shrinks from the base value as the app bar collapses (offset is negative)
        val scale = baseScale + (verticalOffset.toFloat() / scrollRange)
        if (scale == previousScale) return
        previousScale = scale

        // For example, an offset of -45 with a range of 90 gives a scale of 0.4, so the margin is
        // 6.4 dp, rounded to 6 before toPx.
        val margin = maxMarginDp * scale
        val finalMargin = margin.roundToInt().toPx()
        var headerAlpha = scale.toFloat()
        var alpha = (baseScale - scale).toFloat()

        // Offsets are never positive, so scale stays at or below 0.9; the header is opaque only
        // when fully expanded and is hidden at every other offset.
        headerAlpha = when {
            headerAlpha == baseScale.toFloat() -> 1f
            headerAlpha < 1f -> 0f
            else -> headerAlpha
        }

        // Toolbar alpha is 0.9 minus scale, running from 0 when expanded to 1 when collapsed;
        // above 0.8 it snaps to 1.
        if (alpha > 0.8f) alpha = 1f

        // Fraction used to blend the status bar colour
        var endMargin = when {
            scale == baseScale -> 1.0
            scale < 0.1 -> 0.0
            else -> scale
        }.toFloat()
        // Below a scale of 0.1 the fraction is 0 and is then forced to 1, so the colour lands
        // fully on endColor.
        if (endMargin <= 0) endMargin = 1f

        if (scale <= 0.1f) {
            currentStatusBarColor = ArgbEvaluator().evaluate(
                endMargin,
                startColor,
                endColor
            ) as Int
        } else {
            // Otherwise the colour blends from endColor toward startColor by scale; at 0.9 it is
            // exactly startColor.
            currentStatusBarColor = ArgbEvaluator().evaluate(
                endMargin,
                endColor,
                startColor
            ) as Int
        }

        val statusBarColor = currentStatusBarColor
        fragment.binding.appBarLayoutVelreNia.post(
            VelreNiaAppBarRunnable(
                fragment = fragment,
                scale = scale,
                contentAlpha = headerAlpha,
                toolbarAlpha = alpha,
                statusBarColor = statusBarColor,
                marginValue = finalMargin,
                maxMargin = toolbarHeight,
                animationState = this,
                layoutParams = layoutParams
            )
        )
    }
}
