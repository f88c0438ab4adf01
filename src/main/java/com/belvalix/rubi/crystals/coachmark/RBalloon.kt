/*
 * Shows a coach-mark tooltip through the Balloon library's Compose wrapper. RCoachMark gets a
 * configured Balloon.Builder from createBalloonBuilder and passes it to Balloon along with the
 * tooltip body. It then hands the resulting BalloonWindow to the caller's content, which anchors
 * and shows it. The builder fixes the look and dismissal rules, while callers choose arrow
 * placement, overlay shape, timing and show limits.
 */
package com.belvalix.rubi.crystals.coachmark

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.OnBalloonDismissListener
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setArrowColor
import com.skydoves.balloon.compose.setBackgroundColor
import com.skydoves.balloon.compose.setOverlayColor
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect

@Composable
fun RCoachMark(
    color : RColor = RColor.COMPONENT,
    cornerRadius : Float=0.00f,
    overlayPadding : Float = 0.00f,
    autoDismissDuration : Long = 5000L,
    preference: Pair<String, Int>? = null,
    arrowOrientation: ArrowOrientation = ArrowOrientation.TOP,
    arrowPosition : Float = 0.5f,
    marginTop : Int = 4,
    onDismiss: (() -> Unit)? = null,
    overlayVisible: Boolean= true,
    arrowSize: Int = Int.MIN_VALUE,
    balloonContent:  @Composable () -> Unit,
    content: @Composable (BalloonWindow) -> Unit
) {


    // The caller's onDismiss is wrapped in the library's listener interface, and a null callback
    // passes a null listener.
    Balloon(
        builder = createBalloonBuilder(
            cornerRadius,color,overlayPadding,autoDismissDuration, preference,
            arrowOrientation,arrowPosition,marginTop,overlayVisible,arrowSize
        ),
        balloonContent = balloonContent,
    ) { window ->
        window.setOnBalloonDismissListener(onDismiss?.let { OnBalloonDismissListener {onDismiss()} })
        // content receives the window so it can show the balloon relative to its own anchor.
        content(window)
    }
}

/**
 * Must run inside composition because the builder comes from rememberBalloonBuilder.
 */
@Composable
fun createBalloonBuilder(
                         cornerRadius: Float = 0.00f,
                         color: RColor = RColor.COMPONENT,
                         overlayPadding: Float = 0.00f,
                         autoDismissDuration: Long = 5000L,
                         preference: Pair<String, Int>? = null,
                         arrowOrientation: ArrowOrientation = ArrowOrientation.TOP,
                         arrowPosition: Float = 0.5f,
                         marginTop: Int = 4,
                         overlayVisible: Boolean = true,
                         arrowSize: Int = Int.MIN_VALUE
): Balloon.Builder {

    // Only the arrow takes the chosen color, and the balloon background is transparent, so
    // balloonContent has to draw its own surface.
    val arrowColor = color.getColor()
    val triangularNotch = R.drawable.rubi_srp_triangular_notch
    val bg = RColor.TRANSPARENT.getColor()
    // The overlay is black at 60% alpha.
    val overlayColor = RColor.ALWAYSBLACK.getColor().copy(0.6f)
    val builder =  rememberBalloonBuilder() {
        setArrowSize(arrowSize)
        setArrowDrawableResource(triangularNotch)
        setArrowColor(arrowColor)
        setOverlayColor(overlayColor)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setArrowPosition(arrowPosition)
        setArrowOrientation(arrowOrientation)
        setWidth(Int.MIN_VALUE)
        setHeight(Int.MIN_VALUE)
        setMarginHorizontal(16)
        setIsVisibleOverlay(overlayVisible)
        setOverlayPadding(overlayPadding)
        setBackgroundColor(bg)
        setBalloonAnimation(BalloonAnimation.FADE)
        setIsComposableContent(true)
        // The later setAutoDismissDuration call in this block overrides this value with the
        // autoDismissDuration parameter.
        setAutoDismissDuration(5000L)
        setDismissWhenLifecycleOnPause(true)
        // Outside touches don't close the balloon, so it ends by timeout, lifecycle pause or being
        // shown again.
        setDismissWhenTouchOutside(false)
        setDismissWhenShowAgain(true)
        // cornerRadius serves as both radii of the overlay cutout, and 0 gives square corners.
        setOverlayShape(BalloonOverlayRoundRect(cornerRadius, cornerRadius))
        setMarginTop(marginTop)
        setAutoDismissDuration(autoDismissDuration)
    }


    // With a preference such as ("intro", 3), the name keys a stored show count and the balloon
    // appears at most three times, while without one the builder is returned unchanged.
    return preference?.let { (name: String, max: Int) -> builder.setPreferenceName(name).setShowCounts(max) } ?: builder
}
