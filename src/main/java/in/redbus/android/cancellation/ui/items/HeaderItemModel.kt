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
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import `in`.redbus.android.payment.paymentv3.ui.bus.BusOrderSummaryViewComponent
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider

/**
 * Home screen row of the journey (HeaderItemState): the travels name, then the route, times and dates drawn by the
 * payment screen's BusOrderSummaryViewComponent.
 */
class HeaderItemModel private constructor(itemView: View) :
    BaseItemModel<CancellationScreenState.ItemState.HeaderItemState>(itemView) {

    private val travelsNameView: TextView by lazyAndroid {
        OrderSummaryScreenViewProvider.getSectionTitle(getRootViewGroup().context, null).also {
            getRootViewGroup().addView(it)
        }
    }

    private val orderSummaryViewComponent by lazyAndroid {
        BusOrderSummaryViewComponent(container = getRootViewGroup())
    }

    override fun bind() {
        travelsNameView.text = state.travelsName
        (state.orderSummary as? OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary)?.let {
            orderSummaryViewComponent.render(it)
        }
    }

    override fun unbind() {

    }

    companion object {
        fun create(parent: ViewGroup): HeaderItemModel {
            val linearLayout = LinearLayout(parent.context).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                setBackgroundColor(ContextCompat.getColor(parent.context, R.color.white))
            }
            return HeaderItemModel(linearLayout)
        }
    }
}
