/*
 * Presents review sorting and filtering choices in a bottom sheet dialog and passes the user's
 * applied choice back to a host. newInstance packs the option lists and any preselected values
 * into the arguments Bundle. onViewCreated reads them back and feeds them, with a height limit, to
 * the sortAndFilterContainer view through a chain of init calls. The container reports the applied
 * choice to this fragment as its SortFilterViewContainer.Callback. sortAndFilterApplied then
 * closes the sheet and forwards the values to the listener given through setCallback.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.busBooking.custInfo.BottomSheetShowListener
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VFiltersTag
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VRatingTag
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewSortingOption
import `in`.redbus.android.databinding.SortAndFilterDialogBinding
import `in`.redbus.android.util.Utils

@Suppress("NAME_SHADOWING")
class SortAndFilterDialogFragment : BottomSheetDialogFragment(), SortFilterViewContainer.Callback {
    /**
     * Non-null only between onCreateView and onDestroy; the !! uses below rely on that window.
     */
    private var binding: SortAndFilterDialogBinding? = null
    /**
     * Held only in this field and not in the arguments, so an instance without a setCallback call
     * dismisses on apply without reporting anything.
     */
    private var callback: SortFilterViewContainer.Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog, 2))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SortAndFilterDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels.toFloat()
        // Height cap for the container is the display height minus 150 dp converted to pixels,
        // e.g. a 2000 px display gives 2000 less that amount. When no metrics were filled (no
        // activity, height 0), a fixed value from Utils.pxToDp(300) is used instead.
        val screenHeightFinal =
            if (screenHeight <= 0) Utils.pxToDp(300).toFloat() else screenHeight - Utils.dp2px(150.toFloat())

        dialog?.setOnKeyListener(DialogBackKeyDismissListener(2))

        binding!!.imgCloseDialog.setOnClickListener { dismiss() }

        // Bundle.getInt returns 0 for a missing key, so the -1 fallbacks here and below apply only
        // when there are no arguments at all.
        val preSortAttribute = arguments?.getInt(KEY_SORT_ATTRIBUTE) ?: -1
        val sortOptionList =
            arguments?.getParcelableArrayList<VReviewSortingOption>(KEY_SORTING_OPTIONS)
        val reviewsAboutList =
            arguments?.getParcelableArrayList<VRatingTag>(KEY_REVIEWS_ABOUT_OPTIONS)
        val reviewsByList =
            arguments?.getParcelableArrayList<VFiltersTag>(KEY_REVIEWS_BY_OPTIONS)
        val preSortOptions = arguments?.getInt(KEY_PRESELECTED_SORT_OPTION) ?: -1
        val preReviewsAboutSelectedOptions =
            arguments?.getSerializable(KEY_PRESELECTED_REVIEWS_ABOUT_OPTIONS) as HashSet<String>
        val preReviewsByOptions = arguments?.getInt(KEY_PRESELECTED_REVIEWS_BY_OPTIONS) ?: -1


        // The calls run in this order: initView first gives the container its height and this
        // fragment as its callback. Then the sort, reviews-about and reviews-by sections are
        // filled from the arguments.
        binding!!.sortAndFilterLayout.sortAndFilterContainer
            .initView(screenHeightFinal, this)
            .initSortOptions(preSortAttribute, sortOptionList, preSortOptions)
            .initReviewsAboutOptions(reviewsAboutList, preReviewsAboutSelectedOptions)
            .initReviewsByOptions(reviewsByList, preReviewsByOptions)

    }

    /**
     * Called by the container when the user applies; the sheet is dismissed before the values are
     * forwarded, and with no callback set the choice is dropped.
     */
    override fun sortAndFilterApplied(
        sortingAttribute: Int,
        reviewsByAttribute: Int,
        reviewsAboutAttributes: HashSet<String>,
    ) {
        dismiss()
        callback?.sortAndFilterApplied(sortingAttribute, reviewsByAttribute, reviewsAboutAttributes)
    }

    fun setCallback(callback: SortFilterViewContainer.Callback) {
        this.callback = callback
    }

    companion object {
        const val KEY_SORT_ATTRIBUTE = "DEFAULT_SORT_KEY"
        const val KEY_SORTING_OPTIONS = "SORTING_OPTIONS_KEY"
        const val KEY_REVIEWS_ABOUT_OPTIONS = "RATING_TAGS_KEY"
        const val KEY_REVIEWS_BY_OPTIONS = "FILTER_TAGS_KEY"
        const val KEY_PRESELECTED_SORT_OPTION = "PRE_SORTING_OPTIONS_KEY"
        const val KEY_PRESELECTED_REVIEWS_ABOUT_OPTIONS = "PRE_RATING_TAGS_KEY"
        const val KEY_PRESELECTED_REVIEWS_BY_OPTIONS = "PRE_FILTER_TAGS_KEY"

        /**
         * Puts every input into the arguments so it survives fragment recreation. Lists are copied
         * into ArrayList because the Bundle accepts only that type for parcelable lists, and a
         * null list is stored as null. The -1 defaults match the fallbacks onViewCreated uses.
         */
        @JvmStatic
        fun newInstance(
            defaultSortAttribute: Int,
            sortingOptionList: List<VReviewSortingOption>?,
            ratingTagList: List<VRatingTag>?,
            filtersTagList: List<VFiltersTag>?,
            preSortingAttribute: Int = -1,
            preReviewsAboutAttributes: HashSet<String> = HashSet(),
            preReviewsByAttribute: Int = -1,
        ): SortAndFilterDialogFragment {
            val args = Bundle()

            args.putInt(KEY_SORT_ATTRIBUTE, defaultSortAttribute)
            args.putParcelableArrayList(
                KEY_SORTING_OPTIONS,
                sortingOptionList?.let { ArrayList(it) })
            args.putParcelableArrayList(
                KEY_REVIEWS_ABOUT_OPTIONS,
                ratingTagList?.let { ArrayList(it) })
            args.putParcelableArrayList(
                KEY_REVIEWS_BY_OPTIONS,
                filtersTagList?.let { ArrayList(it) })
            args.putInt(KEY_PRESELECTED_SORT_OPTION, preSortingAttribute)
            args.putSerializable(KEY_PRESELECTED_REVIEWS_ABOUT_OPTIONS, preReviewsAboutAttributes)
            args.putInt(KEY_PRESELECTED_REVIEWS_BY_OPTIONS, preReviewsByAttribute)

            val fragment = SortAndFilterDialogFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
