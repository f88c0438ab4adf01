/*
 * A compound view that inflates a checkbox and a progress bar, and forwards checkbox changes to
 * its Context when that Context implements GenericTextBoxCheckBoxViewStateChangeListener. Callers
 * drive the view through setAlarmChecked, toggleCheckBoxSilently and updateProgressState. The
 * silent paths detach the shared listener around setChecked, so the Context hears nothing. The
 * constructor never attaches the listener, so user taps reach no one until setAlarmChecked or
 * toggleCheckBoxSilently has run. Each public method first lets a patch whose callSuper is false
 * replace its body.
 */
package in.redbus.android.droppingPointAlarmView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import in.redbus.android.R;
import in.redbus.android.events.BusEvents;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class DroppingPointAlarmView extends RelativeLayout {

    private final View inflatedView;
    private final CheckBox checkBox;
    private final ProgressBar progressBar;

    public DroppingPointAlarmView(Context context) {
        this(context, null);
    }

    public DroppingPointAlarmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DroppingPointAlarmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true, inflate returns the root, which is this view. The two
        // findViewById calls therefore search the children that were just added.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.dropping_point_alarm_view, this, true);
        checkBox = (CheckBox) inflatedView.findViewById(R.id.select_subscription_checkbox);
        progressBar = (ProgressBar) inflatedView.findViewById(R.id.progress_bar);
    }

    /**
     * Tracking runs in both branches, but not when a patch takes over. With setSilently the listener
     * is detached while the state is set and attached afterwards, so this call is not forwarded.
     * Otherwise the listener is attached first and hears the change, if the
     * state actually changes.
     */
    public void setAlarmChecked(boolean checked, boolean setSilently) {
        // This method, updateProgressState and toggleCheckBoxSilently all use the lookup name "a".
        // Only their parameter types, (boolean, boolean), (int, boolean) and none, tell them
        // apart.
        Patch patch = EvdezoCrashReporter.getPatch(DroppingPointAlarmView.class, "a", boolean.class, boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{checked, setSilently}).toPatchJoinPoint());
            return;
        }

        BusEvents.trackDropAlarmState(checked);

        if (setSilently) {
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(checked);
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
        }
        else {
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
            checkBox.setChecked(checked);
        }
    }

    /**
     * A single listener instance is kept so that the silent paths can detach it and reattach the
     * same object.
     */
    private final CheckBox.OnCheckedChangeListener checkedChangeListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // getClass() is this anonymous listener class
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCheckedChanged", CompoundButton.class, boolean.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{buttonView, isChecked}).toPatchJoinPoint());
                return;
            }
            // getContext resolves to the enclosing view's Context. A Context that does not
            // implement the interface gets no report. For example, an activity that implements it
            // receives updateCheckBoxState(true) when the user checks the box.
            if (getContext() instanceof GenericTextBoxCheckBoxViewStateChangeListener)
                ((GenericTextBoxCheckBoxViewStateChangeListener) getContext()).updateCheckBoxState(isChecked);
        }
    };

    public void updateProgressState(int visibility, boolean enabled) {
        Patch patch = EvdezoCrashReporter.getPatch(DroppingPointAlarmView.class, "a", int.class, boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{visibility, enabled}).toPatchJoinPoint());
            return;
        }
        // progressBar is null when the layout has no progress_bar id, which is why it is checked.
        // checkBox is used without a check.
        if (progressBar != null)
            progressBar.setVisibility(visibility);
        checkBox.setEnabled(enabled);
    }

    public void toggleCheckBoxSilently() {
        Patch patch = EvdezoCrashReporter.getPatch(DroppingPointAlarmView.class, "a", (Class[]) null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // The state flips with no report; for example, checked becomes unchecked and the Context
        // is not told. The listener is attached afterwards even if it was never attached before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(!checkBox.isChecked());
        checkBox.setOnCheckedChangeListener(checkedChangeListener);
    }
}
