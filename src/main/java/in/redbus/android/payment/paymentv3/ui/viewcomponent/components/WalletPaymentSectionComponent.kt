/*
 * Renders a payment section of wallets: the first wallets appear as full rows, and the rest appear
 * only as icons in a footer until that footer is tapped. renderSection fills the rows that
 * instrumentComponentMap already holds. renderAllWallets builds rows for the remaining wallets and
 * adds them to that same map, so later lookups find them. renderWalletData sets each row's CTA,
 * linked icon, subtitle and dimming from its wallet status, and it is shared with the companion
 * click handlers. The footer view is built once and then added to or removed from root as the
 * section expands.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alrovex.flywheel.Action
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base.BasePaymentSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base.CommonInstrumentComponent
import `in`.redbus.android.util.PicassoUtils

class WalletPaymentSectionComponent(
    sectionId: Int, container: ViewGroup,
    dispatchAction: (Action) -> Unit
) :
    BasePaymentSectionComponent<PaymentScreenItemState.PaymentSectionState.WalletSectionState>(sectionId, container, dispatchAction) {
    private val TAG = "WalletPaymentSectionComponent"
    /**
     * The map is only read here, so its entries must already exist. A wallet with no entry passes
     * null views, which renderWalletData ignores. The analytics count covers every wallet, not
     * just the visible ones.
     */
    override fun renderSection(state: PaymentScreenItemState.PaymentSectionState.WalletSectionState) {
        super.renderSection(state)
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.walletDisplayed(state.pIStates.values.size)
        addOtherInstrumentIcons(state)
        state.pIStates.values.take(state.paymentSectionData.visibleInstrumentCount).forEach {
            renderWalletData(
                it.commonPaymentInstrumentData,
                it.walletStatus,
                instrumentComponentMap[it.commonPaymentInstrumentData.instrumentId]?.textViewCta,
                instrumentComponentMap[it.commonPaymentInstrumentData.instrumentId]?.subTitleLabel,
                instrumentComponentMap[it.commonPaymentInstrumentData.instrumentId]?.imageViewExpand,
                instrumentComponentMap[it.commonPaymentInstrumentData.instrumentId]?.root,
                instrumentComponentMap[it.commonPaymentInstrumentData.instrumentId]?.linkedImageIcon,
                dispatchAction
            )
        }
        // With no wallets, the header, the row container and the footer are all hidden, so the
        // section takes no space. Reading sectionFooterView here builds it if it was not built
        // yet.
        if (state.paymentInstrumentStates.size == 0) {
            getHeaderView().gone()
            sectionRoot.gone()
            sectionFooterView.gone()
        }
    }

    /**
     * Built on first use by addOtherInstrumentIcons or renderSectionFooter and reused afterwards.
     * Its icons stay until the next addOtherInstrumentIcons clears them.
     */
    private val sectionFooterView: View by lazyAndroid {
        getFooterView(R.layout.piv3_footer_other_wallet)
    }

    override fun renderSectionFooter(state: PaymentScreenItemState.PaymentSectionState.WalletSectionState) {
        // No footer is needed when every wallet already fits. For example, a total of 3 with 3
        // visible returns here.
        if (state.commonPaymentSectionData.totalInstrumentCount <= state.commonPaymentSectionData.visibleInstrumentCount) {
            return
        }
        // This keeps the same view from being added twice, which addView refuses for a view that
        // already has a parent. After renderAllWallets removes the footer, a later render adds it
        // back here.
        if (root.indexOfChild(sectionFooterView) == -1) {
            root.addView(sectionFooterView)
        }
        // A disabled section still shows the footer but gets no expand listener here.
        if (!state.commonPaymentSectionData.isSectionDisabled) {
            // Expands the section to show every wallet
            sectionFooterView.setOnClickListener {
                renderAllWallets(state)
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.walletOtherOptionSelected()
            }
        }
    }

    private fun addOtherInstrumentIcons(state: PaymentScreenItemState.PaymentSectionState.WalletSectionState) {
        // Cleared first so that repeated renders do not stack duplicate icons. For example, five
        // wallets with a visible count of 2 give three icons, for the third to fifth wallets in
        // map order.
        sectionFooterView.findViewById<ViewGroup>(R.id.llOtherWalletContainer).removeAllViews()
        state.paymentInstrumentStates.values.drop(state.commonPaymentSectionData.visibleInstrumentCount)
            .forEach {
                val imageUrl = it.commonPaymentInstrumentData.imageUrl
                sectionFooterView.findViewById<ViewGroup>(R.id.llOtherWalletContainer)
                    .addView(PaymentScreenViewProvider.getImageView(root.context).apply {
                        PicassoUtils.loadUrl(this, imageUrl, R.drawable.ic_generic_payment)
                    })
            }
    }

    private fun renderAllWallets(state: PaymentScreenItemState.PaymentSectionState.WalletSectionState) {
        // Removing the footer keeps it from being tapped again. The divider then separates the
        // existing rows from the ones added below.
        root.removeView(sectionFooterView)
        sectionRoot.addView(
            PaymentScreenViewProvider.getDivider(
                context = root.context,
                color = R.color.smoky_white,
                endMargin = 16.toPx(),
                topMargin = 16.toPx()
            )
        )
        state.pIStates.values.forEach {
            // Wallets already in the map, such as the visible rows, are skipped so no row is
            // created twice. Each new row is rendered, given its wallet status, and registered
            // under component.tag.
            if (instrumentComponentMap[it.paymentInstrumentData.instrumentId] == null) {
                val component =
                    CommonInstrumentComponent<PaymentInstrumentState>(
                        it.paymentInstrumentData.instrumentId,
                        sectionRoot,
                        state.commonSectionData.isImageAtLeft,
                        dispatchAction
                    )
                component.render(it)
                renderWalletData(
                    it.commonPaymentInstrumentData,
                    it.walletStatus,
                    component.textViewCta,
                    component.subTitleLabel,
                    component.imageViewExpand,
                    component.root,
                    component.linkedImageIcon,
                    dispatchAction
                )
                instrumentComponentMap[component.tag] =
                    component
            }
        }
    }

    companion object {
        // The footer click of renderSectionFooter, for PaymentClickListener.
        @JvmStatic
        fun onSectionFooterClicked(component: WalletPaymentSectionComponent, state: PaymentScreenItemState.PaymentSectionState.WalletSectionState, v: View?) {
            component.renderAllWallets(state)
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.walletOtherOptionSelected()
        }

        // The call-to-action click of renderWalletData, for PaymentClickListener.
        @JvmStatic
        fun onWalletLinkClicked(dispatchAction: (Action) -> Unit, paymentInstrumentData: CommonPaymentInstrumentData, v: View?) {
            dispatchAction(
                PaymentScreenAction.WalletAction.InitiateWalletLinkAction(
                    paymentInstrumentData.sectionId,
                    paymentInstrumentData.instrumentId
                )
            )
        }

        fun renderWalletData(
            paymentInstrumentData: CommonPaymentInstrumentData,
            walletStatus: PaymentInstrumentState.WalletState.WalletStatus?,
            textViewCta: TextView?,
            textViewSubTitle: TextView?,
            imageView: ImageView?,
            mainLayout: View? = null,
            linkedImageIcon: ImageView?,
            dispatchAction: ((Action) -> Unit)
        ) {
            // Nothing changes unless the status and every view are present. Although mainLayout
            // defaults to null, leaving it out turns the whole call into a no-op.
            if (walletStatus != null && textViewCta != null &&
                textViewSubTitle != null && imageView != null && mainLayout != null && linkedImageIcon != null
            ) {
                // Only the first matching branch applies, in this order: disabled, linked,
                // balance, call to action. A disabled row is dimmed to 40% opacity and loses its
                // row click, so it never shows a balance or CTA. A linked wallet only shows its
                // icon.
                if (walletStatus.isDisabled) {
                    mainLayout.alpha = 0.4f
                    mainLayout.setOnClickListener(null)
                } else if (walletStatus.displayLinkedIcon) {
                    linkedImageIcon.visible()
                } else if (walletStatus.formattedBalanceAmount != null) {
                    textViewCta.text = walletStatus.formattedBalanceAmount
                    textViewCta.visible()
                    imageView.gone()
                } else if (walletStatus.callToActionText != null) {
                    textViewCta.text = walletStatus.callToActionText
                    textViewCta.visible()
                    textViewCta.setOnClickListener(null)
                    textViewCta.setOnClickListener {
                        dispatchAction(
                            PaymentScreenAction.WalletAction.InitiateWalletLinkAction(
                                paymentInstrumentData.sectionId,
                                paymentInstrumentData.instrumentId
                            )
                        )
                    }
                    imageView.gone()
                }
                // The coloured message replaces the subtitle only when message and disabledMessage
                // are both non-blank. The second value of messageWithColor is converted to Int and
                // read as a color resource id, so getColor throws if it names no resource.
                if (walletStatus.messageWithColor != null && paymentInstrumentData.message.isNullOrBlank().not() && paymentInstrumentData.disabledMessage.isNullOrBlank().not()) {
                    textViewSubTitle.setTextColor(
                        ContextCompat.getColor(
                            textViewSubTitle.context,
                            walletStatus.messageWithColor!!.second.toInt()
                        )
                    )
                    textViewSubTitle.text = walletStatus.messageWithColor!!.first
                }
            }
        }
    }
}
