/*
 * Displays place and city predictions and accepts a null list, which counts as zero rows.
 * updateItems also accepts null, and any update redraws everything. Taps reach a lateinit callback
 * that setOnRecycleItemClick installs.
 */
package `in`.redbus.android.foodandfun.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.data.objects.foodmodel.placesearch.PlaceCityPrediction
import `in`.redbus.android.foodandfun.ui.viewholder.SearchListViewHolder

class SearchListRecyclerAdapter(searchList: List<PlaceCityPrediction>?) :
    RecyclerView.Adapter<SearchListViewHolder>() {

    private var searchList: List<PlaceCityPrediction>? = searchList
    private lateinit var listener: (PlaceCityPrediction) -> Unit

    override fun getItemCount(): Int {
        // A null list yields 0 rows, so the adapter can exist before any results arrive.
        return searchList?.size ?: 0
    }

    fun setOnRecycleItemClick(callback: (PlaceCityPrediction) -> Unit) {
        this.listener = callback
    }

    fun updateItems(list: List<PlaceCityPrediction>?) {
        this.searchList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SearchListViewHolder, i: Int) {
        // The holder gets a nullable prediction, and the bridge asserts non-null with !!, so a
        // click that reports null throws NullPointerException before reaching the listener.
        holder.bindViews(searchList?.get(i)) { i: PlaceCityPrediction? -> listener(i!!) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SearchListViewHolder {
        return SearchListViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                SearchListViewHolder.layoutId,
                viewGroup,
                false
            )
        )
    }
}
