/*
 * Shows one read-only block of personalisation text in the passenger form and fulfils MpaxHandler
 * without collecting anything. onFinishInflate finds the text view, then bindsTo stores the
 * MpaxInfo and renders its idLabel. Later calls read back that stored info. The view adds an empty
 * data map, always passes validation, and ignores errors, prefill and focus changes.
 */
package `in`.redbus.android.busBooking.custInfo.template

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.google.android.material.textfield.TextInputLayout
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.personalisation.MpaxInfo
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest

class MpaxPlainTextLayout : TextInputLayout , MpaxHandler, View.OnFocusChangeListener{
    private lateinit var textInputEditText: TextView
    val IS_TOP_VIEW = "-1"
    private lateinit var profileInfo: MpaxInfo
    override fun showError(error: String) {
    }

    override fun showValidationError(error: String) {

    }

    constructor(context: Context?) : super(context!!) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The text view is looked up after inflation, so bindsTo and clear can only work once the
        // layout's children exist.
        textInputEditText = findViewById<View>(R.id.mpax_plain_text) as TextView


    }


    override fun bindsTo(profileInfo: MpaxInfo) {
        this.profileInfo = profileInfo

        // Legacy HTML mode turns tags in idLabel into styled spans, and the movement method set
        // next lets links in that text respond to taps.
        textInputEditText.text = HtmlCompat.fromHtml(profileInfo.idLabel , HtmlCompat.FROM_HTML_MODE_LEGACY)
        textInputEditText.movementMethod = LinkMovementMethod.getInstance()

    }


    override fun isPassengerExtras(): Boolean {
        // Returns true only when showAtTop is exactly the string "-1". It reads the info stored by
        // bindsTo, so bindsTo must run first.
        return getMpaxInfo().showAtTop == IS_TOP_VIEW
    }

    override fun preFill(passenger: BusCreteOrderRequest.Passenger) {
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {

    }

    override fun getMpaxData(): HashMap<String, String> {
        return HashMap()
    }



    override fun isDataValid(): Boolean {
        return true
    }



    override fun getMpaxInfo(): MpaxInfo {
        return profileInfo
    }

    override fun clear() {

        textInputEditText.text = ""
    }

    override fun getMapxId(): String? {
        return null
    }

}
