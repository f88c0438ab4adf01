/*
 * Binds views from a VoiceNoteActivity layout into the activity's fields and sends clicks on three
 * controls to the activity's onClick, and unbind undoes all of it. The constructor looks up each
 * view by id under source. It keeps the clicked views in this binding's own fields so unbind can
 * detach their listeners later. It also keeps the activity reference, whose non-null value marks
 * the bindings as live. Each click handler and unbind first ask EvdezoCrashReporter for a patch
 * and hand the call to it when the patch does not ask for the default path.
 */
package in.redbus.android.support;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class VoiceNoteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and uses that null to reject a
   * second call.
   */
  private VoiceNoteActivity activity;

  /**
   * These three view fields let unbind remove the listeners after it has already nulled the
   * activity's own view fields; the send button has no activity field at all.
   */
  private View recordStopView;

  private View playPauseView;

  private View sendView;

  /**
   * Runs on the UI thread; source must contain all six ids, because the findRequired lookups fail
   * on a missing view and castView fails when a toggle is not a ToggleButton.
   */
  @UiThread
  public VoiceNoteActivity_ViewBinding(VoiceNoteActivity activity, View source) {
    this.activity = activity;

    activity.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
    activity.tagGroup = Utils.findRequiredViewAsType(source, R.id.tagGroup, "field 'tagGroup'", RadioGroup.class);
    // The view is fetched once as a plain View and then cast, so one object serves as the activity
    // field and as the listener target; the description string names both uses for error messages.
    View recordStopToggle = Utils.findRequiredView(source, R.id.record_stop_toggle, "field 'recordStopToggle' and method 'onClick'");
    activity.recordStopToggle = Utils.castView(recordStopToggle, R.id.record_stop_toggle, "field 'recordStopToggle'", ToggleButton.class);
    this.recordStopView = recordStopToggle;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
    recordStopToggle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClickParam) {
        // The lookup is keyed by this anonymous listener's class, the name doClick and a View
        // parameter; with no patch, or one whose callSuper() is true, the click goes to
        // activity.onClick.
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null &&  !patch.callSuper()) {
          // The join point carries the patch's class and method, this listener as the target and
          // the clicked view as the only argument.
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{doClickParam}).toPatchJoinPoint());
        } else {
          // All three controls share onClick, so the activity must tell them apart by the view
          // passed in.
          activity.onClick(doClickParam);
        }
      }
    });
    activity.recordActionText = Utils.findRequiredViewAsType(source, R.id.record_action_text, "field 'recordActionText'", TextView.class);
    View playPauseToggle = Utils.findRequiredView(source, R.id.play_pause_toggle, "field 'playPauseToggle' and method 'onClick'");
    activity.playPauseToggle = Utils.castView(playPauseToggle, R.id.play_pause_toggle, "field 'playPauseToggle'", ToggleButton.class);
    this.playPauseView = playPauseToggle;
    playPauseToggle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClickParam) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null &&  !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{doClickParam}).toPatchJoinPoint());
        } else {
          activity.onClick(doClickParam);
        }
      }
    });
    activity.playActionText = Utils.findRequiredViewAsType(source, R.id.play_action_text, "field 'playActionText'", TextView.class);
    // The send button is wired only to onClick and is not stored on the activity, so sendView is
    // its only reference here.
    View sendButton = Utils.findRequiredView(source, R.id.send_button, "method 'onClick'");
    this.sendView = sendButton;
    sendButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClickParam) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null &&  !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{doClickParam}).toPatchJoinPoint());
        } else {
          activity.onClick(doClickParam);
        }
      }
    });
  }

  /**
   * Clears the activity's view fields first, then removes the three listeners and drops this
   * binding's view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A patch that declines the default path replaces the whole teardown and returns early, so the
    // binding stays live and a later unbind can still run.
    Patch patch = EvdezoCrashReporter.getPatch(VoiceNoteActivity_ViewBinding.class, "unbind", null);
    if (patch != null &&  !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      return;
    }
    VoiceNoteActivity activity = this.activity;
    // A repeated call after a completed teardown finds null here and throws, so the teardown runs
    // at most once.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before any field is cleared, so the binding already counts as cleared if a later
    // step throws.
    this.activity = null;

    activity.timer = null;
    activity.tagGroup = null;
    activity.recordStopToggle = null;
    activity.recordActionText = null;
    activity.playPauseToggle = null;
    activity.playActionText = null;

    // Removing the listeners cuts the link from the views to the listeners, which reach the
    // activity through this binding; the views are then dropped.
    this.recordStopView.setOnClickListener(null);
    this.recordStopView = null;
    this.playPauseView.setOnClickListener(null);
    this.playPauseView = null;
    this.sendView.setOnClickListener(null);
    this.sendView = null;
  }
}
