/*
 * Binds a list of reviews into a RecyclerView using the ItemViewHolder and ProgressViewHolder
 * types of RatingReviewAdapter. Rows whose viewType is 1 get a full review card, and any other row
 * gets a progress spinner. Each bind fills one card from a VReviewDetail, reports the review as
 * viewed through ReviewActions, resets the operator-reply toggle to collapsed and wires up the
 * helpful button. The context used while binding is taken from the parent in onCreateViewHolder,
 * so a bind depends on a holder having been created first.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

import android.content.Context
import com.garvevo.ClickDispatcher
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.HelpfulReview
import `in`.redbus.android.databinding.ProgressLayoutMatchBinding
import `in`.redbus.android.databinding.RatingReviewDetailItemBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.AuthUtils

/**
 * itemViewWidth is only passed on to TextLayoutRunnable for laying out a review's text, and
 * travelsName is shown as the operator name on every card.
 */
class ReviewsDisplayAdapter(
    val itemViewWidth: Float,
    var reviewMetaDetails: VReviewMetaDetails?,
    val reviewDetailList: List<VReviewDetail>,
    val travelsName: String?,
    val reviewCallback: ReviewActions
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder and read throughout onBindViewHolder; being lateinit, reading
     * it before any holder was created would throw.
     */
    private lateinit var context: Context
    /**
     * getItemViewType returns each item's own viewType, so an item must carry 1 to be drawn as a
     * review card rather than a spinner.
     */
    private val reviewViewType = 1

    override fun getItemCount() = reviewDetailList.size

    override fun getItemViewType(position: Int) = reviewDetailList[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RatingReviewAdapter.ItemViewHolder) {
            val data = reviewDetailList[position]
            // Runs on every bind, so a row scrolled away and back reports the same reviewId again.
            reviewCallback.onReviewViewed(data.reviewId)
            // Both branches set the divider colour, so a recycled holder never keeps the first
            // row's transparent divider.
            if (position == 0) {
                holder.binding.allReviewsText.visibility = View.VISIBLE
                holder.binding.divider.setBackgroundColor(ContextCompat.getColor(holder.binding.divider.context, R.color.transparent));
            } else {
                holder.binding.divider.setBackgroundColor(ContextCompat.getColor(holder.binding.divider.context, R.color.progress_default));
            }
            holder.binding.allReviewsText.gone()
            holder.binding.rateContainer.background = ContextCompat.getDrawable(context, data.ratingCountDrawableId)
            holder.binding.ratingCount.text = data.ratingCount.toString()
            holder.binding.userName.text = data.userName
            // An age of zero or below hides the age view, so no ", " suffix is shown.
            if (data.userAge > 0) {
                holder.binding.userAge.visible()
                holder.binding.userAge.text = ", " + (String.format(context.getString(R.string.age_years), data.userAge))
            } else {
                holder.binding.userAge.gone()
            }
            val userRegion = data.userRegion
            // The line is hidden only when there are no trips and no region. For example, 3 trips
            // plus a region gives both formatted texts joined by " | ", 3 trips alone gives just
            // the trips text, and 0 trips with a region gives just the region text.
            if (data.totalTrips <= 0 && userRegion.isNullOrEmpty())
                holder.binding.userTripsAndRegion.gone()
            else {
                holder.binding.userTripsAndRegion.visible()
                val trips = String.format(context.getString(R.string.count_trips), data.totalTrips)
                val regionText = String.format(context.getString(R.string.often_travels_from), data.userRegion)

                if (data.totalTrips > 0 && !userRegion.isNullOrEmpty()) {
                    holder.binding.userTripsAndRegion.text = "$trips | $regionText"
                } else if (data.totalTrips > 0) {
                    holder.binding.userTripsAndRegion.text = trips
                } else {
                    holder.binding.userTripsAndRegion.text = regionText
                }
            }
            holder.binding.ratingDate.text = data.formattedReviewDate
            // data.title is a string resource id. The tags are appended with joinToString's
            // default ", " separator, so tags A and B become "A, B" after the title.
            val text = context.getString(data.title)
            val titleColor = context.let { ContextCompat.getColor(it, data.titleTextColor) }
            val titleWithTags = StringBuilder(text)
                .append(data.respectedTags?.joinToString())
                .toString()
            val sp = SpannableString(titleWithTags)
            // The colour span runs from two characters after the first ": " to the end, so it
            // covers the appended tags and not the title's label.
            val boldStartIndex = sp.indexOf(": ")

            sp.setSpan(ForegroundColorSpan(titleColor), boldStartIndex + 2, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.binding.sentimentTypeText.text = sp

            // With a null or empty tag list the sentiment line is hidden, whatever text was built
            // above.
            if (data.respectedTags == null || data.respectedTags!!.size == 0) {
                holder.binding.sentimentTypeText.visibility = View.GONE
            } else {
                holder.binding.sentimentTypeText.visibility = View.VISIBLE;
            }

            if (TextUtils.isEmpty(data.reviewText)) {
                holder.binding.reviewTextLine1.visibility = View.GONE
            } else {
                holder.binding.reviewTextLine1.visibility = View.VISIBLE
            }
            holder.binding.reviewTextLine1.text = data.reviewText
            holder.binding.replyText.text = data.busOperatorReplyText
            holder.binding.busOpText.text = travelsName
            holder.binding.busOpTextDate.text = data.formattedBusOperatorReplyDate
            holder.binding.busOperatorReply.text = context.resources.getString(R.string.view_bo_reply)
            holder.binding.busOpReplyContainer.visibility = View.GONE
            // The button's tag holds the container view, while the container's own tag holds the
            // expanded Boolean. Every bind resets that Boolean to false, so a recycled row always
            // starts collapsed.
            holder.binding.busOperatorReply.setTag(holder.binding.busOpReplyContainer)

            // The reply container's tag holds whether the operator reply is expanded
            holder.binding.busOpReplyContainer.setTag(false)

            if (data.isHasBusOperatorReply) {
                holder.binding.busOperatorReply.visibility = View.VISIBLE
            } else {
                holder.binding.busOperatorReply.visibility = View.GONE
                holder.binding.busOpReplyContainer.visibility = View.GONE
            }

            // Each tap reads the container's Boolean tag. When it is true, the tap collapses the
            // container and restores the view label; otherwise it expands the container and shows
            // the close label. The cast relies on the tag having been set during bind.
            holder.binding.busOperatorReply.setOnClickListener { v ->
                if (holder.binding.busOpReplyContainer.getTag() as Boolean) {
                    (v as TextView).text = context.resources.getString(R.string.view_bo_reply)
                    holder.binding.busOpReplyContainer.visibility = View.GONE
                    holder.binding.busOpReplyContainer.setTag(false)
                } else {
                    (v as TextView).text = context.resources.getString(R.string.close_bo_reply)
                    holder.binding.busOpReplyContainer.visibility = View.VISIBLE
                    holder.binding.busOpReplyContainer.setTag(true)
                }
            }

            // Both extra text views are hidden first, so rows with no review text leave them
            // hidden. Rows that have text are then laid out by one of the paths below.
            holder.binding.reviewTextLine2.visibility = View.GONE
            holder.binding.reviewTextMore.visibility = View.GONE

            if (!TextUtils.isEmpty(data.reviewText)) {
                if (data.csvTags.isEmpty()) {
                    // When there are no csvTags, post queues the layout runnable on the UI thread
                    // to run after this bind returns, and it gets the holder, itemViewWidth and
                    // data.
                    holder.binding.reviewTextLine1.post(RatingReviewAdapter.TextLayoutRunnable(holder, itemViewWidth, data))
                } else {
                    holder.setLine2ReviewText(data)
                }
            }
            // The helpful control is shown only when the feature config enables it and a user is
            // signed in; otherwise the whole control is hidden.
            if (MemCache.getFeatureConfig().isReviewHelpfulnessEnabled && AuthUtils.isUserSignedIn()) {

                holder.binding.helpfulContainer.visibility = View.VISIBLE
                holder.binding.helpfulTapText.visibility = View.VISIBLE
                val totalHelpful = data.thumbsUpCount.toString()
                holder.binding.helpfulCount.text = totalHelpful
                // A count of zero hides the number, leaving only the thumb icon and tap text.
                if (totalHelpful.toInt() == 0)
                    holder.binding.helpfulCount.gone()
                else
                    holder.binding.helpfulCount.visible()
                // Both branches set the background, text colour and icon, so a recycled holder
                // never keeps another review's helpful look.
                if (data.isHelpful) {
                    holder.binding.helpfulContainer.setBackgroundResource(R.drawable.helpful_bg_selected_blue)
                    holder.binding.helpfulCount.setTextColor(ContextCompat.getColor(context, R.color.reschedule_bg))
                    holder.binding.thumbsUpIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_thumb_selected))
                }
                else {
                    holder.binding.helpfulContainer.setBackgroundResource(R.drawable.helpful_background)
                    holder.binding.helpfulCount.setTextColor(ContextCompat.getColor(context, R.color.grey_four_a))
                    holder.binding.thumbsUpIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_thumb))

                }

                // The tap flips data.isHelpful and its count, and passes the new state on; the next
                // bind redraws it from data.isHelpful.
                holder.binding.helpfulContainer.setOnClickListener(ClickDispatcher(16, data, this))
            } else {
                holder.binding.helpfulTapText.visibility = View.GONE
                holder.binding.helpfulContainer.visibility = View.GONE
            }
        } else
            (holder as RatingReviewAdapter.ProgressViewHolder).binding.progressBar.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // Any viewType other than 1 falls through to the progress spinner holder.
        return if (viewType == reviewViewType) {
            val xml = RatingReviewDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RatingReviewAdapter.ItemViewHolder(xml)
        } else {
            // Inflated without a parent, so the root's layout attributes are not resolved against
            // the list.
            val xml = ProgressLayoutMatchBinding.inflate(LayoutInflater.from(context))
            RatingReviewAdapter.ProgressViewHolder(xml)
        }
    }

    /**
     * onReviewViewed receives the id of every bound review, and onReviewHelpful carries a review
     * id with its new helpful state.
     */
    interface ReviewActions {
        fun onReviewViewed(reviewId: String)
        fun onReviewHelpful(reviewId: String, isHelpful: Boolean)
    }

    fun setReviewDetailListLoaded(isReviewDetailsListLoaded: Boolean) {}

    fun setHelpfulReviewList(helpfulReviewList: ArrayList<HelpfulReview>) {}

}
