/*
 * Fills the fare, validity and route text views of a day-pass payment layout. The views are found
 * among this layout's children, so setData works only once those children are in place.
 */
package `in`.redbus.android.busBooking.openTicket.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import `in`.redbus.android.App
import `in`.redbus.android.R

class OpenTktPaymentDetailView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setData(date: String, amount: Double, source: String, destination: String) {
        val fareView = findViewById<TextView>(R.id.fare)
        // Uses Double's default text, so 150.0 shows as "150.0" after the app currency symbol and
        // a space.
        fareView.text = App.getAppCurrencyUnicode() + " " + amount.toString()
        val validityDate = findViewById<TextView>(R.id.validityHoursDate)
        // The cut-off time is fixed at 23:59, and only the date part changes.
        validityDate.text = "Validity - 23:59 hrs | $date"

        val destinationTxt = findViewById<TextView>(R.id.dayPassSourceDestination)
        destinationTxt.text = "DAY PASS : $source - $destination"
    }
}
