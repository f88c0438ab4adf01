/*
 * A LinearLayout that builds and reads the passenger input widgets for an open-ticket purchase.
 * inflateMpaxView must run first. It stores the field descriptors and creates one widget per
 * descriptor inside passengerDetailsLayout. preFillData and changePhoneCode then push profile
 * values into matching widgets. getOpenTicketPassengerData merges the valid widgets' values into
 * one primary passenger and records the chosen ID-proof type, which getOpenTicketIdProofData
 * returns afterwards.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.crashlytics.android.Crashlytics
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.custInfo.OpenTicketMpaxWidgetFactory
import `in`.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber
import `in`.redbus.android.busBooking.custInfo.template.MpaxPhoneNumberWithIcon
import `in`.redbus.android.busBooking.custInfo.template.MpaxRadioButton
import `in`.redbus.android.busBooking.custInfo.template.MpaxSingleLineTextInputWithIcon
import `in`.redbus.android.busBooking.custInfo.template.MpaxView
import `in`.redbus.android.data.objects.personalisation.MpaxInfo
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.util.L
import io.fabric.sdk.android.Fabric
import kotlin.Pair

class OpenTktPassengerDetailsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by inflateMpaxView. preFillData and changePhoneCode read it without an
     * isInitialized check, so calling them before inflating throws.
     */
    private lateinit var passengerInfo: List<MpaxInfo>
    /**
     * Holds an (id, label) pair. It stays unset until a collected key matches an ID-proof option,
     * and the getter returns ("", "") until then.
     */
    private lateinit var idProofTypeData: Pair<String, String>
    /**
     * Built in the same order as the descriptor list and cleared on every re-inflate.
     */
    private val mPaxCollectionView: ArrayList<MpaxView> = ArrayList()

    private fun preFillEmailFromProfile(
            mpaxInfo: MpaxInfo,
            mpax: MpaxView,
            email: String?
    ) {
        // Fills only single-line text widgets, only when the descriptor id is 5 and the email is
        // non-empty.
        if (mpaxInfo.id.toString() == "5" && mpax is MpaxSingleLineTextInputWithIcon
                && !email.isNullOrEmpty()
        ) {
            mpax.setPrimaryPassengerEmailId(email)
        }
    }

    private fun preFillGenderFromProfile(
            mpaxInfo: MpaxInfo,
            mpax: MpaxView,
            gender: Int
    ) {
        // Gender is passed through unchanged, and only to radio-button widgets when the descriptor
        // id is 2.
        when (mpaxInfo.id) {
            2 -> {
                if (mpax is MpaxRadioButton) {
                    mpax.preFillGender(gender)
                }
            }
        }
    }

    private fun preFillNameFromProfile(
            mpaxInfo: MpaxInfo,
            mpax: MpaxView,
            name: String?
    ) {
        try {
            // Name goes to single-line text widgets when the descriptor id is 27 or 4.
            if ((mpaxInfo.id.toString() == "27" || mpaxInfo.id.toString() == "4")
                    && mpax is MpaxSingleLineTextInputWithIcon && !name.isNullOrEmpty()
            ) {
                mpax.setPrimaryPassengerName(name)
            }
        } catch (e: Exception) {
            // Failures are logged to Crashlytics (when Fabric is initialized) and to the debug log
            // with the descriptor id, then swallowed, so the remaining prefills still run.
            if (Fabric.isInitialized())
                Crashlytics.logException(e)
            L.d("mpaxid", mpaxInfo.id.toString())
        }
    }

    private fun preFillPhoneNumberFromProfile(
            mpaxInfo: MpaxInfo,
            mpax: MpaxView,
            phoneNumber: String?,
            phoneCode: String?
    ) {
        if (mpaxInfo.id.toString() == "6" && mpax is MpaxPhoneNumberWithIcon &&
                !phoneNumber.isNullOrEmpty() && !phoneCode.isNullOrEmpty()
        ) {
            // Adds a plus sign when the code lacks one, so "91" becomes "+91" while "+91" is kept
            // as is.
            val ph = if (phoneCode.contains("+")) phoneCode else "+" + phoneCode
            mpax.setPrimaryPhoneNumber(phoneNumber, ph)
        }
    }

    /**
     * Looks up the descriptor with id 3 and walks its option values. Each option whose id appears
     * as a key in the collected map overwrites idProofTypeData, so the last match wins. With no
     * such descriptor, or no match, the field keeps its previous value.
     */
    private fun setOpenTicketIdProofData(passengers: HashMap<String, String>) {
        if (!this::passengerInfo.isInitialized) return
        for (mpaxInfo in passengerInfo.firstOrNull { it.id.toString() == "3" }?.values.orEmpty()) {
            if (passengers.containsKey(mpaxInfo.id.toString())) {
                this.idProofTypeData = Pair(mpaxInfo.id.toString(), mpaxInfo.idLabel)
            }
        }

    }

    /**
     * A null code returns at once. An empty code or no id-6 descriptor updates nothing. Otherwise
     * every phone-with-icon widget gets the code, because mpaxInfo?.id.toString() gives "null"
     * when the descriptor is missing.
     */
    fun changePhoneCode(code: String?) {
        if (code == null) return
        val mpaxInfo = passengerInfo.firstOrNull { it.id.toString() == "6" }
        for (mpax in mPaxCollectionView) {
            if (mpaxInfo?.id.toString() == "6" && mpax is MpaxPhoneNumberWithIcon && code.isNotEmpty()) {
                mpax.setPhoneCode(code)
            }
        }
    }

    fun getOpenTicketIdProofData(): Pair<String, String> {
        if (!this::idProofTypeData.isInitialized) {
            return Pair("", "")
        }
        return this.idProofTypeData
    }

    /**
     * Merges each valid widget's key/value map with putAll, so a later widget overwrites a
     * repeated key from an earlier one. If mandateAllFieldValidation is true, the first invalid
     * widget returns null before the ID-proof type is updated. If it is false, invalid widgets are
     * skipped. Otherwise the result always holds exactly one passenger marked primary, even when
     * its map is empty.
     */
    fun getOpenTicketPassengerData(mandateAllFieldValidation: Boolean): java.util.ArrayList<BusCreteOrderRequest.Passenger>? {
        val busCreteOrderRequestList: java.util.ArrayList<BusCreteOrderRequest.Passenger> =
                java.util.ArrayList()
        val passengers = HashMap<String, String>()
        for (mPaxView in mPaxCollectionView) {
            if (mPaxView.isDataValid()) {
                val passengerDetails = mPaxView.getMpaxData()
                passengerDetails?.let {
                    passengers.putAll(it)
                }
            } else {
                if (mandateAllFieldValidation) {
                    return null
                }
            }
        }
        val busCreteOrderRequest = BusCreteOrderRequest.Passenger()
        busCreteOrderRequest.paxList = passengers
        busCreteOrderRequest.setIsPrimaryPassenger(true)
        busCreteOrderRequestList.add(busCreteOrderRequest)
        setOpenTicketIdProofData(passengers)
        return busCreteOrderRequestList
    }

    fun inflateMpaxView(
            passengerInfoList: List<MpaxInfo>,
            mpaxPhoneCodeChangeListener: MpaxPhoneNumber.PhoneNumberChangeListner?
    ) {
        // Clearing both the layout and the widget list makes repeated calls replace the fields
        // instead of duplicating them.
        passengerInfo = passengerInfoList
        val mpaxWidgetFactory = OpenTicketMpaxWidgetFactory()
        findViewById<LinearLayout>(R.id.passengerDetailsLayout).removeAllViews()
        mPaxCollectionView.clear()
        for (item in passengerInfoList) {
            val mpasView =
                    mpaxWidgetFactory.getOpenTicketMpaxView(context, item)
            mPaxCollectionView.add(mpasView)
            val layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so the 24 top margin is not scaled for screen density.
            layoutParams.setMargins(0, 24, 0, 0)
            findViewById<LinearLayout>(R.id.passengerDetailsLayout).addView(mpasView as View, layoutParams)
            // Binding happens after the widget is added to the layout.
            mpasView.bindsTo(item)
            // The phone-code listener is attached only to phone-with-icon widgets, and only when
            // one is supplied.
            if (mpasView is MpaxPhoneNumberWithIcon && mpaxPhoneCodeChangeListener != null) {
                mpasView.onPhoneCodeChange(mpaxPhoneCodeChangeListener)
            }
        }
    }

    /**
     * Pairs every descriptor with every widget. Each descriptor-id check therefore only asks
     * whether such a descriptor exists, and the widget-type check decides which widgets actually
     * receive the value.
     */
    fun preFillData(name: String?, email: String?, number: String?, phCode: String?, gender: Int) {
        for (item in passengerInfo) {
            for (mpasView in mPaxCollectionView) {
                preFillEmailFromProfile(item, mpasView, email)
                preFillNameFromProfile(item, mpasView, name)
                preFillPhoneNumberFromProfile(item, mpasView, number, phCode)
                preFillGenderFromProfile(item, mpasView, gender)
            }
        }
    }
}
