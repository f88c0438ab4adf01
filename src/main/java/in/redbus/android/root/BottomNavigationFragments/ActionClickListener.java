/*
 * Handles a click on the profile screen by branching on a fixed action id. Id 0 opens the profile
 * details, 1 signs the user out completely, and any other value only closes the fragment's logout
 * dialog.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.view.View;

import com.google.android.gms.auth.api.Auth;
import com.lorralin.analytics.AnalyticsEngine;

import in.redbus.android.App;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.AuthUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final ProfileHomeFragment fragment;

    public ActionClickListener(final ProfileHomeFragment fragment, final int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (actionId) {
            case 0:
                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendProfileDetailSelectedEvent();
                Navigator.navigateToProfile(fragment.getContext());
                break;
            // Sign-out runs in this order: close the dialog, turn off credential auto sign-in,
            // clear stored user data, end the auth session, log out of the analytics SDK, then
            // relaunch the app. The relaunch comes last so that it runs only after the cleanup.
            case 1:
                fragment.logoutDialog.dismiss();
                // The credentials call is skipped when the client is not connected.
                if (((RedbusActionBarActivity) fragment.getActivity()).mCredentialsApiClient.isConnected()) {
                    Auth.CredentialsApi.disableAutoSignIn(((RedbusActionBarActivity) fragment.getActivity()).mCredentialsApiClient);
                }
                ProfileHomeFragment.clearUserData();
                if (AuthUtils.isUserSignedIn()) {
                    AuthUtils.logout();
                }
                AnalyticsEngine.Companion.getInstance().logoutFromClmSdk();
                App.relaunch();
                break;
            default:
                fragment.logoutDialog.dismiss();
                break;
        }
    }
}
