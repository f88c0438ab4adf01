/*
 * Hosts the wallet screen: it inflates its view binding, puts a WalletTransactionFragment into the
 * container on first creation, and may start a countdown that opens the Play Store rating bottom
 * sheet once the user has stayed on the screen for a configured number of seconds. The countdown
 * is kept in timer and cancelled in onPause and onStop.
 */
package com.lorralin.wallet.ui

import android.os.Bundle
import android.os.CountDownTimer

import androidx.compose.runtime.internal.StabilityInferred

import com.lorralin.core.utils.data.MemCache
import com.lorralin.wallet.databinding.ActivityWalletBinding
import com.lorralin.wallet.ui.transaction.WalletTransactionFragment

import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.util.Utils

@StabilityInferred(parameters = 0)
class WalletActivity : SplitBaseActivity() {
    private val binding: ActivityWalletBinding by lazyAndroid { ActivityWalletBinding.inflate(layoutInflater) }
    /**
     * Stays null when the rating sheet is not due or no stay duration is configured, so the cancel
     * calls below do nothing then.
     */
    var timer : CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Only on first creation; after recreation the fragment manager restores the fragment it
        // already holds, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = WalletTransactionFragment()
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.coordinatorLayoutFragmentContainer.id,
                    fragment,
                    WalletTransactionFragment::class.simpleName
                )
                .commit()
        }

        if (Utils.shouldShowRatingsBottomSheet("WALLET")) {
            MemCache.getCommonConfig().playStoreRating?.screenStayDuration?.let {
                // The stay duration is multiplied into milliseconds, so 30 becomes 30000 ms,
                // ticking every 1000 ms with nothing done per tick.
                timer = object : CountDownTimer((it * 1000L), 1000) {
                    override fun onTick(millisUntilFinished: Long) {}

                    override fun onFinish() {
                        // The sheet is skipped if the activity is closing or already destroyed
                        // when the countdown ends.
                        if (!isFinishing && !isDestroyed)
                            Utils.openPlayStoreRatingBottomSheet(
                                this@WalletActivity,
                                supportFragmentManager,
                                "Wallet"
                            )
                    }
                }.also {
                    it.start()
                }
            }

        }

    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
    }

    override fun onStop() {
        super.onStop()
        timer?.cancel()
    }
}
