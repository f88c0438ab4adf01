/*
 * Hosts the ride details screen. It gets its view model from a dependency provider, forwards the
 * launching intent to it as an action, and then composes the screen with the view model's state
 * getter, state stream and dispatch function. Self-help and back actions go to optional callbacks
 * in the shared config. The one exception is a launch from the thank-you screen, where back just
 * finishes the activity.
 */
package com.lorralin.feature.ondcAuto.ui.myBookings

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.base.BaseFlywheelViewModel
import com.lorralin.feature.ondcAuto.base.RubiconBaseActivity
import com.lorralin.feature.ondcAuto.base.flywheelViewModels
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoTicketDetailsScreenState
import com.lorralin.feature.ondcAuto.helper.OndcAutoTicketDetailsScreenDependencyProvider
import com.lorralin.feature.ondcAuto.ondcConfig

class RideDetailsActivity : RubiconBaseActivity<OndcAutoTicketDetailsScreenState>() {

    override val viewModel: BaseFlywheelViewModel<OndcAutoTicketDetailsScreenState> by flywheelViewModels {
        // The provider receives the activity itself and builds the view model from it.
        OndcAutoTicketDetailsScreenDependencyProvider.getTicketDetailsScreenViewModel(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read before setContent, so the back callback captures a fixed value. A missing
        // extra defaults to false, which leads to home navigation.
        val isFromThankyouScreen = intent.getBooleanExtra("isFromThankyouScreen", false)
        // Content draws behind the system bars, so the screen has to handle window insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Dispatched once per activity creation, outside composition.
        viewModel.dispatch(OndcAutoCommonAction.SetIntentAction(intent))
        // The intent action was dispatched just before this, so the view model already has the
        // intent when composition first reads state.
        setContent {
            val dispatch: (Action) -> Unit = viewModel::dispatch
            // The arguments are positional: activity, state getter, state stream, self-help
            // callback, back callback, dispatch. Their order must match RideDetailsScreen's
            // parameters.
            RideDetailsScreen(
                this@RideDetailsActivity,
                viewModel::state,
                viewModel.states,
                { ondcConfig.onSelfHelp?.invoke() },
                {
                    // Opened from the thank-you screen: just close, otherwise go to home
                    if (isFromThankyouScreen) {
                        finish()
                    } else {
                        // If onHomeNavigation is null, nothing happens and the activity stays
                        // open.
                        ondcConfig.onHomeNavigation?.invoke()
                    }
                },
                dispatch
            )
        }
    }
}
