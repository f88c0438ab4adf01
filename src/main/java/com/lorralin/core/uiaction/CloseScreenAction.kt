/*
 * Singleton with no data that serves as both an Action and a NavigateAction.
 */
package com.lorralin.core.uiaction

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction

object CloseScreenAction : Action, NavigateAction
