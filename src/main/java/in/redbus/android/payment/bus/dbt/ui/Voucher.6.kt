package `in`.redbus.android.payment.bus.dbt.ui

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun animateText(
    offset: Animatable<Float, AnimationVector1D>,
    coroutineScope: CoroutineScope,
    view: View?=null
) {
    // The infiniteRepeatable spec keeps animateTo suspended until the scope is cancelled or
    // another animation on offset interrupts it.
    coroutineScope.launch {
        offset.animateTo(
            targetValue = 0f,
            animationSpec = infiniteRepeatable(
                animation = keyframes<Float> {
                    durationMillis = 1000
                    0f at 0
                    0f at 1000
                },
                repeatMode = RepeatMode.Restart
            )
        )
    }
    // Runs as soon as the coroutine is launched, not after the animation.
    view?.let {
        // REJECT exists only from API 30, so older devices use LONG_PRESS.
        val hapticFeedbackConstant = if (Build.VERSION.SDK_INT >= 30) {
            HapticFeedbackConstants.REJECT
        } else {
            HapticFeedbackConstants.LONG_PRESS
        }
        it.performHapticFeedback(hapticFeedbackConstant)
    }
}
