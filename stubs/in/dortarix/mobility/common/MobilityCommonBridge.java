// Stand-in for the mobility SDK's MobilityCommonBridge (in.dortarix.mobility.common): the bridge whose views
// share the app's merged click listener (ViewClickListener kind 0). No SDK runs here, so the bridge has no
// views of its own and a click handed to it does nothing.
package in.dortarix.mobility.common;

import android.view.View;

public class MobilityCommonBridge {
    public static void handleViewClick(View view) {
    }
}
