/*
 * Internal counterpart of the component base activity. It routes its AppCompat delegate through
 * ViewPump so that contexts are wrapped by Restring.
 */
package com.lorralin.feature.ondcAuto.base

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import com.alrovex.flywheel.State
import com.lorralin.lota.restring.Restring

internal abstract class BaseFlywheelSplitActivity<S: State>: AppCompatActivity() {
    abstract val viewModel: BaseFlywheelViewModel<S>

    open val TAG: String = javaClass.simpleName

    /**
     * Lazy, so the superclass delegate is wrapped only once. Every later getDelegate() call
     * returns the same instance.
     */
    private val delegateLazy = lazy {
        ViewPumpAppCompatDelegate(
            baseDelegate = super.getDelegate(),
            baseContext = this,
            wrapContext = { context ->
                Restring.wrapContext(context)
            }
        )
    }

    override fun getDelegate(): AppCompatDelegate {
        return delegateLazy.value
    }
}
