/*
 * Adapter that always shows one header row summing up a route's ratings: the average, the total
 * count, a percentage bar per star, liked and disliked tag chips, a no-reviews message and a
 * view-all-reviews link. The caller sets the public state fields (loaded flag, review count, error
 * message, click listener), and onBindViewHolder reads them, so a change shows only after the row
 * is bound again. Tags are split into two sections by isPositiveTag and capped by the feature
 * config's maxDisplayTagsToShow. Extra tags go into an overflow chip whose click is handled by
 * TagAndInterstitialClickListener.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.ratingAndReview.ViewAllReviewsClickListner
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VRatingTag
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails
import `in`.redbus.android.databinding.MoreTagsTextBinding
import `in`.redbus.android.databinding.RatingReviewMetaHeaderBinding
import `in`.redbus.android.databinding.SubRatingProgressBinding
import `in`.redbus.android.databinding.SubRatingTagsBinding

@StabilityInferred(parameters = 0)
class RatingReviewsAdapterV2(
    var reviewMetaDetails: VReviewMetaDetails,
    val reviewDetailList: ArrayList<VReviewDetail>?,
    val travelsName: String?, val routeId: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Gates the no-reviews text: it shows only when this is true and reviewDetailList is non-null
     * and empty.
     */
    var reviewDetailListLoaded = false
    /**
     * Fills the view-all label; when it is zero or less and the list is empty, the link is hidden.
     */
    var numOfReviewsCount : Int = 0
    var viewAllReviewsClickListner: ViewAllReviewsClickListner? = null
    /**
     * When non-empty, replaces the noReviewsText text on bind; it does not change that view's
     * visibility.
     */
    var pageErrorMessage: String = ""

    /**
     * Only the header row is rendered; reviewDetailList entries never become rows here.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * The single view type matches onCreateViewHolder, which ignores viewType and always builds a
     * HeaderViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
            return 0

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            with(holder.binding) {
                averageRating.text = reviewMetaDetails.averageRating.toString()
                noOfRatings.text = String.format(
                    "(%s %s)",
                    reviewMetaDetails.totalRating,
                    noOfRatings.resources.getString(R.string.ratings_small)
                )

                // The list is indexed by star minus one (index 4 is five stars), so it needs at
                // least five entries or binding throws.
                bindStarProgress(fiveStarProgress, reviewMetaDetails.reviewToUserPercent[4], 5)
                bindStarProgress(fourStarProgress, reviewMetaDetails.reviewToUserPercent[3], 4)
                bindStarProgress(threeStarProgress, reviewMetaDetails.reviewToUserPercent[2], 3)
                bindStarProgress(twoStarProgress, reviewMetaDetails.reviewToUserPercent[1], 2)
                bindStarProgress(oneStarProgress, reviewMetaDetails.reviewToUserPercent[0], 1)
                // hide both tag sections when the tag list is present but empty
                if (reviewMetaDetails.vRatingTagList?.size == 0) {
                    positiveTags.root.visibility = View.GONE
                    negativeTags.root.visibility = View.GONE
                } else {
                    // A null tag list also reaches here, but bindTags then does nothing, so both
                    // sections keep their layout visibility.
                    bindTags(
                        positiveTags, true,
                        reviewMetaDetails.vRatingTagList,
                        reviewMetaDetails.isShowTagCount
                    )
                    bindTags(
                        negativeTags, false,
                        reviewMetaDetails.vRatingTagList,
                        reviewMetaDetails.isShowTagCount
                    )

                }
                // The progress indicator is hidden on every bind, whatever the load state.
                reviewProgress.visibility = View.GONE
                // Example: loaded with an empty list shows the text; not yet loaded with an empty
                // list keeps it gone.
                noReviewsText.visibility = if (reviewDetailListLoaded && (reviewDetailList != null && reviewDetailList.size == 0)) View.VISIBLE else View.GONE

                // Example: an empty list with count 0 hides the link; a null list keeps it visible
                // whatever the count.
                tvViewAllReviews.visibility =
                    if (reviewDetailList != null && reviewDetailList.size == 0 && numOfReviewsCount <= 0) View.GONE else View.VISIBLE
                tvViewAllReviews.text = App.getContext().getString(R.string.view_all_reviews, numOfReviewsCount.toString())

                if (!TextUtils.isEmpty(pageErrorMessage)) {
                    noReviewsText.text = pageErrorMessage
                }

                // The adapter is its own listener, so onClick handles the link.
                tvViewAllReviews.setOnClickListener(this@RatingReviewsAdapterV2);

            }

        }
    }

    /**
     * The analytics event is sent even when no listener has been set.
     */
    override fun onClick(v: View?) {
        viewAllReviewsClickListner?.onViewAllReviewsClicked()
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendBusDetailsViewAllReviewsEvent()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return HeaderViewHolder(
            RatingReviewMetaHeaderBinding.inflate(
                inflater,
                parent,
                false
            )
        )

    }

    /**
     * The same percent value drives both the label and the bar, e.g. 40 shows "40%" and progress
     * 40.
     */
    private fun bindStarProgress(binding: SubRatingProgressBinding, percent: Int, star: Int) {
        with(binding) {
            textStar.text = star.toString()
            percentStar.text = "${percent}%"
            progressStar.progress = percent
        }
    }

    /**
     * Fills one tag section, liked or disliked, from the shared tag list.
     */
    private fun bindTags(
        binding: SubRatingTagsBinding,
        isTrulyLiked: Boolean,
        ratingTags: List<VRatingTag>?,
        showTagCount: Boolean?
    ) {
        ratingTags?.let {
            with(binding) {
                root.visibility = View.VISIBLE
                tagTypeText.text =
                    root.resources.getString(if (isTrulyLiked) R.string.truly_liked else R.string.didnt_like)
                // Clearing first stops chips from piling up when the row is bound again.
                tagLayout.removeAllViews()
                val maxCount = MemCache.getFeatureConfig().maxDisplayTagsToShow
                val layoutInflater = LayoutInflater.from(root.context)
                val tags =
                    if (isTrulyLiked) ratingTags.filter { it.isPositiveTag } else ratingTags.filter { !it.isPositiveTag }
                // An empty section is hidden; the loop and the overflow check then add nothing.
                if (tags.isEmpty()) {
                    root.visibility = View.GONE
                }
                // Example: 7 tags with a max of 5 adds 5 chips.
                tags.take(maxCount).forEach { tag ->
                    val tagView = layoutInflater.inflate(
                        if (isTrulyLiked) R.layout.feedback_display_tag_green else R.layout.feedback_display_tag_red,
                        null
                    )
                    // A null showTagCount counts as false, so the text is just the tag; otherwise
                    // it reads "text - count".
                    tagView.findViewById<TextView>(R.id.textTag).text = "${tag.tagText}${if (showTagCount == true) " - " + tag.taggedByUsers else ""}"
                    // The tag id is kept on the TextView as its view tag.
                    tagView.findViewById<TextView>(R.id.textTag).tag = tag.tagId
                    tagLayout.addView(tagView)
                }

                // Example: 7 tags with a max of 5 gives a "+2 more" chip.
                if (tags.size > maxCount) {
                    val moreTagsLayout = MoreTagsTextBinding.inflate(layoutInflater)
                    moreTagsLayout.moreTags.text =
                        "+${tags.size - maxCount} ${moreTagsLayout.moreTags.resources.getString(R.string.more_text)}"
                    tagLayout.addView(moreTagsLayout.root)
                    // takeLast of size minus max picks exactly the tags that take skipped, and
                    // hands them to the click listener via the view tag.
                    moreTagsLayout.root.tag = tags.takeLast(tags.size - maxCount)
                    moreTagsLayout.root.setOnClickListener(
                        TagAndInterstitialClickListener(
                            binding,
                            layoutInflater,
                            isTrulyLiked,
                            showTagCount,
                            1
                        )
                    )
                }
            }
        }
    }

    class HeaderViewHolder(val binding: RatingReviewMetaHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Stores the message for the next bind and returns true; it does not itself refresh the row.
     */
    fun setPageErrorIfMetaAvailable(message: String): Boolean {
        if (reviewMetaDetails == null) return false
        this.pageErrorMessage = message
        return true
    }
}
