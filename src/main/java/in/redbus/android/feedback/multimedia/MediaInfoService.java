/*
 * Runs as a Firebase JobDispatcher job that uploads one saved trip image, named by the image_id
 * extra. onStartJob hands the id and the job parameters to an AsyncTask. Its background thread
 * loads the SaveImage record from SnappyDB, marks it uploaded, stores it back, wraps it in a
 * MediaData and sends it through BusOperatorNetworkManager. Each branch calls jobFinished. It asks
 * for a reschedule after a network or server failure, and not on success or when there is nothing
 * to upload.
 */
package in.redbus.android.feedback.multimedia;

import android.os.AsyncTask;
import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.google.gson.Gson;

import in.redbus.android.App;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.ImageInfo;
import in.redbus.android.data.objects.SaveImage;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.feedback.BusOperatorNetworkManager;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.util.L;

import org.jetbrains.annotations.NotNull;

public class MediaInfoService extends JobService {

    public static final String IMAGE_ID = "image_id";

    /**
     * -1 marks a missing id, so an extra that is present but equal to -1 is also treated as
     * nothing to do. Returning true tells the dispatcher that the work continues off the main
     * thread, which is why every branch must call jobFinished, including the immediate one below.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {
        Bundle bundle = params.getExtras();
        int imageId = -1;
        if (bundle != null && bundle.containsKey(IMAGE_ID))
            imageId = bundle.getInt(IMAGE_ID);
        if (imageId != -1) {
            new ProcessSuccessAsync().execute(imageId, params);
        } else {
            jobFinished(params, false);
        }
        return true;
    }

    /**
     * Returning false asks the dispatcher not to retry a job that it stops before jobFinished is
     * called.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    /**
     * Runs on the AsyncTask's background thread, because the SnappyDB reads and writes happen
     * directly here. The record is marked uploaded with status 2 and saved before the upload
     * starts, so that change stays stored whatever the network outcome.
     */
    private void uploadCompletedTripImage(int imageId, final JobParameters jobParameters) {
        //get "SaveImage" object from snappyDb
        SaveImage saveImage = SnappyDbHelper.getSnappyDbHelper().getImageByIdFromCompletedTrip(imageId, App.getContext());
        if (saveImage != null) {
            saveImage.setIsUploaded(true);
            saveImage.setUploadStatus(2);
            //save object back to snappyDb for status change
            SnappyDbHelper.getSnappyDbHelper().saveMMRImage(saveImage.getTin(), saveImage, App.getContext());
            MediaData mediaData = buildMediaData(saveImage);
            if (mediaData != null) {
                BusOperatorNetworkManager networkManager = new BusOperatorNetworkManager();
                networkManager.uploadMedia(mediaData, new ApiCommunicator<String>() {
                    @Override
                    public void onInternetFailure() {
                        L.e("MediaInfoIntentService onInternetFailure");
                        // A failed upload passes needsReschedule true, so this job is retried later.
                        jobFinished(jobParameters, true);
                    }

                    @Override
                    public void onError(@NotNull NetworkErrorType networkErrorType) {
                        L.e("MediaInfoIntentService error");
                        jobFinished(jobParameters, true);
                    }

                    @Override
                    public void onSuccess(String data) {
                        L.d("MediaInfoIntentService data Success");
                        jobFinished(jobParameters, false);
                    }
                });
            } else
                jobFinished(jobParameters, false);

        } else
            jobFinished(jobParameters, false);
    }

    /**
     * Copies the booking reference and uploader from the saved record and leaves userId empty.
     * Parses the stored image JSON into a single ImageInfo and adds it to the images list.
     */
    private MediaData buildMediaData(SaveImage saveImage) {

        MediaData mediaData = new MediaData();
        mediaData.bookingReferenceNo = saveImage.getTin();
        mediaData.uploader = saveImage.getUploader();
        mediaData.userId = "";
        mediaData.images.add(new Gson().fromJson(saveImage.getImageInfoJson(), ImageInfo.class));
        return mediaData;
    }

    /**
     * Declared as an inner, non-static class so that doInBackground can call the service's private
     * upload method. Arguments must be passed as the image id first, then the JobParameters. The
     * (int) cast unboxes the first argument, so anything other than an Integer there throws
     * ClassCastException.
     */
    public class ProcessSuccessAsync extends AsyncTask<Object, Void, Void> {

        @Override
        protected Void doInBackground(Object... params) {
            uploadCompletedTripImage((int) params[0], (JobParameters) params[1]);
            return null;
        }
    }


}
