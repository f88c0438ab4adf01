/*
 * Hosts an RpoolPaymentFragment in R.id.container and copies the recharge amount and SRP flag from
 * the launching intent into the fragment's arguments. After recreation it reuses the fragment
 * found by tag instead of adding a second one. Either way the fragment is registered as the
 * payment option confirmation listener. Activity results are forwarded to the fragment in the
 * container, and both timeout callbacks do nothing.
 */
package `in`.redbus.greenride.topup.payment

import android.content.Intent
import android.os.Bundle

import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.payment.common.PaymentBaseActivity
import `in`.redbus.greenride.R

class RpoolPaymentActivity : PaymentBaseActivity() {

    private fun attachFragment() {
        // The fragment manager restores fragments by this tag after recreation, so adding another
        // here would stack a duplicate in the container.
        val restoredFragment = supportFragmentManager.findFragmentByTag(RpoolPaymentActivity::class.java.name) as? RpoolPaymentFragment
        if (restoredFragment != null) {
            setPaymentOptionConfirmationListener(restoredFragment)
            return
        }
        val topUpPaymentFragment = RpoolPaymentFragment()
        val bundle = Bundle()
        // Missing extras fall back to an amount of 0f and a flag of false.
        bundle.putFloat(WHEEL_RECHARGE_AMOUNT, intent.getFloatExtra(WHEEL_RECHARGE_AMOUNT, 0f))
        bundle.putBoolean(PAYMENT_VIA_SRP_PAGE, intent.getBooleanExtra(PAYMENT_VIA_SRP_PAGE, false))
        topUpPaymentFragment.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.container, topUpPaymentFragment, RpoolPaymentActivity::class.java.name).commit()
        setPaymentOptionConfirmationListener(topUpPaymentFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment=supportFragmentManager.findFragmentById(R.id.container)
        // The result is passed on by hand, so the fragment receives results delivered to this
        // activity.
        fragment?.onActivityResult(requestCode,resultCode,data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rpool_payment)
        attachFragment()
        title=getString(R.string.wheels_payment)
        // The timer view is hidden, and onTimeOut and onTimeOutInfoDialogClick are left empty.
        hideTimerTextView()
    }

    override fun onStart() {
        // The screen-open event is sent with the simple class name before super.onStart runs.
        BusEvents.gaOpenScreenWithEvdezo(this::class.java.simpleName)
        super.onStart()
    }

    override fun onTimeOutInfoDialogClick() {

    }

    override fun onTimeOut() {

    }

    companion object {
        const val PAYMENT_VIA_SRP_PAGE = "PAYMENT_VIA_SRP_PAGE"
        const val WHEEL_RECHARGE_AMOUNT = "WHEEL_RECHARGE_AMOUNT"
        const val IS_TRANSCATION_STATUS = "IS_TRANSCATION_SUCCESS"
    }
}
