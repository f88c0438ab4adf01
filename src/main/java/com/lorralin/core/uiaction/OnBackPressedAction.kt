/*
 * Singleton with no data marked as navigation, user and analytics action, and also tagged
 * SkipReducer.
 */
package com.lorralin.core.uiaction

import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.SkipReducer
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

object OnBackPressedAction : NavigateAction, UserAction, AnalyticsAction, SkipReducer
