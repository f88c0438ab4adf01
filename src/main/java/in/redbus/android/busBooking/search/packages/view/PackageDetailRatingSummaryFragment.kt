/*
 * Shows a route's rating summary. It asks for review meta when the view is created, then fills in
 * the average rating, per-star percentage bars and liked/disliked tag chips, or an error message
 * if the request fails. The presenter is built in onAttach, so it exists before onViewCreated
 * calls loadReviewMeta with this fragment as the MetaCallback. On success, the average and the
 * rating count are also passed to the target fragment through onActivityResult with the itinerary
 * fragment's request code. Tag display limits come from the MemCache feature config.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.RatingReviewInteractor
import `in`.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresenterImpl
import `in`.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor
import `in`.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VRatingTag
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails
import `in`.redbus.android.busBooking.ratingAndReview.repository.RatingReviewRepositoryImpl
import `in`.redbus.android.busBooking.ratingAndReview.view.TagAndInterstitialClickListener
import `in`.redbus.android.databinding.FeedbackDisplayTagGreenBinding
import `in`.redbus.android.databinding.FeedbackDisplayTagRedBinding
import `in`.redbus.android.databinding.MoreTagsTextBinding
import `in`.redbus.android.databinding.PackageDetailRatingSummaryFragmentBinding
import `in`.redbus.android.databinding.SubRatingProgressBinding
import `in`.redbus.android.databinding.SubRatingTagsBinding

/**
 * The constructor lambda tells the base class how to inflate the layout binding. The fragment is
 * also the presenter's MetaCallback, so the presenter drives the progress, result and string
 * lookups below.
 */
class PackageDetailRatingSummaryFragment : BaseFragmentVB<PackageDetailRatingSummaryFragmentBinding>({ inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean -> PackageDetailRatingSummaryFragmentBinding.inflate(inflater,parent,attachToParent)}),
    RatingReviewPresentor.MetaCallback {

    // Assigned in onAttach. Reading it before the fragment is attached throws
    // UninitializedPropertyAccessException.
    private lateinit var ratingReviewPresentor: RatingReviewPresenterImpl
    // Read from the ROUTE_ID argument in onViewCreated. A missing argument leaves an empty string,
    // and that empty string is still passed to loadReviewMeta.
    internal var routeId: String = ""
    internal var boName: String = ""


    // Argument bundle keys. Callers must put the route id under ROUTE_ID for the summary to load.
    companion object {
        @JvmStatic
        val ROUTE_ID: String = "route_id"
        @JvmStatic
        val BO_NAME: String = "bo_name"

    }

    // Hides the fragment-level itineraryProgress, not the header's own reviewProgress.
    override fun endProgress() {
        binding.itineraryProgress.visibility = View.GONE
    }

    // Returns null when the fragment has no context, for example after it is detached.
    override fun getLocalizedString(localizedStringId: Int): String? {
        return context?.getString(localizedStringId)
    }

    // Reports whether the fragment is currently added, so the presenter can tell if the views are
    // still usable.
    override fun isViewAvailable(): Boolean {
        return isAdded
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built from the application context rather than the activity passed in, so the repository
        // does not keep a reference to the activity.
        val netWorkSource =
            RatingReviewRepositoryImpl(
                    context.applicationContext)
        val interactor = RatingReviewInteractor(netWorkSource)
        ratingReviewPresentor =
            RatingReviewPresenterImpl().buildWith(interactor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        routeId = arguments?.getString(ROUTE_ID) ?: ""
        boName = arguments?.getString(BO_NAME) ?: ""
        // Runs every time the view is created, so recreating the view issues a new request.
        ratingReviewPresentor.loadReviewMeta(routeId, this, false)
    }

    override fun reviewMetaResult(
        resultStatus: ResultStatus?,
        reviewMetaDetails: VReviewMetaDetails?) {
        // Both a true isSuccess and non-null details are needed. A null status falls through to
        // the error branch.
        if (resultStatus?.isSuccess == true && reviewMetaDetails != null) {
            binding.metaHeader.root.visibility =View.VISIBLE

            val fiveStarProgressBinding = binding.metaHeader.fiveStarProgress
            val fourStarProgressBinding = binding.metaHeader.fourStarProgress
            val threeStarProgressBinding = binding.metaHeader.threeStarProgress
            val twoStarProgressBinding = binding.metaHeader.twoStarProgress
            val oneStarProgressBinding = binding.metaHeader.oneStarProgress
            val alwaysLikeTagsBinding = binding.metaHeader.positiveTags
            val neverLikeTagsBinding = binding.metaHeader.negativeTags
            val reviewProgress = binding.metaHeader.reviewProgress
            val noReviewText = binding.metaHeader.noReviewsText
            val readAllReviewsText = binding.metaHeader.readAllReviews
            // On success the header's loading spinner is replaced by the read-all-reviews link.
            reviewProgress.visibility = View.GONE
            readAllReviewsText.visibility = View.VISIBLE
            readAllReviewsText.setOnClickListener {
            }

            binding.metaHeader.averageRating.text = reviewMetaDetails.averageRating.toString()
            // Builds text such as "(120 ratings)" when totalRating is 120, using the ratings_small
            // string for the word.
            binding.metaHeader.noOfRatings.text = "(" + reviewMetaDetails.totalRating +
                    " " + binding.metaHeader.noOfRatings.resources.getString(R.string.ratings_small) + ")"


            // Report the rating summary back to the itinerary fragment
            val returnIntent = Intent()
            returnIntent.putExtra(PackageDetailItineraryFragment.AVERAGE_RATING, reviewMetaDetails.averageRating)
            returnIntent.putExtra(PackageDetailItineraryFragment.NUMBER_OF_RATING, reviewMetaDetails.totalRating)
            // If no target fragment is set, the safe call skips the report without any error.
            targetFragment?.onActivityResult(
                PackageDetailItineraryFragment.REQUEST_CODE,
                Activity.RESULT_OK, returnIntent)

            // reviewToUserPercent is indexed from 0 for one star to 4 for five stars. It needs at
            // least five entries, or these calls throw IndexOutOfBoundsException.
            bindStarProgress(fiveStarProgressBinding, reviewMetaDetails.reviewToUserPercent[4], 5)
            bindStarProgress(fourStarProgressBinding, reviewMetaDetails.reviewToUserPercent[3], 4)
            bindStarProgress(threeStarProgressBinding, reviewMetaDetails.reviewToUserPercent[2], 3)
            bindStarProgress(twoStarProgressBinding, reviewMetaDetails.reviewToUserPercent[1], 2)
            bindStarProgress(oneStarProgressBinding, reviewMetaDetails.reviewToUserPercent[0], 1)

            // The full tag list goes to both sections, and bindTags filters it by isPositiveTag.
            if (reviewMetaDetails.vRatingTagList != null && reviewMetaDetails.vRatingTagList!!.size > 0) {

                bindTags(alwaysLikeTagsBinding, true, reviewMetaDetails.vRatingTagList!!,
                    reviewMetaDetails.isShowTagCount)

                // The disliked section is shown only when the average rating is below the config
                // value. With a value of 4, an average of 3.5 shows it and 4.2 hides it.
                if (reviewMetaDetails.averageRating < MemCache.getFeatureConfig().minDisplayReviewCountForNegativeTags) {
                    bindTags(neverLikeTagsBinding, false, reviewMetaDetails.vRatingTagList!!,
                        reviewMetaDetails.isShowTagCount)
                } else {
                    neverLikeTagsBinding.root.visibility = View.GONE
                }
            } else {
                alwaysLikeTagsBinding.root.visibility = View.GONE
                neverLikeTagsBinding.root.visibility = View.GONE
            }
        } else {
            // The message falls back from responseMessage to errorMessage to rating_error. A null
            // status goes straight to rating_error.
            binding.errorText.visibility = View.VISIBLE
            binding.errorText.text = resultStatus?.responseMessage ?:
                    if (resultStatus != null) resultStatus.errorMessage ?: getString(R.string.rating_error) else
                        getString(R.string.rating_error)
        }
    }

    override fun startProgress() {
        binding.itineraryProgress.visibility = View.VISIBLE
    }

    // Used for both sections, whatever the first parameter is named. It sets the heading, clears
    // old chips, keeps only tags of the requested polarity, adds up to maxDisplayCounts chips,
    // then adds a "+N more" chip for the rest.
    fun bindTags(positiveTagBinding: SubRatingTagsBinding,
                 isPositive: Boolean,
                 vRatingTag: List<VRatingTag>,
                 showMoreTags: Boolean?) {
        positiveTagBinding.root.visibility = View.VISIBLE
        positiveTagBinding.tagTypeText.text = if (isPositive) positiveTagBinding.root.resources.getString(R.string.truly_liked) else positiveTagBinding.root.resources.getString(
            R.string.didnt_like)
        positiveTagBinding.tagLayout.removeAllViews()
        // Both bindings start inflated so they are non-null. Each loop pass replaces one of them,
        // so afterwards they hold the last chip added of each colour, and these are what the
        // more-tags listener receives.
        var feedbackTagBindings = FeedbackDisplayTagRedBinding.inflate(LayoutInflater.from(context), null, false)
        var feedbackPositiveTagBindings = FeedbackDisplayTagGreenBinding.inflate(LayoutInflater.from(context), null, false)
        val maxDisplayCounts = MemCache.getFeatureConfig().maxDisplayTagsToShow
        val factory = LayoutInflater.from(context)
        val finalTagList: MutableList<VRatingTag> = ArrayList()
        if (isPositive) {
            for (ratingTag in vRatingTag) {
                if (ratingTag.isPositiveTag) finalTagList.add(ratingTag)
            }
        } else {
            for (ratingTag in vRatingTag) {
                if (!ratingTag.isPositiveTag) finalTagList.add(ratingTag)
            }
        }
        // The section is hidden but the method keeps going. With zero tags the loop adds nothing
        // and no more chip is created.
        if (finalTagList.isEmpty()) {
            positiveTagBinding.root.visibility = View.GONE
        }
        // take throws IllegalArgumentException if maxDisplayCounts is negative.
        for (ratingTag in finalTagList.take(maxDisplayCounts)) {
            if (!isPositive) {
                feedbackTagBindings = FeedbackDisplayTagRedBinding.inflate(factory, null, false)
                // When showMoreTags is true the chip reads like "Clean bus - 12". A null or false
                // value shows only the tag text.
                feedbackTagBindings.textTag.text = ratingTag.tagText + if (showMoreTags == true) " - " +
                        ratingTag.taggedByUsers else ""
                // The tag id is stored as the chip view's tag.
                feedbackTagBindings.textTag.tag = ratingTag.tagId
                if (positiveTagBinding.tagLayout.indexOfChild(feedbackTagBindings.root) != -1) {
                    positiveTagBinding.tagLayout.removeView(feedbackTagBindings.root)
                }
                positiveTagBinding.tagLayout.addView(feedbackTagBindings.root)
            } else {
                feedbackPositiveTagBindings = FeedbackDisplayTagGreenBinding.inflate(factory, null, false)
                feedbackPositiveTagBindings.textTag.text = ratingTag.tagText + if (showMoreTags == true) " - " +
                        ratingTag.taggedByUsers else ""
                feedbackPositiveTagBindings.textTag.tag = ratingTag.tagId
                if (positiveTagBinding.tagLayout.indexOfChild(feedbackPositiveTagBindings.root) != -1) {
                    positiveTagBinding.tagLayout.removeView(feedbackPositiveTagBindings.root)
                }
                positiveTagBinding.tagLayout.addView(feedbackPositiveTagBindings.root)
            }
        }
        // With 7 tags and a limit of 5, the chip reads "+2 more". takeLast(2) stores exactly the
        // two tags that were not shown.
        if (finalTagList.size > maxDisplayCounts) {
            val moreButtonBinding = MoreTagsTextBinding.inflate(LayoutInflater.from(context), null, false)
            moreButtonBinding.moreTags.text = "+" + (finalTagList.size - maxDisplayCounts) + " " + moreButtonBinding.moreTags.resources.getString(R.string.more_text)
            positiveTagBinding.tagLayout.addView(moreButtonBinding.root)
            moreButtonBinding.root.tag = finalTagList.takeLast(finalTagList.size - maxDisplayCounts)
            // The listener gets the section binding, its polarity and the last inflated chip
            // bindings from the loop.
            moreButtonBinding.root.setOnClickListener(TagAndInterstitialClickListener(positiveTagBinding, isPositive, feedbackTagBindings, feedbackPositiveTagBindings))
        }
    }

    // ratePercent is used directly as the progress value, so the bar's maximum set in the layout
    // decides how full the bar looks.
    fun bindStarProgress(fiveStarProgressBinding: SubRatingProgressBinding, ratePercent: Int, ratingValue: Int) {
        fiveStarProgressBinding.textStar.text = ratingValue.toString()
        fiveStarProgressBinding.percentStar.text = "$ratePercent%"
        fiveStarProgressBinding.progressStar.progress = ratePercent
    }

}
