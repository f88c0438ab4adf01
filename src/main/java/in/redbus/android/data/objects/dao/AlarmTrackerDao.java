package in.redbus.android.data.objects.dao;

import android.content.Context;

import com.elririo.storm.DatabaseHelper;
import com.elririo.storm.SQLiteDao;
import com.elririo.storm.TableHelper;

import in.redbus.android.data.objects.AlarmTracker;
import in.redbus.android.persistance.RbDatabaseFactory;

/**
 * Storm DAO of the AlarmTracker table (AlarmTrackerTable) in the app's database (RbDatabaseFactory).
 */
public class AlarmTrackerDao extends SQLiteDao<AlarmTracker> {
    private static final AlarmTrackerTable TABLE = new AlarmTrackerTable();

    public AlarmTrackerDao(Context ctx) {
        super(ctx);
    }

    @Override
    public DatabaseHelper getDbHelper(Context ctx) {
        return RbDatabaseFactory.getDatabaseHelper(ctx);
    }

    @Override
    @SuppressWarnings("unchecked")
    public TableHelper<AlarmTracker> getTableHelper() {
        return TABLE;
    }
}
