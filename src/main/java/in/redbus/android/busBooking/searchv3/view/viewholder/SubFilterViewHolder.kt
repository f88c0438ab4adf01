/*
 * Shows one inline sub-filter block in the search results as tappable chips spread over up to
 * three rows. bind stores the item, clears the old chips, picks a row count from the number of
 * sub-filters, builds one chip per Filterable, and reports the block as displayed. Each chip
 * carries its Filterable in its tag and uses this holder as its click handler. A tap flips the
 * filter's isEnabled flag in place, redraws that chip's background and passes the whole item to
 * the adapter's listener.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter
import `in`.redbus.android.data.objects.Filterable
import `in`.redbus.android.databinding.ItemSrpSubfilterBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.Utils

class SubFilterViewHolder(val binding: ItemSrpSubfilterBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    private var clickListener: SrpAdapter.RecyclerItemClickListener? = null

    /**
     * createSubFilterView and onClick both read this, so bind must assign it before building any
     * chip.
     */
    private lateinit var item: SearchResultUiItem

    fun setClickListener(clickListener: SrpAdapter.RecyclerItemClickListener) {
        this.clickListener = clickListener
    }

    fun bind(item: SearchResultUiItem) {
        this.item = item
        binding.tvTitle.text = item.subInlineFilter.title
        // The holder is recycled, so chips from the previous item are removed and all rows hidden
        // before only the rows in use are shown again.
        binding.firstRow.removeAllViews()
        binding.secondRow.removeAllViews()
        binding.thirddRow.removeAllViews()
        binding.firstRow.gone()
        binding.secondRow.gone()
        binding.thirddRow.gone()
        // Fewer than 6 sub-filters use one row, 6 to 11 use two rows, and 12 or more use three
        // rows.
        if (item.subInlineFilter.subFilters.size < 6) {
            binding.firstRow.visible()
            for (subFilterItem in item.subInlineFilter.subFilters) {
                val subFilterView = createSubFilterView(subFilterItem)
                binding.firstRow.addView(subFilterView)
            }
        } else if (item.subInlineFilter.subFilters.size < 12) {
            binding.firstRow.visible()
            binding.secondRow.visible()

            for ((pos, subFilterItem) in item.subInlineFilter.subFilters.withIndex()) {
                val subFilterView = createSubFilterView(subFilterItem)

                // Even indices go to the first row and odd indices to the second; with 7 items the
                // first row gets 4 chips and the second gets 3.
                if ((pos+1) % 2 == 1) {
                    binding.firstRow.addView(subFilterView)
                } else {
                    binding.secondRow.addView(subFilterView)
                }
            }
        } else {
            binding.firstRow.visible()
            binding.secondRow.visible()
            binding.thirddRow.visible()

            for ((pos, subFilterItem) in item.subInlineFilter.subFilters.withIndex()) {
                val subFilterView = createSubFilterView(subFilterItem)
                // Index 0 gives 1 (first row), index 1 gives 2 (second row), and index 2 gives 0
                // (third row); with 13 items the rows get 5, 4 and 4 chips.
                when ((pos+1) % 3) {
                    1 -> {
                        binding.firstRow.addView(subFilterView)
                    } 2 -> {
                        binding.secondRow.addView(subFilterView)
                    } else -> {
                        binding.thirddRow.addView(subFilterView)
                    }
                }
            }
        }

        // Sent on every bind, so a block that scrolls back into view and is rebound reports its
        // display again.
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents.sendInlineFilterDisplayed(bindingAdapterPosition,item.subInlineFilter.category.value)
    }

    private fun createSubFilterView(subFilter: Filterable): LinearLayoutCompat {
        val linearLayoutCompat = LinearLayoutCompat(binding.root.context)
        linearLayoutCompat.orientation = LinearLayoutCompat.HORIZONTAL
        val layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        layoutParams.setMargins(14.toPx(), 0, 0, 0)
        // The tag is how onClick gets back the Filterable for the tapped chip.
        linearLayoutCompat.tag = subFilter
        linearLayoutCompat.layoutParams = layoutParams
        linearLayoutCompat.setPadding(12.toPx(), 8.toPx(), 12.toPx(), 8.toPx())
        updateChipBackground(linearLayoutCompat, subFilter)
        linearLayoutCompat.setOnClickListener(this)

        // Key "3" maps to the VIP drawable, and every other key, listed or not, maps to the
        // executive drawable.
        val res = when(subFilter.key){
            "0" -> R.drawable.bt_executive
            "1" -> R.drawable.bt_executive
            "3" -> R.drawable.bt_vip
            "4" -> R.drawable.bt_executive
            "10" -> R.drawable.bt_executive
            else -> R.drawable.bt_executive
        }
        // The icon is added only for blocks in the OP_BUS_TYPE category; other categories get
        // text-only chips.
        if(item.subInlineFilter.category == SearchResultUiItem.SubInlineFilterCategory.OP_BUS_TYPE && res != -1){
            val imageView = ImageView(binding.root.context)
            val imageViewLp = LinearLayoutCompat.LayoutParams(20.toPx(), 15.toPx())
            imageViewLp.setMargins(0, 0, 5.toPx(), 0)
            imageViewLp.gravity = Gravity.CENTER_VERTICAL
            imageView.layoutParams = imageViewLp
            imageView.setImageResource(res)
            linearLayoutCompat.addView(imageView)
        }

        val textView = TextView(binding.root.context)
        textView.text = subFilter.value
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        val textViewLp = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
        textViewLp.gravity = Gravity.CENTER_VERTICAL
        textView.layoutParams = textViewLp
        // If the font fails to load, the error is printed and the text keeps the default typeface.
        try {
            textView.typeface = ResourcesCompat.getFont(itemView.context, R.font.montserrat)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        linearLayoutCompat.addView(textView)
        return linearLayoutCompat
    }

    override fun onClick(view: View) {
        // The Filterable belongs to the bound item, so flipping it here also changes the item
        // passed to the listener below.
        val subFilter = view.tag as Filterable
        subFilter.isEnabled = !subFilter.isEnabled
        // The chip is redrawn at once instead of waiting for the adapter to rebind the row.
        updateChipBackground(view, subFilter)
        clickListener?.onSubInLineFilterClicked(item)
    }

    /**
     * Both states use a 5dp corner and a 1dp grey border; only the fill changes, light blue when
     * enabled and white when not.
     */
    private fun updateChipBackground(view: View, subFilter: Filterable) {
        if (subFilter.isEnabled) {
            Utils.makeCornerRounded(
                itemView.context,
                view as LinearLayoutCompat,
                binding.root.context.resources.getDimension(R.dimen.dimen_5dp),
                R.color.light_blue_fill,
                binding.root.context.resources.getDimension(R.dimen.dimen_1dp),
                R.color.m_grey_300,
                null
            )
        } else {
            Utils.makeCornerRounded(
                itemView.context,
                view as LinearLayoutCompat,
                binding.root.context.resources.getDimension(R.dimen.dimen_5dp),
                R.color.white,
                binding.root.context.resources.getDimension(R.dimen.dimen_1dp),
                R.color.m_grey_300,
                null
            )
        }
    }

}
