/*
 * Declares the screen-level actions as immutable data classes and singleton objects, all under
 * RedPayUiAction, which extends RedPayAction and EventAction so each one also counts as both.
 * Nested interfaces group page-error and lifecycle actions; the lifecycle ones and ShowToastAction
 * also carry the SkipReducer marker.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.SkipReducer
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

interface RedPayUiAction : RedPayAction, EventAction {
    data class UpdateScreenNameAction(
        val name: String,
        val drawable: Drawable? = null,
        val subtitle: String? = null
    ) : RedPayUiAction
    object PopCurrentScreenNameAction : RedPayUiAction
    object HideKeyboardAction : RedPayUiAction
    /**
     * Implements both RedPayUiAction and RedPayTimerAction, so a type check for either kind
     * matches this one object.
     */
    object HideTimerAction : RedPayUiAction, RedPayTimerAction
    data class ToggleProgressBarAndMessageAction(
        val loading: Boolean,
        val text: String? = null
    ) : RedPayUiAction

    interface PageErrorActions : EventAction, RedPayUiAction {
        data class CompletePageNetworkErrorUiAction(
            val data: RedPayState.RedPayUiState.ErrorUiItemData? = null
        ) : PageErrorActions

    }

    data class ToggleBottomSheetVisibilityAction(val show: Boolean) : RedPayUiAction
    /**
     * The type field is nullable yet defaults to 0, so leaving it out gives 0, while an explicit
     * null stays null.
     */
    data class ShowSnackBarAction(
        val message: String,
        val imageUrl : String? = null,
        val type: Int? = 0,
    ) : RedPayUiAction
    data class ProvideViewForWebAction(val view: View) : RedPayUiAction
    data class ShowToastAction(val message: String) : RedPayUiAction, SkipReducer {}
    data class ShowPaymentProcessorProgressBarAndHideAction(val duration: Long) : RedPayUiAction, EventAction
    object ShowPaymentProcessorProgressBarAction : RedPayUiAction, EventAction

    /**
     * Every lifecycle action gets SkipReducer from this interface rather than declaring it class
     * by class.
     */
    interface LifecycleAction : SkipReducer, RedPayUiAction {
        data class OnCreateAction(val savedInstanceState: Bundle? = null) : LifecycleAction
        object OnStartAction : LifecycleAction
        object OnResumeAction : LifecycleAction
        data class OnSaveInstanceStateAction(
            val outState: Bundle
        ) : LifecycleAction
        /**
         * Unlike OnCreateAction, this nullable bundle has no default, so callers must pass null
         * explicitly.
         */
        data class OnRestoreSavedInstanceAction(
            val savedInstanceState: Bundle?
        ) : LifecycleAction
        object OnPauseAction : LifecycleAction
        object OnStopAction : LifecycleAction
        object OnDestroyAction : LifecycleAction
    }
    object TimeOutDialogPositiveButtonPressedAction : RedPayUiAction
}
