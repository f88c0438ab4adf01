package `in`.redbus.android.cancellation.ui.items

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.cancellation.entities.CancellationScreenState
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
        OrderSummaryScreenViewProvider.getSectionTitle(getRootViewGroup().context, null).also {
            getRootViewGroup().addView(it)
        }
    }

    private val ticketNumberView: View by lazyAndroid {
        OrderSummaryScreenViewProvider.getFareBreakupText(
            getRootViewGroup().context, state.ticketNumber.first, state.ticketNumber.second
        ).also {
            getRootViewGroup().addView(it)
        }
    }

    private val pnrView: View by lazyAndroid {
        OrderSummaryScreenViewProvider.getFareBreakupText(
            getRootViewGroup().context, state.pnr.first, state.pnr.second
        ).also {
            getRootViewGroup().addView(it)
        }
    }

    override fun bind() {
        titleView.text = state.title
        ticketNumberView.visible()
        pnrView.visible()
    }

    override fun unbind() {

    }

    companion object {
        fun create(parent: ViewGroup): JourneyDetailsItemModel {
            val linearLayout = LinearLayout(parent.context).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                setBackgroundColor(ContextCompat.getColor(parent.context, R.color.white))
                setPadding(0, 0, 0, 16.toPx())
            }
            return JourneyDetailsItemModel(linearLayout)
        }
    }
}
