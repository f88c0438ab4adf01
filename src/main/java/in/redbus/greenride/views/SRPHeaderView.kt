/*
 * Shows the search results header: the ride time as a heading, the source and destination, and
 * four icon buttons. setupHeaderView must be called to fill the texts, store the listener and
 * attach the click handlers. Until then, taps do nothing. Every button forwards its tap to the
 * stored SRPViewsClickListener.
 */
package `in`.redbus.greenride.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.greenride.R
import `in`.redbus.greenride.srp.SRPViewsClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.view.View

class SRPHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private lateinit var listener: SRPViewsClickListener

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_srp_header, this, true)
    }

    /**
     * rideTime is in seconds and is multiplied by 1000 because Date expects milliseconds. Example:
     * 86400 becomes 86400000 ms, one day after the epoch. The result is formatted with the
     * device's default locale and time zone.
     */
    private fun formatDateTime(rideTime: Long): String {
        val formatDate =
            SimpleDateFormat("dd MMM yy, hh:mm a", Locale.getDefault())
        return formatDate.format(Date(rideTime * 1000))
    }

    /**
     * Calling this again replaces each button's earlier handler, because setOnClickListener keeps
     * only one listener per view.
     */
    private fun setupListener() {
        img_back.setOnClickListener {
            // The listener is assigned in setupHeaderView before these handlers are attached, so
            // the check passes once handlers exist.
            if (this::listener.isInitialized) {
                listener.onBackClick()
            }
        }
        img_message.setOnClickListener {
            if (this::listener.isInitialized) {
                listener.onMessageClick()
            }
        }
        img_options.setOnClickListener {
            if (this::listener.isInitialized) {
                listener.onMenuClick()
            }
        }
        img_refresh.setOnClickListener {
            if (this::listener.isInitialized) {
                // true is passed through to refreshSRP for the refresh icon tap.
                listener.refreshSRP(true)
            }
        }
    }

    /**
     * Stores the listener before setupListener so that the handlers find it initialized; a later
     * call swaps in a new listener and new texts.
     */
    fun setupHeaderView(rideTime: Long, source : String, destination: String,listener: SRPViewsClickListener) {
        this.listener = listener
        tv_heading.text = formatDateTime(rideTime)
        tv_source.text = source
        tv_destination.text = destination
        setupListener()
    }
}

// Views of view_srp_header, looked up by id in place of the synthetic view properties.
private val View.img_back get() = findViewById<ImageButton>(R.id.img_back)
private val View.img_message get() = findViewById<ImageView>(R.id.img_message)
private val View.img_options get() = findViewById<ImageView>(R.id.img_options)
private val View.img_refresh get() = findViewById<ImageView>(R.id.img_refresh)
private val View.tv_destination get() = findViewById<TextView>(R.id.tv_destination)
private val View.tv_heading get() = findViewById<TextView>(R.id.tv_heading)
private val View.tv_source get() = findViewById<TextView>(R.id.tv_source)
