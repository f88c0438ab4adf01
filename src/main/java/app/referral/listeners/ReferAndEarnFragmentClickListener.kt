/*
 * Handles the refer-and-earn fragment's click actions, chosen by n. Values 0 and 1 build a share
 * message from the fragment's referralData and pass it to fragment.shareText. Value 2 and any
 * other value send a details request to the fragment's callback, and three of the four branches
 * also log an analytics event.
 */
package app.referral.listeners

import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.referral.refer.ReferAndEarnFragment

class ReferAndEarnFragmentClickListener(
    val fragment: ReferAndEarnFragment,
    val n: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when {
            n == 0 -> {
                // Builds the referral link as shareUrl?referralCode=CODE&referralAmount=AMOUNT,
                // and any null part is appended as the text "null", so a missing bus gives
                // "null?referralCode=...".
                val sb = StringBuilder()
                    .append(fragment.referralData?.bus?.shareUrl)
                    .append("?referralCode=")
                    .append(fragment.referralData?.referralCode)
                    .append("&referralAmount=")
                    .append(fragment.referralData?.bus?.friendCampaignAmount)
                    .toString()

                val bus = fragment.referralData?.bus
                val referralCode = fragment.referralData?.referralCode ?: ""
                // Text is shared only when bus exists and the code is non-empty; otherwise an
                // empty string is passed on. For example, shareContent "Try <REFCODE>" with code
                // "AB12" becomes "Try AB12", then a space, then the link.
                val shareContent = if (bus != null && referralCode != "") {
                    var shareContent = bus.shareContent ?: ""
                    // joins the share text and the referral link, separated by a space
                    shareContent = "$shareContent $sb"
                    if (shareContent.contains("<REFCODE>")) {
                        shareContent = shareContent.replace("<REFCODE>", referralCode)
                    }
                    shareContent
                } else {
                    ""
                }
                fragment.shareText(shareContent)
                val eventDispatcher = RBAnalyticsEventDispatcher.getInstance()
                eventDispatcher.referNEarnScreenEvents.referNEarnShareNowClicked()
            }
            // Unlike branch 0, this branch logs the event before sharing and adds no link to the
            // rides text.
            n == 1 -> {
                val eventDispatcher = RBAnalyticsEventDispatcher.getInstance()
                eventDispatcher.referNEarnScreenEvents.referYourBuddyClickEvent()
                val rides = fragment.referralData?.rides
                val referralCode = fragment.referralData?.referralCode ?: ""
                val shareContent =
                    if (rides != null && referralCode != "") {
                        var shareContent = rides.shareContent ?: ""
                        if (shareContent.contains("<REFCODE>")) {
                            shareContent = shareContent.replace("<REFCODE>", referralCode)
                        }
                        shareContent
                    } else {
                        ""
                    }
                fragment.shareText(shareContent)
            }
            n == 2 -> {
                // If callback is null, the safe call skips it and the click does nothing.
                fragment.callback?.onDetailsClicked("BUS", "TRAVELLED")
            }
            else -> {
                val eventDispatcher = RBAnalyticsEventDispatcher.getInstance()
                eventDispatcher.referNEarnScreenEvents.referralEarnedClickEvent()
                fragment.callback?.onDetailsClicked("RIDES", "TRAVELLED")
            }
        }
    }
}
