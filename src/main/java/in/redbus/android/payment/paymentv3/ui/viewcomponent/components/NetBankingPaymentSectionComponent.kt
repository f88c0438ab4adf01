/*
 * Renders the footer of a net-banking payment section. It logs the display event, inflates a
 * search-all footer, and fills it with icons of the instruments that follow the ones already
 * listed. While the section is enabled, tapping the footer opens the all-banks screen. The click
 * dispatches an OpenAllBankScreen action through the base class's dispatchAction and then logs the
 * tap, and the companion function repeats that same pair of calls for callers outside the
 * component.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alrovex.flywheel.Action
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base.BasePaymentSectionComponent
import `in`.redbus.android.util.PicassoUtils

class NetBankingPaymentSectionComponent(
    sectionId: Int,
    container: ViewGroup,
    dispatchAction: (Action) -> Unit
) : BasePaymentSectionComponent<PaymentScreenItemState.PaymentSectionState.NetBankingSectionState>(
    sectionId,
    container,
    dispatchAction
) {

    override fun renderSectionFooter(state: PaymentScreenItemState.PaymentSectionState.NetBankingSectionState) {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.netBankDisplayed(state.commonPaymentSectionData.visibleInstrumentCount)
        val searchAllView =
            getFooterView(R.layout.piv3_footer_nb_searchall) as ViewGroup
        // Icons are added before the disabled check, so a disabled section still shows them but
        // gets no click listener.
        addOtherInstrumentIcons(state, searchAllView)
        if (state.commonPaymentSectionData.isSectionDisabled)
            return
        searchAllView.setOnClickListener {
            dispatchAction.invoke(PaymentScreenAction.NavigateAction.OpenAllBankScreen(state))
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.searchAllBankTapped()
        }
    }

    private fun addOtherInstrumentIcons(sectionState: PaymentScreenItemState.PaymentSectionState.NetBankingSectionState, view: ViewGroup) {
        // Clearing first keeps repeated renders from stacking icons.
        view.findViewById<ViewGroup>(R.id.linearLayout_other_instruments_container).removeAllViews()
        val instrumentStartIndex = sectionState.commonPaymentSectionData.visibleInstrumentCount
        val instrumentStates = sectionState.paymentInstrumentStates.values.toList()
        // Section 20 shows only one extra icon, others show three
        val imageViewCount = if (sectionState.commonSectionData.sectionId == 20) 0 else 2
        // Example: with 4 visible instruments out of 10 and a count of 2, the last index is min(6,
        // 9) = 6, so indexes 4 to 6 get icons. With only 5 instruments it is min(6, 4) = 4, so
        // only one icon is shown.
        val instrumentLastIndex = minOf(instrumentStartIndex + imageViewCount, instrumentStates.size - 1)
        val instrumentSize = instrumentStates.size
        // Returns with no icons when the map is empty or every instrument is already visible; for
        // example, 5 visible of 5 gives a start of 5, which is above the last index of 4.
        if (instrumentSize <= 0 || instrumentStartIndex > instrumentLastIndex) {
            return
        }
        // The range is inclusive, so it covers up to imageViewCount + 1 items starting at
        // instrumentStartIndex.
        for (i in instrumentStartIndex..(instrumentLastIndex)) {
            val imageView: ImageView = PaymentScreenViewProvider.getImageView(view.context, heightInDp = 24)
            val imageUri = instrumentStates[i].paymentInstrumentData.imageUrl
            PicassoUtils.loadUrl(imageView, imageUri, R.drawable.ic_generic_payment)
            val imageViewContainer: ViewGroup = view.findViewById(R.id.linearLayout_other_instruments_container)
            imageViewContainer.addView(imageView)

        }
    }

    companion object {
        // The search-all footer click, for PaymentClickListener.
        @JvmStatic
        fun onFooterClicked(component: NetBankingPaymentSectionComponent, state: PaymentScreenItemState.PaymentSectionState.NetBankingSectionState, v: View?) {
            component.dispatchAction.invoke(PaymentScreenAction.NavigateAction.OpenAllBankScreen(state))
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.searchAllBankTapped()
        }
    }
}
