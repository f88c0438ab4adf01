/*
 * Shows the primary categories in a RecyclerView with PrimaryCategoryViewHolder rows and passes a
 * tapped category to the callback set through setOnRecycleItemClick. updateItems replaces the list
 * and redraws every row.
 */
package `in`.redbus.android.foodandfun.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.DynamicCategory
import `in`.redbus.android.foodandfun.ui.viewholder.PrimaryCategoryViewHolder

class PrimaryCategoryRecyclerAdapter(categoryList: List<DynamicCategory>)
    : RecyclerView.Adapter<PrimaryCategoryViewHolder>() {

    /**
     * Declared lateinit, so it must be set before any row is tapped; otherwise the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener : (DynamicCategory) -> Unit
    private var categories: List<DynamicCategory> = categoryList

    override fun getItemCount(): Int { return categories.size }

    fun setOnRecycleItemClick(callback: (DynamicCategory) -> Unit) {
        listener = callback
    }

    fun updateItems(list: List<DynamicCategory>) {
        categories = list
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrimaryCategoryViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(PrimaryCategoryViewHolder.layoutId, parent, false)
        return PrimaryCategoryViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: PrimaryCategoryViewHolder, position: Int) {
        // The view holder hands back a nullable category, and !! throws NullPointerException
        // before the listener runs if it is null.
        viewHolder.bindViews(categories[position], { category -> listener(category!!) })
    }
}
