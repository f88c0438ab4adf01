/*
 * Handles a press on the account deletion screen: action 0 asks the view model to reactivate the
 * user, and any other action logs out, relaunches the app and finishes the host activity.
 */
package `in`.redbus.auth.login

import android.view.View
import `in`.redbus.android.App
import com.lorralin.core.utils.logoutManager.UserLogoutManager

class AccountDeletionClickListener(
    private val info: AccountDeletionInfo,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) {
            info.viewModel.reactivateUser()
            return
        }
        UserLogoutManager.User.logout(info.requireContext())
        App.relaunch()
        info.getActivity()?.finish()
    }
}
