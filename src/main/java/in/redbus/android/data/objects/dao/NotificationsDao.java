package in.redbus.android.data.objects.dao;

import android.content.Context;

import in.redbus.android.data.objects.Notifications;

/**
 * Storm DAO of the Notifications table (NotificationsTable) in the app's database (RbDatabaseFactory).
 */
public class NotificationsDao extends RbDatabaseDao<Notifications> {
    private static final NotificationsTable TABLE = new NotificationsTable();

    @SuppressWarnings("unchecked")
    public NotificationsDao(Context ctx) {
        super(ctx, TABLE);
    }
}
