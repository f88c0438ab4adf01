/*
 * Lists cities in a RecyclerView with CityListViewHolder rows. A click callback set through
 * setOnRecycleItemClick receives the tapped city, and updateItems swaps the list and redraws all
 * rows.
 */
package `in`.redbus.android.foodandfun.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.data.objects.foodmodel.citylist.SingleCityData
import `in`.redbus.android.foodandfun.ui.viewholder.CityListViewHolder

class CityListRecyclerAdapter(cityList: List<SingleCityData>)
    : RecyclerView.Adapter<CityListViewHolder>() {

    /**
     * Declared lateinit, so setOnRecycleItemClick must run before the first tap; otherwise the
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var listener : (SingleCityData) -> Unit
    private var cities: List<SingleCityData> = cityList

    override fun getItemCount(): Int { return cities.size }

    fun setOnRecycleItemClick(callback: (SingleCityData) -> Unit) {
        listener = callback
    }

    fun updateItems(list: List<SingleCityData>) {
        cities = list
        this.notifyDataSetChanged()
    }

    // Uses the city id when present, otherwise the position
    override fun getItemId(position: Int): Long {
        val id = cities[position].cityID
        // For example, a city with cityID 42 gets id 42, while a city with no id at position 3
        // gets id 3. Such a fallback can therefore equal another city's real id.
        return if (id == null) position.toLong() else id.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityListViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(CityListViewHolder.layoutId, parent, false)
        return CityListViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: CityListViewHolder, position: Int) {
        viewHolder.bindViews(cities[position], { data -> listener(data) })
    }

}
