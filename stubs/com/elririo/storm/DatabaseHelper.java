// Stand-in for the storm ORM's DatabaseHelper (com.elririo.storm): the SQLiteOpenHelper of a DatabaseFactory's
// database. It creates every table helper's table and, on a version change, applies the subclass's UpgradeStrategy:
// DROP_CREATE drops and recreates the tables, BACKUP_RESTORE recreates them keeping their rows, UPGRADE runs each
// table's upgradeSql.
package com.elririo.storm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elririo.storm.api.DatabaseFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseHelper extends SQLiteOpenHelper {

    public enum UpgradeStrategy {
        DROP_CREATE,
        BACKUP_RESTORE,
        UPGRADE
    }

    protected final Context mContext;
    protected final DatabaseFactory dbFactory;

    public DatabaseHelper(Context context, DatabaseFactory dbFactory) {
        super(context, dbFactory.getName(), null, dbFactory.getVersion());
        this.mContext = context;
        this.dbFactory = dbFactory;
    }

    public abstract UpgradeStrategy getUpgradeStrategy();

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (TableHelper table : dbFactory.getTableHelpers()) {
            table.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (getUpgradeStrategy()) {
            case DROP_CREATE:
                for (TableHelper table : dbFactory.getTableHelpers()) {
                    table.onDrop(db);
                }
                onCreate(db);
                break;
            case BACKUP_RESTORE:
                TableHelper[] tables = dbFactory.getTableHelpers();
                List<List<String[]>> backups = new ArrayList<>();
                for (TableHelper table : tables) {
                    backups.add(table.backupRows(db));
                    table.onDrop(db);
                }
                onCreate(db);
                for (int i = 0; i < tables.length; i++) {
                    tables[i].restoreRows(db, backups.get(i));
                }
                break;
            case UPGRADE:
                for (TableHelper table : dbFactory.getTableHelpers()) {
                    table.onUpgrade(db, oldVersion, newVersion);
                }
                break;
        }
    }
}
