/*
 * A row holder for place-search predictions that shows the main text as the title, the full
 * description beneath it, and returns the prediction when the row is tapped. The item may be null;
 * both texts then become null, so the row appears blank, and the callback receives null.
 */
package `in`.redbus.android.foodandfun.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.placesearch.PlaceCityPrediction

class SearchListViewHolder(view: View): RecyclerView.ViewHolder(view) {
    var title: TextView = view.findViewById(R.id.placeSearchTitle)
    var description: TextView = view.findViewById(R.id.placeSearchDescription)


    companion object {
        val layoutId = R.layout.item_place_search
    }

    fun bindViews(item: PlaceCityPrediction?, callback: (item: PlaceCityPrediction?) -> Unit) {
        val text = item?.structuredFormatting?.mainText
        title.text = text
        description.text = item?.description
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The item is captured per bind, so a recycled row always returns its latest
                // prediction.
                callback(item)
            }
        })
    }
}
