/*
 * Custom LinearLayout that builds passenger detail widgets such as name, email and phone from a
 * list of MpaxInfo, prefills them, and packs their values into a single passenger for an order
 * request. inflateUi must run first, after onFinishInflate binds the layout, because
 * changePhoneCode and preFillData read the list it stores. getData merges the maps from all
 * widgets into one passenger with seat "NA".
 */
package `in`.redbus.android.airporttransfers.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import `in`.redbus.android.busBooking.custInfo.MPaxWidgetFactory
import `in`.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber
import `in`.redbus.android.busBooking.custInfo.template.MpaxSingleLineTextInputLayout
import `in`.redbus.android.busBooking.custInfo.template.MpaxView
import `in`.redbus.android.data.objects.personalisation.MpaxInfo
import `in`.redbus.android.databinding.AirportTransferPassengerDetailsViewBinding
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest

class ATPassengerDetailsView : LinearLayout {
    private lateinit var binding: AirportTransferPassengerDetailsViewBinding


    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private val mpaxViews = arrayListOf<MpaxView>()
    private lateinit var mPaxInfo: List<MpaxInfo>
    /**
     * These fixed ids are matched against MpaxInfo.id to find the phone, email and name fields,
     * and the getters expose them to callers.
     */
    private final val phoneId: Int = 6
    fun getPHONE() = phoneId
    private final val emailId: Int = 5
    fun getEMAIL() = emailId
    private final val nameId: Int = 4
    fun getNAME() = nameId
    fun changePhoneCode(phoneCode: String?) {

        if (phoneCode == null) {
            return
        }
        // This only checks that the info list holds an entry with the phone id. The code is then
        // set on every MpaxPhoneNumber widget, and an empty code changes nothing.
        val mPaxInfoPhoneNumber = mPaxInfo.find { phoneId == it?.id }

        mpaxViews.forEach {
            if (mPaxInfoPhoneNumber?.id == phoneId && it is MpaxPhoneNumber) {
                if (phoneCode.isNotEmpty()) {

                    it.setPhoneCode(phoneCode)
                }
            }
        }
    }

    /**
     * Unlike the count view, null widget data is simply skipped here. With
     * mandateAllFieldValidation true, one invalid widget returns null. Otherwise invalid widgets
     * are left out, and a one-element list is still returned even if the map is empty.
     */
    fun getData(mandateAllFieldValidation: Boolean): ArrayList<BusCreteOrderRequest.Passenger>? {
        val passengers = ArrayList<BusCreteOrderRequest.Passenger>()
        val data = mutableMapOf<String, String>()
        mpaxViews.forEach {
            if (it.isDataValid()) {
                val mpaxData = it.getMpaxData()
                if (mpaxData != null) {
                    // Later widgets overwrite earlier ones that use the same key, because all maps
                    // go into one passenger.
                    data.putAll(mpaxData)
                }
            } else {
                if (mandateAllFieldValidation) {
                    return null
                }
            }
        }
        val passenger = BusCreteOrderRequest.Passenger()
        passenger.seatNumber = "NA"
        passenger.paxList = data
        passengers.add(passenger)

        return passengers
    }

    fun inflateUi(list: List<MpaxInfo>, listener: MpaxPhoneNumber.PhoneNumberChangeListner?) {
        mPaxInfo = list
        val mPaxWidgetFactory = MPaxWidgetFactory()
        binding.passengerDetailsLayout.removeAllViews()
        mpaxViews.clear()
        list.forEach {
            val mpaxInfo = mPaxWidgetFactory.getMpaxView(context, it)
            mpaxViews.add(mpaxInfo)
            val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            // The first widget gets a top margin of 30 and each later one gets 50; setMargins
            // takes raw pixels, not density-scaled values.
            if (mpaxViews.size == 1) {
                layoutParams.setMargins(0, 30, 0, 0)
            } else {
                layoutParams.setMargins(0, 50, 0, 0)
            }

            binding.passengerDetailsLayout.addView(
                mpaxInfo as View,
                layoutParams
            )
            mpaxInfo.bindsTo(it)

            if (mpaxInfo is MpaxPhoneNumber && listener != null) {
                mpaxInfo.AddChangeListner(listener)
            }
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = AirportTransferPassengerDetailsViewBinding.bind(this)
    }

    /**
     * For each info entry with a matching id, every widget of the matching type receives the call.
     * So if there are two text-input widgets, both get the name call and both get the email call.
     * Empty strings skip the call entirely.
     */
    fun preFillData(name: String, email: String, number: String, phCode: String) {
        mPaxInfo.forEach {
            mpaxViews.forEach { mpaxViews ->
                if (it?.id == emailId && mpaxViews is MpaxSingleLineTextInputLayout) {
                    if (email.isNotEmpty()) {
                        mpaxViews.setPrimaryPassengerEmailId(email)
                    }
                }
                if (it?.id == nameId && mpaxViews is MpaxSingleLineTextInputLayout) {
                    if (name.isNotEmpty()) {
                        mpaxViews.setPrimaryPassengerName(name)
                    }
                }
                if (it?.id == phoneId && mpaxViews is MpaxPhoneNumber) {
                    if (number.isNotEmpty()) {
                        mpaxViews.setPrimaryPhoneNumber(number,phCode, false)
                    }
                }
            }
        }
    }


}
