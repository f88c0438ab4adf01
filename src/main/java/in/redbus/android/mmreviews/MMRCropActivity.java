/*
 * Drives a screen where the user reviews a batch of picked photos one at a time, cropping, tagging
 * or commenting on each before submitting them. Image paths from the launching intent, and any
 * added later through onActivityResult, become CropAdapterModel entries in one list that the
 * thumbnail adapter and the presenter both work from. The presenter decides what to load and calls
 * back through the CropInterface.View methods here, such as showBitmap, loadImageAt and
 * showImageErrorDialog, while the cropMode flag picks between an image's original and cropped
 * path. Uploading runs from checkPermissionAndUpload through the Wi-Fi state permission and the
 * network checks to presenter.startImageUpload, sometimes by way of a confirmation dialog. Every
 * method first asks EvdezoCrashReporter for a replacement patch and runs its own body only when
 * none applies.
 */
package in.redbus.android.mmreviews;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sangcomz.fishbun.define.Define;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.CropAdapterModel;
import in.redbus.android.events.BusEvents;
import in.redbus.android.feedback.BusOperatorRatingActivity;
import in.redbus.android.mmreviews.adapter.PreviewAdapter;
import in.redbus.android.mmreviews.cropper.CropImageView;
import in.redbus.android.mmreviews.decorator.RbHorizontalItemDecorator;
import in.redbus.android.mvp.interfaces.CropInterface;
import in.redbus.android.mvp.presenter.MMRCropPresenter;
import in.redbus.android.root.RedbusActionBarActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

@EvdezoInclude

public class MMRCropActivity extends RedbusActionBarActivity implements View.OnClickListener, TextView.OnEditorActionListener, CropInterface.View {


    /**
     * Created in initViews and handed to the preview adapter, so it must exist before the adapter
     * is built; almost every user action here ends up as a call on it.
     */
    private MMRCropPresenter presenter;
    private CropImageView cropImageView;
    /**
     * Mode buttons; tintButton colours the active one red and clears the filter on the others.
     */
    private ImageButton cropButton, tagButton, commentButton;
    private RadioButton boardingPointRadio, busInteriorsRadio;
    private ScrollView tagContainer;
    private EditText commentEditText;
    /**
     * Two toolbars that swap visibility; the crop toolbar, with its done and cancel controls, is
     * shown only in crop mode.
     */
    private RelativeLayout toolbarNormal, toolbarCrop;

    private String logTag = "MMRCropActivity";
    /**
     * location and launchFrom start as empty strings; location stays empty unless the intent
     * carries a location extra, and initViews checks it with isEmpty before copying it onto each
     * model.
     */
    private String ticketId, location = "", launchFrom = "";
    private int position;
    /**
     * cropMode is true only from enterCropMode until the next switch to tag mode, comment mode or
     * resetEditMode; loadImageAt and onActivityResult read it when loading an image.
     */
    private boolean fromFeedback = false, cropMode = false;
    private PreviewAdapter previewAdapter;
    /**
     * The per-image state for the whole screen; the preview adapter is built from it and
     * getImageModels returns this same field to the presenter.
     */
    private ArrayList<CropAdapterModel> cropModels;
    /**
     * Horizontal offset in pixels that the crop button is animated to; it holds -1 until
     * animateCropButtonToCenter computes it, and animateCropButtonBack starts from whatever value
     * it holds.
     */
    private float buttonTargetX = -1.0f;
    /**
     * Kept so showProgress can dismiss an earlier dialog and hideProgress can close the current
     * one.
     */
    private ProgressDialog progressDialog;
    /**
     * Refreshed by isNetworkConnected and read by isWifiConnected, so the Wi-Fi check reflects the
     * current network only when the connectivity check has run just before it.
     */
    private NetworkInfo activeNetworkInfo = null;
    /**
     * A compile-time constant, which lets onRequestPermissionsResult use it directly as a switch
     * case label; the same value goes to requestPermissions so the answer can be matched to the
     * request.
     */
    private final int permissionRequestCode = 101;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every method follows this pattern. If EvdezoCrashReporter holds a patch for the method
        // and the patch does not ask for the super call, the patch runs in place of the body.
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                // When a patch exists but asks for the super call, only the framework onCreate
                // runs and initViews is skipped, so no views or models are set up.
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            initViews();
        }

    }

    private void initViews() {
        // Unlike onCreate, the remaining methods combine the two checks: a patch that asks for the
        // super call falls through to the normal body, so the body runs both with no patch and
        // with such a patch.
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "t", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {

            // The loop further down walks this list without a null check, so launchers are
            // expected to supply the selectedImages extra.
            ArrayList<String> selectedImages = getIntent().getStringArrayListExtra("selectedImages");
            ticketId = getIntent().getStringExtra("ticket_id");
            launchFrom = getIntent().getStringExtra("launchfrom");
            // Position, launch source and the feedback flag go to the presenter and are forwarded
            // again by navigateToNextScreen.
            position = getIntent().getIntExtra("pos", 0);
            fromFeedback = getIntent().getBooleanExtra("from_feedback", false);


            if (getIntent().hasExtra("location")) {
                location = getIntent().getStringExtra("location");
            }

            // The layout must be set before any findViewById call below, and the presenter is
            // created here because the preview adapter takes it as a constructor argument.
            setContentView(R.layout.activity_mmr_crop);
            this.presenter = new MMRCropPresenter(this, ticketId, fromFeedback, position, launchFrom);

            toolbarNormal = (RelativeLayout) this.findViewById(R.id.toolbar_normal);
            toolbarCrop = (RelativeLayout) this.findViewById(R.id.toolbar_crop);

            // Back, done, cancel-crop and next controls are only wired to listeners and are not
            // kept as fields.
            ImageButton cancelButton = (ImageButton) this.findViewById(R.id.img_back);
            cropButton = (ImageButton) this.findViewById(R.id.action_crop);
            tagButton = (ImageButton) this.findViewById(R.id.action_tag);
            commentButton = (ImageButton) this.findViewById(R.id.action_comment);
            TextView okButton = (TextView) this.findViewById(R.id.txt_toolbar_crop_done);
            ImageButton cancelCropMode = (ImageButton) this.findViewById(R.id.txt_toolbar_crop_cancel);
            TextView nextButton = (TextView) this.findViewById(R.id.txt_next);

            this.cropImageView = (CropImageView) this.findViewById(R.id.placeholder_crop);
            this.tagContainer = (ScrollView) this.findViewById(R.id.container_tag);
            this.commentEditText = (EditText) this.findViewById(R.id.edit_comment);
            // Keyboard actions on the comment field reach onEditorAction, which pushes the text to
            // the presenter.
            this.commentEditText.setOnEditorActionListener(this);
            RecyclerView thumbnailRecyclerView = (RecyclerView) this.findViewById(R.id.thumbnail_recycler_view);

            boardingPointRadio = (RadioButton) this.findViewById(R.id.boarding_point);
            busInteriorsRadio = (RadioButton) this.findViewById(R.id.bus_interiors);

            // All clickable controls share this activity as their listener; onClick tells them
            // apart by view id.
            cropButton.setOnClickListener(this);
            tagButton.setOnClickListener(this);
            commentButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            cancelCropMode.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            boardingPointRadio.setOnClickListener(this);
            busInteriorsRadio.setOnClickListener(this);

            cropImageView.setShowProgressBar(true);

            // Outside the feedback flow the next button reads Done when on Wi-Fi. The order of the
            // && matters: isNetworkConnected refreshes activeNetworkInfo, which isWifiConnected
            // then reads, and short-circuiting means the Wi-Fi check only runs after that refresh.
            if (!fromFeedback) {
                if (isNetworkConnected() && isWifiConnected()) {
                    nextButton.setText("Done");
                }
            }

            this.cropModels = new ArrayList<>();

            // Each path becomes an uncropped model in intent order; for example three paths give
            // models at indexes 0, 1 and 2, all with isImageCropped false.
            for (int idx = 0; idx < selectedImages.size(); idx++) {
                CropAdapterModel model = new CropAdapterModel();
                model.setImageCropped(false);
                model.setImagePath(selectedImages.get(idx));
                // The location string is copied onto these initial images only; models appended
                // later in onActivityResult are created without it.
                if (!location.isEmpty()) {
                    model.setLatlong(location);
                }
                this.cropModels.add(model);
            }

            // The adapter is built from cropModels and the presenter; onActivityResult calls
            // notifyDataSetChanged after appending to cropModels so the thumbnails refresh.
            previewAdapter = new PreviewAdapter(cropModels, this.presenter);

            // Thumbnails are laid out as a single horizontal strip.
            RbLinearLayourAdapter horizontalLayoutManagaer = new RbLinearLayourAdapter(MMRCropActivity.this);
            horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
            thumbnailRecyclerView.setLayoutManager(horizontalLayoutManagaer);
            thumbnailRecyclerView.addItemDecoration(new RbHorizontalItemDecorator(8));
            thumbnailRecyclerView.setAdapter(previewAdapter);

            // Tag options start hidden until tag mode is entered, and the first image load waits
            // for layout because the presenter is given the crop view's measured height and width,
            // which are zero before the view has been laid out.
            hideTagContainer();
            scheduleCropOnLayout();

            if (cropModels != null) {
                // Both event channels receive the number of initially selected images.
                BusEvents.imagesAdded(cropModels.size());
                RBAnalyticsEventDispatcher.getInstance().getMmrEvents().onImagesAdded();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "onActivityResult", int.class, int.class, Intent.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(requestCode), new Integer(resultCode), data}).toPatchJoinPoint());
        } else {

            super.onActivityResult(requestCode, resultCode, data);

            // Only request code 100 is handled here; other results go to the superclass call above
            // and nothing more.
            switch (requestCode) {
                case 100: {
                    // On a successful pick the returned paths arrive under the picker library's
                    // Define.INTENT_PATH key.
                    if (resultCode == Activity.RESULT_OK) {
                        ArrayList<String> picturePaths = data.getStringArrayListExtra(Define.INTENT_PATH);

                        // previousSize becomes the index of the first new model. For example with
                        // 3 models and 2 picked paths, models 3 and 4 are appended and the image
                        // at index 3 is loaded into the crop view.
                        int previousSize = 0;
                        if (cropModels != null) {
                            previousSize = cropModels.size();
                        }

                        for (int idx = 0; idx < picturePaths.size(); idx++) {
                            CropAdapterModel model = new CropAdapterModel();
                            model.setImageCropped(false);
                            model.setImagePath(picturePaths.get(idx));
                            this.cropModels.add(model);
                        }

                        // The size check skips loading when the pick returned no paths, so an
                        // empty result leaves the current image shown.
                        if (cropModels != null && cropModels.size() > previousSize) {
                            // The presenter gets the crop view's measured size, the current
                            // cropMode and the new model's original path.
                            presenter.loadImage(previousSize, cropImageView.getHeight(), cropImageView.getWidth(), cropModels.get(previousSize).isImageCropped(), cropMode, cropModels.get(previousSize).getImagePath());
                        }

                        // Refreshes the thumbnail strip after the list grew.
                        previewAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }


    private void scheduleCropOnLayout() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "u", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {

            // A pre-draw listener fires before each frame, by which time the crop view has its
            // size. It unregisters itself and loads index 0 only once the list holds a model;
            // while the list is empty it stays registered and checks again before the next frame.
            // Each call to this method adds another listener, and showImageErrorDialog calls it
            // again after deleting an item.
            cropImageView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The patch lookup here uses the anonymous listener's own class and
                            // targets the listener, not the activity.
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onPreDraw", null);
                            if (patch != null && !patch.callSuper()) {
                                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
                            } else {
                                if (cropModels != null && cropModels.size() > 0) {
                                    // Remove the listener before proceeding
                                    cropImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // loadImageAt also shows the crop button after starting the
                                    // load.
                                    loadImageAt(0);
                                }

                                // Return true so that the drawing process is
                                // resumed.
                                return true;
                            }
                        }
                    }
            );

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "onRequestPermissionsResult", int.class, String[].class, int[].class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(requestCode), permissions, grantResults}).toPatchJoinPoint());
            } else {
                // A patch asking for the super call runs only the superclass method, so the
                // permission answer is not acted on.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Only the Wi-Fi state request sent by checkPermissionAndUpload is handled.
            switch (requestCode) {
                case permissionRequestCode:
                    // The upload path starts only if the first returned permission is
                    // ACCESS_WIFI_STATE and it was granted; a denial, or empty arrays from an
                    // interrupted request, leave the screen as it is with nothing uploaded.
                    if (permissions.length > 0 && grantResults.length > 0
                            && Manifest.permission.ACCESS_WIFI_STATE.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startUploadIfAllowed();
                    }
                    break;
            }
        }

    }

    // region Crop Controls
    public void enterCropMode() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // cropMode is set first because loadImageAt reads it to choose between the original
            // and the cropped path.
            this.cropMode = true;
            // Only the crop button is tinted; the tag and comment buttons, the normal toolbar, the
            // tag options and the comment field are all hidden, so only crop actions stay
            // reachable.
            tintButton(cropButton, true);
            tintButton(tagButton, false);
            tintButton(commentButton, false);

            hideToolbarNormal();
            showToolbarCrop();
            hideTagButton();
            hideCommentButton();
            hideTagContainerView();
            hideCommentEditText();


            showCropButton();
            showCropOverlay();
            // The centering animation also stores buttonTargetX, which animateCropButtonBack later
            // reverses.
            animateCropButtonToCenter();
            // The no-argument presenter reload runs after the overlay is switched on and before
            // enableCropView turns cropping on in the view.
            presenter.loadImage();
            enableCropView();
        }
    }

    public void enterTagMode() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Leaving crop mode: the crop toolbar gives way to the normal one, all three mode
            // buttons become visible and enabled, the tag options show and the comment field
            // hides.
            this.cropMode = false;
            tintButton(cropButton, false);
            tintButton(tagButton, true);
            tintButton(commentButton, false);

            hideToolbarCrop();
            showToolbarNormal();
            showCropButton();
            showCommentButton();
            showTagButton();
            showTagContainerView();
            hideCommentEditText();

            // Overlay off and crop rectangle reset, so a crop rectangle drawn earlier does not
            // survive the switch to tagging.
            hideCropOverlay();
            resetCropView();
        }
    }

    public void enterCommentMode() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Comment mode swaps the tag options for the comment field; unlike enterTagMode it
            // does not change the visibility of the three mode buttons, which keep whatever state
            // they had.
            this.cropMode = false;
            tintButton(cropButton, false);
            tintButton(tagButton, false);
            tintButton(commentButton, true);

            hideToolbarCrop();
            showToolbarNormal();
            hideTagContainerView();
            showCommentEditText();

            // As in tag mode, any crop rectangle in progress is reset.
            hideCropOverlay();
            resetCropView();
        }
    }

    public void hideTagContainer() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Public wrapper over hideTagContainerView, used by initViews and resetEditMode.
            hideTagContainerView();
        }
    }

    @Override
    public void resetEditMode() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "e", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Returns to the neutral state the presenter asks for: normal toolbar, all three mode
            // buttons shown, overlay and tag options hidden and crop rectangle reset. Only the
            // crop button tint is cleared; tag and comment tints are left as they were, and the
            // comment field's visibility is not changed.
            this.cropMode = false;
            hideToolbarCrop();
            showToolbarNormal();
            showCropButton();
            showCommentButton();
            showTagButton();

            hideCropOverlay();
            hideTagContainer();
            resetCropView();
            tintButton(cropButton, false);
        }
    }

    public void showCropOverlay() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "f", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Showing the overlay is separate from enableCropView; enterCropMode calls both.
            this.cropImageView.setShowCropOverlay(true);
        }
    }

    @Override
    public void hideCropOverlay() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "g", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            this.cropImageView.setShowCropOverlay(false);
        }
    }

    @Override
    public void removeImageAt(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "a", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint());
        } else {
            // Removal is delegated to the adapter; this method does not touch cropModels itself.
            this.previewAdapter.removeImageAt(position);
        }
    }


    // endregion

    // region CropView Controls

    @Override
    public void showProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "showProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void hideProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "hideProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void showSnackMessage(String message) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "showSnackMessage", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{message}).toPatchJoinPoint());
        }
    }

    @Override
    public void showSnackMessage(int messageResId) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "showSnackMessage", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(messageResId)}).toPatchJoinPoint());
        }
    }

    @Override
    public void hideSnackMessage() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "hideSnackMessage", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void stopInteraction(boolean stop) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "stopInteraction", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Boolean(stop)}).toPatchJoinPoint());
        }
    }

    // endregion

    // region Helper Methods

    private void hideToolbarNormal() {
        // Each show and hide helper sets visibility and enabled state together. INVISIBLE rather
        // than GONE keeps the view's space in the layout, so controls around it do not shift when
        // the mode changes.
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "v", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            toolbarNormal.setVisibility(View.INVISIBLE);
            toolbarNormal.setEnabled(false);
        }
    }

    private void showToolbarNormal() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "w", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            toolbarNormal.setVisibility(View.VISIBLE);
            toolbarNormal.setEnabled(true);
        }
    }

    private void hideTagButton() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "x", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            tagButton.setVisibility(View.INVISIBLE);
            tagButton.setEnabled(false);
        }
    }

    private void showTagButton() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "y", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            tagButton.setVisibility(View.VISIBLE);
            tagButton.setEnabled(true);
        }
    }

    private void hideCommentButton() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "z", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            commentButton.setVisibility(View.INVISIBLE);
            commentButton.setEnabled(false);
        }
    }

    private void showCommentButton() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "A", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            commentButton.setVisibility(View.VISIBLE);
            commentButton.setEnabled(true);
        }
    }

    private void hideTagContainerView() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "B", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            tagContainer.setVisibility(View.INVISIBLE);
            tagContainer.setEnabled(false);
        }
    }

    private void showTagContainerView() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "C", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            tagContainer.setVisibility(View.VISIBLE);
            tagContainer.setEnabled(true);
        }
    }

    private void hideCommentEditText() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "D", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            commentEditText.setVisibility(View.INVISIBLE);
            commentEditText.setEnabled(false);
        }
    }

    private void showCommentEditText() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "E", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            commentEditText.setVisibility(View.VISIBLE);
            commentEditText.setEnabled(true);
        }
    }

    private void showToolbarCrop() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "F", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            toolbarCrop.setVisibility(View.VISIBLE);
            toolbarCrop.setEnabled(true);
        }
    }

    private void hideToolbarCrop() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "G", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            toolbarCrop.setVisibility(View.INVISIBLE);
            toolbarCrop.setEnabled(false);
        }
    }

    @Override
    public void showCropButton() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "h", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Interface method the presenter can call; loadImageAt also calls it after every
            // non-negative index.
            cropButton.setVisibility(View.VISIBLE);
            cropButton.setEnabled(true);
        }
    }

    // endregion

    // region Activity Controls

    // - Crop Model Controls

    @Override
    public void loadImageAt(int i) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "b", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(i)}).toPatchJoinPoint());
        } else {

            // A negative index moves on to the next screen; an index past the end loads nothing
            // but still shows the crop button.
            boolean isChecked = false;

            if (i >= 0) {
                if (i <= cropModels.size() - 1) {
                    // For a cropped model the path depends on the mode: crop mode loads the
                    // original path, otherwise the cropped path is used up to its first colon. For
                    // example a stored value of "x.jpg:rest" gives "x.jpg", and a value with no
                    // colon is used whole.
                    isChecked = cropModels.get(i).isImageCropped();

                    if (isChecked) {
                        String imagePath = null;
                        if (cropMode) {
                            imagePath = cropModels.get(i).getImagePath();
                        } else {
                            imagePath = cropModels.get(i).getCroppedPath().split(":")[0];
                        }
                        presenter.loadImage(i, cropImageView.getHeight(), cropImageView.getWidth(), isChecked, cropMode, imagePath);
                    } else {
                        // Uncropped models always load their original path, whatever the mode.
                        presenter.loadImage(i, cropImageView.getHeight(), cropImageView.getWidth(), isChecked, cropMode, cropModels.get(i).getImagePath());
                    }

                }
                showCropButton();
            } else {
                navigateToNextScreen();
            }
        }

    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "a", Bitmap.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{bitmap}).toPatchJoinPoint());
        } else {
            // A null bitmap, or a missing view, leaves the current image in place.
            if (cropImageView != null && bitmap != null) {
                cropImageView.setImageBitmap(bitmap);
            }
        }

    }

    @Override
    public int getAspectRatioMode() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "i", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        } else {
            // Returns -1 with no crop view, 1 when the first element of the view's aspect-ratio
            // pair equals 4, and 2 for any other value; for example a pair starting with 16 gives
            // 2.
            int ratioMode = -1;
            if (cropImageView != null) {
                if (((Integer) cropImageView.getAspectRatio().first).intValue() == 4) {
                    ratioMode = 1;
                } else {
                    ratioMode = 2;
                }
            }
            return ratioMode;
        }
    }

    @Override
    public Bitmap getCroppedBitmap() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "j", null);
        if (patch != null && !patch.callSuper()) {
            return (Bitmap) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Null when the crop view is missing, otherwise whatever the view produces for its
            // current crop rectangle.
            Bitmap bitmap = null;
            if (cropImageView != null) {
                bitmap = cropImageView.getCroppedImage();
            }
            return bitmap;
        }
    }

    @Override
    public ArrayList<CropAdapterModel> getImageModels() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "k", null);
        if (patch != null && !patch.callSuper()) {
            return (ArrayList) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Returns the field itself, so any change the caller makes to the list is seen by
            // every later use of cropModels in this activity.
            return this.cropModels;
        }
    }

    @Override
    public String getComment() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "l", null);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Empty string when the field is missing; the text is returned as typed, without
            // trimming.
            String comment = "";
            if (commentEditText != null) {
                comment = commentEditText.getText().toString();
            }
            return comment;
        }
    }

    @Override
    public void checkPermissionAndUpload() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "m", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The runtime permission check runs only above API 23; on 23 and below the upload path
            // starts directly. When the permission is missing the request goes out and the flow
            // resumes in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT > 23) {
                if (checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                    startUploadIfAllowed();
                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_WIFI_STATE}, permissionRequestCode);
                }
            } else {
                startUploadIfAllowed();
            }
        }
    }

    @Override
    public void selectTagForImage(int i) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "c", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(i)}).toPatchJoinPoint());
        } else {
            // Without both radio buttons there is nothing to update.
            if (busInteriorsRadio == null || boardingPointRadio == null) {
                return;
            }
            // The model's tag is compared with two string resources; a match checks that radio,
            // and a tag matching neither leaves both radios as they are. onClick passes the
            // radios' visible labels to presenter.setTag, so those labels and these resources need
            // the same text for a saved tag to be shown again.
            if (cropModels.get(i).getmTag().equals(getResources().getString(R.string.tag_boarding_point))) {
                boardingPointRadio.setChecked(true);
            } else if (cropModels.get(i).getmTag().equals(getResources().getString(R.string.bus_interiors))) {
                busInteriorsRadio.setChecked(true);
            }
        }
    }

    @Override
    public void showCommentForImage(int i) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "d", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(i)}).toPatchJoinPoint());
        } else {
            if (commentEditText != null) {
                // The field is cleared when the model has no comment, so text from the previously
                // shown image does not carry over.
                String comment = cropModels.get(i).getmComment();
                if (comment != null && !comment.isEmpty()) {
                    commentEditText.setText(comment);
                } else {
                    commentEditText.setText("");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "onClick", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
        } else {
            // The crop, tag and comment buttons each report to both event channels before
            // switching mode.
            switch (v.getId()) {
                case R.id.action_crop:
                    BusEvents.cropClicked();
                    RBAnalyticsEventDispatcher.getInstance().getMmrEvents().onCropClicked();
                    enterCropMode();
                    break;

                case R.id.action_tag:
                    BusEvents.tagClicked();
                    RBAnalyticsEventDispatcher.getInstance().getMmrEvents().onTagClicked();
                    enterTagMode();
                    break;
                case R.id.action_comment:
                    BusEvents.commentClicked();
                    RBAnalyticsEventDispatcher.getInstance().getMmrEvents().onCommentClicked();
                    enterCommentMode();
                    break;

                case R.id.boarding_point:
                    // The radio's visible label text becomes the tag.
                    presenter.setTag(boardingPointRadio.getText().toString());
                    break;
                case R.id.bus_interiors:
                    presenter.setTag(busInteriorsRadio.getText().toString());
                    break;

                case R.id.txt_toolbar_crop_done:
                    // Done and cancel only appear on the crop toolbar; the presenter handles both.
                    presenter.handleCropImage();
                    break;
                case R.id.txt_toolbar_crop_cancel:
                    presenter.handleCancel();
                    break;

                case R.id.txt_next:
                    // Submission goes to the presenter first with fromFeedback; the submitted
                    // count is reported afterwards, using the list size at the time of the click.
                    presenter.handleSubmit(fromFeedback);

                    if (cropModels != null) {
                        BusEvents.imagesSubmitted(cropModels.size());
                        RBAnalyticsEventDispatcher.getInstance().getMmrEvents().onImagesSubmitted();
                    }

                    break;
                case R.id.img_back:
                    // Back goes through the presenter rather than finishing the activity here.
                    presenter.handleBackButtonClicked();
                    break;
            }
        }
    }

    // - Crop Button Animation

    public void animateCropButtonToCenter() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "n", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {

            float startX = this.cropButton.getLeft();

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // The target offset is half the screen width minus half the button width minus the
            // parent's left padding, using integer division. For example a 1080 px screen, a 120
            // px button and 16 px padding give 540 - 60 - 16 = 464.
            this.buttonTargetX = (displayMetrics.widthPixels / 2) - this.cropButton.getWidth() / 2 - ((FrameLayout) this.cropButton.getParent()).getPaddingLeft();

            TranslateAnimation translateAnimation = new TranslateAnimation(startX, buttonTargetX,
                    this.cropButton.getY(), this.cropButton.getY());

            // Moves from no offset to buttonTargetX pixels to the right of the button's laid-out
            // position, with no vertical movement. fillAfter keeps the button drawn at the end
            // position after the 500 ms run; as a view animation it moves only the drawing, not
            // the layout position or the touch area.
            translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.ABSOLUTE,
                    buttonTargetX,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f);
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(true);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            this.cropButton.startAnimation(translateAnimation);
        }
    }

    @Override
    public void animateCropButtonBack() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "o", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Reverses the centering, from buttonTargetX back to no offset over 500 ms. If the
            // centering never ran, buttonTargetX is still -1 and the button slides from one pixel
            // left of its place.
            TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, buttonTargetX,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f);
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(true);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            this.cropButton.startAnimation(translateAnimation);
        }
    }

    // - Navigation Control

    public void navigateToNextScreen() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "p", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // In the feedback flow the rating screen is reopened with restore_rating set;
            // otherwise the photo screen gets the ticket and position. FLAG_ACTIVITY_CLEAR_TOP
            // closes every activity above an existing instance of the target in the task, this one
            // included; if no instance exists, a new one starts on top and this activity stays
            // underneath.
            if (fromFeedback) {
                Intent intent = new Intent(this, BusOperatorRatingActivity.class);
                intent.putExtra("ticket_id", ticketId);
                intent.putExtra("restore_rating", true);
                intent.putExtra("launchfrom", launchFrom);
                intent.putExtra("pos", position);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, PhotoClickActivity.class);
                intent.putExtra("ticket_id", ticketId);
                intent.putExtra("pos", position);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
        }
    }

    @Override
    public void showImageErrorDialog(String errorCode, String errorMsg, final int index) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "a", String.class, String.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{errorCode, errorMsg, new Integer(index)}).toPatchJoinPoint());
        } else {
            // Shows the presenter's error code and message with a single Ok action; index is
            // captured as final, so the listener removes the image that failed at the time the
            // dialog was built.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.a(false);
            dialogBuilder.b(errorCode);
            dialogBuilder.a(errorMsg);
            dialogBuilder.a("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", DialogInterface.class, int.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{dialog, new Integer(which)}).toPatchJoinPoint());
                    } else {
                        // On Ok the failed image is removed and a fresh pre-draw listener loads
                        // whatever is now at index 0. When the adapter is left empty, the activity
                        // finishes with RESULT_CANCELED and an img_error extra set to true.
                        previewAdapter.deleteItem(index);
                        scheduleCropOnLayout();
                        if (previewAdapter.getItemCount() == 0) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("img_error", true);
                            setResult(RESULT_CANCELED, resultIntent);
                            finish();
                        }
                    }
                }
            });
            dialogBuilder.c();
        }
    }

    // endregion

    // region Crop View Helpers

    public void resetCropView() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "q", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Resetting before the view exists does nothing.
            if (this.cropImageView != null) {
                this.cropImageView.resetCropRect();
            }
        }
    }

    public void enableCropView() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "r", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (this.cropImageView != null) {
                this.cropImageView.enableCrop();
            }
        }
    }

    @Override
    public void setAspectRatio(int widthRatio, int heightRatio) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "a", int.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(widthRatio), new Integer(heightRatio)}).toPatchJoinPoint());
        } else {
            if (this.cropImageView != null) {
                // Fixed aspect is switched on before the ratio is passed to the view.
                this.cropImageView.setFixedAspectRatio(true);
                this.cropImageView.setAspectRatio(widthRatio, heightRatio);
            }

        }
    }

    // endregion

    // region View Controllers

    @Override
    public void showProgress(String message) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{message}).toPatchJoinPoint());
        } else {
            // Any dialog already held is dismissed first, so repeated calls never stack dialogs;
            // the new one replaces the reference.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            // An empty message leaves the dialog without text. The dialog cannot be cancelled by
            // the user, so hideProgress has to be called to close it.
            if (!message.isEmpty()) {
                progressDialog.setMessage(message);
            }
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "s", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Dismisses only a dialog that is currently showing; the reference is kept for the
            // next showProgress.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    // endregion

    // region Helper Methods

    private void tintButton(View button, boolean status) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "a", View.class, boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{button, new Boolean(status)}).toPatchJoinPoint());
        } else {
            // Active buttons get a red colour filter and inactive ones a transparent filter, which
            // removes the visible tint; null or any view that is not an ImageButton is ignored.
            if (button != null && button instanceof ImageButton) {
                if (status) {
                    ((ImageButton) button).setColorFilter(Color.RED);
                } else {
                    ((ImageButton) button).setColorFilter(Color.TRANSPARENT);
                }
            }
        }
    }


    private void showUploadOverWifiDialog() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "H", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Shown only when there is a network that is not Wi-Fi, asking before the upload goes
            // ahead.
            AlertDialog.Builder builder = new AlertDialog.Builder(MMRCropActivity.this);
            builder.b(getResources().getString(R.string.upload_title));
            builder.a(getResources().getString(R.string.upload_msg));
            // Both answers store a preference and then start the upload; only the stored
            // upload_over_wifi value differs, true for No and false for Yes. commit writes the
            // value synchronously on the calling thread.
            builder.b("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", DialogInterface.class, int.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{dialog, new Integer(which)}).toPatchJoinPoint());
                    } else {
                        App.getCommonSharedPrefs().edit().putBoolean("upload_over_wifi", true).commit();
                        // The dialog is closed before the upload starts.
                        dialog.cancel();
                        presenter.startImageUpload();
                    }
                }
            });
            builder.a("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", DialogInterface.class, int.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{dialog, new Integer(which)}).toPatchJoinPoint());
                    } else {
                        App.getCommonSharedPrefs().edit().putBoolean("upload_over_wifi", false).commit();
                        dialog.cancel();
                        presenter.startImageUpload();
                    }
                }
            });
            builder.c();
        }
    }

    private void startUploadIfAllowed() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "I", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Without any network nothing happens and no message is shown. isNetworkConnected runs
            // first because it refreshes activeNetworkInfo, which isWifiConnected reads; on Wi-Fi
            // the upload starts at once, on any other network the user is asked first.
            if (isNetworkConnected()) {
                if (isWifiConnected()) {
                    presenter.startImageUpload();
                } else {
                    showUploadOverWifiDialog();
                }
            }
        }
    }

    private boolean isNetworkConnected() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "J", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        } else {
            boolean isConnected = false;

            // Connecting networks count as connected. When a ConnectivityManager is available, the
            // active network info is stored in the field even when it is null, which makes the
            // next isWifiConnected return false.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                }
            }

            return isConnected;
        }
    }

    private boolean isWifiConnected() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "K", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        } else {
            // Reads the cached activeNetworkInfo instead of querying again; true only for
            // TYPE_WIFI, false for any other type or when nothing is cached.
            boolean isWifiConnected = true;

            if (activeNetworkInfo != null) {
                int activeNetwork = activeNetworkInfo.getType();
                if (activeNetwork != ConnectivityManager.TYPE_WIFI) {
                    isWifiConnected = false;
                }
            } else {
                isWifiConnected = false;
            }

            return isWifiConnected;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRCropActivity.class, "onEditorAction", TextView.class, int.class, KeyEvent.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v, new Integer(actionId), event}).toPatchJoinPoint()));
        } else {
            // Updates the comment on the IME Done action or on any key-down; because of the ||,
            // the event is only consulted when the action is not Done. Returning false leaves the
            // action unconsumed, so the field's default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    event.getAction() == KeyEvent.ACTION_DOWN) {
                presenter.updateComment();
            }
            return false;
        }
    }

    // endregion
}
