// Stand-in for the storm ORM's TableHelper (com.elririo.storm): one table's schema, row mapping and the text form of
// its rows (used by DatabaseHelper to back up and restore the rows across an upgrade). The app's generated *Table
// classes extend it.
package com.elririo.storm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.elririo.storm.query.Query;

import java.util.ArrayList;
import java.util.List;

public abstract class TableHelper<T> {

    public interface Column {
        String name();
    }

    public abstract String getTableName();

    public abstract Column[] getColumns();

    public abstract long getId(T obj);

    public abstract void setId(T obj, long id);

    public abstract Column getIdCol();

    public abstract String createSql();

    public abstract String dropSql();

    public abstract String upgradeSql(int oldVersion, int newVersion);

    public abstract String[] getRowValues(Cursor c);

    public abstract void bindRowValues(DatabaseUtils.InsertHelper insHelper, String[] rowValues);

    public abstract String[] getDefaultValues();

    public abstract T newInstance(Cursor c);

    public abstract ContentValues getEditableValues(T obj);

    public abstract Query buildFilter(Query filter, T obj);

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql());
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = upgradeSql(oldVersion, newVersion);
        if (sql != null) {
            db.execSQL(sql);
        }
    }

    public void onDrop(SQLiteDatabase db) {
        db.execSQL(dropSql());
    }

    /** Reads every row of the table in its text form (getRowValues); an absent table gives no rows. */
    public List<String[]> backupRows(SQLiteDatabase db) {
        List<String[]> rows = new ArrayList<>();
        Cursor c;
        try {
            c = db.query(getTableName(), null, null, null, null, null, null);
        } catch (RuntimeException e) {
            return rows;
        }
        try {
            while (c.moveToNext()) {
                rows.add(getRowValues(c));
            }
        } finally {
            c.close();
        }
        return rows;
    }

    /** Inserts rows in the text form of backupRows (bindRowValues) into the table. */
    public void restoreRows(SQLiteDatabase db, List<String[]> rows) {
        DatabaseUtils.InsertHelper insHelper = new DatabaseUtils.InsertHelper(db, getTableName());
        try {
            for (String[] rowValues : rows) {
                insHelper.prepareForInsert();
                bindRowValues(insHelper, rowValues);
                insHelper.execute();
            }
        } finally {
            insHelper.close();
        }
    }

    protected Long getLongOrNull(Cursor c, int col) {
        return c.isNull(col) ? null : c.getLong(col);
    }

    protected Integer getIntOrNull(Cursor c, int col) {
        return c.isNull(col) ? null : c.getInt(col);
    }

    protected Double getDoubleOrNull(Cursor c, int col) {
        return c.isNull(col) ? null : c.getDouble(col);
    }

    protected String getStringOrNull(Cursor c, int col) {
        return c.isNull(col) ? null : c.getString(col);
    }
}
