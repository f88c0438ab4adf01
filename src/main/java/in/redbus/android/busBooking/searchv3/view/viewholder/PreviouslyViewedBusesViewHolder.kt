/*
 * Shows a horizontal carousel of previously viewed buses inside the search results list. The init
 * block wires one lazily built adapter, a horizontal layout manager, item spacing and a scroll
 * listener into the inner RecyclerView, and styles the container once. Each bind call wraps every
 * previously viewed inventory in a PvbSrpItemState, submits the list to that same adapter and
 * reports the carousel's size to analytics.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.srp.searchV3.view.Item
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter
import `in`.redbus.android.common.uicomponents.HorizontalSpaceItemDecoration
import `in`.redbus.android.data.objects.PersuasionTag
import `in`.redbus.android.databinding.ItemPreviouslyViewedBusesHolderBinding
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.util.Utils

class PreviouslyViewedBusesViewHolder(
    binding: ItemPreviouslyViewedBusesHolderBinding,
    private val persuasionTagsMap: Map<String, PersuasionTag>?,
    recyclerItemClickListener: SrpAdapter.RecyclerItemClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built on first access, which happens in init, so each holder keeps one adapter and reuses it
     * for every bind.
     */
    private val adapter: PreviouslyViewedBusesAdapter by lazy {
        PreviouslyViewedBusesAdapter(recyclerItemClickListener = recyclerItemClickListener)
    }

    // Reports the first horizontal scroll of the carousel once, then detaches itself
    private val onScrollListener: RecyclerView.OnScrollListener by lazyAndroid {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only horizontal movement above 10 pixels counts; tiny jitters and any vertical
                // dy are ignored.
                if (dx > 10) {
                    RBAnalyticsEventDispatcher.getInstance().sendGenericEvent(
                        "Previously Viewed Buses", //ECategory
                        "SRP carousel Scroll", //EAction
                        "NA",
                    )
                    // Detaching itself means the scroll event fires at most once per holder, since
                    // init never adds it again.
                    binding.recyclerViewPvb.removeOnScrollListener(this)
                }
            }
        }

    }

    init {
        val layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        with(binding.recyclerViewPvb) {
            this.adapter = this@PreviouslyViewedBusesViewHolder.adapter
            this.layoutManager = layoutManager
            // The 16dp gap is converted to pixels before it is handed to the decoration.
            this.addItemDecoration(HorizontalSpaceItemDecoration(spaceHorizontal = 16.toPx(), false))
            this.addOnScrollListener(onScrollListener)
        }
        with(binding) {
            pvbContainer.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.white
                )
            )
            // The container gets fresh LinearLayout params: full width, wrapped height, a 16dp top
            // margin and an 8dp bottom margin.
            pvbContainer.layoutParams =
                (LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)).apply {
                    setMargins(0, Utils.dp2px(16.toFloat()), 0, Utils.dp2px(8.toFloat()))
                }
            viewDivider.visibility = View.GONE
        }
    }


    fun bind(item: SearchResultUiItem, showProgramList: Boolean) {
        val pvbList = item.previouslyViewedInventories
        // One flag for the whole carousel: true if any inventory has a campaign, so every card
        // gets the same alignment; a null list gives false.
        val shouldChangeAlignment = pvbList?.any{it.nullableRBPCampaign != null}?: false
        pvbList?.mapIndexed { index, inventory ->
            val uiItem = SearchResultUiItem().apply {
                this.inventory = inventory
                this.item = Item.ItemType.INVENTORY
                this.section = item.section
            }
            // The list index becomes the item id and the type is always 0, so three inventories
            // get ids 0, 1 and 2.
            PvbSrpItemState(index, 0, uiItem, showProgramList, this@PreviouslyViewedBusesViewHolder.persuasionTagsMap, shouldChangeAlignment)

        }?.let {
            adapter.submitList(it)
            with(RBAnalyticsEventDispatcher.getInstance()) {
                sendGenericEvent(
                    "Previously Viewed Buses",
                    "Carousel shown on SRP",
                    it.size.toString()
                )
            }
        }
    }

    companion object
}
