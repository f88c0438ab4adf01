/*
 * Shows the calendar screen with no title bar. The feature must be requested before
 * super.onCreate, which sets up the window content.
 */
package in.redbus.android.busBooking.home;

import android.os.Bundle;
import android.view.Window;

public class CalendarActivityAsDialog extends CalendarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
