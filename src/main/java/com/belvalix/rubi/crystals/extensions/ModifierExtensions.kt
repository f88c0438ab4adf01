/*
 * Provides Compose Modifier extensions for sizing, borders, shadows, click handling, press
 * feedback, and animated or custom-drawn decorations. Most helpers append their effect to the
 * receiver with then, or build it inside composed so that they can use remember, animation state
 * or composition locals for each element. Several of them pass work to drawer and handler
 * functions defined elsewhere, such as advancedShadowDrawer, animatedBorderDrawer, pressEffectLoop
 * and singleClickAction. dotSnapperIndication instead reads a LazyListState on every draw pass to
 * shade a fixed row of dots. getConditionalBorder picks between the static and animated border
 * paths.
 */
package com.belvalix.rubi.crystals.extensions

import android.os.Build
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.anim.valueAnimator
import com.belvalix.rubi.crystals.extensions.utils.MultipleClickHandler
import com.belvalix.rubi.crystals.extensions.utils.get
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.tags.BorderAnimationDesignProperties
import com.belvalix.rubi.crystals.tripcards.DEFAULT_TRIP_CARD_WIDTH
import com.belvalix.rubi.ions.RubiconGlobalConfigs
import com.belvalix.rubi.ions.common.ShadowProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import kotlin.math.abs

val TAG = "ModifierExtension"
/**
 * Default tween length used by animateRotation.
 */
const val MediumDuration = 500
/**
 * Vertical centre of the snapper dots, in dp, which dotSnapperIndication converts to pixels on
 * each draw.
 */
const val SnapperTopPadding = 20

// Test tags are only applied in debug builds or when the app version name contains "IB"
fun Modifier.addTestTag(tag: String): Modifier {
    if (!RubiconGlobalConfigs.isDebug &&
        RubiconGlobalConfigs.appVersionName?.contains("IB", ignoreCase = true) != true
    ) {
        // Returns the receiver unchanged, so the semantics node is never added outside the allowed
        // builds.
        return this
    }
    return semantics { testTag = tag }
}

fun Modifier.hideRippleEffect(
    onClick: () -> Unit
): Modifier = composed {

    // A null indication means no ripple or other visual press feedback; the interaction source is
    // remembered so it survives recomposition of this element.
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        onClick = { onClick() }
    )
}

fun Modifier.rSizeIn(): Modifier = composed {
    // Keeps the element between the 24 and 32 dimension values from rcDim in both directions,
    // whatever size its content asks for.
    sizeIn(
        maxHeight = rcDim.default_32dp,
        maxWidth = rcDim.default_32dp,
        minHeight = rcDim.default_24dp,
        minWidth = rcDim.default_24dp
    )
}

/**
 * Full width takes precedence over size. A non-null pair is read as (width, height). When both are
 * absent, only the default card width is fixed and the height is left to content.
 */
fun Modifier.tripCustomCard(isFullWidth: Boolean, size: Pair<Dp, Dp>?): Modifier = this.then(
    if (isFullWidth) Modifier.fillMaxWidth()
    else if (size != null) Modifier
        .width(size.first)
        .height(size.second)
    else Modifier
        .width(DEFAULT_TRIP_CARD_WIDTH)

)

fun Modifier.pushUpByOneDp() =
    then(Modifier.padding(bottom = 1.dp))

fun Modifier.tripCardWidth(isFullWidth: Boolean) = this.then(
    if (isFullWidth) Modifier.fillMaxWidth()
    else Modifier.width(DEFAULT_TRIP_CARD_WIDTH)
)

fun Modifier.rDefaultMinSize(): Modifier = composed {
    defaultMinSize(rcDim.default_48dp, rcDim.default_48dp)
}

/**
 * Fixed 24.dp square, the same size rcontentDefaultSize gives ICON_URL content.
 */
fun Modifier.iconSize() =
    then(Modifier.size(24.dp))

fun Modifier.shineAnimation(colorList: List<RColor>): Modifier {
    return composed {
        val colorStops = colorList.map { it.getColor() }
        // The result of valueAnimator, configured from 0f to 2f over 2000 with linear easing,
        // scales the gradient end point below.
        val containerWidth = valueAnimator(0f, 2f, 2000, easing = LinearEasing)
        val gradient = Brush.linearGradient(colors = colorStops)

        // Holds the measured pixel width. It stays 0 until the first layout callback, so the first
        // frame's gradient ends at the origin.
        var componentWidth by remember { mutableStateOf(0f) }

        // The end point moves with the animated value. For example, a 200 px wide element at value
        // 1.5 gets its end at x = 300, y = 1.5, which sweeps the colors horizontally.
        val animatedGradient = Brush.linearGradient(
            colors = colorStops,
            start = Offset(0f, 0f),
            end = Offset(
                x = componentWidth * containerWidth,
                y = containerWidth
            )
        )
        then(
            onGloballyPositioned {
                // Writing this state after layout triggers a recomposition, which rebuilds
                // animatedGradient with the real width.
                componentWidth = it.size.width.toFloat()
            }
                .background(
                    brush = animatedGradient
                )
        )
    }
}

fun Modifier.widthRatio(ratio: Int, spacer: Dp = 8.dp): Modifier = composed {
    // Starts at 0.dp, so the first frame lays out with zero width until the callback below reports
    // a size.
    val imageWidth = remember { mutableStateOf(0.dp) }

    val density = LocalDensity.current

    // Remembered with its keys so the same lambda instance is reused while ratio and density stay
    // the same.
    val onGloballyPositionedCallback: (LayoutCoordinates) -> Unit = remember(ratio, imageWidth, density) {
        { cords ->
            with(density) {
                // Converts the reported pixel width to dp and divides it by ratio. For example,
                // 360 px at density 3 gives 120.dp, and with ratio 2 that stores 60.dp.
                imageWidth.value = cords.size.width.toDp() / ratio
            }
        }
    }

    onGloballyPositioned(onGloballyPositionedCallback) then (Modifier.width(imageWidth.value))
}

fun Modifier.rcontentDefaultSize(type: RContentType) = let {
    when (type) {
        // Only the two URL types get a default size; every other type returns the receiver
        // unchanged.
        RContentType.IMAGE_URL -> it.size(56.dp)
        RContentType.ICON_URL -> it.size(24.dp)
        else -> it
    }
}


fun LazyItemScope.singleItemMatchParent(count: Int): Modifier {
    // Starts a fresh Modifier rather than extending a receiver: a lone item fills the list's
    // width, and otherwise nothing is applied.
    return if (count == 1) Modifier.fillParentMaxWidth() else Modifier
}

fun Modifier.dotSnapperIndication(state: LazyListState, noOfIndicator: Int = 5): Modifier {

    // Computed once when the modifier is built, from the item count at that moment. It caps the
    // dot count at the number of items, so a 3-item list draws at most 3 dots.
    val noOfIndicatorLimit = noOfIndicator.coerceAtMost(state.layoutInfo.totalItemsCount)

    return drawWithContent {
        // With a non-zero offset, this returns true only when the item has scrolled past the start
        // (offset < 0). With an offset of exactly 0, the second test decides. For example, with
        // size 200, viewport 1000 and padding 0, it computes 0 > 200 - (1000 - 0 - 100) = -700,
        // which is true, so the result is 0 < 0, which is false.
        fun isInSnapperScope(
            itemOffset: Float,
            itemSize: Int,
            viewportSize: Int,
            beforeContentPadding: Int
        ) = if (
            itemOffset != 0f ||
            abs(itemOffset) > itemSize - (viewportSize - beforeContentPadding - (itemSize / 2))
        ) {
            itemOffset < 0f
        } else itemOffset < itemSize / 2f

        // Content is drawn first so the dots paint over it.
        drawContent()
        // A base offset of zero, added to the checked item's offset before it is handed to
        // isInSnapperScope.
        val offset = 0f
        // Each index is mapped to a letter A–E, which selects that dot's radius and horizontal
        // position.
        repeat(noOfIndicatorLimit) { index ->
            val cols = "ABCDE"[index]
            // The first dot checks the first visible item, the last dot (index totalItemsCount -
            // 1) checks the last visible item, and every other dot checks the second visible item
            // when there is one.
            val isPrimaryBrush = when (index) {
                // Index 0 is matched before the last-index branch, so with a single item, the
                // first visible item decides.
                0 -> {
                    state.layoutInfo.visibleItemsInfo[0].run {
                        (isInSnapperScope(
                            itemOffset = offset + this.offset,
                            itemSize = size,
                            viewportSize = state.layoutInfo.viewportSize.width,
                            beforeContentPadding = state.layoutInfo.beforeContentPadding
                        ))
                    }
                }
                (state.layoutInfo.totalItemsCount - 1) -> {
                    state.layoutInfo.visibleItemsInfo.last().run {
                        (isInSnapperScope(
                            itemOffset = offset + this.offset,
                            itemSize = size,
                            viewportSize = state.layoutInfo.viewportSize.width,
                            beforeContentPadding = state.layoutInfo.beforeContentPadding
                        ))
                    }
                }
                else -> {
                    // getOrNull keeps this branch from indexing past the list; when only one item
                    // is visible, the dot is drawn unselected.
                    state.layoutInfo.visibleItemsInfo.getOrNull(1)?.run {
                        (isInSnapperScope(
                            itemOffset = offset + this.offset,
                            itemSize = size,
                            viewportSize = state.layoutInfo.viewportSize.width,
                            beforeContentPadding = state.layoutInfo.beforeContentPadding
                        ))
                    } ?: false
                }
            }
            // Selected dots use the first color literal, at full alpha only for the centre dot C
            // and at half alpha otherwise; unselected dots use the second literal. Radii run 8,
            // 12, 14, 12 and 8 dp, and centres sit at 0.5 dp plus 32 to 160 dp in 32 dp steps, on
            // the SnapperTopPadding line.
            drawCircle(
                color = if (isPrimaryBrush) Color(0xFF00FFA4).copy(alpha = if (cols == 'C') 1f else 0.5f) else Color(0xFFBCBCBC),
                radius = when (cols) {
                    'A', 'E' -> 8f
                    'B', 'D' -> 12f
                    else -> 14f
                }.dp.toPx(),
                center = Offset(0.5f.dp.toPx(), SnapperTopPadding.dp.toPx())
                    .plus(
                        Offset(
                            when (cols) {
                                'A' -> 32f
                                'B' -> 64f
                                'C' -> 96f
                                'D' -> 128f
                                'E' -> 160f
                                else -> 0f
                            }.dp.toPx(), 0.dp.toPx()
                        )
                ),
            )

        }

    }
}


/**
 * A null brush adds no border at all, so callers can pass an optional brush straight through.
 */
fun Modifier.conditionalBorder(
    borderBrush: Brush?,
    borderWidth: Dp = 1.dp,
    shape: Shape,
): Modifier = then(
    borderBrush?.let { Modifier.border(borderWidth, it, shape) } ?: Modifier
)

fun Modifier.advancedShadow(
    elevation: Dp = 0.dp,
    shadowProperties: ShadowProperties
) = composed {

    // On O_MR1 and above, the shadow is drawn by advancedShadowDrawer. The draw lambda is cached
    // until the color, the properties or the elevation change.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {

        val shadowColor = shadowProperties.shadowColor.getColor()

        val drawModifier: DrawScope.() -> Unit = remember(shadowColor, shadowProperties, elevation) {
            advancedShadowDrawer(shadowColor, shadowProperties, elevation)
        }

        this.drawBehind(drawModifier)
    } else {
        // Below that level, elevation and shadowProperties are ignored; a fixed 3.dp platform
        // shadow clipped to the theme's 16dp shape is used instead.
        then(
            shadow(
                elevation = 3.dp,
                shape = MaterialTheme.localShapes.shape_16dp
            )
        )
    }
}

fun Modifier.animateRotation(
    rotationAngle: Float,
    durationMillis: Int = MediumDuration
) = composed {
    // Animates from the last displayed angle to each new rotationAngle; the first composition
    // shows the target directly.
    val rotationAnimation by animateFloatAsState(
        targetValue = rotationAngle,
        animationSpec = tween(
            durationMillis = durationMillis,
            easing = FastOutSlowInEasing
        )
    )
    rotate(rotationAnimation)
}

fun Modifier.flipAnimation(
    rotation: Float,
    reversed: Boolean
) = run {
    // A scale of -1 mirrors the content horizontally in addition to the Y-axis rotation in
    // degrees.
    val scale = if (reversed) -1f else 1f
    then(graphicsLayer {
        rotationY = rotation
        scaleX = scale
    })
}

fun Modifier.animatedConditionalBorder(
    borderBrush: Brush?,
    borderWidth: Dp = 1.dp,
    shape: Shape,
    borderAnimationDesignProperties: BorderAnimationDesignProperties
) = composed {
    // The transition is created before the null check, so it keeps running even when no brush is
    // given.
    val infiniteTransition = rememberInfiniteTransition(label = "animatedBorder")
    val animation = infiniteTransition.animateFloat(
        initialValue = borderAnimationDesignProperties.initialValue,
        targetValue = borderAnimationDesignProperties.targetValue,
        animationSpec = infiniteRepeatable(
            animation = borderAnimationDesignProperties.animationSpec,
            repeatMode = borderAnimationDesignProperties.repeatMode
        ),
        label = "borderAnimation"
    )

    borderBrush?.run {
        // The State object itself, not its current value, is handed to animatedBorderDrawer, so
        // the drawer can read the changing value at draw time.
        val alphaModifier = remember(animation, borderBrush) {
            animatedBorderDrawer(animation, borderBrush)
        }

        // Insets the content by borderWidth, draws the animated border through drawWithContent,
        // and then clips to shape. A null brush returns the receiver unchanged.
        then(
            padding(
                borderWidth
            ).drawWithContent(
                alphaModifier
            ).clip(shape)
        )
    } ?: this
}

fun Modifier.basicPressEffect(
    enabled: Boolean = true,
    hapticType: HapticFeedbackType = HapticFeedbackType.LongPress,
    interactionSource: MutableInteractionSource,
): Modifier = composed {
    val feedback = LocalView.current

    // Keyed only on interactionSource, so the loop keeps the enabled value it was launched with
    // until the source changes. The modifier itself returns the receiver with no visual change.
    LaunchedEffect(interactionSource) {
        pressEffectLoop(interactionSource, enabled, feedback)
    }
    this
}

fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    clickDifference: Long = 300L,
    interactionSource: MutableInteractionSource,
    indication: Indication,
    onClick: () -> Unit
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickable"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    }
) {
    // One handler, built from clickDifference, is kept for the element's lifetime and shared by
    // every click that passes through singleClickAction.
    val multipleClickHandler = remember { MultipleClickHandler.get(clickDifference) }

    // The caller supplies both the interaction source and the indication, so press state can be
    // shared with other modifiers such as pressScale.
    Modifier.clickable(
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        interactionSource = interactionSource,
        indication = indication,
        onClick = singleClickAction(multipleClickHandler, onClick)
    )
}

fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    clickDifference: Long = 300L,
    onClick: () -> Unit
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickable"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    }
) {
    val multipleClickHandler = remember { MultipleClickHandler.get(clickDifference) }

    // Unlike the overload above, this one uses the theme's current indication and its own
    // remembered interaction source.
    Modifier.clickable(
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        indication = LocalIndication.current,
        interactionSource = remember { MutableInteractionSource() },
        onClick = singleClickAction(multipleClickHandler, onClick)
    )
}

fun Modifier.borderAndClip(borderStroke: BorderStroke, shape: Shape): Modifier {
    // The border is placed before the clip, so the clip applies to the content inside the border.
    return then(Modifier.border(border = borderStroke, shape = shape).clip(shape))
}
fun Modifier.borderAndClip(width: Dp, color: Color, shape: Shape): Modifier {
    return then(Modifier.border(width = width, color = color, shape = shape).clip(shape))
}


// modifier for back ground
fun Modifier.cardBackground(): Modifier = composed {
    CardBackground(this)
}

fun Modifier.cardOverlayGradient(): Modifier = composed {
    CardOverlayGradient(this)
}


/**
 * Draws a dashed rounded-corner outline behind the content using [dashedRoundedCornerDrawer]
 */
fun Modifier.dashedRoundedCorner(
    color: Color,
    cornerRadius: Dp,
    strokeWidth: Float = 4f
): Modifier = composed {
    // Create a dash path effect with desired dash widths and gap
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 8f), 4f)

    // Create a Stroke with the specified dash path effect
    val stroke = Stroke(width = strokeWidth, pathEffect = pathEffect)
    // Dash intervals are 8 px on and 8 px off with a 4 px phase. The path effect and stroke are
    // rebuilt on every recomposition and passed together with the Dp radius to
    // dashedRoundedCornerDrawer.
    this.drawBehind(dashedRoundedCornerDrawer(cornerRadius,color,stroke))
}


/**
 * Draws a dashed line across the full width behind the content
 * */
fun Modifier.dashedLine(
    color: Color = Color.Gray
) = composed {
    // The line always spans the full available width, whatever the receiver sets.
    val modifier = Modifier.fillMaxWidth()
    // The draw lambda is rebuilt only when color changes.
    val drawModifier: DrawScope.() -> Unit = remember(color) {
        dashedLineDrawer(color)
    }

    then(modifier.drawBehind(drawModifier))
}

fun Modifier.getConditionalBorder(
    borderBrush: Brush?,
    borderWidth: Dp = 1.dp,
    shape: Shape,
    isBrushAnimationEnabled: Boolean = false,
    borderAnimationDesignProperties: BorderAnimationDesignProperties? = null
): Modifier {

    // When animation is enabled, missing design properties fall back to the default
    // BorderAnimationDesignProperties. With a null brush, both paths leave the border off.
    return if (isBrushAnimationEnabled) animatedConditionalBorder(
        borderBrush = borderBrush,
        borderWidth = borderWidth,
        shape = shape,
        borderAnimationDesignProperties = borderAnimationDesignProperties
            ?: BorderAnimationDesignProperties()
    )
    else conditionalBorder(borderBrush, borderWidth, shape)
}

fun Modifier.pressScale(
    interactionSource: MutableInteractionSource
): Modifier = composed {
    val pressed by interactionSource.collectIsPressedAsState()
    // Pressing shrinks the element to 98% size with the default animation spec, and releasing
    // animates it back to 1.
    val scale by animateFloatAsState(if (pressed) 0.98f else 1f)
    this.scale(scale)
}
