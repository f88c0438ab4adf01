package in.redbus.android.data.objects.dao;

import android.content.Context;

import com.elririo.storm.DatabaseHelper;
import com.elririo.storm.SQLiteDao;
import com.elririo.storm.TableHelper;

import in.redbus.android.persistance.RbDatabaseFactory;

/**
 * Storm DAO of one table in the app's database (RbDatabaseFactory); each entity's DAO hands its table in.
 */
public abstract class RbDatabaseDao<T> extends SQLiteDao<T> {
    private final TableHelper<T> table;

    protected RbDatabaseDao(Context ctx, TableHelper<T> table) {
        super(ctx);
        this.table = table;
    }

    @Override
    public DatabaseHelper getDbHelper(Context ctx) {
        return RbDatabaseFactory.getDatabaseHelper(ctx);
    }

    @Override
    public TableHelper<T> getTableHelper() {
        return table;
    }
}
