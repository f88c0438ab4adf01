/*
 * Abstract activity base that makes each subclass supply a BaseFlywheelViewModel for its state
 * type T.
 */
package com.lorralin.feature.ondcAuto.base

import com.alrovex.flywheel.State

abstract class RubiconBaseActivity<T : State> : BaseFlywheelComponentActivity<T>() {

    abstract override val viewModel: BaseFlywheelViewModel<T>
}
