/*
 * Runs a camera capture screen for reviews: it wires the preview's buttons, follows the
 * accelerometer to turn the button icons and record photo orientation, and forwards a captured
 * photo or gallery picks to MMRCropActivity along with the ticket id. A capture goes from the
 * capture button through captureIfPermitted and takePicture to the CameraPreview, which calls back
 * onPictureTaken. That method hands the JPEG bytes to SaveTempJpegTask, which writes temp.jpg in
 * the app's external files directory off the main thread and then opens the crop screen for it.
 * Gallery picks return through onActivityResult and go straight to openCropActivity. The fields
 * degrees, orientationState, rearFacing and location are shared state, written by the sensor,
 * camera-switch and location code and read when a photo is saved or sent.
 */
package in.redbus.android.mmreviews.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.Toast;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.define.Define;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mmreviews.MMRCropActivity;
import in.redbus.android.mmreviews.camera.CameraPreview;
import in.redbus.android.util.L;
import com.lorralin.core.utils.location.MPermission;
import in.redbus.android.util.SharedPreferenceManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Capture screen. It takes a camera photo or picks gallery images and hands their paths to
 * MMRCropActivity. Every method first asks EvdezoCrashReporter for a patch. When a patch exists
 * and does not call through, the patch runs instead of the method body.
 */
@EvdezoInclude
public class CameraPreviewFragment extends Fragment implements Camera.PictureCallback, SensorEventListener, View.OnClickListener {

    /**
     * Bound in bindViews and used unguarded by the sensor, flash, switch and picture callbacks, so
     * those paths assume onCreateView has run.
     */
    private CameraPreview cameraPreview;
    /**
     * Tracks which camera this fragment last opened; starts true, so the first switch tries the
     * front camera.
     */
    private boolean rearFacing = true;
    /**
     * Compared against ExifInterface constants in onSensorChanged. Its start value
     * Configuration.ORIENTATION_PORTRAIT is 1, the same as ExifInterface.ORIENTATION_NORMAL, so a
     * first upright reading triggers no rotation.
     */
    private int orientationState = Configuration.ORIENTATION_PORTRAIT;
    private ImageButton cameraButton;
    private ImageButton galleryButton;
    private ImageButton flashButton;
    private SensorManager sensorManager;
    /**
     * Last applied rotation in degrees (0, 90, 180 or 270), or -1 before any turn;
     * createRotationAnimation uses it as the start angle.
     */
    private int degrees = -1;
    private String ticketId;
    /**
     * Starts empty rather than null; later holds "latitude/longitude" from GPS or the location
     * passed in newInstance.
     */
    private String location = "";
    /**
     * Created in onCreate before fetchLocationIfPermitted, which needs it.
     */
    private MPermission permission;
    /**
     * Extra key under which MMRCropActivity receives the list of image paths, used for gallery
     * picks and for the captured temp.jpg alike.
     */
    public static final String EXTRA_GALLERY_IMAGES = "selectedImages";
    /**
     * Kept as a plain View so the tutorial can target it even when it is not an ImageButton.
     */
    private View cameraButtonView;

    public CameraPreviewFragment() {
    }

    /**
     * Stores both values in the fragment arguments under "ticket_id" and "location", the keys
     * onCreate reads back, so they survive the fragment being recreated. With a patch that sets
     * callSuper, the normal body below still runs.
     */
    public static CameraPreviewFragment newInstance(String ticketId, String location) {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "newInstance", String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            return (CameraPreviewFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(CameraPreviewFragment.class).setArguments(new Object[]{ticketId, location})
                    .toPatchJoinPoint());
        }
        CameraPreviewFragment fragment = new CameraPreviewFragment();
        Bundle args = new Bundle();
        args.putString("ticket_id", ticketId);
        args.putString("location", location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // In the lifecycle overrides a patch with callSuper set runs only the superclass method
        // and returns, so the body below is skipped. The private helpers differ: there such a
        // patch falls through to their normal body.
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                        .setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
            return;
        }
        super.onCreate(savedInstanceState);
        permission = new MPermission(getActivity());
        // Runs before the arguments are read, so a GPS fix found here wins: the passed location is
        // used only while location is still empty.
        fetchLocationIfPermitted();
        Bundle bundle = getArguments();
        // Without the key ticketId stays null and is sent as null to the crop screen. getArguments
        // is assumed non-null, which holds when the fragment is built through newInstance.
        if (bundle.containsKey("ticket_id")) {
            ticketId = bundle.getString("ticket_id");
        }
        // getString gives null when the key is absent, hence the null check before overwriting.
        String passedLocation = bundle.getString("location");
        if (passedLocation != null && location.isEmpty()) {
            location = passedLocation;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                        .setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                return super.onCreateView(inflater, container, savedInstanceState);
            }
        }
        // Inflated without a parent, so the layout's root layout parameters are not applied from
        // the container.
        View root = inflater.inflate(R.layout.camera_view_layout, null);
        bindViews(root);
        // Must follow bindViews, since the tutorial targets cameraButtonView, which bindViews
        // sets.
        showCameraTutorial();
        return root;
    }

    private void bindViews(View root) {
        // The key "a" is also used by openCropActivity, openGallery and createRotationAnimation;
        // only the parameter types given after it differ.
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "a", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this).setArguments(new Object[]{root}).toPatchJoinPoint());
            return;
        }
        cameraPreview = (CameraPreview) root.findViewById(R.id.camera_surface);
        cameraButtonView = root.findViewById(R.id.btn_camera);
        // Camera and gallery buttons get a listener only when the found view is an ImageButton;
        // the capture, switch and flash buttons are cast directly.
        if (cameraButtonView instanceof ImageButton){
            cameraButton = (ImageButton)cameraButtonView;
            cameraButton.setOnClickListener(this);
        }
        View galleryView = root.findViewById(R.id.btn_gallery);
        if (galleryView instanceof ImageButton){
            galleryButton = (ImageButton) galleryView;
            galleryButton.setOnClickListener(this);
        }
        // Taken from the inflated view's context here; onResume and onPause register and
        // unregister against it.
        sensorManager = (SensorManager) root.getContext().getSystemService(Context.SENSOR_SERVICE);
        ImageButton captureButton = (ImageButton) root.findViewById(R.id.btn_capture);
        ImageButton switchCameraButton = (ImageButton) root.findViewById(R.id.btn_switch_camera);
        flashButton = (ImageButton) root.findViewById(R.id.btn_flash);
        switchCameraButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        // Routes the captured JPEG back to this fragment's onPictureTaken.
        cameraPreview.setPictureTakenCallback(this);
    }

    @Override
    public void onAttach(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "onAttach", Context.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                        .setTarget(this).setArguments(new Object[]{context}).toPatchJoinPoint());
            } else {
                super.onAttach(context);
            }
        } else {
            super.onAttach(context);
        }
    }

    @Override
    public void onDetach() {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "onDetach", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                        .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                super.onDetach();
            }
        } else {
            super.onDetach();
        }
    }

    @Override
    public void onResume() {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "onResume", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                        .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                super.onResume();
            }
        } else {
            super.onResume();
            // Accelerometer readings at normal delay drive onSensorChanged; the null check covers
            // a resume before bindViews has set the manager.
            if (sensorManager != null) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    public void onPause() {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "onPause", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                        .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                super.onPause();
            }
        } else {
            super.onPause();
            // Pairs with the registration in onResume, so no sensor updates arrive while the
            // fragment is paused.
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "onClick", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
            return;
        }
        // Dispatches by view id; every listener set in bindViews lands here, and unknown ids are
        // ignored.
        switch (v.getId()) {

            case R.id.btn_capture:
                onCaptureButtonClicked();
                break;
            case R.id.btn_flash:
                toggleFlash();
                break;
            case R.id.btn_switch_camera:
                switchCamera();
                break;
            case R.id.btn_camera:
                onOpenCameraButtonClicked();
                break;
            case R.id.btn_gallery:
                openGallery();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "onActivityResult", int.class, int.class, Intent.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data})
                        .toPatchJoinPoint());
                return;
            } else {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // request code passed to the gallery picker in openGallery()
            case 2:
                // Only a successful result is handled; a cancelled pick does nothing. Request code
                // 2 is the only one handled here.
                if (resultCode == getActivity().RESULT_OK) {
                    // The picker returns the chosen file paths as a string list under
                    // Define.INTENT_PATH, passed on unchanged.
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra(Define.INTENT_PATH);
                    openCropActivity(stringArrayListExtra);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "onRequestPermissionsResult", int.class, String[].class, int[].class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{Integer.valueOf(requestCode), permissions, grantResults})
                        .toPatchJoinPoint());
                return;
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
        }
        if (requestCode == 3) {
            // Only the first grant result is checked; an empty array, as on a cancelled request,
            // leaves the picture untaken.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            }
        }
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "onSensorChanged", SensorEvent.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{event})
                    .toPatchJoinPoint());
            return;
        }
        // Stays null unless the pose changes, so repeated readings in the same pose start no new
        // animation.
        RotateAnimation rotateAnimation = null;
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // values[0] is the x-axis acceleration. Gravity is about 9.8 m/s², so |x| below 4
            // means the phone is held roughly upright or upside down, and the sign of y picks
            // which one. For example x = 1.2, y = 9.5 gives the upright case.
            if (event.values[0] < 4 && event.values[0] > -4) {
                if (event.values[1] > 0 && orientationState != ExifInterface.ORIENTATION_NORMAL) {
                    // UP
                    orientationState = ExifInterface.ORIENTATION_NORMAL;
                    // Called before degrees is updated, so the animation reads the old angle as
                    // its start; moving the assignment above this call would make it start at the
                    // target angle.
                    rotateAnimation = createRotationAnimation(0f);
                    L.debug("TAG", "Rotation 0 degree");
                    degrees = 0;
                    cameraPreview.setDegrees(degrees);
                    cameraPreview.setImageOrientation(degrees);

                } else if (event.values[1] < 0 && orientationState != ExifInterface.ORIENTATION_ROTATE_180) {
                    // UP SIDE DOWN
                    orientationState = ExifInterface.ORIENTATION_ROTATE_180;
                    L.debug("TAG", "Rotation 180 degree");
                    rotateAnimation = createRotationAnimation(180f);
                    degrees = 180;

                    cameraPreview.setDegrees(degrees);
                    cameraPreview.setImageOrientation(degrees);
                }
            } else if (event.values[1] < 4 && event.values[1] > -4) {
                if (event.values[0] > 0 && orientationState != ExifInterface.ORIENTATION_ROTATE_90) {
                    // LANDSCAPE LEFT
                    orientationState = ExifInterface.ORIENTATION_ROTATE_90;
                    L.debug("TAG", "Rotation 90 degrees");
                    rotateAnimation = createRotationAnimation(90f);
                    degrees = 90;
                    cameraPreview.setDegrees(degrees);
                    cameraPreview.setImageOrientation(degrees);

                } else if (event.values[0] < 0 && orientationState != ExifInterface.ORIENTATION_ROTATE_270) {
                    // LANDSCAPE RIGHT
                    orientationState = ExifInterface.ORIENTATION_ROTATE_270;
                    L.debug("TAG", "Rotation 270 degrees");
                    rotateAnimation = createRotationAnimation(270f);
                    degrees = 270;
                    cameraPreview.setDegrees(degrees);
                    cameraPreview.setImageOrientation(270);
                }
            }

            // The same animation object drives both buttons so they turn together.
            if (rotateAnimation != null) {
                cameraButton.startAnimation(rotateAnimation);
                galleryButton.startAnimation(rotateAnimation);
            }
        }
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        // No accuracy handling exists beyond running a patch when one is present.
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "onAccuracyChanged", Sensor.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{sensor, Integer.valueOf(accuracy)})
                    .toPatchJoinPoint());
        }
    }

    private void openCropActivity(ArrayList<String> stringArrayList) {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "a", ArrayList.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{stringArrayList})
                    .toPatchJoinPoint());
            return;
        }
        // Unlike openCropForTempImage, no location extra is added for gallery images.
        Intent intent = new Intent(getActivity(), MMRCropActivity.class);
        intent.putStringArrayListExtra(EXTRA_GALLERY_IMAGES, stringArrayList);
        intent.putExtra("ticket_id", ticketId);
        startActivity(intent);
    }

    private void openGallery() {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        // The bus event and analytics call come before the picker opens, so they fire even if the
        // user then cancels.
        BusEvents.galleryClicked();
        RBAnalyticsEventDispatcher.getInstance().getReviewEvents().trackGalleryOpen();
        FishBun.with(getActivity())
                .b(5)
                .a(3)
                .a(ContextCompat.getColor(getActivity(), R.color.brand_color),
                        ContextCompat.getColor(getActivity(), R.color.brand_color_dark))
                .b("Limit Reached!")
                .a("Nothing Selected")
                .b(true)
                .a(false)
                .c(2)
                .a();
    }

    private void takePicture() {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        BusEvents.captureClicked();
        RBAnalyticsEventDispatcher.getInstance().getReviewEvents().trackCapture();
        // The result arrives asynchronously in onPictureTaken through the callback set in
        // bindViews; a null preview makes this a no-op after the events have already fired.
        if (cameraPreview != null) {
            cameraPreview.takePicture();
        }
    }

    private void onCaptureButtonClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        // The capture button reaches the camera only through captureIfPermitted, which ends in
        // takePicture.
        captureIfPermitted();
    }

    private void fetchLocationIfPermitted() {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        // Below Android M nothing is fetched and location keeps its argument value or stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both the LOCATION and COARSE_LOCATION permissions must already be granted; this code
            // does not request them.
            if (permission.isGranted(MPermission.Permission.LOCATION) && permission.isGranted(MPermission.Permission.COARSE_LOCATION)) {
                fetchLastKnownLocation();
            }
        }
    }

    private void fetchLastKnownLocation() {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "e", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Reads only the GPS provider's cached fix and requests no update, so a device with no
        // recent GPS fix yields null.
        Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (lastKnownLocation != null) {
            // Formats the fix as "latitude/longitude", for example 12.5 and 77.25 give
            // "12.5/77.25".
            location = Double.toString(lastKnownLocation.getLatitude()) + "/" + Double.toString(lastKnownLocation.getLongitude());
        }
    }

    private void onOpenCameraButtonClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "f", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
        }

    }

    private void toggleFlash() {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "g", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        BusEvents.flashClicked();
        RBAnalyticsEventDispatcher.getInstance().getReviewEvents().trackFlashToggle();
        // The preview changes its own mode first; the icon is then chosen from the mode it
        // reports.
        cameraPreview.toggleFlashBehavior();
        String currentFlashMode = cameraPreview.getCurrentFlashMode();

        // A mode matching none of the three branches leaves the icon as it was.
        if (currentFlashMode == Camera.Parameters.FLASH_MODE_AUTO) {
            flashButton.setImageResource(R.drawable.ic_flash_auto_white_24dp);
        } else if (currentFlashMode == Camera.Parameters.FLASH_MODE_ON) {
            flashButton.setImageResource(R.drawable.ic_flash_on_white_24dp);

        } else if (currentFlashMode == Camera.Parameters.FLASH_MODE_OFF) {
            flashButton.setImageResource(R.drawable.ic_flash_off_white_24dp);
        }
    }

    private void captureIfPermitted() {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "h", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permission.isGranted(MPermission.Permission.LOCATION)) {
            }
        }
        takePicture();
    }

    private void openCropForTempImage() {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "i", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        Intent intent = new Intent(getActivity(), MMRCropActivity.class);
        // Must match the path SaveTempJpegTask writes; both build it from the external files
        // directory plus "/temp.jpg".
        String path = getContext().getExternalFilesDir(null).getAbsolutePath();
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add(path + "/temp.jpg");
        intent.putExtra("ticket_id", ticketId);
        intent.putExtra(EXTRA_GALLERY_IMAGES, stringArrayList);
        // Location goes along only for a captured photo; in the shown code it is "" or a "lat/lng"
        // string.
        if (location != null) {
            intent.putExtra("location", location);
        }
        startActivity(intent);
    }

    private void switchCamera() {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "j", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        BusEvents.switchCameraClicked();
        RBAnalyticsEventDispatcher.getInstance().getReviewEvents().trackSwitchCamera();
        // Three outcomes: rear with a front camera available switches to front; front switches
        // back to rear; rear with no front camera shows a toast and changes no state.
        boolean frontFacingCameraAvailable = cameraPreview.isFrontFacingCameraAvailable();
        if (rearFacing && frontFacingCameraAvailable) {
            cameraPreview.openFrontFacingCamera();
            rearFacing = false;
            // The flash button is hidden for the front camera and shown again for the rear one.
            flashButton.setVisibility(View.GONE);
        } else if (!rearFacing) {
            cameraPreview.openRearFacingCamera();
            rearFacing = true;
            flashButton.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(getActivity(), "Front camera not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPictureTaken(final byte[] data, final Camera camera) {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "onPictureTaken", byte[].class, Camera.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{data, camera})
                    .toPatchJoinPoint());
            return;
        }
        // Read before the preview restarts, so the angle is the one in effect when the shot was
        // taken.
        int orientationDegrees = cameraPreview.getOrientationDegrees();
        // Restarts the preview so the live view resumes while the image is saved in the
        // background.
        cameraPreview.stopAndStartPreview();
        // Maps degrees to EXIF orientation values, for example 90 becomes
        // ExifInterface.ORIENTATION_ROTATE_90 (6). Any other value passes through unchanged, since
        // there is no default case.
        switch (orientationDegrees) {
            case 0:
                orientationDegrees = ExifInterface.ORIENTATION_NORMAL;
                break;
            case 180:
                orientationDegrees = ExifInterface.ORIENTATION_ROTATE_180;
                break;
            case 90:
                orientationDegrees = ExifInterface.ORIENTATION_ROTATE_90;
                break;
            case 270:
                orientationDegrees = ExifInterface.ORIENTATION_ROTATE_270;
                break;
        }

        int currentId = cameraPreview.getCurrentId();
        // The image is treated as mirrored when the preview's current id equals
        // CAMERA_FACING_FRONT.
        boolean flipped = currentId == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Saving runs off the main thread; the task opens the crop screen when it finishes.
        new SaveTempJpegTask(getActivity(), data, orientationDegrees, flipped).execute();

    }

    /**
     * Builds the button rotation from the current degrees to deg, adding or removing 360 when the
     * direct difference exceeds 180 so the turn takes the short way. Tracing 270 to 0: the
     * difference 270 is over 180, so angleStart is 360, result becomes -360 since deg is 0, and
     * the animation runs 270 to 360. Tracing 0 to 270 runs 0 to -90. Tracing 90 to 180 needs no
     * adjustment. A patch without callSuper returns its own animation instead.
     */
    private RotateAnimation createRotationAnimation(float deg) {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "a", float.class);
        if (patch != null && !patch.callSuper()) {
            return (RotateAnimation) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{Float.valueOf(deg)})
                    .toPatchJoinPoint());
        }


        //here we first try to figure out if we have to add 360 degree or not

        float angleStart = 0, angleEnd = 0;
        if (Math.abs(degrees - deg) > 180) {
            angleStart = 360;
        }

        float result = angleStart;

        // Only for a target of 0 is the 360 added to the end angle rather than subtracted.
        if (deg == 0) {
            result = -angleStart;
        }

        angleStart = degrees;
        angleEnd = deg - result;

        // Pivots at the view's centre, half its width and height.
        RotateAnimation rotateAnimation = new RotateAnimation(angleStart, angleEnd, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f); // Pivot x and y
        // Set the duration for the animation
        rotateAnimation.setDuration(250);
        // Keeps the buttons at the end angle after the animation; the next animation starts from
        // degrees, which matches that angle or is 360 away from it.
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }


    /**
     * A non-static inner task, so it uses the fragment's getContext, getString and
     * openCropForTempImage directly.
     */
    @EvdezoInclude
    private class SaveTempJpegTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Held weakly so the pending task does not keep the activity alive; showSaveResult skips
         * its toast and navigation when it has been cleared.
         */
        private final WeakReference<Context> contextRef;
        final byte[] jpegData;
        /**
         * An ExifInterface orientation value, already mapped in onPictureTaken, written as the
         * file's orientation tag.
         */
        private final int orientation;
        private ProgressDialog progressDialog;
        /**
         * True for the front camera; the decoded bitmap is then flipped horizontally before
         * saving.
         */
        private final boolean mirrored;

        @Override
        protected void onPreExecute() {
            Patch patch = EvdezoCrashReporter.getPatch(SaveTempJpegTask.class, "onPreExecute", null);
            if (patch != null) {
                if (!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[0])
                            .toPatchJoinPoint());
                    return;
                } else {
                    super.onPreExecute();
                    return;
                }
            }
            super.onPreExecute();
            // The dialog cannot be cancelled, so the user waits for the save; showSaveResult
            // dismisses it.
            progressDialog = new ProgressDialog(contextRef.get());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.processing_image));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Patches are looked up with Object as the parameter type, not Boolean.
            Patch patch = EvdezoCrashReporter.getPatch(SaveTempJpegTask.class, "onPostExecute", Object.class);
            if (patch != null) {
                if (!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{success})
                            .toPatchJoinPoint());
                    return;
                } else {
                    super.onPostExecute(success);
                    return;
                }
            }
            showSaveResult(success);
        }

        /**
         * Only stores its arguments; the work starts when execute is called from onPictureTaken.
         */
        public SaveTempJpegTask(Context context, byte[] data, int orientation, boolean mirrored) {
            contextRef = new WeakReference<>(context);
            jpegData = data;
            this.orientation = orientation;
            this.mirrored = mirrored;

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Patch patch = EvdezoCrashReporter.getPatch(SaveTempJpegTask.class, "doInBackground", Object[].class);
            if (patch != null && !patch.callSuper()) {
                return (Boolean) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{params})
                        .toPatchJoinPoint());
            }
            // The real work is in saveJpeg so it can be patched under its own key.
            return saveJpeg(params);
        }

        protected Boolean saveJpeg(Void... params) {
            Patch patch = EvdezoCrashReporter.getPatch(SaveTempJpegTask.class, "a", Void[].class);
            if (patch != null && !patch.callSuper()) {
                return (Boolean) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{params})
                        .toPatchJoinPoint());
            }
            // Decodes the camera's JPEG bytes into a bitmap so it can be mirrored and re-encoded.
            Bitmap curImage = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
            Matrix matrix = new Matrix();
            matrix.preRotate(90);
            // Mirroring happens only for the front camera on API levels above 13. The pixels are
            // never rotated in this method; rotation is recorded only in the EXIF tag below.
            if (Build.VERSION.SDK_INT > 13 && mirrored) {
                final Matrix matrixMirrorY = new Matrix();
                Matrix matrixMirror = new Matrix();
                // A scale of -1 on x with identity elsewhere flips the image left to right.
                matrixMirror.setValues(new float[]{
                        -1, 0, 0,
                        0, 1, 0,
                        0, 0, 1});
                matrixMirrorY.postConcat(matrixMirror);
                matrixMirrorY.preRotate(360);

                curImage = Bitmap.createBitmap(curImage, 0, 0, curImage.getWidth(), curImage.getHeight(), matrixMirrorY, true);
            }

            try {

                String storagePath = CameraPreviewFragment.this.getContext().getExternalFilesDir(null).getAbsolutePath();
                // A fixed name, so each capture overwrites the previous temp.jpg.
                File file = new File(storagePath + "/temp.jpg");
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(file);
                // Re-encodes at quality 100.
                curImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                ExifInterface exifInterface = new ExifInterface(storagePath + "/temp.jpg");
                // The orientation value is written as its decimal string, for example 6 becomes
                // "6". The tag is added after compressing because the bitmap encoder writes no
                // EXIF data.
                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, orientation + "");
                exifInterface.saveAttributes();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Reached only after an IOException; the caller then shows the error toast.
            return false;
        }

        protected void showSaveResult(Boolean saved) {
            Patch patch = EvdezoCrashReporter.getPatch(SaveTempJpegTask.class, "a", Boolean.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{saved})
                        .toPatchJoinPoint());
                return;
            }
            // Runs on the main thread after doInBackground. The dialog is dismissed first, so it
            // closes even when the context is gone.
            Context context = contextRef.get();
            progressDialog.dismiss();
            if (context != null) {
                // On success the crop screen opens for temp.jpg; on failure only a long toast is
                // shown.
                if (saved) {
                    Toast.makeText(context, "Image captured!", Toast.LENGTH_SHORT).show();
                    openCropForTempImage();
                } else {
                    Toast.makeText(context, "Error saving image", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void showCameraTutorial() {
        Patch patch = EvdezoCrashReporter.getPatch(CameraPreviewFragment.class, "k", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        // Shows the tip once: the shown flag is set right after the tip is started, not when the
        // user dismisses it.
        if (!SharedPreferenceManager.isTutorialShown(R.id.btn_camera, "")) {
            TapTargetView.showFor(getActivity(),
                    TapTarget.forView(cameraButtonView, "Open Camera", "")
                            .a(R.color.turotial_outer_color)
                            .a(0.96f));
            SharedPreferenceManager.setTutorialShown(R.id.btn_camera, "");
        }
    }
}
