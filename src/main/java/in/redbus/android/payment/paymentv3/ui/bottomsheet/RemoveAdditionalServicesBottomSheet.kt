/*
 * Shows a bottom sheet for paying with a single payment instrument that is passed in through the
 * fragment arguments. If an offer code, additional services or a wallet selection is present, the
 * sheet warns that these cannot be combined with the instrument, lists each one and shows the base
 * fare. Otherwise it shows a plain "pay with" prompt. Pay Now asks the activity-scoped payment
 * view model to build the instrument and its form post, then sends a confirmed pay action flagged
 * to remove additional services. All fields are filled in onViewCreated, so the click handlers
 * depend on that having run first.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.Piv3BottomsheetAddServicesBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.util.PriceFormatter

class RemoveAdditionalServicesBottomSheet :
    BaseBottomSheetDialogFragmentVB<Piv3BottomsheetAddServicesBinding>(Piv3BottomsheetAddServicesBinding::inflate) {

    /**
     * The view model is scoped to the activity, so this sheet shares it with the payment screen.
     * The factory runs only if no instance exists in that activity yet.
     */
    private val paymentScreenViewModel by activityViewModels<PaymentScreenViewModel>(
        factoryProducer = {
            BaseViewModelFactory {
                ViewModelProvider.providePaymentScreenViewModel(requireContext())
            }
        })

    /**
     * This can only be set from the arguments. The check after the arguments block guards every
     * later use.
     */
    private lateinit var paymentInstrument: CommonPaymentInstrumentData
    private var payerName: String = ""
    private var offerCode: String = ""
    private var additionalServices: String = ""
    private var baseFare: Double = 0.0
    private var isWalletSelected: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there are no arguments, this block is skipped and paymentInstrument stays
        // uninitialized. The check below then dismisses the sheet.
        arguments?.let {
            offerCode = it.getString("offerCode", "")
            additionalServices = it.getString("additionalServices", "")
            paymentInstrument = it.getParcelable("PAYMENT_INSTRUMENT")!!
            payerName = it.getString("PAYER_NAME").orEmpty()
            baseFare = it.getDouble("baseFare")
            isWalletSelected = it.getBoolean("isWalletSelected", false)
        }

        // The sheet closes before touching the binding if there is no instrument or its name is
        // blank.
        if (!::paymentInstrument.isInitialized || paymentInstrument.name.isEmpty()) {
            dismiss()
            return
        }

        super.showBottomSheetAboveKeyboard()

        // Offer code, additional services or wallet cannot be combined with this instrument
        if (offerCode.isNotEmpty() || additionalServices.isNotEmpty() || isWalletSelected) {
            binding.tvPayWith.text =
                getString(R.string.txt_can_not_combine, paymentInstrument.name)
            binding.btnPayNow.text =
                getString(R.string.proceed_with, paymentInstrument.name)
            // The amount is the base fare with the currency symbol and a space in front. Because
            // the extras are being dropped, this is the amount that would be charged.
            binding.textFinalAmt.text =
                (App.getAppCurrencyUnicode() + " " + PriceFormatter.getInstance()
                    .getFormattedFare(baseFare, false))
            // Each non-empty item adds one row, in the order offer, services, wallet, so all three
            // can appear. For example, offerCode "SAVE10" gives a row reading the offer-code
            // label, " - ", then "SAVE10".
            if (offerCode.isNotEmpty()) {
                addAdditionalServiceView(getString(R.string.offer_code) + " - " + offerCode)
            }
            if (additionalServices.isNotEmpty()) {
                addAdditionalServiceView(getString(R.string.additional_services) + " - " + additionalServices)
            }
            if (isWalletSelected) {
                addAdditionalServiceView(getString(R.string.redbus_wallet_view_text))
            }
        } else {
            binding.btnPayNow.text = getString(R.string.pay_now)
            binding.tvOfflineVoucherName.text = paymentInstrument.name
            binding.tvPayWith.text =
                StringBuilder().append(context?.getString(R.string.payment_with)).append(' ')
                    .append(paymentInstrument.instrumentName).toString()
            // The cast assumes tvPayWith sits inside a ConstraintLayout. The params are set back
            // on the view so the new 10dp top margin takes effect.
            val params = binding.tvPayWith.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, 10.toPx(), 0, 0)
            binding.tvPayWith.layoutParams = params
            // Both the amount and its label are hidden on this path.
            binding.textFinalAmt.gone()
            binding.labelFinalAmt.gone()

        }

        binding.ivClose.setOnClickListener { dismissDialog() }
        binding.btnPayNow.setOnClickListener { onPayNowClick() }
    }

    /**
     * Builds one row in code, an icon followed by coloured text, and appends it to layoutContent.
     * Rows are added each time it is called.
     */
    private fun addAdditionalServiceView(textInfo: String) {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        val images = ImageView(context)
        images.setImageDrawable(
            ContextCompat.getDrawable(
                images.context,
                R.drawable.ic_state
            )
        )
        linearLayout.addView(images)
        val txt = TextView(context)
        txt.text = textInfo
        txt.setTextColor(ContextCompat.getColor(txt.context, R.color.dusky_blue))
        linearLayout.addView(txt)
        // addView gave txt default LinearLayout params, so this cast only works after the addView
        // call above.
        val params = txt.layoutParams as LinearLayout.LayoutParams
        params.setMargins(15.toPx(), 0, 0, 0)
        txt.layoutParams = params
        linearLayout.setPadding(0, 10.toPx(), 0, 10.toPx())
        binding.layoutContent.addView(linearLayout)
    }

    private fun onPayNowClick() {
        // This returns the instrument and its form post as a pair. Sign-in is marked as required
        // before the action is sent.
        val (data, inputData) = paymentScreenViewModel.createOfflineInstrumentAndFormPost(
            paymentInstrument, payerName
        )
        data.setIsSignInRequired(true)
        // removeAdditionalServices = true tells the view model to go ahead without the offer,
        // services or wallet listed in the sheet.
        paymentScreenViewModel.processAction(
            PaymentScreenAction.UserAction.PayNowConfirmedAction(
                selectedPaymentInstrument = data,
                selectedPaymentFormPost = inputData,
                removeAdditionalServices = true
            )
        )
        // The sheet closes only after the action has been sent.
        dismissDialog()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogThemeV2

    companion object {
        // The close and pay-now clicks, for RemoveAdditionalServicesBottomSheetClickListener.
        @JvmStatic
        fun dismissClickHandler(sheet: RemoveAdditionalServicesBottomSheet, v: View?) {
            sheet.dismissDialog()
        }

        /**
         * Both handlers ignore the clicked view and call the same methods as the listeners set in
         * onViewCreated.
         */
        @JvmStatic
        fun payNowClickHandler(sheet: RemoveAdditionalServicesBottomSheet, v: View?) {
            sheet.onPayNowClick()
        }
    }
}
