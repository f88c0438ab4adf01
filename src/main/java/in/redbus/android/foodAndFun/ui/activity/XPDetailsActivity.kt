/*
 * Shows XPDetailsFragment in the shared container and acts on its callbacks. It toggles the
 * progress bar, closes a modal, and for a chosen deal opens XPAdditionalDetailActivity with the
 * parameters that deal needs.
 */
package `in`.redbus.android.foodandfun.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletData
import `in`.redbus.android.data.objects.foodmodel.xpdetails.WalletUsageRules
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPActivityDetails
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPAdditionalDetailsParams
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPActivityData
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.foodandfun.ui.fragment.XPDetailsFragment
import `in`.redbus.android.util.Constants
import `in`.redbus.android.util.FragmentUtils

/**
 * Hosts an activity's detail page (Navigator.launchActivityDetailPage, extra "navParams"); a chosen deal goes on to
 * the extra details (XPAdditionalDetailActivity).
 */
class XPDetailsActivity : AppCompatActivity(), XPDetailsFragment.OnInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xp_additional_detail)
        // The intent's extras go to FragmentUtils along with a fragment built on the
        // XPDetailsViewModel that ViewModelProvider supplies.
        FragmentUtils.replaceFragment(this, supportFragmentManager, R.id.fragmentContainer,
            XPDetailsFragment(ViewModelProvider.provideXPDetailsViewModel()), intent.extras, false, XPDetailsFragment.TAG)
    }

    override fun detailScreenLoaded() = hideProgress()

    override fun hideProgress() {
        findViewById<View>(R.id.progressBar)?.visibility = View.GONE
    }

    override fun showProgress() {
        findViewById<View>(R.id.progressBar)?.visibility = View.VISIBLE
    }

    override fun removeModal(context: String) {
        // Pops the top back-stack entry; the context argument is not used.
        supportFragmentManager.popBackStack()
    }

    override fun onDealSelected(details: XPActivityDetails?, rateplan: XPActivityData.RateplanItem, walletUsage: WalletUsageRules, walletBal: WalletData?) {
        // Without activity details the selection is ignored.
        details ?: return
        // Combines the activity's id, city, title and freehold flag with the chosen rate plan and
        // offer, plus the wallet rules and balance; walletBal may be null.
        val params = XPAdditionalDetailsParams(details.id, details.cityID, details.title, details.isFreehold, rateplan.ratePlan, rateplan.offer, walletUsage, walletBal)
        startActivity(Intent(this, XPAdditionalDetailActivity::class.java).putExtra(Constants.ADDITIONAL_DETAIL_PARAMS, params))
    }
}
