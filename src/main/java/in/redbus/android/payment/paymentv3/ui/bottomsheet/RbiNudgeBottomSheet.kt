/*
 * Shows a prompt asking whether to secure a card before paying, then passes the user's choice on
 * to a view model. `get` stores the card state, card and view model on a new instance.
 * `onViewCreated` builds a title and a partly bold subtitle from the brand name and routes the
 * three buttons to `onClick`. Both pay buttons log an analytics label and pass a secure flag: when
 * `cardSavedState` is 1 the saved card goes to the activity's payment screen view model, otherwise
 * to `cardViewModel`.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.databinding.Piv3DialogRbiNudgeBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.viewmodel.AddCardViewModel
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.util.Utils
import java.util.HashMap

class RbiNudgeBottomSheet :
    BaseBottomSheetDialogFragmentVB<Piv3DialogRbiNudgeBinding>(Piv3DialogRbiNudgeBinding::inflate),
    View.OnClickListener {
    private var savedCard: UserSpecificPaymentResponse.SavedCards.SavedCard? = null
    private var cardBrandName: String? = null
    /**
     * Only the value 1 selects the saved-card path; any other value, including null, goes to
     * `cardViewModel`.
     */
    private var cardSavedState: Int? = null
    private var isFromPreferredSection: Boolean? = false
    private var cardViewModel: AddCardViewModel? = null
    /**
     * Scoped to the activity, so this sheet and the hosting screen share one instance.
     */
    private val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory { ViewModelProvider.providePaymentScreenViewModel(requireContext()) }
    }

    companion object {
        fun get(
            cardSavedState: Int,
            savedCard: UserSpecificPaymentResponse.SavedCards.SavedCard?,
            isFromPreferredSection: Boolean?,
            cardBrandName: String?,
            cardViewModel: AddCardViewModel?,
        ): RbiNudgeBottomSheet {
            // Fields are set directly on the instance before it is returned, so they are already
            // present when `onViewCreated` reads them.
            val fragment = RbiNudgeBottomSheet().apply {
                this.savedCard = savedCard
                this.cardSavedState = cardSavedState
                this.isFromPreferredSection = isFromPreferredSection
                this.cardBrandName = cardBrandName
                this.cardViewModel = cardViewModel
            }
            return fragment
        }
    }

    // Maps start index to end index of the bold parts: "RBI" and the card brand name after the text
    private fun getBoldIndexesMap(text: String): HashMap<Int, Int> {
        val m = HashMap<Int, Int>()
        val index1 = text.indexOf("RBI")
        // "RBI" is three characters long, so if it starts at index 4 the entry is 4 to 7; if it is
        // absent, `indexOf` gives -1 and the entry is -1 to 2.
        val index2 = index1 + 3
        m[index1] = index2
        // The displayed text is the subtitle, a space, then the brand, so the brand starts at
        // `text.length + 1`; a 20-character subtitle with "Visa" gives 21 to 25, which leaves the
        // trailing period plain.
        val index3 = text.length + 1 + (cardBrandName ?: "").length
        m[text.length + 1] = index3
        return m
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgClose2 -> dismiss()
            R.id.UnsecureBtnPayNow -> {
                RBAnalyticsEventDispatcher.getInstance()
                    .paymentV3ScreenEvents.sendNativeTokenizationEvents("Proceed without secure")
                // `payNowSavedCard` dismisses the sheet only when `savedCard` is non-null; with no
                // card, the tap leaves the sheet open.
                if (cardSavedState == 1) {
                    payNowSavedCard(false)
                } else {
                    cardViewModel?.onPayNowClicked(isSecureSignInFromNudge = false)
                    dismiss()
                }
            }
            R.id.secureBtnPayNow -> {
                RBAnalyticsEventDispatcher.getInstance()
                    .paymentV3ScreenEvents.sendNativeTokenizationEvents("Secure and Pay")
                if (cardSavedState == 1) {
                    payNowSavedCard(true)
                } else {
                    cardViewModel?.onPayNowClicked(isSecureSignInFromNudge = true)
                    dismiss()
                }
            }
        }
    }

    private fun payNowSavedCard(isSecurePay: Boolean) {
        savedCard?.let {
            // The returned pair holds the instrument first and the form post second, and both are
            // passed into the confirm action.
            val modelAndFormPost = paymentScreenViewModel.createSavedCardInstrumentAndFormPost(
                it,
                this.isFromPreferredSection ?: false,
                isSecurePay,
            )
            paymentScreenViewModel.processAction(
                PaymentScreenAction.UserAction.PayNowConfirmedAction(
                    selectedPaymentInstrument = modelAndFormPost.first,
                    selectedPaymentFormPost = modelAndFormPost.second,
                    isPreferredInstrumentSelected = this.isFromPreferredSection ?: false,
                    isSavedCardSelected = true,
                ),
            )
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = this.getString(R.string.secure_card_nudge_title, cardBrandName)
        val subTitle = this.getString(R.string.secure_card_nudge_sub_title)

		binding.secureYourCardTitle.text = title
		// Bold ranges are computed from `subTitle` alone, but they apply to the concatenated
		// string.
		binding.rbiTitle.text =
            Utils.getMultiFormattedText(
                activity, "$subTitle $cardBrandName.", getBoldIndexesMap(subTitle)
            )
        setOnClickListeners()
    }

    private fun setOnClickListeners() {
		// All three buttons share `onClick`, which tells them apart by view id.
		binding.imgClose2.setOnClickListener(this)
		binding.UnsecureBtnPayNow.setOnClickListener(this)
		binding.secureBtnPayNow.setOnClickListener(this)
    }
}
