/*
 * Generated ButterKnife binding for OperatorSelectionFragment. The constructor looks up the
 * RecyclerView by its id in the inflated view and writes it into the fragment's field. unbind
 * later clears that field and drops the binding's own reference to the fragment.
 */
package in.redbus.android.mobileRecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class OperatorSelectionFragment_ViewBinding implements Unbinder {
    private OperatorSelectionFragment fragment;

    @UiThread
    public OperatorSelectionFragment_ViewBinding(OperatorSelectionFragment fragment, View source) {
        this.fragment = fragment;
        // Fails if the view is missing or is not a RecyclerView; the quoted field name is used in
        // the error message.
        fragment.operatorListView = Utils.findRequiredViewAsType(source, R.id.operators_circle_list, "field 'operatorListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(OperatorSelectionFragment_ViewBinding.class, "unbind", null)) != null && !patch.callSuper()) {
            Object[] objectArray = new Object[0];
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objectArray).toPatchJoinPoint());
        } else {
            OperatorSelectionFragment boundFragment = fragment;
            // A null fragment means unbind has already run, so a second call throws.
            if (boundFragment == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                fragment = null;
                boundFragment.operatorListView = null;
            }
        }
    }
}
