/*
 * When its Compose effect is disposed, cancels whatever countdown timer the shared reference
 * holds, and does nothing if it is empty.
 */
package `in`.redbus.android.homeV2.components

import android.os.CountDownTimer

import androidx.compose.runtime.DisposableEffectResult

import kotlin.jvm.internal.Ref

class FlashDealDisposable(private val timer: Ref.ObjectRef<CountDownTimer?>) : DisposableEffectResult{
    override fun dispose() {
        timer.element?.cancel()
    }
}
