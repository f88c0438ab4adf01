/*
 * Defines the closed set of UI actions, each both a RedPayAction and an EventAction, so a when
 * over RedPayUiAction must cover every case listed here, with the nested LifecycleAction group
 * mirroring Android lifecycle callbacks.
 */
package com.lorralin.redpay.foundation.entities.actions

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.SkipReducer

sealed interface RedPayUiAction : RedPayAction,EventAction {
    object PopCurrentScreenNameAction: RedPayUiAction
    data class UpdateScreenNameAction(val name: String, val drawable: Drawable? = null) : RedPayUiAction
    /**
     * The toast and snackbar pairs, one to request and one to report it shown, all carry the
     * SkipReducer marker, unlike the screen-name and progress actions.
     */
    object ToastShownAction: SkipReducer, RedPayUiAction
    data class ShowToastAction(val message: String) : SkipReducer, RedPayUiAction
    object SnackBarShownAction: SkipReducer, RedPayUiAction
    data class ShowSnackBarAction(val message: String) : SkipReducer, RedPayUiAction
    data class ShowPaymentProcessorProgressBarAndHideAction(val duration: Long): EventAction, RedPayUiAction
    object ShowPaymentProcessorProgressBarAction: EventAction, RedPayUiAction
    /**
     * text defaults to null, so a caller can toggle loading without a message.
     */
    data class ToggleProgressBarAndMessageAction(val loading: Boolean, val text: String? = null): RedPayUiAction
    data class ToggleBottomSheetVisibilityAction(val show: Boolean): RedPayUiAction
    object TimeOutDialogPositiveButtonPressedAction: RedPayUiAction
    /**
     * Also a RedPayTimerAction, so it matches handlers written for either action type.
     */
    object HideTimerAction : RedPayUiAction, RedPayTimerAction
    object HideKeyboardAction : RedPayUiAction
    data class ProvideViewForWebAction(val view: View) : RedPayUiAction
    /**
     * Every lifecycle action inherits SkipReducer from this interface, so none of its members
     * declares it.
     */
    sealed interface LifecycleAction : RedPayUiAction, SkipReducer{
        data class OnCreateAction(val savedInstanceState: Bundle? = null) : LifecycleAction
        object OnStartAction : LifecycleAction
        object OnStopAction : LifecycleAction
        object OnDestroyAction : LifecycleAction
        object OnResumeAction : LifecycleAction
        object OnPauseAction : LifecycleAction
        data class OnSaveInstanceStateAction(val outState: Bundle) : LifecycleAction
        /**
         * Its bundle may be null, unlike OnSaveInstanceStateAction, whose bundle is always
         * supplied.
         */
        data class OnRestoreSavedInstanceAction(val savedInstanceState: Bundle?) : LifecycleAction
    }
}
