/*
 * A single-name row holder that serves two kinds of result: city lookup responses and place
 * autocomplete entries. Each bind writes the name text and installs a fresh click listener that
 * hands the bound item back to the caller's callback. The adapter inflates its rows from the
 * layout id in the companion object.
 */
package `in`.redbus.android.foodandfun.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchData
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse

class RecentSearchViewHolder(view: View): RecyclerView.ViewHolder(view) {
    var name: TextView = view.findViewById(R.id.name)


    companion object {
        val layoutId = R.layout.item_city_name
    }

    fun bindViews(item: LookUpCityResponse, callback: (item: LookUpCityResponse) -> Unit) {
        name.text = item.data.name
        // A new listener is set on every bind and replaces the old one, so a recycled row reports
        // the item it currently shows.
        itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                callback(item)
            }
        })
    }

    fun bindPlaceSearchData(item: SearchData, callback: (item: SearchData) -> Unit) {
        name.text = item.title
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback(item)
            }

        })
    }
}
