/*
 * Groups the empty View and Presenter contracts for the full-screen live-tracking screen.
 */
package in.redbus.android.yourbus;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class YBLiveTrackingFullScreenInterfaceJ {

    public interface View {


    }

    public interface Presenter {


    }

}
