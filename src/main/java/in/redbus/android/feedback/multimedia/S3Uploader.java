/*
 * Hands each pending image record from SnappyDbHelper to TransferUtility, with bucket name
 * central-multimedia and a key built from the file name, and tracks each record's upload status.
 * uploadPendingImages does this at once when a network is active and the Wi-Fi setting allows it.
 * startOrResumeUploads does it on an AsyncTask and also passes paused or failed transfers back to
 * TransferUtility. An UploadListener on every transfer sends COMPLETED ids to a background task,
 * which marks the record done and starts MediaInfoService; PAUSED ids mark the record failed.
 */
package in.redbus.android.feedback.multimedia;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.Gson;

import in.redbus.android.App;
import in.redbus.android.data.objects.ImageInfo;
import in.redbus.android.data.objects.SaveImage;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.io.File;
import java.util.List;

@EvdezoInclude
public class S3Uploader {
    private final Context context;
    private final String tag = "S3Uploader";
    /**
     * Replaced on every loop pass in uploadPendingImages and by each StartOrResumeUploadsAsync.
     * UploadListener reads it on WAITING_FOR_NETWORK, so it is null until one of those has run.
     */
    private TransferUtility transferUtility;
    private List<SaveImage> images;

    public S3Uploader(Context context) {
        this.context = context;
        listener = new UploadListener();
    }

    private final TransferListener listener;

    public void uploadPendingImages() {
        // Registration happens before the checks, so it also happens when the method returns early
        // with no network; only onUploadCompleted unregisters, once per completed record.
        App.registerForNetwork();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A missing setting counts as true, so by default the else-if branch runs only on Wi-Fi.
        // Setting it false lets any active network through; otherwise the records stay pending for
        // a later call.
        boolean uploadOverWifi = App.getCommonSharedPrefs().getBoolean("upload_over_wifi", true);
        if (activeNetwork == null) {
            return;
        } else if (!uploadOverWifi || activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            images = SnappyDbHelper.getInstance().getPendingImages(App.getContext());
            for (SaveImage image : images) {
                transferUtility = Util.getTransferUtility(context);
                try {
                    // Only the text before the first colon is used as the file path, e.g.
                    // /sdcard/a.jpg:123 becomes /sdcard/a.jpg; a path with no colon is kept whole.
                    // Each image has its own try, so one failing record is logged and the loop
                    // goes on.
                    uploadImage(image.getPath().split(":")[0], image.getTin(), image);
                    L.c(tag, "Uploading " + image.getPath());
                } catch (Exception e) {
                    L.c(tag, "Unable to get the file from the given URI.  See error log for details");
                    L.c(tag, "Unable to upload file from the given uri" + e);
                }
            }
        } else {
            L.c(tag, "Files will be uploaded later when Wifi is available");
        }
    }

    private void uploadImage(String pathname, String bookingReferenceNo, SaveImage saveImage) {
        if (pathname == null) {
            Toast.makeText(context, "Could not find the filepath of the selected file",
                    Toast.LENGTH_LONG).show();
            return;
        }
        File file = new File(pathname);

        // The key is BUS, the app's country ISO code and the bare file name, e.g. BUS/IN/a.jpg, so
        // same-named files from different folders get the same key.
        String fileName = "BUS/" + App.getAppCountryISO() + "/" + file.getName();
        TransferObserver observer = transferUtility.a("central-multimedia", fileName, file);
        // 1 = upload in progress
        saveImage.setUploadStatus(1);
        // Listener callbacks later query getImageByUploadId with the id they receive, so a record
        // is found only when that id equals the value saved here; the record is saved before the
        // listener is attached.
        saveImage.setUploadId(observer.a());
        SnappyDbHelper.getInstance().saveImage(bookingReferenceNo, saveImage, context);

        observer.setTransferListener(listener);
    }

    public void startOrResumeUploads() {
        L.c(tag, "About to be started or resumed");
        new StartOrResumeUploadsAsync(context).execute();
    }

    @EvdezoInclude
    public class StartOrResumeUploadsAsync extends AsyncTask<Void, Void, Void> {

        private final TransferUtility transferUtility;
        private final TransferListener listener = new UploadListener();

        StartOrResumeUploadsAsync(Context context) {
            transferUtility = Util.getTransferUtility(context);
            // Also overwrites the outer field, so UploadListener's WAITING_FOR_NETWORK branch has
            // a utility even if uploadPendingImages never ran.
            S3Uploader.this.transferUtility = transferUtility;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Every pending record is handed over again here, without the network and Wi-Fi checks
            // that uploadPendingImages makes.
            List<SaveImage> pendingImages = SnappyDbHelper.getInstance().getPendingImages(App.getContext());
            List<TransferObserver> transferObservers = transferUtility.a(TransferType.UPLOAD);

            for (SaveImage saveImage : pendingImages) {
                uploadFile(saveImage.getPath().split(":")[0], saveImage, transferUtility, listener);
            }

            // Resume transfers that were paused or failed
            for (TransferObserver observer : transferObservers) {
                // Only PAUSED and FAILED observers get the listener and are passed by id to
                // transferUtility.c; observers in other states are left alone.
                if (observer.b() == TransferState.PAUSED
                        || observer.b() == TransferState.FAILED) {
                    observer.setTransferListener(listener);
                    L.c(tag, "Resuming " + observer.a());
                    transferUtility.c(observer.a());
                }
            }

            return null;
        }
    }


    /**
     * Runs on ProcessSuccessAsync's background thread. An id with no matching record is ignored:
     * nothing is saved, no service starts and the network registration is kept.
     */
    private void onUploadCompleted(int id) {
        L.c(tag, "Finished" + id);
        SaveImage saveImage = SnappyDbHelper.getInstance().getImageByUploadId(id, App.getContext());

        if (saveImage != null) {
            saveImage.setIsUploaded(true);
            // 2 = upload complete
            saveImage.setUploadStatus(2);
            SnappyDbHelper.getInstance().saveImage(saveImage.getTin(), saveImage, context);
            startMediaInfoService(buildMediaData(saveImage));
            App.unregisterFromNetwork();
        }
    }

    /**
     * Same steps as uploadImage, but it uses the caller's utility and listener and does not set
     * the upload status, so the record keeps whatever status it had.
     */
    private void uploadFile(String pathname, SaveImage image, TransferUtility transferUtility, TransferListener listener) {
        if (pathname == null) {
            Toast.makeText(context, "Could not find the filepath of the selected file", Toast.LENGTH_LONG)
                    .show();
            return;
        }

        File file = new File(pathname);

        String fileName = "BUS/" + App.getAppCountryISO() + "/" + file.getName();
        TransferObserver observer = transferUtility.a("central-multimedia", fileName, file);
        image.setUploadId(observer.a());
        SnappyDbHelper.getInstance().saveImage(image.getTin(), image, context);

        observer.setTransferListener(listener);
    }

    private void processSuccess(final int uploadId) {
        // The id is passed as a String because ProcessSuccessAsync takes String parameters, and
        // Integer.parseInt turns it back into an int.
        new ProcessSuccessAsync().execute(Integer.toString(uploadId));
    }

    private void markUploadFailed(int uploadId) {
        SaveImage saveImage = SnappyDbHelper.getInstance().getImageByUploadId(uploadId, App.getContext());
        if (saveImage != null) {
            // 3 = upload failed
            saveImage.setUploadStatus(3);
            SnappyDbHelper.getInstance().saveImage(saveImage.getTin(), saveImage, context);
        }
    }

    @EvdezoInclude
    private class UploadListener implements TransferListener {

        @Override
        public void onStateChanged(int id, final TransferState state) {
            L.c(tag, "State of " + id + " is : " + state);
            if (state == TransferState.COMPLETED) {
                processSuccess(id);
            } else if (state == TransferState.WAITING_FOR_NETWORK) {
                transferUtility.b(TransferType.UPLOAD);
            } else if (state == TransferState.PAUSED) {
                markUploadFailed(id);
            }

        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            L.c(tag, "Uploaded : " + bytesCurrent + "of total : " + bytesTotal);
        }

        @Override
        public void onError(int id, Exception ex) {
            L.c(tag, "Error during upload: " + id + ex);
            ex.printStackTrace();
        }

    }

    @EvdezoInclude
    public class ProcessSuccessAsync extends AsyncTask<String, Void, Void> {
        protected Void doInBackground(String... ids) {
            onUploadCompleted(Integer.parseInt(ids[0]));
            return null;
        }
    }

    private MediaData buildMediaData(SaveImage saveImage) {
        MediaData mediaData = new MediaData();
        mediaData.bookingReferenceNo = saveImage.getTin();
        mediaData.uploader = saveImage.getUploader();
        //TODO: Pass appropriate userId here
        mediaData.userId = "";
        // Only one image is added, parsed by Gson from the JSON saved in the record; if that JSON
        // is null, Gson returns null and a null entry is added.
        mediaData.images.add(new Gson().fromJson(saveImage.getImageInfoJson(), ImageInfo.class));

        return mediaData;
    }

    private void startMediaInfoService(MediaData data) {
        if (data.bookingReferenceNo != null) {
            Intent mediaInfoServiceIntent = new Intent(context, MediaInfoService.class);
            // putExtra with an object compiles only if MediaData is Serializable or Parcelable.
            mediaInfoServiceIntent.putExtra("data", data);
            context.startService(mediaInfoServiceIntent);
        }
    }

}
