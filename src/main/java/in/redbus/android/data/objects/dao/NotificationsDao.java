package in.redbus.android.data.objects.dao;

import android.content.Context;

import com.elririo.storm.DatabaseHelper;
import com.elririo.storm.SQLiteDao;
import com.elririo.storm.TableHelper;

import in.redbus.android.data.objects.Notifications;
import in.redbus.android.persistance.RbDatabaseFactory;

/**
 * Storm DAO of the Notifications table (NotificationsTable) in the app's database (RbDatabaseFactory).
 */
public class NotificationsDao extends SQLiteDao<Notifications> {
    private static final NotificationsTable TABLE = new NotificationsTable();

    public NotificationsDao(Context ctx) {
        super(ctx);
    }

    @Override
    public DatabaseHelper getDbHelper(Context ctx) {
        return RbDatabaseFactory.getDatabaseHelper(ctx);
    }

    @Override
    @SuppressWarnings("unchecked")
    public TableHelper<Notifications> getTableHelper() {
        return TABLE;
    }
}
