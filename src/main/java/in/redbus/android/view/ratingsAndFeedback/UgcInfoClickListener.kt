/*
 * Dismisses the UGC info bottom sheet on a tap and then acts on actionType: 0 logs the user out
 * and opens login, 1 opens login only, and any other value starts HomeScreen.
 */
package `in`.redbus.android.view.ratingsAndFeedback

import android.content.Intent
import android.view.View
import `in`.redbus.android.root.HomeScreen
import com.lorralin.core.utils.logoutManager.UserLogoutManager

class UgcInfoClickListener(val sheet: UgcInfoBottomSheet, val actionType : Int) : View.OnClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        if (actionType == 0) {
            sheet.dismiss()
            // Logout runs before openLogin is requested; if activityCallback is null, the safe
            // call skips openLogin, but dismissal and logout still happen.
            UserLogoutManager.User.logout(sheet.requireContext())
            sheet.activityCallback?.openLogin()
        }
        else if (actionType == 1)
        {
            sheet.dismiss()
            sheet.activityCallback?.openLogin()
        }
        else
        {
            sheet.dismiss()
            sheet.startActivity(Intent(sheet.activity, HomeScreen::class.java));
        }
    }
}
