/*
 * Shows a bus service's ratings and reviews: a header with punctuality, staff and cleanliness
 * scores plus the overall rating, an optional image strip, sentiment filter buttons, tag
 * checkboxes and a review list. onCreateView inflates the binding and builds the DI component that
 * injects the presenter, and onActivityCreated then asks the presenter for ratings. The remaining
 * contract overrides are the view side, and each writes straight into the binding. Clicks on the
 * sentiment buttons go to presenter.filterSentiment, and addFilteredItems either updates the
 * current list or builds a new one. The presenter is cleared in onDestroyView, and the binding is
 * released later in onDestroy.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorralin.core.utils.AppUtils
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.ratingsclassification.FallbackRatingsAdapter
import `in`.redbus.android.busBooking.ratingsclassification.RatingsClassificationAdapter
import `in`.redbus.android.data.objects.MMRUserResponse
import `in`.redbus.android.data.objects.RatingsClassification.Review
import `in`.redbus.android.data.objects.capi_mmr.mmrforroute.IndividualBusReview
import `in`.redbus.android.databinding.CheckboxReviewTagBinding
import `in`.redbus.android.databinding.FragmentReviewClassificationBinding
import `in`.redbus.android.di.RatingsClassification.RatingsClassificationComponent
import `in`.redbus.android.di.RatingsClassification.RatingsClassificationModule
import `in`.redbus.android.mmreviews.adapter.ImageStripsAdapter
import `in`.redbus.android.mvp.interfaces.RatingsClassificationContract
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Utils
import javax.inject.Inject

class ReviewsClassificationTabFragment() : Fragment(), RatingsClassificationContract.RatingsClassificationView,
    ImageStripsAdapter.UserImageClickListener,View.OnClickListener{

    // The values travel in the arguments, so a copy the system recreates loads the same bus.
    constructor(
        operatorId: Int, busTypeid: Long, routeId: Int, serviceName: String, mmrUserResponse: MMRUserResponse?
    ) : this() {
        arguments = bundleOf("operatorId" to operatorId, "busTypeid" to busTypeid, "routeId" to routeId,
            "serviceName" to serviceName, "mmrUserResponse" to mmrUserResponse)
    }

    /**
     * These getters read the arguments on every access, and requireArguments throws if the
     * fragment was created without them.
     */
    private val operatorId: Int get() = requireArguments().getInt("operatorId")
    private val busTypeid: Long get() = requireArguments().getLong("busTypeid")
    private val routeId: Int get() = requireArguments().getInt("routeId")
    /**
     * An absent name reads as an empty string rather than null.
     */
    private val serviceName: String get() = requireArguments().getString("serviceName", "")
    private val mmrUserResponse: MMRUserResponse? get() = requireArguments().getParcelable("mmrUserResponse")

    lateinit var component: RatingsClassificationComponent
    /**
     * Every use below dereferences this with !!, so a view callback arriving after onDestroy
     * throws.
     */
    private var binding: FragmentReviewClassificationBinding? = null

    @Inject
    lateinit var presenter: RatingsClassificationContract.RatingsClassificationPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentReviewClassificationBinding.inflate(layoutInflater, container, false)
        // The component and the injection must run before onActivityCreated, because that is the
        // first place the presenter is used.
        component = App.getAppComponent().plus(RatingsClassificationModule(this))
        component.inject(this)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.getRatings(operatorId, busTypeid, routeId, AppUtils.appCountryISO)
    }

    /**
     * This throws if the fragment is not attached to an activity.
     */
    override fun getFragmentActivityContext(): Context = activity!!

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.clearResources()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun addCategories(categories: List<String>) {
        binding!!.reviewtags.visibility = View.VISIBLE
        // Clearing first means a repeated call replaces the tags instead of adding a second copy.
        binding!!.reviewtags.removeAllViews()
        val mInflater = LayoutInflater.from(context)
        // All tag checkboxes share this single listener instance.
        val onCheckedChangeListener = ReviewWordCloudListener(this)
        categories.forEachIndexed { _, s ->
            val w = CheckboxReviewTagBinding.inflate(mInflater)
            w.chkBoxTag.text = s
            w.chkBoxTag.setOnCheckedChangeListener(onCheckedChangeListener)
            binding!!.reviewtags.addView(w.root)
        }
    }

    override fun getCurrentSentiment(): String {
        // Positive is checked first, so if both are checked it wins, and with neither checked the
        // result is an empty string.
        return if (binding!!.positivereview.isChecked) getString(R.string.positive) else if (binding!!.negativereview.isChecked) getString(
            R.string.negative
        ) else ""
    }

    override fun hideCategories() {
        binding!!.reviewtags.visibility = View.GONE
    }

    override fun addReviews(reviews: ArrayList<Review>) {
        binding!!.reviewslabel.visibility = View.VISIBLE
        binding!!.category.visibility = View.VISIBLE
        // The click listeners are set again each time this runs, and a new adapter replaces any
        // existing one.
        binding!!.allreview.setOnClickListener(this)
        binding!!.negativereview.setOnClickListener(this)
        binding!!.positivereview.setOnClickListener(this)
        binding!!.reviewsList.adapter = RatingsClassificationAdapter(reviews)
        setupReviewsList()

    }

    fun setupReviewsList() {
        binding!!.reviewsList.visibility = View.VISIBLE
        binding!!.reviewsList.layoutManager = LinearLayoutManager(context)
        // The divider is added only when the list has none, because setupReviewsList also runs
        // from showFallbackReviews and repeated calls would stack dividers.
        if (binding!!.reviewsList.itemDecorationCount == 0) binding!!.reviewsList.addItemDecoration(
            DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL
            )
        )
        binding!!.reviewsList.isNestedScrollingEnabled = false
    }

    override fun addFilteredItems(reviews: ArrayList<Review>) {
        // The existing adapter is reused only when it is a RatingsClassificationAdapter. With no
        // adapter, or a FallbackRatingsAdapter from showFallbackReviews, this falls through to
        // addReviews and builds a fresh one.
        if (null != binding!!.reviewsList.adapter && binding!!.reviewsList.adapter is RatingsClassificationAdapter) (binding!!.reviewsList.adapter as RatingsClassificationAdapter?)!!.addFilteredItems(reviews) else addReviews(reviews)
    }

    override fun showEmptyScreen() {
        binding!!.noReviews.visibility = View.VISIBLE
    }

    override fun showProgress() {
        // INVISIBLE keeps the list's space in the layout while the progress indicator shows.
        binding!!.reviewsList.visibility = View.INVISIBLE
        binding!!.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding!!.reviewsList.visibility = View.VISIBLE
        binding!!.progress.visibility = View.GONE
    }

    override fun showFallbackReviews(reviews: ArrayList<IndividualBusReview>) {
        val adapter = FallbackRatingsAdapter(reviews)
        binding!!.reviewsList.adapter = adapter
        setupReviewsList()
    }


    override fun setPunctualityData(puncRating: Float) {
        // The rating is scaled by 20 before it goes to the progress view, so a rating of 4.5 sets
        // a progress of 90. The text shows the raw float, such as "4.5".
        binding!!.ratingsAndReviewsHeader.punctProgress.setProgressWithAnimation(puncRating * 20)
        binding!!.ratingsAndReviewsHeader.punctRating.text = "$puncRating"
        ActivityDetailsUtils.setTextFromResource(R.string.punctuality,binding!!.ratingsAndReviewsHeader.punctuality)
        binding!!.ratingsAndReviewsHeader.punctProgress.setColor(
            ContextCompat.getColor(
                activity!!, Utils.getColorForRating(puncRating.toDouble())
            )
        )
    }

    /**
     * The same width is applied to both the background bar and the progress bar of all three
     * category indicators.
     */
    override fun setProgressBarWidth(width: Float) {
        binding!!.ratingsAndReviewsHeader.run {
            staffProgress.setBackgroundProgressBarWidth(width)
            punctProgress.setBackgroundProgressBarWidth(width)
            cleanlinessProgress.setBackgroundProgressBarWidth(width)
            staffProgress.setProgressBarWidth(width)
            punctProgress.setProgressBarWidth(width)
            cleanlinessProgress.setProgressBarWidth(width)
        }
    }

    override fun setStaffData(staffRating: Float) {

        // This uses the same ×20 scaling and rating-based colour as punctuality, but sets the
        // label from the context string directly.
        binding!!.ratingsAndReviewsHeader.staffProgress.setProgressWithAnimation(20 * staffRating)
        binding!!.ratingsAndReviewsHeader.staffRating.text = "$staffRating"
        binding!!.ratingsAndReviewsHeader.staffText.text = context?.getString(R.string.staff)
        binding!!.ratingsAndReviewsHeader.staffProgress.setColor(ContextCompat.getColor(activity!!, Utils.getColorForRating(staffRating.toDouble())))
    }

    override fun setCleanlinessData(cleanRating: Float) {
        binding!!.ratingsAndReviewsHeader.run {
            cleanlinessProgress.setProgressWithAnimation(20 * cleanRating)
            cleanlinessRating.text = "$cleanRating"
            ActivityDetailsUtils.setTextFromResource(R.string.Cleanliness,cleanliness)
            cleanlinessProgress.setColor(ContextCompat.getColor(activity!!, Utils.getColorForRating(cleanRating.toDouble())))
        }
    }

    override fun setServiceNameAndRatings(rating: String) {
        binding!!.ratingsAndReviewsHeader.run {
            serviceName.text = this@ReviewsClassificationTabFragment.serviceName
            serviceOverallRating.text = rating
            // The rating string is parsed to a float to pick the colour, so a non-numeric value
            // throws NumberFormatException here.
            serviceOverallRating.setBackgroundColor(ContextCompat.getColor(activity!!, Utils.getColorForRating(rating.toFloat().toDouble())))
        }
    }

    override fun addImageStripIfAvail() {
        // The strip is set up only when the response has a non-empty image list, otherwise it
        // keeps the visibility the layout gives it.
        mmrUserResponse?.imageData?.takeIf { it.isNotEmpty() }?.let {
            binding!!.ratingsAndReviewsHeader.imageStrip.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding!!.ratingsAndReviewsHeader.imageStrip.adapter = ImageStripsAdapter(mmrUserResponse, this)
            binding!!.ratingsAndReviewsHeader.imageStrip.visibility = View.VISIBLE
        }
    }
    override fun onUserImageClick(position: Int) {
        // The tapped position is passed through with the whole response, so the detail screen can
        // open at that image.
        Navigator.navigateToImageDetailActivity(context, mmrUserResponse, serviceName, position)
    }
    override fun onStart() {
        super.onStart()
        // The event is sent on every onStart, so returning to this fragment sends it again.
        RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendRatingsReviewWordCloudOpenEvent()
    }

    override fun onClick(v: View?) {
        // The all-reviews button, or any other id, maps to an empty string. That is the same value
        // getCurrentSentiment returns when neither sentiment is checked.
        val current=when (v?.id) {
            R.id.positivereview -> getString(R.string.positive)
            R.id.negativereview -> getString(R.string.negative)
            else -> ""
        }
        presenter.filterSentiment(current)
    }
}
