/*
 * Compound view that shows two optional rows: an upcoming BP name and the selected LMB filter's
 * name, read from the BookingDataStore singleton or passed in by the caller. The whole container
 * is hidden only when both are absent. Otherwise each row is shown or hidden on its own. Nothing
 * is filled in at construction, so a setData overload must be called before the view shows data.
 */
package `in`.redbus.android

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.LmbNextBpInfoBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class LMBNudgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToRoot true, so the layout's views become direct children of this view.
     */
    private val binding = LmbNextBpInfoBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        // GUESS: the fragment tag CustInfoView looks up; nothing in this version adds a fragment under it
        const val TAG = "LMBNudgeView"
    }

    /**
     * Reads both values from the store. With no BP name and no filter, it hides the container and
     * returns early, leaving the child rows as they were.
     */
    fun setData() {
        val LMB_bp = BookingDataStore.getInstance().upcomingBpLMB
        val LMB_filter = BookingDataStore.getInstance().selectedLMBFilter
        val LMB_bpName = LMB_bp?.name

        // A filter that exists but has an empty name still keeps the container visible. For
        // example, an empty BP name plus such a filter shows the container with every row gone.
        if ((LMB_bpName.isNullOrEmpty()) && LMB_filter == null) {
            binding.container.gone()
            return
        } else {
            binding.container.visible()
        }

        if (!(LMB_bpName.isNullOrEmpty())) {
            binding.tvUpcomingBpName.text = " $LMB_bpName"
            binding.tvUpcomingBpLabel.visible()
            binding.tvUpcomingBpLabelNext.visible()
            binding.tvUpcomingBpName.visible()
        } else {
            binding.tvUpcomingBpLabel.gone()
            binding.tvUpcomingBpLabelNext.gone()
            binding.tvUpcomingBpName.gone()
        }

        if (LMB_filter == null || LMB_filter.name.isNullOrEmpty()) {
            binding.tvSelectedBpName.gone()
            binding.tvSelectedBpLabel.gone()
        } else {
            binding.tvSelectedBpName.text = LMB_filter.name
            binding.tvSelectedBpName.visible()
            binding.tvSelectedBpLabel.visible()
        }
    }

    /**
     * Same logic, but the BP name comes from the caller. After hiding the container it does not
     * return, so the child rows are still updated.
     */
    fun setData(upComingBP: String?) {
        val LMB_filter = BookingDataStore.getInstance().selectedLMBFilter
        if ((upComingBP.isNullOrEmpty()) && LMB_filter == null) {
            binding.container.gone()
        } else {
            binding.container.visible()
        }

        if (!(upComingBP.isNullOrEmpty())) {
            binding.tvUpcomingBpName.text = " $upComingBP"
            binding.tvUpcomingBpLabel.visible()
            binding.tvUpcomingBpLabelNext.visible()
            binding.tvUpcomingBpName.visible()
        } else {
            binding.tvUpcomingBpLabel.gone()
            binding.tvUpcomingBpLabelNext.gone()
            binding.tvUpcomingBpName.gone()
        }

        if (LMB_filter == null || LMB_filter.name.isNullOrEmpty()) {
            binding.tvSelectedBpName.gone()
            binding.tvSelectedBpLabel.gone()
        } else {
            binding.tvSelectedBpName.text = LMB_filter.name
            binding.tvSelectedBpName.visible()
            binding.tvSelectedBpLabel.visible()
        }
    }

    /**
     * Delegates to the store, so this view holds no flow state of its own.
     */
    fun isLMBFlow(): Boolean {
        return BookingDataStore.getInstance().isLMBFlow()
    }


}
