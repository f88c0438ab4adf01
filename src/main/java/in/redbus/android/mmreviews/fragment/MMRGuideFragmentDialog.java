/*
 * Shows a title-less guide dialog with a capture-photos button and an optional close button, and
 * logs screen, shown, capture and close events. A capture sets photoCaptured, calls the listener's
 * capturePhotoButtonClick, and then dismisses through the same path as the close button; that path
 * calls onTutorialClosed only when no capture happened. The listener comes from the attaching
 * context, or from the host activity on the first capture click. Each method with a body first
 * asks EvdezoCrashReporter for a patch keyed by class, method key and parameter types, and runs
 * patch.apply instead of its own body when a patch exists and callSuper() is false. setMMRGuide
 * writes a boolean shared-preference flag under "mmr_guide", and isMMRGuideShown reads it with a
 * default of false.
 */
package in.redbus.android.mmreviews.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.events.BusEvents;
import in.redbus.android.feedback.BusOperatorRatingActivity;
import in.redbus.android.mmreviews.PhotoClickActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class MMRGuideFragmentDialog extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "MMRGuideFragmentDialog";
    /**
     * Static, so each newInstance call overwrites the value that every instance sees; it is
     * written only when no patch replaces newInstance.
     */
    private static String mmrSource;
    /**
     * Set in confirmCapture before dismissGuide runs, so a dismissal caused by a capture skips
     * onTutorialClosed; stays false when the user only closes.
     */
    private boolean photoCaptured;
    /**
     * Host callback; it is null when the attaching context does not implement the interface, and
     * onCapturePhotosClicked then tries the activity again.
     */
    private MMRGuideButtonClickListener listener;

    public static MMRGuideFragmentDialog newInstance(String source) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRGuideFragmentDialog.class, "newInstance", String.class);
        MMRGuideFragmentDialog mmrGuideFragmentDialog;
        // With an active patch the instance comes from patch.apply and mmrSource is left
        // unchanged.
        if (patch != null && !patch.callSuper()) {
            mmrGuideFragmentDialog = (MMRGuideFragmentDialog) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(MMRGuideFragmentDialog.class).setArguments(new Object[]{source}).toPatchJoinPoint());
        } else {
            mmrGuideFragmentDialog = new MMRGuideFragmentDialog();
            mmrSource = source;
        }
        return mmrGuideFragmentDialog;
    }

    @Override
    public void onAttach(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRGuideFragmentDialog.class, "onAttach", Context.class);
        // A patch with callSuper() true runs only super.onAttach here and skips the events and the
        // listener lookup below.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{context})
                        .toPatchJoinPoint());
            } else {
                super.onAttach(context);
            }
        } else {
            super.onAttach(context);
            // The screen-view and guide-shown events fire on every unpatched attach of this
            // fragment.
            BusEvents.sendScreenViewEvent(TAG);
            RBAnalyticsEventDispatcher.getInstance().getMmrEvents().sendGuideShownEvent();
            try {
                // The cast throws for hosts that don't implement MMRGuideButtonClickListener;
                // catching it lets the attach still complete.
                listener = (MMRGuideButtonClickListener) context;
            } catch (ClassCastException ex) {
                //listener will not be set, hence clicking on 'Capture photos' will not do anything
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRGuideFragmentDialog.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            // setStyle affects the dialog only if it is called before onCreateDialog, which is why
            // it sits in onCreate.
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRGuideFragmentDialog.class, "onCreateView", LayoutInflater.class,
                ViewGroup.class, Bundle.class);
        View view;
        // Unlike onAttach, a patch with callSuper() true still runs the full inflation and button
        // wiring below.
        if (patch != null && !patch.callSuper()) {
            view = (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
        } else {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // dialog itself.
            view = inflater.inflate(R.layout.frag_mmr_guide, container, false);

            // The capture and close buttons are wired here; onClick routes clicks by view id.
            Button capturePhotos = (Button) view.findViewById(R.id.capture_photos);
            capturePhotos.setOnClickListener(this);
            View closeButton = view.findViewById(R.id.mmr_guide_close_button);
            // The close button is treated as optional in the layout and null-checked, while
            // capture_photos is assumed present.
            if (closeButton != null) closeButton.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRGuideFragmentDialog.class, "onCreateDialog", Bundle.class);
        Dialog dialog;
        if (patch != null) {
            if (!patch.callSuper()) {
                dialog = (Dialog) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                // With callSuper() true only the plain dialog is built, and the no-title and
                // animation settings below are skipped.
                dialog = (Dialog) super.onCreateDialog(savedInstanceState);
            }
        } else {
            dialog = super.onCreateDialog(savedInstanceState);
            // requestWindowFeature has to precede setting the dialog's content, which
            // DialogFragment does after onCreateDialog returns.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Edits the window's attributes object in place before the dialog is shown, which
            // gives it the DialogAnimation enter and exit animations.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRGuideFragmentDialog.class, "onClick", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v})
                    .toPatchJoinPoint());
        } else {
            // Both buttons share this listener, and ids other than the two buttons are ignored.
            switch (v.getId()) {
                case R.id.capture_photos:
                    onCapturePhotosClicked();
                    break;
                case R.id.mmr_guide_close_button:
                    dismissGuide();
                    break;
                default:
                    break;
            }
        }

    }

    private void dismissGuide() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRGuideFragmentDialog.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The close events are sent every time this runs, after a capture too, even if the
            // dialog is not found below.
            BusEvents.sendMmrGuideClosedEvent();
            RBAnalyticsEventDispatcher.getInstance().getMmrEvents().sendGuideClosedEvent();
            // The dialog is located by TAG, so it must have been shown under TAG for either button
            // to dismiss it; if it is not found, nothing is dismissed and onTutorialClosed is not
            // called.
            Fragment fragment = this.getFragmentManager().findFragmentByTag(TAG);
            if (fragment != null) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                dialogFragment.dismiss();
                // Example: close tapped, photoCaptured is false, so onTutorialClosed runs; capture
                // tapped, confirmCapture has already set it true, so it does not.
                if (!photoCaptured && listener != null) {
                    listener.onTutorialClosed();
                }
            }
        }
    }

    private void onCapturePhotosClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRGuideFragmentDialog.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            BusEvents.sendMmrGuideCaptureClickedEvent();
            RBAnalyticsEventDispatcher.getInstance().getMmrEvents().sendCapturePhotosClickedEvent();
            // Only these two host activity types get the listener retry and the capture; with any
            // other host the click only sends the events above.
            if (getActivity() instanceof PhotoClickActivity) {
                if (listener == null) {
                    try {
                        // Retries the cast on the activity when onAttach left listener null; if
                        // the cast fails, confirmCapture is never reached and the dialog stays
                        // open.
                        listener = (MMRGuideButtonClickListener) getActivity();
                        confirmCapture();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                } else {
                    confirmCapture();
                }
            } else if (getActivity() instanceof BusOperatorRatingActivity) {
                if (listener == null) {
                    try {
                        listener = (MMRGuideButtonClickListener) getActivity();
                        confirmCapture();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                } else {
                    confirmCapture();
                }
            }
        }
    }

    private void confirmCapture() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRGuideFragmentDialog.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Must be set before dismissGuide so that this dismissal is not reported as a closed
            // tutorial.
            photoCaptured = true;
            // The caller reaches this only after an instanceof check and either a successful cast
            // or a non-null check, so listener is set.
            listener.capturePhotoButtonClick();
            dismissGuide();
        }
    }

    public static void setMMRGuide(boolean status) {
        Patch patch = EvdezoCrashReporter.getPatch(MMRGuideFragmentDialog.class, "setMMRGuide", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(MMRGuideFragmentDialog.class)
                    .setArguments(new Object[]{new Boolean(status)}).toPatchJoinPoint());
        } else {
            // Writes to the app's common preferences; isMMRGuideShown reads the same "mmr_guide"
            // key.
            SharedPreferences.Editor editor = App.getCommonSharedPrefs().edit();
            editor.putBoolean("mmr_guide", status);
            // commit() writes synchronously and returns only after the value is stored, unlike
            // apply().
            editor.commit();
        }
    }


    /**
     * Implemented by the host activity: capturePhotoButtonClick fires on capture, and
     * onTutorialClosed fires when the guide is closed without a capture.
     */
    public interface MMRGuideButtonClickListener {

        void capturePhotoButtonClick();

        void onTutorialClosed();
    }

    public static boolean isMMRGuideShown() {
        Patch patch = EvdezoCrashReporter.getPatch(MMRGuideFragmentDialog.class, "isMMRGuideShown", null);
        // Returns false until setMMRGuide has stored a value; a patched result is unboxed through
        // Conversions.booleanValue.
        return patch != null && !patch.callSuper()
                ? Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                .setTarget(MMRGuideFragmentDialog.class).setArguments(new Object[0]).toPatchJoinPoint()))
                : App.getCommonSharedPrefs().getBoolean("mmr_guide", false);
    }


}
