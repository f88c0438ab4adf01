/*
 * Feeds a RecyclerView a mixed list of route cells. Each cell's getCellType picks one of three
 * holders in onCreateViewHolder, and onBindViewHolder casts the cell to the matching subtype. The
 * adapter keeps a selected position and a weekday flag and passes both to every route holder on
 * bind. Route taps go to the constructor's listener with the route, the stored selected position
 * and the tapped position. modifyItem moves the selection flag between cells.
 */
package `in`.redbus.android.busBooking.openTicket.educate.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTicketRoutesResponse
import `in`.redbus.android.busBooking.openTicket.educate.viewmodel.OpenTicketHeaderModel
import `in`.redbus.android.busBooking.openTicket.educate.viewmodel.OpenTicketRouteItemModel

class OpenTicketRoutesAdapter(
    private var items: MutableList<OpenTktRoutesBaseCell>,
    private val eventListener: (OpenTicketRoutesResponse.Routes?, Int, Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set by modifyFareDetails; when true, route rows show the weekday fare, otherwise the weekend
     * fare.
     */
    private var isWeekDay = false
    /**
     * -1 means no row has been selected yet, and modifyItem then skips clearing an old row.
     */
    private var selectedPosition = -1

    fun addData(newItems: List<OpenTktRoutesBaseCell>?) {
        // A null or empty list leaves both the items and the view untouched.
        if (!newItems.isNullOrEmpty()) {
            this.items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    fun clearData() {
        // No notify call follows, so the rows on screen change only at a later refresh such as the
        // one in addData.
        this.items.clear()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getCellType()
    }

    fun modifyFareDetails(isWeekDayFare: Boolean) {
        this.isWeekDay = isWeekDayFare
        notifyDataSetChanged()
    }

    /**
     * Both positions index into items, so a newPosition out of range throws. Only route cells have
     * their flag changed; header cells are left alone. Example: moving from 2 to 5 clears cell 2's
     * flag, sets cell 5's flag and stores 5 as selectedPosition.
     */
    fun modifyItem(oldPosition: Int, newPosition: Int) {
        this.selectedPosition = newPosition
        if (oldPosition != -1) {
            if (this.items[oldPosition].getCellType() == OpenTktRoutesBaseCell.CellType.EACH_ROUTE) {
                this.items[oldPosition].setSelectedRoute(false)
            }
        }
        // 3 is the EACH_ROUTE cell type.
        if (this.items[newPosition].getCellType() == 3) {
            this.items[newPosition].setSelectedRoute(true)
        }
        // A full refresh rebinds every row, so both the old and the new row repaint with the
        // updated style and selectedPosition.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fromRouteItem =
            this.items[position]
        // The casts rely on onCreateViewHolder building each holder type only for its matching
        // cell type.
        if (holder is OpenTicketExactHeaderViewHolder) {
            holder.bindView(
                OpenTicketHeaderModel(fromRouteItem as OpenTicketExactRoutesHeaderCell)
            )
        } else if (holder is OpenTicketHeaderViewHolder) {
            holder.bindView()
        } else if (holder is OpenTicketRoutesViewHolder) {
            holder.bindView(
                OpenTicketRouteItemModel(
                    (fromRouteItem as OpenTicketRouteItemCell),
                    eventListener
                ),
                selectedPosition,
                position,
                isWeekDay
            )
        }
    }

    /**
     * Both header types inflate the same layout and differ only in how their holder fills it; any
     * other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            OpenTktRoutesBaseCell.CellType.EXACT_ROUTES_HEADER -> OpenTicketExactHeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.open_tkt_routes_header_view, parent, false)
            )

            OpenTktRoutesBaseCell.CellType.ALL_ROUTES_HEADER -> OpenTicketHeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.open_tkt_routes_header_view, parent, false)
            )

            OpenTktRoutesBaseCell.CellType.EACH_ROUTE -> OpenTicketRoutesViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.open_tkt_routes_item_view, parent, false)
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
}
