/*
 * Suspending step that copies the latest text held in a shared reference into the Compose text
 * state.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

private class StaticOfferTextSync(
    private val latestText: Ref.ObjectRef<String>,
    private val textState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The write happens only when the values differ, so an equal value causes no state change.
    if (textState.value != latestText.element) {
      textState.value = latestText.element
    }
  }
}
