/*
 * Lists operator loyalty filters as rows, binding each one with a shared counter message and bus
 * logo base URL. The two setters only store their values and do not notify. Their effect shows on
 * the next bind, such as the full refresh that addNewDealsItem triggers.
 */
package `in`.redbus.android.busBooking.searchv3.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.srp.searchV3.FilterResponse
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.custInfo.CustInfoActionClickListener
import `in`.redbus.android.busBooking.searchv3.view.OperatorLoyaltyListener
import `in`.redbus.android.busBooking.searchv3.view.viewholder.OperatorDealsRowHolder

class OperatorLoyaltyAdapter(internal val listener: OperatorLoyaltyListener)
    : androidx.recyclerview.widget.RecyclerView.Adapter<OperatorDealsRowHolder>() {

    internal val items = ArrayList<FilterResponse.Filter>()
    private var cheaperThanCounterMessage = ""
    private var busLogoBaseUrl = ""

    override fun onBindViewHolder(rowHolder: OperatorDealsRowHolder, position: Int) {
        // The listener is set again on each bind so it carries the current position.
        rowHolder.itemView.setOnClickListener(CustInfoActionClickListener(
            rowHolder, this, position, 2
        ))
        // Every row gets the same message and logo base URL; only the filter differs.
        rowHolder.bindData(items[position], cheaperThanCounterMessage, busLogoBaseUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperatorDealsRowHolder {
        val v = LayoutInflater.from(
            parent.context
        ).inflate(R.layout.operator_loyalty_row, parent, false)
        return OperatorDealsRowHolder(v)
    }

    fun addNewDealsItem(filter: List<FilterResponse.Filter>) {
        // The previous filters are dropped, so the adapter always shows exactly the last list
        // passed in.
        if (!items.isEmpty()) {
            items.clear()
        }
        items.addAll(filter)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setBusLogoBaseUrl(url: String) {
        busLogoBaseUrl = url
    }

    fun setCheaperThanCounterMessage(message: String) {
        cheaperThanCounterMessage = message
    }
}
