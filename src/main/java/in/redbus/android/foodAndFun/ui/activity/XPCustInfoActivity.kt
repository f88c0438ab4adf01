package `in`.redbus.android.foodandfun.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.xpdetails.RateInventory
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPAdditionalDetailsParams
import `in`.redbus.android.foodandfun.ui.fragment.XPConfirmationFragment
import `in`.redbus.android.foodandfun.ui.fragment.XPCustInfoFragment
import `in`.redbus.android.util.FragmentUtils

/**
 * Hosts the customer details step of an activity booking (Navigator.navigateToXPCustInfoActivity).
 * The fragment itself goes on to payment once the order is created, and shows the order's confirmation once paid.
 */
class XPCustInfoActivity : AppCompatActivity(), XPCustInfoFragment.OnInteractionListener,
    XPConfirmationFragment.OnInteractionListener {

    override val rootView: View?
        get() = findViewById(R.id.fragmentContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xp_additional_detail)
        val params = intent?.extras?.getParcelable<XPAdditionalDetailsParams>("custInfoParams") ?: return
        val rateInv = intent?.extras?.getParcelable<RateInventory>("rateInventory") ?: return
        val count = intent?.extras?.getIntegerArrayList("totalCount") ?: return
        FragmentUtils.replaceFragment(this, supportFragmentManager, R.id.fragmentContainer,
            XPCustInfoFragment.newInstance(params, rateInv, count), null, false,
            tag = XPCustInfoFragment.getTAG()
        )
    }

    override fun showProgress() {
        findViewById<View>(R.id.progressBar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<View>(R.id.progressBar)?.visibility = View.GONE
    }

    override fun createOrderSuccess(orderID: String?) {
        // Nothing to do here: XPCustInfoFragment opens the payment screen itself.
    }

    // The confirmation could not be loaded (it has said so): the booking flow ends here.
    override fun OnPageError() {
        finish()
    }
}
