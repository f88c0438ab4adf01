/*
 * Drives a screen where a user crops, tags and comments on photos tied to one ticket before they
 * are stored and uploaded. LoadImageFromGallery decodes images off the main thread.
 * SaveJpegTaskAsync crops one image at a time, and the anonymous tasks in startImageUpload and
 * cropAllImages crop in bulk; both write results into the view's CropAdapterModel list as
 * "path:mode" strings. selectedIndex is the shared cursor: the selection callbacks and the gallery
 * task move it, and comments, tags and crop results go to the model at that index. The fromRating
 * flag picks the sample-size rule, whether EXIF rotation is applied, the cropper flag and which
 * screen opens on back or finish. The view must be an MMRCropActivity, because it is cast to one
 * to start activities, show dialogs and launch the picker.
 */
package in.redbus.android.mvp.presenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.sangcomz.fishbun.FishBun;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.CropAdapterModel;
import in.redbus.android.events.BusEvents;
import in.redbus.android.feedback.BusOperatorRatingActivity;
import in.redbus.android.feedback.multimedia.ImageHelper;
import in.redbus.android.feedback.multimedia.S3Uploader;
import in.redbus.android.mmreviews.MMRCropActivity;
import in.redbus.android.mmreviews.PhotoClickActivity;
import in.redbus.android.mmreviews.adapter.PreviewAdapter;
import in.redbus.android.mmreviews.cropper.RbCropper;
import in.redbus.android.mvp.interfaces.CropInterface;
import in.redbus.android.myBookings.busBooking.NewVelreNiaActivity;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.util.L;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Every method here first asks EvdezoCrashReporter for a patch registered under this class and a
 * method key. If one exists and does not ask to call super, its result replaces the body below.
 * Keys such as "a" are reused by several methods and told apart only by the parameter type array,
 * so a changed signature must keep its key and types in step.
 */
@EvdezoInclude
public class MMRCropPresenter implements
        PreviewAdapter.OnItemClickListener, CropInterface.Presenter {

    /**
     * Constant passed into the album picker chain in openImagePicker; public, so other classes can
     * read the same value.
     */
    public static final int RESULT_ALBUM_REQUEST_CODE = 100;
    /**
     * Screen being driven; it also owns the CropAdapterModel list, and every read or write of
     * per-image state goes through getImageModels().
     */
    private final CropInterface.View view;
    /**
     * Bound to this ticket and initialised in the constructor; the bulk crop tasks pass it the
     * whole model list once cropping ends.
     */
    private final ImageHelper imageHelper;
    private SaveJpegTaskAsync saveTask;
    /**
     * Index of the image that comments, tags and crop results apply to. It is set by onItemClick,
     * by onItemAtPositionChanged for non-negative positions, and by LoadImageFromGallery before it
     * decodes.
     */
    private int selectedIndex = 0;
    /**
     * Starts at 5 and is only ever lowered, in openImagePicker, to the slots still free for the
     * ticket; no method raises it again.
     */
    private int imageLimit = 5;
    private final String ticketId;
    private final String launchFrom;
    /**
     * Passed unchanged as the "pos" extra to every screen this presenter opens.
     */
    private final int position;
    /**
     * True for the rating flow. It selects calculateSampleSize over computePowerOfTwoSample, turns
     * off EXIF rotation and the cropper flag, and routes back and finish to
     * BusOperatorRatingActivity.
     */
    private boolean fromRating = false;

    /**
     * Result carrier for SaveJpegTaskAsync: the background save fills it in, and onFileSaved reads
     * it on the main thread.
     */
    @EvdezoInclude
    private class FileInfo {
        /**
         * Set before the file is written, so it holds a path even when the write later fails.
         */
        private String path;
        /**
         * Stays false unless the JPEG was compressed, flushed and closed without an IOException.
         */
        private boolean success;

        /**
         * @return The absolute file path.
         */
        public String getPath() {
            Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.FileInfo.class, "a", (Class[])null);
            return patch != null && !patch.callSuper()?(String)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()):this.path;
        }

        /**
         * @param path The absolute file path.
         */
        public void setPath(String path) {
            Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.FileInfo.class, "a", new Class[]{String.class});
            if(patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{path}).toPatchJoinPoint());
            } else {
                this.path = path;
            }

        }

        /**
         * @return TRUE if the file write operation was SUCCESSFUL.
         */
        public boolean isSuccess() {
            Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.FileInfo.class, "b", (Class[])null);
            // patch.apply returns an Object, so Conversions.booleanValue unboxes it to match the
            // primitive return type.
            return patch != null && !patch.callSuper()?Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint())):this.success;
        }

        /**
         * @param state Pass TRUE if the file write operation was SUCCESSFUL.
         */
        public void setSuccess(boolean state) {
            Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.FileInfo.class, "a", new Class[]{Boolean.TYPE});
            if(patch != null && !patch.callSuper()) {
                // The primitive is boxed because the join point takes its arguments as an Object
                // array.
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Boolean(state)}).toPatchJoinPoint());
            } else {
                this.success = state;
            }

        }
    }

    /**
     * Constructor for the MMR Cropping activity's presenter.
     *
     * @param view is the active {@link CropInterface.View}.
     * @param ticketId is the ticketId for the active booking.
     * @param fromRating determines if cropping is for feedback implementation or rating implementation.
     * @param position is the position index passed back to the screens launched from here.
     * @param launchFrom indicates where the request came from.
     */
    public MMRCropPresenter(CropInterface.View view, String ticketId, boolean fromRating, int position, String launchFrom) {
        this.view = view;
        this.ticketId = ticketId;
        this.position = position;
        this.launchFrom = launchFrom;
        this.fromRating = fromRating;
        // Uses the application context, not the view, and calls init() before any bulk crop task
        // can call saveImageModels.
        imageHelper = new ImageHelper(App.getContext(), this.ticketId);
        imageHelper.init();
    }


    /**
     * Callback to handle cropping logic. Handles extracting the cropped bitmap and starting
     * {@link SaveJpegTaskAsync} to persist it on disk.
     */
    public void handleCropImage() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "handleCropImage", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Both analytics events fire before the crop is read, so they are sent even when the
            // later save fails.
            BusEvents.sendCropImageEvent();
            RBAnalyticsEventDispatcher.getInstance().getMmrEvents().sendCropImageEvent();
            // The bitmap and aspect ratio mode are read on the main thread. The mode travels
            // through the task's position field and returns as the suffix of the stored path.
            Bitmap croppedBitmap = this.view.getCroppedBitmap();
            int aspectRatioMode = this.view.getAspectRatioMode();
            this.saveTask = new SaveJpegTaskAsync(croppedBitmap, aspectRatioMode, this.ticketId);
            // Progress is shown in the task's onPreExecute and hidden either in setCroppedImage or
            // in the failure branch of onFileSaved.
            this.saveTask.execute(new Void[0]);
        }
    }

    /**
     * logic to submit an image/image set based on the cropping requirement.
     * @param isCropAll when true, all uncropped images are cropped before finishing; otherwise the view checks permission and uploads.
     */
    public void handleSubmit(final boolean isCropAll) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "handleSubmit", new Class[]{Boolean.TYPE});
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Boolean(isCropAll)}).toPatchJoinPoint());
        } else {
            // Saves the comment field into the selected model first, so text typed for the current
            // image is not lost when cropping or upload begins.
            this.updateComment();
            if(isCropAll) {
                this.cropAllImages();
            } else {
                // The view handles the permission step; this presenter does not call
                // startImageUpload itself on this path.
                this.view.checkPermissionAndUpload();
            }
        }

    }

    public void handleDeleteImage() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "handleDeleteImage", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    public void handleTagSelect() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "handleTagSelect", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    public void handleComment() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "handleComment", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    public void handleCancel() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "handleCancel", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            this.view.animateCropButtonBack();
            this.view.resetEditMode();
            // Reloads the image at selectedIndex, so the view shows the current image again
            // without the edit.
            this.loadImage();
        }

    }

    public void handleBackButtonClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "handleBackButtonClicked", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The rating flow returns to BusOperatorRatingActivity and asks it to restore the
            // rating; any other flow returns to PhotoClickActivity. Both pass the ticket id and
            // position, and neither branch calls finish().
            if(this.fromRating) {
                // The view doubles as the Context here; a view of any other type than
                // MMRCropActivity would throw ClassCastException.
                Intent baseIntent = new Intent((MMRCropActivity) this.view, BusOperatorRatingActivity.class);
                baseIntent.putExtra("ticket_id", this.ticketId);
                baseIntent.putExtra("pos", this.position);
                baseIntent.putExtra("restore_rating", true);
                // finishWithFeedback's rating branch uses this same flag value.
                baseIntent.setFlags(71303168);
                ((MMRCropActivity) this.view).startActivity(baseIntent);
            } else {
                Intent baseIntent1 = new Intent((MMRCropActivity) this.view, PhotoClickActivity.class);
                baseIntent1.putExtra("ticket_id", this.ticketId);
                baseIntent1.putExtra("pos", this.position);
                baseIntent1.setFlags(71303168);
                ((MMRCropActivity) this.view).startActivity(baseIntent1);
            }

        }
    }

    /**
     * Handles click on add button. Opens the album picker, unless the image upload limit is reached.
     */
    public void handleAddPic() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "handleAddPic", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            BusEvents.sendAddPicEvent();
            RBAnalyticsEventDispatcher.getInstance().getMmrEvents().sendAddPicEvent();
            // The limit checks happen inside openImagePicker, after both add events have been
            // sent.
            this.openImagePicker();
        }
    }

    public void loadImage(int index, int height, int width, boolean addedFromSource, boolean isRotated, String fromPath) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "loadImage", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, String.class});
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(index), new Integer(height), new Integer(width), new Boolean(addedFromSource), new Boolean(isRotated), fromPath}).toPatchJoinPoint());
        } else {
            // Height comes before width both here and in the task constructor. addedFromSource and
            // isRotated become the task's skipSizeCheck and hideTools.
            LoadImageFromGallery task = new LoadImageFromGallery(
                    index,
                    height,
                    width,
                    addedFromSource,
                    isRotated);

            // The path is the only element of the varargs array; decodeBitmap reads urls[0], and
            // doInBackground's String[] cast depends on this array type.
            task.execute(new String[]{fromPath});
        }
    }

    @Override
    public void cancelRequest() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "cancelRequest", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Callback from {@link PreviewAdapter}; saves the current comment before the selection changes.
     */
    @Override
    public void onPreClick() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "onPreClick", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            this.updateComment();
        }
    }

    @Override
    public void onItemClick(View clickedView, int position) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "onItemClick", new Class[]{View.class, Integer.TYPE});
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView, new Integer(position)}).toPatchJoinPoint());
        } else {
            // No comment is saved here. Per onPreClick, the old image's comment is stored there
            // before the selection changes.
            this.selectedIndex = position;
            this.view.loadImageAt(position);
        }

    }

    @Override
    public void onAddClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "onAddClicked", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            this.handleAddPic();
        }

    }

    @Override
    public void onItemAtPositionChanged(int currentPosition) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "onItemAtPositionChanged", new Class[]{Integer.TYPE});
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(currentPosition)}).toPatchJoinPoint());
        } else if(currentPosition >= 0) {
            this.selectedIndex = currentPosition;
            this.view.loadImageAt(currentPosition);
        } else {
            this.view.loadImageAt(currentPosition);
        }
    }

    public void updateComment() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "updateComment", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The comment is always read; the bounds check only stops the write. With
            // selectedIndex 3 and two models, nothing is stored.
            String comment = this.view.getComment();
            if(this.selectedIndex < this.view.getImageModels().size()) {
                (this.view.getImageModels().get(this.selectedIndex)).setmComment(comment);
            }
        }

    }

    /**
     * Writes one cropped bitmap to app-specific external storage, then records the file on the
     * selected model through setCroppedImage.
     */
    @EvdezoInclude
    private class SaveJpegTaskAsync extends AsyncTask {
        /**
         * Holds the aspect ratio mode that handleCropImage passes in, not a list index; it becomes
         * the text after ':' in the stored path.
         */
        private final int position;
        private final String ticketId;
        /**
         * Released in onFileSaved once the save has finished, whatever the outcome.
         */
        private Bitmap bitmap;

        public SaveJpegTaskAsync(Bitmap bitmap, int imagePosition, String ticketId) {
            this.bitmap = bitmap;
            this.position = imagePosition;
            this.ticketId = ticketId;
        }

        @Override
        protected void onPreExecute() {
            Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.SaveJpegTaskAsync.class, "onPreExecute", (Class[])null);
            // Unlike the presenter's own methods, a patch that asks to call super runs only
            // super.onPreExecute() here, so the progress message is not shown.
            if(patch != null) {
                if(!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                } else {
                    super.onPreExecute();
                }

            } else {
                super.onPreExecute();
                MMRCropPresenter.this.view.showProgress("Cropping image. Please wait.");
            }
        }

        protected MMRCropPresenter.FileInfo saveBitmapToFile(Void... params) {
            Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.SaveJpegTaskAsync.class, "a", new Class[]{Void[].class});
            MMRCropPresenter.FileInfo fileInfo;
            if(patch != null && !patch.callSuper()) {
                fileInfo = (MMRCropPresenter.FileInfo)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{params}).toPatchJoinPoint());
            } else {
                fileInfo = new FileInfo();

                try {
                    String timeStamp = Long.toString(System.currentTimeMillis());

                    // The name is the ticket id, an underscore and the current milliseconds, so
                    // repeated crops for one ticket get separate files unless two saves start in
                    // the same millisecond.
                    String filename = ticketId + '_' + timeStamp;
                    // The root is the app's own external files directory from
                    // getExternalFilesDir(null).
                    String absPath = App.getContext().getExternalFilesDir(null).getAbsolutePath();
                    File myPath = new File(absPath + '/' + filename + ".jpg");
                    L.log("MMR", "Image URI is " + myPath.getPath());

                    fileInfo.setPath(myPath.getPath());
                    // createNewFile is skipped for an existing file; FileOutputStream then opens
                    // it and replaces its contents.
                    if (!myPath.exists()) {
                        myPath.createNewFile();
                    }

                    FileOutputStream fOut = new FileOutputStream(myPath);
                    try {
                        // Quality 100 is the highest JPEG quality. The finally block closes the
                        // stream even when compress or flush throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        fOut.flush();
                    } finally {
                        fOut.close();
                    }

                    // Reached only after close returns, so success means the whole write finished.
                    fileInfo.setSuccess(true);

                } catch (IOException e) {
                    e.printStackTrace();
                    // With success false, onFileSaved hides the progress and shows the error toast
                    // instead of storing the path.
                    fileInfo.setSuccess(false);
                }
            }

            return fileInfo;
        }

        protected void onFileSaved(MMRCropPresenter.FileInfo fileInfo) {
            Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.SaveJpegTaskAsync.class, "a", new Class[]{MMRCropPresenter.FileInfo.class});
            if(patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{fileInfo}).toPatchJoinPoint());
            } else {
                // Dropping the reference lets the bitmap be collected once the file exists or the
                // write has failed.
                this.bitmap = null;
                if(fileInfo.isSuccess()) {
                    MMRCropPresenter.this.view.animateCropButtonBack();
                    // The stored string is the file path, a colon and the aspect ratio mode; a
                    // mode of 1 gives "<ticketId>_<millis>.jpg:1" under the files directory. It
                    // goes to whichever image is selected when the save finishes.
                    MMRCropPresenter.this.setCroppedImage(fileInfo.getPath() + ":" + Integer.toString(this.position));
                } else {
                    // Only the failure path hides progress here; on success setCroppedImage hides
                    // it.
                    MMRCropPresenter.this.view.hideProgress();
                    Toast.makeText(App.getContext(), "Error saving image", Toast.LENGTH_LONG).show();
                }

            }
        }

        @Override
        protected void onPostExecute(Object fileInfo) {
            Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.SaveJpegTaskAsync.class, "onPostExecute", new Class[]{Object.class});
            // A patch that asks to call super runs only the no-op super method here, so
            // onFileSaved is skipped.
            if(patch != null) {
                if(!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{fileInfo}).toPatchJoinPoint());
                } else {
                    super.onPostExecute(fileInfo);
                }
            } else {
                // AsyncTask is used raw, so the Object result is cast back to the FileInfo that
                // saveBitmapToFile returned.
                this.onFileSaved((MMRCropPresenter.FileInfo) fileInfo);
            }

        }

        @Override
        protected Object doInBackground(Object[] params) {
            Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.SaveJpegTaskAsync.class, "doInBackground", new Class[]{Object[].class});
            // The Void[] cast holds because handleCropImage calls execute with a Void array.
            return patch != null && !patch.callSuper()?patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{params}).toPatchJoinPoint()):this.saveBitmapToFile((Void[])params);
        }
    }

    /**
     * Crops every model not yet cropped in the background and saves the list through imageHelper.
     * On success it starts an S3Uploader and leaves the screen through finishWithFeedback; no
     * progress is shown.
     */
    public void startImageUpload() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "startImageUpload", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            (new AsyncTask() {
                // Inverse of fromRating, copied in onPreExecute and passed to RbCropper.cropImage
                // as its last argument.
                boolean notFromRating = false;

                @Override
                protected void onPreExecute() {
                    // The lookup uses this.getClass(), the anonymous class itself, so this task
                    // and the one in cropAllImages take separate patches.
                    Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onPreExecute", (Class[])null);
                    if(patch != null) {
                        if(!patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                        } else {
                            super.onPreExecute();
                        }
                    } else {
                        super.onPreExecute();
                        notFromRating = fromRating ? false : true;

                    }
                }

                @Override
                protected void onPostExecute(Object result) {
                    Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onPostExecute", new Class[]{Object.class});
                    if(patch != null) {
                        if(!patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{result}).toPatchJoinPoint());
                        } else {
                            super.onPostExecute(result);
                        }
                    } else {
                        // cropPendingImages returns an Integer, 1 or -1, so this cast matches what
                        // doInBackground produced.
                        this.onCropFinished((Integer) result);
                    }}

                protected Integer cropPendingImages(Void... params) {
                    Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", new Class[]{Void[].class});
                    Integer result;
                    if(patch != null && !patch.callSuper()) {
                        result = (Integer)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{params}).toPatchJoinPoint());
                    } else if(view.getImageModels() != null) {
                        ArrayList<CropAdapterModel> arrayList = view.getImageModels();
                        for(CropAdapterModel model : arrayList) {
                            // Models already cropped are skipped, so images cropped one by one
                            // through handleCropImage are not cropped again.
                            if(!model.isImageCropped()) {
                                RbCropper cropper = new RbCropper();
                                // Runs on the background thread with a new RbCropper per model,
                                // writing under Utils.getStoragePath.
                                String path = cropper.cropImage(
                                        model.getImagePath(),
                                        ticketId,
                                        Utils.getStoragePath(App.getContext()),
                                        notFromRating);

                                int index = cropper.getAspectRatioMode(path);
                                // A model is marked cropped only when the cropper returns a
                                // non-empty path. Otherwise it stays uncropped but is still in the
                                // list saved below.
                                if(!path.isEmpty()) {
                                    model.setCroppedPath(path + ":" + Integer.toString(index));
                                    model.setImageCropped(true);
                                }
                            }
                        }

                        // The whole list, cropped and uncropped entries alike, is passed to
                        // imageHelper before the result is set.
                        imageHelper.saveImageModels(arrayList);
                        result = Integer.valueOf(1);
                    } else {
                        result = Integer.valueOf(-1);
                    }
                    return result;
                }

                protected void onCropFinished(Integer result) {
                    Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", new Class[]{Integer.class});
                    if(patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{result}).toPatchJoinPoint());
                    } else {
                        super.onPostExecute(result);
                        // Upload and navigation happen only for 1; for -1 nothing is shown and the
                        // screen stays open.
                        if(result.intValue() == 1) {
                            new S3Uploader(App.getContext()).startUpload();
                            finishWithFeedback();
                        }

                    }
                }

                @Override
                protected Object doInBackground(Object[] params) {
                    Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "doInBackground", new Class[]{Object[].class});
                    return patch != null && !patch.callSuper()?patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{params}).toPatchJoinPoint()):this.cropPendingImages((Void[])params);
                }
            }).execute(new Void[0]);
        }

    }

    /**
     * An empty tag is ignored entirely. A non-empty tag fires both events even when selectedIndex
     * is out of range and nothing is stored.
     */
    public void setTag(String tagName) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "setTag", new Class[]{String.class});
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{tagName}).toPatchJoinPoint());
        } else if(!tagName.isEmpty()) {
            if(this.selectedIndex < this.view.getImageModels().size()) {
                (this.view.getImageModels().get(this.selectedIndex)).setmTag(tagName);
            }
            BusEvents.sendTagSelectedEvent(tagName);
            RBAnalyticsEventDispatcher.getInstance().getMmrEvents().sendTagSelectedEvent();
        }

    }

    /**
     * Shows whatever selectedIndex points at; handleCancel and setCroppedImage both end by calling
     * it.
     */
    public void loadImage() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "loadImage", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            this.view.loadImageAt(this.selectedIndex);
        }

    }

    /**
     * Runs the same bulk crop as startImageUpload, but shows a progress message, starts no upload,
     * and finishes the screen on failure too.
     */
    private void cropAllImages() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "a", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            (new AsyncTask() {
                boolean notFromRating = false;

                @Override
                protected void onPreExecute() {
                    Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onPreExecute", (Class[])null);
                    if(patch != null) {
                        if(!patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                        } else {
                            super.onPreExecute();
                        }
                    } else {
                        super.onPreExecute();
                        // Progress appears on the main thread before the background crop;
                        // onCropFinished hides it for either result.
                        view.showProgress("Processing images. Please wait.");
                        notFromRating = fromRating ? false : true;

                    }
                }

                @Override
                protected void onPostExecute(Object result) {
                    Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onPostExecute", new Class[]{Object.class});
                    if(patch != null) {
                        if(!patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{result}).toPatchJoinPoint());
                        } else {
                            super.onPostExecute(result);
                        }
                    } else {
                        // The cast matches the Integer, 1 or -1, that cropPendingImages returns.
                        this.onCropFinished((Integer) result);
                    }}

                protected Integer cropPendingImages(Void... params) {
                    Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", new Class[]{Void[].class});
                    Integer result;
                    if(patch != null && !patch.callSuper()) {
                        result = (Integer)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{params}).toPatchJoinPoint());
                    } else {
                        // The list is fetched once and reused for the null check, the loop and the
                        // save.
                        ArrayList<CropAdapterModel> arrayList = view.getImageModels();
                        if(arrayList != null) {
                            for(CropAdapterModel model : arrayList) {
                                if(!model.isImageCropped()) {
                                    RbCropper cropper = new RbCropper();
                                    String path = cropper.cropImage(
                                            model.getImagePath(),
                                            ticketId,
                                            Utils.getStoragePath(App.getContext()),
                                            notFromRating);

                                    // The aspect ratio mode for the cropped file becomes the
                                    // suffix after ':', the same format SaveJpegTaskAsync
                                    // produces.
                                    int pos = cropper.getAspectRatioMode(path);

                                    if(!path.isEmpty()) {
                                        model.setCroppedPath(path + ":" + Integer.toString(pos));
                                        model.setImageCropped(true);
                                    }
                                }
                            }

                            // Persists every model, including any whose crop returned an empty
                            // path and so stayed uncropped.
                            imageHelper.saveImageModels(arrayList);
                            result = Integer.valueOf(1);
                        } else {
                            result = Integer.valueOf(-1);
                        }
                    }
                    return result;
                }

                protected void onCropFinished(Integer result) {
                    Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", new Class[]{Integer.class});
                    if(patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{result}).toPatchJoinPoint());
                    } else {
                        super.onPostExecute(result);
                        // Both results hide progress and call finishWithFeedback; -1 only adds an
                        // error toast first.
                        if(result.intValue() == 1) {
                            view.hideProgress();
                            finishWithFeedback();
                        } else {
                            view.hideProgress();
                            Toast.makeText(App.getContext(), "Error occured while processing", Toast.LENGTH_SHORT).show();
                            finishWithFeedback();
                        }

                    }
                }

                @Override
                protected Object doInBackground(Object[] params) {
                    Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "doInBackground", new Class[]{Object[].class});
                    return patch != null && !patch.callSuper()?patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{params}).toPatchJoinPoint()):this.cropPendingImages((Void[])params);
                }
            }).execute(new Void[0]);
        }

    }

    private void openImagePicker() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "b", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The limit can only shrink. With 17 images stored for the ticket, 3 slots remain and
            // the limit drops from 5 to 3 for this call and every later one.
            int remainingSlotCount = this.getRemainingSlots();
            if(remainingSlotCount < this.imageLimit) {
                this.imageLimit = remainingSlotCount;
            }

            // Opens the picker only while the view holds fewer images than the limit. With a limit
            // of 3 and 1 image in the view, the chain receives 2.
            if(this.view.getImageModels().size() < this.imageLimit) {
                // Launched from the activity with the brand colours and RESULT_ALBUM_REQUEST_CODE.
                FishBun.a((MMRCropActivity) this.view).b(this.imageLimit - this.view.getImageModels().size()).a(3)
                        .a(ContextCompat.c((MMRCropActivity) this.view, R.color.brand_color),
                                ContextCompat.c((MMRCropActivity) this.view, R.color.brand_color_dark))
                        .b("Limit Reached!").a("Nothing Selected").b(true).a(false).c(RESULT_ALBUM_REQUEST_CODE).a();
            } else if(this.imageLimit < 5) {
                // Reached when stored images have cut the limit below 5 and the view already holds
                // that many, including a limit of 0 or below.
                Toast.makeText((MMRCropActivity)this.view, "You have reached image upload limit.", Toast.LENGTH_SHORT).show();
            } else {
                // The limit is still 5 and the view already holds at least 5 images.
                Toast.makeText(App.getContext(), "You can upload only 5 pics at a time", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Checks the images SnappyDbHelper counts for this ticket against a cap of 20: 15 stored
     * leaves 5, and 20 leaves 0. A count above 20 gives a negative number, which makes
     * openImagePicker show the limit toast.
     */
    private int getRemainingSlots() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "c", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        } else {
            int currentNumImages = SnappyDbHelper.getInstance().getImageCount(this.ticketId, App.getContext());
            int remainingSlotCount = 0;
            if(currentNumImages != 20) {
                remainingSlotCount = 20 - currentNumImages;
            }

            return remainingSlotCount;
        }
    }

    /**
     * Leaves the screen once the crops are done. The rating flow reopens BusOperatorRatingActivity
     * with restore_rating and launchfrom; the other flow thanks the user, finishes this activity
     * and opens NewVelreNiaActivity for the ticket.
     */
    private void finishWithFeedback() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "d", (Class[])null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            Intent intent;
            // Only this branch passes launchFrom, and it does not call finish().
            if(this.fromRating) {
                intent = new Intent((MMRCropActivity) this.view, BusOperatorRatingActivity.class);
                intent.putExtra("ticket_id", this.ticketId);
                intent.putExtra("restore_rating", true);
                intent.putExtra("launchfrom", this.launchFrom);
                intent.putExtra("pos", this.position);
                intent.setFlags(71303168);
            } else {
                Toast.makeText((MMRCropActivity) this.view, "Thanks for giving feedback.", Toast.LENGTH_SHORT).show();
                intent = new Intent((MMRCropActivity) this.view, NewVelreNiaActivity.class);
                intent.putExtra("ticket_id", this.ticketId);
                intent.putExtra("pos", this.position);
                intent.putExtra("isFromMyTrips", true);
                intent.putExtra("Country_Name", App.getAppCountryISO());
                // This branch uses a different flag value from the rating branch and calls
                // finish() before startActivity, which still launches the next screen.
                intent.setFlags(32768);
                ((MMRCropActivity) this.view).finish();
            }

            ((MMRCropActivity) this.view).startActivity(intent);
        }
    }

    /**
     * Decodes one image file off the main thread, scaled down and, outside the rating flow,
     * rotated to match EXIF. It then shows the image with crop tools, tag and comment for its
     * position.
     */
    @EvdezoInclude
    private class LoadImageFromGallery extends AsyncTask {
        private final int position;
        private final int reqHeight;
        private final int reqWidth;
        /**
         * Comes from addedFromSource; when true, the 400-pixel check in onBitmapDecoded is
         * skipped.
         */
        private final boolean skipSizeCheck;
        /**
         * Comes from isRotated; when false, onBitmapDecoded calls hideCropOverlay.
         */
        private final boolean hideTools;
        /**
         * Set to the inverse of fromRating in onPreExecute, before decodeBitmap reads it on the
         * background thread.
         */
        private boolean needsRotation = false;
        /**
         * Written in the background and read on the main thread. It stays null when decoding
         * fails, and onBitmapDecoded reports that as an invalid image.
         */
        private Bitmap bitmap;
        /**
         * Created in onPreExecute and dismissed in each of the four branches of onBitmapDecoded.
         */
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.LoadImageFromGallery.class, "onPreExecute", (Class[])null);
            if(patch != null) {
                if(!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                } else {
                    super.onPreExecute();
                }

            } else {
                super.onPreExecute();
                // A dialog needs an activity window, so the view is cast to the activity instead
                // of using the application context.
                this.progressDialog = new ProgressDialog((MMRCropActivity) MMRCropPresenter.this.view);
                this.progressDialog.setIndeterminate(true);

                try {
                    // If the activity window is gone, show throws BadTokenException; the later
                    // dismiss calls still run on the unshown dialog.
                    this.progressDialog.show();
                } catch (WindowManager.BadTokenException ignored) {
                    // the activity window is no longer valid, so the dialog is not shown
                }

                this.progressDialog.setCancelable(false);
                // The window background is transparent and the content is replaced, so only
                // progress_layout is visible.
                this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.progressDialog.setContentView(R.layout.progress_layout);
                this.needsRotation = fromRating ? false : true;
                // Moves the cursor before decoding starts, so comments, tags and crops made from
                // now on go to this image.
                selectedIndex = this.position;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.LoadImageFromGallery.class, "onPostExecute", new Class[]{Object.class});
            if(patch != null) {
                if(!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{result}).toPatchJoinPoint());
                } else {
                    super.onPostExecute(result);
                }
            } else {
                // decodeBitmap always returns null, so this casts null; the decoded image travels
                // in the bitmap field.
                this.onBitmapDecoded((Void) result);
            }
        }

        LoadImageFromGallery(int position, int reqHeight, int reqWidth, boolean skipSizeCheck, boolean hideTools) {
            this.position = position;
            this.reqHeight = reqHeight;
            this.reqWidth = reqWidth;
            this.skipSizeCheck = skipSizeCheck;
            this.hideTools = hideTools;
        }

        protected Void decodeBitmap(String... urls) {
            Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.LoadImageFromGallery.class, "a", new Class[]{String[].class});
            if(patch != null && !patch.callSuper()) {
                return (Void)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{urls}).toPatchJoinPoint());
            } else {
                // Only the first path is used, matching the single-element array that loadImage
                // passes.
                String imagePath = urls[0];

                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass fills only outWidth and outHeight, without allocating pixels,
                    // so the sample size can be chosen before the real decode.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    // The rating flow uses the bucketed calculateSampleSize; every other flow uses
                    // the power-of-two rule. Both compare against the requested size.
                    options.inSampleSize = fromRating?MMRCropPresenter.this.calculateSampleSize(options, this.reqWidth, this.reqHeight):MMRCropPresenter.this.computePowerOfTwoSample(options, this.reqWidth, this.reqHeight);
                    options.inJustDecodeBounds = false;
                    // needsRotation is set only when not from rating. In that case the file is
                    // decoded with the inSampleSize computed above, then rotated to match its
                    // EXIF orientation.
                    if(this.needsRotation) {
                        ExifInterface ex = new ExifInterface(imagePath);
                        int orientation = ExifInterface.ORIENTATION_NORMAL;
                        String attribute = ex.getAttribute(ExifInterface.TAG_ORIENTATION);
                        int rotationAmount = 0;
                        if(attribute != null) {
                            // A missing tag keeps ORIENTATION_NORMAL. A non-numeric value throws
                            // NumberFormatException, which is caught below and leaves bitmap null.
                            orientation = Integer.parseInt(attribute);
                        }

                        // EXIF values 3, 6 and 8 become 180, 90 and 270 degrees; any other value
                        // keeps 0.
                        switch(orientation) {
                            case 3:
                                rotationAmount = 180;
                                break;
                            case 6:
                                rotationAmount = 90;
                                break;
                            case 8:
                                rotationAmount = 270;
                        }

                        // If this decode returns null, the getWidth call below throws
                        // NullPointerException, which the catch absorbs, leaving bitmap null.
                        this.bitmap = BitmapFactory.decodeFile(imagePath, options);
                        Matrix matrix = new Matrix();
                        matrix.setRotate((float)rotationAmount, (float)this.bitmap.getWidth(), (float)this.bitmap.getHeight());
                        // A 90 or 270 degree turn swaps the sides, so a 4000x3000 bitmap comes out
                        // 3000x4000.
                        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
                    } else {
                        this.bitmap = BitmapFactory.decodeFile(imagePath, options);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returns null in every case; the result is carried by the bitmap field.
                return null;
            }
        }

        protected void onBitmapDecoded(Void result) {
            Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.LoadImageFromGallery.class, "a", new Class[]{Void.class});
            if(patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{result}).toPatchJoinPoint());
            } else {
                super.onPostExecute(result);
                // A null bitmap skips straight to the invalid-image dialog.
                if(this.bitmap != null) {
                    if(!this.skipSizeCheck) {
                        // Both sides must exceed 400 pixels after sampling. A decoded 500x300
                        // bitmap gets the size error dialog and an event, and no crop button.
                        if(this.bitmap.getHeight() > 400 && this.bitmap.getWidth() > 400) {
                            // A recycled bitmap is not shown, but the crop button, tag and comment
                            // still appear.
                            if(!this.bitmap.isRecycled()) {
                                MMRCropPresenter.this.view.showBitmap(this.bitmap);
                                // Landscape gets a 4:3 ratio; portrait and square get 3:4.
                                if(this.bitmap.getWidth() > this.bitmap.getHeight()) {
                                    MMRCropPresenter.this.view.setAspectRatio(4, 3);
                                } else {
                                    MMRCropPresenter.this.view.setAspectRatio(3, 4);
                                }
                            }

                            this.progressDialog.dismiss();
                            if(!this.hideTools) {
                                MMRCropPresenter.this.view.hideCropOverlay();
                            }

                            MMRCropPresenter.this.view.showCropButton();
                            MMRCropPresenter.this.view.selectTagForImage(this.position);
                            MMRCropPresenter.this.view.showCommentForImage(this.position);
                        } else {
                            this.progressDialog.dismiss();
                            MMRCropPresenter.this.view.showImageErrorDialog((App.getContext().getString(R.string.mmr_invalid_img_size_desc)), (App.getContext().getString(R.string.mmr_invalid_img_size_title)), this.position);
                            BusEvents.sendInvalidImageSizeEvent();
                        }
                    } else {
                        // With the size check skipped, the bitmap is shown without the recycled
                        // check, and the dialog is dismissed after the overlay call instead of
                        // before.
                        MMRCropPresenter.this.view.showBitmap(this.bitmap);
                        if(this.bitmap.getWidth() > this.bitmap.getHeight()) {
                            MMRCropPresenter.this.view.setAspectRatio(4, 3);
                        } else {
                            MMRCropPresenter.this.view.setAspectRatio(3, 4);
                        }

                        if(!this.hideTools) {
                            MMRCropPresenter.this.view.hideCropOverlay();
                        }

                        this.progressDialog.dismiss();
                        MMRCropPresenter.this.view.showCropButton();
                        MMRCropPresenter.this.view.selectTagForImage(this.position);
                        MMRCropPresenter.this.view.showCommentForImage(this.position);
                    }
                } else {
                    this.progressDialog.dismiss();
                    // Uses the general invalid-image strings, not the size strings, and sends no
                    // event.
                    MMRCropPresenter.this.view.showImageErrorDialog((App.getContext().getString(R.string.mmr_invalid_img_desc)), (App.getContext().getString(R.string.mmr_invalid_img_title)), this.position);
                }

            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.LoadImageFromGallery.class, "doInBackground", new Class[]{Object[].class});
            // The String[] cast holds because loadImage executes the task with a String array.
            return patch != null && !patch.callSuper()?patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{params}).toPatchJoinPoint()):this.decodeBitmap((String[])params);
        }
    }

    /**
     * Computes sample size required to scale down the image. Images up to 7680px fall into fixed
     * buckets (2, 4 or 8); otherwise the highest width/height ratio is used.
     * @param imageOptions is the BitmapFactory.Options instance used to get image size.
     * @param requiredWidth is the required width of the bitmap, to which the image has to be scaled down.
     * @param requiredHeight is the required height of the bitmap, to which the image has to be scaled down.
     * @return the calculated sample size.
     */
    private int calculateSampleSize(BitmapFactory.Options imageOptions, int requiredWidth, int requiredHeight) {
        int scaleRatio = 2;
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "a", new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE});
        if(patch != null && !patch.callSuper()) {
            scaleRatio = Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{imageOptions, new Integer(requiredWidth), new Integer(requiredHeight)}).toPatchJoinPoint()));
        } else {
            int imageHeight = imageOptions.outHeight;
            int imageWidth = imageOptions.outWidth;
            // Buckets are tried from small to large, and either side can match. A height of 1500
            // with a width of 5000 gives 2, because the height falls in the first bucket.
            if(imageHeight > 1078 && imageHeight <= 2048 || imageWidth > 1078 && imageWidth <= 2048) {
                scaleRatio = 2;
            } else if(imageHeight > 2048 && imageHeight <= 4096 || imageWidth > 2048 && imageWidth <= 4096) {
                scaleRatio = 4;
            } else if(imageHeight > 4096 && imageHeight <= 7680 || imageWidth > 4096 && imageWidth <= 7680) {
                scaleRatio = 8;
            } else {
                // Reached only when neither side lies in 1079 to 7680. A width of 800 and height
                // of 600 against 400x400 gives round(2.0)=2 and round(1.5)=2, so 2; very small
                // images can round to 0, which BitmapFactory treats as 1.
                int widthRatio = Math.round((float)imageWidth / (float)requiredWidth);
                int heightRatio = Math.round((float)imageHeight / (float)requiredHeight);
                scaleRatio = widthRatio > heightRatio ? widthRatio:heightRatio;
            }
        }

        return scaleRatio;
    }

    /**
     * Calculate an inSampleSize for use in a {@link BitmapFactory.Options} object when decoding
     * bitmaps using the decode* methods from {@link BitmapFactory}. This implementation calculates
     * the closest  power-of-2 of inSampleSize that will be suited to decode the image of the
     * appropriate size
     *
     * @param options An options object with out* params already populated (run  through a decode*
     *                method with inJustDecodeBounds==true
     * @param reqWidth The requested width of the resulting bitmap
     * @param reqHeight The requested height of the resulting bitmap
     * @return The value to be used for inSampleSize
     */
    private int computePowerOfTwoSample(BitmapFactory.Options options,
                                        int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "b", new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE});
        if(patch != null && !patch.callSuper()) {
            inSampleSize = Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{options, new Integer(reqWidth), new Integer(reqHeight)}).toPatchJoinPoint()));
        } else {
            // Raw height and width of image
            int height = options.outHeight;
            int width = options.outWidth;
            // An image no larger than requested on either side keeps 1 and is decoded at full
            // size.
            if(height > reqHeight || width > reqWidth) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;

                // double the sample size while both halved dimensions stay above the requested size
                while(halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                    // A 4000-wide, 3000-high image against 1000x1000 has halves of 2000 and 1500,
                    // so 1 becomes 2. Then 1500/2=750 ends the loop, and the decode comes out
                    // 2000x1500, still at least the requested size.
                    inSampleSize *= 2;
                }
            }
        }

        return inSampleSize;
    }

    /**
     * Writes to the model at selectedIndex without a bounds check, so selectedIndex must lie
     * inside the list when a save finishes.
     */
    private void setCroppedImage(String imagePath) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropPresenter.class, "a", new Class[]{String.class});
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{imagePath}).toPatchJoinPoint());
        } else {
            (this.view.getImageModels().get(this.selectedIndex)).setCroppedPath(imagePath);
            (this.view.getImageModels().get(this.selectedIndex)).setImageCropped(true);
            // removeImageAt gets the same index that was just updated; loadImage then reloads
            // whatever sits at selectedIndex afterwards.
            this.view.removeImageAt(this.selectedIndex);
            this.view.resetEditMode();
            // Hides the progress shown by SaveJpegTaskAsync.onPreExecute on the success path.
            this.view.hideProgress();
            this.loadImage();
        }

    }
}
