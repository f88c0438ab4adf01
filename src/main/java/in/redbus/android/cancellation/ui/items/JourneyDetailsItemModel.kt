/*
 * Shows a ticket's title, ticket number and PNR in one row. Each of the three views is lazy and
 * appends itself to the row when first touched. bind touches them in order, which fixes their
 * order on screen. The label and value texts are read only when the lazy views run.
 */
package `in`.redbus.android.cancellation.ui.items

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.ui.CancellationScreenViewProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider

/**
 * Home screen row of the ticket (JourneyDetailsItemState): a title, then the ticket number and PNR as label/value rows.
 * The rows are built on the first bind, from that bind's state.
 */
class JourneyDetailsItemModel private constructor(itemView: View) :
    BaseItemModel<CancellationScreenState.ItemState.JourneyDetailsItemState>(itemView) {

    private val titleView: TextView by lazyAndroid {
        CancellationScreenViewProvider.addSectionTitle(getRootViewGroup())
    }

    /**
     * Reads the pair in state.ticketNumber once; binding this holder to another ticket later
     * leaves this text as it was.
     */
    private val ticketNumberView: View by lazyAndroid {
        OrderSummaryScreenViewProvider.getFareBreakupText(
            getRootViewGroup().context, state.ticketNumber.first, state.ticketNumber.second
        ).also {
            getRootViewGroup().addView(it)
        }
    }

    /**
     * Runs after the ticket number view, so the PNR always sits below it.
     */
    private val pnrView: View by lazyAndroid {
        OrderSummaryScreenViewProvider.getFareBreakupText(
            getRootViewGroup().context, state.pnr.first, state.pnr.second
        ).also {
            getRootViewGroup().addView(it)
        }
    }

    override fun bind() {
        titleView.text = state.title
        // visible() is what first triggers each lazy view, so this order sets the child order:
        // title, ticket number, PNR.
        ticketNumberView.visible()
        pnrView.visible()
    }

    /**
     * Nothing to release; the views stay in the row for the next bind.
     */
    override fun unbind() {

    }

    companion object {
        fun create(parent: ViewGroup): JourneyDetailsItemModel {
            val linearLayout = CancellationScreenViewProvider.getItemRowLayout(parent.context).apply {
                // A bottom padding of 16, converted by toPx, keeps space below the PNR row.
                setPadding(0, 0, 0, 16.toPx())
            }
            return JourneyDetailsItemModel(linearLayout)
        }
    }
}
