/*
 * Shows a user's review profile as a card view, filled from a UgcReviewCardResponse delivered
 * through the injected presenter's Callback methods. reviewCardData fills four count rows and a
 * horizontal list of review details. The view binding is attached only in onFinishInflate, so any
 * callback that touches binding must arrive after inflation has finished. An error callback hides
 * the whole card, and the snack and interaction callbacks do nothing.
 */
package `in`.redbus.android.feedback

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import `in`.dortarix.mobility.common.ViewClickListener
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.databinding.UgcUserReviewProfileCardBinding
import `in`.redbus.android.feedback.presenter.UgcReviewCardPresenter
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import javax.inject.Inject

class UGCReviewProfileCard : ConstraintLayout,
    UgcReviewCardPresenter.Callback {
    /**
     * Assigned only in onFinishInflate; reading it before then throws
     * UninitializedPropertyAccessException, which limits when the presenter callbacks may run.
     */
    private lateinit var binding: UgcUserReviewProfileCardBinding

    @Inject
    lateinit var ugcReviewCardPresenter: UgcReviewCardPresenter

    /**
     * Runs in every constructor path after the superclass constructor, so the presenter is
     * injected however the view is created, including inflation from XML.
     */
    init {
        App.getAppComponent().inject(this)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getUgcContext(): Context {
        return context
    }

    override fun showProgressBar() {
        binding.progressBar.visible()
    }

    override fun hideProgressBar() {
        binding.progressBar.gone()
    }

    override fun showSnackMessage(msg: String?) {
    }

    override fun showSnackMessage(resId: Int) {

    }

    override fun hideSnackMessage() {

    }

    override fun stopInteraction(status: Boolean) {

    }

    /**
     * Makes the card itself visible first, since reviewCardError may have hidden it earlier. Each
     * count text is filled even when its row is then hidden.
     */
    override fun reviewCardData(ugcReviewCardResponse: UgcReviewCardResponse) {
        this.visible()
        binding.ugcReviewCard.visible()
        binding.reviewsWrittenText.text = resources.getString(
            R.string.reviews_count,
            ugcReviewCardResponse.reviewscount.toString()
        )
        binding.ratingsGivenText.text = resources.getString(
            R.string.ratings_count,
            ugcReviewCardResponse.ratingscount.toString()
        )
        binding.peopleHelpedText.text = resources.getString(
            R.string.helped_count,
            ugcReviewCardResponse.helpfulcount.toString()
        )
        binding.viewedText.text =
            resources.getString(R.string.viewed_count, ugcReviewCardResponse.viewscount.toString())

        // A count of zero hides its row, and the four checks are independent; for example
        // reviewscount 3 and ratingscount 0 shows the reviews row and hides the ratings row.
        if (ugcReviewCardResponse.reviewscount > 0) {
            binding.reviewsWrittenContainer.visible()
        } else {
            binding.reviewsWrittenContainer.gone()
        }

        if (ugcReviewCardResponse.ratingscount > 0) {
            binding.ratingsGivenContainer.visible()
        } else {
            binding.ratingsGivenContainer.gone()
        }

        if (ugcReviewCardResponse.helpfulcount > 0) {
            binding.peopleHelpedContainer.visible()
        } else {
            binding.peopleHelpedContainer.gone()
        }

        if (ugcReviewCardResponse.viewscount > 0) {
            binding.viewedContainer.visible()
        } else {
            binding.viewedContainer.gone()
        }

        // The review list and the view-all link are set up only when there is at least one review.
        // A new adapter is built on each call, so later data replaces the list shown before.
        if (ugcReviewCardResponse.reviewscount > 0) {
            binding.viewAllText.visible()
            binding.reviewsWrittenRecycler.visible()
            binding.reviewsWrittenRecycler.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.reviewsWrittenRecycler.adapter = ReviewProfileCardAdapter(
                ugcReviewCardResponse.reviewdetails, false)

            binding.viewAllText.setOnClickListener(ViewClickListener(6))
        }
    }

    /**
     * Hides the whole card instead of showing a message; the cause is not used.
     */
    override fun reviewCardError(cause: String?) {
        this.gone()
    }

    /**
     * bind looks up the card's child views by id, so it works only once inflation has added them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = UgcUserReviewProfileCardBinding.bind(this)
    }

}
