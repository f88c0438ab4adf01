/*
 * Binds one city record to a list row, showing its name and handing that same record back to the
 * caller's callback when the row is tapped.
 */
package `in`.redbus.android.foodandfun.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.citylist.SingleCityData

class CityListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        val layoutId = R.layout.item_city_name
    }

    var name: TextView = view.findViewById(R.id.name)

    fun bindViews(item: SingleCityData, callback: (SingleCityData) -> Unit){
        name.text = item.name
        itemView.setOnClickListener { callback.invoke(item) }
    }

}
