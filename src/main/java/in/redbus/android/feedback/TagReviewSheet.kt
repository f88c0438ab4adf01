/*
 * Shows a bottom sheet that asks for a written comment on each of up to three review tags and
 * returns the typed text through TagReviewCallback. initTagSheet rebuilds the rows, shows each tag
 * as a locked negative or positive chip based on the rating, wires the submit and close buttons,
 * and expands the sheet. Text typed in each row goes into userReviewData, keyed by the tag's short
 * message. That map is what the callback receives on submit, on close, and whenever the sheet
 * collapses or hides.
 */
package `in`.redbus.android.feedback

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.databinding.BottomTagReviewFeedbackBinding
import `in`.redbus.android.databinding.TagReviewItemBinding
import `in`.redbus.android.feedback.network.ReviewTag
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class TagReviewSheet : ConstraintLayout {

    /**
     * Caps how many tag rows are shown. Tags past the third in set order get no row.
     */
    internal val maxTagCount = 3

    /**
     * Keyed by reviewTagShortMessage, so two tags with the same short message share one entry.
     * Nothing here clears it between calls to initTagSheet.
     */
    val userReviewData: HashMap<String, String> = hashMapOf()
    lateinit var binding : BottomTagReviewFeedbackBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to this view's own inflated children. Because binding is lateinit, initTagSheet
        // and hideSheet must not run before inflation finishes.
        binding = BottomTagReviewFeedbackBinding.bind(this)
    }

    fun hideSheet(tagReviewSheetRoot: View) {
        tagReviewSheetRoot.gone()
        (this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
            this.windowToken,
            0
        )
        // BottomSheetBehavior.from throws unless this view is a direct child of a
        // CoordinatorLayout with a bottom sheet behavior.
        val sheet = BottomSheetBehavior.from(this)
        sheet.peekHeight = 0
        // The sheet is made hideable before STATE_HIDDEN is requested, because a non-hideable
        // sheet ignores that state.
        sheet.isHideable = true
        sheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun initTagSheet(
        tagReviewSheetRoot: View,
        reviewData: HashMap<String, String>,
        orderedReviewTags: LinkedHashSet<ReviewTag>,
        ratings: Int,
        reviewSentimentId: Int,
        callback: TagReviewCallback
    ) {
        // Read on every call, so a changed feature config applies the next time the sheet opens.
        // For example, with a limit of 2, a rating of 2 shows the negative chip and a rating of 3
        // shows the positive one.
        val maxNegativeRatingForTag: Int = MemCache.getFeatureConfig().feedbackMaxNegativeRatingLimit
        var tagListIndex = 0
        // Clears rows from any earlier call so that reopening the sheet does not stack duplicate
        // rows.
        binding.tagItemContainer.removeAllViews()

        orderedReviewTags.forEach { tag ->
            if (tagListIndex < maxTagCount) {
                val reviewItem: TagReviewItemBinding = TagReviewItemBinding.inflate(
                    LayoutInflater.from(
                        this.context
                    )
                )


                reviewItem.tagQuestionText.setText(tag.reviewTagQuestion)
                // Ratings at or below the configured limit show the tag as negative
                if (ratings <= maxNegativeRatingForTag) {
                    reviewItem.negativeTag.root.visible()
                    reviewItem.positiveTag.root.gone()
                    reviewItem.negativeTag.chkBoxTag.setText(tag.reviewTagShortMessage)
                    // The chip is checked and disabled, so it only labels the tag and the user
                    // cannot untick it.
                    reviewItem.negativeTag.chkBoxTag.isChecked = true
                    reviewItem.negativeTag.chkBoxTag.isEnabled = false
                } else {
                    reviewItem.negativeTag.root.gone()
                    reviewItem.positiveTag.root.visible()
                    reviewItem.positiveTag.chkBoxTag.setText(tag.reviewTagShortMessage)
                    reviewItem.positiveTag.chkBoxTag.isChecked = true
                    reviewItem.positiveTag.chkBoxTag.isEnabled = false
                }
                reviewItem.tagReviewEdittext.addTextChangedListener(object :TextWatcher{
                    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(editable: Editable) {
                        // Stores the whole current text on each edit, replacing the earlier value
                        // for this tag.
                        userReviewData[tag.reviewTagShortMessage] = editable.toString()
                    }
                })

                // This runs after the watcher is attached, so prefilled text from reviewData is
                // copied straight into userReviewData. An untouched row still reports its earlier
                // text.
                if (reviewData.contains(tag.reviewTagShortMessage)) reviewItem.tagReviewEdittext.setText(
                    reviewData[tag.reviewTagShortMessage]
                )
                binding.tagItemContainer.addView(reviewItem.root)
            }
            // Counts every tag, including those past maxTagCount. With five tags, three rows are
            // added and the count ends at 5.
            tagListIndex++
        }

        // The listener keeps the full tag set, not just the displayed ones.
        binding.reviewSubmitAfterProceed.setOnClickListener(
            TagSubmitClickListener(
                orderedReviewTags,
                this,
                tagReviewSheetRoot,
                callback,
                reviewSentimentId
            )
        )

        // The callback gets the text first, then the sheet is hidden.
        binding.closeTagReviewIcon.setOnClickListener {
            callback.onBottomSheetCollapse(userReviewData)
            hideSheet(tagReviewSheetRoot)
        }

        tagReviewSheetRoot.visible()
        this.requestLayout()
        val reviewSheet = BottomSheetBehavior.from(this)
        // The sheet opens fully expanded, not at its peek height.
        reviewSheet.state = BottomSheetBehavior.STATE_EXPANDED

        reviewSheet.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Both collapsing and hiding count as leaving the sheet, so the callback receives
                // the text typed so far.
                if(newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    callback.onBottomSheetCollapse(userReviewData)
                    tagReviewSheetRoot.gone()
                }else{
                    tagReviewSheetRoot.visible()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        // Reports the total tag count from the loop, not the number of rows shown.
        RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().detailedReviewDisplay(tagListIndex)
    }


    /**
     * Hides the sheet, then passes the tag set, the typed text and the sentiment id to the
     * callback, and logs the tags joined into one string.
     */
    class TagSubmitClickListener(private val tagList: Set<ReviewTag>,
                          private val tagReviewSheet: TagReviewSheet,
                          private val tagReviewSheetRoot: View,
                          private val tagReviewCallback: TagReviewCallback,
                          private val reviewSentimentId: Int
    ) : View.OnClickListener {
        override fun onClick(clickSrc: View) {
            tagReviewSheet.hideSheet(tagReviewSheetRoot)
            tagReviewCallback.onBottomSheetDataChanged(
                tagList,
                tagReviewSheet.userReviewData,
                reviewSentimentId
            )
            RBAnalyticsEventDispatcher.getInstance()
                .getUgcFeedbackScreenEvents()
                .detailedReviewClick(StringUtils.joiningElementOfList(tagList.toList()))
        }

    }
}
