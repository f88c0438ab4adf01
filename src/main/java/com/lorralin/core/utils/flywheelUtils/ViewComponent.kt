package com.lorralin.core.utils.flywheelUtils

import androidx.lifecycle.Observer

interface ViewComponent<out S : ViewState> : Component<S> {
    fun render(state: @UnsafeVariance S)

    /** Observes the component's state and renders it. */
    val stateObserver: Observer<@UnsafeVariance S>
}
