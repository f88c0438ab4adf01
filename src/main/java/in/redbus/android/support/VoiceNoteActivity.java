/*
 * Records a spoken complaint from the microphone into a file on external storage, lets the user
 * play it back, then uploads the file to Firebase Storage and writes a complaint record built from
 * the primary passenger's login data. Clicks on the two toggles drive the flow through onClick:
 * the record toggle starts or stops recording and the play toggle starts or stops playback. The
 * show*State helpers enable one toggle and dim the other, so recording and playback are never both
 * started from the UI. The static outputFilePath links the steps: recording sets it, a failed
 * recorder or a saved complaint clears it, and upload refuses to run without it. Nearly every
 * method first asks the crash reporter for a runtime patch and runs that patch instead of its own
 * body when one exists and does not ask for the super call.
 */
package in.redbus.android.support;

import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import in.redbus.android.R;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.events.BusEvents;
import in.redbus.android.root.Model;
import in.redbus.android.root.RedbusActionBarActivity;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.io.File;
import java.util.Date;

@EvdezoInclude

public class VoiceNoteActivity extends RedbusActionBarActivity implements MPermissionListener {

    /**
     * These views are bound by ButterKnife.bind in onCreate and are null until that call has run.
     */
    @BindView(R.id.record_stop_toggle)
    ToggleButton recordStopToggle;
    @BindView(R.id.play_pause_toggle)
    ToggleButton playPauseToggle;
    @BindView(R.id.timer)
    Chronometer timer;
    @BindView(R.id.play_action_text)
    TextView playActionText;
    @BindView(R.id.record_action_text)
    TextView recordActionText;
    /**
     * The checked button's text becomes the complaint's tags. With nothing checked,
     * getCheckedRadioButtonId returns -1, the view lookup finds nothing, and the resulting
     * exception lands in the upload's catch, which reports failure.
     */
    @BindView(R.id.tag_group)
    RadioGroup tagGroup;

    /**
     * Created in onCreate with this activity as the listener, so permission results come back
     * through onGranted and onDenied.
     */
    private MPermission permission;

    /**
     * Root of the default storage bucket; uploadVoiceNote places each file under Audio/ with its
     * local file name.
     */
    private final StorageReference storageReference = FirebaseStorage.getInstance().getReference();

    /**
     * A recorder exists from construction, but startRecording2 releases it and builds a fresh one
     * for every recording; onDestroy releases the last one.
     */
    private MediaRecorder mediaRecorder = new MediaRecorder();
    /**
     * Stays null until the first playback; startPlayback releases and rebuilds it each time.
     */
    private MediaPlayer mediaPlayer;

    /**
     * These are static, so the last recording's path and name outlive this instance. The path is
     * cleared once a complaint is saved. uploadVoiceNote treats a null path as "nothing recorded".
     */
    private static String outputFilePath = null;
    /**
     * Reused as the object name in storage, so the local and uploaded files share one name.
     */
    private static String outputFileName = null;


    /**
     * Non-null only while an upload dialog is up; both the success and the failure paths set it
     * back to null.
     */
    private ProgressDialog progressDialog;

    static {
        // Runs once when the class loads, so vector drawables can be loaded from resources before
        // any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "onCreate", Bundle.class);
        // When a patch exists but asks for the super call, only the base onCreate runs, and the
        // layout, view binding and permission helper below are not set up.
        if (patch != null) {
            if (!patch.callSuper()) {
                Object[] objsArr = {savedInstanceState};
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(VoiceNoteActivity.this)
                        .setArguments(objsArr)
                        .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_voice_note);
            // Binding must follow setContentView, because it looks the annotated views up in the
            // inflated layout.
            ButterKnife.bind(this);
            setTitle("Voice Note");

            // Must exist before any click reaches startRecording2, which calls it.
            permission = new MPermission(this);
            BusEvents.sendVoiceNoteLaunchEvent();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "onOptionsItemSelected", MenuItem.class);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {item};
            // The patch's Object result is unboxed so the patched path can still report whether
            // the item was handled.
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint()));
        } else {
            switch (item.getItemId()) {
                // Home closes the screen, and the item is still passed to the base class
                // afterwards.
                case android.R.id.home:
                    finish();
                    break;
            }
            return super.onOptionsItemSelected(item);
        }

    }

    private void startRecording2() {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "a", null);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            Log.d("VoiceNoteActivity", "to prepare record");
            // Both permissions must already be held for recording to start here; when the check
            // returns false nothing else happens, and onGranted calls this method again once both
            // are held.
            if (permission.checkAndRequestPermissions(new MPermission.Permission[]{MPermission.Permission.STORAGE, MPermission.Permission.RECORD_AUDIO})) {


                showRecordingState();
                // Any playback is stopped first, so the player and the recorder do not run at the
                // same time.
                stopPlayback();
                // A nanoTime of 5000 gives "5000_", then the device id, then ".mp3". The nanoTime
                // prefix gives each recording a distinct name, both locally and in storage.
                outputFileName = System.nanoTime() + "_" + Utils.getAndroidId() + ".mp3";
                outputFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + outputFileName;
                if (mediaRecorder != null) {
                    // The old recorder is released before it is replaced, so its native resources
                    // are freed.
                    mediaRecorder.release();
                }
                mediaRecorder = new MediaRecorder();
                // Mono at 8000 Hz and 4750 bps: AMR-NB always samples at 8 kHz, and 4.75 kbps is
                // its lowest bit-rate mode, which keeps files small.
                mediaRecorder.setAudioChannels(1);
                mediaRecorder.setAudioSamplingRate(8000);
                mediaRecorder.setAudioEncodingBitRate(4750);
                // MediaRecorder requires this order: audio source, then output format, then output
                // file and encoder, all before prepare. Calling them out of order throws
                // IllegalStateException.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                mediaRecorder.setOutputFile(outputFilePath);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                try {
                    mediaRecorder.prepare();
                } catch (Exception e) {
                    Log.e("VoiceNoteActivity", "startRecording() failed");
                    // Clearing the path makes a later Send report "Voice note not found" instead
                    // of uploading a file that was never written.
                    outputFilePath = null;
                    return;
                }

                // Reached only after prepare succeeds; the recording continues until stopRecording
                // calls stop.
                mediaRecorder.start();
            }
        }

    }


    private void stopRecording() {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "b", null);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example when stop comes right after start. The catch clears the path so an empty
            // file is never uploaded.
            try {
                if (mediaRecorder != null) {
                    mediaRecorder.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
                outputFilePath = null;
            }
            try {
                // Any player that is running is stopped as well; a failure there is only logged.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void startPlayback() {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "c", null);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each playback starts from a new player, so the previous one is released here rather
            // than reused.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            try {
                // If no recording exists, outputFilePath is null and building the File throws; the
                // catch below swallows it, so nothing plays.
                Uri uri = Uri.fromFile(new File(outputFilePath));
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(getApplicationContext(), uri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                // The listener is attached after start; when the clip ends it puts the controls
                // back in their idle playback state.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Inside the listener, the patch lookup and its target are the anonymous
                        // listener class and instance, not the activity.
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(),
                                "onCompletion", MediaPlayer.class);
                        if (patch != null && !patch.callSuper()) {
                            Object[] objsArr = {mp};
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(patch.getClassForPatch())
                                    .setMethod(patch.getMethodForPatch())
                                    .setTarget(this)
                                    .setArguments(objsArr)
                                    .toPatchJoinPoint());
                        } else {
                            // Does what showPausedState does, and also unchecks the play toggle,
                            // because here the clip ended without a click.
                            playPauseToggle.setChecked(false);
                            recordStopToggle.setEnabled(true);
                            playActionText.setText("Play");
                            recordStopToggle.setAlpha(1.0f);
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    private void stopPlayback() {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "d", null);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            // The player is only stopped here and is not released; startPlayback releases it
            // before building the next one.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        }

    }

    private void uploadVoiceNote() {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "e", null);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            // Only startRecording2 sets this path, after permissions pass, so null means no unsent
            // recording is available.
            if (outputFilePath != null) {

                // The dialog appears before the upload starts, and every later path either
                // dismisses it with a restart or dismisses it with an error.
                showUploadProgress();

                storageReference.child("Audio").child(outputFileName).putFile(Uri.fromFile(new File(outputFilePath)))
                        .addOnSuccessListener(new OnSuccessListener() {
                            @Override
                            public void onSuccess(Object o) {

                                Patch patch = EvdezoCrashReporter.getPatch(getClass(),
                                        "onSuccess", Object.class);
                                if (patch != null && !patch.callSuper()) {
                                    Object[] objsArr = {o};
                                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                            .setClassOfMethod(patch.getClassForPatch())
                                            .setMethod(patch.getMethodForPatch())
                                            .setTarget(this)
                                            .setArguments(objsArr)
                                            .toPatchJoinPoint());
                                } else {
                                    onUploadSnapshot((UploadTask.TaskSnapshot) o);
                                }
                            }

                            // Builds the complaint only when the snapshot, the value from
                            // snapshot.c(), and the primary passenger data are all non-null;
                            // otherwise it reports failure and keeps the local path, so Send can
                            // be tried again.
                            public void onUploadSnapshot(UploadTask.TaskSnapshot snapshot) {
                                Patch patch = EvdezoCrashReporter.getPatch(getClass(),
                                        "a", UploadTask.TaskSnapshot.class);
                                if (patch != null && !patch.callSuper()) {
                                    Object[] objsArr = {snapshot};
                                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                            .setClassOfMethod(patch.getClassForPatch())
                                            .setMethod(patch.getMethodForPatch())
                                            .setTarget(this)
                                            .setArguments(objsArr)
                                            .toPatchJoinPoint());

                                } else {
                                    try {

                                        // The passenger's email, mobile and display name all come
                                        // from this one login response.
                                        RBLoginResponse rbLoginResponse = Model.getPrimaryPassengerData();
                                        if (snapshot != null && snapshot.c() != null && rbLoginResponse != null) {
                                            VoiceComplaintModel voiceComplaint = new VoiceComplaintModel(snapshot.c().toString(), rbLoginResponse.getPrimaryEmail());

                                            voiceComplaint.setAuthToken(Utils.getAuthToken());
                                            voiceComplaint.setDeviceId(Utils.getAndroidId());
                                            voiceComplaint.setPhone(rbLoginResponse.getPrimaryMobile());
                                            voiceComplaint.setName(rbLoginResponse.getDisplayName());
                                            // Each new complaint is stored with status CREATED and
                                            // the current time as a decimal count of milliseconds
                                            // since the epoch.
                                            voiceComplaint.setStatus("CREATED");
                                            voiceComplaint.setTimeStamp(Long.toString(new Date().getTime()));

                                            voiceComplaint.setTags(((RadioButton) findViewById(tagGroup.getCheckedRadioButtonId())).getText().toString());

                                            // The code does not wait for this write to finish: the
                                            // path is cleared and the screen restarts as soon as
                                            // the call returns.
                                            FirebaseDatabase.getInstance().a("users").a().a(voiceComplaint);

                                            // Cleared before dismissUploadProgress, because that
                                            // method relaunches the screen, and the static path
                                            // would otherwise carry the sent note into the new
                                            // instance.
                                            outputFilePath = null;
                                            dismissUploadProgress();
                                        } else {
                                            showUploadFailed();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // The original exception is only printed; Crashlytics
                                        // receives a new exception carrying a fixed message.
                                        Crashlytics.logException(new Exception("firebase realtime db update failed"));
                                        // On failure the dialog is dismissed with an error
                                        // message and the screen is not restarted.
                                        showUploadFailed();
                                    }

                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                e.printStackTrace();
                                showUploadFailed();
                            }
                        });

            } else {
                // Shown when nothing has been recorded, when the recorder failed, or when the last
                // note was already saved.
                Toast.makeText(this, "Voice note not found", Toast.LENGTH_LONG).show();
            }
        }

    }

    private void showUploadProgress() {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "f", null);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            // A new dialog is created for each upload. It is indeterminate because no progress
            // listener feeds it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Uploading Voice Note....");
            progressDialog.show();
        }

    }

    private void dismissUploadProgress() {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "g", null);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            // Does nothing unless a dialog is showing, so the thank-you toast and the restart
            // happen at most once for each visible dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;

                Toast.makeText(this, "Thank you, our executive will get in touch with you soon", Toast.LENGTH_LONG).show();
                // Finishing and then relaunching with the same intent gives a fresh screen for the
                // next note. The static path has already been cleared by then.
                finish();
                startActivity(getIntent());

            }
        }

    }

    /**
     * Not patched. It leaves outputFilePath untouched and clears the dialog reference even when no
     * dialog was showing.
     */
    private void showUploadFailed() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        Toast.makeText(this, "Voice note could not be sent, please try again", Toast.LENGTH_LONG).show();
    }

    /**
     * Not patched. Both media objects are released so their native resources do not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @OnClick
    public void onClick(View view) {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "onClick", View.class);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {view};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            switch (view.getId()) {
                case R.id.record_stop_toggle:
                    // A ToggleButton flips its checked state before the click reaches this method,
                    // so an unchecked record toggle means the user just pressed Stop.
                    if (!recordStopToggle.isChecked()) {


                        // The UI resets first, and then the recorder and any player are stopped.
                        showIdleRecordState();
                        stopRecording();


                    } else {


                        startRecording2();
                    }
                    break;

                case R.id.play_pause_toggle:
                    // Unchecked means the user just pressed Pause, since the toggle has already
                    // flipped.
                    if (!playPauseToggle.isChecked()) {


                        showPausedState();
                        stopPlayback();
                    } else {


                        showPlayingState();
                        startPlayback();
                    }
                    break;
                case R.id.send_button:

                    // Send has no toggle state to check; uploadVoiceNote itself decides whether a
                    // note exists.
                    uploadVoiceNote();
                    break;
            }
        }

    }

    private void showPlayingState() {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "h", null);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            // The record toggle is disabled and dimmed to 0.7 alpha during playback, so a
            // recording cannot start over the clip.
            recordStopToggle.setEnabled(false);
            recordStopToggle.setAlpha(0.7f);
            playActionText.setText("Pause");
        }

    }

    private void showPausedState() {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "i", null);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            // Restores full alpha and enables recording again, which undoes showPlayingState.
            recordStopToggle.setEnabled(true);
            recordStopToggle.setAlpha(1.0f);
            playActionText.setText("Play");
        }

    }

    private void showIdleRecordState() {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "j", null);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            // Stopping the chronometer freezes it on the length of the clip just recorded.
            playPauseToggle.setEnabled(true);
            playPauseToggle.setAlpha(1.0f);
            timer.stop();
            // Brand colour for the Record label; showRecordingState switches it to black while
            // recording.
            recordActionText.setTextColor(getResources().getColor(R.color.brand_color));
            recordActionText.setText("Record");
        }

    }

    private void showRecordingState() {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "k", null);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            // Playback is disabled while recording, the reverse of showPlayingState.
            playPauseToggle.setEnabled(false);
            playPauseToggle.setAlpha(0.7f);
            // Setting the base to the current elapsed time makes the chronometer count from 0:00
            // for each recording.
            timer.setBase(SystemClock.elapsedRealtime());
            timer.start();
            Toast.makeText(this, "Please talk...", Toast.LENGTH_SHORT).show();
            recordActionText.setTextColor(getResources().getColor(R.color.revamp_black));
            recordActionText.setText("Stop");
        }

    }


    @Override
    public void onGranted(MPermission.Permission p) {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "onGranted", MPermission.Permission.class);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {p};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            // Called once for each granted permission. Recording starts only when both are held
            // and the one just granted is RECORD_AUDIO. For example, if STORAGE comes first it
            // does nothing, and the later RECORD_AUDIO grant starts the recording. If RECORD_AUDIO
            // comes first, the later STORAGE grant does not start it.
            if (this.permission.isGranted(MPermission.Permission.STORAGE) && this.permission.isGranted(MPermission.Permission.RECORD_AUDIO)) {

                if (p.equals(MPermission.Permission.RECORD_AUDIO)) {
                    startRecording2();
                }

            }
        }

    }

    @Override
    public void onDenied(MPermission.Permission p) {

        Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity.class,
                "onDenied", MPermission.Permission.class);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {p};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(VoiceNoteActivity.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            // Any single denial, of either permission, closes the screen.
            Toast.makeText(this, "Need permission in-order to proceed", Toast.LENGTH_LONG).show();
            finish();
        }

    }
}
