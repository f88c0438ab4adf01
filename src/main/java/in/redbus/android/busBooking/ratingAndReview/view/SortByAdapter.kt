/*
 * Lists review sorting options and highlights the row whose sortId equals selectedSortOption. Each
 * bound row keeps its option as the root view's tag and uses its ViewHolder as the click listener.
 * A tap logs a sort analytics event and passes the sortId to the SortCallback, which in
 * SortBySheet calls setSortOption back to move the highlight.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.ratingAndReview.entity.ReviewSortingOption
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewSortingOption
import `in`.redbus.android.databinding.SortByItemBinding

class SortByAdapter constructor(
    val context: Context,
    val sortingOptionList: List<VReviewSortingOption>?,
    val sortCallback: SortCallback,
) : RecyclerView.Adapter<SortByAdapter.ViewHolder>() {

    /**
     * Stays -1 until setSortOption is called, so at first no row is highlighted unless an option
     * uses that id.
     */
    var selectedSortOption = -1

    @Suppress("NAME_SHADOWING")
    class ViewHolder(val binding: SortByItemBinding, val sortCallback: SortCallback) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(v: View?) {
            // Reads the option stored as the tag in onBindViewHolder, so only a bound row can
            // reach this.
            val sortOption: ReviewSortingOption = v?.tag as VReviewSortingOption
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                .sendSortEvent(sortOption.sortText)
            sortCallback.sortOptionSelected(sortOption.sortId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = SortByItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(viewBinding, sortCallback)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sortOption: ReviewSortingOption? = sortingOptionList?.get(position)

        holder.binding.sortOptionLight?.text = sortOption?.sortText
        holder.binding.sortOptionDark?.text = sortOption?.sortText

        holder.binding.root.tag = sortOption

        // Both text views hold the same text and only their visibility switches; INVISIBLE keeps
        // each view's space so the row keeps its size. E.g. with selectedSortOption 3, the row
        // with sortId 3 shows the dark text and tick, and every other row shows the light text.
        if (sortOption != null && sortOption.sortId == selectedSortOption) {
            holder.binding.sortOptionDark.visibility = View.VISIBLE
            holder.binding.sortOptionLight.visibility = View.INVISIBLE
            holder.binding.sortTick?.visibility = View.VISIBLE
        } else {
            holder.binding.sortOptionDark?.visibility = View.INVISIBLE
            holder.binding.sortOptionLight.visibility = View.VISIBLE
            holder.binding.sortTick?.visibility = View.INVISIBLE
        }

        holder.binding.root.setOnClickListener(holder)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder never reads from a null list.
        return if (sortingOptionList == null) 0 else sortingOptionList.size
    }

    fun setSortOption(sortOptionId: Int) {
        selectedSortOption = sortOptionId
        // A full rebind makes both the newly selected row and the previously highlighted row
        // redraw.
        this.notifyDataSetChanged()
    }

}
