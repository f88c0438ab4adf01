/*
 * Shows a list of alternative hotels in a RecyclerView with two row layouts, one for items whose
 * isRedHotel is true and one for the rest, chosen per position by getItemViewType.
 * onCreateViewHolder builds the holder, and onBindViewHolder hands each item to that holder's
 * bindData, which fills views, sets header visibility from firstVisibleIndex and installs a click
 * listener. A click stores the hotel code in HotelDataStore, sends analytics and notifies the
 * callback. Callers can start and stop an image slideshow for a red row. It runs on a shared Timer
 * whose tasks post page changes through the adapter's Handler.
 */
package `in`.redbus.android.hotel.details

import android.content.Context
import android.os.Handler
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.hotel.data.HotelDataStore
import `in`.redbus.android.hotel.model.AlternateHotelResponse
import `in`.redbus.android.hotel.srp.HotelImagesAdapter
import `in`.redbus.android.kotlinExtensionFunctions.then
import `in`.redbus.android.view.PagerIndicatorScrolling

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

import java.util.Timer
import java.util.TimerTask

@EvdezoInclude
class AlternateHotelsListAdapter(private val alternateHotelList:ArrayList<AlternateHotelResponse.AlternativeHotel>,
                                 private val firstVisibleIndex:Int,private var onSortListAdapterCallBack: AlternateHotelsListAdapterCallBack): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the single active slideshow timer. After stopAutoScroll it stays non-null but
     * cancelled, so startAutoScroll always replaces it rather than reusing it.
     */
    private var slideshowTimer: Timer? = null
    /**
     * Captured from the parent in createHotelViewHolder and later used for string lookups. It
     * stays null until the first holder is created.
     */
    private var context: Context? = null
    private val redHotelViewType = 1
    private val otherHotelViewType = 2

    /**
     * Fired after a tapped hotel's code has been written to HotelDataStore, so the receiver can
     * read the selection from there.
     */
    interface AlternateHotelsListAdapterCallBack {
        fun onAlternateHotelClick()
    }

    /**
     * Constructed without an explicit Looper, so it posts to the looper of the thread that builds
     * the adapter. Timer tasks run on the Timer's own thread, and page changes go through this
     * handler.
     */
    private val handler = Handler()

    override fun getItemCount(): Int = alternateHotelList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because both holder types extend AlternateHotelBaseVH.
        bindHotelToHolder(holder as AlternateHotelBaseVH,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createHotelViewHolder(parent, viewType)


    fun createHotelViewHolder(parent: ViewGroup, viewType: Int): AlternateHotelBaseVH {
        // Overwritten on every create; any holder's parent gives the same context for string
        // lookups.
        context = parent.context

        return if (viewType == redHotelViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_redhotel_hotels_list, parent, false)
            RedHotelViewHolder(view)
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_otherhotel_hotels_list, parent, false)
            OtherHotelViewHolder(view)
        }
    }


    /**
     * Dispatches on the holder's itemViewType, which getItemViewType assigned, so each cast
     * matches the layout that was inflated for that type.
     */
    fun bindHotelToHolder(vh: AlternateHotelBaseVH, position: Int) {
        if (vh.itemViewType == redHotelViewType) {
            val redHotelViewHolder = vh as RedHotelViewHolder
            redHotelViewHolder.bindData(alternateHotelList[position])
        }
        else{
            val otherHotelViewHolder = vh as OtherHotelViewHolder
            otherHotelViewHolder.bindData(alternateHotelList[position])
        }
    }

    @EvdezoInclude
    inner class RedHotelViewHolder(private val hotelItemView: View) : AlternateHotelBaseVH(hotelItemView),View.OnClickListener {

        fun bindData(alternativeHotel: AlternateHotelResponse.AlternativeHotel){
            super.a(alternativeHotel,this)

            // The "similar red hotels" header appears only on the first row, and only when
            // firstVisibleIndex is not -1.
            if (firstVisibleIndex != -1 && this.adapterPosition == 0) {
                hotelItemView.findViewById<TextView>(R.id.tv_similar_redHotels).visibility = View.VISIBLE
                hotelItemView.findViewById<TextView>(R.id.tv_similar_redHotels).setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
            } else {
                hotelItemView.findViewById<TextView>(R.id.tv_similar_redHotels).visibility = View.GONE
            }

            // The !! throws if the flag is null. getItemViewType applies the same rule.
            if(alternativeHotel.isRedHotel!!){
                hotelItemView.findViewById<ImageView>(R.id.imgRedHotelLogo).visibility = View.VISIBLE
            }else{
                hotelItemView.findViewById<ImageView>(R.id.imgRedHotelLogo).visibility = View.GONE
            }

            if(alternativeHotel.isCoupleFriendly!!){
                hotelItemView.findViewById<TextView>(R.id.tvIsCoupleFriendly).visibility = View.VISIBLE
            }else{
                hotelItemView.findViewById<TextView>(R.id.tvIsCoupleFriendly).visibility = View.GONE
            }

            // The image pager gets an adapter only when the item has at least one gallery image.
            // Otherwise the adapter is cleared so a recycled row does not show the previous
            // hotel's images.
            if(alternativeHotel.isRedHotel!! && alternativeHotel.gallery?.size ?: 0 > 0){

                hotelItemView.findViewById<ViewPager>(R.id.vpHotelImages).adapter = HotelImagesAdapter(alternativeHotel.gallery,this,null)

                hotelItemView.findViewById<PagerIndicatorScrolling>(R.id.pagerIndicatorImages).setViewPager(hotelItemView.findViewById<ViewPager>(R.id.vpHotelImages))
                hotelItemView.findViewById<PagerIndicatorScrolling>(R.id.pagerIndicatorImages).visibility = View.VISIBLE

            }else{
                hotelItemView.findViewById<ViewPager>(R.id.vpHotelImages).adapter = null
                hotelItemView.findViewById<PagerIndicatorScrolling>(R.id.pagerIndicatorImages).visibility = View.GONE
            }

            // A distance of exactly 0.0 clears this text.
            hotelItemView.findViewById<TextView>(R.id.tvLandmarkDistance).text =
                if (alternativeHotel.distance != 0.0) alternativeHotel.distance.toString() + " kms away" else ""

            hotelItemView.findViewById<ImageView>(R.id.imgShortListHotelRed).visibility = View.GONE

            // The listener is replaced on every bind so that it captures the current item.
            // adapterPosition is read at tap time, and the +1 makes the analytics position
            // one-based: the first row reports 1.
            hotelItemView.setOnClickListener(object:View.OnClickListener{
                override fun onClick(view: View?) {
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendAlternateHotelTypeEvent("RedHotel")
                    saveHotelSelection(alternativeHotel.hotelCode, alternativeHotel.ibiboPartners)
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendAlternateHotelPositionEvent(adapterPosition + 1)
                }
            })
        }

        override fun onClick(view: View?) {

            when (view?.id) {
                R.id.llRedHotelItemParent -> {
                }

                R.id.layoutParentRedHotelImage -> {
                }

            }

        }
    }


    @EvdezoInclude
    inner class OtherHotelViewHolder(private val hotelItemView: View) : AlternateHotelBaseVH(hotelItemView),View.OnClickListener {

        fun bindData(alternateHotelData: AlternateHotelResponse.AlternativeHotel){
            super.a(alternateHotelData,this)
            // The "other similar hotels" header sits on the row just after firstVisibleIndex. For
            // example, firstVisibleIndex 2 puts it at position 3, and -1 puts it at position 0.
            if (firstVisibleIndex + 1 == this.adapterPosition) {
                hotelItemView.findViewById<TextView>(R.id.tvOtherHotels).visibility = View.VISIBLE

                hotelItemView.findViewById<TextView>(R.id.tvOtherHotels).text = context?.getString(R.string.text_other_similar_hotels)
                hotelItemView.findViewById<TextView>(R.id.tvOtherHotels).setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
            } else {
                hotelItemView.findViewById<TextView>(R.id.tvOtherHotels).visibility = View.GONE
            }

            // Hidden when allDayCheckin is 0. If `then` yields null, the Elvis falls back to
            // VISIBLE.
            hotelItemView.findViewById<TextView>(R.id.textSixAm).visibility = (alternateHotelData.allDayCheckin == 0).then(View.GONE) ?: View.VISIBLE

            // Loads the photo resized to 250 by 400, with the same placeholder shown while loading
            // and on error. A null or empty URL sets the placeholder directly, so a recycled row
            // does not keep the previous hotel's bitmap.
            if(null != alternateHotelData.imageUrl && alternateHotelData.imageUrl!!.isNotEmpty()) {
                Picasso.with(App.getContext()).load(alternateHotelData.imageUrl).placeholder(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder)).error(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder)).resize(250,400).into(hotelItemView.findViewById<ImageView>(R.id.imgHotelImage))
            }else{
                hotelItemView.findViewById<ImageView>(R.id.imgHotelImage).setImageResource(R.drawable.ic_no_hotel_image_placeholder)
            }

            // Formats distance through a string resource, so unlike the red row, a distance of 0.0
            // still produces text.
            hotelItemView.findViewById<TextView>(R.id.tvDistance).text = context?.getString(R.string.text_kms_away, alternateHotelData.distance)

            hotelItemView.findViewById<ImageView>(R.id.imgShortListHotel).visibility = View.GONE

            hotelItemView.setOnClickListener(object:View.OnClickListener{
                override fun onClick(view: View?) {
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendAlternateHotelTypeEvent("Normal")
                    saveHotelSelection(alternateHotelData.hotelCode,alternateHotelData.ibiboPartners)
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendAlternateHotelPositionEvent(adapterPosition + 1)
                }
            })

        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.llRedHotelItemParent -> {
                }

                R.id.layoutParentRedHotelImage -> {
                }
            }
        }

    }


    /**
     * Red and other rows use separate layouts. The !! throws if isRedHotel is null for any
     * position.
     */
    override fun getItemViewType(position: Int): Int {
       return if(alternateHotelList[position].isRedHotel!!){
           redHotelViewType
       }else{
           otherHotelViewType
       }
    }

    /**
     * Writes the tapped hotel's code into the shared input data before notifying the callback, so
     * the callback sees the new selection.
     */
    private fun saveHotelSelection(hotelId: String, ibiboPartner: String) {
        HotelDataStore.getInstance().hotelInputData.hotelId = hotelId
        HotelDataStore.getInstance().setIbiboPartner("")
        onSortListAdapterCallBack.onAlternateHotelClick()
    }


    /**
     * A cancelled java.util.Timer cannot schedule more tasks, so any existing timer is cancelled
     * and a fresh one is created. This leaves at most one slideshow running. The first page change
     * comes after 2000 ms, then one every 2000 ms.
     */
    private fun startAutoScroll(pager: ViewPager) {
        if (slideshowTimer == null) {
            slideshowTimer = Timer()
        } else {
            slideshowTimer?.purge()
            slideshowTimer?.cancel()
            slideshowTimer = Timer()
        }
        slideshowTimer?.scheduleAtFixedRate(TimerTaskImageChanger(pager), 2000, 2000)  // (task, start in, every)
    }


    /**
     * Only acts when the item at this position is red. The caller must pass the holder bound to
     * that position, or the cast to RedHotelViewHolder fails.
     */
    fun startSlideshowIfRed(position: Int,viewHolder: AlternateHotelBaseVH) {
        val hotelItem = alternateHotelList[position]
        if (hotelItem.isRedHotel!!) {
            val redHotelViewHolder = viewHolder as RedHotelViewHolder
            val pager = redHotelViewHolder.itemView.findViewById<ViewPager>(R.id.vpHotelImages)
            startAutoScroll(pager)
        }
    }

    /**
     * Stops future page changes but keeps the cancelled timer in the field. Calling it when no
     * slideshow ran is a no-op.
     */
    fun stopAutoScroll() {
        slideshowTimer?.purge()
        slideshowTimer?.cancel()
    }

    @EvdezoInclude
    inner class TimerTaskImageChanger(private val viewPager: ViewPager) : TimerTask() {
        override fun run() {
            handler.post(object: Runnable{
                override fun run() {
                    // Wraps to the first page after the last. With 3 pages, item 2 satisfies 2 >=
                    // 2 and goes to 0. With no adapter, the count falls back to 0, so item 0
                    // satisfies 0 >= -1 and stays 0.
                    if (viewPager.currentItem >= (viewPager.adapter?.count ?: 0) - 1) {
                        viewPager.currentItem = 0
                    } else {
                        viewPager.currentItem = viewPager.currentItem + 1
                    }
                }
            })
        }
    }

}
