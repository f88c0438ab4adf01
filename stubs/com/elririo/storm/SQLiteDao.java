// Stand-in for the storm ORM's SQLiteDao (com.elririo.storm): the data access object of one entity type over its
// TableHelper and the DatabaseHelper of its database: insert/update/delete by the entity's id, queries by a WHERE clause
// (values as parameters) or by example (TableHelper.buildFilter), and rows read back through TableHelper.newInstance.
package com.elririo.storm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elririo.storm.query.Query;

import java.util.ArrayList;
import java.util.List;

public abstract class SQLiteDao<T> {

    protected final Context mContext;

    public SQLiteDao(Context ctx) {
        this.mContext = ctx;
    }

    public abstract DatabaseHelper getDbHelper(Context ctx);

    public abstract TableHelper<T> getTableHelper();

    protected SQLiteDatabase getWritableDb() {
        return getDbHelper(mContext).getWritableDatabase();
    }

    public Cursor query(String where, String[] params) {
        return getWritableDb().query(getTableHelper().getTableName(), null, where, params, null, null, null);
    }

    /** Reads every row of the cursor, from its first, as entities; the cursor stays open. */
    public List<T> asList(Cursor c) {
        List<T> list = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                list.add(getTableHelper().newInstance(c));
            } while (c.moveToNext());
        }
        return list;
    }

    public List<T> listAll() {
        return listAndClose(query(null, null));
    }

    public List<T> listByExample(T example) {
        Query filter = getTableHelper().buildFilter(new Query(), example);
        return listAndClose(query(filter.getWhereClause(), filter.getParams()));
    }

    private List<T> listAndClose(Cursor c) {
        try {
            return asList(c);
        } finally {
            c.close();
        }
    }

    /**
     * Inserts the entity. An id of 0 is left to the table (AUTOINCREMENT); any other id is stored as given, and a row
     * with that id already there throws SQLiteConstraintException. Sets the row id on the entity and returns it.
     */
    public long insert(T obj) {
        TableHelper<T> table = getTableHelper();
        android.content.ContentValues cv = table.getEditableValues(obj);
        if (table.getId(obj) == 0) {
            cv.remove(table.getIdCol().name());
        }
        long id = getWritableDb().insertOrThrow(table.getTableName(), null, cv);
        table.setId(obj, id);
        return id;
    }

    /** Updates the row with the entity's id; returns the number of rows changed. */
    public long update(T obj) {
        TableHelper<T> table = getTableHelper();
        return getWritableDb().update(table.getTableName(), table.getEditableValues(obj),
                table.getIdCol().name() + "=?", new String[]{String.valueOf(table.getId(obj))});
    }

    public int deleteAll() {
        return getWritableDb().delete(getTableHelper().getTableName(), "1", null);
    }
}
