/*
 * Shows tags as checkable items and keeps exactly one selected position in selectedPos. A tap on a
 * tag passes through refreshSelection and changeSelection. Together they clear the old model flag,
 * set the new one and rebind both rows. When the tapped tag differs from the previous one, the
 * callback's scrollTo receives the new tag id, the old index and the new index.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.databinding.PilgrimageDetailScrollTuppleBinding

class PilgrimageDetailTagAdapter(val callback: PackageDetailCallback, val tagModelList: List<PilgrimageDetailTagModel>) : RecyclerView.Adapter<PilgrimageDetailTagAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first tag counts as the previous selection on the first tap.
     */
    private var selectedPos = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding: PilgrimageDetailScrollTuppleBinding = PilgrimageDetailScrollTuppleBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return tagModelList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.also {
            it.scrollPositionTag.text = tagModelList[position].tagText
            it.scrollPositionTag.tag = position
            // The bound state is set with no listener, so that only a tap selects a tag.
            it.scrollPositionTag.setOnCheckedChangeListener(null)
            it.scrollPositionTag.isChecked = tagModelList[position].isSelected
            it.scrollPositionTag.setOnCheckedChangeListener { buttonView, isChecked ->
                if(buttonView !=null) {
                    // The view tag holds the adapter position stored during binding.
                    val newTag = tagModelList[(buttonView.tag as Int)].tagId
                    val oldTagIndex = refreshSelection(buttonView.tag as Int)
                    // Tapping the already-selected tag returns the same index, so no scroll is
                    // requested and the row rebinds as checked again.
                    if ((buttonView.tag as Int) != oldTagIndex) {
                        callback.scrollTo(newTag, oldTagIndex, buttonView.tag as Int)
                    }
                }
            }
        }
    }

    fun refreshSelection(currentSelectedPos: Int): Int{
        val oldPos = selectedPos
        selectedPos = currentSelectedPos
        changeSelection(oldPos, selectedPos)
        return oldPos
    }

    /**
     * Clearing before setting matters: when oldPos equals selectedPos, the item still ends up
     * selected.
     */
    fun changeSelection(oldPos: Int, selectedPos: Int) {
        tagModelList[oldPos].isSelected = false
        tagModelList[selectedPos].isSelected = true
        notifyItemChanged(oldPos)
        notifyItemChanged(selectedPos)
    }

    class ViewHolder(val binding: PilgrimageDetailScrollTuppleBinding) : RecyclerView.ViewHolder(binding.root)
}
