package in.redbus.android.data.objects.dao;

import android.content.Context;

import in.redbus.android.data.objects.TicketSummary;

/**
 * Storm DAO of the TicketSummary table (TicketSummaryTable) in the app's database (RbDatabaseFactory).
 */
public class TicketSummaryDao extends RbDatabaseDao<TicketSummary> {
    private static final TicketSummaryTable TABLE = new TicketSummaryTable();

    @SuppressWarnings("unchecked")
    public TicketSummaryDao(Context ctx) {
        super(ctx, TABLE);
    }
}
