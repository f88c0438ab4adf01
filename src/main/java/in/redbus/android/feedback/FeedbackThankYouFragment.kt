/*
 * Builds the thank-you page shown after feedback by appending cards to the inflated root layout.
 * onAttach copies flags and text out of the fragment arguments, and onViewCreated uses them, along
 * with the country, feature config and sign-in state, to choose which cards to add. Review text
 * submitted from the review card is passed straight on to the callback given in the constructor.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package `in`.redbus.android.feedback

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.databinding.FragmentThankyouPageBinding
import `in`.redbus.android.feedback.storage.FeedbackReferNEarn
import `in`.redbus.android.util.AuthUtils

@StabilityInferred(parameters = 0)
class FeedbackThankYouFragment(val callback: FeedbackInterface) : Fragment(),
    FeedbackReviewCard.ReviewSubmit {

    interface FeedbackInterface {
        fun onReviewSubmit(review: String)
    }

    /**
     * Filled from arguments in onAttach. A missing key leaves these fields at their defaults:
     * false for the flags and "" for the strings.
     */
    var isReviewEnabled = false
    var isShareBtnEnabled = false
    private var binding: FragmentThankyouPageBinding? = null
    var reviewMessage = ""
    var orderItemUUID = ""

    fun FeedbackThankYouFragment() {}

    /**
     * Arguments must be set before the fragment attaches, because they are read only here and
     * never re-read.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            isReviewEnabled = it.getBoolean("is_review_enabled")
        }
        arguments?.let {
            isShareBtnEnabled = it.getBoolean("is_share_btn_enabled")
        }
        arguments?.let {
            // getString returns null for an absent key, so the let keeps the existing "" instead
            // of storing null.
            it.getString("review_message")?.let { message -> reviewMessage = message }
        }
        arguments?.let {
            it.getString("OrderItemUUID")?.let { uuid -> orderItemUUID = uuid }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is non-null from here until onDestroyView clears it. The binding!! calls below
        // rely on that.
        binding = FragmentThankyouPageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Clearing the binding once the view is gone keeps no view objects referenced past the view
     * lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Invoked by the FeedbackReviewCard added in onViewCreated, which receives this fragment as
     * its listener.
     */
    override fun onReviewSubmit(review: String) {
        callback.onReviewSubmit(review)
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // The review card is added only when the country ISO is exactly "IND" and reviews are
        // enabled.
        if (AppUtils.getAppCountryISO().equals("IND") && isReviewEnabled) {
            binding!!.run {
                root.addView(FeedbackReviewCard(context, this@FeedbackThankYouFragment, reviewMessage).getCard())
            }
        }
        // Because this branch requires !isReviewEnabled, it can never run together with the review
        // card above. For example, flag false, UUID "abc" and the config on gives the UGC card
        // only.
        if (MemCache.getFeatureConfig().isUgcReviewCardEnabled() && !isReviewEnabled && !TextUtils.isEmpty(orderItemUUID)) {
            val ugcReviewCard = LayoutInflater.from(context)
                .inflate(R.layout.ugc_user_review_ty_card, null) as UGCReviewTYCard
            binding!!.root.addView(ugcReviewCard.getReviewCard(orderItemUUID))
        }
        // The spacer is added whenever the user is signed in and sharing is enabled, even if the
        // refer-and-earn card that follows is turned off.
        if (AuthUtils.isUserSignedIn() && isShareBtnEnabled) {
            val verticlespace_view =
                LayoutInflater.from(context).inflate(R.layout.verticle_empty_space, null)
            binding!!.root.addView(verticlespace_view)
            if (MemCache.getFeatureConfig().getIsReferNEarnEnabled()) {
                binding!!.root.addView(
                    FeedbackReferNEarn(
                        context,
                        getString(R.string.referral_message)
                    ).getCard()
                )
            }
        }
    }
}
