/*
 * Reads, adds and clears stored recent-journey rows through RecentJourneyDao. Every call builds a
 * new DAO from the given Context, so no state is kept between calls. A read returns at most the
 * seven rows with the highest _id. An add skips any journey whose departure id, destination id and
 * formatted date match an existing row. A clear removes every row.
 */
package in.redbus.android.data.objects;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorralin.feature.locationpicker.repository.data.RecentJourney;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import in.redbus.android.data.objects.dao.RecentJourneyDao;
import in.redbus.android.data.objects.dao.RecentJourneyTable;
import in.redbus.android.util.L;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the recent-journey table. Each method first hands off to a registered Evdezo
 * patch if one exists.
 */
@EvdezoInclude
public class RecentJourneyDataUtil {

		/**
		 * Without a patch, this returns a list that is never null and is filled in _id descending
		 * order. Any exception stops the read, and the rows copied so far are returned, which may
		 * be none.
		 */
		public static ArrayList<RecentJourney> getRecentJourneyData(final Context context) {

			Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyDataUtil.class, "getRecentJourneyData", Context.class);
			if (patch != null) {
				return (ArrayList<RecentJourney>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
						.setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
						.setTarget(RecentJourneyDataUtil.class).setArguments(new Object[]{context}).toPatchJoinPoint());
			}

			ArrayList<RecentJourney> list = new ArrayList<RecentJourney>();
			Cursor cursor = null;

			try {

				final RecentJourneyDao dao = new RecentJourneyDao(context);

				final SQLiteDatabase db = dao.getDbHelper(context).getWritableDatabase();
				// Builds "select * from <table> order by _id desc limit 7 ", where the table name
				// comes from the DAO's table helper.
				String q = "select * from " + dao.getTableHelper().getTableName()
				+ " order by " + RecentJourneyTable.Columns._id.name()
				+ " desc limit 7 ";

			// The instanceof test is true for any non-null db, so the query goes through New
			// Relic's SQLiteInstrumentation.rawQuery.
			cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(q, null)
					: SQLiteInstrumentation.rawQuery(db, q, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						do {
							// Each row is mapped by RecentJourneyTable.newInstance, cast to
							// RecentJourney, and passed to RecentJourney's constructor before it
							// is added.
							final RecentJourney journey = new RecentJourney((RecentJourney) new RecentJourneyTable().newInstance(cursor));
							list.add(journey);
						} while (cursor.moveToNext());
					}
			
					cursor.close();
				}

			} catch (final Exception e) {
				// A missing table, or any other failure, is logged only at debug level and
				// swallowed.
				L.d("Recent Journey table was not found.");
			} finally {
				// The finally block closes the cursor when the loop throws partway through. On the
				// normal path it has already been closed above.
				if (cursor != null) {
					cursor.close();
				}
			}

			return list;
		}

		/**
		 * Without a patch, this inserts journey only if no stored row duplicates it. A null
		 * journey, or a stored row with a null id, throws inside the try and is only logged.
		 */
		public static void updateJourneyData(final RecentJourney  journey, final Context context) {

			Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyDataUtil.class, "updateJourneyData",
					RecentJourney.class, Context.class);
			if (patch != null) {
				patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
						.setMethod(patch.getMethodForPatch()).setTarget(RecentJourneyDataUtil.class)
						.setArguments(new Object[]{journey, context}).toPatchJoinPoint());
				return;
			}

			try {

				final RecentJourneyDao dao = new RecentJourneyDao(context);

				// listAll loads every stored row, not only the seven that reads return, so
				// duplicates are checked against the whole table.
				List<RecentJourney> list = dao.listAll();

				boolean doSave = true;

				for (RecentJourney carry  : list) {								
					// Ids are compared ignoring case, and dates are compared after
					// Utils.getFormattedDateFromMillis. Two journeys whose millis differ but
					// format to the same string therefore count as duplicates.
					if(carry.getDepartureId().equalsIgnoreCase(journey.getDepartureId())
								&& carry.getDestinationId().equalsIgnoreCase(journey.getDestinationId())
								&& Utils.getFormattedDateFromMillis(carry.getDate()).equalsIgnoreCase(Utils.getFormattedDateFromMillis(journey.getDate()))) {
							doSave = false;
							// The first match is enough to skip the insert, so the scan stops
							// there.
							break;
						}
				}

				if (doSave) {
					dao.insert(journey);

				}

				
			} catch (final Exception e) {
				// Failures are logged at warn level and swallowed, so the caller cannot tell
				// whether the journey was saved.
				L.w("Error happened while saving recent search "+e);
			}
		
		}

		public static void clearRecentJourneyData(final Context context) {
			Patch patch = EvdezoCrashReporter.getPatch(RecentJourneyDataUtil.class, "clearRecentJourneyData", Context.class);
			if (patch != null) {
				patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
						.setMethod(patch.getMethodForPatch()).setTarget(RecentJourneyDataUtil.class)
						.setArguments(new Object[]{context}).toPatchJoinPoint());
				return;
			}
			// Unlike the other two methods, this path has no try/catch, so any exception from the
			// DAO reaches the caller.
			final RecentJourneyDao dao = new RecentJourneyDao(context);
			dao.deleteAll();
		}
}
