/*
 * Base activity for screens driven by a BaseFlywheelViewModel. It swaps the AppCompat delegate for
 * a ViewPumpAppCompatDelegate whose contexts are wrapped by Restring.wrapContext.
 */
package com.lorralin.feature.ondcAuto.base

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import com.alrovex.flywheel.State
import com.lorralin.lota.restring.Restring

abstract class BaseFlywheelComponentActivity<S: State>: AppCompatActivity() {
    abstract val viewModel: BaseFlywheelViewModel<S>

    open val TAG: String = javaClass.simpleName

    /**
     * The delegate is built on the first getDelegate() call and wraps the superclass delegate.
     * Every later call returns that same instance.
     */
    private val delegateLazy = lazy {
        ViewPumpAppCompatDelegate(
            baseDelegate = super.getDelegate(),
            baseContext = this,
            wrapContext = { context -> Restring.wrapContext(context) }
        )
    }

    override fun getDelegate(): AppCompatDelegate {
        return delegateLazy.value
    }
}
