/*
 * A zero-argument function object whose invoke does nothing.
 */
package com.lorralin.feature.seatlayout.ui.components

private object ProceedUiComponentNoOp : Function0<Unit> {
        override fun invoke() {}
}
