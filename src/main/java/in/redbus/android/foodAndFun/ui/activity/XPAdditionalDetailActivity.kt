/*
 * Hosts the additional-details step of an XP booking. In onCreate it reads the
 * XPAdditionalDetailsParams parcelable from the intent and shows XPAdditionalDetailsFragment in
 * the container, or stays empty if the parcelable is missing. A time-selection fragment passed up
 * by that fragment is added on top with a back-stack entry. Proceeding hands the params, rate
 * inventory and counts to the customer-info screen.
 */
package `in`.redbus.android.foodandfun.ui.activity

import android.os.Bundle
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.xpdetails.RateInventory
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPAdditionalDetailsParams
import `in`.redbus.android.foodandfun.ui.fragment.XPAdditionalDetailsFragment
import `in`.redbus.android.foodandfun.ui.fragment.XPAdditionalDetailsTimeSelectFragment
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.FragmentUtils
import androidx.appcompat.app.AppCompatActivity

class XPAdditionalDetailActivity : AppCompatActivity(), XPAdditionalDetailsFragment.OnInteractionListener {
    override fun onAdditionalDetailsProceed(
        params: XPAdditionalDetailsParams,
        rateInv: RateInventory,
        count: List<Int?>
    ) {
        // The count list is forwarded as is, including any null entries.
        Navigator.navigateToXPCustInfoActivity(this, params, rateInv, count)

    }

    override fun onAdditionalDetailTimeSelected(data: XPAdditionalDetailsTimeSelectFragment) {
        // Going back removes the time selector and returns to the details fragment.
        FragmentUtils.addFragment(this, supportFragmentManager, R.id.fragmentContainer, data, null, true, tag = XPAdditionalDetailsTimeSelectFragment::class.java.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xp_additional_detail)
        // This runs on every creation, with no check of savedInstanceState.
        loadDetailsFromIntent()

    }

    private fun loadDetailsFromIntent() {
        if (intent == null || intent.extras == null || intent?.extras?.getParcelable<XPAdditionalDetailsParams>("additionalDetailParams") == null) {
            return
        }
        intent?.extras?.getParcelable<XPAdditionalDetailsParams>("additionalDetailParams")?.let { params ->
            FragmentUtils.replaceFragment(this,
                supportFragmentManager,
                R.id.fragmentContainer,
                XPAdditionalDetailsFragment.newInstance(params),
                intent.extras,
                false,
                tag = XPAdditionalDetailsFragment::class.java.simpleName
            )
        }
    }
}
