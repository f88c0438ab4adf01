/*
 * Binds one ticket-detail add-on row in one of two forms, chosen by state.insuranceData. With no
 * insurance data, the add-on layout is filled field by field, and each optional value either fills
 * its view and shows it or calls gone() on it. With insurance data, that layout is removed and the
 * insurance view is filled instead, with this row passed as its listener. Every listener callback
 * here is empty, so the only action the row sends is the cancel click, and unbind() clears that.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items.ticketdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.lorralin.core.entities.common.custinfo.AddOnsData

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.insurance.InsuranceV2View
import `in`.redbus.android.insurance.InsuranceViewIntegratorListener
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible

/**
 * Also serves as the InsuranceViewIntegratorListener handed to the insurance view; none of its
 * callbacks do anything in this class.
 */
class VelreNiaAddonItemModel(view: View) : BaseItemModel<VelreNiaItemState.TicketDetailAddonItemState>(view),InsuranceViewIntegratorListener {

    private val title by bind<TextView>(R.id.text_title)
    private val description by bind<TextView>(R.id.text_description)
    private val quantity by bind<TextView>(R.id.text_quantity)
    private val bookingIdLabel by bind<TextView>(R.id.label_booking_id)
    private val bookingId by bind<TextView>(R.id.text_booking_id)
    private val pnrIdsLabel by bind<TextView>(R.id.label_pnr_ids)
    private val pnrIds by bind<TextView>(R.id.text_pnr_ids)
    private val orderState by bind<TextView>(R.id.text_order_state)
    private val errorText by bind<TextView>(R.id.text_error)
    private val confirmIcon by bind<ImageView>(R.id.imageView_confirm)
    private val cancelButton by bind<MaterialButton>(R.id.button_cancel)
    private val divider by bind<View>(R.id.view_divider_0)
    private val addonLayout by bind<ConstraintLayout>(R.id.constraintLayout_item_addon)
    private val insuranceView by bind<InsuranceV2View>(R.id.insuranceV2View)


    override fun bind() {
        val insuranceData = state.insuranceData
        // A null insurance state selects the add-on layout. Every field below is set on each bind,
        // either filled and shown or removed, so the views reflect only the current state.
        if (insuranceData == null) {
            addonLayout.visible()
            insuranceView.gone()
            title.text = state.title
            // A null, empty or whitespace-only description removes the view instead of showing a
            // blank line.
            if (!state.description.isNullOrBlank()) {
                description.text = state.description
                description.visible()
            } else
                description.gone()

            // SENSELESS_COMPARISON is suppressed because the declared types make the compiler
            // treat these null checks as pointless; the checks still run at runtime.
            @Suppress("SENSELESS_COMPARISON")
            if (state.quantity != null) {
                quantity.text = state.quantity
                quantity.visible()
            } else
                quantity.gone()

            // The booking id and its label are shown or removed together, so a label never appears
            // without its value.
            @Suppress("SENSELESS_COMPARISON")
            if (state.bookingId != null) {
                bookingId.text = state.bookingId
                bookingId.visible()
                bookingIdLabel.visible()
            } else {
                bookingId.gone()
                bookingIdLabel.gone()
            }

            @Suppress("SENSELESS_COMPARISON")
            if (state.pnrs != null) {
                pnrIds.text = state.pnrs
                pnrIds.visible()
                pnrIdsLabel.visible()
            } else {
                pnrIds.gone()
                pnrIdsLabel.gone()
            }

            val orderStateAndTextColor = state.orderStateAndTextColor

            // The first part of the pair is the status text; the second is a color resource id,
            // resolved against this view's context.
            if (orderStateAndTextColor != null) {
                orderState.apply {
                    text = orderStateAndTextColor.first
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            orderStateAndTextColor.second
                        )
                    )
                }
                orderState.visible()
            } else
                orderState.gone()

            if (state.showConfirmationIcon)
                confirmIcon.visible()
            else
                confirmIcon.gone()

            @Suppress("SENSELESS_COMPARISON")
            if (state.errorMessage != null) {
                errorText.text = state.errorMessage
                errorText.visible()
            } else
                errorText.gone()

            // The divider starts visible on every bind and is made invisible only in the middle
            // branch below.
            divider.visible()
            // There are three cases: a cancel button with a click handler; no status, no icon and
            // no button, where the divider is made invisible and the button removed; or a status
            // or icon without a button, where the button is made invisible and its old handler
            // cleared.
            if (state.showCancelButton) {
                cancelButton.visible()

                cancelButton.setOnClickListener {
                    // The handler reads state when clicked and passes the booking id, the ticket
                    // number and whether insurance data is present, which is false in this branch.
                    // Both ids must be non-null whenever showCancelButton is true, or the !!
                    // throws on click.
                    state.onCancelAction?.invoke(state.bookingId!!, state.ticketNo!!, state.insuranceData != null)
                }
            } else if (state.orderStateAndTextColor == null && !state.showConfirmationIcon && !state.showCancelButton) {
                divider.invisible()
                cancelButton.gone()
            } else {
                cancelButton.invisible()
                cancelButton.setOnClickListener(null)
            }
        } else {
            addonLayout.gone()
            insuranceView.visible()
            // Sets isPurchased on the state's own insurance object before handing it to the view,
            // so anything else holding that object sees the change too.
            if (state.insuranceData != null){
                state.insuranceData?.isPurchased = true
                insuranceView.setMPaxInsurance(state.insuranceData!!, this, 0)
            }

        }
    }

    /**
     * Clears the cancel handler so a detached row cannot fire a cancel with the state it last
     * held.
     */
    override fun unbind() {
        cancelButton.setOnClickListener(null)
    }

    override fun onPolicyDisclosureClicked() {
        //"Not implemented"
    }

    override fun onTermsClicked() {
        //Not implemented
    }

    override fun onAckoInsuranceSelected(isAckoInsuranceSelected: Boolean, insuranceId: String?) {
        //Not implemented
    }

    override fun onAddonInsuranceSelected(data: AddOnsData) {
        //Not implemented
    }

    override fun onAddonInsuranceDeSelected(data: AddOnsData) {
        //Not implemented
    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaAddonItemModel {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bus_buddy_td_addon, parent, false)
            return VelreNiaAddonItemModel(view)
        }
    }
}
