/*
 * Semantics block that turns on testTagsAsResourceId for the node it is applied to.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

private class TestTagsAsResourceId : (SemanticsPropertyReceiver) -> Unit {
  @OptIn(ExperimentalComposeUiApi::class)
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    // Compose then exposes test tags in that subtree as resource ids, which lets UI automation
    // tools find them.
    receiver.testTagsAsResourceId = true
  }
}
