/*
 * Binds each RouteInfo stop of a trip to a row showing its header, route text, date and an icon
 * chosen by stop type, linked to the next row by a vertical line of dots. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder passes the item to the holder's setModel. setModel
 * fills the texts, builds a nested dot list and then decides whether that connector is shown. The
 * holder is inner so it can compare its own position with the adapter's list, which is read
 * directly on every bind.
 */
package `in`.redbus.busHire.srp.adapter.gpstracking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.adapter.RouteDotIndicatorAdapter
import `in`.redbus.busHire.srp.model.gpstracking.RouteInfo

class TripDetailGPSRecyclerAdapter(private val routeInfoList: ArrayList<RouteInfo>) :
    RecyclerView.Adapter<TripDetailGPSRecyclerAdapter.TripRouteGPSViewHolder>() {
    override fun getItemCount(): Int {
        return routeInfoList.size
    }

    override fun onBindViewHolder(holder: TripRouteGPSViewHolder, position: Int) {
        holder.setModel(routeInfoList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripRouteGPSViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(
            R.layout.gps_tracking_trip_route_cell_layout,
            parent, false
        )
        return TripRouteGPSViewHolder(root)
    }

    /**
     * Inner rather than nested, so handleDotsVisibility can read routeInfoList from the enclosing
     * adapter.
     */
    inner class TripRouteGPSViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Only the last row hides the dotted line and end view, so the route stops at the final
         * stop. With three stops, rows 0 and 1 show them and row 2 (lastIndex) does not. Both
         * branches set visibility explicitly because a recycled holder may still carry the state
         * from its previous position.
         */
        private fun handleDotsVisibility() {
            if (adapterPosition == routeInfoList.lastIndex) {
                itemView.findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).isVisible =
                    false
                itemView.findViewById<View>(R.id.end_view).isVisible =
                    false
            } else {
                itemView.findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).isVisible =
                    true
                itemView.findViewById<View>(R.id.end_view).isVisible =
                    true
            }
        }

        /**
         * Start, boarding and return points share the pickup icon, and the destination gets its
         * own icon. Any other type leaves the image as it already was.
         */
        private fun setRouteIcon(routeInfo: RouteInfo) {
            when (routeInfo.type) {
                "source_city", "boarding_point","return_location" -> itemView.findViewById<ImageView>(R.id.route_icon)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_pickup_without_padding_bh
                        )
                    )
                "destination" -> itemView.findViewById<ImageView>(R.id.route_icon)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_destination_without_padding_bh
                        )
                    )
            }
        }

        /**
         * Each bind attaches a fresh RouteDotIndicatorAdapter to the row's inner list, so a
         * recycled holder never keeps a dot count from its earlier item.
         */
        private fun setUpDotsIndicator() {
            val dotIndicatorsAdapter = RouteDotIndicatorAdapter()
            itemView.findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).apply {
                layoutManager = LinearLayoutManager(itemView.context)
                adapter = dotIndicatorsAdapter
            }
            // After layout, show as many dots as fit completely in the list
            itemView.post {
                val linearLayoutManager =
                    itemView.findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).layoutManager as? LinearLayoutManager
                val lastVisibleItemPosition =
                    linearLayoutManager?.findLastCompletelyVisibleItemPosition()
                // Null covers a layout manager that is not linear, and NO_POSITION means no dot
                // row fits fully; in both cases the dot adapter keeps the count it started with.
                // Otherwise the index is zero-based, so a last fully visible position of 5 gives 6
                // dots.
                if (lastVisibleItemPosition == null || lastVisibleItemPosition == RecyclerView.NO_POSITION) return@post
                else {
                    dotIndicatorsAdapter.setNumberOfDots(lastVisibleItemPosition + 1)
                }
            }
        }


        fun setModel(routeInfo: RouteInfo) {
            itemView.findViewById<TextView>(R.id.route_type).text = routeInfo.routeHeader
            itemView.findViewById<TextView>(R.id.route_title).text = routeInfo.route
            itemView.findViewById<TextView>(R.id.date).text = routeInfo.date
            // An empty route hides the title rather than leaving a blank line, and the else branch
            // restores it on recycled holders.
            if (routeInfo.route.isEmpty()) itemView.findViewById<TextView>(R.id.route_title).isVisible =
                false
            else itemView.findViewById<TextView>(R.id.route_title).isVisible = true
            // The dot list is configured even on the final row and then hidden there, because
            // handleDotsVisibility runs last.
            setUpDotsIndicator()
            setRouteIcon(routeInfo)
            handleDotsVisibility()
        }
    }
}
