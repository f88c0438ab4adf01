/*
 * Builds a single-choice question in the passenger form, with one radio button for each entry in
 * the bound MpaxInfo's values. onFinishInflate must find the label and the group before bindsTo
 * fills them. After that, the group's checked button drives both validation and the returned data.
 * Errors appear on the last button, and touching any option clears them.
 */
package `in`.redbus.android.busBooking.custInfo.template

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.personalisation.MpaxInfo
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.util.Utils

class MpaxRadioButton : LinearLayout, MpaxHandler {
    private lateinit var mpaxRadioLabel: TextView
    private lateinit var mpaxRadioGroup: RadioGroup
    private lateinit var passengerInfo: MpaxInfo

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }
    override fun showError(error: String?) {
        // The last child holds the error indicator for the whole group, and passing null removes
        // it.
        val radioButton: RadioButton = mpaxRadioGroup.getChildAt(mpaxRadioGroup.childCount - 1) as RadioButton
        radioButton.error = error
    }

    override fun showValidationError(error: String?) {

    }


    public override fun onFinishInflate() {
        super.onFinishInflate()

        mpaxRadioGroup = findViewById(R.id.mpaxRadioGroup)

        mpaxRadioLabel = findViewById(R.id.mpaxRadioLabel)

    }

    override fun bindsTo(profileInfo: MpaxInfo) {
        mpaxRadioLabel.text = profileInfo.idLabel

        passengerInfo = profileInfo

        // Each value becomes a styled button with a 40dp end margin. Buttons are appended to
        // whatever the group already holds.
        for (value in profileInfo.values) {
            val materialRadioButton = RadioButton(context)
            val lp: RadioGroup.LayoutParams = RadioGroup.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            lp.setMarginEnd(Utils.dpToPx(40,materialRadioButton.context))
            materialRadioButton.setButtonDrawable(R.drawable.ot_bp_radio_btn_selector)
            materialRadioButton.setPadding(16,0,0,0)
            materialRadioButton.layoutParams = lp
            materialRadioButton.textSize = 16f
            materialRadioButton.typeface = ResourcesCompat.getFont(context , R.font.montserrat)
            materialRadioButton.text = value.idLabel
            materialRadioButton.setTextColor(  ContextCompat.getColor(materialRadioButton.context,
                R.color.track_sub_text))

            // The view id is the value's numeric id, so checkedRadioButtonId and the key in
            // getMpaxData both equal it. The value's name is stored as the tag and becomes the
            // submitted value.
            materialRadioButton.id = value.id.toInt()
            materialRadioButton.tag = value.name
            mpaxRadioGroup.addView(materialRadioButton)
            // Touching an option clears the pending selection error
            materialRadioButton.setOnTouchListener { _, _ ->
                showError(null)
                // Returning false leaves the touch unconsumed, so the button still handles it and
                // becomes checked.
                false
            }
        }
    }

    fun preFillGender(gender: Int){
        if(mpaxRadioGroup.childCount > 0){
            for (i in 0 until mpaxRadioGroup.childCount) {
                // Gender 0 checks the child whose id is 22, and gender 1 checks the child whose id
                // is 23. Any other code, or an empty group, checks nothing.
                when(gender){
                    0 -> if(mpaxRadioGroup.getChildAt(i).id.toString() == "22"){
                        (mpaxRadioGroup.getChildAt(i) as RadioButton).isChecked = true
                    }
                    1 -> if(mpaxRadioGroup.getChildAt(i).id.toString() == "23"){
                        (mpaxRadioGroup.getChildAt(i) as RadioButton).isChecked = true
                    }
                }
            }
        }
    }
    override fun isPassengerExtras(): Boolean {
        return false
    }

    override fun preFill(passenger: BusCreteOrderRequest.Passenger?) {

    }

    override fun getMpaxData(): HashMap<String, String>? {
        val map = HashMap<String, String>()
        val id = mpaxRadioGroup.checkedRadioButtonId
        // The checked id is resolved back to its child so the tag can be read. For example, a
        // checked button with id 7 and tag "yes" yields {"7": "yes"}.
        val findViewById: View = mpaxRadioGroup.findViewById(id)
        val index: Int = mpaxRadioGroup.indexOfChild(findViewById)
        val rb = (mpaxRadioGroup.getChildAt(index) as RadioButton)
        map[id.toString()] = rb.tag.toString()

        return map
    }


    override fun isDataValid(): Boolean {
        // RadioGroup reports -1 when nothing is checked, which is the only failing case. A pass
        // also clears any earlier error.
        val isValid  = mpaxRadioGroup.checkedRadioButtonId != -1
        if(!isValid){
            showError(resources.getString(R.string.select_radio_error))
        }else{
            showError(null)
        }
        return isValid
    }

    override fun getMpaxInfo(): MpaxInfo {
        return passengerInfo
    }

    override fun clear() {
    }

    override fun getMapxId(): String? {
        return null
    }
}
