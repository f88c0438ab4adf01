package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.os.Bundle
import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.Piv3DialogBinOfferErrorBinding
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction
import `in`.redbus.android.payment.paymentv3.ui.fragment.AddCardFragment

/**
 * Shown when the applied offer does not hold for the entered card or PG. The choice goes to the
 * card screen's view model, whose collector removes the card, removes the coupon or pays.
 */
class PgSpecificOfferErrorBottomSheet :
    BaseBottomSheetDialogFragmentVB<Piv3DialogBinOfferErrorBinding>(Piv3DialogBinOfferErrorBinding::inflate) {

    override fun getTheme() = R.style.BottomSheetDialogThemeV2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isBinBasedOffer = arguments?.getBoolean("IS_BIN_BASED_OFFER", false) ?: false
        binding.tvErrorMsg.text = arguments?.getString("PG_OFFER_ERROR_MSG").orEmpty()
        // GUESS: a bin-based offer offers "another card" (radio1) or "without the offer" (radio2);
        // for any other PG offer error the user can only go on and pay.
        binding.radioGroup.visibility = if (isBinBasedOffer) View.VISIBLE else View.GONE
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnPayNow.setOnClickListener {
            val action = when {
                !isBinBasedOffer -> PgSpecificOfferErrorAction.ProceedDirectlyToPayAction
                binding.radio1.isChecked -> PgSpecificOfferErrorAction.RemoveCardAction
                binding.radio2.isChecked -> PgSpecificOfferErrorAction.RemoveCouponAction
                else -> return@setOnClickListener
            }
            activity?.supportFragmentManager?.fragments?.filterIsInstance<AddCardFragment>()
                ?.firstOrNull()?.cardViewModel?.processAction(action)
            dismiss()
        }
    }
}
