/*
 * Caldroid calendar dialog that forwards date selection, month changes and cancellation to Kotlin
 * lambdas set by callers. It also paints the selected dates with a custom background and text
 * colour. The lambdas are read only when an event fires, so setting them after the dialog is built
 * still takes effect. The painting happens in refreshView, which first undoes the previous paint
 * so that deselected dates lose their styling.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.roomorama.caldroid.CaldroidFragment
import com.roomorama.caldroid.CaldroidListener
import hirondelle.date4j.DateTime
import `in`.redbus.android.util.DateUtils
import java.util.Date

class XPFilterDateDialog : CaldroidFragment() {

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs after the base cancel handling; nothing happens if no cancel lambda was set.
        cancelListener?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Installed while the dialog is created, so it replaces any CaldroidListener set on this
        // fragment before that point.
        setCaldroidListener(object: CaldroidListener() {
            override fun onChangeMonth(month: Int, year: Int) {
                super.onChangeMonth(month, year)
                monthChangeListener?.invoke(month, year)
            }

            override fun onSelectDate(date: Date?, view: View?) {
                // The Date is formatted with DateUtils.SDF_YYYY_MM_DD and parsed back into a
                // date4j DateTime before being passed on.
                changeListener?.invoke(DateTime(DateUtils.SDF_YYYY_MM_DD.format(date)))
            }
        })
        return dialog
    }

    /**
     * Selects every day from fromDateTime to toDateTime inclusive: the 3rd to the 5th gives the
     * 3rd, 4th and 5th. Equal dates give one day. A reversed range returns early and keeps the
     * previous selection.
     */
    fun setSelectedDates(fromDateTime: DateTime, toDateTime: DateTime) {
        if (fromDateTime > toDateTime) {
            return
        }

        var tempDate = fromDateTime

        selectedDates.clear()
        while (tempDate.lt(toDateTime)) {
            selectedDates.add(tempDate)
            tempDate = tempDate.plusDays(1)
        }
        selectedDates.add(toDateTime)
    }

    fun setBackgroundResourceForDateTimes(backgroundForDateTimeMaps: HashMap<DateTime, Int>?) {
        backgroundForDateTimeMap.clear()
        // The map values are drawable resource ids resolved against the activity. The map must be
        // non-null and the fragment attached, or !! throws.
        backgroundForDateTimeMaps!!.forEach { (dateTime, res) -> backgroundForDateTimeMap[dateTime] = ContextCompat.getDrawable(activity!!, res) }
    }

    fun setTextColorForDateTimes(textColorForDateTimeMaps: HashMap<DateTime, Int>?) {
        textColorForDateTimeMap.clear()
        textColorForDateTimeMap.putAll(textColorForDateTimeMaps!!)
    }

    fun setBackgroundResourceForDateTime(backgroundRes: Int, dateTime: DateTime?) {
        // Clears all existing backgrounds first, so only this one date keeps a custom background.
        backgroundForDateTimeMap.clear()
        backgroundForDateTimeMap.put(dateTime, ContextCompat.getDrawable(activity!!, backgroundRes))
    }

    /**
     * The value passed as backgroundRes is stored as the date's text colour after every other
     * entry is cleared.
     */
    override fun setTextColorForDateTime(backgroundRes: Int, dateTime: DateTime?) {
        textColorForDateTimeMap.clear()
        textColorForDateTimeMap.put(dateTime, backgroundRes)
    }

    // caldroid 3.0.1 has no selected-cell drawable/colour fields (the fork's did): kept here and put on the selected dates' cells
    private var selectedBackgroundDrawable = 0
    private var selectedTextColor = 0
    /**
     * Records the entries this class wrote into Caldroid's maps, so the next refresh can remove
     * only those and leave the caller's entries.
     */
    private val paintedBackgrounds = HashMap<DateTime, Drawable?>()
    private val paintedTextColors = HashMap<DateTime, Int>()

    override fun refreshView() {
        if (activity != null) {
            // Compared by identity, so an entry the caller has since replaced with another
            // drawable stays.
            paintedBackgrounds.forEach { (dateTime, drawable) -> if (backgroundForDateTimeMap[dateTime] === drawable) backgroundForDateTimeMap.remove(dateTime) }
            // Compared by value, so a caller colour equal to the selected colour is removed as
            // well.
            paintedTextColors.forEach { (dateTime, color) -> if (textColorForDateTimeMap[dateTime] == color) textColorForDateTimeMap.remove(dateTime) }
            paintedBackgrounds.clear()
            paintedTextColors.clear()
            selectedDates?.forEach { dateTime ->
                if (selectedBackgroundDrawable != 0) {
                    val drawable = ContextCompat.getDrawable(activity!!, selectedBackgroundDrawable)
                    backgroundForDateTimeMap[dateTime] = drawable
                    paintedBackgrounds[dateTime] = drawable
                }
                // Zero means unset, so the colour int 0 (fully transparent) cannot be used as a
                // selected text colour.
                if (selectedTextColor != 0) {
                    textColorForDateTimeMap[dateTime] = selectedTextColor
                    paintedTextColors[dateTime] = selectedTextColor
                }
            }
        }
        // Runs whether or not the fragment is attached; only the painting above needs an activity.
        super.refreshView()
    }

    // Methods that open hooks to the protected values of the caldroid implementation
    @SuppressLint("VisibleForTests")
    fun setSelectedBackgroundDrawable(drawaableId: Int) {
        // Takes a drawable resource id; the drawable is applied to the selected dates on the next
        // refreshView.
        selectedBackgroundDrawable = drawaableId
    }
    @SuppressLint("VisibleForTests")
    fun setSelectedTextColor(textColor: Int) {
        // Takes a colour int, not a resource id; it is applied on the next refreshView.
        selectedTextColor = textColor
    }
    @SuppressLint("VisibleForTests")
    fun getSelectedBackgroundDrawable(): Int {
        return selectedBackgroundDrawable
    }
    @SuppressLint("VisibleForTests")
    fun getSelectedTextColor(): Int {
        return selectedTextColor
    }


    /**
     * Called with the tapped date as a DateTime.
     */
    fun setOnInteractionListener(listener: (DateTime) -> Unit) {
        this.changeListener = listener
    }

    fun setOnMonthChangeListener(listener: (Int, Int) -> Unit) {
        // Receives the month and year exactly as Caldroid passes them to onChangeMonth.
        this.monthChangeListener = listener
    }

    fun setOnCancelListener(listener: () -> Unit) {
        this.cancelListener = listener
    }

    fun setMinDateTime(minDate: DateTime) {
        minDateTime = minDate
    }

    fun setMaxDateTime(maxDate: DateTime) {
        maxDateTime = maxDate
    }

    /**
     * Each listener is null until set, and an event that fires while it is null is ignored.
     */
    private var changeListener: ((DateTime) -> Unit)? = null
    private var monthChangeListener:  ((Int, Int) -> Unit)? = null
    private var cancelListener:  (() -> Unit)? = null



    val TAG_: String = "CALENDAR_MODAL_DIALOG"
}
