/*
 * Binds a nullable search result to a list row: the title shows the result's title, and a tap
 * hands the same, possibly null, result to the supplied callback.
 */
package `in`.redbus.android.foodandfun.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchData

class EssenceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        val layoutId = R.layout.item_essence
    }

    var title: TextView

    init {
        title = view.findViewById(R.id.searchText)
    }

    open fun bindViews(item: SearchData?, callback: (SearchData?) -> Unit){
        title.text = item?.title
        itemView.setOnClickListener { callback.invoke(item) }
    }

}
