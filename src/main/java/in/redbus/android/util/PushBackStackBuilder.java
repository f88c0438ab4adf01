package in.redbus.android.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

/**
 * PendingIntent for a notification action: the screen's intent on top of the parent screens its
 * manifest entry declares, so back from the opened screen goes to its parent instead of leaving
 * the app.
 */
public class PushBackStackBuilder {

    private final TaskStackBuilder stackBuilder;

    public PushBackStackBuilder(Context context, Class<?> activityClass) {
        stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(activityClass);
    }

    public PendingIntent getPendingIntent(Intent intent, int requestCode) {
        stackBuilder.addNextIntent(intent);
        return stackBuilder.getPendingIntent(requestCode,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
