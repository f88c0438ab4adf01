/*
 * Handles clicks on the referral conversion screen, chosen by the type fixed at construction. Type
 * 0 returns to ReferNEarnActivity and closes this screen. Any other value builds a share text from
 * the activity's referral details and opens a system chooser.
 */
package `in`.redbus.android.referral

import android.content.Intent
import android.view.View
import com.lorralin.core.utils.data.MemCache

class ReferralConversionClickListener(val activity: ReferralConversionActivity,val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val i = Intent(activity, ReferNEarnActivity::class.java)
                // CLEAR_TOP removes any activities above an existing ReferNEarnActivity in the
                // task, and finish() then closes the conversion screen.
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                this.activity.startActivity(i)
                this.activity.finish()
            }
            else -> {
                // message is used when non-null; shareContent only when message is null.
                var shareurl = this.activity.referralDetails.message ?: this.activity.referralDetails.shareContent
                // For example, "Use <REFCODE> now" with code AB12 becomes "Use AB12 now".
                if (shareurl.contains("<REFCODE>")) {
                    shareurl =
                        shareurl.replace("<REFCODE>", this.activity.referralDetails.referralCode)
                }
                // Appends a space, the referral link, "/unknown/" and the channel map entry for
                // "android".
                shareurl += " ${this.activity.referralDetails.referralLink}/unknown/${
                    MemCache.getFeatureConfig().channelMapId["android"]
                }"
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareurl)
                    // Inside apply this sets the Intent's type, not the listener's type field.
                    type = "text/plain"
                }
                this.activity.startActivity(Intent.createChooser(sendIntent, "Send Via"))
            }
        }
    }
}
