/*
 * Supplies a 3000 ms keyframes spec whose float value swings between -4 and 4, each keyframe using
 * fast-out-linear-in easing.
 */
package com.lorralin.feature.payment.offlinevouchers.ui

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.KeyframesSpec

object AnimateTextKeyframes : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(spec: KeyframesSpec.KeyframesSpecConfig<Float>) {
        with(spec) {
            // Integer step is 3000 / 10 = 300 ms, so frames fall at 300, 600, up to 1800 ms.
            durationMillis = 3000
            val easing = FastOutLinearInEasing
            // Alternating offsets at every tenth of the duration produce a shake
            for (i in 1..6) {
                (if (i % 2 == 0) 4f else if (i % 2 == 1) -4f else 0f) at ((durationMillis / 10) * i) with easing
            }
        }
    }

}
