/*
 * Turns touches on an EditText's right-hand compound drawable into a click callback, always
 * passing the constructor's TextInputEditText to onClicked rather than the touched view.
 */
package `in`.redbus.android.busBooking.custInfo.template

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import com.google.android.material.textfield.TextInputEditText

class RightDrawableTouchListener(
    private val onClicked: (view: EditText) -> Unit,
    private val editText: TextInputEditText,
    val kind: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Kind 0 and every other value run the same hit test and return the same results.
        when (kind) {
            0 -> {
                if (v is EditText) {
                    // Touch fell on the right compound drawable area
                    if (event.x >= (v.width - v.totalPaddingRight)) {
                        // Returning true for DOWN and MOVE in the drawable area consumes the
                        // gesture, so the field does not also handle it; the callback runs only
                        // once, on ACTION_UP.
                        if (event.action == MotionEvent.ACTION_UP) {
                            onClicked(editText)
                        }
                        return true
                    }
                }
                // Touches left of the drawable, or on a view that is not an EditText, return false
                // so normal text handling such as cursor placement continues.
                return false
            }
            else -> {
                if (v is EditText) {
                    // With width 500 and totalPaddingRight 60, any x of 440 or more counts as the
                    // drawable.
                    if (event.x >= (v.width - v.totalPaddingRight)) {
                        if (event.action == MotionEvent.ACTION_UP) {
                            onClicked(editText)
                        }
                        return true
                    }
                }
                return false
            }
        }
    }
}
