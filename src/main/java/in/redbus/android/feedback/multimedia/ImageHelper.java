/*
 * Saves images a traveller attaches to a bus ticket as records through SnappyDbHelper, all under
 * the ticket number given at construction. The constructor looks the ticket up once and keeps its
 * operator, route and formatted journey date for the getters. Gallery intents, path lists and
 * cropped models each end in saveImage or saveImageWithDetails. Both build a SaveImage plus an
 * ImageInfo serialised to JSON with Gson. saveImage reads the description and lat-long held by the
 * setters, so those must be set before the saves they should apply to.
 */
package in.redbus.android.feedback.multimedia;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.CropAdapterModel;
import in.redbus.android.data.objects.ImageInfo;
import in.redbus.android.data.objects.SaveImage;
import in.redbus.android.data.objects.TicketSummary;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.persistance.TicketsHelper;
import in.redbus.android.util.FilePathUtil;
import in.redbus.android.util.L;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ImageHelper {
    private final String ticketNoKey = "TICKETNO";
    private final Context context;
    private File imageFile;
    private String travelsName;
    private String from;
    private String to;
    private String doj;
    private final String tin;
    /**
     * description and latLong start as empty strings, so ImageInfo carries "" rather than null
     * when their setters are never called.
     */
    private String tag, latLong = "", description = "";


    public ImageHelper(Context context, String tin) {
        this.context = context;
        this.tin = tin;
        loadTicketSummary(tin);
    }

    private void loadTicketSummary(String tin) {
        // If no summary is found, the route, operator and date fields stay null and the getters
        // return null.
        TicketSummary ticketSummary = TicketsHelper.getBusTicketSummaryUsingTin(tin, context);
        if (ticketSummary != null) {
            travelsName = ticketSummary.getTravelsName();
            from = ticketSummary.getSource();
            to = ticketSummary.getDestination();
            // The pattern gives a short weekday, a two-digit day and the full month name in the
            // default locale, with no year.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMMM");
            doj = format.format(ticketSummary.getJourneyDateObj());
        }
    }

    // path_orientation is "<path>:<orientation>"
    private void saveImage(String path_orientation) {
        try {
            SaveImage image = new SaveImage();
            // The record id is the current time in milliseconds, and the ticket number fills both
            // tin and user id.
            image.setId(System.currentTimeMillis());
            image.setTin(tin);
            image.setUserId(tin);
            // For "/sdcard/DCIM/a.jpg:90" this gives the path "/sdcard/DCIM/a.jpg", orientation 90
            // and, below, the name "a.jpg", which is the text after the last slash; only the first
            // two pieces are read.
            String[] split = path_orientation.split(":");
            // If the string has no colon, the orientation defaults to 0.
            int orientation = split.length > 1 ? Integer.parseInt(split[1]) : 0;
            image.setPath(split[0]);
            image.setUploadStatus(0);
            image.setIsUploaded(false);
            image.setOrientation(orientation);
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setName(split[0].substring(split[0].lastIndexOf("/") + 1));
            imageInfo.setTag(tag);
            imageInfo.setReviewType("Image");
            imageInfo.setDescription(description);
            imageInfo.setLatLong(latLong);
            imageInfo.setOrientation(orientation);
            image.setImageInfoJson(new Gson().toJson(imageInfo));
            SnappyDbHelper.getSnappyDbHelper().saveMMRImage(tin, image, App.getContext());
        } catch (Exception e) {
            L.e(e);
        }
    }

    /**
     * Unlike saveImage, tag, description and lat-long come from the arguments, not the fields, and
     * the colon is required: a path without it makes split[1] throw, the catch logs it, and the
     * image is not saved.
     */
    private void saveImageWithDetails(String path_orientation, String tag, String description, String latLong) {
        try {
            SaveImage image = new SaveImage();
            image.setId(System.currentTimeMillis());
            image.setTin(tin);
            image.setUserId(tin);
            String[] split = path_orientation.split(":");
            image.setPath(split[0]);
            image.setUploadStatus(0);
            image.setIsUploaded(false);
            image.setOrientation(Integer.parseInt(split[1]));
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setName(split[0].substring(split[0].lastIndexOf("/") + 1));
            imageInfo.setTag(tag);
            imageInfo.setReviewType("Image");
            imageInfo.setDescription(description);
            imageInfo.setLatLong(latLong);
            imageInfo.setOrientation(Integer.parseInt(split[1]));
            image.setImageInfoJson(new Gson().toJson(imageInfo));
            SnappyDbHelper.getSnappyDbHelper().saveMMRImage(tin, image, App.getContext());
        } catch (Exception e) {
            L.e(e);
        }
    }

    /**
     * Adds a "redBus" account of the type from resources, with no password or extras, and turns on
     * automatic sync for the provider authority from resources.
     */
    public void createAccount() {
        String newAccountName = "redBus";
        Account newAccount = new Account(
                newAccountName, context.getString(R.string.account_type));
        AccountManager accountManager = (AccountManager)
                context.getSystemService(Context.ACCOUNT_SERVICE);
        accountManager.addAccountExplicitly(newAccount, null, null);
        ContentResolver.setSyncAutomatically(newAccount,
                context.getString(R.string.provider_name), true);
    }

    public void galleryAddPic() {
        // The media scanner broadcast makes the file at imageFile visible to the gallery before
        // its resolved path is stored.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(imageFile);
        String path = FilePathUtil.getPath(context, contentUri);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
        // saveImage expects the "<path>:<orientation>" form; a plain path is stored with
        // orientation 0.
        saveImage(path);
    }

    public String getDoj() {
        return doj;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getTravels() {
        return travelsName;
    }

    public void saveImageToDB(ArrayList<CropAdapterModel> mArrayList) {
        for (CropAdapterModel model : mArrayList) {
            saveImageWithDetails(model.getCroppedPath(), model.getmTag(), model.getmComment(), model.getLatlong());
        }
        // This is called once after every cropped image is written, not once per image.
        App.registerForNetwork();
    }

    public void saveUriInDB(Intent data) {
        // A multi-select result arrives as ClipData and takes precedence; otherwise the single
        // image is read from getData.
        ClipData mClipData = data.getClipData();
        if (mClipData != null) {
            for (int i = 0; i < mClipData.getItemCount(); i++) {
                ClipData.Item item = mClipData.getItemAt(i);
                Uri uri = item.getUri();
                String path = FilePathUtil.getPath(context, uri);
                L.d(path);
                saveImage(path);
            }
        } else {
            Uri imgUri = data.getData();
            String path = FilePathUtil.getPath(context, imgUri);
            saveImage(path);
            L.d(path);
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public void setLatlong(String latlong) {
        this.latLong = latlong;
    }

    /**
     * Each entry may be a plain path or "<path>:<orientation>", and each is saved separately with
     * the current description and lat-long.
     */
    public void saveUriInDB(ArrayList<String> list) {
        for (String path : list) {
            saveImage(path);
        }

    }
}
