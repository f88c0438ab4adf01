package com.lorralin.core.utils.flywheelUtils

interface ViewComponent<out S : ViewState> : Component<S> {
    fun render(state: @UnsafeVariance S)
}
