/*
 * An immutable pair that ties an action item to the pending intent that performs it. Both are
 * fixed at construction and only read afterwards.
 */
package in.redbus.android.data.objects;

import android.app.PendingIntent;

/**
 * A notification action with the pending intent that performs it.
 */
public class PendingActions {

    private final PendingIntent pendingIntent;
    private final ActionItems actionItem;

    public PendingActions(PendingIntent pendingIntent, ActionItems actionItem) {
        this.pendingIntent = pendingIntent;
        this.actionItem = actionItem;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public ActionItems getActionItem() {
        return actionItem;
    }
}
