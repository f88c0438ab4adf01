/*
 * Shows autocomplete search results in a RecyclerView, with one EssenceViewHolder per row. Row
 * clicks go to the callback set by setOnRecycleItemClick, and a null list counts as empty.
 */
package `in`.redbus.android.foodandfun.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchData
import `in`.redbus.android.foodandfun.ui.viewholder.EssenceViewHolder

class ActivitySearchRecyclerAdapter (activityList : List<SearchData>?) : RecyclerView.Adapter<EssenceViewHolder>() {

    private var activities = activityList
    /**
     * Declared lateinit, so it must be set before any row is clicked; otherwise the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener : (SearchData) -> Unit

    override fun getItemCount(): Int { return activities?.size ?: 0 }

    fun setOnRecycleItemClick(callback: (SearchData) -> Unit) {
        listener = callback
    }

    fun updateItems(list: List<SearchData>?) {
        // Keeps the caller's list reference and redraws every row, because notifyDataSetChanged
        // gives no per-item diff.
        activities = list
        this.notifyDataSetChanged()
    }

    fun clearItems() {
        (activities as ArrayList<SearchData>).clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EssenceViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(EssenceViewHolder.layoutId, parent, false)
        return EssenceViewHolder(v)
    }

    override fun onBindViewHolder(holder: EssenceViewHolder, position: Int) {
        holder.bindViews(activities?.get(position), { data -> listener(data!!) })
    }

}
