/*
 * Cancels the countdown timer in the shared reference when its effect is disposed; a null
 * reference does nothing.
 */
package com.lorralin.feature.home.components

import android.os.CountDownTimer
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

class FlashDealTimerDisposable(private val timer: Ref.ObjectRef<CountDownTimer?>) : DisposableEffectResult {
    override fun dispose() {
        timer.element?.cancel()
    }
}
