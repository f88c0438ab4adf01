/*
 * Draws animated gradient placeholders for loading states. LoadingShimmerView moves the end point
 * of a diagonal linear gradient by a value from valueAnimator. ShineCircularView slides a radial
 * gradient's centre back and forth horizontally at a fixed height. SingleTransactionLoader puts
 * one shimmer bar into a padded row. Both public views clip to the given shape before painting the
 * brush and draw optional content on top. Speed is a duration in milliseconds, so larger values
 * animate more slowly.
 */
package com.belvalix.rubi.crystals.loading

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.anim.valueAnimator
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Default animation duration in milliseconds for both views.
 */
const val DefaultShimmerSpeed = 1000

@Composable
fun LoadingShimmerView(
	modifier: Modifier = Modifier,
	speed: Int = DefaultShimmerSpeed,
	color: RColor = RColor.DIVIDER,
	overrideColor: Color? = null,
	backgroundColor: RColor = RColor.BACKGROUND,
	shape: Shape = MaterialTheme.localShapes.shape_16dp,
	fillMaxSize: Boolean = true,
	content: (@Composable () -> Unit)? = null
) {
	val density = LocalDensity.current
	BoxWithConstraints(
		modifier = modifier
	) {
		// Uses minHeight, not maxHeight, so an unconstrained height adds nothing; maxWidth 200dp
		// with minHeight 0 at density 2 gives an end value of 400px.
		val boxSize = maxWidth + minHeight
		val animSize = valueAnimator(
			startValue = 0f,
			endValue = with(density) { boxSize.toPx() },
			durationMillis = speed
		)
		// Colour sits at both ends and the background in the middle, so the light band lies
		// halfway to the animated end point; when animSize is 0, start and end coincide.
		val brush = Brush.linearGradient(
			colors = listOf(
				overrideColor ?: color.color,
				backgroundColor.color,
				overrideColor ?: color.color
			),
			start = Offset(0f, 0f),
			end = Offset(animSize, animSize)
		)
		// With fillMaxSize false the Box takes its content's size, so without content it may draw
		// nothing.
		Box(
			modifier = Modifier
				.run { if (fillMaxSize) fillMaxSize() else this }
				.clip(shape)
				.background(brush)
		) {
			content?.invoke()
		}
	}
}

@Composable
fun ShineCircularView(
	modifier: Modifier = Modifier,
	speed: Int = DefaultShimmerSpeed,
	color: Color = RColor.DIVIDER.color,
	backgroundColor: Color = RColor.BACKGROUND.color,
	shape: Shape = MaterialTheme.localShapes.shape_16dp,
	fillMaxSize: Boolean = false,
	radius: Dp,
	width: Dp,
	centerY: Dp,
	content: (@Composable () -> Unit)? = null
) {
	BoxWithConstraints(
		modifier = modifier
	) {
		val infiniteTransition = rememberInfiniteTransition(label = "")
		// Linear easing with Reverse runs the value from 0 to 1 over speed milliseconds, then back
		// again.
		val animation = infiniteTransition.animateFloat(
			initialValue = 0f,
			targetValue = 1f,
			animationSpec = infiniteRepeatable(
				animation = tween(
					durationMillis = speed,
					easing = LinearEasing
				),
				repeatMode = RepeatMode.Reverse
			),
			label = ""
		)
		BoxWithConstraints(
			modifier = Modifier
		) {
			val density = LocalDensity.current
			// The gradient centre moves horizontally across the width as the animation runs
			val xShift = with(density) { (width * animation.value).toPx() }
			// Only x is animated; y stays at centerY.
			val yShift = with(density) { centerY.toPx() }
			val offset = Offset(xShift, yShift)
			val rad = with(density) { radius.toPx() }
			// Up to 40% of the radius the fill is the background at 40% alpha, and it blends into
			// colour at the edge; a 20dp radius at density 2 gives 40px, with the inner 16px
			// translucent.
			val brush = Brush.radialGradient(
				0.4f to backgroundColor.copy(alpha = 0.4f),
				1f to color,
				center = offset,
				radius = rad
			)
			Box(
				modifier = Modifier
					.run { if (fillMaxSize) fillMaxSize() else this }
					.clip(shape)
					.background(brush)
			) {
				content?.invoke()
			}
		}
	}
}

@Composable
private fun SingleTransactionLoader() {
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = 16.dp, vertical = 12.dp),
		horizontalArrangement = Arrangement.spacedBy(16.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		// Weight 1f gives the bar all of the row's width left after padding.
		LoadingShimmerView(
			modifier = Modifier
				.weight(weight = 1f)
				.height(24.dp),
			color = RColor.SUCCESSSURFACE,
			backgroundColor = RColor.ALERT
		)
	}
}
