/*
 * Shows an ordered list of stop names as the rows of a trip path. Every row comes from the same
 * layout and is bound by an inner view holder, which reads the adapter's `items`, `travelMode` and
 * `travelDate`. The row's icon, date text and connector visibility depend on whether it is the
 * first, last or a middle row. The "departure" and "return" modes mirror each other. Each row also
 * carries a nested dotted-line list whose dot count is set after layout to the number of dots that
 * fully fit.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R

/**
 * `items` gives the rows in order, with index 0 at the top. `travelMode` is matched exactly
 * against "departure" and "return". `travelDate` is shown only on the row that gets the pickup
 * icon.
 */
class TripDetailListAdapter(
    private val travelMode: String,
    private val items: ArrayList<String>,
    private val travelDate: String
    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One row per stop name, so an empty list shows no rows.
     */
    override fun getItemCount()= items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // `onCreateViewHolder` only ever builds `TripPathViewHolder`, so this branch handles every
        // row. `setModel` reads `adapterPosition` rather than the `position` argument.
        when(holder){
            is TripPathViewHolder->{
                holder.setModel()

            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // There is a single view type. The parent is passed only for layout params, because
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.payment_confirmation_trip_route_cell_layout, parent, false)
        return TripPathViewHolder(view)

    }


    /**
     * Declared inner so binding can read the adapter's `items`, `travelMode` and `travelDate`
     * directly.
     */
    inner class TripPathViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Rows are recycled, so each branch below sets the icon, the date and every connector's
         * visibility on each bind. Otherwise a previous row's state would show through.
         */
        fun setModel() {
            itemView.findViewById<TextView>(R.id.route_title).text= items[adapterPosition]

            // A new dot adapter is attached on every bind, replacing the one from the row's
            // previous binding.
            val dotIndicatorAdapter = RouteDotIndicatorAdapter()
            itemView.findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).layoutManager = LinearLayoutManager(itemView.context)
            itemView.findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).adapter = dotIndicatorAdapter

            // After layout, size the dot count to what fits completely in the dotted line list
            itemView.post {
                val dotRecyclerView = itemView.findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview)
                val layoutManager = dotRecyclerView.layoutManager as? LinearLayoutManager
                // This returns an index, not a count. If dots 0 to 11 fit fully, it returns 11 and
                // 12 dots are requested. It returns `NO_POSITION` when no dot fits fully, and then
                // the count is left unchanged.
                val visibleItemCount = layoutManager?.findLastCompletelyVisibleItemPosition()
                if (visibleItemCount != null && visibleItemCount != RecyclerView.NO_POSITION) {
                    dotIndicatorAdapter.setNumberOfDots( visibleItemCount+1)
                }
            }
            // Any other mode matches neither branch, leaving the mode-dependent views as inflated
            // or as a recycled row left them.
            when (travelMode) {
                "departure" -> {
                    // `end_view` is shown up front because only the last-row branch hides it. This
                    // resets a recycled last row.
                    itemView.findViewById<View>(R.id.end_view).visibility=View.VISIBLE
                    // Conditions are checked in order, so with a single item (`lastIndex` 0) row 0
                    // takes the first-row branch, not the last-row one.
                    when {
                        // The departure start uses the pickup icon, the travel date, the dotted
                        // line and `top_view`.
                        adapterPosition == 0 -> {
                            itemView.findViewById<ImageView>(R.id.route_icon).setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.ic_pickup_without_padding_bh
                                )
                            )
                            itemView.findViewById<TextView>(R.id.date).text=
                                travelDate
                            itemView.findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).visibility=
                                View.VISIBLE
                            itemView.findViewById<View>(R.id.top_view).visibility=View.VISIBLE

                        }
                        // The departure end uses the destination icon and placeholder hyphens, and
                        // drops the dotted line and both connectors.
                        adapterPosition== items.lastIndex -> {
                            itemView.findViewById<ImageView>(R.id.route_icon).setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.ic_destination_without_padding_bh
                                )
                            )
                            itemView.findViewById<TextView>(R.id.date).text=
                               itemView.context.getString(R.string.three_hyphens_bh)
                            itemView.findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).visibility=
                                View.GONE
                            itemView.findViewById<View>(R.id.end_view).visibility=View.GONE
                            itemView.findViewById<View>(R.id.top_view).visibility=View.GONE
                        }
                        else -> {
                            itemView.findViewById<ImageView>(R.id.route_icon).setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.ic_destination_without_padding_bh
                                )
                            )
                            // Clears any date text a recycled first or last row left behind.
                            itemView.findViewById<TextView>(R.id.date).text=
                                ""
                            itemView.findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).visibility=
                                View.VISIBLE
                            itemView.findViewById<View>(R.id.top_view).visibility=View.GONE
                        }
                    }

                }
                "return" -> {
                    // Shown here for the same recycling reason as in the departure branch.
                    itemView.findViewById<View>(R.id.end_view).visibility=View.VISIBLE
                    when {
                        // In return mode the roles flip: the first row gets the destination icon
                        // and hyphens.
                        adapterPosition == 0 -> {
                            itemView.findViewById<ImageView>(R.id.route_icon).setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.ic_destination_without_padding_bh
                                )
                            )
                            itemView.findViewById<TextView>(R.id.date).text=
                                itemView.context.getString(R.string.three_hyphens_bh)
                            itemView.findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).visibility=
                                View.VISIBLE
                            itemView.findViewById<View>(R.id.top_view).visibility=View.GONE

                        }
                        // The last return row gets the pickup icon and `travelDate`, so the trip
                        // reads as ending where departure began.
                        adapterPosition== items.lastIndex -> {
                            itemView.findViewById<ImageView>(R.id.route_icon).setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.ic_pickup_without_padding_bh
                                )
                            )
                            itemView.findViewById<TextView>(R.id.date).text=
                                travelDate
                            itemView.findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).visibility=
                                View.GONE
                            itemView.findViewById<View>(R.id.end_view).visibility=View.GONE
                            // `top_view` appears on the last row here, mirroring the first row in
                            // departure mode.
                            itemView.findViewById<View>(R.id.top_view).visibility=View.VISIBLE
                        }
                        else -> {
                            itemView.findViewById<ImageView>(R.id.route_icon).setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.ic_destination_without_padding_bh
                                )
                            )
                            // Clears leftover date text, as in the departure middle rows.
                            itemView.findViewById<TextView>(R.id.date).text=
                                ""
                            itemView.findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).visibility=
                                View.VISIBLE
                            itemView.findViewById<View>(R.id.top_view).visibility=View.GONE
                        }
                    }
                }
                else -> {}
            }

        }
    }
}
