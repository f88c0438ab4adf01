/*
 * Shows a row of inline RTC filters in a RecyclerView search result list by hosting Compose
 * content in the holder's root view. bind chooses a component from the type of the first filter
 * state and wires its selection callback to the listener given through setClickListener and to an
 * "InlineFiltersApplied" analytics event. Each bind also sends an "InlineFiltersViewed" event. If
 * setClickListener has not been called yet, a selection still sends analytics but reaches no
 * listener.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.theme.RedBusAppTheme
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter
import `in`.redbus.android.databinding.ItemSrpInlineFilterRtcBinding
import java.util.Objects

/**
 * The binding's root is used as a ComposeView, since it receives both a composition strategy and
 * setContent.
 */
class SrpInlineFilterRtcViewHolder(val binding: ItemSrpInlineFilterRtcBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Read inside the selection lambdas when a selection happens, not when content is composed, so
     * a listener set after bind still gets later selections.
     */
    private var clickListener: SrpAdapter.RecyclerItemClickListener? = null

    init {
        // The composition is disposed only when the view tree's lifecycle is destroyed, not when
        // the view is detached, so it survives recycling detach and reattach.
        binding.root.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    /**
     * May run many times on the same holder as it is recycled; each call replaces the composed
     * content and sends the viewed event again.
     */
    fun bind(item: SearchResultUiItem) {
        Objects.toString(item)
        // Replacing content here stops a recycled holder from keeping the previous item's filters.
        binding.root.setContent {
            RedBusAppTheme {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.color_e6eeff))
                        .padding(top = 16.dp, bottom = 6.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A null list is treated as empty; the box still draws its background and 16dp
                    // top and 6dp bottom padding with nothing inside.
                    val filterList = item.srpRtcInlineFilterStates.orEmpty()
                    if (filterList.isNotEmpty()) {
                        // Only the first entry's type decides the component, which then gets the
                        // whole list: for example, if the list is ["dt", "rtcBusTypeList"], it
                        // renders as time slots. Any other first type renders an empty box.
                        when (filterList.first().type) {
                            "rtcBusTypeList" -> {
                                // Each filter's id goes to the listener and its text
                                // is joined into the analytics label.
                                SrpInlineFilterRtcTypeComponent(
                                    list = filterList,
                                    onItemSelected = { condition, filters ->
                                        clickListener?.onRtcInlineFilterClicked(
                                            condition, filters.map { it.id }, true
                                        )
                                        RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents()
                                            .sendEvent("InlineFiltersApplied",
                                                mapOf(
                                                    "source_destination" to item.sourceDestinationNames,
                                                    "Filter_Type" to item.srpRtcInlineFilterStates!!.first().type,
                                                    "RTCname" to item.travelsName,
                                                    "Inline_Filter_Options" to filters.joinToString { it.text }
                                                )
                                            )
                                    }
                                )
                            }

                            "dt" -> {
                                // Same callback as the bus type branch, always passing true; only
                                // the composable differs.
                                SrpInlineFilterRtcTimeSlotComponent(
                                    list = filterList,
                                    onItemSelected = { condition, filters ->
                                        clickListener?.onRtcInlineFilterClicked(
                                            condition, filters.map { it.id }, true
                                        )
                                        RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents()
                                            .sendEvent("InlineFiltersApplied",
                                                mapOf(
                                                    "source_destination" to item.sourceDestinationNames,
                                                    "Filter_Type" to item.srpRtcInlineFilterStates!!.first().type,
                                                    "RTCname" to item.travelsName,
                                                    "Inline_Filter_Options" to filters.joinToString { it.text }
                                                )
                                            )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
        // Sent on every bind, including rebinds while scrolling, outside the composition. It
        // is sent only when srpRtcInlineFilterStates is non-null and non-empty.
        val viewedFilter = item.srpRtcInlineFilterStates?.firstOrNull()
        if (viewedFilter != null) {
            RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents
                .sendEvent(
                    "InlineFiltersViewed",
                    mapOf(
                        "source_destination" to item.sourceDestinationNames,
                        "Filter_Type" to viewedFilter.type,
                        "RTCname" to item.travelsName
                    )
                )
        }
    }

    /**
     * Replaces any earlier listener; because the lambdas read the field at selection time, content
     * that is already composed uses the new one.
     */
    fun setClickListener(clickListener: SrpAdapter.RecyclerItemClickListener) {
        this.clickListener = clickListener
    }
}
