/*
 * Maps AlarmTracker objects to rows of the AlarmTracker table for the Storm library. createSql
 * defines the table. newInstance turns a cursor row into an object, and getEditableValues turns an
 * object into ContentValues. getRowValues, bindRowValues and getDefaultValues move a row as an
 * array of strings, with one slot per column. buildFilter turns an example object into a query.
 */
package in.redbus.android.data.objects.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.elririo.storm.TableHelper;
import com.elririo.storm.query.Query;
import com.elririo.storm.types.IntegerConverter;
import com.elririo.storm.types.LongConverter;
import com.elririo.storm.types.StringConverter;

import in.redbus.android.data.objects.AlarmTracker;

/**
 * Storm helper for the AlarmTracker table. Column order is the order of Columns, of createSql and of every
 * positional read and array slot below.
 */
public class AlarmTrackerTable extends TableHelper<AlarmTracker> {

    /**
     * Declaration order gives each column's position: _id is 0, ALARMID is 1 and TIN is 2.
     */
    public enum Columns implements Column {
        _id,
        ALARMID,
        TIN
    }

    @Override
    public String getTableName() {
        return "AlarmTracker";
    }

    @Override
    public Column[] getColumns() {
        return Columns.values();
    }

    @Override
    public long getId(AlarmTracker obj) {
        return obj.getId();
    }

    @Override
    public void setId(AlarmTracker obj, long id) {
        obj.setId(id);
    }

    @Override
    public Column getIdCol() {
        return Columns._id;
    }

    @Override
    public String createSql() {
        // _id auto-increments, ALARMID must not be null, and TIN may be null.
        return "CREATE TABLE IF NOT EXISTS AlarmTracker(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,ALARMID INTEGER NOT NULL,TIN TEXT)";
    }

    @Override
    public String dropSql() {
        return "DROP TABLE IF EXISTS AlarmTracker";
    }

    @Override
    public String upgradeSql(int oldVersion, int newVersion) {
        return null;
    }

    @Override
    public String[] getRowValues(Cursor c) {
        // Columns are looked up by name. A column missing from the cursor takes the default from a
        // fresh AlarmTracker instead of failing.
        String[] values = new String[getColumns().length];
        String[] defaults = getDefaultValues();
        int index = c.getColumnIndex("_id");
        values[0] = index < 0 ? defaults[0] : LongConverter.GET.toString(getLongOrNull(c, index));
        index = c.getColumnIndex("ALARMID");
        values[1] = index < 0 ? defaults[1] : IntegerConverter.GET.toString(getIntOrNull(c, index));
        index = c.getColumnIndex("TIN");
        values[2] = index < 0 ? defaults[2] : StringConverter.GET.toString(getStringOrNull(c, index));
        return values;
    }

    @Override
    public void bindRowValues(DatabaseUtils.InsertHelper insHelper, String[] rowValues) {
        // InsertHelper bind indices start at 1, so array slot k binds parameter k+1. A null slot
        // binds SQL NULL.
        if (rowValues[0] == null) insHelper.bindNull(1); else insHelper.bind(1, LongConverter.GET.fromString(rowValues[0]));
        if (rowValues[1] == null) insHelper.bindNull(2); else insHelper.bind(2, IntegerConverter.GET.fromString(rowValues[1]));
        if (rowValues[2] == null) insHelper.bindNull(3); else insHelper.bind(3, StringConverter.GET.fromString(rowValues[2]));
    }

    @Override
    public String[] getDefaultValues() {
        AlarmTracker defaults = new AlarmTracker();
        return new String[]{
                LongConverter.GET.toString(defaults.getId()),
                IntegerConverter.GET.toString(defaults.getAlarmId()),
                StringConverter.GET.toString(defaults.getTin())};
    }

    @Override
    public AlarmTracker newInstance(Cursor c) {
        AlarmTracker obj = new AlarmTracker();
        // Reads by position, so the cursor must list its columns in Columns order, which is the
        // order createSql defines.
        obj.setId(c.getLong(0));
        obj.setAlarmId(c.getInt(1));
        obj.setTin(c.getString(2));
        return obj;
    }

    @Override
    public ContentValues getEditableValues(AlarmTracker obj) {
        ContentValues cv = new ContentValues();
        // _id is included, so an update also writes the object's id back.
        cv.put("_id", obj.getId());
        cv.put("ALARMID", obj.getAlarmId());
        cv.put("TIN", obj.getTin());
        return cv;
    }

    /** Query by example: a field becomes a condition when it differs from a fresh AlarmTracker's. */
    @Override
    public Query buildFilter(Query filter, AlarmTracker obj) {
        AlarmTracker defaults = new AlarmTracker();
        // Only fields that differ from the defaults add a condition. For example, if only alarmId
        // is set, say to 5, the query gains the single condition ALARMID = 5.
        if (obj.getId() != defaults.getId()) filter = filter.eq(Columns._id, obj.getId());
        if (obj.getAlarmId() != defaults.getAlarmId()) filter = filter.eq(Columns.ALARMID, obj.getAlarmId());
        if (obj.getTin() != defaults.getTin()) filter = filter.eq(Columns.TIN, obj.getTin());
        return filter;
    }
}
