/*
 * Dialog fragment with no behavior of its own, only a nested listener for choosing a nearby route.
 */
package in.redbus.android.busBooking.searchv3.view;

import android.app.DialogFragment;

import com.lorralin.core.entities.srp.searchV3.NearByData;

public class RouteSelectionDialog extends DialogFragment {

    public static interface NearByRouteSelectionListener{
        public void onNearByRouteSelcted(NearByData selectedNearyByData);
    }

}
