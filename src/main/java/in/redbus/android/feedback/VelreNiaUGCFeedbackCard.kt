/*
 * Renders a stored trip review inside an XML-inflated card. bindFeedbackCard asks the injected
 * presenter for the review of a uuid. The presenter answers through the Callback methods: it
 * toggles the progress view and delivers data or an error. The data path draws only the first
 * review detail. It shows a read-only rating, shows helpful and view counts only when they are
 * positive, and colours the sentiment tags by comparing the rating with a feature-config limit.
 * onFinishInflate must run before any callback, because binding is a lateinit bound to the
 * inflated children.
 */
package `in`.redbus.android.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.databinding.UgcFeedbackCardBinding
import `in`.redbus.android.feedback.presenter.UgcReviewCardPresenter
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import javax.inject.Inject

class VelreNiaUGCFeedbackCard : CardView, UgcReviewCardPresenter.Callback {

    constructor(context: Context) : super(context) {
        // Every constructor injects, so the presenter is set however the view is created.
        App.getAppComponent().inject(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        App.getAppComponent().inject(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        App.getAppComponent().inject(this)
    }

    @Inject lateinit var ugcReviewCardPresenter: UgcReviewCardPresenter
    private lateinit var binding: UgcFeedbackCardBinding
    /**
     * Stays 0 until a review detail has been rendered.
     */
    internal var ratingCount = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind(this) attaches to the children already inflated from XML under this view, not to a
        // new layout.
        binding = UgcFeedbackCardBinding.bind(this)
    }

    fun bindFeedbackCard(uuid: String) {
        // Results come back asynchronously through reviewCardData or reviewCardError on this card.
        ugcReviewCardPresenter.getReviewCardForUUID(uuid, this)
    }

    override fun getUgcContext(): Context {
        return context
    }

    override fun reviewCardData(ugcReviewCardResponse: UgcReviewCardResponse) {
        // With no details, the method returns without touching any view.
        if (ugcReviewCardResponse?.reviewdetails.isNullOrEmpty())
            return
        binding.ugcReviewContainer.visible()

        ugcReviewCardResponse.reviewdetails.firstOrNull()?.let { reviewDetail ->
            binding.ratingView.size = binding.ratingView.SIZE_MEDIUM_SMALL
            // Disabling the rating view makes it display-only.
            binding.ratingView.isEnabled = false
            binding.ratingView.rating = reviewDetail.rating.toFloat()
            ratingCount = reviewDetail.rating

            if (reviewDetail.helpfulcount > 0) {
                binding.helpedImage.visible()
                binding.helpedText.visible()
                binding.helpedText.text = this.resources.getString(
                    R.string.people_helped,
                    reviewDetail.helpfulcount.toString()
                )
            } else {
                binding.helpedImage.gone()
                binding.helpedText.gone()
                // The gap before the views item is hidden together with the helped item.
                binding.upvoteViewGap.gone()
            }

            if (reviewDetail.viewcount > 0) {
                binding.viewsImage.visible()
                binding.viewsText.visible()
                binding.viewsText.text =
                    this.resources.getString(R.string.views_count, reviewDetail.viewcount.toString())
            } else {
                binding.viewsImage.gone()
                binding.viewsText.gone()
            }
            binding.reviewText.visibility = View.GONE
            binding.upvoteViewSpace.visibility = View.GONE

            if (reviewDetail.tags.isNullOrEmpty()) {
                binding.sentimentContainer.gone()
            } else {
                binding.sentimentContainer.visible()
                val maxNegativeRating = MemCache.getFeatureConfig().feedbackMaxNegativeRatingLimit
                // A rating strictly above the limit counts as liked. For example, with a limit of
                // 3, a rating of 4 shows the liked text in green and a rating of 3 shows the
                // disliked text in red.
                if (reviewDetail.rating > maxNegativeRating) {
                    binding.sentimentText.text = this.resources.getString(R.string.you_liked_msg)
                    binding.sentimentTags.setTextColor(ContextCompat.getColor(context,R.color.track_green_dark))
                }
                else {
                    binding.sentimentText.text = this.resources.getString(R.string.you_didnt_like_msg)
                    binding.sentimentTags.setTextColor(ContextCompat.getColor(context,R.color.ratings_red))
                }
                val builder = java.lang.StringBuilder()
                // For example, tags Clean and Punctual build "Clean, Punctual, " and trimming
                // gives "Clean, Punctual". The list is non-empty here, so at least one separator
                // is there to remove.
                for (tag in reviewDetail.tags) {
                    builder.append(tag).append(", ")
                }
                // Drop the trailing separator
                binding.sentimentTags.text =
                    builder.substring(0, builder.length - ", ".length)
            }
        }
    }

    override fun reviewCardError(cause: String?) {
        // An error hides the whole review container rather than showing a message.
        binding.ugcReviewContainer.gone()
    }

    override fun stopInteraction(status: Boolean) {

    }

    override fun showProgressBar() {
        binding.ugcReviewProgress.visible()
    }

    override fun hideProgressBar() {
        binding.ugcReviewProgress.gone()
    }

    override fun showSnackMessage(resId: Int) {

    }

    override fun showSnackMessage(msg: String?) {

    }

    override fun hideSnackMessage() {

    }

    /**
     * Returns the rating of the first review detail last rendered, or 0 if none has been.
     */
    fun getRatingCount(): Int {
        return ratingCount
    }
}
