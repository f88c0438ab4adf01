/*
 * Asks the user to choose between the wallet and an offer when the two conflict on the payment
 * screen. It observes paymentScreenState from the activity-scoped PaymentScreenViewModel and, on
 * each emission, rebuilds the texts and click listeners from busGetOrderV3Response.disableOffer.
 * The revert button sends actions back into that same view model to switch the selection, while
 * the continue button only dismisses. The caller must set offerCode before a revert click in the
 * disableOffer case.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.PaymentWalletOfferRestrictBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel

class PaymentWalletOfferBottomSheetDialog : BaseBottomSheetDialogFragmentVB<PaymentWalletOfferRestrictBinding>(PaymentWalletOfferRestrictBinding::inflate) {

    /**
     * Read only by the disableOffer branch of the revert action; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var offerCode: String

    /**
     * activityViewModels shares the instance with the hosting activity, so actions sent here
     * change the same state the payment screen renders. The factory runs only when the activity
     * has no instance yet.
     */
    private val viewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory { ViewModelProvider.providePaymentScreenViewModel(requireContext()) }
    }

    override fun getTheme(): Int = R.style.RoundedBottomSheetDialog

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each new state re-runs setupViews and replaces the previous listeners, so the buttons
        // always act on the latest state.
        viewModel.paymentScreenState.observe(viewLifecycleOwner) {
            setupViews(it)
        }
    }

    private fun setupViews(state: PaymentScreenState) {
        // A null response or a null flag counts as not true and selects the wallet-versus-offer
        // texts.
        if(state.busGetOrderV3Response?.disableOffer == true) {
            binding.textTitle.text = getString(R.string.offer_vs_wallet_dialog_title)
            binding.revertAction.text = getString(R.string.choose_offer)
            binding.continueAction.text = getString(R.string.continue_using_wallet)
        } else {
            binding.textTitle.text = getString(R.string.wallet_vs_offer_dialog_title)
            binding.revertAction.text = getString(R.string.use_wallet)
            binding.continueAction.text = getString(R.string.continue_using_offer)
        }
        binding.revertAction.setOnClickListener {
           // The wallet is deselected first, and then the offer named by offerCode is applied in
           // its place; the view model receives the two actions in that order.
           if(state.busGetOrderV3Response?.disableOffer == true) {
               viewModel.processAction(PaymentScreenAction.UserAction.RedBusWalletSelectionChangedAction(false, false))
               viewModel.processAction(PaymentScreenAction.OfferAction.RemoveAppliedWalletAndSelectOffer(offerCode))
           } else {
               viewModel.processAction(PaymentScreenAction.WalletAction.RemoveAppliedOfferAndSelectRedBusWalletAction)
           }
            dismissDialog()
        }
        binding.continueAction.setOnClickListener {
            dismissDialog()
        }

    }

    companion object {
        // The revertAction click of setupViews, for PaymentClickListener.
        @JvmStatic
        fun onRevertActionClicked(state: PaymentScreenState, dialog: PaymentWalletOfferBottomSheetDialog, v: View?) {
            // The parameter v is not used. Passing a state other than the one the dialog's labels
            // were built from can send the action that does not match the button text.
            if(state.busGetOrderV3Response?.disableOffer == true) {
                dialog.viewModel.processAction(PaymentScreenAction.UserAction.RedBusWalletSelectionChangedAction(false, false))
                dialog.viewModel.processAction(PaymentScreenAction.OfferAction.RemoveAppliedWalletAndSelectOffer(dialog.offerCode))
            } else {
                dialog.viewModel.processAction(PaymentScreenAction.WalletAction.RemoveAppliedOfferAndSelectRedBusWalletAction)
            }
            // Dismissal comes after the actions, so both are dispatched before the sheet closes.
            dialog.dismissDialog()
        }
    }
}
