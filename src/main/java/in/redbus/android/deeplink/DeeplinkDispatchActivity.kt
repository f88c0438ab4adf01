package `in`.redbus.android.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.deeplink.di.providers.ViewModelProvider
import `in`.redbus.android.navigate.Navigator

/**
 * Opens a short deep link ("shortUrl", or a store listing's "shortCode"): asks for the full link
 * behind it and hands that to [DeepLinkingActivity], which routes it. Without a link, or when it
 * cannot be resolved, the home screen opens instead.
 */
class DeeplinkDispatchActivity : BaseActivityK() {

    private val viewModel by lazy { ViewModelProvider.provideDeeplinkViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        val shortUrl = intent.getStringExtra("shortUrl") ?: intent.getStringExtra("shortCode")
        if (shortUrl.isNullOrEmpty()) {
            openHome()
            return
        }
        viewModel.state.observe(this) { state ->
            if (state.isLoading) return@observe
            val fullUrl = state.fullUrlResponse?.fullUrl
            if (state.error != null || fullUrl.isNullOrEmpty()) {
                Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
                openHome()
            } else {
                if (viewModel.isDataSubmissionRequired(fullUrl)) {
                    viewModel.submitCampaignContext(fullUrl)
                }
                startActivity(Intent(this, DeepLinkingActivity::class.java).setData(Uri.parse(fullUrl)))
                finish()
            }
        }
        viewModel.processIntent(shortUrl)
    }

    private fun openHome() {
        startActivity(Intent(this, Navigator.getHomeScreenClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }
}
