/*
 * Shows a search result's RTC inline filters as a Compose component inside a RecyclerView row.
 * When a filter is removed, the row reports the filter type and ids to the adapter's click
 * listener with false, then sends an "InlineFiltersRemoved" analytics event. Call setClickListener
 * before a tap, or only the analytics event is sent.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.theme.RedBusAppTheme
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter
import `in`.redbus.android.databinding.ItemSrpInlineFilterRtcBinding
import java.util.Objects

class SrpClearInlineFilterRtcViewHolder(
    val binding: ItemSrpInlineFilterRtcBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until setClickListener runs; the safe call in bind then skips the adapter
     * callback.
     */
    private var clickListener: SrpAdapter.RecyclerItemClickListener? = null

    init {
        // Disposes the composition only when the view tree's lifecycle is destroyed, so it
        // persists while the row is detached and reattached during recycling.
        binding.root.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    fun bind(item: SearchResultUiItem) {
        Objects.toString(item)
        binding.root.setContent {
            RedBusAppTheme {
                // Each setContent call replaces the earlier content, so a reused row stays blank
                // when the states are null or empty.
                if (!item.srpRtcInlineFilterStates.isNullOrEmpty()) {
                    SrpClearInlineFilterRtcComponent(
                        item.srpRtcInlineFilterStates!!
                    ) { filterType, filters ->
                        clickListener?.onRtcInlineFilterClicked(
                            filterType,
                            filters.map { it.id },
                            false
                        )
                        // Filter_Type is read from the first state, not from the callback's
                        // filterType, and the removed options are joined by text with the default
                        // ", " separator.
                        RBAnalyticsEventDispatcher.getInstance()
                            .busSearchScreenEvents
                            .sendEvent(
                                "InlineFiltersRemoved",
                                mapOf(
                                    "source_destination" to item.sourceDestinationNames,
                                    "Filter_Type" to item.srpRtcInlineFilterStates!!.first().type,
                                    "RTCname" to item.travelsName,
                                    "Inline_Filter_Options_Removed" to filters.joinToString { it.text }
                                )
                            )
                    }
                }
            }
        }
    }

    fun setClickListener(clickListener: SrpAdapter.RecyclerItemClickListener) {
        this.clickListener = clickListener
    }
}
