/*
 * Builds a sort section of radio buttons and two filter sections of checkboxes from view-model
 * lists, tracks what the user checks, and reports the choices through Callback when apply or clear
 * is tapped. Each init method creates its own OnCheckChangedListener, attaches it to every button
 * in its group and stores it as the tag of the group's container layout; applySortAndFilter later
 * reads those tags back to collect the selections. The binding is created in onFinishInflate, so
 * initView and the init methods only work after inflation. In the sort and reviews-by groups a
 * RadioCheckCallback unchecks the previously checked button, so at most one stays selected.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VFiltersTag
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VRatingTag
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewSortingOption
import `in`.redbus.android.databinding.FilterCheckboxReviewTagBinding
import `in`.redbus.android.databinding.SortAndFilterLayoutBinding
import `in`.redbus.android.databinding.SortRadioReviewTagBinding
import `in`.redbus.android.feedback.CheckBoxWithFont
import `in`.redbus.android.kotlinExtensionFunctions.visible

class SortFilterViewContainer : ConstraintLayout {
    private lateinit var binding: SortAndFilterLayoutBinding
    private var callback: Callback? = null
    /**
     * Stays -1 until initSortOptions runs with a non-empty list; clearSortAndFilter reports this
     * value as the sort choice.
     */
    private var defaultSortAttribute: Int = -1

    interface Callback {
        fun sortAndFilterApplied(
            sortingAttribute: Int, reviewsByAttribute: Int,
            reviewsAboutAttributes: HashSet<String>,
        )
    }

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SortAndFilterLayoutBinding.bind(this)
    }

    fun initView(screenHeight: Float, callback: Callback?): SortFilterViewContainer {
        // The height is in pixels, and the float is truncated, so 812.7 becomes 812.
        binding.sortFilterNestedScroll.layoutParams.height = screenHeight.toInt()
        this.callback = callback
        binding.clearSortFilter.setOnClickListener { clearSortAndFilter() }
        binding.applySortFilter.setOnClickListener { applySortAndFilter() }
        return this
    }

    fun initReviewsAboutOptions(ratingTagList: ArrayList<VRatingTag>?,
                                preReviewsAboutAttributes: HashSet<String>?): SortFilterViewContainer {
        // On a null or empty list the section is left as it is and no listener is stored, so
        // applySortAndFilter reports an empty set for this group.
        if (ratingTagList.isNullOrEmpty()) return this

        binding.filterTitle.visible()
        binding.reviewsAboutTitle.visible()
        binding.reviewsAboutTagLayout.visible()
        binding.filterDivider.visible()

        // Removing old children and replacing the tag lets this method run again without duplicate
        // boxes, and it drops any earlier selection state.
        binding.reviewsAboutTagLayout.removeAllViews()
        val onCheckChangedListener = OnCheckChangedListener(OnCheckChangedListener.REVIEWS_ABOUT_TYPE_CHECK)
        binding.reviewsAboutTagLayout.tag = onCheckChangedListener
        ratingTagList.forEach { ratingTag ->
            val reviewAboutCheckBox = FilterCheckboxReviewTagBinding.inflate(
                LayoutInflater.from(context))
            with(reviewAboutCheckBox.chkBoxTag) {
                text = "${ratingTag.tagText} - ${ratingTag.taggedByUsers}"
                // The id is stored as a String here, while the other two groups store Int tags;
                // onCheckedChanged relies on each type.
                tag = ratingTag.tagId.toString()
                // The listener is attached before isChecked is set below, so a preselected box
                // goes through onCheckedChanged, which adds its id to reviewsAboutAttributes and
                // bolds its font.
                setOnCheckedChangeListener(onCheckChangedListener)
            }
            if (preReviewsAboutAttributes.isNullOrEmpty().not()) {
                // For example, with preReviewsAboutAttributes {"4"}, only the tag whose tagId is 4
                // starts checked.
                if (preReviewsAboutAttributes!!.contains(ratingTag.tagId.toString())) {
                    reviewAboutCheckBox.chkBoxTag.isChecked = true
                }
            }
            binding.reviewsAboutTagLayout.addView(reviewAboutCheckBox.root)
        }
        return this
    }

    fun initReviewsByOptions(filtersTagList: ArrayList<VFiltersTag>?,
                             preReviewsByAttribute: Int): SortFilterViewContainer {
        if (filtersTagList.isNullOrEmpty()) return this

        binding.filterTitle.visible()
        binding.reviewsByTitle.visible()
        binding.reviewsByTagLayout.visible()
        binding.reviewsByDivider.visible()

        binding.reviewsByTagLayout.removeAllViews()
        val onCheckChangedListener = OnCheckChangedListener(OnCheckChangedListener.REVIEWS_BY_TYPE_CHECK)
        binding.reviewsByTagLayout.tag = onCheckChangedListener
        onCheckChangedListener.setReviewsByCallback(
            object : OnCheckChangedListener.RadioCheckCallback {
                // Called from onCheckedChanged when a box becomes checked, so switching from box A
                // to box B unchecks A here.
                override fun checkedItem(selectedTypeId: Int) {
                    // Walks the children from last to first and stops at the first other checked
                    // box, since only one should be checked at a time.
                    for (count in binding.reviewsByTagLayout.childCount downTo 1) {
                        val checkedView =
                            binding.reviewsByTagLayout.getChildAt(count - 1)
                                .findViewById<CheckBoxWithFont>(R.id.chkBoxTag)

                        // The Int cast matches the filterId tag set below; a box whose tag is the
                        // newly selected id is skipped.
                        if (checkedView.isChecked && (checkedView.tag as Int) != selectedTypeId) {
                            checkedView.isChecked = false
                            break
                        }
                    }
                    // This must come after the loop: unchecking the old box fires
                    // onCheckedChanged, which resets reviewsByAttribute to -1, and this line then
                    // records the new id.
                    onCheckChangedListener.setSelectedReviewsByAttribute(selectedTypeId)
                }
            })
        filtersTagList.forEach { filtersTag ->
            val reviewByTag = FilterCheckboxReviewTagBinding.inflate(
                LayoutInflater.from(context))
            with(reviewByTag.chkBoxTag) {
                text = "${filtersTag.optionText} - ${filtersTag.filterCount}"
                tag = filtersTag.filterId
                setOnCheckedChangeListener(onCheckChangedListener)
            }
            // The box is checked before it is added to the layout, so the callback's loop only
            // sees boxes added earlier and finds none of them checked.
            if (preReviewsByAttribute == filtersTag.filterId) {
                reviewByTag.chkBoxTag.isChecked = true
            }
            binding.reviewsByTagLayout.addView(reviewByTag.root)
        }
        return this
    }

    // Methods related to sort options.
    fun initSortOptions(defaultSortAttribute: Int, sortingOptionList: ArrayList<VReviewSortingOption>?,
                        preSortingAttribute: Int): SortFilterViewContainer {
        if (sortingOptionList.isNullOrEmpty()) return this

        this.defaultSortAttribute = defaultSortAttribute
        binding.sortByTitle.visible()
        binding.sortOptionLayout.visible()
        binding.sortDivider.visible()

        binding.sortOptionLayout.removeAllViews()
        val onCheckChangedListener = OnCheckChangedListener(OnCheckChangedListener.SORT_TYPE_CHECK)
        binding.sortOptionLayout.tag = onCheckChangedListener

        // Falls back to defaultSortAttribute unless preSortingAttribute matches a listed sortId:
        // with ids 1, 2, 3 and default 1, a preSortingAttribute of 2 checks option 2, while 5
        // checks option 1.
        var checkedSortOption: Int = defaultSortAttribute
        sortingOptionList.forEach { sortOption ->
            if (sortOption.sortId == preSortingAttribute) {
                checkedSortOption = preSortingAttribute
            }
        }
        // Reuses the reviews-by callback type; the listener has already stored sortingAttribute
        // before this is called, so it only unchecks the other button.
        onCheckChangedListener.setReviewsByCallback(
            object : OnCheckChangedListener.RadioCheckCallback {
                override fun checkedItem(selectedTypeId: Int) {
                    for (count in binding.sortOptionLayout.childCount downTo 1) {
                        val checkedView =
                            binding.sortOptionLayout.getChildAt(count - 1)
                                .findViewById<AppCompatRadioButton>(R.id.rdoBtnTag)

                        if (checkedView.isChecked && (checkedView.tag as Int) != selectedTypeId) {
                            checkedView.isChecked = false
                            break
                        }
                    }
                }
            })

        sortingOptionList.forEach { sortingOption ->
            val sortOption = SortRadioReviewTagBinding.inflate(
                LayoutInflater.from(context))
            with(sortOption.rdoBtnTag) {
                text = sortingOption.sortText
                tag = sortingOption.sortId
                setOnCheckedChangeListener(onCheckChangedListener)
            }

            // If neither the default nor the preselected id is among the options, no button starts
            // checked and sortingAttribute stays -1.
            if (checkedSortOption == sortingOption.sortId) {
                sortOption.rdoBtnTag.isChecked = true
            }
            binding.sortOptionLayout.addView(sortOption.root)
        }
        return this
    }

    private fun clearSortAndFilter() {
        // Reports the default sort, -1 for reviews-by and an empty set, without touching the
        // checked views.
        callback?.sortAndFilterApplied(defaultSortAttribute, -1, HashSet())
    }

    private fun applySortAndFilter() {
        // A tag is null when that group's init method returned early or never ran.
        val aboutOnCheckChangedListener =
            if (binding.reviewsAboutTagLayout.tag != null) binding.reviewsAboutTagLayout.tag as OnCheckChangedListener else null
        val byOnCheckChangedListener =
            if (binding.reviewsByTagLayout.tag != null) binding.reviewsByTagLayout.tag as OnCheckChangedListener else null
        val sortingOnCheckChangedListener =
            if (binding.sortOptionLayout.tag != null) binding.sortOptionLayout.tag as OnCheckChangedListener else null

        var aboutReviews: HashSet<String>? = null
        var byTagIdReviews: Int? = null
        var sortType: Int? = null
        when (aboutOnCheckChangedListener) {
            is OnCheckChangedListener -> {
                aboutReviews = aboutOnCheckChangedListener.reviewsAboutAttributes
            }
            else -> {
            }
        }
        when (byOnCheckChangedListener) {
            is OnCheckChangedListener -> {
                byTagIdReviews = byOnCheckChangedListener.reviewsByAttribute
            }
            else -> {
            }
        }
        when (sortingOnCheckChangedListener) {
            is OnCheckChangedListener -> {
                sortType = sortingOnCheckChangedListener.sortingAttribute
            }
            else -> {
            }
        }

        // Null results become -1 or an empty set; the reviews-about set passed on is the
        // listener's own instance.
        callback?.sortAndFilterApplied(sortType?.let { sortType } ?: -1, byTagIdReviews?.let { byTagIdReviews } ?: -1, aboutReviews?.let { aboutReviews } ?: HashSet())
    }

    /**
     * One instance serves a single group; checkType decides which of the three result fields it
     * keeps up to date.
     */
    class OnCheckChangedListener(checkType: Int) :
        CompoundButton.OnCheckedChangeListener {
        /**
         * Only the field matching the check type is given a starting value in init; the other two
         * stay null.
         */
        var reviewsAboutAttributes: HashSet<String>? = null
            private set
        var sortingAttribute: Int? = null
            private set
        var reviewsByAttribute: Int? = null
            private set
        private var reviewsByCallback: RadioCheckCallback? = null

        companion object {
            const val SORT_TYPE_CHECK = 1
            const val REVIEWS_ABOUT_TYPE_CHECK = 2
            const val REVIEWS_BY_TYPE_CHECK = 3
        }

        /**
         * Holds one of the three companion constants; any other value leaves all fields null and
         * makes onCheckedChanged change only fonts.
         */
        private var CHECK_TYPE = 0

        interface RadioCheckCallback {
            fun checkedItem(selectedTypeId: Int)
        }

        init {
            CHECK_TYPE = checkType
            when (CHECK_TYPE) {
                SORT_TYPE_CHECK -> {
                    this.sortingAttribute = -1
                }
                REVIEWS_ABOUT_TYPE_CHECK -> {
                    this.reviewsAboutAttributes = HashSet()
                }
                REVIEWS_BY_TYPE_CHECK -> {
                    this.reviewsByAttribute = -1
                }
            }
        }

        /**
         * Used by both the sort and the reviews-by groups, despite its name.
         */
        fun setReviewsByCallback(radioCheckCallback: RadioCheckCallback) {
            reviewsByCallback = radioCheckCallback
        }

        /**
         * Called only from the reviews-by callback, after it has unchecked the previous box.
         */
        fun setSelectedReviewsByAttribute(reviewsByAttribute: Int) {
            this.reviewsByAttribute = reviewsByAttribute
        }

        /**
         * Checked buttons get the bold font and unchecked ones the regular font; a null typeface
         * leaves the current font unchanged.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                val typeface = ResourcesCompat.getFont(buttonView.context, R.font.montserrat_bold)
                typeface?.let {
                    buttonView.typeface = it
                }
                when (CHECK_TYPE) {
                    SORT_TYPE_CHECK -> {
                        // Set before the callback runs, because unchecking the old sort button
                        // does not change sortingAttribute.
                        sortingAttribute = buttonView.tag as Int
                        reviewsByCallback?.checkedItem(buttonView.tag as Int)
                    }
                    REVIEWS_ABOUT_TYPE_CHECK -> {
                        // The id is added as a String, matching the String tags of reviews-about
                        // boxes, so adding it twice leaves one entry.
                        reviewsAboutAttributes?.add(buttonView.tag.toString())
                    }
                    REVIEWS_BY_TYPE_CHECK -> {
                        // The id is not stored here; the callback stores it after unchecking the
                        // previous box, so the reset below cannot overwrite it.
                        reviewsByCallback?.checkedItem(buttonView.tag as Int)
                    }
                }
            } else {
                val typeface = ResourcesCompat.getFont(buttonView.context, R.font.montserrat)
                typeface?.let {
                    buttonView.typeface = it
                }
                when (CHECK_TYPE) {
                    // Unchecking a sort button keeps sortingAttribute, so the last checked option
                    // stays recorded.
                    SORT_TYPE_CHECK -> {
                    }
                    REVIEWS_ABOUT_TYPE_CHECK -> {
                        reviewsAboutAttributes?.remove(buttonView.tag.toString())
                    }
                    REVIEWS_BY_TYPE_CHECK -> {
                        // Resets to -1 so that unchecking the only selected box reports no
                        // reviews-by filter.
                        reviewsByAttribute = -1
                    }
                }
            }
        }
    }
}
