package in.redbus.android.data.objects.dao;

import android.content.Context;

import in.redbus.android.data.objects.AlarmTracker;

/**
 * Storm DAO of the AlarmTracker table (AlarmTrackerTable) in the app's database (RbDatabaseFactory).
 */
public class AlarmTrackerDao extends RbDatabaseDao<AlarmTracker> {
    private static final AlarmTrackerTable TABLE = new AlarmTrackerTable();

    @SuppressWarnings("unchecked")
    public AlarmTrackerDao(Context ctx) {
        super(ctx, TABLE);
    }
}
