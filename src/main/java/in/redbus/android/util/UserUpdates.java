/*
 * Syncs the signed-in user's profile and publishes the user id hash. updateUserInfo reads two
 * shared-preference values to choose between posting the cached hash and fetching the profile from
 * the network. On success, the fetchUserProfile callback stores the profile, caches the hash,
 * posts it and clears the first-launch flag, so later calls take the cached path.
 */
package in.redbus.android.util;

import com.android.volley.Request;

import in.redbus.android.App;
import in.redbus.android.data.objects.ErrorObject;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.events.Events;
import in.redbus.android.network.GenericFetchOperation;
import in.redbus.android.network.networklayer.VolleyNetworkCallbackWithError;
import in.redbus.android.root.Model;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class UserUpdates {

    public static void updateUserInfo() {
        try {

            if (AuthUtils.isUserSignedIn()) {
                // The flag defaults to true when unset, so either a fresh install or a missing
                // hash triggers a network fetch.
                if (App.getCommonSharedPrefs().getBoolean("firstLaunchForIntl", true) || App.getCommonSharedPrefs().getString("userIdHash", null) == null) {
                    fetchUserProfile();
                } else {
                    Events.getInstance().postUserIdHash(App.getCommonSharedPrefs().getString("userIdHash", null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void fetchUserProfile() {
        new GenericFetchOperation<RBLoginResponse>(Constants.GET_USER_PROFILE, Request.Method.GET, null, null, RBLoginResponse.class).execute(false, new VolleyNetworkCallbackWithError() {
            @Override
            public void onErrorObject(Object errorObj) {
                if (errorObj != null) {
                    L.d("ERROR_MSG_PROFILE", "" + errorObj.toString());
                    // A non-null error object is cast to ErrorObject so its error text can be
                    // logged.
                    L.e("UserId update error :" + ((ErrorObject) errorObj).getError());
                } else
                    L.e("UserId update error");
            }

            @Override
            public void onError(int errorCode) {
                L.e("UserId update error");
            }


            @Override
            public void onResponse(Object response) {

                L.v("got response for fetch profile");

                if (response != null) {
                    RBLoginResponse rbLoginResponse = (RBLoginResponse) response;
                    // The length check skips short or empty dates. A value such as
                    // 1990-05-14T00:00:00 is passed to Utils.formatDate to be rewritten with the
                    // MM/yyyy pattern.
                    if (rbLoginResponse.getDateOfBirth() != null && rbLoginResponse.getDateOfBirth().length() > 7) {
                        rbLoginResponse.setDateOfBirth(Utils.formatDate(rbLoginResponse.getDateOfBirth(), "yyyy-MM-dd'T'HH:mm:ss", "MM/yyyy"));
                    }

                    Model.savePrimaryPassengerData(rbLoginResponse);
                    // Caching the hash here lets updateUserInfo skip the fetch on later calls,
                    // once the flag below is also cleared.
                    Utils.commit(App.getCommonSharedPrefs().edit().putString("userIdHash", rbLoginResponse.getUserIdHash()));
                    Events.getInstance().postUserIdHash(rbLoginResponse.getUserIdHash());

                    AuthUtils.savePrimaryEmail(rbLoginResponse.getPrimaryEmail());
                    AuthUtils.savePrimaryMobile(rbLoginResponse.getPrimaryMobile());
                    L.d("PASSENGER_DATA", rbLoginResponse.getDisplayName() + " " + rbLoginResponse.getPrimaryEmail() + " ");
                    App.setWalletActiveForUser(rbLoginResponse.isWalletEnabled());
                    // The flag is cleared in both preference stores. updateUserInfo reads the
                    // common one, so that one must hold false to stop the refetching.
                    App.getPreferenceManagerPrefs().edit().putBoolean("firstLaunchForIntl", false).apply();
                    App.getCommonSharedPrefs().edit().putBoolean("firstLaunchForIntl", false).apply();
                }
            }

            @Override
            public void onProgress() {
            }
        });
    }

}
