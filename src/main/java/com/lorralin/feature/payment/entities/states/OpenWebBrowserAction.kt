/*
 * Navigation action that asks for the given URL in a browser.
 */
package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.NavigateAction

data class OpenWebBrowserAction(val url: String) : NavigateAction
