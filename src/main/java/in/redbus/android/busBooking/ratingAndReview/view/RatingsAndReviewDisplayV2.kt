/*
 * Shows a route's rating summary and its paged reviews in a list, or a plain text message when the
 * summary is missing or has no rating. The arguments bundle supplies the summary, route id,
 * operator name, error text, screen width and ferry flag. onAttach builds the presenter, which
 * must exist before onViewCreated starts the first load at offset 0. The presenter answers through
 * reviewResult, which appends each page to reviewList and refreshes the adapter. A click on
 * view-all opens a dialog that receives the collected reviews, the total count and the same
 * presenter.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.srp.searchV3.view.Item
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.ratingAndReview.ViewAllReviewsClickListner
import `in`.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.RatingReviewInteractor
import `in`.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresenterImpl
import `in`.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor
import `in`.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails
import `in`.redbus.android.busBooking.ratingAndReview.repository.RatingReviewRepositoryImpl
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.FilterAttributes
import `in`.redbus.android.databinding.LayoutNewRatingReviewDisplayBinding
import `in`.redbus.android.view.recycler.Paginate

/**
 * Acts as the presenter's review callback, the list's paging callback and the adapter's view-all
 * listener, so all three paths end in this one fragment.
 */
class RatingsAndReviewDisplayV2 : Fragment(), RatingReviewPresentor.ReviewCallback, Paginate.Callbacks,
    ViewAllReviewsClickListner {

    /**
     * Set in onCreateView and cleared in onDestroy; every use dereferences it with !!, so it is
     * only read while the view exists.
     */
    private var binding: LayoutNewRatingReviewDisplayBinding? = null
    /**
     * Assigned in onAttach, which runs before any view callback, so the paging checks and loads
     * below can use it.
     */
    private lateinit var ratingReviewPresenter: RatingReviewPresenterImpl
    /**
     * Only created when the summary has a usable rating; reviewResult touches it unconditionally,
     * so results are only expected after that branch started a load.
     */
    private lateinit var ratingReviewsAdapterV2: RatingReviewsAdapterV2
    private lateinit var routeId: String
    private lateinit var travelsName: String
    private var screenWidth: Float = 0.toFloat()
    private var metaError: String? = null
    private var metaDetails: VReviewMetaDetails? = null
    private var totalReviews: Int = 0
    /**
     * Holds every loaded review plus, at most, one trailing PROGRESS placeholder row; it is passed
     * to both the adapter and the all-reviews dialog.
     */
    private val reviewList = ArrayList<VReviewDetail>()
    /**
     * Replaced on each view-all click; until then this default instance is the one that receives
     * forwarded activity results.
     */
    private var allReviewDialog = AllReviewDialogFragment()
    private var isFerry = false

    /**
     * Paging state is kept by the presenter, not by this fragment.
     */
    override fun isLoading(): Boolean {
        return ratingReviewPresenter.isLoading()
    }

    override fun hasLoadedAllItems(): Boolean {
        return ratingReviewPresenter.hasReviewLoadingDone()
    }

    override fun onLoadMore() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutNewRatingReviewDisplayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the application context, so the repository does not hold on to the host activity.
        ratingReviewPresenter = RatingReviewPresenterImpl().buildWith(RatingReviewInteractor(RatingReviewRepositoryImpl(context.applicationContext)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (MemCache.getFeatureConfig().isBusDetailsEnabled) {
            binding!!.ratingContainer.setBackgroundColor(resources.getColor(R.color.white))
        }
        val bundle = arguments
        if (bundle != null) {
            metaDetails = bundle.getParcelable<VReviewMetaDetails>(META_DETAILS)
            isFerry = bundle.getBoolean(FERRY, false)
            metaError = bundle.getString(META_ERROR)
            // A missing route id or operator name becomes an empty string rather than leaving the
            // value unset.
            routeId = bundle.getString(ROUTE_ID) ?: ""
            travelsName = bundle.getString(BO_NAME) ?: ""
            screenWidth = bundle.getFloat(SCREEN_WIDTH)
        }
        // A totalRating of -1 is treated the same as having no summary: the list is hidden and
        // only the message is shown.
        if (metaDetails == null || metaDetails!!.totalRating == -1) {
            binding!!.reviewRecycler.visibility = View.GONE
            // Error text passed in by the caller wins; the generic "not found" string is used only
            // when none was given.
            binding!!.noRatingText.text = metaError?:resources.getString(R.string.reviews_not_found)
            binding!!.noRatingText.setPadding(8, 8, 8, 8)
            binding!!.noRatingText.visibility = View.VISIBLE
        } else {
            ratingReviewsAdapterV2 = RatingReviewsAdapterV2(metaDetails!!, reviewList,travelsName, routeId)
            binding!!.reviewRecycler.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            binding!!.reviewRecycler.adapter = ratingReviewsAdapterV2
            // First page starts at offset 0 with default filters; results come back through
            // reviewResult on this fragment.
            ratingReviewPresenter.loadAllReviews(routeId, 0, FilterAttributes(), this, isFerry)
        }

    }

    override fun getLocalizedString(localizedStringId: Int):  String? {
        // Returns null when the fragment is not attached, since no context is available to resolve
        // the string.
        return if(context != null) context!!.getString(localizedStringId) else null
    }

    override fun startProgress() {

    }

    override fun endProgress() {

    }

    override fun reviewResult(resultStatus: ResultStatus?, reviewDetailList: List<VReviewDetail>?, totalReviewCount: Int) {
        // Drops results that arrive after the fragment has been removed, since resources and the
        // view can no longer be used.
        if (!isAdded)
            return

        // Stored before any early return so the dialog opened later gets the count even when the
        // load failed.
        this.totalReviews = totalReviewCount

        if (binding!!.ratingProgress == null)
            return

        binding!!.ratingProgress.visibility = View.GONE
        ratingReviewsAdapterV2.reviewDetailListLoaded = true
        ratingReviewsAdapterV2.numOfReviewsCount = totalReviewCount
        ratingReviewsAdapterV2.viewAllReviewsClickListner = this
        // Message choice order is responseMessage, then errorMessage, then the default string; for
        // example an empty responseMessage with errorMessage "timeout" yields "timeout".
        if (resultStatus != null && !resultStatus.isSuccess) {
            var errorMessage: String
            if (!TextUtils.isEmpty(resultStatus.responseMessage)) {
                errorMessage = resultStatus.responseMessage!!
            } else if (!TextUtils.isEmpty(resultStatus.errorMessage)) {
                errorMessage = resultStatus.errorMessage!!
            } else {
                errorMessage = resources.getString(R.string.reviews_not_found)
            }

            // When the adapter cannot show the error inside its rows (it returns false), the
            // fragment's own text view shows it, preferring the caller's error text if present.
            if (!ratingReviewsAdapterV2.setPageErrorIfMetaAvailable(errorMessage)) {
                if (TextUtils.isEmpty(metaError)) {
                    binding!!.noRatingText.text = errorMessage
                } else {
                    binding!!.noRatingText.text = metaError
                }
                binding!!.noRatingText.visibility = View.VISIBLE
            }
            ratingReviewsAdapterV2.notifyDataSetChanged()
            // Both analytics events fire on every failed result, carrying the chosen message.
            RBAnalyticsEventDispatcher.getInstance().ratingReviewDisplayEvents.sendNoReviewsEvent()
            RBAnalyticsEventDispatcher.getInstance().ratingReviewDisplayEvents.sendReviewErrorEvent(errorMessage)
            return
        }

        if (reviewDetailList != null) {
            // Drops the last entry before appending the next page when it is the PROGRESS
            // placeholder row added at the tail by the previous response.
            if (reviewList.size > 0 && reviewList[reviewList.size - 1].viewType == Item.ItemType.PROGRESS.ordinal) {//remove progress
                reviewList.removeAt(reviewList.size - 1)
            }
            reviewList.addAll(reviewDetailList)
        }
        // The presenter decides from the current count whether more pages remain; e.g. a 10-review
        // page gives 10 rows plus a placeholder, and the next 10-review page strips it to reach 20
        // before a new one may be added.
        if (ratingReviewPresenter.shouldAddProgress(reviewList.size)) {
            val viewModel = VReviewDetail()
            viewModel.viewType = Item.ItemType.PROGRESS.ordinal
            reviewList.add(viewModel)
        }

        ratingReviewsAdapterV2.notifyDataSetChanged()

    }

    override fun isViewAvailable(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for request code 99 go to the current dialog before normal handling.
        if (requestCode == 99) {
            allReviewDialog.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewAllReviewsClicked() {

        // The dialog receives the list as it stands, which may still end with the placeholder row,
        // and shares this presenter so it continues the same paging.
        allReviewDialog = AllReviewDialogFragment.newInstance(metaDetails, reviewList, travelsName, routeId, metaError, totalReviews, screenWidth, isFerry)
        allReviewDialog.setPresenter(ratingReviewPresenter)
        // Assumes the host is an AppCompatActivity; any other host makes the cast fail.
        allReviewDialog.show((context as AppCompatActivity).supportFragmentManager, "Reviews Dialog")

    }

    /**
     * Keys for the arguments bundle; only some of them are read in onViewCreated.
     */
    companion object {
        @JvmStatic
        val ROUTE_ID = "route_id"
        @JvmStatic
        val META_DETAILS = "meta_details"
        @JvmStatic
        val META_ERROR = "meta_error"
        @JvmStatic
        val SCREEN_WIDTH = "screen_width"
        @JvmStatic
        val BO_NAME = "bo_name"
        @JvmStatic
        val REVIEW_DETAILS = "review_details"
        @JvmStatic
        val TOTAL_REVIEWS = "total_reviews"
        @JvmStatic
        val FERRY = "ferry"

    }
}
