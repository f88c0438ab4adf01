/*
 * Shows one offer. Its fields are filled at once from the item passed in, and then the presenter
 * is asked for fresh details by offer id, using the signed-in or signed-out call. The presenter
 * answers through the View methods: details, errors, the milestone reward, and the referral code
 * with its share text. The reward and referral views appear only when those methods run. Presenter
 * resources are released when the view is destroyed.
 */
package `in`.redbus.greenride.home.offers.offeritem

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.L
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.Milestone
import `in`.redbus.greenride.models.RpoolOfferItem
import `in`.redbus.greenride.utils.navigateToOffersMilestoneActivity

/**
 * One rides offer: code, description and detail lines as the details call returns them, the ride-count
 * milestone of a milestone offer, and the user's referral code of a referral offer. Inside the offers
 * sheet, the close button dismisses the sheet through DismissClickListner.
 */
class RpoolOfferFragment : Fragment(), RpoolOfferFragmentContract.View {

    /**
     * Set only by getInstance and not stored in the arguments; when it is null, the close button
     * falls back to a parent fragment that implements DismissClickListner.
     */
    private var dismissClickListner: DismissClickListner? = null
    /**
     * Created in onViewCreated; onDestroyView checks isInitialized in case onViewCreated never
     * ran.
     */
    private lateinit var presenter: RpoolOfferFragmentContract.Presenter
    private var offerItem: RpoolOfferItem? = null

    companion object {
        private const val OFFER_ITEM = "OFFER_ITEM"
        private const val IS_FULL_SCREEN = "IS_FULL_SCREEN"

        /**
         * With isFullScreen left false, the close button shows.
         */
        fun getInstance(offer: RpoolOfferItem?, dismissClickListner: DismissClickListner?, isFullScreen: Boolean = false): RpoolOfferFragment =
            RpoolOfferFragment().apply {
                this.dismissClickListner = dismissClickListner
                arguments = Bundle().apply {
                    putParcelable(OFFER_ITEM, offer)
                    putBoolean(IS_FULL_SCREEN, isFullScreen)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_rpool_offer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offerItem = arguments?.getParcelable(OFFER_ITEM)
        val closeButton = view.findViewById<Button>(R.id.btn_close)
        // A full-screen page hides the close button; an offer sheet keeps it.
        closeButton.visibility = if (arguments?.getBoolean(IS_FULL_SCREEN) == true) View.GONE else View.VISIBLE
        closeButton.setOnClickListener {
            (dismissClickListner ?: parentFragment as? DismissClickListner)?.onDismiss()
        }
        // The item from the arguments shows before any network reply, so the page isn't blank
        // while loading.
        offerItem?.let { showOfferDetails(it) }
        presenter = RpoolOfferPresenter(this)
        // Without an item or an offer id, no request is made, though the presenter is still
        // created.
        val offerId = offerItem?.offerId ?: return
        if (AuthUtils.isUserSignedIn()) presenter.getOfferDetails(offerId) else presenter.getOfferRideForNonSignedUser(offerId)
    }

    override fun onDestroyView() {
        if (this::presenter.isInitialized) presenter.clearResources()
        super.onDestroyView()
    }

    /**
     * view?. makes calls that arrive after the view is gone do nothing; hideProgress works the
     * same way.
     */
    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    override fun showOfferDetails(offerItem: RpoolOfferItem) {
        // Does nothing if the view no longer exists.
        val root = view ?: return
        root.findViewById<TextView>(R.id.txt_offer_title).text = offerItem.offerCode
        root.findViewById<TextView>(R.id.txt_offer_subtitle).text = offerItem.description
        val details = root.findViewById<RecyclerView>(R.id.offers_long_description)
        details.layoutManager = LinearLayoutManager(requireContext())
        // A null detail list gives an empty adapter.
        details.adapter = RpoolOfferDetailAdapter(offerItem.detailedDescription.orEmpty())
    }

    override fun unableTogetOfferDetails() {
        L.showToastAlways(context, getString(R.string.rpool_generic_error))
    }

    override fun showRewardView(milestone: Milestone) {
        val reward = view?.findViewById<TextView>(R.id.txt_reward) ?: return
        reward.visibility = View.VISIBLE
        reward.text = milestone.description
        // Passes a copy of the item with this milestone set, so the milestone screen gets the
        // milestone being shown.
        reward.setOnClickListener { offerItem?.let { navigateToOffersMilestoneActivity(requireContext(), it.copy(offerMilestone = milestone)) } }
    }

    /**
     * Referral loading uses the same progress bar as offer loading.
     */
    override fun showReferralProgress() = showProgress()

    override fun hideReferralProgress() = hideProgress()

    override fun showRefferalView(referralCode: String, shareContent: String) {
        val referral = view?.findViewById<TextView>(R.id.txt_referral_code) ?: return
        referral.visibility = View.VISIBLE
        referral.text = referralCode
        referral.setOnClickListener {
            // Opens the system share chooser with the share text as plain text and no chooser
            // title.
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareContent), null))
        }
    }

    override fun hideReferralView() {
        view?.findViewById<TextView>(R.id.txt_referral_code)?.visibility = View.GONE
    }
}
