/*
 * Static view and input helpers: a view's bounds on screen, margin and height changes through its
 * layout params, showing and hiding the soft keyboard, dp-to-pixel conversion, and a date dialog
 * chained into a time dialog. Every method is @JvmStatic so Java callers can call it on the
 * object. The helpers that take a nullable view return without effect when there is nothing to
 * change.
 */
package `in`.redbus.busHire.srp.util

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import java.util.Calendar

object UIUtils {

    /**
     * Screen rectangle of the view, or null when there is no view.
     */
    @JvmStatic
    fun locateView(view: View?): Rect? {
        if (view == null) return null
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // getLocationOnScreen gives the top-left corner in screen pixels, and width and height add
        // the opposite corner. For example, a 100x40 view at (20, 300) yields Rect(20, 300, 120,
        // 340).
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    @JvmStatic
    fun setMargins(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        // Returns without effect when the view is null or its layout params carry no margins.
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        // Assigning the params back is what makes the view lay out again with the new values.
        view.layoutParams = params
    }

    @JvmStatic
    fun setHeight(view: View?, height: Int) {
        val params = view?.layoutParams ?: return
        params.height = height
        // Assigning the params back makes the view lay out again with the new height.
        view.layoutParams = params
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // When nothing has focus, a new View that is not attached to any window is passed instead.
        val view = activity.currentFocus ?: View(activity)
        hideSoftInputMode(activity, view)
    }

    @JvmStatic
    fun hideSoftInputMode(context: Context, view: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    @JvmStatic
    fun showKeyBoard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than a forced one.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * Picks a date, then a time, opening at [calendar]; the date picker starts no earlier than
     * [minDate] when given. The listener gets the date and time picked.
     */
    @JvmStatic
    @JvmOverloads
    fun showDatePicker(
        context: Context,
        title: String,
        calendar: Calendar,
        listener: DateAndTimeListener,
        minDate: Calendar? = null
    ) {
        // The date callback works on a clone, so the caller's calendar is never changed. The time
        // dialog opens only after a date is picked, preset to the clone's hour and minute and
        // shown in 12-hour mode (the false argument).
        val datePicker = DatePickerDialog(context, { _, year, month, day ->
            val selected = calendar.clone() as Calendar
            // Setting year, month and day leaves the clone's hour and minute in place; those are
            // the values the time dialog opens with.
            selected.set(year, month, day)
            TimePickerDialog(context, { _, hour, minute ->
                selected.set(Calendar.HOUR_OF_DAY, hour)
                selected.set(Calendar.MINUTE, minute)
                listener.onDateAndTimeSet(selected)
            }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), false).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))
        // minDate, in epoch milliseconds, limits only the date dialog; the time picked on that day
        // is not checked against it.
        minDate?.let { datePicker.datePicker.minDate = it.timeInMillis }
        if (title.isNotEmpty()) datePicker.setTitle(title)
        datePicker.show()
    }
}
