package in.redbus.android.data.objects.dao;

import android.content.Context;

import com.elririo.storm.DatabaseHelper;
import com.elririo.storm.SQLiteDao;
import com.elririo.storm.TableHelper;

import com.lorralin.feature.locationpicker.repository.data.RecentJourney;
import in.redbus.android.persistance.RbDatabaseFactory;

/**
 * Storm DAO of the RecentJourney table (RecentJourneyTable) in the app's database (RbDatabaseFactory).
 */
public class RecentJourneyDao extends SQLiteDao<RecentJourney> {
    private static final RecentJourneyTable TABLE = new RecentJourneyTable();

    public RecentJourneyDao(Context ctx) {
        super(ctx);
    }

    @Override
    public DatabaseHelper getDbHelper(Context ctx) {
        return RbDatabaseFactory.getDatabaseHelper(ctx);
    }

    @Override
    @SuppressWarnings("unchecked")
    public TableHelper<RecentJourney> getTableHelper() {
        return TABLE;
    }
}
