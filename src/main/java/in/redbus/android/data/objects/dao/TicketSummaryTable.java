/*
 * Maps TicketSummary objects to and from a SQLite table of seventeen columns for the storm
 * TableHelper base class. createSql and dropSql give the schema statements, getEditableValues and
 * newTicketSummary turn an entity into ContentValues and back, and getRowValues and bindRowValues
 * move a row as an array of strings. buildFilter turns a partly filled entity into query
 * conditions. The Columns enum fixes the column order, and every array index, cursor position and
 * insert-helper position here follows that order. Each method first asks EvdezoCrashReporter for a
 * Patch keyed by class, method name and parameter types, and when one is returned, the Patch's
 * result is used in place of the method body.
 */
package in.redbus.android.data.objects.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.elririo.storm.TableHelper;
import com.elririo.storm.query.Query;
import com.elririo.storm.types.BooleanConverter;
import com.elririo.storm.types.LongConverter;
import com.elririo.storm.types.StringConverter;

import in.redbus.android.data.objects.TicketSummary;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Declares no instance fields, so its methods share no state and may be called in any order;
 * default values come from a freshly constructed TicketSummary on each call that needs them.
 */
@EvdezoInclude()
public class TicketSummaryTable extends TableHelper {


    /**
     * Read by getTableName and concatenated into createSql and dropSql, so all three always name
     * the same table.
     */
    public static final String TABLE_NAME = "TicketSummary";

    @Override
    public Query buildFilter(Query query, Object entity) {

        // The method name together with the parameter types Query and Object forms the lookup key,
        // so this overload and the TicketSummary overload are looked up separately.
        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "buildFilter", Query.class, Object.class);
        // When a Patch exists, its result is cast to Query and returned, and the typed overload
        // below is never reached.
        if (patch != null){ return (Query) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{query, entity}).toPatchJoinPoint());}
// The cast throws ClassCastException when entity is not a TicketSummary.
return buildFilter(query, (TicketSummary) entity);

    }

    @Override
    public ContentValues getEditableValues(Object entity) {

        // Keyed by Object.class, which keeps it apart from the TicketSummary overload's lookup
        // further down.
        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "getEditableValues", Object.class);
        if (patch != null){ return (ContentValues) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{entity}).toPatchJoinPoint());}
// Delegates to the typed overload, which writes all seventeen columns including _id.
return getEditableValues((TicketSummary) entity);

    }

    @Override
    public long getId(Object entity) {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "getId", Object.class);
        // Conversions.longValue turns the Patch's Object result into the primitive long this
        // method must return.
        if (patch != null){ return Conversions.longValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{entity}).toPatchJoinPoint()));}
// The cast picks the TicketSummary overload, which may itself be replaced by its own Patch.
return getId((TicketSummary) entity);

    }

    @Override
    public Object newInstance(Cursor cursor) {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "newInstance", Cursor.class);
        // The Patch's result is returned as a plain Object with no cast, so it need not be a
        // TicketSummary.
        if (patch != null){ return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cursor}).toPatchJoinPoint());}
// newTicketSummary reads columns by position, so the cursor handed to newInstance must list
// columns in table order.
return newTicketSummary(cursor);

    }

    @Override
    public void setId(Object entity, long id) {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "setId", Object.class, long.class);
        // The primitive id is boxed into a Long so it can sit in the Object argument array; the
        // return skips the typed setId.
        if (patch != null){ patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{entity, new Long(id)}).toPatchJoinPoint());return;}
setId((TicketSummary) entity, id);

    }

    public long getId(TicketSummary entity) {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "getId", TicketSummary.class);
        if (patch != null){ return Conversions.longValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{entity}).toPatchJoinPoint()));}
// A null entity makes this call throw NullPointerException.
return entity.getId();

    }

    public void setId(TicketSummary entity, long id) {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "setId", TicketSummary.class, long.class);
        if (patch != null){ patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{entity, new Long(id)}).toPatchJoinPoint());return;}
// Writes the id straight onto the entity; nothing is written to the database here.
entity.setId(id);

    }

    @Override
    public String getTableName() {

        // Methods without parameters pass null as the parameter-type list and an empty argument
        // array.
        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "getTableName", null);
        if (patch != null){ return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());}
return TABLE_NAME;

    }

    @Override
    public Column[] getColumns() {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "getColumns", null);
        if (patch != null){ return (Column[]) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());}
// Columns.values() returns a new array of all seventeen constants in declaration order; its length
// sizes the arrays in getRowValues and getDefaultValues.
return Columns.values();

    }

    @Override
    public Column getIdCol() {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "getIdCol", null);
        if (patch != null){ return (Column) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());}
// The _id constant is the column created as the INTEGER PRIMARY KEY AUTOINCREMENT in createSql.
return Columns._id;

    }

    @Override
    public String createSql() {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "createSql", null);
        if (patch != null){ return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());}
// Column order here matches the Columns order, which bindRowValues and newTicketSummary depend on;
// ISGPSENABLED, JOURNEYDATE and RATED are NOT NULL, booleans are stored as INTEGER, and IF NOT
// EXISTS makes a repeat run leave an existing table as it is.
return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" + Columns._id + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + Columns.TICKETSTATUS + " TEXT," + Columns.ISGPSENABLED + " INTEGER NOT NULL," + Columns.BPTIME + " TEXT," + Columns.TICKETNO + " TEXT," + Columns.TRAVELSNAME + " TEXT," + Columns.SEATNOS + " TEXT," + Columns.SOURCE + " TEXT," + Columns.DESTINATION + " TEXT," + Columns.JOURNEYDATE + " INTEGER NOT NULL,"+ Columns.JOURNEYDATESTRING +" TEXT," + Columns.BOOKINGREFERENCENO + " TEXT," + Columns.EMAILID + " TEXT," + Columns.PHONENUMBER + " TEXT," + Columns.RATED +" INTEGER NOT NULL," + Columns.BOOKINGCOUNTRY + " TEXT," + Columns.BPLOCATION + " TEXT" +")";

    }

    @Override
    public String dropSql() {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "dropSql", null);
        if (patch != null){ return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());}
// IF EXISTS makes the statement succeed even when the table was never created.
return "DROP TABLE IF EXISTS " + TABLE_NAME;

    }

    @Override
    public String upgradeSql(int fromVer, int toVer) {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "upgradeSql", int.class, int.class);
        if (patch != null){ return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(fromVer), new Integer(toVer)}).toPatchJoinPoint());}
// The switch has only a default branch, so every toVer, for any fromVer, returns null.
switch (toVer) {
        default:
            return null;
        }

    }

    @Override
    public String[] getRowValues(Cursor cursor) {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "getRowValues", Cursor.class);
        if (patch != null){ return (String[]) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cursor}).toPatchJoinPoint());}
// One slot per column, seventeen in all, indexed in Columns order.
String[] values = new String[getColumns().length];

        // Computed once per call and used for each column the cursor lacks.
        final String[] defaults = getDefaultValues();
        int colIdx;

        // getColumnIndex returns -1 for a name the cursor does not hold, so a cursor that omits a
        // column yields that column's default; for example, a query selecting only _id and
        // TICKETNO gets defaults in the other fifteen slots.
        colIdx = cursor.getColumnIndex("_id");
        values[0] = colIdx < 0 ? defaults[0] : LongConverter.GET.toString(getLongOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("TICKETSTATUS");
        values[1] = colIdx < 0 ? defaults[1] : StringConverter.GET.toString(getStringOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("ISGPSENABLED");
        // Booleans are read as integers and turned into a string by BooleanConverter, matching how
        // bindRowValues parses them back.
        values[2] = colIdx < 0 ? defaults[2] : BooleanConverter.GET.toString(getIntOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("BPTIME");
        values[3] = colIdx < 0 ? defaults[3] : StringConverter.GET.toString(getStringOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("TICKETNO");
        values[4] = colIdx < 0 ? defaults[4] : StringConverter.GET.toString(getStringOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("TRAVELSNAME");
        values[5] = colIdx < 0 ? defaults[5] : StringConverter.GET.toString(getStringOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("SEATNOS");
        values[6] = colIdx < 0 ? defaults[6] : StringConverter.GET.toString(getStringOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("SOURCE");
        values[7] = colIdx < 0 ? defaults[7] : StringConverter.GET.toString(getStringOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("DESTINATION");
        values[8] = colIdx < 0 ? defaults[8] : StringConverter.GET.toString(getStringOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("JOURNEYDATE");
        // JOURNEYDATE is an INTEGER column, read as a long like _id.
        values[9] = colIdx < 0 ? defaults[9] : LongConverter.GET.toString(getLongOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("JOURNEYDATESTRING");
        values[10] = colIdx < 0 ? defaults[10] : StringConverter.GET.toString(getStringOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("BOOKINGREFERENCENO");
        values[11] = colIdx < 0 ? defaults[11] : StringConverter.GET.toString(getStringOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("EMAILID");
        values[12] = colIdx < 0 ? defaults[12] : StringConverter.GET.toString(getStringOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("PHONENUMBER");
        values[13] = colIdx < 0 ? defaults[13] : StringConverter.GET.toString(getStringOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("RATED");
        // RATED is handled like ISGPSENABLED, as an integer passed through BooleanConverter.
        values[14] = colIdx < 0 ? defaults[14] : BooleanConverter.GET.toString(getIntOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("BOOKINGCOUNTRY");
        values[15] = colIdx < 0 ? defaults[15] : StringConverter.GET.toString(getStringOrNull(cursor, colIdx));

        colIdx = cursor.getColumnIndex("BPLOCATION");
        values[16] = colIdx < 0 ? defaults[16] : StringConverter.GET.toString(getStringOrNull(cursor, colIdx));

        // The array's index order is the Columns order, whatever the column order of the cursor.
        return values;
    }

    @Override
    public void bindRowValues(DatabaseUtils.InsertHelper ih, String[] values) {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "bindRowValues", DatabaseUtils.InsertHelper.class, String[].class);
        if (patch != null){ patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ih, values}).toPatchJoinPoint());return;}
// Positions are one-based, so values[i] binds to position i + 1; this assumes the table's columns
// are in the same order as createSql writes them. A null entry binds SQL NULL instead of being
// converted.
if (values[0] == null) { ih.bindNull(1);} else {   ih.bind(1, LongConverter.GET.fromString(values[0]).longValue()); }

        if (values[1] == null) { ih.bindNull(2);} else {   ih.bind(2, StringConverter.GET.fromString(values[1])); }

        // fromString gives back a boxed value whose intValue is bound, so the boolean is stored as
        // an integer.
        if (values[2] == null) { ih.bindNull(3);} else {   ih.bind(3, BooleanConverter.GET.fromString(values[2]).intValue()); }

        if (values[3] == null) { ih.bindNull(4);} else {   ih.bind(4, StringConverter.GET.fromString(values[3])); }

        if (values[4] == null) { ih.bindNull(5);} else {   ih.bind(5, StringConverter.GET.fromString(values[4])); }

        if (values[5] == null) { ih.bindNull(6);} else {   ih.bind(6, StringConverter.GET.fromString(values[5])); }

        if (values[6] == null) { ih.bindNull(7);} else {   ih.bind(7, StringConverter.GET.fromString(values[6])); }

        if (values[7] == null) { ih.bindNull(8);} else {   ih.bind(8, StringConverter.GET.fromString(values[7])); }

        if (values[8] == null) { ih.bindNull(9);} else {   ih.bind(9, StringConverter.GET.fromString(values[8])); }

        // JOURNEYDATE is declared NOT NULL, so a null values[9] leads the bound insert to be
        // rejected by SQLite.
        if (values[9] == null) { ih.bindNull(10);} else {   ih.bind(10, LongConverter.GET.fromString(values[9]).longValue()); }

        if (values[10] == null) { ih.bindNull(11);} else {   ih.bind(11, StringConverter.GET.fromString(values[10])); }

        if (values[11] == null) { ih.bindNull(12);} else {   ih.bind(12, StringConverter.GET.fromString(values[11])); }

        if (values[12] == null) { ih.bindNull(13);} else {   ih.bind(13, StringConverter.GET.fromString(values[12])); }

        if (values[13] == null) { ih.bindNull(14);} else {   ih.bind(14, StringConverter.GET.fromString(values[13])); }

        // RATED is also NOT NULL, so a null values[14] fails the same way.
        if (values[14] == null) { ih.bindNull(15);} else {   ih.bind(15, BooleanConverter.GET.fromString(values[14]).intValue()); }

        if (values[15] == null) { ih.bindNull(16);} else {   ih.bind(16, StringConverter.GET.fromString(values[15])); }

        // The last slot, values[16], binds to position 17, the final column of the table.
        if (values[16] == null) { ih.bindNull(17);} else {   ih.bind(17, StringConverter.GET.fromString(values[16])); }

    }

    // Builds the entity from a cursor whose columns are in table order.
    public TicketSummary newTicketSummary(Cursor cursor) {

        // Looked up under the name newInstance with a Cursor parameter, the same key newInstance
        // uses, so a Patch found there is applied in this method as well.
        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "newInstance", Cursor.class);
        if (patch != null){ return (TicketSummary) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cursor}).toPatchJoinPoint());}
// A new entity is built on every call; nothing is cached between rows.
final TicketSummary ticketSummary = new TicketSummary();


        // Positions 0 to 16 follow the Columns order; a cursor with fewer columns or a different
        // order makes these reads return wrong fields or throw.
        ticketSummary.setId(cursor.getLong(0));
        ticketSummary.setTicketStatus(cursor.getString(1));
        // Only the stored value 1 gives true; 0, 2 or any other integer gives false.
        ticketSummary.setIsGPSEnabled(cursor.getInt(2) == 1);
        ticketSummary.setBpTime(cursor.getString(3));
        ticketSummary.setTicketNo(cursor.getString(4));
        ticketSummary.setTravelsName(cursor.getString(5));
        ticketSummary.setSeatNos(cursor.getString(6));
        ticketSummary.setSource(cursor.getString(7));
        ticketSummary.setDestination(cursor.getString(8));
        // The date is read as a long, matching the INTEGER JOURNEYDATE column.
        ticketSummary.setJourneyDate(cursor.getLong(9));
        ticketSummary.setJourneyDateString(cursor.getString(10));
        ticketSummary.setBookingReferenceNo(cursor.getString(11));
        ticketSummary.setEmailId(cursor.getString(12));
        ticketSummary.setPhoneNumber(cursor.getString(13));
        ticketSummary.setRated(cursor.getInt(14) == 1);
        ticketSummary.setBookingCountry(cursor.getString(15));
        // BPLOCATION is the last column, at position 16.
        ticketSummary.setBPLocation(cursor.getString(16));

        return ticketSummary;
    }

    public String[] getDefaultValues() {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "getDefaultValues", null);
        if (patch != null){ return (String[]) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());}
// Sized from getColumns so the indexes line up with getRowValues, which reads defaults by the same
// positions.
String[] values = new String[getColumns().length];
        // The defaults are whatever the TicketSummary constructor leaves in each field.
        final TicketSummary defaultTicketSummary = new TicketSummary();

        // Each value goes through toSql and then toString, the same path getRowValues uses, so a
        // default and a read value of the same column have the same string form.
        values[0] = LongConverter.GET.toString(LongConverter.GET.toSql(defaultTicketSummary.getId()));
        values[1] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultTicketSummary.getTicketStatus()));
        // Booleans take BooleanConverter's SQL form before becoming a string.
        values[2] = BooleanConverter.GET.toString(BooleanConverter.GET.toSql(defaultTicketSummary.isIsGPSEnabled()));
        values[3] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultTicketSummary.getBpTime()));
        values[4] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultTicketSummary.getTicketNo()));
        values[5] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultTicketSummary.getTravelsName()));
        values[6] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultTicketSummary.getSeatNos()));
        values[7] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultTicketSummary.getSource()));
        values[8] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultTicketSummary.getDestination()));
        values[9] = LongConverter.GET.toString(LongConverter.GET.toSql(defaultTicketSummary.getJourneyDate()));
        values[10] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultTicketSummary.getJourneyDateString()));
        values[11] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultTicketSummary.getBookingReferenceNo()));
        values[12] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultTicketSummary.getEmailId()));
        values[13] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultTicketSummary.getPhoneNumber()));
        values[14] = BooleanConverter.GET.toString(BooleanConverter.GET.toSql(defaultTicketSummary.isRated()));
        values[15] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultTicketSummary.getBookingCountry()));
        values[16] = StringConverter.GET.toString(StringConverter.GET.toSql(defaultTicketSummary.getBPLocation()));
        // Returns one string or null per column, in Columns order.
        return values;
    }


    public ContentValues getEditableValues(TicketSummary entity) {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "getEditableValues", TicketSummary.class);
        if (patch != null){ return (ContentValues) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{entity}).toPatchJoinPoint());}
// A new ContentValues is filled on each call; the entity itself is not changed.
final ContentValues cv = new ContentValues();

        // _id is included, so an insert or update built from these values writes the entity's
        // current id as well.
        cv.put( "_id", entity.getId());
        cv.put( "TICKETSTATUS", entity.getTicketStatus());
        // Booleans are stored as 1 or 0, which newTicketSummary reads back as true only for 1.
        cv.put( "ISGPSENABLED", entity.isIsGPSEnabled() ? 1 : 0);
        cv.put( "BPTIME", entity.getBpTime());
        cv.put( "TICKETNO", entity.getTicketNo());
        cv.put( "TRAVELSNAME", entity.getTravelsName());
        cv.put( "SEATNOS", entity.getSeatNos());
        cv.put( "SOURCE", entity.getSource());
        cv.put( "DESTINATION", entity.getDestination());
        // The date is put as a long, matching the INTEGER column.
        cv.put( "JOURNEYDATE", entity.getJourneyDate());
        cv.put( "JOURNEYDATESTRING", entity.getJourneyDateString());
        cv.put( "BOOKINGREFERENCENO", entity.getBookingReferenceNo());
        cv.put( "EMAILID", entity.getEmailId());
        cv.put( "PHONENUMBER", entity.getPhoneNumber());
        cv.put( "RATED", entity.isRated() ? 1 : 0);
        cv.put( "BOOKINGCOUNTRY", entity.getBookingCountry());
        // All seventeen columns are put, in Columns order.
        cv.put( "BPLOCATION", entity.getBPLocation());
        return cv;
    }


    public Query buildFilter(Query query, TicketSummary ticketSummary) {

        Patch patch = EvdezoCrashReporter.getPatch(TicketSummaryTable.class, "buildFilter", Query.class, TicketSummary.class);
        if (patch != null){ return (Query) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{query, ticketSummary}).toPatchJoinPoint());}
// Every field of the filter entity is compared against this freshly constructed one.
final TicketSummary defaultTicketSummary = new TicketSummary();

        // A field adds an eq condition only when != finds it differs from the default, so a field
        // left as constructed is not filtered on, and a filter for a value equal to the default
        // cannot be expressed this way.
        if ( ticketSummary.getId() != defaultTicketSummary.getId() ) {
            query = query.eq( Columns._id, LongConverter.GET.toSql(ticketSummary.getId()));
        }
        // For strings != compares references, so the condition is added whenever the filter's
        // string is not the very object the default holds.
        if ( ticketSummary.getTicketStatus() != defaultTicketSummary.getTicketStatus() ) {
            query = query.eq( Columns.TICKETSTATUS, StringConverter.GET.toSql(ticketSummary.getTicketStatus()));
        }
        // For booleans the condition is added only when the value is the opposite of the default.
        if ( ticketSummary.isIsGPSEnabled() != defaultTicketSummary.isIsGPSEnabled() ) {
            query = query.eq( Columns.ISGPSENABLED, BooleanConverter.GET.toSql(ticketSummary.isIsGPSEnabled()));
        }
        if ( ticketSummary.getBpTime() != defaultTicketSummary.getBpTime() ) {
            query = query.eq( Columns.BPTIME, StringConverter.GET.toSql(ticketSummary.getBpTime()));
        }
        if ( ticketSummary.getTicketNo() != defaultTicketSummary.getTicketNo() ) {
            query = query.eq( Columns.TICKETNO, StringConverter.GET.toSql(ticketSummary.getTicketNo()));
        }
        if ( ticketSummary.getTravelsName() != defaultTicketSummary.getTravelsName() ) {
            query = query.eq( Columns.TRAVELSNAME, StringConverter.GET.toSql(ticketSummary.getTravelsName()));
        }
        if ( ticketSummary.getSeatNos() != defaultTicketSummary.getSeatNos() ) {
            query = query.eq( Columns.SEATNOS, StringConverter.GET.toSql(ticketSummary.getSeatNos()));
        }
        if ( ticketSummary.getSource() != defaultTicketSummary.getSource() ) {
            query = query.eq( Columns.SOURCE, StringConverter.GET.toSql(ticketSummary.getSource()));
        }
        if ( ticketSummary.getDestination() != defaultTicketSummary.getDestination() ) {
            query = query.eq( Columns.DESTINATION, StringConverter.GET.toSql(ticketSummary.getDestination()));
        }
        // A journey date equal to the default's adds no condition.
        if ( ticketSummary.getJourneyDate() != defaultTicketSummary.getJourneyDate() ) {
            query = query.eq( Columns.JOURNEYDATE, LongConverter.GET.toSql(ticketSummary.getJourneyDate()));
        }
        if ( ticketSummary.getJourneyDateString() != defaultTicketSummary.getJourneyDateString() ) {
            query = query.eq( Columns.JOURNEYDATESTRING, StringConverter.GET.toSql(ticketSummary.getJourneyDateString()));
        }
        if ( ticketSummary.getBookingReferenceNo() != defaultTicketSummary.getBookingReferenceNo() ) {
            query = query.eq( Columns.BOOKINGREFERENCENO, StringConverter.GET.toSql(ticketSummary.getBookingReferenceNo()));
        }
        if ( ticketSummary.getEmailId() != defaultTicketSummary.getEmailId() ) {
            query = query.eq( Columns.EMAILID, StringConverter.GET.toSql(ticketSummary.getEmailId()));
        }
        if ( ticketSummary.getPhoneNumber() != defaultTicketSummary.getPhoneNumber() ) {
            query = query.eq( Columns.PHONENUMBER, StringConverter.GET.toSql(ticketSummary.getPhoneNumber()));
        }
        // As with ISGPSENABLED, only a RATED value opposite to the default is filtered on.
        if ( ticketSummary.isRated() != defaultTicketSummary.isRated() ) {
            query = query.eq( Columns.RATED, BooleanConverter.GET.toSql(ticketSummary.isRated()));
        }
        if ( ticketSummary.getBookingCountry() != defaultTicketSummary.getBookingCountry() ) {
            query = query.eq( Columns.BOOKINGCOUNTRY, StringConverter.GET.toSql(ticketSummary.getBookingCountry()));
        }
        if ( ticketSummary.getBPLocation() != defaultTicketSummary.getBPLocation() ) {
            query = query.eq( Columns.BPLOCATION, StringConverter.GET.toSql(ticketSummary.getBPLocation()));
        }
        // The query is returned with one condition per differing field, or unchanged when the
        // entity matches the defaults in every field.
        return query;
    }

/**
 * Constant names double as the SQL column names, since createSql concatenates the constants and
 * the enum does not override toString; the declaration order here is the column order used by
 * every positional read and bind.
 */
@EvdezoInclude()
public enum Columns implements Column {

        _id,
        TICKETSTATUS,
        ISGPSENABLED,
        BPTIME,
        TICKETNO,
        TRAVELSNAME,
        SEATNOS,
        SOURCE,
        DESTINATION,
        JOURNEYDATE,
        JOURNEYDATESTRING,
        BOOKINGREFERENCENO,
        EMAILID,
        PHONENUMBER,
        RATED,
        BOOKINGCOUNTRY,
        BPLOCATION;

        public String asc() {

            Patch patch = EvdezoCrashReporter.getPatch(Columns.class, "asc", null);
            if (patch != null){ return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());}
// Yields the constant's name followed by ASC, for example JOURNEYDATE ASC.
return name() + " ASC";

        }

        public String desc() {

            Patch patch = EvdezoCrashReporter.getPatch(Columns.class, "desc", null);
            if (patch != null){ return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());}
// Same as asc with DESC, so JOURNEYDATE.desc() gives JOURNEYDATE DESC for newest-first ordering.
return name() + " DESC";

        }
}
}
