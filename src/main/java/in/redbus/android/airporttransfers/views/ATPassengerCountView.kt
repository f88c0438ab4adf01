/*
 * Custom LinearLayout that builds passenger-count input widgets from a list of MpaxInfo and
 * collects their values. inflateUi must run after onFinishInflate has bound the layout. It clears
 * the old widgets, creates one widget per entry through MPaxWidgetFactory and wires the listeners.
 * getData then walks the widgets in that same order and merges each one's key-value map into a
 * single result.
 */
package `in`.redbus.android.airporttransfers.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import `in`.redbus.android.busBooking.custInfo.MPaxWidgetFactory
import `in`.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber
import `in`.redbus.android.busBooking.custInfo.template.MpaxValueSelector
import `in`.redbus.android.busBooking.custInfo.template.MpaxView
import `in`.redbus.android.data.objects.personalisation.MpaxInfo
import `in`.redbus.android.databinding.AirportTransferPassengerCountViewBinding

class ATPassengerCountView : LinearLayout {

    private lateinit var binding: AirportTransferPassengerCountViewBinding

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private val mpaxViews = arrayListOf<MpaxView>()

    /**
     * With mandateAllFieldValidation true, any invalid widget or any null data returns null. When
     * it is false, invalid widgets are skipped, but a valid widget with null data stops the walk
     * and returns what was gathered so far. Example: with widget A valid, widget B returning null
     * data, widget C valid and the flag false, the result holds only A's entries.
     */
    fun getData(mandateAllFieldValidation: Boolean): Map<String, String>? {
        val data = mutableMapOf<String, String>()
        mpaxViews.forEach {
            if (it.isDataValid()) {
                val mpaxData = it.getMpaxData()
                if (mpaxData != null) {
                    data.putAll(mpaxData)
                } else {
                    if (mandateAllFieldValidation) {
                        return null
                    } else {
                        return data
                    }
                }
            } else {
                if (mandateAllFieldValidation) {
                    return null
                }
            }
        }

        return data
    }

    private lateinit var mPaxInfoList: List<MpaxInfo>

    fun inflateUi(
        list: List<MpaxInfo>,
        listener: MpaxPhoneNumber.PhoneNumberChangeListner?,
        seatSelectionCountListener: MpaxValueSelector.MpaxValueSelectorValueChangedListener?,
        maxSeats: Int
    ) {
        mPaxInfoList = list
        val mPaxWidgetFactory = MPaxWidgetFactory()
        // Clearing both the layout and mpaxViews keeps them in step when inflateUi is called
        // again.
        binding.passengerCountLayout.removeAllViews()
        mpaxViews.clear()
        list.forEach {
            val mpaxInfo = mPaxWidgetFactory.getMpaxView(context, it)
            mpaxViews.add(mpaxInfo)
            binding.passengerCountLayout.addView(mpaxInfo as View)
            mpaxInfo.bindsTo(it)
            if (mpaxInfo is MpaxPhoneNumber && listener != null) {
                mpaxInfo.AddChangeListner(listener)
            } else if (mpaxInfo is MpaxValueSelector && seatSelectionCountListener != null) {
                mpaxInfo.AddOnChangeListener(seatSelectionCountListener)
            }
            // This runs whether or not a listener was attached.
            if (mpaxInfo is MpaxValueSelector)
                mpaxInfo.setDefaultValues(maxSeats)
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = AirportTransferPassengerCountViewBinding.bind(this)
    }
}
