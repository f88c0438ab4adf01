/*
 * Connects the views of a PoliciesDialogFragment after ButterKnife's generated pattern. The
 * constructor looks up three required views in the inflated source, assigns them to the fragment's
 * fields, and puts a debounced click listener on the close image that calls dismissDialog. unbind
 * undoes this by clearing those fields and the listener, and it can succeed only once per binding.
 * The click handler and unbind both check the crash reporter first for a patch that replaces their
 * body.
 */
package in.redbus.android.hotel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class PoliciesDialogFragment_ViewBinding implements Unbinder {
    private PoliciesDialogFragment target;

    /**
     * Kept so unbind can detach the listener, because the fragment has no field for the close
     * image.
     */
    private View imageCloseView;

    @UiThread
    public PoliciesDialogFragment_ViewBinding(final PoliciesDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type; the
        // quoted string names the field in that error message.
        target.mTextPolicies = Utils.findRequiredViewAsType(source, R.id.text_policies, "field 'mTextPolicies'", TextView.class);
        target.mTextTile = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTile'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressBar'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.image_close, "method 'dismissDialog'");
        imageCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // getClass() here is the anonymous listener class, not the binding class, so a
                // patch for this click must be registered against the listener.
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{p0}).toPatchJoinPoint());
                } else {
                    target.dismissDialog();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment_ViewBinding.class, "unbind", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            PoliciesDialogFragment target = this.target;
            // unbind nulls target below, so a second call reaches this check and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.mTextPolicies = null;
            target.mTextTile = null;
            target.progressBar = null;

            // Removing the listener drops the anonymous class, which holds the captured fragment,
            // so the view no longer keeps the fragment reachable.
            imageCloseView.setOnClickListener(null);
            imageCloseView = null;
        }
    }
}
