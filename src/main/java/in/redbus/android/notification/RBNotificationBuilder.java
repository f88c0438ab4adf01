/*
 * Turns a push intent's extras into a configured NotificationCompat.Builder. getBuilder picks and
 * registers a channel from the feature_id extra, stores the extras in the static currentExtras and
 * then calls configureBuilder. configureBuilder drops pushes that isInvalidPush rejects, then
 * chooses one of three looks: the standard title, text, icon and style, a custom star-rating view
 * with one pending intent per star, or a feedback reminder with three action buttons. The shared
 * sound, tap-target and auto-cancel steps follow. currentExtras must be set before
 * configureBuilder runs, because the style and sound steps read it rather than the intent.
 */
package in.redbus.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.communicator.VehicleTrackingCommunicator;
import in.redbus.android.data.objects.PendingActions;
import in.redbus.android.deeplink.DeepLinkHelper;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;
import in.redbus.android.util.splitInstallManager.SplitManagerUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;

/**
 * Holds only static members and is never instantiated in the code shown; all per-call state passes
 * through the intent, the builder and currentExtras.
 */
public class RBNotificationBuilder {

    /**
     * Channel two is used only when feature_id is "4"; every other push goes to channel one.
     */
    public static final String NOTIFICATION_CHANNEL_ONE_ID = "in.redbus.android.one";
    public static final String NOTIFICATION_CHANNEL_TWO_ID = "in.redbus.android.two";
    public static final String NOTIFICATION_CHANNEL_ONE_NAME = "Transactional";
    public static final String NOTIFICATION_CHANNEL_TWO_NAME = "Chat";
    /**
     * Written by getBuilder on every call and read by configureBuilder and getNotificationStyle,
     * so a direct call to configureBuilder sees the extras of whichever getBuilder call ran last.
     */
    public static Bundle currentExtras;
    public static final int NOTIFICATION_ID_FOR_LOCATION_FOREGROUND_SERVICE = 4;

    /**
     * Sets the small icon before the validity check, so an invalid push still returns a builder
     * with an icon. The pending actions it fetches drive both the rating-layout decision and the
     * tap and button setup at the end.
     */
    public static void configureBuilder(Intent intent, NotificationCompat.Builder builder) {
        L.d("createBuilder = " + intent.getExtras());
        builder.setSmallIcon(R.drawable.notifications_logo_min);
        // An invalid push returns here with nothing but the small icon: no text, no content intent
        // and no auto-cancel setting.
        if (isInvalidPush(intent)) return;
        PendingActions[] actions = DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getNotificationPendingActions(intent);

        // Only a push with exactly one action whose action_id is 40 is flagged for the rating
        // layout; two or more actions never are.
        boolean isTypeZeroogenicNotif = false;
        if (actions.length == 1) {
            int action_id = actions[0].getActionItem().getAction_id();
            if (action_id == 40) {
                isTypeZeroogenicNotif = true;
            }
        }

        boolean isVehicleTrackingFeedbackNotif = intent.hasExtra("vehicleTrackingFeedback");
        // The standard layout is used unless the vehicleTrackingFeedback extra is present, or the
        // push is flagged and isNewTripFeedbackEnabled is on. For example, an action_id 40 push
        // with the flag off still gets the standard layout, but the flag variable stays true, so
        // auto-cancel is left false further down.
        if (!isVehicleTrackingFeedbackNotif && (!isTypeZeroogenicNotif || !MemCache.getFeatureConfig().isNewTripFeedbackEnabled())) {
            L.d("type 0");
            // Both branches take the style from currentExtras rather than from intent.getExtras(),
            // which only match because getBuilder assigned one to the other.
            if (intent.getExtras() != null && intent.getExtras().containsKey("feature_id") && intent.getStringExtra("feature_id").equals("4"))//For chat messages
            {
                builder.setContentTitle(getNotificationTitle(intent.getExtras()))
                        .setContentText(getNotificationMessage(intent.getExtras()))
                        .setSmallIcon(R.drawable.notifications_logo_min)
                        .setLargeIcon(getNotificationIcon(intent.getExtras()))
                        .setStyle(getNotificationStyle(currentExtras));
            } else {
                builder.setContentTitle(getNotificationTitle(intent.getExtras()))
                        .setContentText(getNotificationMessage(intent.getExtras()))
                        .setSmallIcon(R.drawable.notifications_logo_min)
                        .setLargeIcon(getNotificationIcon(intent.getExtras()))
                        .setStyle(getNotificationStyle(currentExtras));
            }
        } else if (isTypeZeroogenicNotif) {
            // Reached when the push is flagged and either the feature flag is on or the
            // vehicleTrackingFeedback extra is present, since that extra alone would otherwise
            // select the tracking branch.
            L.d("type 1");
            L.d("type 1-0");
            int rating;
            // The collapsed and expanded layouts are filled with the same texts and click targets,
            // so any new view id must be set on both.
            RemoteViews shortNotificationLayout = new RemoteViews(App.getContext().getPackageName(), R.layout.rating_short_notification);
            RemoteViews bigNotificationLayout = new RemoteViews(App.getContext().getPackageName(), R.layout.rating_detail_notification);

            builder.setSmallIcon(R.drawable.notifications_logo_min)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(shortNotificationLayout)
                    .setCustomBigContentView(bigNotificationLayout);
            String operator_name = intent.getStringExtra("ServiceProviderName");
            String source = intent.getStringExtra("Source");
            String destination = intent.getStringExtra("Destination");
            String passengerName = intent.getStringExtra("UserName");
            String ugc_country_language = intent.getStringExtra("UgcCountryLanguage");
            int notification_type;
            // A missing or non-numeric NotificationType falls back to 0, which selects the
            // operator-based message below.
            try {
                notification_type = Integer.parseInt(intent.getStringExtra("NotificationType"));
            } catch (Exception e) {
                notification_type = 0;
            }
            // Empty-string defaults keep the format arguments and the contains and indexOf calls
            // from receiving null; the language defaults to "en" when it is missing or empty.
            if (passengerName == null) passengerName = "";
            if (operator_name == null) operator_name = "";
            if (destination == null) destination = "";
            if (ugc_country_language == null || ugc_country_language.isEmpty())
                ugc_country_language = "en";
            SpannableString ss = null;
            String msg;
            // Every type except 1 uses the operator message from resources localized to the UGC
            // language; type 1 uses the passenger and destination message from the app's own
            // resources.
            if (notification_type != 1) {

                Resources resources = Utils.getLocalizedResource(App.getContext(), ugc_country_language);
                msg = resources.getString(R.string.how_was_your_trip_with_operator_notif, operator_name);
                ss = new SpannableString(msg);
                // Colours the first occurrence of the operator name red. For example, if the name
                // starts at index 21 and is 11 characters long, the span covers 21 to 32. An empty
                // name still matches at index 0 and gives a span of length zero.
                if (msg.contains(operator_name)) {
                    ForegroundColorSpan foreground = new ForegroundColorSpan(Color.RED);
                    ss.setSpan(foreground, msg.indexOf(operator_name), msg.indexOf(operator_name) + operator_name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {

                msg = App.getContext().getResources().getString(R.string.how_was_your_experience, passengerName, destination);
                ss = new SpannableString(msg);

                if (msg.contains(destination)) {
                    ForegroundColorSpan foreground = new ForegroundColorSpan(Color.RED);
                    ss.setSpan(foreground, msg.indexOf(destination), msg.indexOf(destination) + destination.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            }

            // Reformats the Doj extra from the SDF_YYYY_MM_DD_HH_MM_SS pattern into weekday, day,
            // month and 12-hour time, with the locale taken from the same language code as the
            // message.
            String new_date = DateUtils.formatDate(intent.getStringExtra("Doj"), DateUtils.SDF_YYYY_MM_DD_HH_MM_SS, new SimpleDateFormat("EEE, dd MMM, hh:mm a", Utils.getLocaleFromLanguageCode(ugc_country_language)));

            bigNotificationLayout.setTextViewText(R.id.journey_exp, ss);
            shortNotificationLayout.setTextViewText(R.id.text_source, source);
            shortNotificationLayout.setTextViewText(R.id.text_destination, destination);
            shortNotificationLayout.setTextViewText(R.id.journey_date, new_date);

            bigNotificationLayout.setTextViewText(R.id.text_source, source);
            bigNotificationLayout.setTextViewText(R.id.text_destination, destination);
            bigNotificationLayout.setTextViewText(R.id.journey_date, new_date);

            // A STARS_RATED value of 0, whether given or defaulted, means no rating has been
            // chosen yet, so the else branch below attaches a click per star.
            rating = intent.getIntExtra("STARS_RATED", 0);

            // RATING_COUNT is written onto the intent before each pending-intent request, so every
            // click target is built from the intent as it stands at that moment.
            intent.putExtra("RATING_COUNT", rating);
            shortNotificationLayout.setOnClickPendingIntent(R.id.root_layout, DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getMultipleNotificationPendingActions(intent, R.id.root_layout)[0].getPendingIntent());
            intent.putExtra("RATING_COUNT", rating);
            shortNotificationLayout.setOnClickPendingIntent(R.id.left_view, DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getMultipleNotificationPendingActions(intent, R.id.left_view)[0].getPendingIntent());
            intent.putExtra("RATING_COUNT", rating);
            bigNotificationLayout.setOnClickPendingIntent(R.id.root_layout, DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getMultipleNotificationPendingActions(intent, R.id.root_layout)[0].getPendingIntent());
            intent.putExtra("RATING_COUNT", rating);
            bigNotificationLayout.setOnClickPendingIntent(R.id.left_view, DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getMultipleNotificationPendingActions(intent, R.id.left_view)[0].getPendingIntent());
            // The cases have no break, so each case falls through to the lower ones. A rating of 3
            // fills the third, second and first stars, and stars four and five keep their layout
            // default.
            if (rating > 0 && rating < 6) {//a rating is already given: fill that many stars and keep the notification
                switch (rating) {
                    case 5:
                        shortNotificationLayout.setImageViewResource(R.id.fifth_star, R.drawable.ic_rating_star_filled_max);
                        bigNotificationLayout.setImageViewResource(R.id.fifth_star, R.drawable.ic_rating_star_filled_max);
                    case 4:
                        shortNotificationLayout.setImageViewResource(R.id.fourth_star, R.drawable.ic_rating_star_filled_max);
                        bigNotificationLayout.setImageViewResource(R.id.fourth_star, R.drawable.ic_rating_star_filled_max);
                    case 3:
                        shortNotificationLayout.setImageViewResource(R.id.third_star, R.drawable.ic_rating_star_filled_max);
                        bigNotificationLayout.setImageViewResource(R.id.third_star, R.drawable.ic_rating_star_filled_max);
                    case 2:
                        shortNotificationLayout.setImageViewResource(R.id.second_star, R.drawable.ic_rating_star_filled_max);
                        bigNotificationLayout.setImageViewResource(R.id.second_star, R.drawable.ic_rating_star_filled_max);
                    case 1:
                        shortNotificationLayout.setImageViewResource(R.id.first_star, R.drawable.ic_rating_star_filled_max);
                        bigNotificationLayout.setImageViewResource(R.id.first_star, R.drawable.ic_rating_star_filled_max);
                }
                // A rated notification stays ongoing and does not alert again when it is rebuilt.
                builder.setOngoing(true);
                builder.setOnlyAlertOnce(true);
            } else {
                // Each star's pending intent is requested with RATING_COUNT equal to its position,
                // 1 to 5, and with its own view id, separately for the collapsed and expanded
                // layouts.
                intent.putExtra("RATING_COUNT", 1);
                shortNotificationLayout.setOnClickPendingIntent(R.id.first_star, DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getMultipleNotificationPendingActions(intent, R.id.first_star)[0].getPendingIntent());
                intent.putExtra("RATING_COUNT", 2);
                shortNotificationLayout.setOnClickPendingIntent(R.id.second_star, DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getMultipleNotificationPendingActions(intent, R.id.second_star)[0].getPendingIntent());
                intent.putExtra("RATING_COUNT", 3);
                shortNotificationLayout.setOnClickPendingIntent(R.id.third_star, DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getMultipleNotificationPendingActions(intent, R.id.third_star)[0].getPendingIntent());
                intent.putExtra("RATING_COUNT", 4);
                shortNotificationLayout.setOnClickPendingIntent(R.id.fourth_star, DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getMultipleNotificationPendingActions(intent, R.id.fourth_star)[0].getPendingIntent());
                intent.putExtra("RATING_COUNT", 5);
                shortNotificationLayout.setOnClickPendingIntent(R.id.fifth_star, DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getMultipleNotificationPendingActions(intent, R.id.fifth_star)[0].getPendingIntent());
                intent.putExtra("RATING_COUNT", 1);
                bigNotificationLayout.setOnClickPendingIntent(R.id.first_star, DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getMultipleNotificationPendingActions(intent, R.id.first_star)[0].getPendingIntent());
                intent.putExtra("RATING_COUNT", 2);
                bigNotificationLayout.setOnClickPendingIntent(R.id.second_star, DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getMultipleNotificationPendingActions(intent, R.id.second_star)[0].getPendingIntent());
                intent.putExtra("RATING_COUNT", 3);
                bigNotificationLayout.setOnClickPendingIntent(R.id.third_star, DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getMultipleNotificationPendingActions(intent, R.id.third_star)[0].getPendingIntent());
                intent.putExtra("RATING_COUNT", 4);
                bigNotificationLayout.setOnClickPendingIntent(R.id.fourth_star, DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getMultipleNotificationPendingActions(intent, R.id.fourth_star)[0].getPendingIntent());
                intent.putExtra("RATING_COUNT", 5);
                bigNotificationLayout.setOnClickPendingIntent(R.id.fifth_star, DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getMultipleNotificationPendingActions(intent, R.id.fifth_star)[0].getPendingIntent());
                // Restores the original rating on the intent, so later readers of RATING_COUNT see
                // the pushed value rather than the 5 left by the last star.
                intent.putExtra("RATING_COUNT", rating);
            }
        } else if (SplitManagerUtils.isModuleAvailable("vehicleTracking", App.getContext())) {
            L.d("type 3");

            PendingIntent contentIntentOfNotif = VehicleTrackingCommunicator.getContentIntent(intent, App.getContext());
            String versionName = App.getVersionName();
            Gson gson = new Gson();
            // The three buttons start the worker with scores 5, 3 and 1 for good, okay and bad,
            // and share one Gson instance and the app version name.
            PendingIntent goodIntent = VehicleTrackingCommunicator.getWorkerStarterServicePendingIntent(App.getContext(), intent, 5, versionName, gson);
            PendingIntent okayIntent = VehicleTrackingCommunicator.getWorkerStarterServicePendingIntent(App.getContext(), intent, 3, versionName, gson);
            PendingIntent badIntent = VehicleTrackingCommunicator.getWorkerStarterServicePendingIntent(App.getContext(), intent, 1, versionName, gson);

            String titleOfNotificaiton = intent.getStringExtra("title");
            String contentTextOfNotif = intent.getStringExtra("message");
            String good = App.getContext().getString(R.string.good_caps);
            String okay = App.getContext().getString(R.string.okay_caps);
            String bad = App.getContext().getString(R.string.bad_caps);

            builder
                    .setSmallIcon(R.drawable.ic_logo_redbus_notification)
                    .setContentTitle(titleOfNotificaiton)
                    .setContentText(contentTextOfNotif)
                    .setContentIntent(contentIntentOfNotif)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setCategory(Notification.CATEGORY_REMINDER)
                    .addAction(R.drawable.ic_emoji_good_filled, good, goodIntent)
                    .addAction(R.drawable.ic_emoji_okay_filled, okay, okayIntent)
                    .addAction(R.drawable.ic_emoji_bad_filled, bad, badIntent)
                    .setAutoCancel(true);
            // Returning here skips the sound, action and auto-cancel steps, so auto-cancel stays
            // true as set just above.
            return;
        }
        // A tone is set unless is_tone_req is present and false. This reads currentExtras, so it
        // depends on getBuilder having stored this intent's extras.
        if (!currentExtras.containsKey("is_tone_req") || currentExtras.getBoolean("is_tone_req")) {
            Uri notification_sound_uri = null;
            String sound_path;
            try {
                if ((sound_path = currentExtras.getString("sound")) != null) {
                    // getIdentifier returns 0 when no raw resource has that name, so an unknown
                    // name such as "chime" leaves the URI null, and the system default
                    // notification sound is used instead.
                    int fileid = App.getContext().getResources().getIdentifier(sound_path, "raw", App.getContext().getPackageName());
                    if (fileid > 0)
                        notification_sound_uri = Uri.parse("android.resource://" + App.getContext().getPackageName() + "/" + fileid);
                }
            } catch (Exception e) {
                L.e(e);
            }
            if (notification_sound_uri == null)
                notification_sound_uri = Settings.System.DEFAULT_NOTIFICATION_URI;
            // Lights and vibration come from the defaults, while the sound is always set
            // explicitly to either the resolved raw URI or the default URI.
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_VIBRATE)
                    .setSound(notification_sound_uri);
        }
        boolean autoCancel = false;
        // With one action, its intent becomes the tap target, and a button is added only when a
        // feature_id extra exists.
        if (actions.length == 1) {
            builder.setContentIntent(actions[0].getPendingIntent());
            if (intent.hasExtra("feature_id")) {
                builder.addAction(R.drawable.ic_book_tickets_min, actions[0].getActionItem().getAction_text(), actions[0].getPendingIntent());
            }
        } else if (actions.length > 1) {
            // With several actions, the last one is the tap target and every action also becomes a
            // button. An icon_id of 20 or more picks the hotels drawable, so icon_id 20 gets
            // hotels_min and 19 gets ic_book_tickets_min.
            builder.setContentIntent(actions[actions.length - 1].getPendingIntent());
            for (PendingActions action : actions) {
                if (action.getActionItem().getIcon_id() >= 20) {
                    builder.addAction(R.drawable.hotels_min, action.getActionItem().getAction_text(), action.getPendingIntent());
                } else {
                    builder.addAction(R.drawable.ic_book_tickets_min, action.getActionItem().getAction_text(), action.getPendingIntent());
                }
            }
        }

        // Auto-cancel is turned on only for unflagged pushes with no p_flag or a p_flag of 0 or
        // less. A non-numeric p_flag makes parseInt throw, and getBuilder's catch then returns the
        // builder without the last two settings.
        if (!isTypeZeroogenicNotif) {
            if (!intent.hasExtra("p_flag") || Integer.parseInt(intent.getStringExtra("p_flag")) <= 0) {
                autoCancel = true;
            }
        }

        builder.setAutoCancel(autoCancel);
        // Replaces the small icon set earlier for the standard and rating looks with the final
        // notification logo.
        builder.setSmallIcon(R.drawable.ic_logo_redbus_notification);
    }

    /**
     * Registers the chosen channel on every call. Creating a channel whose id already exists does
     * not reset settings the user has changed, so repeated calls are harmless.
     */
    public static NotificationCompat.Builder getBuilder(Intent intent) {
        L.d("getBuilder = " + intent.getExtras());
        String channelId;
        if (intent.getExtras() != null && intent.getExtras().containsKey("feature_id") && intent.getStringExtra("feature_id").equals("4")) {
            channelId = NOTIFICATION_CHANNEL_TWO_ID;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_TWO_ID, NOTIFICATION_CHANNEL_TWO_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            ((NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        } else {
            channelId = NOTIFICATION_CHANNEL_ONE_ID;
            NotificationChannel one = new NotificationChannel(NOTIFICATION_CHANNEL_ONE_ID, NOTIFICATION_CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            one.setSound(null, null);
            ((NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(one);
        }
        // Must come before configureBuilder, which reads these extras through the static field for
        // the style and the sound.
        currentExtras = intent.getExtras();
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getContext(), channelId);
        // Any exception from configureBuilder is caught, and the builder is returned with whatever
        // settings were applied before the failure.
        try {
            configureBuilder(intent, builder);
        } catch (Exception e) {
            L.e(e);
        }
        return builder;
    }

    /**
     * The URL fetch blocks the calling thread until the content is read. A malformed URL raises an
     * IOException subclass and so also ends in the default logo, and the try-with-resources closes
     * the stream on both paths.
     */
    public static Bitmap getNotificationIcon(Bundle extras) {
        String icon_url = extras.getString("icon");
        // The bundled logo is returned when the icon URL is missing or blank, when fetching it
        // throws an IOException, or when the content does not decode as an image.
        Bitmap icon = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.ic_logo_redbus_square);
        if (icon_url != null && icon_url.trim().length() > 0) {
            try (InputStream is = (InputStream) FirebasePerfUrlConnection.getContent(new URL(icon_url))) {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                if (bitmap != null)
                    return bitmap;
            } catch (IOException e) {
                L.e(e);
            }
        }
        return icon;
    }

    /**
     * A missing title or one made only of whitespace, such as "   ", trims to length 0 and is
     * replaced with the fixed default title.
     */
    @NonNull
    public static String getNotificationTitle(Bundle extras) {
        String title = extras.getString("title");
        if (title == null || title.trim().length() == 0) {
            title = "redBus";
        }
        return title;
    }

    /**
     * Builds an android.resource URI from the package name and a fixed numeric resource id, and
     * returns the system default notification URI if building it throws.
     */
    public static Uri getRpoolNotificationSound() {
        Uri notification_sound_uri = null;
        int fileid;
        try {
            fileid = 2131886161;
            notification_sound_uri = Uri.parse("android.resource://" + App.getContext().getPackageName() + "/" + fileid);
        } catch (Exception e) {
            L.e(e);
        }
        if (notification_sound_uri == null)
            notification_sound_uri = Settings.System.DEFAULT_NOTIFICATION_URI;
        return notification_sound_uri;
    }

    /**
     * The message extra takes priority over lp_message, and the default text is used only when
     * both are absent. An empty-string message still wins over a non-empty lp_message because only
     * null is checked.
     */
    @NonNull
    public static String getNotificationMessage(Bundle extras) {
        String message = "Tap here to know more!";
        if (extras == null) {
            return message;
        }
        String messageBundle = extras.getString("message");
        String l_message = extras.getString("lp_message");
        if (messageBundle != null)
            message = messageBundle;
        else if (l_message != null)
            message = l_message;
        return message;
    }

    /*Restores earlier group chat messages into the messaging style */
    public static NotificationCompat.Style getNotificationStyle(Bundle extras) {
        L.d("getNotificationStyle = " + extras);
        NotificationCompat.Style style = null;
        try {
            String image_url = extras.getString("image");
            String messageBundle = extras.getString("message");
            String l_message = extras.getString("lp_message");
            String message = "Tap to know more!";

            if (messageBundle != null)
                message = messageBundle;
            else if (l_message != null)
                message = l_message;


            if (image_url != null && image_url.trim().length() > 0 && extras.getString("feature_id") == null) {

                Bitmap bitmap;
                try (InputStream is = (InputStream) FirebasePerfUrlConnection.getContent(new URL(image_url))) {
                    bitmap = BitmapFactory.decodeStream(is);
                }
                if (bitmap != null) {
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.bigPicture(bitmap);
                    bigPictureStyle.setSummaryText(message);
                    style = bigPictureStyle;
                }
            } else if (extras.containsKey("feature_id") && extras.getString("feature_id", "NA").equals("4")) {
                final String groupName = extras.getString("title");
                final String senderName = extras.getString("personName");
                Person sender = new Person.Builder().setName(senderName).build();

                // When no earlier conversation is restored, a new group conversation titled from
                // the title extra is started; in both cases the current message is appended with
                // the current time and the sender from personName.
                NotificationCompat.MessagingStyle restoredMessageChatStyle = NotificationUtilities.INSTANCE.restoreMessagingStyle(App.getContext(), 1);

                if (restoredMessageChatStyle == null) {
                    String conversationTitle = groupName;
                    NotificationCompat.MessagingStyle messageStyle = new NotificationCompat.MessagingStyle(sender).setGroupConversation(true).setConversationTitle(conversationTitle);
                    messageStyle.addMessage(new NotificationCompat.MessagingStyle.Message(message, System.currentTimeMillis(), sender));
                    style = messageStyle;
                } else {
                    restoredMessageChatStyle.addMessage(new NotificationCompat.MessagingStyle.Message(message, System.currentTimeMillis(), sender));
                    style = restoredMessageChatStyle;
                }
                return style;
            } else {
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(message);
                style = bigTextStyle;
            }
        } catch (Exception e) {
            L.e(e);
        }
        return style;
    }

    /**
     * A push is invalid when both message and lp_message are absent, when feature_id "1" lacks a
     * non-empty OrderItemUUID, RestStopId or tin, or when feature_id "2" lacks a non-empty tin.
     * For example, feature_id "1" with a message but tin "" is invalid.
     */
    public static boolean isInvalidPush(Intent intent) {
        String message = intent.getStringExtra("message");
        String l_message = intent.getStringExtra("lp_message");
        String featureId = intent.getStringExtra("feature_id");
        boolean isInvalid1 = false;
        boolean isInvalid2 = false;
        // The extras are read without a null check, so an intent with no extras throws here, and
        // getBuilder returns the builder with only its small icon.
        Bundle extras = intent.getExtras();
        String order_uuid = extras.getString("OrderItemUUID");
        String rest_stop = extras.getString("RestStopId");
        String tin = extras.getString("tin");

        if (featureId != null && featureId.equals("1")) {
            if (order_uuid == null || order_uuid.equals("") || rest_stop == null || rest_stop.equals("") || tin == null || tin.equals("")) {
                isInvalid1 = true;
            }
        }

        if (featureId != null && featureId.equals("2")) {
            if (tin == null || tin.equals("")) {
                isInvalid2 = true;
            }
        }

        return ((message == null && l_message == null) || (isInvalid1 || isInvalid2));
    }

}
