/*
 * Hosts the sort option list in a ConstraintLayout and links it to a DisplayCallback that reloads
 * reviews. setCallback builds the SortByAdapter with this view as its SortCallback. A row tap
 * therefore returns through sortOptionSelected, which moves the highlight and asks for a reload
 * with the chosen id.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewSortingOption
import `in`.redbus.android.databinding.SortByBottomSheetBinding

class SortBySheet : ConstraintLayout, SortCallback {
    private lateinit var binding: SortByBottomSheetBinding
    var sortByAdapter: SortByAdapter? = null
    var displayCallback: DisplayCallback? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding exists only once inflation finishes, so a setCallback call before this point
        // makes the lateinit field throw.
        binding = SortByBottomSheetBinding.bind(this)
    }

    fun setCallback(
        displayCallback: DisplayCallback,
        sortingOptionList: List<VReviewSortingOption>?
    ) {
        this.displayCallback = displayCallback
        sortByAdapter = SortByAdapter(context, sortingOptionList, this)
        // Reverse layout places the first option at the bottom of the list.
        binding.sortByRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,
            true)
        binding.sortByRecycler.adapter = sortByAdapter

        // The first option is preselected and reviews load at once with its id; with no options,
        // reviews load with -1.
        if (sortingOptionList != null && sortingOptionList.isNotEmpty()) {
            sortByAdapter!!.setSortOption(sortingOptionList[0].sortId)
            displayCallback.reloadReviews(sortingOptionList[0].sortId)
        } else {
            displayCallback.reloadReviews(-1)
        }
    }

    override fun sortOptionSelected(sortId: Int) {
        sortByAdapter?.setSortOption(sortId)
        displayCallback?.reloadReviews(sortId)
    }

}
