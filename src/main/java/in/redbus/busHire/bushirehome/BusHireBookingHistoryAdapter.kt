/*
 * Shows up to two of the user's bus-hire trips as cards with source and destination cities, quote
 * count and lowest price. setData replaces the list and redraws everything. Binding fills each
 * card from a QuoteData entry and hides the starting-from block when no quotes exist. A tap sends
 * an analytics event and then hands the callback a quotes page URL and the trip id.
 */
package `in`.redbus.busHire.bushirehome

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.poko.QuoteDetailsPoko.Response.QuoteData

/**
 * callback receives the built URL first and the plain trip id second.
 */
class BusHireBookingHistoryAdapter(val callback: (String, String) -> Unit) :
    RecyclerView.Adapter<BusHireBookingHistoryAdapter.BushireTripsViewHolder>() {

    private var quoteData: List<QuoteData>? = emptyList()

    fun setData(quoteData: List<QuoteData>) {
        this.quoteData = quoteData
        notifyDataSetChanged()
    }

    // At most two trips are shown
    override fun getItemCount(): Int {
        // A null list gives 0 rows. Otherwise the count is capped, so five trips give 2 rows and
        // one trip gives 1.
        return if (quoteData == null) 0 else if (quoteData!!.size > 2) 2 else quoteData!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BushireTripsViewHolder, position: Int) {

        // Destructuring is positional, taking QuoteData's first, third, fourth and seventh
        // components. Reordering QuoteData's constructor properties would bind the wrong fields
        // without any error.
        val (desCity,_,numofQuotes,srcCity,_,_,minimumPrice) = quoteData!![position]
        if (quoteData!!.isEmpty()) {
            val quotesreceivedBlock:RelativeLayout = holder.bushireTripsView.findViewById(R.id.quotes_received_block)
            quotesreceivedBlock.visibility = View.GONE
        }
        // Zero quotes hides the starting-from block. The else branch must show it again because a
        // recycled row may have hidden it; a null count also shows it.
        if (numofQuotes != null && numofQuotes.toInt() == 0) {
            val  startingFrom :LinearLayout = holder.bushireTripsView.findViewById(R.id.startingfromblock_home)
            startingFrom.visibility = View.GONE
        } else {
            holder.bushireTripsView.findViewById<LinearLayout>(R.id.startingfromblock_home).visibility = View.VISIBLE
        }
        // Only a count of exactly one gets the singular text, so a count of 3 shows "3" plus the
        // multiple-quotes string.
        if (numofQuotes != null && numofQuotes.toInt() == 1) {
            holder.numQuote.text = "$numofQuotes" +App.getContext().getString(R.string.single_quote_bh)
        } else {
            holder.numQuote.text = "$numofQuotes" + App.getContext().getString(R.string.multiple_quotes_bh)
        }

        // A null field shows empty text, so a recycled row keeps nothing of an earlier trip.
        holder.source.text = srcCity ?: ""
        holder.dest.text = desCity ?: ""
        // minimumPrice is shown as its plain toString, with no currency or formatting added here.
        holder.minimumPrice.text = minimumPrice?.toString() ?: ""
        // The trip id is placed in the query string, so the URL changes per row.
        val url = "https://m.tripsite.example/bushire/userquotes.html?tripId=${quoteData!![position].plainTripId}"
        // Setting the listener on every bind replaces the one from the row's earlier trip.
        holder.bushireTripsView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBushireClickOfQuoteCardEvent()
                // The analytics event is sent before the callback runs. A null trip id reaches the
                // callback as an empty string.
                callback.invoke(url,quoteData!![position].plainTripId?:"")

            }
        })


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BushireTripsViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return BushireTripsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bushire_each_quote, parent, false))
    }

    /**
     * The four TextViews are looked up once when the holder is created, so binding does not repeat
     * findViewById for them.
     */
    inner class BushireTripsViewHolder(var bushireTripsView: View) :
        RecyclerView.ViewHolder(bushireTripsView) {
        var numQuote :TextView
        var source: TextView
        var dest: TextView
        var minimumPrice: TextView

        init {
            numQuote= bushireTripsView.findViewById<View>(R.id.numofquotesreceived) as TextView
            source = bushireTripsView.findViewById<View>(R.id.srccity) as TextView
            dest = bushireTripsView.findViewById<View>(R.id.destcity) as TextView
            minimumPrice = bushireTripsView.findViewById<View>(R.id.minimumprice_home) as TextView
        }

    }

}
