/*
 * Shows a header above a horizontal strip of operator deal cards. bind copies the item's filters,
 * image base URL and header into fields, then wraps each filter as a cell of type 2. It hands
 * those cells to one OperatorDealsV4Adapter, which the holder creates once and reuses. The adapter
 * reports card clicks back to this holder as its OperatorLoyaltyListener. The holder passes V4
 * card clicks on to the listener from the latest bind, tagged "BELLY". Part of the header that
 * matches the red-deals label is coloured.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorralin.core.entities.srp.searchV3.FilterResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.searchv3.OperatorDealCellItem
import `in`.redbus.android.busBooking.searchv3.view.OperatorLoyaltyListener
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.busBooking.searchv3.view.adapter.OperatorDealsV4Adapter
import `in`.redbus.android.util.Utils

class OperatorDealsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    OperatorLoyaltyListener {
    private val dealsRecycler: RecyclerView = itemView.findViewById(R.id.rv_deals_card)
    /**
     * The adapter is created lazily on the first bind and reused on later binds. It holds this
     * holder, not the outer listener, so clicks always pass through the holder.
     */
    private val v4Adapter: OperatorDealsV4Adapter by lazy {
        OperatorDealsV4Adapter(this)
    }
    private val headerText: TextView = itemView.findViewById(R.id.text_deals_header)
    private var filters:List<SearchInterstitialAndOverlayResponse.Cd>?=null
    private var loyaltyListener: OperatorLoyaltyListener? = null
    private var dealsImageBaseUrl: String = ""
    private var dealsHeader: String = ""

    fun bind(item: SearchResultUiItem, listener: OperatorLoyaltyListener) {
        // Reset on every bind: wrap content, with 6dp top and 4dp bottom margins converted to
        // pixels.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, Utils.dp2px(6.toFloat()), 0, Utils.dp2px(4.toFloat()))
        itemView.layoutParams = layoutParams
        filters = item.filters
        this@OperatorDealsViewHolder.loyaltyListener = listener
        dealsImageBaseUrl = item.dealsImageBaseUrl
        dealsHeader = item.dealsHeader
        // A new horizontal, non-reversed layout manager replaces the old one on each bind.
        dealsRecycler.layoutManager =
            LinearLayoutManager(
                dealsRecycler.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        dealsRecycler.adapter = v4Adapter
        val operatorDealList = mutableListOf<OperatorDealCellItem>()
        // Each Cd becomes one cell with type 2, in the order of the filters list.
        filters?.forEach { dealItem ->
            operatorDealList.add(
                OperatorDealCellItem(
                    2,
                    dealItem
                )
            )
        }
        // When filters is null the adapter is given an empty list, so its earlier items are cleared.
        val dealList = operatorDealList.toList()
        // The base URL goes with the list so the cells can build their image paths.
        v4Adapter.addNewDealsItem(dealList, dealsImageBaseUrl)
        try {
            // The label search ignores case. The coloured span always covers 8 characters from the
            // match start, so a match at index 4 colours 4 to 12.
            if (dealsHeader.contains(itemView.context.getString(R.string.red_deals_label), true)) {
                val startIndex = dealsHeader.indexOf(itemView.context.getString(R.string.red_deals_label), 0, true)
                val endIndex = startIndex + 8
                val spannableString = SpannableString(dealsHeader)
                val colour = ContextCompat.getColor(App.getContext(), R.color.faded_red)
                val foregroundSpan = ForegroundColorSpan(colour)
                // If the 8-character end passes the header's length, setSpan throws, and the catch
                // shows the plain header.
                spannableString.setSpan(foregroundSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                headerText.text = spannableString
            } else {
                headerText.text = dealsHeader
            }
        } catch (e: Exception) {
            e.printStackTrace()
            headerText.text = dealsHeader
        }
    }

    /**
     * The adapter's legacy filter click is received but not acted on here.
     */
    override fun operatorLoyaltyClicked(
        x: Int,
        y: Int,
        filter: FilterResponse.Filter,
        pos: Int,
        isDirectCampaignFilterView: Boolean
    ) {
        /*NA*/
    }

    override fun operatorLoyaltyV4CardClicked(
        x: Int,
        y: Int,
        filter: SearchInterstitialAndOverlayResponse.Cd,
        pos: Int,
        isDirectCampaignFilterView: Boolean,
        viewPosition: String
    ) {
        // The adapter's viewPosition is replaced with "BELLY". Before the first bind the listener
        // is null, so clicks are dropped.
        loyaltyListener?.operatorLoyaltyV4CardClicked(
            x,
            y,
            filter,
            pos,
            isDirectCampaignFilterView,
            "BELLY"
        )
    }
}
