/*
 * Turns one scheduled alarm intent into one posted notification. onHandleIntent reads the "alarm
 * class type" extra, picks a title, a message and a numeric sid for it, and copies some extras
 * (boarding time, hotel journey data, immigration tip URL) into fields. showNotification then
 * packs the title, message, sid and those fields into an intent for
 * RBNotificationBuilder.getBuilder and posts the result. showNotification relies on onHandleIntent
 * having set notificationManager and the relevant fields first.
 */
package in.redbus.android.notification.localNotification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import androidx.core.app.NotificationCompat;

import com.crashlytics.android.Crashlytics;

import in.redbus.android.R;
import in.redbus.android.crowdSourcing.QuestionsModel;
import in.redbus.android.data.objects.TicketSummary;
import in.redbus.android.data.objects.crowdSourcing.Questions;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.notification.RBNotificationBuilder;
import in.redbus.android.persistance.DbHelper;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.Calendar;
import java.util.Locale;

@EvdezoInclude
public class AlarmNotifyService extends IntentService {
    /**
     * Every notify call uses this id, so each new alarm notification replaces the previous one
     * from this service instead of stacking.
     */
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager notificationManager;
    /**
     * These fields carry values from onHandleIntent to showNotification. A field that the current
     * alarm type does not set keeps whatever an earlier intent left in it.
     */
    private String alarmClassType;
    private String immigrationTipUrl;
    private String boardingTime;
    //Property for Hotels launching
    private boolean launchHotelSearchByDoj;
    /**
     * This object is put unchanged into the notification intent when sid is 23.
     */
    private JourneyFeatureData busJourneyData;


    public AlarmNotifyService() {
        super("Notify Service");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        Patch patch = EvdezoCrashReporter.getPatch(AlarmNotifyService.class, "onHandleIntent", Intent.class);
        if (patch != null) {
            Object[] args = new Object[1];
            args[0] = intent;
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
            return;
        }
        try {
            // Without this extra no notification is built, and the service asks to stop.
            if (intent.getStringExtra("alarm class type") != null) {
                String message;
                String title;
                // The manager is fetched only on this branch, which is the only path that reaches
                // showNotification.
                notificationManager = (NotificationManager) AlarmNotifyService.this.getSystemService(NOTIFICATION_SERVICE);
                String ticketId = intent.getStringExtra("ticket_id");
                boardingTime = intent.getStringExtra("boarding time");
                alarmClassType = intent.getStringExtra("alarm class type");
                // Switching on a null String throws NullPointerException, which is why the extra
                // is checked first. A type that matches no case posts nothing.
                switch (alarmClassType) {
                    case "alarm mmr edu":
                        title = getString(R.string.mmr_edu_title);
                        message = getString(R.string.mmr_edu_message);
                        // sid 22 makes showNotification attach both ticket_id and the boarding
                        // time.
                        showNotification(title, message, 22, ticketId);
                        break;
                    case "alarm mmr rest stop":
                        title = getString(R.string.rest_stop_title);
                        message = getString(R.string.rest_stop_message);
                        showNotification(title, message, 22, ticketId);
                        break;
                    case "alarm mmr boarding point":
                        QuestionsModel model = new QuestionsModel();
                        Questions question = model.getBpLatLOngQuestionIfExists();
                        // The crowd-sourcing prompt (sid 24) needs the feature flag, a stored
                        // question and a signed-in user. If any of these is missing, the break
                        // inside the if is skipped and the generic boarding message is shown
                        // instead.
                        if (MemCache.getFeatureConfig().isCrowdSourcingEnabled() && (question != null) && AuthUtils.isUserSignedIn()) {
                            title = getString(R.string.crowd_sourcing_push_title);
                            message = question.q_notif;
                            showNotification(title, message, 24, ticketId);
                            break;
                        }
                        title = getString(R.string.boarding_exp_title);
                        message = getString(R.string.boarding_exp_message);
                        showNotification(title, message, 22, ticketId);
                        break;
                    case "alarm mmr bus travel":
                        title = getString(R.string.trip_exp_title);
                        message = getString(R.string.trip_exp_message);
                        showNotification(title, message, 22, ticketId);
                        break;
                    case "alarm feedback":
                        title = getString(R.string.feedback_trip);
                        message = getString(R.string.feedback_msg);
                        showNotification(title, message, 22, ticketId);
                        break;
                    case "alarm hotel":
                        // sid 4 has no case in showNotification's switch, so the ticket id is not
                        // attached for this type.
                        showNotification("HOTEL TITLE", "hotel message", 4, ticketId);
                        break;
                    case "hotel_book":
                        // Any exception while reading the hotel extras is printed and swallowed
                        // here, and a missing journey object also posts nothing.
                        try {
                            launchHotelSearchByDoj = intent.getBooleanExtra("launch_hotel_search_by_doj", false);
                            busJourneyData = intent.getParcelableExtra("bus_journey_data");
                            if (busJourneyData != null) {
                                title = getString(R.string.book_hotels) + " "
                                        + busJourneyData.getDestination();

                                message = getString(R.string.book_hotels_complete) + " "
                                        + busJourneyData.getDestination() + ". "
                                        + getString(R.string.get_offer_upto);

                                // No ticket id is passed because sid 23 attaches the hotel fields
                                // instead.
                                showNotification(title, message, 23, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "alarm journey reminder":
                        // The ticket is loaded from the local database by id. If the ticket or its
                        // boarding time is missing, no reminder is posted.
                        TicketSummary ticketSummary = DbHelper.getTicketSummary(this, ticketId);
                        if (ticketSummary != null && ticketSummary.getBpTime() != null) {
                            Calendar journeyCalendar = Calendar.getInstance();
                            journeyCalendar.setTimeInMillis(Utils.getDate(ticketSummary.getBpTime()));
                            // The value from Utils.getDate is used as epoch milliseconds. For a
                            // trip to Pune on 5 March, the title is the trip_to string, "Pune",
                            // the on string and "5 Mar", with the month name in the device's
                            // default locale.
                            title = getString(R.string.trip_to) + " " + ticketSummary.getDestination() + " "
                                    + getString(R.string.on) + " " + journeyCalendar.get(Calendar.DAY_OF_MONTH) + " "
                                    + journeyCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
                            // Calendar.HOUR is 12-hour (0–11), so hour 0 is shown as 12, and
                            // minutes are zero-padded. AM_PM == 1 is Calendar.PM.
                            message = getString(R.string.boarding_point_subtext) + " "
                                    + ticketSummary.getSource() + " " + getString(R.string.at) + " "
                                    + (journeyCalendar.get(Calendar.HOUR) == 0 ? 12 : journeyCalendar.get(Calendar.HOUR)) + ":"
                                    + String.format(Locale.US, "%02d", journeyCalendar.get(Calendar.MINUTE)) + " "
                                    + ((journeyCalendar.get(Calendar.AM_PM) == 1) ? "pm" : "am");

                            showNotification(title, message, 6, ticketId);
                        }
                        break;
                    case "alarm cross country":
                        immigrationTipUrl = intent.getStringExtra("immigration_tip_url");
                        title = getString(R.string.cross_country_title, intent.getStringExtra("DESTINATION_CITY"));
                        message = getString(R.string.cross_country_message);
                        // sid 11 attaches the immigrationTipUrl set just above, so no ticket id is
                        // needed.
                        showNotification(title, message, 11, null);
                        break;
                }
            } else {
                stopSelf();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    /**
     * Builds the extras intent that RBNotificationBuilder.getBuilder turns into a notification
     * builder, then posts the result with notificationManager, which onHandleIntent must already
     * have set.
     */
    private void showNotification(String title, String message, int sid, String ticketId) {
        Patch patch4 = EvdezoCrashReporter.getPatch(AlarmNotifyService.class, "a", String.class, String.class, int.class, String.class);
        if (patch4 != null) {
            Object[] args4 = new Object[4];
            args4[0] = title;
            args4[1] = message;
            // The int is boxed so that it fits the Object[] handed to the patch.
            args4[2] = new Integer(sid);
            args4[3] = ticketId;
            patch4.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch4.getClassForPatch()).setMethod(patch4.getMethodForPatch()).setTarget(this).setArguments(args4).toPatchJoinPoint());
            return;
        }
        Intent notificationintent = new Intent();
        notificationintent.putExtra("title", title);
        notificationintent.putExtra("message", message);
        // sid is stored as text, so 22 is stored as "22" and must be read back as a String extra.
        notificationintent.putExtra("sid", String.valueOf(sid));

        // The extra fields depend on sid: 22 adds ticket_id and the boarding time, 24 adds only
        // ticket_id, 6 puts the ticket id under "tin", 23 adds the hotel fields and 11 adds the
        // immigration URL. Any other sid, such as 4, adds nothing.
        switch (sid) {
            case 22:
                notificationintent.putExtra("ticket_id", ticketId);
                notificationintent.putExtra("boarding time", boardingTime);
                break;
            case 24:
                notificationintent.putExtra("ticket_id", ticketId);
                break;
            case 6:
                notificationintent.putExtra("tin", ticketId);
                break;
            case 23:
                notificationintent.putExtra("launch_hotel_search_by_doj", launchHotelSearchByDoj);
                notificationintent.putExtra("bus_journey_data", busJourneyData);
                break;
            case 11:
                notificationintent.putExtra("immigration_tip_url", immigrationTipUrl);
                break;
        }

        NotificationCompat.Builder notfBuilder = RBNotificationBuilder.getBuilder(notificationintent);

        notificationManager.notify(NOTIFICATION_ID, notfBuilder.build());
    }


}
