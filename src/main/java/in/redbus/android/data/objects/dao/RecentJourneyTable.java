/*
 * Maps RecentJourney objects to and from rows of the RecentJourney SQLite table for the
 * TableHelper base class. It supplies the table name, column list, and create and drop SQL, and it
 * converts between cursors, string row arrays, InsertHelper bindings, ContentValues and query
 * filters. The Columns enum order is the shared contract: the array slots in getRowValues and
 * getDefaultValues, the 1-based InsertHelper slots in bindRowValues, the 0-based cursor positions
 * in newInstance_2 and the column order in createSql all follow it. The Object-typed overrides
 * cast their argument and hand it to RecentJourney-typed overloads, and every method checks for a
 * registered patch before running its own body.
 */
package in.redbus.android.data.objects.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.elririo.storm.TableHelper;
import com.elririo.storm.query.Query;
import com.elririo.storm.types.LongConverter;
import com.elririo.storm.types.StringConverter;

import com.lorralin.feature.locationpicker.repository.data.RecentJourney;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Storm table mapping for RecentJourney rows. Every method first asks EvdezoCrashReporter for a
 * patch keyed by this class, the method name and its parameter types. When one is registered, its
 * result replaces the body below; otherwise the built-in logic runs.
 */
@EvdezoInclude
public class RecentJourneyTable extends TableHelper {

    /**
     * Constant names double as the SQL column names, and declaration order fixes each column's
     * position; getColumns returns values(), so the ten constants size every row array in this
     * class.
     */
    @EvdezoInclude
    static public enum Columns implements Column {
        /**
         * Reordering, adding or removing a constant shifts the positions that getRowValues,
         * bindRowValues, getDefaultValues, newInstance_2 and createSql rely on, so all of them
         * have to change together.
         */
        _id, DESTINATIONID, DESTINATIONNAME, DEPARTUREID, DEPARTURENAME, DATE, DESTPARENTNAME, DEPPARENTNAME, DESTLOCATIONTYPE, DEPLOCATIONTYPE;

        /**
         * Builds an ORDER BY fragment from the constant's own name; for example, DATE gives "DATE
         * ASC". A patch result is cast to String.
         */
        public String asc() {
            Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.Columns.class, "asc", null);
            return patch != null ? (String) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()) : name() + " ASC";
        }

        /**
         * Same as asc but with the DESC suffix; for example, _id gives "_id DESC".
         */
        public String desc() {
            Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.Columns.class, "desc", null);
            return patch != null ? (String) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()) : name() + " DESC";
        }
    }

    @Override
    public String getTableName() {
        // Must match the table name written into createSql and dropSql; changing one without the
        // others would point the statements at different tables.
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "getTableName", null);
        return patch != null ? (String) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()) : "RecentJourney";
    }

    @Override
    public Column[] getColumns() {
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "getColumns", null);
        // Columns.values() returns a fresh array on each call, so callers that size arrays from it
        // get ten slots every time and cannot disturb the enum by writing into it.
        return patch != null ? (Column[]) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()) : Columns.values();
    }

    @Override
    public long getId(Object obj) {
        // Casts to RecentJourney and delegates to the typed overload. A non-RecentJourney argument
        // throws ClassCastException, while null passes the cast and then fails on journey.getId()
        // in the overload.
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "getId", new Class[]{Object.class});
        // The patch result comes back as Object and is unboxed to a primitive long through
        // Conversions.longValue.
        return patch != null ? Conversions.longValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{obj}).toPatchJoinPoint())) : this.getId((RecentJourney) obj);
    }

    public long getId(RecentJourney journey) {
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "getId", new Class[]{RecentJourney.class});
        // Reads the id straight from the object's field; no database lookup takes place.
        return patch != null ? Conversions.longValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{journey}).toPatchJoinPoint())) : journey.getId();
    }

    @Override
    public void setId(Object obj, long id) {
        // The long id is boxed into a Long for the patch because patch arguments travel as an
        // Object array.
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "setId", new Class[]{Object.class, Long.TYPE});
        if (patch != null) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{obj, new Long(id)}).toPatchJoinPoint());
        } else {
            this.setId((RecentJourney) obj, id);
        }
    }

    public void setId(RecentJourney journey, long id) {
        // Mutates the passed journey in place; nothing is written to the database here.
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "setId", new Class[]{RecentJourney.class, Long.TYPE});
        if (patch != null) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{journey, new Long(id)}).toPatchJoinPoint());
        } else {
            journey.setId(id);
        }
    }

    @Override
    public Column getIdCol() {
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "getIdCol", null);
        // _id is the INTEGER PRIMARY KEY AUTOINCREMENT column declared in createSql, so the id
        // getters and setters above read and write that column's value.
        return patch != null ? (Column) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()) : Columns._id;
    }

    @Override
    public String createSql() {
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "createSql", null);
        // IF NOT EXISTS means repeated runs leave an existing table and its rows untouched. DATE
        // is the only data column declared NOT NULL; every other data column accepts NULL.
        return patch != null ? (String) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()) : "CREATE TABLE IF NOT EXISTS RecentJourney(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,DESTINATIONID TEXT,DESTINATIONNAME TEXT,DEPARTUREID TEXT,DEPARTURENAME TEXT,DATE INTEGER NOT NULL,DESTPARENTNAME TEXT,DEPPARENTNAME TEXT,DESTLOCATIONTYPE TEXT,DEPLOCATIONTYPE TEXT)";
    }

    @Override
    public String dropSql() {
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "dropSql", null);
        // IF EXISTS keeps the statement from failing when the table is absent.
        return patch != null ? (String) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()) : "DROP TABLE IF EXISTS RecentJourney";
    }

    @Override
    public String upgradeSql(int oldVersion, int newVersion) {
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "upgradeSql", new Class[]{Integer.TYPE, Integer.TYPE});
        // Without a patch, null is returned for every version pair, so this table supplies no
        // upgrade statement of its own.
        return patch != null ? (String) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(oldVersion), new Integer(newVersion)}).toPatchJoinPoint()) : null;
    }

    @Override
    public String[] getRowValues(Cursor cursor) {
        // Produces one string per column in Columns order. Each column is found by name, so the
        // cursor may hold the columns in any order or only some of them.
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "getRowValues", new Class[]{Cursor.class});
        if (patch != null) {
            return (String[]) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cursor}).toPatchJoinPoint());
        } else {
            // Both arrays are sized from getColumns, so slot i lines up with the i-th Columns
            // constant.
            String[] values = new String[this.getColumns().length];
            // Defaults are computed on every call, even when every column is present, and this
            // constructs a fresh RecentJourney each time.
            String[] defaultValues = this.getDefaultValues();
            // a column missing from the cursor falls back to its default value
            int idIndex = cursor.getColumnIndex("_id");
            // getColumnIndex returns -1 for a name the cursor lacks. For example, a cursor built
            // from SELECT DATE, _id gives idIndex 1 and destinationIdIndex -1, so values[1] takes
            // defaultValues[1].
            values[0] = idIndex < 0 ? defaultValues[0] : LongConverter.GET.toString(getLongOrNull(cursor, idIndex));
            int destinationIdIndex = cursor.getColumnIndex("DESTINATIONID");
            values[1] = destinationIdIndex < 0 ? defaultValues[1] : StringConverter.GET.toString(getStringOrNull(cursor, destinationIdIndex));
            int destinationNameIndex = cursor.getColumnIndex("DESTINATIONNAME");
            values[2] = destinationNameIndex < 0 ? defaultValues[2] : StringConverter.GET.toString(getStringOrNull(cursor, destinationNameIndex));
            int departureIdIndex = cursor.getColumnIndex("DEPARTUREID");
            values[3] = departureIdIndex < 0 ? defaultValues[3] : StringConverter.GET.toString(getStringOrNull(cursor, departureIdIndex));
            int departureNameIndex = cursor.getColumnIndex("DEPARTURENAME");
            values[4] = departureNameIndex < 0 ? defaultValues[4] : StringConverter.GET.toString(getStringOrNull(cursor, departureNameIndex));
            int dateIndex = cursor.getColumnIndex("DATE");
            // DATE, in slot 5, is read as a long and rendered through LongConverter, like _id in
            // slot 0; every other slot goes through StringConverter.
            values[5] = dateIndex < 0 ? defaultValues[5] : LongConverter.GET.toString(getLongOrNull(cursor, dateIndex));
            int destParentNameIndex = cursor.getColumnIndex("DESTPARENTNAME");
            values[6] = destParentNameIndex < 0 ? defaultValues[6] : StringConverter.GET.toString(getStringOrNull(cursor, destParentNameIndex));
            int depParentNameIndex = cursor.getColumnIndex("DEPPARENTNAME");
            values[7] = depParentNameIndex < 0 ? defaultValues[7] : StringConverter.GET.toString(getStringOrNull(cursor, depParentNameIndex));
            int destLocationTypeIndex = cursor.getColumnIndex("DESTLOCATIONTYPE");
            values[8] = destLocationTypeIndex < 0 ? defaultValues[8] : StringConverter.GET.toString(getStringOrNull(cursor, destLocationTypeIndex));
            int depLocationTypeIndex = cursor.getColumnIndex("DEPLOCATIONTYPE");
            values[9] = depLocationTypeIndex < 0 ? defaultValues[9] : StringConverter.GET.toString(getStringOrNull(cursor, depLocationTypeIndex));
            return values;
        }
    }

    @Override
    public void bindRowValues(DatabaseUtils.InsertHelper insert, String[] rowValues) {
        // InsertHelper parameter indexes are 1-based, so rowValues[i] binds to index i+1. A null
        // slot binds SQL NULL without calling any converter.
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "bindRowValues", new Class[]{DatabaseUtils.InsertHelper.class, String[].class});
        if (patch != null) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{insert, rowValues}).toPatchJoinPoint());
        } else {
            if (rowValues[0] == null) {
                insert.bindNull(1);
            } else {
                // The text is parsed back into a long through LongConverter, reversing the
                // rendering in getRowValues; for example, "7" binds 7L at index 1.
                insert.bind(1, LongConverter.GET.fromString(rowValues[0]).longValue());
            }

            if (rowValues[1] == null) {
                insert.bindNull(2);
            } else {
                // String slots are converted through StringConverter and bound with the String
                // overload of bind.
                insert.bind(2, StringConverter.GET.fromString(rowValues[1]));
            }

            if (rowValues[2] == null) {
                insert.bindNull(3);
            } else {
                insert.bind(3, StringConverter.GET.fromString(rowValues[2]));
            }

            if (rowValues[3] == null) {
                insert.bindNull(4);
            } else {
                insert.bind(4, StringConverter.GET.fromString(rowValues[3]));
            }

            if (rowValues[4] == null) {
                insert.bindNull(5);
            } else {
                insert.bind(5, StringConverter.GET.fromString(rowValues[4]));
            }

            // DATE, in slot 5, binds to index 6 as a long. A null here binds NULL, which the NOT
            // NULL constraint in createSql makes SQLite reject when the insert executes.
            if (rowValues[5] == null) {
                insert.bindNull(6);
            } else {
                insert.bind(6, LongConverter.GET.fromString(rowValues[5]).longValue());
            }

            if (rowValues[6] == null) {
                insert.bindNull(7);
            } else {
                insert.bind(7, StringConverter.GET.fromString(rowValues[6]));
            }

            if (rowValues[7] == null) {
                insert.bindNull(8);
            } else {
                insert.bind(8, StringConverter.GET.fromString(rowValues[7]));
            }

            if (rowValues[8] == null) {
                insert.bindNull(9);
            } else {
                insert.bind(9, StringConverter.GET.fromString(rowValues[8]));
            }

            // Slot 9 is the last column, and index 10 matches the ten columns declared in
            // createSql.
            if (rowValues[9] == null) {
                insert.bindNull(10);
            } else {
                insert.bind(10, StringConverter.GET.fromString(rowValues[9]));
            }

        }
    }

    public String[] getDefaultValues() {
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "getDefaultValues", null);
        // Derives a default for each column by constructing a RecentJourney, converting each field
        // to its SQL form with toSql and then to text with toString. getRowValues uses the result
        // as the fallback for columns its cursor lacks.
        if (patch != null) {
            return (String[]) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            String[] values = new String[this.getColumns().length];
            RecentJourney defaultJourney = new RecentJourney();
            // The getters for _id and DATE return primitive longs, so those values are boxed with
            // Long.valueOf before they reach LongConverter.
            values[0] = LongConverter.GET.toString(LongConverter.GET.toSql(Long.valueOf(defaultJourney.getId())));
            values[1] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultJourney.getDestinationId()));
            values[2] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultJourney.getDestinationName()));
            values[3] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultJourney.getDepartureId()));
            values[4] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultJourney.getDepartureName()));
            values[5] = LongConverter.GET.toString(LongConverter.GET.toSql(Long.valueOf(defaultJourney.getDate())));
            values[6] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultJourney.getDestParentName()));
            values[7] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultJourney.getDepParentName()));
            values[8] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultJourney.getDestLocationType()));
            values[9] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultJourney.getDepLocationType()));
            return values;
        }
    }

    /**
     * Reads columns by position, not by name, so the cursor must list all ten columns in Columns
     * order, as SELECT * over a table built by createSql does. A narrower or reordered projection
     * assigns values to the wrong fields or reads past the projection.
     */
    public RecentJourney newInstance_2(Cursor cursor) {
        // The lookup key is "newInstance" with a Cursor parameter, the same key that
        // newInstance(Cursor) uses, so one registered patch serves both entry points.
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "newInstance", new Class[]{Cursor.class});
        if (patch != null) {
            return (RecentJourney) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cursor}).toPatchJoinPoint());
        } else {
            RecentJourney journey = new RecentJourney();
            journey.setId(cursor.getLong(0));
            journey.setDestinationId(cursor.getString(1));
            journey.setDestinationName(cursor.getString(2));
            journey.setDepartureId(cursor.getString(3));
            journey.setDepartureName(cursor.getString(4));
            journey.setDate(cursor.getLong(5));
            journey.setDestParentName(cursor.getString(6));
            journey.setDepParentName(cursor.getString(7));
            journey.setDestLocationType(cursor.getString(8));
            journey.setDepLocationType(cursor.getString(9));
            return journey;
        }
    }

    @Override
    public Object newInstance(Cursor cursor) {
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "newInstance", new Class[]{Cursor.class});
        // Without a patch, this delegates to newInstance_2. Since both methods share a patch key,
        // any matching patch has already run here before newInstance_2 could be reached.
        return patch != null ? patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cursor}).toPatchJoinPoint()) : this.newInstance_2(cursor);
    }

    @Override
    public ContentValues getEditableValues(Object obj) {
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "getEditableValues", new Class[]{Object.class});
        // Casts to RecentJourney and delegates to the typed overload. A wrong type throws
        // ClassCastException.
        return patch != null ? (ContentValues) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{obj}).toPatchJoinPoint()) : this.getEditableValues((RecentJourney) obj);
    }

    /**
     * Puts every column, including _id, keyed by the column names used in createSql. Null String
     * fields are stored as null entries rather than left out.
     */
    public ContentValues getEditableValues(RecentJourney journey) {
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "getEditableValues", new Class[]{RecentJourney.class});
        if (patch != null) {
            return (ContentValues) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{journey}).toPatchJoinPoint());
        } else {
            ContentValues values = new ContentValues();
            // The primitive id and date are boxed into Long so the Long overload of
            // ContentValues.put is chosen.
            values.put("_id", Long.valueOf(journey.getId()));
            values.put("DESTINATIONID", journey.getDestinationId());
            values.put("DESTINATIONNAME", journey.getDestinationName());
            values.put("DEPARTUREID", journey.getDepartureId());
            values.put("DEPARTURENAME", journey.getDepartureName());
            values.put("DATE", Long.valueOf(journey.getDate()));
            values.put("DESTPARENTNAME", journey.getDestParentName());
            values.put("DEPPARENTNAME", journey.getDepParentName());
            values.put("DESTLOCATIONTYPE", journey.getDestLocationType());
            values.put("DEPLOCATIONTYPE", journey.getDepLocationType());
            return values;
        }
    }

    /**
     * Adds one equality condition for each field whose value differs from a freshly constructed
     * RecentJourney, so fields still at their defaults place no constraint. For example, a journey
     * equal to the defaults except for departureId "12" yields only query.eq(DEPARTUREID, "12").
     * An all-default journey returns the query unchanged.
     */
    public Query buildFilter(Query query, RecentJourney journey) {
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "buildFilter", new Class[]{Query.class, RecentJourney.class});
        if (patch != null) {
            return (Query) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{query, journey}).toPatchJoinPoint());
        } else {
            RecentJourney defaultJourney = new RecentJourney();
            // Long fields are compared by value. The String fields below are compared with != on
            // references.
            if (journey.getId() != defaultJourney.getId()) {
                // The result of eq is reassigned to query, so each later condition chains onto
                // whatever Query the previous call returned.
                query = query.eq(Columns._id, LongConverter.GET.toSql(Long.valueOf(journey.getId())));
            }

            if (journey.getDestinationId() != defaultJourney.getDestinationId()) {
                query = query.eq(Columns.DESTINATIONID, StringConverter.GET.toSql(journey.getDestinationId()));
            }

            if (journey.getDestinationName() != defaultJourney.getDestinationName()) {
                query = query.eq(Columns.DESTINATIONNAME, StringConverter.GET.toSql(journey.getDestinationName()));
            }

            if (journey.getDepartureId() != defaultJourney.getDepartureId()) {
                query = query.eq(Columns.DEPARTUREID, StringConverter.GET.toSql(journey.getDepartureId()));
            }

            if (journey.getDepartureName() != defaultJourney.getDepartureName()) {
                query = query.eq(Columns.DEPARTURENAME, StringConverter.GET.toSql(journey.getDepartureName()));
            }

            // DATE, like _id, is a primitive long, so it is boxed before LongConverter.toSql turns
            // it into the SQL value for the condition.
            if (journey.getDate() != defaultJourney.getDate()) {
                query = query.eq(Columns.DATE, LongConverter.GET.toSql(Long.valueOf(journey.getDate())));
            }

            if (journey.getDestParentName() != defaultJourney.getDestParentName()) {
                query = query.eq(Columns.DESTPARENTNAME, StringConverter.GET.toSql(journey.getDestParentName()));
            }

            if (journey.getDepParentName() != defaultJourney.getDepParentName()) {
                query = query.eq(Columns.DEPPARENTNAME, StringConverter.GET.toSql(journey.getDepParentName()));
            }

            if (journey.getDestLocationType() != defaultJourney.getDestLocationType()) {
                query = query.eq(Columns.DESTLOCATIONTYPE, StringConverter.GET.toSql(journey.getDestLocationType()));
            }

            if (journey.getDepLocationType() != defaultJourney.getDepLocationType()) {
                query = query.eq(Columns.DEPLOCATIONTYPE, StringConverter.GET.toSql(journey.getDepLocationType()));
            }

            return query;
        }
    }

    @Override
    public Query buildFilter(Query query, Object obj) {
        Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyTable.class, "buildFilter", new Class[]{Query.class, Object.class});
        // Casts to RecentJourney and delegates to the typed buildFilter. A non-RecentJourney
        // argument throws ClassCastException.
        return patch != null ? (Query) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{query, obj}).toPatchJoinPoint()) : this.buildFilter(query, (RecentJourney) obj);
    }
}
