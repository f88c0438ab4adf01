package `in`.redbus.android.foodandfun.ui.fragment

import android.view.View
import hirondelle.date4j.DateTime
import `in`.redbus.android.kotlinExtensionFunctions.visible
import kotlin.jvm.internal.Ref

/**
 * Toggles the calendar's month arrows so the user cannot page past the min or max date's month.
 */
private class ChangeDateArrowVisibility(
    private val minDate: Ref.ObjectRef<DateTime?>,
    private val maxDate: Ref.ObjectRef<DateTime?>,
    private val time: DateTime,
    private val dialog: XPFilterDateDialog
) : Function2<Int, Int, Unit> {
    override fun invoke(month: Int, year: Int) {
        // Both the month and the year are compared. A null min date never matches, so the left
        // arrow stays visible.
        if (month != minDate.element?.month || year != minDate.element?.year) {
            dialog.leftArrowButton.visible()
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so the month title does not
            // shift.
            dialog.leftArrowButton.visibility = View.INVISIBLE
        }
        if (month != maxDate.element?.month || year != maxDate.element?.year) {
            dialog.rightArrowButton.visible()
        } else {
            dialog.rightArrowButton.visibility = View.INVISIBLE
        }
    }
}
