/*
 * Shows a table of installment plans for a payment and passes the chosen plan back to the screen
 * that launched it. The activity-scoped view model is asked for plans using the fragment arguments
 * and publishes a screen state that this fragment collects. Each state either returns a result
 * (plan id, customer id and instrument data) and closes the host activity, or refreshes the
 * loader, content, toast and table and may close the host activity. The Continue button only
 * forwards the click to the view model; any result arrives later through the same state stream.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.data.objects.payments.v3.InstallmentOption
import `in`.redbus.android.data.objects.payments.v3.InstallmentResponse
import `in`.redbus.android.databinding.FragmentKredivoInstallmentBinding
import `in`.redbus.android.databinding.ViewInstallmentRowBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.viewmodel.KredivoInstallmentViewModel
import `in`.redbus.android.util.Utils

/**
 * Shown inside a host activity and answers that activity's caller by setting the activity result,
 * not by fragment result APIs.
 */
class KredivoInstallmentFragment : BaseFragmentVB<FragmentKredivoInstallmentBinding>(FragmentKredivoInstallmentBinding::inflate) {

    /**
     * Scoped to the host activity, so the view model outlives view recreation and is shared with
     * anything else in that activity; the factory runs only when no instance exists yet.
     */
    private val viewModel: KredivoInstallmentViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.provideKredivoInstallmentViewModel()
        }
    }

    companion object {
        /**
         * Optional strings default to "" rather than null, while seats has no default and must be
         * passed explicitly, even as null.
         */
        @JvmStatic
        fun newInstance(
            fName: String? = "",
            lName: String? = "",
            emailId: String? = "",
            mobileNo: String? = "",
            amount: Double = 0.0,
            currencyCode: String? = "",
            customerId: String? = "",
            travelName: String? = "",
            seats: String?,
            commonPaymentInstrumentData: CommonPaymentInstrumentData,
        ): KredivoInstallmentFragment {
            val fragment = KredivoInstallmentFragment()

            // The whole bundle is handed unchanged to viewModel.fetchInstallment, so these keys
            // are what the view model receives; renaming one changes its input.
            val args = bundleOf("fName" to fName, "lName" to lName).apply {
                putString("emailId", emailId)
                putString("mobileNo", mobileNo)
                putDouble("amount", amount)
                putString("currencyCode", currencyCode)
                putString("customerId", customerId)
                putString("travelName", travelName)
                putString("seats", seats)
                putParcelable("instrumentData", commonPaymentInstrumentData)
            }

            fragment.arguments = args

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeView()
        initObservers()
        addEventListeners()

        // Called after the observer is registered; collection itself only begins once the view
        // lifecycle reaches STARTED.
        viewModel.fetchInstallment(arguments)
    }

    private fun addEventListeners() {
        binding.btnContinue.setOnClickListener { viewModel.onContinueClicked() }
    }

    private fun initializeView() {
        // The corner radius is 4 dp converted to pixels for the current screen density.
        Utils.makeCornerRounded(
            context,
            binding.btnContinue,
            4.toPx().toFloat(),
            R.color.red_d8,
            0f,
            -1,
            null
        )
    }

    private fun initObservers() {
        // Bound to the view lifecycle, so collection pauses while stopped and is cancelled when
        // the view is destroyed, keeping binding access within the view's lifetime.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.screenState.collect {
                // Both conditions are required; a state with navigateBackToPayment set but no
                // response falls through to the normal rendering path.
                if (it.navigateBackToPayment && it.response != null) {
                    setResult(it.response, it.commonPaymentInstrumentData)
                } else {
                    // Every emission reapplies all five updates, so each state must carry the full
                    // visibility flags, not just what changed.
                    showOrHideLoading(it.showLoading)
                    showOrHideContent(it.showContent)
                    showToast(it.toastMsg)
                    showInstallments(it.response)
                    finishScreen(it.finishScreen)
                }
            }
        }
    }

    /**
     * Closes the host activity with RESULT_OK; the instrument data extra may be null when the
     * state carries none.
     */
    fun setResult(response: InstallmentResponse, commonPaymentInstrumentData: CommonPaymentInstrumentData?) {
        val resultIntent = Intent()
        resultIntent.putExtra("planId", response.planId)
        resultIntent.putExtra("customerId", response.customerId)
        resultIntent.putExtra("instrumentData", commonPaymentInstrumentData)
        requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        requireActivity().finish()
    }

    /**
     * Closes the host activity without setting a result here.
     */
    fun finishScreen(finishScreen: Boolean) {
        if (finishScreen) {
            requireActivity().finish()
        }
    }

    /**
     * A null response leaves any existing table as it is; a non-null one rebuilds it from scratch
     * so repeated emissions never duplicate rows. With 3 options the card ends up with 7 children:
     * header, then divider and row three times.
     */
    fun showInstallments(response: InstallmentResponse?) {
        response?.let {
            binding.layoutInstallmentCard.removeAllViews()
            addInstallmentTopHeader(binding.layoutInstallmentCard)
            it.options.forEach { installment ->
                addHorizontalDivider(binding.layoutInstallmentCard)
                addInstallmentTuple(binding.layoutInstallmentCard, installment, it.currencyCode)
            }
            showMinAmountLabel(it.minInstallment, it.currencyCode)
        }
    }

    private fun addInstallmentTopHeader(rootView: LinearLayoutCompat) {
        // The header reuses the row layout so its three columns line up with the plan rows.
        val viewInstallmentRowBinding = ViewInstallmentRowBinding.inflate(layoutInflater)
        viewInstallmentRowBinding.root.setBackgroundColor(
            ContextCompat.getColor(
                App.getContext(),
                R.color.color_FAF1F2
            )
        )

        viewInstallmentRowBinding.textOne.text = getString(R.string.text_term)
        // Passing the current typeface keeps its font family and only changes the style.
        viewInstallmentRowBinding.textOne.setTypeface(viewInstallmentRowBinding.textOne.typeface, Typeface.BOLD)

        // The asterisk on both amount columns is part of the header text.
        viewInstallmentRowBinding.textTwo.text = getString(R.string.installment_amount) + "*"
        viewInstallmentRowBinding.textTwo.setTypeface(viewInstallmentRowBinding.textTwo.typeface, Typeface.BOLD)

        viewInstallmentRowBinding.textThree.text = getString(R.string.total_amount) + "*"
        viewInstallmentRowBinding.textThree.setTypeface(viewInstallmentRowBinding.textThree.typeface, Typeface.BOLD)

        rootView.addView(viewInstallmentRowBinding.root)
    }

    private fun addInstallmentTuple(rootView: LinearLayoutCompat, option: InstallmentOption, currencyCode: String) {
        val viewInstallmentRowBinding = ViewInstallmentRowBinding.inflate(layoutInflater)
        viewInstallmentRowBinding.root.setBackgroundColor(
            ContextCompat.getColor(
                App.getContext(),
                R.color.white
            )
        )

        // The term column joins totalRecurrence and interval with a single space.
        viewInstallmentRowBinding.textOne.text = "${option.totalRecurrence} ${option.interval}"
        viewInstallmentRowBinding.textOne.setTypeface(viewInstallmentRowBinding.textOne.typeface, Typeface.NORMAL)

        // Amounts are shown as the currency code, a space, then the option's value as-is with no
        // number formatting.
        viewInstallmentRowBinding.textTwo.text = "$currencyCode ${option.installmentAmount}"
        viewInstallmentRowBinding.textTwo.setTypeface(viewInstallmentRowBinding.textTwo.typeface, Typeface.NORMAL)

        viewInstallmentRowBinding.textThree.text = "$currencyCode ${option.totalAmount}"
        viewInstallmentRowBinding.textThree.setTypeface(viewInstallmentRowBinding.textThree.typeface, Typeface.NORMAL)

        rootView.addView(viewInstallmentRowBinding.root)
    }

    private fun addHorizontalDivider(rootView: LinearLayoutCompat) {
        // Built in code at full width and 1 dp tall, converted to pixels, to separate consecutive
        // rows.
        val divider = View(requireActivity())
        divider.layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1.toPx()
        )
        divider.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.divider))
        rootView.addView(divider)
    }

    private fun showMinAmountLabel(minAmount: Double, currencyCode: String?) {
        // minAmount is printed with Double.toString, so 50000 appears as "50000.0".
        binding.labelLowAmt.text = getString(R.string.min_installment_amt, currencyCode, minAmount.toString())
    }

    fun showOrHideLoading(showLoading: Boolean) {
        if (showLoading) {
            binding.progressBar.visible()
        } else {
            binding.progressBar.gone()
        }
    }

    /**
     * A toast appears on every emission whose message is non-null, so the same message can show
     * again on later states.
     */
    fun showToast(toastMsg: String?) {
        toastMsg?.let {
            Utils.showToast(App.getContext(), it)
        }
    }

    fun showOrHideContent(showContent: Boolean) {
        if (showContent) {
            binding.layoutContent.visible()
        } else {
            binding.layoutContent.gone()
        }
    }
}
