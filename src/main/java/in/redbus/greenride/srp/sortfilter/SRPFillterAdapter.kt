/*
 * Shows each possible value of one filter option as a row with a name and a URL-loaded icon,
 * drawing exactly one selected row in faded red bold. The selection starts from the constructor
 * argument. A tap moves it to the tapped row, redraws every row and reports that row's
 * RequestParam to the OnFilterClickListener.
 */
package `in`.redbus.greenride.srp.sortfilter

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.greenride.R
import `in`.redbus.greenride.utils.setImageFromURL

class SRPFillterAdapter(
        private val filterOptionItem: FilterOptionsItem,
        val onFilterClickListener: OnFilterClickListener,
        private val selectedFilter: Int
) : RecyclerView.Adapter<SRPFillterAdapter.FilterViewHolder>() {
    /**
     * Index into possibleValues of the highlighted row. After construction, only the holder's
     * click handler changes it.
     */
    private var selectedPosition: Int = selectedFilter

    override fun getItemCount(): Int {
        // There is one row per possible value, so an empty list shows no rows.
        return filterOptionItem.possibleValues.size
    }

    /**
     * Keeps a reference to the adapter so a tap can change the adapter's selection and notify its
     * listener.
     */
    class FilterViewHolder(private val adapter: SRPFillterAdapter, rootView: View) : RecyclerView.ViewHolder(rootView!!), View.OnClickListener {
        val tvFilterName: TextView = rootView.findViewById(R.id.txt_filter_name)
        val imgfilterIcon: ImageView = rootView.findViewById(R.id.img_filter_icon)

        init {
            rootView?.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Uses the holder's current position so the highlight follows the tapped row even
            // after earlier changes to the list.
            adapter.selectedPosition = adapterPosition
            // A full redraw is needed because the row highlighted before the tap must be rebound
            // in the plain style.
            adapter.notifyDataSetChanged()
            // The value passed on is the tag onBindViewHolder stores on the name view's parent
            // layout. A null or non-RequestParam tag makes this cast throw.
            adapter.onFilterClickListener.onFilterClick(v?.tag as RequestParam)
        }
    }

    interface OnFilterClickListener {
        fun onFilterClick(requestParam: RequestParam)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filterValues=  filterOptionItem.possibleValues[position]
        holder.tvFilterName.text = filterValues.text
        (holder.tvFilterName.parent as LinearLayout).tag = RequestParam(filterOptionItem.key,filterOptionItem.text,filterValues.key,filterValues.text)
        // Both branches set colour, typeface and icon tint because a recycled holder keeps the
        // style of its last bind. For example, with selectedPosition 2, only row 2 gets red bold
        // text and a red icon.
        if (position == selectedPosition) {
            holder.tvFilterName.setTextColor(ContextCompat.getColor(holder.tvFilterName.context,R.color.faded_red))
            holder.tvFilterName.setTypeface(holder.tvFilterName.typeface, Typeface.BOLD)
            // SRC_IN paints the icon's visible pixels in the red while keeping its shape.
            holder.imgfilterIcon.setColorFilter(ContextCompat.getColor(holder.imgfilterIcon.context,R.color.faded_red), PorterDuff.Mode.SRC_IN)
            setImageFromURL(holder.imgfilterIcon.context, holder.imgfilterIcon, filterValues.icon)
        } else {
            holder.tvFilterName.setTextColor(ContextCompat.getColor(holder.tvFilterName.context,R.color.black))
            // Removes any red tint left from an earlier bind as the selected row.
            holder.imgfilterIcon.clearColorFilter()
            // font resource id
            val typeface = ResourcesCompat.getFont(holder.tvFilterName.context, 2131296256)
            holder.tvFilterName.setTypeface(typeface, Typeface.NORMAL)
            setImageFromURL(holder.imgfilterIcon.context, holder.imgfilterIcon, filterValues.icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false leaves attaching the row to RecyclerView while keeping the parent's layout
        // params.
        val bindView  = inflater.inflate(R.layout.view_filter_row_item, parent, false)
        return FilterViewHolder(this, bindView)
    }

}
