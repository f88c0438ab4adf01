package `in`.redbus.android.feedback.storage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import `in`.redbus.android.databinding.FragmentThankYouReferEarnBinding
import `in`.redbus.android.navigate.Navigator

/**
 * Refer-and-earn card of the feedback thank-you page: shows [referralMessage] and opens refer and
 * earn from "refer now". As with FeedbackReviewCard, callers add getCard(), not this card.
 */
class FeedbackReferNEarn(context: Context, referralMessage: String) : CardView(context) {

    private val binding = FragmentThankYouReferEarnBinding.inflate(LayoutInflater.from(context))

    fun getCard(): View {
        return binding.root
    }

    init {
        binding.tvReferMessage.text = referralMessage
        binding.tvReferNow.setOnClickListener {
            Navigator.navigateToReferAndEarn(context)
        }
    }
}
