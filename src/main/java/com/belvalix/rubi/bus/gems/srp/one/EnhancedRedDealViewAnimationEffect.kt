/*
 * Sets the displayed label once, with the timing chosen by the animateVisibility flag. False
 * copies the placeholder label at once, true copies it after 300 ms, and null leaves an empty
 * AnnotatedString.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties.EnhancedRedDealProperties
import kotlinx.coroutines.delay

internal class EnhancedRedDealViewAnimationEffect(
  private val properties: EnhancedRedDealProperties,
  private val placeholderLabelState: MutableState<AnnotatedString>,
  private val annotatedLabelState: MutableState<AnnotatedString>
) {
  suspend fun run() {
    when (properties.animateVisibility) {
      // Without an animation flag the label is cleared
      null -> annotatedLabelState.value = AnnotatedString.Builder().toAnnotatedString()
      true -> {
        // Cancelling during this wait leaves the displayed label at its previous value, because
        // the copy below never runs.
        delay(300)
        annotatedLabelState.value = placeholderLabelState.value
      }
      false -> annotatedLabelState.value = placeholderLabelState.value
    }
  }
}
