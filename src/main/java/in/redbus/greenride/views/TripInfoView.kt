/*
 * Shows a trip header with the ride date, time and seat count, plus back and menu icons.
 * setupHeaderView stores the listener, fills the text and wires the icons, which pass clicks to
 * the listener.
 */
package `in`.redbus.greenride.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import `in`.redbus.greenride.R
import `in`.redbus.greenride.detail.passengerdetail.DetailsViewClickListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TripInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr){

    lateinit var listener: DetailsViewClickListener

    init {
        LayoutInflater.from(context).inflate(R.layout.trip_info_view, this, true);
    }

    fun setupHeaderView(rideTime: Long, totalSeats: Int, listener: DetailsViewClickListener) {
        this@TripInfoView.listener = listener
        // For totalSeats 3 the text is the formatted date and time followed by ", 3 Seats".
        val tripInfo = "${formatDateTime(rideTime)}, $totalSeats Seats"
        findViewById<AppCompatTextView>(R.id.tv_trip_info)!!.text = tripInfo
        setupListener()
    }

    private fun formatDateTime(rideTime: Long): String {
        // rideTime is in seconds, and Date takes milliseconds, so 90 becomes 90000.
        val userDate = Date(rideTime * 1000)
        // Month names and the AM/PM marker follow the device's default locale, in 12-hour time.
        val simpleDateFormat = SimpleDateFormat("dd MMM yy, hh:mm a", Locale.getDefault())
        return simpleDateFormat.format(userDate)
    }

    private fun setupListener() {
        val ivBack: ImageView = findViewById(R.id.img_back)
        // A click does nothing unless the lateinit listener has been set; setupHeaderView sets it
        // before wiring these clicks.
        ivBack.setOnClickListener { if (this@TripInfoView::listener.isInitialized) listener.onBackOptionClick() }
        val ivMenu: ImageView = findViewById(R.id.img_options)
        ivMenu.setOnClickListener { if (this@TripInfoView::listener.isInitialized) listener.onMenuOptionClick() }
    }
}
