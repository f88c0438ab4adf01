/*
 * Shows hotel reviews as cards in a RecyclerView. Each card has a rating badge, the reviewer's
 * name, the month of stay, the review text, an optional hotel reply and a strip of reviewer
 * photos. Callers pass the list through setReviews, which redraws everything. RecyclerView then
 * calls onCreateViewHolder, which inflates the card and saves the parent's context, and
 * onBindViewHolder, which hands off to the holder's bind. bind reads the adapter's shared list and
 * context, cuts long texts until tapped, and fills the photo grid after a short delay; tapping a
 * photo starts HotelAllImageViewActivity at a chosen image.
 */
package `in`.redbus.android.hotel.details

import android.app.FragmentManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso

import `in`.redbus.android.R
import `in`.redbus.android.hotel.model.HotelReviewsAndReplyData
import `in`.redbus.android.hotel.utils.HotelUtils
import `in`.redbus.android.util.Utils

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

import java.text.SimpleDateFormat
import java.util.Locale
import android.widget.LinearLayout

/**
 * The list given to setReviews is kept by reference and read again at each bind.
 */
@EvdezoInclude
internal class RedHotelReviewsAdapter(private val fragmentManager: FragmentManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setReviews runs; while null, getItemCount reports 0 rows, so bind is not reached.
     */
    private var reviews: ArrayList<HotelReviewsAndReplyData>? = null
    /**
     * Set by each createReviewViewHolder call. bind, the photo grid and openReviewImages all read
     * it, which works because RecyclerView creates a holder before binding it.
     */
    private lateinit var reviewAdapterContext: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createReviewViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because createReviewViewHolder is the only holder source and ignores
        // viewType, so every row is a RedHotelReviewsVH.
        bindReviewViewHolder(holder as RedHotelReviewsVH, position)


    }


    /**
     * Swaps in the new list and redraws every row with notifyDataSetChanged, since no per-item
     * change is worked out.
     */
    fun setReviews(reviewsAndReplyData: ArrayList<HotelReviewsAndReplyData>) {
        this.reviews = reviewsAndReplyData
        notifyDataSetChanged()
    }


    /**
     * i is unused. parent is asserted non-null because its context is needed to inflate and is
     * kept for later binds.
     */
    fun createReviewViewHolder(parent: ViewGroup?, i: Int): RedHotelReviewsVH {
        reviewAdapterContext = parent!!.context
        val view = LayoutInflater.from(reviewAdapterContext).inflate(R.layout.adapter_redhotel_review_cards, parent, false)
        return RedHotelReviewsVH(view)
    }

    override fun getItemCount(): Int {
        return if (reviews == null) 0 else reviews!!.size
    }


    /**
     * Binds by the holder's adapterPosition rather than the position argument; a null holder does
     * nothing.
     */
    fun bindReviewViewHolder(holder: RedHotelReviewsVH?, position: Int) {
        holder?.let { it.bind(it.adapterPosition) }
    }

    inner class RedHotelReviewsVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val data = reviews!![position]
            // toInt truncates, so a rating of 4.7 shows as "4", while the background is chosen
            // from the unrounded value.
            itemView.tv_hotel_rating.text = "" + data.totalRating.toInt()
            itemView.tv_hotel_rating.setBackgroundResource(HotelUtils.getColorForGoRating(data.totalRating))
            itemView.tv_reviewed_by.text = reviewAdapterContext.getString(R.string.text_reviewed_by, data.firstName)
            // monthOfStay is made into text first; for example, 201905 becomes "May 2019" and 0
            // gives an empty label.
            itemView.tv_reviewed_date.text = formatMonthYear("" + data.monthOfStay)

            // Null content becomes empty text.
            var review: String = data.reviewContent?:""

            // Long reviews are cut to 90 characters until "view full review" is tapped
            if (review.length > 90) {
                // For example, a 120-character review shows its first 90 characters plus "...", 93
                // in all, and reveals the view-full link.
                itemView.tv_review.text = Utils.getDecodedString(review.take(90) + "...")
                itemView.tv_view_full_review.visibility = View.VISIBLE
            } else {
                itemView.tv_review.text = Utils.getDecodedString(review)
            }

            // Set even for short reviews; a tap hides the link and shows the whole decoded
            // content, read again from data.
            itemView.tv_view_full_review.setOnClickListener {
                itemView.tv_view_full_review.visibility = View.GONE
                itemView.tv_review.text = Utils.getDecodedString(data.reviewContent)
            }

            // A null reply, a null response or a blank response all hide the reply box.
            if (data.hotelReply?.response.isNullOrBlank()) {
                itemView.ll_reply_from_hotel_container.visibility = View.GONE
            } else {
                itemView.ll_reply_from_hotel_container.visibility = View.VISIBLE
                // The same 90-character cut as the review, with its own view-full link.
                val reply = data.hotelReply.response ?: ""
                if (reply.length > 90) {
                    itemView.tv_reply_from_hotel.text = Utils.getDecodedString(reply.take(90) + "...")
                    itemView.tv_view_full_reply.visibility = View.VISIBLE
                } else {
                    itemView.tv_reply_from_hotel.text = Utils.getDecodedString(reply)
                }

                itemView.tv_view_full_reply.setOnClickListener {
                    itemView.tv_reply_from_hotel.text = Utils.getDecodedString(data.hotelReply.response)
                    itemView.tv_view_full_reply.visibility = View.GONE
                }
            }
            itemView.grid_vw__reviewer_images.visibility = if (data.images.isNotEmpty()) View.VISIBLE else View.GONE
            // The grid is filled 100 ms later on the view's message queue. removeAllViews first
            // drops tiles left from an earlier bind of this recycled card.
            itemView.grid_vw__reviewer_images.postDelayed({
                itemView.grid_vw__reviewer_images.removeAllViews()
                if (data.images != null) {
                    // At most four thumbnails, then a "+n" tile for the remaining images
                    for ((index, item) in data.images.take(4).withIndex()) {
                        val view = LayoutInflater.from(reviewAdapterContext).inflate(R.layout.layout_with_imageview, null)
                        val picasso = Picasso.with(reviewAdapterContext)
                        // R8's no-arg RequestCreator a() read as fit() (GUESS: the call sizes a grid thumbnail)
                        val requestCreator = picasso.load(item.thumbUrl).fit()
                        requestCreator.into(view.findViewById<ImageView>(R.id.img_photo))
                        view.setOnClickListener {
                            openReviewImages(data, index)
                        }
                        itemView.grid_vw__reviewer_images.addView(view)
                    }
                    // The extra tile reuses an amenity layout: its icon is hidden and its label
                    // shows the number of images beyond four, in bold blue with a bordered
                    // background.
                    if (data.images.size > 4) {
                        val view = LayoutInflater.from(reviewAdapterContext).inflate(R.layout.layout_with_image_at_top_of_text, null)
                        view.setPadding(Utils.dp2px(8f), Utils.dp2px(8f), Utils.dp2px(8f), Utils.dp2px(8f));
                        view.findViewById<TextView>(R.id.tv_amenity_name).text = "+" + (data.images.size - 4)
                        view.findViewById<TextView>(R.id.tv_amenity_name).setTextColor(ContextCompat.getColor(reviewAdapterContext, R.color.dark_sky_blue))
                        view.findViewById<ImageView>(R.id.img_amenity_icon).visibility = View.GONE
                        view.findViewById<TextView>(R.id.tv_amenity_name).setTypeface(view.findViewById<TextView>(R.id.tv_amenity_name).typeface, Typeface.BOLD)
                        view.findViewById<TextView>(R.id.tv_amenity_name).setPadding(Utils.dp2px(16f), Utils.dp2px(8f), Utils.dp2px(16f), Utils.dp2px(8f))
                        view.findViewById<TextView>(R.id.tv_amenity_name).background = ContextCompat.getDrawable(reviewAdapterContext, R.drawable.blue_border_with_curved_corners)
                        view.setOnClickListener {
                            // The "+n" tile opens the viewer at the first image.
                            openReviewImages(data, 0)
                        }
                        itemView.grid_vw__reviewer_images.addView(view)
                    }
                }
            }, 100)
        }

        /**
         * Builds the viewer list from url and skips null or empty entries, so it can be shorter
         * than images. index is passed unchanged as review_img_position.
         */
        private fun openReviewImages(data: HotelReviewsAndReplyData, index: Int) {
            val intent = Intent(reviewAdapterContext, HotelAllImageViewActivity::class.java)
            val arrayList = ArrayList<String?>()
            data.images?.forEach {
                if (!it.url.isNullOrEmpty()) {
                    arrayList.add(it.url)
                }
            }
            intent.putStringArrayListExtra("review_img_list", arrayList)
            intent.putExtra("review_img_position", index)
            reviewAdapterContext.startActivity(intent)
        }


    }


    /**
     * Expects year then month as yyyyMM, and returns an empty string for null, empty, blank or
     * "0". SimpleDateFormat is lenient by default, so "201913" becomes "Jan 2020", and text it
     * cannot parse at all makes parse throw ParseException.
     */
    private fun formatMonthYear(monthOfStay: String?): String {
        return if (monthOfStay.isNullOrEmpty() || monthOfStay.isBlank() || monthOfStay == "0") {
            ""
        } else {
            val sdf = SimpleDateFormat("yyyyMM", Locale.ENGLISH)
            val date = sdf.parse(monthOfStay)
            SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(date)
        }
    }
}

// Views of adapter_redhotel_review_cards, looked up by id in place of the synthetic view properties.
private val View.grid_vw__reviewer_images get() = findViewById<ViewGroup>(R.id.grid_vw__reviewer_images)
/**
 * Each read calls findViewById on the card again, so bind repeats the lookup every time it uses
 * one of these properties.
 */
private val View.ll_reply_from_hotel_container get() = findViewById<LinearLayout>(R.id.ll_reply_from_hotel_container)
private val View.tv_hotel_rating get() = findViewById<TextView>(R.id.tv_hotel_rating)
private val View.tv_reply_from_hotel get() = findViewById<TextView>(R.id.tv_reply_from_hotel)
private val View.tv_review get() = findViewById<TextView>(R.id.tv_review)
private val View.tv_reviewed_by get() = findViewById<TextView>(R.id.tv_reviewed_by)
private val View.tv_reviewed_date get() = findViewById<TextView>(R.id.tv_reviewed_date)
private val View.tv_view_full_reply get() = findViewById<TextView>(R.id.tv_view_full_reply)
private val View.tv_view_full_review get() = findViewById<TextView>(R.id.tv_view_full_review)
