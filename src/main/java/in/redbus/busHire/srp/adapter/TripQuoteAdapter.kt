/*
 * Renders a trip quote screen as a RecyclerView list of mixed cells, picking a view holder for
 * each cell from the integer returned by its getCellType(). onCreateViewHolder maps types 1 to 7
 * to holders, and onBindViewHolder casts the cell at the same position to the type that holder
 * expects. The two header holders (vehicle detail and choose-your-bus) each show an image
 * carousel, and the adapter keeps a reference to the most recently created one. startTimer uses
 * that reference to drive one shared java.util.Timer that auto-scrolls the carousel of whichever
 * header is the first cell. Callers should pair startTimer with cancelTimer, and taps are reported
 * through QuoteListener.
 */
package `in`.redbus.busHire.srp.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.util.CustomLinearLayoutManager
import `in`.redbus.busHire.bushirehome.util.CustomRecyclerView
import `in`.redbus.busHire.srp.model.tripquotes.AccessInfoCell
import `in`.redbus.busHire.srp.model.tripquotes.AmenitiesCell
import `in`.redbus.busHire.srp.model.tripquotes.BaseQuoteCell
import `in`.redbus.busHire.srp.model.tripquotes.ChooseYourBusHeaderCell
import `in`.redbus.busHire.srp.model.tripquotes.RecommendedVehicleCell
import `in`.redbus.busHire.srp.model.tripquotes.RequestCallBackCell
import `in`.redbus.busHire.srp.model.tripquotes.TrustedServiceCell
import `in`.redbus.busHire.srp.model.tripquotes.VehicleDetailHeaderCell
import `in`.redbus.busHire.srp.util.GridSpacingItemDecoration

import java.util.Timer
import java.util.TimerTask

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Period in milliseconds of the carousel auto-scroll, used both as the first delay and as the
 * repeat interval of the Timer.
 */
private const val AutoScrollInterval: Long = 2000

/**
 * cells is mutated in place by setData, so the caller's ArrayList passed here is the same list the
 * adapter clears and refills.
 */
class TripQuoteAdapter(private val cells: ArrayList<BaseQuoteCell>, private val listener: QuoteListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder for view type 1 and overwritten each time a new holder of that
     * type is created, so it always points at the latest one.
     */
    private lateinit var vehicleDetailHeaderViewHolder: VehicleDetailHeaderViewHolder
    private lateinit var chooseYourBusViewHolder: ChooseYourBusViewHolder
    /**
     * One timer shared by both header holders; whichever setAutoScrollTimer ran last owns it, and
     * startTimer/cancelTimer stop it through this field.
     */
    private lateinit var timer: Timer

    override fun getItemCount(): Int {
        return cells.size
    }

    override fun getItemViewType(position: Int): Int {
        return cells[position].getCellType()
    }

    /**
     * Inner class so it can reach listener and the adapter-level timer field.
     */
    inner class VehicleDetailHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Next carousel index the auto-scroll will move to; kept across ticks and reset to 0 when
         * it reaches the URL count.
         */
        var currentPage = 0

        fun setModel(cell: VehicleDetailHeaderCell) {
            val imageUrls = cell.quote.imageUrl
            // Without image URLs nothing in the header is bound, including the title and trust
            // badge.
            if (imageUrls == null) return

            setCarousel(imageUrls, cell)
            setHeader(cell)
            handleTrustedServiceIndicator(cell)
        }

        private fun handleTrustedServiceIndicator(cell: VehicleDetailHeaderCell) {
            // A quote with no rating counts as 0.0 and hides the badge; for example 3.8 shows it
            // and 3.7 hides it.
            itemView.findViewById<ImageView>(R.id.trusted_service_indicator)
                .visibility = if ((cell.quote.rating?.overallAvg ?: 0.0) >= 3.75) View.VISIBLE else View.GONE
        }

        private fun setCarousel(imageUrls: List<String?>, cell: VehicleDetailHeaderCell) {
            // Null URLs are dropped before they reach the carousel, and a tap on any image is
            // forwarded as onCarouselClick.
            val adapter = CarouselRecyclerAdapter(ArrayList(imageUrls.filterNotNull()), cell.imageBaseUrl, true) {
                listener.onCarouselClick()
            }

            itemView.findViewById<CustomRecyclerView>(R.id.vehicle_images)?.setPagingEnabled(false)
            CustomLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false).setScrollEnabled(false)
            itemView.findViewById<CustomRecyclerView>(R.id.vehicle_images).adapter = adapter
            itemView.findViewById<CustomRecyclerView>(R.id.vehicle_images).layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

            val snapHelper = PagerSnapHelper()
            // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
            // OnFlingListener, and a rebind attaches a fresh PagerSnapHelper, so the previous
            // helper's listener is cleared first.
            itemView.findViewById<CustomRecyclerView>(R.id.vehicle_images).onFlingListener = null
            snapHelper.attachToRecyclerView(itemView.findViewById<CustomRecyclerView>(R.id.vehicle_images))

            // The indicator follows the carousel's scroll and restarts at the first dot on every
            // bind.
            itemView.findViewById<ScrollingPagerIndicator>(R.id.indicator).attachToRecyclerView(itemView.findViewById<CustomRecyclerView>(R.id.vehicle_images))
            itemView.findViewById<ScrollingPagerIndicator>(R.id.indicator).setCurrentPosition(0)
        }

        private fun setHeader(cell: VehicleDetailHeaderCell) {
            // With no operator name the vehicle name becomes the title and the second line is
            // hidden; otherwise the operator is the title and the vehicle name moves to the second
            // line.
            if (cell.quote.operatorName.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.vehicle_title_tv).text = cell.quote.vehicleName
                itemView.findViewById<TextView>(R.id.vehicle_type_tv).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.vehicle_title_tv).text = cell.quote.operatorName
                itemView.findViewById<TextView>(R.id.vehicle_type_tv).text = cell.quote.vehicleName
                itemView.findViewById<TextView>(R.id.vehicle_type_tv).visibility = View.VISIBLE
            }
        }

        /**
         * Called through startTimer, not from binding; it replaces the shared timer field without
         * cancelling the old one, which startTimer handles beforehand.
         */
        fun setAutoScrollTimer(imageUrls: List<String?>) {
            // The no-argument Handler binds to the looper of the calling thread, so the scroll
            // runs there and not on the Timer's background thread.
            val handler = Handler()
            val update = Runnable {
                // Post-increment scrolls to the current page and then advances it. With three
                // URLs, ticks scroll to 0, 1, 2, and the tick that finds currentPage equal to 3
                // resets it and scrolls to 0.
                if (currentPage == imageUrls.size) {
                    currentPage = 0
                    (itemView.findViewById<CustomRecyclerView>(R.id.vehicle_images))?.smoothScrollToPosition(currentPage)
                } else {
                    itemView.findViewById<CustomRecyclerView>(R.id.vehicle_images)?.smoothScrollToPosition(
                        currentPage++
                    )
                }
            }

            // A cancelled Timer cannot be rescheduled, so every start builds a new one.
            timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    handler.post(update)
                }
            }, AutoScrollInterval, AutoScrollInterval)
        }
    }

    /**
     * Same carousel pattern as the vehicle detail header, with extra rows for parallel viewers and
     * rating.
     */
    inner class ChooseYourBusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var currentPage = 0

        fun setModel(cell: ChooseYourBusHeaderCell) {
            val imageUrls = cell.exclusiveBusData?.imageUrls
            if (imageUrls == null) return

            setCarousel(imageUrls, cell)
            setHeader(cell)
        }

        private fun setCarousel(imageUrls: List<String?>, cell: ChooseYourBusHeaderCell) {
            val adapter = CarouselRecyclerAdapter(ArrayList(imageUrls.filterNotNull()), cell.imageBaseUrl, false) {
                listener.onCarouselClick()
            }

            // Loads the Lottie animation from the named asset and loops it indefinitely; setHeader
            // decides whether it is visible.
            itemView.findViewById<LottieAnimationView>(R.id.what_you_see_what_you_get_image).setAnimation("ic_eye_animated.json")
            itemView.findViewById<LottieAnimationView>(R.id.what_you_see_what_you_get_image).repeatCount = LottieDrawable.INFINITE
            itemView.findViewById<LottieAnimationView>(R.id.what_you_see_what_you_get_image).playAnimation()

            itemView.findViewById<CustomRecyclerView>(R.id.choose_your_vehicle_images_recyclerview).adapter = adapter
            itemView.findViewById<CustomRecyclerView>(R.id.choose_your_vehicle_images_recyclerview)?.setPagingEnabled(false)
            itemView.findViewById<CustomRecyclerView>(R.id.choose_your_vehicle_images_recyclerview).layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

            val snapHelper = PagerSnapHelper()
            // Cleared for the same reason as in the vehicle detail carousel: a second
            // OnFlingListener would make attachToRecyclerView throw.
            itemView.findViewById<CustomRecyclerView>(R.id.choose_your_vehicle_images_recyclerview).onFlingListener = null
            snapHelper.attachToRecyclerView(itemView.findViewById<CustomRecyclerView>(R.id.choose_your_vehicle_images_recyclerview))

            itemView.findViewById<ScrollingPagerIndicator>(R.id.vehicle_indicator).attachToRecyclerView(itemView.findViewById<CustomRecyclerView>(R.id.choose_your_vehicle_images_recyclerview))
            itemView.findViewById<ScrollingPagerIndicator>(R.id.vehicle_indicator).setCurrentPosition(0)
        }

        private fun setHeader(cell: ChooseYourBusHeaderCell) {
            itemView.findViewById<TextView>(R.id.choose_your_vehicle_title_tv).text = cell.exclusiveBusData?.vehicleName
            itemView.findViewById<TextView>(R.id.choose_your_vehicle_type_tv).text = cell.registrationNumberWithYearOfMake
            // The viewers row, its animation and the divider appear together only when the count
            // is above zero; a count of 5 renders as "5 " followed by the string resource.
            if ((cell.parallelCustomer ?: 0) > 0) {
                itemView.findViewById<TextView>(R.id.what_you_see_what_you_get_text).text = String.format("%s %s", (cell.parallelCustomer) ?: "0", itemView.context.getString(R.string.people_are_looking_to_book_this_vehicle))
                itemView.findViewById<TextView>(R.id.what_you_see_what_you_get_text).visibility = View.VISIBLE
                itemView.findViewById<LottieAnimationView>(R.id.what_you_see_what_you_get_image).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.chose_your_vehicle_divider2).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.what_you_see_what_you_get_text).visibility = View.GONE
                itemView.findViewById<LottieAnimationView>(R.id.what_you_see_what_you_get_image).visibility = View.GONE
                itemView.findViewById<View>(R.id.chose_your_vehicle_divider2).visibility = View.GONE
            }

            // The lookup runs at tap time, so it sees the cells as they are after any later
            // setData, and the index passed on is the adapter position of that cell.
            itemView.findViewById<ConstraintLayout>(R.id.choose_your_bus_guarantee_header).setOnClickListener {
                // Only reacts when there is exactly one recommended vehicle cell
                val recommendedVehicleCell = cells.filterIsInstance<RecommendedVehicleCell>().let { if (it.size == 1) it[0] else null }
                if (recommendedVehicleCell != null) {
                    val position = cells.indexOf(recommendedVehicleCell)
                    listener.onRecommendedVehicleInfoClick(position)
                }
            }
            // A null average sets the text to null, which a TextView shows as empty.
            itemView.findViewById<TextView>(R.id.rating).text = cell.avgRating?.toString()
            // Zero or null rating counts hide the count view instead of showing 0.
            if ((cell.noOfPeopleWhoHaveGivenRating ?: 0) > 0) {
                itemView.findViewById<TextView>(R.id.number_of_ratings).text = cell.noOfPeopleWhoHaveGivenRating?.toString()
                itemView.findViewById<TextView>(R.id.number_of_ratings).visibility = View.VISIBLE
            } else
                itemView.findViewById<TextView>(R.id.number_of_ratings).visibility = View.GONE
        }

        /**
         * Same tick logic as the vehicle detail header, but scrolling the choose-your-vehicle
         * carousel.
         */
        fun setAutoScrollTimer(imageUrls: List<String?>) {
            val handler = Handler()
            val update = Runnable {
                if (currentPage == imageUrls.size) {
                    currentPage = 0
                    (itemView.findViewById<CustomRecyclerView>(R.id.choose_your_vehicle_images_recyclerview))?.smoothScrollToPosition(
                        currentPage
                    )
                } else {
                    itemView.findViewById<CustomRecyclerView>(R.id.choose_your_vehicle_images_recyclerview)?.smoothScrollToPosition(
                        currentPage++
                    )
                }
            }

            timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    handler.post(update)
                }
            }, AutoScrollInterval, AutoScrollInterval)
        }
    }

    /**
     * Each bind resets the section to expanded and hides the expand arrow, so a recycled view
     * never keeps an earlier collapsed state.
     */
    class RecommendedVehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setModel(cell: RecommendedVehicleCell) {
            itemView.findViewById<ImageView>(R.id.expand_image).visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.recommended_vehicle_feature_layout).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.expand_image)?.setOnClickListener {
                // The current visibility of the feature layout decides the direction: visible
                // collapses, anything else expands.
                if (itemView.findViewById<ConstraintLayout>(R.id.recommended_vehicle_feature_layout).visibility == View.VISIBLE) {
                    itemView.findViewById<ImageView>(R.id.expand_image).setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.ic_up_arrow_bh))
                    // Fades to transparent over 500 ms; translationY is already 0, so only alpha
                    // changes.
                    itemView.findViewById<ConstraintLayout>(R.id.recommended_vehicle_feature_layout).animate().translationY(0f).alpha(0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // After the fade the layout is hidden and its alpha and
                                // translation restored, so the next expand starts from a normal
                                // state.
                                itemView.findViewById<ConstraintLayout>(R.id.recommended_vehicle_feature_layout).visibility = View.GONE
                                itemView.findViewById<ConstraintLayout>(R.id.recommended_vehicle_feature_layout).alpha = 1f
                                itemView.findViewById<ConstraintLayout>(R.id.recommended_vehicle_feature_layout).translationY = 0f
                            }
                        }).duration = 500
                } else {
                    // Made visible at alpha 0 first so the fade-in starts from fully transparent.
                    itemView.findViewById<ConstraintLayout>(R.id.recommended_vehicle_feature_layout).visibility = View.VISIBLE
                    itemView.findViewById<ConstraintLayout>(R.id.recommended_vehicle_feature_layout).alpha = 0f
                    // ViewPropertyAnimator keeps the last listener set, so each branch installs
                    // its own to replace the other branch's end action.
                    itemView.findViewById<ConstraintLayout>(R.id.recommended_vehicle_feature_layout).animate().translationY(0f).alpha(1f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                itemView.findViewById<ConstraintLayout>(R.id.recommended_vehicle_feature_layout).visibility = View.VISIBLE
                                itemView.findViewById<ConstraintLayout>(R.id.recommended_vehicle_feature_layout).alpha = 1f
                            }
                        }).duration = 500
                    itemView.findViewById<ImageView>(R.id.expand_image).setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.ic_down_arrow_bh))
                }
            }
        }
    }

    /**
     * Static nested class; it needs nothing from the adapter.
     */
    class AmenitiesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(cell: AmenitiesCell) {
            (cell.getQuote().amenities as? ArrayList<String>)?.filterNotNull() ?: return
            val adapter = AmenitiesRecyclerAdapter(cell.getAmenities())
            itemView.findViewById<RecyclerView>(R.id.amenities_recycler_view).adapter = adapter
            // Two-column grid; the decoration gets the same column count.
            itemView.findViewById<RecyclerView>(R.id.amenities_recycler_view).layoutManager = GridLayoutManager(itemView.context, 2)
            val spacing = itemView.resources.getDimensionPixelSize(R.dimen.quote_amenity_row_spacing)
            // The decoration is added only when none exists, so rebinding a recycled view does not
            // stack spacing.
            if (itemView.findViewById<RecyclerView>(R.id.amenities_recycler_view).itemDecorationCount == 0) itemView.findViewById<RecyclerView>(R.id.amenities_recycler_view).addItemDecoration(GridSpacingItemDecoration(2, spacing, false, 0))
        }
    }

    class AccessInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun setModel(cell: AccessInfoCell) {
            // A null or empty language list hides the line.
            if (cell.getQuote().operatorStats?.languageList.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.driver_language_tv).visibility = View.GONE
            } else {
                var formattedList = ""
                cell.getQuote().operatorStats?.languageList?.forEachIndexed { index, language ->
                    formattedList = if (index == 0) {
                        language.toString()
                    } else if (index == cell.getQuote().operatorStats?.languageList!!.size - 1) {
                        String.format("%s and %s", formattedList, language)
                    } else {
                        String.format("%s, %s", formattedList, language)
                    }
                }

                // Prefixes the joined list with the localized lead-in string and a space.
                itemView.findViewById<TextView>(R.id.driver_language_tv).text = String.format("%s %s", itemView.context.getString(R.string.drivers_who_can_speak), formattedList)
                itemView.findViewById<TextView>(R.id.driver_language_tv).visibility = View.VISIBLE
            }
        }
    }

    class TrustedServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setModel(cell: TrustedServiceCell) {
        }
    }

    inner class RequestCallBackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The whole row is clickable and reports onRequestCallBackClick to the listener.
         */
        fun setModel(requestCallBackCell: RequestCallBackCell) {
            itemView.setOnClickListener {
                listener.onRequestCallBackClick()
            }
        }
    }

    /**
     * Each cast relies on getCellType returning the number that onCreateViewHolder maps to this
     * holder; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VehicleDetailHeaderViewHolder -> holder.setModel(cells[position] as VehicleDetailHeaderCell)
            is ChooseYourBusViewHolder -> holder.setModel(cells[position] as ChooseYourBusHeaderCell)
            is RecommendedVehicleViewHolder -> holder.setModel(cells[position] as RecommendedVehicleCell)
            is AmenitiesViewHolder -> holder.setModel(cells[position] as AmenitiesCell)
            is AccessInfoViewHolder -> holder.setModel(cells[position] as AccessInfoCell)
            is TrustedServiceViewHolder -> holder.setModel(cells[position] as TrustedServiceCell)
            is RequestCallBackViewHolder -> holder.setModel(cells[position] as RequestCallBackCell)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View types 1 to 7 map in order to vehicle detail header, choose-your-bus header,
        // recommended vehicle, amenities, access info, trusted service and request call back.
        return when (viewType) {
            1 -> {
                // The header holders are also stored so startTimer can reach them outside of
                // binding.
                vehicleDetailHeaderViewHolder = VehicleDetailHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.trip_vehicle_detail_layout, parent, false))
                vehicleDetailHeaderViewHolder
            }
            2 -> {
                chooseYourBusViewHolder = ChooseYourBusViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.trip_choose_your_vehicle, parent, false))
                chooseYourBusViewHolder
            }
            3 -> {
                RecommendedVehicleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.quote_recommended_vehicle_layout, parent, false))
            }
            4 -> {
                AmenitiesViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.quote_amenities_layout, parent, false))
            }
            5 -> {
                AccessInfoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.quote_access_info_layout, parent, false))
            }
            6 -> {
                TrustedServiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.quote_trusted_service_layout, parent, false))
            }
            7 -> {
                RequestCallBackViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.quote_request_call_back_layout, parent, false))
            }
            else -> throw Exception()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: ArrayList<BaseQuoteCell>) {
        cells.clear()
        cells.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Stops any running auto-scroll, then restarts it for the first cell only, and only when that
     * cell is a carousel header whose holder has already been created.
     */
    fun startTimer() {
        // purge drops cancelled tasks from the queue and cancel ends the timer thread; cancel
        // alone would also stop it.
        if (::timer.isInitialized) {
            timer.purge()
            timer.cancel()
        }
        if (cells.isNotEmpty() && cells.firstOrNull() is VehicleDetailHeaderCell) {
            // If no header holder has been created yet, for example before the first layout pass,
            // no timer is started.
            if (::vehicleDetailHeaderViewHolder.isInitialized) cells.firstOrNull()?.let {
                // A quote without image URLs returns from startTimer and leaves the timer stopped.
                vehicleDetailHeaderViewHolder.setAutoScrollTimer((it as VehicleDetailHeaderCell).quote.imageUrl ?: return)
            }

        } else if (cells.isNotEmpty() && cells.firstOrNull() is ChooseYourBusHeaderCell) {
            if (::chooseYourBusViewHolder.isInitialized) cells.firstOrNull()?.let {
                chooseYourBusViewHolder.setAutoScrollTimer((it as ChooseYourBusHeaderCell).exclusiveBusData?.imageUrls ?: return)
            }
        }
    }

    /**
     * Stops auto-scroll without starting a new one.
     */
    fun cancelTimer() {
        if (::timer.isInitialized) {
            timer.purge()
            timer.cancel()
        }
    }
}
