/*
 * Renders a list row holding two horizontal rows of filter pills, built at bind time from
 * item.lmbSplitData, plus a Lottie loader. bind clears both containers, creates one styled
 * TextView per entry, gives each an LMBFilterClickListener, and then loads the animation.
 * applySelectedStyle and applyUnselectedStyle are the only places that set a pill's background,
 * text colour and isSelected, and they set all three together. The companion's lastSelectedFilter
 * is shared by every instance, so a value written through one holder is seen by all of them.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.animation.Animator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.busBooking.searchv3.view.adapter.LottieResultListener
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter
import `in`.redbus.android.databinding.ItemSrpLmbBinding
import `in`.redbus.android.persistance.AppMemCache
import `in`.redbus.android.util.DotLottieCompositionFactory
import `in`.redbus.android.util.Utils

/**
 * ViewHolder showing the LMB filter pills in two rows with a loader animation.
 */
class LMBViewHolder(private val binding: ItemSrpLmbBinding) : RecyclerView.ViewHolder(binding.root) {
    // nullable
    @JvmField
    var clickListener: SrpAdapter.RecyclerItemClickListener? = null

    // Caching container references
    val firstRowContainer = itemView.findViewById<LinearLayout>(R.id.linear_layout_first)
    val secondRowContainer = itemView.findViewById<LinearLayout>(R.id.linear_layout_second)
    val loaderView = itemView.findViewById<LottieAnimationView>(R.id.loader_view)

    /**
     * Moves the loader to frame 1 whenever its animation ends, so it does not stay on the last
     * frame.
     */
    private val loaderEndListener = object : Animator.AnimatorListener {
        override fun onAnimationCancel(p0: Animator) {}
        override fun onAnimationEnd(p0: Animator) {
            loaderView.frame = 1
        }

        override fun onAnimationRepeat(p0: Animator) {}
        override fun onAnimationStart(p0: Animator) {}
    }

    // Row markers stored as the third value of lastSelectedFilter
    val firstRowId: Int = 1
    val secondRowId: Int = 2

    /**
     * Returns the same binding the constructor received.
     */
    val srpLmbBinding: ItemSrpLmbBinding
        get() = binding

    fun setClickListener(clickListener: SrpAdapter.RecyclerItemClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Setting the background, colour and isSelected together keeps a pill's look in step with its
     * isSelected flag.
     */
    fun applySelectedStyle(view: TextView) {
        val context = itemView.context
        view.setBackgroundResource(R.drawable.rounded_corner_lmb_selected_new)
        view.setTextColor(ContextCompat.getColor(context, R.color.white))
        view.isSelected = true
    }

    fun applyUnselectedStyle(view: TextView) {
        val context = itemView.context
        view.setBackgroundResource(R.drawable.rounded_corner_lmb_unselected_new)
        view.setTextColor(ContextCompat.getColor(context, R.color.color_1D1D1D))
        view.isSelected = false
    }

    // Builds the filter pills of both rows and sets up the loader animation
    fun bind(item: SearchResultUiItem, isLmbFilterApplied: Boolean) {
        val context = itemView.context

        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        binding.lmbTitle.setTextColor(ContextCompat.getColor(context, R.color.color_1D1D1D))

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's width and
        // wraps its height, with 12dp above and 2dp below.
        val layoutParams = LinearLayout.LayoutParams(-1, -2)
        layoutParams.setMargins(0, Utils.dp2px(12.toFloat()), 0, Utils.dp2px(2.toFloat()))
        itemView.layoutParams = layoutParams

        val lmbData = item.lmbSplitData
        val firstRowData = lmbData.firstRow
        val secondRowData = lmbData.secondRow

        // 1. Reset Rows (Cached references)
        if (firstRowContainer.childCount > 0) firstRowContainer.removeAllViews()
        if (secondRowContainer.childCount > 0) secondRowContainer.removeAllViews()

        // 2. Create Filter Pills
        val font = try {
            ResourcesCompat.getFont(context, R.font.montserrat)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // First Row
        firstRowData.forEachIndexed { index, data ->
            val pill = TextView(context).apply {
                // A count of zero or less is hidden in this row: name "AC" with count 3 shows "AC
                // (3)", and with count 0 it shows just "AC".
                text = if (data.count > 0) "${data.name} (${data.count})" else data.name
                id = data.id
                // The index stored as the tag is read back with an Int cast when
                // lastSelectedFilter is recorded.
                tag = index
                textSize = 12f
                font?.let { this.typeface = it }
            }

            if (data.isSelected) applySelectedStyle(pill) else applyUnselectedStyle(pill)

            // Remember the first pill of the first row when it starts out selected
            if (index == 0 && data.isSelected) {
                // In bind, only index 0 of the first row writes lastSelectedFilter, so a selected
                // pill at any other position leaves the earlier value in place.
                lastSelectedFilter = Triple(pill.tag as Int, pill.id, firstRowId)
                AppMemCache.getBusFilters()?.isLmbFilterSelected = true
            }

            pill.setPadding(Utils.dp2px(8.toFloat()), Utils.dp2px(8.toFloat()), Utils.dp2px(8.toFloat()), Utils.dp2px(8.toFloat()))
            pill.layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
                setMargins(Utils.dp2px(16.toFloat()), 0, 0, 0)
            }

            // First-row pills pass their own row's data first and this holder second, while
            // second-row pills below pass this holder first, so the argument order differs between
            // the rows.
            pill.setOnClickListener(LMBFilterClickListener(firstRowData, this, secondRowData, pill))
            firstRowContainer.addView(pill)
        }

        // Second Row
        secondRowData.forEachIndexed { index, data ->
            val pill = TextView(context).apply {
                // Unlike the first row, the count is always shown here, so a count of 0 gives "AC
                // (0)".
                text = "${data.name} (${data.count})"
                id = data.id
                tag = index
                textSize = 12f
                font?.let { this.typeface = it }
            }

            if (data.isSelected) applySelectedStyle(pill) else applyUnselectedStyle(pill)

            pill.setPadding(Utils.dp2px(8.toFloat()), Utils.dp2px(8.toFloat()), Utils.dp2px(8.toFloat()), Utils.dp2px(8.toFloat()))
            pill.layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
                setMargins(Utils.dp2px(16.toFloat()), 0, 0, 0)
            }

            pill.setOnClickListener(LMBFilterClickListener(this, secondRowData, firstRowData, pill))
            secondRowContainer.addView(pill)
        }

        // 3. Setup Animation
        DotLottieCompositionFactory.fromRawRes(loaderView.context, R.raw.lmb_location)
            .addListener(LottieResultListener(this, 1))
            // A failed load is ignored, so the loader stays blank.
            .addFailureListener { }
        // bind runs again every time the holder is recycled, so removing the listener before
        // adding it keeps a single copy attached.
        loaderView.removeAnimatorListener(loaderEndListener)
        loaderView.addAnimatorListener(loaderEndListener)
    }

    // Last selected filter as (tag, view id, row)
    companion object {
        @JvmField
        var lastSelectedFilter: Triple<Int, Int, Int> =
            Triple(-1, -1, -1)
    }
}
