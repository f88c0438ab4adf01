/*
 * Singleton back-press action that navigates, counts as a user and analytics action, and skips the
 * reducer.
 */
package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.SkipReducer
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

object OnBackPressedAction : NavigateAction, UserAction, AnalyticsAction, SkipReducer
