/*
 * Handles a click on the refer-and-earn screen: when switchingField is 0 it closes the activity,
 * and for any other value it opens the referral FAQ through Navigator.
 */
package app.referral.listeners

import android.view.View
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.referral.refer.ReferAndEarnActivity

class ReferAndEarnActivityClickListener(
    val activity: ReferAndEarnActivity,
    val switchingField: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when {
            switchingField == 0 -> {
                activity.finish()
            }
            else -> {
                Navigator.navigateToReferFaq(activity)
            }
        }
    }
}
