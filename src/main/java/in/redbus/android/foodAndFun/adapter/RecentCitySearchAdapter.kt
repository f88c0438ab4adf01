/*
 * Lists recent city lookups, each bound by RecentSearchViewHolder, and passes the tapped city to a
 * callback. updateItems replaces the list wholesale and triggers a full redraw. The click callback
 * is lateinit, so setOnRecycleItemClick has to run before the first tap.
 */
package `in`.redbus.android.foodandfun.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.foodandfun.ui.viewholder.RecentSearchViewHolder

class RecentCitySearchAdapter(cityList: List<LookUpCityResponse>) :
    RecyclerView.Adapter<RecentSearchViewHolder>() {

    private var cityList: List<LookUpCityResponse> = cityList
    private lateinit var listener: (LookUpCityResponse) -> Unit

    override fun getItemCount(): Int {
        return cityList.size
    }

    override fun getItemId(position: Int): Long {
        // Uses the city's data id as the row id and falls back to the position when that id is
        // null; RecyclerView consults this only when stable ids are enabled.
        return cityList[position].data.id?.toLong()?:position.toLong()
    }

    fun setOnRecycleItemClick(callback: (LookUpCityResponse) -> Unit) {
        this.listener = callback
    }

    fun updateItems(list: List<LookUpCityResponse>) {
        this.cityList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecentSearchViewHolder, i: Int) {
        // The holder's click is bridged to whatever listener is current at tap time, so a later
        // setOnRecycleItemClick also affects rows that are already bound.
        viewHolder.bindViews(cityList[i]) { i: LookUpCityResponse -> listener(i) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecentSearchViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(RecentSearchViewHolder.layoutId, viewGroup, false)
        return RecentSearchViewHolder(v)
    }
}
