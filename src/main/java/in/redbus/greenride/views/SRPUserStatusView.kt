/*
 * Shows how recently a user was active as a coloured badge with a dot. updateStatus takes the
 * last-active time in epoch seconds and works out how long ago that was in milliseconds. It then
 * picks one of three bands; each band sets the background colour, a fixed label and the dot tint
 * together.
 */
package `in`.redbus.greenride.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import `in`.redbus.greenride.R
import android.widget.ImageView
import android.widget.TextView
import android.view.View

class SRPUserStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0):
    ConstraintLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.srp_user_status_view, this, true)
    }


    fun updateStatus(lastActiveTime: Long) {

        // lastActiveTime is multiplied by 1000 to convert it to milliseconds. The result is the
        // elapsed time, not the time remaining. A last-active time in the future gives a negative
        // value and lands in the first band.
        val timeLeft = System.currentTimeMillis() - lastActiveTime * 1000

        // 86400000 ms is 24 hours and 172800000 ms is 48 hours. Example: 30 hours ago gives
        // 108000000 ms, which falls in the yesterday band.
        if (timeLeft < 86400000) {
            // A colour resource passed to getDrawable yields a solid colour drawable for the badge
            // background.
            status.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.color.transcation_background_color
                )
            )
            tv_status.text = "ACTIVE: TODAY"
            // SRC_IN tints only the dot's opaque pixels with the band colour.
            img_dot.setColorFilter(
                ContextCompat.getColor(context, R.color.green_38),
                PorterDuff.Mode.SRC_IN
            )
        } else if (timeLeft > 86400000 && timeLeft < 172800000) {
            status.setBackground(ContextCompat.getDrawable(context, R.color.cream_ff))
            tv_status.text = "ACTIVE: YESTERDAY"
            img_dot.setColorFilter(
                ContextCompat.getColor(context, R.color.orange_ff9),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            // Any time past the yesterday band shows the same label, however old it is.
            status.setBackground(ContextCompat.getDrawable(context, R.color.light_red))
            tv_status.text = "ACTIVE 2 DAYS AGO"
            img_dot.setColorFilter(
                ContextCompat.getColor(context, R.color.faded_red),
                PorterDuff.Mode.SRC_IN
            )
        }
    }
}

// Views of srp_user_status_view, looked up by id in place of the synthetic view properties.
private val View.img_dot get() = findViewById<ImageView>(R.id.img_dot)
private val View.tv_status get() = findViewById<TextView>(R.id.tv_status)
private val View.status get() = findViewById<View>(R.id.status)
