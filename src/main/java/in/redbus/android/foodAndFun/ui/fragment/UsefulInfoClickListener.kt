/*
 * On click, logs the useful-info tap with the info's title, then shows a dialog with that title
 * and content on the fragment's parent fragment manager.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.view.View
import `in`.redbus.android.analytics.xp.XpGaEvents
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPUsefulInfo
import `in`.redbus.android.foodandfun.ui.dialog.XPDetailsUsefulInfoDialog

internal class UsefulInfoClickListener(
    private val info: XPUsefulInfo,
    private val fragment: XPDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        XpGaEvents.sendXPDetailsUsefulInfoTapEvent(info.title)
        // The fixed tag lets the shown dialog be found again through findFragmentByTag.
        XPDetailsUsefulInfoDialog(info.title, info.content, null)
            .show(fragment.parentFragmentManager, "XP_DETAILS_USEFUL_INFO")
    }
}
