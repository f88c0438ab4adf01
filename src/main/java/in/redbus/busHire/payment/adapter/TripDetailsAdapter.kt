/*
 * Shows the trip detail sections of a payment confirmation screen in a RecyclerView, with each
 * cell's cellType choosing its view holder. Only type 1 gets a holder. That holder fills in route,
 * head count and pick-up time, then wires an expand button that builds departure and return lists
 * with TripDetailListAdapter. Expanded or collapsed state is kept on the cell's isExpanded flag,
 * not on the holder. setData swaps the list contents in place and redraws every row.
 */
package `in`.redbus.busHire.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.payment.model.TripDetailSectionCell
import `in`.redbus.busHire.srp.adapter.TripDetailListAdapter
import `in`.redbus.busHire.srp.model.quotedetail.TripAndCustomer
import `in`.redbus.busHire.srp.model.quotedetail.TripDetailCell

class TripDetailsAdapter(private val cells: ArrayList<TripDetailSectionCell>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return cells.size
    }

    override fun getItemViewType(position: Int): Int {
        // cellType doubles as the RecyclerView view type, so it must be a value onCreateViewHolder
        // accepts, currently only 1.
        return cells[position].cellType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TripDetailViewHolder) {
            val cell = cells[position]
            // The holder check guards only the holder's type; the cast still requires every cell
            // at this position to be a TripDetailCell.
            holder.setModel(cell as TripDetailCell)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Trip detail cell, the only supported type
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_confirmation_trip_detail_cell, parent, false)
                TripDetailViewHolder(view)
            }

            else -> {
                // Any cellType other than 1 makes holder creation throw.
                throw Exception()
            }
        }
    }

    /**
     * Clears and refills the adapter's own list rather than replacing the reference, then calls
     * notifyDataSetChanged to rebind all rows.
     */
    fun setData(cells: ArrayList<TripDetailSectionCell>) {
        this.cells.clear()
        this.cells.addAll(cells)
        notifyDataSetChanged()
    }

    class TripDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private fun setDepartureList(cell: TripDetailCell) {
            // Order is source, each onward via stop, then destination, with null city names shown
            // as empty strings; for example, source A, via [B, C] and destination D gives [A, B,
            // C, D].
            val dataList = ArrayList<String>()
            dataList.add(cell.getSrcCityName() ?: "")
            dataList.addAll(cell.getOnWardViaRoutes())
            dataList.add(cell.getDestCityName() ?: "")
            val departureList = TripDetailListAdapter("departure", dataList, cell.getDOJStart() ?: "")
            itemView.findViewById<RecyclerView>(R.id.departure_info_list).adapter = departureList
            itemView.findViewById<RecyclerView>(R.id.departure_info_list).layoutManager = LinearLayoutManager(itemView.context)
        }

        private fun handleReturnList(cell: TripDetailCell, tripAndPassenger: TripAndCustomer?) {
            // The airport check runs first, so a trip with isAirport == 1 hides the return list
            // even if it is a round trip. Only outstation round trips reach setReturnList.
            if (cell.tripAndCustomer?.isAirport == 1) {
                hideReturnLayout()
            } else if (cell.tripAndCustomer?.isOutstation == 1) {
                if (tripAndPassenger?.isRoundTrip == 1) {
                    setReturnList(cell)
                } else {
                    hideReturnLayout()
                }
            } else {
                hideReturnLayout()
            }
        }

        private fun hideReturnLayout() {
            itemView.findViewById<ConstraintLayout>(R.id.return_layout).visibility = View.GONE
        }

        private fun setReturnList(cell: TripDetailCell) {
            itemView.findViewById<ConstraintLayout>(R.id.return_layout).visibility = View.VISIBLE
            // The return leg reverses the endpoints, destination then source, with no via stops,
            // and is dated with DOJEnd instead of DOJStart.
            val dataList = ArrayList<String>()
            dataList.add(cell.getDestCityName() ?: "")
            dataList.add(cell.getSrcCityName() ?: "")
            val returnList = TripDetailListAdapter("return", dataList, cell.getDOJEnd() ?: "")
            itemView.findViewById<RecyclerView>(R.id.return_info_list).adapter = returnList
            itemView.findViewById<RecyclerView>(R.id.return_info_list).layoutManager = LinearLayoutManager(itemView.context)
        }

        /**
         * Each bind sets a fresh click listener that captures this cell, so the toggle reads and
         * writes the flag of the cell currently shown.
         */
        fun setModel(cell: TripDetailCell) {
            itemView.findViewById<TextView>(R.id.trip_routes_tv).text = cell.tripRoutes
            itemView.findViewById<TextView>(R.id.no_of_people_tv).text = cell.numberOfPeople.toString()
            itemView.findViewById<TextView>(R.id.pick_up_time_tv).text = cell.formattedPickUpDate

            itemView.findViewById<ImageView>(R.id.expand_btn).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!cell.isExpanded) {
                        // Both layouts are made visible before the lists are built;
                        // handleReturnList may then hide the return layout again.
                        itemView.findViewById<ConstraintLayout>(R.id.departure_layout).visibility = View.VISIBLE
                        itemView.findViewById<ConstraintLayout>(R.id.return_layout).visibility = View.VISIBLE

                        setDepartureList(cell)
                        handleReturnList(cell, cell.tripAndCustomer)
                        itemView.findViewById<ImageView>(R.id.expand_btn).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_down_arrow_bh))

                        val animSlideDown = AnimationUtils.loadAnimation(itemView.context, R.anim.slide_down_bh)
                        // The 200 ms duration overrides the one in the animation resource. The
                        // same Animation instance drives both layouts.
                        animSlideDown.duration = 200
                        itemView.findViewById<ConstraintLayout>(R.id.departure_layout).startAnimation(animSlideDown)
                        itemView.findViewById<ConstraintLayout>(R.id.return_layout).startAnimation(animSlideDown)

                        // The flag is set only after the views are updated, so the next click
                        // takes the collapse branch.
                        cell.isExpanded = true
                    } else {
                        itemView.findViewById<ImageView>(R.id.expand_btn).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_up_arrow_bh))
                        // Collapsing only hides the sections. The next expand builds new list
                        // adapters from the cell.
                        itemView.findViewById<ConstraintLayout>(R.id.departure_layout).visibility = View.GONE
                        itemView.findViewById<ConstraintLayout>(R.id.return_layout).visibility = View.GONE
                        cell.isExpanded = false
                    }

                }
            })
        }
    }
}
