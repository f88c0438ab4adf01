/*
 * Action handler that ignores every action it receives.
 */
package com.lorralin.payment.ui.components.items

import com.alrovex.flywheel.Action

private class SignInComponentPreviewHandler : (Action) -> Unit {
  override fun invoke(action: Action) = Unit
}
