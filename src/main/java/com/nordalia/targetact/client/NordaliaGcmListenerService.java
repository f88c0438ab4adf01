package com.nordalia.targetact.client;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives GCM pushes and shows only those whose bundle carries "__nordalia". Every notification is
 * posted under the tag "__push_tag" and the numeric id "__run_id", so a later post with the same
 * pair replaces it. The carousel, slider, gif and banner kinds depend on that to update in place.
 * The static fields keep state between deliveries handled in the same process.
 */
public class NordaliaGcmListenerService extends GcmListenerService {


    public static final String TAG = "NORDALIA_GCM_SERVICE";


    private NotificationManager notificationManager;

    /**
     * Kept as a field because GifTask and BannerTask take it when they are created and rebuild
     * each frame from it after the show method has returned.
     */
    NotificationCompat.Builder notificationBuilder;
    public static final int NOTIFICATION_ID = 12345;

    /**
     * Images of the current carousel or slider. Filled on the first delivery and indexed by
     * selectedImage on each arrow tap.
     */
    public static Bitmap[] bmpList;

    /**
     * carouselInfo of the carousel or slider that last filled bmpList.
     */
    private static String bmpListInfo = null;

    /**
     * URL of the bytes held in byteArray. The gif and banner paths use it to decide whether to
     * download again.
     */
    private static String cachedUrl = null;


    /**
     * Raw image bytes shared by the gif and banner paths. They are decoded on every delivery but
     * downloaded only when the URL changes.
     */
    public static byte[] byteArray = null;

    private static BannerTask bannerTask = null;

    /**
     * Stops the running banner animation, if there is one. Clearing the reference means a second
     * stop message does nothing.
     */
    static void stopBannerTask() {
        if (bannerTask != null) {
            bannerTask.setStopped(true);
        }
        bannerTask = null;
    }

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {

        // Any exception from any path, such as a bad color, a non-numeric "__run_id" or an
        // out-of-range index, ends up here. It is reported as a "^push recved error" event instead
        // of crashing the service.
        try {
            // handle it only if nordalia key in the bunlde is present
            if (data.getString("__nordalia") != null) {

                /**
                 * Keys used by the simple push notification:
                 * trig_id: trigger ID of the notification
                 * title: title of the notification
                 * message: the message of the notification
                 * bigimg: a URL to an image to show, empty or missing for none
                 * icon: name of the notification's large icon (res/drawable or res/mipmap)
                 * sicon: name of the notification's small icon
                 * color: notification color
                 * activity: name of the activity to open, when the notification is tapped
                 * kvs: strigified json of key/value pairs passed to the opened activity
                 * typeofaction: type of action of this notification
                 * is_silent: true - if this notification has not to be displayed, just tracked
                 * __run_id: run id, also used as the notification id
                 */

                // Check if __run_id exists, default to 0
                if (!data.containsKey("__run_id")) {
                    // Every later path parses "__run_id" with Integer.parseInt as the notification
                    // id and compares it with "0". Without this default, a push lacking the key
                    // would fail before anything is shown. "0" also means run_id is left out of
                    // the tracking events.
                    data.putString("__run_id", "0");
                }


                //get all extras
                for (String key : data.keySet()) {
                    // Logs every key and value of the bundle at debug level.
                    Log.d("Bundle Debug", key + " = \"" + data.get(key) + "\"");
                }

                // Dispatch on the kind of notification
                if (data.getString("__stopAnimation") != null) {
                    stopBannerTask();
                } else if ((data.getString("carousel_type") != null) && (data.getString("carousel_type").equals("carousel"))) {
                    String trigId = data.getString("trig_id");
                    String carouselInfo = data.getString("carouselInfo");
                    showCarouselNotification(data, trigId, carouselInfo);
                } else if ((data.getString("carousel_type") != null) && (data.getString("carousel_type").equals("slider"))) {
                    String trigId = data.getString("trig_id");
                    String carouselInfo = data.getString("carouselInfo");
                    showSliderNotification(data, trigId, carouselInfo);
                } else if ((data.getString("type") != null) && (data.getString("type").equals("image")) && (data.getString("image_type") != null) && (data.getString("image_type").equals("gif"))){
                    String trigId = data.getString("trig_id");
                    // Get type of push(on click, on dismiss, etc)
                    String typeofaction = data.getString("typeofaction");
                    // Get url of the image to decode
                    String bigImageUrl = data.getString("bigimg");
                    String msg = data.getString("activity");
                    String kvs = data.getString("kvs");
                    showGifNotification(data, trigId, bigImageUrl, msg, kvs, typeofaction);
                } else if ((data.getString("type") != null) && (data.getString("type").equals("image")) && (data.getString("image_type") != null) && ((data.getString("image_type").equals("banner")) || (data.getString("image_type").equals("animated_banner")))){
                    String trigId = data.getString("trig_id");
                    // Get type of push(on click, on dismiss, etc)
                    String typeofaction = data.getString("typeofaction");
                    // Get url of the image to decode
                    String bigImageUrl = data.getString("bigimg");
                    String msg = data.getString("activity");
                    String kvs = data.getString("kvs");
                    showBannerNotification(data, trigId, bigImageUrl, msg, kvs, typeofaction);
                } else {
                    String title = data.getString("title");
                    String message = data.getString("message");

                    String bigImageUrl = data.getString("bigimg");

                    String iconName = data.getString("icon");

                    String sIconName = data.getString("sicon");

                    String color = data.getString("color");

                    String msg = data.getString("activity");

                    String kvs = data.getString("kvs");

                    String trigId = data.getString("trig_id");

                    String typeofaction = data.getString("typeofaction");

                    String isSilent = data.getString("is_silent");

                    String runId = data.getString("__run_id");

                    String nordaliaTag = data.getString("__push_tag");

                    String traceId = data.getString("__trace_id");

                    showSimpleNotification(title, message, bigImageUrl, iconName, sIconName, color, msg, kvs, trigId, typeofaction, isSilent, runId, nordaliaTag, traceId);
                }

            } else {
                // Pushes without "__nordalia" are only logged and left for other handlers.
                Log.i("NordaliaClient", "Not a nordalia push not handling it");
                //get all extras
                for (String key : data.keySet()) {
                    Log.d("Bundle Debug", key + " = \"" + data.get(key) + "\"");
                }
            }
        } catch (Exception e) {
            String trigId = data.getString("trig_id");
            if (trigId == null)
                trigId = "???";
            String extraTag = "^push recved error - " + trigId;
            sendPushError(data, e, extraTag);
        }
    }

    /**
     * Sends the whole bundle and the stack trace as an error event. Every exception is swallowed,
     * so reporting a failure never throws out of onMessageReceived.
     */
    private void sendPushError(Bundle data, Exception e, String extraTag) {
        try {
            String strace = Log.getStackTraceString(e);
            String msg = e.getMessage();

            JSONObject json = new JSONObject();
            for (String key : data.keySet()) {
                try {
                    // A value that JSONObject rejects drops only that key, not the whole report.
                    json.put(key, data.get(key));
                } catch (JSONException e1) {
                }
            }

            JSONObject jsonExt = new JSONObject();
            try {
                jsonExt.put("extype", msg);
                jsonExt.put("extrace", strace);
                jsonExt.put("trace_id", data.getString("__trace_id"));
                // This uses the "0" default set in onMessageReceived. When "__run_id" is missing,
                // the resulting exception is absorbed by the outer catch and no report is sent.
                if (!data.getString("__run_id").equals("0")) {
                    jsonExt.put("run_id", data.getString("__run_id"));
                }


                // The bundle is sent as one UTF-8 URL-encoded JSON string under "args".
                String encoded = URLEncoder.encode(json.toString(), "UTF-8");
                jsonExt.put("args", encoded);
            } catch (JSONException e1) {
            }

            // The client is initialized here if nothing has initialized it yet, so the event can
            // be sent from this service.
            if (!TargetActClient.getInstance().isInitialized()) {
                TargetActClient.getInstance().initialize(this, false);
            }
            TargetActClient.getInstance().pushEvent(extraTag, jsonExt);
        } catch (Exception ex) {
        }
    }

    /**
     * Show default simple push notification
     *
     * @param title       : Notificaton title
     * @param message     the message of the notification
     * @param bigImageUrl NULLABLE: a URL to an image to show, if not available please send null
     * @param iconName    : name of the notification's icon (res/drawable or res/mipmap)
     * @param color       the color of the notification, #345455
     * @param msg         Name of activity on click.
     * @param kvs         JSONObject String that will be passed as an itent parameter
     */
    private void showSimpleNotification(String title, String message, String bigImageUrl, String iconName, String sIconName, String color, String msg, String kvs, String trigId, String typeofaction, String isSilent, String runId, String nordaliaTag, String traceId) {

        // Notify server we received a push notification
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trace_id", traceId);
            if (!runId.equals("0")) {
                jsonObject.put("run_id", runId);
            }
        } catch (JSONException e2) {
        }

        // If initialization throws CompanyIdNotInManifestException, the received event is lost,
        // but the notification is still shown.
        if (!TargetActClient.getInstance().isInitialized()) {
            try {
                TargetActClient.getInstance().initialize(this, false);
                TargetActClient.getInstance().pushEvent("^push recved - " + trigId, jsonObject);
            } catch (CompanyIdNotInManifestException e) {
            }
        } else {
            TargetActClient.getInstance().pushEvent("^push recved - " + trigId, jsonObject);
        }

        // A silent push is tracked as received but never displayed.
        if (isSilent != null && isSilent.equals("true")) {
            Log.i("NordaliaClient", "Push notif is silent, returning");
            return;
        }

        Bitmap bmp = null;

        // A null or empty "bigimg" means no picture. A download failure sends an error event and
        // drops the notification entirely. Data that does not decode gives a null bitmap, which
        // falls back to the big text style.
        if (bigImageUrl != null) {
            if (!bigImageUrl.equals("")) {
                try {

                    InputStream in = FirebasePerfUrlConnection.openStream(new java.net.URL(bigImageUrl));
                    try {
                        bmp = BitmapFactory.decodeStream(in);
                    } finally {
                        closeQuietly(in);
                    }

                } catch (MalformedURLException e) {
                    Log.e("NordaliaClient", "Unable to open URL, MalformedURL", e);
                    try {
                        jsonObject.put("error", "MalformedURL");
                    } catch (JSONException err) {
                    }
                    TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, jsonObject);
                    return;
                } catch (IOException e) {
                    Log.e("NordaliaClient", "Unable to load URL, IOException", e);
                    try {
                        jsonObject.put("error", "IOException");
                    } catch (JSONException err) {
                    }
                    TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, jsonObject);
                    return;
                }
            }

        }

        notificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, GcmActivityShower.class);
        intent.putExtra("activity", msg);
        intent.putExtra("__run_id", runId);
        intent.putExtra("__trace_id", traceId);
        intent.putExtra("__push_tag", nordaliaTag);
        intent.putExtra("kvs", kvs);
        intent.putExtra("trig_id", trigId);
        intent.putExtra("typeofaction", typeofaction);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // try to load icon from res, first try for a drawable, if not found try for mipmap
        int icon = getResources().getIdentifier(iconName, "drawable", this.getApplicationContext().getPackageName());
        if (icon == 0) {
            icon = getResources().getIdentifier(iconName, "mipmap", this.getApplicationContext().getPackageName());
        }
        if (icon == 0) {
            // if icon still not found set it to default icon
            icon = R.drawable.nordalia_logo;
        }

        // Ignoring sIconName if sIconName.length() == 0
        int sIcon;
        // An empty small icon name selects the white logo directly. Otherwise the lookup follows
        // the same drawable, mipmap, default order.
        if (sIconName.length() == 0) {
            sIcon = R.drawable.nordalia_logo_white;
        } else {
            sIcon = getResources().getIdentifier(sIconName, "drawable", this.getApplicationContext().getPackageName());
        }
        if (sIcon == 0) {
            sIcon = getResources().getIdentifier(sIconName, "mipmap", this.getApplicationContext().getPackageName());
        }
        if (sIcon == 0) {
            // if icon still not found set it to default icon
            sIcon = R.drawable.nordalia_logo_white;
        }

        String finalColor;
        // An empty or null color becomes "#EF0707", and a color without "#" gets one, so "345455"
        // becomes "#345455". Color.parseColor throws on anything it cannot parse, and
        // onMessageReceived reports that.
        if (color == null || color.isEmpty()) {
            finalColor = "#EF0707";
        } else if (color.startsWith("#")) {
            finalColor = color;
        } else {
            finalColor = "#" + color.trim();
        }

        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(sIcon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        icon))
                .setContentTitle(title)
                .setColor(Color.parseColor(finalColor))
                .setContentText(message);

        NotificationCompat.Style style = null;
        if (bmp != null) {
            style = new NotificationCompat.BigPictureStyle().a(bmp).b(message);
        } else {
            style = new NotificationCompat.BigTextStyle().c(message);
        }
        notificationBuilder.setStyle(style);

        notificationBuilder.setContentIntent(contentIntent);

        // "__run_id" must be a decimal int. Otherwise parsing throws after the received event has
        // already been sent, and nothing is shown.
        int nId = Integer.parseInt(runId);

        // With the same "__push_tag" and "__run_id", this replaces the notification already
        // showing.
        notificationManager.notify(nordaliaTag, nId, notificationBuilder.build());

    }

    /**
     * Show carousel notificatoin
     *
     * @param data         Bundle send in push notification
     * @param trigId       Trigger ID of this data
     * @param carouselInfo Info of carousel
     */
    private void showCarouselNotification(Bundle data, String trigId, String carouselInfo) {

        //region Carousel notificaiton

        // Notify server we received a push notification
        JSONObject jsonData = new JSONObject();
        String runId = data.getString("__run_id");
        String traceId = data.getString("__trace_id");
        String pushTag = data.getString("__push_tag");


        // "imageSwitch" is absent only on the first delivery. The next and previous arrows
        // re-deliver with "imageSwitch" set to "true", so the received event is sent once and the
        // images are downloaded once.
        if (data.getString("imageSwitch") == null) {
            try {
                jsonData.put("trace_id", traceId);
                if (!runId.equals("0")) {
                    jsonData.put("run_id", runId);
                }

            } catch (JSONException e2) {
            }

            if (!TargetActClient.getInstance().isInitialized()) {
                try {
                    TargetActClient.getInstance().initialize(this, false);
                    TargetActClient.getInstance().pushEvent("^push recved - " + trigId, jsonData);
                } catch (CompanyIdNotInManifestException e) {
                }
            } else {
                TargetActClient.getInstance().pushEvent("^push recved - " + trigId, jsonData);
            }
        }

        // Carouse notification
        notificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        int selectedImage;
        int imageCount;
        String typeofaction;
        String activity;
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.carouselnotification);
        boolean isSubtitles = false;
        try {
            JSONObject carouselInfoObject = new JSONObject(carouselInfo);
            // Fetch activity value
            activity = carouselInfoObject.getString("activity");

            // Get carousel data
            JSONArray data1 = carouselInfoObject.getJSONArray("data");
            // Get image count
            imageCount = data1.length();
            // Index of the currently shown image
            selectedImage = data.getInt("selectedImage", 0);
            // On the first delivery selectedImage is 0. An index out of range for the current data
            // falls back to 0. The data array needs at least one entry, because index 0 and the
            // modulo below both depend on imageCount being positive.
            if (selectedImage < 0 || selectedImage >= imageCount) {
                selectedImage = 0;
            }

            typeofaction = carouselInfoObject.getString("typeofaction");
            // A switch delivery draws from the static bmpList filled by the first delivery, and
            // downloads again only when that array is missing or was filled from other data. That
            // array is shared with the slider, so whichever carousel or slider was built last owns
            // it.
            if (data.getString("imageSwitch") == null || bmpList == null || !carouselInfo.equals(bmpListInfo)) {
                // Get images from network to build image array
                bmpList = new Bitmap[imageCount];
                bmpListInfo = carouselInfo;
                for (int i = 0; i < imageCount; i++) {
                    JSONObject imageInfo = data1.getJSONObject(i);
                    String bigImageUrl = imageInfo.getString("url");
                    try {

                        InputStream in = FirebasePerfUrlConnection.openStream(new java.net.URL(bigImageUrl));
                        try {
                            bmpList[i] = BitmapFactory.decodeStream(in);
                        } finally {
                            closeQuietly(in);
                        }

                    } catch (MalformedURLException e) {
                        Log.e("NordaliaClient", "Unable to open URL, MalformedURL", e);
                        try {
                            jsonData.put("error", "MalformedURL");
                        } catch (JSONException err) {
                        }
                        TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, jsonData);
                        // A failed image becomes the close placeholder instead of aborting, so
                        // bmpList keeps one entry per data item and the indices stay aligned. Each
                        // failure sends its own error event, and "error" holds the latest failure.
                        bmpList[i] = BitmapFactory.decodeResource(getResources(),
                                R.drawable.nordalia_close_black);
                    } catch (IOException e) {
                        Log.e("NordaliaClient", "Unable to load URL, IOException", e);
                        try {
                            jsonData.put("error", "IOException");
                        } catch (JSONException err) {
                        }
                        TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, jsonData);
                        bmpList[i] = BitmapFactory.decodeResource(getResources(),
                                R.drawable.nordalia_close_black);
                    }

                    // getString throws when the key is missing, so on this path every data entry
                    // needs a "title" key, even an empty one. One non-empty title anywhere
                    // switches the layout to the subtitle bar.
                    if (imageInfo.getString("title") != null && !imageInfo.getString("title").isEmpty()) {
                        isSubtitles = true;
                    }
                }
            } else {
                for (int i = 0; i < imageCount; i++) {
                    JSONObject imageInfo = data1.getJSONObject(i);
                    if (imageInfo.getString("title") != null && !imageInfo.getString("title").isEmpty()) {
                        isSubtitles = true;
                    }
                }
            }

            if (isSubtitles) {
                notificationView.setViewVisibility(R.id.subtitlebar, View.VISIBLE);
                notificationView.setViewVisibility(R.id.maintitlebar, View.GONE);
            } else {
                notificationView.setViewVisibility(R.id.subtitlebar, View.GONE);
                notificationView.setViewVisibility(R.id.maintitlebar, View.VISIBLE);
            }

            // Set the current image
            notificationView.setImageViewBitmap(R.id.imagenotimiddle, bmpList[selectedImage]);


            // Get title and subtitle values
            JSONObject selectedImageInfo = data1.getJSONObject(selectedImage);
            notificationView.setTextViewText(R.id.imagetitleopen, carouselInfoObject.getString("title"));
            if (carouselInfoObject.has("title_open")) {
                notificationView.setViewVisibility(R.id.imagesubtitleopen, View.VISIBLE);
                notificationView.setTextViewText(R.id.imagesubtitleopen, carouselInfoObject.getString("title_open"));
            } else {
                notificationView.setViewVisibility(R.id.imagesubtitleopen, View.GONE);
            }

            if (selectedImageInfo.has("title")) {
                notificationView.setViewVisibility(R.id.imagetitle, View.VISIBLE);
                notificationView.setTextViewText(R.id.imagetitle, selectedImageInfo.getString("title"));
            } else {
                notificationView.setViewVisibility(R.id.imagetitle, View.GONE);
            }

            if (selectedImageInfo.has("subtitle")) {
                notificationView.setViewVisibility(R.id.imagesubtitle, View.VISIBLE);
                notificationView.setTextViewText(R.id.imagesubtitle, selectedImageInfo.getString("subtitle"));
            } else {
                notificationView.setViewVisibility(R.id.imagesubtitle, View.GONE);
            }


        } catch (JSONException e) {
            Log.e("JSONException:", "eror parsing", e);
            return;
        }

        // Build the intent to open activity
        Intent intent = new Intent(this, GcmActivityShower.class);
        intent.putExtra("activity", activity);
        intent.putExtra("__run_id", runId);
        intent.putExtra("__trace_id", traceId);
        intent.putExtra("__push_tag", pushTag);
        intent.putExtra("trig_id", trigId);
        intent.putExtra("typeofaction", typeofaction);
        // The opened screen receives the full carousel JSON and the index that was on display.
        intent.putExtra("carouselInfo", carouselInfo);
        intent.putExtra("selectedImage", selectedImage);

        // Pending intent on opening carousel
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Set PendingIntent on click handlers
        notificationView.setOnClickPendingIntent(R.id.imagenotimiddle, contentIntent);

        // Set the previous and next button resources
        notificationView.setImageViewResource(R.id.imagenotileft, R.drawable.ic_image_prev);
        notificationView.setImageViewResource(R.id.imagenotiright, R.drawable.ic_image_next);

        //region PendingIntent for next image handling
        Intent nextIntent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        nextIntent.putExtra("trig_id", trigId);
        nextIntent.putExtra("type", "carousel");
        nextIntent.putExtra("__run_id", runId);
        nextIntent.putExtra("__trace_id", traceId);
        nextIntent.putExtra("__push_tag", pushTag);
        nextIntent.putExtra("carousel_type", "carousel");
        nextIntent.putExtra("__nordalia", "true");
        nextIntent.putExtra("imageSwitch", "true");
        nextIntent.putExtra("carouselInfo", carouselInfo);
        // Wraps forward. With 3 images, index 2 gives 0.
        nextIntent.putExtra("selectedImage", (selectedImage + 1) % imageCount);

        // Pending intent which will be called when next clicked
        PendingIntent cnextIntent = PendingIntent.getBroadcast(this, 1,
                nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //endregion

        //region PendingIntent for previous image handling
        Intent previousIntent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        previousIntent.putExtra("trig_id", trigId);
        previousIntent.putExtra("type", "carousel");
        previousIntent.putExtra("__run_id", runId);
        previousIntent.putExtra("__trace_id", traceId);
        previousIntent.putExtra("__push_tag", pushTag);
        previousIntent.putExtra("carousel_type", "carousel");
        previousIntent.putExtra("__nordalia", "true");
        previousIntent.putExtra("imageSwitch", "true");
        previousIntent.putExtra("carouselInfo", carouselInfo);
        // Wraps backward. With 3 images, index 0 gives 2.
        previousIntent.putExtra("selectedImage", selectedImage <= 0 ? imageCount - 1 : selectedImage - 1);

        // Pending intent which will be called when previous clicked
        PendingIntent cpreviousIntent = PendingIntent.getBroadcast(this, 2,
                previousIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //endregion

        notificationView.setOnClickPendingIntent(R.id.imagenotiright, cnextIntent);
        notificationView.setOnClickPendingIntent(R.id.imagenotileft, cpreviousIntent);

        String iconName;
        String sIconName;
        String title;
        String color;
        String msg;

        try {

            // carouselInfo is parsed a second time for the header fields. A failure here returns
            // with nothing posted, even though the layout is already built.
            JSONObject carouselInfoObject = new JSONObject(carouselInfo);
            // Fetch icon names
            iconName = carouselInfoObject.getString("icon");
            sIconName = carouselInfoObject.getString("sicon");

            // Fetch title value
            title = carouselInfoObject.getString("title");

            // Fetch color value. If doesn't exist consider "#EF0707"
            if (carouselInfoObject.has("color")) {
                String tColor = carouselInfoObject.getString("color");
                if (tColor != null && !tColor.isEmpty()) {
                    if (tColor.startsWith("#")) {
                        color = tColor;
                    } else {
                        color = "#" + tColor.trim();
                    }
                } else {
                    color = "#EF0707";
                }
            } else {
                color = "#EF0707";
            }

            // Fetch message value
            msg = carouselInfoObject.getString("msg");

        } catch (JSONException e) {
            Log.e("JSONException:", "eror parsing", e);
            return;
        }

        // try to load icon from res, first try for a drawable, if not found try for mipmap
        int icon = getResources().getIdentifier(iconName, "drawable", this.getApplicationContext().getPackageName());
        if (icon == 0) {
            icon = getResources().getIdentifier(iconName, "mipmap", this.getApplicationContext().getPackageName());
        }
        if (icon == 0) {
            // if icon still not found set it to default icon
            icon = R.drawable.nordalia_logo;
        }


        // Ignoring sIconName if sIconName.length() == 0
        int sIcon;
        if (sIconName.length() == 0) {
            sIcon = R.drawable.nordalia_logo_white;
        } else {
            sIcon = getResources().getIdentifier(sIconName, "drawable", this.getApplicationContext().getPackageName());
        }
        if (sIcon == 0) {
            sIcon = getResources().getIdentifier(sIconName, "mipmap", this.getApplicationContext().getPackageName());
        }
        if (sIcon == 0) {
            // if icon still not found set it to default icon
            sIcon = R.drawable.nordalia_logo_white;
        }

        // Set icon,image in carousel notification
        notificationView.setImageViewBitmap(R.id.imageopenicon, BitmapFactory.decodeResource(getResources(),
                icon));


        notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(msg)
                .setSmallIcon(sIcon)
                .setColor(Color.parseColor(color))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        icon));

        Notification notification = notificationBuilder.build();
        // The custom carousel layout is attached as the expanded view after build(). The collapsed
        // view keeps the title, msg and icons set on the builder.
        notification.bigContentView = notificationView;

        // Same id rule as the simple notification. Re-deliveries from the arrows reuse the tag and
        // id, so the carousel updates in place.
        int nId = Integer.parseInt(runId);

        notificationManager.notify(pushTag, nId, notification);

        //endregion

    }

    /**
     * Show gif notification
     *
     * @param data           Bundle send in push notification
     * @param trigId         Trigger ID of this data
     * @param url            Gif data URL
     * @param activity       Activity toreidrect to on click
     * @param kvs            JSON data passed in push notification
     * @param typeofaction   Type of action of this notification
     */
    private void showGifNotification(Bundle data, String trigId, String url, String activity, String kvs, String typeofaction){

        // Notify server we received a push notification
        JSONObject jsonData = new JSONObject();

        String runId = data.getString("__run_id");
        String traceId = data.getString("__trace_id");
        String pushTag = data.getString("__push_tag");

        // "play_gif" is absent only on the push itself. The play button re-delivers with
        // "play_gif" set to "1", which skips the received event and, further down, starts
        // playback.
        if (data.getString("play_gif") == null){
            try {
                jsonData.put("trace_id", traceId);
                if (!runId.equals("0")) {
                    jsonData.put("run_id", runId);
                }

            } catch (JSONException e2) {
            }

            if (!TargetActClient.getInstance().isInitialized()) {
                try {
                    TargetActClient.getInstance().initialize(this, false);
                    TargetActClient.getInstance().pushEvent("^push recved - " + trigId, jsonData);
                } catch (CompanyIdNotInManifestException e) {
                }
            } else {
                TargetActClient.getInstance().pushEvent("^push recved - " + trigId, jsonData);
            }

        }

        // The gif bytes are cached in static fields shared with the banner path. They are fetched
        // again only when nothing is cached or the URL differs from the cached one. A null or
        // empty URL with nothing to fetch returns quietly, without an error event.
        if (byteArray == null || (cachedUrl != null && !cachedUrl.equals(url))) {
            if (url == null || url.equals("")) {
                return;
            }
            try {

                InputStream in = FirebasePerfUrlConnection.openStream(new java.net.URL(url));
                byteArray = readBytes(in);
                cachedUrl = url;

            } catch (MalformedURLException e) {
                Log.e("NordaliaClient", "Unable to open URL, MalformedURL", e);
                try {
                    jsonData.put("error", "MalformedURL");
                } catch (JSONException err) {
                }
                TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, jsonData);
                return;
            } catch (IOException e) {
                Log.e("NordaliaClient", "Unable to load URL, IOException", e);
                try {
                    jsonData.put("error", "IOException");
                } catch (JSONException err) {
                }
                TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, jsonData);
                return;
            }
        }


        notificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        String iconName = data.getString("icon");
        String sIconName =  data.getString("sicon");
        String color = data.getString("color");

        String finalColor;
        if (color == null || color.isEmpty()) {
            finalColor = "#EF0707";
        } else if (color.startsWith("#")) {
            finalColor = color;
        } else {
            finalColor = "#" + color.trim();
        }

        String title = data.getString("title");

        String text = data.getString("text");

        // try to load icon from res, first try for a drawable, if not found try for mipmap
        int icon = getResources().getIdentifier(iconName, "drawable", this.getApplicationContext().getPackageName());
        if (icon == 0) {
            icon = getResources().getIdentifier(iconName, "mipmap", this.getApplicationContext().getPackageName());
        }
        if (icon == 0) {
            // if icon still not found set it to default icon
            icon = R.drawable.nordalia_logo;
        }

        // Ignoring sIconName if sIconName.length() == 0
        int sIcon;
        if (sIconName.length() == 0) {
            sIcon = R.drawable.nordalia_logo_white;
        } else {
            sIcon = getResources().getIdentifier(sIconName, "drawable", this.getApplicationContext().getPackageName());
        }
        if (sIcon == 0) {
            sIcon = getResources().getIdentifier(sIconName, "mipmap", this.getApplicationContext().getPackageName());
        }
        if (sIcon == 0) {
            // if icon still not found set it to default icon
            sIcon = R.drawable.nordalia_logo_white;
        }

        // The builder is stored before the layout is filled in, because GifTask later rebuilds
        // each frame from it.
        notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(sIcon)
                .setColor(Color.parseColor(finalColor))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        icon));

        //region notification View layout

        // Gif notification
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.gifnotification);
        try {

            // Hide the title bar and all button rows by default
            notificationView.setViewVisibility(R.id.titlebar, View.GONE);
            notificationView.setViewVisibility(R.id.image1button, View.GONE);
            notificationView.setViewVisibility(R.id.image2buttons, View.GONE);
            notificationView.setViewVisibility(R.id.image3buttons, View.GONE);
            if (data.getString("action_buttons") != null) {
                // Retrive action_buttons string from data passed through intents in push notification
                String action_buttons = data.getString("action_buttons");

                // Convert retrived action buttons data to JSONArray enteries.
                JSONArray action_buttonsArray = new JSONArray(action_buttons);

                // Set title bar visibility
                notificationView.setViewVisibility(R.id.titlebar, View.VISIBLE);

                // At most three buttons are laid out. The row of buttonsLayout is length - 1 and
                // the column is the button index. For example, 2 buttons use row 1, that is
                // button2_1 and button2_2. The zeros are padding that i never reaches.
                if (action_buttonsArray.length() == 1) {
                    notificationView.setViewVisibility(R.id.image1button, View.VISIBLE);
                } else if (action_buttonsArray.length() == 2) {
                    notificationView.setViewVisibility(R.id.image2buttons, View.VISIBLE);
                } else if (action_buttonsArray.length() == 3) {
                    notificationView.setViewVisibility(R.id.image3buttons, View.VISIBLE);
                }
                // Lay out for button according totheir positions and number.
                int buttonsLayout[][] = {{R.id.button1_1, 0, 0},
                        {R.id.button2_1, R.id.button2_2, 0},
                        {R.id.button3_1, R.id.button3_2, R.id.button3_3}};
                for (int i = 0; i < action_buttonsArray.length(); i++) {
                    JSONObject jsonObject = action_buttonsArray.getJSONObject(i);
                    String button_title = jsonObject.getString("title");
                    String button_activity = jsonObject.getString("activity");
                    String button_type = jsonObject.getString("type");

                    // Set the onClick action to the button.
                    Intent intent = new Intent(this, GcmActivityShower.class);
                    intent.putExtra("activity", button_activity);
                    intent.putExtra("__run_id", runId);
                    intent.putExtra("__trace_id", traceId);
                    intent.putExtra("__push_tag", pushTag);
                    if (jsonObject.has("kvs")) {
                        intent.putExtra("kvs", jsonObject.getString("kvs"));
                    } else {
                        intent.putExtra("kvs", kvs);
                    }
                    intent.putExtra("trig_id", trigId);
                    intent.putExtra("typeofaction", button_type);


                    PendingIntent pendingIntent = PendingIntent.getActivity(this, i + 1,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    notificationView.setTextViewText(buttonsLayout[action_buttonsArray.length() - 1][i], button_title);

                    notificationView.setOnClickPendingIntent(buttonsLayout[action_buttonsArray.length() - 1][i], pendingIntent);
                }
            }

        } catch (JSONException e) {
            Log.e("JSONException:", "eror parsing", e);
            return;
        }

        //endregion

        GifDecoder d = new GifDecoder();
        d.read(byteArray);

        // Play button listener
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("trig_id", trigId);
        intent.putExtra("type", "image");
        intent.putExtra("__run_id", runId);
        intent.putExtra("__trace_id", traceId);
        intent.putExtra("__push_tag", pushTag);
        intent.putExtra("__nordalia", "true");
        // "image_type" "gif" and "type" "image" route the play tap back to this method.
        intent.putExtra("image_type", "gif");
        intent.putExtra("activity", "activity");
        intent.putExtra("color", finalColor);
        intent.putExtra("kvs", kvs);
        intent.putExtra("typeofaction", typeofaction);
        intent.putExtra("bigimg", url);
        intent.putExtra("play_gif", "1");
        intent.putExtra("icon", iconName);
        intent.putExtra("sicon", sIconName);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        if (data.getString("action_buttons") != null) {
            intent.putExtra("action_buttons", data.getString("action_buttons"));
        }

        // Pending intent fired when play is tapped
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationView.setOnClickPendingIntent(R.id.imagegifplay, contentIntent);

        // advance() comes before getNextFrame(), and the result is the still frame shown until
        // play is tapped. The playback loops repeat the same pair for every frame.
        d.advance();

        Bitmap nextFrame = d.getNextFrame();


        notificationView.setImageViewBitmap(R.id.imagegif, nextFrame);
        notificationView.setImageViewResource(R.id.imagegifplay, R.drawable.ic_gif_play);

        Notification notification = notificationBuilder.build();
        notification.bigContentView = notificationView;

        int nId = Integer.parseInt(runId);

        notificationManager.notify(pushTag, nId, notification);

        // Playback runs only on the play-tap delivery. The first delivery shows the still frame
        // and the play button.
        if (data.getString("play_gif") != null) {
            GifTask gifTask = new GifTask(notificationView, d, pushTag, runId);
            gifTask.execute();
        }
    }

    /**
     * Show banner notification
     *
     * @param data           Bundle send in push notification
     * @param trigId         Trigger ID of this data
     * @param url            Banner image URL
     * @param activity       Activity to redirect to on click
     * @param kvs            JSON data passed in push notification
     * @param typeofaction   Type of action of this notification
     */
    private void showBannerNotification(Bundle data, String trigId, String url, String activity, String kvs, String typeofaction){

        // Notify server we received a push notification
        JSONObject jsonData = new JSONObject();
        // The banner has no re-delivery path apart from the stop message, so the received event is
        // always sent.
        String runId = data.getString("__run_id");
        String traceId = data.getString("__trace_id");
        String pushTag = data.getString("__push_tag");

        try {
            jsonData.put("trace_id", traceId);
            if (!runId.equals("0")) {
                jsonData.put("run_id", runId);
            }

        } catch (JSONException e2) {
        }

        if (!TargetActClient.getInstance().isInitialized()) {
            try {
                TargetActClient.getInstance().initialize(this, false);
                TargetActClient.getInstance().pushEvent("^push recved - " + trigId, jsonData);
            } catch (CompanyIdNotInManifestException e) {
            }
        } else {
            TargetActClient.getInstance().pushEvent("^push recved - " + trigId, jsonData);
        }


        // Same cache rule as the gif path. Banner and gif share the cached bytes and URL.
        if (byteArray == null || (cachedUrl != null && !cachedUrl.equals(url))) {
            if (url == null || url.equals("")) {
                return;
            }
            try {

                InputStream in = FirebasePerfUrlConnection.openStream(new java.net.URL(url));
                byteArray = readBytes(in);
                cachedUrl = url;

            } catch (MalformedURLException e) {
                Log.e("NordaliaClient", "Unable to open URL, MalformedURL", e);
                try {
                    jsonData.put("error", "MalformedURL");
                } catch (JSONException err) {
                }
                TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, jsonData);
                return;
            } catch (IOException e) {
                Log.e("NordaliaClient", "Unable to load URL, IOException", e);
                try {
                    jsonData.put("error", "IOException");
                } catch (JSONException err) {
                }
                TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, jsonData);
                return;
            }
        }

        // Intent to open the activity on tapping the banner
        Intent intent = new Intent(this, GcmActivityShower.class);
        intent.putExtra("activity", activity);
        intent.putExtra("__run_id", runId);
        intent.putExtra("__trace_id", traceId);
        intent.putExtra("__push_tag", pushTag);
        intent.putExtra("kvs", kvs);
        intent.putExtra("trig_id", trigId);
        intent.putExtra("typeofaction", typeofaction);

        // image_type is non-null here, because the dispatch sends only "banner" and
        // "animated_banner" to this method.
        if (data.getString("image_type").equals("animated_banner")) {
            intent.putExtra("animated_banner", "true");
        }

        // Pending intent on opening banner
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);


        notificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        int icon = R.drawable.nordalia_logo_white;
        int icoon = R.drawable.nordalia_logo;

        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        icoon));

        //region notification View layout

        // Banner notification
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.bannernotification);

        // A malformed "action_buttons" string returns before anything is posted, even though the
        // received event has already been sent.
        try {

            // Hide the title bar and all button rows by default
            notificationView.setViewVisibility(R.id.titlebar, View.GONE);
            notificationView.setViewVisibility(R.id.image1button, View.GONE);
            notificationView.setViewVisibility(R.id.image2buttons, View.GONE);
            notificationView.setViewVisibility(R.id.image3buttons, View.GONE);
            if (data.getString("action_buttons") != null) {
                // Retrive action_buttons string from data passed through intents in push notification
                String action_buttons = data.getString("action_buttons");

                // Convert retrived action buttons data to JSONArray enteries.
                JSONArray action_buttonsArray = new JSONArray(action_buttons);

                // Set title bar visibility
                notificationView.setViewVisibility(R.id.titlebar, View.VISIBLE);

                if (action_buttonsArray.length() == 1) {
                    notificationView.setViewVisibility(R.id.image1button, View.VISIBLE);
                } else if (action_buttonsArray.length() == 2) {
                    notificationView.setViewVisibility(R.id.image2buttons, View.VISIBLE);
                } else if (action_buttonsArray.length() == 3) {
                    notificationView.setViewVisibility(R.id.image3buttons, View.VISIBLE);
                }
                // Lay out for button according totheir positions and number.
                int buttonsLayout[][] = {{R.id.button1_1, 0, 0},
                        {R.id.button2_1, R.id.button2_2, 0},
                        {R.id.button3_1, R.id.button3_2, R.id.button3_3}};
                for (int i = 0; i < action_buttonsArray.length(); i++) {
                    JSONObject jsonObject = action_buttonsArray.getJSONObject(i);
                    String button_title = jsonObject.getString("title");
                    String button_activity = jsonObject.getString("activity");
                    String button_type = jsonObject.getString("type");

                    // Set the onClick action to the button.
                    Intent intent1 = new Intent(this, GcmActivityShower.class);
                    intent1.putExtra("activity", button_activity);
                    intent1.putExtra("__run_id", runId);
                    intent1.putExtra("__trace_id", traceId);
                    intent1.putExtra("__push_tag", pushTag);
                    if (jsonObject.has("kvs")) {
                        intent1.putExtra("kvs", jsonObject.getString("kvs"));
                    } else {
                        intent1.putExtra("kvs", kvs);
                    }
                    intent1.putExtra("trig_id", trigId);
                    intent1.putExtra("typeofaction", button_type);


                    PendingIntent pendingIntent = PendingIntent.getActivity(this, i + 1,
                            intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                    notificationView.setTextViewText(buttonsLayout[action_buttonsArray.length() - 1][i], button_title);
                    notificationView.setOnClickPendingIntent(buttonsLayout[action_buttonsArray.length() - 1][i], pendingIntent);
                }
            }

        } catch (JSONException e) {
            Log.e("JSONException:", "eror parsing", e);
            return;
        }

        //endregion


        if (data.getString("image_type").equals("animated_banner")) {
            GifDecoder d = new GifDecoder();
            d.read(byteArray);

            d.advance();

            Bitmap nextFrame = d.getNextFrame();


            notificationView.setImageViewBitmap(R.id.imagebanner, nextFrame);
            // The reference in bannerTask is what stopBannerTask uses to stop the loop. Only the
            // most recently started banner task is reachable through it.
            stopBannerTask();
            bannerTask = new BannerTask(notificationView, d, pushTag, runId);
            bannerTask.execute();

            // Dismissing the notification broadcasts a "__stopAnimation" push. onMessageReceived
            // turns that into stopBannerTask(), which ends the loop, and the loop then cancels the
            // notification.
            Intent stopintent = new Intent("com.google.android.c2dm.intent.RECEIVE");
            stopintent.putExtra("__nordalia", "true");
            stopintent.putExtra("__stopAnimation", "true");
            stopintent.putExtra("__run_id", runId);
            stopintent.putExtra("__trace_id", traceId);
            stopintent.putExtra("__push_tag", pushTag);

            // Stop the animation when the notification is dismissed
            PendingIntent deleteIntent = PendingIntent.getBroadcast(this, 0,
                    stopintent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Only the animated banner sets a delete intent, because only it has a task that needs
            // stopping.
            notificationBuilder.setDeleteIntent(deleteIntent);

        } else {
            // A static banner is decoded directly from the cached bytes.
            Bitmap nextFrame = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            notificationView.setImageViewBitmap(R.id.imagebanner, nextFrame);
        }

        notificationView.setOnClickPendingIntent(R.id.imagebanner, contentIntent);

        // The banner layout is used for both the collapsed view and the expanded view.
        notificationBuilder.setContent(notificationView);

        Notification notification = notificationBuilder.build();
        notification.bigContentView = notificationView;

        int nId = Integer.parseInt(runId);

        notificationManager.notify(pushTag, nId, notification);
    }

    /**
     * Show slider notification
     *
     * @param data           Bundle send in push notification
     * @param trigId         Trigger ID of this data
     * @param carouselInfo   Info of slider
     */
    private void showSliderNotification(Bundle data, String trigId, String carouselInfo) {

        //region Slider notificaiton

        // Notify server we received a push notification
        JSONObject jsonData = new JSONObject();
        // Same tag and id as the first delivery, so arrow taps replace the slider in place.
        String runId = data.getString("__run_id");
        String traceId = data.getString("__trace_id");
        String pushTag = data.getString("__push_tag");


        // Same first-delivery rule as the carousel: arrow re-deliveries carry "imageSwitch" and do
        // not send the received event again.
        if (data.getString("imageSwitch") == null) {
            try {
                jsonData.put("trace_id", traceId);
                if (!runId.equals("0")) {
                    jsonData.put("run_id", runId);
                }

            } catch (JSONException e2) {
            }

            if (!TargetActClient.getInstance().isInitialized()) {
                try {
                    TargetActClient.getInstance().initialize(this, false);
                    TargetActClient.getInstance().pushEvent("^push recved - " + trigId, jsonData);
                } catch (CompanyIdNotInManifestException e) {
                }
            } else {
                TargetActClient.getInstance().pushEvent("^push recved - " + trigId, jsonData);
            }
        }

        // Slider notification
        notificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        int selectedImage;
        int imageCount;
        String typeofaction;
        String activity;
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.slidernotification);
        try {
            JSONObject carouselInfoObject = new JSONObject(carouselInfo);
            // Fetch activity value
            activity = carouselInfoObject.getString("activity");

            // Get carousel data
            JSONArray data1 = carouselInfoObject.getJSONArray("data");
            // Get image count
            imageCount = data1.length();
            // Index of the currently shown image
            selectedImage = data.getInt("selectedImage", 0);
            if (selectedImage < 0 || selectedImage >= imageCount) {
                selectedImage = 0;
            }

            typeofaction = carouselInfoObject.getString("typeofaction");
            // On a switch delivery the images come from bmpList, filled by the first delivery, and
            // are downloaded again only when that array is missing or was filled from other data.
            if (data.getString("imageSwitch") == null || bmpList == null || !carouselInfo.equals(bmpListInfo)) {
                // Get images from network to build image array
                bmpList = new Bitmap[imageCount];
                bmpListInfo = carouselInfo;
                for (int i = 0; i < imageCount; i++) {
                    JSONObject imageInfo = data1.getJSONObject(i);
                    String bigImageUrl = imageInfo.getString("url");
                    try {

                        InputStream in = FirebasePerfUrlConnection.openStream(new java.net.URL(bigImageUrl));
                        try {
                            bmpList[i] = BitmapFactory.decodeStream(in);
                        } finally {
                            closeQuietly(in);
                        }

                    } catch (MalformedURLException e) {
                        Log.e("NordaliaClient", "Unable to open URL, MalformedURL", e);
                        JSONObject jsonErr = new JSONObject();
                        try {
                            jsonData.put("error", "MalformedURL");
                        } catch (JSONException err) {
                        }
                        TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, jsonData);
                        bmpList[i] = BitmapFactory.decodeResource(getResources(),
                                R.drawable.nordalia_close_black);
                    } catch (IOException e) {
                        Log.e("NordaliaClient", "Unable to load URL, IOException", e);
                        JSONObject jsonErr = new JSONObject();
                        try {
                            jsonData.put("error", "IOException");
                        } catch (JSONException err) {
                        }
                        TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, jsonData);
                        bmpList[i] = BitmapFactory.decodeResource(getResources(),
                                R.drawable.nordalia_close_black);
                    }
                }
            }

            // Get title and subtitle values
            JSONObject selectedImageInfo = data1.getJSONObject(selectedImage);
            notificationView.setTextViewText(R.id.imagetitleopen, carouselInfoObject.getString("title"));
            if (carouselInfoObject.has("title_open")) {
                notificationView.setViewVisibility(R.id.imagesubtitleopen, View.VISIBLE);
                notificationView.setTextViewText(R.id.imagesubtitleopen, carouselInfoObject.getString("title_open"));
            } else {
                notificationView.setViewVisibility(R.id.imagesubtitleopen, View.GONE);
            }

            // Set the current image
            notificationView.setImageViewBitmap(R.id.imagenotimiddle1, bmpList[selectedImage]);


            if (selectedImageInfo.has("title")) {
                notificationView.setViewVisibility(R.id.imagetitle1, View.VISIBLE);
                notificationView.setTextViewText(R.id.imagetitle1, selectedImageInfo.getString("title"));
            } else {
                notificationView.setViewVisibility(R.id.imagetitle1, View.GONE);
            }

            if (selectedImageInfo.has("subtitle")) {
                notificationView.setViewVisibility(R.id.imagesubtitle1, View.VISIBLE);
                notificationView.setTextViewText(R.id.imagesubtitle1, selectedImageInfo.getString("subtitle"));
            } else {
                notificationView.setViewVisibility(R.id.imagesubtitle1, View.GONE);
            }

            // The slider shows the selected image and the one after it, wrapping around. With 3
            // images and index 2, the second image is 0. With a single image, both slots show the
            // same one.
            int secondImage = (selectedImage + 1) % imageCount;
            JSONObject secondImageInfo = data1.getJSONObject(secondImage);
            // Set the second image
            notificationView.setImageViewBitmap(R.id.imagenotimiddle2, bmpList[secondImage]);

            if (secondImageInfo.has("title")) {
                notificationView.setViewVisibility(R.id.imagetitle2, View.VISIBLE);
                notificationView.setTextViewText(R.id.imagetitle2, secondImageInfo.getString("title"));
            } else {
                notificationView.setViewVisibility(R.id.imagetitle2, View.GONE);
            }

            if (secondImageInfo.has("subtitle")) {
                notificationView.setViewVisibility(R.id.imagesubtitle2, View.VISIBLE);
                notificationView.setTextViewText(R.id.imagesubtitle2, secondImageInfo.getString("subtitle"));
            } else {
                notificationView.setViewVisibility(R.id.imagesubtitle2, View.GONE);
            }


        } catch (JSONException e) {
            Log.e("JSONException:", "eror parsing", e);
            return;
        }

        // Build the intent to open activity
        Intent intent = new Intent(this, GcmActivityShower.class);
        intent.putExtra("activity", activity);
        intent.putExtra("__run_id", runId);
        intent.putExtra("__trace_id", traceId);
        intent.putExtra("__push_tag", pushTag);
        intent.putExtra("trig_id", trigId);
        intent.putExtra("typeofaction", typeofaction);
        intent.putExtra("carouselInfo", carouselInfo);
        intent.putExtra("selectedImage", selectedImage);
        intent.putExtra("redirect_activity_shower", "true");
        intent.putExtra("__nordalia", "false");

        // Pending intent on opening the first image
        PendingIntent contentIntent = PendingIntent.getActivity(this, 1,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Set PendingIntent on click handlers
        notificationView.setOnClickPendingIntent(R.id.imagenotimiddle1, contentIntent);

        Intent secondIntent = new Intent(this, GcmActivityShower.class);
        secondIntent.putExtra("activity", activity);
        secondIntent.putExtra("__run_id", runId);
        secondIntent.putExtra("__trace_id", traceId);
        secondIntent.putExtra("__push_tag", pushTag);
        secondIntent.putExtra("trig_id", trigId);
        secondIntent.putExtra("typeofaction", typeofaction);
        secondIntent.putExtra("carouselInfo", carouselInfo);
        secondIntent.putExtra("selectedImage", (selectedImage + 1) % imageCount);
        secondIntent.putExtra("redirect_activity_shower", "true");
        secondIntent.putExtra("__nordalia", "true");

        // Pending intent on opening the second image
        PendingIntent secondIntentView = PendingIntent.getActivity(this, 2,
                secondIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Set PendingIntent on click handlers
        notificationView.setOnClickPendingIntent(R.id.imagenotimiddle2, secondIntentView);

        // Set the previous and next button resources
        notificationView.setImageViewResource(R.id.imagenotileft, R.drawable.ic_image_prev);
        notificationView.setImageViewResource(R.id.imagenotiright, R.drawable.ic_image_next);

        //region PendingIntent for next image handling
        Intent nextIntent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        nextIntent.putExtra("trig_id", trigId);
        nextIntent.putExtra("type", "carousel");
        nextIntent.putExtra("__run_id", runId);
        nextIntent.putExtra("__trace_id", traceId);
        nextIntent.putExtra("__push_tag", pushTag);
        nextIntent.putExtra("carousel_type", "slider");
        nextIntent.putExtra("__nordalia", "true");
        nextIntent.putExtra("imageSwitch", "true");
        nextIntent.putExtra("carouselInfo", carouselInfo);
        nextIntent.putExtra("selectedImage", (selectedImage + 1) % imageCount);

        // Pending intent which will be called when next clicked
        PendingIntent cnextIntent = PendingIntent.getBroadcast(this, 3,
                nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //endregion

        //region PendingIntent for previous image handling
        Intent previousIntent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        previousIntent.putExtra("trig_id", trigId);
        previousIntent.putExtra("type", "carousel");
        previousIntent.putExtra("carousel_type", "slider");
        previousIntent.putExtra("__nordalia", "true");
        previousIntent.putExtra("__run_id", runId);
        previousIntent.putExtra("__trace_id", traceId);
        previousIntent.putExtra("__push_tag", pushTag);
        previousIntent.putExtra("imageSwitch", "true");
        previousIntent.putExtra("carouselInfo", carouselInfo);
        previousIntent.putExtra("selectedImage", selectedImage <= 0 ? imageCount - 1 : selectedImage - 1);

        // Pending intent which will be called when previous clicked
        PendingIntent cpreviousIntent = PendingIntent.getBroadcast(this, 4,
                previousIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //endregion

        notificationView.setOnClickPendingIntent(R.id.imagenotiright, cnextIntent);
        notificationView.setOnClickPendingIntent(R.id.imagenotileft, cpreviousIntent);

        String iconName;
        String sIconName;
        String title;
        String color;
        String msg;

        try {

            JSONObject carouselInfoObject = new JSONObject(carouselInfo);
            // Fetch icon names
            iconName = carouselInfoObject.getString("icon");
            sIconName = carouselInfoObject.getString("sicon");

            // Fetch title value
            title = carouselInfoObject.getString("title");

            // Fetch color value. If doesn't exist consider "#EF0707"
            if (carouselInfoObject.has("color")) {
                String tColor = carouselInfoObject.getString("color");
                if (tColor != null && !tColor.isEmpty()) {
                    if (tColor.startsWith("#")) {
                        color = tColor;
                    } else {
                        color = "#" + tColor.trim();
                    }
                } else {
                    color = "#EF0707";
                }
            } else {
                color = "#EF0707";
            }

            // Fetch message value
            msg = carouselInfoObject.getString("msg");

        } catch (JSONException e) {
            Log.e("JSONException:", "eror parsing", e);
            return;
        }

        // try to load icon from res, first try for a drawable, if not found try for mipmap
        int icon = getResources().getIdentifier(iconName, "drawable", this.getApplicationContext().getPackageName());
        if (icon == 0) {
            icon = getResources().getIdentifier(iconName, "mipmap", this.getApplicationContext().getPackageName());
        }
        if (icon == 0) {
            // if icon still not found set it to default icon
            icon = R.drawable.nordalia_logo;
        }


        // Ignoring sIconName if sIconName.length() == 0
        int sIcon;
        if (sIconName.length() == 0) {
            sIcon = R.drawable.nordalia_logo_white;
        } else {
            sIcon = getResources().getIdentifier(sIconName, "drawable", this.getApplicationContext().getPackageName());
        }
        if (sIcon == 0) {
            sIcon = getResources().getIdentifier(sIconName, "mipmap", this.getApplicationContext().getPackageName());
        }
        if (sIcon == 0) {
            // if icon still not found set it to default icon
            sIcon = R.drawable.nordalia_logo_white;
        }

        // Set icon,image in carousel notification
        notificationView.setImageViewBitmap(R.id.imageopenicon, BitmapFactory.decodeResource(getResources(),
                icon));


        // Collapsed view from the builder fields. The slider layout becomes the expanded view
        // below.
        notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(msg)
                .setSmallIcon(sIcon)
                .setColor(Color.parseColor(color))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        icon));

        Notification notification = notificationBuilder.build();
        notification.bigContentView = notificationView;

        int nId = Integer.parseInt(runId);

        notificationManager.notify(pushTag, nId, notification);

        //endregion

    }


    /**
     * Reads the whole InputStream into a byte array.
     *
     * @param inputStream stream to read
     * @return the bytes read
     * @throws IOException
     */
    public byte[] readBytes(InputStream inputStream) throws IOException {
        // this dynamically extends to take the bytes you read
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        // this is storage overwritten on each iteration with bytes
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        // we need to know how may bytes were read to write them to the byteBuffer
        int len = 0;
        // read returns -1 only at the end of the stream. A return of 0 just loops.
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }

        // and then we can return your byte array.
        return byteBuffer.toByteArray();
    }

    /**
     * Closes the stream, ignoring any error from closing.
     */
    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException e) {
        }
    }

    /**
     * Async class to play the gif frames once in the notification
     */
    private class GifTask extends AsyncTask<Void, Void, Void> {

        private RemoteViews remoteViews;
        private GifDecoder gifDecoder;
        private String pushTag;
        private String runId;
        private NotificationCompat.Builder builder;

        private GifTask(RemoteViews remoteViews, GifDecoder gifDecoder, String pushTag, String runId) {
            this.remoteViews = remoteViews;
            this.gifDecoder = gifDecoder;
            this.pushTag = pushTag;
            this.runId = runId;
            this.builder = notificationBuilder;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Playback changes the shared RemoteViews. The play button is hidden for the duration
            // and shown again after the last frame. INVISIBLE keeps its space in the layout.
            remoteViews.setViewVisibility(R.id.imagegifplay, View.INVISIBLE);

            Notification notidication = null;
            RemoteViews frameViews = remoteViews;
            for (int i = 0; i < gifDecoder.getFrameCount(); i++) {

                try {
                    // Waits out each frame's delay in milliseconds, as Thread.sleep takes. An
                    // interrupt is ignored and playback continues.
                    Thread.sleep(gifDecoder.getDelay(i));
                } catch (InterruptedException e) {
                }

                gifDecoder.advance();

                Bitmap bitmap = gifDecoder.getNextFrame();
                // Each frame starts from a copy of the layout, so frame images do not pile up in it.
                frameViews = remoteViews.clone();
                frameViews.setImageViewBitmap(R.id.imagegif, bitmap);
                // Rebuilds from the builder that showGifNotification stored when this task was
                // created, so the frames keep its title, text and icons.
                notidication = builder.build();
                notidication.bigContentView = frameViews;
                notificationManager.notify(pushTag, Integer.parseInt(runId), notidication);
            }

            frameViews.setViewVisibility(R.id.imagegifplay, View.VISIBLE);
            frameViews.setImageViewResource(R.id.imagegifplay, R.drawable.ic_gif_play);

            // notidication stays null only when the decoder reports no frames, and then nothing is
            // re-posted.
            if (notidication != null) {
                notificationManager.notify(pushTag, Integer.parseInt(runId), notidication);
            }

            return null;
        }
    }


    /**
     * Async class to loop the animated banner until it is stopped
     */
    private class BannerTask extends AsyncTask<Void, Void, Void> {

        /**
         * volatile, because setStopped is called from another thread while doInBackground polls
         * the flag.
         */
        private volatile boolean stopped = false;

        private RemoteViews remoteViews;
        private GifDecoder gifDecoder;
        private String pushTag;
        private String runId;
        private NotificationCompat.Builder builder;

        private BannerTask(RemoteViews remoteViews, GifDecoder gifDecoder, String pushTag, String runId) {
            this.remoteViews = remoteViews;
            this.gifDecoder = gifDecoder;
            this.pushTag = pushTag;
            this.runId = runId;
            this.builder = notificationBuilder;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Loops over all frames again and again until stopped. Nothing else ends this task.
            do {
                for (int i = 0; i < gifDecoder.getFrameCount(); i++) {
                    try {
                        Thread.sleep(gifDecoder.getDelay(i));
                    } catch (InterruptedException e) {
                    }

                    // The flag is checked after each frame delay. A stop therefore takes effect
                    // within one frame's delay, and the notification is cancelled instead of being
                    // left on a frozen frame.
                    if (this.stopped) {
                        notificationManager.cancel(pushTag, Integer.parseInt(runId));
                        return null;
                    }

                    gifDecoder.advance();

                    Bitmap bitmap = gifDecoder.getNextFrame();
                    // Each frame starts from a copy of the layout, so frame images do not pile up in it.
                    RemoteViews frameViews = remoteViews.clone();
                    frameViews.setImageViewBitmap(R.id.imagebanner, bitmap);

                    Notification notification = builder.build();
                    notification.contentView = frameViews;
                    notification.bigContentView = frameViews;
                    // Each frame re-posts a complete notification under the same tag and id, which
                    // replaces the previous frame.
                    notificationManager.notify(pushTag, Integer.parseInt(runId), notification);
                }
            } while (!this.stopped);

            notificationManager.cancel(pushTag, Integer.parseInt(runId));

            return null;
        }

        public void setStopped(boolean stopped) {
            this.stopped = stopped;
        }
    }


}
