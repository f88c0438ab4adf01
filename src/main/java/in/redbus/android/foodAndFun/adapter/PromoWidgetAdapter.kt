/*
 * Shows up to five promo activities in a list, binding each one through PromoWidgetViewHolder with
 * the same recent-search flag fixed at construction. A tap on a row goes from the holder to the
 * callback set by setOnRecycleItemClick. updateItems swaps the whole list and redraws every row.
 */
package `in`.redbus.android.foodandfun.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity
import `in`.redbus.android.foodandfun.ui.viewholder.PromoWidgetViewHolder

internal class PromoWidgetAdapter(private val isFromRecent: Boolean, promoWidget: List<SearchActivity>) :
    RecyclerView.Adapter<PromoWidgetViewHolder>() {

    private var promoWidgets: List<SearchActivity> = promoWidget
    /**
     * Set only by setOnRecycleItemClick; because it is lateinit, a tap before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: (SearchActivity) -> Unit

    override fun getItemCount(): Int {
        // Caps the row count at five, so eight widgets give 5 rows and three give 3; items past
        // index four are never bound.
        return if (promoWidgets.size <= 5) promoWidgets.size else 5
    }

    fun setOnRecycleItemClick(callback: (SearchActivity) -> Unit) {
        this.listener = callback
    }

    fun updateItems(list: List<SearchActivity>) {
        promoWidgets = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: PromoWidgetViewHolder, i: Int) {
        viewHolder.bindViews(isFromRecent, promoWidgets[i]) { i: SearchActivity -> listener(i) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PromoWidgetViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(PromoWidgetViewHolder.layoutId, viewGroup, false)
        return PromoWidgetViewHolder(v)
    }
}
