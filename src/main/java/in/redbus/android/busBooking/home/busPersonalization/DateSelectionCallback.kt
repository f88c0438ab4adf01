/*
 * Routes a date-picker result to the fragment. A Date goes to onDateSelection, while an Intent is
 * handled as an OK return-date result and is followed by a search-field refresh.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import android.app.Activity
import android.content.Intent
import java.util.Date

internal class DateSelectionCallback(val fragment: PersonalizedBusCategoryHomeFragment) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        if (it is Date) {
            fragment.onDateSelection(it)
        } else if (it is Intent) {
            fragment.handleReturnDateResult(Activity.RESULT_OK, it)
            fragment.updateSearchFields()
        }

    }

}
