/*
 * onCreate wires everything to the view model. It gives the view model a navigator, observes the
 * progress, event and navigation live data with this activity as owner, and collects the Nitro
 * state in the lifecycle scope. It starts the bus payment only on a fresh start. Back presses and
 * processEvent are where the view model's requests become UI changes.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alrovex.flywheel.EventAction
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.databinding.Paymentv3ActivityBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import kotlinx.coroutines.launch

/**
 * The payment screen. It hosts the screen's fragments and sheets; PaymentScreenViewModel holds the
 * state and PaymentScreenNavigator performs the navigation the view model asks for. The journey
 * comes in the intent's extras.
 */
class PaymentV3Activity : BaseActivityVB<Paymentv3ActivityBinding>(PaymentV3ActivityBindingInflater) {

    /**
     * The viewModels delegate creates it on first access and keeps it across configuration
     * changes; the factory receives this activity.
     */
    val paymentScreenViewModel: PaymentScreenViewModel by viewModels {
        BaseViewModelFactory(PaymentV3ViewModelProvider(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every create, so after a rotation the kept view model gets a navigator bound to
        // the new activity.
        paymentScreenViewModel.mNavigator = PaymentScreenNavigator(this, PaymentV3ActionCallback(this))
        paymentScreenViewModel.progressBarState.observe(this, PaymentV3ObserverAdapter(PaymentV3ProgressObserver(this)))
        paymentScreenViewModel.eventLiveData.observe(this, PaymentV3EventActionObserver(this))
        paymentScreenViewModel.navigateLiveData.observe(this, PaymentV3NavigateActionObserver(this))
        lifecycleScope.launch { PaymentV3NitroStateObserver(this@PaymentV3Activity).observeNitroState() }
        // A restored activity skips this, so a rotation does not start the payment again; missing
        // extras become an empty bundle.
        if (savedInstanceState == null) {
            paymentScreenViewModel.startBusPayment(intent.extras ?: Bundle())
        }
    }

    /** Back on the payment options asks first (the exit sheet); a step on top, or back while the sheet asks, goes back. */
    override fun onBackPressed() {
        // In both cases the default back handling runs: it pops the top step, or leaves when the
        // sheet is already up.
        if (supportFragmentManager.backStackEntryCount > 0 || paymentScreenViewModel.paymentScreenState.value?.goBackConfirmationDialogShown == true) {
            return super.onBackPressed()
        }
        // Tells the view model that the sheet is up before showing it; the flag checked above is
        // read from that state.
        paymentScreenViewModel.processAction(PaymentScreenAction.UserAction.ShowGoBackConfirmationDialog)
        paymentScreenViewModel.mNavigator?.showGoBackConfirmationDialog()
    }

    fun processEvent(eventAction: EventAction) {
        when (eventAction) {
            is PaymentScreenAction.ScrollToAction -> scrollToAction(this, eventAction)
            is PaymentScreenAction.ShowPaymentProcessorProgressBarMessageAction -> {
                // The text is set before the overlay is shown, so the overlay does not appear with
                // an earlier message.
                binding.textPsLoadingMessagePaymentProcessor.text = eventAction.message
                binding.constrainLayoutPsProgressPaymentProcessor.visible()
            }
            is PaymentScreenAction.HidePaymentProcessorProgressBarAction -> binding.constrainLayoutPsProgressPaymentProcessor.gone()
            is PaymentScreenAction.ForceCancelOngoingTransactionAction -> supportFragmentManager.popBackStack()
            is ShowToastAction -> Toast.makeText(this, eventAction.message, eventAction.duration).show()
        }
    }

    companion object {
        /** Scrolls the payment options to the given offset (ScrollToAction.size, in pixels). */
        fun scrollToAction(activity: PaymentV3Activity, action: EventAction) {
            // The type check lets this accept any EventAction; other types do nothing.
            if (action is PaymentScreenAction.ScrollToAction) {
                // Only the vertical position moves; x stays 0.
                activity.binding.nestedScrollViewPaymentV3.smoothScrollTo(0, action.size)
            }
        }
    }
}
