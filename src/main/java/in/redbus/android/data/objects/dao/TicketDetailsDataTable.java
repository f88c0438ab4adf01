/*
 * Maps TicketDetailsData objects to and from rows of one SQLite table through the Storm
 * TableHelper callbacks. The Columns enum fixes a single column order that every other part
 * follows. That order drives the table layout in createSql, the positional cursor reads in
 * newTicketDetails, and the array slots of getRowValues, getDefaultValues and bindRowValues, where
 * slot i is enum ordinal i and InsertHelper position i + 1. Rows move either as objects, read from
 * a cursor by newInstance/newTicketDetails and written as ContentValues by getEditableValues, or
 * as string arrays, read by name in getRowValues with gaps filled from getDefaultValues and then
 * parsed back by bindRowValues. buildFilter turns the non-default fields of an example object into
 * equality conditions on a Query.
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

import in.redbus.android.data.objects.TicketDetailsData;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Storm table helper for TicketDetailsData rows. Every method first asks EvdezoCrashReporter for a
 * patch keyed by this class, the method name and the parameter types. A non-null patch is applied
 * and its result, cast to the method's return type, is returned in place of the body, so the code
 * after each check runs only when no patch is registered.
 */
@EvdezoInclude
public class TicketDetailsDataTable extends TableHelper {
    /**
     * Thirty-one column names, with _id first and ISLASTMINUTEBOOKING last. Declaration order must
     * match the column order written in createSql, because newTicketDetails reads cursor positions
     * 0 to 30 and the string-array methods use ordinals as slots. Inserting, removing or
     * reordering a constant shifts every positional index in this class, and the literal indices
     * and column strings elsewhere would have to be changed by hand to match.
     */
    @EvdezoInclude
    public enum Columns implements Column {
        /**
         * Key column: getIdCol returns it, and createSql declares it INTEGER PRIMARY KEY
         * AUTOINCREMENT NOT NULL; it is slot 0 and InsertHelper position 1.
         */
        _id,
        BPADDRESS,
        BPCONTACTNOS,
        BPLANDMARK,
        BPLOCATION,
        BPTIME,
        BUSTYPE,
        DESTINATION,
        FIRSTBOARDINGTIME,
        /**
         * Stored as INTEGER and converted with BooleanConverter in both directions; slot 9,
         * InsertHelper position 10.
         */
        ISGPSENABLED,
        JOURNEYDATE,
        /**
         * Declared INTEGER NOT NULL in createSql; slot 11, read with cursor.getInt and written or
         * parsed with IntegerConverter.
         */
        NOOFSEATS,
        NOTES,
        PERSONNAME,
        PNRNO,
        REPORTINGTIME,
        RESPONSE,
        ROUTE ,
        SEATNOS ,
        SOURCE ,
        TRAVELSNAME,
        TICKETFARE ,
        /**
         * Slot 22; like the other text columns it is read with getString and bound through
         * StringConverter.
         */
        TICKETNO,
        TICKETSTATUS ,
        EMAILID,
        JOURNEYDETAILS ,
        MAPINFO,
        CANCELLATIONRESPONSE,
        BOOKINGINFO,
        MEALPREFERENCE,
        /**
         * Last slot, 30, declared INTEGER NOT NULL; written as 1 or 0 by getEditableValues and
         * read back as true only when the stored value equals 1.
         */
        ISLASTMINUTEBOOKING;

        /**
         * Builds an ORDER BY term from the constant's own name, for example PNRNO.asc() gives
         * "PNRNO ASC"; the patch lookup is keyed by Columns rather than by the outer class.
         */
        public String asc() {
            Patch patch_asc = EvdezoCrashReporter.getPatch(Columns.class, "asc",  null);
            if (patch_asc != null)
            {
                // The patch result is cast to String, so a patch that returns another type makes
                // this line throw ClassCastException.
                return (String)patch_asc .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_asc.getClassForPatch())
                        .setMethod(patch_asc.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{})
                        .toPatchJoinPoint());
            }
            // name() is the enum constant as declared, so the term uses the same upper-case text
            // as the column in createSql.
            return name() + " ASC";
        }

        /**
         * Counterpart of asc: TICKETNO.desc() gives "TICKETNO DESC".
         */
        public String desc() {
            Patch patch_desc = EvdezoCrashReporter.getPatch(Columns.class, "desc",  null);
            if (patch_desc != null)
            {
                return (String)patch_desc .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_desc.getClassForPatch())
                        .setMethod(patch_desc.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{})
                        .toPatchJoinPoint());
            }
            return name() + " DESC";
        }
    }


    /**
     * Returns every Columns constant in declaration order. getRowValues and getDefaultValues size
     * their arrays from this length but write fixed indices up to 30, so whatever this returns
     * must have at least 31 entries.
     */
    @Override
    public Column[] getColumns() {
        // For methods without parameters the lookup passes null as the parameter types. Methods
        // that take parameters pass their types, so each overload gets its own key.
        Patch patch_getColumns = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "getColumns",  null);
        if (patch_getColumns != null)
        {
            // The patch result is cast to Column[], so a patch that returns another type throws
            // ClassCastException here instead of falling through to the default.
            return (Column[])patch_getColumns .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_getColumns.getClassForPatch())
                    .setMethod(patch_getColumns.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint());
        }
        // Patch Body Original Method getColumns prepended to old method
        return Columns.values();
    }

    /**
     * The id column reported to Storm is _id, the INTEGER PRIMARY KEY AUTOINCREMENT column of
     * createSql.
     */
    @Override
    public Column getIdCol() {
        Patch patch_getIdCol = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "getIdCol",  null);
        if (patch_getIdCol != null)
        {
            return (Column)patch_getIdCol .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_getIdCol.getClassForPatch())
                    .setMethod(patch_getIdCol.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint());
        }
        // Patch Body Original Method getIdCol prepended to old method
        return Columns._id;
    }

    /**
     * This name must stay equal to the table name in the createSql and dropSql literals. Those
     * strings repeat "TicketDetailsData" rather than calling this method, so a rename has to touch
     * all three.
     */
    @Override
    public String getTableName() {
        Patch patch_getTableName = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "getTableName",  null);
        if (patch_getTableName != null)
        {
            return (String)patch_getTableName .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_getTableName.getClassForPatch())
                    .setMethod(patch_getTableName.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint());
        }
        // Patch Body Original Method getTableName prepended to old method
        return "TicketDetailsData";
    }

    /**
     * IF NOT EXISTS lets this statement run against a database that already has the table without
     * error. The column order here must match Columns, because newTicketDetails reads a full-row
     * cursor by position. NOOFSEATS and ISLASTMINUTEBOOKING are NOT NULL, so every insert has to
     * supply both; getEditableValues always puts a key for each of them.
     */
    @Override
    public String createSql() {
        Patch patch_createSql = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "createSql",  null);
        if (patch_createSql != null)
        {
            return (String)patch_createSql .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_createSql.getClassForPatch())
                    .setMethod(patch_createSql.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint());
        }
        // Patch Body Original Method createSql prepended to old method
        return "CREATE TABLE IF NOT EXISTS TicketDetailsData(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "BPADDRESS TEXT," + "BPCONTACTNOS TEXT," + "BPLANDMARK TEXT," + "BPLOCATION TEXT," + "BPTIME TEXT," + "BUSTYPE TEXT," +
                "DESTINATION TEXT," + "FIRSTBOARDINGTIME TEXT," + "ISGPSENABLED INTEGER," + "JOURNEYDATE TEXT," + "NOOFSEATS INTEGER NOT NULL," +
                "NOTES TEXT," + "PERSONNAME TEXT," + "PNRNO TEXT," + "REPORTINGTIME TEXT," + "RESPONSE TEXT," + "ROUTE TEXT," +
                "SEATNOS TEXT," + "SOURCE TEXT," + "TRAVELSNAME TEXT," + "TICKETFARE TEXT," + "TICKETNO TEXT," + "TICKETSTATUS TEXT," +
                "EMAILID TEXT," + "JOURNEYDETAILS TEXT," + "MAPINFO TEXT," + "CANCELLATIONRESPONSE TEXT," + "BOOKINGINFO TEXT," +
                "MEALPREFERENCE TEXT," + "ISLASTMINUTEBOOKING INTEGER NOT NULL)";
    }

    /**
     * IF EXISTS means running this when the table is absent is not an error.
     */
    @Override
    public String dropSql() {
        Patch patch_dropSql = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "dropSql",  null);
        if (patch_dropSql != null)
        {
            return (String)patch_dropSql .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_dropSql.getClassForPatch())
                    .setMethod(patch_dropSql.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint());
        }
        // Patch Body Original Method dropSql prepended to old method
        return "DROP TABLE IF EXISTS TicketDetailsData";
    }

    //Implement logic for migrating if table changes	
    @Override
    public String upgradeSql(int oldVersion, int newVersion) {
        // Keyed by (int, int). Unless a patch supplies SQL, the result is null for every pair of
        // oldVersion and newVersion; both ints are boxed into the argument array passed to the
        // patch.
        Patch patch_upgradeSql = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "upgradeSql",  int.class, int.class);
        if (patch_upgradeSql != null)
        {
            return (String)patch_upgradeSql .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_upgradeSql.getClassForPatch())
                    .setMethod(patch_upgradeSql.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{oldVersion,newVersion})
                    .toPatchJoinPoint());
        }
        // Patch Body Original Method upgradeSql prepended to old method
        return null;
    }

    /**
     * Generic entry point used through the TableHelper type. It delegates to newTicketDetails,
     * which does its own patch lookup keyed by Cursor, so a patch on either method takes effect
     * independently of the other.
     */
    @Override
    public Object newInstance(Cursor cursor) {
        Patch patch_newInstance = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "newInstance",  Cursor.class);
        if (patch_newInstance != null)
        {
            return (Object)patch_newInstance .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_newInstance.getClassForPatch())
                    .setMethod(patch_newInstance.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{cursor})
                    .toPatchJoinPoint());
        }
        // Patch Body Original Method newInstance prepended to old method
        return (Object) newTicketDetails(cursor);
    }

    /**
     * Reads the cursor's current row by fixed position, not by name. The cursor must hold all 31
     * columns in Columns order, as a SELECT * on the table from createSql gives, and must already
     * sit on a row, since this method never moves it. ISGPSENABLED goes through getIntOrNull and
     * BooleanConverter.fromSql, so SQL NULL reaches the converter instead of being read as 0.
     * ISLASTMINUTEBOOKING is true only for a stored value of exactly 1; a stored 0 or 2 both give
     * false.
     */
    public TicketDetailsData newTicketDetails(Cursor cursor) {
        Patch patch_newTicketDetails = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "newTicketDetails",  Cursor.class);
        // This lookup is keyed by Cursor, the same parameter types as newInstance, but under a
        // different method name, so the two lookups stay separate.
        if (patch_newTicketDetails != null)
        {
            return (TicketDetailsData)patch_newTicketDetails .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_newTicketDetails.getClassForPatch())
                    .setMethod(patch_newTicketDetails.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{cursor})
                    .toPatchJoinPoint());
        }
        // Patch Body Original Method newTicketDetails prepended to old method
        TicketDetailsData instance = new TicketDetailsData();
        //id ---getLong
        instance.setId(cursor.getLong(0));
        //columnIndex=1
		instance.setBpAddress(cursor.getString(1));
        //columnIndex=2
		instance.setBpContactNos(cursor.getString(2));
        //columnIndex=3
		instance.setBpLandMark(cursor.getString(3));
        //columnIndex=4
		instance.setBpLocation(cursor.getString(4));
        //columnIndex=5
		instance.setBpTime(cursor.getString(5));
        //columnIndex=6
		instance.setBusType(cursor.getString(6));
        //columnIndex=7
		instance.setDestination(cursor.getString(7));
        //columnIndex=8
		instance.setFirstBoardingTime(cursor.getString(8));
        //BooleanConv
		instance.setIsGPSEnabled(BooleanConverter.GET.fromSql(getIntOrNull(cursor, 9)));
        //columnIndex=10
		instance.setJourneyDate(cursor.getString(10));
        //columnIndex=11
		instance.setNoofSeats(cursor.getInt(11));
        //columnIndex=12
		instance.setNotes(cursor.getString(12));
        //columnIndex=13
		instance.setPersonName(cursor.getString(13));
        //columnIndex=14
		instance.setPnrNo(cursor.getString(14));
        //columnIndex=15
		instance.setReportingTime(cursor.getString(15));
        //columnIndex=16
		instance.setResponse(cursor.getString(16));
        //columnIndex=17
		instance.setRoute(cursor.getString(17));
        //columnIndex=18
		instance.setSeatNos(cursor.getString(18));
        //columnIndex=19
		instance.setSource(cursor.getString(19));
        //columnIndex=20
		instance.setTravelsName(cursor.getString(20));
        //columnIndex=21
		instance.setTicketFare(cursor.getString(21));
        //columnIndex=22
		instance.setTicketNo(cursor.getString(22));
        //columnIndex=23
		instance.setTicketStatus(cursor.getString(23));
        //columnIndex=24
		instance.setEmailId(cursor.getString(24));
        //columnIndex=25
		instance.setJourneyDetails(cursor.getString(25));
        //columnIndex=26
		instance.setMapInfo(cursor.getString(26));
        //columnIndex=27
		instance.setCancellationResponse(cursor.getString(27));
        //columnIndex=28
		instance.setBookingInfo(cursor.getString(28));
        //columnIndex=29
		instance.setMealPreference(cursor.getString(29));
        //BooleanConv
        instance.setIsLastMinuteBooking(cursor.getInt(30) == 1);
        // A new TicketDetailsData is built on every call; nothing is cached between rows.
        return instance;
    }

    /**
     * Copies one cursor row into strings, looking each column up by name, so unlike
     * newTicketDetails it works with any column order and with missing columns. A column absent
     * from the cursor gives getColumnIndex -1, and that slot takes the string from
     * getDefaultValues. A present column holding SQL NULL goes through the matching OrNull helper
     * and converter instead. Example: a cursor selecting only _id and PNRNO fills slots 0 and 14
     * from the row and the other 29 from defaults.
     */
    @Override
    public String[] getRowValues(Cursor cursor) {
        Patch patch_getRowValues = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "getRowValues",  Cursor.class);
        if (patch_getRowValues != null)
        {
            return (String[])patch_getRowValues .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_getRowValues.getClassForPatch())
                    .setMethod(patch_getRowValues.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{cursor})
                    .toPatchJoinPoint());
        }
        // Patch Body Original Method getRowValues prepended to old method
        String[] values= new String[getColumns().length];
        // Defaults are rebuilt from a new TicketDetailsData on every call, even when the cursor
        // holds every column and none of them is used.
        String[] defaults = getDefaultValues();
        int columnIndex;

        // _id is read as a long and stored in slot 0; bindRowValues parses it back with
        // LongConverter into position 1.
        columnIndex = cursor.getColumnIndex("_id");
        values[0] = columnIndex < 0 ? defaults[0] : LongConverter.GET.toString(getLongOrNull(cursor, columnIndex));

        // Text columns all follow the same pattern: read with getStringOrNull and passed through
        // StringConverter.toString, which bindRowValues undoes with StringConverter.fromString.
        columnIndex = cursor.getColumnIndex("BPADDRESS");
        values[1] = columnIndex < 0 ? defaults[1] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("BPCONTACTNOS");
        values[2] = columnIndex < 0 ? defaults[2] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("BPLANDMARK");
        values[3] = columnIndex < 0 ? defaults[3] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("BPLOCATION");
        values[4] = columnIndex < 0 ? defaults[4] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("BPTIME");
        values[5] = columnIndex < 0 ? defaults[5] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("BUSTYPE");
        values[6] = columnIndex < 0 ? defaults[6] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("DESTINATION");
        values[7] = columnIndex < 0 ? defaults[7] : StringConverter.GET.toString(getStringOrNull(cursor,columnIndex));

        columnIndex = cursor.getColumnIndex("FIRSTBOARDINGTIME");
        values[8] = columnIndex < 0 ? defaults[8] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("ISGPSENABLED");
        // ISGPSENABLED is fetched as an int and turned into a string by BooleanConverter. That
        // same converter parses slot 9 back in bindRowValues, so the two must agree on the string
        // format.
        values[9] = columnIndex < 0 ? defaults[9] : BooleanConverter.GET.toString(getIntOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("JOURNEYDATE");
        values[10] = columnIndex < 0 ? defaults[10] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("NOOFSEATS");
        // NOOFSEATS uses IntegerConverter in both this method and bindRowValues, slot 11.
        values[11] = columnIndex < 0 ? defaults[11] : IntegerConverter.GET.toString(getIntOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("NOTES");
        values[12] = columnIndex < 0 ? defaults[12] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("PERSONNAME");
        values[13] = columnIndex < 0 ? defaults[13] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("PNRNO");
        values[14] = columnIndex < 0 ? defaults[14] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("REPORTINGTIME");
        values[15] = columnIndex < 0 ? defaults[15] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("RESPONSE");
        values[16] = columnIndex < 0 ? defaults[16] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("ROUTE");
        values[17] = columnIndex < 0 ? defaults[17] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("SEATNOS");
        values[18] = columnIndex < 0 ? defaults[18] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("SOURCE");
        values[19] = columnIndex < 0 ? defaults[19] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("TRAVELSNAME");
        values[20] = columnIndex < 0 ? defaults[20] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("TICKETFARE");
        values[21] = columnIndex < 0 ? defaults[21] : StringConverter.GET.toString(getStringOrNull(cursor,columnIndex));

        columnIndex = cursor.getColumnIndex("TICKETNO");
        values[22] = columnIndex < 0 ? defaults[22] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("TICKETSTATUS");
        values[23] = columnIndex < 0 ? defaults[23] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("EMAILID");
        values[24] = columnIndex < 0 ? defaults[24] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("JOURNEYDETAILS");
        values[25] = columnIndex < 0 ? defaults[25] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("MAPINFO");
        values[26] = columnIndex < 0 ? defaults[26] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("CANCELLATIONRESPONSE");
        values[27] =  columnIndex < 0 ? defaults[27] : StringConverter.GET.toString(getStringOrNull(cursor,columnIndex));

        columnIndex = cursor.getColumnIndex("BOOKINGINFO");
        values[28] = columnIndex < 0 ? defaults[28] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("MEALPREFERENCE");
        values[29] = columnIndex < 0 ? defaults[29] : StringConverter.GET.toString(getStringOrNull(cursor, columnIndex));

        columnIndex = cursor.getColumnIndex("ISLASTMINUTEBOOKING");
        // ISLASTMINUTEBOOKING is fetched as an int and stored through BooleanConverter, like
        // ISGPSENABLED, in slot 30.
        values[30] = columnIndex < 0 ? defaults[30] :BooleanConverter.GET.toString(getIntOrNull(cursor, columnIndex));
        // Slot i now corresponds to Columns ordinal i, which is the layout bindRowValues expects.
        return values;
    }

    /**
     * Binds a 31-slot string array, as produced by getRowValues, onto an InsertHelper. Slot i goes
     * to position i + 1 because InsertHelper bind positions are 1-based. A null slot is bound as
     * SQL NULL; any other slot is parsed with the converter for that column's type, so it must be
     * in the form that converter's toString produced. No insert or execute call happens here, and
     * an array shorter than 31 throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void bindRowValues(DatabaseUtils.InsertHelper ih, String[] values) {
        Patch patch_bindRowValues = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "bindRowValues",  DatabaseUtils.InsertHelper.class, String[].class);
        if (patch_bindRowValues != null)
        {
            patch_bindRowValues .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_bindRowValues.getClassForPatch())
                    .setMethod(patch_bindRowValues.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{ih,values})
                    .toPatchJoinPoint());
            // The method is void, so after the patch runs this return skips the default binding;
            // without it the array would be bound again over whatever the patch bound.
            return;
        }
        // Patch Body Original Method bindRowValues prepended to old method
        if (values[0] == null)
        {
            // Binding NULL to the INTEGER PRIMARY KEY column lets SQLite assign the next id on
            // insert.
            ih.bindNull(1);
        }
        else {
            // A non-null slot 0 is parsed as a long, so the insert uses that explicit id.
            ih .bind(1, LongConverter.GET.fromString(values[0]));
        }
        if (values[1] == null)
        {
            ih.bindNull(2);
        }
        else {
            // Text columns from BPADDRESS through MEALPREFERENCE are all parsed with
            // StringConverter.fromString and bound at their ordinal plus one.
            ih .bind(2, StringConverter.GET.fromString(values[1]));
        }
        if (values[2] == null)
        {
            ih.bindNull(3);
        }
        else {
            ih .bind(3, StringConverter.GET.fromString(values[2]));
        }
        if (values[3] == null)
        {
            ih.bindNull(4);
        }
        else {
            ih .bind(4, StringConverter.GET.fromString(values[3]));
        }
        if (values[4] == null)
        {
            ih.bindNull(5);
        }
        else {
            ih .bind(5, StringConverter.GET.fromString(values[4]));
        }
        if (values[5] == null)
        {
            ih.bindNull(6);
        }
        else {
            ih .bind(6, StringConverter.GET.fromString(values[5]));
        }
        if (values[6] == null)
        {
            ih.bindNull(7);
        }
        else {
            ih .bind(7, StringConverter.GET.fromString(values[6]));
        }
        if (values[7] == null)
        {
            ih.bindNull(8);
        }
        else {
            ih .bind(8, StringConverter.GET.fromString(values[7]));
        }
        if (values[8] == null)
        {
            ih.bindNull(9);
        }
        else
        {
            ih.bind(9, StringConverter.GET.fromString(values[8]));
        }
        if (values[9] == null)
        {
            ih.bindNull(10);
        }
        else
        {
            // Slot 9 is parsed with BooleanConverter, the reverse of the toString used for
            // ISGPSENABLED in getRowValues and getDefaultValues.
            ih.bind(10,BooleanConverter.GET.fromString(values[9]));
        }
        if (values[10] == null)
        {
            ih.bindNull(11);
        }
        else
        {
            ih.bind(11,StringConverter.GET.fromString(values[10]));
        }
        if (values[11] == null)
        {
            // NOOFSEATS is NOT NULL in createSql, so binding NULL here makes the later insert fail
            // the constraint.
            ih.bindNull(12);
        }
        else
        {
            // Slot 11 is parsed with IntegerConverter and bound at position 12.
            ih.bind(12,IntegerConverter.GET.fromString(values[11]));
        }
        if (values[12] == null)
        {
            ih.bindNull(13);
        }
        else
        {
            ih.bind(13,StringConverter.GET.fromString(values[12]));
        }
        if (values[13] == null)
        {
            ih.bindNull(14);
        }
        else
        {
            ih.bind(14,StringConverter.GET.fromString(values[13]));
        }
        if (values[14] == null)
        {
            ih.bindNull(15);
        }
        else
        {
            ih.bind(15,StringConverter.GET.fromString(values[14]));
        }
        if (values[15] == null)
        {
            ih.bindNull(16);
        }
        else
        {
            ih.bind(16,StringConverter.GET.fromString(values[15]));
        }
        if (values[16] == null)
        {
            ih.bindNull(17);
        }
        else
        {
            ih.bind(17,StringConverter.GET.fromString(values[16]));
        }
        if (values[17] == null)
        {
            ih.bindNull(18);
        }
        else
        {
            ih.bind(18,StringConverter.GET.fromString(values[17]));
        }
        if (values[18] == null)
        {
            ih.bindNull(19);
        }
        else
        {
            ih.bind(19,StringConverter.GET.fromString(values[18]));
        }
        if (values[19] == null)
        {
            ih.bindNull(20);
        }
        else
        {
            ih.bind(20,StringConverter.GET.fromString(values[19]));
        }
        if (values[20] == null)
        {
            ih.bindNull(21);
        }
        else
        {
            ih.bind(21,StringConverter.GET.fromString(values[20]));
        }
        if (values[21] == null)
        {
            ih.bindNull(22);
        }
        else
        {
            ih.bind(22,StringConverter.GET.fromString(values[21]));
        }
        if (values[22] == null)
        {
            ih.bindNull(23);
        }
        else
        {
            ih.bind(23,StringConverter.GET.fromString(values[22]));
        }
        if (values[23] == null)
        {
            ih.bindNull(24);
        }
        else
        {
            ih.bind(24,StringConverter.GET.fromString(values[23]));
        }
        if (values[24] == null)
        {
            ih.bindNull(25);
        }
        else
        {
            ih.bind(25,StringConverter.GET.fromString(values[24]));
        }
        if (values[25] == null)
        {
            ih.bindNull(26);
        }
        else
        {
            ih.bind(26,StringConverter.GET.fromString(values[25]));
        }
        if (values[26] == null)
        {
            ih.bindNull(27);
        }
        else
        {
            ih.bind(27,StringConverter.GET.fromString(values[26]));
        }
        if (values[27] == null)
        {
            ih.bindNull(28);
        }
        else
        {
            ih.bind(28,StringConverter.GET.fromString(values[27]));
        }
        if (values[28] == null)
        {
            ih.bindNull(29);
        }
        else
        {
            ih.bind(29,StringConverter.GET.fromString(values[28]));
        }
        if (values[29] == null)
        {
            ih.bindNull(30);
        }
        else
        {
            ih.bind(30,StringConverter.GET.fromString(values[29]));
        }
        if (values[30] == null)
        {
            // ISLASTMINUTEBOOKING is NOT NULL as well, so a null last slot makes the later insert
            // fail the constraint.
            ih.bindNull(31);
        }
        else
        {
            // Position 31 is the last column; the parsed boolean comes from the same
            // BooleanConverter format that getRowValues writes.
            ih.bind(31,BooleanConverter.GET.fromString(values[30]));
        }

    }

    /**
     * Builds fallback strings by passing each getter of a new TicketDetailsData through its
     * converter's toSql and then toString. This is the same two-step path that gives getRowValues
     * its strings, so a default slot is in the format bindRowValues parses. The values are decided
     * entirely by how the TicketDetailsData constructor and field initialisers leave each field.
     */
    public String[] getDefaultValues() {
        Patch patch_getDefaultValues = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "getDefaultValues",  null);
        if (patch_getDefaultValues != null)
        {
            return (String[])patch_getDefaultValues .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_getDefaultValues.getClassForPatch())
                    .setMethod(patch_getDefaultValues.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint());
        }
        // Patch Body Original Method getDefaultValues prepended to old method
        String[] values = new String[getColumns().length];
        // A new instance on each call. Changing TicketDetailsData's initial field values changes
        // these defaults, and also changes which fields buildFilter treats as set.
        TicketDetailsData instance = new TicketDetailsData();

        // Slot 0 comes from getId of an unsaved instance, so a cursor without _id yields whatever
        // id a new object starts with.
        values[0] =LongConverter.GET.toString(LongConverter.GET.toSql(instance.getId()));
        values[1] =StringConverter.GET.toString(StringConverter.GET.toSql(instance.getBpAddress()));
        values[2] =StringConverter.GET.toString(StringConverter.GET.toSql(instance.getBpContactNos()));
        values[3] =StringConverter.GET.toString(StringConverter.GET.toSql(instance.getBpLandMark()));
        values[4] =StringConverter.GET.toString(StringConverter.GET.toSql(instance.getBpLocation()));
        values[5] =StringConverter.GET.toString(StringConverter.GET.toSql(instance.getBpTime()));
        values[6] =StringConverter.GET.toString(StringConverter.GET.toSql(instance.getBusType()));
        values[7] =StringConverter.GET.toString(StringConverter.GET.toSql(instance.getDestination()));
        values[8] =StringConverter.GET.toString(StringConverter.GET.toSql(instance.getFirstBoardingTime()));
        // ISGPSENABLED is read through getIsGPSEnabled, while the last slot uses
        // isIsLastMinuteBooking; the two boolean fields have differently shaped getters.
        values[9] =BooleanConverter.GET.toString(BooleanConverter.GET.toSql(instance.getIsGPSEnabled()));
        values[10] =StringConverter.GET.toString(StringConverter.GET.toSql(instance.getJourneyDate()));
        // NOOFSEATS goes through IntegerConverter, matching the converter used for slot 11 in
        // getRowValues and bindRowValues.
        values[11] = IntegerConverter.GET.toString(IntegerConverter.GET.toSql(instance.getNoofSeats()));
        values[12] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getNotes()));
        values[13] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getPersonName()));
        values[14] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getPnrNo()));
        values[15] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getReportingTime()));
        values[16] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getResponse()));
        values[17] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getRoute()));
        values[18] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getSeatNos()));
        values[19] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getSource()));
        values[20] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getTravelsName()));
        values[21] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getTicketFare()));
        values[22] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getTicketNo()));
        values[23] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getTicketStatus()));
        values[24] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getEmailId()));
        values[25] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getJourneyDetails()));
        values[26] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getMapInfo()));
        values[27] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getCancellationResponse()));
        values[28] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getBookingInfo()));
        values[29] = StringConverter.GET.toString(StringConverter.GET.toSql(instance.getMealPreference()));
        // ISLASTMINUTEBOOKING's default goes through BooleanConverter, the same as slot 30 in
        // getRowValues.
        values[30] = BooleanConverter.GET.toString(BooleanConverter.GET.toSql(instance.isIsLastMinuteBooking()));

        // Same 31-slot layout as getRowValues, so any slot can stand in for a missing cursor
        // column.
        return values;
    }

    /**
     * Casts the argument to TicketDetailsData, so any other object type throws ClassCastException.
     * The typed overload then checks its own patch key, keyed by TicketDetailsData, before
     * building the values.
     */
    @Override
    public ContentValues getEditableValues(Object objectso) {
        Patch patch_getEditableValues = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "getEditableValues",  Object.class);
        if (patch_getEditableValues != null)
        {
            return (ContentValues)patch_getEditableValues .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_getEditableValues.getClassForPatch())
                    .setMethod(patch_getEditableValues.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{objectso})
                    .toPatchJoinPoint());
        }
        // Patch Body Original Method getEditableValues prepended to old method
        return (ContentValues) getEditableValues((TicketDetailsData) objectso);
    }

    /**
     * Builds ContentValues keyed by the literal column names, for use as insert or update values.
     * Text fields are put unchanged. ISGPSENABLED goes through BooleanConverter.toSql, while
     * ISLASTMINUTEBOOKING is written directly as 1 or 0, which matches newTicketDetails' check for
     * a stored value of 1.
     */
    public ContentValues getEditableValues(TicketDetailsData instance) {
        Patch patch_getEditableValues = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "getEditableValues", TicketDetailsData.class);
        if (patch_getEditableValues != null)
        {
            return (ContentValues)patch_getEditableValues .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_getEditableValues.getClassForPatch())
                    .setMethod(patch_getEditableValues.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{instance})
                    .toPatchJoinPoint());
        }
        // Patch Body Original Method getEditableValues prepended to old method
        ContentValues values = new ContentValues();
        // _id is always included with whatever getId returns, so an insert built from these values
        // sets the id explicitly rather than leaving it to AUTOINCREMENT.
        values.put("_id", instance.getId());
        values.put("BPADDRESS", instance.getBpAddress());
        values.put("BPCONTACTNOS", instance.getBpContactNos());
        values.put("BPLANDMARK", instance.getBpLandMark());
        values.put("BPLOCATION", instance.getBpLocation());
        values.put("BPTIME", instance.getBpTime());
        values.put("BUSTYPE", instance.getBusType());
        values.put("DESTINATION", instance.getDestination());
        values.put("FIRSTBOARDINGTIME", instance.getFirstBoardingTime());
        // ISGPSENABLED is converted with BooleanConverter.toSql, the same conversion buildFilter
        // uses when it matches this column.
        values.put("ISGPSENABLED", BooleanConverter.GET.toSql(instance.getIsGPSEnabled()));
        values.put("JOURNEYDATE", instance.getJourneyDate());
        // NOOFSEATS always gets a key, which covers its NOT NULL constraint as long as the getter
        // gives a value.
        values.put("NOOFSEATS", instance.getNoofSeats());
        values.put("NOTES", instance.getNotes());
        values.put("PERSONNAME", instance.getPersonName());
        values.put("PNRNO", instance.getPnrNo());
        values.put("REPORTINGTIME", instance.getReportingTime());
        values.put("RESPONSE", instance.getResponse());
        values.put("ROUTE", instance.getRoute());
        values.put("SEATNOS", instance.getSeatNos());
        values.put("SOURCE", instance.getSource());
        values.put("TRAVELSNAME", instance.getTravelsName());
        values.put("TICKETFARE", instance.getTicketFare());
        values.put("TICKETNO", instance.getTicketNo());
        values.put("TICKETSTATUS", instance.getTicketStatus());
        values.put("EMAILID", instance.getEmailId());
        values.put("JOURNEYDETAILS", instance.getJourneyDetails());
        values.put("MAPINFO", instance.getMapInfo());
        values.put("CANCELLATIONRESPONSE", instance.getCancellationResponse());
        values.put("BOOKINGINFO", instance.getBookingInfo());
        values.put("MEALPREFERENCE", instance.getMealPreference());
        // Written as 1 for true and 0 for false, so the NOT NULL column always gets an integer.
        values.put("ISLASTMINUTEBOOKING", instance.isIsLastMinuteBooking() ? 1 : 0);
        // A new ContentValues on every call; the instance itself is only read, never changed.
        return values;

    }

    /**
     * Casts the argument to TicketDetailsData, so a non-matching type throws ClassCastException.
     * The typed overload then runs its own patch lookup keyed by (Query, TicketDetailsData).
     */
    @Override
    public Query buildFilter(Query theQuery, Object objectso) {
        Patch patch_buildFilter = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "buildFilter",  Query.class, Object.class);
        if (patch_buildFilter != null)
        {
            return (Query)patch_buildFilter .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_buildFilter.getClassForPatch())
                    .setMethod(patch_buildFilter.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{theQuery,objectso})
                    .toPatchJoinPoint());
        }
        // Patch Body Original Method buildFilter prepended to old method
        return (Query)buildFilter(theQuery, (TicketDetailsData) objectso);
    }
    
    /**
     * Builds a query-by-example. For each field whose value differs, by !=, from the value in a
     * new TicketDetailsData, it adds an eq condition on the matching column, with the value
     * converted by toSql. Fields left at their constructed value add nothing, so passing a fresh
     * instance returns theQuery unchanged. Example: an instance that differs from the default only
     * in PNRNO and NOOFSEATS gives theQuery.eq(PNRNO, ...).eq(NOOFSEATS, ...).
     */
    public Query buildFilter(Query theQuery, TicketDetailsData instance) {
        Patch patch_buildFilter = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "buildFilter",  Query.class, TicketDetailsData.class);
        if (patch_buildFilter != null)
        {
            return (Query)patch_buildFilter .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_buildFilter.getClassForPatch())
                    .setMethod(patch_buildFilter.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{theQuery,instance})
                    .toPatchJoinPoint());
        }
        // Patch Body Original Method buildFilter prepended to old method
        TicketDetailsData defaultInstance = new TicketDetailsData();
        // Each eq returns a Query that is assigned back to theQuery, so conditions build up in
        // Columns order and the final value is returned.
        if (instance.getId() != defaultInstance.getId()) {
            theQuery = theQuery.eq(Columns._id, LongConverter.GET.toSql(instance.getId()));
        }
        if (instance.getBpAddress() != defaultInstance.getBpAddress()) {
            theQuery = theQuery.eq(Columns.BPADDRESS, StringConverter.GET.toSql(instance.getBpAddress()));
        }
        if (instance.getBpContactNos() != defaultInstance.getBpContactNos()) {
            theQuery = theQuery.eq(Columns.BPCONTACTNOS, StringConverter.GET.toSql(instance.getBpContactNos()));
        }
        if (instance.getBpLandMark() != defaultInstance.getBpLandMark()) {
            theQuery = theQuery.eq(Columns.BPLANDMARK, StringConverter.GET.toSql(instance.getBpLandMark()));
        }
        if (instance.getBpLocation() != defaultInstance.getBpLocation()) {
            theQuery = theQuery.eq(Columns.BPLOCATION, StringConverter.GET.toSql(instance.getBpLocation()));
        }
        if (instance.getBpTime() != defaultInstance.getBpTime()) {
            theQuery = theQuery.eq(Columns.BPTIME, StringConverter.GET.toSql(instance.getBpTime()));
        }
        if (instance.getBusType() != defaultInstance.getBusType()) {
            theQuery = theQuery.eq(Columns.BUSTYPE, StringConverter.GET.toSql(instance.getBusType()));
        }
        if (instance.getDestination() != defaultInstance.getDestination()) {
            theQuery = theQuery.eq(Columns.DESTINATION, StringConverter.GET.toSql(instance.getDestination()));
        }
        if (instance.getFirstBoardingTime() != defaultInstance.getFirstBoardingTime()) {
            theQuery = theQuery.eq(Columns.FIRSTBOARDINGTIME, StringConverter.GET.toSql(instance.getFirstBoardingTime()));
        }
        if (instance.getIsGPSEnabled() != defaultInstance.getIsGPSEnabled()) {
            // Boolean and integer fields are converted with their own converters, the same ones
            // used when the row was written.
            theQuery = theQuery.eq(Columns.ISGPSENABLED, BooleanConverter.GET.toSql(instance.getIsGPSEnabled()));
        }
        if (instance.getJourneyDate() != defaultInstance.getJourneyDate()) {
            theQuery = theQuery.eq(Columns.JOURNEYDATE, StringConverter.GET.toSql(instance.getJourneyDate()));
        }
        if (instance.getNoofSeats() != defaultInstance.getNoofSeats()) {
            // NOOFSEATS is matched through IntegerConverter.toSql, the same converter used for
            // slot 11 elsewhere.
            theQuery = theQuery.eq(Columns.NOOFSEATS, IntegerConverter.GET.toSql(instance.getNoofSeats()));
        }
        if (instance.getNotes() != defaultInstance.getNotes()) {
            theQuery = theQuery.eq(Columns.NOTES, StringConverter.GET.toSql(instance.getNotes()));
        }
        if (instance.getPersonName() != defaultInstance.getPersonName()) {
            theQuery = theQuery.eq(Columns.PERSONNAME, StringConverter.GET.toSql(instance.getPersonName()));
        }
        if (instance.getPnrNo() != defaultInstance.getPnrNo()) {
            theQuery = theQuery.eq(Columns.PNRNO, StringConverter.GET.toSql(instance.getPnrNo()));
        }
        if (instance.getReportingTime() != defaultInstance.getReportingTime()) {
            theQuery = theQuery.eq(Columns.REPORTINGTIME, StringConverter.GET.toSql(instance.getReportingTime()));
        }
        if (instance.getResponse() != defaultInstance.getResponse()) {
            theQuery = theQuery.eq(Columns.RESPONSE, StringConverter.GET.toSql(instance.getResponse()));
        }
        if (instance.getRoute() != defaultInstance.getRoute()) {
            theQuery = theQuery.eq(Columns.ROUTE, StringConverter.GET.toSql(instance.getRoute()));
        }
        if (instance.getSeatNos() != defaultInstance.getSeatNos()) {
            theQuery = theQuery.eq(Columns.SEATNOS, StringConverter.GET.toSql(instance.getSeatNos()));
        }
        if (instance.getSource() != defaultInstance.getSource()) {
            theQuery = theQuery.eq(Columns.SOURCE, StringConverter.GET.toSql(instance.getSource()));
        }
        if (instance.getTravelsName() != defaultInstance.getTravelsName()) {
            theQuery = theQuery.eq(Columns.TRAVELSNAME, StringConverter.GET.toSql(instance.getTravelsName()));
        }
        if (instance.getTicketFare() != defaultInstance.getTicketFare()) {
            theQuery = theQuery.eq(Columns.TICKETFARE, StringConverter.GET.toSql(instance.getTicketFare()));
        }
        if (instance.getTicketNo() != defaultInstance.getTicketNo()) {
            theQuery = theQuery.eq(Columns.TICKETNO, StringConverter.GET.toSql(instance.getTicketNo()));
        }
        if (instance.getTicketStatus() != defaultInstance.getTicketStatus()) {
            theQuery = theQuery.eq(Columns.TICKETSTATUS, StringConverter.GET.toSql(instance.getTicketStatus()));
        }
        if (instance.getEmailId() != defaultInstance.getEmailId()) {
            theQuery = theQuery.eq(Columns.EMAILID, StringConverter.GET.toSql(instance.getEmailId()));
        }
        if (instance.getJourneyDetails() != defaultInstance.getJourneyDetails()) {
            theQuery = theQuery.eq(Columns.JOURNEYDETAILS, StringConverter.GET.toSql(instance.getJourneyDetails()));
        }
        if (instance.getMapInfo() != defaultInstance.getMapInfo()) {
            theQuery = theQuery.eq(Columns.MAPINFO, StringConverter.GET.toSql(instance.getMapInfo()));
        }
        if (instance.getCancellationResponse() != defaultInstance.getCancellationResponse()) {
            theQuery = theQuery.eq(Columns.CANCELLATIONRESPONSE, StringConverter.GET.toSql(instance.getCancellationResponse()));
        }
        if (instance.getBookingInfo() != defaultInstance.getBookingInfo()) {
            theQuery = theQuery.eq(Columns.BOOKINGINFO, StringConverter.GET.toSql(instance.getBookingInfo()));
        }
        if (instance.getMealPreference() != defaultInstance.getMealPreference()) {
            theQuery = theQuery.eq(Columns.MEALPREFERENCE, StringConverter.GET.toSql(instance.getMealPreference()));
        }
        if (instance.isIsLastMinuteBooking() != defaultInstance.isIsLastMinuteBooking()) {
            // The last-minute flag is matched through BooleanConverter.toSql, while
            // getEditableValues writes it as a literal 1 or 0.
            theQuery = theQuery.eq(Columns.ISLASTMINUTEBOOKING, BooleanConverter.GET.toSql(instance.isIsLastMinuteBooking()));
        }
        // Returns the possibly extended query; the theQuery passed in was only reassigned locally.
        return theQuery;
    }

    /**
     * Casts to TicketDetailsData and delegates; a patch's Object result goes through
     * Conversions.longValue to produce the primitive long return.
     */
    @Override
    public long getId(Object objectso) {
        Patch patch_getId = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "getId",  Object.class);
        if (patch_getId != null)
        {
            return (Conversions.longValue(patch_getId .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_getId.getClassForPatch())
                    .setMethod(patch_getId.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{objectso})
                    .toPatchJoinPoint())));
        }
        // Patch Body Original Method getId prepended to old method
        return getId((TicketDetailsData) objectso);
    }

    /**
     * Reads the id straight from the object, keyed for patches by TicketDetailsData, separately
     * from the Object overload.
     */
    public long getId(TicketDetailsData instance) {
            Patch patch_getId = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "getId",  TicketDetailsData.class);
            if (patch_getId != null)
            {
                return (Conversions.longValue(patch_getId .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_getId.getClassForPatch())
                    .setMethod(patch_getId.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{instance})
                    .toPatchJoinPoint())));
            }
            // Patch Body Original Method getId prepended to old method
        return instance.getId() ;   
    }
    
    /**
     * Casts to TicketDetailsData and delegates. For a patch, the long id is boxed into the
     * argument array along with the object.
     */
    @Override
    public void setId(Object objectso, long id) {
        Patch patch_setId = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "setId",  Object.class, long.class);
        if (patch_setId != null)
        {
            patch_setId .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_setId.getClassForPatch())
                    .setMethod(patch_setId.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{objectso,id})
                    .toPatchJoinPoint());
            // Void method: returning here keeps the default setId from running after the patch.
            return;
        }
        // Patch Body Original Method setId prepended to old method
        setId((TicketDetailsData) objectso, id);
    }

    /**
     * Writes the id into the caller's own instance, so the change is visible to every holder of
     * that object.
     */
    public void setId(TicketDetailsData instance, long id) {
        Patch patch_setId = EvdezoCrashReporter.getPatch(TicketDetailsDataTable.class, "setId",  TicketDetailsData.class, long.class);
        if (patch_setId != null)
        {
            patch_setId .apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch_setId.getClassForPatch())
                    .setMethod(patch_setId.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{instance, id})
                    .toPatchJoinPoint());
            // Without this return the id would be set again after the patch ran.
            return;
        }
        // Patch Body Original Method setId prepended to old method
        instance.setId(id);
    }
}
