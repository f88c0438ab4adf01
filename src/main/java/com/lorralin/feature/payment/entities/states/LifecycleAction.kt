/*
 * Sealed set of flywheel event actions, one per Android activity or fragment lifecycle callback;
 * the create, save and restore variants carry the Bundle handed to that callback.
 */
package com.lorralin.feature.payment.entities.states

import android.os.Bundle
import com.alrovex.flywheel.EventAction

sealed interface LifecycleAction : EventAction {
    data class OnCreateAction(val savedInstanceState: Bundle? = null) : LifecycleAction
    object OnStartAction : LifecycleAction
    object OnResumeAction : LifecycleAction
    object OnPauseAction : LifecycleAction
    object OnStopAction : LifecycleAction
    data class OnSaveInstanceStateAction(val outState: Bundle) : LifecycleAction
    data class OnRestoreSavedInstanceAction(val savedInstanceState: Bundle?) : LifecycleAction
    object OnDestroyAction : LifecycleAction
}
