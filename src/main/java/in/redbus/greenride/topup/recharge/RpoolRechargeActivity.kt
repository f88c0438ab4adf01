/*
 * Takes a recharge amount typed by the user and hands it to the payment activity. onCreate reads
 * the source flag once, and the proceed button checks the typed amount each time it is tapped;
 * this screen closes only when a valid amount was sent on.
 */
package `in`.redbus.greenride.topup.recharge

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.greenride.R
import `in`.redbus.greenride.utils.navigateToPaymentActivity

/**
 * Recharge of the rides points: the amount entered goes on to the payment screen, with
 * "PAYMENT_VIA_SRP_PAGE" passed along.
 */
class RpoolRechargeActivity : SplitBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolRechargeActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_recharge)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.recharge)
        // Read once when the screen is created; if the extra is absent the flag is false.
        val paymentFromSrp = intent.getBooleanExtra("PAYMENT_VIA_SRP_PAGE", false)
        findViewById<Button>(R.id.btn_proceed).setOnClickListener {
            val amount = findViewById<EditText>(R.id.et_amount).text.toString().toFloatOrNull()
            // "12.5" is sent as 12.5f, while blank text, "abc", "0" or "-3" leave the screen as it
            // is and show no message.
            if (amount != null && amount > 0f) {
                navigateToPaymentActivity(this, amount, paymentFromSrp)
                // Closing here means going back from the payment screen skips this one.
                finish()
            }
        }
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
