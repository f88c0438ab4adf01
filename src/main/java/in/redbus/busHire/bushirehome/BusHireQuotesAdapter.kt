/*
 * Shows bus-hire quote summaries as rows in a RecyclerView. The owner passes a list to
 * setQuoteActivityData, which replaces the current list and redraws every row. onCreateViewHolder
 * inflates the row layout, and the holder looks up its text views once. onBindViewHolder then
 * fills those views from the item at that position. Tapping a row sends an analytics event and
 * passes the callback a quotes-page link built from the trip id, along with the plain trip id.
 */
package `in`.redbus.busHire.bushirehome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.util.L
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.poko.QuoteDetailsPoko

/**
 * The callback receives the quotes-page link first and the plain trip id second, or an empty
 * string if that id is null.
 */
class BusHireQuotesAdapter(val callback: (String, String) -> Unit) :
    RecyclerView.Adapter<BusHireQuotesAdapter.BushireQuotesViewHolder>() {

    /**
     * This is nullable but starts empty, and getItemCount counts null as zero rows.
     */
    private var quoteData: List<QuoteDetailsPoko.Response.QuoteData>? = emptyList()
    override fun getItemCount(): Int {
        return quoteData?.size ?: 0
    }

    fun setQuoteActivityData(quoteData: List<QuoteDetailsPoko.Response.QuoteData>) {
        this.quoteData = quoteData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BushireQuotesViewHolder, position: Int) {
        // Destructuring is positional, so it depends on the order in which QuoteData declares its
        // properties; the fifth one is skipped.
        val (dest, paxCount, quoteCount, source, _, busType, minPrice) = quoteData!![position]
        // Rows are recycled, so the block is made visible again first; otherwise a row hidden for
        // an earlier zero-quote item would stay hidden.
        holder.bushireQuotesView.findViewById<LinearLayout>(R.id.startingfromblock_activity).visibility = View.VISIBLE
        // Only a count of exactly 0 hides the block; a null count leaves it shown.
        if (quoteCount != null) {
            if (quoteCount == 0) {
                holder.bushireQuotesView.findViewById<LinearLayout>(R.id.startingfromblock_activity).visibility = View.GONE
            }
        }
        // Exactly 1 gets the singular suffix; 0, larger counts and null get the plural one.
        if (quoteCount == 1) {
            holder.numQuote.text =
                quoteCount.toString() + App.getContext().getString(R.string.single_quote_bh)
        } else {
            holder.numQuote.text =
                quoteCount.toString() + App.getContext().getString(R.string.multiple_quotes_bh)
        }
        holder.source.text = source ?: ""
        holder.dest.text = dest ?: ""
        holder.paxcount.text =
            paxCount.toString() + App.getContext().getString(R.string.people_bh)
        holder.bustype.setText(
            StringBuilder().append(busType!!).append(App.getContext().getString(R.string.vehicle_bh))
                .toString()
        )
        holder.pricetext.setText(minPrice?.toString() ?: "")
        val url =
            "https://m.travel.example/bushire/userquotes.html?tripId=" + quoteData!![position].tripId
        // The listener reads the list at the position bound here, not the holder's current
        // position.
        holder.bushireQuotesView.setOnClickListener {
            val eventDispatcher = RBAnalyticsEventDispatcher.getInstance()
            eventDispatcher.busHireScreenEvents.sendBushireClickOfQuoteCardEvent()
            L.i("url in quotes adapter$url")
            callback.invoke(url, quoteData!![position].plainTripId ?: "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BushireQuotesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.bushire_each_quotes_activity, parent, false
        )
        return BushireQuotesViewHolder(view)
    }

    inner class BushireQuotesViewHolder(var bushireQuotesView: View) :
        RecyclerView.ViewHolder(bushireQuotesView) {
        var numQuote: TextView = bushireQuotesView.findViewById(R.id.numofquotes_activity)
        var source: TextView = bushireQuotesView.findViewById(R.id.srccity_activity)
        var dest: TextView = bushireQuotesView.findViewById(R.id.destcity_activity)
        var pricetext: TextView = bushireQuotesView.findViewById(R.id.minimum_price_activity)
        var bustype: TextView = bushireQuotesView.findViewById(R.id.bustype_activity)
        var paxcount: TextView = bushireQuotesView.findViewById(R.id.paxcount_activity)

    }
}
