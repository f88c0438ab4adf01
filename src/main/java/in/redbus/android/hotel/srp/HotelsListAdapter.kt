/*
 * Shows hotel search results in a RecyclerView, using one of two row layouts depending on each
 * hotel's isRedHotel flag. Each bind fills its row from the HotelsInCity item and the shared
 * NewHotelsFilterModel filters, marks the shortlist icon from a cached list read through
 * SnappyDbHelper, and sends product impressions for a window of positions ahead. Row clicks go
 * through each holder's onClick, which either opens the detail screen or toggles the shortlist. A
 * toggle writes to the database, posts an EventBus event, reloads the cache, tells the listener
 * and rebinds every row. One Timer shared by the adapter advances the image pager of one red hotel
 * row at a time; startSlideshowForPosition starts it and stopSlideshow cancels it.
 */
package `in`.redbus.android.hotel.srp

import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import de.greenrobot.event.EventBus

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.Events
import `in`.redbus.android.events.hotels.HotelAnalytics
import `in`.redbus.android.hotel.data.HotelDataStore
import `in`.redbus.android.hotel.details.RedHotelDetailActivity
import `in`.redbus.android.hotel.model.HotelsInCity
import `in`.redbus.android.hotel.srpv2.model.NewHotelsFilterModel
import `in`.redbus.android.hotel.utils.HotelUtils
import `in`.redbus.android.persistance.ShortListedHotelItems
import `in`.redbus.android.persistance.SnappyDbHelper
import `in`.redbus.android.util.L
import `in`.redbus.android.view.PagerIndicatorScrolling

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/**
 * Keeps the list it is given by reference, so later changes the caller makes to that list show up
 * here once a notify call rebinds. The listener passed in must also implement
 * OnTouchKeyboardListener, because the shared touch listener casts it to that type on every
 * ACTION_DOWN.
 */
@EvdezoInclude
class HotelsListAdapter
/**
 * Sets the city data
 *
 * @param hotelsListInCity
 */
(hotelsListInCity: ArrayList<HotelsInCity>, sortListClickListener: ShortListClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Read by index in getItemViewType, binding, click handling and the slideshow; it is the same
    // ArrayList instance the constructor received.
    private var hotelsInCity = ArrayList<HotelsInCity>()

    // Notified after every shortlist toggle, and cast to OnTouchKeyboardListener when a row is
    // touched.
    private var clickListener: ShortListClickListener
    // A single timer for the whole adapter; each new slideshow cancels the previous one, so only
    // one pager advances at a time.
    private var slideTimer: Timer? = null

    // Index of the other-hotel row that shows the tvOtherHotels header; -1 means no row shows it.
    private var highlightedPosition = -1
    // Highest index already sent as an impression; only binds beyond it start a new batch.
    // Starting at -1 makes the first bind at position 0 report.
    private var trackedUpToPosition = -1
    // Number of positions past the bound row that are reported in the same impression batch.
    private val visibleWindowSize = 5
    // getItemViewType returns this value or otherHotelViewType, and createHotelViewHolder maps it
    // back to a layout and holder class.
    private val redHotelViewType = 1
    private val otherHotelViewType = 2
    // Snapshot of the shortlisted hotels that every bind checks; updateShortlist and
    // refreshShortlist replace it.
    private var shortListedHotels: List<ShortListedHotelItems>
    // Built with the no-argument Handler, so it posts to the looper of the thread that constructed
    // the adapter. Timer tasks use it because they run on the timer's own thread.
    private var handler: Handler
    // Shared by every row and by each HotelImagesAdapter.
    private var touchListener: View.OnTouchListener

    init {
        this.hotelsInCity = hotelsListInCity
        this.clickListener = sortListClickListener
        shortListedHotels = loadShortListedHotels()
        handler = Handler()
        touchListener = View.OnTouchListener{ _, event ->

            if (event?.action == MotionEvent.ACTION_DOWN) {
                (clickListener as OnTouchKeyboardListener).onViewTouched()
            }

            // Returning false leaves the event unconsumed, so row clicks and pager swipes still
            // work after onViewTouched runs.
            return@OnTouchListener false
        }
    }

    /**
     * Loads the shortlisted hotels
     */
    private fun loadShortListedHotels(): List<ShortListedHotelItems> {
        // Each call does a fresh database read using the application context.
        return SnappyDbHelper.getSnappyDbHelper().getShortListedHotelCities(App.getContext())
    }

    /**
     * Sets the position at which the other hotels header is shown
     *
     * @param position
     */
    fun setHighlightedPosition(position: Int) {
        // Does not notify; the header moves only when rows are next bound.
        highlightedPosition = position
    }

    /**
     * Returns the red hotel view type for red hotels, else the other hotel view type
     *
     * @param position
     * @return
     */
    override fun getItemViewType(position: Int): Int {
        // The !! requires hotelInfo and its isRedHotel flag to be non-null for every item in the
        // list.
        val hotel = hotelsInCity[position]
        return if (hotel.hotelInfo?.isRedHotel!!) redHotelViewType else otherHotelViewType
    }

    /**
     * Creates viewholder
     *
     * @param parent
     * @param viewType
     * @return
     */
    fun createHotelViewHolder(parent: ViewGroup, viewType: Int): HotelViewHolder {
        // Only redHotelViewType gets the red layout; any other value, including an unknown one,
        // gets the other-hotel layout.
        return if (viewType == redHotelViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_redhotel_hotels_list, parent, false)
            RedHotelViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_otherhotel_hotels_list, parent, false)
            OtherHotelViewHolder(view)
        }
    }


    // RecyclerView calls this with the value from getItemViewType for the position it is about to
    // show.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHotelViewHolder(parent, viewType)

    }

    /**
     * Binds the data to viewholder
     *
     * @param holder
     * @param position
     */
    fun bindHotelViewHolder(holder: HotelViewHolder, position: Int) {
        // The cast matches because RecyclerView hands back a holder that was created for this
        // position's view type.
        if (holder.itemViewType == redHotelViewType) {
            val redHotelViewHolder = holder as RedHotelViewHolder
            val hotel = hotelsInCity[position]
            redHotelViewHolder.bindData(hotel)
        } else {
            val otherHotelViewHolder = holder as OtherHotelViewHolder
            val hotel = hotelsInCity[position]
            otherHotelViewHolder.bindData(hotel)
        }

        // Runs on every bind, but trackVisibleHotels does nothing for positions it has already
        // covered.
        trackVisibleHotels(position)
    }

    /**
     * Returns the number of hotels
     *
     * @return
     */
    override fun getItemCount(): Int {
        return hotelsInCity.size
    }

    /**
     * Sends product impressions for the hotels from position up to the next few positions
     *
     * @param position
     */
    private fun trackVisibleHotels(position: Int) {
        // Scrolling back up sends nothing. With 20 hotels, binding 0 reports 0..5 and binding 6
        // reports 6..11; binding 3 afterwards reports nothing.
        if (position > trackedUpToPosition) {
            // Caps the window at the last index. With 4 hotels, 0 + 5 < 3 is false, so
            // trackedUpToPosition becomes 3 and positions 0..3 are reported.
            if (position + visibleWindowSize < hotelsInCity.size - 1) {
                trackedUpToPosition = position + visibleWindowSize

            } else {
                trackedUpToPosition = hotelsInCity.size - 1
            }

            // Collects one batch, sent in a single trackProductImpression call.
            val hashMaps = java.util.ArrayList<HashMap<String, String>>()

            // The range is inclusive, so a batch holds up to visibleWindowSize + 1 entries.
            for (i in position..trackedUpToPosition) {
                // A ClassCastException drops only that entry; the rest of the batch is still sent.
                try {
                    val city = hotelsInCity[i]
                    val productList = HashMap<String, String>()
                    productList["name"] = city.hotelInfo.hotelName + " - " + city.hotelInfo.cityNameOFHotel
                    productList["id"] = city.hotelInfo.hotelCode
                    productList["price"] = city.chg.minimumPrice.toString()
                    productList["list"] = "Hotel SRP"
                    // Uses the first hotel type, or an empty string when the list is empty.
                    productList["variant"] = city.hotelInfo.hotelType.firstOrNull() ?: ""
                    productList["brand"] = if (city.hotelInfo.isRedHotel) "redHotel" else "NONE"
                    productList["category"] = "HOTELS"
                    // The 0-based adapter index, not a value taken from the hotel data.
                    productList["position"] = i.toString()

                    hashMaps.add(productList)
                } catch (e: ClassCastException) {
                }

            }
            // Any failure in the tracking call is swallowed, so binding carries on.
            try {
                `in`.redbus.android.events.Events.getInstance().trackProductImpression(hashMaps)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Binds the viewholder data
     *
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter creates extends HotelViewHolder, so the cast holds.
        bindHotelViewHolder(holder as HotelViewHolder, position)
    }

    /**
     * Updates the shortlist in snappydb and notifies the listener
     *
     * @param hotel
     * @param viewType 1 if the hotel is already shortlisted
     */
    private fun updateShortlist(hotel: HotelsInCity, viewType: Int) {
        // viewType is the 0/1 tag set on the shortlist icon during binding: 1 means the hotel is
        // shortlisted and is removed, and any other value adds it. The EventBus event carries
        // false or true to match.
        if (viewType == 1) {
            SnappyDbHelper.getSnappyDbHelper().removeShortListedHotel(hotel.hotelInfo!!.cityId, hotel.hotelInfo!!.hotelCode, App.getContext())
            EventBus.getDefault().post(Events.HotelAddedToShortlist(hotel, false))
            RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.a(hotel.hotelInfo!!.cityNameOFHotel, hotel.hotelInfo!!.hotelName, 0)
        } else {
            HotelAnalytics.i()
            SnappyDbHelper.getSnappyDbHelper().addShortListedHotel(App.getContext(), hotel, HotelDataStore.getInstance().hotelInputData)
            EventBus.getDefault().post(Events.HotelAddedToShortlist(hotel, true))
            RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.a(hotel.hotelInfo!!.cityNameOFHotel, hotel.hotelInfo!!.hotelName, 1)
        }

        // The cache is reloaded before notifyDataSetChanged so that rebound rows read the new
        // state. Otherwise icons and their tags would show the old shortlist.
        shortListedHotels = SnappyDbHelper.getSnappyDbHelper().getShortListedHotelCities(App.getContext())
        clickListener.onShortListIconClicked()
        notifyDataSetChanged()

    }

    /**
     * Redirects to hotel detail activity
     *
     * @param view
     * @param city
     */
    private fun startHotelDetailActivity(city: HotelsInCity, view: Context) {
        // The intent carries no extras; the hotel id and ibiboPartner are written into the
        // HotelDataStore singleton before the activity starts.
        val hotelInputData = HotelDataStore.getInstance().hotelInputData
        hotelInputData.hotelId = city.hotelInfo!!.hotelCode
        HotelDataStore.getInstance().ibiboPartner = city.chg!!.ibiboPartner
        // The view's context must be a HotelsListActivity for the cast that follows. The result
        // comes back under request code 1003.
        val intent = Intent(App.getContext(), RedHotelDetailActivity::class.java)
        (view as HotelsListActivity).startActivityForResult(intent, 1003)
        // Passes the highest index reported as an impression, not the clicked position.
        RBAnalyticsEventDispatcher.getInstance().hotelSrpScreenEvents.b(trackedUpToPosition)
    }

    /**
     * Sends hotel srp event
     *
     * @param city
     */
    private fun sendHotelSrpEvent(city: HotelsInCity?) {
        // Builds a one-item click list. Any exception is logged through L.e and no click is
        // tracked; for example, an empty hotelType list fails at index 0.
        try {
            if (city != null) {
                val productList = HashMap<String, String>()
                val productListClick = java.util.ArrayList<HashMap<String, String>>()
                productList["name"] = city.hotelInfo.hotelName + " - " + city.hotelInfo.cityNameOFHotel
                productList["id"] = city.hotelInfo.hotelCode
                productList["price"] = city.chg.minimumPrice.toString()
                productList["variant"] = city.hotelInfo.hotelType[0]
                productList["brand"] = if (city.hotelInfo.isRedHotel) "redHotel" else "NONE"
                productList["category"] = "HOTELS"

                productListClick.add(productList)

                `in`.redbus.android.events.Events.getInstance().trackProductClick(productListClick, "Hotel SRP")

            }
        } catch (ex: Exception) {
            L.e(ex.message)
        }
    }

    // Called after each shortlist add or remove, once the cache has been reloaded.
    interface ShortListClickListener {
        fun onShortListIconClicked()
    }

    /**
     * Red hotel viewholder
     */
    @EvdezoInclude
    inner class RedHotelViewHolder(private val hotelItemView: View) : HotelViewHolder(hotelItemView), View.OnClickListener {


        /**
         * Passes this holder as the second argument to the base bind, and also sets it as the
         * click listener of the shortlist icon.
         */
        fun bindData(hotelInfo: HotelsInCity) {

            super.bind(hotelInfo, this)

            // The touch listener is reattached on every bind because rows are recycled.
            hotelItemView.setOnTouchListener(touchListener)
            if (hotelInfo.hotelInfo?.isRedHotel!!) {
                hotelItemView.findViewById<ImageView>(R.id.imgRedHotelLogo).visibility = View.VISIBLE
            } else {
                hotelItemView.findViewById<ImageView>(R.id.imgRedHotelLogo).visibility = View.GONE
            }

            // The couple-friendly branch shows both the label and the amenities layout. The else
            // branch hides only the label, so the amenities layout keeps whatever visibility the
            // layout or an earlier bind gave it.
            if (hotelInfo.hotelInfo?.isCoupleFriendly!!) {
                hotelItemView.findViewById<TextView>(R.id.tvIsCoupleFriendly).visibility = View.VISIBLE
                hotelItemView.findViewById<RelativeLayout>(R.id.layoutAmenitiesList).visibility = View.VISIBLE

            } else {
                hotelItemView.findViewById<TextView>(R.id.tvIsCoupleFriendly).visibility = View.GONE
            }

            // When the saved sort order equals 5 and a named user-selected location exists, the
            // row shows the distance from that location; otherwise it falls back to the hotel's
            // landmark text.
            val sortOrderType = NewHotelsFilterModel.getInstance().savedFilters.sortOrder
            if (sortOrderType == 5) {
                if (NewHotelsFilterModel.getInstance().savedFilters.userSelectedLocation != null
                        && NewHotelsFilterModel.getInstance().savedFilters.userSelectedLocation.name != null) {
                    hotelItemView.findViewById<TextView>(R.id.tvLandmarkDistance).visibility = View.VISIBLE
                    hotelItemView.findViewById<ImageView>(R.id.imgDistance).visibility = View.VISIBLE
                    // distFromLocation must be non-null here. A value of 2 gives "2.0", then the
                    // km-from string, then the location name, joined by spaces.
                    val landmarkDistance = hotelInfo.hotelInfo?.distFromLocation!!.toDouble().toString() + " " + App.getContext().getString(R.string.text_km_from) + " " + NewHotelsFilterModel.getInstance().savedFilters.userSelectedLocation.name
                    hotelItemView.findViewById<TextView>(R.id.tvLandmarkDistance).text = landmarkDistance
                } else {
                    hotelItemView.findViewById<TextView>(R.id.tvLandmarkDistance).visibility = View.GONE
                    hotelItemView.findViewById<ImageView>(R.id.imgDistance).visibility = View.GONE
                }

            } else if (hotelInfo.hotelInfo?.landMarkText != null && hotelInfo.hotelInfo?.landMarkText!!.isNotEmpty()) {
                // Used only when the sort order is not 5 and the landmark text is non-null and
                // non-empty.
                hotelItemView.findViewById<TextView>(R.id.tvLandmarkDistance).visibility = View.VISIBLE
                hotelItemView.findViewById<ImageView>(R.id.imgDistance).visibility = View.VISIBLE

                hotelItemView.findViewById<TextView>(R.id.tvLandmarkDistance).text = hotelInfo.hotelInfo?.landMarkText
            } else {
                hotelItemView.findViewById<TextView>(R.id.tvLandmarkDistance).visibility = View.GONE
                hotelItemView.findViewById<ImageView>(R.id.imgDistance).visibility = View.GONE
            }

            // The image pager is shown only for red hotels with at least one image. Each bind
            // builds a new HotelImagesAdapter that shares the row's touch listener.
            if (hotelInfo.hotelInfo?.isRedHotel!! && (hotelInfo.hotelInfo?.hotelImageList != null && hotelInfo.hotelInfo?.hotelImageList!!.size > 0)) {
                hotelItemView.findViewById<View>(R.id.vpHotelImages).visibility = View.VISIBLE
                hotelItemView.findViewById<ViewPager>(R.id.vpHotelImages).adapter = HotelImagesAdapter(hotelInfo.hotelInfo?.hotelImageList!!, this, touchListener)
                hotelItemView.findViewById<PagerIndicatorScrolling>(R.id.pagerIndicatorImages).setViewPager(hotelItemView.findViewById<View>(R.id.vpHotelImages) as ViewPager)
                hotelItemView.findViewById<PagerIndicatorScrolling>(R.id.pagerIndicatorImages).visibility = View.VISIBLE
                hotelItemView.findViewById<View>(R.id.imgPlaceHolder).visibility = View.GONE
            } else {
                hotelItemView.findViewById<View>(R.id.vpHotelImages).visibility = View.GONE
                hotelItemView.findViewById<View>(R.id.imgPlaceHolder).visibility = View.VISIBLE
                // Clears the adapter so a recycled row does not keep the previous hotel's pages.
                hotelItemView.findViewById<ViewPager>(R.id.vpHotelImages).adapter = null
                hotelItemView.findViewById<PagerIndicatorScrolling>(R.id.pagerIndicatorImages).visibility = View.GONE
            }

            // Tag 1 or 0 records the shortlist state that onClick later passes to updateShortlist.
            if (HotelUtils.getInstance().isShortListed(shortListedHotels, hotelInfo.hotelInfo!!.cityId, hotelInfo.hotelInfo!!.hotelCode)) {
                (hotelItemView.findViewById<View>(R.id.imgShortListHotelRed) as ImageView).setImageResource(R.drawable.ic_shortlist_selected)
                hotelItemView.findViewById<View>(R.id.imgShortListHotelRed).tag = 1
            } else {
                (hotelItemView.findViewById<View>(R.id.imgShortListHotelRed) as ImageView).setImageResource(R.drawable.ic_shortlist)
                hotelItemView.findViewById<View>(R.id.imgShortListHotelRed).tag = 0
            }
            hotelItemView.findViewById<View>(R.id.imgShortListHotelRed).setOnClickListener(this)
        }

        override fun onClick(view: View?) {

            // Reads the item at the holder's current adapter position when clicked, not the item
            // it was bound with.
            val hotelInfo = hotelsInCity[adapterPosition]

            // Handles the row parent, the image layout and the shortlist icon.
            when (view?.id) {
                R.id.llRedHotelItemParent -> startHotelDetailActivity(hotelInfo, view?.context!!)
                R.id.layoutParentRedHotelImage -> startHotelDetailActivity(hotelInfo, view?.context!!)
                R.id.imgShortListHotelRed -> updateShortlist(hotelInfo, view!!.tag as Int)
            }
            // Runs after any click that reaches this listener, including shortlist taps.
            sendHotelSrpEvent(hotelInfo)
        }


    }

    @EvdezoInclude
    inner class OtherHotelViewHolder(private val hotelItemView: View) : HotelViewHolder(hotelItemView), View.OnClickListener {


        /**
         * Mirrors the red row's binding, with the header, early check-in and star rating handled
         * here, the image loaded through Picasso, and a different unselected shortlist icon.
         */
        fun bindData(hotelInfo: HotelsInCity) {
            super.bind(hotelInfo, this)
            hotelItemView.setOnTouchListener(touchListener)
            // Compares against the adapter position at bind time, so the header follows whichever
            // row currently sits at highlightedPosition.
            if (highlightedPosition > -1 && highlightedPosition == adapterPosition) {
                hotelItemView.findViewById<TextView>(R.id.tvOtherHotels).visibility = View.VISIBLE
            } else {
                hotelItemView.findViewById<TextView>(R.id.tvOtherHotels).visibility = View.GONE
            }
            
            // The textSixAm label appears only when addonsSummary exists and isEarlyCheckIn is
            // set.
            if (hotelInfo.hotelInfo?.addonsSummary != null && hotelInfo.hotelInfo?.addonsSummary!!.isEarlyCheckIn) {
                hotelItemView.findViewById<TextView>(R.id.textSixAm).visibility = View.VISIBLE
            } else {
                hotelItemView.findViewById<TextView>(R.id.textSixAm).visibility = View.GONE
            }

            // The star label appears only when the saved filters contain at least one rating. A
            // hotelRating of 0 is shown as 1, while 3 is shown as 3.
            val filters = NewHotelsFilterModel.getInstance().savedFilters
            if (filters?.ratings != null && !filters.ratings.isEmpty()) {
                hotelItemView.findViewById<TextView>(R.id.textStarRating).visibility = View.VISIBLE
                if(hotelInfo.hotelInfo?.hotelRating==0){
                    hotelItemView.findViewById<TextView>(R.id.textStarRating).text = App.getContext().getString(R.string.text_hotel_start_rating_value, 1)
                } else{
                    hotelItemView.findViewById<TextView>(R.id.textStarRating).text = App.getContext().getString(R.string.text_hotel_start_rating_value, hotelInfo.hotelInfo?.hotelRating)
                }
            } else {
                hotelItemView.findViewById<TextView>(R.id.textStarRating).visibility = View.GONE
            }
            // A non-blank URL is loaded by Picasso, which uses the same drawable as placeholder
            // and error image; otherwise that drawable is set directly.
            if (hotelInfo.hotelInfo!!.hotelImageUrl?.isNotBlank()!!) {

                Picasso.with(App.getContext()).load(hotelInfo.hotelInfo!!.hotelImageUrl).placeholder(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder)).error(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder)).into(hotelItemView.findViewById<View>(R.id.imgHotelImage) as ImageView, object : Callback.EmptyCallback() {
                    override fun onSuccess() {
                        super.onSuccess()
                    }
                })


            } else {
                (hotelItemView.findViewById<View>(R.id.imgHotelImage) as ImageView).setImageResource(R.drawable.ic_no_hotel_image_placeholder)
            }

            // Same sort-order-5 and named-location check as in the red row. Here a null
            // distFromLocation is shown as "0.0" rather than failing.
            val sortOrderType = NewHotelsFilterModel.getInstance().savedFilters.sortOrder
            if (sortOrderType == 5 && (NewHotelsFilterModel.getInstance().savedFilters.userSelectedLocation != null) && (NewHotelsFilterModel.getInstance().savedFilters.userSelectedLocation.name != null)) {

                hotelItemView.findViewById<RelativeLayout>(R.id.distance_parent).visibility = View.VISIBLE

                val distanceLabel = (if (hotelInfo.hotelInfo?.distFromLocation == null) "0.0" else hotelInfo.hotelInfo?.distFromLocation!!.toDouble().toString()) + " " + App.getContext().getString(R.string.text_km_from) + " " + NewHotelsFilterModel.getInstance().savedFilters.userSelectedLocation.name
                hotelItemView.findViewById<TextView>(R.id.tvDistance).text = distanceLabel
            } else {
                // Otherwise the row shows the hotel's own distance followed by the km string, but
                // only when it is positive; 0 or null hides the distance block.
                if (hotelInfo.hotelInfo?.distance != null && hotelInfo.hotelInfo?.distance!! > 0) {

                    hotelItemView.findViewById<RelativeLayout>(R.id.distance_parent).visibility = View.VISIBLE
                    hotelItemView.findViewById<TextView>(R.id.tvDistance).text = hotelInfo.hotelInfo?.distance!!.toDouble().toString() + " " + App.getContext().getString(R.string.hotel_distance_km)
                } else {
                    hotelItemView.findViewById<RelativeLayout>(R.id.distance_parent).visibility = View.GONE

                }
            }

            // Same tag convention as the red row (1 shortlisted, 0 not), with
            // ic_shortlist_black_border as the unselected icon.
            if (HotelUtils.getInstance().isShortListed(shortListedHotels, hotelInfo.hotelInfo!!.cityId, hotelInfo.hotelInfo!!.hotelCode)) {
                (hotelItemView.findViewById<View>(R.id.imgShortListHotel) as ImageView).setImageResource(R.drawable.ic_shortlist_selected)
                hotelItemView.findViewById<View>(R.id.imgShortListHotel).tag = 1
            } else {
                (hotelItemView.findViewById<View>(R.id.imgShortListHotel) as ImageView).setImageResource(R.drawable.ic_shortlist_black_border)
                hotelItemView.findViewById<View>(R.id.imgShortListHotel).tag = 0
            }
            hotelItemView.findViewById<View>(R.id.imgShortListHotel).setOnClickListener(this)
        }

        override fun onClick(view: View?) {

            // Looks up the item at the current adapter position when the click happens.
            val hotelInfo = hotelsInCity[adapterPosition]

            // Handles only the row parent and the shortlist icon.
            when (view?.id) {
                R.id.llOtherHotelParent -> startHotelDetailActivity(hotelInfo, view?.context!!)
                R.id.imgShortListHotel -> updateShortlist(hotelInfo, view!!.tag as Int)
            }
            sendHotelSrpEvent(hotelInfo)


        }

    }

    /**
     * Starts the image slideshow for the given pager
     *
     * @param viewPager
     */
    private fun startImageSlideshow(viewPager: ViewPager) {
        // A cancelled java.util.Timer cannot schedule new tasks, so any previous timer is purged
        // and cancelled and a fresh one is created.
        if (slideTimer == null) {
            slideTimer = Timer()
        } else {
            slideTimer?.purge()
            slideTimer?.cancel()
            slideTimer = Timer()
        }

        // First advance after 2000 ms, then every 2000 ms at a fixed rate, until the timer is
        // cancelled.
        slideTimer?.scheduleAtFixedRate(TimerTaskImageChanger(viewPager), 2000, 2000)

    }

    /**
     * Calls start slideshow
     *
     * @param adapterPosition
     * @param holder
     */
    fun startSlideshowForPosition(adapterPosition: Int, holder: HotelViewHolder) {
        // The holder must be a RedHotelViewHolder whenever the item at this position is a red
        // hotel; otherwise the cast fails. Non-red items start nothing.
        val hotelInfo = hotelsInCity[adapterPosition]

        if (hotelInfo?.hotelInfo != null && hotelInfo.hotelInfo?.isRedHotel!!) {

            val itemView = (holder as RedHotelViewHolder).itemView

            val viewPager = itemView.findViewById<ViewPager>(R.id.vpHotelImages)
            startImageSlideshow(viewPager)

        }
    }

    /**
     * Updates the shortlisted hotel list
     */
    fun refreshShortlist() {
        (shortListedHotels as ArrayList<ShortListedHotelItems>).clear()
        // The previous list was cleared in place just above, which requires it to be a mutable
        // ArrayList. A fresh read replaces it, then every row rebinds.
        shortListedHotels = loadShortListedHotels()
        notifyDataSetChanged()
    }

    /**
     * Stops the slideshow of hotel images
     */
    fun stopSlideshow() {
        // Cancels the timer but keeps the reference; startImageSlideshow replaces it with a new
        // Timer on the next start.
        if (slideTimer != null) {
            slideTimer!!.purge()
            slideTimer!!.cancel()
        }
    }


    /**
     * Timertask for image slideshow
     */
    @EvdezoInclude
    inner class TimerTaskImageChanger(private val viewPager: ViewPager) : TimerTask() {

        /**
         * Runs on the timer thread, so the page change is posted through handler to the thread
         * that built the adapter.
         */
        override fun run() {

            handler.post {

                // Wraps to the first page after the last one: with 3 images the order is 0, 1, 2,
                // 0. With no adapter the count is taken as 0, so the condition holds and page 0 is
                // set.
                if (viewPager.currentItem >= (viewPager.adapter?.count ?: 0) - 1) {
                    viewPager.setCurrentItem(0)
                } else {
                    viewPager.setCurrentItem(viewPager.currentItem + 1)
                }
            }
        }

    }

    // Must be implemented by the ShortListClickListener given to the constructor; onViewTouched
    // fires on each ACTION_DOWN on a row or image page.
    interface OnTouchKeyboardListener {
        fun onViewTouched()
    }
}
