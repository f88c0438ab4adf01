/*
 * Renders a PG offer section whose header shows only the section title and whose footer is left
 * empty.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.ViewGroup
import android.widget.TextView
import com.alrovex.flywheel.Action
import `in`.redbus.android.R
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base.BasePaymentSectionComponent

class PgOfferSpecificSectionComponent(
    sectionId: Int,
    container: ViewGroup,
    dispatchAction: (Action) -> Unit
) : BasePaymentSectionComponent<PaymentScreenItemState.PaymentSectionState.PgOfferSpecificSectionState>(
    sectionId, container, dispatchAction
) {

    private val textViewSectionTitle: TextView by bind(R.id.text_section_title)

    override fun renderSectionHeader(state: PaymentScreenItemState.PaymentSectionState.PgOfferSpecificSectionState) {
        // With a null or empty instrument map the header is skipped, so getHeaderView is never
        // called and the title stays untouched.
        if (state.paymentInstrumentStates.isNullOrEmpty()) return
        // The returned view is not kept; the title is reached through the bound
        // textViewSectionTitle instead.
        getHeaderView()
        val targetSectionData = state.paymentSectionData
        textViewSectionTitle.text = targetSectionData.getName()
    }

    override fun renderSectionFooter(state: PaymentScreenItemState.PaymentSectionState.PgOfferSpecificSectionState) {
    }
}
