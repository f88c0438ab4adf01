/*
 * Maps SaveImage objects to and from a SQLite table named SaveImage, following the Storm
 * TableHelper contract. The Columns enum lists eleven columns, and their declaration order is the
 * order used by the CREATE statement, by the positional cursor reads in newInstanceFromCursor, and
 * by the slots of the string arrays built in getRowValues and getDefaultValues and read in
 * bindRowValues. Each Object-typed overload casts its argument to SaveImage and forwards to the
 * typed overload, which runs its own patch lookup under a separate key. getRowValues and
 * bindRowValues form a round trip: a cursor row is turned into strings by the converters, and
 * those strings are turned back into typed values for an InsertHelper.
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

import in.redbus.android.data.objects.SaveImage;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Storm helper for the SaveImage table. Every method first asks EvdezoCrashReporter for a patch
 * keyed by this class, the method name and its parameter types; when one exists, its result
 * replaces the method body entirely.
 */
@EvdezoInclude
public class SaveImageTable extends TableHelper {
    /**
     * The constant names double as the literal SQL column names, so renaming or reordering a
     * constant must be matched in createSql, getRowValues, bindRowValues, getDefaultValues,
     * newInstanceFromCursor and getEditableValues.
     */
    @EvdezoInclude
    public enum Columns implements Column {
        /**
         * _id is first, so its ordinal 0 matches cursor position 0 and array slot 0; getIdCol
         * returns this constant.
         */
        _id,
        TIN,
        PATH,
        UPLOADSTATUS,
        ISUPLOADED,
        USERID,
        UPLOADER,
        IMAGEINFOJSON,
        ORIENTATION,
        UPLOADID,
        ISCROPPED;

        
        /**
         * Builds an ORDER BY fragment from the constant's name; for TIN the result is "TIN ASC".
         */
        public String asc() {
            Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.Columns.class, "asc", null);
            if (patch != null) {
                return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{})
                        .toPatchJoinPoint());
            }

            // name() is the enum constant's declared identifier, which is also the column name in
            // createSql.
            return this.name() + " ASC";
        }

        
        public String desc() {
            Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.Columns.class, "desc", null);
            if (patch != null) {
                return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{})
                        .toPatchJoinPoint());
            }

            // For UPLOADID the result is "UPLOADID DESC".
            return this.name() + " DESC";
        }
    }

    
    /**
     * Generic entry point for Storm. It is keyed with Object.class as the second parameter type,
     * so it is a different patch key from the SaveImage-typed buildFilter below.
     */
    public Query buildFilter(Query query, Object entity) {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "buildFilter", new Class[]{Query.class, Object.class});
        if (patch != null) {
            return (Query) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{query, entity})
                    .toPatchJoinPoint());
        }

        // The cast throws ClassCastException for any non-null entity that is not a SaveImage; a
        // null entity passes the cast and reaches the typed method.
        return buildFilter(query, (SaveImage) entity);
    }

    
    public ContentValues getEditableValues(Object entity) {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "getEditableValues", new Class[]{Object.class});
        if (patch != null) {
            return (ContentValues) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{entity})
                    .toPatchJoinPoint());
        }

        // With no patch under the Object key, the call then checks the SaveImage-typed key before
        // building the ContentValues.
        return getEditableValues((SaveImage) entity);
    }

    
    /**
     * Same two-step dispatch as buildFilter: this Object-keyed patch is checked first, then the
     * SaveImage-keyed one in the typed getId.
     */
    public long getId(Object entity) {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "getId", new Class[]{Object.class});
        if (patch != null) {
            // The patch returns an Object, so Conversions.longValue turns it into the primitive
            // long this signature requires.
            return Conversions.longValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{entity})
                    .toPatchJoinPoint()));
        }

        // The cast selects the getId(SaveImage) overload at compile time; without it the call
        // would resolve back to this method.
        return getId((SaveImage) entity);
    }

    
    /**
     * Storm calls this to turn the current cursor row into an entity; the unpatched path reads
     * columns by position, not by name.
     */
    public Object newInstance(Cursor cursor) {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "newInstance", new Class[]{Cursor.class});
        if (patch != null) {
            return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{cursor})
                    .toPatchJoinPoint());
        }

        // newInstanceFromCursor checks a patch under the same "newInstance" key with a Cursor
        // parameter, so one patch registered there is consulted on both paths.
        return newInstanceFromCursor(cursor);
    }

    
    /**
     * Used to store the generated row id on the entity after an insert; the Object overload only
     * casts and delegates.
     */
    public void setId(Object entity, long lastId) {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "setId", new Class[]{Object.class, long.class});
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{entity, lastId})
                    .toPatchJoinPoint());
            // A patched setId ignores the patch's return value and skips the typed overload.
            return;
        }

        setId((SaveImage) entity, lastId);
    }

    
    /**
     * The returned name must match the table name written literally in createSql and dropSql.
     */
    public String getTableName() {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "getTableName", null);
        if (patch != null) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint());
        }

        // Plain string literal, identical to the identifier in the CREATE and DROP statements.
        return "SaveImage";
    }

    
    /**
     * The array length sets the size of the string arrays in getRowValues and getDefaultValues,
     * which then write slots 0 to 10 directly.
     */
    public Column[] getColumns() {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "getColumns", null);
        if (patch != null) {
            return (Column[]) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint());
        }

        // values() returns the constants in declaration order, starting with _id.
        return Columns.values();
    }

    /**
     * Reads the primary key from the entity, which buildFilter also compares against the value on
     * a freshly built SaveImage.
     */
    public long getId(SaveImage entity) {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "getId", new Class[]{SaveImage.class});
        if (patch != null) {
            return Conversions.longValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{entity})
                    .toPatchJoinPoint()));
        }

        // Throws NullPointerException if entity is null, because there is no guard.
        return entity.getId();
    }

    /**
     * Typed counterpart of setId(Object, long), with its own patch key using SaveImage.class.
     */
    public void setId(SaveImage entity, long lastId) {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "setId", new Class[]{SaveImage.class, long.class});
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{entity, lastId})
                    .toPatchJoinPoint());
            return;
        }

        // lastId is stored as is; no range or sign check is made here.
        entity.setId(lastId);
    }

    
    /**
     * Tells Storm which column holds the primary key.
     */
    public Column getIdCol() {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "getIdCol", null);
        if (patch != null) {
            return (Column) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint());
        }

        // Must stay the column declared INTEGER PRIMARY KEY AUTOINCREMENT in createSql.
        return Columns._id;
    }

    
    /**
     * The column order in this statement matches the Columns declaration order, which the
     * positional reads in newInstanceFromCursor depend on.
     */
    public String createSql() {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "createSql", null);
        if (patch != null) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint());
        }

        // The boolean fields ISUPLOADED and ISCROPPED are stored as INTEGER NOT NULL, holding 1 or
        // 0 as written by getEditableValues. IF NOT EXISTS makes a repeated call a no-op.
        return "CREATE TABLE IF NOT EXISTS SaveImage(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,TIN TEXT,PATH TEXT,UPLOADSTATUS INTEGER NOT NULL,ISUPLOADED INTEGER NOT NULL,USERID TEXT,UPLOADER TEXT,IMAGEINFOJSON TEXT,ORIENTATION INTEGER NOT NULL,UPLOADID INTEGER NOT NULL,ISCROPPED INTEGER NOT NULL)";
    }

    
    /**
     * IF EXISTS keeps the statement from failing when the table is absent.
     */
    public String dropSql() {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "dropSql", null);
        if (patch != null) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint());
        }

        return "DROP TABLE IF EXISTS SaveImage";
    }

    
    /**
     * Both version numbers are passed to a patch unchanged. The unpatched body does not use them.
     */
    public String upgradeSql(int oldVersion, int newVersion) {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "upgradeSql", new Class[]{int.class, int.class});
        if (patch != null) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{oldVersion, newVersion})
                    .toPatchJoinPoint());
        }

        // Without a patch, no upgrade statement is returned, whatever versions are given.
        return null;
    }

    
    /**
     * Produces one string per column for the current cursor row. Columns are looked up by name
     * here, so a cursor missing a column still yields a full array.
     */
    public String[] getRowValues(Cursor cursor) {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "getRowValues", new Class[]{Cursor.class});
        if (patch != null) {
            return (String[]) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{cursor})
                    .toPatchJoinPoint());
        }

        // The array size comes from getColumns, which is eleven unless getColumns is patched; the
        // slots below are fixed at 0 to 10.
        String[] rowValues = new String[getColumns().length];
        // Computed once per call by building a fresh SaveImage; it fills any slot whose column the
        // cursor lacks.
        String[] defaultValues = getDefaultValues();
        int index;
        // getColumnIndex returns -1 when the name is absent, which is what the index < 0 checks
        // test for.
        index = cursor.getColumnIndex("_id");
        // Example: a cursor with no _id column gets defaultValues[0], the string form of a new
        // SaveImage's id; otherwise the stored long, or null, goes through LongConverter.
        rowValues[0] = index < 0 ? defaultValues[0] :
                LongConverter.GET.toString(getLongOrNull(cursor, index));
        index = cursor.getColumnIndex("TIN");
        rowValues[1] = index < 0 ? defaultValues[1] :
                StringConverter.GET.toString(getStringOrNull(cursor, index));
        index = cursor.getColumnIndex("PATH");
        rowValues[2] = index < 0 ? defaultValues[2] :
                StringConverter.GET.toString(getStringOrNull(cursor, index));
        index = cursor.getColumnIndex("UPLOADSTATUS");
        rowValues[3] = index < 0 ? defaultValues[3] :
                IntegerConverter.GET.toString(getIntOrNull(cursor, index));
        index = cursor.getColumnIndex("ISUPLOADED");
        // Booleans are stored as integers, so the raw int (or null) is handed to BooleanConverter
        // to produce the string.
        rowValues[4] = index < 0 ? defaultValues[4] :
                BooleanConverter.GET.toString(getIntOrNull(cursor, index));
        index = cursor.getColumnIndex("USERID");
        rowValues[5] = index < 0 ? defaultValues[5] :
                StringConverter.GET.toString(getStringOrNull(cursor, index));
        index = cursor.getColumnIndex("UPLOADER");
        rowValues[6] = index < 0 ? defaultValues[6] :
                StringConverter.GET.toString(getStringOrNull(cursor, index));
        index = cursor.getColumnIndex("IMAGEINFOJSON");
        rowValues[7] = index < 0 ? defaultValues[7] :
                StringConverter.GET.toString(getStringOrNull(cursor, index));
        index = cursor.getColumnIndex("ORIENTATION");
        rowValues[8] = index < 0 ? defaultValues[8] :
                IntegerConverter.GET.toString(getIntOrNull(cursor, index));
        index = cursor.getColumnIndex("UPLOADID");
        rowValues[9] = index < 0 ? defaultValues[9] :
                IntegerConverter.GET.toString(getIntOrNull(cursor, index));
        index = cursor.getColumnIndex("ISCROPPED");
        rowValues[10] = index < 0 ? defaultValues[10] :
                BooleanConverter.GET.toString(getIntOrNull(cursor, index));
        // Slot i corresponds to Columns ordinal i, which bindRowValues relies on.
        return rowValues;
    }

    
    /**
     * Binds each string from getRowValues back as a typed value. The rowValues array must have at
     * least eleven slots in Columns order.
     */
    public void bindRowValues(DatabaseUtils.InsertHelper insertHelper, String[] rowValues) {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "bindRowValues", new Class[]{DatabaseUtils.InsertHelper.class, String[].class});
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{insertHelper, rowValues})
                    .toPatchJoinPoint());
            return;
        }

        int index;
        // InsertHelper bind positions are 1-based, so rowValues[i] is bound at position i + 1; _id
        // goes to 1 and ISCROPPED to 11.
        index = 1;
        // A null string binds SQL NULL rather than being passed to a converter.
        if (rowValues[0] == null) {
            insertHelper.bindNull(index);
        } else {
            // Binding the stored _id keeps the original primary key instead of letting
            // AUTOINCREMENT assign a new one.
            insertHelper.bind(index, LongConverter.GET.fromString(rowValues[0]));
        }
        index = 2;
        if (rowValues[1] == null) {
            insertHelper.bindNull(index);
        } else {
            insertHelper.bind(index, StringConverter.GET.fromString(rowValues[1]));
        }
        index = 3;
        if (rowValues[2] == null) {
            insertHelper.bindNull(index);
        } else {
            insertHelper.bind(index, StringConverter.GET.fromString(rowValues[2]));
        }
        index = 4;
        if (rowValues[3] == null) {
            insertHelper.bindNull(index);
        } else {
            insertHelper.bind(index, IntegerConverter.GET.fromString(rowValues[3]));
        }
        index = 5;
        if (rowValues[4] == null) {
            insertHelper.bindNull(index);
        } else {
            // The boolean string is converted back to its SQL-side form by BooleanConverter before
            // binding.
            insertHelper.bind(index, BooleanConverter.GET.fromString(rowValues[4]));
        }
        index = 6;
        if (rowValues[5] == null) {
            insertHelper.bindNull(index);
        } else {
            insertHelper.bind(index, StringConverter.GET.fromString(rowValues[5]));
        }
        index = 7;
        if (rowValues[6] == null) {
            insertHelper.bindNull(index);
        } else {
            insertHelper.bind(index, StringConverter.GET.fromString(rowValues[6]));
        }
        index = 8;
        if (rowValues[7] == null) {
            insertHelper.bindNull(index);
        } else {
            insertHelper.bind(index, StringConverter.GET.fromString(rowValues[7]));
        }
        index = 9;
        if (rowValues[8] == null) {
            insertHelper.bindNull(index);
        } else {
            insertHelper.bind(index, IntegerConverter.GET.fromString(rowValues[8]));
        }
        index = 10;
        if (rowValues[9] == null) {
            insertHelper.bindNull(index);
        } else {
            insertHelper.bind(index, IntegerConverter.GET.fromString(rowValues[9]));
        }
        index = 11;
        if (rowValues[10] == null) {
            insertHelper.bindNull(index);
        } else {
            insertHelper.bind(index, BooleanConverter.GET.fromString(rowValues[10]));
        }
    }

    /**
     * Takes each column's default from a freshly constructed SaveImage, converted to its SQL form
     * and then to a string, so the defaults follow whatever the SaveImage constructor sets.
     */
    public String[] getDefaultValues() {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "getDefaultValues", null);
        if (patch != null) {
            return (String[]) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint());
        }

        String[] values = new String[getColumns().length];
        // A new object per call, so field defaults set by the constructor are read at call time.
        SaveImage defaultEntity = new SaveImage();
        // Each value passes through toSql and then toString, matching the representation
        // getRowValues builds from a cursor.
        values[0] = LongConverter.GET.toString(LongConverter.GET.toSql(defaultEntity.getId()));
        values[1] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultEntity.getTin()));
        values[2] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultEntity.getPath()));
        values[3] = IntegerConverter.GET.toString(IntegerConverter.GET.toSql(defaultEntity.getUploadStatus()));
        // isUploaded() is turned into its integer SQL form before being stringified, the same path
        // the ISUPLOADED column takes in getRowValues.
        values[4] = BooleanConverter.GET.toString(BooleanConverter.GET.toSql(defaultEntity.isUploaded()));
        values[5] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultEntity.getUserId()));
        values[6] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultEntity.getUploader()));
        values[7] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultEntity.getImageInfoJson()));
        values[8] = IntegerConverter.GET.toString(IntegerConverter.GET.toSql(defaultEntity.getOrientation()));
        values[9] = IntegerConverter.GET.toString(IntegerConverter.GET.toSql(defaultEntity.getUploadId()));
        values[10] = BooleanConverter.GET.toString(BooleanConverter.GET.toSql(defaultEntity.isIsCropped()));
        return values;
    }

    /**
     * Builds a SaveImage from the current cursor row by fixed position, so the cursor's columns
     * must be in Columns order, for example the result of selecting all columns from a table built
     * by createSql.
     */
    public SaveImage newInstanceFromCursor(Cursor cursor) {
        // The lookup key is "newInstance" with a Cursor parameter, not this method's own name.
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "newInstance", new Class[]{Cursor.class});
        if (patch != null) {
            return (SaveImage) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{cursor})
                    .toPatchJoinPoint());
        }

        SaveImage entity = new SaveImage();
        // Position 0 is _id. A projection that reorders or omits columns would feed the wrong
        // values into every setter below.
        entity.setId(cursor.getLong(0));
        entity.setTin(cursor.getString(1));
        entity.setPath(cursor.getString(2));
        entity.setUploadStatus(cursor.getInt(3));
        // Only the stored value 1 becomes true; 0, or any other integer, becomes false.
        entity.setIsUploaded(cursor.getInt(4) == 1);
        entity.setUserId(cursor.getString(5));
        entity.setUploader(cursor.getString(6));
        entity.setImageInfoJson(cursor.getString(7));
        entity.setOrientation(cursor.getInt(8));
        entity.setUploadId(cursor.getInt(9));
        entity.setIsCropped(cursor.getInt(10) == 1);
        return entity;
    }

    /**
     * Builds the column-to-value map used for inserts and updates. Every column is included, _id
     * among them.
     */
    public ContentValues getEditableValues(SaveImage entity) {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "getEditableValues", new Class[]{SaveImage.class});
        if (patch != null) {
            return (ContentValues) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{entity})
                    .toPatchJoinPoint());
        }

        ContentValues cv = new ContentValues();
        // The entity's current id is written as is, so an insert with a set id uses that key.
        cv.put("_id", entity.getId());
        cv.put("TIN", entity.getTin());
        cv.put("PATH", entity.getPath());
        cv.put("UPLOADSTATUS", entity.getUploadStatus());
        // Booleans are mapped to 1 or 0, matching the INTEGER NOT NULL columns in createSql and
        // the == 1 test in newInstanceFromCursor.
        cv.put("ISUPLOADED", entity.isUploaded() ? 1 : 0);
        cv.put("USERID", entity.getUserId());
        cv.put("UPLOADER", entity.getUploader());
        cv.put("IMAGEINFOJSON", entity.getImageInfoJson());
        cv.put("ORIENTATION", entity.getOrientation());
        cv.put("UPLOADID", entity.getUploadId());
        cv.put("ISCROPPED", entity.isIsCropped() ? 1 : 0);
        return cv;
    }

    /**
     * Builds a query-by-example: only fields whose value differs from a freshly constructed
     * SaveImage add an equality clause to f.
     */
    public Query buildFilter(Query f, SaveImage entity) {
        Patch patch = EvdezoCrashReporter.getPatch(SaveImageTable.class, "buildFilter", new Class[]{Query.class, SaveImage.class});
        if (patch != null) {
            return (Query) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{f, entity})
                    .toPatchJoinPoint());
        }

        // The reference object is built once per call and supplies the "unset" value for every
        // field.
        SaveImage defEntity = new SaveImage();
        // Example: if the entity differs from the new object only in uploadId, only the UPLOADID
        // clause is chained below, and the other ten columns are left unconstrained.
        if (entity.getId() != defEntity.getId()) {
            f = f.eq(Columns._id, LongConverter.GET.toSql(entity.getId()));
        }
        if (entity.getTin() != defEntity.getTin()) {
            f = f.eq(Columns.TIN, StringConverter.GET.toSql(entity.getTin()));
        }
        if (entity.getPath() != defEntity.getPath()) {
            f = f.eq(Columns.PATH, StringConverter.GET.toSql(entity.getPath()));
        }
        if (entity.getUploadStatus() != defEntity.getUploadStatus()) {
            f = f.eq(Columns.UPLOADSTATUS, IntegerConverter.GET.toSql(entity.getUploadStatus()));
        }
        // A boolean field adds a clause only when it differs from the constructor default; the
        // value is converted to its integer SQL form first.
        if (entity.isUploaded() != defEntity.isUploaded()) {
            f = f.eq(Columns.ISUPLOADED, BooleanConverter.GET.toSql(entity.isUploaded()));
        }
        if (entity.getUserId() != defEntity.getUserId()) {
            f = f.eq(Columns.USERID, StringConverter.GET.toSql(entity.getUserId()));
        }
        if (entity.getUploader() != defEntity.getUploader()) {
            f = f.eq(Columns.UPLOADER, StringConverter.GET.toSql(entity.getUploader()));
        }
        if (entity.getImageInfoJson() != defEntity.getImageInfoJson()) {
            f = f.eq(Columns.IMAGEINFOJSON, StringConverter.GET.toSql(entity.getImageInfoJson()));
        }
        if (entity.getOrientation() != defEntity.getOrientation()) {
            f = f.eq(Columns.ORIENTATION, IntegerConverter.GET.toSql(entity.getOrientation()));
        }
        if (entity.getUploadId() != defEntity.getUploadId()) {
            f = f.eq(Columns.UPLOADID, IntegerConverter.GET.toSql(entity.getUploadId()));
        }
        if (entity.isIsCropped() != defEntity.isIsCropped()) {
            f = f.eq(Columns.ISCROPPED, BooleanConverter.GET.toSql(entity.isIsCropped()));
        }
        // f.eq may return a new Query, so each result is assigned back to f. If no field differs,
        // the query passed in is returned without added clauses.
        return f;
    }
}
