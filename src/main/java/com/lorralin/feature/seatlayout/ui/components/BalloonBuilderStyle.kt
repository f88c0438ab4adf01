/*
 * Applies one shared tooltip style to a Balloon.Builder: background colour, rounded corners,
 * padding and a size that wraps the content. As a function object, it can be passed wherever a
 * lambda that configures a builder is expected.
 */
package com.lorralin.feature.seatlayout.ui.components

import androidx.compose.ui.graphics.Color
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.setBackgroundColor

internal object BalloonBuilderStyle : (Balloon.Builder) -> Unit {
    override fun invoke(rememberBalloonBuilder: Balloon.Builder) {
        with(rememberBalloonBuilder) {
            setBackgroundColor(Color(0xFF313131))
            setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
            // Int.MIN_VALUE makes the balloon wrap its content
            setWidth(Int.MIN_VALUE)
            setHeight(Int.MIN_VALUE)
            setPaddingHorizontal(12)
            setPaddingVertical(8)
            // With ALIGN_BALLOON, 0.9f places the arrow 90% of the way along the balloon itself.
            setArrowPosition(0.9f)
            setCornerRadius(12.0f)
        }
    }
}
