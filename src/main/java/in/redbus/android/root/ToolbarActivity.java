package in.redbus.android.root;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Base of the trip screens that can track the bus in a floating bubble drawn over other apps.
 */
public class ToolbarActivity extends RedbusActionBarActivity {

    /**
     * Starts the bubble when the app may draw over other apps; otherwise opens the system screen
     * that grants it, and the screen is told that drawing is not allowed yet.
     */
    public void startBub() {
        boolean canDrawOverlay = Settings.canDrawOverlays(this);
        if (!canDrawOverlay) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        }
        startChatService(canDrawOverlay);
    }

    /** Starts the bubble service; the screens that show a bubble do it. */
    protected void startChatService(boolean canDrawOverlay) {
    }
}
