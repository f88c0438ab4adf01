package in.redbus.android.data.objects.dao;

import android.content.Context;

import com.lorralin.feature.locationpicker.repository.data.RecentJourney;

/**
 * Storm DAO of the RecentJourney table (RecentJourneyTable) in the app's database (RbDatabaseFactory).
 */
public class RecentJourneyDao extends RbDatabaseDao<RecentJourney> {
    private static final RecentJourneyTable TABLE = new RecentJourneyTable();

    @SuppressWarnings("unchecked")
    public RecentJourneyDao(Context ctx) {
        super(ctx, TABLE);
    }
}
