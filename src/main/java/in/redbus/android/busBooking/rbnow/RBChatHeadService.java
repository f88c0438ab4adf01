/*
 * Keeps at most one overlay view for the life of the service. The first start that finds the
 * overlay permission granted creates the view and adds it to the WindowManager. Later starts reuse
 * the view, updating its text and the stored tap intent, and onDestroy removes it. The touch
 * listener keeps its drag origin in its own fields between events.
 */
package in.redbus.android.busBooking.rbnow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Live-tracking chat head started by RBNowService: a draggable overlay that shows the latest
 * status text ("extra_msg") and, on a tap, opens the tracking screen intent RBNowService built
 * ("intent"). Follows busHire's GPSTrackingService bubble; the plain TextView look is a GUESS.
 */
public class RBChatHeadService extends Service {

    private WindowManager windowManager;
    private TextView chatHead;
    private Intent bubbleIntent;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The stored intent changes only when this extra is present, so a start that carries just
        // a new message keeps the previous tap target.
        if (intent != null && intent.hasExtra("intent")) {
            bubbleIntent = intent.getParcelableExtra("intent");
        }
        // Without the overlay permission there is no chat head; the notification still shows.
        if (chatHead == null && Settings.canDrawOverlays(this)) {
            createChatHead();
        }
        // Runs after creation, so the message from the very first start appears on a freshly
        // created head; with no head, the message is dropped.
        if (chatHead != null && intent != null && intent.hasExtra("extra_msg")) {
            chatHead.setText(intent.getStringExtra("extra_msg"));
        }
        // If the process is killed, the system does not recreate the service until something
        // starts it again.
        return START_NOT_STICKY;
    }

    private void createChatHead() {
        // From Android O, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        int layoutFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input with whatever is underneath the overlay.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                layoutFlag, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With BOTTOM|END gravity, x and y are offsets from the right and bottom edges, so y = 100
        // sets the head 100 px above the bottom.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.y = 100;

        chatHead = new TextView(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(chatHead, layoutParams);

        chatHead.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;
            private int lastAction;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = layoutParams.x;
                        initialY = layoutParams.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        lastAction = event.getAction();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // A DOWN directly followed by an UP is a tap; a MOVE in between is a drag.
                        if (lastAction == MotionEvent.ACTION_DOWN && bubbleIntent != null) {
                            startActivity(bubbleIntent);
                        }
                        lastAction = event.getAction();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The subtraction matches the END and BOTTOM gravity: moving a finger 30
                        // px right makes the raw X delta +30, x drops by 30, and the head moves 30
                        // px right.
                        layoutParams.x = initialX - (int) (event.getRawX() - initialTouchX);
                        layoutParams.y = initialY - (int) (event.getRawY() - initialTouchY);
                        windowManager.updateViewLayout(chatHead, layoutParams);
                        lastAction = event.getAction();
                        return true;
                }
                // Other actions, such as ACTION_CANCEL, are not consumed and leave lastAction as
                // it was.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without the permission no head was ever added, so there is nothing to remove.
        if (chatHead != null && windowManager != null) {
            windowManager.removeView(chatHead);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
