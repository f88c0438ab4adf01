/*
 * Configures a Balloon tooltip builder as a function object, so it can be passed wherever a
 * builder lambda is expected. The bubble wraps its content, has rounded corners and an elastic
 * animation, and shows a downward arrow tinted with the given Compose colour.
 */
package com.lorralin.feature.seatlayout.ui.layout

import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.crystals.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.setBackgroundColor

// ── balloon builder configs ───────────────────────────────────────────────────

internal class BalloonBuilderConfig(
    private val backgroundColor: Color,
) : (Balloon.Builder) -> Unit {
    override fun invoke(b: Balloon.Builder) {
        b.apply {
            setArrowSize(10)
            setWidth(BalloonSizeSpec.WRAP)
            setHeight(BalloonSizeSpec.WRAP)
            setPadding(5)
            setArrowDrawableResource(R.drawable.rubi_srp_triangular_notch)
            setCornerRadius(8f)
            setBalloonAnimation(BalloonAnimation.ELASTIC)
            // A 0.5 position with ALIGN_ANCHOR centres the arrow on the anchor rather than on the
            // bubble, and BOTTOM puts the arrow under the bubble so it points down at the anchor.
            setArrowPosition(0.5f)
            setArrowOrientation(ArrowOrientation.BOTTOM)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            // Touching outside and showing again are both turned off, so in this config the
            // one-second timer is what closes the tooltip.
            setAutoDismissDuration(1000L)
            setDismissWhenTouchOutside(false)
            setDismissWhenShowAgain(false)
            // The notch drawable takes the bubble's colour, so it always matches backgroundColor.
            setArrowColorMatchBalloon(true)
            setBackgroundColor(backgroundColor)
            build()
        }
    }
}
