/*
 * Handles one click action on the refer-and-earn screen, fixed by the type given at construction.
 * Type 0 opens a bottom sheet fragment, and any other value copies the activity's referral code to
 * the clipboard and shows a short toast.
 */
package `in`.redbus.android.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import `in`.redbus.android.R

class ReferAndEarnClickListener(
    private val activity: ReferAndEarnRevampedActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                ReferEarnBottomSheetFragment().apply {
                    // Inside apply, `this` is the new fragment, so the label is needed to reach
                    // the listener's activity rather than the fragment's own.
                    show(this@ReferAndEarnClickListener.activity.supportFragmentManager, "BottomSheet")
                }
            }

            else -> {
                val clipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData: ClipData = ClipData.newPlainText(
                    "Share code",
                    activity.referrerDetails.referralCode
                )
                // This replaces whatever was on the clipboard before.
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.copied),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
