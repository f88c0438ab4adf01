package `in`.redbus.android.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.databinding.LayoutErrorNoInternetScreenBinding

/**
 * Shown when a screen needs the network and there is none. The user can open the device's
 * network settings, or try again: that closes this screen with RESULT_OK once a network is
 * available, so the caller can repeat its request. The title comes from NO_INTERNET_SCREEN_TITLE.
 */
class NoInternetActivity : BaseActivityK() {

    private lateinit var binding: LayoutErrorNoInternetScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutErrorNoInternetScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.getStringExtra("NO_INTERNET_SCREEN_TITLE")?.let { title = it }
        binding.goToSettingsText.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
        binding.pleaseTryAgainButton.setOnClickListener {
            if (Utils.isNetworkAvailable(this)) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
