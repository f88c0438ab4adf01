/*
 * Dialog fragment whose only behaviour is stretching its window to match the parent in both
 * directions each time it starts.
 */
package `in`.redbus.busHire.common

import android.app.DatePickerDialog
import android.content.Context
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

class CustomDatePickerDialog(
    val ctx: Context,
    themeResId: Int,
    listener: DatePickerDialog.OnDateSetListener,
    year: Int,
    monthOfYear: Int,
    dayOfMonth: Int
) : DialogFragment() {

    override fun onStart() {
        super.onStart()
        val d = dialog
        // Stretch the dialog window to fill the screen
        d?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        // Writing the attributes object back to the window is what makes the window apply the new
        // width and height; changing the returned object alone does not update the layout.
        d?.window?.attributes = (d?.window?.attributes)
    }

    companion object
}
