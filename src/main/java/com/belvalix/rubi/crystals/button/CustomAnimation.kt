/*
 * Compose wrappers that add animated effects around or over a caller's content: a scaled backdrop
 * behind it, vertical expand and fade transitions, a moving parallelogram shine over it, and a
 * gradient brush whose extent moves. For the breath effect, BreathAnimation measures its Box,
 * turns extraSize into scale ratios and passes them to BreathingScaleView, which hands 1f and
 * those ratios to valueAnimator for its scale. For the shine effect, ShineAnimation composes the
 * content first and then ShineAnimationPattern above it. That pattern slides two parallelograms
 * across the measured width a set number of times.
 */
package com.belvalix.rubi.crystals.button

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

import com.belvalix.rubi.crystals.anim.ShineAnimationDesignProperties
import com.belvalix.rubi.crystals.anim.valueAnimator
import com.belvalix.rubi.crystals.getParallelogramPath
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.getLocalShapes

val TAG = "AnimationView"

/**
 * Draws a backdrop behind mainView only when breathing is true. The backdrop uses matchParentSize,
 * so mainView sets the Box size and is composed afterwards, which places it on top. No alpha is
 * passed, so Kotlin picks the BreathingScaleView overload with no unused defaults: the RButton
 * one.
 */
@Composable
fun BreathAnimation(
    modifier: Modifier=Modifier,
    extraSize :Int=20,
    durationMillis:Int=700,
    delayMillis:Int=100,
    breathColor : RColor,
    breathing:Boolean=true,
    mainView : @Composable ()->Unit
){
    // 1.1f is used only until the first layout callback, which replaces it with the measured ratio
    // and triggers recomposition.
    val scaleX = remember { mutableStateOf(1.1f) }
    val scaleY = remember { mutableStateOf(1.1f) }


    Box {
        if(breathing){
            BreathingScaleView(
                modifier = modifier
                    .matchParentSize()
                    .onGloballyPositioned { coordinates ->
                        // This callback is called when the size of the composable changes.
                        // Derive the scale factors from the composable's size in pixels and store them in the state variables.
                        scaleX.value = (coordinates.size.width + extraSize).toFloat() / coordinates.size.width
                        // For extraSize 20 on a 200x100 box, scaleX is 220/200 = 1.1 and scaleY is
                        // 120/100 = 1.2. The backdrop therefore grows by the same pixel count on
                        // both axes, not by the same factor.
                        scaleY.value = (coordinates.size.height + extraSize).toFloat() / coordinates.size.height
                    },
                scaleX = scaleX.value,
                scaleY = scaleY.value,
                durationMillis=durationMillis,
                delayMillis=delayMillis,
                color =breathColor
            )
            mainView()
        }else{
            mainView()
        }

    }


}

/**
 * Same as the overload above, but passing alpha means only the shape-backed BreathingScaleView
 * matches. So this version fills a translucent shape instead of drawing a button.
 */
@Composable
fun BreathAnimation(
    modifier: Modifier=Modifier,
    extraSize :Int=20,
    durationMillis:Int=700,
    delayMillis:Int=100,
    breathColor : RColor,
    alpha:Float=1f,
    breathing:Boolean=true,
    mainView : @Composable ()->Unit
){
    val scaleX = remember { mutableStateOf(1.1f) }
    val scaleY = remember { mutableStateOf(1.1f) }


    Box {
        if(breathing){
            BreathingScaleView(
                modifier = modifier
                    .matchParentSize()
                    .onGloballyPositioned { coordinates ->
                        // This callback is called when the size of the composable changes.
                        // Derive the scale factors from the composable's size in pixels and store them in the state variables.
                        scaleX.value = (coordinates.size.width + extraSize).toFloat() / coordinates.size.width
                        scaleY.value = (coordinates.size.height + extraSize).toFloat() / coordinates.size.height
                    },
                scaleX = scaleX.value,
                scaleY = scaleY.value,
                durationMillis=durationMillis,
                delayMillis=delayMillis,
                color =breathColor,
                alpha=alpha
            )
            mainView()
        }else{
            mainView()
        }

    }


}


/**
 * Content grows from, and shrinks toward, its top edge while fading. Size and alpha share
 * durationMillis, so both finish together. spec is used only on enter; exit builds its own tween
 * of the same length.
 */
@Composable
fun ExpandShrinkAnimation(visible: Boolean, durationMillis: Int, content: @Composable () -> Unit) {
    val spec = tween<IntSize>(durationMillis)
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(spec, Alignment.Top) + fadeIn(tween(durationMillis)),
        exit = shrinkVertically(tween(durationMillis), Alignment.Top) + fadeOut(tween(durationMillis))
    ) { content() }
}

/**
 * Changes only opacity, so the content keeps its full layout size throughout the transition.
 */
@Composable
fun FadeAnimation(visible: Boolean, durationMillis: Int, content: @Composable () -> Unit) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(durationMillis)),
        exit = fadeOut(tween(durationMillis))
    ) { content() }
}






/**
 * modifier is applied to the shine overlay, not to the outer Box. The overlay is sized to mainView
 * and drawn after it, so the shine covers the content.
 */
@Composable
fun ShineAnimation(
    modifier: Modifier = Modifier,
    durationMillis:Int=2000,
    delayMillis: Int =0,
    iterations: Int=3,
    color:Color= RColor.FULLWHITE.getColor(),
    alpha :Float=1f,
    properties : ShineAnimationDesignProperties=ShineAnimationDesignProperties(),
    mainView : @Composable ()->Unit
){
    Box {
        mainView()
        ShineAnimationPattern(
            modifier = modifier.matchParentSize(),
            durationMillis=durationMillis,
            delayMillis=delayMillis,
            iterations=iterations,
            color= color,
            properties=properties,
            alpha=alpha

        )
    }
}


/**
 * Scale is applied before background, so the filled shape itself is drawn enlarged about its
 * centre. Both axes use the same timing. The colour's own alpha is replaced by the alpha argument.
 */
@Composable
fun BreathingScaleView(
    modifier: Modifier=Modifier,
    scaleX :Float,
    scaleY : Float,
    durationMillis:Int=300,
    delayMillis:Int=100,
    color: RColor,
    alpha: Float=1f,
    shape: Shape= MaterialTheme.getLocalShapes().shape_24dp


){
    Box(
        modifier.scale(
            scaleX = valueAnimator(
                startValue = 1f,
                endValue = scaleX,
                durationMillis = durationMillis,
                delayMillis = delayMillis,
            ),
            scaleY = valueAnimator(
                startValue = 1f,
                endValue = scaleY,
                durationMillis = durationMillis,
                delayMillis = delayMillis,
            )
        ).background(color = color.getColor().copy(alpha=alpha), shape = shape)
    )
}

/**
 * Same scaling, but the backdrop is an RButton with empty text and a click handler that does
 * nothing. Its colour comes through RButtonDefaults.
 */
@Composable
fun BreathingScaleView(
    modifier: Modifier=Modifier,
    scaleX :Float,
    scaleY : Float,
    durationMillis:Int=300,
    delayMillis:Int=100,
    color: RColor,

    ){
    RButton(
        modifier = modifier.scale(
            scaleX = valueAnimator(
                startValue = 1f,
                endValue = scaleX,
                durationMillis = durationMillis,
                delayMillis = delayMillis,
            ),
            scaleY = valueAnimator(
                startValue = 1f,
                endValue = scaleY,
                durationMillis = durationMillis,
                delayMillis = delayMillis,
            )
        ),
        colors = RButtonDefaults.buttonDefaultColors(backgroundColor = color),
        buttonText = "",
        onClick = { },
    )
}




@Composable
private fun ShineAnimationPattern(
    modifier: Modifier = Modifier,
    durationMillis:Int=500,
    delayMillis: Int =100,
    iterations: Int,
    color:Color= RColor.FULLWHITE.getColor(),
    properties : ShineAnimationDesignProperties,
    alpha: Float=1f,

    ) {


    // Holds the overlay's pixel size. It is zero before the first layout, so the first frame
    // offsets both paths by x times 0.
    var size : IntSize by remember { mutableStateOf(IntSize.Zero) }
    var infiniteAnimator =  rememberInfiniteTransition()

    val aFloat = infiniteAnimator.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis, delayMillis, LinearEasing)),
    )
    // start is false at first, so x begins at -0.2 without animating. LaunchedEffect then flips
    // start to true once, after the first composition. That change in target runs the repeatable
    // tween `iterations` times, each restarting from -0.2.
    var start = remember {
        mutableStateOf(false)
    }
    // x is a fraction of the width. For width 300, the offset runs from -60 to 330 px, so the band
    // starts left of the box and leaves past its right edge.
    var x = animateFloatAsState(
        targetValue = if(start.value) 1.1f else -0.2f,
        animationSpec = repeatable(
            iterations=iterations,
            animation=tween(durationMillis, delayMillis, LinearEasing),
            repeatMode = RepeatMode.Restart,
        )
    )
    LaunchedEffect(Unit){
        start.value = true
    }
    Box(modifier =modifier, contentAlignment = Alignment.TopStart) {
        // Read here because isSystemInDarkTheme is composable and the Canvas draw lambda is not.
        val darkTheme= isSystemInDarkTheme()
        Canvas(modifier = Modifier
            .matchParentSize()
            .onGloballyPositioned {
                size = it.size
            }) {
            // Both parallelograms span the full canvas height at the same 30f angle. Only their
            // widths come from properties.
            val path1 = getParallelogramPath(width = properties.pathOneWidth, height = this.size.height, angle = 30f)
            val path2 = getParallelogramPath(width = properties.pathTwoWidth, height = this.size.height, angle = 30f)
            // path1 sits gapWidth pixels to the right of path2, so the two bands move together
            // with a fixed gap between them.
            path1.translate(Offset(properties.gapWidth + x.value * size.width, 0f))
            path2.translate(Offset(x.value * (size.width), 0f))
            // The colour's alpha is combined with the draw alpha: 0.7 in light theme and 0.1 in
            // dark. With alpha 1f, a light-theme band draws at 0.7 opacity.
            drawPath(path = path1, color = color.copy(alpha=alpha),alpha = if (darkTheme) 0.1f else 0.7f)
            drawPath(path = path2, color = color.copy(alpha=alpha),alpha = if (darkTheme) 0.1f else 0.7f)

        }
    }
}

fun dataPick(width1: Float, width2 : Float){

}


/**
 * Returns a diagonal linear gradient whose end point follows valueAnimator from (0,0) toward
 * (size,size). For size 500, a value of 250 gives a gradient from (0,0) to (250,250). Because it
 * is composable, each new value yields a new Brush for the caller to apply.
 */
@Composable
fun shimmerAnimation(
    size:Float=500f,
    colors: List<Color> =listOf( RColor.FULLWHITE.getColor(), RColor.BACKGROUND.getColor()),
    durationMillis: Int=2000
): Brush {
    val values = valueAnimator(startValue = 0f, endValue = size, durationMillis =durationMillis)
    return Brush.linearGradient(
        colors = colors,
        start = Offset(0f, 0f), // Top Left Corner
        end = Offset(values, values) // Moves diagonally towards the bottom right

    )
}
