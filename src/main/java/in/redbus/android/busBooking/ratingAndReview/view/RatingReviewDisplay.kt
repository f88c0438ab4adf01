/*
 * Shows a route's reviews as a paged list, loading each page through a presenter built on attach.
 * onViewCreated reads the meta details from the arguments, builds the adapter over the shared
 * reviewDetails list and hooks Paginate to onLoadMore. Every page returns through reviewResult,
 * which appends rows and keeps a progress placeholder at the tail. The feature config chooses one
 * of two sort UIs: the bottom sheet goes through reloadReviews and currentSortId, and the V2 bar
 * goes through sortAndFilterApplied and the current*Attribute fields. A sort or filter change
 * clears the list and resets the presenter's paging before it requests reviews again.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvevo.ClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorralin.core.entities.srp.searchV3.view.Item
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.RatingReviewInteractor
import `in`.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresenterImpl
import `in`.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor
import `in`.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails
import `in`.redbus.android.busBooking.ratingAndReview.repository.RatingReviewRepositoryImpl
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.FilterAttributes
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.HelpfulReview
import `in`.redbus.android.databinding.RatingReviewDisplayBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.view.recycler.Paginate

/**
 * This instance is the callback for review and helpfulness results, for paging and for both sort
 * UIs, so every load request and every result passes through it.
 */
class RatingReviewDisplay : Fragment(), RatingReviewPresentor.ReviewCallback, Paginate.Callbacks,
    DisplayCallback, RatingReviewAdapter.ReviewActions, RatingReviewPresentor.ReviewHelpfulnessCallback,
    SortFilterViewContainer.Callback {

    /**
     * Assigned in onAttach, so it exists before any view code or paging callback uses it.
     */
    lateinit var ratingReviewPresenter: RatingReviewPresenterImpl
    /**
     * Assigned only in onViewCreated when meta details are present. Methods that touch it depend
     * on that branch having run.
     */
    lateinit var ratingReviewAdapter: RatingReviewAdapter
    private var hasSortOptions = false
    private var hasSortAndFilterOptionsV2 = false
    private var metaErrorMessage: String? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Result callbacks that can arrive after
     * the view is gone check binding?.ratingProgress before doing anything.
     */
    internal var binding: RatingReviewDisplayBinding? = null
    /**
     * The adapter is given this same list. Rows are changed here and the adapter is then told with
     * notifyDataSetChanged.
     */
    val reviewDetails = ArrayList<VReviewDetail>()
    /**
     * Integer.MIN_VALUE means no sort has been picked on the bottom-sheet path. Any real id passed
     * to reloadReviews then differs from it and starts a load.
     */
    var currentSortId = Integer.MIN_VALUE
    /**
     * Passed to Paginate as its loading trigger threshold.
     */
    val loadingTriggerThreshold = 3
    var routeId = ""
    private val viewedReviewsBuilder = StringBuilder("")
    /**
     * Pending helpful votes. The list is cleared only when a helpfulness result reports success.
     */
    private val helpfulReviews = ArrayList<HelpfulReview>()
    /**
     * The V2 sort and filter state, where -1 means none. sortAndFilterApplied sets it and
     * onLoadMore reuses it, so later pages keep the same sort and filters.
     */
    internal var currentSortingAttribute = -1
    internal var currentReviewsByAttribute = -1
    internal var currentReviewsAboutAttributes = HashSet<String>()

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

        // Request code used when onReviewHelpful starts the login screen.
        @JvmStatic
        val REVIEW_REQUEST_CODE = 99
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The repository gets the application context rather than the fragment's own context.
        val interactor =
            RatingReviewInteractor(RatingReviewRepositoryImpl(context.applicationContext))
        ratingReviewPresenter = RatingReviewPresenterImpl().buildWith(interactor)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RatingReviewDisplayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val iDataToDisplay = arguments?.getParcelable<VReviewMetaDetails>(META_DETAILS)
        metaErrorMessage = arguments?.getString(META_ERROR)
        routeId = arguments?.getString(ROUTE_ID) ?: ""
        // SCREEN_WIDTH defaults to 0f when missing. Twice _10sdp is taken off, so 1080 with a 30px
        // dimension gives the adapter 1020.
        var width = arguments?.getFloat(SCREEN_WIDTH) ?: 0f
        width -= view.resources.getDimension(R.dimen._10sdp) * 2f
        // There are three outcomes. With meta details the list is shown, with only a meta error
        // the message is shown, and with neither no view is changed.
        if (iDataToDisplay != null) {
            ratingReviewAdapter =
                RatingReviewAdapter(
                    view.context,
                    width,
                    iDataToDisplay,
                    reviewDetails,
                    arguments?.getString(BO_NAME),
                    this
                )
            binding!!.reviewRecycler.visibility = View.VISIBLE
            binding!!.reviewRecycler.layoutManager =
                LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            binding!!.reviewRecycler.adapter = ratingReviewAdapter
            // No loading item creator is given, because reviewResult adds its own progress row.
            Paginate.with(binding!!.reviewRecycler, this)
                .setLoadingTriggerThreshold(loadingTriggerThreshold).setLoadingListItemCreator(null).build()
            binding!!.ratingProgress.visibility = View.VISIBLE
            if(MemCache.getFeatureConfig().isSortAndFilterV2Enabled()) {
                binding!!.sortByBottomSheet.sortBySheet.gone()
                binding!!.sortFilterBar.gone()
                binding!!.sortByBg.gone()
                // The first V2 sorting option's sortId is used, or -1 when that list is null or
                // empty.
                currentSortingAttribute = iDataToDisplay.vReviewSortingOptionList?.firstOrNull()?.sortId ?: -1
                binding!!.sortFilterBarV2.visible()
                // This starts the first V2 page load. It needs ratingReviewAdapter and binding,
                // which are already set above. The initial -1 and the empty set send no filters.
                sortAndFilterApplied(currentSortingAttribute,currentReviewsByAttribute,currentReviewsAboutAttributes)
                // True when sorting options or filter tags are non-empty. reviewResult reads it to
                // decide whether to show the V2 bar again.
                hasSortAndFilterOptionsV2 = (!iDataToDisplay.reviewSortingOptionList.isNullOrEmpty() && (iDataToDisplay.reviewSortingOptionList?.size ?: 0)>0) || (!iDataToDisplay.reviewFilterTagList.isNullOrEmpty() && (iDataToDisplay.reviewFilterTagList?.size ?: 0) >0)
                if (!hasSortAndFilterOptionsV2) {
                    binding!!.sortFilterBarV2.visibility = View.GONE
                }
                binding!!.sortFilterBarV2.setOnClickListener(
                    ClickDispatcher(15, iDataToDisplay, this)
                )
            } else {
                binding!!.sortFilterBarV2.gone()
                binding!!.sortByBottomSheet.sortBySheet.visible()
                binding!!.sortFilterBar.visible()
                binding!!.sortByBg.visible()
                binding!!.sortByBottomSheet.sortBySheet.setCallback(
                    this,
                    iDataToDisplay.reviewSortingOptionList
                )
                // True when reviewSortingOptionList has at least one entry. reviewResult also
                // checks it before showing the bar.
                hasSortOptions = (!iDataToDisplay.reviewSortingOptionList.isNullOrEmpty() && (iDataToDisplay.reviewSortingOptionList?.size
                    ?: 0) > 0)
                if (!hasSortOptions) {
                    binding!!.sortFilterBar.visibility = View.GONE
                }
                binding!!.sortFilterBar.setOnClickListener(RatingReviewSortClickListener(this, 0))
                binding!!.sortByBg.setOnClickListener(RatingReviewSortClickListener(this, 1))
            }
        } else if (metaErrorMessage != null) {
            binding!!.reviewRecycler.visibility = View.GONE
            binding!!.sortFilterBar.visibility = View.GONE
            binding!!.sortFilterBarV2.visibility = View.GONE
            binding!!.sortByBottomSheet.sortBySheet.visibility = View.GONE
            binding!!.noRatingText.text = metaErrorMessage
            binding!!.noRatingText.visibility = View.VISIBLE
        }
    }

    fun loadDelayedHeader(reviewMetaDetails: VReviewMetaDetails) {
        // Returns when there is no view yet or any more, so a header that arrives late cannot
        // touch a missing view.
        if (binding?.ratingProgress == null) return
        ratingReviewAdapter.loadDelayedHeader(reviewMetaDetails)
    }

    /**
     * This only stores the message. onViewCreated shows it if it was stored before the view was
     * built, and reviewResult prefers it over its own error text.
     */
    fun metaError(errorMessage: String) {
        metaErrorMessage = errorMessage
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun startProgress() {
    }

    override fun isViewAvailable(): Boolean {
        return isAdded
    }

    override fun getLocalizedString(localizedStringId: Int): String? {
        return context?.getString(localizedStringId)
    }

    override fun endProgress() {
    }

    /**
     * The filters are rebuilt from the stored V2 state on every page. For example, reviewsBy 2 and
     * tags {"x"} send Filters([2], ["x"]). The bottom-sheet path sends currentSortId with empty
     * FilterAttributes.
     */
    override fun onLoadMore() {
        if(MemCache.getFeatureConfig().isSortAndFilterV2Enabled()){
            val reviewsByList = mutableListOf<Int>()
            val reviewAboutList = mutableListOf<String>()

            if(currentReviewsByAttribute!=-1){
                reviewsByList.add(currentReviewsByAttribute)
            }

            if(!currentReviewsAboutAttributes.isNullOrEmpty()){
                reviewAboutList.addAll(currentReviewsAboutAttributes)
            }
            val filterAttributes = FilterAttributes(FilterAttributes.Filters(reviewsByList,reviewAboutList))
            ratingReviewPresenter.loadAllReviews(
                routeId,
                currentSortingAttribute,
                filterAttributes,
                this,
                false
            )
        } else {
            ratingReviewPresenter.loadAllReviews(
                routeId,
                currentSortId,
                FilterAttributes(),
                this,
                false
            )
        }
    }

    override fun hasLoadedAllItems(): Boolean {
        return ratingReviewPresenter.hasReviewLoadingDone()
    }

    override fun isLoading(): Boolean {
        return ratingReviewPresenter.isLoading()
    }

    fun setSortSheetState(state: Int) {
        // The state is set only when it differs from the sheet's current state.
        if (BottomSheetBehavior.from(binding!!.sortByBottomSheet.sortBySheet).state != state) {
            BottomSheetBehavior.from(binding!!.sortByBottomSheet.sortBySheet)
                .setState(state)
        }
    }

    override fun reloadReviews(sortId: Int) {
        // Picking the sort already in use only closes the sheet and the background, with no
        // reload.
        if (currentSortId == sortId) {
            binding!!.sortByBg.visibility = View.GONE
            setSortSheetState(BottomSheetBehavior.STATE_HIDDEN)
            return
        }
        currentSortId = sortId
        // The loaded flag is cleared and the list emptied before paging is reset and the request
        // sent, so old rows never mix with the new sort's rows.
        ratingReviewAdapter.setReviewDetailListLoaded(false)
        reviewDetails.clear()
        ratingReviewAdapter.notifyDataSetChanged()
        // The bar stays hidden until reviewResult decides whether it should show.
        binding!!.sortFilterBar.visibility = View.GONE
        ratingReviewPresenter.resetPageProperties()
        val filterAttributes = FilterAttributes()
        ratingReviewPresenter.loadAllReviews(
            routeId,
            currentSortId,
            filterAttributes,
            this,
            false
        )
        binding!!.sortByBg.visibility = View.GONE
        setSortSheetState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun onReviewViewed(reviewId: String) {
        // The check compares whole ids, ignoring case, so an id already in the string is not
        // added again. Ids are joined by ", ", so "a" then "b" gives "a, b".
        if (!viewedReviewsBuilder.split(", ").any { it.equals(reviewId, true) }) {
            // The first id gets no separator, so the string never starts with ", ".
            if (viewedReviewsBuilder.toString().isEmpty()) {
                //NOP
            } else {
                viewedReviewsBuilder.append(", ")
            }
            viewedReviewsBuilder.append(reviewId)
        }

    }

    override fun onReviewHelpful(reviewId: String, isHelpful: Boolean) {
        val helpfulReview = HelpfulReview(reviewId, isHelpful)
        // The vote is recorded only for a signed-in user. Otherwise the login screen opens and
        // this vote is not stored.
        if (AuthUtils.isUserSignedIn()) {
            if (helpfulReviews.contains(helpfulReview)) {
                // An entry that equals the new one is replaced in place, so a matching review
                // keeps a single entry.
                helpfulReviews[helpfulReviews.indexOf(helpfulReview)] = helpfulReview
            } else {
                helpfulReviews.add(helpfulReview)
            }
        } else {
            AuthModuleHelper.getAuthCommunicatorInstance().getLoginIntent(requireContext())
                .also {
                    startActivityForResult(it, REVIEW_REQUEST_CODE)
                }
        }
    }

    override fun reviewResult(
        resultStatus: ResultStatus?,
        reviewDetailList: List<VReviewDetail>?,
        totalReviewCount: Int
    ) {
        // Returns when the view is gone, so a late result leaves nothing to update.
        if (binding?.ratingProgress == null) return
        binding!!.ratingProgress.visibility = View.GONE
        ratingReviewAdapter.setReviewDetailListLoaded(true)
        val currentReviewList = reviewDetails
        // A null status is handled like success. Only an explicit failure takes this branch.
        if (resultStatus != null && !resultStatus.isSuccess) {
            // The sort bars are hidden only when nothing has loaded yet. A later page failing
            // keeps them.
            if(currentReviewList.size == 0){
                binding!!.sortFilterBar.gone()
                binding!!.sortFilterBarV2.gone()
            }
            var errorMessage = ""
            // The error text is chosen in this order: responseMessage, then errorMessage, then the
            // reviews_not_found string.
            if (!TextUtils.isEmpty(resultStatus.responseMessage)) {
                errorMessage = resultStatus.responseMessage!!
            } else if (!TextUtils.isEmpty(resultStatus.errorMessage)) {
                errorMessage = resultStatus.errorMessage!!
            } else {
                errorMessage = resources.getString(R.string.reviews_not_found)
            }

            // When the adapter cannot show the error in its page, noRatingText shows it. A stored
            // meta error takes priority over the text chosen above.
            if (!ratingReviewAdapter.setPageErrorIfMetaAvailable(errorMessage)) {
                if (TextUtils.isEmpty(metaErrorMessage)) {
                    binding!!.noRatingText.text = (errorMessage)
                } else {
                    binding!!.noRatingText.text = metaErrorMessage
                }
                binding!!.noRatingText.visibility = View.VISIBLE
            }
            ratingReviewAdapter.notifyDataSetChanged()
            // Both analytics events are sent on every failed result, including failures on later
            // pages.
            RBAnalyticsEventDispatcher.getInstance().ratingReviewDisplayEvents.sendNoReviewsEvent()
            RBAnalyticsEventDispatcher.getInstance().ratingReviewDisplayEvents.sendReviewErrorEvent(
                errorMessage
            )
            return
        }
        if (reviewDetailList != null) {
            // Drop the trailing progress item before appending the next page
            if (currentReviewList.size > 0 && currentReviewList[currentReviewList.size - 1].viewType == Item.ItemType.PROGRESS.ordinal) {
                currentReviewList.removeAt(currentReviewList.size - 1)
            }
            currentReviewList.addAll(reviewDetailList)
        }
        // The progress placeholder always goes last, because the next page's result removes the
        // last item before appending when it is the placeholder.
        if (ratingReviewPresenter.shouldAddProgress(currentReviewList.size)) {
            // Example: 10 rows plus a placeholder, then a page of 10. The placeholder is removed,
            // giving 20 rows, and one is added back if shouldAddProgress(20) is true.
            currentReviewList.add(VReviewDetail().apply {
                viewType = Item.ItemType.PROGRESS.ordinal
            })
        }
        ratingReviewAdapter.notifyDataSetChanged()
        // The V2 bar shows whenever options exist. The bottom-sheet bar also needs the row count,
        // placeholder included, to reach the config minimum. With a minimum of 5, four rows keep
        // it hidden.
        if(MemCache.getFeatureConfig().isSortAndFilterV2Enabled()){
            if(hasSortAndFilterOptionsV2){
                binding!!.sortFilterBarV2.visible()
            }
        }
        else if (currentReviewList.size < MemCache.getFeatureConfig()
                .getMinDisplayReviewCountForSort()
        ) {
            binding!!.sortFilterBar.gone()
        } else {
            if (hasSortOptions) binding!!.sortFilterBar.visible()
        }
    }

    override fun reviewHelpfulnessResult(
        resultStatus: ResultStatus?
    ) {
        // A failed or null result keeps the pending votes.
        if (resultStatus != null && resultStatus.isSuccess) {
            helpfulReviews.clear()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun sortAndFilterApplied(
        sortingAttribute: Int,
        reviewsByAttribute: Int,
        reviewsAboutAttributes: HashSet<String>
        ) {
        // Same reset order as reloadReviews. Here no check for unchanged values is made, so every
        // call reloads.
        ratingReviewAdapter.setReviewDetailListLoaded(false)
        reviewDetails.clear()
        ratingReviewAdapter.notifyDataSetChanged()
        binding!!.sortFilterBarV2.visibility = View.GONE
        ratingReviewPresenter.resetPageProperties()

        val reviewsByList = mutableListOf<Int>()
        val reviewAboutList = mutableListOf<String>()

        if(reviewsByAttribute!=-1){
            reviewsByList.add(reviewsByAttribute)
        }

        // Reviews-about tags are sent only when the new set is not empty.
        if(!reviewsAboutAttributes.isNullOrEmpty()){
            reviewAboutList.addAll(reviewsAboutAttributes)
        }

        val filterAttributes = FilterAttributes(FilterAttributes.Filters(reviewsByList,reviewAboutList))
        ratingReviewPresenter.loadAllReviews(
            routeId,
            sortingAttribute,
            filterAttributes,
            this,
            false
        )
        // The state is stored after the request, and onLoadMore reads it for later pages. The
        // field holds the caller's HashSet object itself.
        currentSortingAttribute = sortingAttribute
        currentReviewsByAttribute = reviewsByAttribute
        currentReviewsAboutAttributes = reviewsAboutAttributes
    }
}
