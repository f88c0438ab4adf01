/*
 * Gives the storm library the database name, version and tables, and hands out one process-wide
 * RbDatabaseHelper built from this factory. getDatabaseHelper builds the helper on its first call,
 * so later calls ignore the context they pass.
 */
package in.redbus.android.persistance;

import android.content.Context;

import com.elririo.storm.TableHelper;
import com.elririo.storm.api.DatabaseFactory;

import in.redbus.android.data.objects.dao.AlarmTrackerTable;
import in.redbus.android.data.objects.dao.NotificationsTable;
import in.redbus.android.data.objects.dao.RecentJourneyTable;
import in.redbus.android.data.objects.dao.SaveImageTable;
import in.redbus.android.data.objects.dao.TicketSummaryTable;

/**
 * The storm DatabaseFactory of the app's database (RbDatabaseHelper.DB_NAME, DB_VERSION) and its tables; the DAOs
 * share one RbDatabaseHelper through getDatabaseHelper.
 */
public class RbDatabaseFactory implements DatabaseFactory {
    private static final RbDatabaseFactory INSTANCE = new RbDatabaseFactory();
    private static RbDatabaseHelper databaseHelper;

    /**
     * Synchronized so two threads on first use cannot build two helpers. The application context
     * is kept rather than the caller's, so an Activity passed in is not held by the static field.
     */
    public static synchronized RbDatabaseHelper getDatabaseHelper(Context ctx) {
        if (databaseHelper == null) {
            databaseHelper = new RbDatabaseHelper(ctx.getApplicationContext(), INSTANCE);
        }
        return databaseHelper;
    }

    @Override
    public String getName() {
        return RbDatabaseHelper.DB_NAME;
    }

    @Override
    public int getVersion() {
        return RbDatabaseHelper.DB_VERSION;
    }

    @Override
    public TableHelper[] getTableHelpers() {
        // A fresh array of fresh table helpers on each call; these are the tables the helper
        // creates and manages.
        return new TableHelper[]{new TicketSummaryTable(), new NotificationsTable(), new RecentJourneyTable(), new SaveImageTable(), new AlarmTrackerTable()};
    }
}
