/*
 * Turns a list of SRPEntity values into rows that all share one view type. Each bind clears the
 * recycled LinearLayout, then rebuilds its children and click handler from the entity at that
 * position. Nothing shows until setItems is called, which replaces the list and the covid flag
 * together and redraws every row. All taps go to the optional listener, so with a null listener
 * the rows still render but clicks do nothing.
 */
package `in`.redbus.greenride.srp

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.PassengerOrDriverRequestData

/**
 * Rows of the ride results lists, one per SRPEntity: headers, riders (a tap opens the rider; an
 * invite or request received can be accepted, action 2, or declined, action 3), the "view more"
 * and "your requests" rows and the covid and preference banners. Every click goes to listener.
 */
class SRPResultsAdapter(private val listener: SRPViewsClickListener?) : RecyclerView.Adapter<SRPResultsAdapter.RowHolder>() {

    /**
     * Entities shown, in display order; only setItems replaces this list, and the adapter never
     * edits it.
     */
    private var items: List<SRPEntity> = emptyList()
    /**
     * Read at bind time: a CovidBannerHeader row gets content only when both this flag and the
     * entity's showBanner are true.
     */
    private var isCovidAvailable = false

    /**
     * Holds only the outer row, because its children are rebuilt on every bind and nothing else is
     * worth caching.
     */
    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    fun setItems(items: List<SRPEntity>, isCovidAvailable: Boolean) {
        this.items = items
        this.isCovidAvailable = isCovidAvailable
        /**
         * Redraws every row, which also picks up a change to the covid flag alone, since that flag
         * is read during binding.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 12dp converted to pixels and truncated by toInt; at density 2.75 this gives 33 px of
            // padding on each side.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row
        // A recycled row still holds the views and listener of whatever it showed before. Clearing
        // both first keeps a header without view-all, or an empty banner, from inheriting a
        // rider's tap.
        row.removeAllViews()
        row.setOnClickListener(null)
        val context = row.context
        when (val item = items[position]) {
            is RiderHeader -> {
                row.addView(TextView(context).apply { text = item.header })
                // Only headers flagged showViewAll become tappable; otherwise the row holds the
                // title alone and has no click handler.
                if (item.showViewAll) {
                    row.addView(TextView(context).apply { text = context.getString(R.string.view_all) })
                    row.setOnClickListener { listener?.onViewAllRequestedClick() }
                }
            }
            is KnownRiderEntity -> addRider(row, item.data, item.isInvited)
            is UnknownRiderEntity -> addRider(row, item.data, item.isInvited)
            is KnownRiderViewMore -> {
                row.addView(TextView(context).apply { text = context.getString(R.string.view_all) })
                row.setOnClickListener { listener?.onLoadMoreKnownRidersClick() }
            }
            is MyRequestsEntity -> {
                // One text with every request's user name joined by commas, so two requests show
                // "A, B"; an empty list shows an empty text.
                row.addView(TextView(context).apply { text = item.data.joinToString(", ") { it.UserName } })
                row.setOnClickListener { listener?.onViewAllRequestedClick() }
            }
            is EmptyInvitesEntity -> row.addView(TextView(context).apply { text = item.text })
            is CovidBannerHeader -> if (isCovidAvailable && item.showBanner) {
                // When either flag is false, the row keeps no children and no listener and stays
                // in the list as an empty padded row.
                row.addView(TextView(context).apply { text = context.getString(R.string.know_more_safety) })
                row.setOnClickListener { listener?.onCovidBannerClick() }
            }
            is AddPreferenceBanner -> {
                row.addView(TextView(context).apply { text = context.getString(R.string.based_on_your_preferred) })
                row.setOnClickListener { listener?.onAddPreferenceClick() }
            }
        }
    }

    /**
     * Shared by known and unknown riders: name, company and shared distance, plus a card tap that
     * passes both keys, the ride status and the invite flag.
     */
    private fun addRider(row: LinearLayout, data: PassengerOrDriverRequestData, isInvited: Boolean) {
        val context = row.context
        row.addView(TextView(context).apply { text = data.UserName })
        row.addView(TextView(context).apply { text = data.CompanyName })
        row.addView(TextView(context).apply { text = context.getString(R.string.km_shared_with_value, data.MatchingDistance) })
        row.setOnClickListener {
            listener?.onSRPCardClick(data.RideOptionsRequestKey, data.RideOptionsResponseKey, data.RideStatus, isInvited)
        }
        // The buttons take their own clicks, so accepting or declining does not also fire the
        // card's onSRPCardClick.
        if (isInvited) {
            row.addView(LinearLayout(context).apply {
                addView(Button(context).apply {
                    text = context.getString(R.string.ride_ok)
                    setOnClickListener { listener?.onRiderActionClick(2, data.RideOptionsRequestKey, data.RideOptionsResponseKey) }
                })
                addView(Button(context).apply {
                    text = context.getString(R.string.ride_cancel)
                    setOnClickListener { listener?.onRiderActionClick(3, data.RideOptionsRequestKey, data.RideOptionsResponseKey) }
                })
            })
        }
    }
}
