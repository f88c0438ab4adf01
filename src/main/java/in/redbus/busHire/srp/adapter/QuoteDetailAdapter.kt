/*
 * Shows quote details as a RecyclerView of typed cells. getItemViewType returns each cell's
 * cellType, onCreateViewHolder picks one of three holders by that code, and onBindViewHolder casts
 * the cell to that holder's model type. Carousel holders share one adapter-level Timer with their
 * attach listeners, so the latest bind or attach owns the timer that runs and a detach cancels it.
 * CellViewHolder handles every remaining code by switching on the cell's runtime class and filling
 * a title, a text or a nested list.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.util.CustomViewPager
import `in`.redbus.busHire.srp.model.quotedetail.AboutOperatorCell
import `in`.redbus.busHire.srp.model.quotedetail.BaseQuoteDetailCell
import `in`.redbus.busHire.srp.model.quotedetail.CancellationPolicyCell
import `in`.redbus.busHire.srp.model.quotedetail.ChooseYourBusHeaderCell
import `in`.redbus.busHire.srp.model.quotedetail.DriversCell
import `in`.redbus.busHire.srp.model.quotedetail.FareDetailCell
import `in`.redbus.busHire.srp.model.quotedetail.FreeCancellationCell
import `in`.redbus.busHire.srp.model.quotedetail.ImportantInformationCell
import `in`.redbus.busHire.srp.model.quotedetail.OperatorBusesCell
import `in`.redbus.busHire.srp.model.quotedetail.OperatorHeaderCell
import `in`.redbus.busHire.srp.model.quotedetail.RatingsAndReviewCell
import `in`.redbus.busHire.srp.model.quotedetail.SafetyPlusCell
import `in`.redbus.busHire.srp.model.quotedetail.StickyTabCell
import `in`.redbus.busHire.srp.model.quotedetail.VehicleDetailCell
import `in`.redbus.busHire.srp.model.quotedetail.VehicleImageCarouselCell
import java.util.Timer

/**
 * The quote detail list: one holder per BaseQuoteDetailCell type (CellType codes 1 to 15), each
 * showing its cell's values; the lists inside the cells use the quote detail sub-adapters.
 */
class QuoteDetailAdapter(
    private val cells: ArrayList<BaseQuoteDetailCell>,
    private val fragmentManager: FragmentManager,
    internal val listener: QuoteDetailListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // One carousel timer for the list; a new carousel bind replaces it.
    private var carouselTimer: Timer? = null

    /**
     * The list passed to the constructor is emptied and refilled in place, so any other reference
     * to it sees the new cells.
     */
    fun setData(items: ArrayList<BaseQuoteDetailCell>) {
        cells.clear()
        cells.addAll(items)
        notifyDataSetChanged()
    }

    // GUESS: the tab row inside the list goes back to its first tab while the floating tab bar
    // follows the scrolled section.
    fun resetStickyTabSelection(position: Int) {
        (cells.getOrNull(position) as? StickyTabCell)?.let {
            // Reached only when that position holds a StickyTabCell. getOrNull gives null for an
            // out-of-range index, and then nothing happens. The rebind that follows builds
            // StickTabAdapter with tab 0 selected.
            it.selectedTabPosition = 0
            notifyItemChanged(position)
        }
    }

    override fun getItemCount() = cells.size

    /**
     * The view type is the cell's cellType, so onCreateViewHolder receives that same code.
     */
    override fun getItemViewType(position: Int) = cells[position].cellType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any code without its own branch falls to the info layout with CellViewHolder. The safety
        // plus and divider codes also use CellViewHolder, but with their own layouts.
        return when (viewType) {
            BaseQuoteDetailCell.CellType.CAROUSEL_CELL -> CarouselViewHolder(inflater.inflate(R.layout.quote_detail_carousel_cell, parent, false))
            BaseQuoteDetailCell.CellType.FARE_DETAIL_CELL -> FareDetailCellViewHolder(inflater.inflate(R.layout.quote_detail_fare_detail_cell, parent, false))
            BaseQuoteDetailCell.CellType.SAFETY_PLUS_CELL -> CellViewHolder(inflater.inflate(R.layout.quote_detail_safety_plus_layout, parent, false))
            BaseQuoteDetailCell.CellType.VIEW_DIVIDER_CELL -> CellViewHolder(inflater.inflate(R.layout.quote_detail_divider_cell, parent, false))
            else -> CellViewHolder(inflater.inflate(R.layout.quote_detail_info_cell, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type decides the cast. A CarouselViewHolder exists only for CAROUSEL_CELL, so
        // its cell must be a VehicleImageCarouselCell; any other class there throws
        // ClassCastException.
        when (holder) {
            is CarouselViewHolder -> holder.setModel(cells[position] as VehicleImageCarouselCell)
            is FareDetailCellViewHolder -> holder.setModel(cells[position] as FareDetailCell)
            is CellViewHolder -> holder.setModel(cells[position])
        }
    }

    inner class CarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Registered once per holder. A recycled carousel that scrolls back on screen restarts
            // the timer without a new bind, and scrolling off stops it.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = startCarouselTimer()

                override fun onViewDetachedFromWindow(v: View) {
                    // The shared field is cleared, so the next attach or bind starts a fresh
                    // Timer, because a cancelled Timer cannot be scheduled again.
                    carouselTimer?.cancel()
                    carouselTimer = null
                }
            })
        }

        fun setModel(cell: VehicleImageCarouselCell) {
            // A new pager adapter is built on every bind from the cell's image URLs and base URL.
            itemView.findViewById<CustomViewPager>(R.id.vehicle_images_viewpager).adapter =
                VehicleImagesPagerAdapter(fragmentManager, cell.getImageUrls(), cell.getImageBaseUrl())
            // Binding and attaching both call this. Each call cancels the previous timer first, so
            // only the newest Timer started here keeps running.
            startCarouselTimer()
        }

        private fun startCarouselTimer() {
            carouselTimer?.cancel()
            // The first tick comes after 3000 ms and then one every 3000 ms, on the Timer's own
            // background thread. The task is handed this holder.
            carouselTimer = Timer().apply { schedule(CarouselTimerTask(this@CarouselViewHolder), 3000L, 3000L) }
        }
    }

    inner class FareDetailCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Lets code that holds only this holder reach the enclosing adapter and its internal
         * listener.
         */
        val adapter: QuoteDetailAdapter get() = this@QuoteDetailAdapter

        fun setModel(cell: FareDetailCell) {
            itemView.findViewById<RecyclerView>(R.id.fare_detail_list).apply {
                // A new layout manager and adapter on every bind replace whatever the recycled
                // view last showed.
                layoutManager = LinearLayoutManager(context)
                adapter = FareDetailAdapter(cell.fareBreakUpList)
            }
            itemView.findViewById<RecyclerView>(R.id.terms_and_conditions_list).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = ThingsToKeepInMindListAdapter(cell.termsAndConditions)
            }
            // GUESS: the proforma invoice is offered for a quote that can be paid.
            itemView.findViewById<TextView>(R.id.download_invoice_tv).apply {
                // canPay is nullable, so null is treated like false and hides the link.
                visibility = if (cell.canPay == true) View.VISIBLE else View.GONE
                // The click listener receives this holder, not the cell.
                setOnClickListener(FareDetailClickListener(this@FareDetailCellViewHolder))
            }
        }
    }

    // The cells that show a title, a text and at most one list.
    inner class CellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These are getters, not cached fields, so every access runs findViewById again on the
         * current itemView.
         */
        private val title get() = itemView.findViewById<TextView>(R.id.title_tv)
        private val text get() = itemView.findViewById<TextView>(R.id.info_tv)
        private val list get() = itemView.findViewById<RecyclerView>(R.id.info_list)

        /**
         * Lists are vertical by default; horizontal = true lays the items out in a row.
         */
        private fun showList(adapter: RecyclerView.Adapter<*>, horizontal: Boolean = false) {
            list.visibility = View.VISIBLE
            list.layoutManager = LinearLayoutManager(itemView.context, if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
            list.adapter = adapter
        }

        fun setModel(cell: BaseQuoteDetailCell) {
            val context = itemView.context
            // A recycled view may still show a list from an earlier cell, so the list is hidden
            // first. The safety plus and divider cells are skipped because they inflate other
            // layouts.
            if (cell !is SafetyPlusCell && cell.cellType != BaseQuoteDetailCell.CellType.VIEW_DIVIDER_CELL) list.visibility = View.GONE
            when (cell) {
                is OperatorHeaderCell -> {
                    title.text = cell.operatorName
                    // Only the parts that are present are joined with " | ". For example,
                    // vehicleType "AC Sleeper", 12 trips, avgRating 4.5 from 30 ratings and
                    // isTrustedService false give "AC Sleeper | 12 " plus the trips_bh string,
                    // then " | 4.5 (30)". A null numberOfRatings prints 0.
                    text.text = listOfNotNull(
                        cell.vehicleType,
                        cell.numberOfTrips?.let { "$it ${context.getString(R.string.trips_bh)}" },
                        cell.avgRating?.let { "$it (${cell.numberOfRatings ?: 0})" },
                        if (cell.isTrustedService) context.getString(R.string.trusted_service_bh) else null
                    ).joinToString(" | ")
                }
                is ChooseYourBusHeaderCell -> {
                    title.text = cell.vehicleTitle
                    text.text = cell.vehicleNumberWithYearOfMake
                }
                is FreeCancellationCell -> {
                    title.text = context.getString(R.string.free_cancellation_bh)
                    text.text = cell.freeCancellationDate
                }
                is StickyTabCell -> {
                    title.visibility = View.GONE
                    text.visibility = View.GONE
                    // selectedTabPosition is read here at bind time, which is why
                    // resetStickyTabSelection changes it and then notifies the item.
                    showList(StickTabAdapter(cell.tabItems, cell.selectedTabPosition, listener), horizontal = true)
                }
                is VehicleDetailCell -> {
                    title.text = cell.getVehicleNumberBuilder()
                    // Null parts are dropped and the rest go one per line.
                    text.text = listOfNotNull(cell.getYearOfMakeBuilder(), cell.getInsuranceRenewedOnBuilder(), cell.getRegCertificateNoBuilder())
                        .joinToString("\n")
                    showList(VehicleImageListAdapter(cell.getImageUrls(), cell.getImageBaseUrl()), horizontal = true)
                }
                is OperatorBusesCell -> {
                    title.text = context.getString(R.string.vehicles)
                    text.visibility = View.GONE
                    showList(VehicleListAdapter(cell.topBuses, cell.imageBaseUrl), horizontal = true)
                }
                is DriversCell -> {
                    title.text = context.getString(R.string.drivers)
                    text.visibility = View.GONE
                    // The adapter gets a copy, so it does not hold the cell's own list.
                    showList(DriverListAdapter(ArrayList(cell.topDrivers)))
                }
                is ImportantInformationCell -> {
                    title.text = context.getString(R.string.important_information_bh)
                    // Without free cancellation the text is set to empty rather than hidden, so a
                    // recycled view shows no old date.
                    text.text = if (cell.freeCancellation) cell.formattedCancellationDateTime else ""
                }
                is RatingsAndReviewCell -> {
                    title.text = context.getString(R.string.ratings_and_reviews_bh)
                    // A missing average or count shows as 0.0 or 0, giving "0.0 (0)" when both are
                    // absent.
                    text.text = "${cell.rating.overallAvg ?: 0.0} (${cell.rating.cnt ?: 0})"
                    // Each star bar is looked up with a null-safe call, so a layout without that
                    // bar is skipped. The percentage goes straight into progress, which
                    // ProgressBar clamps to its range.
                    listOf(
                        R.id.five_star_progress to cell.fiveRatingPercentage, R.id.four_star_progress to cell.fourRatingPercentage,
                        R.id.three_star_progress to cell.threeRatingPercentage, R.id.two_star_progress to cell.twoRatingPercentage,
                        R.id.one_star_progress to cell.oneRatingPercentage
                    ).forEach { (id, percentage) ->
                        itemView.findViewById<ProgressBar>(id)?.apply {
                            visibility = View.VISIBLE
                            progress = percentage
                        }
                    }
                }
                is CancellationPolicyCell -> {
                    title.text = context.getString(R.string.cancellation_policy_bh)
                    text.visibility = View.GONE
                    showList(CancellationPolicyListAdapter(ArrayList(cell.cancellationInfoList)))
                }
                is AboutOperatorCell -> {
                    title.text = context.getString(R.string.about_operator_bh)
                    text.text = cell.quote.comment
                }
                is SafetyPlusCell -> {
                    // This cell fills its own RecyclerView from the safety plus layout, not
                    // info_list.
                    itemView.findViewById<RecyclerView>(R.id.safety_plus_recyclerview).apply {
                        adapter = QuoteDetailSafetyPlusRecyclerAdapter(cell.safetyInfoList)
                        layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    }
                }
            }
        }
    }
}
