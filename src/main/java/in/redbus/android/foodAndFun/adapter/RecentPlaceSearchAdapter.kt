/*
 * Lists autocomplete place results using the same RecentSearchViewHolder layout as the recent
 * cities list, and hands the tapped place to a callback. updateItems replaces the list and redraws
 * it. setOnRecycleItemClick must install the lateinit listener before any row is tapped.
 */
package `in`.redbus.android.foodandfun.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchData
import `in`.redbus.android.foodandfun.ui.viewholder.RecentSearchViewHolder

class RecentPlaceSearchAdapter(placeList: List<SearchData>) :
    RecyclerView.Adapter<RecentSearchViewHolder>() {

    private var placeList: List<SearchData> = placeList
    private lateinit var listener: (SearchData) -> Unit

    override fun getItemCount(): Int {
        return placeList.size
    }

    override fun getItemId(position: Int): Long {
       // The place id becomes the row id, and a null id falls back to the position; this matters
       // only when stable ids are enabled on the adapter.
       return placeList[position].id?.toLong()?:position.toLong()
    }

    fun setOnRecycleItemClick(callback: (SearchData) -> Unit) {
        this.listener = callback
    }

    fun updateItems(list: List<SearchData>) {
        this.placeList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecentSearchViewHolder, i: Int) {
        // Binds through bindPlaceSearchData because these rows carry SearchData rather than city
        // responses, although they share the city layout.
        viewHolder.bindPlaceSearchData(placeList[i]) { i: SearchData -> listener(i) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecentSearchViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(RecentSearchViewHolder.layoutId, viewGroup, false)
        return RecentSearchViewHolder(v)
    }
}
