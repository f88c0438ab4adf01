/*
 * Binds a RecyclerView list of reviews, with an optional summary header at position 0 and review
 * rows after it; any view type other than 0 or 1 gets a progress row. The header shows the average
 * rating, percentages per star, and chips for liked and disliked tags. Each row shows a colored
 * rating, user details, sentiment tags, a toggle for the operator's reply, and review text split
 * into a first line and a second line that is cut short with a "read more" link. On a review's
 * first bind, TextLayoutRunnable measures the laid-out first line and caches the result in the
 * review's csvTags as "budget,offset", and setLine2ReviewText turns that cache into the second
 * line. Callers set the loaded flag and the page error before refreshing, because binding the
 * header reads both.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

import android.text.Layout
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VRatingTag
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails
import `in`.redbus.android.databinding.MoreTagsTextBinding
import `in`.redbus.android.databinding.ProgressLayoutMatchBinding
import `in`.redbus.android.databinding.RatingReviewDetailItemBinding
import `in`.redbus.android.databinding.RatingReviewMetaHeaderBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.FlowLayout
import java.lang.ref.WeakReference

class RatingReviewAdapter(
    val context: Context,
    val itemViewWidth: Float,
    var reviewMetaDetails: VReviewMetaDetails,
    val reviewDetailList: List<VReviewDetail>,
    val travelsName: String?,
    val reviewCallback: ReviewActions,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays false until setReviewDetailListLoaded sets it; while false the header shows its
     * spinner, and the "no reviews" text can appear only once it is true.
     */
    private var reviewDetailListLoaded = false
    /**
     * Review rows use view type 1 and the header uses 0; any other viewType from VReviewDetail is
     * inflated as a progress row.
     */
    private val detailViewType: Int = 1

    class HeaderViewHolder(val binding: RatingReviewMetaHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ItemViewHolder(val binding: RatingReviewDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Reads the "budget,offset" pair that TextLayoutRunnable wrote into csvTags; the first
         * number is compared with text lengths, so it acts as a character budget for the second
         * line, and the second is where that line starts in reviewText.
         */
        fun setLine2ReviewText(reviewDetails: VReviewDetail) {
            val tagLength = reviewDetails.csvTags.split(",")
            val maxAvailableLines = tagLength[0].toInt()
            val prevTextStartOffset = tagLength[1].toInt()
            // A value of -1 in either field means no second line was measured, so the second line
            // stays hidden as onBindViewHolder left it.
            if (maxAvailableLines != -1 && prevTextStartOffset != -1 && reviewDetails.reviewText.length > prevTextStartOffset) {
                binding.reviewTextLine2.visibility = View.VISIBLE
                val remainingText = reviewDetails.reviewText.substring(prevTextStartOffset)
                // If the leftover text fits the budget it is shown whole; otherwise it is cut so
                // the "..." and the link fit. For example, offset 80, budget 40, a 150-character
                // text and a 9-character link give substring(80, 107) plus "... ".
                if (remainingText.length <= maxAvailableLines) {
                    binding.reviewTextLine2.text = remainingText
                } else {
                    binding.reviewTextMore.visibility = View.VISIBLE
                    val readMore = binding.root.context.getString(R.string.read_more_text)
                    binding.reviewTextLine2.text =
                        reviewDetails.reviewText.substring(
                            prevTextStartOffset,
                            maxAvailableLines - readMore.length - 4 + prevTextStartOffset
                        ) + "... "
                    // The tags chain the views: the link's tag is the second-line TextView, whose
                    // tag is the full leftover text, so the click listener needs no reference to
                    // the holder.
                    binding.reviewTextLine2.tag = remainingText
                    binding.reviewTextMore.tag = binding.reviewTextLine2
                    // "Read more" shows the full remaining text kept in the second line's tag
                    binding.reviewTextMore.setOnClickListener {
                        val reviewTextLine2 = it.tag as TextView
                        reviewTextLine2.text = reviewTextLine2.tag as String
                        it.visibility = View.GONE
                    }
                }
            }
        }
    }


    class ProgressViewHolder(val binding: ProgressLayoutMatchBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface ReviewActions {
        fun onReviewHelpful(reviewId: String, isHelpful: Boolean)
        fun onReviewViewed(reviewId: String)
    }

    /**
     * Counts one extra item for the header when reviewMetaDetails is set, so 10 reviews make 11
     * items.
     */
    override fun getItemCount(): Int {
        return reviewDetailList.size + (if (reviewMetaDetails != null) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && reviewMetaDetails != null) {
            0
        } else {
            // Moves back by one when the header takes position 0, so list index and adapter
            // position stay aligned.
            reviewDetailList[if (reviewMetaDetails != null) position - 1 else position].viewType
        }
    }

    fun loadDelayedHeader(reviewMetaDetails: VReviewMetaDetails) {
        // Takes the header it gets. The full refresh is needed because adding the header
        // shifts every position.
        this.reviewMetaDetails = reviewMetaDetails
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // Same header shift as in getItemViewType.
            val realPosition = if (reviewMetaDetails != null) position - 1 else position
            val reviewDetail = reviewDetailList[realPosition]
            // Runs on every bind, so scrolling a row out of view and back reports the same review
            // id again.
            reviewCallback.onReviewViewed(reviewDetail.reviewId)

            // The "all reviews" label appears only above the first review.
            if (realPosition == 0) {
                holder.binding.allReviewsText.visibility = View.VISIBLE
            } else {
                holder.binding.allReviewsText.visibility = View.GONE
            }
            // Thresholds come from the feature config, and green is checked first. With green at 4
            // and orange at 3, ratings of 4 or more are green, 3 is orange and anything lower is
            // red.
            val ratingBackground =
                if (reviewDetail.ratingCount >= MemCache.getFeatureConfig().feedbackDisplayRatingGreenColorValue)
                    R.drawable.rating_green
                else if (reviewDetail.ratingCount >= MemCache.getFeatureConfig().feedbackDisplayRatingOrangeColorValue)
                    R.drawable.rating_orange
                else
                    R.drawable.rating_red
            holder.binding.rateContainer.background = ContextCompat.getDrawable(context, ratingBackground)
            holder.binding.ratingCount.text = reviewDetail.ratingCount.toString()
            holder.binding.userName.text = reviewDetail.userName
            if (reviewDetail.userAge > 0) {
                holder.binding.userAge.visible()
                holder.binding.userAge.text = ", " + String.format(context.getString(R.string.age_years), reviewDetail.userAge)
            } else
                holder.binding.userAge.gone()
            // Shows the trips and region line when either value is present; with both it reads
            // "trips | region", otherwise only the one that exists.
            if (reviewDetail.totalTrips > 0 || !reviewDetail.userRegion.isNullOrEmpty()) {
                holder.binding.userTripsAndRegion.visible()
                val tripsCount =
                    String.format(context.getString(R.string.count_trips), reviewDetail.totalTrips)
                val travelsFrom =
                    String.format(
                        context.getString(R.string.often_travels_from),
                        reviewDetail.userRegion
                    )
                holder.binding.userTripsAndRegion.text =
                    if (reviewDetail.totalTrips > 0 && (!reviewDetail.userRegion.isNullOrEmpty()))
                        "$tripsCount | $travelsFrom"
                    else if (reviewDetail.totalTrips > 0)
                        tripsCount
                    else
                        travelsFrom
            } else
                holder.binding.userTripsAndRegion.gone()
            holder.binding.ratingDate.text = reviewDetail.formattedReviewDate
            val sentimentType =
                context.getString(if (reviewDetail.isPositiveReview) R.string.i_liked else R.string.i_didnt_like)
            val sentimentTypeColor = ContextCompat.getColor(
                context,
                if (reviewDetail.isPositiveReview) R.color.tag_green else R.color.ratings_red
            )
            val sentimentTitle: List<String>? = reviewDetail.respectedTags
            // Joins the label with the tag list, which joinToString separates with ", ".
            val spannable = SpannableString("$sentimentType" + sentimentTitle?.joinToString())
            // The color span covers everything after the label's ": ", so only the tag names take
            // the sentiment color.
            val startIndex =
                spannable.indexOf(": ") + 2 // +2 to skip past ": "
            val endIndex = spannable.length
            spannable.setSpan(
                ForegroundColorSpan(sentimentTypeColor),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.binding.sentimentTypeText.text = spannable
            // The sentiment line is hidden when the review has no tags.
            if (sentimentTitle?.isNotEmpty() == true)
                holder.binding.sentimentTypeText.visibility = View.VISIBLE
            else
                holder.binding.sentimentTypeText.visibility = View.GONE
            holder.binding.reviewTextLine1.text = reviewDetail.reviewText
            if (TextUtils.isEmpty(reviewDetail.reviewText))
                holder.binding.reviewTextLine1.visibility = View.GONE
            else
                holder.binding.reviewTextLine1.visibility = View.VISIBLE
            // The helpful controls are hidden on every bind.
            holder.binding.helpfulContainer.visibility = View.GONE
            holder.binding.helpfulTapText.visibility = View.GONE

            // Reply Container Actions
            holder.binding.replyText.text = reviewDetail.busOperatorReplyText
            holder.binding.busOpText.text = travelsName
            holder.binding.busOpTextDate.text =
                reviewDetail.formattedBusOperatorReplyDate
            holder.binding.busOperatorReply.text = context.resources.getString(R.string.view_bo_reply)
            holder.binding.busOpReplyContainer.visibility = View.GONE
            // The reply button keeps the reply container in its tag, so the shared listener below
            // can find it from the clicked view.
            holder.binding.busOperatorReply.tag = holder.binding.busOpReplyContainer
            // Reset on every bind so a reused view never keeps the state of a previous review;
            // the click listener stores later changes.
            holder.binding.busOpReplyContainer.tag = false
            // Reviews without a reply hide both the button and the container.
            if(reviewDetail.isHasBusOperatorReply) {
                holder.binding.busOperatorReply.visibility = View.VISIBLE
            }else {
                holder.binding.busOperatorReply.visibility = View.GONE
                holder.binding.busOpReplyContainer.visibility = View.GONE
            }
            // The reply button's tag holds the reply container, whose tag holds its expanded state
            holder.binding.busOperatorReply.setOnClickListener {
                val replyContainer = it.tag as View
                if(replyContainer.tag as Boolean){
                    (it as TextView).text = context.resources.getString(R.string.view_bo_reply)
                    replyContainer.visibility = View.GONE
                    replyContainer.tag = false
                }else{
                    (it as TextView).text = context.resources.getString(R.string.close_bo_reply)
                    replyContainer.visibility = View.VISIBLE
                    replyContainer.tag = true
                }
            }
            // Resets the second line and the link before setting them again, so a reused view does
            // not keep a truncation from an earlier review.
            holder.binding.reviewTextLine2.visibility = View.GONE
            holder.binding.reviewTextMore.visibility = View.GONE
            if (!TextUtils.isEmpty(reviewDetail.reviewText)) {
                // An empty csvTags means the review has not been measured yet; post() defers the
                // measurement until reviewTextLine1 has a layout. Later binds use the cached pair
                // directly.
                if (reviewDetail.csvTags.isEmpty()) {
                    holder.binding.reviewTextLine1.post(
                        TextLayoutRunnable(holder, itemViewWidth, reviewDetail)
                    )
                } else {
                    holder.setLine2ReviewText(reviewDetail)
                }
            }
        } else if (holder is HeaderViewHolder) {
            holder.binding.averageRating.text = reviewMetaDetails.averageRating.toString()
            holder.binding.noOfRatings.text = "(" + reviewMetaDetails.totalRating + " " + holder.binding.noOfRatings.resources.getString(
                R.string.ratings_small
            ) + ")"
            // reviewToUserPercent is read with indices 4 down to 0 for the five down to one star
            // bars, and each percentage is truncated to an Int.
            setStarProgress(
                holder.binding.fiveStarProgress.root,
                reviewMetaDetails.reviewToUserPercent?.get(4)!!.toInt(),
                5
            );
            setStarProgress(
                holder.binding.fourStarProgress.root,
                reviewMetaDetails.reviewToUserPercent?.get(3)!!.toInt(),
                4
            )
            setStarProgress(
                holder.binding.threeStarProgress.root,
                reviewMetaDetails.reviewToUserPercent?.get(2)!!.toInt(),
                3
            )
            setStarProgress(
                holder.binding.twoStarProgress.root,
                reviewMetaDetails.reviewToUserPercent?.get(1)!!.toInt(),
                2
            )
            setStarProgress(
                holder.binding.oneStarProgress.root,
                reviewMetaDetails.reviewToUserPercent?.get(0)!!.toInt(),
                1
            );
            // Both tag blocks are hidden only when the list exists and is empty. A null list goes
            // to bindTagLayout, which does nothing for null, so the blocks keep their current
            // visibility.
            if (reviewMetaDetails.vRatingTagList != null && reviewMetaDetails.vRatingTagList!!.isEmpty()) {
                holder.binding.positiveTags.root.visibility = View.GONE
                holder.binding.negativeTags.root.visibility = View.GONE
            } else {
                bindTagLayout(
                    holder.binding.positiveTags.root, true,
                    reviewMetaDetails.vRatingTagList, reviewMetaDetails.isShowTagCount
                )
                bindTagLayout(
                    holder.binding.negativeTags.root, false,
                    reviewMetaDetails.vRatingTagList, reviewMetaDetails.isShowTagCount
                )
            }
            holder.binding.reviewProgress.visibility =
                if (reviewDetailListLoaded) View.GONE else View.VISIBLE
            // The "no reviews" text needs both a finished load and an empty review list.
            holder.binding.noReviewsText.visibility = if (reviewDetailListLoaded && reviewDetailList.size == 0) View.VISIBLE else View.GONE
            // A message stored through setPageErrorIfMetaAvailable replaces the default "no
            // reviews" text.
            if (!TextUtils.isEmpty(pageErrorMessage)) {
                holder.binding.noReviewsText.text = pageErrorMessage
            }
        } else {
            // Any holder that is neither a row nor a header is cast to the progress holder.
            val progress: ProgressViewHolder = holder as ProgressViewHolder
            progress.binding.progressBar.visibility = View.VISIBLE
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        var viewHolder: RecyclerView.ViewHolder?
        val layoutInflater = LayoutInflater.from(context)
        if (viewType == 0) {
            // Review rows are inflated against the parent, with attachToParent false, so they take
            // layout params from the RecyclerView; the header and progress views are inflated
            // without a parent.
            val binding = RatingReviewMetaHeaderBinding.inflate(layoutInflater)
            viewHolder = HeaderViewHolder(binding)
        } else if (viewType == detailViewType) {
            val binding = RatingReviewDetailItemBinding.inflate(layoutInflater, parent, false)
            viewHolder = ItemViewHolder(binding)
        } else {
            val binding = ProgressLayoutMatchBinding.inflate(layoutInflater)
            viewHolder = ProgressViewHolder(binding)
        }
        return viewHolder
    }

    /**
     * Stores the message only when a header exists to show it. The return value tells the caller
     * whether the message was taken.
     */
    fun setPageErrorIfMetaAvailable(message: String): Boolean {
        var isMetaAvailable = false
        if (reviewMetaDetails != null) {
            pageErrorMessage = message
            isMetaAvailable = true
        }
        return isMetaAvailable
    }

    fun setReviewDetailListLoaded(isReviewDetailsListLoaded: Boolean) {
        reviewDetailListLoaded = isReviewDetailsListLoaded
    }

    /**
     * Read by the header bind; it replaces the "no reviews" text only when it is not empty.
     */
    private var pageErrorMessage = ""

    companion object {
        /**
         * Writes the star number, the "N%" label and the bar's progress for one rating bar; the
         * bar's maximum comes from its layout.
         */
        fun setStarProgress(progressView: ConstraintLayout, percentage: Int, starValue: Int) {

            progressView.findViewById<TextView>(R.id.text_star).text = "" + starValue
            progressView.findViewById<TextView>(R.id.percent_star).text = "$percentage%"
            progressView.findViewById<ProgressBar>(R.id.progress_star).progress = percentage
        }
    }

    /**
     * Runs after layout to measure the first text line. It holds the row weakly, so a pending post
     * does not keep the view holder alive.
     */
    class TextLayoutRunnable(
        holder: ItemViewHolder,
        val itemViewWidth: Float,
        val reviewDetails: VReviewDetail,
    ) : Runnable {
        val holderRef: WeakReference<ItemViewHolder>
        init {
            val h: ItemViewHolder = holder
            holderRef = WeakReference(h)
        }

        override fun run() {
            val holder: ItemViewHolder? = holderRef.get()
            // Skips the work if the holder has since been rebound to a different review, which the
            // text comparison detects.
            if (holder != null && holder.binding.reviewTextLine1.text.toString() == reviewDetails.reviewText) {
                // With no layout yet it returns without writing csvTags, so the measurement is
                // tried again on the next bind.
                val layout: Layout = holder.binding.reviewTextLine1.layout ?: return
                val lineCount = layout.lineCount
                val line0Start = layout.getLineStart(0)
                val line0End = layout.getLineEnd(0)
                // Only text longer than two lines records the end of the second layout line as the
                // start offset; otherwise both values stay -1.
                val line1Start = if (lineCount > 2) layout.getLineStart(1) else -1
                val line1End = if (lineCount > 2) layout.getLineEnd(1) else -1
                var maxAvailableLines = -1
                if (lineCount > 2) {
                    val line0Width = layout.getLineWidth(0)
                    val line1Width = layout.getLineWidth(1)
                    val line0Len = line0End - line0Start
                    val line1Len = line1End - line1Start
                    // fallback character width when a line has no measurable width
                    val defaultWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        12f,
                        holder.itemView.resources.displayMetrics
                    )
                    // Estimates the width of one character from the longer of the first two lines
                    // and adds 5 px to each character's width. For example, a 600 px line of 50
                    // characters gives 12 + 5 = 17 px, and an itemViewWidth of 680 then gives a
                    // budget of 40 characters.
                    if (line0Len < line1Len) {
                        val averageWidth1 =
                            if (line1Width > 1.0f) line1Width / line1Len + 5 else defaultWidth
                        maxAvailableLines = (itemViewWidth / averageWidth1).toInt()
                    } else {
                        val averageWidth =
                            if (line0Width > 1.0f) line0Width / line0Len + 5 else defaultWidth
                        maxAvailableLines = (itemViewWidth / averageWidth).toInt()
                    }
                }
                // Caches the result on the model, so rebinding this review skips the measurement
                // and goes straight to setLine2ReviewText.
                reviewDetails.csvTags = "$maxAvailableLines,$line1End"
                holder.setLine2ReviewText(reviewDetails)
            }
        }

    }


    /**
     * Fills one tag block with the positive or negative tags from a shared list, shows up to the
     * configured number of chips, and adds a "+N more" chip for the rest.
     */
    fun bindTagLayout(
        containerView: ConstraintLayout, isPositive: Boolean,
        list: List<VRatingTag>?,
        isShowTagCount: Boolean?,
    ) {
        list?.let {
            containerView.visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.tag_type_text).text =
                containerView.resources.getString(
                    if (isPositive) R.string.truly_liked else R.string.didnt_like
                )
            // Clears chips from an earlier bind, because the header view can be rebound.
            containerView.findViewById<FlowLayout>(R.id.tag_layout).removeAllViews()
            val showTagCount = MemCache.getFeatureConfig().maxDisplayTagsToShow
            val layoutInflater = LayoutInflater.from(context)
            val tagsToSet = ArrayList(it.filter { tag -> tag.isPositiveTag == isPositive })
            // Hides the block when no tags of this polarity exist.
            if (tagsToSet.isEmpty()) containerView.visibility = View.GONE
            tagsToSet.take(showTagCount).forEach {
                    var tagTextView: View? = null
                    tagTextView = layoutInflater.inflate(
                        if (!isPositive) R.layout.feedback_display_tag_red else R.layout.feedback_display_tag_green,
                        null
                    )
                    // The chip text adds " - count" only when isShowTagCount is true; the tag id
                    // is stored on the TextView.
                    tagTextView.findViewById<TextView>(R.id.textTag).text =
                        it.tagText + if (isShowTagCount == true) " - " + it.taggedByUsers else ""
                    tagTextView.findViewById<TextView>(R.id.textTag).tag = it.tagId
                    containerView.findViewById<FlowLayout>(R.id.tag_layout).addView(tagTextView)
                }
                // With 7 matching tags and a limit of 5, five chips are shown and a "+2 more" chip
                // carries the last two tags in its tag, for its click listener.
                if (tagsToSet.size > showTagCount) {
                    val binding = MoreTagsTextBinding.inflate(layoutInflater)
                    val numberOfMoreTags = tagsToSet.size - showTagCount
                    binding.moreTags.text =
                        "+" + numberOfMoreTags + " " + binding.moreTags.resources.getString(R.string.more_text)
                    containerView.findViewById<FlowLayout>(R.id.tag_layout).addView(binding.root)
                    binding.root.tag = tagsToSet.takeLast(numberOfMoreTags)
                    binding.root.setOnClickListener(TagAndInterstitialClickListener(containerView,layoutInflater,isPositive,isShowTagCount,0))
                }
            }

    }
}
