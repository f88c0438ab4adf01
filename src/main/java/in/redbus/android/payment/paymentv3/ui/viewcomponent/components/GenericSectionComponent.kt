/*
 * Renders a generic payment section on BasePaymentSectionComponent and adds a footer that expands
 * it to show all of its instruments. When the section has more instruments than it shows, the
 * footer previews the images of up to two hidden ones and can show a message coloured by the
 * disabled state. Clicking the footer, or calling onOtherWalletClicked, hides the footer's teaser
 * parts, adds a divider, and renders one CommonInstrumentComponent for each instrument not yet in
 * instrumentComponentMap. Each new component is recorded in that map, so a later expansion skips
 * it.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alrovex.flywheel.Action

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.search.SearchUtils
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState.PaymentSectionState.GenericSectionState
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base.BasePaymentSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base.CommonInstrumentComponent
import `in`.redbus.android.util.PicassoUtils

class GenericSectionComponent(
    sectionId: Int,
    container: ViewGroup,
    dispatchAction: (Action) -> Unit
) :
    BasePaymentSectionComponent<GenericSectionState>(sectionId, container, dispatchAction) {

    /**
     * Created from getFooterView on first use and then reused by every renderSectionFooter call.
     */
    private val sectionFooterView: View by lazyAndroid {
        getFooterView(R.layout.piv3_footer_other_wallet)
    }

    override fun renderSectionFooter(state: GenericSectionState) {
        // When every instrument is already visible, the footer gets no previews, no message and no
        // click listener.
        if (state.commonPaymentSectionData.totalInstrumentCount == state.commonPaymentSectionData.visibleInstrumentCount) {
            return
        }
        // Example: with 5 instruments and 3 visible, drop(3) leaves the 4th and 5th, and with 6
        // instruments take(2) still previews only two.
        state.paymentInstrumentStates.values.drop(state.commonPaymentSectionData.visibleInstrumentCount).take(2)
            .forEach {
                val imageUrl = it.commonPaymentInstrumentData.imageUrl
                val imageView = PaymentScreenViewProvider.getImageView(
                    root.context, widthInDp = 100
                )
                PicassoUtils.loadUrl(imageView, imageUrl, R.drawable.ic_generic_payment)
                sectionFooterView.findViewById<ViewGroup>(R.id.llOtherWalletContainer)
                    .addView(imageView)
            }
        val paymentSectionData = state.paymentSectionData
        val sectionMessage = paymentSectionData.sectionMessage
        if (sectionMessage != null && sectionMessage.isNotEmpty()) {
            val textView =
                sectionFooterView.findViewById<TextView>(R.id.text_section_disable)
            // A disabled section shows the message in track_blue_dark, an enabled one in
            // wallet_yellow; a null or empty message leaves the view as it was.
            if (paymentSectionData.isSectionDisabled) {
                SearchUtils.setTextColorRes(textView, R.color.track_blue_dark)
            } else {
                SearchUtils.setTextColorRes(textView, R.color.wallet_yellow)
            }
            textView.visible()
            textView.text = paymentSectionData.sectionMessage
        }
        // The listener captures the state from this render call.
        sectionFooterView.setOnClickListener {
            renderAllInstrument(state)
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().walletOtherOptionSelected()
        }
    }

    private fun renderAllInstrument(state: GenericSectionState) {
        // Dots, label, arrow and preview container are hidden, so the footer no longer looks
        // expandable once everything is listed.
        val footerView: View = getFooterView(R.layout.piv3_footer_other_wallet)
        footerView.findViewById<View>(R.id.ivDots).gone()
        footerView.findViewById<View>(R.id.tvOtherOption).gone()
        footerView.findViewById<View>(R.id.ivArrow).gone()
        footerView.findViewById<View>(R.id.llOtherWalletContainer).gone()
        // The divider goes before the newly added instruments, with 16 converted by toPx as its
        // end and top margins.
        sectionRoot.addView(
            PaymentScreenViewProvider.getDivider(
                root.context,
                color = R.color.smoky_white,
                endMargin = 16.toPx(),
                topMargin = 16.toPx()
            )
        )
        // Add components only for instruments that are not rendered yet
        state.pIStates.values.forEach {
            // The lookup is by instrumentId.
            if (instrumentComponentMap[it.paymentInstrumentData.instrumentId] == null){
                with(
                    CommonInstrumentComponent<PaymentInstrumentState>(
                        it.paymentInstrumentData.instrumentId,
                        sectionRoot,
                        state.commonSectionData.isImageAtLeft,
                        dispatchAction)
                ) {
                    render(it)
                    // Recording the component here is what makes the check above skip this
                    // instrument later.
                    instrumentComponentMap[tag] = this
                }
            }
        }
    }

    companion object {
        // The footer click of renderSectionFooter, for PaymentClickListener.
        @JvmStatic
        fun onOtherWalletClicked(component: GenericSectionComponent, state: GenericSectionState, v: View?) {
            // Does the same two steps as the footer's own click listener.
            component.renderAllInstrument(state)
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().walletOtherOptionSelected()
        }
    }
}
