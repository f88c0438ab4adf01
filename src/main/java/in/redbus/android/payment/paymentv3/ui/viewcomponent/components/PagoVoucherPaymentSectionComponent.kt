/*
 * Draws the voucher payment section on top of the shared section base. It shows only a header: the
 * title, an optional coloured message, up to five instrument logos and a rotated arrow, with the
 * section body (sectionRoot) hidden. Tapping the header dispatches selection of the first payment
 * instrument. A disabled section gets greyOutAlpha from the base class and no click handler. The
 * footer hook draws nothing.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import `in`.redbus.android.R
import `in`.redbus.android.base.Action
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base.BasePaymentSectionComponent
import `in`.redbus.android.util.PicassoUtils

class PagoVoucherPaymentSectionComponent(
    sectionId: Int,
    container: ViewGroup,
    dispatchAction: (Action) -> Unit
) : BasePaymentSectionComponent<PaymentScreenItemState.PaymentSectionState.PagoVoucherSectionState>(
    sectionId,
    container,
    dispatchAction
) {
    private val linearLayoutSectionImageContainer by bind<LinearLayout>(R.id.linearLayout_sectionImageContainer)
    private val textViewSectionTitle by bind<TextView>(R.id.text_section_title)
    private val textViewSectionDisabledMessage by bind<TextView>(R.id.textView_sectionDisabledMessage)
    private val imageExpandOrCollapseSection by bind<ImageView>(R.id.imageView_expandOrCollapseSection)
    private val constraintLayoutSectionContainer by bind<ConstraintLayout>(R.id.constraintLayout_sectionHeaderContainer)

    /**
     * Draws nothing for the footer.
     */
    override fun renderSectionFooter(state: PaymentScreenItemState.PaymentSectionState.PagoVoucherSectionState) {
    }

    private fun renderHeader(state: PaymentScreenItemState.PaymentSectionState.PagoVoucherSectionState) {
        val sectionHeaderView = getHeaderView()
        val sectionData = state.paymentSectionData
        textViewSectionTitle.text = sectionData.getName()

        // The message is written only when it is non-empty, in one colour for a disabled section
        // and another otherwise. An empty message is not hidden here, and a later step makes this
        // view visible in every case.
        sectionData.sectionMessage.let {
            if (!it.isNullOrEmpty()) {
                if (sectionData.isSectionDisabled()) {
                    textViewSectionDisabledMessage.setTextColor(
                        ContextCompat.getColor(textViewSectionDisabledMessage.context, R.color.track_blue_dark)
                    )
                } else {
                    textViewSectionDisabledMessage.setTextColor(
                        ContextCompat.getColor(textViewSectionDisabledMessage.context, R.color.wallet_yellow)
                    )
                }
                textViewSectionDisabledMessage.visible()
                textViewSectionDisabledMessage.text = sectionData.sectionMessage

            }
        }

        // Only the header view is dimmed here. render separately dims the whole root, using a
        // different source for the disabled flag.
        if (sectionData.isSectionDisabled())
            sectionHeaderView.alpha = greyOutAlpha

        // At most five URLs are used. A list of eight adds five logos, and a null list adds none.
        // Each logo has a right margin of 16 and falls back to the generic payment drawable. Logos
        // are appended without clearing the container, so a second render into the same container
        // adds them again.
        state.commonSectionData.sectionImageUrls?.take(5)?.forEach { imageUrl ->
            val imageView = PaymentScreenViewProvider.getImageView(
                context = root.context,
                rightMargin = 16
            )
            PicassoUtils.loadUrl(imageView, imageUrl, R.drawable.ic_generic_payment)
            linearLayoutSectionImageContainer.addView(imageView)
        }

        // The body stays hidden while the logos, the arrow (turned to 270 degrees) and the message
        // view are shown.
        sectionRoot.gone()
        linearLayoutSectionImageContainer.visible()
        imageExpandOrCollapseSection.animate().rotation(270F).start()
        imageExpandOrCollapseSection.visible()
        textViewSectionDisabledMessage.visible()
        // Tapping the header selects the first payment instrument. If there are no instruments, no
        // listener is set. A disabled section sets no listener either.
        if (state.paymentInstrumentStates.values.isNotEmpty() && !sectionData.isSectionDisabled()) {
            constraintLayoutSectionContainer.setOnClickListener {
                // Selection uses the first value in the map's iteration order. The emptiness check
                // above keeps first() from throwing.
                dispatchAction(
                    PaymentScreenAction.UserAction.PaymentInstrumentSelectedAction(
                        state.paymentInstrumentStates.values.take(1).first().commonPaymentInstrumentData
                    )
                )
            }
        }

    }

    /**
     * The header is drawn first. This disabled check reads commonSectionData, while the header's
     * checks read paymentSectionData, so the two can differ.
     */
    override fun render(state: PaymentScreenItemState.PaymentSectionState.PagoVoucherSectionState) {
        renderHeader(state)
        if (state.commonSectionData.isSectionDisabled())
            root.alpha = greyOutAlpha
    }
}
