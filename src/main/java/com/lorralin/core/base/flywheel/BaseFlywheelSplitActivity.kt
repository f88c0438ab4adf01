/*
 * Base activity whose AppCompat delegate is swapped for a ViewPumpAppCompatDelegate built around
 * the default one, while subclasses must supply a flywheel view model for their state type.
 */
package com.lorralin.core.base.flywheel

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import com.alrovex.flywheel.State
import com.lorralin.lota.restring.Restring

/**
 *
 * A base Activity having common functionality across different other Activities in the App
 *
 */
@Suppress("unused")
abstract class BaseFlywheelSplitActivity<viewModelState : State> : AppCompatActivity() {


    open val TAG: String = this::class.java.simpleName
    abstract val viewModel: BaseFlywheelViewModel<viewModelState>


    /**
     * Built lazily on the first getDelegate call, and it wraps super.getDelegate() because calling
     * the override here would recurse into this property.
     */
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
