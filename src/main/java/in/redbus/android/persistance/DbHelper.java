/*
 * Static helpers over the app's local storage: notification counts, ticket summaries, alarm
 * trackers, and the booking history kept as JSON in shared preferences. Every method first asks
 * the crash reporter for a patch, looked up by class, method name and parameter types. If one
 * exists, it runs the patch instead of the body. Ticket rows are keyed by the hashCode of the
 * ticket number, which the save methods assign and the cancel method matches on. Confirmed tickets
 * have their journey date moved 12 hours later when saved, which shifts when they count as
 * upcoming or past. A failed notification count deletes the database file.
 */
package in.redbus.android.persistance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import in.redbus.android.App;
import in.redbus.android.data.objects.AlarmTracker;
import com.lorralin.core.entities.common.BookingInfoData;
import in.redbus.android.data.objects.TicketSummary;
import in.redbus.android.data.objects.dao.AlarmTrackerDao;
import in.redbus.android.data.objects.dao.NotificationsDao;
import in.redbus.android.data.objects.dao.TicketSummaryDao;
import in.redbus.android.util.CalendarEventHandler;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@EvdezoInclude
public class DbHelper {
    // Counts the notifications that have not expired yet.
    public static int a() {
        // Conversions.intValue turns the patch's Object result into the int this method returns.
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "a", null);
        if (patch != null) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[0]).toPatchJoinPoint()));
        }
        // The start time is logged here and the end time in the finally block, so both appear even
        // when the query fails.
        L.d("::getAllNotificationsCount: " + System.currentTimeMillis());
        try {
            // EXPDATE is compared with the current time in milliseconds, passed as a string
            // argument; rows expiring at exactly this instant are excluded by the strict >.
            Cursor cursor = new NotificationsDao(App.getContext()).query("EXPDATE > ?", new String[]{String.valueOf(Calendar.getInstance().getTimeInMillis())});
            int count = cursor.getCount();
            cursor.close();
            return count;
        } catch (Exception e) {
            L.print(e);
            // Any failure, including a schema mismatch, deletes the database file through e() and
            // reports zero instead of rethrowing.
            e();
            return 0;
        } finally {
            L.d("::getAllNotificationsCount: finished " + System.currentTimeMillis());
        }
    }

    // Handles a failed query after a schema migration by resetting the database.
    private static void e() {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "e", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        L.d("::handleDbSchemaMigrationException:");
        // Only logs and delegates; the database file is deleted, not repaired.
        b();
    }

    // Deletes the database file.
    public static void b() {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "b", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        L.d("::resetTheDatabase:");
        // rbdb is the same name that RbDatabaseHelper declares as DB_NAME.
        File dbFile = App.getContext().getDatabasePath("rbdb");
        // A missing file is left alone, so a second call does nothing.
        if (dbFile.exists()) {
            dbFile.delete();
        }
    }

    // Counts the unread notifications that have not expired yet.
    public static int c() {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "c", null);
        if (patch != null) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[0]).toPatchJoinPoint()));
        }
        L.d("::getUnreadNotificationsCount:");
        try {
            // isViewed is matched against "0" with LIKE, so only rows whose flag reads 0 count as
            // unread; the expiry test is the same as in a().
            Cursor cursor = new NotificationsDao(App.getContext()).query("isViewed LIKE ? AND EXPDATE > ?", new String[]{"0", String.valueOf(Calendar.getInstance().getTimeInMillis())});
            int count = cursor.getCount();
            cursor.close();
            return count;
        } catch (Exception e) {
            L.print(e);
            e();
            return 0;
        }
    }

    // Inserts or updates each ticket summary of the list.
    public static void a(ArrayList<TicketSummary> arrListTicketSummary, Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "a", ArrayList.class, Context.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[]{arrListTicketSummary, context}).toPatchJoinPoint());
            return;
        }
        TicketSummaryDao ticketSummaryDao = new TicketSummaryDao(context);
        CalendarEventHandler calendarHandler = new CalendarEventHandler();
        // Each summary is changed in place (its id, and the journey date of confirmed ones) before
        // it is written, so the caller's list sees the new values.
        Iterator it = arrListTicketSummary.iterator();
        while (it.hasNext()) {
            TicketSummary ticketSummary = (TicketSummary) it.next();
            // The row id is the ticket number's hashCode, so saving the same ticket number again
            // updates its row rather than adding one; a null ticket number throws here.
            ticketSummary.setId(ticketSummary.getTicketNo().hashCode());
            if (ticketSummary.getTicketStatus().equals("CONFIRMED")) {
                // Adds 43200000 ms, the same 12 hours that the single-ticket overload computes as
                // 3600000 * 12, to confirmed tickets only; other statuses keep their date. The
                // shift is applied on each save, so a summary that already carries a shifted date
                // is moved again.
                ticketSummary.setJourneyDate(ticketSummary.getJourneyDate() + 43200000);
            }
            // The existence check by id decides between insert and update.
            Cursor cursor = ticketSummaryDao.query("_id=?", new String[]{String.valueOf(ticketSummary.getId())});
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null) {
                    cursor.close();
                }
                ticketSummaryDao.insert(ticketSummary);
            } else {
                cursor.close();
                ticketSummaryDao.update(ticketSummary);
            }
            cursor.close();
        }
    }

    // Inserts or updates a single ticket summary.
    public static void a(TicketSummary ticketSummary, Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "a", TicketSummary.class, Context.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[]{ticketSummary, context}).toPatchJoinPoint());
            return;
        }
        TicketSummaryDao ticketSummaryDao = new TicketSummaryDao(context);
        // The status comparison is exact and case-sensitive: "CONFIRMED" shifts, while "Booked" or
        // "Cancelled" do not. Example: a confirmed journey at 10:00 is stored as 22:00 the same
        // day.
        if (ticketSummary.getTicketStatus().equals("CONFIRMED")) {
            long delta = 3600000 * 12;
            ticketSummary.setJourneyDate(ticketSummary.getJourneyDate() + delta);
        }
        // The id is set after the date shift; the order does not matter, since the id depends only
        // on the ticket number.
        ticketSummary.setId(ticketSummary.getTicketNo().hashCode());
        Cursor cursor = ticketSummaryDao.query("_id=?", new String[]{String.valueOf(ticketSummary.getId())});
        // A count above zero updates the existing row; zero inserts a new one.
        boolean exists = cursor.getCount() != 0;
        if (exists) {
            ticketSummaryDao.update(ticketSummary);
        } else {
            ticketSummaryDao.insert(ticketSummary);
        }
        cursor.close();
    }

    // Returns the ticket summary with the given ticket number, or null.
    public static TicketSummary getTicketSummary(Context context, String ticketNumber) {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "a", Context.class, String.class);
        if (patch != null) {
            return (TicketSummary) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[]{context, ticketNumber}).toPatchJoinPoint());
        }
        // Matches on the TICKETNO column rather than the hashed _id, then returns the first
        // summary the DAO converts, or null when nothing matches.
        Cursor cursor = new TicketSummaryDao(context).query("TICKETNO=?", new String[]{ticketNumber});
        new TicketSummaryDao(context);
        List ticketSummaries = new ArrayList();
        TicketSummaryDao ticketSummaryDao = new TicketSummaryDao(context);
        if (cursor.moveToFirst()) {
            ticketSummaries = ticketSummaryDao.asList(cursor);
        }
        if (ticketSummaries.size() > 0) {
            cursor.close();
            return (TicketSummary) ticketSummaries.get(0);
        }
        cursor.close();
        return null;
    }

    // Returns the booked or confirmed tickets whose journey is still ahead.
    public static List<TicketSummary> getUpcomingTickets(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "a", Context.class);
        if (patch != null) {
            return (List) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[]{context}).toPatchJoinPoint());
        }
        List tickets = new ArrayList();
        // Current time in epoch milliseconds. A journey at exactly this instant counts as upcoming
        // (>=), while b(Context) uses <, so each booked or confirmed ticket lands in exactly one
        // of the two lists.
        long milliseconds = new Date().getTime();
        String[] selectionArgs = new String[]{"" + milliseconds, "Booked", "CONFIRMED"};
        // The ORDER BY clause rides inside the selection string and puts the nearest journey
        // first. Because confirmed tickets are stored 12 hours later, a confirmed journey at 10:00
        // still appears here at 15:00.
        Cursor cursor = new TicketSummaryDao(context).query("JOURNEYDATE >= ? and (TICKETSTATUS = ? OR TICKETSTATUS = ?) ORDER BY JOURNEYDATE ASC", selectionArgs);
        TicketSummaryDao ticketSummaryDao = new TicketSummaryDao(context);
        // An empty cursor leaves the empty list in place, so callers get an empty list rather than
        // null.
        if (cursor.moveToFirst()) {
            tickets = ticketSummaryDao.asList(cursor);
        }
        cursor.close();
        return tickets;
    }

    // Returns the booked or confirmed tickets whose journey date has passed.
    public static List<TicketSummary> b(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "b", Context.class);
        if (patch != null) {
            return (List) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[]{context}).toPatchJoinPoint());
        }
        List tickets = new ArrayList();
        long milliseconds = new Date().getTime();
        String[] selectionArgs = new String[]{"" + milliseconds, "Booked", "CONFIRMED"};
        // Sorted descending, so the most recent past journey comes first.
        Cursor cursor = new TicketSummaryDao(context).query("JOURNEYDATE < ? and (TICKETSTATUS = ? OR TICKETSTATUS = ?) ORDER BY JOURNEYDATE DESC", selectionArgs);
        TicketSummaryDao ticketSummaryDao = new TicketSummaryDao(context);
        if (cursor.moveToFirst()) {
            tickets = ticketSummaryDao.asList(cursor);
        }
        cursor.close();
        return tickets;
    }

    // Returns the cancelled tickets, newest journey first.
    public static List<TicketSummary> c(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "c", Context.class);
        if (patch != null) {
            return (List) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[]{context}).toPatchJoinPoint());
        }
        // "Cancelled" is the value a(String, Context) writes, so tickets cancelled through it show
        // up here whatever their journey date.
        Cursor cursor = new TicketSummaryDao(context).query("TICKETSTATUS = ? ORDER BY JOURNEYDATE DESC", new String[]{"Cancelled"});
        List tickets = new ArrayList();
        TicketSummaryDao ticketSummaryDao = new TicketSummaryDao(context);
        if (cursor.moveToFirst()) {
            tickets = ticketSummaryDao.asList(cursor);
        }
        cursor.close();
        return tickets;
    }

    // Marks the ticket with the given number as cancelled.
    public static void a(String ticketId, Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "a", String.class, Context.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[]{ticketId, context}).toPatchJoinPoint());
        } else {
            try {
                TicketSummaryDao summaryDao = new TicketSummaryDao(context);
                ContentValues cv = new ContentValues();
                // Only the status column is set; the row's other fields stay as stored.
                cv.put("TICKETSTATUS", "Cancelled");
                // Opens a writable handle through the DAO's helper with the application context,
                // not the context argument.
                SQLiteDatabase db = summaryDao.getDbHelper(App.getContext()).getWritableDatabase();
                String table = summaryDao.getTableHelper().getTableName();
                StringBuilder whereBuilder = new StringBuilder();
                whereBuilder.append(" _id=");
                // Targets the row whose _id is the ticket number's hashCode, the id the save
                // methods assign.
                whereBuilder.append(ticketId.hashCode());
                // db is declared as SQLiteDatabase, so a non-null handle goes through New Relic's
                // SQLiteInstrumentation.update.
                int rowsUpdated = !(db instanceof SQLiteDatabase) ? db.update(table, cv, whereBuilder.toString(), null) : SQLiteInstrumentation.update(db, table, cv, whereBuilder.toString(), null);
                // When no row matched the hashed id, a second statement matches either _id or the
                // TICKETNO column, so rows stored under another id can still be cancelled by
                // ticket number.
                if (rowsUpdated <= 0) {
                    db = summaryDao.getDbHelper(App.getContext()).getWritableDatabase();
                    // Values are bound as arguments instead of being written into the statement.
                    StringBuilder sqlBuilder = new StringBuilder();
                    sqlBuilder.append("UPDATE ");
                    sqlBuilder.append(summaryDao.getTableHelper().getTableName());
                    // Status, hashed id and raw ticket number are bound as arguments, in that
                    // order.
                    sqlBuilder.append(" SET TICKETSTATUS=? WHERE _id=? or TICKETNO=?");
                    String sql = sqlBuilder.toString();
                    Object[] bindArgs = new Object[]{"Cancelled", ticketId.hashCode(), ticketId};
                    if (!(db instanceof SQLiteDatabase)) {
                        db.execSQL(sql, bindArgs);
                    } else {
                        SQLiteInstrumentation.execSQL(db, sql, bindArgs);
                    }
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    }

    // Deletes all stored ticket summaries.
    public static void d(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "d", Context.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[]{context}).toPatchJoinPoint());
            return;
        }
        // Removes every ticket summary row through the ticket summary DAO; notifications and alarm
        // trackers are separate DAOs.
        new TicketSummaryDao(context).deleteAll();
    }

    // Reads the booking history stored as JSON in the shared preferences.
    public static List<BookingInfoData> e(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "e", Context.class);
        if (patch != null) {
            return (List) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[]{context}).toPatchJoinPoint());
        }
        // The anonymous TypeToken subclass keeps the element type, so Gson builds BookingInfoData
        // objects rather than maps. The context argument is not used; the data comes from App's
        // shared preferences.
        return (List) new Gson().fromJson(App.getCommonSharedPrefs().getString("PrefBookingHistoryData", ""), new TypeToken<List<BookingInfoData>>() {
        }.getType());
    }

    // Returns the raw booking history JSON from the shared preferences.
    public static String f(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "f", Context.class);
        if (patch != null) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[]{context}).toPatchJoinPoint());
        }
        // Same key as e(Context), returned unparsed; an absent key yields the empty-string
        // default.
        return App.getCommonSharedPrefs().getString("PrefBookingHistoryData", "");
    }

    // Returns the alarm id following the last stored one.
    public static int getNextAlarmId() {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "d", null);
        if (patch != null) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[0]).toPatchJoinPoint()));
        }
        // The loop keeps the id of the last tracker in the order listAll returns. For example,
        // trackers with ids 3 then 5 give 6, and no trackers give 1.
        List<AlarmTracker> alarmList = new AlarmTrackerDao(App.getContext()).listAll();
        int topId = 0;
        for (AlarmTracker alarm : alarmList) {
            topId = alarm.getAlarmId();
        }
        return topId + 1;
    }

    // Stores an alarm tracker.
    public static void saveAlarmTracker(AlarmTracker alarmTracker) {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "a", AlarmTracker.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[]{alarmTracker}).toPatchJoinPoint());
            return;
        }
        new AlarmTrackerDao(App.getContext()).insert(alarmTracker);
    }

    // Returns the alarm trackers stored for the given TIN.
    public static List<AlarmTracker> getAlarmTrackers(String tinNumber) {
        Patch patch = EvdezoCrashReporter.getPatch(DbHelper.class, "a", String.class);
        if (patch != null) {
            return (List) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DbHelper.class).setArguments(new Object[]{tinNumber}).toPatchJoinPoint());
        }
        AlarmTrackerDao alarmTrackerDao = new AlarmTrackerDao(App.getContext());
        AlarmTracker alarmTracker = new AlarmTracker();
        alarmTracker.setTin(tinNumber);
        // Query by example: the template has only its TIN set here, so trackers are matched on
        // that value.
        return alarmTrackerDao.listByExample(alarmTracker);
    }
}
