/*
 * Binds four views of CoPassengerActivity. The constructor looks each one up by id under source
 * and writes it into the activity's field, and unbind clears those fields again.
 * Utils.findRequiredViewAsType fails when a view is missing or has another type, and its message
 * names the field. unbind can succeed only once per binding, because it nulls the stored activity
 * that it checks.
 */
package in.redbus.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class CoPassengerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and serves as the marker that the bindings are
     * still live.
     */
    private CoPassengerActivity activity;

    @UiThread
    public CoPassengerActivity_ViewBinding(CoPassengerActivity activity, View source) {
        this.activity = activity;
        activity.coPassengerList = Utils.findRequiredViewAsType(source, R.id.co_passenger_list, "field 'coPassengerList'", RecyclerView.class);
        activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        activity.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        activity.noCoPassengers = Utils.findRequiredViewAsType(source, R.id.no_co_passenger_tv, "field 'noCoPassengers'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Patch patch = EvdezoCrashReporter.getPatch(CoPassengerActivity_ViewBinding.class, "unbind", null);
        // Only a patch whose callSuper() is false replaces this clearing.
        if (patch == null || patch.callSuper()) {
            CoPassengerActivity activity = this.activity;
            if (activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Dropping the reference makes any second unbind throw the IllegalStateException
            // above.
            this.activity = null;
            // Nulling the activity's fields stops it from holding on to these views after unbind.
            activity.coPassengerList = null;
            activity.progressBar = null;
            activity.topLayout = null;
            activity.noCoPassengers = null;
            return;
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
    }
}
