/*
 * Handles a rail station lookup started from a deep link. A successful reply opens the rail search
 * results with the returned StationInfo and closes the deep-link activity. An error or a lost
 * connection opens rail home with the shared IntentHelper.deeplinkIntent.
 */
package in.redbus.android.deeplink;

import android.content.Context;

import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.rails.data.StationInfo;

import org.jetbrains.annotations.NotNull;

class IntentHelper$3 implements ApiCommunicator<StationInfo> {
    public final Context val$context;

    public IntentHelper$3(Context context) {
        this.val$context = context;
    }

    @Override
    public void onError(@NotNull NetworkErrorType errorType) {
        IntentHelper.launchRailHomeActivity(this.val$context, IntentHelper.deeplinkIntent);
    }

    @Override
    public void onSuccess(StationInfo stationInfo) {
        // The cast after navigation needs val$context to be a DeepLinkingActivity, otherwise it
        // throws ClassCastException.
        Navigator.navigateToRailsSRPActivity(this.val$context, stationInfo);
        ((DeepLinkingActivity) this.val$context).finish();
    }

    @Override
    public void onInternetFailure() {
        IntentHelper.launchRailHomeActivity(this.val$context, IntentHelper.deeplinkIntent);
    }
}
