/*
 * Shows a compact summary of a user's review counts as a card, fetched by UUID through the
 * injected presenter. getReviewCard starts the request, and the presenter answers through the
 * Callback methods, where reviewCardData reveals the content container. Once that container is
 * visible, later getReviewCard calls skip the request. The binding exists only after
 * onFinishInflate, so getReviewCard and the callbacks need inflation to be finished.
 */
package `in`.redbus.android.feedback

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.databinding.UgcUserReviewTyCardBinding
import `in`.redbus.android.feedback.presenter.UgcReviewCardPresenter
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import javax.inject.Inject

class UGCReviewTYCard : CardView, UgcReviewCardPresenter.Callback {
    private lateinit var binding: UgcUserReviewTyCardBinding

    @Inject
    lateinit var ugcReviewCardPresenter: UgcReviewCardPresenter

    /**
     * Runs after the superclass constructor in each constructor path, so injection happens however
     * the card is created.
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

    /**
     * Returns this card so the caller can use it straight away, for example to add it to a parent.
     * A visible content container means data has already arrived, so no second request is made;
     * otherwise the presenter is asked by uuid, with this card as the callback.
     */
    fun getReviewCard(uuid: String): UGCReviewTYCard {
        if (binding.ugcReviewContainer.visibility == VISIBLE) {
            return this@UGCReviewTYCard
        }

        ugcReviewCardPresenter.getReviewCardByUUID(uuid, this)

        return this@UGCReviewTYCard
    }

    override fun getUgcContext(): Context {
        return context
    }

    override fun showProgressBar() {
        binding.ugcReviewProgress.visible()
    }

    override fun hideProgressBar() {
        binding.ugcReviewProgress.gone()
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
     * Revealing the container also makes later getReviewCard calls return early. Each text is set
     * only when its count is above zero; for example helpfulcount 0 hides the helped row and
     * leaves its text unset.
     */
    override fun reviewCardData(ugcReviewCardResponse: UgcReviewCardResponse) {
        binding.ugcReviewContainer.visible()

        if (ugcReviewCardResponse.reviewscount > 0) {
            binding.reviewsWrittenContainer.visible()
            binding.reviewsWrittenText.text = resources.getString(
                R.string.reviews_written,
                ugcReviewCardResponse.reviewscount.toString()
            )
        } else {
            binding.reviewsWrittenContainer.gone()
        }

        if (ugcReviewCardResponse.ratingscount > 0) {
            binding.ratingsGivenContainer.visible()
            binding.ratingsGivenText.text = resources.getString(
                R.string.ratings_given,
                ugcReviewCardResponse.ratingscount.toString()
            )
        } else {
            binding.ratingsGivenContainer.gone()
        }

        if (ugcReviewCardResponse.helpfulcount > 0) {
            binding.peopleHelpedContainer.visible()
            binding.peopleHelpedText.text = resources.getString(
                R.string.people_helped,
                ugcReviewCardResponse.helpfulcount.toString()
            )
        } else {
            binding.peopleHelpedContainer.gone()
        }

        if (ugcReviewCardResponse.viewscount > 0) {
            binding.viewedContainer.visible()
            binding.viewedText.text =
                resources.getString(R.string.viewed, ugcReviewCardResponse.viewscount.toString())
        } else {
            binding.viewedContainer.gone()
        }
    }

    /**
     * Errors are ignored and the container keeps its current visibility, so while it stays hidden
     * a later getReviewCard call requests again.
     */
    override fun reviewCardError(cause: String?) {
    }

    /**
     * The binding looks up child views by id, so it can be created only once inflation has added
     * them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = UgcUserReviewTyCardBinding.bind(this)
    }
}
