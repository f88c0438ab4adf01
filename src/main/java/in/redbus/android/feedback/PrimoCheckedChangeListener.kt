package `in`.redbus.android.feedback

import android.widget.CompoundButton

class PrimoCheckedChangeListener(
    private val view: PrimoFeedbackView,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    // Mode 0 stores the checked state as is; any other mode stores its inverse.
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            // Each button's tag must be an Int key into answers; any other tag makes the cast
            // throw.
            0 -> view.answers.put(buttonView.tag as Int, isChecked)
            else -> view.answers.put(buttonView.tag as Int, !isChecked)
        }
    }
}
