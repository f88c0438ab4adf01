/*
 * Binds a list of bus-hire quotes into trip cards on a RecyclerView, one card per quote. setData
 * replaces the list and the tab name, then redraws every card. onBindViewHolder fills the card's
 * text and picks one of three card states: completed, ongoing or upcoming. A tap on a card sends a
 * tab-specific analytics event, then passes the quote code to the constructor callback. A tap on
 * the rate-your-trip label opens a RateYourCompletedTripDialog for that quote.
 */
package `in`.redbus.busHire.bushirehome

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.util.DateUtils
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.poko.QuoteDetailsPoko

/**
 * The callback receives the tapped card's quote code, or an empty string when the quote has no
 * code.
 */
class BushireMytripsAdapter(val callback : (String) ->Unit) : RecyclerView.Adapter<BushireMytripsAdapter.BushireMyTripsViewHolder>() {
    /**
     * Starts empty, so getItemCount returns zero until setData is called.
     */
    private var quoteData: List<QuoteDetailsPoko.Response.QuoteData> = emptyList()
    private lateinit var dialogview: View
    private var dialog: MyTripsHomePageDialog?=null
    private lateinit var dialogviewRateYourTrip: View
    private lateinit var dialogRateYourTrip: RateYourCompletedTripDialog
    /**
     * The tab name chosen in setData; sendAnalyticEvent matches it against "upcoming_trips" and
     * "completed_trips".
     */
    private var selectedTab: String=""

    /**
     * Replaces the list by reference and redraws everything with notifyDataSetChanged, with no
     * per-item diff.
     */
    fun setData(quoteData: List<QuoteDetailsPoko.Response.QuoteData>, selectedTab: String){
        this.quoteData = quoteData
        this.selectedTab = selectedTab
        notifyDataSetChanged()
    }

    // Set visibility for tripId 

    private fun handleTripIdVisibility(holder: BushireMyTripsViewHolder, showTripId: Boolean) {
        holder.itemView.findViewById<TextView>(R.id.textView36).visibility =
            if (showTripId) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.quotecode).visibility =
            if (showTripId) View.VISIBLE else View.GONE
    }

    // Send analytics according to current tab

    private fun sendAnalyticEvent() {
        // Any other tab value, including the initial empty string, sends no event.
        when (selectedTab) {
            "upcoming_trips" -> RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireMyTripUpcomingCardTap()
            "completed_trips" -> RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireMyTripCompletedCardTap()
        }
    }

    //Setting text to bottom button

    private fun setBottomButtonText(position: Int, holder: BushireMyTripsViewHolder) {
        // Only the exact status "ONTHEWAY" gets the live-tracking label; every other status, null
        // included, gets the view-details label.
        if(quoteData[position].tripStatus=="ONTHEWAY"){
            holder.itemView.findViewById<TextView>(R.id.view_details_btn).text=holder.itemView.context.getString(R.string.live_tracking_bh)
        }
        else{
            holder.itemView.findViewById<TextView>(R.id.view_details_btn).text=holder.itemView.context.getString(R.string.view_details_bh)
        }
        // The completed branch in onBindViewHolder hides this button, so it must be shown again
        // when a recycled holder gets a non-completed trip.
        holder.itemView.findViewById<TextView>(R.id.view_details_btn).visibility = View.VISIBLE
    }

    override fun onBindViewHolder(holder: BushireMyTripsViewHolder, position: Int) {
        // Destructuring is positional, so each name takes whichever QuoteData component sits at
        // that index. The underscores skip components 2, 3, 5, 6, 7 and 12. Reordering QuoteData's
        // properties silently changes what lands here.
        val (dest,_,_,boardingPoint,_,_,_,quoteCode,opName,dateOfStart,source,_,completedOn) = quoteData[position]
        if(quoteData.isNotEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.trip_running_status).visibility = View.VISIBLE
            holder.bushireMyTripsView.findViewById<ProgressBar>(R.id.progress_mytrips).visibility =
                View.GONE
            // A null field clears the text, so a recycled holder does not keep what the
            // previous row showed.
            holder.opName.text = opName ?: ""
            holder.source.text = source ?: ""
            holder.dest.text = dest ?: ""
            holder.QuoteCode.text = quoteCode ?: ""
            holder.boardingPoint.text = boardingPoint ?: ""

            // Each date field is parsed in its own try, so a failure in one does not block the
            // others. When a parse fails, that view keeps whatever text it had before.
            if(dateOfStart!=null) {
                try {
                    holder.dateofStart.text = DateUtils.getDateFromDateString(dateOfStart)
                } catch (e: Exception) {
                    Log.e(e.toString(), "Error parsing date")
                }

                try {
                    holder.dateofStart.text = DateUtils.getDateFromDateString(dateOfStart)
                } catch (e: Exception) {
                    Log.e(e.toString(), "Error parsing date")
                }

                try {
                    holder.dayOfStart.text = DateUtils.getDayOfWeekFromDateString(dateOfStart)
                } catch (e: Exception) {
                    Log.e(e.toString(), "Error parsing date")
                }

                try {
                    holder.monthAndyearOfStart.text =
                        DateUtils.getMonthAndYearFromDateString(dateOfStart)
                } catch (e: Exception) {
                    Log.e(e.toString(), "Error parsing date")
                }
            }


            // The state comes from a fixed order of checks. A non-null completedOn always wins.
            // Otherwise a positive result from getTimeDifferenceFromCurrentTime marks the trip
            // ongoing, and zero or a negative result marks it upcoming.
            if(completedOn!=null){
                holder.itemView.findViewById<TextView>(R.id.trip_running_status).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.my_trips_rate_your_trip).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.view_details_btn).visibility = View.GONE
                // The trip id is shown only on completed cards; both other branches hide it.
                handleTripIdVisibility(holder, true)
            }else if(DateUtils.getTimeDifferenceFromCurrentTime(dateOfStart)>0){
                holder.itemView.findViewById<TextView>(R.id.my_trips_rate_your_trip).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.trip_running_status).setText(R.string.ongoing_trip_tag_bh)
                setBottomButtonText(position, holder)
                handleTripIdVisibility(holder, false)
            }else{
                holder.itemView.findViewById<TextView>(R.id.my_trips_rate_your_trip).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.trip_running_status).setText(R.string.upcoming_trip_tag_bh)
                handleTripIdVisibility(holder, false)
                setBottomButtonText(position, holder)
            }

        }

        // Each bind replaces the previous listener, so a recycled holder reports the quote it
        // currently shows. The analytics event is sent before the callback runs.
        holder.itemView.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                dialogview = LayoutInflater.from(v.context).inflate(R.layout.dialog_bushire_trip_status, null)
                sendAnalyticEvent()
                callback.invoke(quoteCode?:"")

            }
        })



        // The rate-your-trip label is visible only in the completed state, but this listener is
        // attached on every bind.
        holder.itemView.findViewById<TextView>(R.id.my_trips_rate_your_trip).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialogviewRateYourTrip = LayoutInflater.from(v.context).inflate(R.layout.dialog_bushire_rate_your_trip, null)
                    dialogRateYourTrip = RateYourCompletedTripDialog.newInstance(quoteCode)
                    // The cast succeeds only when the card's context is an AppCompatActivity. The
                    // dialog is then shown through that activity's supportFragmentManager.
                    val fm: FragmentManager = (v.context as AppCompatActivity).supportFragmentManager
                    val ft: FragmentTransaction = fm.beginTransaction()
                    dialogRateYourTrip.show(ft, "ContentValues")
                }
            })
    }

    override fun getItemCount(): Int {
        return quoteData.size
    }

    /**
     * Passing parent with attachToRoot false lets the layout params apply while RecyclerView
     * itself attaches the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BushireMyTripsViewHolder {
        val view =  LayoutInflater.from(parent.context).inflate(R.layout.mytrips_each_trip, parent, false)

        return BushireMyTripsViewHolder(view)
    }
    /**
     * Holds the text views that are looked up once per holder. The status label, button and
     * trip-id views are looked up again on every bind.
     */
    inner class BushireMyTripsViewHolder(var bushireMyTripsView: View) : RecyclerView.ViewHolder(bushireMyTripsView) {
        var opName: TextView = bushireMyTripsView.findViewById(R.id.opName)
        var source: TextView = bushireMyTripsView.findViewById(R.id.src)
        var dest: TextView = bushireMyTripsView.findViewById(R.id.dest)
        var boardingPoint: TextView = bushireMyTripsView.findViewById(R.id.boardingpoint)
        var dateofStart: TextView = bushireMyTripsView.findViewById(R.id.dateofstart)
        var dayOfStart: TextView = bushireMyTripsView.findViewById(R.id.dayofstart)
        var monthAndyearOfStart: TextView = bushireMyTripsView.findViewById(R.id.monthandyearofstart)
        /**
         * This id is resolved from in.redbus.android.busHire.R, not from the in.redbus.busHire.R
         * that the rest of the file imports.
         */
        var QuoteCode: TextView = bushireMyTripsView.findViewById(`in`.redbus.android.busHire.R.id.quotecode)
    }


}
