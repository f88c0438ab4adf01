/*
 * Abstract base for side effects on a flywheel State, giving subclasses only a lazy TAG.
 */
package com.lorralin.core.base.flywheel

import com.alrovex.flywheel.State

abstract class GenericSimpleSideEffect<viewModelState : State>() {

    val TAG: String by lazy { this::class.simpleName ?: "GenericSimpleSideEffect" }

}
