/*
 * Abstract base that gives side-effect classes a TAG taken from their runtime class name.
 */
package com.lorralin.feature.ondcAuto.base

import com.alrovex.flywheel.State

abstract class GenericSimpleSideEffect<S : State> {

    val TAG: String by lazy { this::class.simpleName ?: "GenericSimpleSideEffect" }

}
