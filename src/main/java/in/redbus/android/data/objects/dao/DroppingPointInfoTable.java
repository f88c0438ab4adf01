/*
 * Maps DroppingPointInfo beans to rows of a SQLite table and back for the TableHelper base class.
 * It supplies the table name, column list and create/drop SQL; turns cursors into beans or string
 * arrays; turns beans into ContentValues or query filters; and binds string arrays to an insert
 * statement. Values travel as strings from getDefaultValues and getRowValues into bindRowValues,
 * each converted with the Long, Double or String converter that matches the column's SQL type. The
 * Object-typed overrides cast and delegate to DroppingPointInfo-typed overloads, so one call can
 * pass through two separate patch lookups. No fields hold state; each call builds fresh beans and
 * arrays.
 */
package in.redbus.android.data.objects.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.elririo.storm.TableHelper;
import com.elririo.storm.query.Query;
import com.elririo.storm.types.DoubleConverter;
import com.elririo.storm.types.LongConverter;
import com.elririo.storm.types.StringConverter;

import in.redbus.android.data.objects.DroppingPointInfo;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Table mapping between DroppingPointInfo objects and the DroppingPointInfo table. Every method
 * first asks EvdezoCrashReporter for a patch registered under this class, the method name and its
 * parameter types. When one is found, the patch result replaces the body below, so a patch must
 * return the declared type or the cast throws. Column positions 0 to 12 are shared by Columns,
 * createSql, getDefaultValues, newDroppingPointInfo and bindRowValues, and must be reordered
 * together.
 */
@EvdezoInclude
public class DroppingPointInfoTable extends TableHelper {

    /**
     * Casts the filter to DroppingPointInfo and delegates to the typed overload at the bottom. A
     * filter of any other type throws ClassCastException, while null passes the cast and reaches
     * the typed overload, whose unpatched body calls getters on it.
     */
    @Override
    public Query buildFilter(Query q, Object filter) {
        PatchJoinPoint patchJoinPoint = null;
        // The lookup key is the method name plus its parameter types, so this Object overload and
        // the DroppingPointInfo overload are found and patched independently.
        Patch patch31 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "buildFilter", Query.class, Object.class);
        if (patch31 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch31.getClassForPatch()).setMethod(patch31.getMethodForPatch()).setTarget(this).setArguments(new Object[]{q, filter}).toPatchJoinPoint();
            return (Query) patch31.apply(patchJoinPoint);
        }
        return buildFilter(q, (DroppingPointInfo) filter);
    }

    /**
     * Same cast-and-delegate bridge as buildFilter, ending in the typed getEditableValues that
     * fills the ContentValues.
     */
    @Override
    public ContentValues getEditableValues(Object object) {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch32 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "getEditableValues", Object.class);
        if (patch32 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch32.getClassForPatch()).setMethod(patch32.getMethodForPatch()).setTarget(this).setArguments(new Object[]{object}).toPatchJoinPoint();
            return (ContentValues) patch32.apply(patchJoinPoint);
        }
        return getEditableValues((DroppingPointInfo) object);
    }

    /**
     * Bridge to getId(DroppingPointInfo). A patch here returns a boxed value that
     * Conversions.longValue turns into the primitive long this method must return.
     */
    @Override
    public long getId(Object object) {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch33 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "getId", Object.class);
        if (patch33 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch33.getClassForPatch()).setMethod(patch33.getMethodForPatch()).setTarget(this).setArguments(new Object[]{object}).toPatchJoinPoint();
            return Conversions.longValue(patch33.apply(patchJoinPoint));
        }
        return getId((DroppingPointInfo) object);
    }

    /**
     * Builds a bean from the cursor's current row through newDroppingPointInfo, which reads by
     * position. A patch result is returned without a cast because the declared return type is
     * Object.
     */
    @Override
    public Object newInstance(Cursor c) {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch34 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "newInstance", Cursor.class);
        if (patch34 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch34.getClassForPatch()).setMethod(patch34.getMethodForPatch()).setTarget(this).setArguments(new Object[]{c}).toPatchJoinPoint();
            return patch34.apply(patchJoinPoint);
        }
        return newDroppingPointInfo(c);
    }

    /**
     * Bridge to the typed setId. A patch for this void method is applied only for its side effect,
     * and whatever it returns is dropped.
     */
    @Override
    public void setId(Object object, long id) {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch35 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "setId", Object.class, Long.TYPE);
        if (patch35 != null) {
            // The primitive id is boxed so it can travel in the Object[] argument list, while the
            // lookup key uses Long.TYPE to match the primitive long parameter.
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch35.getClassForPatch()).setMethod(patch35.getMethodForPatch()).setTarget(this).setArguments(new Object[]{object, new Long(id)}).toPatchJoinPoint();
            patch35.apply(patchJoinPoint);
            return;
        }
        setId((DroppingPointInfo) object, id);
    }

    /**
     * Without a patch, reads the id straight from the bean with no conversion.
     */
    public long getId(DroppingPointInfo object) {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch36 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "getId", DroppingPointInfo.class);
        if (patch36 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch36.getClassForPatch()).setMethod(patch36.getMethodForPatch()).setTarget(this).setArguments(new Object[]{object}).toPatchJoinPoint();
            return Conversions.longValue(patch36.apply(patchJoinPoint));
        }
        return object.getId();
    }

    /**
     * Without a patch, stores the id on the bean with no conversion.
     */
    public void setId(DroppingPointInfo object, long id) {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch37 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "setId", DroppingPointInfo.class, Long.TYPE);
        if (patch37 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch37.getClassForPatch()).setMethod(patch37.getMethodForPatch()).setTarget(this).setArguments(new Object[]{object, new Long(id)}).toPatchJoinPoint();
            patch37.apply(patchJoinPoint);
            return;
        }
        object.setId(id);
    }

    /**
     * Must match the table name written separately inside createSql and dropSql, since nothing
     * ties the three strings together.
     */
    public String getTableName() {
        PatchJoinPoint patchJoinPoint = null;
        // For methods with no parameters, the lookup passes null as the parameter types and the
        // join point carries an empty argument array.
        Patch patch38 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "getTableName", null);
        if (patch38 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch38.getClassForPatch()).setMethod(patch38.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint();
            return (String) patch38.apply(patchJoinPoint);
        }
        return "DroppingPointInfo";
    }

    /**
     * _id is the INTEGER PRIMARY KEY AUTOINCREMENT column declared in createSql.
     */
    public Column getIdCol() {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch39 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "getIdCol", null);
        if (patch39 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch39.getClassForPatch()).setMethod(patch39.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint();
            return (Column) patch39.apply(patchJoinPoint);
        }
        return Columns._id;
    }

    /**
     * getDefaultValues and getRowValues size their arrays from the length of this result.
     */
    public Column[] getColumns() {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch40 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "getColumns", null);
        if (patch40 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch40.getClassForPatch()).setMethod(patch40.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint();
            // The cast to Column[] throws ClassCastException unless the array a patch returns has
            // Column[] or a subtype as its runtime type; a plain Object[] holding columns is not
            // enough.
            return (Column[]) ((Object[]) patch40.apply(patchJoinPoint));
        }
        return Columns.values();
    }

    /**
     * Declares the 13 columns in the same order as Columns. LAT, LNG, DISTANCE, CALCULATEDETA and
     * ACTUALETA are NOT NULL, so SQLite rejects an insert carrying null in any of them, while the
     * TEXT columns accept null. IF NOT EXISTS lets the statement run again on an existing table
     * without error.
     */
    public String createSql() {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch41 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "createSql", null);
        if (patch41 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch41.getClassForPatch()).setMethod(patch41.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint();
            return (String) patch41.apply(patchJoinPoint);
        }
        return "CREATE TABLE IF NOT EXISTS DroppingPointInfo(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,LAT REAL NOT NULL,LNG REAL NOT NULL,TIME TEXT,NAME TEXT,BDNG_POINT_ID TEXT,CITY TEXT,DISPLAY_NAME TEXT,TYPE TEXT,DESTINATION TEXT,DISTANCE INTEGER NOT NULL,CALCULATEDETA INTEGER NOT NULL,ACTUALETA INTEGER NOT NULL)";
    }

    /**
     * IF EXISTS lets the drop run even when the table was never created.
     */
    public String dropSql() {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch42 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "dropSql", null);
        if (patch42 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch42.getClassForPatch()).setMethod(patch42.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint();
            return (String) patch42.apply(patchJoinPoint);
        }
        return "DROP TABLE IF EXISTS DroppingPointInfo";
    }

    /**
     * Without a patch, returns null for every version pair, so this class supplies no upgrade
     * statement of its own.
     */
    public String upgradeSql(int oldVersion, int newVersion) {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch43 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "upgradeSql", Integer.TYPE, Integer.TYPE);
        if (patch43 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch43.getClassForPatch()).setMethod(patch43.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(oldVersion), new Integer(newVersion)}).toPatchJoinPoint();
            return (String) patch43.apply(patchJoinPoint);
        }
        return null;
    }

    /**
     * Takes each column's default from the getter of a freshly constructed bean, converts it to
     * its SQL form and then to a string. Changing a field's initial value in DroppingPointInfo
     * therefore changes the defaults here. For example, if a new bean's lat were 0.0, values[1]
     * would be DoubleConverter's string for 0.0.
     */
    public String[] getDefaultValues() {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch44 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "getDefaultValues", null);
        if (patch44 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch44.getClassForPatch()).setMethod(patch44.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint();
            return (String[]) ((Object[]) patch44.apply(patchJoinPoint));
        }
        // The array is sized from getColumns, but the indices written below stay fixed at 0 to 12.
        // A patched column list with fewer than 13 entries makes these writes throw
        // ArrayIndexOutOfBoundsException.
        String[] values = new String[getColumns().length];
        DroppingPointInfo defaultBean = new DroppingPointInfo();
        values[0] = LongConverter.GET.toString(LongConverter.GET.toSql(Long.valueOf(defaultBean.getId())));
        values[1] = DoubleConverter.GET.toString(DoubleConverter.GET.toSql(Double.valueOf(defaultBean.getLat())));
        values[2] = DoubleConverter.GET.toString(DoubleConverter.GET.toSql(Double.valueOf(defaultBean.getLng())));
        values[3] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultBean.getTime()));
        values[4] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultBean.getName()));
        values[5] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultBean.getBdng_point_id()));
        values[6] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultBean.getCity()));
        values[7] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultBean.getDisplay_name()));
        values[8] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultBean.getType()));
        values[9] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultBean.getDestination()));
        values[10] = LongConverter.GET.toString(LongConverter.GET.toSql(defaultBean.getDistance()));
        values[11] = LongConverter.GET.toString(LongConverter.GET.toSql(Long.valueOf(defaultBean.getCalculatedETA())));
        values[12] = LongConverter.GET.toString(LongConverter.GET.toSql(Long.valueOf(defaultBean.getActualETA())));
        return values;
    }

    /**
     * Reads by fixed position rather than by name, so the cursor must present all 13 columns in
     * Columns order, as a SELECT * on this table does. A projection with fewer columns or another
     * order puts values into the wrong fields, or fails when a read goes past the last column.
     */
    public DroppingPointInfo newDroppingPointInfo(Cursor c) {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch45 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "newDroppingPointInfo", Cursor.class);
        if (patch45 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch45.getClassForPatch()).setMethod(patch45.getMethodForPatch()).setTarget(this).setArguments(new Object[]{c}).toPatchJoinPoint();
            return (((DroppingPointInfo) patch45.apply(patchJoinPoint)));
        }
        DroppingPointInfo o = new DroppingPointInfo();
        o.setId(c.getLong(0));
        o.setLat(c.getDouble(1));
        o.setLng(c.getDouble(2));
        o.setTime(c.getString(3));
        o.setName(c.getString(4));
        o.setBdng_point_id(c.getString(5));
        o.setCity(c.getString(6));
        o.setDisplay_name(c.getString(7));
        o.setType(c.getString(8));
        o.setDestination(c.getString(9));
        o.setDistance(c.getLong(10));
        o.setCalculatedETA(c.getLong(11));
        o.setActualETA(c.getLong(12));
        return o;
    }

    /**
     * Unlike newDroppingPointInfo, this looks each column up by name, so the cursor may hold any
     * subset of the columns in any order, and a column it lacks gets the string from
     * getDefaultValues. For a cursor holding only _id and NAME, values[0] and values[4] come from
     * the row and the other 11 slots hold defaults.
     */
    public String[] getRowValues(Cursor c) {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch46 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "getRowValues", Cursor.class);
        if (patch46 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch46.getClassForPatch()).setMethod(patch46.getMethodForPatch()).setTarget(this).setArguments(new Object[]{c}).toPatchJoinPoint();
            return (String[]) ((Object[]) patch46.apply(patchJoinPoint));
        }
        String[] values = new String[getColumns().length];
        // Defaults are computed once up front, even when every column turns out to be present.
        String[] defaultValues = getDefaultValues();
        // Cursor.getColumnIndex returns -1 for a name the cursor does not contain, which is what
        // each < 0 test below detects.
        int columnIndex = c.getColumnIndex(Columns._id.name());
        // Present columns are read through the getLongOrNull, getDoubleOrNull and getStringOrNull
        // helpers inherited from TableHelper, then turned into strings with the converter for the
        // column's type.
        values[0] = columnIndex < 0 ? defaultValues[0] : LongConverter.GET.toString(getLongOrNull(c, columnIndex));
        int columnIndex2 = c.getColumnIndex(Columns.LAT.name());
        values[1] = columnIndex2 < 0 ? defaultValues[1] : DoubleConverter.GET.toString(getDoubleOrNull(c, columnIndex2));
        int columnIndex3 = c.getColumnIndex(Columns.LNG.name());
        values[2] = columnIndex3 < 0 ? defaultValues[2] : DoubleConverter.GET.toString(getDoubleOrNull(c, columnIndex3));
        int columnIndex4 = c.getColumnIndex(Columns.TIME.name());
        values[3] = columnIndex4 < 0 ? defaultValues[3] : StringConverter.GET.toString(getStringOrNull(c, columnIndex4));
        int columnIndex5 = c.getColumnIndex(Columns.NAME.name());
        values[4] = columnIndex5 < 0 ? defaultValues[4] : StringConverter.GET.toString(getStringOrNull(c, columnIndex5));
        int columnIndex6 = c.getColumnIndex(Columns.BDNG_POINT_ID.name());
        values[5] = columnIndex6 < 0 ? defaultValues[5] : StringConverter.GET.toString(getStringOrNull(c, columnIndex6));
        int columnIndex7 = c.getColumnIndex(Columns.CITY.name());
        values[6] = columnIndex7 < 0 ? defaultValues[6] : StringConverter.GET.toString(getStringOrNull(c, columnIndex7));
        int columnIndex8 = c.getColumnIndex(Columns.DISPLAY_NAME.name());
        values[7] = columnIndex8 < 0 ? defaultValues[7] : StringConverter.GET.toString(getStringOrNull(c, columnIndex8));
        int columnIndex9 = c.getColumnIndex(Columns.TYPE.name());
        values[8] = columnIndex9 < 0 ? defaultValues[8] : StringConverter.GET.toString(getStringOrNull(c, columnIndex9));
        int columnIndex10 = c.getColumnIndex(Columns.DESTINATION.name());
        values[9] = columnIndex10 < 0 ? defaultValues[9] : StringConverter.GET.toString(getStringOrNull(c, columnIndex10));
        int columnIndex11 = c.getColumnIndex(Columns.DISTANCE.name());
        values[10] = columnIndex11 < 0 ? defaultValues[10] : LongConverter.GET.toString(getLongOrNull(c, columnIndex11));
        int columnIndex12 = c.getColumnIndex(Columns.CALCULATEDETA.name());
        values[11] = columnIndex12 < 0 ? defaultValues[11] : LongConverter.GET.toString(getLongOrNull(c, columnIndex12));
        int columnIndex13 = c.getColumnIndex(Columns.ACTUALETA.name());
        values[12] = columnIndex13 < 0 ? defaultValues[12] : LongConverter.GET.toString(getLongOrNull(c, columnIndex13));
        return values;
    }

    /**
     * Puts all 13 columns keyed by their enum names, including _id, so the id currently on the
     * bean is written along with the other fields.
     */
    public ContentValues getEditableValues(DroppingPointInfo object) {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch47 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "getEditableValues", DroppingPointInfo.class);
        if (patch47 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch47.getClassForPatch()).setMethod(patch47.getMethodForPatch()).setTarget(this).setArguments(new Object[]{object}).toPatchJoinPoint();
            return (ContentValues) patch47.apply(patchJoinPoint);
        }
        ContentValues values = new ContentValues();
        values.put(Columns._id.name(), Long.valueOf(object.getId()));
        values.put(Columns.LAT.name(), Double.valueOf(object.getLat()));
        values.put(Columns.LNG.name(), Double.valueOf(object.getLng()));
        values.put(Columns.TIME.name(), object.getTime());
        values.put(Columns.NAME.name(), object.getName());
        values.put(Columns.BDNG_POINT_ID.name(), object.getBdng_point_id());
        values.put(Columns.CITY.name(), object.getCity());
        values.put(Columns.DISPLAY_NAME.name(), object.getDisplay_name());
        values.put(Columns.TYPE.name(), object.getType());
        values.put(Columns.DESTINATION.name(), object.getDestination());
        values.put(Columns.DISTANCE.name(), object.getDistance());
        values.put(Columns.CALCULATEDETA.name(), Long.valueOf(object.getCalculatedETA()));
        values.put(Columns.ACTUALETA.name(), Long.valueOf(object.getActualETA()));
        return values;
    }

    /**
     * Consumes an array in the layout getRowValues produces: args[i] holds column i as a string
     * and is parsed back with the same converter type. InsertHelper bind slots start at 1 and
     * follow the table's column order from createSql, so args[i] binds to slot i + 1; for example,
     * args[10] (DISTANCE) binds to slot 11. args needs at least 13 entries, or the reads throw
     * ArrayIndexOutOfBoundsException.
     */
    public void bindRowValues(DatabaseUtils.InsertHelper stmt, String[] args) {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch48 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "bindRowValues", DatabaseUtils.InsertHelper.class, String[].class);
        if (patch48 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch48.getClassForPatch()).setMethod(patch48.getMethodForPatch()).setTarget(this).setArguments(new Object[]{stmt, args}).toPatchJoinPoint();
            patch48.apply(patchJoinPoint);
            return;
        }
        // A null string binds SQL NULL instead of being parsed. For _id, NULL in an INTEGER
        // PRIMARY KEY column lets SQLite assign the key, while for a NOT NULL column such as LAT
        // the insert fails.
        if (args[0] == null) {
            stmt.bindNull(1);
        } else {
            // fromString yields a boxed value, which longValue unboxes before binding; the double
            // columns use doubleValue the same way.
            stmt.bind(1, LongConverter.GET.fromString(args[0]).longValue());
        }
        if (args[1] == null) {
            stmt.bindNull(2);
        } else {
            stmt.bind(2, DoubleConverter.GET.fromString(args[1]).doubleValue());
        }
        if (args[2] == null) {
            stmt.bindNull(3);
        } else {
            stmt.bind(3, DoubleConverter.GET.fromString(args[2]).doubleValue());
        }
        if (args[3] == null) {
            stmt.bindNull(4);
        } else {
            // String columns pass the converter's result through as text with no numeric parsing.
            stmt.bind(4, StringConverter.GET.fromString(args[3]));
        }
        if (args[4] == null) {
            stmt.bindNull(5);
        } else {
            stmt.bind(5, StringConverter.GET.fromString(args[4]));
        }
        if (args[5] == null) {
            stmt.bindNull(6);
        } else {
            stmt.bind(6, StringConverter.GET.fromString(args[5]));
        }
        if (args[6] == null) {
            stmt.bindNull(7);
        } else {
            stmt.bind(7, StringConverter.GET.fromString(args[6]));
        }
        if (args[7] == null) {
            stmt.bindNull(8);
        } else {
            stmt.bind(8, StringConverter.GET.fromString(args[7]));
        }
        if (args[8] == null) {
            stmt.bindNull(9);
        } else {
            stmt.bind(9, StringConverter.GET.fromString(args[8]));
        }
        if (args[9] == null) {
            stmt.bindNull(10);
        } else {
            stmt.bind(10, StringConverter.GET.fromString(args[9]));
        }
        if (args[10] == null) {
            stmt.bindNull(11);
        } else {
            stmt.bind(11, LongConverter.GET.fromString(args[10]).longValue());
        }
        if (args[11] == null) {
            stmt.bindNull(12);
        } else {
            stmt.bind(12, LongConverter.GET.fromString(args[11]).longValue());
        }
        if (args[12] == null) {
            stmt.bindNull(13);
        } else {
            stmt.bind(13, LongConverter.GET.fromString(args[12]).longValue());
        }
    }

    /**
     * Each constant's name() is used verbatim as the SQL column name in ContentValues keys, cursor
     * lookups and query conditions. Renaming a constant therefore renames the column it addresses,
     * and the name must also be changed in createSql.
     */
    @EvdezoInclude
    public enum Columns implements Column {
        _id,
        LAT,
        LNG,
        TIME,
        NAME,
        BDNG_POINT_ID,
        CITY,
        DISPLAY_NAME,
        TYPE,
        DESTINATION,
        DISTANCE,
        CALCULATEDETA,
        ACTUALETA;

        /**
         * Builds an ORDER BY term from the constant's name; for example, LAT.asc() gives "LAT
         * ASC".
         */
        public String asc() {
            PatchJoinPoint patchJoinPoint = null;
            // Enum patches are looked up under Columns.class with the constant itself as the
            // target, so one patch serves every constant and can tell them apart only through the
            // target.
            Patch patch49 = EvdezoCrashReporter.getPatch(Columns.class, "asc", null);
            if (patch49 != null) {
                patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch49.getClassForPatch()).setMethod(patch49.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint();
                return (String) patch49.apply(patchJoinPoint);
            }
            return name() + " ASC";
        }

        /**
         * Same as asc with the other direction; for example, DISTANCE.desc() gives "DISTANCE
         * DESC".
         */
        public String desc() {
            PatchJoinPoint patchJoinPoint = null;
            Patch patch50 = EvdezoCrashReporter.getPatch(Columns.class, "desc", null);
            if (patch50 != null) {
                patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch50.getClassForPatch()).setMethod(patch50.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint();
                return (String) patch50.apply(patchJoinPoint);
            }
            return name() + " DESC";
        }
    }

    /**
     * Adds one equality condition for each field whose value on the filter differs, by the !=
     * operator, from the same field on a freshly constructed DroppingPointInfo, so fields left at
     * their initial values add no constraint. For example, a filter with only its city changed
     * yields a single condition on CITY, and an untouched filter returns q unchanged. Each step
     * continues from the query that eq returns.
     */
    public Query buildFilter(Query q, DroppingPointInfo filter) {
        PatchJoinPoint patchJoinPoint = null;
        Patch patch51 = EvdezoCrashReporter.getPatch(DroppingPointInfoTable.class, "buildFilter", Query.class, DroppingPointInfo.class);
        if (patch51 != null) {
            patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch51.getClassForPatch()).setMethod(patch51.getMethodForPatch()).setTarget(this).setArguments(new Object[]{q, filter}).toPatchJoinPoint();
            return (Query) patch51.apply(patchJoinPoint);
        }
        DroppingPointInfo defaultInstance = new DroppingPointInfo();
        if (filter.getId() != defaultInstance.getId()) {
            // Values are converted to their SQL form with the column's converter before being
            // handed to eq, matching the conversions getDefaultValues uses.
            q = q.eq(Columns._id, LongConverter.GET.toSql(Long.valueOf(filter.getId())));
        }
        if (filter.getLat() != defaultInstance.getLat()) {
            q = q.eq(Columns.LAT, DoubleConverter.GET.toSql(Double.valueOf(filter.getLat())));
        }
        if (filter.getLng() != defaultInstance.getLng()) {
            q = q.eq(Columns.LNG, DoubleConverter.GET.toSql(Double.valueOf(filter.getLng())));
        }
        if (filter.getTime() != defaultInstance.getTime()) {
            q = q.eq(Columns.TIME, StringConverter.GET.toSql(filter.getTime()));
        }
        if (filter.getName() != defaultInstance.getName()) {
            q = q.eq(Columns.NAME, StringConverter.GET.toSql(filter.getName()));
        }
        if (filter.getBdng_point_id() != defaultInstance.getBdng_point_id()) {
            q = q.eq(Columns.BDNG_POINT_ID, StringConverter.GET.toSql(filter.getBdng_point_id()));
        }
        if (filter.getCity() != defaultInstance.getCity()) {
            q = q.eq(Columns.CITY, StringConverter.GET.toSql(filter.getCity()));
        }
        if (filter.getDisplay_name() != defaultInstance.getDisplay_name()) {
            q = q.eq(Columns.DISPLAY_NAME, StringConverter.GET.toSql(filter.getDisplay_name()));
        }
        if (filter.getType() != defaultInstance.getType()) {
            q = q.eq(Columns.TYPE, StringConverter.GET.toSql(filter.getType()));
        }
        if (filter.getDestination() != defaultInstance.getDestination()) {
            q = q.eq(Columns.DESTINATION, StringConverter.GET.toSql(filter.getDestination()));
        }
        if (filter.getDistance() != defaultInstance.getDistance()) {
            q = q.eq(Columns.DISTANCE, LongConverter.GET.toSql(filter.getDistance()));
        }
        if (filter.getCalculatedETA() != defaultInstance.getCalculatedETA()) {
            q = q.eq(Columns.CALCULATEDETA, LongConverter.GET.toSql(Long.valueOf(filter.getCalculatedETA())));
        }
        // The last condition returns directly, which gives the same result as reassigning q and
        // falling through to the final return.
        if (filter.getActualETA() != defaultInstance.getActualETA()) {
            return q.eq(Columns.ACTUALETA, LongConverter.GET.toSql(Long.valueOf(filter.getActualETA())));
        }
        return q;
    }
}
