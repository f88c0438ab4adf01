/*
 * Shows a day-pass payment summary with fare, validity and route, built from the strings passed to
 * setData.
 */
package `in`.redbus.android.busBooking.openTicket

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import `in`.redbus.android.App
import `in`.redbus.android.R

/**
 * The three views belong to each instance and are filled in onFinishInflate. setData before
 * onFinishInflate throws UninitializedPropertyAccessException.
 */
class OpenTktPaymentDetailView : ConstraintLayout {
    private lateinit var fareTv: TextView
    private lateinit var validityHoursDateTv: TextView
    private lateinit var dayPassSourceDestinationTv: TextView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        fareTv = findViewById(R.id.fare)
        validityHoursDateTv = findViewById(R.id.validityHoursDate)
        dayPassSourceDestinationTv = findViewById(R.id.dayPassSourceDestination)
    }

    fun setData(date: String, amount: Double, source: String, destination: String) {
        // The Double is concatenated directly, so an amount of 250.0 prints as "250.0" after the
        // currency symbol and a space.
        fareTv.text = App.getAppCurrencyUnicode() + " " + amount
        // The validity time is a fixed 23:59; only the date passed in changes.
        validityHoursDateTv.text = "Validity - 23:59 hrs | $date"
        // Source and destination are inserted as given, joined by " - " after a fixed "DAY PASS :
        // " prefix.
        dayPassSourceDestinationTv.text = "DAY PASS : $source - $destination"
    }
}
