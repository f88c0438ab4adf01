/*
 * Shows a journey header row inside the generic row layout. The travels-name title and the order
 * summary component are each built lazily, and each adds itself to the row on first use. Every
 * bind sets the name and renders the summary only when it is a bus order summary.
 */
package `in`.redbus.android.cancellation.ui.items

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.ui.CancellationScreenViewProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import `in`.redbus.android.payment.paymentv3.ui.bus.BusOrderSummaryViewComponent

/**
 * Home screen row of the journey (HeaderItemState): the travels name, then the route, times and dates drawn by the
 * payment screen's BusOrderSummaryViewComponent.
 */
class HeaderItemModel private constructor(itemView: View) :
    BaseItemModel<CancellationScreenState.ItemState.HeaderItemState>(itemView) {

    /**
     * Added on first access, so the title becomes the row's first child and is reused by later
     * binds.
     */
    private val travelsNameView: TextView by lazyAndroid {
        CancellationScreenViewProvider.addSectionTitle(getRootViewGroup())
    }

    /**
     * Built only when a BusOrderSummary first arrives; if none ever does, it is never created.
     */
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
            // The row starts empty; its views are added by the lazy properties during bind.
            return HeaderItemModel(CancellationScreenViewProvider.getItemRowLayout(parent.context))
        }
    }
}
