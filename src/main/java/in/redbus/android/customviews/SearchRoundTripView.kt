/*
 * Shows a round-trip search form with source and destination cities, onward and return dates, and
 * adult and child seat steppers. initSearchRoundTripView stores the callback object, routes every
 * tappable child to this view's onClick, writes the starting counts and makes the view visible.
 * onClick passes navigation taps to the callbacks and runs the seat steppers itself. The host
 * sends chosen cities and dates back through the setters, each of which switches between a value
 * text and its hint text.
 */
package `in`.redbus.android.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.databinding.SearchRoundTripViewBinding
import `in`.redbus.android.ferry.FerryHelper
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class SearchRoundTripView : ConstraintLayout, View.OnClickListener {

    /**
     * Inflated and attached to this view during construction, so the child views exist before any
     * setter or init call.
     */
    private val binding: SearchRoundTripViewBinding = SearchRoundTripViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * initSearchRoundTripView or setCallBacks must run before any click or getCallBacks call,
     * because reading an unset lateinit property throws.
     */
    private lateinit var callBacks: SourceDestinationCallBacks
    /**
     * These fields, not the displayed text, are what the steppers change and the getters return; a
     * form starts at 1 adult and 0 children.
     */
    private var adultSeatCount = 1
    private var childSeatCount = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Only rewrites the two labels; the stored counts returned by the getters stay as they were.
     */
    fun updateSeatCounts(adultCount: Int, childCount: Int) {
        binding.adultSeatCount.text = adultCount.toString()
        binding.childSeatCount.text = childCount.toString()
    }

    fun getAdultSeatCount(): Int {
        return adultSeatCount
    }

    fun getCallBacks(): SourceDestinationCallBacks {
        return callBacks
    }

    fun getChildSeatCount(): Int {
        return childSeatCount
    }

    fun initSearchRoundTripView(listener: SourceDestinationCallBacks) {
        setCallBacks(listener)
        // The pale grey background is applied only when the HomeV2 feature config is on; otherwise
        // the layout's own background stays.
        if (MemCache.getFeatureConfig().isHomeV2Enabled()) {
            binding.searchView.setBackgroundColor(context.resources.getColor(R.color.pale_grey_two))
        }
        binding.dateContainer.setOnClickListener(this)
        binding.returnDateContainer.setOnClickListener(this)
        binding.interchangeIcon.setOnClickListener(this)
        binding.sourceContainer.setOnClickListener(this)
        binding.destinationContainer.setOnClickListener(this)
        binding.searchButton.setOnClickListener(this)
        binding.adultMinusButton.setOnClickListener(this)
        binding.adultPlusButton.setOnClickListener(this)
        binding.childMinusButon.setOnClickListener(this)
        binding.childPlusButton.setOnClickListener(this)
        binding.closeIcon.setOnClickListener(this)
        binding.adultSeatCount.text = adultSeatCount.toString()
        binding.childSeatCount.text = childSeatCount.toString()
        visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.source_container -> callBacks.onSourceViewClicked()
            R.id.destination_container -> callBacks.onDestinationViewClicked()
            R.id.date_container -> callBacks.onOnwardDateViewClicked()
            R.id.return_date_container -> callBacks.onReturnDateViewClicked()
            R.id.interchange_icon -> callBacks.onCitiesSwapViewClicked()
            R.id.search_button -> callBacks.onSearchClicked()
            R.id.childPlusButton -> {
                // adults and children together are capped at 10
                if (adultSeatCount + childSeatCount == 10) {
                    FerryHelper.getBusPassCommunicatorInstance().displayMaxCountToast(10)
                } else {
                    childSeatCount += 1
                    updateSeatCounts(adultSeatCount, childSeatCount)
                }
            }

            R.id.childMinusButon -> {
                // Children stop at 0, so a minus press at 0 does nothing.
                if (childSeatCount != 0) {
                    childSeatCount -= 1
                    updateSeatCounts(adultSeatCount, childSeatCount)
                }
            }

            R.id.adultPlusButton -> {
                // The cap is shared with children. With 7 adults and 3 children, either plus press
                // shows the toast and no count changes. Each press adds 1, starting from 1, so the
                // sum stops at exactly 10.
                if (adultSeatCount + childSeatCount == 10) {
                    FerryHelper.getBusPassCommunicatorInstance().displayMaxCountToast(10)
                } else {
                    adultSeatCount += 1
                    updateSeatCounts(adultSeatCount, childSeatCount)
                }

            }

            R.id.adultMinusButton -> {
                // Adults stop at 1, so at least one adult seat always remains.
                if (adultSeatCount != 1) {
                    adultSeatCount -= 1
                    updateSeatCounts(adultSeatCount, childSeatCount)
                }

            }

            // Clears only the return date: its text is hidden, the hint comes back, the close icon
            // hides itself and the host is told to drop the selection.
            R.id.close_icon -> {
                binding.returnSearchDateText.gone()
                binding.returnSearchDateHintText.visible()
                binding.closeIcon.gone()
                callBacks.removeReturnDateSelected()

            }
        }
    }

    fun setCallBacks(callBacks: SourceDestinationCallBacks) {
        this.callBacks = callBacks
    }

    /**
     * An empty name shows the hint and hides the text view, leaving any earlier name inside the
     * hidden view.
     */
    fun setDestinationCityName(destName: String) {
        if (destName.isNotEmpty()) {
            binding.searchDestinationText.visible()
            binding.searchDestinationHintText.gone()
            binding.searchDestinationText.setText(destName)
        } else {
            binding.searchDestinationText.gone()
            binding.searchDestinationHintText.visible()
        }

    }

    /**
     * Unlike the city setters there is no empty check, so an empty string still hides the hint and
     * shows a blank text.
     */
    fun setOnwardDate(date: String) {
        binding.searchDateText.text = date
        binding.searchDateText.visible()
        binding.searchDateHintText.gone()
    }

    /**
     * Also shows the close icon, which the close_icon branch of onClick uses to undo this call.
     */
    fun setReturnDate(date: String) {
        binding.returnSearchDateText.text = date
        binding.returnSearchDateText.visible()
        binding.returnSearchDateHintText.gone()
        binding.closeIcon.visible()
    }

    fun setSourceCityName(sourceName: String) {
        if (sourceName.isNotEmpty()) {
            binding.searchSourceText.visible()
            binding.searchSourceHintText.gone()
            binding.searchSourceText.setText(sourceName)
        } else {
            binding.searchSourceText.gone()
            binding.searchSourceHintText.visible()
        }
    }

    /**
     * Implemented by the host. Every method is a notification with no return value, called from
     * onClick on the main thread.
     */
    interface SourceDestinationCallBacks {
        fun onSourceViewClicked()
        fun onDestinationViewClicked()
        fun onOnwardDateViewClicked()

        fun onReturnDateViewClicked()
        fun onCitiesSwapViewClicked()
        fun onSearchClicked()
        fun removeReturnDateSelected()
    }
}
