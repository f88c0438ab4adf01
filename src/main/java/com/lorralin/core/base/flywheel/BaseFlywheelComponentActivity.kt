package com.lorralin.core.base.flywheel

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import com.alrovex.flywheel.State
import com.lorralin.lota.restring.Restring

/**
 * Base of the Compose screens driven by a flywheel view model. Its delegate passes contexts through
 * Restring, so downloaded strings reach the screen.
 */
abstract class BaseFlywheelComponentActivity<S : State> : AppCompatActivity() {

    abstract val viewModel: BaseFlywheelViewModel<S>

    open val TAG: String = javaClass.simpleName

    private val appCompatDelegate by lazy {
        ViewPumpAppCompatDelegate(
            super.getDelegate(),
            this,
            Restring::wrapContext
        )
    }

    override fun getDelegate(): AppCompatDelegate {
        return appCompatDelegate
    }
}
