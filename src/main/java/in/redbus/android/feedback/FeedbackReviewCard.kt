/*
 * Builds a card that takes a typed review and passes the text to a ReviewSubmit callback when
 * submit is tapped. If the field is empty, it shows an error on the input instead. The companion
 * onSubmitClicked runs the same check for taps forwarded from elsewhere. The layout is inflated
 * without a parent, so callers display getCard() rather than the card itself.
 */
package `in`.redbus.android.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import `in`.redbus.android.R
import `in`.redbus.android.databinding.FeedbackReviewCardBinding

class FeedbackReviewCard(
    context: Context,
    callback: ReviewSubmit,
    reviewMessage: String,
) : CardView(context) {

    interface ReviewSubmit {
        fun onReviewSubmit(review: String)
    }

    companion object {
        /**
         * The submit tap as ClickDispatcher forwards it (ActionOnSubmitClicked); the same check as
         * the button's own listener below.
         */
        fun onSubmitClicked(card: FeedbackReviewCard, context: Context) {
            // The companion can read the private binding because it is nested in the same class.
            if (card.binding.etReviewText.text.toString().isNotEmpty()) {
                card.callback.onReviewSubmit(card.binding.etReviewText.text.toString())
            } else card.binding.etReviewText.error =
                context.getString(R.string.feedback_review_empty_error)
        }
    }

    var callback: ReviewSubmit
    var reviewMessage: String
    /**
     * This initializer must stay above the init block, because properties and init run in
     * declaration order and init uses binding.
     */
    private val binding = FeedbackReviewCardBinding.inflate(LayoutInflater.from(context))

    fun getCard(): View {
        return binding.root
    }

    init {
        this.callback = callback
        this.reviewMessage = reviewMessage

        // An empty message keeps the label text defined in the layout.
        if (this.reviewMessage.isNotEmpty()) {
            binding.tvReviewLabel.text = reviewMessage
        }
        binding.btnReviewSubmit.setOnClickListener {
            if (binding.etReviewText.text.toString().isNotEmpty()) {
                this.callback.onReviewSubmit(binding.etReviewText.text.toString())
            } else binding.etReviewText.error =
                context.getString(R.string.feedback_review_empty_error)
        }
    }
}
