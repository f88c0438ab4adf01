/*
 * Shows a bottom sheet whose content depends on a title passed in through the fragment arguments:
 * a feedback prompt, a store rating prompt, or the layout unchanged. newInstance stores the title,
 * onCreate reads it back, onCreateView inflates the binding, and onViewCreated fills the texts and
 * sets the button listeners. The two buttons get listeners built with this fragment and a button
 * index, 0 for rate-now and 1 for rate-later.
 */
package `in`.redbus.android.view.ratingsAndFeedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.databinding.FeedbackRatingViewBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

import kotlin.jvm.JvmStatic

class FeedbackFlow: BottomSheetDialogFragment() {
    lateinit var title:String
    lateinit var binding: FeedbackRatingViewBinding
    companion object {
        @JvmStatic
        fun newInstance(title: String): FeedbackFlow {
            val fragment = FeedbackFlow()
            val args = Bundle()
            args.putString("title", title)
            fragment.arguments= args
            return fragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key turns into the text "null", which matches no branch below; with no
            // arguments at all, the title stays unset.
            title = it.getString("title").toString()

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is not attached to the container here because the returned root becomes the
        // sheet's content.
        binding = FeedbackRatingViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent only for the exact, case-sensitive "VelreNia" title, before the view is filled in.
        if(title == "VelreNia"){
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent("Native Popup Displayed","NA")
        }
        // Any title other than "FeedBack" or "VelreNia" leaves the inflated layout as it is, with
        // no click listeners.
        if (title == "FeedBack") {
            // The rating image is hidden for plain feedback; showRatingPrompt makes it visible
            // again.
            binding.imageRatings.gone()
            binding.textTitle.text = getString(R.string.feedback_title)
            binding.textMsg.text = getString(R.string.feedback_text)
            binding.btnRateNow.text = getString(R.string.feedback_action_1)
            binding.btnRateLater.text = getString(R.string.feedback_action_2)
            binding.btnRateNow.setOnClickListener(FeedbackButtonListener(this@FeedbackFlow, 0))
            binding.btnRateLater.setOnClickListener(FeedbackButtonListener(this@FeedbackFlow, 1))
        } else if (title == "VelreNia") {
            showRatingPrompt(
                0,
                getString(R.string.play_store_rating_title)
            )
        }
    }

    /**
     * The userChoice value goes unchanged to both listeners, and the last argument tells the
     * buttons apart.
     */
    fun showRatingPrompt(userChoice: Int, headerString: String?) {
        binding.textTitle.text = headerString
        binding.imageRatings.visible()
        binding.textMsg.text = getString(R.string.new_ratings_msg)
        binding.btnRateNow.text = getString(R.string.rate_now)
        binding.btnRateLater.text = getString(R.string.do_it_later)
        binding.btnRateNow.setOnClickListener(RatingButtonListener(
            this@FeedbackFlow,
            userChoice,
            0
        ))
        binding.btnRateLater.setOnClickListener(RatingButtonListener(
            this@FeedbackFlow,
            userChoice,
            1
        ))
    }

}
