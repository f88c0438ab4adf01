package in.redbus.android.data.objects.dao;

import android.content.Context;

import com.elririo.storm.DatabaseHelper;
import com.elririo.storm.SQLiteDao;
import com.elririo.storm.TableHelper;

import in.redbus.android.data.objects.TicketSummary;
import in.redbus.android.persistance.RbDatabaseFactory;

/**
 * Storm DAO of the TicketSummary table (TicketSummaryTable) in the app's database (RbDatabaseFactory).
 */
public class TicketSummaryDao extends SQLiteDao<TicketSummary> {
    private static final TicketSummaryTable TABLE = new TicketSummaryTable();

    public TicketSummaryDao(Context ctx) {
        super(ctx);
    }

    @Override
    public DatabaseHelper getDbHelper(Context ctx) {
        return RbDatabaseFactory.getDatabaseHelper(ctx);
    }

    @Override
    @SuppressWarnings("unchecked")
    public TableHelper<TicketSummary> getTableHelper() {
        return TABLE;
    }
}
