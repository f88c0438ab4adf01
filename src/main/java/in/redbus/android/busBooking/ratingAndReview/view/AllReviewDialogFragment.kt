/*
 * Shows a route's reviews in a bottom-sheet dialog. It pages more reviews in from the presenter as
 * the list scrolls, lets the user re-sort or filter, and records helpful votes. newInstance packs
 * the first page and metadata into the arguments, and onViewCreated reads them back to build the
 * adapter; setPresenter must run before any paging, sorting or voting, because the presenter field
 * is lateinit. reviewDetailList is handed to the adapter, then changed in place and followed by
 * notifyDataSetChanged whenever a page arrives or the sort changes. Votes collect in
 * helpfulReviewList and are posted in one batch on stop or before a reload. A feature flag picks
 * either the V2 sort/filter bar or the older sort bottom sheet, and every UI method branches on
 * that same flag.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvevo.ClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.entities.srp.searchV3.view.Item
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.busBooking.custInfo.BottomSheetShowListener
import `in`.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresenterImpl
import `in`.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor
import `in`.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.FilterAttributes
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.HelpFulness
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.HelpfulReview
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ReviewHelpfulnessInput
import `in`.redbus.android.databinding.LayoutNewReviewsDialogDisplayBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.view.recycler.Paginate

/**
 * Acts as its own callback for the presenter (review pages and helpfulness results), Paginate
 * (load more), the adapter (votes and views), and both the old and new sort/filter controls.
 */
class AllReviewDialogFragment : BottomSheetDialogFragment(),
        RatingReviewPresentor.ReviewCallback,
        Paginate.Callbacks,
    DisplayCallback, View.OnClickListener,
        ReviewsDisplayAdapter.ReviewActions, RatingReviewPresentor.ReviewHelpfulnessCallback,
        SortFilterViewContainer.Callback {

    /**
     * Injected through setPresenter; any callback that reaches it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ratingReviewPresenter: RatingReviewPresenterImpl

    lateinit var reviewsDisplayAdapter: ReviewsDisplayAdapter
    /**
     * Set only in the legacy branch of onViewCreated; reviewResult reads it to decide whether the
     * old sort bar may reappear.
     */
    private var hasSortOptions: Boolean = false
    /**
     * V2 counterpart: true when the metadata has at least one sorting option or filter tag.
     */
    private var hasSortOrFilterOptions: Boolean = false
    private lateinit var reviewHelpfulnessInput: ReviewHelpfulnessInput
    private lateinit var reviewsHelpfulRouteList: ArrayList<HelpFulness>
    /**
     * A vote made while signed out is parked here until the login dialog returns RESULT_OK; it is
     * dropped if login is cancelled.
     */
    private var pendingHelpfulReview: HelpfulReview? = null
    /**
     * All loaded pages in display order; while more pages remain, the last entry may be a
     * placeholder whose viewType is PROGRESS.
     */
    private var reviewDetailList :ArrayList<VReviewDetail> = arrayListOf()
    /**
     * Legacy sort choice. Int.MIN_VALUE means none has been chosen yet, so the first real id
     * passed to reloadReviews always differs and triggers a load.
     */
    var sortId: Int = Int.MIN_VALUE
    internal var binding: LayoutNewReviewsDialogDisplayBinding? = null
    /**
     * Paginate asks for the next page once the list scrolls within this many items of its end.
     */
    private val loadingTriggerThreshold = 3
    private var routeId: String = ""
    /**
     * Comma-separated ids of reviews seen in this session, e.g. "a1, b2".
     */
    private val viewedReviewsBuilder: StringBuilder = StringBuilder("")
    /**
     * Votes not yet posted. contains and indexOf rely on HelpfulReview equality, so a second vote
     * that compares equal replaces the earlier entry instead of adding another.
     */
    private val helpfulReviewList: ArrayList<HelpfulReview> = arrayListOf()
    /**
     * V2 state: the current sort id, the reviewer filter and the topic filters; -1 and an empty
     * set mean "no choice".
     */
    internal var sortingAttribute: Int = -1
    internal var reviewsByAttribute: Int = -1
    internal var reviewsAboutAttributes: HashSet<String> = hashSetOf()


    /**
     * Writes the state only when it differs from the current one; binding!! throws if the view is
     * gone.
     */
    internal fun setBottomSheetState(state: Int) {
        if (BottomSheetBehavior.from(binding!!.sortByBottomSheet.sortBySheet).state != state) {
            BottomSheetBehavior.from(binding!!.sortByBottomSheet.sortBySheet).state = state
        }
    }

    override fun startProgress() {

    }

    override fun endProgress() {

    }

    override fun getLocalizedString(localizedStringId: Int): String? {
        return context?.getString(localizedStringId)
    }

    /**
     * Paginate stops asking for pages once the presenter reports that all reviews are loaded, and
     * skips requests while one is in flight.
     */
    override fun hasLoadedAllItems(): Boolean {
        return ratingReviewPresenter.hasReviewLoadingDone()
    }

    override fun isLoading(): Boolean {
        return ratingReviewPresenter.isLoading()
    }

    /**
     * Resumes a vote that was parked by onReviewHelpful once the login started with request code
     * 99 succeeds; the parked vote is then cleared so it is applied only once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 99 is the request code used to launch the login dialog
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                if (pendingHelpfulReview != null) {
                    addHelpfulReview(pendingHelpfulReview!!)
                    pendingHelpfulReview = null
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Always reports the view as available to the presenter.
     */
    override fun isViewAvailable(): Boolean {
        return true
    }


    override fun onClick(v: View?) {
        if (v?.id == R.id.backButton || v?.id == R.id.img_close_dialog) {
            dialog?.dismiss()
        }
    }


    /**
     * Installs the show listener on the bottom sheet dialog before it is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog, 1))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutNewReviewsDialogDisplayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * After this, every binding!! access throws, so callbacks must not reach UI code once the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Called by Paginate for the next page. The V2 path rebuilds the filters from the stored
     * state, e.g. reviewsByAttribute -1 and an empty topic set give Filters([], []). The legacy
     * path sends sortId, which is still Int.MIN_VALUE if no sort was picked, together with an
     * empty FilterAttributes.
     */
    override fun onLoadMore() {
        if (MemCache.getFeatureConfig().isSortAndFilterV2Enabled()) {
            val reviewsByList = mutableListOf<Int>()
            val reviewsAboutList = mutableListOf<String>()
            if (reviewsByAttribute != -1)
                reviewsByList.add(reviewsByAttribute)

            if (reviewsAboutAttributes.isNotEmpty()) {
                reviewsAboutList.addAll(
                    reviewsAboutAttributes
                )
            }
            val filterAttributes =
                FilterAttributes(FilterAttributes.Filters(reviewsByList, reviewsAboutList))
            this.ratingReviewPresenter.loadAllReviews(this.routeId, sortingAttribute, filterAttributes,this, false)
        } else {
            this.ratingReviewPresenter.loadAllReviews(this.routeId, sortId, FilterAttributes(),this, false)
        }
    }

    /**
     * A signed-in user's vote is applied at once. Otherwise the vote is parked and the login
     * dialog is launched with request code 99, which onActivityResult matches.
     */
    override fun onReviewHelpful(reviewId: String, isHelpful: Boolean) {
        val helpfulReview = HelpfulReview(reviewId, isHelpful)
        if (AuthUtils.isUserSignedIn()) {
            addHelpfulReview(helpfulReview)
        } else {
            val intent = AuthModuleHelper.getAuthCommunicatorInstance().getLoginAsDialogIntent(requireActivity())
            pendingHelpfulReview = helpfulReview
            startActivityForResult(intent, 99)
        }
    }



    /**
     * Adds the id only if it is not already in the joined text. The check is a case-insensitive
     * substring search over the whole string, not a per-id comparison.
     */
    override fun onReviewViewed(reviewId: String) {
        if (!viewedReviewsBuilder.contains( reviewId, true)){
            if (viewedReviewsBuilder.isNotEmpty()){
                viewedReviewsBuilder.append(", ")
        }
        viewedReviewsBuilder.append(reviewId )
        }
    }

    /**
     * Sends the viewed-reviews event only if at least one review was seen, then flushes pending
     * votes. The builder is not cleared here.
     */
    override fun onStop() {
        super.onStop()
        if (viewedReviewsBuilder.isNotEmpty()) {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendReviewsViewed()
        }

        postPendingHelpfulness()
    }


    /**
     * Reads everything from the arguments written by newInstance. The title ends with the total in
     * brackets, e.g. 25 gives "( 25 )".
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.tvDialogTitle.text = getString(R.string.reviews) + "( " + arguments?.getInt(RatingsAndReviewDisplayV2.TOTAL_REVIEWS) + " )"
        binding!!.backButton.setOnClickListener(this)
        binding!!.imgCloseDialog.setOnClickListener(this)
        dialog?.setOnKeyListener(DialogBackKeyDismissListener(0))

        val reviewMetaDetails = arguments?.getParcelable<VReviewMetaDetails>(RatingsAndReviewDisplayV2.META_DETAILS)
        val reviewMetaError = arguments?.getString(RatingsAndReviewDisplayV2.META_ERROR)
        // Both routeId and the review list are force-unwrapped, so missing arguments throw here.
        routeId = arguments?.getString(RatingsAndReviewDisplayV2.ROUTE_ID)!!
        // Gives the adapter the width left after removing 10sdp on each side. For example, 1080 px
        // minus 2×30 px leaves 1020 px.
        val screenWidth = arguments?.getFloat(RatingsAndReviewDisplayV2.SCREEN_WIDTH)!! - 2 * (view.resources.getDimension(
                    R.dimen._10sdp))
        reviewDetailList= arguments?.getParcelableArrayList(RatingsAndReviewDisplayV2.REVIEW_DETAILS)!!
        reviewsDisplayAdapter = ReviewsDisplayAdapter(screenWidth, reviewMetaDetails, reviewDetailList, arguments?.getString(RatingsAndReviewDisplayV2.BO_NAME), reviewCallback = this)
        binding!!.allReviewsContainer.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        binding!!.allReviewsContainer.adapter = reviewsDisplayAdapter
        // Attaches scroll-based paging; passing null for the loading item creator leaves
        // Paginate's default, while this fragment adds its own PROGRESS row in reviewResult.
        Paginate.with(binding!!.allReviewsContainer, this)
                .setLoadingTriggerThreshold(loadingTriggerThreshold)
                .setLoadingListItemCreator(null)
                .build()

        // The spinner stays visible until the first reviewResult arrives.
        binding!!.ratingProgress.visibility = View.VISIBLE

        // V2 hides the whole legacy sort UI. The initial sort is the first option in the metadata,
        // or -1 when there is no metadata or no option.
        if (MemCache.getFeatureConfig().isSortAndFilterV2Enabled()) {
            binding!!.sortByBottomSheet.sortBySheet.gone()
            binding!!.sortFilterBar.gone()
            binding!!.sortByBg.gone()

            val reviewSortingOption = reviewMetaDetails?.vReviewSortingOptionList?.get(0)
            sortingAttribute = if (reviewMetaDetails != null && reviewSortingOption != null) {
                reviewSortingOption.sortId
            } else -1
            binding!!.sortFilterBarV2.visible()
            sortAndFilterApplied(sortingAttribute, reviewsByAttribute, reviewsAboutAttributes)
            // The bar is shown only if there is something to sort or filter by; reviewResult
            // applies the same flag when it re-shows the bar.
            hasSortOrFilterOptions = (reviewMetaDetails?.reviewSortingOptionList?.size ?: 0) > 0 || (reviewMetaDetails?.reviewFilterTagList?.size ?: 0) > 0

            if (!hasSortOrFilterOptions) {
                binding!!.sortFilterBarV2.visibility = View.GONE
            }
            binding!!.sortFilterBarV2.setOnClickListener(ClickDispatcher(14, reviewMetaDetails, this))
        } else {
            binding!!.sortFilterBarV2.gone()
            // Legacy path: the sheet gets the sort options, and both the bar and its background
            // get the same listener class with different modes.
            binding!!.sortByBottomSheet.sortBySheet.visible()
            binding!!.sortFilterBar.visible()
            binding!!.sortByBg.visible()
            binding!!.sortByBottomSheet.sortBySheet.setCallback(this, reviewMetaDetails?.reviewSortingOptionList)
            hasSortOptions = (reviewMetaDetails?.reviewSortingOptionList?.size ?: 0) > 0
            if (!hasSortOptions) {
                binding!!.sortFilterBar.visibility = View.GONE
            }
            binding!!.sortFilterBar.setOnClickListener(
                AllReviewSortClickListener(this, 0)
            )
            binding!!.sortByBg.setOnClickListener(
                AllReviewSortClickListener(this, 1)
            )
        }
        // Replaces the key listener set at the top of this method, so this second one is the one
        // that stays active.
        dialog?.setOnKeyListener(DialogBackKeyDismissListener(1))
    }

    /**
     * Updates or appends the vote, then hands the whole list to the adapter and redraws, so the
     * vote's state shows at once.
     */
    private fun addHelpfulReview(helpfulReview: HelpfulReview?) {
        if (helpfulReview != null) {
            if (helpfulReviewList.contains(helpfulReview)) {
                val index = helpfulReviewList.indexOf(helpfulReview)
                helpfulReviewList[index] = helpfulReview
            } else
                helpfulReviewList.add(helpfulReview)
            reviewsDisplayAdapter.setHelpfulReviewList(helpfulReviewList)
            reviewsDisplayAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Wraps all pending votes in one HelpFulness entry for this route and posts it. The list is
     * cleared only when reviewHelpfulnessResult reports success.
     */
    private fun postPendingHelpfulness() {
        if (helpfulReviewList.size > 0) {
            val helpfulness = HelpFulness(routeId, helpfulReviewList)
            reviewsHelpfulRouteList = arrayListOf(helpfulness)
            reviewHelpfulnessInput = ReviewHelpfulnessInput(reviewsHelpfulRouteList)
            ratingReviewPresenter.postReviewHelpfulness(reviewHelpfulnessInput, this)
        }
    }

    /**
     * Picking the current sort again just closes the sheet. A new sort first flushes votes, then
     * empties the list, resets paging and loads page one. The sort bar stays hidden until
     * reviewResult decides whether to show it.
     */
    override fun reloadReviews(sortId: Int) {
        if (this.sortId == sortId) {
            binding!!.sortByBg.visibility = View.GONE
            setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
            return
        } else {
            postPendingHelpfulness()
            this.sortId = sortId
            reviewsDisplayAdapter.setReviewDetailListLoaded(false)
            reviewDetailList.clear()
            reviewsDisplayAdapter.notifyDataSetChanged()
            binding!!.sortFilterBar.visibility = View.GONE

            ratingReviewPresenter.resetPageProperties()
            ratingReviewPresenter.loadAllReviews(routeId, this.sortId, FilterAttributes(),this, false)
            binding!!.sortByBg.visibility = View.GONE
            setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)

        }
    }

    /**
     * A failed or null result keeps the votes, so the next flush sends them again together with
     * any new ones.
     */
    override fun reviewHelpfulnessResult(resultStatus: ResultStatus?) {
        if (resultStatus != null) {
            if (resultStatus.isSuccess)
                helpfulReviewList.clear()
        }
    }

    /**
     * The isAdded check stops late responses from touching the view after the fragment is
     * detached, since binding!! would throw once the binding is null.
     */
    override fun reviewResult(resultStatus: ResultStatus?, reviewDetailList: List<VReviewDetail>?,
                              totalReviewCount: Int) {
        if (!isAdded)
            return
        if (binding!!.ratingProgress == null)
            return
        binding!!.ratingProgress.visibility = View.GONE

        // On failure, the bars are hidden only when nothing was loaded before. The message falls
        // back from responseMessage to errorMessage to a local string, and it is used only for
        // analytics.
        if (resultStatus != null && !resultStatus.isSuccess) {
            if (this.reviewDetailList.size == 0) {
                // If no reviews, no need to show sort filter bar
                binding!!.sortFilterBar.gone()
                binding!!.sortFilterBarV2.gone()

            }
            val msg = when {
                !TextUtils.isEmpty(resultStatus.responseMessage) -> resultStatus.responseMessage!!
                !TextUtils.isEmpty(resultStatus.errorMessage) -> resultStatus.errorMessage!!
                else -> resources.getString(R.string.reviews_not_found)
            }
            reviewsDisplayAdapter.notifyDataSetChanged()

            RBAnalyticsEventDispatcher.getInstance().ratingReviewDisplayEvents.sendNoReviewsEvent()
            RBAnalyticsEventDispatcher.getInstance().ratingReviewDisplayEvents.sendReviewErrorEvent(msg)

        } else {
            // Appends the page after removing any trailing placeholder. For example, [r1, r2, P]
            // plus [r3, r4] gives [r1, r2, r3, r4], and a new P is added only if
            // shouldAddProgress(4) is true.
            if (reviewDetailList != null) {
                if (this.reviewDetailList.size > 0 && this.reviewDetailList[this.reviewDetailList.size - 1].viewType == Item.ItemType.PROGRESS.ordinal) {
                    // Last item is the progress item, remove it from list
                    this.reviewDetailList.removeAt(this.reviewDetailList.size - 1)
                }
                this.reviewDetailList.addAll(reviewDetailList)
            }

            if (ratingReviewPresenter.shouldAddProgress(this.reviewDetailList.size)) {
                val item = VReviewDetail().apply { viewType = Item.ItemType.PROGRESS.ordinal }
                this.reviewDetailList.add(item)
            }
            reviewsDisplayAdapter.notifyDataSetChanged()

            // V2 re-shows its bar when there are options. The legacy bar needs at least the
            // configured minimum count, and that count includes any PROGRESS placeholder.
            if (MemCache.getFeatureConfig().isSortAndFilterV2Enabled()) {
                if (hasSortOrFilterOptions) {
                    binding!!.sortFilterBarV2.visible()
                }
            } else {
                if (this.reviewDetailList.size < MemCache.getFeatureConfig().getMinDisplayReviewCountForSort()) {
                    binding!!.sortFilterBar.gone()
                } else if (hasSortOptions) {
                    binding!!.sortFilterBar.visible()
                }
            }

        }
    }

    /**
     * Must be called before the fragment is shown, because onLoadMore and the other callbacks use
     * the presenter directly.
     */
    fun setPresenter(ratingReviewPresenter: RatingReviewPresenterImpl) {
        this.ratingReviewPresenter = ratingReviewPresenter
    }

    /**
     * V2 counterpart of reloadReviews: flush votes, clear the list, reset paging and request page
     * one with the new filters. The new state is stored only after the request is made, so that
     * request uses the parameters passed in.
     */
    override fun sortAndFilterApplied(
        sortingAttribute: Int, reviewsByAttribute: Int,
        reviewsAboutAttributes: HashSet<String>
    ) {

        // Returns early when sort, reviewer filter and topic set are all unchanged. In that case
        // there is no reload and pending votes are not flushed.
        if (sortingAttribute == this.sortingAttribute && reviewsByAttribute == this.reviewsByAttribute
                && reviewsAboutAttributes == this.reviewsAboutAttributes)
            return

        postPendingHelpfulness()
        reviewsDisplayAdapter.setReviewDetailListLoaded(false)
        reviewDetailList.clear()
        reviewsDisplayAdapter.notifyDataSetChanged()
        binding!!.sortFilterBarV2.gone()

        ratingReviewPresenter.resetPageProperties()

        val reviewsByList = mutableListOf<Int>()
        val reviewsAboutList = mutableListOf<String>()
        if (reviewsByAttribute != -1)
            reviewsByList.add(reviewsByAttribute)

        if (reviewsAboutAttributes.isNotEmpty())
            reviewsAboutList.addAll(reviewsAboutAttributes)

        val filterAttributes = FilterAttributes(FilterAttributes.Filters(reviewsByList, reviewsAboutList))
        ratingReviewPresenter.loadAllReviews(routeId, sortingAttribute, filterAttributes,this, false)

        this.sortingAttribute = sortingAttribute
        this.reviewsByAttribute = reviewsByAttribute
        this.reviewsAboutAttributes = reviewsAboutAttributes
    }

    /**
     * Packs every input into the arguments Bundle so the fragment can be recreated by the
     * framework; onViewCreated reads the same keys back.
     */
    companion object {
        @JvmStatic
        fun newInstance(reviewMetaDetails: VReviewMetaDetails?,
                        reviewList: ArrayList<VReviewDetail>,
                        travelsName: String?,
                        routeId: String,
                        reviewMetaError: String?,
                        totalReviewCount: Int,
                        screenWidth: Float,
                        isFerry:Boolean,
        ) =
                AllReviewDialogFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(RatingsAndReviewDisplayV2.FERRY, isFerry)
                        putString(RatingsAndReviewDisplayV2.ROUTE_ID, routeId)
                        putFloat(RatingsAndReviewDisplayV2.SCREEN_WIDTH, screenWidth)
                        putParcelable(RatingsAndReviewDisplayV2.META_DETAILS, reviewMetaDetails)
                        putString(RatingsAndReviewDisplayV2.META_ERROR, reviewMetaError)
                        putString(RatingsAndReviewDisplayV2.BO_NAME, travelsName)
                        putInt(RatingsAndReviewDisplayV2.TOTAL_REVIEWS, totalReviewCount)
                        putParcelableArrayList(RatingsAndReviewDisplayV2.REVIEW_DETAILS, reviewList)
                    }
                }
    }
}
