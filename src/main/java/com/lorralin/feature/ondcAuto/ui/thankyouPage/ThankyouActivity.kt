/*
 * Hosts the thank-you screen by getting its view model from the dependency provider, passing it
 * the launching intent, and then rendering ThankyouScreen bound to that view model's state, state
 * stream and dispatch. A back press calls the configured home-navigation callback, or does nothing
 * when none is set.
 */
package com.lorralin.feature.ondcAuto.ui.thankyouPage

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import com.lorralin.feature.ondcAuto.base.BaseFlywheelViewModel
import com.lorralin.feature.ondcAuto.base.RubiconBaseActivity
import com.lorralin.feature.ondcAuto.base.flywheelViewModels
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoThankyouScreenState
import com.lorralin.feature.ondcAuto.helper.OndcAutoThankyouScreenDependencyProvider
import com.lorralin.feature.ondcAuto.ondcConfig

class ThankyouActivity : RubiconBaseActivity<OndcAutoThankyouScreenState>() {
    override val viewModel: BaseFlywheelViewModel<OndcAutoThankyouScreenState> by flywheelViewModels { OndcAutoThankyouScreenDependencyProvider.getThankyouScreenViewModel(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw edge to edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Dispatched before setContent, so the intent action is sent before the screen is first
        // composed.
        viewModel.dispatch(OndcAutoCommonAction.SetIntentAction(intent))
        setContent {
            ThankyouScreen(
                context = this,
                getState = { viewModel.state() },
                states = viewModel.states,
                onBackPressed = { ondcConfig.onHomeNavigation?.invoke() },
                dispatch = viewModel::dispatch
            )
        }
    }
}
