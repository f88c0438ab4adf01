/*
 * Exposes a view model's dispatch as a Function1 over Action and keeps the receiver and method
 * signature for reflection.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import com.alrovex.flywheel.Action
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound function reference to [BaseFlywheelViewModel.dispatch]. */
internal class DispatchSecond(private val receiver: BaseFlywheelViewModel) :
    FunctionReferenceImpl(
        1, receiver, BaseFlywheelViewModel::class.java,
        "dispatch", "dispatch(Lcom/alrovex/flywheel/Action;)V", 0,
    ), Function1<Action, Unit> {
    /**
     * Each call goes straight to receiver.dispatch.
     */
    override fun invoke(p1: Action) = receiver.dispatch(p1)
}
