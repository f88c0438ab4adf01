/*
 * Shows a payment status screen for a set time, then hands control back to the shared payment view
 * model. The caller supplies an input action that decides the screen's content and whether it
 * closes itself, and an output action that is sent once the delay ends. The timer starts when the
 * view is created and is cancelled when the view is destroyed, so the output action is only sent
 * while the view exists.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.activityViewModels
import com.alrovex.flywheel.Action
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.FragmentPaymentStatusBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import java.util.Locale

class PaymentStatusFragment :
    BaseFragmentVB<FragmentPaymentStatusBinding>(FragmentPaymentStatusBinding::inflate) {
    /**
     * Sent to the view model once the delay ends; it must be set through newInstance before the
     * view is created.
     */
    private lateinit var outputAction: Action
    /**
     * Chooses the status content and the closing behaviour; like outputAction, it must be set
     * before onViewCreated reads it.
     */
    private lateinit var inputAction: Action

    private var delayInMilliSeconds: Long = defaultDelayInMilliSeconds
    /**
     * Uses the main looper so the delayed callback runs on the UI thread, where it touches the
     * activity and the view model.
     */
    private val statusHandler = Handler(Looper.getMainLooper())
    /**
     * Scoped to the activity, so actions go to the same view model the host activity and its other
     * fragments use.
     */
    private val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.providePaymentScreenViewModel(requireContext())
        }
    }

    companion object {
        fun newInstance(
            inputAction: Action, outputAction: Action,
            delayInMilliSeconds: Long = defaultDelayInMilliSeconds
        ): PaymentStatusFragment {
            val paymentStatusFragment = PaymentStatusFragment()
            paymentStatusFragment.inputAction = inputAction
            paymentStatusFragment.outputAction = outputAction
            paymentStatusFragment.delayInMilliSeconds = delayInMilliSeconds
            return paymentStatusFragment
        }

        const val defaultDelayInMilliSeconds = 3500L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(inputAction)
        // Dispatch the output action once the status has been shown for the delay.
        statusHandler.postDelayed({
            // Runs before outputAction is processed, so a failed card transaction hides the
            // progress bar and leaves the screen first.
            decideClosingThisScreen(inputAction)
            paymentScreenViewModel.processAction(outputAction)
        }, delayInMilliSeconds)
    }

    override fun onDestroyView() {
        // A null token removes every pending callback, so the delayed action cannot fire after the
        // view is gone.
        statusHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun setupViews(paymentActionDataClass: Action) {
        // Only a failed card transaction changes the layout; any other action keeps the layout's
        // default content.
        when (paymentActionDataClass) {
            is PaymentScreenAction.VisaAction.CardTransactionFailedAction -> {
                binding.imageStatus.setImageResource(R.drawable.ic_exclamation_circle_red)
                binding.textTitle.text = getString(R.string.sorry).uppercase(Locale.getDefault())
                binding.textSubTitle.text = getString(R.string.booking_not_confirmed)
                binding.textSubTitle.visible()
                binding.imageSingleClickPayment.invisible()
                binding.textFooter.setSafeTypeface(fontId = R.font.montserrat)
                binding.textFooter.text = getString(R.string.visa_single_click_not_enabled)
            }
            else -> {}
        }
    }

    private fun decideClosingThisScreen(paymentActionDataClass: Action) {
        when (paymentActionDataClass) {
            is PaymentScreenAction.VisaAction.CardTransactionFailedAction -> {
                paymentScreenViewModel.processAction(PaymentScreenAction.HideProgressBar)
                // Triggers the activity's back handling to leave this status screen.
                requireActivity().onBackPressed()
            }
            else -> {}
        }

    }
}
