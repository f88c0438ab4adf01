package `in`.redbus.greenride.topup.payment.confirm

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.greenride.R
import `in`.redbus.greenride.utils.navigateToPointsActivity

/**
 * The result of a points recharge: success or failure, the amount and the order id. Done returns to the
 * points screen, or just closes when the payment was started from the SRP ("PAYMENT_FROM_SRP_VIEW").
 */
class RpoolConfirmationActivity : SplitBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolConfirmationActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_recharge_confirmation)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        title = getString(R.string.recharge_confirmation_title)
        val isSuccess = intent.getBooleanExtra("IS_TRANSCATION_SUCCESS", false)
        findViewById<TextView>(R.id.tv_status).text = getString(if (isSuccess) R.string.payment_success else R.string.payment_failed)
        findViewById<TextView>(R.id.tv_amount).text =
            getString(R.string.rpool_rupee_with_value_float, intent.getFloatExtra("WHEEL_RECHARGE_AMOUNT", 0f))
        findViewById<TextView>(R.id.tv_order_id).text = intent.getStringExtra("ORDER_ID")
        findViewById<Button>(R.id.btn_done).setOnClickListener {
            if (!intent.getBooleanExtra("PAYMENT_FROM_SRP_VIEW", false)) {
                navigateToPointsActivity(this)
            }
            finish()
        }
    }
}
