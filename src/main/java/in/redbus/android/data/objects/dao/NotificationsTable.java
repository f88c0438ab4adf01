/*
 * Maps Notifications objects to and from rows of one SQLite table for the Storm TableHelper base
 * class, which calls these overrides. The schema text in createSql, the order of the Columns
 * constants, the cursor positions read in newInstance, the array slots in getRowValues and
 * getDefaultValues, and the 1-based bind positions in bindRowValues all share one column order,
 * with TITLE first and _id last, so a column must be added or moved in all of them together.
 * getRowValues turns a row into strings, falling back to getDefaultValues for columns the cursor
 * lacks, and bindRowValues turns those strings back into typed binds for an insert. buildFilter
 * and getEditableValues go the other way, from an object to a query filter or to a column-to-value
 * map.
 */
package in.redbus.android.data.objects.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.elririo.storm.TableHelper;
import com.elririo.storm.query.Query;
import com.elririo.storm.types.BooleanConverter;
import com.elririo.storm.types.IntegerConverter;
import com.elririo.storm.types.LongConverter;
import com.elririo.storm.types.StringConverter;

import in.redbus.android.data.objects.Notifications;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Storm table mapping for Notifications. Every method first asks EvdezoCrashReporter for a patch;
 * when one is returned, its result replaces the whole method body and the code below it does not
 * run.
 */
@EvdezoInclude
public class NotificationsTable extends TableHelper<Notifications> {
  /**
   * The declared order of these constants is the table's column order: ordinal N is cursor
   * position N in newInstance and slot N in the string arrays, and name() is the exact SQL column
   * name.
   */
  @EvdezoInclude
  public static enum Columns implements Column {
    TITLE,
    MESSAGE,
    TYPE,
    ISVIEWED,
    ACTION,
    ACTIONTITLE,
    TERMS,
    DATE,
    EXPDATE,
    POSTSCRIPT,
    SERVERID,
    _id;

    /**
     * Builds an ORDER BY fragment from the constant's name, so DATE gives "DATE ASC".
     */
    public String asc() {Patch patch = EvdezoCrashReporter.getPatch(Columns.class, "asc", null); if (patch != null) {return (String)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ }).toPatchJoinPoint());};

      return name() + " ASC";
    }

    /**
     * Same as asc with a descending suffix, so EXPDATE gives "EXPDATE DESC".
     */
    public String desc() {Patch patch = EvdezoCrashReporter.getPatch(Columns.class, "desc", null); if (patch != null) {return (String)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ }).toPatchJoinPoint());};

      return name() + " DESC";
    }
  }

  /**
   * Must stay equal to the table name written into createSql and dropSql.
   */
  public String getTableName() {Patch patch = EvdezoCrashReporter.getPatch(NotificationsTable.class, "getTableName", null); if (patch != null) {return (String)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ }).toPatchJoinPoint());};

    return "Notifications";
  }

  /**
   * Returns all twelve constants in declaration order; its length sizes the arrays built by
   * getRowValues and getDefaultValues.
   */
  public Column[] getColumns() {Patch patch = EvdezoCrashReporter.getPatch(NotificationsTable.class, "getColumns", null); if (patch != null) {return (Column[])patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ }).toPatchJoinPoint());};

    return Columns.values();
  }

  /**
   * A patch result comes back as an Object and is unwrapped to a primitive long by
   * Conversions.longValue before it is returned.
   */
  public long getId(Notifications item) {Patch patch = EvdezoCrashReporter.getPatch(NotificationsTable.class, "getId", Notifications.class); if (patch != null) {return Conversions.longValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{item}).toPatchJoinPoint()));};

    return item.getId();
  }

  /**
   * The primitive id is boxed into a Long so it can travel in the patch's Object argument array.
   */
  public void setId(Notifications item, long id) {Patch patch = EvdezoCrashReporter.getPatch(NotificationsTable.class, "setId", Notifications.class, long.class); if (patch != null) {patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{item, new Long(id)}).toPatchJoinPoint());; return;};

    item.setId(id);
  }

  /**
   * _id is the key column, declared INTEGER PRIMARY KEY AUTOINCREMENT in createSql.
   */
  public Column getIdCol() {Patch patch = EvdezoCrashReporter.getPatch(NotificationsTable.class, "getIdCol", null); if (patch != null) {return (Column)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ }).toPatchJoinPoint());};

    return Columns._id;
  }

  public String createSql() {Patch patch = EvdezoCrashReporter.getPatch(NotificationsTable.class, "createSql", null); if (patch != null) {return (String)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ }).toPatchJoinPoint());};

    // IF NOT EXISTS lets this run on a database that already has the table without raising an
    // error. TYPE and SERVERID are NOT NULL, which is why newInstance reads them with plain getInt
    // and getLong, while ISVIEWED, DATE and EXPDATE may hold NULL and are read through the OrNull
    // helpers.
    return "CREATE TABLE IF NOT EXISTS Notifications("
      + "TITLE TEXT,"
      + "MESSAGE TEXT,"
      + "TYPE INTEGER NOT NULL,"
      + "ISVIEWED INTEGER,"
      + "ACTION TEXT,"
      + "ACTIONTITLE TEXT,"
      + "TERMS TEXT,"
      + "DATE INTEGER,"
      + "EXPDATE INTEGER,"
      + "POSTSCRIPT TEXT,"
      + "SERVERID INTEGER NOT NULL,"
      + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)";
  }

  public String dropSql() {Patch patch = EvdezoCrashReporter.getPatch(NotificationsTable.class, "dropSql", null); if (patch != null) {return (String)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ }).toPatchJoinPoint());};

    // IF EXISTS makes the drop a no-op when the table is absent.
    return "DROP TABLE IF EXISTS Notifications";
  }

  public String upgradeSql(int oldVersion, int newVersion) {Patch patch = EvdezoCrashReporter.getPatch(NotificationsTable.class, "upgradeSql", int.class, int.class); if (patch != null) {return (String)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(oldVersion), new Integer(newVersion)}).toPatchJoinPoint());};

    return null;
  }

  @Override
  public Query buildFilter(Query query, Notifications item) {Patch patch = EvdezoCrashReporter.getPatch(NotificationsTable.class, "buildFilter", Query.class, Notifications.class); if (patch != null) {return (Query)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{query, item}).toPatchJoinPoint());};

    // Only fields that differ from a freshly constructed instance become filter terms
    Notifications def = new Notifications();
    // Each check compares the getter result with that of a default-constructed instance using !=;
    // for an item whose only non-default field is serverId, the query gains a single term,
    // SERVERID equal to that id. Each eq result is assigned back to query so later terms build on
    // the earlier ones.
    if (item.getTitle() != def.getTitle()) {
      query = query.eq(Columns.TITLE, StringConverter.GET.toSql(item.getTitle()));
    }
    if (item.getMessage() != def.getMessage()) {
      query = query.eq(Columns.MESSAGE, StringConverter.GET.toSql(item.getMessage()));
    }
    if (item.getType() != def.getType()) {
      query = query.eq(Columns.TYPE, IntegerConverter.GET.toSql(item.getType()));
    }
    if (item.getIsViewed() != def.getIsViewed()) {
      query = query.eq(Columns.ISVIEWED, BooleanConverter.GET.toSql(item.getIsViewed()));
    }
    if (item.getAction() != def.getAction()) {
      query = query.eq(Columns.ACTION, StringConverter.GET.toSql(item.getAction()));
    }
    if (item.getActionTitle() != def.getActionTitle()) {
      query = query.eq(Columns.ACTIONTITLE, StringConverter.GET.toSql(item.getActionTitle()));
    }
    if (item.getTerms() != def.getTerms()) {
      query = query.eq(Columns.TERMS, StringConverter.GET.toSql(item.getTerms()));
    }
    // DATE and EXPDATE pass through LongConverter.toSql, the same form getEditableValues stores
    // for these columns, so the filter value matches what was written.
    if (item.getDate() != def.getDate()) {
      query = query.eq(Columns.DATE, LongConverter.GET.toSql(item.getDate()));
    }
    if (item.getExpDate() != def.getExpDate()) {
      query = query.eq(Columns.EXPDATE, LongConverter.GET.toSql(item.getExpDate()));
    }
    if (item.getPostScript() != def.getPostScript()) {
      query = query.eq(Columns.POSTSCRIPT, StringConverter.GET.toSql(item.getPostScript()));
    }
    if (item.getServerId() != def.getServerId()) {
      query = query.eq(Columns.SERVERID, LongConverter.GET.toSql(item.getServerId()));
    }
    // _id is checked like any other field, so an item that carries a non-default id adds an _id
    // equality term on top of the other terms.
    if (item.getId() != def.getId()) {
      query = query.eq(Columns._id, LongConverter.GET.toSql(item.getId()));
    }
    // When no field differs from the defaults, the query comes back with no terms added.
    return query;
  }

  @Override
  public Notifications newInstance(Cursor cursor) {Patch patch = EvdezoCrashReporter.getPatch(NotificationsTable.class, "newInstance", Cursor.class); if (patch != null) {return (Notifications)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cursor}).toPatchJoinPoint());};

    // Fields are read by fixed position, not by name, so the cursor must project all twelve
    // columns in Columns order, as a SELECT * on the table made by createSql does.
    Notifications item = new Notifications();
    item.setTitle(cursor.getString(0));
    item.setMessage(cursor.getString(1));
    item.setType(cursor.getInt(2));
    // ISVIEWED is fetched as a nullable int and turned into the item's boolean form by
    // BooleanConverter.fromSql, the inverse of the toSql used in getEditableValues.
    item.setIsViewed(BooleanConverter.GET.fromSql(getIntOrNull(cursor, 3)));
    item.setAction(cursor.getString(4));
    item.setActionTitle(cursor.getString(5));
    item.setTerms(cursor.getString(6));
    // DATE and EXPDATE use getLongOrNull so that a NULL cell reaches LongConverter.fromSql as null
    // rather than as a number.
    item.setDate(LongConverter.GET.fromSql(getLongOrNull(cursor, 7)));
    item.setExpDate(LongConverter.GET.fromSql(getLongOrNull(cursor, 8)));
    item.setPostScript(cursor.getString(9));
    // SERVERID and _id are read directly as primitives because the schema marks both NOT NULL.
    item.setServerId(cursor.getLong(10));
    item.setId(cursor.getLong(11));
    return item;
  }

  @Override
  public ContentValues getEditableValues(Notifications item) {Patch patch = EvdezoCrashReporter.getPatch(NotificationsTable.class, "getEditableValues", Notifications.class); if (patch != null) {return (ContentValues)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{item}).toPatchJoinPoint());};

    // Keys are literal column names that must match the Columns names; the map also carries _id,
    // so the item's current id goes into it.
    ContentValues cv = new ContentValues();
    cv.put("TITLE", item.getTitle());
    cv.put("MESSAGE", item.getMessage());
    cv.put("TYPE", item.getType());
    // The boolean and the two date longs pass through their converters' toSql, while TYPE,
    // SERVERID and _id go in exactly as the getters return them.
    cv.put("ISVIEWED", BooleanConverter.GET.toSql(item.getIsViewed()));
    cv.put("ACTION", item.getAction());
    cv.put("ACTIONTITLE", item.getActionTitle());
    cv.put("TERMS", item.getTerms());
    cv.put("DATE", LongConverter.GET.toSql(item.getDate()));
    cv.put("EXPDATE", LongConverter.GET.toSql(item.getExpDate()));
    cv.put("POSTSCRIPT", item.getPostScript());
    cv.put("SERVERID", item.getServerId());
    cv.put("_id", item.getId());
    return cv;
  }

  @Override
  public String[] getRowValues(Cursor cursor) {Patch patch = EvdezoCrashReporter.getPatch(NotificationsTable.class, "getRowValues", Cursor.class); if (patch != null) {return (String[])patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cursor}).toPatchJoinPoint());};

    // Each column is looked up by name rather than by position, so the cursor may project columns
    // in any order or leave some out; when getColumnIndex returns -1 the slot takes the matching
    // default string. For example, a cursor without POSTSCRIPT leaves values[9] equal to
    // defaults[9].
    String[] values = new String[getColumns().length];
    // Defaults are rebuilt from a fresh Notifications on every call, so once per row converted.
    String[] defaults = getDefaultValues();
    int idx;
    idx = cursor.getColumnIndex("TITLE");
    values[0] = idx < 0 ? defaults[0] : StringConverter.GET.toString(getStringOrNull(cursor, idx));
    idx = cursor.getColumnIndex("MESSAGE");
    values[1] = idx < 0 ? defaults[1] : StringConverter.GET.toString(getStringOrNull(cursor, idx));
    idx = cursor.getColumnIndex("TYPE");
    values[2] = idx < 0 ? defaults[2] : IntegerConverter.GET.toString(getIntOrNull(cursor, idx));
    idx = cursor.getColumnIndex("ISVIEWED");
    // ISVIEWED is stored as an integer, so it is read with getIntOrNull and then rendered through
    // BooleanConverter rather than IntegerConverter.
    values[3] = idx < 0 ? defaults[3] : BooleanConverter.GET.toString(getIntOrNull(cursor, idx));
    idx = cursor.getColumnIndex("ACTION");
    values[4] = idx < 0 ? defaults[4] : StringConverter.GET.toString(getStringOrNull(cursor, idx));
    idx = cursor.getColumnIndex("ACTIONTITLE");
    values[5] = idx < 0 ? defaults[5] : StringConverter.GET.toString(getStringOrNull(cursor, idx));
    idx = cursor.getColumnIndex("TERMS");
    values[6] = idx < 0 ? defaults[6] : StringConverter.GET.toString(getStringOrNull(cursor, idx));
    idx = cursor.getColumnIndex("DATE");
    values[7] = idx < 0 ? defaults[7] : LongConverter.GET.toString(getLongOrNull(cursor, idx));
    idx = cursor.getColumnIndex("EXPDATE");
    values[8] = idx < 0 ? defaults[8] : LongConverter.GET.toString(getLongOrNull(cursor, idx));
    idx = cursor.getColumnIndex("POSTSCRIPT");
    values[9] = idx < 0 ? defaults[9] : StringConverter.GET.toString(getStringOrNull(cursor, idx));
    idx = cursor.getColumnIndex("SERVERID");
    values[10] = idx < 0 ? defaults[10] : LongConverter.GET.toString(getLongOrNull(cursor, idx));
    idx = cursor.getColumnIndex("_id");
    values[11] = idx < 0 ? defaults[11] : LongConverter.GET.toString(getLongOrNull(cursor, idx));
    return values;
  }

  @Override
  public void bindRowValues(DatabaseUtils.InsertHelper iHelper, String[] values) {Patch patch = EvdezoCrashReporter.getPatch(NotificationsTable.class, "bindRowValues", DatabaseUtils.InsertHelper.class, String[].class); if (patch != null) {patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{iHelper, values}).toPatchJoinPoint());; return;};

    // Slot i of values is bound to position i + 1, because InsertHelper bind indexes start at 1,
    // and the positions follow the Columns order. A null string binds SQL NULL; otherwise the
    // converter's fromString parses it back, reversing the toString used in getRowValues. values
    // must hold at least twelve entries.
    if (values[0] == null) {
      iHelper.bindNull(1);
    } else {
      iHelper.bind(1, StringConverter.GET.fromString(values[0]));
    }
    if (values[1] == null) {
      iHelper.bindNull(2);
    } else {
      iHelper.bind(2, StringConverter.GET.fromString(values[1]));
    }
    if (values[2] == null) {
      iHelper.bindNull(3);
    } else {
      iHelper.bind(3, IntegerConverter.GET.fromString(values[2]));
    }
    if (values[3] == null) {
      iHelper.bindNull(4);
    } else {
      // The boolean slot is parsed by BooleanConverter and bound at position 4, the ISVIEWED
      // column.
      iHelper.bind(4, BooleanConverter.GET.fromString(values[3]));
    }
    if (values[4] == null) {
      iHelper.bindNull(5);
    } else {
      iHelper.bind(5, StringConverter.GET.fromString(values[4]));
    }
    if (values[5] == null) {
      iHelper.bindNull(6);
    } else {
      iHelper.bind(6, StringConverter.GET.fromString(values[5]));
    }
    if (values[6] == null) {
      iHelper.bindNull(7);
    } else {
      iHelper.bind(7, StringConverter.GET.fromString(values[6]));
    }
    if (values[7] == null) {
      iHelper.bindNull(8);
    } else {
      iHelper.bind(8, LongConverter.GET.fromString(values[7]));
    }
    if (values[8] == null) {
      iHelper.bindNull(9);
    } else {
      iHelper.bind(9, LongConverter.GET.fromString(values[8]));
    }
    if (values[9] == null) {
      iHelper.bindNull(10);
    } else {
      iHelper.bind(10, StringConverter.GET.fromString(values[9]));
    }
    if (values[10] == null) {
      iHelper.bindNull(11);
    } else {
      iHelper.bind(11, LongConverter.GET.fromString(values[10]));
    }
    // The last slot binds _id at position 12, so the _id taken from the array is inserted
    // explicitly rather than left for the table to assign.
    if (values[11] == null) {
      iHelper.bindNull(12);
    } else {
      iHelper.bind(12, LongConverter.GET.fromString(values[11]));
    }
  }

  public String[] getDefaultValues() {Patch patch = EvdezoCrashReporter.getPatch(NotificationsTable.class, "getDefaultValues", null); if (patch != null) {return (String[])patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ }).toPatchJoinPoint());};

    // Each default goes through toSql and then toString, the same two-step form that getRowValues
    // produces from a cursor, so these strings can fill its array and later be parsed by
    // bindRowValues.
    String[] values = new String[getColumns().length];
    Notifications item = new Notifications();
    values[0] = StringConverter.GET.toString(StringConverter.GET.toSql(item.getTitle()));
    values[1] = StringConverter.GET.toString(StringConverter.GET.toSql(item.getMessage()));
    values[2] = IntegerConverter.GET.toString(IntegerConverter.GET.toSql(item.getType()));
    values[3] = BooleanConverter.GET.toString(BooleanConverter.GET.toSql(item.getIsViewed()));
    values[4] = StringConverter.GET.toString(StringConverter.GET.toSql(item.getAction()));
    values[5] = StringConverter.GET.toString(StringConverter.GET.toSql(item.getActionTitle()));
    values[6] = StringConverter.GET.toString(StringConverter.GET.toSql(item.getTerms()));
    values[7] = LongConverter.GET.toString(LongConverter.GET.toSql(item.getDate()));
    values[8] = LongConverter.GET.toString(LongConverter.GET.toSql(item.getExpDate()));
    values[9] = StringConverter.GET.toString(StringConverter.GET.toSql(item.getPostScript()));
    values[10] = LongConverter.GET.toString(LongConverter.GET.toSql(item.getServerId()));
    // The default id is included too, so a row whose cursor lacks _id in getRowValues is bound
    // with whatever id a new Notifications holds.
    values[11] = LongConverter.GET.toString(LongConverter.GET.toSql(item.getId()));
    return values;
  }


}
