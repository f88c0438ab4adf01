package `in`.redbus.android.payment.bus.dbt.ui

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.KeyframesSpec

val AnimateTextKeyframes: KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit = {
    durationMillis = 3000

    val leftStep = -4f
    val rightStep = 4f
    val easing = FastOutLinearInEasing

    // Sequence of keyframes to create a series of left-right movements
    for (i in 1..6) {
        // Odd steps go left and even steps go right: keyframes at 300, 600 … 1800 ms alternate -4
        // and 4. The last 1200 ms move toward the target value.
        if (i % 2 == 0) {
            // Move right
            rightStep at durationMillis / 10 * i with easing
        } else {
            // Move left
            leftStep at durationMillis / 10 * i with easing
        }
    }
}
