/*
 * Handles an incoming deep link, then sends signed-in users to the home screen and closes itself;
 * for other users the activity stays open.
 */
package `in`.redbus.greenride.home

import android.os.Bundle

import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.greenride.utils.handleDeepLink
import `in`.redbus.greenride.utils.navigateToRPOOlHomeScreen

class RPoolDeepLinkHelper : SplitBaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleDeepLink(this,intent)
        if (AuthUtils.isUserSignedIn()) {
            navigateToRPOOlHomeScreen(this)
            finish()
        }
    }
}
