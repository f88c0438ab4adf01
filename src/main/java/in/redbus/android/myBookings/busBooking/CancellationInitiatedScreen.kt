/*
 * Shows a refund-initiated screen whose message is filled with the customer-care phone number and
 * email from the cached common config. Both the back key and the toolbar home button finish the
 * activity.
 */
package `in`.redbus.android.myBookings.busBooking

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.root.RedbusActionBarActivity

class CancellationInitiatedScreen : RedbusActionBarActivity() {

    override fun onBackPressed() {
        finish()
        // Only the back key plays this slide-in-left, slide-out-right transition; the home button
        // finishes with the default animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.new_cancellation_initiated_screen)
        setTitle(R.string.refund_details)
        val refundText: TextView = findViewById(R.id.tv_cancellation_initiated)
        val format = resources.getString(R.string.refund_initiated_text)
        // The format string is filled with the phone number first and the email second, in that
        // order.
        val text = String.format(format, MemCache.getCommonConfig().customerCare.mobileNumber,
                MemCache.getCommonConfig().customerCare.emailID)
        refundText.text =  text
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
