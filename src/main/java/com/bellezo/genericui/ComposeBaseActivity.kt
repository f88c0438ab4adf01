/*
 * Fixes a Flywheel-based activity's view model to a BaseFlywheelViewModel typed by the same state
 * T.
 */
package com.bellezo.genericui

import com.alrovex.flywheel.State
import com.lorralin.feature.ondcAuto.base.BaseFlywheelComponentActivity
import com.lorralin.feature.ondcAuto.base.BaseFlywheelViewModel

internal abstract class ComposeBaseActivity<T: State> : BaseFlywheelComponentActivity<T>() {
    abstract override val viewModel: BaseFlywheelViewModel<T>
}
