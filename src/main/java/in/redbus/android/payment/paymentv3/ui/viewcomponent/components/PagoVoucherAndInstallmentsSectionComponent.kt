/*
 * Draws the header of a payment section that offers vouchers and instalments, and draws no footer.
 * render replaces the base rendering with renderHeader plus a root alpha that greys out a disabled
 * section. renderHeader sets the title and turns the expand arrow. It shows the section message in
 * a colour picked by the disabled flag, lists up to four section images and loads a logo for three
 * section ids. On an enabled section with instruments, it makes the header select the first
 * instrument, and the companion function dispatches that same selection for callers outside the
 * component.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alrovex.flywheel.Action
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base.BasePaymentSectionComponent
import `in`.redbus.android.util.PicassoUtils

class PagoVoucherAndInstallmentsSectionComponent(
    sectionId: Int,
    container: ViewGroup,
    dispatchAction: (Action) -> Unit
) : BasePaymentSectionComponent<PaymentScreenItemState.PaymentSectionState.PagoVoucherAndInstallmentsSectionState>(
    sectionId, container, dispatchAction
) {

    private val linearLayoutSectionImageContainer: LinearLayout by bind(R.id.linearLayout_sectionImageContainer)
    private val textViewSectionTitle: TextView by bind(R.id.text_section_title)
    private val textViewSectionDisabledMessage: TextView by bind(R.id.text_section_disable)
    private val imageExpandOrCollapseSection: ImageView by bind(R.id.button_expand_collapse_section)
    private val constraintLayoutSectionContainer: ConstraintLayout by bind(R.id.constraintLayout_sectionHeaderContainer)
    private val imageSectionLogo: ImageView by bind(R.id.image_section_logo)

    /**
     * Draws the header, then sets the root alpha from commonSectionData's disabled flag, while the
     * header alpha below uses paymentSectionData's flag.
     */
    override fun render(state: PaymentScreenItemState.PaymentSectionState.PagoVoucherAndInstallmentsSectionState) {
        renderHeader(state)
        if (state.commonSectionData.isSectionDisabled) {
            root.alpha = greyOutAlpha
        } else {
            root.alpha = 1f
        }
    }

    private fun renderHeader(sectionState: PaymentScreenItemState.PaymentSectionState.PagoVoucherAndInstallmentsSectionState) {
        val headerView = getHeaderView()
        val targetSectionData = sectionState.paymentSectionData
        textViewSectionTitle.text = targetSectionData.getName()
        // The arrow is animated to 270 degrees on every render rather than toggled, so it always
        // ends at the same angle.
        imageExpandOrCollapseSection.animate().apply {
            rotation(270F)
        }.start()
        imageExpandOrCollapseSection.visible()
        // Nothing here hides the message view, so it is only made visible and coloured when the
        // message is non-empty: track_blue_dark for a disabled section, wallet_yellow otherwise.
        if (!targetSectionData.sectionMessage.isNullOrEmpty()) {
            textViewSectionDisabledMessage.visible()
            if (targetSectionData.isSectionDisabled) {
                textViewSectionDisabledMessage.setTextColor(
                    ContextCompat.getColor(
                        textViewSectionDisabledMessage.context, R.color.track_blue_dark
                    )
                )
            } else {
                textViewSectionDisabledMessage.setTextColor(
                    ContextCompat.getColor(
                        textViewSectionDisabledMessage.context, R.color.wallet_yellow
                    )
                )

            }
            textViewSectionDisabledMessage.visible()
            textViewSectionDisabledMessage.text = targetSectionData.sectionMessage
        }


        headerView.alpha = if (targetSectionData.isSectionDisabled) greyOutAlpha else 1f

        // Old images are removed before new ones are added, and take(4) caps the row at four; a
        // null list leaves the row empty.
        linearLayoutSectionImageContainer.removeAllViews()
        sectionState.commonSectionData.sectionImageUrls?.take(4)?.forEach { imageUrl: String ->
            val imageView: ImageView = PaymentScreenViewProvider.getImageView(root.context, heightInDp = 16)
            PicassoUtils.loadUrl(imageView, imageUrl, R.drawable.ic_generic_payment)
            linearLayoutSectionImageContainer.addView(imageView)
            // The container is made visible only if at least one URL exists.
            linearLayoutSectionImageContainer.visible()
        }

        // For sections 28, 30 and 97 with a logo base set, the URL joins the base, the section id
        // and ".png"; for example, base B and section 30 give B30.png.
        if (sectionState.commonPaymentSectionData.sectionId == 28 || sectionState.commonPaymentSectionData.sectionId == 30 || sectionState.commonPaymentSectionData.sectionId == 97) {
            if (sectionState.pagoVoucherSectionLogo != null) {
                imageSectionLogo.visible()
                PicassoUtils.loadUrl(
                    imageSectionLogo,
                    sectionState.pagoVoucherSectionLogo + sectionState.commonPaymentSectionData.sectionId + ".png"
                )
            }
        }

        if (sectionState.paymentInstrumentStates.values.isNotEmpty() && !targetSectionData.isSectionDisabled) {
            constraintLayoutSectionContainer.setOnClickListener {
                // Picks the first instrument in the map's iteration order and dispatches its
                // common data as the selected instrument.
                val state = sectionState.paymentInstrumentStates.values.take(1).first()
                    .commonPaymentInstrumentData
                dispatchAction.invoke(
                    PaymentScreenAction.UserAction.PaymentInstrumentSelectedAction(
                        state
                    )
                )
            }
        }
    }

    override fun renderSectionFooter(state: PaymentScreenItemState.PaymentSectionState.PagoVoucherAndInstallmentsSectionState) {
    }

    companion object {
        // The header click of an enabled section, for PaymentClickListener.
        @JvmStatic
        fun onHeaderClicked(component: PagoVoucherAndInstallmentsSectionComponent, sectionState: PaymentScreenItemState.PaymentSectionState.PagoVoucherAndInstallmentsSectionState, v: View?) {
            // first() throws on an empty collection, so callers must ensure the section has at
            // least one instrument.
            val state = sectionState.paymentInstrumentStates.values.take(1).first()
                .commonPaymentInstrumentData
            component.dispatchAction.invoke(
                PaymentScreenAction.UserAction.PaymentInstrumentSelectedAction(
                    state
                )
            )
        }
    }
}
